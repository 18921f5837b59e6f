/*
 * Runs the last step of adding an NVR. It reads the NVR cached by earlier screens, gives it to an
 * AddNvrPresenter2 that receives this activity as its AddNvrView, and shows the presenter's
 * progress, success and failure callbacks. On success it waits two seconds and returns to
 * MainActivity. On a credential failure it opens AddCameraModifyAccount, and if that screen
 * returns new credentials the add is retried. The back key is blocked while an add is running, and
 * the activity stays in AppGlobals.flowActivities from create to destroy.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import addcamera.AddNvrPresenter2;

import contract.AddNvrView;

import app.log.LogUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.ixtevex.crypto.IvyCryptoJni;

public class AddNVRControl extends BaseActivity_Add implements AddNvrView, View.OnClickListener {
    /**
     * Delay in milliseconds between showing the success text and moving to MainActivity.
     */
    private static final long SHOW_WAIT_TIME = 2000;

    @BindView(R.id.navigateTitle)
    TextView mNavigateTitle;

    @BindView(R.id.tv_login_tip_nvr)
    TextView mTvLoginTipNVR;
    @BindView(R.id.tv_add_nvr_tip)
    TextView mTvAddNVRTip;
    @BindView(R.id.tv_add_nvr_success)
    TextView mTvAddNVRSuccess;
    @BindView(R.id.pb_add_nvr)
    ProgressBar mPbAddNVR;
    @BindView(R.id.tv_add_nvr_progress)
    TextView mTvAddNVRProgress;
    @BindView(R.id.iv_add_nvr)
    ImageView mIvAddNVR;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    //添加失败界面
    @BindView(R.id.rl_add_camera_fail)
    RelativeLayout mRlAddNVRFail;
    @BindView(R.id.rl_add_camera_first)
    RelativeLayout mRlAdNVRFirst;
    @BindView(R.id.tv_add_camera_failed_des)
    TextView mTvAddNVRFailedDes;
    @BindView(R.id.tv_b8k_add_tip)
    TextView tv_b8k_add_tip;
    @BindView(R.id.tv_add_camera_failed_title)
    TextView tv_add_nvr_failed_title;
    @BindView(R.id.tv_add_camera_tip_1)
    TextView tv_add_nvr_tip_1;
    @BindView(R.id.tv_add_camera_tip_2)
    TextView tv_add_nvr_tip_2;
    /**
     * Set to false while an add runs and back to true by the success and failure callbacks;
     * onKeyDown reads it to decide whether to swallow the back key.
     */
    private boolean isCanBack = true;
    private AddNvrPresenter2 mPresenter;
    private NVR addNvr;

    /**
     * True only between onResume and onStop. It keeps account screens from being launched while
     * the activity is not in the foreground.
     */
    private boolean is_run = false;
    /**
     * onActivityResult handles both request codes the same way; showInputMessageUI uses
     * REQUEST_MODIFY_NVR.
     */
    private final int REQUEST_RESET_NVR = 1001;

    private final int REQUEST_MODIFY_NVR = 2001;
    private boolean isBaseStationB8KDevice;
    private boolean is_reload = false;

    /**
     * Does nothing when no NVR was cached, and then isCanBack stays true. The NVR is handed to the
     * presenter before addNvr is called, so the add runs on the current credentials.
     */
    private void connect() {
        if (addNvr == null) {
            return;
        }
        isCanBack = false;
        mPresenter.setNvrAndListen(addNvr);
        mPresenter.addNvr();
    }

    private void initControl() {
        mNavigateTitle.setText(getString(2131954860));
        ZendevoApplication app = ZendevoApplication.getInstance();
        // If nothing is cached under this key, addNvr stays null, connect does nothing and
        // isBaseStationB8KDevice keeps its default of false.
        addNvr = (NVR) app.getCache("add_nvr_type_method_info", false);
        if (addNvr != null) {
            isBaseStationB8KDevice = CommonUtils.isValidCloudUid(addNvr.getUid());
        }
        mPresenter = new AddNvrPresenter2(this);

        // Without a network no add starts. The string id is passed to showAddFailUI, which reaches
        // its default branch and shows that text.
        if (CommonUtils.isNetworkConnected(this)) {
            connect();
        } else {
            showAddFailUI(2131951859);
        }

        // A valid cloud uid switches to a different image and tip texts and to different success
        // and failure titles. Otherwise only the generic tip is shown.
        if (isBaseStationB8KDevice) {
            mIvAddNVR.setBackgroundResource(2131231592);
            tv_b8k_add_tip.setVisibility(View.VISIBLE);
            mTvAddNVRTip.setVisibility(View.GONE);
            tv_add_nvr_tip_1.setVisibility(View.VISIBLE);
            tv_add_nvr_tip_2.setVisibility(View.VISIBLE);
            mTvAddNVRSuccess.setText(2131953948);
            tv_add_nvr_failed_title.setText(2131953937);
        } else {
            mTvAddNVRTip.setVisibility(View.VISIBLE);
            tv_add_nvr_tip_1.setVisibility(View.GONE);
            tv_add_nvr_tip_2.setVisibility(View.GONE);
        }
    }

    /**
     * 显示注册成功
     */
    @Override
    public void addToServerSuccess() {
        // The back key works again once the add has succeeded. The tips and progress area are
        // replaced by the success text.
        isCanBack = true;
        mTvAddNVRTip.setVisibility(View.INVISIBLE);
        tv_add_nvr_tip_1.setVisibility(View.INVISIBLE);
        tv_add_nvr_tip_2.setVisibility(View.INVISIBLE);
        mTvAddNVRSuccess.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);

        // The success text stays up for SHOW_WAIT_TIME, 2000 ms. After that MainActivity is
        // brought forward with REORDER_TO_FRONT, the other flow activities are closed through
        // finishAllActivities2, and this activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(AddNVRControl.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mainIntent);
                CommonUtils.finishAllActivities2();
                finish();
            }
        }, SHOW_WAIT_TIME);
    }

    @Override
    public void create() {
        setContentView(2131558685);
        ButterKnife.bind(this);
        // Added before initControl, so the activity is already listed when connect starts the add.
        AppGlobals.flowActivities.add(this);
        // 保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The new credentials come back as an array with the user name at index 0 and the password
        // at index 1, and the add is retried with them.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_RESET_NVR || requestCode == REQUEST_MODIFY_NVR) {
                // The retry only happens when both the cached NVR and the returned array are
                // present. The array must have at least two entries.
                String[] userInfo = data.getStringArrayExtra("add_device_new_usrpwd");
                if (addNvr != null && userInfo != null) {
                    addNvr.setUserName(userInfo[0]);
                    addNvr.setPassword(userInfo[1]);
                    connect();
                }
            }
        } else if (-1001 != resultCode) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_OK);
                finish();
            } else {
                finish();
            }
        }
    }

    @OnClick({R.id.btn_navigate_back, R.id.bt_add_to_main, R.id.btn_add_nvr_retry})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the back button and retry only close this screen. The retry button does not
            // call connect.
            case R.id.btn_navigate_back:
                finish();
                break;
            // Takes the same route as a successful add, but straight away instead of after the
            // delay.
            case R.id.bt_add_to_main: {
                ZendevoApplication app = ZendevoApplication.getInstance();
                app.getCache("add_nvr_type_method_info");
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mainIntent);
                CommonUtils.finishAllActivities2();
                finish();
            }
            break;
            case R.id.btn_add_nvr_retry:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        is_reload = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while an add is running, so the screen cannot be
        // left in the middle of it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCanBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        // The flag is set before the superclass call.
        is_run = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Any delayed account-screen launch that fires after this point is skipped.
        is_run = false;
        super.onStop();
    }

    /**
     * 设置进度条添加进度
     */
    @Override
    public void setAddingUI(int progress, int strId) {
        // Every view is null-checked before use. For example, progress 40 sets the bar to 40 and
        // the label to "40%", and the first-step panel replaces the failure panel.
        if (mRlAdNVRFirst != null) {
            mRlAdNVRFirst.setVisibility(View.VISIBLE);
        }
        if (mRlAdNVRFirst != null) {
            mRlAddNVRFail.setVisibility(View.GONE);
        }
        if (mPbAddNVR != null) {
            mPbAddNVR.setProgress(progress);
        }
        if (mTvLoginTipNVR != null) {
            mTvLoginTipNVR.setText(strId);
        }
        if (mTvAddNVRProgress != null) {
            mTvAddNVRProgress.setText(progress + "%");
        }
    }

    /**
     * 显示失败界面
     */
    @Override
    public void showAddFailUI(int retCode) {
        // A failure makes the back key work again. retCode is either a status code (0, 1 or 2) or,
        // in the default branch, a string id for the message to show.
        isCanBack = true;
        switch (retCode) {
            // Status 0 leads to asking for credentials. With an empty password the account screen
            // opens at once. If the uid matches the pattern and the password equals the one
            // generated from that uid, the screen also opens at once. Otherwise a failure message
            // is shown first and the screen opens one second later.
            case 0://默认的账号密码
                if (!addNvr.getPassword().equals("")) {
                    // The uid must be 22 letters or digits, then one of 8, 9, A, B, G or H in
                    // either case, then at least one more letter or digit.
                    if (!TextUtils.isEmpty(addNvr.getUid()) && addNvr.getUid().matches(
                            "^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                        String createPassword = IvyCryptoJni.generatePassword(addNvr.getUid());
                        if (addNvr.getPassword().equals(createPassword)) {
                            if (is_run)
                                showInputMessageUI();
                            return;
                        }
                    }
                    mRlAdNVRFirst.setVisibility(View.GONE);
                    mRlAddNVRFail.setVisibility(View.VISIBLE);
                    mTvAddNVRFailedDes.setText(2131954142);
                    // is_run is checked again when the one-second delay ends, so nothing opens if
                    // the activity has been stopped in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (is_run)
                                showInputMessageUI();
                        }
                    }, 1000);
                } else {
                    if (is_run)
                        showInputMessageUI();
                }
                break;
            case 1:
                break;
            // Status 2 opens LoginActivity so the user can sign in to their account again. Status
            // 1 does nothing.
            case 2://重新登录账号
                ActivityUtils.startActivity(this, LoginActivity.class, true);
                break;
            // Any other code is treated as a string id. For example, the no-network id from
            // initControl shows that text on the failure panel.
            default://其他错误
                mRlAdNVRFirst.setVisibility(View.GONE);
                mRlAddNVRFail.setVisibility(View.VISIBLE);
                mTvAddNVRFailedDes.setText(getString(retCode));
                break;
        }
    }

    /**
     * Stores addNvr back in the app cache under the key initControl reads, then opens
     * AddCameraModifyAccount with device_type 4 and REQUEST_MODIFY_NVR. Its result is handled in
     * onActivityResult.
     */
    public void showInputMessageUI() {
        if (is_run) {
            //输入账号密码
            ZendevoApplication app = ZendevoApplication.getInstance();
            app.putCache("add_nvr_type_method_info", addNvr);
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            intent.putExtra("device_type", 4);
            this.startActivityForResult(intent, REQUEST_MODIFY_NVR);
        }
    }

    private void showMofityUI() {
        if (is_run) {
            ZendevoApplication app = ZendevoApplication.getInstance();
            app.putCache("add_nvr_type_method_info", addNvr);
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            intent.putExtra("device_type", EDeviceType.NVR.getValue());
            this.startActivityForResult(intent, REQUEST_MODIFY_NVR);
        }
    }

    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String freechatRestoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + freechatRestoreId);
            Account.getInstance().setFreeChatRestoreId(freechatRestoreId);
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setFreeChatRestoredId(freechatRestoreId);
        }
    };


    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter freechatUserStatusFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, freechatUserStatusFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
