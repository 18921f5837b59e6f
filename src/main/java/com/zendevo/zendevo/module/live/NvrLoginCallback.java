/*
 * Decides what the live-video screen does after an NVR login attempt, acting only while isAlive is
 * set and mIsBack is clear. On success, a checkHandle result of 11 sends an owned NVR to account
 * modification or fails each shown frame of a shared one; any other result restarts the shown
 * frames, then requests device info and the IPC list. On error, the result code, the UID pattern
 * and whether the password equals the UID-generated one choose among failing the frames, a
 * password retry, account confirmation or AdminPasswordResetCallback.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrCallback2;
import app.sdk.NvrAccountModifier;

import app.util.ActivityUtils;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.IxteVexSdkJni;

import app.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class NvrLoginCallback
		implements NvrCallback2 {
	// Callback invoked when NVR login succeeds
	@Override
	public void onSuccess(Object obj) {
		// checkHandle runs before the liveness test, so it is called even when its result is then
		// ignored.
		int i = IxteVexSdkJni.checkHandle(nvr.getSDKHandler());
		// Acts only while isAlive is set and mIsBack is not; otherwise the result is ignored.
		if (activity.isAlive && !activity.mIsBack)
			if (i == 11) {
				// The NVR is cached under global_current_nvr before ModifyNVRAccountActivity
				// starts; a shared device gets a failure message on its frames instead.
				if (ESharedType.SHARED != activity.mNvr.getShareType()) {
					ZendevoApplication.getInstance().putCache(
							"global_current_nvr", activity.mNvr);
					ActivityUtils.startActivity(activity,
							ModifyNVRAccountActivity.class, false);
				} else {
					ArrayList<Integer> localArrayList;
					int j;
					localArrayList = activity.mNvrViewPager.getShowedFrames();
					j = 0;
					// Frame indices at or beyond getChildCount are skipped, so getPage is only
					// asked for existing children.
					while (j < localArrayList.size()) {
						if (localArrayList.get(j) < activity.mNvrViewPager.getChildCount())
							activity.mNvrViewPager.getPage(localArrayList.get(j))
									.onOpenVideoFaild(2131951654);
						j++;
					}
				}
			} else {
				// Each valid frame stops preserving its EGL context, clears its back flag and
				// restarts video; valid frames 0 and 2 log "onResume,frames:0,2,".
				ArrayList<Integer> localArrayList = activity.mNvrViewPager.getShowedFrames();
				StringBuffer stringbuffer;
				stringbuffer = new StringBuffer();
				stringbuffer.append("onResume,frames:");
				int j = 0;
				while (j < localArrayList.size()) {
					if (localArrayList.get(j) < activity.mNvrViewPager.getChildCount()) {
						activity.mNvrViewPager.getPage(localArrayList.get(j))
								.setPreserveEGLContextOnPause(false);
						activity.mNvrViewPager.getPage(
								localArrayList.get(j)).setmIsBack(
								false);
						activity.mNvrViewPager.getPage(
								localArrayList.get(j)).restartLiveVideo();
						stringbuffer.append(localArrayList.get(j)
								+ ",");
					}
					j++;
				}
				// 是B8K设备，需要启动计时器
				if (activity.isBaseStationB8KDevice)
					activity.showCountDownView();

				// 输出日志
				LogUtil.logError("yeyewu", stringbuffer.toString());

				activity.getDevInfo(nvr);

				activity.getIPCListInfo(nvr);
			}
	}

	@Override
	public void onFailure(Object obj, int arg1) {

	}

	// call back when login fails
	@Override
	public void onError(Object obj, int resultCode) {
		LogUtil.logError("",
				"loginNVR onNVRLoginFail: " + resultCode +
						" isAlive: " + activity.isAlive +
						" mIsBack: " + activity.mIsBack);
		if (activity.isAlive && !activity.mIsBack)
			if (resultCode != 3) {
				// Any code other than 3 releases the connection and fails every valid frame; only
				// code 3 reaches the UID checks below.
				accountModifier.releaseConnection2(nvr);
				ArrayList<Integer> localArrayList =
						activity.mNvrViewPager.getShowedFrames();

				for (int i = 0; i < localArrayList.size(); i++) {
					// 判断当前窗口是否是显示视频的窗口
					if (localArrayList.get(i) < activity.mNvrViewPager.getChildCount()) {
						activity.mNvrViewPager.getPage(localArrayList.get(i)).onOpenVideoFaild(2131954037);
					}
				}
			} else if (!TextUtils.isEmpty(nvr.getUid())
					&& nvr.getUid().matches(
							"^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
				accountModifier.releaseDevice(nvr, null);
				if (!nvr.getPassword().equals(
						IvyCryptoJni.generatePassword(nvr.getUid()))) {
					nvr.setPassword(IvyCryptoJni.generatePassword(nvr.getUid()));
					accountModifier.releaseDevice(nvr, new LoginRetryCallback(this));
				}
			} else if (TextUtils.isEmpty(nvr.getUid())
					|| !nvr.getUid().matches(
							"^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
					|| nvr.getPassword().equals(
							IvyCryptoJni.generatePassword(nvr.getUid()))) {

				// Reached for an empty UID, a UID failing the second pattern, or a password
				// already equal to the generated one; without mNvr nothing more happens here.
				if (activity.mNvr != null) {
					accountModifier.releaseDevice(nvr, null);
					ArrayList<Integer> localArrayList =
							activity.mNvrViewPager.getShowedFrames();

					for (int i = 0; i < localArrayList.size(); i++) {
						if (localArrayList.get(i) < activity.mNvrViewPager.getChildCount()) {
							activity.mNvrViewPager.getPage(localArrayList.get(i)).onOpenVideoFaild(2131954142);
						}
					}

					if (ESharedType.SHARED != activity.mNvr.getShareType()) {
						ZendevoApplication.getInstance().putCache(
								"global_current_nvr", activity.mNvr);
						Map localHashMap = new HashMap<>();
						localHashMap.put("live_device_type",
								EDeviceType.NVR.getValue());
						ActivityUtils.startActivityWithExtras(activity,
								LiveAccountConfirmActivity.class, false,
								localHashMap);
					}

				}
			} else {
				// Left for a 23rd UID character of 8, 9, A, B, G or H whose password differs from
				// the generated one.
				accountModifier.releaseDevice(nvr,
						new AdminPasswordResetCallback(this));
				return;
			}
	}

	NvrLoginCallback(NVRLiveVideoActivity3 activity, NVR nvr,
			NvrAccountModifier accountModifier) {
		this.activity = activity;
		this.nvr = nvr;
		this.accountModifier = accountModifier;
	}

	final NVRLiveVideoActivity3 activity;
	final NVR nvr;
	final NvrAccountModifier accountModifier;
}
