/*
 * Requests firmware-upgrade authorization for one IoT device, building the URL and parameters once
 * in the constructor from the app token and device id; getUrl and getParams reuse them.
 * parseResponse returns the "data" string on success, or null when the response fails or "data"
 * cannot be read.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import app.log.LogUtil;

import org.json.JSONObject;

public class AuthIOTFirmwareUpdateEntity extends Response2 {

	private String tag = "AuthIOTFirmwareUpdateEntity";
	private HttpQueryBuilder request;
	
	public AuthIOTFirmwareUpdateEntity(String ivid, String appToken) {
		super("get_iot_upgrade_info", 0, 0);
		
		request = ApiUrls.authIotFirmwareUpdate(appToken, ivid);
	}

	@Override
	public String getMethod() {
		return "authToUpdate";
	}

	@Override
	public String getUrl() {
		return request.url;
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		
		// The whole response is logged at error level before the success check, so failed
		// responses appear in the log too.
		LogUtil.logError(tag, result.toString());
		if (Response2.isSuccess(result) == true) {
			try {
				return result.getString("data");
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(tag, e.getMessage());
			}
		}
		return null;
	}
	
}
