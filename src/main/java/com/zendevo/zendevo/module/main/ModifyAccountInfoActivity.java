/*
 * Shows the account screen: the login email and phone rows, the region, the password row, and
 * links to renaming, binding, legal, login authentication and account deletion. create sets the
 * layout, binds the views and calls initControl. initControl queues a bind-relation request whose
 * success redraws the email and phone rows through initViewData, shows or hides rows by zone, and
 * labels the region and password rows from the shared Account instance. onResume calls
 * initViewData again, so the rows follow Account whenever the screen comes back to the front.
 * onViewClicked maps each tapped id to the activity it opens, and for the two binding rows it
 * leaves a cache flag that says which row was tapped.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.about.SetPasswordActivity;

import java.util.ArrayList;

import app.request.GetBindRelationRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class ModifyAccountInfoActivity extends BaseActivity {
    @BindView(R.id.email_account)
    TextView tv_account_email;
    @BindView(R.id.phone_account)
    TextView tv_account_phone;
    @BindView(R.id.tv_delete_account)
    TextView tv_delete_account;
    @BindView(R.id.ly_email)
    RelativeLayout lyEmail;
    @BindView(R.id.ly_number)
    RelativeLayout lyPhone;
    @BindView(R.id.img_number)
    ImageView imagePhone;
    @BindView(R.id.img_email)
    ImageView imageEmail;
    /**
     * Typed as a plain View because the code only toggles its visibility and takes its clicks.
     */
    @BindView(R.id.ly_login_authentication)
    View ly_login_authentication;
    @BindView(R.id.tv_change_password)
    TextView tv_change_password;
    @BindView(R.id.regional_account)
    TextView tv_account_region;

    @Override
    public void create() {
        // The layout must be in place before ButterKnife.bind, which finds the views in it;
        // initControl comes last because it writes to the bound fields.
        setContentView(R.layout.activity_modify_account_info);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        ((TextView) findViewById(R.id.title)).setText(R.string.account);
        // The response object is ignored. On success the rows are redrawn from Account, and on
        // failure nothing happens, which leaves whatever onResume drew.
        GetBindRelationRequest requestEntity = new GetBindRelationRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 request, Object response) {
                ModifyAccountInfoActivity.this.initViewData();
            }

            @Override
            public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
            }
        }, requestEntity).getRequest());
        // Login authentication is offered only when CommonUtils.isComZone() is true; the
        // delete-account row is made visible in every case.
        this.ly_login_authentication.setVisibility(!CommonUtils.isComZone() ? View.GONE : View.VISIBLE);
        this.tv_delete_account.setVisibility(View.VISIBLE);
        // A passwordChanged of 1 (an account with no password) labels the row "set your password",
        // as the row opens SetPasswordActivity then. Any other value labels it "change password".
        if (Account.getInstance().getPasswordChanged() == 1) {
            this.tv_change_password.setText(R.string.set_your_password);
        } else {
            this.tv_change_password.setText(R.string.change_password);
        }
        if (Account.getInstance() != null) {
            // The region label falls back in three steps: first the country map keyed by country
            // code, then a scan of CommonUtils.getCountryList() for an entry with an equal code,
            // and last the raw code itself. A code found in neither place shows as that code.
            RegisterCountry r = (RegisterCountry) CommonUtils.getRegisterCountryMap(this).get(Account.getInstance().getCountryCode());
            RegisterCountry regional;
            if (r == null) {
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
                this.tv_account_region.setText(r.getCountryName());
            }
        }
    }

    /**
     * Decides from userName which identifier is the login. An email-shaped name locks the email
     * row and a name that CommonUtils.isPhoneNumber accepts locks the phone row; the other row is
     * then offered for binding when it is empty. An empty userName, or one that is neither,
     * changes no view.
     */
    private void initViewData() {
        Account account = Account.getInstance();
        if (!TextUtils.isEmpty(account.getUserName())) {
            String userName = account.getUserName();
            if (userName.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                this.tv_account_email.setText(userName);
                // Disabled so that tapping the login email does not open the binding screen; the
                // hidden arrow image shows that it cannot be changed here.
                this.lyEmail.setEnabled(false);
                this.lyEmail.setVisibility(View.VISIBLE);
                this.imageEmail.setVisibility(View.GONE);
                // In the com zone the phone row is hidden entirely for email logins.
                if (CommonUtils.isComZone()) {
                    this.lyPhone.setVisibility(View.GONE);
                } else {
                    this.lyPhone.setVisibility(View.VISIBLE);
                    String phoneNumber = account.getBindingphoneNo();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        this.tv_account_phone.setText(phoneNumber);
                        this.lyPhone.setEnabled(false);
                        this.imagePhone.setVisibility(View.GONE);
                    } else {
                        // With no bound phone the text is cleared and the arrow is shown. The row
                        // is not disabled here, so a tap can still open BindingAccountActivity.
                        this.tv_account_phone.setText("");
                        this.imagePhone.setVisibility(View.VISIBLE);
                    }
                }
            } else if (CommonUtils.isPhoneNumber(userName)) {
                this.lyPhone.setEnabled(false);
                this.lyPhone.setVisibility(View.VISIBLE);
                this.tv_account_phone.setText(userName);
                this.imagePhone.setVisibility(View.GONE);
                String email = account.getEmail();
                // With no email the method returns before making lyEmail visible, so that row
                // keeps the visibility it already had from the layout or from an earlier pass.
                if (TextUtils.isEmpty(email)) {
                    this.tv_account_email.setText("");
                    this.imageEmail.setVisibility(View.VISIBLE);
                    return;
                }
                this.lyEmail.setVisibility(View.VISIBLE);
                this.tv_account_email.setText(email);
                this.lyEmail.setEnabled(false);
                this.imageEmail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void destroy() {
        // Drops this screen from AppGlobals.flowActivities.
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from Account every time the screen comes back, such as after a binding
        // screen closes, without waiting for a new request.
        initViewData();
    }

    /**
     * These are the ids the binding class attaches listeners to. Each tap arrives with the tapped
     * view, and its id picks the case.
     */
    @OnClick({R.id.account_back_image, R.id.ly_name, R.id.change_password, R.id.tv_delete_account, R.id.ly_legal, R.id.ly_email, R.id.ly_number, R.id.ly_login_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_back_image:
                finish();
                return;
            case R.id.change_password: {
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_chge_Pas", null, null);
                // Uses the same passwordChanged test as the row label in initControl, so the label
                // and the screen it opens stay matched.
                if (Account.getInstance().getPasswordChanged() == 1) {
                    ActivityUtils.startActivity(this, SetPasswordActivity.class, false);
                } else {
                    ActivityUtils.startActivity(this, ModifyAccountPasswordActivity.class, false);
                }
                return;
            }
            case R.id.ly_email:
                // The "isbingemil" cache entry records which row was tapped: true for the email
                // row here, and false for the phone row below, where it is written after the start
                // call.
                ZendevoApplication.getInstance().putCache("isbingemil", Boolean.valueOf(true));
                ActivityUtils.startActivity(this, BindingAccountActivity.class, false);
                return;
            case R.id.ly_name:
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_ac", null, null);
                ActivityUtils.startActivity(this, ModifyAccountNameActivity.class, false);
                return;
            case R.id.ly_number:
                ActivityUtils.startActivity(this, BindingAccountActivity.class, false);
                ZendevoApplication.getInstance().putCache("isbingemil", Boolean.valueOf(false));
                return;
            case R.id.tv_delete_account:
                AnalyticsTracker.getInstance().logCameraEvent("T_del_acc", null, null);
                ActivityUtils.startActivity(this, DeleteAccountConfirmActivity.class, false);
                return;
            case R.id.ly_legal:
                ActivityUtils.startActivity(this, LegalActivity.class, false);
                return;
            case R.id.ly_login_authentication:
                ActivityUtils.startActivity(this, LoginAuthenticationActivity.class, false);
                return;
            default:
                return;
        }
    }
}
