/*
 * Deletes one defense schedule by its numeric id; the URL is computed once in the constructor, no
 * headers are sent, and the reply collapses to 0 on success or null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class DeleteDefenseSettingRequest extends Response2 {
    private String logTag = "DeleteDefenseSettingEntity";
    private String url;

    public DeleteDefenseSettingRequest(int defenseScheduleId) {
        super("DeleteDefenseSettingEntity", 0, 0);
        url = ApiUrls.deleteDefenseSetting(defenseScheduleId);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Integer 0 marks success; any reply that isSuccess rejects yields null, and the body
        // itself is never read.
        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "deleteDefenseSetting";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
