/*
 * Runs the screen that shares one device with another user, either by creating a QR-code
 * invitation or by editing or ending an existing share. Extras choose the mode: a Member turns on
 * edit mode, which loads that member's current permissions from the server and shows the save and
 * stop-share controls; without one, only the share button is shown. The three permission toggles
 * and the chosen period go into every request as a JSON permission string plus a day count. A
 * successful invitation opens ShareWithQRCodeDetailActivity, which receives the invitation
 * content, its expiry and the same share settings.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.request.AddShareUserEntity;
import app.request.DeleteCameraShareUserRequest;
import app.request.InviteGenQrCodeRequest;
import app.request.SharedDevicePermissionEntity;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.EncryptMode;

import app.log.LogUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The period radio group's child order must match mDays, because getDays and
 * getCheckedRadioButtonId convert between child index and day count.
 */
public class ShareWithQRCodeActivity extends BaseActivity {

    @BindView(2131364186)
    TextView navigate_title;
    @BindView(2131363966)
    RelativeLayout ly_navigate_rightsave;
    @BindView(2131364458)
    RadioGroup rg_share_detail_period;
    @BindView(2131362109)
    Button btn_share_family_detail_share;
    @BindView(2131362110)
    TextView btn_share_family_detail_stop_share;
    @BindView(2131364890)
    VariableToggleButton tb_control_device;
    @BindView(2131364876)
    VariableToggleButton tb_alarm_messages;
    @BindView(2131363622)
    View ll_permission_live_control;
    @BindView(2131363621)
    View ll_permission_live;
    @BindView(2131363620)
    View ll_permission_alarm;
    @BindView(2131363623)
    View ll_permission_payback;
    @BindView(2131364891)
    VariableToggleButton tb_control_payback;

    private String mIpcMac;
    // Share periods in days, in the order of the period radio buttons
    private int[] mDays = {3, 7, 30, 90, 180, 999999};
    private boolean update;
    private float mDensity;
    private Member mMember;
    private int mDeviceType;

    @Override
    public void create() {
        setContentView(2131559299);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        VolleyUtil.getInstance().cancelByTag("ShareToUserEntity");
        VolleyUtil.getInstance().cancelByTag("DeleteCameraShareUserEntity");
    }

    private void initControl() {
        mDensity = getDensity(this);
        // Reads the extras first, because mMember decides which controls are shown and whether the
        // current permissions are fetched.
        navigate_title.setText(2131954687);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            mIpcMac = args.getString("share_camera_mac");
            mMember = (Member) args.getSerializable("share_member");
            mDeviceType = args.getInt("device_type");
        }
        // Edit mode hides the share button and shows the save control, so performUpdateShare,
        // which dereferences mMember, can only be reached when a member was passed in.
        if (mMember != null) {
            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
            showHadSharedUI();
            update = true;
        } else {
            showNoSharedUI();
        }
        // The playback permission row is made visible in both modes.
        ll_permission_payback.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the invitation request from the current UI state and sends it under the
     * "ShareToUserEntity" tag, so destroy can cancel it.
     */
    private void performShare() {
        String permissionString = null;
        // Produces a string such as {"pushMsg":true,"controlDev":false,"viewVideo":true}; if
        // building it fails, an empty string is sent instead.
        JSONObject jo = new JSONObject();
        try {
            jo.put("pushMsg", tb_alarm_messages.isChecked());
            jo.put("controlDev", tb_control_device.isChecked());
            jo.put("viewVideo", tb_control_payback.isChecked());
            permissionString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            permissionString = "";
        }
        // For example, if the third radio child is checked, days is mDays[2] = 30; if no child's
        // id matches, days is -1.
        int days = getDays(rg_share_detail_period.getCheckedRadioButtonId());
        // The last argument is "2" for an NVR device type and "0" for every other type.
        InviteGenQrCodeRequest inviteGenQrCodeRequest = new InviteGenQrCodeRequest(mIpcMac, permissionString, days, mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");
        final String finalPermissionString = permissionString;
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                String body = (String) object;
                // An empty body does nothing: no navigation and no message.
                if (!TextUtils.isEmpty(body)) {
                    String qrCodeContent = "";
                    long expiredTime = 0;
                    try {
                        JSONObject jo = new JSONObject(body);
                        // Keys that are missing or null keep their defaults of "" and 0, and the
                        // check below then blocks navigation.
                        if (!jo.isNull("msg")) qrCodeContent = jo.getString("msg");
                        if (!jo.isNull("time")) expiredTime = jo.getLong("time");
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.logError("", e.getMessage());
                    }
                    // Opens the detail screen only when both the content and a non-zero expiry
                    // came back. The permission string and day count are passed along so that
                    // screen can repeat this same request.
                    if (!TextUtils.isEmpty(qrCodeContent) && 0 != expiredTime) {
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("qr_code_content", qrCodeContent);
                        extras.put("qr_code_expired_time", expiredTime);
                        extras.put("qr_code_ipc_mac", mIpcMac);
                        extras.put("qr_code_shared_permission", finalPermissionString);
                        extras.put("qr_code_shared_days", days);
                        ActivityUtils.startActivityWithExtrasAndAnim(ShareWithQRCodeActivity.this, ShareWithQRCodeDetailActivity.class, false, extras, true);
                        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                        // Runs only for accounts whose IP country is "US" and only on the first
                        // share. The preference flag is cleared before the task is submitted, so a
                        // later share never repeats the send, even if this one fails.
                        if ("US".equals(Account.getInstance().getIpCountry())) {
                            if (appPrefs.isFirstShareDevice()) {
                                appPrefs.setFirstShareDevice(false);
                                // The send runs on the shared executor, not the UI thread; any
                                // exception is caught and only logged.
                                AppGlobals.cachedExecutor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            EncryptMode.send(Constant.chatIdTwo);
                                        } catch (Exception e) {
                                            LogUtil.logError("", "快牛发送FlowBot失败");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                // Two server codes get a dialog with a fixed string; every other code shows the
                // server's message as a toast.
                switch (i) {
                    case 20301:
                        showDialogTip(getString(2131951657));
                        break;
                    case 20311:
                        showDialogTip(getString(2131951656));
                        break;
                    default:
                        ToastHelper.showTextToast(s);
                        break;
                }
            }
        }, inviteGenQrCodeRequest).build(), "ShareToUserEntity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({2131362069, 2131363966, 2131362109, 2131362110})
    public void onViewClicked(View view) {
        // The share click sends the request and then logs the "sha_inv_sub" event with whatever
        // camera is in the application cache, without waiting for the response.
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.ly_navigate_rightsave:
                performUpdateShare();
                break;
            case R.id.btn_share_family_detail_share:
                performShare();
                Camera cachedCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv_sub", null, cachedCamera);
                break;
            case R.id.btn_share_family_detail_stop_share:
                showStopConfirmDia();
                break;
        }
    }

    /**
     * Sent without a tag, so destroy does not cancel it. The callback null-checks every toggle
     * because the bound views may already have been cleared when the response arrives. Failures
     * are ignored, and the toggles keep their layout defaults.
     */
    private void GetSharedDevicePermission(String devMac, String userID) {
        SharedDevicePermissionEntity entity = new SharedDevicePermissionEntity(devMac, userID);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                if (object != null) {
                    String result = (String) object;
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Only the keys that are present are applied, so one missing key leaves
                        // its toggle unchanged.
                        if (!jo.isNull("controlDev")) {
                            boolean controlDevice = jo.getBoolean("controlDev");
                            if (null != tb_control_device) {
                                tb_control_device.setChecked(controlDevice);
                            }
                        }
                        if (!jo.isNull("pushMsg")) {
                            boolean controlDevice = jo.getBoolean("pushMsg");
                            if (null != tb_alarm_messages) {
                                tb_alarm_messages.setChecked(controlDevice);
                            }
                        }
                        if (!jo.isNull("viewVideo")) {
                            boolean payback = jo.getBoolean("viewVideo");
                            if (null != tb_control_payback) tb_control_payback.setChecked(payback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
            }
        }, entity).build());
    }

    private void performStopShare() {
        // Does nothing when no member was passed in. On success the screen closes with the back
        // animation; on failure the server message is shown as a toast.
        if (mMember == null) return;
        DeleteCameraShareUserRequest entity = new DeleteCameraShareUserRequest(mMember.getUserId(), mIpcMac);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                ToastHelper.showTextToast(s);
            }
        }, entity).build(), "DeleteCameraShareUserEntity");
    }

    /**
     * Sends the same permission JSON and period as performShare, together with the member's user
     * id, under the same "ShareToUserEntity" tag. On success the screen closes; on failure the
     * server message is toasted.
     */
    private void performUpdateShare() {
        String permissionString = null;
        JSONObject jo = new JSONObject();
        try {
            jo.put("pushMsg", tb_alarm_messages.isChecked());
            jo.put("controlDev", tb_control_device.isChecked());
            jo.put("viewVideo", tb_control_payback.isChecked());
            permissionString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            permissionString = "";
        }
        AddShareUserEntity addShareUserEntity = new AddShareUserEntity(mMember.getUserId(), "", mIpcMac, false, true, getDays(rg_share_detail_period.getCheckedRadioButtonId()), permissionString, mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                ToastHelper.showTextToast(s);
            }
        }, addShareUserEntity).build(), "ShareToUserEntity");
    }

    private void showHadSharedUI() {
        btn_share_family_detail_share.setVisibility(View.GONE);
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // The member's stored day count is turned into a child index; for example, 90 days selects
        // child 3. A count not found in mDays leaves the radio group as it is in the layout.
        int checked = getCheckedRadioButtonId(mMember.getDays());
        if (checked >= 0) rg_share_detail_period.check(rg_share_detail_period.getChildAt(checked).getId());
    }

    private void showNoSharedUI() {
        btn_share_family_detail_share.setVisibility(View.VISIBLE);
        btn_share_family_detail_stop_share.setVisibility(View.GONE);
        ly_navigate_rightsave.setVisibility(View.GONE);
    }

    /**
     * Returns a position in mDays, not a view id, or -1 when there is no match.
     */
    private int getCheckedRadioButtonId(int days) {
        for (int i = 0; i < mDays.length; i++) {
            if (days == mDays[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the mDays entry at the index of the child whose id equals rb_id, or -1 when none
     * matches, for example when no button is checked and the group reports -1.
     */
    private int getDays(int rb_id) {
        for (int i = 0; i < rg_share_detail_period.getChildCount(); i++) {
            if (rg_share_detail_period.getChildAt(i).getId() == rb_id) {
                return mDays[i];
            }
        }
        return -1;
    }

    /**
     * The dialog is 320 dp wide, converted to pixels with the screen density; stopping the share
     * waits for the confirm button and closes the dialog first.
     */
    private void showStopConfirmDia() {
        final ConfigurableDialog confirmdia = new ConfigurableDialog.Builder(this)
                .setLayout(2131558845)
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        confirmdia.setOnClickListener(R.id.confirmdelet_canncel, view -> confirmdia.dismiss());
        confirmdia.setOnClickListener(R.id.confirmdelet_confirm, view -> {
            confirmdia.dismiss();
            performStopShare();
        });
        confirmdia.show();
    }

    /**
     * Shows a one-button message dialog with its icon hidden, sized the same way as the stop-share
     * dialog.
     */
    public void showDialogTip(String tip) {
        final ConfigurableDialog confirmdia = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_message, tip).create();
        confirmdia.setViewVisibility(R.id.iv_message, View.GONE);
        confirmdia.setOnClickListener(R.id.confirm_btn, view -> confirmdia.dismiss());
        confirmdia.show();
    }

}
