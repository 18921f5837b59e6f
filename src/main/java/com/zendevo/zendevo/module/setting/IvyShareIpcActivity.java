/*
 * Screen for sharing one camera with other accounts; the camera is identified by the mac and
 * device type taken from the intent extras. On each onResume, when a mac was passed, it asks the
 * server for the camera's current sharers and shows them in one list. In both the success and
 * failure callbacks it then fetches the account's common members for a second list, so the
 * empty-state view is decided only after both calls. mCameraShareInfo caches the last share result
 * and drives the MAX_SHARER checks and the row clicks. The click handlers open detail, invitation
 * or QR-code screens, or send cancel and delete requests that refresh the lists.
 */
package com.zendevo.zendevo.module.setting;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.MyListView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.CommontMember;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.CameraShareInfoEntity;
import app.request.DeleteCommonMemberRequest;
import app.request.CancelShareUserRequest;
import app.request.GetCommonMembersEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.MemberAdapter;
import adapter.MemberAdapter2;

public class IvyShareIpcActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.ll_no_contact)
    LinearLayout ll_no_contact;
    @BindView(R.id.lv_share_member_list)
    MyListView lv_share_member_list;
    @BindView(R.id.lv_commonly_used_list)
    MyListView lv_commonly_used_list;
    @BindView(R.id.tv_share_member_tip)
    TextView tv_share_member_tip;
    @BindView(R.id.tv_common_member_tip)
    TextView tv_common_member_tip;
    /**
     * Created on the first non-empty share result and afterwards given new lists through
     * setMembers, so the share list view keeps a single adapter.
     */
    private MemberAdapter2 mMemberListAdapter2;
    private String mIpcMac;
    /**
     * Last successful share-info result. It is null until one arrives, and while it is null every
     * MAX_SHARER check is skipped.
     */
    private CameraShareInfo mCameraShareInfo;
    private float mDensity;
    /**
     * Starts as an empty list and is replaced by each successful common-member response, which may
     * be null. showCommonList receives this same list object, so removals made there shrink it
     * too.
     */
    private List<CommontMember> commonMembers=new ArrayList<>();
    private MemberAdapter commonMemberListAdapter;
    private int mDeviceType;
    private String mIpcUid;

    public static final int MAX_SHARER = 10;  // 最大分享用户数
    public static final int INVITE_WAIT = 1;  // 邀请等待
    public static final int INVITE_ACCEPTED = 2;    // 邀请被接受

    @Override
    public void create() {
        // The layout must be set and ButterKnife.bind run before initControl, which writes to the
        // bound fields; until bind runs those fields are null.
        setContentView(2131559071);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryShareInfo();
    }

    private void initControl() {
        navigate_title.setText(2131954687);
        ly_comment_right.setVisibility(View.GONE);
        // Without extras mIpcMac stays null, so queryShareInfo returns at once and neither list is
        // ever loaded.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mIpcMac=bundle.getString("share_camera_mac");
            mDeviceType = bundle.getInt("device_type");
            mIpcUid = bundle.getString("share_camera_uid");
        }

        // Kept for the dialog widths, which are 320 times this value, for example 960 pixels when
        // it is 3.
        mDensity = getDensity(this);
        lv_share_member_list.setOnItemClickListener(this);
    }

    /**
     * 查询通用好友列表
     */
    private void queryCommonMemberList() {
        // Called only from the two share-info callbacks, after the share list's visibility has
        // been set, because showNoMemberUi reads that visibility.
        showProgress();
        GetCommonMembersEntity request=new GetCommonMembersEntity();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errType, String message) {
                // On failure commonMembers keeps its previous contents, so showNoMemberUi shows
                // the empty state only if that list was already null or empty.
                hideProgress("");

                showNoMemberUi();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {

                    hideProgress("");
                    // The unchecked cast assumes the request yields a list of CommontMember; a
                    // null or empty result hides the common section through showNoMemberUi.
                    commonMembers = (List<CommontMember>) result;
                    if (commonMembers == null || commonMembers.size() <=0) {

                        showNoMemberUi();
                        return;
                    }

                    showCommonList(commonMembers);

            }
        },request).build());
    }

    /**
     * 获取摄像机当前的分享信息
     */
    private void queryShareInfo() {
        // Without a mac there is nothing to query, and the common-member list is not fetched
        // either.
        if (TextUtils.isEmpty(mIpcMac)) {
            return;
        }
        showProgress();
        // The second argument is "2" when mDeviceType equals the NVR value and "0" for any other
        // type.
        CameraShareInfoEntity request=new CameraShareInfoEntity(mIpcMac,mDeviceType==EDeviceType.NVR.getValue()?"2":"0");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errType, String message) {
                hideProgress("");

                // On failure the cached members are kept, so the MAX_SHARER checks still count
                // them and the shown list stays in place.
                if (mCameraShareInfo == null) {
                    lv_share_member_list.setVisibility(View.GONE);
                    tv_share_member_tip.setVisibility(View.GONE);
                }
                // Still chained after a failure so that the common list and the empty state are
                // refreshed.
                queryCommonMemberList();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                mCameraShareInfo = (CameraShareInfo) result;
                // An empty member list hides the share list and its tip, which later lets
                // showNoMemberUi show the no-contact view.
                if (mCameraShareInfo.getMembers().size() > 0) {
                    showMemberList(mCameraShareInfo.getMembers());
                } else {
                    lv_share_member_list.setVisibility(View.GONE);
                    tv_share_member_tip.setVisibility(View.GONE);
                }
                queryCommonMemberList();
            }
        },request).build());
    }

    /**
     * Builds a new MemberAdapter on every call and passes members itself rather than a copy. The
     * delete callback below therefore removes the entry from the same list the activity holds in
     * commonMembers.
     */
    private void showCommonList(final List<CommontMember> members) {

        ll_no_contact.setVisibility(View.GONE);
        lv_commonly_used_list.setVisibility(View.VISIBLE);
        tv_common_member_tip.setVisibility(View.VISIBLE);

        commonMemberListAdapter = new MemberAdapter(this, members, new MemberAdapter.MemberActionListener() {
            @Override
            public void onMemberSelected(CommontMember member) {
                // Sends a delete request for the member's id. Only on success is the member
                // removed locally and the adapter refreshed; if that empties the list,
                // showNoMemberUi hides the common section.
                showProgress();
                DeleteCommonMemberRequest request=new DeleteCommonMemberRequest(member.getId());
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errType, String message) {
                        hideProgress("");
                        ToastHelper.showTextToast(message);
                    }

                    @Override
                    public void onResponseSucceed(Response2 responseObj, Object result) {
                        hideProgress("");
                        members.remove(member);
                        if (commonMemberListAdapter != null) {
                            commonMemberListAdapter.setMembers(members);
                        }
                        showNoMemberUi();
                    }
                },request).build());
            }

            @Override
            public void onMemberDelete(CommontMember member) {
                // Opens the stranger-share detail screen prefilled with this member's account and
                // nickname, unless the cached share info already has MAX_SHARER sharers, in which
                // case the limit dialog shows.
                if (mCameraShareInfo != null && mCameraShareInfo.getMembers().size() >= MAX_SHARER) {
                    showShareLimitDia();
                    return;
                }
                Map<String, Object> extras = new HashMap<>();
                extras.put("share_camera_mac",
                        mIpcMac);
                extras.put("share_user_account",
                        member.getMemberAccount());
                extras.put("share_user_nickname",
                        member.getMemberNickname());
                extras.put("device_type", mDeviceType);
                ActivityUtils.startActivityWithExtrasAndAnim(
                        IvyShareIpcActivity.this,
                        ShareWithStrangerDetailActivity.class, false,
                        extras, true);
            }
        });
        lv_commonly_used_list.setAdapter(commonMemberListAdapter);

    }

    private void showMemberList(List<Member> sharers) {
        // Hides the no-contact view because there is at least one sharer to show.
        ll_no_contact.setVisibility(View.GONE);
        lv_share_member_list.setVisibility(View.VISIBLE);
        tv_share_member_tip.setVisibility(View.VISIBLE);
        if (mMemberListAdapter2 == null) {
            mMemberListAdapter2 = new MemberAdapter2(this, sharers);
            lv_share_member_list.setAdapter(mMemberListAdapter2);
        } else {
            mMemberListAdapter2.setMembers(sharers);
        }
    }

    private void showNoMemberUi(){
        // Acts only when there are no common members. The no-contact view then appears only if the
        // share list is not showing, so one sharer and zero common members shows just the share
        // list.
        if(commonMembers==null||commonMembers.size()==0){
            tv_common_member_tip.setVisibility(View.GONE);
            lv_commonly_used_list.setVisibility(View.GONE);
            if (!lv_share_member_list.isShown()) {
                ll_no_contact.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChannelLimitDia() {
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(2131558841).setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.setOnClickListener(2131365694, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({2131362069, R.id.ly_comment_right, 2131365695,
            2131365696})
    public void onViewClicked(View view) {
        // The current camera is read from the application cache on every click but used only for
        // the analytics event in the invite branch.
        Camera mCurrentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        switch (view.getId()) {
            case 2131362069:
                finish();
                break;
            case R.id.ly_comment_right:
                showChannelLimitDia();
                break;
            case 2131365695:
                performQRCodeShare();
                break;
            case 2131365696:
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv", null, mCurrentCamera);
                performInvitation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the cached member list directly; that is the list showMemberList handed
        // to the adapter, so rows and members line up.
        Member sharer = mCameraShareInfo.getMembers().get(position);
        if (sharer != null) {
            // Status 2 (INVITE_ACCEPTED) opens the member's detail screen with the member
            // attached. Any other status, such as INVITE_WAIT 1, offers to cancel the pending
            // invite.
            if (sharer.getStatus() == INVITE_ACCEPTED) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("share_camera_mac",
                        mIpcMac);
                extras.put("share_member",
                        sharer);
                extras.put("device_type", mDeviceType);
                ActivityUtils.startActivityWithExtrasAndAnim(
                        IvyShareIpcActivity.this,
                        ShareWithStrangerDetailActivity.class, false,
                        extras, true);
            } else {
                // 未接受邀请
                showCancelInviteDia(sharer);
            }
        }
    }

    /**
     * Starts the stranger-share screen with only the mac and device type. With 10 sharers already
     * cached the limit dialog shows instead; with 9 the screen opens.
     */
    private void performInvitation() {
        Map<String, Object> extras;
        if (mCameraShareInfo != null && mCameraShareInfo.getMembers().size() >= MAX_SHARER) {
            showShareLimitDia();
            return;
        }
        extras = new HashMap<String, Object>();
        extras.put("share_camera_mac",
                mIpcMac);
        extras.put("device_type", mDeviceType);
        ActivityUtils.startActivityWithExtrasAndAnim(
                IvyShareIpcActivity.this,
                ShareWithStrangerDetailActivity.class, false,
                extras, true);
    }

    private void performQRCodeShare() {
        // Same MAX_SHARER gate as an invitation, applied before any extras are built.
        if (mCameraShareInfo != null && mCameraShareInfo.getMembers().size() >= MAX_SHARER) {
            showShareLimitDia();
            return;
        }
        Map<String, Object> extras;
        List<String> familyUserIds = null;
        // Collects the user ids of sharers flagged as family members. The share_user_id extra is
        // added only when at least one is found, so otherwise the QR screen receives no such key.
        if (mCameraShareInfo != null && mCameraShareInfo.getMembers() != null && mCameraShareInfo.getMembers().size() > 0) {
            familyUserIds = new ArrayList<>();
            for (Member member : mCameraShareInfo.getMembers()) {
                if (member.isFamilyMember()) {
                    familyUserIds.add(member.getUserId());
                }
            }
        }
        extras = new HashMap<>();
        if (familyUserIds != null && familyUserIds.size() > 0) {
            extras.put("share_user_id", familyUserIds);
        }
        extras.put("share_camera_mac",
                mIpcMac);
        extras.put("device_type", mDeviceType);
        ActivityUtils.startActivityWithExtrasAndAnim(this,
                ShareWithQRCodeActivity.class, false, extras, true);
    }

    private void performFamilyShare() {
        List<String> familyUserIds = null;
        if (mCameraShareInfo != null && mCameraShareInfo.getMembers() != null && mCameraShareInfo.getMembers().size() > 0) {
            familyUserIds = new ArrayList<>();
            for (Member member : mCameraShareInfo.getMembers()) {
                if (member.isFamilyMember()) {
                    familyUserIds.add(member.getUserId());
                }
            }
        }
        Map<String, Object> extras = new HashMap<>();
        if (familyUserIds != null && familyUserIds.size() > 0) {
            extras.put("share_user_id", familyUserIds);
        }
        extras.put("share_camera_mac",
                mIpcMac);
        extras.put("device_type", mDeviceType);
        ActivityUtils.startActivityWithExtrasAndAnim(
                IvyShareIpcActivity.this,
                ShareWithFamilyActivity.class, false,
                extras, true);
    }

    /**
     * 提示删除好友
     *
     * @param member
     */
    private void showCancelInviteDia(final Member member) {
        // The dialog has two buttons: 2131365169 only dismisses it, and 2131365585 dismisses it
        // and then sends the cancel request for this member.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(2131558845).
                setText(2131365284, getString(2131954723)).
                setText(2131365169, getString(2131954724))
                .setText(2131365585, getString(2131952317))
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(2131365169, view -> dialog.dismiss());
        dialog.setOnClickListener(2131365585, view -> {
            dialog.dismiss();
            performStopInvite(member);
        });
        dialog.show();
    }

    /**
     * 停止分享邀请
     */
    private void performStopInvite(final Member member) {
        // Cancels the share for the member's user id on this mac. Success reloads share info,
        // which in turn reloads the common list; failure only shows the server message and leaves
        // both lists as they were.
        showProgress();
        CancelShareUserRequest request=new CancelShareUserRequest(member.getUserId(), mIpcMac);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errType, String message) {
                hideProgress("");

                ToastHelper.showTextToast(message);
            }

            @Override
            public void onResponseSucceed(Response2 responseObj, Object result) {
                hideProgress("");
                queryShareInfo();
            }
        },request).build());
    }

    private void showShareUpgradeDia() {
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(2131365697, view -> dialog.dismiss());
        dialog.show();
    }

    private void showShareLimitDia() {
        // Limit dialog: its text is replaced, one view is hidden and its button only dismisses it.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setText(2131365702, getString(2131954717))
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(2131365697, view -> dialog.dismiss());
        dialog.setViewVisibility(2131363361, View.GONE);
        dialog.show();
    }

    @Override
    public void destroy() {
    }

}
