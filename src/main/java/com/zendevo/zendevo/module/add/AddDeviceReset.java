/*
 * Shows the reset instructions of the add-device flow and then sends the user on to the next step.
 * create reads the flow's intent extras (add type, device uid, low-power guide mode, camera type),
 * inflates the layout and calls initControl. initControl binds the views and chooses the title,
 * tip text and picture or animation for the camera type through one ordered if-else chain. The
 * activity joins AppGlobals.flowActivities in create and leaves it in destroy. The next button is
 * routed by the "AddDeviceReset_GO" extra: it restarts the device choice, goes back, or forwards
 * the same intent to a Bluetooth or Wi-Fi setup screen.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.freshchat.consumer.sdk.Freshchat;

public class AddDeviceReset extends BaseActivity_Add {

    @BindView(R.id.iv_add_doorbell_guide_anim)
    ImageView iv_add_doorbell_guide_anim;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_add_doorbell_guide_next)
    VariableButton01 btn_add_doorbell_guide_next;
    @BindView(R.id.tv_device_reset_tip)
    TextView tv_device_reset_tip;
    @BindView(R.id.ly_2_tip1)
    TextView ly_2_tip1;
    @BindView(R.id.ly_2_tip2)
    TextView ly_2_tip2;
    @BindView(R.id.device_type2)
    TextView device_type2;
    @BindView(R.id.device_type1)
    TextView device_type1;
    @BindView(R.id.ly_1)
    View ly_1;
    @BindView(R.id.ly_2)
    View ly_2;

    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;

    private static final String TAG = "AddDeviceReset";
    /**
     * Holds an EAddCameraType ordinal, TYPE_DOORBELL.ordinal() by default, which initControl
     * compares with each constant's ordinal().
     */
    private int add_camera_type;

    /**
     * Raw "add_device_type" extra, default 2; only the value 10 is tested, when the next button
     * chooses the Bluetooth search screen.
     */
    private int addType;
    private String uid;

    @Override
    public void create() {
        // Extras are read before setContentView and initControl, because initControl branches on
        // uid, type_guide_low_power and add_camera_type.
        this.addType = getIntent().getIntExtra("add_device_type", 2);
        this.uid = getIntent().getStringExtra("add_device_uid");
        type_guide_low_power = getIntent().getIntExtra("add_type_guide_low_power", 1);
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.activity_add_guide_reset);
        initControl();
        // Added to the shared flowActivities list here and removed in destroy, so the two calls
        // must stay paired.
        AppGlobals.flowActivities.add(this);
    }


    @SuppressLint("SetTextI18n")
    private void initControl() {
        LogUtil.logDebug(TAG, "initControl add_camera_type=" + add_camera_type);
        // Binding must run before any bound field is used below; until then every @BindView field
        // is null.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.reset));
        // Default tip, formatted with the argument "10"; several branches below overwrite it.
        tv_device_reset_tip.setText(getString(R.string.device_reset_tip, "10"));
        // The chain is tested top to bottom and the first match wins; each branch overrides only
        // some of the defaults set above.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isZbUid(uid)) {
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.zb_device_reset_anim);
            } else {
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.device_reset_anim);
            }
            ((AnimationDrawable) iv_add_doorbell_guide_anim.getDrawable()).start();
        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            // A value of 0 shows the mode-setting picture and tip, and 1 shows the reset picture.
            // Both hide the next button, and any other value keeps the layout's defaults with the
            // button visible.
            if (type_guide_low_power == 0) {
                navigate_title.setText(R.string.gpio_new_guide_select_mode_03_title);
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.gpio_new_guide_low_power_setmode_bg);
                btn_add_doorbell_guide_next.setVisibility(View.GONE);
                tv_device_reset_tip.setText(R.string.add_device_low_power_reset_tip);
            } else if (type_guide_low_power == 1) {
                navigate_title.setText(getString(R.string.reset));
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.gpio_new_guide_low_power_haswifi_bg);
                btn_add_doorbell_guide_next.setVisibility(View.GONE);
            }

        } else if (add_camera_type == EAddCameraType.TYPE_IPC.ordinal()) {
            // the reset picture depends on the model characters near the end of the UID
            String uid = getIntent().getStringExtra("add_device_uid");
            // Example: a 24-character uid ending in "uy8m" matches, because the uid is upper-cased
            // before its last four characters are compared. A uid of any other length never
            // reaches the substring call.
            if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.c1_uy_camera_reset);
            } else if (!TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$") &&
                    uid.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_r2_reset);
            } else {
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.c1_camera_reset);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_OUT_DOOR_WIRED_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_r2_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.fhd721_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.low_power_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.r5_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.r9b16_reset);
            // Only this branch relabels the next button.
            btn_add_doorbell_guide_next.setText(R.string.next);
        } else if (CommonUtils.isLowPowerUid(uid) || add_camera_type == EAddCameraType.TYPE_LOW_POWER.ordinal()) {
            if (type_guide_low_power == 0) {
                navigate_title.setText(R.string.gpio_new_guide_select_mode_03_title);
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.ly811_reset);
                btn_add_doorbell_guide_next.setVisibility(View.GONE);
                tv_device_reset_tip.setText(R.string.add_device_low_power_reset_mode_tip);
            } else if (type_guide_low_power == 1) {
                navigate_title.setText(getString(R.string.reset));
                iv_add_doorbell_guide_anim.setImageResource(R.drawable.ly811_relax);
                btn_add_doorbell_guide_next.setVisibility(View.GONE);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_v5p_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.t8958ip);
        } else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.single_d_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.sd8p_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            // Swaps the single-picture area ly_1 for the two-step text area ly_2, numbering the
            // tips and device types by string concatenation.
            ly_2.setVisibility(View.VISIBLE);
            ly_1.setVisibility(View.GONE);
            ly_2_tip1.setText("1." + getString(R.string.iot_reset_tip_one));
            ly_2_tip2.setText("2." + getString(R.string.iot_reset_tip_two));
            device_type1.setText(getString(R.string.reset_device_type) + "1");
            device_type2.setText(getString(R.string.reset_device_type) + "2");
        } else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.r8m_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_r2_reset_rectangular);
        } else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.d8p_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.l8m_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.ipc_r2_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.c5w_reset);
        } else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
            iv_add_doorbell_guide_anim.setImageResource(R.drawable.x5v7_reset);
        } else {
            // Any camera type not matched above falls back to the same two-step text layout as
            // TYPE_IOT_IPC.
            ly_2.setVisibility(View.VISIBLE);
            ly_1.setVisibility(View.GONE);
            ly_2_tip1.setText("1." + getString(R.string.iot_reset_tip_one));
            ly_2_tip2.setText("2." + getString(R.string.iot_reset_tip_two));
            device_type1.setText(getString(R.string.reset_device_type) + "1");
            device_type2.setText(getString(R.string.reset_device_type) + "2");
        }
    }

    /**
     * Runs on the chat SDK's restore-id broadcast. It reads the current Freshchat user's restore
     * id and stores it both on the Account singleton and in AppPrefs.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String freeChatRestoredId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + freeChatRestoredId);
            Account.getInstance().setFreeChatRestoreId(freeChatRestoredId);
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setFreeChatRestoredId(freeChatRestoredId);
        }
    };
    /**
     * Low-power guide mode from the "add_type_guide_low_power" extra, default 1; read by the BP4
     * and low-power branches of initControl.
     */
    private int type_guide_low_power;

    /**
     * Registers with LocalBroadcastManager for the SDK's restore-id action; any exception is
     * printed and swallowed, so the screen keeps working without the receiver.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check, together with clearing the field, makes a second call do nothing.
     */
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

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three bound clickable views land here, and the view id picks the action.
     */
    @OnClick({R.id.ly_navigate_right_livechat, R.id.btn_add_doorbell_guide_next, R.id.ly_navigate_left})
    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        switch (id) {
            case R.id.btn_add_doorbell_guide_next:
                // The caller chooses the next step through this extra; a missing or unknown value
                // only finishes this screen.
                String str = getIntent().getStringExtra("AddDeviceReset_GO");
                if ("NewAddDeviceChoiceActivity".equals(str)) {
                    CommonUtils.finishAllActivities2();
                    ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                } else if ("GoBackActivity".equals(str)) {
                    AddDeviceReset.this.onBackPressedCompat();
                } else if ("AddCameraWifiWayActivity".equals(str)) {
                    // The incoming intent is reused, so every extra this screen received, uid and
                    // types included, is passed on; only the target class changes.
                    intent = getIntent();
                    // addType is an int, so Integer.valueOf(10) is unboxed and this is a numeric
                    // compare. An addType of 10 or an ignorable uid goes to Bluetooth search, and
                    // anything else goes to Wi-Fi config.
                    if (Integer.valueOf(10) == addType || CommonUtils.isIgnorableUid(uid)) {
                        intent.setClass(this, AddBluetoothSearchActivity.class);
                    } else {
                        intent.setClass(this, AddCameraWifiConfig.class);
                    }
                    startActivity(intent);
                    // Finishing after the forward keeps this screen off the back stack.
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.ly_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_right_livechat:
                CommonUtils.showSupportChat(this, null);
                break;
        }
    }
}
