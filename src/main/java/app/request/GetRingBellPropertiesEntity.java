/*
 * Fetches an IoT doorbell's device properties and writes them onto the Ringbell passed to the
 * constructor, returning that same object on success. Each property is copied only when present
 * and non-null, so missing ones leave the Ringbell's earlier values in place. The nested groups
 * (version, night-light schedule, ring setting, account) are read as objects. If a group is not an
 * object, the read throws and the catch returns null, but properties set before that stay on the
 * Ringbell. Null is also returned for a non-success response or missing "data".
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import com.zendevo.zendevo.entity.Ringbell;

import java.util.Map;

import app.log.LogUtil;

import org.json.JSONObject;

public class GetRingBellPropertiesEntity extends Response2 {
	private String tag = "getRingBellPropertiesEntity";
	private String url;
	/**
	 * Changed in place by parseResponse; anyone holding this reference sees the updates, even when
	 * parsing later fails.
	 */
	private Ringbell ringbell;

	public GetRingBellPropertiesEntity(Ringbell ringbell) {
		super("getRingBellPropertiesEntity", 0, 0);
		// The ringbell argument must be non-null, because its ivid is read to build the URL.
		this.url = ApiUrls.devPropertiesUrl(ringbell.getIvid());
		this.ringbell = ringbell;
	}

	@Override
	public String getMethod() {
		return "iot_app.get_dev_properties";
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
		// The response carries the device account password, so its content is not logged
		LogUtil.logDebug(tag, "result received");
		if (Response2.isSuccess(result) == true) {
			try {
				if (!result.isNull("data")) {
					JSONObject data = result.getJSONObject("data");
					JSONObject objItem = null;
					// The assignment inside the condition reuses objItem for each nested group in
					// turn.
					if ((!data.isNull("version"))
							&& ((objItem = data.getJSONObject("version")) != null)) {

						if (!objItem.isNull("appVersion")) {
							ringbell.setVersion_appVersion(objItem
									.getString("appVersion"));
						}

						if (!objItem.isNull("sysVersion")) {
							ringbell.setVersion_sysVersion(objItem
									.getString("sysVersion"));
						}
					}

					if (!data.isNull("resetStatus")) {
						// Only 1 counts as true; any other integer sets the flag to false.
						ringbell.setResetStatus(data.getInt("resetStatus") == 1 ? true
								: false);
					}

					if (!data.isNull("deviceName")) {
						ringbell.setDeviceName(data.getString("deviceName"));
					}

					if (!data.isNull("resetStatus")) {
						ringbell.setResetStatus(data.getInt("resetStatus") == 1 ? true
								: false);
					}

					if (!data.isNull("online")) {
						// The same rule applies here: online is true only for 1.
						ringbell.setIOTonline(data.getInt("online") == 1 ? true
								: false);
					}

					if (!data.isNull("nightlight_switch")) {
						ringbell.setNightlight_switch(data
								.getInt("nightlight_switch"));
					}
					
					if ((!data.isNull("nightlight_schedule"))
							&& ((objItem = data.getJSONObject("nightlight_schedule")) != null)) {

						if (!objItem.isNull("enable")) {
							ringbell.setNightlight_schedule_enable(objItem
									.getInt("enable"));
						}

						if (!objItem.isNull("startHour")) {
							ringbell.setNightlight_schedule_startHour(objItem
									.getInt("startHour"));
						}
						
						if (!objItem.isNull("startMin")) {
							ringbell.setNightlight_schedule_startMin(objItem
									.getInt("startMin"));
						}
						
						if (!objItem.isNull("endHour")) {
							ringbell.setNightlight_schedule_endHour(objItem
									.getInt("endHour"));
						}
						
						if (!objItem.isNull("endMin")) {
							ringbell.setNightlight_schedule_endMin(objItem
									.getInt("endMin"));
						}
					}

					if (!data.isNull("promptlight_enable")) {
						ringbell.setPromptlight_enable(data
								.getInt("promptlight_enable"));
					}
					
					if (!data.isNull("wifi_signal")) {
						int signal  = data.getInt("wifi_signal");
						// Maps the 0–100 signal to four levels, 0–3, in quarter steps with
						// inclusive upper bounds. For example, 25 gives 0, 26 gives 1, 75 gives 2
						// and 76 gives 3. A value below 0 or above 100 leaves the previous wifi
						// status unchanged.
						if (0 <= signal && signal <= 25) {
							ringbell.setWifiStatus(0);
						}else if (25 < signal && signal <= 50) {
							ringbell.setWifiStatus(1);
						}else if (50 < signal && signal <= 75) {
							ringbell.setWifiStatus(2);
						}else if (75 < signal && signal <= 100) {
							ringbell.setWifiStatus(3);
						}
					}
					
					if ((!data.isNull("ring_setting"))
							&& ((objItem = data.getJSONObject("ring_setting")) != null)) {

						if (!objItem.isNull("volume")) {
							ringbell.setRing_setting_volume(objItem
									.getInt("volume"));
						}

						if (!objItem.isNull("time")) {
							ringbell.setRing_setting_time(objItem
									.getInt("time"));
						}
					}
					
					if ((!data.isNull("account"))
							&& ((objItem = data.getJSONObject("account")) != null)) {

						if (!objItem.isNull("user")) {
						ringbell.setUserName(objItem.getString("user"));
						}

						// The device account password is stored on the Ringbell exactly as
						// received.
						if (!objItem.isNull("password")) {
							ringbell.setPassword(objItem.getString("password"));
						}
					}
					
					// Returns the instance passed to the constructor, not a new object.
					return ringbell;
				}

			} catch (Exception e) {
				LogUtil.logError(tag, e.getMessage());
			}
		}

		return null;
	}

}
