/*
 * Gates entry behind a fingerprint check. onCreate binds the views and calls initData, which shows
 * the decrypted cloud user name, reads whether the screen came from the main activity, builds the
 * FingerprintIdentify helper and calls checkFingerprint. checkFingerprint either starts
 * identification behind a prompt dialog or shows a dialog that switches fingerprint unlock off.
 * The identify listener decides the outcome: success opens MainActivity, finishes, or returns
 * result 2; a lockout or a failed start shows the locked dialog; hints shake an error line. The
 * three dialogs live in fields and are reused, and fromMainActivity plus the login state choose
 * where success and the back key lead.
 */
package com.zendevo.zendevo.module.security;

import app.basestation.event.BaseStationEventManager;
import fingerprint.FingerprintCallbacks;
import fingerprint.FingerprintIdentify;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.sdk.manager.EventBus;
import app.session.BaseStationManager;
import app.util.ActivityUtils;
import app.util.CodeCipher;
import app.util.CommonUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.ellara.sdk.ipc.EllaRaJNI;

public class FingerprintUnlockActivity extends Activity implements View.OnClickListener {
    /**
     * Filled by the binding class; tv_sign_in_with_password is looked up there as optional, the
     * other two as required.
     */
    @BindView(R.id.tv_unlock_user) TextView tv_unlock_user;
    @BindView(R.id.tv_finger_singin_tip) TextView tv_finger_singin_tip;
    @BindView(R.id.tv_sign_in_with_password) TextView tv_sign_in_with_password;
    private FingerprintIdentify fingerprintHelper;
    /**
     * Each dialog is created on its first show and reused after that; onStop and onDestroy dismiss
     * whichever ones exist.
     */
    private Dialog fingerprintDialog, disableDialog, lockedDialog;
    /**
     * True only when the launching intent carries Constant.unlockStartLoadActivityKey set to true;
     * stays false when the intent has no extras.
     */
    private boolean fromMainActivity;
    /**
     * Holds the night-mode bits of the configuration, so applyTheme can tell whether the mode has
     * changed since the last apply.
     */
    private int uiMode;

    /**
     * Reached through the click annotation and the binding class; the back icon re-runs the
     * fingerprint check instead of leaving, while the password link hands over to
     * goToPasswordLogin.
     */
    @OnClick({R.id.tv_sign_in_with_password, R.id.iv_back}) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_in_with_password:
                goToPasswordLogin();
                break;
            case R.id.iv_back:
                checkFingerprint();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the disable and locked dialogs are closed here; the fingerprint prompt stays up
        // until an identify outcome, a button press or onDestroy.
        if (disableDialog != null) {
            disableDialog.dismiss();
        }
        if (lockedDialog != null) {
            lockedDialog.dismiss();
        }
    }

    private void showLockedDialog() {
        // The prompt is closed first so the locked notice does not sit on top of it.
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }

        if (lockedDialog == null) {
            lockedDialog = new Dialog(FingerprintUnlockActivity.this, R.style.DialogStyle);
        }

        // setContentView runs on every call, so a reused dialog gets fresh views and the listener
        // below is attached to the new OK button.
        lockedDialog.setContentView(R.layout.dialog_user_input);
        lockedDialog.show();

        TextView tvCancel = lockedDialog.findViewById(R.id.dialog_cancel);
        TextView tvGoSetting = lockedDialog.findViewById(R.id.dialog_ok);
        TextView textTitle = lockedDialog.findViewById(R.id.dialog_title);
        // The shared dialog_user_input layout is cut down to a single button by hiding Cancel.
        tvCancel.setVisibility(View.GONE);
        lockedDialog.setCancelable(true);
        tvGoSetting.setText(R.string.OK);
        textTitle.setText(R.string.verify_too_many);
        tvGoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockedDialog != null) {
                    lockedDialog.dismiss();
                }
                // After too many attempts the only way on from this notice is the password path.
                goToPasswordLogin();
            }
        });
    }

    private void showDisableDialog() {
        if (disableDialog == null) {
            disableDialog = new Dialog(this, R.style.DialogStyle);
        }
        disableDialog.setContentView(R.layout.dialog_user_input);
        disableDialog.show();

        TextView tvCancel = disableDialog.findViewById(R.id.dialog_cancel);
        TextView tvGoSetting = disableDialog.findViewById(R.id.dialog_ok);
        TextView textSended = disableDialog.findViewById(R.id.dialog_title);
        tvCancel.setVisibility(View.GONE);
        disableDialog.setCancelable(true);
        tvGoSetting.setText(R.string.OK);
        textSended.setText(R.string.unable_identify);
        tvGoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK clears the stored unlock user and the account flag, so fingerprint unlock is
                // switched off rather than retried.
                new AppPrefs(FingerprintUnlockActivity.this).setEnableUnlockUser("");
                Account.getInstance().setEnableUnlock(false);
                if (disableDialog != null) {
                    disableDialog.dismiss();
                }
            }
        });
    }

    private void initData() {
        // The mask keeps only the night-mode bits, for example UI_MODE_NIGHT_YES or
        // UI_MODE_NIGHT_NO, and drops the UI type bits.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        String enableUnlockUser = new AppPrefs(this).getCloudUserName();
        // The stored name is decrypted before it is shown; if the result is empty, the layout's
        // own text is kept.
        String userName = CodeCipher.decrypt(enableUnlockUser);
        if (!TextUtils.isEmpty(userName)) {
            tv_unlock_user.setText(userName);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromMainActivity = bundle.getBoolean(Constant.unlockStartLoadActivityKey, false);
        }
        // Exceptions raised inside the helper are passed to logException.
        fingerprintHelper = new FingerprintIdentify(getApplicationContext(), FingerprintUnlockActivity::logException);
        // Runs straight away, so the prompt appears as soon as the screen opens.
        checkFingerprint();
    }

    private void checkFingerprint() {
        // Does nothing until initData has built the helper.
        if (fingerprintHelper != null) {
            // If the helper reports fingerprint as not enabled, the user gets the disable dialog
            // instead of a prompt.
            if (fingerprintHelper.isFingerprintEnabled()) {
                startFingerprintUnlock();
            } else {
                showDisableDialog();
            }
        }
    }

    /**
     * Static, so it can be passed as a method reference without capturing this activity.
     */
    private static void logException(Throwable t) {
        LogUtil.logError("FingerprintUnlockActivity", "Exception：" + t.getLocalizedMessage());
    }

    private void applyTheme() {
        // When applyThemeIfChanged returns false, nothing is recoloured and uiMode keeps its old
        // value.
        if (!ActivityUtils.applyThemeIfChanged(
                this, uiMode, false, false)) {
            return;
        }
        // Recorded after the change, so the next configuration change is compared against the new
        // mode.
        uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The position of each attribute in this array is the index read below; for example, index
        // 1 is bg_color_parent and becomes backgroundColorId, so reordering one side alone swaps
        // colours.
        TypedArray typedArray = obtainStyledAttributes(
                new int[]{R.attr.text_color_fragment, R.attr.bg_color_parent, R.attr.text_title_color, R.attr.line_color_divide,
                        R.attr.sets_title_color, R.attr.sets_title_text_color_sel});
        // A default of 0 means a missing attribute gives fully transparent ARGB.
        int mainTextColor = typedArray.getColor(0, 0);
        int backgroundColorId = typedArray.getColor(1, 0);
        int cancelAndSettingTextColorId = typedArray.getColor(2, 0);
        int lineColorId = typedArray.getColor(3, 0);
        int okButtonColorId = typedArray.getColor(4, 0);
        ColorStateList textColorStateList = typedArray.getColorStateList(5);
        getWindow().getDecorView().getRootView().setBackgroundColor(backgroundColorId);
        tv_unlock_user.setTextColor(mainTextColor);
        tv_finger_singin_tip.setTextColor(mainTextColor);
        tv_sign_in_with_password.setTextColor(mainTextColor);
        // The fingerprint prompt is recoloured only if it has been created; the disable and locked
        // dialogs are left as they are.
        if (fingerprintDialog != null) {
            LinearLayout fingerprintDialogLayout = fingerprintDialog.findViewById(R.id.fingerprint_dialog_layout);
            TextView tvCancel = fingerprintDialog.findViewById(R.id.dialog_cancel);
            TextView tvGoSetting = fingerprintDialog.findViewById(R.id.tv_password_sign_in);
            TextView errorStateTextView = fingerprintDialog.findViewById(R.id.error_state_tv);
            TextView errorMsgTextView = fingerprintDialog.findViewById(R.id.error_msg_tv);
            View cancelTopLine = fingerprintDialog.findViewById(R.id.cancel_top_line);
            View cancelRightLine = fingerprintDialog.findViewById(R.id.cancel_right_line);
            tvCancel.setTextColor(mainTextColor);
            tvGoSetting.setTextColor(mainTextColor);
            errorStateTextView.setTextColor(cancelAndSettingTextColorId);
            errorMsgTextView.setTextColor(cancelAndSettingTextColorId);
            cancelTopLine.setBackgroundColor(lineColorId);
            cancelRightLine.setBackgroundColor(lineColorId);
            fingerprintDialogLayout.setBackgroundTintList(ColorStateList.valueOf(okButtonColorId));
            tvCancel.setBackgroundTintList(textColorStateList);
            tvGoSetting.setBackgroundTintList(textColorStateList);
        }
        // The TypedArray must be recycled, and only after its last read.
        typedArray.recycle();
    }

    //指纹识别的内容
    private void showFingerprintDialog() {
        // The dialog and its listeners are built once; later calls only show it again, so the
        // error row that onHelp made visible stays visible on a re-show.
        if (fingerprintDialog == null) {
            fingerprintDialog = new Dialog(this, R.style.DialogStyle);
            fingerprintDialog.setContentView(R.layout.dialog_finger_sign_in);
            fingerprintDialog.setCancelable(true);
            TextView tvCancel = fingerprintDialog.findViewById(R.id.dialog_cancel);
            TextView tvGoSetting = fingerprintDialog.findViewById(R.id.tv_password_sign_in);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    if (fingerprintHelper != null) {
                        // Cancel also calls cancelIdentify, so identification does not keep
                        // running behind a closed prompt.
                        fingerprintHelper.cancelIdentify();
                    }
                }
            });
            tvGoSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                    }
                    if (fingerprintHelper != null) {
                        fingerprintHelper.cancelIdentify();
                    }
                    // Unlike Cancel, this button then leaves for password login.
                    goToPasswordLogin();
                }
            });
        }
        fingerprintDialog.show();
    }

    private void goToPasswordLogin() {
        // Every password route here ends in this logout call: the link, the prompt's password
        // button, the locked dialog's OK and the back key for a logged-in user who did not come
        // from MainActivity.
        CommonUtils.logout(this, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recolours the views in place when the configuration changes.
        applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupLoadGate.getInstance().redirectToLoadIfNeeded(this);
        ActivityUtils.applyTheme(this, false, false);
        setContentView(R.layout.activity_fingerprint_unlock);
        // Binding must follow setContentView so the annotated views exist, because initData writes
        // to them right after.
        ButterKnife.bind(this);
        AppGlobals.openActivities.add(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fingerprintHelper.cancelIdentify();
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
        if (lockedDialog != null) {
            lockedDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and picks an exit by state: logged in and from MainActivity
        // tears down the session state and finishes; logged in otherwise logs out; not logged in
        // just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Account.getInstance().getIsLogin()) {
                if (fromMainActivity) {
                    Constant.isFlagL = true;
                    Constant.isFlagM = true;
                    Constant.isNotificationEnabled = true;
                    // Base-station polling is stopped and released only when at least one base
                    // station is known.
                    if (AppGlobals.baseStations.size() > 0) {
                        BaseStationEventManager.getInstance().stopPolling();
                        BaseStationEventManager.getInstance().release();
                    }
                    CommonUtils.releaseAllHandles(true);
                    BaseStationManager.clear();
                    if (EventBus.isInitialized()) {
                        EventBus.getInstance().reset();
                    }
                    if (EventBus.isInitialized()) {
                        EventBus.getInstance().reset();
                    }
                    // The pushed-device reference is cleared, and StopDiscovery is called just
                    // before the activity finishes.
                    AppGlobals.pushDevice = null;
                    EllaRaJNI.StopDiscovery();
                    finish();
                } else {
                    goToPasswordLogin();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    @Override protected void onResume() {
        super.onResume();
    }

    public void startFingerprintUnlock() {
        showFingerprintDialog();
        // The prompt is shown before identification starts, so every listener callback below has a
        // dialog to update or dismiss.
        fingerprintHelper.startIdentify(5, new FingerprintCallbacks.Listener() {
            @Override
            public void onSuccess() {
                if (fingerprintDialog != null) {
                    fingerprintDialog.dismiss();
                }
                // Logged in and from MainActivity opens MainActivity through ActivityUtils; logged
                // in otherwise just finishes; not logged in finishes with result code 2 and an
                // empty intent for the caller.
                if (Account.getInstance().getIsLogin()) {
                    if (fromMainActivity) {
                        ActivityUtils.startActivity(FingerprintUnlockActivity.this, MainActivity.class, true);
                    } else {
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    setResult(2, intent);
                    finish();
                }
            }

            @Override
            public void onLocked(boolean locked) {
                LogUtil.logError("FingerprintUnlockActivity", "是否被锁住： " + locked);
                // True shows the locked notice; false means the lock has ended, so the prompt is
                // shown again.
                if (locked) {//进入锁状态
                    showLockedDialog();
                } else {
                    showFingerprintDialog();
                }
            }

            @Override
            public void onStartFailed() {
                LogUtil.logError("FingerprintUnlockActivity", "指纹解锁启动失败!");
                // A failed start is handled like a lockout and leads to the password path.
                showLockedDialog();
            }

            @Override
            public void onHelp(int help_id) {
                if (fingerprintDialog != null) {
                    // Every hint shows the same failure text, whatever help_id is, and reveals the
                    // message row.
                    TextView errorStateTextView = fingerprintDialog.findViewById(R.id.error_state_tv);
                    errorStateTextView.setText(R.string.finger_verification_fail);
                    LinearLayout fingerprintMessageLayout = fingerprintDialog.findViewById(R.id.fingerprint_message_layout);
                    fingerprintMessageLayout.setVisibility(View.VISIBLE);
                    // Shakes the text sideways through -20, 20, -10, 10, -5 and 5 pixels and back
                    // to 0 over 1000 ms, a wobble that dies down.
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(errorStateTextView, "translationX",
                                    -20, 20, -10, 10, -5, 5, 0);
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                }
            }
        });
    }
}
