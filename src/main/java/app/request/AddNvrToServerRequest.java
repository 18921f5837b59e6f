/*
 * Sends an NVR object to the server, with the query built from it in the constructor.
 * getResponseValue extracts the id the server returns for it.
 */
package app.request;

import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class AddNvrToServerRequest extends Response2 {
    private String entityName = "AddNVRToServerEntity";
    private HttpQueryBuilder request;

    public AddNvrToServerRequest(NVR mNVR) {
        super("AddNVR", 0, 0);
        request = ApiUrls.buildAddNvrRequest(mNVR);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        if (isSuccess(data)) {
            // For a reply like {"data":{"id":"abc"}} the result is "abc".
            String  nvrUid="";
            // A missing data object or id field throws. The failure is logged and null is
            // returned, the same value a rejected reply gives, so callers cannot tell the two
            // apart.
            try{
                nvrUid=data.getJSONObject("data").getString("id");
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError(entityName,e.getMessage());
                return null;
            }
            return nvrUid;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "user_nvr.add";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
