/*
 * Sends a base station to the server with the builder from ApiUrls.buildAddBaseStationRequest and
 * reads the new id from the reply. parseResponse returns data.id as a string when
 * Response2.isSuccess accepts the result, and null in every other case.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for adding base station.
 * 
 */
public class AddBaseStationRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "AddBaseStationEntity";

	public AddBaseStationRequest(BaseStation station) {
		super("AddBaseStation", 0, 0);
		request = ApiUrls.buildAddBaseStationRequest(station);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			try {
				JSONObject data = result.getJSONObject("data");
				return data.getString("id");
			} catch (Exception e) {
				// A missing data object or id ends here, so callers get the same null as for a
				// rejected request.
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
		return "user_bpi.addBpi";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
