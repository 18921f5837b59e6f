/*
 * Builds the request for a camera's sharing details and turns the reply into a CameraShareInfo.
 * The constructor computes the full request URL from the device and user ids once. getRequestUrl
 * returns that URL and getParams returns null, so nothing is sent as separate parameters.
 * parseResponse returns null for a failed reply, a missing data object or any parsing exception.
 * Otherwise it returns a CameraShareInfo holding one Member per entry of data.members, plus the
 * expiry, remaining days and share code.
 */
package app.request;

import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CameraShareInfoEntity extends Response2 {
   private String logTag = "GetCameraShareInfoEntity";
   private String requestParams;

   public CameraShareInfoEntity(String deviceId, String userId) {
      super("GetCameraShareInfoEntity", 0, 0);
      // The URL is fixed here, so another device or user needs a new instance.
      this.requestParams = ApiUrls.cameraShareInfoUrl(deviceId, userId);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      if(!Response2.isSuccess(responseJson)) {
         return null;
      } else {
         try {
            // A successful reply without data falls through to the null return below, the same as
            // a parse failure.
            if(!responseJson.isNull("data")) {
               JSONObject dataJson = responseJson.getJSONObject("data");
               CameraShareInfo cameraInfo = new CameraShareInfo();
               if(!dataJson.isNull("members")) {
                  JSONArray memberListJosn = dataJson.getJSONArray("members");

                  // Members are added in the order the array lists them, and missing fields fall
                  // back to the defaults set just below.
                  for(int j = 0; j < memberListJosn.length(); ++j) {
                     JSONObject memberJson = memberListJosn.getJSONObject(j);
                     String sharedNickName = "";
                     String sharedName = "";
                     String sharedUserId = "";
                     int sharedDays = 0;
                     boolean isSharedFamily = false;
                     // inviteStatus defaults to 2 when the member entry omits it; what the value
                     // means is left to Member.
                     int inviteStatus = 2;
                     if(!memberJson.isNull("sharedNickname")) {
                        sharedNickName = memberJson.getString("sharedNickname");
                     }

                     if(!memberJson.isNull("sharedUsername")) {
                        sharedName = memberJson.getString("sharedUsername");
                     }

                     if(!memberJson.isNull("sharedUserId")) {
                        sharedUserId = memberJson.getString("sharedUserId");
                     }

                     if(!memberJson.isNull("days")) {
                        sharedDays = memberJson.getInt("days");
                     }

                     // Any role other than the exact string family, or a missing role, leaves the
                     // member as non-family.
                     if(!memberJson.isNull("role") && "family".equals(memberJson.getString("role"))) {
                        isSharedFamily = true;
                     }

                     if(!memberJson.isNull("inviteStatus")) {
                        inviteStatus = memberJson.getInt("inviteStatus");
                     }

                     Member member = new Member(sharedUserId, sharedNickName, sharedName, inviteStatus, sharedDays, isSharedFamily);
                     cameraInfo.addMember(member);
                  }
               }

               // Absent top-level fields give an empty expiry, zero days left and an empty share
               // code rather than null.
               String expireTime = "";
               int leftDays = 0;
               String shareCode = "";
               if(!dataJson.isNull("expireTime")) {
                  expireTime = dataJson.getString("expireTime");
               }

               if(!dataJson.isNull("leftDays")) {
                  leftDays = dataJson.getInt("leftDays");
               }

               if(!dataJson.isNull("shareCode")) {
                  shareCode = dataJson.getString("shareCode");
               }

               cameraInfo.setExpireTime(expireTime);
               cameraInfo.setLeftDays(leftDays);
               cameraInfo.setShareCode(shareCode);
               return cameraInfo;
            }
         } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(this.logTag, e.getMessage());
         }

         return null;
      }
   }

   @Override
   public String getApiName() {
      return "share-device.getSharedCamerInfo";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
