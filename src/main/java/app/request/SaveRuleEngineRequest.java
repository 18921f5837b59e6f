/*
 * Posts a rule, passed in as a JSON string, through the builder from
 * ApiUrls.buildSaveRuleEngineRequest and returns the reply's data field as a string. Null comes
 * back both when the server rejects the request and when data is missing or cannot be read as a
 * string.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * This interface is used for saving a rule engine.
 * 
 */
public class SaveRuleEngineRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "SaveRuleEngineEntity";

	public SaveRuleEngineRequest(String jsonParam) {
		super("saveRuleEngine", 0, 0);
		request = ApiUrls.buildSaveRuleEngineRequest(jsonParam);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The result must not be null, since toString runs before the success check. Every reply
		// is logged, successful or not.
		LogUtil.logError(logTag, result.toString());
		if (Response2.isSuccess(result)) {
			try {
				return result.getString("data");
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(logTag, e.getMessage());
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "saveRuleEngine";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
