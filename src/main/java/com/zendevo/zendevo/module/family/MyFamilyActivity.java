/*
 * Lists family members under the owner name taken from Account and lets the user invite, edit or
 * remove them. Each onResume reloads the list from the server into members. That list is shared by
 * the adapter, the add-member limit check and local removal. The adapter reports taps through the
 * listener callbacks: onPendingMemberClick opens a dialog to resend or cancel the invitation, and
 * onMemberEditClick opens MemberManagementActivity with the member in the intent.
 */
package com.zendevo.zendevo.module.family;

import com.zendevo.zendevo.AppGlobals;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import app.request.QueryFamilyMembersRequest;
import com.zendevo.zendevo.api.InviteMemberRequest;
import app.request.CancelShareUserRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.module.family.adapter.MemberAdapter;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : My Family Page
 */
public class MyFamilyActivity extends BaseActivity implements MemberAdapter.OnMemberActionListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.tv_owner_name)
    TextView tv_owner_name;

    @BindView(R.id.lv_my_family_member_list)
    ListView lv_my_family_member_list;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * Created in initViews over members. The request callbacks refresh it through updateMembers
     * with the current list.
     */
    private MemberAdapter memberAdapter;

    /**
     * Starts empty and is replaced by the response list on each successful load. Other code must
     * read the field rather than keep a reference to an earlier list.
     */
    private List<Member> members = new ArrayList<>();

    /**
     * Created on first use and reused afterwards, and each show rebinds its buttons to the member
     * being shown.
     */
    private Dialog invitationDialog;


    protected void initData() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        setContentView(R.layout.myfamily_view);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({
            R.id.btn_navigate_left,
            R.id.tv_add_my_family_member
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressed();
                break;
            case R.id.tv_add_my_family_member:
                // With nine or more members loaded, the limit dialog appears and the invite screen
                // is not opened. The count comes from the last successful load, so it can lag the
                // server if a later load failed.
                if (9 <= members.size()) {
                    showMemberLimitDialog();
                    return;
                }
                AnalyticsTracker.getInstance().logEvent("Myhome_add", null, null);
                ActivityNavigator.start(this, MyFamilyInviteActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, and not only in create, refreshes the list each time the user comes back
        // from the invite or edit screens.
        loadMembers();
    }

    @Override
    public void onPendingMemberClick(final Member member) {
        if (null != member) {
            showInvitationDialog(member);
        }
    }

    @Override
    public void onMemberEditClick(Member member) {
        // The 'member_management' key must match the one MemberManagementActivity reads in
        // initViews, and the Member travels as a Serializable.
        Intent intent = new Intent(this, MemberManagementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("member_management", member);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When Constant.isMainRunning is false, back starts MainActivity instead of the
        // default back handling.
        if (!com.zendevo.zendevo.constant.Constant.isMainRunning) {
            ActivityNavigator.start(this, MainActivity.class, true);
        } else
            super.onBackPressed();
    }

    private void loadMembers() {
        QueryFamilyMembersRequest getMemberListRequest = new QueryFamilyMembersRequest("");
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                // A null response leaves members empty after clear. A failure skips this callback
                // entirely and keeps the previous list on screen.
                members.clear();
                if (null != o) {
                    // The response object is cast unchecked, so it has to be a List of Member.
                    members = (List<Member>) o;
                }
                if (null != memberAdapter) {
                    memberAdapter.updateMembers(members);
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String s) {

            }
        }, getMemberListRequest).build());
    }

    private void initViews() {
        navigate_title.setText(R.string.my_family_title);
        btn_navigate_right.setVisibility(View.GONE);

        // Falls back to the user name when the nickname is null or empty.
        tv_owner_name.setText(TextUtils.isEmpty(Account.getInstance().getNickName()) ? Account.getInstance().getUserName()
                : Account.getInstance().getNickName());
        memberAdapter = new MemberAdapter(this, members, this);
        lv_my_family_member_list.setAdapter(memberAdapter);

    }

    private void showInvitationDialog(final Member member) {
        if (null == member) {
            return;
        }
        if (invitationDialog == null) {
            invitationDialog = new Dialog(this, R.style.myDialog);
            invitationDialog.setContentView(R.layout.myfamily_invitation_dialog);
        }

        TextView tv_invitation_dialog_send_again = (TextView) invitationDialog.findViewById(R.id.tv_invitation_dialog_send_again);

        TextView tv_invitation_dialog_remove = (TextView) invitationDialog.findViewById(R.id.tv_invitation_dialog_remove);

        TextView tv_invitation_dialog_content = (TextView) invitationDialog.findViewById(R.id.tv_invitation_dialog_content);

        tv_invitation_dialog_content.setText(member.getName() + " (" + member.getEmail() + " )");

        // Listeners are set on every call so that, with the reused dialog, they act on this member
        // and not on one from an earlier call.
        tv_invitation_dialog_send_again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != invitationDialog) {
                    invitationDialog.dismiss();
                }
                resendInvitation(member.getName(), member.getEmail());
            }
        });
        tv_invitation_dialog_remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != invitationDialog) {
                    invitationDialog.dismiss();
                }
                // Remove first closes this dialog and then asks for confirmation in a separate one
                // before anything is sent.
                showRemoveInvitationDialog(member);

            }
        });

        if (null != invitationDialog) {
            invitationDialog.show();
        }
    }

    private void resendInvitation(String name, String email) {

        // Only an empty email stops the resend, and the name may be empty. Success and failure
        // both hide progress with an empty string, so no result text is passed.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        showProgress();
        InviteMemberRequest inviteMemberRequest = new InviteMemberRequest(name, email);
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                hideProgress("");
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String s) {
                hideProgress("");
            }
        }, inviteMemberRequest).build());
    }

    private void showRemoveInvitationDialog(final Member member) {
        if (null == member) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        delete_cancel.setText(R.string.s_cancel);

        // The member's 'name (email )' text fills the placeholder in the title string.
        tv_delete_title.setText(getString(R.string.my_family_remove_invitation_title,
                member.getName() + " (" + member.getEmail() + " )"));

        delete_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                removeMember(member);
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void removeMember(final Member member) {
        if (null == member) {
            return;
        }
        showProgress();
        // The request carries the member's user id and an empty second argument.
        CancelShareUserRequest removeMemberRequest = new CancelShareUserRequest(member.getUserId(), "");
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                hideProgress("");
                // On success the member is dropped from the local list and the adapter is
                // refreshed without reloading from the server. On failure the list is unchanged.
                members.remove(member);
                if (null != memberAdapter) {
                    memberAdapter.updateMembers(members);
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String s) {
                hideProgress("");
            }
        }, removeMemberRequest).build());
    }

    private void showMemberLimitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        // Hiding cancel and turning off cancelable leaves Ok as the only way to close this notice.
        delete_cancel.setVisibility(View.GONE);

        dialog.setCancelable(false);

        delete_ok.setText(R.string.s_ok);

        tv_delete_title.setText(R.string.my_family_member_reach_limit);

        delete_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
    }

}
