/*
 * Saves a station's user name and password. It puts both into a values map, with the password
 * passed through CodeCipher.encrypt, and lets ApiUrls.updateBpiInfo build the query. The reply is
 * reduced to 0 or null.
 */
package app.request;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.util.CodeCipher;

/**
 * 编辑BPI，用户名和密码
 */
public class UpdateUserPwdForStationRequest extends Response2 {

    /**
     * The entity name string is the same one UpdateUserTagRequest uses.
     */
    private String entityName = "UpdateUserTagEntity";
    private HttpQueryBuilder request;
    private BaseStation station;

    public UpdateUserPwdForStationRequest(BaseStation station) {
        super("UpdateUserpwdForStation", 0, 0);
        // The keys username and password are the names sent in the values map. The password goes
        // in only after CodeCipher.encrypt has processed station.getPwd().
        HashMap values = new HashMap();
        values.put("username", station.getUser());
        values.put("password", CodeCipher.encrypt(station.getPwd()));
        request = ApiUrls.updateBpiInfo(station, values);
        // The station is kept in a field, but none of the shown methods read it.
        this.station = station;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        if (isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method string is the same one UpdateUserTagRequest returns.
        return "user_ipc_setting_v2_0.update_hasusertag";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
