/*
 * Posts a JSON settings payload for a topic, which ApiUrls.alarmSettingsRequest turns into the URL
 * and parameters held in one builder. Only the reply's outcome matters: 0 when isSuccess accepts
 * it, null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

/**
 * @Description:修改防区的各种状态--布防 报警模式
 */

public class GwAlarmSettingsRequest extends Response2 {



    private HttpQueryBuilder request;

    public GwAlarmSettingsRequest(String topic, String jsonPayload) {
        super("GwAlarmSettingsEntity",0,0);

        request = ApiUrls.alarmSettingsRequest(topic,jsonPayload);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            obj=0;

        }else{
            obj=null;
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "alarm_settings";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
