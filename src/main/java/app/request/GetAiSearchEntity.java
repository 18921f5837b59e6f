/*
 * Queries the AI search endpoint for an OEM code. A successful response is returned whole as a
 * JSONObject and anything else as null. getMethod returns an empty string and no parameter map is
 * supplied.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class GetAiSearchEntity extends Response2 {
	
	private String tag = "GetAiSearchEntity";
	private String url;

	public GetAiSearchEntity(String oemCode) {
		super("GetAiSearchEntity", 0, 0);
		this.url = ApiUrls.getAiSearchUrl(oemCode);
	}

	@Override
	public String getMethod() {
		return "";
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)) {
			return result;
		} else return null;
	}

}
