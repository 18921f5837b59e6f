/*
 * Renames one stored face entry by sending its baseId with the new label. The query built in the
 * constructor supplies both the URL and the parameter map returned as headers, and the reply
 * parses to 0 on success or null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class UpdateBaseFaceLabelRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "UpdateBaseFaceLabelEntity";

	public UpdateBaseFaceLabelRequest(String baseId, String label) {
		super("UpdateBaseFaceLabelEntity", 0, 0);
		request = ApiUrls.updateBaseFaceLabelRequest(baseId, label);
	}

	@Override
	public Map getHeaders() {
		return request.params;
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
		return "queryImageBaseInfo";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
