/*
 * Sends a base station's channel list through the builder from ApiUrls.updateChannelList. The
 * reply is only checked, never read: an empty string means success and null means failure.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONObject;

public class UpdateChannelListRequest extends Response2 {
	private HttpQueryBuilder request;

	public UpdateChannelListRequest(BaseStation station) {
		super("AddBpi", 0, 0);
		request = ApiUrls.updateChannelList(station);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			return "";
		} else {
			return null;
		}

	}

	@Override
	public String getApiName() {
		return "user_bpi.updateChannelList";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
