/*
 * Asks the server to send a verification code by SMS to the given phone number, through a request
 * built by ApiUrls.buildSmsVerificationCodeRequest. The reply yields only 0 on success or null
 * otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 给用户手机发验证码
 */

public class SendVerificationCodeBySmsEntity extends Response2 {

    private String logTag = SendVerificationCodeBySmsEntity.class.getSimpleName();

    private HttpQueryBuilder requestInfo;

    public SendVerificationCodeBySmsEntity(String phone) {
        super("SendVerificationCodeBySmsEntity", 0, 0);
        requestInfo = ApiUrls.buildSmsVerificationCodeRequest(phone);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // Every reply is logged at error level before the check, so resultJson must not be null
        // here.
        LogUtil.logError(logTag, resultJson.toString());
        if (Response2.isSuccess(resultJson)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "oauth.send_verification_code_by_sms";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
