/*
 * Queries cloud recording segments of a device for a date range and turns the reply into a list of
 * FosVideo segments, joining overlapping neighbours. The constructor derives a lower time bound
 * from the same dates and time zone it passes into the URL, and parseResponse drops records that
 * start before it. The result type depends on the reply: a list of segments, an empty list, an
 * empty string, an Integer, or null. Callers must check which type they got.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.EVideoType;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.TimeUtils;

public class CloudRecordListEntity extends Response2 {
   private String logTag = "GetBpiCloudRecodeListEntity";
   private String requestParams;
   /**
    * Lower bound compared against each record's start time; records starting earlier are skipped.
    */
   private long minStartTime = 0;

   public CloudRecordListEntity(String deviceId, String userId, int beginDate, int endDate, int timeZone) {
      super("GetBpiCloudRecodeList", 0, 0);
      this.minStartTime = TimeUtils.dateToTimestamp(beginDate, endDate, timeZone);
      this.requestParams = ApiUrls.cloudRecordListUrl(deviceId, userId, beginDate, endDate, timeZone);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      JSONArray recordList;
      try {
          // A null reply yields null here instead of failing on toString.
          if(responseJson == null || TextUtils.isEmpty(responseJson.toString())) {
              return null;
          } else {
              // errorCode must be present; if it is missing, getString throws and the catch
              // returns null.
              String errCode = responseJson.getString("errorCode");
              String errMsg = "";
              if(!responseJson.isNull("failureDetails")) {
                 errMsg = responseJson.getString("failureDetails");
              }

              LogUtil.logDebug(this.logTag, "cloudVideoList errCode=" + errCode + ";" + "failureDetails" + "=" + errMsg);
              if(!errCode.equals("50109") && !errCode.equals("50110")) {
                 // 50102 gives an empty string and 50106 an empty list, so callers can tell these
                 // codes apart by the type of the result.
                 if(errCode.equals("50102")) {
                    return "";
                 } else if(errCode.equals("50106")) {
                    return new ArrayList();
                 } else if(!TextUtils.isEmpty(errCode) || responseJson.isNull("recordList")) {
                    return null;
                 } else {
                    ArrayList videoList = new ArrayList();
                    recordList = responseJson.getJSONArray("recordList");
                    if(recordList != null && recordList.length() > 0) {
                       for(int i = 0; i < recordList.length(); ++i) {
                          FosVideo tempVideo = new FosVideo();
                          // Each record is an array of start time, end time and cloud video type
                          // code, in that order.
                          if(recordList.getJSONArray(i).length() == 3) {
                             if(recordList.getJSONArray(i).getLong(0) < this.minStartTime) {
                                continue;
                             }

                             tempVideo.setStartTime(recordList.getJSONArray(i).getLong(0));
                             tempVideo.setEndTime(recordList.getJSONArray(i).getLong(1));
                             tempVideo.setVideoType(EVideoType.getCloudVideoType(recordList.getJSONArray(i).getInt(2)));
                          }

                          // Overlapping records are merged into the previous entry
                          if(videoList.size() == 0) {
                             videoList.add(tempVideo);
                          } else {
                             FosVideo lastVideo = (FosVideo)videoList.get(videoList.size() - 1);
                             // Example: a last segment of 100 to 200 and a record of 150 to 250
                             // become one segment of 100 to 250. A record of 150 to 180 leaves 100
                             // to 200 unchanged. Only the latest kept segment is compared, so
                             // overlaps are joined only between consecutive records.
                             if(tempVideo.getStartTime() >= lastVideo.getStartTime() && tempVideo.getStartTime() < lastVideo.getEndTime()) {
                                lastVideo.setStartTime(lastVideo.getStartTime());
                                if(tempVideo.getEndTime() >= lastVideo.getEndTime()) {
                                   lastVideo.setEndTime(tempVideo.getEndTime());
                                } else {
                                   lastVideo.setEndTime(lastVideo.getEndTime());
                                }
                             } else if(tempVideo.getStartTime() >= lastVideo.getStartTime() && tempVideo.getEndTime() < lastVideo.getEndTime()) {
                                lastVideo.setStartTime(tempVideo.getStartTime());
                                lastVideo.setEndTime(lastVideo.getEndTime());
                             } else if(tempVideo.getStartTime() == lastVideo.getStartTime() && tempVideo.getEndTime() > lastVideo.getEndTime()) {
                                lastVideo.setStartTime(tempVideo.getStartTime());
                                lastVideo.setEndTime(tempVideo.getEndTime());
                             } else if(tempVideo.getStartTime() > lastVideo.getStartTime() && tempVideo.getStartTime() < lastVideo.getEndTime() && tempVideo.getEndTime() > lastVideo.getEndTime()) {
                                lastVideo.setStartTime(lastVideo.getStartTime());
                                lastVideo.setEndTime(tempVideo.getEndTime());
                             } else {
                                // A record that starts at or after the last segment's end becomes
                                // a new segment. Touching segments such as 100 to 200 followed by
                                // 200 to 300 stay separate.
                                videoList.add(tempVideo);
                             }
                          }
                       }
                    }

                   LogUtil.logDebug(this.logTag, "cloudlist-----size------->" + videoList.size());
                   return videoList;
                 }
              } else {
                 // Codes 50109 and 50110 both return an Integer built from a char constant, a
                 // result distinct from every other branch.
                 return Integer.valueOf('\u071e');
              }
          }
      } catch (Exception e) {
          LogUtil.logError(this.logTag, e.getMessage());
          return null;
      }
   }

   @Override
   public String getApiName() {
      return "record.bpi.query";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
