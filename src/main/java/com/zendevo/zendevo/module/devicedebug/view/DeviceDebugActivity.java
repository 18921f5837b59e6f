/*
 * Shows the debug-mode screen for one camera and sends its debug-mode status changes to the
 * server. create() finds the camera in AppGlobals.cameras by the MAC address passed in the intent.
 * initView() then shows one of three button sets (start, process or end) according to that
 * camera's debug status. onClick() handles every button, which the binding class forwards here.
 * Each button queues one or more Volley JSON requests that carry a status string, may open a mail
 * or app-store screen, and then closes the activity.
 */
package com.zendevo.zendevo.module.devicedebug.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.DevInfo;

import app.request.DeviceDebugModifyStatusEntity;
import app.request.DeviceDebugSaveVersionEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class DeviceDebugActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera whose MAC matches the intent extra. It stays null when there is no intent or no
     * match; initView then changes nothing and the layout keeps its defaults.
     */
    private Camera playCam;

    @BindView
    Button btn_start_1;
    @BindView
    Button btn_start_2;
    @BindView
    Button btn_start_3;
    @BindView
    Button btn_process_1;
    @BindView
    Button btn_end_1;
    @BindView
    Button btn_end_2;

    @BindView
    TextView navigate_title;
    @BindView
    ImageView imgv_debug_tip;
    @BindView
    TextView tv_debug_tip;

    @Override
    public void destroy() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * The layout must be set before initView, because binding looks the views up in this content.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_device_debug);

        Intent intent = getIntent();
        if (intent != null) {
            String mac = intent.getStringExtra(IntentKeys.MAC_ADDR);
            for (Camera device : AppGlobals.cameras) {
                // The first camera with a matching MAC wins. If the extra is missing, mac is null
                // and equals() returns false for every camera, so playCam stays null.
                if (device.getMacAddr().equals(mac)) {
                    playCam = device;
                    break;
                }
            }
        }

        initView();

    }

    private void initView() {
        // Every view field is null until this binding runs, so it must come before any ui_* method
        // touches them.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.feedback_title);

        if (playCam != null) {
            // Status 0 shows the start buttons, statuses 1 and 3 to 7 show the single process
            // button, and 8 shows the end buttons. Any other value, such as the 2 set after a
            // rejection, falls through and leaves the layout's default visibility.
            switch (playCam.getDebugStatus()) {
                case 0:
                    ui_authorized();
                    break;

                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    ui_process();
                    break;

                case 8:
                    ui_end();
                    break;
            }
        }

    }

    private void ui_authorized() {
        btn_start_1.setVisibility(View.VISIBLE);
        btn_start_2.setVisibility(View.VISIBLE);
        btn_start_3.setVisibility(View.VISIBLE);
        btn_process_1.setVisibility(View.GONE);
        btn_end_1.setVisibility(View.GONE);
        btn_end_2.setVisibility(View.GONE);

        imgv_debug_tip.setImageResource(R.drawable.ic_debugmode_start);

        // A null map leaves the tip text as the layout set it. A map without the key clears the
        // text to "".
        if (playCam.getCopyrightContent() != null) {
            String str = playCam.getCopyrightContent().get("Start02");
            tv_debug_tip.setText(str == null ? "" : str);
        }
    }

    /**
     * Shows only the process button, with the "Process02" tip. The null handling is the same as in
     * ui_authorized.
     */
    private void ui_process() {
        btn_start_1.setVisibility(View.GONE);
        btn_start_2.setVisibility(View.GONE);
        btn_start_3.setVisibility(View.GONE);
        btn_process_1.setVisibility(View.VISIBLE);
        btn_end_1.setVisibility(View.GONE);
        btn_end_2.setVisibility(View.GONE);

        imgv_debug_tip.setImageResource(R.drawable.ic_debugmode_process);

        if (playCam.getCopyrightContent() != null) {
            String str = playCam.getCopyrightContent().get("Process02");
            tv_debug_tip.setText(str == null ? "" : str);
        }
    }

    /**
     * Shows both end buttons, with the "End02" tip. The null handling is the same as in
     * ui_authorized.
     */
    private void ui_end() {
        btn_start_1.setVisibility(View.GONE);
        btn_start_2.setVisibility(View.GONE);
        btn_start_3.setVisibility(View.GONE);
        btn_process_1.setVisibility(View.GONE);
        btn_end_1.setVisibility(View.VISIBLE);
        btn_end_2.setVisibility(View.VISIBLE);

        imgv_debug_tip.setImageResource(R.drawable.ic_debugmode_end);

        if (playCam.getCopyrightContent() != null) {
            String str = playCam.getCopyrightContent().get("End02");
            tv_debug_tip.setText(str == null ? "" : str);
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 反馈后跳转到应用商店
            case R.id.btn_end_1: {

                //1.修改状态为FEEDBACK，即已反馈
                DeviceDebugModifyStatusEntity requestEntity1 = new DeviceDebugModifyStatusEntity(playCam,"FEEDBACK");
                // The callback is null, so the request is only queued. doRateApp and finish run at
                // once, without waiting for a reply.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,requestEntity1).build());

                //2.跳转到Google market或应用宝
                doRateApp();
                finish();
            }
            break;

            // 反馈后发邮件
            case R.id.btn_end_2: {

                //1.修改状态为FEEDBACK

                DeviceDebugModifyStatusEntity requestEntity1 = new DeviceDebugModifyStatusEntity(playCam,"FEEDBACK");
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,requestEntity1).build());

                //2.跳转到发邮件界面
                Uri uri = Uri.parse("mailto:"+getString(R.string.debug_email_mailto));
                // ACTION_SENDTO with a mailto URI asks only for apps that handle email addresses.
                final Intent _Intent = new Intent(Intent.ACTION_SENDTO,uri);

                // The resolve check skips the launch when no app can take the intent. The catch
                // covers the case where the handler disappears before startActivity runs. In both
                // cases the activity still finishes.
                if (_Intent.resolveActivity(getPackageManager()) != null) {
                    try {
                        startActivity(_Intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.logError("DeviceDebugActivity","Send Email activity can not be found.");
                    }
                }
                finish();
            }
            break;

            // 关闭DebugMode调试
            case R.id.btn_start_2: {
                // 显式的发邮件
                final Dialog dialog = new AlertDialog.Builder(this).create();
                // The dialog is shown first so that its window exists, and its own content is set
                // up, before the custom layout below replaces it.
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.textview_dialog_view);

                    // 设置宽度
                    WindowManager.LayoutParams mLayoutParams = window.getAttributes();
                    // Converts a 320 unit width into pixels with the density factor. For example,
                    // a factor of 2.0 gives 640 px.
                    mLayoutParams.width = (int) (320 * getDensity(this));
                    mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(mLayoutParams);

                    TextView tv_msg = (TextView) window.findViewById(R.id.tv_msg);
                    TextView btn_ok = (TextView) window.findViewById(R.id.btn_ok);
                    // 取消按钮
                    TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
                    // 设置默认属性
                    tv_msg.setText(R.string.debug_email_mailto);

                    btn_ok.setText(R.string.head_view_display_help);

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.cancelToast();
                            // The dialog is dismissed before finish() so it is not left attached
                            // to a closing activity.
                            dialog.dismiss();

                            //1.修改状态为拒绝（Rejected）
                            DeviceDebugModifyStatusEntity requestEntity1 = new DeviceDebugModifyStatusEntity(playCam,"REJECTED");
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,requestEntity1).build());
                            // Sets the local status to 2 straight away, so the in-memory camera
                            // matches the REJECTED request without waiting for the server.
                            playCam.setDebugStatus(2);

                            //2.跳转到发邮件界面
                            Uri uri = Uri.parse("mailto:"+getString(R.string.debug_email_mailto));
                            final Intent _Intent = new Intent(Intent.ACTION_SENDTO,uri);

                            if (_Intent.resolveActivity(getPackageManager()) != null) {
                                try {
                                    startActivity(_Intent);
                                } catch (ActivityNotFoundException e) {
                                    LogUtil.logError("DeviceDebugActivity","Send Email activity can not be found.");
                                }
                            }
                            finish();
                        }
                    });

                    btn_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            }
            break;

            // 返回
            case R.id.v_btn_back: {
                finish();
            }
            break;

            // 调试步骤页，返回
            case R.id.btn_process_1: {
                finish();
            }
            break;

            // 继续进入DebugMode调试
            case R.id.btn_start_1: {

                //1.修改状态为AUTHORIZED
                DeviceDebugModifyStatusEntity requestEntity1 = new DeviceDebugModifyStatusEntity(playCam,"AUTHORIZED");
                // Runs a chain of requests: AUTHORIZED, then the hardware and firmware versions,
                // then CHECK_VERSION. Each step is queued only from the success callback of the
                // step before it. If the AUTHORIZED request fails, nothing more happens and the
                // screen stays open.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback(){

                    @Override
                    public void onResponseSucceed(Response2 response, Object body) {

                        // 获取设备信息
                        if (playCam.getDeviceInfo() != null){
                            DevInfo devInfo = playCam.getDeviceInfo();

                            //2.保存固件版本信息
                            DeviceDebugSaveVersionEntity requestEntity2 = new DeviceDebugSaveVersionEntity(playCam.getMacAddr(),devInfo.hardwareVer,devInfo.firmwareVer);
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                                @Override
                                public void onResponseSucceed(Response2 response, Object body) {

                                    //3.更新DebugMode生命周期状态为CHECK_VERSION
                                    DeviceDebugModifyStatusEntity requestEntity3 = new DeviceDebugModifyStatusEntity(playCam,"CHECK_VERSION");
                                    // The last step also has no callback, so its result is not
                                    // checked.
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,requestEntity3).build());
                                }

                                @Override
                                public void onResponseFailed(Response2 response, int code, String errorString) {

                                }
                            },requestEntity2).build());
                        }

                        // finish() runs right after the version request is queued. Its callbacks
                        // can still fire later and queue CHECK_VERSION after the screen has
                        // closed.
                        finish();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int code, String errorString) {

                    }
                },requestEntity1).build());
            }
            break;

            // 关闭DebugMode调试
            case R.id.btn_start_3: {

                // Does the same as the dialog's confirm path, REJECTED plus local status 2, but
                // without asking or opening mail.
                DeviceDebugModifyStatusEntity requestEntity = new DeviceDebugModifyStatusEntity(playCam,"REJECTED");
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,requestEntity).build());

                playCam.setDebugStatus(2);

                finish();
            }
            break;

            default:
                break;
        }
    }

    private void doRateApp() {
        Uri uri;
        // The choice of store page depends only on the country of the current locale. "CN" selects
        // the first page, and every other country selects the second.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.zendevo.zendevo");

        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zendevo.zendevo&hl=en");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the store app in its own task, apart from this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
