/*
 * Shows a form for sharing one device with another user, either as a new share or as an edit of an
 * existing one, chosen by whether a Member arrives in the intent extras. create binds the views
 * and calls initControl, which reads the extras, adjusts the permission panels by device type and
 * switches to the had-shared or not-shared UI. In the had-shared case it also fetches the stored
 * permissions and fills the toggles. Share validates and sends an add request, save sends an
 * update keyed by user id, and stop share confirms before sending a delete request.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;

import app.util.EncryptMode;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.SharedDevicePermissionEntity;
import app.request.AddShareUserEntity;
import app.request.DeleteCameraShareUserRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * 分享给新用户页面
 */
public class ShareWithStrangerDetailActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Read once in initControl and used to scale the 320-unit width of both dialogs.
     */
    private float mDensity;
    @BindView(R.id.et_family_invite_name)
    CommonEditText et_family_invite_name;
    @BindView(R.id.et_family_invite_email)
    CommonEditText et_family_invite_email;

    /**
     * Set true only when an existing Member was passed in.
     */
    private boolean update;

    @BindView(R.id.rg_share_detail_period)
    RadioGroup rg_share_detail_period;
    @BindView(R.id.btn_share_family_detail_share)
    Button btn_share_family_detail_share;
    @BindView(R.id.btn_share_family_detail_stop_share)
    TextView btn_share_family_detail_stop_share;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;//右侧按钮

    /**
     * 分享权限的开关
     */
    @BindView(R.id.tb_control_device)
    VariableToggleButton tb_control_device;//允许控制设备开关
    @BindView(R.id.tb_alarm_messages)
    VariableToggleButton tb_alarm_messages;//接受报警消息开关

    /**
     * 分享的权限列表
     */
    @BindView(R.id.ll_permission_live_control)
    View ll_permission_live_control;//实时视频控制权限列表
    @BindView(R.id.ll_permission_live)
    View ll_permission_live;//实时视频权限列表
    @BindView(R.id.ll_permission_alarm)
    View ll_permission_alarm;//报警信息权限列表
    @BindView(R.id.ll_permission_payback)
    View ll_permission_payback;//云录像、TF卡录像权限列表
    @BindView(R.id.tb_control_payback)
    VariableToggleButton tb_control_payback;//录像播放控制

    /**
     * Used only to prefill the form when no Member is present; a non-empty account also locks the
     * email field.
     */
    private String shareUserAccount;
    private String shareUserNickName;
    /*
     * 设备类型
     * */
    private int mDeviceType;

    /***
     * 用户信息实体
     ***/
    private Member mMember;

    /***
     * 被分享的设备MAC
     ****/
    private String mIpcMac;

    //可选的分享天数 3 7 30 90 180 999999，与分享期限单选项一一对应
    private int[] mDays = new int[]{3, 7, 30, 90, 180, 999999};

    /**
     * Returns an index, not a view id: the position of days in mDays, which is also the child
     * position of the matching radio button. For example 30 gives 2, and a count not in mDays,
     * such as 14, gives -1.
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
     * Finds which child of the radio group has the given id and returns the day count at the same
     * position in mDays, so the children must be ordered like mDays. For example, the fourth
     * child's id gives 90; an id no child has gives -1.
     */
    private int getDays(int id) {

        for (int i = 0; i < rg_share_detail_period.getChildCount(); i++) {

            if (rg_share_detail_period.getChildAt(i).getId() == id) {

                return mDays[i];

            }

        }
        return -1;
    }

    @Override
    public void create() {

        // Views must be bound before initControl, which reads the bound fields at once.
        setContentView(2131558619);

        ButterKnife.bind(this);

        initControl();
    }

    @Override
    public void destroy() {

        // These tags match the ones given in performShare, performUpdateShare and
        // performStopShare. The permission query is added without a tag, so it is not cancelled
        // here, and its callback null-checks each toggle before use.
        VolleyUtil.getInstance().cancelByTag("ShareToUserEntity");
        VolleyUtil.getInstance().cancelByTag("DeleteCameraShareUserEntity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    private void initControl() {

        mDensity = getDensity(this);

        navigate_title.setText(2131954704);;//页面主标题

        // Without extras every field keeps its default, mDeviceType stays 0, and the not-shared UI
        // shows an empty form.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            mIpcMac = bundle.getString("share_camera_mac");

            mMember = (Member) bundle.getSerializable("share_member");

            mDeviceType = bundle.getInt("device_type");

            shareUserAccount = bundle.getString("share_user_account");

            shareUserNickName = bundle.getString("share_user_nickname");
        }

        // For a photo doorbell the live-video panels are hidden, and the alarm toggle is forced on
        // and made invisible, so new shares always send pushMsg true. For an existing share, the
        // server reply may later overwrite it.
        if (mDeviceType == EDeviceType.PHOTODOORBELL.getValue()) {
            ll_permission_alarm.setVisibility(View.VISIBLE);
            ll_permission_live.setVisibility(View.GONE);
            ll_permission_live_control.setVisibility(View.GONE);
            tb_alarm_messages.setChecked(true);
            tb_alarm_messages.setVisibility(View.INVISIBLE);
        }
        ll_permission_payback.setVisibility(View.VISIBLE);

        // The permission query is asynchronous while the form is filled at once, so the toggles
        // show their defaults until the reply arrives.
        if (mMember != null) {
            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
            showHadSharedUI();
            update = true;
        } else {
            showNoSharedUI();
        }
    }

    /***
     * 判断分享的email格式是否合法
     ***/
    private boolean isEmailValidate() {
        String email = et_family_invite_email.getText().trim();
        boolean ret = false;

        if (TextUtils.isEmpty(email)) {
            showDialogTip(getString(2131953849));
            ret = false;
        } else if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") && !CommonUtils.isPhoneNumber(email)) {
            showDialogTip(getString(2131951655));
            ret = false;
        } else if (CommonUtils.isPhoneNumber(email) && CommonUtils.isComZone()) {
            //特定区域下不允许分享给手机号码
            showDialogTip(getString(2131951655));
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    /***
     * 判断分享的昵称是否合法
     ***/
    private boolean isNicknameValidate() {
        boolean ret = true;

        // Whitespace-only nicknames trim to empty and are rejected like empty ones.
        String nickname = et_family_invite_name.getText().trim();

        if (nickname.equals("")) {
            ret = false;
            showDialogTip(getString(2131953259));
        }

        return ret;
    }

    /***
     * 从后台获取当前设备某分享用户的权限码
     ****/
    private void GetSharedDevicePermission(String mac, String shareuserid) {

        // Only keys that are present and non-null in the reply change a toggle, so a missing key
        // leaves that toggle as it was.
        SharedDevicePermissionEntity request = new SharedDevicePermissionEntity(mac, shareuserid);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object responseContent) {
                if (responseContent != null) {
                    try {
                        // The reply must be a JSON string with the same keys performShare writes.
                        // A non-string body or bad JSON lands in the catch, leaving any toggle not
                        // yet set unchanged.
                        JSONObject authority = new JSONObject((String) responseContent);
                        if (!authority.isNull("controlDev")) {
                            boolean controlDev = authority.getBoolean("controlDev");
                            if (tb_control_device != null) {
                                tb_control_device.setChecked(controlDev);
                            }
                        }
                        if (!authority.isNull("pushMsg")) {
                            boolean pushMsg = authority.getBoolean("pushMsg");
                            if (tb_alarm_messages != null) {
                                tb_alarm_messages.setChecked(pushMsg);
                            }
                        }

                        if (!authority.isNull("viewVideo")) {
                            boolean viewVideo = authority.getBoolean("viewVideo");
                            if (tb_control_payback != null) {
                                tb_control_payback.setChecked(viewVideo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed query is ignored, so the toggles keep their default or forced states.
            @Override
            public void onResponseFailed(Response2 response, int responseCode, String errorMessage) {
            }
        }, request).getRequest());

    }

    /****
     * 显示设备已分享状态的ui
     **/
    @SuppressWarnings("deprecation")
    private void showHadSharedUI() {
        // The email is locked because updates identify the user by id. The share button gives way
        // to stop share and save.
        et_family_invite_name.setText(mMember.getName());
        et_family_invite_email.setText(mMember.getEmail());
        et_family_invite_email.setEnabled(false);
        btn_share_family_detail_share.setVisibility(View.GONE);
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // A result of -1, meaning the stored day count is not one of mDays, leaves the radio group
        // as laid out.
        int days = getCheckedRadioButtonId(mMember.getDays());
        if (days >= 0) {
            rg_share_detail_period.check(rg_share_detail_period.getChildAt(days).getId());
        }

    }

    /**
     * 显示未分享状态的UI
     **/
    private void showNoSharedUI() {
        // A prefilled account can't be edited, while a prefilled nickname can.
        if (!TextUtils.isEmpty(shareUserAccount)) {
            et_family_invite_email.setText(shareUserAccount);
            et_family_invite_email.setEnabled(false);
        }
        if (!TextUtils.isEmpty(shareUserNickName)) {
            et_family_invite_name.setText(shareUserNickName);
        }

        btn_share_family_detail_share.setVisibility(View.VISIBLE);
        btn_share_family_detail_stop_share.setVisibility(View.GONE);
        ly_navigate_rightsave.setVisibility(View.GONE);

    }


    @OnClick({R.id.btn_navigate_back, R.id.btn_share_family_detail_share, R.id.btn_share_family_detail_stop_share, R.id.ly_navigate_rightsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.btn_share_family_detail_share:

                // Nickname is checked first and && short-circuits, so at most one tip dialog
                // appears per tap.
                if (this.isNicknameValidate() && this.isEmailValidate()) {
                    this.performShare();
                }

                // Logged on every share tap, whether or not validation passed and before any reply
                // arrives.
                Camera globalCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv_sub", null, globalCamera);

                break;
            case R.id.btn_share_family_detail_stop_share:
                showStopConfirmDia();//取消分享
                break;
            case R.id.ly_navigate_rightsave:
                // Only the nickname is revalidated, since the email field is locked in this mode.
                if (this.isNicknameValidate()) {
                    this.performUpdateShare();
                }
                break;
        }
    }

    public void showDialogTip(String tip) {

        // Width is 320 scaled by density; for example 320 × 2.0 gives 640 pixels. Height wraps the
        // content.
        ConfigurableDialog dia = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (320 * mDensity), LayoutParams.WRAP_CONTENT)
                .setText(R.id.tv_dia_tittle, tip).create();

        // Only the confirm button, which dismisses, is left for closing the tip.
        dia.setViewVisibility(R.id.iv_dia_cancel_mark, View.GONE);

        dia.setOnClickListener(R.id.tv_dia_confirm, view -> dia.dismiss());

        dia.show();

    }

    /***
     * 执行分享操作
     *****/
    private void performShare() {

        // Stays empty if building the JSON throws, and the request then carries an empty
        // permission string.
        String permissioncode = "";

        // Builds, for example, {"pushMsg":true,"controlDev":false,"viewVideo":true};
        // GetSharedDevicePermission reads the same keys back.
        JSONObject singlejson = new JSONObject();
        try {
            singlejson.put("pushMsg", tb_alarm_messages.isChecked());
            singlejson.put("controlDev", tb_control_device.isChecked());
            singlejson.put("viewVideo", tb_control_payback.isChecked());

            permissioncode = singlejson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // New shares send the trimmed email or phone with false as the fifth argument, while
        // performUpdateShare sends the user id with true. The last argument is "2" for NVR devices
        // and "0" otherwise. The days argument is -1 when no period is checked.
        AddShareUserEntity request = new AddShareUserEntity(
                et_family_invite_email.getText().trim(),
                et_family_invite_name.getText(),
                mIpcMac, false, false,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()), permissioncode, "" + (mDeviceType == EDeviceType.NVR.getValue() ? 2 : 0));

        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                ToastHelper.showToast(2131954722);
                finish();

                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);


                // Runs only when the account's IP country is "US" and the first-share flag is
                // still set. The flag is cleared before submitting, so this happens at most once
                // per stored prefs.
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                String ipCountry = Account.getInstance().getIpCountry();
                if ("US".equals(ipCountry) && appPrefs.isFirstShareDevice()) {
                    appPrefs.setFirstShareDevice(false);

                    // Runs on the shared cached executor, off the main thread; any exception is
                    // only logged.
                    AppGlobals.cachedExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EncryptMode.decrypt(Constant.chatIdTwo);
                            } catch (Exception e) {
                                LogUtil.logError("", "快牛发送FlowBot失败");
                            }
                        }
                    });
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int responseCode, String errorMessage) {
                // Two server codes map to specific tip dialogs; any other failure toasts the
                // server's message.
                switch (responseCode) {
                    case 20301: {
                        showDialogTip(getString(2131951657));
                    }
                    break;
                    case 20311: {
                        showDialogTip(getString(2131951656));
                    }
                    break;
                    default:
                        ToastHelper.showTextToast(errorMessage);
                        break;
                }


            }
        }, request).getRequest(), "ShareToUserEntity");

    }

    /***
     * 执行取消分享操作
     *****/
    private void performStopShare() {

        // Stop share is visible only in the had-shared UI, where mMember is set; this guard covers
        // any other path.
        if (mMember == null) {
            return;
        }

        // The share is removed by user id plus device MAC.
        DeleteCameraShareUserRequest request = new DeleteCameraShareUserRequest(
                mMember.getUserId(),
                mIpcMac);

        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // On success the screen closes; on failure it stays open and shows a toast.
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }

            @Override
            public void onResponseFailed(Response2 response, int responseCode, String errorMessage) {
                ToastHelper.showTextToast(errorMessage);
            }
        }, request).getRequest(), "DeleteCameraShareUserEntity");

    }


    /****
     * 执行更新分享
     ***/
    private void performUpdateShare() {

        String permissionarr = "";
        JSONObject singlejson = new JSONObject();
        try {
            singlejson.put("pushMsg", tb_alarm_messages.isChecked());
            singlejson.put("controlDev", tb_control_device.isChecked());
            singlejson.put("viewVideo", tb_control_payback.isChecked());

            permissionarr = singlejson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Needs mMember, which is set whenever the save button is visible, since only
        // showHadSharedUI shows it.
        AddShareUserEntity request = new AddShareUserEntity(
                mMember.getUserId(),
                et_family_invite_name.getText(),
                mIpcMac, false, true,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()), permissionarr, "" + (mDeviceType == EDeviceType.NVR.getValue() ? 2 : 0));

        // Uses the same tag as performShare, so destroy cancels either request.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                finish();

                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);

                // Same one-time US first-share step as after a new share.
                AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                String ipCountry = Account.getInstance().getIpCountry();
                if ("US".equals(ipCountry) && appPrefs.isFirstShareDevice()) {
                    appPrefs.setFirstShareDevice(false);
                    AppGlobals.cachedExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EncryptMode.decrypt(Constant.chatIdTwo);
                            } catch (Exception e) {
                                LogUtil.logError("", "快牛发送FlowBot失败");
                            }
                        }
                    });
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int responseCode, String errorMessage) {
                // Unlike performShare, no codes map to tip dialogs here; every failure is toasted.
                ToastHelper.showTextToast(errorMessage);
            }
        }, request).getRequest(), "ShareToUserEntity");
    }

    /***
     * 显示取消分享的提示
     ****/
    private void showStopConfirmDia() {
        // Cancel only dismisses, while confirm dismisses first and then starts the delete request.
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(
                ShareWithStrangerDetailActivity.this)
                .setLayout(2131558845).setSize((int) (320 * mDensity), LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.tv_dialog_cancel, view -> dialog.dismiss());

        dialog.setOnClickListener(R.id.tv_dialog_confirm,
                view -> {
                    dialog.dismiss();
                    performStopShare();
                }
        );

        dialog.show();
    }
}
