/*
 * Sets the user-tag value for a station. It wraps the value in a one-entry values map that
 * ApiUrls.updateBpiInfo turns into the query, and reduces the reply to 0 or null.
 */
package app.request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * 更新BPI用户标签
 */
public class UpdateUserTagRequest extends Response2 {

    private String entityName = "UpdateUserTagEntity";
    private HttpQueryBuilder request;
    private BaseStation station;

    public UpdateUserTagRequest(BaseStation station, int hasUserTag) {
        super("UpdateUserTagEntity", 0, 0);
        HashMap values = new HashMap();
        // The int is sent as a string, so 1 becomes "1" under the key hasusertag.
        values.put("hasusertag", hasUserTag + "");
        request = ApiUrls.updateBpiInfo(station, values);
        // The station is kept in a field, but no shown method reads it.
        this.station = station;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The reply body is not read; success alone decides between 0 and null.
        if (isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "user_ipc_setting_v2_0.update_hasusertag";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
