/*
 * Builds a permission-activation request for an account and password and turns the server reply
 * into 0 on success or null otherwise. The constructor that is called decides which ApiUrls
 * builder is used. getParams and getRequestUrl both read the HttpQueryBuilder chosen at that
 * point.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class ActivePermissionRequest extends Response2 {
	private HttpQueryBuilder request;
	private String account;
	private String password;

	public ActivePermissionRequest(String account, String password) {
		super("ActivePermission", 0, 0);
		this.account = account;
		this.password = password;
		request = ApiUrls.activatePermission(account, password);
	}
	
	/**
	 * Adds a code, uses a different ApiUrls builder from the two-argument constructor, and passes
	 * an empty first argument to Response2.
	 */
	public ActivePermissionRequest(String account, String password,String code){
		super("", 0, 0);
		this.account = account;
		this.password = password;
		request = ApiUrls.permissionActiveRequest(account, password,code);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			return 0;
		} else {
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "permission.active";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
