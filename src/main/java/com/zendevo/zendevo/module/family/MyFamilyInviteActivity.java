/*
 * Collects a name and an email or phone account and sends a family invitation. Tapping invite
 * checks the name and then the account, marking the first failing field with an error message, and
 * only when both pass does inviteMember send the request. The result goes to one shared tip line:
 * success text on success, or a message chosen from the failure code. Focusing either field clears
 * its error style and the tip, so old feedback disappears once the user edits.
 */
package com.zendevo.zendevo.module.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.api.InviteMemberRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.AppUtils;

public class MyFamilyInviteActivity extends BaseActivity {


    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.et_family_invite_name)
    CommonEditText et_family_invite_name;

    @BindView(R.id.et_family_invite_email)
    CommonEditText et_family_invite_email;

    @BindView(R.id.tv_family_invite_tip)
    TextView tv_family_invite_tip;

    protected void initData() {

    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        setContentView(R.layout.myfamily_invite_view);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({
            R.id.btn_navigate_left,
            R.id.btn_family_invite
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_family_invite:
                // The && short-circuits, so an invalid name hides any email error until the name
                // is fixed. Both values are trimmed before sending.
                if (validateName() && validateEmail()) {
                    inviteMember(et_family_invite_name.getText().trim(), et_family_invite_email.getText().trim());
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
        navigate_title.setText(R.string.my_family_title);
        btn_navigate_right.setVisibility(View.GONE);

        // Only gaining focus matters here: losing focus leaves any error showing, and text changes
        // and the expand action do nothing.
        et_family_invite_name.setEditExpandFuncListener(new CommonEditText.ExpandFuncListener() {
            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onFocusChanged(boolean b) {
                if (b) {
                    et_family_invite_name.resetInputStyle();
                    // Clearing the tip here removes the previous invite's result once the user
                    // starts a new entry.
                    tv_family_invite_tip.setSelected(false);
                    tv_family_invite_tip.setText("");
                }
            }

            @Override
            public void onExpandFuncClick() {

            }
        });

        et_family_invite_email.setEditExpandFuncListener(new CommonEditText.ExpandFuncListener() {
            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onFocusChanged(boolean b) {
                if (b) {
                    et_family_invite_email.resetInputStyle();
                    tv_family_invite_tip.setSelected(false);
                    tv_family_invite_tip.setText("");
                }
            }

            @Override
            public void onExpandFuncClick() {

            }
        });

    }

    /**
     * Judgement name
     */
    private boolean validateName() {

        String nickName = et_family_invite_name.getText().trim();

        if (nickName.equals("")) {
            et_family_invite_name.setInputErrorEditStyle(R.string.my_family_invite_name_not_empty);
        } else if (!nickName.matches("[0-9a-zA-Z]{1,20}")) {
            et_family_invite_name.setInputErrorEditStyle(R.string.my_family_invite_name_invalid);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Judgement email
     */
    private boolean validateEmail() {

        String email = et_family_invite_email.getText().trim();
        boolean isSuccess;
        if (TextUtils.isEmpty(email)) {
            et_family_invite_email.setInputErrorEditStyle(R.string.register_email_is_null);
        } else {
            isSuccess = email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                    || AppUtils.isPhoneAccount(email);
            if (!isSuccess) {
                et_family_invite_email.setInputErrorEditStyle(R.string.account_format_is_incorrect);
            } else {
                // A phone account that passed the format check is still refused with the format
                // error when phone accounts are disabled, while an email account returns true.
                if (AppUtils.isPhoneAccount(email)) {
                    if (AppUtils.isPhoneAccountDisabled()) {
                        et_family_invite_email.setInputErrorEditStyle(R.string.account_format_is_incorrect);
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void showInviteResult(int errorCode) {
        // The failure code picks the tip text and selected state. Code 20304 gives the same
        // success text and unselected state as onSuccess, and 20020 gives the same failure text as
        // any unlisted code.
        switch (errorCode) {
            case 20303:
                tv_family_invite_tip.setSelected(true);
                tv_family_invite_tip.setText(R.string.my_family_member_reach_limit);
                break;
            case 20302:
                tv_family_invite_tip.setSelected(false);
                tv_family_invite_tip.setText(R.string.my_family_invite_account_already_your_family);
                break;
            case 20304:
                tv_family_invite_tip.setSelected(false);
                tv_family_invite_tip.setText(R.string.my_family_invite_success);
                break;
            case 20301:
                tv_family_invite_tip.setSelected(true);
                tv_family_invite_tip.setText(R.string.my_family_invite_user_not_exists);
                break;
            case 20020:
                tv_family_invite_tip.setSelected(true);
                tv_family_invite_tip.setText(R.string.my_family_invite_failed);
                break;
            default:
                tv_family_invite_tip.setSelected(true);
                tv_family_invite_tip.setText(R.string.my_family_invite_failed);
                break;
        }
    }

    private void inviteMember(String name, String email) {
        // Guards direct calls, since from onClick the email has already passed validation and is
        // non-empty.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        showProgress();
        InviteMemberRequest inviteMemberRequest = new InviteMemberRequest(name, email);
        RequestManager.getInstance().enqueue(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object o) {
                hideProgress("");
                tv_family_invite_tip.setSelected(false);
                tv_family_invite_tip.setText(R.string.my_family_invite_success);
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String s) {
                hideProgress("");
                // Progress is hidden with an empty string, so the tip line set from the failure
                // code is the only result shown.
                showInviteResult(i);
            }
        }, inviteMemberRequest).build());
    }

}
