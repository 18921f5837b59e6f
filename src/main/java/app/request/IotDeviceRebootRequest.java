/*
 * Asks the server to reboot a node device identified by user id and topic, with the URL and
 * parameters taken from one builder. On success it returns the reply's data field as a string. A
 * missing data field is logged and gives null, as does a rejected reply.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:节点设备重启
 * @Function:IOTDeviceRebootEntity
 */

public class IotDeviceRebootRequest extends Response2{
    private String tag = "IOTDeviceRebootEntity";

    private HttpQueryBuilder request;

    public IotDeviceRebootRequest(String userId,String topic) {
        super("iotDeviceReboot",0,0);
        request = ApiUrls.functionRebootRequest(userId,topic);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        // The whole reply is logged before any check, so json must be non-null when this method is
        // called.
        LogUtil.logError(tag,json.toString());
        if(isSuccess(json)){
            try {
                obj = json.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag,e.getMessage());
            }
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "iotDeviceReboot";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
