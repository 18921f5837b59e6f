/*
 * Runs the app's settings screen: switches for fingerprint or gesture unlock, Wi-Fi-only mode,
 * hardware decoding, e-mail subscription and promotion push, plus entries that open other settings
 * screens, rate the app or sign out. create() binds the views, fills the parts known locally and
 * sends several network requests whose callbacks update views later. onResume() re-reads the
 * stored unlock and decoder settings, so changes made on screens opened from here show up on
 * return. Every click is debounced and dispatched by view id. The do-not-disturb info is shared
 * between the network fetch, the result returned by ReportDisturbTimeActivity and the extra passed
 * to it.
 */
package com.zendevo.zendevo.module.about;

import app.sdk.manager.EventBus;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.BanlistPopupRequest;
import app.request.GetAppUpdateInfoRequest;
import app.request.GetDisturbTimeRequest;
import app.request.QueryShieldSwitchRequest;
import app.request.SetPushPromotionSwitchRequest;
import app.request.UpdateSubscribeStatusRequest;
import app.session.BaseStationManager;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConsentManager;
import fingerprint.FingerprintCallbacks;
import fingerprint.FingerprintIdentify;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.main.LegalActivity;
import com.zendevo.zendevo.module.main.ModifyAccountInfoActivity;
import com.zendevo.zendevo.module.security.GestureLockSetActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private static final int REPORT_DISTURB_TIME = 1001;//上报设备勿扰时间回调
    private static final int SWITCH_ON = 1;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tb_gesture_switch)
    ToggleButton tb_gesture_switch;
    @BindView(R.id.tb_fingerprint_switch)
    ToggleButton tb_fingerprint_switch;
    @BindView(R.id.wifiToogleBtn)
    ToggleButton wifiToogleBtn;
    @BindView(R.id.tb_push_promotion)
    ToggleButton tb_push_promotion;
    @BindView(R.id.rl_gesture_setting)
    RelativeLayout rl_gesture_setting;
    @BindView(R.id.rl_sign_gesture_switch)
    RelativeLayout rl_sign_gesture_switch;
    @BindView(R.id.rl_sign_fingerprint_switch)
    View rl_sign_fingerprint_switch;
    @BindView(R.id.rl_eu_privacy_setting)
    View rl_eu_privacy_setting;
    @BindView(R.id.mDisturbStatus)
    TextView mDisturbStatus;
    @BindView(R.id.rl_disturb_time)
    View rl_disturb_time;
    @BindView(R.id.mRl_mail_subs)
    RelativeLayout mRl_mail_subs;
    @BindView(R.id.mTb_mail_subs)
    ToggleButton mTb_mail_subs;
    @BindView(R.id.rl_push_promotion)
    RelativeLayout rl_push_promotion;
    @BindView(R.id.tb_open_hard_decode_switch)
    ToggleButton tb_open_hard_decode_switch;
    @BindView(R.id.rl_new_funtion)
    View rl_new_funtion;
    @BindView(R.id.rl_about)
    View rl_about;
    @BindView(R.id.img_updates_reddot)
    ImageView img_updates_reddot;

    /**
     * Derived in initViewData by comparing the stored unlock user with the current account name.
     * It drives whichever unlock switch is shown.
     */
    private boolean isEnableUnlock = false;// 是否设置了手势解锁
    /**
     * Kept as a field so fingerprintNotRegisterDialog() can reuse one instance and destroy() can
     * dismiss it if it is still showing.
     */
    private Dialog fingerprintNotRegisterDialog; // 用户手机未注册指纹提示

    /**
     * Created only when the login is not a new third-party login. While it is null, taps on the
     * fingerprint switch do nothing.
     */
    private FingerprintIdentify mFingerprintIdentify;

    /**
     * Last known do-not-disturb settings, filled by getReportDisturbTime() or by a result from
     * ReportDisturbTimeActivity. It is null until one of them arrives, and is then forwarded when
     * that screen is opened again.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;


    @Override
    public void create() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initControl();
        initViewData();
        // If no latest build version is cached yet, the red dot is decided in the request
        // callback. Otherwise it is decided at once from CommonUtils.isBuildVersionMatch().
        if (TextUtils.isEmpty(AppGlobals.latestVersionInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else
            img_updates_reddot.setVisibility(CommonUtils.isBuildVersionMatch() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void destroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (fingerprintNotRegisterDialog != null)
            fingerprintNotRegisterDialog.dismiss();
    }


    /**
     * Sets the static header and version text and restores the Wi-Fi toggle, then sends the
     * requests whose callbacks fill the disturb status and the promotion row later.
     */
    public void initControl() {
        navigate_title.setText(R.string.About);
        btn_navigate_right.setVisibility(View.GONE);
        TextView tv_app_version = (TextView) this.findViewById(R.id.tv_app_version);
        tv_app_version.setText("V5.3.27");
        // Restored from the in-memory AppGlobals.isWifiOnly, which onClick keeps in step with
        // prefs.
        wifiToogleBtn.setChecked(AppGlobals.isWifiOnly);
        // The mail-subscription row appears only when CommonUtils.isComZone() returns true. Its
        // switch starts from the cached Account flag, not from a server query.
        if (CommonUtils.isComZone()) {
            mRl_mail_subs.setVisibility(View.VISIBLE);
            mTb_mail_subs.setChecked(Account.getInstance().isSubscribeEdm());
        }
        getReportDisturbTime();
        // Under the same condition, two requests run: one decides whether the promotion row is
        // visible, the other sets its switch.
        if (CommonUtils.isComZone()) {
            getPushPromotionSwitchShow();
            getPushPromotionSwitch();
        }

        rl_new_funtion.setVisibility(View.VISIBLE);
        if (rl_new_funtion.getVisibility() != View.VISIBLE) {//此分支不会执行
            rl_about.setBackgroundResource(R.drawable.selector_shape_cell_8f83c4_5radius_array);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored, and resultCode is not checked. Any returned intent that carries
        // the extra updates the status.
        if (data != null) {
            switch (requestCode) {
                case REPORT_DISTURB_TIME:
                    Parcelable disturbTimeInfo = data.getParcelableExtra("extra_disturb_info");
                    if (disturbTimeInfo != null) {
                        // Updates both the text and the selected state, in the same way as the
                        // network callback in getReportDisturbTime().
                        mUserDisturbTimeInfo = (UserDisturbTimeInfo) disturbTimeInfo;
                        mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.disturb_on : R.string.disturb_off);
                        mDisturbStatus.setSelected(mUserDisturbTimeInfo.isOpen);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        // A normal back happens only while MainActivity is alive; otherwise the user is sent to MainActivity.
        if (AppGlobals.isMainActivityAlive) {
            super.onBackPressedCompat();
        } else {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * 初始化页面的数据
     */
    private void initViewData() {
        // For a new third-party login, neither unlock row is touched and mFingerprintIdentify
        // stays null.
        if (!new AppPrefs(this).isNewThirdPartyLogin()) {//新第三方登录
            Account accountEntity = Account.getInstance();
            if (!TextUtils.isEmpty(accountEntity.getUserName())) {
                // For example, a stored unlock user "user1" and a current user "user1" give true,
                // while a stored "" gives false. With an empty user name, the field keeps its
                // previous value, which is false on the first call.
                isEnableUnlock = new AppPrefs(this).getEnableUnlockUser().equals(accountEntity.getUserName());
            }
            // Errors from the fingerprint helper are ignored. Support is judged only by
            // isFingerprintSupported() below.
            mFingerprintIdentify = new FingerprintIdentify(getApplicationContext(), new FingerprintCallbacks.ErrorCallback() {
                @Override
                public void onError(Throwable error) {
                }
            });
            // Only one unlock row is shown. With fingerprint support, the fingerprint row shows
            // and the gesture row is hidden. Otherwise the gesture row shows, and its setting row
            // appears only while unlock is enabled.
            if (mFingerprintIdentify.isFingerprintSupported()) {
                rl_sign_fingerprint_switch.setVisibility(View.VISIBLE);
                tb_fingerprint_switch.setChecked(isEnableUnlock);
                rl_sign_gesture_switch.setVisibility(View.GONE);
            } else {
                rl_sign_fingerprint_switch.setVisibility(View.GONE);
                tb_gesture_switch.setChecked(isEnableUnlock);
                rl_sign_gesture_switch.setVisibility(View.VISIBLE);
                if (isEnableUnlock) {
                    rl_gesture_setting.setVisibility(View.VISIBLE);
                } else {
                    rl_gesture_setting.setVisibility(View.GONE);
                }
            }
        }
        // Read on every call, so it runs on each onResume as well.
        tb_open_hard_decode_switch.setChecked(new AppPrefs(this).isHardDecodeOpen());
    }

    /**
     * True while the activity is resumed: onPause clears it and onResume sets it. It gates the
     * consent form in onClick.
     */
    private boolean isRun = true;

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_signout, R.id.rl_gesture_setting,
            R.id.tb_fingerprint_switch, R.id.tb_gesture_switch, R.id.tb_push_promotion, R.id.wifiToogleBtn,
            R.id.mTb_mail_subs, R.id.rl_version_upadate, R.id.rl_about,
            R.id.rl_time_format, R.id.rl_theme_setting, R.id.tb_open_hard_decode_switch, R.id.rl_general_setting,
            R.id.rl_disturb_time, R.id.rl_eu_privacy_setting, R.id.rl_retension_policy,
            R.id.rl_modify_account, R.id.rl_list_setting})
    public void onClick(View view) {
        // By the time this runs, a ToggleButton has already flipped its own state. A dropped click
        // therefore leaves the new checked state with no matching action. In every case below,
        // isChecked() is the new value.
        if (CommonUtils.isDebounced()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.rl_signout:
                signOut();
                break;
            case R.id.rl_gesture_setting:
                ActivityUtils.startActivity(this, GestureLockSetActivity.class, false);
                break;
            case R.id.rl_modify_account:
                ActivityUtils.startActivity(this, ModifyAccountInfoActivity.class, false);
                break;
            case R.id.rl_list_setting:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_dso", null, null);
                ActivityUtils.startActivity(this, ListSettingActivity.class, false);
                break;
            case R.id.tb_fingerprint_switch:
                // If fingerprints are enrolled, the switch state is saved as the unlock user (the
                // account name or "") and mirrored into Account. If not, the switch is forced off,
                // the user is told, and unlock is cleared.
                if (mFingerprintIdentify != null) {
                    if (mFingerprintIdentify.isFingerprintEnrolled()) {
                        new AppPrefs(this).setEnableUnlockUser(tb_fingerprint_switch.isChecked() ? Account.getInstance().getUserName() : "");
                        Account.getInstance().setEnableUnlock(tb_fingerprint_switch.isChecked());
                        AnalyticsTracker.getInstance().logCameraEvent(tb_fingerprint_switch.isChecked() ? "A_set_Finrlog_on" : "A_set_Finrlog_off", null, null);
                    } else {
                        tb_fingerprint_switch.setChecked(false);
                        fingerprintNotRegisterDialog();
                        new AppPrefs(this).setEnableUnlockUser("");
                        Account.getInstance().setEnableUnlock(false);
                    }
                }
                break;
            case R.id.tb_gesture_switch:
                // Turning it on opens GestureLockSetActivity and writes no pref here. The setting
                // is re-read by initViewData in onResume on return. Turning it off clears the
                // unlock user at once.
                if (tb_gesture_switch.isChecked()) {
                    ActivityUtils.startActivity(this, GestureLockSetActivity.class, false);
                } else {
                    new AppPrefs(this).setEnableUnlockUser("");
                    Account.getInstance().setEnableUnlock(false);
                }
                // The gesture-setting row follows the switch immediately, without waiting for
                // prefs.
                rl_gesture_setting.setVisibility(tb_gesture_switch.isChecked() ? View.VISIBLE : View.GONE);
                break;

            case R.id.tb_push_promotion:
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_push_promotion.isChecked() ? "A_set_Blockoff_on" : "A_set_Blockoff_off",
                        null, null);
                // The switch is already showing the new value. The request's failure callback
                // flips it back.
                setPushPromotionSwitch(tb_push_promotion.isChecked());
                break;
            case R.id.wifiToogleBtn:
                new AppPrefs(this).setWifiOnly(wifiToogleBtn.isChecked());
                // The same toggle state is written both to prefs and to AppGlobals.isWifiOnly, and
                // initControl reads the latter to restore the toggle.
                AppGlobals.isWifiOnly = wifiToogleBtn.isChecked();
                break;
            //防走丢(邮件订阅开关)
            case R.id.mTb_mail_subs:
                // Captured before the request so both callbacks compare against the value the user
                // chose.
                final boolean subscribe = mTb_mail_subs.isChecked();
                AnalyticsTracker.getInstance().logCameraEvent(
                        mTb_mail_subs.isChecked() ? "A_set_email_on" : "A_set_email_off",
                        null, null);
                doSubscription(subscribe, Account.getInstance().getUserName());
                break;
            case R.id.rl_about:
                doRateApp();
                break;
            case R.id.rl_version_upadate:
                ActivityUtils.startActivity(this, AboutVersionActivity.class, false);
                break;
            case R.id.tb_open_hard_decode_switch:
                // Written through the application context. initViewData reads it back through this
                // activity's prefs.
                new AppPrefs(ZendevoApplication.getInstance()).setHardDecodeOpen(tb_open_hard_decode_switch.isChecked());
                break;
            //通用设置
            case R.id.rl_general_setting:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_infor", null, null);
                ActivityUtils.startActivity(this, GeneralActivity.class, false);
                break;
            //免打扰
            case R.id.rl_disturb_time:
                Intent i = new Intent(this, ReportDisturbTimeActivity.class);
                // With no info fetched yet, the screen is opened without the extra.
                if (mUserDisturbTimeInfo != null) {
                    i.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
                }
                AnalyticsTracker.getInstance().logCameraEvent("A_set_turb", null, null);
                // The result comes back to onActivityResult under REPORT_DISTURB_TIME.
                startActivityForResult(i, REPORT_DISTURB_TIME);
                break;
            case R.id.rl_eu_privacy_setting:
                // The privacy options form is shown only while resumed. A form error is just
                // logged.
                if(isRun) {
                    ConsentManager.getInstance(this).showPrivacyOptionsForm(this, formError -> {
                        if (formError != null) {
                            LogUtil.logInfo("UNAD_SDK", "onConsentFormDismissed:" + formError.getMessage());
                        }
                    });
                }
                break;
            case R.id.rl_theme_setting:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_the", null, null);
                ActivityUtils.startActivity(this, AppThemeActivity.class, false);
                break;
            case R.id.rl_time_format:
                // date_format_array is defined further down with the field initializers. It is
                // already filled when any click arrives.
                showDateFormatPopWin(date_format_array, getString(R.string.DATE_FORMAT));
                break;
            case R.id.rl_retension_policy:
                ActivityUtils.startActivity(this, LegalActivity.class, false);
                break;
            default:
                break;
        }
    }

    private void setPushPromotionSwitch(final boolean enable) {
        // A progress indicator is shown here and hidden in both callbacks.
        showProgress();
        // true maps to 1 and false to 0. On success, the same value is stored in Account as the
        // disable-promotion flag.
        SetPushPromotionSwitchRequest request = new SetPushPromotionSwitchRequest(enable ? 1 : 0);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                Account accountEntity = Account.getInstance();
                if (accountEntity != null)
                    accountEntity.setDisable_promotion_ad(enable ? 1 : 0);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {
                if (null != mTb_mail_subs) {
                    // On failure, the switch is set back to the value it had before the tap.
                    tb_push_promotion.setChecked(!enable);
                }
                hideProgress("");
            }
        }, request).build());
    }

    private void signOut() {
        // Opens a confirm dialog. Only the confirm button signs out; cancel just dismisses it.
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.show();
        TextView btn_cantan = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView btn_confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView message = dialog.findViewById(R.id.message);
        btn_confirm.setText(R.string.logout);
        btn_cantan.setText(R.string.cancel);
        message.setText(R.string.general_do_you);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Before CommonUtils.logout, device discovery is stopped, the static flags and
                // push device are reset, and the connected base stations are cleared.
                EllaRaJNI.StopDiscovery();
                Constant.isFlagL = true;
                Constant.isFlagM = true;
                Constant.isNotificationEnabled = true;
                AppGlobals.pushDevice = null;
                //  将连接过的设备清空，以便于下次登录判断是否需要重连
                BaseStationManager.clear();
                if (EventBus.isInitialized()) {
                    EventBus.getInstance().reset();
                }
                if (EventBus.isInitialized()) {
                    EventBus.getInstance().reset();
                }
                // Pending requests under these tags are cancelled before logging out.
                VolleyUtil.getInstance().cancelByTag("getAppVersionEntityTag");
                VolleyUtil.getInstance().cancelByTag("getUserReadStatusEntityTag");
                VolleyUtil.getInstance().cancelByTag("checkSupportCrvEntityTag");
                VolleyUtil.getInstance().cancelByTag("GetBindRelationEntity");
                VolleyUtil.getInstance().cancelByTag("device_list_get_tag");
                VolleyUtil.getInstance().cancelByTag(AlarmMessageFragment.GetPushSubscribeStatusTag);
                CommonUtils.logout(AboutActivity.this, true);
            }
        });
        btn_cantan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 邮件订阅
     *
     * @param accountName : 要订阅的账号名
     */
    private void doSubscription(final boolean subscribe, String accountName) {
        // No progress indicator is shown. On success, Account's subscription flag is updated; on
        // failure, the switch is reset to the opposite of the chosen value.
        UpdateSubscribeStatusRequest request = new UpdateSubscribeStatusRequest(subscribe, accountName);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (Account.getInstance() != null)
                    Account.getInstance().setSubscribeEdm(subscribe);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {
                if (null != mTb_mail_subs) {
                    mTb_mail_subs.setChecked(!subscribe);
                }
            }
        }, request).build());
    }


    /**
     * 跳转到应用市场好评
     */
    private void doRateApp() {
        // The store page is chosen by the country of the current configuration's locale. "CN"
        // opens one store page, and every other country opens the other.
        Uri uri = Uri.parse(getResources().getConfiguration().locale.getCountry().equals("CN") ? "http://android.myapp.com/myapp/detail.htm?apkName=com.zendevo.zendevo" : "https://play.google.com/store/apps/details?id=com.zendevo.zendevo&hl=en");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store page in a new task, outside this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 手机未注册指纹提示框
     */
    private void fingerprintNotRegisterDialog() {
        // The content view, texts and listener are set again on every call, even when the instance
        // is reused.
        if (fingerprintNotRegisterDialog == null)// 避免重复创建
            fingerprintNotRegisterDialog = new Dialog(AboutActivity.this, R.style.MyAlertDialogStyle);
        fingerprintNotRegisterDialog.setContentView(R.layout.dialog_alert);
        fingerprintNotRegisterDialog.show();
        TextView cancelButton = fingerprintNotRegisterDialog.findViewById(R.id.btn_cancel);
        final TextView confirmButton = (TextView) fingerprintNotRegisterDialog.findViewById(R.id.btn_confirm);
        final TextView message = (TextView) fingerprintNotRegisterDialog.findViewById(R.id.message);
        cancelButton.setVisibility(View.GONE);
        // The dialog cannot be cancelled, so only the single confirm button closes it.
        fingerprintNotRegisterDialog.setCancelable(false);
        confirmButton.setText(R.string.known);
        message.setText(R.string.not_providing_finger);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintNotRegisterDialog != null) {
                    fingerprintNotRegisterDialog.dismiss();
                }
            }
        });
    }

    private void getAppVersionFromCloud() {
        GetAppUpdateInfoRequest request = new GetAppUpdateInfoRequest();
        // The response object is unused. Success only re-evaluates the red dot, and failure leaves
        // it in its current state.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                img_updates_reddot.setVisibility(CommonUtils.isBuildVersionMatch() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {
            }
        }, request).build());
    }

    private void getPushPromotionSwitch() {
        BanlistPopupRequest request = new BanlistPopupRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // An int result of 1 checks the switch, and any other value unchecks it. A failure
                // also unchecks it.
                if (null != result && null != tb_push_promotion) {
                    int promotion = (int) result;
                    tb_push_promotion.setChecked(promotion == 1);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {
                tb_push_promotion.setChecked(false);
            }
        }, request).build());
    }

    private void getPushPromotionSwitchShow() {
        QueryShieldSwitchRequest request = new QueryShieldSwitchRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // A true result hides the promotion row, and false shows it. A failure leaves the
                // row's visibility unchanged.
                boolean isShow = (boolean) result;
                if (rl_push_promotion != null) {
                    rl_push_promotion.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {
            }
        }, request).build());
    }


    private void getReportDisturbTime() {
        GetDisturbTimeRequest request = new GetDisturbTimeRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // The null checks cover an empty result and an unbound view. Only then is the info
                // stored and the status text and selection updated.
                if (result != null && mDisturbStatus != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) result;
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.disturb_on : R.string.disturb_off);
                    mDisturbStatus.setSelected(mUserDisturbTimeInfo.isOpen);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String msg) {

            }
        }, request).build());
    }


    /**
     * Order matches the stored index: 0 is "YYYY/MM/DD", 1 is "DD/MM/YYYY" and 2 is "MM/DD/YYYY".
     */
    String[] date_format_array = {"YYYY/MM/DD", "DD/MM/YYYY", "MM/DD/YYYY"};

    private void showDateFormatPopWin(final String[] array, String title) {
        final WheelPickerPopup wheelPickerPopup = new WheelPickerPopup(this, array, title);
        // The popup is anchored at the bottom centre of the R.id.main view.
        wheelPickerPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景透明度
        wheelPickerPopup.setBackgroundAlpha(this, 0.5f);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        int dateFormat = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        // -1 is treated as "nothing stored" and mapped to index 0. For example, a stored -1
        // preselects "YYYY/MM/DD", while a stored 2 preselects "MM/DD/YYYY".
        dateFormat = dateFormat == -1 ? 0 : dateFormat;
        LogUtil.logDebug("", "showDateFormatPopWin dateFormat:" + dateFormat);
        wheelPickerPopup.setSelectedIndex(dateFormat);
        // The picked index is saved under the current user name. Nothing on this screen is
        // refreshed, because no view here shows the format.
        wheelPickerPopup.setOnSelectListener(position -> {
            wheelPickerPopup.dismiss();
            appPrefs.setDateFormatMode(Account.getInstance().getUserName(), position);
            LogUtil.logDebug("", "showDateFormatPopWin item:" + position);
        });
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
    protected void onPause() {
        super.onPause();
        // Stops the consent form from opening while the activity is not in the foreground.
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        // Re-syncs the unlock and decoder switches with prefs after returning from screens such as
        // GestureLockSetActivity.
        initViewData();
    }
}
