/*
 * Requests a pedestrian-detection license for a base station MAC, camera UID and license key with
 * the builder from ApiUrls. A successful reply gives data.license as a string, or an empty string
 * when data has no license. It gives 0 when data is absent or parsing fails, and null when the
 * reply is rejected.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class HumanDetectLicenseRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "GetHumanDetectLicenseEntity";

	public HumanDetectLicenseRequest(String bsMac,String camUid,String licenseKey){
		super("", 0, 0);
		request = ApiUrls.createPedestrianDetectLicenseRequest(bsMac, camUid,licenseKey);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)){
			try {
				if (!result.isNull("data")){
					JSONObject data = result.getJSONObject("data");
					if (!data.isNull("license")){
						return data.getString("license");
					}
					return "";
				}
			}catch (Exception e){
				LogUtil.logError(logTag,e.getMessage());
			}
			return 0;
		}else{
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "pedestrian_detect.license";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
