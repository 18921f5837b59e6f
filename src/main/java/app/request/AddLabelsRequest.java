/*
 * Wraps the call that attaches a labels string to one device. The query is built once from the
 * device id and labels, and an accepted reply is logged and reduced to 0.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class AddLabelsRequest extends Response2 {
    private HttpQueryBuilder request;

    public AddLabelsRequest(String deviceId, String labels) {
        super("AddLabelsEntity", 0, 0);
        request = ApiUrls.addLabelsRequest(deviceId, labels);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The full reply is logged only on success. A rejected reply returns null without any log
        // line from this class.
        if (isSuccess(data)) {
            LogUtil.logDebug("AddLabelsEntity","AddLabelsEntity result=" + data);
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // An empty method name; this class supplies nothing here beyond what getUrl and getParams
        // carry.
        return "";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
