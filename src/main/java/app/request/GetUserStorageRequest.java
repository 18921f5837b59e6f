/*
 * Reads per-device storage permission and updates the matching entries in the global camera and
 * base-station lists held by AppGlobals. Each data entry is matched by MAC address, where an
 * allowable value of 1 becomes true and any other value false. The result is 0 once the whole
 * array is processed.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetUserStorageRequest extends Response2 {

	private String tag = "GetUserStorageEntity";

	private String url = ApiUrls.getUserStorageInfoUrl();

	public GetUserStorageRequest() {
		super("GetUserStorage", 0, 0);
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		if (Response2.isSuccess(resultJson)) {
			try {
				JSONArray jsonArray = resultJson.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject data = jsonArray.getJSONObject(i);
					String macAddr = "";
					if (!data.isNull("ipcMac")) {
						macAddr = data.getString("ipcMac");
					}
					// A missing allowable counts as 0, so the matched device is marked not
					// allowed; entries with an empty MAC are skipped entirely.
					int allowable = 0;
					if (!data.isNull("allowable")) {
						allowable = data.getInt("allowable");
					}

					if (!TextUtils.isEmpty(macAddr)) {
						// Only the first camera and the first base station with this MAC are
						// updated; if parsing fails part way, the updates already made remain
						// while null is returned.
						for (Camera camera : AppGlobals.cameras) {
							if (macAddr.equals(camera.getMacAddr())) {
								camera.setAllowable(allowable == 1);
								break;
							}
						}

						for (BaseStation baseStation : AppGlobals.baseStations) {
							if (macAddr.equals(baseStation.getMacAddr())) {
								baseStation.setAllowable(allowable == 1);
								break;
							}
						}
					}
				}
				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.logError(tag, e.getMessage());
			}
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return null;
	}

	@Override
	public String getUrl() {
		return url;
	}
}
