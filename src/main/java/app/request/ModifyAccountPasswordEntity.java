/*
 * Changes the account password from the old one to the new one, and reduces the reply to a result
 * code.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/****************************************************************************
 *修改用户密码。
 ****************************************************************************/
public class ModifyAccountPasswordEntity extends Response2 {
    private HttpQueryBuilder request;
    private String entityName="ModifyAccountPasswordEntity";

    public ModifyAccountPasswordEntity(String oldPwd, String newPwd) {
        super("modify_account_password",0,0);
        request = ApiUrls.modifyAccountPassword(oldPwd, newPwd);
    }

    /**
     * Returns 0 when errorCode is empty and 20030 when it equals 20030. Any other code, a null or
     * empty reply, or a missing or non-numeric errorCode returns null. For example "20030" gives
     * 20030 while "20031" gives null.
     */
    @Override
    public Object parseResponse(JSONObject response) {
        try {
            if (response != null && !TextUtils.isEmpty(response.toString())) {
                String code = response.getString("errorCode");
                if (TextUtils.isEmpty(code)) {
                    return 0;
                } else {
                    int errCode=Integer.parseInt(code);
                    if(errCode==20030){
                        return 20030;
                    }
                    return null;
                }
            }

        } catch (Exception e) {
            // Exceptions are only logged; control then falls through to return null.
            LogUtil.logError(entityName, e.getMessage());
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user.modify_password";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
