/*
 * Sends the Viop switch request for a base station id and a camera list with the builder from
 * ApiUrls.openViopSwitchRequest. A successful reply is logged at debug level and gives 0; anything
 * else gives null. Params and URL both come from that builder.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class OpenViopSwitchRequest extends Response2 {
	private HttpQueryBuilder request;

	public OpenViopSwitchRequest(String bpiId,String camera_list) {
		super("OpenViopSwitchEntity", 0, 0);
		request = ApiUrls.openViopSwitchRequest(bpiId, camera_list);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			LogUtil.logDebug("OpenViopSwitchEntity","OpenViopSwitchEntity result="+result);
			return 0;
		} else {
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
