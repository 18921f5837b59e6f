/*
 * Shows and changes one NVR channel's night vision mode through four radio buttons. On create it
 * reads the current NVR from the application cache and the channel from the intent, then asks the
 * device for lightVisionMode and checks the matching buttons. A click on a button, its row or its
 * label sets the buttons at once and sends the chosen mode. A success reply sets the buttons from
 * the device's answer. A failure or error puts back the states that mShownChecks saved after the
 * last successful reply.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrAccountModifier;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.util.CommonUtils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRLightModeSwitchSettingsActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.rg_night_vision_status)
	RadioGroup rg_night_vision_status;

	@BindView(R.id.rb_night_switch_auto)
	RadioButton rb_night_switch_auto;
	@BindView(R.id.rb_night_switch_fullColor)
	RadioButton rb_night_switch_fullColor;
	@BindView(R.id.rb_night_vision_off_all)
	RadioButton rb_night_vision_off_all;
	@BindView(R.id.rb_night_vision_on)
	RadioButton rb_night_vision_on;

	@BindView(R.id.rl_night_vision_off_all)
	RelativeLayout rl_night_vision_off_all;
	@BindView(R.id.rl_night_switch_auto)
	View rl_night_switch_auto;

	private int curr_night_vision_check_id;

	/**
	 * Channel index from the intent extra current_channel; it stays -1 when the extra is absent.
	 */
	private int mChannel = -1;

	private NvrAccountModifier _fosNvrMethod;

	private NVR mNvr;

	/** The buttons as the device last reported them; a refused change goes back to these. */
	private boolean[] mShownChecks = new boolean[4];

	/**
	 * Null when no NVR was cached. Every click path and setLightVisionSwitchModeConfig return
	 * early on null, which also keeps them from using mNvr or _fosNvrMethod before initControl has
	 * set them.
	 */
	private NVRIPCInfo nvripcInfo;

	@Override
	public void destroy() {
	}

	private static final String TAG = "LightModeSwitchSettingsActivity";

	@Override
	public void create() {
		setContentView(R.layout.activity_nvr_night_vision);
		ButterKnife.bind(this);
		// The contains check keeps the shared flowActivities list from holding this activity twice
		// if create runs again on the same instance.
		if (!AppGlobals.flowActivities.contains(this)) {
			AppGlobals.flowActivities.add(this);
		}
		initControl();
	}

	private void initControl() {
		((TextView) findViewById(R.id.base_navigate_title)).setText(getResources().getString(R.string.nvr_image_quality_nightvision_settings));

		mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
		if (mNvr == null) {
			return;
		}
		mChannel = getIntent().getIntExtra("current_channel", -1);
		nvripcInfo = mNvr.getNVRIPCInfo(mChannel);
		_fosNvrMethod = new FosNvrMethodImpl();

		// Hidden each time a cached NVR is found. The fetch that follows may still check
		// rb_night_vision_off_all or rb_night_switch_auto from the device's reply.
		rl_night_vision_off_all.setVisibility(View.GONE);
		rl_night_switch_auto.setVisibility(View.GONE);
		getLightVisionSwitchModeConfig();

	}

	public void getLightVisionSwitchModeConfig() {
		if (mNvr == null) {
			return;
		}
		showProgress();
		_fosNvrMethod.getIvyLightVisionSwitchModeConfig(mNvr, mChannel, new NvrCallback2() {
			@Override
			public void onSuccess(Object obj) {
				// The spinner is hidden before parsing, so a malformed reply still dismisses it; a
				// JSONException only skips the button updates.
				hideProgress("");
				try {
					JSONObject json = new JSONObject(obj.toString());
					if (!json.isNull("lightVisionMode")) {
						int night_vision_status = json.getInt("lightVisionMode");
						// Zero means every mode is off and checks only the all-off button. Any
						// other value is split into the three bits, and each bit sets its own
						// button. For example, 4 has only bit 2 set, which is the value
						// setLightVisionSwitchModeConfig sends for infrared on.
						if (night_vision_status == 0) {
							rb_night_vision_off_all.setChecked(true);
						} else {
							// bit 0: auto, bit 1: full colour, bit 2: infrared on
							int AUTO = CommonUtils.getBit(json.getInt("lightVisionMode"), 0);
							int FULL_COLOR = CommonUtils.getBit(json.getInt("lightVisionMode"), 1);
							int OPEN_INFRARED = CommonUtils.getBit(json.getInt("lightVisionMode"), 2);
							rb_night_switch_auto.setChecked(AUTO == 1 ? true : false);
							rb_night_switch_fullColor.setChecked(FULL_COLOR == 1 ? true : false);
							rb_night_vision_on.setChecked(OPEN_INFRARED == 1 ? true : false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Saved after the parse on every success, even when lightVisionMode is missing or
				// unreadable, so the saved states match what the screen shows. If this request
				// fails instead, mShownChecks keeps its initial all-false value.
				mShownChecks = currentChecks();

			}

			@Override
			public void onFailure(Object errMsg, int logicCode) {
				hideProgress("");
			}

			@Override
			public void onError(Object commonObj, int logicCode) {
				hideProgress("");
			}
		});
	}

	@Override
	@OnClick
	public void onClick(View v) {
		// Each mode has three click sources (the radio button, its row and its label), and all
		// three map to one mode value: 0 off, 1 auto, 2 full colour, 4 infrared on.
		switch (v.getId()) {
			case R.id.actbar_back:
				finish();
				overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
				break;
			case R.id.rb_night_vision_off_all:
			case R.id.rl_night_vision_off_all:
			case R.id.tv_night_vision_off_all:
				if (nvripcInfo == null) {
					return;
				}
				setLightVisionSwitchModeConfig(0);
				break;
			case R.id.rb_night_switch_auto:
			case R.id.rl_night_switch_auto:
			case R.id.tv_night_switch_auto:
				if (nvripcInfo == null) {
					return;
				}
				setLightVisionSwitchModeConfig(1);
				break;
			case R.id.rb_night_switch_fullColor:
			case R.id.rl_night_switch_fullColor:
			case R.id.tv_night_switch_fullColor:
				if (nvripcInfo == null) {
					return;
				}
				setLightVisionSwitchModeConfig(2);
				break;
			case R.id.rb_night_vision_on:
			case R.id.rl_night_vision_on:
			case R.id.tv_night_vision_on:
				if (nvripcInfo == null) {
					return;
				}
				setLightVisionSwitchModeConfig(4);
				break;
			default:
				break;
		}
	}

	public void setLightVisionSwitchModeConfig(int mode) {
		if (nvripcInfo == null) {
			return;
		}
		// The buttons are set before the request so the choice shows at once. For values 0, 1, 2
		// and 4 exactly one of the four ends up checked; any other value leaves them unchanged.
		switch (mode) {
			case 1:
				rb_night_switch_auto.setChecked(true);
				rb_night_switch_fullColor.setChecked(false);
				rb_night_vision_on.setChecked(false);
				rb_night_vision_off_all.setChecked(false);
				break;
			case 2:
				rb_night_switch_fullColor.setChecked(true);
				rb_night_switch_auto.setChecked(false);
				rb_night_vision_on.setChecked(false);
				rb_night_vision_off_all.setChecked(false);
				break;
			case 4:
				rb_night_vision_on.setChecked(true);
				rb_night_switch_auto.setChecked(false);
				rb_night_switch_fullColor.setChecked(false);
				rb_night_vision_off_all.setChecked(false);
				break;
			case 0:
				rb_night_vision_off_all.setChecked(true);
				rb_night_switch_auto.setChecked(false);
				rb_night_switch_fullColor.setChecked(false);
				rb_night_vision_on.setChecked(false);
				break;
			default:
				break;
		}

		// When reloginNvr returns true, a login failure message is shown and no request is sent.
		if (CommonUtils.reloginNvr(mNvr)) {
			popwindow.showMessage(ly_include, R.string.login_nvr_fail);
			return;
		}
		_fosNvrMethod.setIvyLightVisionSwitchMode(mNvr, mChannel, mode, new NvrCallback2() {
			@Override
			public void onSuccess(Object obj) {
				// Same decoding as in the fetch, so the device's reply, not the requested mode,
				// decides the final buttons.
				try {
					JSONObject json = new JSONObject(obj.toString());
					if (!json.isNull("lightVisionMode")) {
						int night_vision_status = json.getInt("lightVisionMode");
						if (night_vision_status == 0) {
							rb_night_vision_off_all.setChecked(true);
						} else {
							int AUTO = CommonUtils.getBit(json.getInt("lightVisionMode"), 0);
							int FULL_COLOR = CommonUtils.getBit(json.getInt("lightVisionMode"), 1);
							int OPEN_INFRARED = CommonUtils.getBit(json.getInt("lightVisionMode"), 2);
							rb_night_switch_auto.setChecked(AUTO == 1 ? true : false);
							rb_night_switch_fullColor.setChecked(FULL_COLOR == 1 ? true : false);
							rb_night_vision_on.setChecked(OPEN_INFRARED == 1 ? true : false);
						}
					}
				} catch (JSONException e) {

				}
				mShownChecks = currentChecks();

			}

			@Override
			public void onFailure(Object errMsg, int logicCode) {
				// Puts back the states from the last successful reply, undoing the change made
				// above before sending.
				restoreChecks(mShownChecks);
			}

			@Override
			public void onError(Object commonObj, int logicCode) {
				restoreChecks(mShownChecks);
			}
		});
	}

	/** The checked state of the four buttons now. */
	private boolean[] currentChecks() {
		return new boolean[] {rb_night_switch_auto.isChecked(), rb_night_switch_fullColor.isChecked(),
				rb_night_vision_on.isChecked(), rb_night_vision_off_all.isChecked()};
	}

	/**
	 * prev must hold at least four entries in the order currentChecks writes them. mShownChecks
	 * always does, being either the initial four-element array or a currentChecks result.
	 */
	private void restoreChecks(boolean[] prev) {
		rb_night_switch_auto.setChecked(prev[0]);
		rb_night_switch_fullColor.setChecked(prev[1]);
		rb_night_vision_on.setChecked(prev[2]);
		rb_night_vision_off_all.setChecked(prev[3]);
	}

}
