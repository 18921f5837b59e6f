/*
 * Lets the user change the base station's username and password. valInput checks the fields, then
 * changePassword sends them to the station through BaseStationApi. On success, the cached
 * BaseStation takes the new credentials and logs in again, and the change goes to the cloud with
 * UpdateUserPwdForStationRequest before the screen finishes. isRun is set in onResume and
 * saveNewPwd and cleared in onStop, and the cloud callbacks touch the UI only while it is true.
 * Back and the left button close every flow screen through CommonUtils.finishAllActivities2.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.BaseStationApi;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.login.LoginActivity;

import app.request.UpdateUserPwdForStationRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ModifyStationAccountActivity extends BaseActivity implements View.OnClickListener {
	@BindView
	View btn_navigate_right;
	@BindView
	TextView navigate_title;
	@BindView
	CommonEditText et_username;
	@BindView
	CommonEditText et_password1;
	@BindView
	CommonEditText et_password2;
	private BaseStation mBaseStation;
	/**
	 * Gates the cloud response handlers; it is false after onStop, so a late response neither
	 * hides progress nor finishes the screen.
	 */
	private boolean isRun = false;
	public static Camera play_camera;
	private BaseStationApi _fosIFosNVRMethod;

	private void initControl() {
		ButterKnife.bind(this);
		_fosIFosNVRMethod = new NvrMethodImpl();
		navigate_title.setText(R.string.s_modify_password);
		et_username.setHint(getString(R.string.s_account_admin));
		btn_navigate_right.setVisibility(View.GONE);
		// Works on the station held in AppGlobals.currentBaseStation; a null value makes the
		// confirm button do nothing.
		mBaseStation = AppGlobals.currentBaseStation;
	}

	/**
	 * 保存新密码到设备端
	 */
	private void saveNewPwd() {
		// Nothing is sent unless every input check passes; the trimmed values are the ones sent
		// and stored.
		if (valInput()) {
			isRun = true;
			showProgress();
			final String username = et_username.getText().trim();
			final String password = et_password1.getText().trim();
			_fosIFosNVRMethod.changePassword(mBaseStation, username, password, new NvrCallback() {
				@Override
				public void onSuccess(Object callBackId) {
					// If the station field is null when the reply arrives, nothing is updated and
					// no cloud request is sent.
					if (mBaseStation == null) {
						return;
					}
					// The station's cached session is released and its credentials replaced before
					// it logs in again with the new values; the login result is not awaited, since
					// the callback is null.
					mBaseStation.release();
					mBaseStation.setUser(username);
					mBaseStation.setPwd(password);
					_fosIFosNVRMethod.login(mBaseStation, null);
					UpdateUserPwdForStationRequest request = new UpdateUserPwdForStationRequest(mBaseStation);
					//二次请求云端
					VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
						@Override
						public void onResponseSucceed(Response2 rspp, Object rspObj) {
							if (isRun) {
								// Waits one second before hiding progress and finishing.
								SystemClock.sleep(1000);
								hideProgress(0);
								finish();
							}
						}

						@Override
						public void onResponseFailed(Response2 rsp, int recode, String msg) {
							if (isRun) {
								// Cloud error codes map to messages: 66 to time_out_tip, 1244 to
								// invalid_param_tip, and 30041 to s_beTokenExpired, which also
								// clears the account and opens LoginActivity; any other code shows
								// change_password_fali.
								switch (recode) {
								case 66:
									hideProgress(R.string.time_out_tip);
									break;
								case 1244:
									hideProgress(R.string.invalid_param_tip);
									break;
								case 30041:
									hideProgress(R.string.s_beTokenExpired);
									Account.getInstance().cleanAccountInfo(ModifyStationAccountActivity.this);
									ActivityNavigator.startActivity(ModifyStationAccountActivity.this, LoginActivity.class, true);
									break;
								default:
									hideProgress(R.string.change_password_fali);
									break;
								}

							}
						}
					}, request).build());
				}
				@Override
				public void onFailure(Object callbackId, int errorCode) {
					// Device-side failure and error both show change_password_fali without
					// checking isRun; failure also shows its error code in a debug toast.
					hideProgress(R.string.change_password_fali);
					ToastHelper.showDebugToast("change fali errorCode=" + errorCode);
				}

				@Override
				public void onError(Object callbackId, int errorCode) {
					hideProgress(R.string.change_password_fali);
				}
			});
		}
	}

	/**
	 * 放弃添加的提醒
	 */
	private void showAddCameraGiveupDialog() {
		// Confirm dismisses the dialog and closes all flow screens and this one; cancel only
		// dismisses.
		Dialog giveupDialog = new Dialog(this, R.style.PopDialog);
		giveupDialog.setContentView(R.layout.popupdialog);
		giveupDialog.show();
		TextView button1 = (TextView) giveupDialog.findViewById(R.id.btn_OK_Dialog);
		TextView button2 = (TextView) giveupDialog.findViewById(R.id.btn_cancel_Dialog);
		TextView popupTextView = (TextView) giveupDialog.findViewById(R.id.Text_popupcontent);
		button2.setText(R.string.cancel);
		button1.setText(R.string.go_on_dialog);
		popupTextView.setText(R.string.give_up_add);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				giveupDialog.dismiss();
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				giveupDialog.dismiss();
				CommonUtils.finishAllActivities2();
				finish(); // 放弃添加
			}
		});
	}

	/**
	 * 校验输入
	 */
	private boolean valInput() {
		String username = et_username.getText().trim();
		String password1 = et_password1.getText().trim();
		String password2 = et_password2.getText().trim();
		// Checks run in order and stop at the first failure with its toast; only the username,
		// empty-password and mismatch checks move focus.
		if (username.equals("")) {
			et_username.requestFocus();
			ToastHelper.showToast(R.string.username_empty);
		} else if (!username.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
			et_username.requestFocus();
			ToastHelper.showToast(R.string.account_regex_tip);
		} else if (password1.equals("")) {
			et_password1.requestFocus();
			ToastHelper.showToast(R.string.password_empty);
		} else if (!password1.equals(password2)) {
			et_password1.requestFocus();
			ToastHelper.showToast(R.string.password_notsame);
		} else if (!password1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
			ToastHelper.showToastText(getResources().getString(R.string.password_hint) + "\"");
		} else if (password1.matches("^[0-9]{1,}$") || password1.matches("^[a-zA-Z]{1,}$")
				|| password1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) { // 如果为全数字或者全字母或者全为键盘上的字符
			ToastHelper.showToastText(getResources().getString(R.string.password_format_hint));
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void create() {
		setContentView(R.layout.modify_station_account_layout);
		initControl();
	}

	@Override
	public void onBackPressedCompat() {
		// Back behaves like the left button: it cancels the toast, closes all flow screens and
		// finishes.
		ToastHelper.cancelToast();
		CommonUtils.finishAllActivities2();
		finish();
	}

	@Override
	@OnClick()
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			ToastHelper.cancelToast();
			CommonUtils.finishAllActivities2();
			finish();
			break;
		case R.id.btn_modify_confirm:
			// Without a base station, the tap is ignored.
			if (mBaseStation == null) {
				return;
			}
			saveNewPwd();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onResume turns isRun back on.
		this.isRun = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.isRun = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void destroy() {

	}

}
