/*
 * Runs the final bind of an added camera. create reads the token, uid and Wi-Fi extras, hands the
 * Wi-Fi to ZendevoBleManager when a scanned device is held, shows the adding panel and posts
 * queryBindTask at once. queryBindTask and retryOrFail post each other every 2 s until the bind
 * check returns a device id or the window passes; the retry button starts a fresh window. The
 * success panel sets bound, which blocks back, and saveName renames deviceId, may set the uid QR
 * code info and returns to MainActivity.
 */
package com.zendevo.zendevo.module.add;

import app.ble.ZendevoBleManager;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.BindCheckRequest;
import app.request.UpdateDeviceNameRequest;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.constant.Constant;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of adding a camera that binds itself to the account with the bind token it was given
 * (by QR code, Bluetooth, cable or 4G). When the Wi-Fi chosen over Bluetooth is in the intent, it is
 * first sent to the camera through ZendevoBleManager. The server is then asked every 2 s, for up
 * to 100 s, whether the token is bound; once it is, the user names the camera.
 */
public class AddIvyDeviceControlActivity extends BaseActivity {
    private static final String TAG = "AddIvyDeviceControlActivity";
    /**
     * Length of the bind window in ms, also the 100 % mark of the progress bar.
     */
    private static final long BIND_WINDOW_MS = 100000;

    TextView navigateTitle;
    TextView tv_add_fail_detail;
    ImageView iv_add_gateway_anim;
    TextView tv_add_gateway_tip;
    TextView tv_registe_server_tip;
    View llAddGatewaySuccess;
    LinearLayout llAddGatewayFaild;
    LinearLayout ll_add_gateway_reset;
    EditText et_gateway_name;
    FlowLayout fl_camera_name;
    RelativeLayout btn_navigate_left;
    TextView tv_add_camera_progress;
    ProgressBar pb_add_camera;
    View ll_add_loading;
    LinearLayout ll_add_camera_online_service;
    VariableTextView tv_other_contact_information;
    ToggleButton tb_open_qr_code_save;
    IPCInfoQRCodeView ipc_info_qr_code;
    View ll_save_uid_qr_code;
    View ly_customer_service_email;

    /**
     * Bind token from the add_iot_token extra; sent with the Wi-Fi and used by every bind check.
     */
    private String token;
    /**
     * Camera uid from add_device_uid; when empty the QR save row is hidden and no QR code info is
     * set.
     */
    private String uid;
    private String deviceId;
    /**
     * Reset when the page opens and on each retry, so every attempt gets its own 100 s.
     */
    private long bindStartTime;
    /**
     * True from the success panel until showAddingUI clears it; onBackPressedCompat ignores back
     * while it is set.
     */
    private boolean bound;
    /**
     * Set by destroy so retryOrFail posts no more checks afterwards.
     */
    private boolean destroyed;
    /**
     * Runs queryBindTask on the constructing thread's looper; destroy clears every pending post.
     */
    private final Handler pollHandler = new Handler();

    /**
     * Messages of ZendevoBleManager while the Wi-Fi is sent: 1 connected, then each answer of the
     * camera (4, 5, 6) asks for the next piece.
     */
    @SuppressLint("HandlerLeak")
    private final Handler bleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 4:
                case 5:
                case 6:
                    // Connecting and each camera answer trigger one startSending call, so the
                    // Wi-Fi goes out step by step.
                    ZendevoBleManager.getInstance().startSending();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One bind check: non-empty data shows the success panel and stops polling; failures and empty
     * answers go through retryOrFail.
     */
    private final Runnable queryBindTask = new Runnable() {
        @Override
        public void run() {
            BindCheckRequest request = new BindCheckRequest(token);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String message) {
                    retryOrFail();
                }

                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    String data = null;
                    // isNull comes first because optString turns a JSON null into the text "null";
                    // missing or null data means not bound yet.
                    if (result instanceof JSONObject && !((JSONObject) result).isNull("data")) {
                        data = ((JSONObject) result).optString("data");
                    }
                    if (TextUtils.isEmpty(data)) {
                        retryOrFail();
                    } else {
                        deviceId = data;
                        showAddSuccessUI();
                    }
                }
            }, request).getRequest());
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.add_ivy_device_control_view);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        navigateTitle.setText(R.string.tittle_add_device);
        // getStringExtra gives null for an absent extra, which is why ssid and pwd are checked
        // before use.
        token = getIntent().getStringExtra("add_iot_token");
        uid = getIntent().getStringExtra("add_device_uid");
        String ssid = getIntent().getStringExtra("add_wifi_ssid");
        String pwd = getIntent().getStringExtra("add_wifi_pwd");
        ZendevoBleManager ble = ZendevoBleManager.getInstance();
        // Wi-Fi goes out over Bluetooth only when an ssid came in and the manager still holds a
        // scanned device; otherwise only the bind polling runs.
        if (!TextUtils.isEmpty(ssid) && ble.scanResult != null) {
            ble.setHandler(bleHandler);
            // A missing password is sent as an empty string.
            ble.setCredentials(ssid, pwd == null ? "" : pwd, token);
        }
        showAddingUI();
        bindStartTime = System.currentTimeMillis();
        // The first check is posted at once, not after 2 s.
        pollHandler.post(queryBindTask);
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Clears every pending check so none runs after the page is gone.
        pollHandler.removeCallbacksAndMessages(null);
        ZendevoBleManager.getInstance().release();
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        // After the camera is bound the user leaves through naming it.
        if (!bound) {
            // Back works while adding or after a failure, since only the success panel sets bound.
            super.onBackPressedCompat();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            // Closes this page and then also calls finishAllActivities2.
            finish();
            CommonUtils.finishAllActivities2();
        } else if (id == R.id.btn_add_camera_done) {
            saveName();
        } else if (id == R.id.add_ivy_device_control_click) {
            // Try again from the failure panel.
            showAddingUI();
            // A fresh window and a zero bar, with the first check posted at once.
            bindStartTime = System.currentTimeMillis();
            pollHandler.post(queryBindTask);
        } else if (id == R.id.btn_left_title) {
            CommonUtils.finishAllActivities2();
            // Ends the flow's activities and starts over at NewAddDeviceChoiceActivity.
            ActivityUtils.startActivity(this, NewAddDeviceChoiceActivity.class, true);
        } else if (id == R.id.ly_bg) {
            CommonUtils.hideSoftKeyboard(this);
        } else if (id == R.id.ll_add_camera_online_service) {
            CommonUtils.openSupportPage(this, null);
        } else if (id == R.id.tv_other_contact_information) {
            CommonUtils.openSupportActivity(this);
        } else if (id == R.id.tb_open_qr_code_save) {
            new AppPrefs(ZendevoApplication.getInstance()).setDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
        }
    }

    private void retryOrFail() {
        if (destroyed) {
            return;
        }
        long elapsed = System.currentTimeMillis() - bindStartTime;
        if (elapsed < BIND_WINDOW_MS) {
            // Example: 45000 ms elapsed gives 45000 * 100 / 100000 = 45 % and a check 2 s later;
            // from 100000 ms on the failure panel shows and nothing is posted.
            showProgressValue((int) (elapsed * 100 / BIND_WINDOW_MS));
            pollHandler.postDelayed(queryBindTask, 2000);
        } else {
            showAddFailUI(R.string.Add_Fail_Error23);
        }
    }

    private void showProgressValue(int progress) {
        pb_add_camera.setProgress(progress);
        tv_add_camera_progress.setText(progress + "%");
    }

    private void saveName() {
        String name = et_gateway_name.getText().toString().trim();
        // A blank name falls back to the default camera name.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.default_camera_name);
        }
        final String camName = name;
        showProgress();
        UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(deviceId, camName, null);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                hideProgress("");
                // The failure message needs the page's popup and its anchor; the progress is
                // hidden either way.
                if (popwindow != null && ly_include != null) {
                    popwindow.showMessage(ly_include, R.string.failed);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                // The QR code info is set only when the toggle is on and a uid is known.
                if (tb_open_qr_code_save.isChecked() && !TextUtils.isEmpty(uid)) {
                    ipc_info_qr_code.setDisplayInfo(uid, camName);
                }
                LogUtil.logDebug(TAG, "camera named " + camName);
                // The flow's activities end and MainActivity starts, with Constant.isMuted set
                // just before.
                CommonUtils.finishAllActivities2();
                Constant.isMuted = true;
                ActivityUtils.startActivity(AddIvyDeviceControlActivity.this, MainActivity.class, true);
            }
        }, request).getRequest());
    }

    public void showAddingUI() {
        // Clearing bound lets back work again during a retry.
        bound = false;
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.VISIBLE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        // The bar restarts from 0 for each attempt.
        showProgressValue(0);
    }

    public void showAddFailUI(int msgResId) {
        ll_add_loading.setVisibility(View.GONE);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(msgResId);
        // Failure also reveals the customer service contact row.
        ly_customer_service_email.setVisibility(View.VISIBLE);
    }

    public void showAddSuccessUI() {
        // Setting bound blocks back from here on.
        bound = true;
        showProgressValue(100);
        ll_add_loading.setVisibility(View.GONE);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
        et_gateway_name.setText(R.string.default_camera_name);
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.Living_Room));
        names.add(getString(R.string.bedroom));
        names.add(getString(R.string.kitchen));
        names.add(getString(R.string.yard));
        fl_camera_name.addDeviceItems(names, AppGlobals.cameras);
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View v, int position) {
                // Picking a suggested name copies it into the name field.
                et_gateway_name.setText(names.get(position));
            }
        });
        boolean canSave = !TextUtils.isEmpty(uid);
        // Example: with a uid on API 30 and the saved choice on, the row shows and the toggle
        // starts checked; on API 29 (Q) the row shows but the toggle starts unchecked, and with no
        // uid the row is hidden.
        ll_save_uid_qr_code.setVisibility(canSave ? View.VISIBLE : View.GONE);
        tb_open_qr_code_save.setChecked(canSave && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                && new AppPrefs(ZendevoApplication.getInstance()).isDeviceSaveQrCodeToLocal());
    }
}
