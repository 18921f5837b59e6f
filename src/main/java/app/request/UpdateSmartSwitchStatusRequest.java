/*
 * Updates a smart switch's status for a base station and account, passing the switch key, switch
 * data, device type and service type to the ApiUrls builder. On success the data field is returned
 * as a string, or 0 when data is null or cannot be read. A rejected reply gives null.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

import app.log.LogUtil;

public class UpdateSmartSwitchStatusRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "UpdateSmartSwitchStatusEntity";

	public UpdateSmartSwitchStatusRequest(String bsMac, String account,
			String switchKey, String switchData, int deviceType, int serviceTypeId) {
		super("update_smart_switch_status", 0, 0);
		request = ApiUrls.updateSmartSwitchStatusRequest(bsMac, account,
				switchKey, switchData, deviceType, serviceTypeId);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			try {
				// A null data field falls through to the 0 at the end, the same value returned for
				// a parse error.
				if (!result.isNull("data")) {
					return result.getString("data");
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(logTag, e.getMessage());
				return 0;
			}
		} else {
			return null;
		}
		return 0;
	}

	@Override
	public String getApiName() {
		return "smart_service.update_switch_status";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
