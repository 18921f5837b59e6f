/*
 * Resets an account password with a token. On success it updates the saved Account: it stores the
 * user name, marks the account logged out, and stores a key made from the new password by
 * CodeCipher.deriveKey. The user name and password stay in fields until parseResponse uses them.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.util.CodeCipher;

import java.util.Map;

import org.json.JSONObject;

/****************************************************************************
 *重置账号密码
 ****************************************************************************/
public class ResetAccountPasswordEntity extends Response2 {
    private HttpQueryBuilder request;
    private String userName,password;

    public ResetAccountPasswordEntity(String userName,String pwd,String token){
        super("ResetAccountPwdEntity", 0, 0);
        request = ApiUrls.resetPasswordRequest(userName,pwd,token);
        this.userName=userName;
        this.password=pwd;
    }

    @Override
    public Object parseResponse(JSONObject response) {
        if(isSuccess(response)){
            Account account=Account.getInstance();
            account.setUserName(userName);
            account.setIsLogin(false);
            account.setAutoEncryptKey(CodeCipher.deriveKey(password));
            // Written after all three setters, so the saved preferences hold the new name, logout
            // state and key together. A failed reply changes nothing and returns null.
            account.writeSharePreference(ZendevoApplication.getInstance());
            return 0;
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user.resetpwd";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
