/*
 * Triggers one TapToRun action by id with the builder from ApiUrls.createExecuteTapToRunRequest.
 * No payload is read from the reply: parseResponse returns 0 on success and null otherwise.
 * getParams and getRequestUrl come from that same builder.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for executing TapToRun config.
 * 
 */
public class ExecuteTapToRunRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "ExecuteTapToRunEntity";

	public ExecuteTapToRunRequest(String actionId) {
		super("Execute_tap_to_run", 0, 0);
		request = ApiUrls.createExecuteTapToRunRequest(actionId);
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
		return "smart_ctrl_app.execute_one_click";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
