/*
 * Fetches the cloud recordings for one device and day and turns the reply into a list of FosVideo
 * clips with overlaps merged. The constructor decides whether the device uses KVS, stores the
 * day's start time as a lower bound and builds the query URL. parseResponse reads either data
 * (KVS) or recordList and drops clips that start before the day. It divides KVS times by 1000 and
 * folds each clip into the previous one when they overlap. The return type depends on errorCode,
 * so callers must check the class of the result.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.EVideoType;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.TimeUtils;

public class CloudRecordListRequest extends Response2 {

    private String tag = "GetCloudRecodeListEntity";
    private String url;
    /**
     * Lower bound for kept clips; each clip's first value is compared against it in the loop
     * below.
     */
    private final long minStartTime;
    boolean supportsKvs = false;

    public CloudRecordListRequest(String deviceId, int year, int month, int day) {
        super("GetCloudRecodeList", 0, 0);
        Device device = CommonUtils.findDeviceByMac(deviceId);
        if (device != null) {
            supportsKvs = 1 == device.getSupportKvs();
        }
        minStartTime = TimeUtils.getDayStartTime(year, month, day);
        url = ApiUrls.buildVideoListUrl(deviceId, year, month, day, supportsKvs);
    }


    @Override
    public Map getParams() {
        return null;
    }


    @Override
    public Object parseResponse(JSONObject jsonResult) {
        try {
            if (jsonResult != null && !TextUtils.isEmpty(jsonResult.toString())) {
                // errorCode is read with getString, so a reply without it throws, the exception is
                // logged, and the method returns null.
                String erroCode = jsonResult.getString("errorCode");

                String failureDetails = "";
                if (!jsonResult.isNull("failureDetails")) {
                    failureDetails = jsonResult.getString("failureDetails");
                }
                LogUtil.logDebug(tag, "cloudVideoList errCode=" + erroCode + ";failureDetails=" + failureDetails);

                // The listed codes map to different return types: the Integer 1822 for 50109 or
                // 50110, an empty String for 50102 and an empty ArrayList for 50106. Any other
                // non-empty code falls through and returns null.
                if (erroCode.equals("50109") || erroCode.equals("50110")) {
                    return 1822;
                } else if (erroCode.equals("50102")) {
                    return "";
                } else if (erroCode.equals("50106")) {
                    return new ArrayList<>();
                }
                if (TextUtils.isEmpty(erroCode)) {
                    List<FosVideo> list = new ArrayList<>();

                    JSONArray videoListArrays = null;
                    // The KVS reply keeps its clips under data and other replies under recordList;
                    // if the chosen key is missing, getJSONArray throws and the result is null.
                    if (supportsKvs) {
                        videoListArrays = jsonResult
                                .getJSONArray("data");
                    } else {
                        videoListArrays = jsonResult
                                .getJSONArray("recordList");
                    }
                    if ((!jsonResult.isNull("recordList") || !jsonResult.isNull("data"))
                            && videoListArrays != null && videoListArrays.length() > 0) {
                        for (int i = 0; i < videoListArrays.length(); i++) {
                            FosVideo video = new FosVideo();
                            // Each entry is expected as [start, end, type] with an optional fourth
                            // value holding the media id.
                            if (videoListArrays.getJSONArray(i).length() >= 3) {
                                // The day filter uses the raw first value, so for KVS the day
                                // start is scaled to milliseconds.
                                if(videoListArrays.getJSONArray(i).getLong(0) < (supportsKvs ? minStartTime * 1000 : minStartTime)) {
                                    continue;
                                }
                                if (supportsKvs) {
                                    // KVS times are divided by 1000, so a start of 90500 is stored
                                    // as 90 and both paths store the same unit as the non-KVS
                                    // values.
                                    video.setStartTime(videoListArrays.getJSONArray(i).getLong(0) / 1000);
                                    video.setEndTime(videoListArrays.getJSONArray(i).getLong(1) / 1000);
                                } else {
                                    video.setStartTime(videoListArrays.getJSONArray(i).getLong(0));
                                    video.setEndTime(videoListArrays.getJSONArray(i).getLong(1));
                                    // Only the non-KVS path drops clips whose end is not after
                                    // their start.
                                    if (video.getEndTime() - video.getStartTime() <= 0) {
                                        continue;
                                    }
                                }
                                video.setVideoType(EVideoType.getCloudVideoType(videoListArrays.getJSONArray(i).getInt(2)));
                                if (videoListArrays.getJSONArray(i).length() == 4)
                                    video.setMediaId(videoListArrays.getJSONArray(i).getString(3));
                            }
                            // The first kept clip seeds the list. Each later clip is compared only
                            // with the last list entry, so overlaps fold only when clips arrive in
                            // start order.
                            if (list.size() == 0) {
                                list.add(video);
                                continue;
                            }

                            //合并连续录像片段
                            FosVideo lastVideo = list.get(list.size() - 1);
                            // Case 1 is a new clip that starts inside the last one; the last clip
                            // then extends to whichever end is later. With a last clip of 100–200,
                            // a new clip of 150–250 gives 100–250, and a new clip of 150–180
                            // leaves 100–200.
                            if (video.getStartTime() >= lastVideo.getStartTime() && video.getStartTime() < lastVideo.getEndTime()) {//1、包含或相等
                                lastVideo.setStartTime(lastVideo.getStartTime());
                                lastVideo.setEndTime(video.getEndTime() >= lastVideo.getEndTime() ? video.getEndTime() : lastVideo.getEndTime());
                            } else if (video.getStartTime() >= lastVideo.getStartTime() && video.getEndTime() < lastVideo.getEndTime()) {//2、被包含
                                lastVideo.setStartTime(video.getStartTime());
                                lastVideo.setEndTime(lastVideo.getEndTime());
                            } else if (video.getStartTime() == lastVideo.getStartTime() && video.getEndTime() > lastVideo.getEndTime()) {//3、被包含，然后起始恰好一样
                                lastVideo.setStartTime(video.getStartTime());
                                lastVideo.setEndTime(video.getEndTime());
                            } else if (video.getStartTime() > lastVideo.getStartTime() && video.getStartTime() < lastVideo.getEndTime() && video.getEndTime() > lastVideo.getEndTime()) {//4、前面重叠，end要比之前的大,这时以前start的为主
                                lastVideo.setStartTime(lastVideo.getStartTime());
                                lastVideo.setEndTime(video.getEndTime());
                            } else {
                                list.add(video);
                            }
                        }
                    }
                    LogUtil.logDebug(tag, "cloudlist-----size------->" + list.size());
                    // An empty list comes back when the array is empty or when every clip was
                    // filtered out.
                    return list;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(tag, e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "record.query";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
