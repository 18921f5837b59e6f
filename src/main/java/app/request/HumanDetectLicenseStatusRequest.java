/*
 * Looks up the pedestrian-detection license status for a base station and account through a URL
 * with no separate parameters. On success the integer data field is returned. A missing or
 * non-numeric value falls back to 0, and a rejected reply gives null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class HumanDetectLicenseStatusRequest extends Response2 {
	private String url ;
	private String logTag = "GetHumanDetectLicenseStatusEntity";

	public HumanDetectLicenseStatusRequest(String bsMac, String account){
		super("", 0, 0);
		url = ApiUrls.getPedestrianDetectLicenseStatusUrl( bsMac,  account);
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)){
			try {
				return result.getInt("data");
			}catch (Exception e){
				LogUtil.logError(logTag,e.getMessage());
			}
			// Since this fallback is also 0, a server status of 0 looks the same to callers as a
			// parse failure.
			return 0;
		}else{
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "pedestrian_detect.getLicenseStatus";
	}

	@Override
	public String getRequestUrl() {
		return url;
	}

}
