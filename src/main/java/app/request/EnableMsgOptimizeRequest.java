/*
 * Calls a fixed URL from ApiUrls with no parameters and reports 0 when Response2.isSuccess accepts
 * the reply, or null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class EnableMsgOptimizeRequest extends Response2 {
	private String url ;

	public EnableMsgOptimizeRequest(){
		super("EnableMsgOptimizeEntity", 0, 0);
		 url = ApiUrls.getEnableMsgOptimizeUrl();

	}
	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The result must not be null, since toString runs before the success check.
		LogUtil.logDebug("","result="+result.toString());
		if(Response2.isSuccess(result)){
			return 0;
		}else{
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "EnableMsgOptimizeEntity";
	}

	@Override
	public String getRequestUrl() {
		return url;
	}

}
