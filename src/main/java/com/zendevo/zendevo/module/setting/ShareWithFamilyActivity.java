/*
 * Lets the user pick one family member to share a camera with. initControl reads the camera MAC,
 * the device type and an optional list of user ids that already share the camera. It then fetches
 * the family list from the server, removes those ids, and shows the rest in a list where one row
 * can be selected. Tapping a row records mSelectedMember. The share button either asks for a
 * selection or opens the detail screen for a result, and a success flag in that result closes this
 * screen as well.
 */
package com.zendevo.zendevo.module.setting;

import app.ui.dialog.ConfigurableDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.request.QueryFamilyMembersRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.SelectableMemberAdapter;

/**
 * 与家人分享
 */
public class ShareWithFamilyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Passed to startActivityForResult; onActivityResult decides only by the returned extra, not
     * by this code.
     */
    public static final int SHARE_REQUEST_CODE = 1000;
    public static final int SHARE_RESULT_CODE = 1001;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_no_contact)
    RelativeLayout ll_no_contact;
    @BindView(R.id.ll_have_contact)
    LinearLayout ll_have_contact;
    @BindView(R.id.lv_family_member_list)
    ListView lv_family_member_list;

    private String mIpcMac;
    /**
     * Null until a row is tapped; the share button will not proceed without it.
     */
    private Member mSelectedMember; //选择的家人数据
    private SelectableMemberAdapter mFamilyMemberListAdapter;
    private float mDensity;
    private int mDeviceType;

    @Override
    public void create() {
        setContentView(R.layout.activity_sharewith_family);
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

        // Read before anything else because both dialogs size themselves from it.
        mDensity = getDensity(this);

        navigate_title.setText(R.string.SetPreset_AddIpc);

        final Bundle extras = getIntent().getExtras();
        ArrayList<String> checkedUsers = null;
        if (extras != null) {
            mIpcMac = extras.getString("share_camera_mac");

            // ShareIpcActivity adds this key only when some family member already shares the
            // camera; if it is absent, checkedUsers stays null and nothing is filtered.
            if (extras.getSerializable("share_user_id") != null) {
                checkedUsers = (ArrayList<String>) extras.getSerializable("share_user_id");
            }

            // Defaults to 0 when absent; it is only passed on to the detail screen.
            mDeviceType = extras.getInt("device_type");
        }

        lv_family_member_list.setOnItemClickListener(this);

        getFamilyMember(checkedUsers);
    }

    /**
     * 从服务器获取家人联系数据
     */
    private void getFamilyMember(final ArrayList<String> checkedUsers) {
        showProgress();
        QueryFamilyMembersRequest request = new QueryFamilyMembersRequest("2");
        final VolleyUtil volleyUtil = VolleyUtil.getInstance();
        volleyUtil.addRequest(
                volleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String msg) {
                        hideProgress("");
                        showNoMemberUi();
                    }

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        // A null payload and an empty list both end in the no-contact view.
                        if (data != null) {

                            List<Member> familyMembers = (List<Member>) data;
                            if (familyMembers.size() == 0) {
                                hideProgress("");
                                showNoMemberUi();
                            } else {
                                hideProgress("");

                                //去除已经添加过的家庭成员
                                if (checkedUsers != null) {
                                    // For each already-sharing id, only the first matching member
                                    // is removed, through the iterator so the list can change
                                    // during the loop; example: fetched [A, B, C] with checked [B]
                                    // shows [A, C].
                                    for (String uid : checkedUsers) {
                                        Iterator<Member> iterator = familyMembers.iterator();
                                        while (iterator.hasNext()) {
                                            if (iterator.next().getUserId().equals(uid)) {
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                }

                                showMemberList(familyMembers);
                            }
                        } else {
                            hideProgress("");
                            showNoMemberUi();
                        }
                    }
                }, request)
                        .build());
    }

    /**
     * The first result creates the adapter; any later result only replaces its members.
     */
    private void showMemberList(List<Member> familyMembers) {
        ll_no_contact.setVisibility(View.GONE);
        ll_have_contact.setVisibility(View.VISIBLE);

        if (mFamilyMemberListAdapter == null) {
            mFamilyMemberListAdapter = new SelectableMemberAdapter(this, familyMembers);
            lv_family_member_list.setAdapter(mFamilyMemberListAdapter);

        } else {
            mFamilyMemberListAdapter.setMembers(familyMembers);
        }
    }

    private void showNoMemberUi() {
        ll_no_contact.setVisibility(View.VISIBLE);
        ll_have_contact.setVisibility(View.GONE);
    }

    /**
     * Shown when the share button is tapped before a member is selected.
     */
    private void showChoseOneDia() {


        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_text, getString(R.string.Share_View_Need_Tip))
                .create();

        dialog.setViewVisibility(R.id.img_description, View.GONE);
        dialog.setOnClickListener(R.id.btn_i_know, v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * 添加家庭成员
     */
    private void showNoFamilyMemberDia() {


        // Reuses the info layout with a different tip; its button only closes the dialog.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(2131558843)
                .setSize((int) (mDensity * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_text, getString(R.string.Family_Share_Tip2))
                .create();

        dialog.setViewVisibility(R.id.img_description, View.GONE);
        dialog.setOnClickListener(R.id.btn_i_know, v -> {

            Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",false);

            dialog.dismiss();
        });

        dialog.show();
    }

    private void performShareDetail() {
        Intent intent = new Intent(this, ShareWithFamilyDetailActivity.class);
        intent.putExtra("share_camera_mac", mIpcMac);
        intent.putExtra("share_member", mSelectedMember);
        intent.putExtra("device_type", mDeviceType);
        // Started for a result so that onActivityResult can close this picker once the detail
        // screen reports success.
        startActivityForResult(intent, SHARE_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_right_in, R.anim.zoom_out);
    }


    @OnClick({R.id.img_back, R.id.btn_add_contact, R.id.btn_add_share})
    public void onViewClicked(View view) {

        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",false);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add_contact:
                showNoFamilyMemberDia();
                break;
            case R.id.btn_add_share:

                // A selection is required; without one the user gets a prompt instead of the
                // detail screen.
                if(mSelectedMember == null)
                    showChoseOneDia();
                else
                    performShareDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes only when the returned intent carries extra_share_success set to true; a
        // cancelled or data-less return leaves the picker open.
        if (data != null) {
            boolean success = data.getBooleanExtra("extra_share_success", false);
            if (success) {
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The selection is stored here for the share button and passed to the adapter so it can
        // mark the chosen row.
        mSelectedMember = (Member) mFamilyMemberListAdapter.getItem(position);
        mFamilyMemberListAdapter.setSelectedPosition(position);
    }
}
