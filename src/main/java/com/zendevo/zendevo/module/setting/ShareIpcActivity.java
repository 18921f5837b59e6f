/*
 * Lists the users a camera is shared with and lets the user add a family share, invite a stranger,
 * open a share's details, or cancel a pending invitation. The camera MAC and device type come in
 * as intent extras and are passed on as extras to every screen this activity opens. Each onResume
 * asks the server for the share info and keeps it in mCameraShareInfo. That cached info fills the
 * member list, feeds the three-sharer limit check on both share buttons, and is indexed by
 * position when a row is tapped. Cancelling an invitation sends a request and then queries the
 * share info again.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.CameraShareInfoEntity;
import app.request.CancelShareUserRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.MemberAdapter2;

public class ShareIpcActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Member status values compared with Member.getStatus() in onItemClick; any status other than
     * INVITE_ACCEPTED is handled as a pending invitation.
     */
    public static final int INVITE_WAIT = 1;
    public static final int INVITE_ACCEPTED = 2;

    /**
     * Cap on shared members: once the cached list holds this many or more, both share buttons show
     * the limit dialog instead of opening a share screen.
     */
    public static final int MAX_SHARER = 3;

    @BindView(R.id.ll_no_contact)
    LinearLayout ll_no_contact;
    @BindView(R.id.lv_share_member_list)
    ListView lv_share_member_list;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    /**
     * Created on the first non-empty result and kept, so later queries only hand it a new list.
     */
    private MemberAdapter2 mMemberListAdapter2;
    private String mIpcMac;
    /**
     * Last successful server result; it stays null until a query succeeds, and the click handlers
     * read it for the limit check and for row lookups.
     */
    private CameraShareInfo mCameraShareInfo; //共享信息实体类
    /**
     * Cached for dialog sizing: each dialog is 320 * density pixels wide, for example 960 px at
     * density 3.0.
     */
    private float mDensity;
    private int mDeviceType;

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind so the annotated views exist when
        // initControl uses them.
        setContentView(R.layout.activity_share_ipc);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {

        navigate_title.setText(R.string.Family_Share_Title);

        ly_comment_right.setVisibility(View.VISIBLE);
        img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.mipmap.setting_screen_color : R.mipmap.setting_screen_color_green);

        // Without extras mIpcMac stays null, and queryShareInfo then returns without sending
        // anything.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIpcMac = extras.getString("share_camera_mac");
            // Bundle.getInt yields 0 when the key is absent.
            mDeviceType = extras.getInt("device_type");
        }
        mDensity = getDensity(this);

        AppPrefs appPrefs = new AppPrefs(this);
        // The flag is set before the dialog is shown, so the tip appears only while
        // isShareUpgradeTip still returns false, whether or not the user reads it.
        if (!appPrefs.isShareUpgradeTip()) {
            appPrefs.setShareUpgradeTip();
            showShareUpgradeDia();
        }

        lv_share_member_list.setOnItemClickListener(this);

        // Photo doorbells replace the title set above with the generic device-share title.
        if(mDeviceType == EDeviceType.PHOTODOORBELL.getValue())
        {
            navigate_title.setText(R.string.device_share);

        }
    }

    private void showShareUpgradeDia() {


        // Same layout as the limit dialog but keeps its default text and description image.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.btn_i_know, v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * 分享空间用户数量到达上限
     */
    private void showShareLimitDia() {


        // Reuses the upgrade-tip layout, replacing its text and hiding its image.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setText(R.id.txt_text, getString(R.string.Share_Fail_Limit))
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.btn_i_know, v -> dialog.dismiss());
        dialog.setViewVisibility(R.id.img_description, View.GONE);

        dialog.show();
    }

    /**
     * 添加家庭成员
     */
    private void performFamilyShare() {
        // Gathers the ids of members already shared with as family so the family picker can leave
        // them out; stays null when the cached info has no members.
        ArrayList<String> members = null;
        if (mCameraShareInfo != null && mCameraShareInfo.getMembers() != null && mCameraShareInfo.getMembers().size() > 0) {
            members = new ArrayList<>();
            for (Member it : mCameraShareInfo.getMembers()) {
                if (it.isFamilyMember()) {
                    members.add(it.getUserId());
                }
            }
        }

        final Map<String, Object> extras = new HashMap<>();
        // The key is only added for a non-empty list; ShareWithFamilyActivity treats a missing key
        // as nothing to filter.
        if (members != null && members.size() > 0) {
            extras.put("share_user_id", members);
        }

        extras.put("share_camera_mac", mIpcMac);
        extras.put("device_type", mDeviceType);
        ActivityUtils.startActivityWithExtrasAndAnim(this, ShareWithFamilyActivity.class, false, extras, true);
    }

    /**
     * 邀请陌生人
     */
    private void performInvitation() {
        final Map<String, Object> extras = new HashMap<>();
        extras.put("share_camera_mac", mIpcMac);
        extras.put("device_type", mDeviceType);
        ActivityUtils.startActivityWithExtrasAndAnim(this, ShareWithStrangerDetailActivity.class, false, extras, true);
    }

    /**
     * 取消邀请
     */
    private void performStopInvite(Member member) {
        showProgress();
        // Cancels by user id and camera MAC; on success the list is fetched again rather than
        // edited locally, so it mirrors the server.
        CancelShareUserRequest request = new CancelShareUserRequest(member.getUserId(), mIpcMac);
        final VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.addRequest(
                volleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String msg) {
                        hideProgress("");
                        ToastHelper.showTextToast(msg);
                    }

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        hideProgress("");
                        queryShareInfo();
                    }
                }, request)
                        .build());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Querying here rather than in create refreshes the list on return from the share and
        // detail screens, which can change who the camera is shared with.
        queryShareInfo();

    }

    /**
     * 查询分享信息
     */
    private void queryShareInfo() {
        // With no MAC there is nothing to query, and the current UI is left unchanged.
        if (TextUtils.isEmpty(mIpcMac))
            return;

        showProgress();
        CameraShareInfoEntity request = new CameraShareInfoEntity(mIpcMac, "0");
        final VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.addRequest(
                volleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String msg) {
                        hideProgress("");
                        // On failure the cached member list is emptied, so the limit check in
                        // onViewClicked then counts zero members and lets sharing go ahead.
                        if (mCameraShareInfo != null)
                            mCameraShareInfo.getMembers().clear();
                        showNoMemberUi();
                    }

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        hideProgress("");
                        // Replaces the cached info; an empty member list switches to the
                        // no-contact view instead of the list.
                        mCameraShareInfo = (CameraShareInfo) data;

                        if (mCameraShareInfo.getMembers().size() > 0) {
                            showMemberList(mCameraShareInfo.getMembers());
                        } else {
                            showNoMemberUi();
                        }
                    }
                }, request)
                        .build());
    }

    /**
     * 取消邀请弹框
     */
    private void showCancelInviteDia(Member member) {


        // Two-button confirmation; the cancel button only dismisses, and the other button
        // confirms.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558845)
                .setText(R.id.txt_first, getString(R.string.Family_Share_Cancel_Tip))
                .setText(R.id.btn_cancel, getString(R.string.cancel))
                .setText(2131365585, getString(R.string.config))
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
        // Confirming dismisses the dialog first and then sends the cancel request for this member.
        dialog.setOnClickListener(2131365585, v -> {
            dialog.dismiss();
            performStopInvite(member);
        });

        dialog.show();
    }

    private void showMemberList(List<Member> members) {
        ll_no_contact.setVisibility(View.GONE);
        lv_share_member_list.setVisibility(View.VISIBLE);

        // The adapter gets the same list object that mCameraShareInfo holds, so list positions
        // match the indexes onItemClick uses.
        if (mMemberListAdapter2 == null) {
            mMemberListAdapter2 = new MemberAdapter2(this, members);
            lv_share_member_list.setAdapter(mMemberListAdapter2);

        } else {
            mMemberListAdapter2.setMembers(members);
        }
    }

    private void showNoMemberUi() {
        ll_no_contact.setVisibility(View.VISIBLE);
        lv_share_member_list.setVisibility(View.GONE);
    }

    /**
     * 摄像头超出最大通道数，不能分享
     */
    private void showChannelLimitDia() {


        // Opened from the header's right button rather than from any share action.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558841)
                .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.btn_ok, v -> dialog.dismiss());

        dialog.show();
    }

    @OnClick({R.id.img_back, R.id.ly_comment_right, R.id.tv_family_share, R.id.tv_invite_stranger})
    public void onViewClicked(View view) {

        // The current camera is read from the app cache on every click but used only by the two
        // analytics events.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",false);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ly_comment_right:
                showChannelLimitDia();
                break;
            case R.id.tv_family_share:

                AnalyticsTracker.getInstance().logCameraEvent("sha_fam",null,camera);

                // Example: with 3 cached members, 3 >= 3 shows the limit dialog; with 2 members
                // the family picker opens. Before any successful query the info is null and the
                // check is skipped.
                if(mCameraShareInfo != null && mCameraShareInfo.getMembers().size() >= MAX_SHARER)
                    showShareLimitDia();
                else
                    performFamilyShare();
                break;
            case R.id.tv_invite_stranger:

                AnalyticsTracker.getInstance().logCameraEvent("sha_inv",null,camera);

                if(mCameraShareInfo != null && mCameraShareInfo.getMembers().size() >= MAX_SHARER)
                    showShareLimitDia();
                else
                    performInvitation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the cached member list directly, because that is the list the
        // adapter displays.
        Member member = mCameraShareInfo.getMembers().get(position);
        if (member != null) {
            // Accepted shares open the family or stranger detail screen depending on
            // isFamilyMember; any other status offers to cancel the invitation.
            if (member.getStatus() == INVITE_ACCEPTED) {
                final Map<String, Object> extras = new HashMap<>();
                extras.put("share_camera_mac", mIpcMac);
                extras.put("share_member", member);
                extras.put("device_type", mDeviceType);
                ActivityUtils.startActivityWithExtrasAndAnim(this, member.isFamilyMember() ? ShareWithFamilyDetailActivity.class : ShareWithStrangerDetailActivity.class, false, extras, true);
            } else {// 等待确认
                showCancelInviteDia(member);
            }
        }
    }
}
