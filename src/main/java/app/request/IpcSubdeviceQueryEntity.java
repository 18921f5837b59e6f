/*
 * Refreshes one smoke sensor's details from the server, writing the reply's fields into the
 * SmokeSensor passed to the constructor rather than building a new object. The constructor picks
 * the endpoint. If the sensor's parent camera, matched by MAC address in AppGlobals.cameras, is
 * shared with this user, the shared-device URL is used; otherwise the sub-device list URL is used.
 * parseResponse returns Integer 0 once all present fields are copied, and null on a failed reply,
 * missing data or an exception. Fields absent from the reply keep their previous values, and a
 * failure partway leaves earlier fields already updated.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.SmokeSensor;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class IpcSubdeviceQueryEntity extends Response2 {
   /**
    * Package-private reference to the caller's sensor, which parseResponse mutates in place.
    */
   SmokeSensor sensor;
   private String requestParams;

   public IpcSubdeviceQueryEntity(SmokeSensor sensor) {
      super("QueryIpcSubdeviceEntity", 0, 0);
      this.sensor = sensor;

      // Sensors attached to a camera shared with this user are queried through the shared endpoint
      for(int i = 0; i < AppGlobals.cameras.size(); ++i) {
         Camera cam = (Camera)AppGlobals.cameras.get(i);
         // equals is called on getParentDeviceMac, so the sensor needs a non-null parent MAC here.
         // The first shared camera with a matching MAC decides the URL.
         if(cam.getShareType() == ESharedType.SHARED && sensor.getParentDeviceMac().equals(cam.getMacAddr())) {
            this.requestParams = ApiUrls.sharedIpcSubdeviceUrl(sensor.getIvid(), sensor.getParentDeviceMac());
            return;
         }
      }

      // Reached when no shared camera matches, including when the camera list is empty.
      this.requestParams = ApiUrls.getSubdeviceListUrl(sensor.getIvid());
   }

   @Override
   public Map getParams() {
      return null;
   }

   @Override
   public Object parseResponse(JSONObject responseJson) {
      LogUtil.logDebug("TAG", "result=" + responseJson.toString());
      if(!Response2.isSuccess(responseJson)) {
         return null;
      } else if(responseJson.isNull("data")) {
         return null;
      } else {
         try {
            JSONObject data = responseJson.getJSONObject("data");
            JSONObject deviceBaseInfo;
            String[] alarmArr;
            if(!data.isNull("createTime")) {
               this.sensor.setCreateTime(data.getLong("createTime"));
            }

            if(!data.isNull("userId")) {
               this.sensor.setUserId(data.getLong("userId"));
            }

            if(!data.isNull("deviceBaseInfo")) {
               // deviceBaseInfo is a JSON string inside data, so it is parsed again. A malformed
               // string throws and yields null.
               deviceBaseInfo = new JSONObject(data.getString("deviceBaseInfo"));
               if(!deviceBaseInfo.isNull("deviceName")) {
                  this.sensor.setDeviceName(deviceBaseInfo.getString("deviceName"));
               }

               if(!deviceBaseInfo.isNull("uid")) {
                  this.sensor.setUid(deviceBaseInfo.getString("uid"));
               }

               if(!deviceBaseInfo.isNull("online")) {
                  int online = deviceBaseInfo.getInt("online");
                  // Only an online value of exactly 1 counts as online; any other number marks the
                  // sensor offline.
                  this.sensor.setIOTonline(online == 1);
               }

               if(!deviceBaseInfo.isNull("parentDeviceName")) {
                  this.sensor.setParentDeviceName(deviceBaseInfo.getString("parentDeviceName"));
               }

               if(!deviceBaseInfo.isNull("key")) {
                  this.sensor.setKey(deviceBaseInfo.getString("key"));
               }

               if(!deviceBaseInfo.isNull("productType")) {
                  this.sensor.setProductType(deviceBaseInfo.getString("productType"));
               }

               if(!deviceBaseInfo.isNull("parentDeviceMac")) {
                  // The reply can replace the parent MAC that the constructor used to choose the
                  // endpoint. That changes the endpoint picked for the next
                  // IpcSubdeviceQueryEntity built from this sensor.
                  this.sensor.setParentDeviceMac(deviceBaseInfo.getString("parentDeviceMac"));
               }

               if(!deviceBaseInfo.isNull("lastMsgTime")) {
                  this.sensor.setLastMsgTime(deviceBaseInfo.getString("lastMsgTime"));
               }

               if(!deviceBaseInfo.isNull("lastMsgType")) {
                  this.sensor.setLastMsgType(deviceBaseInfo.getString("lastMsgType"));
               }

               if(!deviceBaseInfo.isNull("invalid")) {
                  this.sensor.setInvalid(deviceBaseInfo.getInt("invalid"));
               }

               if(!deviceBaseInfo.isNull("alarming")) {
                  // Both alarms are cleared first, so a code missing from the current list turns
                  // its flag off before the codes are checked.
                  this.sensor.setLowBatteryAlarm(false);
                  this.sensor.setSmokeAlarm(false);
                  String alarming = deviceBaseInfo.getString("alarming");
                  if(!TextUtils.isEmpty(alarming)) {
                     alarmArr = alarming.split(",");
                     if(alarmArr != null) {
                        for(int j = 0; j < alarmArr.length; ++j) {
                           // Example: alarming of 1706,2906 sets both flags, while an empty string
                           // leaves both cleared. Codes are compared exactly, so a space after a
                           // comma stops a match.
                           if("1706".equals(alarmArr[j])) {
                              this.sensor.setSmokeAlarm(true);
                           }

                           if("2906".equals(alarmArr[j])) {
                              this.sensor.setLowBatteryAlarm(true);
                           }
                        }
                     }
                  }
               }
            }

            if(!data.isNull("ivid")) {
               // ivid is written last, after the nested device info.
               this.sensor.setIvid(data.getString("ivid"));
            }

            return Integer.valueOf(0);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }

   @Override
   public String getApiName() {
      return "iot_app.query_ipc_subdevice";
   }

   @Override
   public String getRequestUrl() {
      return this.requestParams;
   }
}
