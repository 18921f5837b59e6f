/*
 * create binds the views, registers the activity in AppGlobals.flowActivities, reads the IoT id
 * and calls startQuery, which posts queryTask on the activity's handler. Each reply either stores
 * the device id and shows the naming layout or goes to queryAgainOrFail. queryAgainOrFail reposts
 * the task 2 s later while the window since startQuery is still open, and otherwise shows the
 * failure layout. The querying flag is true from startQuery until either layout appears, and it
 * gates back. After destroy the binding is null, and replies that still arrive stop the chain
 * there.
 */
package com.zendevo.zendevo.module.iot.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.QueryAddIotDeviceInfoRequest;
import app.request.UpdateDeviceNameRequest;
import app.util.ActivityUtils;
import app.util.CommonUtils;

/**
 * Last step of pairing a chime that has an IoT id (extra "iot_device_ivid"): after the sound wave
 * the chime registers itself with the cloud, so this screen asks the cloud every 2 s, for at most
 * 100 s, for the device id under that IoT id. Found, it shows the naming layout and saves the
 * name; not found, the failure layout with retry, reset guide and exit.
 */
public class AddRingBellEndActivity extends BaseActivity {
    /**
     * The gap is counted from each reply, so the 100 s window holds about 50 queries at most and
     * usually fewer.
     */
    private static final long QUERY_INTERVAL = 2000L;
    private static final long QUERY_WINDOW = 100000L;

    /**
     * Filled by AddRingBellEndActivity_ViewBinding in create and read by the show methods.
     */
    TextView navigateTitle;
    TextView tv_add_fail_detail;
    ImageView iv_add_gateway_anim;
    TextView tv_add_gateway_tip;
    TextView tv_registe_server_tip;
    LinearLayout llAddGatewaySuccess;
    LinearLayout llAddGatewayFaild;
    LinearLayout ll_add_gateway_reset;
    CommonEditText et_gateway_name;
    FlowLayout fl_ringbell_name;
    RelativeLayout btn_navigate_left;

    /**
     * Null once destroy has run; both request callbacks check it before touching views.
     */
    private AddRingBellEndActivity_ViewBinding binding;
    /**
     * Built with the looper of the thread that constructs the activity; queryTask and its reposts
     * run there.
     */
    private final Handler handler = new Handler();
    private String ivid;
    /**
     * Set only by a successful query reply; saveName sends it together with the new name.
     */
    private String deviceId;
    private long queryStartTime;
    private boolean querying;

    private final Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            // A fresh request is built on each run, always for the IoT id read in create.
            QueryAddIotDeviceInfoRequest request = new QueryAddIotDeviceInfoRequest(ivid);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    if (binding == null) {
                        return;
                    }
                    // The reply holds the device id once the chime has registered; before that it
                    // holds none, and the query is asked again.
                    if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                        deviceId = (String) result;
                        showAddSuccessUI();
                    } else {
                        queryAgainOrFail();
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                    if (binding == null) {
                        return;
                    }
                    queryAgainOrFail();
                }
            }, request).build());
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ringbell);
        binding = new AddRingBellEndActivity_ViewBinding(this, getWindow().getDecorView());
        // Removed again in destroy.
        AppGlobals.flowActivities.add(this);
        navigateTitle.setText(R.string.ringbell_name);
        ivid = getIntent().getStringExtra("iot_device_ivid");
        // Picking a suggested name chip copies its label into the name field.
        fl_ringbell_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, int index) {
                et_gateway_name.setText(((CheckBox) view).getText().toString());
            }
        });
        startQuery();
    }

    @Override
    public void destroy() {
        // Drops a pending repost; a request already sent still replies and stops at the binding
        // check.
        handler.removeCallbacks(queryTask);
        AppGlobals.flowActivities.remove(this);
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Back is ignored while the chime is being looked for.
        if (!querying) {
            goToMain();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // The title bar's back button goes through the same querying check.
                onBackPressedCompat();
                break;
            case R.id.add_gateway_faild_bt_exit:
                goToMain();
                break;
            case R.id.tv_failed_disconnect:
                // Shows how to reset the chime before pairing again.
                llAddGatewayFaild.setVisibility(View.GONE);
                ll_add_gateway_reset.setVisibility(View.VISIBLE);
                break;
            case R.id.add_gateway_faild_bt_try:
            // Both retry buttons start a new 100 s window from now.
            case R.id.btn_complete_retry:
                startQuery();
                break;
            case R.id.btn_add_failed_confirm:
                saveName();
                break;
            default:
                break;
        }
    }

    private void startQuery() {
        querying = true;
        queryStartTime = System.currentTimeMillis();
        llAddGatewaySuccess.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        // Only an AnimationDrawable is started; any other image stays still.
        Drawable anim = iv_add_gateway_anim.getDrawable();
        if (anim instanceof AnimationDrawable) {
            ((AnimationDrawable) anim).start();
        }
        // Removing first keeps a delayed run left from an earlier window from running beside the
        // new immediate one.
        handler.removeCallbacks(queryTask);
        handler.post(queryTask);
    }

    private void queryAgainOrFail() {
        // Example: with a start at 0, a reply at 99 s reposts for 101 s; the reply to that query
        // finds 101 - 0 >= 100 s and shows the failure layout.
        if (System.currentTimeMillis() - queryStartTime < QUERY_WINDOW) {
            handler.postDelayed(queryTask, QUERY_INTERVAL);
        } else {
            showAddFailUI();
        }
    }

    private void showAddFailUI() {
        querying = false;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(R.string.add_iot_device_control_on_response_succeed);
    }

    private void showAddSuccessUI() {
        querying = false;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
        // The name field starts with the default chime name.
        et_gateway_name.setText(getString(R.string.ringbell_name));
    }

    /**
     * Saves the name typed or picked (the default one when the field is empty) and returns to
     * the device list, which then shows the new chime.
     */
    private void saveName() {
        String name = et_gateway_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.ringbell_name);
        }
        // The progress shown here is hidden by either reply.
        showProgress();
        UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(deviceId, name, null);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                goToMain();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress("");
                // The failure note is shown only when the popup and its container both exist; the
                // layout is left as it is.
                if (popwindow != null && ly_include != null) {
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }
        }, request).build());
    }

    /**
     * Common end for exit, for back once the query is over, and for a saved name:
     * CommonUtils.finishAllActivities2 runs before MainActivity is opened.
     */
    private void goToMain() {
        CommonUtils.finishAllActivities2();
        ActivityUtils.startActivity(this, MainActivity.class, true);
    }
}
