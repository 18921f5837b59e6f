/*
 * Sends a caller-built map to the IPC support update call and returns 0 on success or null on
 * failure. Either outcome is logged under entityName with Android's Log.
 */
package app.request;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class UpdateIpcSupportRequest extends Response2{
    private final String entityName = "UpdateIPCSupportEntity";
    private HttpQueryBuilder request;

    public UpdateIpcSupportRequest(HashMap map){
        super("UpdateIPCSupport",0,0);
        // The raw HashMap is passed as it is to ApiUrls, which decides how its entries become the
        // URL and parameters.
        request = ApiUrls.updateIpcSupportFunction(map);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            Log.d(entityName, entityName + " success");
            return 0;
        }
        Log.d(entityName, entityName + " failed");
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return request.url;
    }

}
