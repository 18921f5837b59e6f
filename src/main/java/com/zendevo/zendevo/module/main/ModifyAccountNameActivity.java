/*
 * Edits the account's nickname, real name, gender and phone number, sends them to the server and
 * stores them in Account. initControl fills the form from Account. onResume queues a tagged
 * account fetch whose success refills the form and resets the *Orignal snapshot fields. Submit
 * runs modifyUserInfo, which compares the inputs with that snapshot and sends a
 * ModifyAccountInfoEntity only when something differs. On result code 0 it writes the values into
 * Account, persists them and closes the screen; destroy cancels the tagged fetch.
 */
package com.zendevo.zendevo.module.main;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;

import java.util.ArrayList;

import app.request.ModifyAccountInfoEntity;
import app.request.GetAccountInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ModifyAccountNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Snapshot of the values last read from Account. modifyUserInfo compares the inputs against
     * the four snapshot fields to decide whether a request is needed.
     */
    private String nickNameOrignal = "";
    @BindView(R.id.rb_female)
    RadioButton rb_female;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    private String realNameOrignal = "";
    @BindView(R.id.mdify_first_name)
    EditText et_first_name;
    @BindView(R.id.mdify_last_name)
    EditText et_last_name;
    @BindView(R.id.modify_phone_number)
    EditText et_phone_number;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.regional_account)
    TextView tv_account_region;
    /**
     * The gender coding used throughout is 1 for male, 2 for female and 0 for neither. gender
     * holds the submitted value and is not reset between submits.
     */
    private int gender = 0;
    private int genderOrignal = 0;
    private String phoneNoOrignal = "";

    @Override
    public void create() {
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // The phone field and its label are shown only in the com zone, but the phone text is
        // still compared and sent while they are hidden.
        this.et_phone_number.setVisibility(!CommonUtils.isComZone() ? View.GONE : View.VISIBLE);
        this.tv_phone_number.setVisibility(!CommonUtils.isComZone() ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.title)).setText(R.string.account);
        findViewById(R.id.submit).setVisibility(View.VISIBLE);
        // The snapshot is taken before the network fetch, so the form is filled at once.
        this.nickNameOrignal = Account.getInstance().getNickName();
        this.realNameOrignal = Account.getInstance().getRealName();
        this.genderOrignal = Account.getInstance().getGender();
        this.phoneNoOrignal = Account.getInstance().getPhoneNo();
        this.et_first_name.setText(this.nickNameOrignal);
        this.et_last_name.setText(this.realNameOrignal);
        // Same three-step region fallback as the account screen: map lookup, then a list scan by
        // code, then the raw code.
        RegisterCountry region = (RegisterCountry) CommonUtils.getRegisterCountryMap(this).get(Account.getInstance().getCountryCode());
        RegisterCountry regional;
        if (region == null) {
            ArrayList<RegisterCountry> list = CommonUtils.getCountryList();
            regional = null;
            int i = 0;
            while (i < list.size()) {
                if (Account.getInstance().getCountryCode().equals(list.get(i).getCode())) {
                    regional = list.get(i);
                    break;
                } else {
                    i++;
                }
            }
            if (regional != null) {
                this.tv_account_region.setText(regional.getCountryName());
            } else {
                this.tv_account_region.setText(Account.getInstance().getCountryCode());
            }
        } else {
            this.tv_account_region.setText(region.getCountryName());
        }
        // Any gender other than 1 or 2 leaves both radio buttons as they are.
        if (this.genderOrignal == 1) {
            this.rb_male.setChecked(true);
        } else if (this.genderOrignal == 2) {
            this.rb_female.setChecked(true);
        }
        this.et_phone_number.setText(this.phoneNoOrignal);
    }

    @Override
    public void destroy() {
        // Cancels the account fetch that onResume queued under this tag, if it is still pending.
        // The save request is not tagged and is not cancelled here.
        VolleyUtil.getInstance().cancelByTag("GetAccountInfoEntityTag");
    }

    @Override
    @OnClick({R.id.account_back_image, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_back_image:
                finish();
                return;
            case R.id.submit:
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_ac_sum", null, null);
                modifyUserInfo();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. On success it rereads Account and overwrites both the snapshot and
        // the edit fields, so text typed before the screen resumed is replaced. A failure leaves
        // the form as it is.
        GetAccountInfoRequest requestEntity = new GetAccountInfoRequest();
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 request, Object response) {
                RegisterCountry r;
                ModifyAccountNameActivity.this.nickNameOrignal = Account.getInstance().getNickName();
                ModifyAccountNameActivity.this.realNameOrignal = Account.getInstance().getRealName();
                ModifyAccountNameActivity.this.genderOrignal = Account.getInstance().getGender();
                ModifyAccountNameActivity.this.phoneNoOrignal = Account.getInstance().getPhoneNo();
                ModifyAccountNameActivity.this.et_first_name.setText(ModifyAccountNameActivity.this.nickNameOrignal);
                ModifyAccountNameActivity.this.et_last_name.setText(ModifyAccountNameActivity.this.realNameOrignal);
                RegisterCountry region = (RegisterCountry) CommonUtils.getRegisterCountryMap(ModifyAccountNameActivity.this).get(Account.getInstance().getCountryCode());
                if (region == null) {
                    ArrayList<RegisterCountry> list = CommonUtils.getCountryList();
                    r = null;
                    int i = 0;
                    while (i < list.size()) {
                        if (Account.getInstance().getCountryCode().equals(list.get(i).getCode())) {
                            r = list.get(i);
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (r != null) {
                        ModifyAccountNameActivity.this.tv_account_region.setText(r.getCountryName());
                    } else {
                        ModifyAccountNameActivity.this.tv_account_region.setText(Account.getInstance().getCountryCode());
                    }
                } else {
                    ModifyAccountNameActivity.this.tv_account_region.setText(region.getCountryName());
                }
                if (ModifyAccountNameActivity.this.genderOrignal == 1) {
                    ModifyAccountNameActivity.this.rb_male.setChecked(true);
                } else if (ModifyAccountNameActivity.this.genderOrignal == 2) {
                    ModifyAccountNameActivity.this.rb_female.setChecked(true);
                }
                ModifyAccountNameActivity.this.et_phone_number.setText(ModifyAccountNameActivity.this.phoneNoOrignal);
            }

            @Override
            public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
            }
        }, requestEntity).getRequest(), "GetAccountInfoEntityTag");
    }

    private void modifyUserInfo() {
        final String firstNameStr = this.et_first_name.getText().toString();
        final String lastNameStr = this.et_last_name.getText().toString();
        // If neither radio button is checked, gender keeps its earlier value. With genderOrignal
        // at 0 and nothing checked, gender stays 0 and counts as unchanged.
        if (this.rb_male.isChecked()) {
            this.gender = 1;
        } else if (this.rb_female.isChecked()) {
            this.gender = 2;
        }
        final String phoneNumberStr = this.et_phone_number.getText().toString();
        // No request is sent when all four values equal the snapshot, and the user sees nothing
        // either. Changing only the phone from "123" to "1234" is enough to send. A null snapshot
        // value never equals the text, so it makes this check fail.
        if (firstNameStr.equals(this.nickNameOrignal) && lastNameStr.equals(this.realNameOrignal) && this.gender == this.genderOrignal && phoneNumberStr.equals(this.phoneNoOrignal)) {
            return;
        }
        // Both callbacks call hideProgress(0), so the indicator is cleared on success, on failure
        // and on an unexpected response type.
        showProgress();
        ModifyAccountInfoEntity requestEntity = new ModifyAccountInfoEntity(firstNameStr, lastNameStr, this.gender, phoneNumberStr);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 request, Object response) {
                ModifyAccountNameActivity.this.hideProgress(0);
                // Only an Integer result is read; any other type just hides the progress. Code 0
                // copies the submitted values, captured as final locals, into Account, persists
                // them with writeSharePreference and finishes. Code 20013 shows the
                // phone_number_changed message, and any other code shows the generic failure.
                if (response instanceof Integer) {
                    int code = ((Integer) response).intValue();
                    if (code == 0) {
                        Account account = Account.getInstance();
                        account.setNickName(firstNameStr);
                        account.setRealName(lastNameStr);
                        account.setGender(ModifyAccountNameActivity.this.gender);
                        account.setPhoneNo(phoneNumberStr);
                        account.writeSharePreference(ModifyAccountNameActivity.this);
                        ModifyAccountNameActivity.this.finish();
                    } else if (code == 20013) {
                        ModifyAccountNameActivity.this.popwindow.showMessage(ModifyAccountNameActivity.this.ly_include, R.string.phone_number_changed);
                    } else {
                        ModifyAccountNameActivity.this.popwindow.showMessage(ModifyAccountNameActivity.this.ly_include, R.string.account_modify_info_faild);
                    }
                }
            }

            // A failed request shows the same generic message as an unknown result code.
            @Override
            public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
                ModifyAccountNameActivity.this.hideProgress(0);
                ModifyAccountNameActivity.this.popwindow.showMessage(ModifyAccountNameActivity.this.ly_include, R.string.account_modify_info_faild);
            }
        }, requestEntity).getRequest());
    }
}
