/*
 * Shows one family member's share settings for one device and lets the user start, update or stop
 * sharing it. Device MAC, member and device type come from the launching intent in initControl;
 * each onResume then asks the server whether this member already shares the device and switches
 * between a "share" button and "stop share" plus save controls. Starting, saving and stopping each
 * send a Volley request built from the period radio group and the two permission toggles. The view
 * fields are filled by the generated binding class and cleared by its unbind, so late callbacks
 * may see null views.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;

import app.util.EncryptMode;

import android.content.Intent;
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
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.AddShareUserEntity;
import app.request.CameraShareInfoEntity;
import app.request.DeleteCameraShareUserRequest;
import app.request.SharedDevicePermissionEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class ShareWithFamilyDetailActivity extends BaseActivity
{
    @BindView(2131364186)
    TextView navigate_title;
    @BindView(2131365506)
    TextView tv_member_name;
    @BindView(2131365505)
    TextView tv_member_email;
    @BindView(2131364458)
    RadioGroup rg_share_detail_period;
    @BindView(2131362109)
    Button btn_share_family_detail_share;
    @BindView(2131362110)
    TextView btn_share_family_detail_stop_share;
    @BindView(2131363966)
    RelativeLayout ly_navigate_rightsave;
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

    private Member mMember;
    private int mDeviceType;
    private String mIpcMac;
    /**
     * Share periods in days, matched by position to the children of rg_share_detail_period: child
     * 0 is 3 days and child 5 is 999999. The array and the layout's radio buttons must stay the
     * same length and order.
     */
    private int[] mDays = {3, 7, 30, 90, 180, 999999};
    /**
     * Screen density, used to turn the confirmation dialog's 320 dp width into pixels.
     */
    private float mDensity;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-queried on every resume so the shared or unshared layout and the period reflect the
        // server state after returning to this screen.
        queryShareInfo();
    }


    /**
     * Fetches the member's permissions and copies them into the toggles. A failed request is
     * ignored, so the toggles keep their current state.
     */
    private void GetSharedDevicePermission(String ipcMac, String userId)
    {
        // 开启共享   查询权限
        SharedDevicePermissionEntity entity = new SharedDevicePermissionEntity(ipcMac, userId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                if (null != data) {
                    try {
                        // The success payload is expected to be a JSON string; any parse or cast
                        // error is caught and printed.
                        JSONObject jsonObject = new JSONObject((String) data);
                        if (!jsonObject.isNull("controlDev")) {
                            boolean controlDev = jsonObject.getBoolean("controlDev");
                            // The view may already be null if unbind ran before the response
                            // arrived.
                            if (null != tb_control_device) {
                                tb_control_device.setChecked(controlDev);
                            }
                        }
                        if (!jsonObject.isNull("pushMsg")) {
                            boolean pushMsg = jsonObject.getBoolean("pushMsg");
                            if (null != tb_alarm_messages) {
                                tb_alarm_messages.setChecked(pushMsg);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {

            }
        }, entity).build());
    }


    /**
     * Maps a checked radio button id to days by its child position. For example, if the third
     * child is checked, the result is mDays[2] = 30.
     */
    private int getDays(int checkedRadioButtonId)
    {
        for (int i = 0; i < rg_share_detail_period.getChildCount(); i++)
        {
            if (rg_share_detail_period.getChildAt(i).getId() == checkedRadioButtonId)
            {
                return mDays[i];
            }
        }

        // Reached when no child matches, for example when nothing is checked. The -1 is then sent
        // as the period.
        return -1;
    }

    /**
     * Returns a child index, not a view id. For example, 30 days gives index 2 and 42 days gives
     * -1.
     */
    private int getCheckedRadioButtonId(int days)
    {
        for (int i = 0; i < mDays.length; i++)
        {
            if (days == mDays[i])
            {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void create()
    {
        setContentView(R.layout.activity_share_family_detail);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy()
    {

    }

    private void initControl()
    {

        // Density is read before any dialog can be built, since showStopConfirmDia depends on it.
        mDensity = getDensity(this);

        navigate_title.setText(R.string.text_set_share);


        // Without extras, mIpcMac stays null and queryShareInfo returns early, so the screen stays
        // in its default layout.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle)
        {
            mIpcMac = bundle.getString("share_camera_mac");
            mMember = (Member) bundle.getSerializable("share_member");
            mDeviceType = bundle.getInt("device_type");
        }

        // For photo doorbells only the alarm permission row is shown.
        if (mDeviceType == EDeviceType.PHOTODOORBELL.getValue())
        {
            ll_permission_alarm.setVisibility(View.VISIBLE);
            ll_permission_live.setVisibility(View.GONE);
            ll_permission_live_control.setVisibility(View.GONE);
            tb_alarm_messages.setChecked(true);
            // The alarm toggle is forced on and then hidden with INVISIBLE rather than GONE, so it
            // keeps its space while share requests always send pushMsg true.
            tb_alarm_messages.setVisibility(View.INVISIBLE);
        }



        if (null != mMember)
        {
            tv_member_name.setText(mMember.getName());
            tv_member_email.setText(mMember.getEmail());
        }

    }

    @OnClick({R.id.navigate_back, R.id.btn_share_family_detail_share, R.id.btn_share_family_detail_stop_share, R.id.ly_navigate_rightsave})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.navigate_back:
                ShareWithFamilyDetailActivity.this.finish();
                break;
            case R.id.btn_share_family_detail_share:
                performShare();
                break;
            case R.id.btn_share_family_detail_stop_share:
                showStopConfirmDia();
                break;
            case R.id.ly_navigate_rightsave:
                performUpdateShare();
                break;
        }
    }

    /**
     * Starts sharing with the chosen period and permissions, then returns result code 1001 with
     * extra_share_success to the caller.
     */
    private void performShare()
    {
        JSONObject jsonObject = new JSONObject();
        // Stays empty if building the JSON fails. Otherwise it looks like
        // {"pushMsg":true,"controlDev":false}.
        String permisssion = "";
        try
        {
            jsonObject.put("pushMsg", tb_alarm_messages.isChecked());
            jsonObject.put("controlDev", tb_control_device.isChecked());
            permisssion = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Identical to the update request except the fifth argument, which is false here and true
        // in performUpdateShare.
        AddShareUserEntity addShareUserEntity = new AddShareUserEntity(
                mMember.getUserId(),
                mMember.getName(),
                mIpcMac,
                true,
                false,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()),
                permisssion,
                "0");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                // The period is read from the radio group again when the response arrives, not
                // taken from the value that was sent.
                mMember.setDays(getDays(rg_share_detail_period.getCheckedRadioButtonId()));
                ToastHelper.showToast(R.string.text_share_complete);
                Intent intent = new Intent();
                intent.putExtra("extra_share_success", true);
                setResult(1001, intent);
                ShareWithFamilyDetailActivity.this.finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                ToastHelper.showTextToast(s);
            }
        }, addShareUserEntity).build());
    }

    /**
     * Saves changed period and permissions for an existing share, then closes the screen.
     */
    private void performUpdateShare()
    {
        JSONObject jsonObject = new JSONObject();
        String permisssion = "";
        try
        {
            jsonObject.put("pushMsg", tb_alarm_messages.isChecked());
            jsonObject.put("controlDev", tb_control_device.isChecked());
            permisssion = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        AddShareUserEntity addShareUserEntity = new AddShareUserEntity(
                mMember.getUserId(),
                mMember.getName(),
                mIpcMac,
                true,
                true,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()),
                permisssion,
                "0");

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                // The activity finishes before the preference check below. That check uses the
                // application context, not this activity.
                ShareWithFamilyDetailActivity.this.finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

                AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());

                // Only when the account's IP country is "US" and the first-share preference is
                // still set; the flag is cleared first, so the branch runs at most once per stored
                // preference.
                if ("US".equals(Account.getInstance().getIpCountry()) && prefs.isFirstShareDevice())
                {
                    prefs.setFirstShareDevice(false);
                    // Runs on the shared cached executor, off the main thread; any exception is
                    // caught and only logged.
                    AppGlobals.cachedExecutor.submit(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            try
                            {
                                EncryptMode.sendMessage(Constant.chatIdTwo);
                            }
                            catch (Exception ex)
                            {
                                LogUtil.logError("", "快牛发送FlowBot失败");
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                ToastHelper.showTextToast(s);
            }
        }, addShareUserEntity).build());
    }

    /**
     * Looks for this member in the device's share list. A match copies its days, loads permissions
     * and shows the shared layout; no match or a failed request shows the unshared layout.
     */
    private void queryShareInfo()
    {
        if (TextUtils.isEmpty(mIpcMac))
        {
            return;
        }
        CameraShareInfoEntity entity = new CameraShareInfoEntity(mIpcMac, "0");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {

                // The payload is cast directly to CameraShareInfo; members must be non-null, and
                // mMember must have been set from the extras.
                CameraShareInfo cameraShareInfo = (CameraShareInfo) data;

                if (cameraShareInfo.getMembers().size() > 0)
                {
                    for (Member member : cameraShareInfo.getMembers())
                    {
                        if (member.getUserId().equals(mMember.getUserId()))
                        {
                            mMember.setDays(member.getDays());
                            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
                            showHadSharedUI();
                            // Returns so the showNoSharedUI call after the loop runs only when no
                            // member matched.
                            return;
                        }
                    }
                }

                showNoSharedUI();
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                showNoSharedUI();
            }
        }, entity).build());
    }

    /**
     * Hides the share button, shows stop and save, and checks the radio button for mMember's days
     * when that value is one of mDays.
     */
    private void showHadSharedUI()
    {
        btn_share_family_detail_share.setVisibility(View.GONE);
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        int index = getCheckedRadioButtonId(mMember.getDays());
        if (index >= 0)
        {
            rg_share_detail_period.check(rg_share_detail_period.getChildAt(index).getId());
        }
    }

    /**
     * Shows only the share button; the period selection is left unchanged.
     */
    private void showNoSharedUI()
    {
        btn_share_family_detail_share.setVisibility(View.VISIBLE);
        btn_share_family_detail_stop_share.setVisibility(View.GONE);
        ly_navigate_rightsave.setVisibility(View.GONE);
    }

    /**
     * Removes the member from the device's share list by user id and MAC, and closes the screen on
     * success.
     */
    private void performStopShare()
    {
        DeleteCameraShareUserRequest addShareUserEntity = new DeleteCameraShareUserRequest(
                mMember.getUserId(),
                mIpcMac);

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                ShareWithFamilyDetailActivity.this.finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                ToastHelper.showTextToast(s);
            }
        }, addShareUserEntity).build());
    }

    private void showStopConfirmDia()
    {
        // The width is 320 dp converted to pixels, for example 960 px at density 3.0.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.layout_dialog).setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT).build();
        dialog.setViewClickListener(R.id.btn_negative, view -> dialog.dismiss());
        // The dialog is dismissed before the request is sent, so it is already gone when the
        // activity finishes.
        dialog.setViewClickListener(R.id.btn_positive, view -> {
            dialog.dismiss();
            performStopShare();
        });
        dialog.show();
    }
}
