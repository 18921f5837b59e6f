/*
 * Wraps the call that adds a prompt word to one device and reduces an accepted reply to 0.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class AddPromptWordRequest2 extends Response2 {
    private HttpQueryBuilder request;

    public AddPromptWordRequest2(String promptWord, String deviceId) {
        super("addPromptWordEntity", 0, 0);
        // The constructor takes the word first, but ApiUrls.addPromptWord takes the device id
        // first. The arguments are swapped here on purpose to match it.
        request = ApiUrls.addPromptWord(deviceId, promptWord);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        if (isSuccess(data)) {
            // Logs the whole reply only when it is accepted.
            LogUtil.logDebug("addPromptWordEntity","addPromptWordEntity result=" + data);
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // Returns an empty method name, like the other url-only calls in this package.
        return "";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
