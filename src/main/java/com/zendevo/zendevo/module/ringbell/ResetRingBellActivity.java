/*
 * Shows a reset screen for the ring bell held in the application cache and, once the user confirms
 * in a dialog, sends it a reset control request. create fetches the cached Ringbell before
 * inflating and binding the layout, so the click handler and the request both work on that object.
 * A click on the reset row opens the confirmation dialog, and only its confirm button calls
 * ResetDevice, which shows progress and posts the request through VolleyUtil. Success marks the
 * ringbell as reset and closes the screen. Failure hides progress and shows a message in the popup
 * window when one exists.
 */
package com.zendevo.zendevo.module.ringbell;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Ringbell;

import app.request.SetRingBellControlPropertiesRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * 铃铛重置类
 *
 */
public class ResetRingBellActivity extends BaseActivity {


    @BindView
    TextView navigateTitle;


    /**
     * Read from the application cache in create and may be null, in which case ResetDevice returns
     * without sending anything.
     */
    Ringbell ringbell;

    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_reset_activity);
        // Binding has to follow setContentView because the bound views come from that layout, and
        // initControl relies on navigateTitle already being set.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        navigateTitle.setText(R.string.text_reset);
    }


    /**
     * Sends the "reset" command for the ringbell's ivid; the result object is never read, so only
     * success or failure matters.
     */
    private void ResetDevice() {
        if (ringbell == null) return;
        this.showProgress();
        SetRingBellControlPropertiesRequest request = new SetRingBellControlPropertiesRequest(ringbell.getIvid(), "reset");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 volleyRequest, Object result) {
                ringbell.setResetStatus(true);
                finish();
                hideProgress("");
            }

            @Override
            public void onResponseFailed(Response2 volleyRequest, int code, String errorMsg) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.failure_for_reset);
                }
            }
        }, request).build());
    }


    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.layout_reset) {
            ResetDeviceDialog();
        }
    }

    /**
     * Builds a two-button confirm dialog whose confirm label is red, using the dark colour when
     * themeStyle is 0 and the other colour for any other value.
     */
    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_confirm_layout);
        dialog.show();
        TextView tv_confirm = dialog.findViewById(R.id.btn_right);
        TextView tv_cancel = dialog.findViewById(R.id.btn_left);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);

        tv_confirm.setText(R.string.reset_to_factory);
        Resources resources = this.getResources();
        int theme = AppGlobals.appSetting.themeStyle;
        tv_confirm.setTextColor(theme == 0 ? resources.getColor(R.color.btn_red_textcolor_dark) : resources.getColor(R.color.btn_red_textcolor));
        tv_cancel.setText(R.string.cancel);
        tv_msg.setText(getString(R.string.reset_ringbell_alert));
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before ResetDevice runs, and ResetDevice may return at once
                // if no ringbell was cached.
                dialog.dismiss();
                ResetDevice();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
