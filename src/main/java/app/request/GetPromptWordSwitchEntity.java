/*
 * Reads the prompt-word switch state for a binding id from the URL built by
 * ApiUrls.promptWordSwitchUrl, and returns data as an Integer.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class GetPromptWordSwitchEntity extends Response2 {
	private String url;
	private String tag = "GetPromptWordSwitchEntity";

	public GetPromptWordSwitchEntity(String bindingID) {
		super("GetPromptWordEntity", 0, 0);
		this.url = ApiUrls.promptWordSwitchUrl(bindingID);
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (!Response2.isSuccess(result)) {
			return null;
		}
		try {
			if (!result.isNull("data")) {
				// getInt also accepts numeric strings. A non-numeric data value throws, is
				// printed, and gives null, just like a failed reply.
				return result.getInt("data");
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getApiName() {
		return "";
	}

	@Override
	public String getUrl() {
		return this.url;
	}
}
