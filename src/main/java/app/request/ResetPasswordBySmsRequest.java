/*
 * Starts a password reset by SMS for a phone number and area code with the builder from
 * ApiUrls.buildResetPwdBySmsRequest. The reply body is not read: 0 means Response2.isSuccess
 * accepted it, and null means it did not.
 */
package app.request;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class ResetPasswordBySmsRequest extends Response2 {
	private HttpQueryBuilder request ;
	private String logTag = "ResetPwdBySms";

	public ResetPasswordBySmsRequest(String phone, String areaCode){
		super("ResetPwdBySms", 0, 0);
		 request = ApiUrls.buildResetPwdBySmsRequest( phone,  areaCode);
	}
	
	
	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)){
			return 0;
		}else{
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "user.reset_pwd_by_sms";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
