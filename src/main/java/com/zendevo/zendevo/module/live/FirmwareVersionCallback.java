/*
 * Receives the device-info result for one NVR channel and, when the info is present, sends a
 * latest-firmware request through the shared Volley queue, with FirmwareListCallback handling the
 * reply. Otherwise, and on failure or error, it falls back to getFirmwareVersionFromCloud.
 * FirmwareListCallback reads the activity, NVR and IPC info back through this object.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrCallback2;

import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import app.request.FirmwareLatestRequest;

import api.VolleyUtil;

import app.log.LogUtil;

class FirmwareVersionCallback
		implements NvrCallback2 {
	FirmwareVersionCallback(NVRLiveVideoActivity3 ac, NVR nvr_p, NVRIPCInfo info_p) {
		this.activity = ac;
		this.nvr = nvr_p;
		this.info = info_p;
	}

	@Override
	public void onSuccess(Object object) {
		if (this.activity.img_reddot == null || this.nvr == null)
			return;
		LogUtil.logDebug(
				"NVRLiveVideoActivity3", "loadFirmwareVersion getDevInfo succ:");
		DevInfo devInfo = (DevInfo) object;
		// A null result is handled the same way as a failed lookup.
		if (devInfo == null) {
			this.activity.getFirmwareVersionFromCloud(this.nvr);
			return;
		}
		FirmwareLatestRequest fReq = new FirmwareLatestRequest(devInfo);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
				new FirmwareListCallback(this), fReq).build());
	}

	@Override
	public void onFailure(Object object, int errorCode) {
		if (this.activity.img_reddot == null || this.nvr == null)
			return;
		this.activity.getFirmwareVersionFromCloud(this.nvr);
	}

	@Override
	public void onError(Object object, int errorCode) {
		if (this.activity.img_reddot == null || this.nvr == null)
			return;
		this.activity.getFirmwareVersionFromCloud(this.nvr);
	}

	final NVRLiveVideoActivity3 activity;
	final NVR nvr;
	final NVRIPCInfo info;
}
