/*
 * Final step of the forgotten-password flow: it takes the account identifier and verification code
 * passed in the Intent, asks for the new password twice, checks it locally and sends a reset
 * request. onClick runs isPwdValidate first. Only when that passes does it show progress and queue
 * one of two request types, chosen by whether the identifier looks like a phone number. The shared
 * callback hides progress in both outcomes. On success it stores the encrypted account name with
 * an empty password and opens LoginActivity; on failure it shows a toast.
 */
package com.zendevo.zendevo.module.login;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CodeCipher;
import app.util.CommonUtils;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import app.request.ResetAccountPasswordEntity;
import app.request.ResetPasswordBySmsRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ForgetPwdActivity_3 extends BaseActivity implements View.OnClickListener {
	final String TAG = "ForgetPwd3";
	@BindView(R.id.et_pwd1)
	CommonEditText et_pwd1;
	@BindView(R.id.et_pwd2)
	CommonEditText et_pwd2;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.navigate_left)
	View navigate_left;
	@BindView(R.id.btn_chgpwd)
	Button btn_chgpwd;
	@BindView(R.id.tv_forgetpwd_error_tip)
	TextView tv_forgetpwd_error_tip;
	private String ForgetPwdThreeResetAccount = "ForgetPwdThreeResetAccount";
	private String ForgetPwdThreeGetActiveCode = "ForgetPwdThreeGetActiveCode";

	private String strValidCode = null;
	private String strEmail = "";

	@Override
	public void create() {
		// Adding to the shared login activity list is paired with the removal in destroy, so the
		// list only holds screens that are still alive.
		AppGlobals.loginActivities.add(this);
		Intent intent = getIntent();
		// Read before the layout is bound. It may hold a phone number or an email, and that
		// decides which request onClick builds.
		strEmail = intent.getStringExtra("forget_cloud_email");
		strValidCode = intent.getStringExtra("forget_cloud_validcode");
		setContentView(R.layout.activity_forgetpwd_3);
		ButterKnife.bind(this);
		initControl();
	}

	@Override
	public void destroy() {
		AppGlobals.loginActivities.remove(this);
	}

	private void initControl() {
		navigate_title.setText(R.string.reset_password);
		navigate_left.setVisibility(View.VISIBLE);
		navigate_left.setOnClickListener(this);
		// The 50-character cap matches the upper bound of the pattern in isPwdValidate, and only
		// et_pwd1 gets it.
		InputFilter[] filters = {new InputFilter.LengthFilter(50)};//限制输入字符串的长度
		et_pwd1.editText.setFilters(filters);
		btn_chgpwd.setOnClickListener(this);


		et_pwd1.setText("");
		// Both listeners are empty, so the fields show no tip or validation while typing; every
		// check runs on the button click.
		et_pwd1.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
			@Override
			public void visibleTip() {
			}

			@Override
			public void focusValidate(String str) {

			}

			@Override
			public void haveInput(boolean isHaveInput) {
			}
		});
		et_pwd2.setText("");
		et_pwd2.setEditExpandFuncListener(new CommonEditText.EditExpandListener() {
			@Override
			public void visibleTip() {
			}

			@Override
			public void focusValidate(String str) {

			}

			@Override
			public void haveInput(boolean isHaveInput) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Clears the previous toast, error tip and keyboard before either branch, so each click
		// starts with no error shown.
		ToastHelper.cancelToast();
		setTipView();
		CommonUtils.hideKeyboard(this);
		switch (v.getId()) {
			case R.id.navigate_left:
				onBackPressedCompat();
				break;
			case R.id.btn_chgpwd:
				if (isPwdValidate()) {

					// Progress stays visible until one of the callback methods calls hideProgress.
					showProgress();
					// Phone numbers go through the SMS reset request, which carries no
					// verification code. Anything else sends identifier, password and code
					// together, under the same request tag.
					if (CommonUtils.isPhoneNumber(strEmail)) {
						String pwd = et_pwd1.getText().trim();
						ResetPasswordBySmsRequest entity = new ResetPasswordBySmsRequest(strEmail, pwd);
						VolleyUtil.getInstance().addRequestWithTag(
								VolleyUtil.createJsonRequest(callback, entity).build(), ForgetPwdThreeResetAccount);
					} else {
						String pwd = et_pwd1.getText().trim();
						ResetAccountPasswordEntity entity = new ResetAccountPasswordEntity(strEmail, pwd, strValidCode);
						VolleyUtil.getInstance().addRequestWithTag(
								VolleyUtil.createJsonRequest(callback, entity).build(), ForgetPwdThreeResetAccount);
					}
				}
				break;
		}
	}

	/**
	 * Returns true only when the trimmed entries pass every check in order, and the first failing
	 * check marks et_pwd1 and sets its own tip. The order is: empty, mismatch, allowed characters
	 * with length 6 to 50, then not made of a single character class. For example "abc12" fails
	 * the length check and shows nullpassword, while "123456" passes it but is all digits and gets
	 * weak_password.
	 */
	private boolean isPwdValidate() {
		String pwd1 = et_pwd1.getText().trim();
		String pwd2 = et_pwd2.getText().trim();
		if (TextUtils.isEmpty(pwd1)) {
			et_pwd1.showError();
			setErrorTipView(R.string.nullpassword);
		} else if (!pwd1.equals(pwd2)) {
			et_pwd1.showError();
			setErrorTipView(R.string.pwdnotmatch);
		} else if (!pwd1.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
			et_pwd1.showError();
			setErrorTipView(R.string.nullpassword);
		} else if (pwd1.matches("^[0-9]{1,}$") || pwd1.matches("^[a-zA-Z]{1,}$") || pwd1.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
			et_pwd1.showError();
			setErrorTipView(R.string.weak_password);
		} else {
			return true;
		}
		return false;
	}

	private void setErrorTipView(int id) {
		if (tv_forgetpwd_error_tip != null) {
			tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
			tv_forgetpwd_error_tip.setText(id);
		}
	}

	private void setTipView() {
		if (tv_forgetpwd_error_tip != null) {
			et_pwd1.hideError();
			et_pwd2.hideError();
			tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
		}
	}

	RequestCallback callback = new RequestCallback() {

		@Override
		public void onResponseFailed(Response2 response, int code, String error) {
			hideProgress("");
			// For failure code 1244 a fixed resource message is shown whatever the server text
			// says. Other codes prefer the server's error text and fall back to the same resource.
			// Entity names other than the two checked show no toast.
			if (code == 1244) {
				if (response.getEntityName().equals("GetActivateCodeEntity")) {
					ToastHelper.showLongToast(R.string.reset_password_error_571);
				} else if (response.getEntityName().equals("ResetAccountPwdEntity")) {
					ToastHelper.showLongToast(R.string.reset_password_failed);
				}
			} else {
				if (response.getEntityName().equals("GetActivateCodeEntity")) {
					if (TextUtils.isEmpty(error)) {
						ToastHelper.showLongToast(R.string.reset_password_error_571);
					} else {
						ToastHelper.showLongTextToast(error);
					}
				} else if (response.getEntityName().equals("ResetAccountPwdEntity")) {
					if (TextUtils.isEmpty(error)) {
						ToastHelper.showLongToast(R.string.reset_password_failed);
					} else {
						ToastHelper.showLongTextToast(error);
					}
				}
			}
		}

		@Override
		public void onResponseSucceed(Response2 response, Object result) {
			hideProgress("");
			// The new password is not kept: the encrypted account name is stored, the saved
			// password is blanked and the remember flag is set.
			AppPrefs pref = new AppPrefs(ForgetPwdActivity_3.this);
			pref.setCloudUserName(CodeCipher.encrypt(strEmail));
			pref.setCloudPwd("");
			pref.setCloudRememberPwd(true);

			// Set before LoginActivity is started, so the flag is already in the application cache
			// when that screen opens.
			ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", Boolean.TRUE);
			ActivityUtils.startActivityWithAnim(ForgetPwdActivity_3.this, LoginActivity.class,
					true, true);
		}
	};
}
