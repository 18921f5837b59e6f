/*
 * Updates the user's name, gender and birthday using a token, and reduces the reply to a result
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
 *修改用户信息。
 ****************************************************************************/
public class ModifyAccountInfoEntity extends Response2 {
    private HttpQueryBuilder request;
    private String entityName="ModifyAccountInfoEntity";

    public ModifyAccountInfoEntity(String token, String userName, int gender,String birthday) {
        super("modify_account_info",0,0);
        request = ApiUrls.modifyAccountInfo(token, userName, gender,birthday);
    }

    /**
     * Returns 0 when errorCode is empty and 20013 when it equals 20013. Any other code, a null or
     * empty reply, or a missing or non-numeric errorCode returns null. For example "20013" gives
     * 20013 while "20014" gives null.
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
                    if(errCode==20013){
                        return 20013;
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
        return "user.modify_user_info";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
