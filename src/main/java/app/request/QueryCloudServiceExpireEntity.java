/*
 * Queries the cloud-storage service expiry for a device and returns a CloudServiceExpiredInfo. Any
 * successful response yields an object. When "data" is missing or null, the object has had no
 * setter called. Each absent field inside "data" becomes an empty string, 0 or false. Null comes
 * back when the response is not a success or a field has the wrong type.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;

import java.util.Map;

import app.log.LogUtil;

import org.json.JSONObject;

public class QueryCloudServiceExpireEntity extends Response2 {
	
	private String tag = "QueryCloudServiceExpireEntity";
	private String url;
	
	public QueryCloudServiceExpireEntity(String uid,String appToken) {
		super("query_store_expire_time", 0, 0);
		url = ApiUrls.queryCloudServiceExpireTimeUrl(uid, appToken);
	}
	
	@Override
	public String getMethod() {
		return "permission.query_store_expire_time";
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public Map getParams() {
		return null;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if(Response2.isSuccess(result)){
			try {
				CloudServiceExpiredInfo cloudServiceExpiredInfo = new CloudServiceExpiredInfo();
				if(!result.isNull("data")){
					JSONObject data = result.getJSONObject("data");
					cloudServiceExpiredInfo.setIpcMac(data.isNull("macAddr")?"":data.getString("macAddr"));
					// expireTime and leftSeconds fall back to 0 when absent, so a real 0 cannot be
					// told apart from a missing value.
					cloudServiceExpiredInfo.setExpireTime(data.isNull("expireTime")?0:data.getLong("expireTime"));
					cloudServiceExpiredInfo.setLeftSeconds(data.isNull("leftSeconds")?0:data.getLong("leftSeconds"));
					cloudServiceExpiredInfo.setProductName(data.isNull("productName")?"":data.getString("productName"));
					cloudServiceExpiredInfo.setAiService(data.isNull("isAiService")?false:data.getBoolean("isAiService"));
				}
				return cloudServiceExpiredInfo;
			} catch (Exception e) {
				LogUtil.logError(tag, e.getMessage());
			}
		}
		return null;
	}

}
