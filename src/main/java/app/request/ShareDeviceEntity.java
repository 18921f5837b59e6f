/*
 * Sends a share request for a device together with a push token, with ApiUrls building the URL and
 * parameters once at construction. The reply is reduced to Integer 0 on success and null
 * otherwise, so callers get no data back.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

public class ShareDeviceEntity extends Response2 {
   private HttpQueryBuilder requestInfo;

   public ShareDeviceEntity(String deviceId, String pushToken) {
      super("", 0, 0);
      this.requestInfo = ApiUrls.shareDeviceRequest(deviceId, pushToken);
   }

   @Override
   public Map getParams() {
      return this.requestInfo.params;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      return Response2.isSuccess(responseJson)?Integer.valueOf(0):null;
   }

   @Override
   public String getApiName() {
      return "share-device.share";
   }

   @Override
   public String getRequestUrl() {
      return this.requestInfo.url;
   }
}
