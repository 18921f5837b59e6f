/*
 * Shows the wired-connection step of the add-camera flow: a device image and a title, and on the
 * add button a confirmation dialog. Confirming logs an analytics event and sends the incoming
 * intent to AddIvyDeviceControlActivity or AddCameraControl, depending on the form of the uid. It
 * then closes the dialog and finishes this activity. create and destroy add the activity to
 * AppGlobals.flowActivities and remove it again.
 */
package com.zendevo.zendevo.module.add;

import app.util.AnalyticsTracker;

import com.zendevo.zendevo.AppGlobals;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;

public class AddCameraWiredWayActivity extends BaseActivity_Add {
    @BindView(R.id.img_device)
    ImageView img_device;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    /**
     * Read in initControl and used later by the dialog's confirm handler to choose the next
     * screen.
     */
    String uid;

    private void initControl() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        int add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // Only the R5 type changes the image, and it sets the background rather than the image
        // source.
        if(add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()){
            img_device.setBackgroundResource(2131231354);
        }
        navigateTitle.setText(getString(R.string.add_device));
    }

    /**
     * 显示网线连接提示
     */
    private void showWireTip() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        dialog.setContentView(R.layout.a_dialog_wire_tip);
        dialog.show();
        TextView cancelView = (TextView) dialog.findViewById(R.id.btn_wire_cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.btn_wire_confirm);
        TextView tipView = (TextView) dialog.findViewById(2131365284);
        confirmView.setText(2131951890);
        cancelView.setText(2131951889);
        tipView.setText(2131951826);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_wired", null, null);
                Intent intent = getIntent();
                // Requires 21 letters or digits, then A, B, C or D in either case, then at least
                // one more letter or digit, so the uid has at least 23 characters. A 22-character
                // uid ending in B fails, and a null or empty uid goes to AddCameraControl.
                if (!TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")) {
                    intent.setClass(AddCameraWiredWayActivity.this, AddIvyDeviceControlActivity.class);
                } else {
                    intent.setClass(AddCameraWiredWayActivity.this, AddCameraControl.class);
                }
                startActivity(intent);
                // The dialog is dismissed before finish so it is not left showing on an activity
                // that is being destroyed.
                dialog.dismiss();
                // Finishing removes this screen from the back stack, so going back from the next
                // screen skips it.
                finish();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.a_activity_add_camera_wired);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();


    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_wired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_wired:
                showWireTip();
                break;
        }
    }
}
