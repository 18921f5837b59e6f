/*
 * Lets the user change the login name and password stored for the current base station. create
 * loads the layout, binds the five input fields, and takes the station from the application cache
 * under "global_current_station". A click on localView runs valInput, then asks the NVR layer to
 * change the credentials. On success it writes them into the station object, logs in again, and
 * sends UpdateUserPwdForStationRequest to the server. isRun is true from onResume until onStop,
 * and every asynchronous callback checks it before touching the UI.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.login.LoginActivity;

import app.request.UpdateUserPwdForStationRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class BaseStationSecurityActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * No ids are given here. All five fields are assigned by
	 * BaseStationSecurityActivity_ViewBinding, which looks each one up by resource id.
	 */
	@BindView
    CommonEditText et_station_username, et_station_password, et_station_username_new,
            et_station_password_new1, et_station_password_new2;

	private BaseStation mBaseStation;
	private NvrMethodImpl mFosNVRMethod;
	/**
	 * Guards the callbacks: progress, messages and navigation are applied only while the activity
	 * is resumed and not yet stopped.
	 */
	private boolean isRun= false;

	/**
	 * 初始控件化
	 */
	private void initControl() {
		((TextView)findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.security_title));
		mFosNVRMethod = new NvrMethodImpl();
		// The cast object may be null if nothing is cached. valInput dereferences it without a
		// check, so onClick tests for null before calling it.
		mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station",false);
	}
	//验证输入数据
	private boolean valInput(){
		// The typed current name and password must equal the station's stored values exactly.
		// Otherwise none of the new-value checks run.
		if(mBaseStation.getUser().equals(et_station_username.getText())&&mBaseStation.getPwd().equals(et_station_password.getText())){
			if( et_station_username_new.getText().equals("") ){
				et_station_username_new.requestFocus();
				et_station_username_new.setInputErrorEditStyle(R.string.need_input_station_username_notice);
				return false;
			}else if(!et_station_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")){
				et_station_username_new.requestFocus();
				et_station_username_new.setInputErrorEditStyle(R.string.station_username_notice);
				return false;
			}else if( et_station_password_new1.getText().equals("") ){
				et_station_password_new1.requestFocus();
				et_station_password_new1.setInputErrorEditStyle(R.string.need_input_password_notice);
				return false;
			}else if( !et_station_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")){
				et_station_password_new1.requestFocus();
				et_station_password_new1.setInputErrorEditStyle(R.string.password_notify);
				return false;
			}else if(et_station_password_new1.getText().matches("^[0-9]{1,}$")|et_station_password_new1.getText().matches("^[a-zA-Z]{1,}$")|
					et_station_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")){
				et_station_password_new1.requestFocus();
				et_station_password_new1.setInputErrorEditStyle(R.string.password_type_notify);
				return false;
			}else if( !et_station_password_new1.getText().equals(et_station_password_new2.getText()) ){
				ToastHelper.showMessageToast(this,getResources().getString(R.string.password_not_match_notice));
				return false;
			}else{
				return true;
			}
		}else{
				// Both current-credential fields get error style 0. The toast is shown only when
				// popwindow is set.
				et_station_username.setInputErrorEditStyle(0);
				et_station_password.setInputErrorEditStyle(0);
			if(popwindow!=null){
				ToastHelper.showMessageToast(this,getResources().getString(R.string.station_security_error));
			}
			
			return false;
		}
	}
	@Override
	public void create() {
		setContentView(R.layout.activity_station_security);
		ButterKnife.bind(this);
		initControl();
	}

	@Override
	public void destroy() {

	}

    @OnClick
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			finish();
			overridePendingTransition(R.anim.alpha_set_finish, R.anim.translate_set_finish);
			return;

		case R.id.localView:
			if (mBaseStation == null) {
				return;
			}

			if (valInput()) {
				showProgress();
				// valInput already rejects whitespace in both new values, so trim leaves accepted
				// input unchanged.
				final String username = et_station_username_new.getText().trim();
				final String password = et_station_password_new1.getText().trim();

				mFosNVRMethod.changePassword(mBaseStation, username, password, new NvrCallback() {

					@Override
					public void onSuccess(Object object) {
						if (mBaseStation == null) {
							return;
						}
						
						// The station is updated before release and login, so the new session uses
						// the new credentials. The null callback means the login result is not
						// observed.
						mBaseStation.setUser(username);
						mBaseStation.setPwd(password);
						
						mBaseStation.release();
						mFosNVRMethod.login(mBaseStation, null);
						
						UpdateUserPwdForStationRequest request = new UpdateUserPwdForStationRequest(mBaseStation);
						RequestCallback callback = new RequestCallback() {
							
							@Override
							public void onResponseSucceed(Response2 response, Object object) {
								// After the server accepts the update, the code waits one second,
								// hides the progress without a message and closes the screen.
								if (isRun) {
									SystemClock.sleep(1000);
									hideProgress(0);
									finish();
								}
							}
							
							@Override
							public void onResponseFailed(Response2 response, int errorno, String message) {
								if (isRun) {
									// Each known server code hides the progress with its own
									// message. 30041 also clears the saved account and opens
									// LoginActivity, and any other code reports edit_failed.
									switch (errorno) {
										case 66:
											hideProgress(R.string.have_no_access_rights);
											break;
										case 1244:
											hideProgress(R.string.login_timeout);
											break;
										case 30041:
											hideProgress(R.string.account_have_login);
											Account.getInstance().cleanAccountInfo(BaseStationSecurityActivity.this);
											ActivityNavigator.startActivity(
													BaseStationSecurityActivity.this, LoginActivity.class, true);
											break;
										default:
											hideProgress(R.string.edit_failed);
											break;
									}
								}
							}
						};
						// The server request goes out only after the station already holds the new
						// credentials. A server failure does not roll them back.
						VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
					}
					
					@Override
					public void onFailure(Object object, int errorno) {
						// A device-side failure or error leaves the station untouched and shows
						// editpassword_failed in popwindow.
						if (isRun) {
							hideProgress(0);
							popwindow.showMessage(ly_include,R.string.editpassword_failed);
						}
					}
					
					@Override
					public void onError(Object object, int errorno) {
						if (isRun) {
							hideProgress(0);
							popwindow.showMessage(ly_include,R.string.editpassword_failed);
						}
					}
				});
			}

			break;

		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isRun= true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRun= false;
	}
	
}
