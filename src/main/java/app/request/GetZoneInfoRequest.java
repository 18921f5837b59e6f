/*
 * Asks which zone an account belongs to and caches the raw data object under a key chosen by that
 * zone. The parsed zone code is kept in a field, so getZone reflects the last parsed reply.
 * parseResponse returns 0 for an existing account with status 1 and a zone, a string resource id
 * for the two known failures, or null otherwise.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EFosCloudZone;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class GetZoneInfoRequest extends Response2 {

	private String tag = "ZoneInfoRunnable";

	/**
	 * Starts empty, so getZone returns null until parseResponse has read a non-empty zone.
	 */
	private String zoneCode = "";

	private HttpQueryBuilder request;

	public GetZoneInfoRequest(String userAcct, boolean is_thirdparty_account) {
		super("GetZoneInfo", 0, 0);
		request = ApiUrls.getUserZoneInfoUrl(userAcct, is_thirdparty_account);
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		if (Response2.isSuccess(resultJson)) {
			try {
				JSONObject data = resultJson.getJSONObject("data");
				// getBoolean throws when exists is absent, which leads to the catch and a null
				// result.
				boolean exists = data.getBoolean("exists");

				if (exists) {
					int status = data.getInt("status");
					zoneCode = "";
					if (!data.isNull("zone")) {
						zoneCode = data.getString("zone");
					}
					// The cache key depends on getZone, so zoneCode must be assigned first; any
					// zone other than CN, including null from an empty code, is cached under
					// com_account.
					if (getZone() == EFosCloudZone.CN) {
						ZendevoApplication.getInstance().putCache("cn_account", data);
					} else {
						ZendevoApplication.getInstance().putCache("com_account", data);
					}
					// For example, status 0 or an absent zone returns the update-failed message
					// id, even though the data has already been cached above.
					if (status == 1 && !TextUtils.isEmpty(zoneCode)) {
						return 0;
					} else {
						ZendevoApplication.getInstance().getCache("cn_account");
						ZendevoApplication.getInstance().getCache("com_account");
						return R.string.ipc_settings_update_info_failed;
					}
				} else {
					ZendevoApplication.getInstance().getCache("cn_account");
					ZendevoApplication.getInstance().getCache("com_account");
					return R.string.account_does_not_exist;
				}
			} catch (Exception e) {
				ZendevoApplication.getInstance().getCache("cn_account");
				ZendevoApplication.getInstance().getCache("com_account");
				LogUtil.logError(tag, e.getMessage());
			}
		}
		ZendevoApplication.getInstance().getCache("cn_account");
		ZendevoApplication.getInstance().getCache("com_account");
		return null;
	}

	@Override
	public String getMethodName() {
		return null;
	}

	@Override
	public String getUrl() {
		return request.url;
	}

	public EFosCloudZone getZone() {
		// The empty check means getZoneOf is reached only with a non-empty code.
		return TextUtils.isEmpty(zoneCode) ? null : EFosCloudZone.getZoneOf(zoneCode);
	}
}
