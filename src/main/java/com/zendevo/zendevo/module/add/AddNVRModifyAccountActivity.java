/*
 * Lets the user set a new login password for the NVR held in the application cache. The user name
 * is fixed and locked, valInput checks the two password fields, and saveNewPwd sends the change
 * through NvrApi.changePassword. On success the cached NVR object gets the new credentials and the
 * screen finishes with RESULT_OK; on error or failure it stays open with a message. A null cached
 * NVR blocks saving.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.NvrApi;
import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;

import app.util.CommonUtils;

import android.app.Activity;
import android.os.Bundle;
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
import com.zendevo.zendevo.entity.nvr.NVR;

/**
 * 修改NVR账号密码
 */
public class AddNVRModifyAccountActivity extends BaseActivity implements View.OnClickListener {
	@BindView
	TextView navigate_title;
	@BindView
	View btn_navigate_right;

	@BindView
	CommonEditText et_username;
	@BindView
	CommonEditText et_password1;
	@BindView
	CommonEditText et_password2;

	private NvrApi _fosIFosNVRMethod;
	private boolean isRun = false;

	private NVR mNVR;

	private void initControl() {
		// Binding happens here, after create has set the layout, because the bound views come from
		// that content view.
		ButterKnife.bind(this);
		_fosIFosNVRMethod = new FosNvrMethodImpl();
		navigate_title.setText(R.string.b8k_change_login_password);

		et_username.setText("admin");
		et_username.setEnabled(false);

		btn_navigate_right.setVisibility(View.GONE);

		// Reads the same cache key that AddNVRWlanSearch writes when a device is picked; the
		// result may be null, which onClick checks before saving.
		mNVR = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", true);
	}

	private void saveNewPwd() {

		if (valInput()) {
			isRun = true;
			showProgress();
			// Values are trimmed exactly as in valInput, so the text sent is the text that was
			// validated.
			final String username = et_username.getText().trim();
			final String password =  et_password1.getText().trim();

			_fosIFosNVRMethod.changePassword(mNVR, username, password, new ResultCallback() {
				@Override
				public void onError(Object data, int progress) {
					hideProgress(R.string.mode_save_device_failed);

				}

				@Override
				public void onSuccess(Object data) {
					if (mNVR == null) {
						return;
					}
					hideProgress("");
					// The cached object is updated in place after release with the credentials
					// that were sent, so any holder of the same NVR instance sees the new login.
					mNVR.release();
					mNVR.setUserName(username);
					mNVR.setPassword(password);
					setResult(Activity.RESULT_OK);
					finish();
				}

				@Override
				public void onFailure(Object data, int errorCode) {
					hideProgress(R.string.mode_save_device_failed);
					ToastHelper.showTextToast("change fali errorCode=" + errorCode);
				}
			});

		}
	}

	/**
	 * 校验输入
	 **/
	private boolean valInput() {
		final String username = et_username.getText().trim();
		final String pwd = et_password1.getText().trim();
		final String pwd2 = et_password2 .getText().trim();

		// Checks run in a fixed order and stop at the first failure, so only one toast appears:
		// empty user name, empty password, mismatch between the two fields, then the pattern
		// rules.
		if (username.equals("")) {
			et_username.requestFocus();
			ToastHelper.showLongToast(R.string.username_toast);
			return false;
		}

		if (pwd.equals("")) {
			et_password1.requestFocus();
			ToastHelper.showLongToast(R.string.passwd_toast);
			return false;
		} else if (!pwd.equals(pwd2)) {
			et_password1.requestFocus();
			ToastHelper.showLongToast(R.string.pwd_compare);
			return false;
		} else {
			// matches() needs the whole string to fit: 6 to 12 characters, each a letter, digit or
			// one of the listed symbols. Example: "abc12" fails on length, and "abc 123" fails
			// because a space is not in the set.
			if (!pwd.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
				ToastHelper.showLongTextToast(getResources().getString(R.string.regex_6_12) + "\"");
				return false;
			}

			// A password made of only one kind of character is refused: "abcdef" and "123456" fail
			// here, while "abc123" passes both checks.
			if (pwd.matches("^[0-9]{1,}$") || pwd.matches("^[a-zA-Z]{1,}$")
					|| pwd.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
				ToastHelper.showLongTextToast(getResources().getString(R.string.un_digits_letters_special_symbols));
				return false;
			}
		}
		return true;
	}

	@Override
	public void create() {
		setContentView(R.layout.ac_modifyaccount);
		initControl();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void destroy() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		isRun = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRun = false;
	}

	/**
	 * OnBackPressed
	 */
	@Override
	public void onBackPressedCompat() {
		ToastHelper.cancelToast();
		CommonUtils.finishAllActivities2();
		finish();
	}

	/**
	 * @param v view
	 */
	@Override
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		// The on-screen back button runs the same three steps as onBackPressedCompat.
		case R.id.btn_navigate_back: {
			ToastHelper.cancelToast();
			CommonUtils.finishAllActivities2();
			finish();
		}
			break;
		case R.id.btn_navigate_save: {
			// Without a cached NVR there is nothing to change, so the tap is ignored without any
			// message.
			if (mNVR == null) {
				return;
			}
			saveNewPwd();
		}
			break;
		default:
			break;
		}
	}

}
