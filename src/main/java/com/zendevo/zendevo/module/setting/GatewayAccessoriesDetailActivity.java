/*
 * Shows and edits one gateway sub-device (sensor). initControl reads the sensor and its gateway
 * from the application cache, under keys the accessories list screen fills before it starts this
 * screen. It then fills the name field and the IMEI, IVID and type labels. Saving validates the
 * typed name and sends a SetGwSubDeviceInfoRequest; removing first asks for confirmation in a
 * dialog and then sends a DeleteGatewayRequest. Both requests go through the shared Volley queue.
 * On success they change the sensor or gateway in place and close the screen with the back
 * animation; on failure they show a message in popwindow over ly_include.
 */
package com.zendevo.zendevo.module.setting;

import app.ui.dialog.ConfigurableDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;

import app.request.DeleteGatewayRequest;
import app.request.SetGwSubDeviceInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayAccessoriesDetailActivity extends BaseActivity    implements View.OnClickListener {

    @BindView
    EditText et_accessories_name;
    @BindView
    RelativeLayout ly_navigate_rightsave;
    @BindView
    TextView mNavigateTitle;
    /**
     * Gateway that owns the sensor; it is used only when a delete succeeds, to drop the sensor
     * from the gateway's sub-device list.
     */
    private Gateway mGateway;
    /**
     * Display density read in initControl; it scales the confirmation dialog's width.
     */
    private float mDensity;
    @BindView
    TextView tv_accessories_imei;
    @BindView
    TextView tv_accessories_ivid;
    @BindView
    TextView tv_accessories_type;
    /**
     * Sub-device shown on this screen. If the cache holds none, it is null: the labels stay empty
     * and both save and remove return without doing anything.
     */
    private GatewaySensor mSensor;

    private void initControl() {
        // Binding needs the content view set by create before this call, because the views are
        // looked up in it.
        ButterKnife.bind(this);
        mDensity = getDensity(this);
        mSensor = (GatewaySensor) ZendevoApplication.getInstance().getCache("extra_accessories_entity");
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        if (mSensor != null) {
            mNavigateTitle.setText(mSensor.getDeviceName());
            et_accessories_name.setText(mSensor.getDeviceName());
            tv_accessories_imei.setText(mSensor.getImei());
            tv_accessories_ivid.setText(mSensor.getIvid());
            tv_accessories_type.setText(mSensor.getDeviceTypeName(this));
        }
    }

    /**
     * Precondition: mSensor is not null, which the btn_remove case in onClick checks before the
     * dialog can lead here. The sensor's IVID identifies the device the request deletes.
     */
    private void performDelete() {
        showProgress();
        DeleteGatewayRequest deleteGatewayRequest = new DeleteGatewayRequest(mSensor.getIvid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int code, String erro) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    GatewayAccessoriesDetailActivity.this.popwindow.showMessage(GatewayAccessoriesDetailActivity.this.ly_include, 2131954140);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object arg1) {
                hideProgress("");
                // The gateway is changed only after the server confirms the delete, so a failed
                // request leaves its sensor list as it was.
                mGateway.removeSubDevice(mSensor);
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }
        }, deleteGatewayRequest).build());
    }

    /**
     * The name is trimmed before both checks, so "  Kitchen door  " is sent as "Kitchen door" (12
     * characters, within 1 to 20). A 21-character name, or one containing a character such as '@',
     * is refused with a toast and no request is sent.
     */
    private void performUpdaeInfo() {
        if (mSensor == null) {
            return;
        }
        String name = et_accessories_name.getText().toString().trim();
        // This also catches a field holding only spaces, since trimming leaves "".
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showLongToast(2131952218);
            return;
        }
        // letters, digits, spaces, '+', '_', '-' and CJK characters, 1 to 20 of them
        String regex = "[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}";
        if (!name.matches(regex)) {
            ToastHelper.showLongToast(2131952117);
            return;
        }
        showProgress();
        SetGwSubDeviceInfoRequest setGwSubDeviceInfoRequest = new SetGwSubDeviceInfoRequest(mSensor.getIvid(), name);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int code, String erro) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    GatewayAccessoriesDetailActivity.this.popwindow.showMessage(GatewayAccessoriesDetailActivity.this.ly_include, 2131952220);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object arg1) {
                hideProgress("");
                // The new name is written to mSensor only after the server accepts it; it is the
                // trimmed text captured when the request was built.
                mSensor.setDeviceName(name);
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
            }
        }, setGwSubDeviceInfoRequest).build());
    }

    @Override
    public void create() {
        // The content view must be set before initControl, because ButterKnife.bind looks up the
        // views in it.
        setContentView(2131558430);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Handles the back button, the save control and the remove button; all three reach here
        // through the debounced listeners set up by the view binding.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            case R.id.ly_navigate_rightsave:
                performUpdaeInfo();
                return;
            case R.id.btn_remove:
                if (mSensor == null) {
                    return;
                }
                // The dialog is 320 density-independent units wide, converted to pixels, e.g. 320
                // × 2.0 = 640 pixels at density 2.0; its height wraps the content.
                ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this)
                        .setLayout(2131558781)
                        .setSize((int) (320.0f * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setText(R.id.dialog_text, getString(2131954101));
                final ConfigurableDialog dialog = builder.create();
                dialog.setViewVisibility(R.id.dialog_image, 8);
                // Confirming dismisses the dialog first and only then starts the delete; cancel
                // only dismisses it, so nothing is sent.
                dialog.setOnClickListener(R.id.btn_ok, view1 -> {
                    dialog.dismiss();
                    GatewayAccessoriesDetailActivity.this.performDelete();
                });
                dialog.setOnClickListener(R.id.btn_cancel, view12 -> {
                    dialog.dismiss();
                });
                dialog.show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle arg1) {
        super.onCreate(arg1);
    }

    @Override
    public void destroy() {
    }
}
