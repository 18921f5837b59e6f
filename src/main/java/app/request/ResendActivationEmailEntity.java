/*
 * Requests a new account activation email for a user name. parseResponse returns 0 on success and
 * null otherwise.
 */
package app.request;

import com.zendevo.zendevo.entity.EFosCloudZone;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/****************************************************************************
 *重新发送账号激活邮件
 ****************************************************************************/
public class ResendActivationEmailEntity extends Response2 {
    private HttpQueryBuilder request;
    private final String entityName = "AccountResendEmailEntity";

    public ResendActivationEmailEntity(String userName, String email) {
        super("UserResendEmail", 0, 0);
        // Only a boolean made from email reaches the builder: true when it ends with the string
        // form of EFosCloudZone.COM. email must be non-null.
        request = ApiUrls.resendActivationEmail(userName, email.endsWith(EFosCloudZone.COM.toString()));
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user.resend_activation_email";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // Logs the raw reply, or a null marker, before the success check.
        if (response != null) {
            LogUtil.logDebug(entityName, "getResponseValue:" + response.toString());
        } else {
            LogUtil.logDebug(entityName, "getResponseValue:null");
        }
        if (isSuccess(response)) {
            return 0;
        } else {
            return null;
        }
    }


}
