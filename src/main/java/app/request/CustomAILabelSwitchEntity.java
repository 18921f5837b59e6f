/*
 * Request spec whose HTTP request is built once, by ApiUrls.deleteCustomAiLabel from a label id.
 * getUrl and getParams only expose that builder's url and params, and parseResponse reports
 * success as 0 and anything else as null.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class CustomAILabelSwitchEntity extends Response2 {

    private HttpQueryBuilder request;


    public CustomAILabelSwitchEntity(String customAILabelId) {

        super("CustomAILabelSwitchEntity", 0, 0);
        request = ApiUrls.deleteCustomAiLabel(customAILabelId);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {

        if (Response2.isSuccess(jRoot)) {

            LogUtil.logDebug("CustomAILabelSwitchEntity", "CustomAILabelSwitchEntity result=" + jRoot);
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return request.url;
    }


}
