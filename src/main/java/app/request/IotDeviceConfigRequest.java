/*
 * Fetches the IoT device configuration for a base station and account through a URL with no
 * separate parameters. A successful reply returns the data object itself. Missing or non-object
 * data gives 0, and a rejected reply gives null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class IotDeviceConfigRequest extends Response2 {
	private String url;
	private String logTag = "GetIOTDeviceConfigByIvidEntity";

	public IotDeviceConfigRequest(String bsMac, String account) {
		super("GetIOTDeviceConfigByIvidEntity", 0, 0);
		url = ApiUrls.buildIotDeviceConfigUrl(bsMac, account);
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The null check guards only the log line; the result is still passed to
		// Response2.isSuccess.
		if(null != result)
			LogUtil.logDebug(logTag,"result="+result.toString());
		
		if (Response2.isSuccess(result)) {
			try {
				if (!result.isNull("data")) {
					return result.getJSONObject("data");
				}
			} catch (Exception e) {
				LogUtil.logError(logTag, e.getMessage());

			}
			return 0;
		} else {
			return null;
		}

	}

	@Override
	public String getApiName() {
		return "iot_app.device_config";
	}

	@Override
	public String getRequestUrl() {
		return url;
	}

}
