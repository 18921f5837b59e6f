/*
 * Checks the add-device info for an IoT device from a url with no params. It returns the id found
 * in the reply.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryAddIotDeviceInfoRequest extends Response2 {
    private String entityName = "QueryAddIotDeviceInfoEntity";
    private String url;

    public QueryAddIotDeviceInfoRequest(String deviceId) {
        super("query_add_iot_device_info", 0, 0);
        url = ApiUrls.queryAddIotDeviceInfoUrl(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // A null reply skips logging here, but is still passed to isSuccess.
        if(data != null){
            LogUtil.logDebug(entityName, "result=" + data.toString());
        }
        if (isSuccess(data)) {
            String iotUid = "";
            try{
                // For {"data":{"id":"x1"}} the result is "x1".
                iotUid = data.getJSONObject("data").getString("id");
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError(entityName,e.getMessage());
                return 0;
            }
            return iotUid;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is query_add_iot_device_info, the same string passed to super.
        return "query_add_iot_device_info";
    }


    @Override
    public String getUrl() {
        return url;
    }
}
