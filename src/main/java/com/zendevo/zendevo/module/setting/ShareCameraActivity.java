/*
 * Manages cloud sharing of one camera, identified by the "share_camera_mac" intent extra. create
 * binds the views, builds the member list adapter and a popup wheel for share days, then loads the
 * current share info; initCloudData draws that info and runs again after a code is confirmed or
 * sharing is cancelled. Each cloud call is queued through VolleyUtil with a RequestCallback,
 * showing progress before the call and hiding it in both outcomes. sharingCode is the shared state
 * that decides the toggle and which panel is visible. Adding members draws on a family list that
 * is fetched once and cached, and the count is capped by MAX_MEMBER_COUNT.
 */
package com.zendevo.zendevo.module.setting;

import app.util.TimeUtils;

import app.request.CameraShareInfoEntity;
import app.request.ShareDeviceEntity;
import app.request.DeleteCameraShareUserRequest;
import app.request.AddShareUserEntity2;
import app.request.SetCameraShareExpireTimeRequest;
import app.request.QueryFamilyMembersRequest;
import app.request.CancelSharedCameraEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.MemberSelectDialog;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;

import java.util.ArrayList;
import java.util.List;

import adapter.ShareMemberAdapter;

public class ShareCameraActivity extends BaseActivity implements View.OnClickListener, ShareMemberAdapter.OnMemberDeleteListener {

    @BindView
    ToggleButton tb_share_camera_switch;

    //邀请分享用户列表
    @BindView
    ListView lv_share_member_list;
    @BindView
    ShareDeviceCodeInput et_share_code_input;

    @BindView
    TextView tv_share_days;
    @BindView
    TextView tv_sharing_code;

    /**
     * Built in initShareDaysDialog, shown by tv_show_share_days and dismissed by the confirm
     * button inside it.
     */
    public PopupWindow shareDaysPopWindow;

    @BindView
    TextView navigate_title;

    @BindView
    View btn_navigate_right;

    @BindView
    View rl_requst_faild;

    @BindView
    LinearLayout ll_share_code_input;

    @BindView
    LinearLayout share_code_detail_layout;

    @BindView
    RelativeLayout rl_share_switch;

    private LayoutInflater mLayoutInflater;

    private ShareMemberAdapter shareMemberListAdapter;
    /**
     * Once this list is non-empty, getShareMember reuses it instead of sending a new query; a
     * successful cancel clears it so the next add fetches it again.
     */
    private List<Member> family_members;
    /**
     * The same list object is handed to the adapter, changed in place, and then passed to
     * setMembers again.
     */
    private List<Member> share_members;

    public View viewInflater;
    private WheelView wv_share_days;
    private NumericWheelAdapter numericWheelAdapter1;

    private String share_camera_mac = "";
    /**
     * Empty means no share is active; it is set from cloud info or a confirmed code and cleared
     * when a cancel succeeds.
     */
    private String sharingCode = "";
    /**
     * With two members already shared, the add flow shows the limit dialog instead of the picker.
     */
    private static final int MAX_MEMBER_COUNT = 2;
    private CameraShareInfo cameraShareInfo;

    /**
     * Both lists exist before create runs, so callbacks and the adapter never see null lists.
     */
    public ShareCameraActivity() {
        family_members = new ArrayList<>();
        share_members = new ArrayList<>();
    }
    @Override
    public void create() {
        // Views must be inflated before ButterKnife binds them, and initControl must run before
        // loadCloudData because the load needs share_camera_mac and its result draws into the
        // adapter and the wheel.
        setContentView(2131559293);
        ButterKnife.bind(this);
        initControl();
        loadCloudData();
    }

    private void initControl() {
        navigate_title.setText(2131954687);
        btn_navigate_right.setVisibility(View.GONE);
        // Both panels start hidden until the cloud data shows whether a share code exists.
        shareDetailControl(false);
        shareMemberListAdapter = new ShareMemberAdapter(this, share_members, this);
        lv_share_member_list.setAdapter(shareMemberListAdapter);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // If the extra is missing or empty, the load, cancel, expiry and delete paths all
            // return without sending a request.
            share_camera_mac = bundle.getString("share_camera_mac");
        }
        initShareDaysDialog();
    }

    @Override
    @OnClick(value = {R.id.tv_confirm_share, R.id.tb_share_camera_switch, R.id.btn_navigate_backup, R.id.tv_add_share_member, R.id.tv_show_share_days,
            R.id.btn_share_days_confirm, R.id.rl_requst_faild})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_backup:
                finish();
                break;
            case R.id.tv_show_share_days://显示分享天数对话框
                shareDaysPopWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_confirm_share:
                // The request is sent only when both the code and the camera mac are non-empty;
                // otherwise the click does nothing.
                String share_code = et_share_code_input.getText();

                if (!TextUtils.isEmpty(share_code) && !TextUtils.isEmpty(share_camera_mac)) {
                    confirmShareCodeToCloud(share_code, share_camera_mac);
                }
                break;
            case R.id.tv_add_share_member:
                getShareMember();
                break;
            case R.id.tb_share_camera_switch:
                // The toggle has already changed state when this runs. Turned on, it shows the
                // panel that matches sharingCode; turned off with no code, it only hides the
                // panels; turned off with a code, it asks the cloud to cancel, and a failed cancel
                // turns the toggle back on.
                if (tb_share_camera_switch.isChecked()) {
                    shareDetailControl(true);
                } else {
                    if (TextUtils.isEmpty(sharingCode)) {
                        shareDetailControl(false);
                    } else {
                        cancelCameraShare(share_camera_mac);
                    }
                }
                break;
            case R.id.btn_share_days_confirm:
                if (shareDaysPopWindow != null) {
                    shareDaysPopWindow.dismiss();
                }
                // The value from getCurrentItem1 is sent as day_index and is also the number shown
                // in the success text.
                int day_index = wv_share_days.getCurrentItem1();

                setCameraShareExpireTime(share_camera_mac, day_index);
                break;
            case R.id.rl_requst_faild:
                loadCloudData();
                break;
        }
    }

    /**
     * Panel rules: show with an empty code shows the input only, show with a code shows the detail
     * only, and hide hides both. The null checks skip the work once the views are unbound.
     */
    private void shareDetailControl(boolean show) {
        if (ll_share_code_input != null && share_code_detail_layout != null) {
            if (show) {

                if (TextUtils.isEmpty(sharingCode)) {
                    ll_share_code_input.setVisibility(View.VISIBLE);
                    share_code_detail_layout.setVisibility(View.GONE);
                } else {
                    share_code_detail_layout.setVisibility(View.VISIBLE);
                    ll_share_code_input.setVisibility(View.GONE);
                }

            } else {
                share_code_detail_layout.setVisibility(View.GONE);
                ll_share_code_input.setVisibility(View.GONE);
            }
        }
    }

    private void cancelCameraShare(final String cameraMac) {
        if (TextUtils.isEmpty(cameraMac))
            return;

        // With no active code nothing is cancelled remotely; the view is reset locally from an
        // empty CameraShareInfo.
        if (TextUtils.isEmpty(sharingCode)) {
            cameraShareInfo = new CameraShareInfo();
            initCloudData(cameraShareInfo);
            shareDetailControl(false);
            return;
        }

        showProgress();
        CancelSharedCameraEntity request = new CancelSharedCameraEntity(cameraMac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // Local state is cleared before redrawing, so the reset view holds neither stale
                // members nor a stale code.
                sharingCode = "";
                family_members.clear();
                share_members.clear();
                cameraShareInfo = new CameraShareInfo();
                initCloudData(cameraShareInfo);
                shareDetailControl(false);
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
                if (tb_share_camera_switch != null) {
                    // The cancel failed, so the share is still active and the toggle and panels
                    // are restored to match.
                    tb_share_camera_switch.setChecked(true);
                    shareDetailControl(true);
                }

                ToastHelper.showTextToast(msg);
            }
        }, request).build());

    }

    private void getShareMember() {
        // A cached family list skips the network query.
        if (family_members.size() > 0) {
            addShareMember();
            return;
        }

        showProgress();
        QueryFamilyMembersRequest request = new QueryFamilyMembersRequest("2");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {

                if (data != null) {
                    family_members = (List<Member>) data;

                    if (family_members.size() == 0) {
                        // With no family members, progress is hidden with a message resource and
                        // the list stays empty, so the next tap queries again.
                        hideProgress(2131954684);
                    } else {
                        hideProgress("");
                        addShareMember();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
            }
        }, request).build());

    }

    private void addCameraShareUser(String cameraMac, final Member member) {
        // No request is sent without both a camera mac and a member user id.
        if (TextUtils.isEmpty(cameraMac) || TextUtils.isEmpty(member.getUserId())) {
            return;
        }
        showProgress();
        AddShareUserEntity2 request = new AddShareUserEntity2(member.getUserId(), cameraMac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // The member joins the local list only after the server accepts it.
                share_members.add(member);
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.setMembers(share_members);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
                ToastHelper.showTextToast(msg);
            }
        }, request).build());

    }

    private void addShareMember() {

        if (family_members.size() > 0) {
            // For example, two shared members gives 2 <= 2, so the limit dialog appears; one
            // member opens the picker.
            if (MAX_MEMBER_COUNT <= share_members.size()) {
                showLimitMemberDialog();
            } else {
                new MemberSelectDialog(this, family_members, new MemberSelectDialog.OnConfirmListener(
                ) {
                    @Override
                    public void onConfirm(int which) {
                        // which indexes family_members, the same list that was given to the
                        // dialog.
                        Member member = family_members.get(which);
                        addCameraShareUser(share_camera_mac, member);
                    }
                }).show();
            }
        }
    }

    private void showLimitMemberDialog() {
        // The cancel button is hidden and the dialog cannot be cancelled, so only the confirm
        // button closes it.
        final Dialog limitDialog = new Dialog(this, 2132018558);
        limitDialog.setContentView(2131558747);
        limitDialog.show();
        TextView cancel_btn = (TextView) limitDialog.findViewById(R.id.cancel_tv);
        TextView confrim_btn = (TextView) limitDialog.findViewById(R.id.confirm_tv);
        TextView context_tv = (TextView) limitDialog.findViewById(R.id.context_tv);
        cancel_btn.setVisibility(View.GONE);
        limitDialog.setCancelable(false);
        confrim_btn.setText(2131954289);
        context_tv.setText(2131954683);
        confrim_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != limitDialog) {
                    limitDialog.dismiss();
                }
            }
        });
    }

    private void setCameraShareExpireTime(String cameraMac, final int day_index) {
        if (TextUtils.isEmpty(cameraMac))
            return;

        showProgress();
        SetCameraShareExpireTimeRequest request = new SetCameraShareExpireTimeRequest(cameraMac, day_index);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                String day_str = ShareCameraActivity.this.getString(2131954678, day_index + "");
                if (tv_share_days != null) {
                    // The response data must be a Long; it is formatted with the pattern yyyy.MM.d
                    // after the day count.
                    long expireTime = (Long) data;
                    tv_share_days.setText(day_str + " (" + TimeUtils.formatDate("yyyy.MM.d", expireTime) + ")");
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
                ToastHelper.showTextToast(msg);
            }
        }, request).build());
    }

    /**
     * This method does no input check of its own; onClick checks the code and the mac before
     * calling it.
     */
    private void confirmShareCodeToCloud(final String share_code, final String camera_mac) {

        showProgress();
        ShareDeviceEntity request = new ShareDeviceEntity(share_code, camera_mac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // On success the view is rebuilt from an info object that holds only the new code,
                // which shows the code detail panel.
                sharingCode = share_code;
                cameraShareInfo = new CameraShareInfo();
                cameraShareInfo.setShareCode(share_code);
                initCloudData(cameraShareInfo);
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                // Response code 6 shows a fixed toast and hides progress with no text; any other
                // code passes the server message to hideProgress.
                if (6 == rspCode) {
                    ToastHelper.showToast(2131954674);
                    hideProgress("");
                } else {
                    hideProgress(msg);
                }
            }
        }, request).build());
    }


    /**
     * A null info changes nothing. Otherwise the failure view is hidden and the share switch is
     * shown.
     */
    private void initCloudData(CameraShareInfo info) {
        if (info == null)
            return;

        rl_requst_faild.setVisibility(View.GONE);
        rl_share_switch.setVisibility(View.VISIBLE);

        // This replaces sharingCode, so info without a code also clears it and leaves the toggle
        // off.
        sharingCode = info.getShareCode();

        if (TextUtils.isEmpty(sharingCode)) {
            if (tb_share_camera_switch != null) {
                tb_share_camera_switch.setChecked(false);
            }
            shareDetailControl(false);
        } else {
            if (tb_share_camera_switch != null) {
                tb_share_camera_switch.setChecked(true);
            }
            shareDetailControl(true);
        }

        if (tv_sharing_code != null) {
            tv_sharing_code.setText(sharingCode);
        }

        // The info's members are appended to whatever share_members already holds.
        share_members.addAll(info.getMembers());

        if (shareMemberListAdapter != null) {
            shareMemberListAdapter.setMembers(share_members);
        }

        // The left-day count is matched against shareDayOptions to select the wheel item, e.g. 30
        // selects index 2; a count not in the array, such as 10, leaves the wheel as it was.
        if (numericWheelAdapter1 != null) {
            for (int i = 0; i < shareDayOptions.length; i++) {
                if (shareDayOptions[i] == info.getLeftDays()) {
                    wv_share_days.setCurrentItem(i);
                }
            }
        }

        String day_str = this.getString(2131954678, info.getLeftDays() + "");
        if (tv_share_days != null) {
            tv_share_days.setText(day_str + " (" + TimeUtils.formatDateAfterDays(info.getLeftDays()) + ")");
        }

        rl_requst_faild.setVisibility(View.GONE);
    }

    /**
     * Without a camera mac no request is made, and the screen keeps its hidden initial panels.
     */
    private void loadCloudData() {
        if (TextUtils.isEmpty(share_camera_mac)) {
            return;
        }
        showProgress();
        CameraShareInfoEntity request = new CameraShareInfoEntity(share_camera_mac, "0");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                cameraShareInfo = (CameraShareInfo) data;
                initCloudData(cameraShareInfo);
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
                // Code -1 shows the failure view, and tapping it calls loadCloudData again. Code
                // 20307 shows the switch with both panels hidden. Any other code shows a toast
                // with the message, if there is one.
                switch (rspCode) {
                    case -1://糟糕页
                        rl_requst_faild.setVisibility(View.VISIBLE);
                        ll_share_code_input.setVisibility(View.GONE);
                        share_code_detail_layout.setVisibility(View.GONE);
                        rl_share_switch.setVisibility(View.GONE);
                        break;

                    case 20307:
                        rl_requst_faild.setVisibility(View.GONE);
                        rl_share_switch.setVisibility(View.VISIBLE);
                        shareDetailControl(false);
                        break;

                    default:
                        if (!TextUtils.isEmpty(msg)) {
                            ToastHelper.showTextToast(msg);
                        }
                        break;
                }
            }
        }, request).build());
    }

    /**
     * These values fill the day wheel and also map a left-day count back to a wheel index.
     */
    int[] shareDayOptions = {3, 7, 30, 90, 180};

    private void initShareDaysDialog() {
        mLayoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        // With a null root, the attachToRoot flag has no effect, and the inflated view itself
        // becomes the popup's content.
        viewInflater = mLayoutInflater.inflate(2131559291, null, true);
        shareDaysPopWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        shareDaysPopWindow.setAnimationStyle(2132018518);
        shareDaysPopWindow.setOutsideTouchable(true);

        //确定分享天数
        View btn_share_days_confirm = viewInflater.findViewById(R.id.btn_share_days_confirm);
        // The ViewBinding does not wire this popup button, so it is connected here and handled by
        // the btn_share_days_confirm branch of onClick.
        btn_share_days_confirm.setOnClickListener(this);

        wv_share_days = (WheelView) viewInflater.findViewById(R.id.wv_share_days1);
        numericWheelAdapter1 = new NumericWheelAdapter(shareDayOptions, null);
        wv_share_days.setAdapter(numericWheelAdapter1);
        wv_share_days.setLabel("");
        wv_share_days.setCyclic(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void deleteShareMember(final Member member) {
        // A null member or an empty camera mac ends the call without a request.
        if (member == null || TextUtils.isEmpty(share_camera_mac))
            return;

        showProgress();
        DeleteCameraShareUserRequest request = new DeleteCameraShareUserRequest(member.getUserId(), share_camera_mac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(
        ) {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                hideProgress("");
                // The member is removed from the local list only after the server confirms the
                // deletion.
                share_members.remove(member);
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.setMembers(share_members);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int rspCode, String msg) {
                hideProgress("");
                ToastHelper.showTextToast(msg);
            }
        }, request).build());
    }

}
