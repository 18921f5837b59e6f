/*
 * Updates the user name and password stored for an NVR through ApiUrls.updateNvrName. The reply is
 * reduced to 0 or null.
 */
package app.request;

import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class UpdateUserPwdForNvrRequest extends Response2 {
    private String entityName = "UpdateUserpwdForNvrEntity";
    private HttpQueryBuilder request;

    public UpdateUserPwdForNvrRequest(NVR mNVR, String userName, String userPwd) {
        super("UpdateUserpwdForNvrEntity", 0, 0);
        // The password is passed to the builder as given; this class applies no encoding of its
        // own.
        request = ApiUrls.updateNvrName(mNVR, userName, userPwd);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // Only the success check is used; the reply body is not read.
        if (isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is user_nvr.update.
        return "user_nvr.update";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
