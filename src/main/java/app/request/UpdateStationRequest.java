/*
 * Sends a caller-supplied map of base station fields through ApiUrls.updateBpiInfo. This is the
 * builder the rename request also uses, but here any keys may be given. The reply is only checked:
 * 0 on success, null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateStationRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "UpdateStationEntity";

	public UpdateStationRequest(BaseStation station, HashMap params) {
		super("", 0, 0);
		request = ApiUrls.updateBpiInfo(station, params);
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
		return "user_bpi.updateBpiInfo";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
