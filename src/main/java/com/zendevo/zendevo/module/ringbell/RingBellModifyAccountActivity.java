/*
 * Lets the user set a new username and password on a ring bell and sends them to the device. The
 * Ringbell is read from the application cache in create, and the layout is then set and bound. A
 * click on the save view reaches onClick and then saveNewPwd, which checks the input with
 * valInput, requires a Ringbell, shows progress, and queues a SetRingBellPropertiesRequest on the
 * shared VolleyUtil queue. One of the two callbacks then hides the progress; only success changes
 * the Ringbell and moves to the next screen.
 */
package com.zendevo.zendevo.module.ringbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetRingBellPropertiesRequest;

import api.Response2;
import api.ResponseCallback;
import api.VolleyUtil;

/**
 * Screen that sets a new username and password on a ring bell. On success it updates the cached
 * Ringbell and opens ZendevoRingBellActivity in place of itself.
 */
public class RingBellModifyAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each BindView field is assigned by RingBellModifyAccountActivity_ViewBinding when
     * ButterKnife.bind runs in initControl, so it is null until then.
     */
    @BindView
    View btn_navigate_right;
    @BindView
    CommonEditText et_password1;
    @BindView
    CommonEditText et_password2;
    @BindView
    CommonEditText et_username;
    /**
     * Read in create under the key extra_ringbell_entity. It can be null, and saveNewPwd stops
     * with a popup message in that case.
     */
    Ringbell ringbell;
    /**
     * Set to true in onResume and by saveNewPwd, and to false in onStop. saveNewPwd checks it
     * before it builds the request.
     */
    private boolean isRun = false;
    @BindView
    TextView navigate_title;

    /**
     * Has to run after setContentView in create, because the binding looks the views up in the
     * content that is already set.
     */
    private void initControl() {
        ButterKnife.bind(this);
        this.navigate_title.setText(2131953901);
        this.btn_navigate_right.setVisibility(View.GONE);
    }

    private void saveNewPwd() {
        if (valInput()) {
            if (this.ringbell == null) {
                if (this.popwindow != null) {
                    this.popwindow.showMessage(this.ly_include, 2131954613);
                }
                return;
            }
            this.isRun = true;
            showProgress();
            // Both values are trimmed and captured as finals, so the success callback stores
            // exactly what was sent, even if the fields change later.
            final String username = this.et_username.getText().trim();
            final String password = this.et_password1.getText().trim();
            if (this.isRun) {
                // Builds the request body in the form {"account":{"password":…,"user":…}}.
                JSONObject account = new JSONObject();
                JSONObject params = new JSONObject();
                try {
                    account.put("password", password);
                    account.put("user", username);
                    params.put("account", account);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgress("");
                    if (this.popwindow != null) {
                        this.popwindow.showMessage(this.ly_include, 2131954613);
                        return;
                    }
                    return;
                }
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new ResponseCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object obj) {
                        // The new credentials are written to the Ringbell and its reset status is
                        // cleared. ZendevoRingBellActivity then opens, and finish removes this
                        // screen from the back stack.
                        RingBellModifyAccountActivity.this.ringbell.setUserName(username);
                        RingBellModifyAccountActivity.this.ringbell.setPassword(password);
                        RingBellModifyAccountActivity.this.ringbell.setResetStatus(false);
                        RingBellModifyAccountActivity.this.hideProgress("");
                        Intent intent = new Intent(RingBellModifyAccountActivity.this, ZendevoRingBellActivity.class);
                        RingBellModifyAccountActivity.this.startActivity(intent);
                        RingBellModifyAccountActivity.this.finish();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int requestTag, String responseCode) {
                        RingBellModifyAccountActivity.this.hideProgress("");
                        if (RingBellModifyAccountActivity.this.popwindow != null) {
                            RingBellModifyAccountActivity.this.popwindow.showMessage(RingBellModifyAccountActivity.this.ly_include, 2131954613);
                        }
                    }
                }, new SetRingBellPropertiesRequest(this.ringbell.getIvid(), params.toString())).build());
            }
        }
    }

    /**
     * Checks the trimmed fields in a fixed order and stops at the first rule that fails, moving
     * focus or showing a toast. The order is: username present, username pattern, first password
     * present, both passwords equal, password pattern, and password not made of one character
     * class only.
     */
    private boolean valInput() {
        String userStr = this.et_username.getText().trim();
        String pas1Str = this.et_password1.getText().trim();
        String pas2Str = this.et_password2.getText().trim();
        if (userStr.equals("")) {
            this.et_username.requestFocus();
            ToastHelper.showLongToast(2131951769);
            return false;
        } else if (!userStr.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            this.et_username.requestFocus();
            ToastHelper.showLongToast(2131954605);
            return false;
        } else if (pas1Str.equals("")) {
            this.et_password1.requestFocus();
            ToastHelper.showLongToast(2131951768);
            return false;
        } else if (!pas1Str.equals(pas2Str)) {
            this.et_password1.requestFocus();
            ToastHelper.showLongToast(2131953851);
            return false;
        } else if (!pas1Str.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            ToastHelper.showLongTextToast("" + getResources().getString(2131953391));
            return false;
        } else if (pas1Str.matches("^[0-9]{1,}$") || pas1Str.matches("^[a-zA-Z]{1,}$") || pas1Str.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            ToastHelper.showLongTextToast(getResources().getString(2131954054));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void create() {
        this.ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(2131559245);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onBackPressedCompat() {
        // Cancels any validation toast that is still showing, so it does not linger after the
        // screen closes.
        ToastHelper.cancelToast();
        super.onBackPressedCompat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isRun = false;
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // The save view id sends the click to saveNewPwd, btn_back closes the screen, and any
        // other id does nothing.
        int id = v.getId();
        if (id != 2131362066) {
            if (id == R.id.btn_back) {
                finish();
            }
        } else {
            saveNewPwd();
        }
    }
}
