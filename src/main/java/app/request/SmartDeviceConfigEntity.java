/*
 * Reads a device's Alexa and Google status entries and returns them as a HashMap keyed by each
 * entry's type string, with one SmartDeviceConfig per key. ApiUrls builds the URL and parameters
 * at construction. A failed reply, a missing data array or any parse error returns null.
 */
package app.request;

import com.zendevo.zendevo.entity.SmartDeviceConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class SmartDeviceConfigEntity extends Response2 {
   private HttpQueryBuilder requestInfo;

   public SmartDeviceConfigEntity(String deviceId) {
      super("GetSmartDeviceConfigEntity", 0, 0);
      this.requestInfo = ApiUrls.getAlexaGoogleDeviceName(deviceId);
   }

   @Override
   public Map getParams() {
      return this.requestInfo.params;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      if(!Response2.isSuccess(responseJson)) {
         return null;
      } else {
         // Every successful reply is logged in full at error level with an empty tag.
         LogUtil.logError("", responseJson.toString());

         try {
            HashMap items = new HashMap();
            JSONArray dataJson = responseJson.getJSONArray("data");

            for(int i = 0; i < dataJson.length(); ++i) {
               // The cast throws if an element isn't a JSON object, which ends the parse with
               // null.
               JSONObject item = (JSONObject)dataJson.get(i);
               String mac = "";
               String nickName = "";
               String region = "";
               String userId = "";
               // Entries without a type are filed under alexa.
               String type = "alexa";
               // status defaults to 0 when the entry omits it.
               int status = 0;
               if(!item.isNull("macAddr")) {
                  mac = item.getString("macAddr");
               }

               if(!item.isNull("nickName")) {
                  nickName = item.getString("nickName");
               }

               if(!item.isNull("region")) {
                  region = item.getString("region");
               }

               if(!item.isNull("userId")) {
                  userId = item.getString("userId");
               }

               if(!item.isNull("status")) {
                  status = item.getInt("status");
               }

               if(!item.isNull("type")) {
                  type = item.getString("type");
               }

               SmartDeviceConfig smartDeviceConfig = new SmartDeviceConfig(nickName, type, region, userId, mac, status);
               // Entries sharing a type overwrite each other, so only the last one per type is
               // kept. For example, two entries without a type leave a single alexa entry.
               items.put(type, smartDeviceConfig);
            }

            return items;
         } catch (Exception e) {
            LogUtil.logError("GetSmartDeviceConfigEntity", e.getMessage());
            return null;
         }
      }
   }

   @Override
   public String getApiName() {
      return "user_ipc_setting_v2_0.get_alexa_google_status";
   }

   @Override
   public String getRequestUrl() {
      return this.requestInfo.url;
   }
}
