/*
 * Looks up the migrated UID for an old UID. The old UID is built into the URL and no parameter map
 * is sent. A successful response is returned whole as a JSONObject for the caller to read,
 * otherwise null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class GetMigratedUidEntity extends Response2 {
    private String tag = "GetMigratedUidEntity";
    private String url;

    public GetMigratedUidEntity(String oldUid) {
        super("getMigratedUid", 0, 0);
        url = ApiUrls.getMigratedUid(oldUid);
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if(Response2.isSuccess(result)) return result;
        else return null;
    }
}
