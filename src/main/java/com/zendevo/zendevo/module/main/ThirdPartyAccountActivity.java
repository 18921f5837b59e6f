/*
 * Shows which third-party accounts are linked to the signed-in account, lets the user unlink one,
 * and links Twitter through a web authorization flow. create inflates the layout, binds the views,
 * and calls initThirdPartyViews, which picks the visible rows and calls refreshBindingState to
 * rebuild every label from the account's stored JSON. A row click sets selectedPlatform, shared
 * state that the unbind dialog, the bind request and its failure message read later to choose a
 * type code and label. Twitter linking runs through startTwitterLogin to TwitterLoginWebActivity,
 * then onResume reads the "oauth_verifier" cache, finishes the login, and hands the result to
 * bindThirdAccount.
 */
package com.zendevo.zendevo.module.main;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.ThirdPartyBindRequest;
import com.zendevo.zendevo.api.ThirdPartyUnbindRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.CustomDialog;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ThirdLoginInfo;
import com.zendevo.zendevo.module.login.ActivityResultHandler;
import com.zendevo.zendevo.module.login.ThirdLoginCallback;
import com.zendevo.zendevo.module.login.ThirdLoginHelper;
import com.zendevo.zendevo.module.login.TwitterLoginWebActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import app.util.AnalyticsTracker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyAccountActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.qq_name)
    TextView qqName;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.qq_image)
    ImageView qqImage;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.wx_binding)
    TextView wxBinding;
    @BindView(R.id.wx_image)
    ImageView wxImage;
    @BindView(R.id.wb_name)
    TextView wbName;
    @BindView(R.id.wb_binding)
    TextView wbBinding;
    @BindView(R.id.wb_image)
    ImageView wbImage;
    @BindView(R.id.third_party_account_cn)
    LinearLayout thirdPartyAccountCn;
    @BindView(R.id.fb_name)
    TextView fbName;
    @BindView(R.id.fb_binding)
    TextView fbBinding;
    @BindView(R.id.fb_image)
    ImageView fbImage;
    @BindView(R.id.tw_name)
    TextView twName;
    @BindView(R.id.tw_binding)
    TextView twBinding;
    @BindView(R.id.tw_image)
    ImageView twImage;
    @BindView(R.id.third_party_account_com)
    LinearLayout thirdPartyAccountCom;
    @BindView(R.id.ly_qq)
    RelativeLayout ly_qq;
    @BindView(R.id.ly_wb)
    RelativeLayout ly_wb;
    @BindView(R.id.ly_wx)
    RelativeLayout ly_wx;
    @BindView(R.id.ly_fb)
    RelativeLayout ly_fb;
    @BindView(R.id.ly_tw)
    RelativeLayout ly_tw;

    /**
     * The dialog is built lazily on first use and then reused. Its confirm handler reads
     * selectedPlatform when the button is pressed, so one instance serves every platform.
     */
    private CustomDialog unbindDialog;

    /**
     * The map is recreated on each bindThirdAccount call, so no values carry over from an earlier
     * attempt.
     */
    private HashMap<String, String> loginParams;
    /**
     * A non-null helper marks a Twitter login in progress, and onResume uses that as its signal.
     * Each completion path in onResume sets it back to null.
     */
    private ThirdLoginHelper thirdLoginHelper;
    /**
     * Set by onViewClicked before the dialog or the login starts, and read by later callbacks.
     * Codes used: QQ 1, SINA 2, WX 4, TW 102.
     */
    ThirdPartyPlatform selectedPlatform;
    private ActivityResultHandler primaryResultHandler;
    private ActivityResultHandler secondaryResultHandler;

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_third_party_account);
        // ButterKnife.bind needs the inflated layout from setContentView. initThirdPartyViews must
        // come after it because it uses the bound fields.
        ButterKnife.bind(this);
        initThirdPartyViews();
    }

    protected void onInitData() {

    }

    /**
     * Shows the region panel and hides each row whose login switch in AppGlobals is off, then fills in the
     * labels from the stored account.
     */
    private void initThirdPartyViews() {
        // The build type decides which of the two row panels is shown. The login switches below
        // then hide single rows within them.
        if (AppUtils.isInternationalVersion()) {
            thirdPartyAccountCn.setVisibility(View.GONE);
            thirdPartyAccountCom.setVisibility(View.VISIBLE);
        } else {
            thirdPartyAccountCn.setVisibility(View.VISIBLE);
            thirdPartyAccountCom.setVisibility(View.GONE);
        }

        if (AppGlobals.qqLoginSwitch) {
            ly_qq.setVisibility(View.VISIBLE);
        } else {
            ly_qq.setVisibility(View.GONE);
        }

        if (AppGlobals.twitterLoginSwitch) {
            ly_tw.setVisibility(View.VISIBLE);
        } else {
            ly_tw.setVisibility(View.GONE);
        }

        if (AppGlobals.weiboLoginSwitch) {
            ly_wb.setVisibility(View.VISIBLE);
        } else {
            ly_wb.setVisibility(View.GONE);
        }

        if (AppGlobals.weChatLoginSwitch) {
            ly_wx.setVisibility(View.VISIBLE);
        } else {
            ly_wx.setVisibility(View.GONE);
        }

        navigateTitle.setText(R.string.third_party_account);
        refreshBindingState();
    }

    /**
     * 开始Twitter登录
     */
    private void startTwitterLogin() {
        // The progress indicator stays up during the web step when startLogin succeeds. onResume
        // or bindThirdAccount's callbacks hide it later, and only the error path here hides it
        // directly.
        showProgress();
        // The helper stays non-null after this call, which tells onResume to expect a verifier
        // when the user returns.
        if (thirdLoginHelper == null) {
            thirdLoginHelper = new ThirdLoginHelper(this);
        }
        thirdLoginHelper.startLogin(new ThirdLoginCallback() {
            @Override
            public void onSuccess(Object obj) {
                Map<String, Serializable> config = new HashMap<>();
                // The callback's result is passed as text under "redirectUrl", along with a title,
                // to the web activity.
                config.put("redirectUrl", obj.toString());
                config.put("extar_third_web_tittle", "Twitter");
                ActivityNavigator.navigateTo(ThirdPartyAccountActivity.this, TwitterLoginWebActivity.class, false, config);
            }

            @Override
            public void onError(String error) {
                hideProgress("");
                ToastUtils.showToast(R.string.third_login_authorize_error);
            }

        });
    }


    private void showUnbindDialog() {
        if (null == unbindDialog) {
            CustomDialog.DialogBuilder dialogBuilder = new CustomDialog.DialogBuilder(this);
            dialogBuilder.setLayout(R.layout.dialog_unbinding);
            // The width is 320 dp converted to pixels, for example 320 × density 2.0 = 640 px. The
            // height follows the content.
            dialogBuilder.setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Because the dialog is not cancelable, only its cancel and confirm buttons dismiss
            // it.
            dialogBuilder.setCancelable(false);
            unbindDialog = dialogBuilder.build();

            unbindDialog.setOnClickListener(R.id.tv_force_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                }
            });

            unbindDialog.setOnClickListener(R.id.tv_force_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbindDialog.dismiss();
                    // These codes match the thirdPartyType values sent by bindThirdAccount and the
                    // thirdType values parsed in refreshBindingState.
                    String type = "";
                    if (selectedPlatform == ThirdPartyPlatform.QQ) {
                        type = "1";
                    } else if (selectedPlatform == ThirdPartyPlatform.SINA) {
                        type = "2";
                    } else if (selectedPlatform == ThirdPartyPlatform.WX) {
                        type = "4";
                    } else if (selectedPlatform == ThirdPartyPlatform.TW) {
                        type = "102";
                    }
                    showProgress();
                    ThirdPartyUnbindRequest request = new ThirdPartyUnbindRequest(type);
                    RequestManager.getInstance().execute(RequestManager.createRequest(new RequestCallback() {
                        @Override
                        public void onSuccess(ApiResponse response, Object action) {
                            hideProgress("");
                            // On success only the chosen row is reset to its plain label and
                            // unbound state. refreshBindingState is not called.
                            if (selectedPlatform == ThirdPartyPlatform.QQ) {
                                qqName.setText(R.string.qq);
                                setBindingState(qqBinding, false);
                            } else if (selectedPlatform == ThirdPartyPlatform.SINA) {
                                wbName.setText(R.string.wei_bo);
                                setBindingState(wbBinding, false);
                            } else if (selectedPlatform == ThirdPartyPlatform.WX) {
                                wxName.setText(R.string.wx);
                                setBindingState(wxBinding, false);
                            } else if (selectedPlatform == ThirdPartyPlatform.TW) {
                                twName.setText(R.string.twitter);
                                setBindingState(twBinding, false);
                            }
                        }

                        @Override
                        public void onFailure(ApiResponse response, int reCode, String reMsg) {
                            hideProgress("");
                            // A failed unbind shows the server's message and leaves the row marked
                            // as bound.
                            ToastUtils.showMessage(reMsg);
                        }
                    }, request).build());
                }
            });
        }

        // The guard keeps show from being called on a dialog that is already visible.
        if (!unbindDialog.isShowing()) {
            unbindDialog.show();
        }
    }

    /**
     * Sends the authorized third-party identity to the server so it is linked to the current
     * account. The platform comes from selectedPlatform, and a progress indicator is expected to
     * be showing already.
     */
    public void bindThirdAccount(ThirdLoginInfo thirdLoginInfo) {
        loginParams = new HashMap<>();
        // Without an openid there is nothing to link. The call hides the progress left over from
        // startTwitterLogin, shows the authorization error, and sends nothing.
        if (TextUtils.isEmpty(thirdLoginInfo.openid)) {
            hideProgress("");
            ToastUtils.showToast(R.string.third_login_authorize_error);
            return;
        }
        loginParams.put("thirdUserId", TextUtils.isEmpty(thirdLoginInfo.openid) ? "" : thirdLoginInfo.openid);
        // Empty or null fields are sent as "", so the request map never holds null values.
        loginParams.put("nickname", TextUtils.isEmpty(thirdLoginInfo.nickname) ? "" : thirdLoginInfo.nickname);
        loginParams.put("name", TextUtils.isEmpty(thirdLoginInfo.name) ? "" : thirdLoginInfo.name);
        loginParams.put("gender", TextUtils.isEmpty(thirdLoginInfo.gender) ? "" : thirdLoginInfo.gender);
        loginParams.put("head_img", TextUtils.isEmpty(thirdLoginInfo.head_img) ? "" : thirdLoginInfo.head_img);

        if (selectedPlatform == ThirdPartyPlatform.QQ) {
            loginParams.put("thirdPartyType", "1");
        } else if (selectedPlatform == ThirdPartyPlatform.SINA) {
            loginParams.put("thirdPartyType", "2");
        } else if (selectedPlatform == ThirdPartyPlatform.WX) {
            loginParams.put("thirdPartyType", "4");
        } else if (selectedPlatform == ThirdPartyPlatform.TW) {
            loginParams.put("thirdPartyType", "102");
        }
        ThirdPartyBindRequest request = new ThirdPartyBindRequest(loginParams);
        RequestManager.getInstance().execute(RequestManager.createRequest(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse response, Object action) {
                hideProgress("");
                // After a successful link every row is rebuilt from Account's third-account JSON.
                refreshBindingState();
            }

            @Override
            public void onFailure(ApiResponse response, int reCode, String reMsg) {
                hideProgress("");
                // This name replaces "##" in the already-bound message. For example, TW puts the
                // twitter string in place of ##, and an unmatched platform leaves it empty.
                String name = "";
                if (selectedPlatform == ThirdPartyPlatform.QQ) {
                    name = getString(R.string.qq);
                } else if (selectedPlatform == ThirdPartyPlatform.SINA) {
                    name = getString(R.string.wei_bo);
                } else if (selectedPlatform == ThirdPartyPlatform.WX) {
                    name = getString(R.string.wx);
                } else if (selectedPlatform == ThirdPartyPlatform.TW) {
                    name = getString(R.string.twitter);
                }
                if (reCode == 20084) { //第三方已经绑定
                    ToastUtils.showText(getString(R.string.binding_failed_third_party_account_has_been_bound).replace("##", name));
                } else {
                    ToastUtils.showText(reMsg);
                }
            }
        }, request).build());
        // This log line runs right after the request is handed to RequestManager, whether or not
        // either callback has run yet.
        Logger.info("ThirdPartyAccountActivity", "授权信息" + loginParams.toString());
    }

    /**
     * Resets all five rows to the unbound state with plain labels, then marks as bound each entry
     * found in the stored JSON array. Entries whose thirdType matches no row change nothing.
     */
    public void refreshBindingState() {
        String thirdAccount = Account.getInstance().getThirdAccount();

        setBindingState(qqBinding, false);
        setBindingState(wxBinding, false);
        setBindingState(wbBinding, false);
        setBindingState(fbBinding, false);
        setBindingState(twBinding, false);

        qqName.setText(R.string.qq);
        wxName.setText(R.string.wx);
        wbName.setText(R.string.wei_bo);
        fbName.setText(R.string.facebook);
        twName.setText(R.string.twitter);

        // A missing, empty, or "[]" value leaves every row unbound.
        if (TextUtils.isEmpty(thirdAccount) || "[]".equals(thirdAccount)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(thirdAccount);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Entries without thirdType are skipped. thirdType is read with getString and then
                // parsed, so it may be stored as a string or a number.
                if (object != null && !object.isNull("thirdType")) {
                    int thirdType = Integer.parseInt(object.getString("thirdType"));
                    String name = "";
                    if (!object.isNull("name")) {
                        name = object.getString("name");
                    }
                    // Example: [{"thirdType":"102","name":"abc"}] marks the Twitter row bound and
                    // labels it with the twitter string followed by "(abc)". Without a name, only
                    // the plain string is shown.
                    if (thirdType == 1) {
                        setBindingState(qqBinding, true);
                        if (!TextUtils.isEmpty(name)) {
                            qqName.setText(getString(R.string.qq) + "(" + name + ")");
                        } else {
                            qqName.setText(R.string.qq);
                        }
                    } else if (thirdType == 2) {
                        setBindingState(wbBinding, true);
                        if (!TextUtils.isEmpty(name)) {
                            wbName.setText(getString(R.string.wei_bo) + "(" + name + ")");
                        } else {
                            wbName.setText(getString(R.string.wei_bo));
                        }
                    } else if (thirdType == 4) {
                        setBindingState(wxBinding, true);
                        if (!TextUtils.isEmpty(name)) {
                            wxName.setText(getString(R.string.wx) + "(" + name + ")");
                        } else {
                            wxName.setText(getString(R.string.wx));
                        }
                    } else if (thirdType == 101) {

                    } else if (thirdType == 102) {
                        setBindingState(twBinding, true);
                        if (!TextUtils.isEmpty(name)) {
                            twName.setText(getString(R.string.twitter) + "(" + name + ")");
                        } else {
                            twName.setText(getString(R.string.twitter));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The row's text is its binding state, because onViewClicked compares it with the unbind
     * string. Bound rows use the theme's text color (themeStyle 0 for light, anything else for
     * dark). Unbound rows use variableColorNor, parsed by Color.parseColor.
     */
    @SuppressLint("ResourceAsColor")
    public void setBindingState(TextView textView, boolean isBinding) {
        if (isBinding) {
            textView.setText(R.string.unbind);
            textView.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6));
        } else {
            textView.setText(R.string.go_to_bind);
            textView.setTextColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each registered handler gets every result in turn, primary first. Each one filters by
        // requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != primaryResultHandler) {
            primaryResultHandler.handleResult(requestCode, resultCode, data);
        }
        if (null != secondaryResultHandler) {
            secondaryResultHandler.handleResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (thirdLoginHelper != null) {
            Object verifier = ZendevoApplication.getInstance().getCache("oauth_verifier");
            if (verifier != null) {
                thirdLoginHelper.completeLogin(new ThirdLoginCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            // The helper is cleared before binding so that a later resume does not
                            // run the completion again. A null result leaves the helper set.
                            thirdLoginHelper = null;
                            bindThirdAccount((ThirdLoginInfo) obj);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        hideProgress("");
                        thirdLoginHelper = null;
                        ToastUtils.showToast(R.string.third_login_authorize_error);
                    }

                }, verifier.toString());
            } else {
                // Returning without a verifier ends the pending login. The progress is hidden, the
                // helper is reset, and the authorization error is shown.
                hideProgress("");
                thirdLoginHelper = null;
                ToastUtils.showToast(R.string.third_login_authorize_error);
            }
        }
    }

    @OnClick({R.id.ly_qq, R.id.ly_wb, R.id.ly_wx, R.id.ly_fb, R.id.ly_tw, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_qq:
                selectedPlatform = ThirdPartyPlatform.QQ;
                if (getString(R.string.unbind).equals(qqBinding.getText().toString())) {
                    showUnbindDialog();
                }
                break;
            case R.id.ly_wb:
                selectedPlatform = ThirdPartyPlatform.SINA;
                if (getString(R.string.unbind).equals(wbBinding.getText().toString())) {
                    showUnbindDialog();
                }
                break;
            case R.id.ly_wx:
                selectedPlatform = ThirdPartyPlatform.WX;
                break;
            case R.id.ly_tw:
                selectedPlatform = ThirdPartyPlatform.TW;
                // A bound Twitter row opens the unbind dialog. Otherwise the click is tracked
                // first and then the web login starts.
                if (getString(R.string.unbind).equals(twBinding.getText().toString())) {
                    showUnbindDialog();
                } else {
                    AnalyticsTracker.getInstance().track("T_rd_ac_twitter", null, null);
                    startTwitterLogin();
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    /**
     * Each platform maps to a numeric type code in the unbind dialog, in bindThirdAccount, and in
     * refreshBindingState.
     */
    enum ThirdPartyPlatform {
        QQ, SINA, WX, TW
    }
}
