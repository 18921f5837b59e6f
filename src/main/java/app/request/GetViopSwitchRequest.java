/*
 * Looks up the switch flag for an account, using a URL built in the constructor, and returns the
 * boolean viopSwitch read from the data object.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetViopSwitchRequest extends Response2 {

	private String tag = "GetViopSwitchEntity";

	private String url;

	public GetViopSwitchRequest(String account) {
		super("GetViopSwitchEntity", 0, 0);
		this.url = ApiUrls.getViopSwitchUrl(account);
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		// A failed reply, a missing data object or flag, or a parse error all give null, so null
		// means "no value" rather than false.
		if (Response2.isSuccess(resultJson)) {
			try {
				if (!resultJson.isNull("data")) {
					JSONObject data = resultJson.getJSONObject("data");
					if (!data.isNull("viopSwitch")) {
						return data.getBoolean("viopSwitch");
					}
				}
			} catch (Exception e) {
				LogUtil.logError(tag, e.getMessage());
			}
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "";
	}

	@Override
	public String getUrl() {
		return url;
	}
}
