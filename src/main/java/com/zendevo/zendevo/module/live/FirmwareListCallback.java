/*
 * Handles the reply to the latest-firmware request sent by FirmwareVersionCallback, reading the
 * activity, NVR and IPC info back through it. A non-empty firmwareList sets HASNEWVERSION and, if
 * the activity asks for an upgrade dialog for that version and MAC address, shows the dialog and
 * stops. Otherwise, including a failed request or a JSON error, it sets LATESTVERSION and calls
 * getFirmwareVersionFromCloud for the NVR.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import api.RequestCallback;
import api.Response2;
import app.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FirmwareListCallback
		implements RequestCallback {
	FirmwareListCallback( final FirmwareVersionCallback firmwareVersionCallback) {
		this.outer = firmwareVersionCallback;
	}

	@Override
	public void onResponseFailed(Response2 object, int resultCode, String msg) {
		// A null img_reddot or a null NVR ends handling here with no fallback call.
		if (this.outer.activity.img_reddot == null || this.outer.nvr == null)
			return;
		this.outer.activity
				.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
		this.outer.activity.getFirmwareVersionFromCloud(this.outer.nvr);
	}

	@Override
	public void onResponseSucceed(Response2 actionSubject,
			Object typefulObject) {
		if (this.outer.activity.img_reddot == null || this.outer.nvr == null)
			return;
		JSONObject obj = (JSONObject) typefulObject;
		try { 
			JSONArray curObj = obj.getJSONArray("firmwareList");
			LogUtil.logInfo(
					"NVRLiveVideoActivity3", 
					"data length =" + curObj.length()
							+ "（如果小于等于0 ，则不会进入准备升级固件）。");
			if (curObj.length() > 0) {
				this.outer.activity
						.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
				FirmwareUpgradeLink link = this.outer.activity
						.analyseLinkIPC(curObj);
				int index;
				// Any index of 0 or more is passed on to showNormalUpgradeDia; -1 or lower falls
				// through to the fallback below.
				if((index = this.outer.activity.needShowUpgradeDia(
						link.version,
						this.outer.info.macAddr)) > -1) {
					this.outer.activity.showNormalUpgradeDia(
							index,
							link.description, link.version,
							this.outer.info.macAddr, false);
					return;
				}
			}
		} catch (JSONException e) {
			this.outer.activity
					.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
			this.outer.activity.getFirmwareVersionFromCloud(this.outer.nvr);
			return;
		}
		// For a non-empty list with no dialog, this LATESTVERSION call comes after the earlier
		// HASNEWVERSION call.
		this.outer.activity
				.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
		this.outer.activity.getFirmwareVersionFromCloud(this.outer.nvr);
	}

	final  FirmwareVersionCallback outer;
}
