/*
 * Shows the current camera's SD card state and lets the user format the card. On creation the
 * camera is read from the application cache, and getDevState fills either the storage layout or
 * the no-card layout. Each loaded state is also reported through a ReportSdCardInfoRequest.
 * Formatting runs from the confirm dialog to formatSDCard, then either waits 5 s and reloads, or,
 * when the command answers -21, starts an EventPollRunnable thread that posts to
 * FormatResultHandler while queryCallbackIsNormal watches for a timeout. The activity, handler and
 * watchdog share progress_receive_time, isEventPolling and isFormatDisk; onPause stops polling and
 * onResume restarts it while isEventPolling is set.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.event.EventPollRunnable;

import app.util.CommonUtils;

import app.log.LogUtil;

import api.VolleyUtil;

import app.request.ReportSdCardInfoRequest;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.ellara.sdk.ipc.DevState;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SD存储卡
 */
public class SDCardInfoActivity extends BaseActivity {

	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.btn_navigate_refresh)
	View btn_navigate_refresh;
	@BindView(R.id.pb_sdcard_storage)
	ProgressBar pb_sdcard_storage;
	@BindView(R.id.tv_sdcard_storage_remaining)
	TextView tv_sdcard_storage_remaining;
	@BindView(R.id.ll_sdcard_setting_no_sdcard)
	View ll_sdcard_setting_no_sdcard;
	@BindView(R.id.tv_sdcard_storage_total)
	TextView tv_sdcard_storage_total;
	@BindView(R.id.tv_sdcard_storage_available)
	TextView tv_sdcard_storage_available;
	@BindView(R.id.ll_sdcard_format)
	LinearLayout ll_sdcard_format;
	@BindView(R.id.tv_sd_card_status)
	TextView tv_sd_card_status;
	@BindView(R.id.ll_sdcard_status)
	View ll_sdcard_status;
	@BindView(R.id.ll_sdcard_storage_info)
	View ll_sdcard_storage_info;
	@BindView(R.id.ll_sdcard_setting)
	View ll_sdcard_setting;

	/**
	 * Bound to the thread that constructs the activity; it runs the 5 s delayed reloads after
	 * formatting, and destroy clears all of its pending callbacks.
	 */
	private Handler mainThread = new Handler();
	/**
	 * Serves both as the watchdog's repost period (10 s) and as the message what code for a
	 * timeout, which FormatResultHandler matches in its RECEIVE_TIME_OUT case.
	 */
	private static final int RECEIVE_TIME_OUT = 10*1000;
	/**
	 * Time of the last poll start or format result; queryCallbackIsNormal fails the format once
	 * more than 180 s pass without a refresh.
	 */
	private long progress_receive_time;
	/**
	 * Result code set when leaving after a format, so the calling screen can tell that the card
	 * was formatted.
	 */
	private static final int SD_CARD_RESULT_INFO_CODE = 2;
	/**
	 * Set once a format has been accepted; both back paths check it before finishing.
	 */
	private boolean isFormatDisk = false;
	/**
	 * True while the event polling thread should run; onResume restarts the thread only when this
	 * is set.
	 */
	private boolean isEventPolling = false;
	private CameraCommands _ellaRaMethod;
	/**
	 * Static, so the delayed runnable inside the static FormatResultHandler can reach it directly;
	 * it is reloaded from the cache on each create.
	 */
	private static Camera currCam;
	/**
	 * Heartbeat intervals in ms for low-power cameras: 30 s normally, 90 s while a format command
	 * is pending.
	 */
	private int heartBeatNormal = 30*1000;
	private int heartBeatLowPower = 90*1000;

	int failNum = 0;
	private FormatResultHandler eventMsgHandler;
	/**
	 * Shared runnable: started on a new Thread when polling begins or on resume, and stopped on
	 * pause, timeout or a format result.
	 */
	private EventPollRunnable eventMessageRunnable;

    @Override
    public void create() {
        setContentView(R.layout.activity_sdcard_info_setting);
        ButterKnife.bind(this);
        initControl();
        initViewData();
    }

    /**
     * Consumes back key events with repeat count 0, so a dialog using it cannot be closed with
     * back; other keys and repeated events are passed on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;
			} else {
				return false;
			}
		}
	};

	/**
	 * Non-cancelable notice with only the confirm button; confirming clears
	 * AppGlobals.isInitialized before closing.
	 */
	private void sdCardAbnormalDialog(){
		final Dialog dialog = new Dialog(SDCardInfoActivity.this, R.style.refresh_dialog);
        dialog.setContentView(R.layout.confirm_dialog);
        dialog.show();

        TextView first_button = (TextView) dialog.findViewById(R.id.first_flag);
        TextView second_button = (TextView) dialog.findViewById(R.id.second_flag);
		TextView msg_title = (TextView)dialog.findViewById(R.id.msg_title);
		first_button.setVisibility(View.GONE);
		dialog.setOnKeyListener( keylistener );
		dialog.setCancelable(false);
        second_button.setText(R.string.confirm);
		msg_title.setText(R.string.str_sdcard_error_tip);
		second_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppGlobals.isInitialized = false;
				dialog.dismiss();
			}
		});
	}

	/**
	 * With no cached camera it returns early and leaves _ellaRaMethod, eventMsgHandler and
	 * eventMessageRunnable null; the null checks in getSDCardInfo, destroy, onPause and onResume
	 * rely on that.
	 */
	private void initViewData() {
		currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		if (null == currCam){
			LogUtil.logError("","camera is null.");
			return;
		}
		_ellaRaMethod = new EllaRaMethodImpl();
		getSDCardInfo(false);
		// Special device types show only the used-percentage text; all others show the total and
		// available block.
		if (CommonUtils.isSpecialDeviceType(currCam)){
			ll_sdcard_storage_info.setVisibility(View.GONE);
			tv_sdcard_storage_remaining.setVisibility(View.VISIBLE);
		}else {
			tv_sdcard_storage_remaining.setVisibility(View.GONE);
			ll_sdcard_storage_info.setVisibility(View.VISIBLE);
		}
		//sdcard 格式化功能
		if (CommonUtils.isSdCardFormatEnabled(currCam.getProductAllInfo())
				|| ECameraPlatform.Amba == CommonUtils.getCameraPlatform(currCam.getProductAllInfo())
				|| CommonUtils.isCloudUid(currCam.getIpcUid())){
			// The format entry appears when any one of the three checks holds.
			ll_sdcard_format.setVisibility(View.VISIBLE);
		}else {
			ll_sdcard_format.setVisibility(View.GONE);
		}

		// Created only after a camera was found, so formatSDCard, which returns on a null camera,
		// finds them set.
		eventMsgHandler = new FormatResultHandler(this);
		eventMessageRunnable = new EventPollRunnable();
	}

	/**
	 * Fetches the device state asynchronously; isFormat only adds a success toast and is set by
	 * the reloads after a format. onResult fills the view, while onComplete and onProgress both
	 * fall back to the no-card layout.
	 */
	private void getSDCardInfo(final boolean isFormat) {
		if (null == currCam) {
			return;
		}
		showProgress();
		_ellaRaMethod.getDevState(currCam, new CommandCallback() {
			@Override
			public void onResult(Object paramObj) {
				hideProgress("");
				DevState state = (DevState) paramObj;
				loadSDCardInfoView(state);
				if (isFormat) {
					ToastHelper.showToast(R.string.str_sdcard_format_success);
				}
			}

			@Override
			public void onComplete() {
				hideProgress("");
				// The binding's unbind nulls the bound views, so a callback arriving after
				// teardown exits here.
				if (null == ll_sdcard_setting) {
					return;
				}
				ll_sdcard_setting.setVisibility(View.GONE);
				ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
			}

			@Override
			public void onProgress(Object paramObj1, int paramInt) {
				hideProgress("");
				if (null == ll_sdcard_setting) {
					return;
				}
				ll_sdcard_setting.setVisibility(View.GONE);
				ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
			}

		});
	}
	
	/**
	 * When sdState is 0 the no-card layout is shown and a report with zeros is sent; otherwise the
	 * storage layout is filled and the free and used sizes are reported.
	 */
	private void loadSDCardInfoView(DevState state) {
		if (null == state) {
			return;
		}
		if (state.sdState == 0) {
			ll_sdcard_setting.setVisibility(View.GONE);
			ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
			if (currCam != null) {
				ReportSdCardInfoRequest request = new ReportSdCardInfoRequest(
                        currCam.getMacAddr(), 0, 0, 0);
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
			}
			return;
		}

		ll_sdcard_setting.setVisibility(View.VISIBLE);
		ll_sdcard_setting_no_sdcard.setVisibility(View.GONE);
		if (null !=currCam) {
			LogUtil.logDebug("", "loadSDCardInfoView CommonUtils.isSupportSDAvailable="
							+ CommonUtils.isSdCardAvailable(currCam));
			ll_sdcard_status.setVisibility(CommonUtils.isSdCardAvailable(currCam) ? View.VISIBLE : View.GONE);
		}
		// The abnormal dialog and the abnormal label use the same test: status 0 on a camera for
		// which isSdCardAvailable holds.
		if (state.status == 0 && CommonUtils.isSdCardAvailable(currCam)) {
			sdCardAbnormalDialog();
		}
		tv_sd_card_status.setText(state.status == 0 && CommonUtils.isSdCardAvailable(currCam) ? R.string.abnormal : R.string.normal);
		// Missing sizes leave the status shown but skip the numbers and the report; a total of 0
		// also stops below, which keeps the percentage from dividing by zero.
		if (TextUtils.isEmpty(state.sdFreeSpace) || TextUtils.isEmpty(state.sdTotalSpace)) {
			return;
		}
		long sd_free = Long.parseLong(state.sdFreeSpace);
		long sd_total = Long.parseLong(state.sdTotalSpace);

        if (0 == sd_total){
            return;
        }

		String available = "";
		// Free space below 1024³ is shown in units of 1024² with an M suffix, otherwise in units
		// of 1024³ with G; for example 536870912 gives 512.0M and 3221225472 gives 3.0G.
		if (sd_free < 1024 * 1024 * 1024) {
			available = String.format(Locale.US, "%.1f",
                    ((float) (sd_free / (1024.0 * 1024.0))) );
			available = getString(R.string.str_sdcard_free_space) + available + "M";
		} else{
			available = String.format(Locale.US, "%.1f",
                    ((float) (sd_free / (1024.0 * 1024.0 * 1024.0)))) ;
			available = getString(R.string.str_sdcard_free_space) + available + "G";
		}

		String total = String.format(Locale.US, "%.1f",
                ((float) (sd_total / (1024.0 * 1024.0 * 1024.0)))) ;
		total = getString(R.string.str_sdcard_space) + total + "G";
		// Example: free 3 and total 10 give floor(30.0) = 30, so the bar shows 70 and the text
		// below shows 100 - 70 = 30%.
		int progress = (int)(Math.floor((double)sd_free/(double)sd_total*100));
		progress = 100 - progress;
		pb_sdcard_storage.setProgress(progress);
		tv_sdcard_storage_total.setText(total);
		tv_sdcard_storage_available.setText(available);
		available = getString(R.string.str_sdcard_used) + (100 - progress) + "%";
		tv_sdcard_storage_remaining.setText(available);

		if (currCam != null) {
			// Free and used are clamped at 0, so a free value above the total reports used as 0.
			ReportSdCardInfoRequest request = new ReportSdCardInfoRequest(
                    currCam.getMacAddr(), 1, sd_free > 0 ? sd_free : 0, (sd_total - sd_free) > 0 ? (sd_total - sd_free) : 0);
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
		}
	}

	/**
	 * Shows the progress spinner, which stays up until a reload, a failure callback, a failed
	 * result or the watchdog hides it.
	 */
	private void formatSDCard() {
		if (null == currCam) {
			return;
		}
		LogUtil.logDebug("", "formatSDCard currCam.checkHandle()=" + currCam.checkHandle());
		showProgress();
		// Low-power cameras get setSleepTimer(1) before formatting; its result is ignored.
		if (CommonUtils.isLowPowerCamera(currCam)) {
			_ellaRaMethod.setSleepTimer(currCam, 1, new CommandCallback() {
				@Override
				public void onResult(Object paramObj) {
				}
				@Override
				public void onComplete() {
				}
				@Override
				public void onProgress(Object paramObj1, int paramInt) {
				}
			});
		}
		// The 90 s heartbeat is meant to last only while the command is pending; onResult and
		// onProgress put back 30 s.
		setHeartBeatMaxInterval(heartBeatLowPower);
		_ellaRaMethod.formatSDCard(currCam.getHandlerNO(), new CommandCallback() {
			
			@Override
			public void onResult(Object paramObj) {
				// Any result other than -21 is taken as done: after 5 s the cached device state is
				// cleared and the card info is fetched again. With -21 the outcome arrives later
				// through event polling, guarded by the watchdog.
				if (-21 != (Integer)paramObj){
					isFormatDisk = true;
					mainThread.postDelayed(new Runnable() {
						@Override
						public void run() {
							currCam.setDeviceState(null);
							getSDCardInfo(true);
						}
					},5 * 1000);
				}else{
					eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
					eventMessageRunnable.setHandler(eventMsgHandler);
					new Thread(eventMessageRunnable).start();
					isEventPolling = true;
					eventMsgHandler.post(queryCallbackIsNormal);
					// Starts the watchdog's 180 s window from now.
					progress_receive_time = System.currentTimeMillis();
				}
				setHeartBeatMaxInterval(heartBeatNormal);
			}
			
			@Override
			public void onComplete() {
				ToastHelper.showToast(R.string.str_sdcard_format_fail);
				hideProgress("");
			}
			
			@Override
			public void onProgress(Object paramObj1, int progress) {
				setHeartBeatMaxInterval(heartBeatNormal);
				ToastHelper.showToast(R.string.str_sdcard_format_fail);
				hideProgress("");
			}
		});
	}

    @Override
	public void onBackPressedCompat() {
		if (isFormatDisk) {
			setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
			overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
		}
		super.onBackPressedCompat();
	}

	public void initControl() {
		navigate_title.setText(R.string.str_sdcard_info_setting);
		btn_navigate_right.setVisibility(View.GONE);
		btn_navigate_refresh.setVisibility(View.VISIBLE);
		// Bar colors follow the app settings: the progress tint comes from variableColorNor, and
		// the track color from the theme style.
		pb_sdcard_storage.setProgressTintList(
				ColorStateList.valueOf
						(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
		pb_sdcard_storage.setProgressBackgroundTintList(
				ColorStateList.valueOf(getResources().getColor
						(AppGlobals.appSetting.themeStyle == 0
								? R.color.login_code_bg_white
								: R.color.material_bg_color)));
	}

	/**
	 * Reached through the generated binding, which wraps each listener in a
	 * DebouncedClickListener.
	 */
	@OnClick({R.id.navigate_back,
			R.id.btn_navigate_refresh,
			  R.id.ll_sdcard_format})
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.navigate_back:
                if (isFormatDisk) {
                    setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
                    overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
                }
                finish();
                break;
            case R.id.btn_navigate_refresh:
                if (null == currCam) {
                    return;
                }
                // Clears the cached device state before fetching, as the post-format reload also
                // does.
                currCam.setDeviceState(null);
                getSDCardInfo(false);
                break;
            case R.id.ll_sdcard_format:
                if (null == currCam) {
                    return;
                }
                formatSDCardConfirmDialog();
                break;
		}
	}
	
	/**
	 * Watchdog: reposts itself every 10 s, and once more than 3*10000*6 = 180000 ms have passed
	 * since progress_receive_time it sends the timeout message and stops reposting.
	 */
	private Runnable queryCallbackIsNormal = new Runnable() {
		@Override
		public void run() {
			if (System.currentTimeMillis() - progress_receive_time > 3*RECEIVE_TIME_OUT*6) {
				eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
			} else {
				eventMsgHandler.postDelayed(queryCallbackIsNormal, RECEIVE_TIME_OUT);
				return;
			}
		}
	};

	/**
	 * Static, with a WeakReference, so the handler itself holds the activity only weakly; messages
	 * with what 42063 carry a JSON string for handleFormatResult, and RECEIVE_TIME_OUT ends
	 * polling as a failure.
	 */
	private static class FormatResultHandler extends Handler {
		WeakReference activityRef;
		FormatResultHandler(SDCardInfoActivity activity) {
			activityRef = new WeakReference(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 42063:
				handleFormatResult((String) msg.obj,(SDCardInfoActivity)activityRef.get());
				break;
			// Hides progress and stops polling; the watchdog already stopped reposting when it
			// sent this message.
			case RECEIVE_TIME_OUT:
				SDCardInfoActivity timeoutActivity = (SDCardInfoActivity) activityRef.get();
				if (null != timeoutActivity) {
					timeoutActivity.hideProgress("");
					timeoutActivity.isEventPolling = false;
					timeoutActivity.eventMessageRunnable.stop();
				}
				ToastHelper.showToast(R.string.str_sdcard_format_fail);
				break;
			default:
				break;
			}
		};

		/**
		 * Each result refreshes progress_receive_time, which resets the watchdog window. A missing
		 * formatResult counts as -1 and takes the failure path; text that is not JSON is only
		 * logged, so polling goes on until the next message or the timeout.
		 */
		private void handleFormatResult(String str,SDCardInfoActivity activity) {
			if (TextUtils.isEmpty(str) || null == activity) {
				return;
			}
			final SDCardInfoActivity finalActivity = activity;
			finalActivity.progress_receive_time = System.currentTimeMillis();
			JSONObject js;
			try {
				js = new JSONObject(str);
				int formatResult;
				if (!js.isNull("formatResult")) {
					formatResult = js.getInt("formatResult");
				} else {
					formatResult = -1;
				}
				// On success, polling and the watchdog keep running during the 5 s wait and are
				// stopped only when the reload starts.
				if (formatResult == 0) {// format success
					finalActivity.isFormatDisk = true;
					finalActivity.mainThread.postDelayed(new Runnable() {
						@Override
						public void run() {
							//formatResult 为0，sdcard  后台重新获取
							currCam.setDeviceState(null);
							finalActivity.getSDCardInfo(true);
							finalActivity.isEventPolling = false;
							finalActivity.eventMessageRunnable.stop();
							finalActivity.eventMsgHandler.removeCallbacks(finalActivity.queryCallbackIsNormal);
						}
					}, 5 * 1000);
				}else {
					finalActivity.hideProgress("");
					finalActivity.isEventPolling = false;
					finalActivity.eventMessageRunnable.stop();
					finalActivity.eventMsgHandler.removeCallbacks(finalActivity.queryCallbackIsNormal);
					ToastHelper.showToast(R.string.str_sdcard_format_fail);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks before formatting; only the format button calls formatSDCard, while cancel just closes
	 * the dialog.
	 */
	private void formatSDCardConfirmDialog() {
		final Dialog dialog = new Dialog(SDCardInfoActivity.this, R.style.refresh_dialog);
		dialog.setContentView(R.layout.confirm_dialog);
		dialog.show();

		TextView first_button = dialog.findViewById(R.id.first_flag);
		TextView second_button = dialog.findViewById(R.id.second_flag);
		TextView msg_title = dialog.findViewById(R.id.msg_title);
		TextView msg_tip = dialog.findViewById(R.id.msg_sub_title);
		second_button.setText(R.string.str_sd_card_format);
		first_button.setText(R.string.str_cancel);
		msg_title.setText(R.string.str_sdcard_mounted);
		msg_tip.setText(R.string.str_sdcard_mounted_tips);
		msg_tip.setVisibility(View.VISIBLE);
		second_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				formatSDCard();
			}
		});
		first_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void destroy() {
		if (null != eventMsgHandler) {
			eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
		}
		mainThread.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the polling that onPause stopped, reattaching the handler to the same runnable.
		if (isEventPolling && null != eventMessageRunnable) {
			eventMessageRunnable.setHandler(eventMsgHandler);
			new Thread(eventMessageRunnable).start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (null != eventMessageRunnable) {
			eventMessageRunnable.stop();
		}
	}

	/**
	 * Only low-power cameras get the heartbeat (ms) through setHeartBeatMaxInterval; the callbacks ignore
	 * the outcome.
	 */
	private void setHeartBeatMaxInterval(int heartBeat) {
		if (CommonUtils.isLowPowerCamera(currCam)) {
			//低功耗设备设置心跳间隔
			_ellaRaMethod.setHeartBeatMaxInterval(currCam, heartBeat, new CommandCallback() {
				@Override
				public void onResult(Object o) {
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onProgress(Object o, int i) {
				}
			});
		}
	}
}
