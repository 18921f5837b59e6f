/*
 * Asks whether a reset-password activation code is valid for an account, using the URL from
 * ApiUrls.createIsResetPwdCodeValidRequest. parseResponse maps the reply to a status number.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class CheckActivateCodeEntity extends Response2 {

	private String activateCode;

	private String resetAccount;

	private HttpQueryBuilder requestInfo;

	private String tag = "CheckActivateCodeEntity";

	public CheckActivateCodeEntity(String activateCode, String resetAccount) {
		super("CheckActivateCode", 0, 0);
		this.requestInfo = ApiUrls.createIsResetPwdCodeValidRequest(activateCode, resetAccount);
		this.activateCode = activateCode;
		this.resetAccount = resetAccount;
	}

	@Override
	public Map getParams() {
		// Returns null, so the builder's parameter map goes unused here and only its URL is sent.
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (!Response2.isSuccess(result))
			return null;
		try {
			// The data field is read as a string and parsed again. A "yes" of true gives 0, false
			// gives 20060, and an empty string gives 1244. A missing field or key throws, and the
			// method ends in null.
			String data = result.getString("data");
			if (!TextUtils.isEmpty(data)) {
				JSONObject dataJson = new JSONObject(data);
				boolean flag = dataJson.getBoolean("yes");
				if (flag) {
					return 0;
				} else {
					return 20060;
				}
			} else {
				return 1244;
			}
		} catch (Exception e) {
			LogUtil.logError(tag, e.getMessage());
		}
		return null;
	}

	@Override
	public String getApiName() {
		return "user.is_resetpwd_code_valid";
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}

}
