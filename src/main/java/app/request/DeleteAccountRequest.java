/*
 * Wraps the account-deletion call: the constructor builds one query from the account and
 * verification code, getHeaders and getUrl both read that query, and a successful reply parses to
 * 0 while any other reply gives null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class DeleteAccountRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "DeleteAccountForRepetition";

	@Override
	public Map getHeaders() {
		return request.params;
	}

	public DeleteAccountRequest(String account, String verifyCode) {
		super("DeleteAccountForRepetition", 0, 0);
		this.request = ApiUrls.createDeleteAccountForRepetitionRequest(account, verifyCode);
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		if (Response2.isSuccess(resultJson)) {
			return 0;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "user.delete_account_for_repetition";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
