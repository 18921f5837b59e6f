/*
 * Fetches a sharing permission value for a device id and ivid pair, both folded into the URL at
 * construction. The reply's data is returned as a string for the caller to interpret. A failed
 * reply or null data gives null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class SharedDevicePermissionEntity extends Response2 {
   private String requestParams;

   public SharedDevicePermissionEntity(String deviceId, String ivid) {
      super("GetSharedDevicePermissionEntity", 0, 0);
      this.requestParams = ApiUrls.sharedDevicePermissionUrl(deviceId, ivid);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      LogUtil.logDebug("TAG", "result=" + responseJson.toString());
      if (!Response2.isSuccess(responseJson) || responseJson.isNull("data")) {
         return null;
      }

      try {
         // Any exception while reading data also gives null, so callers see a single failure
         // value.
         return responseJson.getString("data");
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public String getApiName() {
      return "share-device.getSharedDevicePermission";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
