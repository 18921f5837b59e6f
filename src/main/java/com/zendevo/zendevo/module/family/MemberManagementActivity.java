/*
 * Lets the user rename or delete one family member passed in through the intent. create sets the
 * layout, binds the views and fills them from the Member extra, which is kept in currentMember.
 * The save and remove buttons then act on that member's user id. Save checks the name and sends an
 * update request, while remove asks for confirmation before sending a delete request. Either
 * request shows progress and closes the screen on success, or hides progress with the server
 * message on failure.
 */
package com.zendevo.zendevo.module.family;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import app.request.DeleteCommonMemberRequest;
import com.zendevo.zendevo.api.UpdateMemberRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Member;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
public class MemberManagementActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.et_member_name)
    CommonEditText et_member_name;
    @BindView(R.id.tv_member_email)
    TextView tv_member_email;

    /**
     * Null when the intent lacks the extra, and in that case save and remove do nothing.
     */
    private Member currentMember;

    protected void initData() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // content view. initViews must follow bind because it reads the bound fields.
        setContentView(R.layout.member_management_view);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({
            R.id.btn_navigate_left,
            R.id.btn_member_save,
            R.id.btn_member_remove
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_member_save:
                // An invalid name leaves the error style on the field and sends nothing. The text
                // is trimmed before sending, so leading and trailing spaces never reach the
                // request.
                if (validateName()) {
                    if (null != currentMember) {
                        saveMember(currentMember.getUserId(), et_member_name.getText().trim());
                    }

                }
                break;
            case R.id.btn_member_remove:
                if (null != currentMember) {
                    showDeleteDialog(currentMember);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    private void initViews() {
        navigate_title.setText(R.string.my_family_member_status_default);
        btn_navigate_right.setVisibility(View.GONE);

        // The key matches the one MyFamilyActivity.onMemberEditClick writes when it opens this
        // screen.
        currentMember = (Member) getIntent().getSerializableExtra("member_management");
        if (null != currentMember) {
            tv_member_email.setText(currentMember.getEmail());
            et_member_name.setText(currentMember.getName());
        }

    }

    private boolean validateName() {

        String nickName = et_member_name.getText().trim();

        // Trimming makes an all-space entry count as empty. The pattern allows 1 to 20 ASCII
        // letters or digits: 'Ann2' passes, 'Ann Lee' fails on the space, and a 21-character name
        // fails on length.
        if (nickName.equals("")) {
            et_member_name.setInputErrorEditStyle(R.string.my_family_invite_name_not_empty);
        } else if (!nickName.matches("[0-9a-zA-Z]{1,20}")) {
            et_member_name.setInputErrorEditStyle(R.string.my_family_invite_name_invalid);
        } else {
            return true;
        }
        return false;
    }


    private void showDeleteDialog(final Member member) {
        if (null == member) {
            return;
        }
        // A new dialog is built on each tap. Ok dismisses it and then starts the delete, while
        // Cancel only dismisses.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog_with_tip);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.btn_dialog_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.btn_dialog_ok);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_dialog_content);

        delete_cancel.setText(R.string.s_cancel);

        delete_ok.setText(R.string.s_delete);

        tv_title.setText(R.string.member_management_delete_dialog_title);
        tv_content.setText(R.string.member_management_delete_dialog_content);

        delete_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                deleteMember(member);
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void saveMember(String userId, String name) {
        // An empty id or name returns before showProgress, so nothing is shown and no request goes
        // out.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)) {
            return;
        }
        showProgress();
        UpdateMemberRequest updateMemberRequest = new UpdateMemberRequest(userId, name);
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                hideProgress("");
                // Finishing returns to the previous screen. When that screen is MyFamilyActivity,
                // its onResume reloads the member list.
                finish();
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String message) {
                // On success an empty string goes to hideProgress, but on failure the server
                // message does. The screen then stays open for another try.
                hideProgress(message);
            }
        }, updateMemberRequest).build());

    }

    private void deleteMember(final Member member) {
        if (null == member) {
            return;
        }
        showProgress();
        DeleteCommonMemberRequest deleteMemberRequest = new DeleteCommonMemberRequest(member.getUserId());
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                hideProgress("");
                finish();
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String message) {
                hideProgress(message);
            }
        }, deleteMemberRequest).build());
    }

}
