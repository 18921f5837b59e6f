/*
 * Queries the cloud-storage grants for one device by its MAC address and writes the outcome onto
 * that Device. parseResponse first resets the open-cloud flag to -1 and stores the server time,
 * then reads only the last entry of the data array. A grantStatus different from
 * Constant.typeOneValue sets the flag to 0 and stores the plan type and end time. An empty array,
 * a matching status or a failed reply sets it to 1, and only a successful reply returns 0.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetCloudServerOpenRequest extends Response2 {

	private String tag = "GetCloudServerOpen";

	private Device device;

	private String url;

	public GetCloudServerOpenRequest(Device device) {
		super("GetCloudServerOpen", 0, 0);
		this.device = device;
		this.url = ApiUrls.buildStoreGroupQueryUrl(device.getMacAddr(), true);
	}

	/**
	 * Keeps the text after the last hyphen and removes DAYS, so "PLAN-30DAYS" gives "30"; with no
	 * hyphen, lastIndexOf returns -1 and the whole string is kept before DAYS is removed.
	 */
	private String parseCvrType( String permissionCode ) {
		permissionCode = permissionCode.substring(permissionCode.lastIndexOf("-") + 1, permissionCode.length());
		permissionCode = permissionCode.replace("DAYS", "");
		return permissionCode;
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		try {
			// The flag is reset first so that an exception thrown before any branch sets 0 or 1
			// leaves the device at -1.
			device.set_open_cloud(-1);
			long sysDate = 0;
			// sysDate defaults to 0 when absent and is stored even when the reply is not a
			// success.
			if (!resultJson.isNull("sysDate")) {
				sysDate = resultJson.getLong("sysDate");
			}
			device.setCvrSysTime(sysDate);
			if (Response2.isSuccess(resultJson)) {
				JSONArray array = resultJson.getJSONArray("data");
				if (array != null && array.length() > 0) {
					// Only the last element of the array is examined; earlier grants are ignored.
					JSONObject obj = new JSONObject(array.get(array.length() - 1).toString());
					// A missing grantStatus defaults to "1" before it is compared with
					// Constant.typeOneValue.
					String grantStatus = "1";
					if (!obj.isNull("grantStatus")) {
						grantStatus = obj.getString("grantStatus");
					}
					if (!Constant.typeOneValue.equals(grantStatus)) {
						device.set_open_cloud(0);
						LogUtil.logDebug(tag, device.getDeviceName() + "购买了云存储");
						String permissionCode = "";
						if (!obj.isNull("permissionCode")) {
							permissionCode = obj.getString("permissionCode");
						}
						String endTime = "";
						if (!obj.isNull("endTime")) {
							// endTime is read as a number and turned into text by concatenation;
							// it stays empty when absent, and both it and the plan type are stored
							// even when empty.
							endTime = endTime + obj.getLong("endTime");
						}
						if (!TextUtils.isEmpty(permissionCode)) {
							permissionCode = parseCvrType(permissionCode);
						}
						if (!TextUtils.isEmpty(endTime)) {
							LogUtil.logDebug(tag, "endtime--> " + endTime);
						}
						device.setCvrType(permissionCode);
						device.setCvrEndTime(endTime);
					} else {
						device.set_open_cloud(1);
					}
				} else {
					device.set_open_cloud(1);
					LogUtil.logDebug(tag, device.getDeviceName() + "没有购买云存储");
				}
				return 0;
			} else {
				device.set_open_cloud(1);
			}
		} catch (Exception e) {
			LogUtil.logError(tag, e.getMessage());
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "permission.query_group";
	}

	@Override
	public String getUrl() {
		return url;
	}
}
