/*
 * Asks for confirmation before a delayed account deletion, with three click paths handled in
 * onClick. create sets the layout, binds views and registers the activity in
 * AppGlobals.flowActivities; both destroy and onDestroy remove it from that list. Confirming sends
 * a DeleteAccountDelayRequest through VolleyUtil while a progress indicator is shown. On success
 * the user is logged out; on failure either a TipDialog or a popwindow message is shown.
 */
package com.zendevo.zendevo.module.main;

import app.ui.dialog.TipDialog;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;

import app.request.DeleteAccountDelayRequest;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

public class DeletePhoneAccountConfirmActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DeleteAccountConfirmActivity";

    private void initControl() {
        ((TextView) findViewById(2131364186)).setText(2131952427);
    }

    @Override
    public void create() {
        setContentView(2131558500);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Ids are compared one at a time, and any id that is not matched does nothing.
        int id = v.getId();
        if (id == 2131362069) {
            finish();
        } else if (id == 2131362036) {
            // finishAllActivities2 runs before this activity's own finish.
            CommonUtils.finishAllActivities2();
            finish();
        } else if (id == 2131362038) {
            // Progress is shown before the request is queued. Both callback branches call
            // hideProgress(0) first, so the indicator is taken down whenever a response reaches
            // the callback.
            showProgress();
            DeleteAccountDelayRequest request = new DeleteAccountDelayRequest();
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onResponseFailed(Response response, int code, String msg) {
                    DeletePhoneAccountConfirmActivity.this.hideProgress(0);
                    // Code 1104 gets a TipDialog and any other failure code gets the popwindow
                    // message. Both branches require popwindow to be non-null, so when popwindow
                    // is null a failure only hides the progress.
                    if (1104 == code && DeletePhoneAccountConfirmActivity.this.popwindow != null) {
                        new TipDialog(DeletePhoneAccountConfirmActivity.this, 2132018587).show();
                    } else if (DeletePhoneAccountConfirmActivity.this.popwindow != null) {
                        DeletePhoneAccountConfirmActivity.this.popwindow.showMessage(DeletePhoneAccountConfirmActivity.this.ly_include, 2131953649);
                    }
                }

                @Override
                public void onResponseSucceed(Response response, Object result) {
                    DeletePhoneAccountConfirmActivity.this.hideProgress(0);
                    // CommonUtils.logout is called with false, and this activity does not call
                    // finish itself on this path.
                    CommonUtils.logout(DeletePhoneAccountConfirmActivity.this, false);
                }
            };
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppGlobals.flowActivities.remove(this);
    }
}
