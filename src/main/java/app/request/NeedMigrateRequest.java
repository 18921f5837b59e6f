/*
 * Asks whether the user with the given uid needs migration, using a URL with no parameters. On
 * success the whole reply is returned so callers can read the answer from it; otherwise the result
 * is null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for getting need migrate.
 * 
 */
public class NeedMigrateRequest extends Response2 {
	private String url ;
	private String logTag = "NeedMigrateEntity";

	public NeedMigrateRequest(String uid){
		super("isNeedMigrate", 0, 0);
		url = ApiUrls.isNeedMigrateUrl(uid);
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)){
			return result;
		}else{
			return null;
		}
	}

	@Override
	public String getApiName() {
		return null;
	}

	@Override
	public String getRequestUrl() {
		return url;
	}

}
