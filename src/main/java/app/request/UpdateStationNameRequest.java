/*
 * Renames a base station by sending a one-entry map, deviceName set to the new name, through
 * ApiUrls.updateBpiInfo. Success returns 0 and failure null. Params and URL come from the builder
 * created in the constructor.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateStationNameRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "UpdateStationNameEntity";
	private BaseStation station = null;

	public UpdateStationNameRequest(BaseStation station, String name) {
		super("UpdateStationNameEntity", 0, 0);
		HashMap map = new HashMap();
		// Only deviceName goes into the map, so no other station field is sent through it.
		map.put("deviceName", name);
		request = ApiUrls.updateBpiInfo(station, map);
		this.station = station;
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
