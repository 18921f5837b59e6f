/*
 * Queries the firmware upgrade status of an IoT device identified by MAC address and app token,
 * both folded into the URL at construction. parseResponse hands back the raw data JSONObject for
 * the caller to read. It returns null if the call failed, data is absent or reading it throws.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class IotFirmwareUpgradeStatusEntity extends Response2 {
   private String logTag = "QueryIotFirmwareUpgradeStatusEntity";
   private String requestParams;

   public IotFirmwareUpgradeStatusEntity(String macAddr, String apptoken) {
      super("query_iot_firmware_upgrade_status", 0, 0);
      this.requestParams = ApiUrls.getFirmwareUpgradeStatusUrl(macAddr, apptoken);
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      if(Response2.isSuccess(responseJson)) {
         LogUtil.logDebug(this.logTag, "result=" + responseJson.toString());

         try {
            // A successful reply without data is treated like a failure and returns null.
            if(!responseJson.isNull("data")) {
               return responseJson.getJSONObject("data");
            }
         } catch (Exception e) {
            LogUtil.logError(this.logTag, e.getMessage());
         }

         return null;
      } else {
         return null;
      }
   }

   @Override
   public String getApiName() {
      return "iot_app.query_iot_firmware_upgrade_status";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
