/*
 * Runs the on-screen flow for adding a camera: a progress panel while connecting, then either a
 * failure panel or a success panel where the user names the device. create() reads the launch
 * extras, binds the views, builds the AddCameraPresenter and calls connIPC(). The presenter then
 * reports back through the AddCameraView callbacks here, such as progress, login success, bad
 * credentials, network setup, server registration and the failure overloads. After success, the
 * chosen name goes to updateCameraName and onUpdateNameSuccess moves to the next screen. The flags
 * is_add_connecting_status and isCanBack decide whether back navigation is allowed, and the static
 * is_run decides whether follow-up screens may be launched.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionRequest;

import contract.AddCameraView;

import addcamera.AddCameraPresenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.lowpoweripc.PrecautionsForUseActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.ixtevex.crypto.IvyCryptoJni;

import app.log.LogUtil;

import permission.PermissionCallback;
import rationale.PermissionRationale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the AddCameraView for its presenter, so every UI change in the add flow arrives
 * through the overridden view methods below and runs on this screen.
 */
public class AddCameraControl extends BaseActivity_Add implements AddCameraView {
    /**
     * Static, so every instance shares it. It is true between onResume and onStop, and false after
     * a permitted back press. onLoginUsernamePasswordErr opens the credential screen only while it
     * is true.
     */
    private static boolean is_run;
    /**
     * Set true by loginIPCSucc and cleared by the success UI and two of the failure overloads.
     */
    private static boolean is_connect_succ;
    //控件
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ipcamera_add_anim)
    ImageView ipcamera_add_anim;
    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;
    @BindView(R.id.add_progress_describe)
    TextView add_progress_describe;
    @BindView(R.id.ll_add_loading)
    LinearLayout ll_add_loading;
    @BindView(R.id.ll_add_faild)
    LinearLayout ll_add_faild;
    @BindView(R.id.ll_add_unknown_fail)
    LinearLayout ll_add_unknown_fail;
    @BindView(R.id.ll_add_success)
    LinearLayout ll_add_success;
    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;

    @BindView(R.id.ll_how_go_online_service)
    View ly_customer_service_email;
    @BindView(R.id.a_vv_add_camera_video)
    AddCameraVideo a_vv_add_camera_video;
    @BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;
    @BindView(R.id.tv_other_contact_information)
    VariableTextView tv_other_contact_information;
    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;
    @BindView(R.id.add_device_control_describe)
    TextView add_device_control_describe;
    @BindView(R.id.tv_add_success)
    TextView tv_add_success;
    @BindView(R.id.add_faild_title)
    TextView add_faild_title;
    @BindView(R.id.add_faild_error)
    TextView add_faild_error;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tb_open_qr_code_save)
    ToggleButton tb_open_qr_code_save;
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;
    @BindView(R.id.ll_save_uid_qr_code)
    View ll_save_uid_qr_code;
    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;
    @BindView(R.id.ll_add_camera_online_service)
    LinearLayout ll_add_camera_online_service;

    /**
     * Starts as the main navigation include. The failure overloads repoint it to the failure
     * panel's include, so later orientation changes and name-error popups act on whichever include
     * was last assigned.
     */
    View ly_include;

    /**
     * Static nested class with a weak reference, so delayed messages and posted runnables do not
     * keep a finished activity reachable. When the reference has been cleared, a message is simply
     * dropped.
     */
    private static class ControlHandler extends Handler {
        private WeakReference controlRef;

        ControlHandler(AddCameraControl control) {
            this.controlRef = new WeakReference(control);
        }

        /**
         * Message 1622 clears the activity stack, sets the global mute flag and opens
         * MainActivity. Message 1623, sent by authAccesstokenExpried, opens LoginActivity.
         */
        @Override
        public void handleMessage(Message msg) {
            AddCameraControl control =
                    (AddCameraControl) this.controlRef.get();
            if (control != null) {
                try {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1622:
                            CommonUtils.finishAllActivities2();
                            Constant.isMuted = true;
                            ActivityUtils.startActivity(control, MainActivity.class, true);
                            break;
                        case 1623:
                            ActivityUtils.startActivity(control, LoginActivity.class, true);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while navigating is turned into the generic failure panel
                    // rather than left to propagate out of the handler.
                    control.setAddFaildUI(R.string.Add_Fail_Tip3);
                }
            }
        }
    }

    /**
     * Request code handed to PermissionRequest when asking for storage access for the QR code save
     * toggle.
     */
    private final int PERMISSIONS_CODE_SDCARD = 0x01;
    /**
     * Device uid from the "add_device_uid" extra. The connection mode in startEzlinkConn and
     * whether the QR save row appears both depend on it.
     */
    private String uid = "";
    // 主handler
    private ControlHandler currHandler;
    /**
     * Filled by onLoginUsernamePasswordErr and addCameraToServerSucc. onActivityResult, the
     * analytics calls and the naming steps read it and do nothing camera-specific while it is
     * null.
     */
    private Camera camera = null;
    /**
     * When false, onKeyDown consumes the hardware back key. It is cleared while a network connect
     * runs and after success, and set again on failure or once the server has registered the
     * camera.
     */
    public boolean isCanBack = true;
    /**
     * The launching intent, kept so startEzlinkConn can later read the Wi-Fi SSID, password and
     * encryption type extras.
     */
    private Intent result_intent;
    /**
     * Created in create() before connIPC(). Every callback here that calls into it assumes
     * create() has already run.
     */
    private AddCameraPresenter add_Presenter;
    //加网类型
    private int addType;
    //摄像机类型
    private int add_camera_type;
    /**
     * True while the add is in progress. Both the back gesture and the left navigation button
     * check it: the back gesture is ignored, and the left button asks for confirmation through
     * showExitDialog.
     */
    private boolean is_add_connecting_status = true;
    /**
     * Popup used to show name errors anchored to ly_include. It is hidden on back key and onStop.
     */
    private TipPopupWindow popwindow;
    /**
     * Request code for AddCameraModifyAccount. onActivityResult matches it to read back the new
     * username and password.
     */
    private final int REQUEST_SUCCESS = 1000;

    /**
     * 连接摄像机
     */
    private void connIPC() {
        // Marks the flow as connecting before anything else, so back is blocked even if the
        // network check fails immediately. The current time in milliseconds is passed to the
        // presenter's startAdd. Without a connected network, the failure panel shows
        // Add_Fail_NetException instead.
        is_add_connecting_status = true;
        if (this.isInNet()) {
            // 登录摄像机
            add_Presenter.startAdd(this, System.currentTimeMillis());
        } else {
            // 无网络
            setAddFaildUI(R.string.Add_Fail_NetException);
        }
    }

    /**
     * Found by id rather than bound, and used by the failure overloads, which always end up hiding
     * it.
     */
    private TextView tv_learn_more;

    /**
     * Must run after setContentView and after addType and add_camera_type are read, because
     * ButterKnife binds against the inflated layout and the wording branches below read both
     * fields.
     */
    private void initControl() {
        ButterKnife.bind(this);
        tv_learn_more = findViewById(R.id.tv_learn_more);
        // Opens an FAQ page inside ThirdWebActivity by passing the page address as the
        // "redirectUrl" extra.
        tv_learn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddCameraControl.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", "https://www.acmecam.example/appfaq?hideTit=1");
                startActivity(intent);
            }
        });
        ly_include = findViewById(R.id.ly_include);
        navigate_title.setText(R.string.Add_Camera);
        btn_navigate_right.setVisibility(View.GONE);

        //加载动画中的图片
        ipcamera_add_anim.setImageResource(R.drawable.anim_add_camera);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
        // For addType 2 the left navigation button is also hidden, which leaves the hardware back
        // key, subject to isCanBack, as the only way out.
        if (2 == addType) {
            findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }

        // When tapped, the help video is wired to this activity, and full-screen toggles hide or
        // show the navigation include so the video can use the whole screen in landscape.
        tv_how_add_a_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                a_vv_add_camera_video.setActivity(AddCameraControl.this);
                a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.OnFullScreenListener() {
                    @Override
                    public void onPortrait() {
                        if (ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLandscape() {
                        if (ly_include != null) {
                            ly_include.setVisibility(View.GONE);
                        }
                    }
                });
                a_vv_add_camera_video.show();
            }
        });

        //设置摄像机名字关键词
        List<String> sparseArray = new ArrayList<>();
        // Doorbells get their own title, description, name tip, hint and four suggested names.
        // Every other type gets eight room names as suggestions.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            navigate_title.setText(R.string.Add_Doorbell);
            add_device_control_describe.setText(R.string.Add_Doorbell_Describe);
            tv_set_device_name_tip.setText(getString(R.string.Please_Name_Your_Camera_Doorbell));
            et_camera_name.setHint(getString(R.string.CamName_Edit_Hint));
            sparseArray.add(getString(R.string.workshop));
            sparseArray.add(getString(R.string.house));
            sparseArray.add(getString(R.string.camera_name_doorbell));
            sparseArray.add(getString(R.string.camera_name_window));
        } else {
            sparseArray.add(getString(R.string.kitchen));
            sparseArray.add(getString(R.string.yard));
            sparseArray.add(getString(R.string.baby));
            sparseArray.add(getString(R.string.bedroom));
            sparseArray.add(getString(R.string.Living_Room));
            sparseArray.add(getString(R.string.chamber));
            sparseArray.add(getString(R.string.chamber2));
            sparseArray.add(getString(R.string.meeting_room));
        }

        // The current camera list is passed along with the suggestions, so the flow layout can
        // take existing device names into account.
        fl_camera_name.addDeviceItems(sparseArray, AppGlobals.cameras);
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {

            @Override
            public void onCheckChanged(View v, int position) {
                // Picking a suggestion copies its label into the name field, replacing whatever
                // was typed.
                et_camera_name.setText((String) ((CheckBox) v).getText());
            }

        });
    }

    /**
     * 检测是否有网络
     */
    private boolean isInNet() {
        // Returns true only when a ConnectivityManager exists and its active network reports
        // connected. A missing service or no active network gives false.
        boolean isConn = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo net_info = connectivityManager.getActiveNetworkInfo();
            if (net_info != null && net_info.isConnected()) {
                isConn = true;
            }
        }
        return isConn;
    }

    /**
     * Only RESULT_OK for REQUEST_SUCCESS is acted on. Any other non-OK result finishes this
     * screen, except the specific result code -1001, which leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_SUCCESS:
                    // The returned array is read as username at index 0 and password at index 1,
                    // so the credential screen must return at least two entries.
                    String[] usrpwds = data
                            .getStringArrayExtra("add_device_new_usrpwd");
                    // With a camera from the earlier credential error, the new credentials are
                    // applied, the loading panel is restored and the presenter retries adding the
                    // camera.
                    if (camera != null) {
                        camera.setUsername(usrpwds[0]);
                        camera.setPassword(usrpwds[1]);
                        //添加中状态
                        setTryAgainUI();
                        add_Presenter.addCamera(camera);
                    }

                    break;

                default:
                    break;
            }
        } else {
            // -1001 is the one non-OK result code that keeps this activity alive.
            if (-1001 != resultCode) {
                this.finish();
            }
        }
    }

    /**
     * While connecting the back gesture is ignored entirely. Otherwise is_run is cleared before
     * leaving, so a late credential callback cannot open another screen.
     */
    @Override
    public void onBackPressedCompat() {
        //添加失败失败，则不禁止跳转
        if (!is_add_connecting_status) {
            is_run = false;
            super.onBackPressedCompat();
        }
    }

    /**
     * One handler for all ButterKnife-bound click targets. Finishing buttons clear the activity
     * stack with finishAllActivities2, and the naming button hands the name to the presenter.
     */
    @OnClick({R.id.btn_finish_saving_name, R.id.btn_finish_add_camera_go_back_main,
            R.id.btn_navigate_left, R.id.btn_set_camera_wifi_again, R.id.btn_try_again, R.id.btn_navigate_right,
            R.id.view_keyboard, R.id.tv_add_succ_to_contact_customer_service,
            R.id.tv_if_you_have_question_please_contact_us, R.id.ll_to_store, R.id.tb_open_qr_code_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_add_camera_go_back_main:
                finish();
                CommonUtils.finishAllActivities2();
                break;
            case R.id.view_keyboard:
                CommonUtils.hideSoftKeyboard(this);
                break;
            case R.id.btn_finish_saving_name:
                // An empty or whitespace-only name falls back to a default. For example, "  "
                // trims to "", so a doorbell gets the hint text CamName_Edit_Hint and other
                // cameras get default_camera_name.
                String cam_name = et_camera_name.getText().toString().trim();
                if (TextUtils.isEmpty(cam_name)) {
                    if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
                        cam_name = getString(R.string.CamName_Edit_Hint);
                    } else {
                        cam_name = getString(R.string.default_camera_name);
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("AddDevice_CreateName", null, camera);
                showProgress();
                // The progress shown just above is hidden by onUpdateNameSuccess or
                // onUpdateNameFail, whichever the presenter reports.
                add_Presenter.updateCameraName(cam_name);
                break;
            case R.id.btn_navigate_left:
                // While connecting, leaving needs confirmation through showExitDialog. After
                // success or failure, the stack is cleared directly.
                if (is_add_connecting_status) {
                    showExitDialog();
                } else {
                    finish();
                    CommonUtils.finishAllActivities2();
                }
                break;
            case R.id.btn_set_camera_wifi_again:
                CommonUtils.finishAllActivities2();
                // Retrying Wi-Fi setup clears the stack and starts over at the device choice
                // screen.
                ActivityUtils.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                break;
            case R.id.btn_try_again:
                finish();
                break;
            case R.id.btn_navigate_right:
                CommonUtils.finishAllActivities2();
                // Passes the same uid and add type on to AddCameraChooseWay so the alternative
                // method resumes with this device.
                Map<String, Object> extras = new HashMap<>();
                extras.put("add_device_uid", uid);
                extras.put("add_device_type", addType);
                ActivityUtils.startActivityWithExtras(this, AddCameraChooseWay.class, true, extras);
                break;
            case R.id.tv_add_succ_to_contact_customer_service:
                // The support chat page opens only when the account's IP country is "US";
                // elsewhere this tap does nothing.
                if ("US".equals(Account.getInstance().getIpCountry())) {
                    CommonUtils.openSupportPage(this, null);
                    AnalyticsTracker.getInstance().logCameraEvent("Select_support_chat", null, null);
                }
                break;
            case R.id.tv_if_you_have_question_please_contact_us:
            case R.id.tv_other_contact_information:
                CommonUtils.openSupportActivity(this);
                break;
            case R.id.ll_add_camera_online_service:
                CommonUtils.openSupportPage(this, null);
                break;
            case R.id.tb_open_qr_code_save:
                // On API levels above Q the preference is stored at once. On older levels,
                // WRITE_EXTERNAL_STORAGE must be granted first, so the preference is written only
                // from onGranted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    new AppPrefs(ZendevoApplication.getInstance()).setDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                } else {
                    final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest
                            .setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.ok), "“" + getString(R.string.app_name) + "”" + getString(R.string.is_access_storage)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int permsCode, List denied) {
                                    // A denial shows a second rationale with a cancel button.
                                    // Returning true tells PermissionRequest the denial has been
                                    // handled here.
                                    if (permissionRequest != null) {
                                        permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.cancel), "“" + getString(R.string.app_name) + "”" + getString(R.string.is_access_storage_denied)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int permsCode) {
                                    super.onGranted(permsCode);
                                    // Reads the toggle state at grant time, so the stored value
                                    // matches whatever the toggle shows when the user grants.
                                    new AppPrefs(ZendevoApplication.getInstance()).setDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                                }
                            });
                    permissionRequest.request();
                }
                break;
            case R.id.ll_to_store:
                // Accounts in the COM zone get a smart service introduction page, and everyone
                // else gets the store page. Both pages carry the account's open ID, access token
                // and server language code as query parameters.
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    String intr = "https://test.myacmecam.example/mobile/smart_service?goto=intro_smart&clientId=YOUR_CLIENT_ID&openId="
                            + Account.getInstance().getOpenID() + "&oemCode=&country=US&os=ios&appName=acmecam&bundleId=YOUR_BUNDLE_ID" +
                            "&accessToken=" + Account.getInstance().getAccessToken() +
                            "&hideTit=1&lang=" + CommonUtils.getServerLanguageCode();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("redirectUrl", intr);
                    ActivityUtils.startActivityWithExtras(AddCameraControl.this, ThirdWebActivity.class, false, map1);
                    // Returns so the store branch below is skipped for COM accounts.
                    return;
                }

                String store = "https://www.myacmecam.example/mobile/store_introduce?clientId=YOUR_CLIENT_ID&openId="
                        + Account.getInstance().getOpenID() + "&oemCode=&accessToken=" + Account.getInstance().getAccessToken() +
                        "&hideTit=1&lang=" + CommonUtils.getServerLanguageCode();
                Map<String, Object> map = new HashMap<>();
                map.put("redirectUrl", store);
                ActivityUtils.startActivityWithExtras(AddCameraControl.this, ThirdWebActivity.class, false, map);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the activity's current resources. Landscape puts the help video
        // full screen and hides the header, and portrait restores both.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (a_vv_add_camera_video != null)
                a_vv_add_camera_video.setViewLandscape(this);
            //设置横屏视频时Navigation为布局
            if (ly_include != null) {
                ly_include.setVisibility(View.GONE);
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (a_vv_add_camera_video != null) {
                a_vv_add_camera_video.setViewPortrait(this);
            }
            if (ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Confirmation shown when leaving mid-add. Leave clears the stack, sets the mute flag and
     * opens MainActivity, and Cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.lhDialog);
        dialog.setContentView(R.layout.lock_black_dialog);
        dialog.show();
        TextView no = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView message = (TextView) dialog.findViewById(R.id.txtMessage);
        yes.setText(R.string.Leave);
        no.setText(R.string.Cancel);
        message.setText(R.string.Dialog_Content_LeaveWithoutSaving_Add);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils.finishAllActivities2();
                Constant.isMuted = true;
                ActivityUtils.startActivity(AddCameraControl.this, MainActivity.class, true);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always hides an open popup first, then is swallowed entirely while isCanBack is
            // false.
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.hide();
            }
            if (!isCanBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: the layout must exist before initControl binds it, the extras must be read
     * before initControl branches on them, and both the presenter and the handler must exist
     * before connIPC starts callbacks that use them.
     */
    @Override
    public void create() {
        // Keeps the screen on for the whole add, since connecting can take a while.
        this.setContentView(R.layout.activity_add_camera_control);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popwindow = new TipPopupWindow(this);
        // 获取传递的数据
        result_intent = getIntent();
        // May be null if the extra is missing, and later code such as startEzlinkConn calls
        // methods on it.
        uid = result_intent.getStringExtra("add_device_uid");
        addType = result_intent.getIntExtra("add_device_type", 0);
        add_camera_type = result_intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        initControl();
        add_Presenter = new AddCameraPresenter(this, getIntent());
        // Must be created before any callback posts delayed work, such as reConnectionIPC,
        // gotoNetwork or authAccesstokenExpried.
        currHandler = new ControlHandler(this);
        // 登录摄像机
        connIPC();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the help video player when the base class tears the activity down.
     */
    @Override
    public void destroy() {
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.release();
        }
    }

    /**
     * Pauses the help video while the screen is hidden, and onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so credential callbacks that arrive during resume may already
        // open the account screen.
        is_run = true;
        super.onResume();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.resumePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_run = false;
        // Stopping also stops the presenter's connectors and the video's checks, so leaving the
        // screen halts connection work rather than only pausing it.
        add_Presenter.stopConnectors();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.stopChecking();
        }
        if (popwindow != null)
            popwindow.hide();
    }

    /**
     * Switches to the failure panel. 4G cameras always show Add_Fail_Error23, whatever error_id is
     * passed, and every other type shows the given message followed by the centered
     * Add_Fail_Error26 line.
     */
    @Override
    public void setAddFaildUI(int error_id) {
        is_add_connecting_status = false;
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.loading_icon_err);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            setAddFaildErrorText(R.string.Add_Fail_Error23);
        } else {
            setAddFaildErrorText(error_id);
        }

        add_faild_error.setGravity(Gravity.CENTER);
        isCanBack = true;
        // Repoints ly_include at the failure panel's header, so later popups and orientation
        // changes act on this header.
        ly_include = findViewById(R.id.ly_include_add_fail);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        if (2 == addType && TextUtils.isEmpty("")) {
            tv_learn_more.setVisibility(View.GONE);
        } else {
            tv_learn_more.setVisibility(View.GONE);
        }
        //添加摄像机失败，修改导航栏标题
        navigate_title.setText(R.string.navagation_add_camera_add_fail);
        //如果是美国，则显示发送邮件到指定邮箱
        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        // For any error except Add_Fail_Error30_old, support contact options are shown, with the
        // online service row only for the "US" IP country.
        if (error_id != R.string.Add_Fail_Error30_old) {
            if ("US".equals(Account.getInstance().getIpCountry())) {
                if (ll_add_camera_online_service != null) {
                    ll_add_camera_online_service.setVisibility(View.VISIBLE);
                }
            }
            if (tv_other_contact_information != null) {
                tv_other_contact_information.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each view is null-checked because progress can be reported before or after binding. For
     * example, progress 45 shows 45 on the bar and "45%" in the text.
     */
    @Override
    public void setAddingUI(int progress, int currStr) {
        if (pb_add_camera != null)
            pb_add_camera.setProgress(progress);
        if (add_progress_describe != null)
            add_progress_describe.setText(currStr);
        if (tv_add_camera_progress != null)
            tv_add_camera_progress.setText(progress + "%");
    }

    /**
     * Shows the naming panel and disables back, so after a successful connection the user must
     * finish naming before leaving through the key.
     */
    @Override
    public void setAddSuccUI(int progress) {
        pb_add_camera.setProgress(progress);
        is_add_connecting_status = false;
        is_connect_succ = false;
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.VISIBLE);
        //添加成功后自动将焦点放在名字输入框上，方便用户
        et_camera_name.requestFocus();
        ipcamera_add_anim.setImageResource(R.drawable.loading_icon_success);
        isCanBack = false;
        navigate_title.setText(R.string.Camera_Setting);
        AnalyticsTracker.getInstance().logCameraEvent("AddDevice_Connection", null, camera);
        // The QR save row is hidden for addType 5, 6, 7 and 8. It is also hidden when uid is
        // empty, because there would be nothing to encode.
        if (8 == addType || 5 == addType || 6 == addType || 7 == addType) {
            ll_save_uid_qr_code.setVisibility(View.GONE);
            tb_open_qr_code_save.setChecked(false);
        } else {
            // 设置是否保存到本地
            if (TextUtils.isEmpty(uid)) { // 异常保护
                ll_save_uid_qr_code.setVisibility(View.GONE);
                tb_open_qr_code_save.setChecked(false);
            } else {
                ll_save_uid_qr_code.setVisibility(View.VISIBLE);
                // Above Q the toggle mirrors the stored preference. Below that it is checked only
                // if storage permission is already held, otherwise it starts unchecked.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    tb_open_qr_code_save.setChecked(appPrefs.isDeviceSaveQrCodeToLocal());
                } else {
                    if (PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 有读写SD卡权限
                        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                        tb_open_qr_code_save.setChecked(appPrefs.isDeviceSaveQrCodeToLocal());
                    } else {
                        tb_open_qr_code_save.setChecked(false);
                    }
                }
            }
        }
        // 统计安装的第一个设备的MAC地址
        if (camera != null) {
            // Records the MAC of the first device this user ever added. It is stored per user name
            // and written only when no value is saved yet.
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            String appFirstAddDeviceMac = appPrefs.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
            if (TextUtils.isEmpty(appFirstAddDeviceMac)) {
                appPrefs.setAppFirstAddDeviceMac(Account.getInstance().getUserName(), camera.getMacAddr());
            }
        }
    }

    /**
     * Retries the add strategy for the camera one second later, through the handler, so it runs on
     * its looper after the current callback returns.
     */
    @Override
    public void reConnectionIPC(final Camera camera) {
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                add_Presenter.startAddStrategy(camera);
            }
        }, 1000);
    }

    /**
     * Error code 20042 puts the given string in the title and hides the detail line. Any other
     * code shows the generic Add_Fail_Tip2 title with the message plus the centered
     * Add_Fail_Error26 line.
     */
    @Override
    public void setAddFaildUI(int errorString, int errorCode) {
        if (errorCode == 20042) {
            add_faild_error.setVisibility(View.INVISIBLE);
            add_faild_title.setText(errorString);
            tv_learn_more.setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            add_faild_title.setText(getString(R.string.Add_Fail_Tip2));
            add_faild_error.setVisibility(View.VISIBLE);
            setAddFaildErrorText(errorString);
            if (2 == addType && TextUtils.isEmpty("")) {
                tv_learn_more.setVisibility(View.GONE);
            } else {
                tv_learn_more.setVisibility(View.GONE);
            }
        }

        add_faild_error.setGravity(Gravity.CENTER);
        is_add_connecting_status = false;
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.loading_icon_err);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        navigate_title.setText(R.string.navagation_add_camera_add_fail);
        isCanBack = true;
        // As in the single-argument overload, ly_include now points to the failure header for
        // later popups.
        ly_include = findViewById(R.id.ly_include_add_fail);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        //如果是美国，则显示发送邮件到指定邮箱
        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        // Support options are skipped only for Add_Fail_Error30_old, matching the other int
        // overload.
        if (errorString != R.string.Add_Fail_Error30_old) {
            if ("US".equals(Account.getInstance().getIpCountry())) {
                if (ll_add_camera_online_service != null) {
                    ll_add_camera_online_service.setVisibility(View.VISIBLE);
                }
            }
            if (tv_other_contact_information != null) {
                tv_other_contact_information.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failure variant chosen by scan mode. A true scanType also stops the EZLink service through
     * setScanAddFailUI, and both modes then hide the unknown-failure and learn-more views.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public void setAddFaildUI(boolean scanType) {
        is_add_connecting_status = false;
        ipcamera_add_anim.setImageResource(R.drawable.loading_icon_err);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        if (scanType) {
            setScanAddFailUI();
            ll_add_unknown_fail.setVisibility(View.GONE);
            if (TextUtils.isEmpty(uid)) {
            } else if (uid.length() > 20) {
                if (CommonUtils.isValidUid3(uid)) {
                } else {
                }
            }
            tv_learn_more.setVisibility(View.GONE);
        } else { // 未知错误
            ll_add_unknown_fail.setVisibility(View.GONE);
            ll_add_faild.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(uid)) {
            } else if (uid.length() > 20) {
                if (CommonUtils.isValidUid3(uid)) {
                } else {
                }
            }
            tv_learn_more.setVisibility(View.GONE);
        }
        //4G相机
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            // 4G cameras get Add_Fail_Error23 left-aligned. Every other type gets Add_Fail_Error3
            // centered, each followed by the Add_Fail_Error26 line.
            add_faild_error.setGravity(Gravity.LEFT);
            setAddFaildErrorText(R.string.Add_Fail_Error23);
        } else {
            add_faild_error.setGravity(Gravity.CENTER);
            setAddFaildErrorText(R.string.Add_Fail_Error3);
        }
        navigate_title.setText(R.string.navagation_add_camera_add_fail);
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include_add_fail);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        //如果是美国，则显示发送邮件到指定邮箱
        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        // Unlike the int overloads, support contact options appear here for every failure, with
        // the online service row still limited to the "US" IP country.
        if ("US".equals(Account.getInstance().getIpCountry())) {
            if (ll_add_camera_online_service != null) {
                ll_add_camera_online_service.setVisibility(View.VISIBLE);
            }
        }
        if (tv_other_contact_information != null) {
            tv_other_contact_information.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the loading panel and restarts the frame animation. This is used before retrying
     * with new credentials from onActivityResult.
     */
    private void setTryAgainUI() {
        ll_add_loading.setVisibility(View.VISIBLE);
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.anim_add_camera);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
    }

    /**
     * Hides the left navigation button once the camera login works, then asks the presenter to
     * connect. A null camera stops after the button is hidden.
     */
    @Override
    public void loginIPCSucc(Camera camera, int error_id) {
        is_connect_succ = true;
        findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
        if (null != camera) {
            add_Presenter.connectCamera(camera);
        }
    }

    @Override
    public void gotoNetwork(Camera camera) {
        // The camera is handed to the next screen through the application cache under
        // "global_current_camera", not through the intent.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        Map<String, Object> extras = new HashMap<>();
        extras.put("add_camera_type", add_camera_type);
        ActivityUtils.startActivityWithExtrasAndAnim(this, IPCWiFiConnectionActivity.class, false, extras, true);
        // Half a second after opening the Wi-Fi connection screen, this activity switches to the
        // success panel at 100 percent, so it is showing when the user comes back.
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AddCameraControl.this.setAddSuccUI(100);
            }
        }, 500);
    }

    /**
     * Opens AddCameraWifiConfig for the given uid rather than this activity's own uid field.
     */
    public void gotoWifiConfig(String deviceUid) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("add_device_uid", deviceUid);
        ActivityUtils.startActivityWithExtras(this, AddCameraWifiConfig.class, true, extras);
    }

    /**
     * Called after the presenter saves the name. The QR view is filled only when the save toggle
     * is on, and the next screen depends on the device kind.
     */
    @Override
    public void onUpdateNameSuccess(String cam_name) {
        hideProgress("");
        if (tb_open_qr_code_save != null && tb_open_qr_code_save.isChecked()) {
            if (ipc_info_qr_code != null) {
                ipc_info_qr_code.setDisplayInfo(camera.getIpcUid(), cam_name);
            }
        }
        // Doorbells go on to the installation video, with the camera cached for that screen.
        // Low-power cameras go to usage precautions, and all others return to MainActivity with
        // the mute flag set.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            //添加成功后，跳转至门铃的安装方式页面
            ZendevoApplication.getInstance().putCache("global_current_camera", camera);
            Map<String, Object> maps = new HashMap<>();
            maps.put("add_camera_type", add_camera_type);
            CommonUtils.finishAllActivities2();
            ActivityUtils.startActivityWithExtras(this, InstallDoorbellVideoActivity.class, true, maps);
        } else {
            if (CommonUtils.isLowPowerCamera(camera)) {
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, PrecautionsForUseActivity.class, true);
            } else {
                CommonUtils.finishAllActivities2();
                Constant.isMuted = true;
                ActivityUtils.startActivity(this, MainActivity.class, true);
            }
        }
    }

    /**
     * The connection mode comes from the fourth character from the end of uid, which must follow
     * at least 20 letters or digits. For example, a 24-character uid ending "C1a2" starts soft AP,
     * one ending "B1a2" starts AP, and one ending "G1a2" starts smart link.
     */
    @Override
    public void startEzlinkConn(Camera camera) {
        // SSID and password come from the launching intent, and only the soft AP path also reads
        // the encryption type, defaulting to -1.
        String wifi_ssid = result_intent.getStringExtra("add_wifi_ssid");
        String wifi_pwd = result_intent.getStringExtra("add_wifi_pwd");
        if (uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            byte encryption_type = result_intent.getByteExtra("add_wifi_encrypt_type", (byte) -1);
            add_Presenter.startSoftApConnect(this, wifi_ssid, wifi_pwd, uid, encryption_type, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[Bb][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startApConnect(this, wifi_ssid, wifi_pwd, uid, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[FfGg][a-zA-Z0-9]{3}")) { // 判断智能加网
            isCanBack = false;
            add_Presenter.startSmartLink(this, wifi_ssid, wifi_pwd, uid, (byte) -1, camera);
        } else {
            // A uid that fits none of the three patterns, for example one shorter than 24
            // characters, fails with Add_Fail_Error41.
            setAddFaildUI(R.string.Add_Fail_Error41);
        }
    }

    /**
     * Clears the stack and opens the free cloud service details, passing the service object as an
     * extra.
     */
    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        hideProgress("");
        //跳转到详情
        CommonUtils.finishAllActivities2();
        Map<String, Object> maps = new HashMap<>();
        maps.put("current_free_cloud_service", currentCloudServcer);
        ActivityUtils.startActivityWithExtras(this, FreeCloudServiceDetailActivity.class, true, maps);
    }

    @Override
    public void onUpdateNameFail(int error_code) {
        hideProgress("");
        // Error 20216 shows Name_Exist, and any other code shows Update_Name_Fail. Either message
        // appears only when both the popup and ly_include exist, since the popup is anchored to
        // that header.
        if (error_code == 20216) {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.Name_Exist);
            }
        } else {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.Update_Name_Fail);
            }
        }
    }

    /**
     * Saves whether the device supports AP mode under the presenter-supplied key. An empty key
     * skips the write.
     */
    @Override
    public void onGetWifiConfigSucc(boolean support_ap, String key) {
        if (!TextUtils.isEmpty(key)) {
            new AppPrefs(this).putBooleanForKey(key, support_ap);
        }
    }

    @Override
    public void onLoginUsernamePasswordErr(Camera camera) {
        // Stores the camera so onActivityResult can apply the credentials returned by
        // AddCameraModifyAccount.
        this.camera = camera;
        // An empty password, a uid missing or not matching the 24-or-more-character pattern, and a
        // password that does or does not match the generated one all lead to the same step. In
        // each case AddCameraModifyAccount is opened for REQUEST_SUCCESS, but only while is_run is
        // true.
        if (camera.getPassword().equals("")) {
            if (is_run) {
                Intent intent = new Intent(this, AddCameraModifyAccount.class);
                intent.putExtra("add_device_uid", uid);
                intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                intent.putExtra("add_camera_type", add_camera_type);
                startActivityForResult(intent, REQUEST_SUCCESS);
            }
        } else {
            // The pattern needs 22 letters or digits, then one of 8, 9, A, B, G or H in either
            // case, then at least one more letter or digit.
            if (TextUtils.isEmpty(camera.getIpcUid()) || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                if (is_run) {
                    Intent intent = new Intent(this, AddCameraModifyAccount.class);
                    intent.putExtra("add_camera_type", add_camera_type);
                    intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                    intent.putExtra("add_device_uid", uid);
                    startActivityForResult(intent, REQUEST_SUCCESS);
                }
            } else {
                // Derives a password from the camera uid with the native crypto library and
                // compares it to the camera's current password.
                String passwd = IvyCryptoJni.generatePassword(camera.getIpcUid());
                if (!camera.getPassword().equals(passwd)) {
                    if (is_run) {
                        Intent intent = new Intent(this, AddCameraModifyAccount.class);
                        intent.putExtra("add_camera_type", add_camera_type);
                        intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                        intent.putExtra("add_device_uid", uid);
                        startActivityForResult(intent, REQUEST_SUCCESS);
                    }
                } else {
                    if (is_run) {
                        Intent intent = new Intent(this, AddCameraModifyAccount.class);
                        intent.putExtra("add_camera_type", add_camera_type);
                        intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                        intent.putExtra("add_device_uid", uid);
                        startActivityForResult(intent, REQUEST_SUCCESS);
                    }
                }
            }
        }
    }

    /**
     * A null camera is ignored. Otherwise the camera is stored, and record submission, cloud
     * service query, Wi-Fi config, region flag, sub-account token and info refresh are all started
     * here.
     */
    @Override
    public void addCameraToServerSucc(Camera camera) {
        if (camera == null) {
            return;
        }
        this.camera = camera;
        add_Presenter.submitCameraRecord(camera);
        //查询当前设备的云存储情况
        add_Presenter.queryCloudServices(camera);
        //更新该设备Wifi配置
        add_Presenter.loadWifiConfig(camera);
        //更新是否是北美区域
        add_Presenter.updateRegionFlag(camera);
        //更新子账号的Token
        add_Presenter.updateSubToken(camera);
        //刷新该设备的信息
        add_Presenter.refreshCameraInfo(camera);
        // Back is allowed again and the header is shown once the server has accepted the camera.
        isCanBack = true;
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置出错提示文本
     */
    private void setAddFaildErrorText(int strResID) {
        // When the message is Add_Fail_Error26 itself, it is shown once. Otherwise that text is
        // appended on a new line and only the appended part gets a centered span.
        if (strResID == R.string.Add_Fail_Error26) {
            add_faild_error.setText(strResID);
        } else {
            String str = getString(R.string.Add_Fail_Error26);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(strResID));
            stringBuilder.append("\n").append(str);
            // The span covers the final str.length() characters. For example, a first line of 10
            // characters, the newline and a 12-character suffix give a total length of 23, so the
            // span runs from 11 to 23.
            stringBuilder.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    stringBuilder.length() - str.length(), stringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            add_faild_error.setText(stringBuilder);
        }
    }

    /**
     * Hides the help link, then broadcasts EZLinkService.actionStop so the link service stops
     * after a scan failure.
     */
    private void setScanAddFailUI() {
        if (tv_how_add_a_camera != null) {
            if (TextUtils.isEmpty("")) {
                tv_how_add_a_camera.setVisibility(View.GONE);
            }
        }
        //关闭服务
        sendBroadcast(new Intent(EZLinkService.actionStop));
    }

    /**
     * When the chat SDK announces a generated restore ID, the ID is copied from the SDK user into
     * the Account singleton and into the app preferences.
     */
    private BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the ID from the SDK instead of from the intent, so the stored value is
            // whatever the SDK's current user holds.
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setFreeChatRestoredId(restoreId);
        }
    };

    /**
     * Registers through LocalBroadcastManager, so only in-process broadcasts of the restore ID
     * action reach the receiver. Failures are logged rather than thrown.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls the receiver after unregistering, so a second call skips the unregister.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored account, then sends message 1623 after two seconds, which makes the
     * handler open LoginActivity.
     */
    @Override
    public void authAccesstokenExpried() {
        Account.getInstance().cleanAccountInfo(this);
        currHandler.sendEmptyMessageDelayed(1623, 2000);
    }
}
