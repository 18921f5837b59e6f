/*
 * Runs the screen that adds an IoT camera. create reads the UID, add method and device type from
 * the launching intent and binds the views. It then checks connectivity and hands the work to an
 * IotCameraAdder presenter. The presenter calls back through the AddCameraView methods, which
 * switch the screen between its loading, failure and success panels. Wrong credentials detour
 * through AddCameraModifyAccount, whose result feeds connectCamera. A successful add ends with
 * naming the device, and renameCamera's outcome decides between returning to MainActivity and
 * showing an error tip. The static flags is_run and is_connect_succ gate back navigation and
 * delayed screen changes.
 */
package com.zendevo.zendevo.module.add;

import addcamera.IotCameraAdder;

import app.prefs.AppPrefs;
import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import contract.AddCameraView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ixtevex.crypto.IvyCryptoJni;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for IotCameraAdder: the presenter does the network work and calls these methods
 * to drive the UI.
 */
public class AddIotCameraActivity extends BaseActivity_Add implements AddCameraView {

    @BindView(2131365261)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(2131362331)
    EditText et_camera_name;
    @BindView(2131363623)
    ImageView ipcamera_add_anim;
    @BindView(2131364294)
    LinearLayout ll_add_faild;
    @BindView(2131364300)
    LinearLayout ll_add_loading;
    @BindView(2131364307)
    LinearLayout ll_add_success;
    @BindView(2131364308)
    LinearLayout ll_add_unknown_fail;
    @BindView(2131365016)
    ProgressBar pb_add_camera;
    @BindView(2131365154)
    TextView tv_add_camera_progress;
    @BindView(2131365217)
    TextView tv_add_success;
    @BindView(2131365231)
    TextView add_faild_error;
    @BindView(R.id.add_device_control_describe)
    TextView add_device_control_describe;
    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;

    @BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;

    @BindView(R.id.a_vv_add_camera_video)
    AddCameraVideo a_vv_add_camera_video;

    @BindView(R.id.add_progress_describe)
    TextView add_progress_describe;

    @BindView(R.id.fl_doorbell_name)
    FlowLayout fl_doorbell_name;
    /**
     * Empty until create copies the intent's iot_device_uid extra into it. setAddFaildUI checks
     * for empty before indexing into it, and startEzlinkConn matches it against the UID patterns.
     */
    private String uid = "";
    /**
     * Kept from onLoginUsernamePasswordErr and addCameraToServerSucc so that onActivityResult can
     * retry the login with the credentials the user enters.
     */
    private Camera camera = null;
    private Intent result_intent;
    /**
     * Static, so it is shared by every instance. loginIPCSucc sets it, and connIPC and each
     * failure handler clear it. While it is true, onBackPressedCompat ignores back.
     */
    private static boolean is_connect_succ = false;
    private IotCameraAdder add_Presenter;
    /**
     * True between onResume and onStop, and also cleared by btn_next and by back. The delayed
     * runnable in onLoginUsernamePasswordErr checks it so it does not open a screen after this one
     * has left.
     */
    private static boolean is_run = false;

    /**
     * False while a Wi-Fi configuration runs and after setAddSuccUI. While false, onKeyDown
     * swallows the back key.
     */
    public boolean isCanBack = true;
    private TextView tv_learn_more;

    private WeakActivityHandler currHandler;
    /**
     * Anchor for popwindow messages. Each failure handler reassigns it to scanqrcode_container.
     */
    View ly_include;
    private TipPopupWindow popwindow;

    /**
     * Read from iot_device_add_method, with 0 as the default. The value 2 hides btn_next in
     * initControl and lets setAddFaildUI(int) show the learn-more link.
     */
    private int addMethod;

    /**
     * Request code for AddCameraModifyAccount. onActivityResult only reuses credentials when the
     * result carries this code.
     */
    private final int REQUEST_SUCCESS = 1000;

    /**
     * Enum ordinal with TYPE_CAMERA as the default. It is forwarded as add_camera_type to
     * AddCameraModifyAccount and IPCWiFiConnectionActivity.
     */
    private int deviceType;

    @Override
    public void create() {
        // Order matters here: views are bound in initControl before the presenter exists, and
        // currHandler is created before connIPC. Callbacks such as reConnectionIPC and
        // authAccesstokenExpried can therefore use both.
        setContentView(R.layout.a_sub_activity_add_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popwindow = new TipPopupWindow(this);
        result_intent = getIntent();
        uid = result_intent.getStringExtra("iot_device_uid");
        addMethod = result_intent.getIntExtra("iot_device_add_method", 0);
        deviceType = result_intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        initControl();
        add_Presenter = new IotCameraAdder(this, getIntent());
        currHandler = new WeakActivityHandler(this);
        connIPC();
    }

    private void connIPC() {
        // Clears the shared success flag left by an earlier instance, so back works until this
        // attempt logs in.
        is_connect_succ = false;
        if (isInNet()) {
            add_Presenter.startAdd(this, System.currentTimeMillis());
        } else {
            // With no connected network, the presenter is never started and the failure panel
            // shows at once.
            setAddFaildUI(R.string.net_unreachable_tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static class WeakActivityHandler extends Handler {

        /**
         * Holds the activity weakly so a delayed message does not keep a finished screen in
         * memory. If the activity was collected, handleMessage does nothing.
         */
        private WeakReference activityRef;

        WeakActivityHandler(AddIotCameraActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddIotCameraActivity activity = (AddIotCameraActivity) this.activityRef.get();
            if (activity == null) {
                return;
            }
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1622:
                        // 1622 clears the activity stack and opens MainActivity. 1623, sent by
                        // authAccesstokenExpried, opens LoginActivity. Any other what value is
                        // ignored.
                        CommonUtils.finishAllActivities2();
                        ActivityNavigator.startActivity(activity, MainActivity.class, true);
                        break;
                    case 1623:
                        ActivityNavigator.startActivity(activity, LoginActivity.class, true);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown during navigation turns into the unknown-error failure
                // panel instead of a crash.
                activity.setAddFaildUI(R.string.add_device_unknown_error);
            }
        }
    }

    private void initControl() {
        AddIotCameraActivity layoutParams = this;
        // Must run before any @BindView field is touched. Every later line in initControl uses
        // those fields.
        ButterKnife.bind(layoutParams);
        tv_learn_more = (TextView) findViewById(2131365456);
        ly_include = findViewById(2131364185);

        tv_learn_more.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(AddIotCameraActivity.this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", "https://www.camvendor.example/appfaq?hideTit=1");
            startActivity(intent);
        });
        btn_navigate_right.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_rotate);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();

        // Add method 2 hides btn_next from the start. The failure handlers show it again.
        if (2 == addMethod) {
            findViewById(R.id.btn_next).setVisibility(View.GONE);

            tv_how_add_a_camera.setVisibility(TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);

        } else {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }

        tv_how_add_a_camera.setOnClickListener(v -> {
            a_vv_add_camera_video.setActivity(AddIotCameraActivity.this);
            // Full-screen toggles of the help video hide ly_include in landscape and show it in
            // portrait, the same way onConfigurationChanged does.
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
        });
        // Checks only the newly typed or pasted chunk, not the existing text. If any character in
        // the chunk is in the set, returning "" drops the whole chunk, so pasting "ab#c" inserts
        // nothing. Returning null keeps the input as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String speCialRegexStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uFF01@#\uFFE5%\u2026\u2026&*\uFF08\uFF09+|{}\u3010\u3011\u2018\uFF1B\uFF1A\u201D\u201C\u2019\u3002\uFF0C\u3001\uFF1F]";
            Pattern pattern = Pattern.compile(speCialRegexStr);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) return "";
            else
                return null;
        };
        // setFilters replaces the whole filter array, so any filter set in the layout no longer
        // applies.
        et_camera_name.setFilters(new InputFilter[]{filter});

        navigate_title.setText(R.string.add_camera_hint);
        add_device_control_describe.setText(R.string.add_camera_succ);
        tv_set_device_name_tip.setText(getString(R.string.a_device_name));
        et_camera_name.setHint(getString(R.string.hit_example));

        fl_doorbell_name.setVisibility(View.VISIBLE);
        // The listener ignores isChecked, so both checking and unchecking a name chip copy its
        // label into the name field.
        fl_doorbell_name.setOnCheckChangeListener((buttonView, isChecked) -> {
            CheckBox checkBox = (CheckBox) buttonView;
            et_camera_name.setText(checkBox.getText());
        });
    }

    private boolean isInNet() {
        boolean inNet = false;
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // getActiveNetworkInfo returns null when there is no default network. Only a network
            // that is actually connected counts as online.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                inNet = true;
            }
        }
        return inNet;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press closes an open tip popup. If isCanBack is false, the event is
            // then consumed and the screen stays.
            if (this.popwindow != null && this.popwindow.isShowing()) {
                this.popwindow.hide();
            }
            if (!this.isCanBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressedCompat() {
        // While the camera login has succeeded, back does nothing. Otherwise is_run is cleared
        // before the base handling leaves the screen.
        if (!is_connect_succ) {
            is_run = false;
            super.onBackPressedCompat();
        }
    }

    @Override
    protected void onResume() {
        is_run = true;
        super.onResume();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.resumePlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.pausePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter's tasks stop whenever the screen is hidden. Neither onResume nor any other
        // method here restarts them; only the credential retry calls connectCamera again.
        is_run = false;
        this.add_Presenter.stopTasks();

        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.stopChecking();
        }

        if (this.popwindow != null) {
            this.popwindow.hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT. This reads the
        // resources' configuration rather than newConfig, and any other value leaves the views
        // unchanged.
        if (getResources().getConfiguration().orientation == 2) {
            if (a_vv_add_camera_video != null) {
                a_vv_add_camera_video.setViewLandscape(this);
            }
            if (ly_include != null) {
                ly_include.setVisibility(View.GONE);
            }
        } else if (getResources().getConfiguration().orientation == 1) {
            if (a_vv_add_camera_video != null) {
                a_vv_add_camera_video.setViewPortrait(this);
            }

            if (ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void setAddFaildUI(boolean isScanAdd) {
        is_connect_succ = false;
        this.ipcamera_add_anim.setImageResource(R.drawable.ic_add_camera_error);
        this.ll_add_faild.setVisibility(View.VISIBLE);
        this.ll_add_loading.setVisibility(View.GONE);
        add_faild_error.setGravity(Gravity.LEFT);
        if (isScanAdd) {
            setScanAddFailUI();
            this.ll_add_unknown_fail.setVisibility(View.GONE);
            // Picks the tip by the UID's 21st character. For example, a 24-character UID with 'h'
            // at index 20 gets add_camera_faild_tip_h, while a UID of 20 characters or fewer
            // always gets the generic tip.
            if (!TextUtils.isEmpty(this.uid) && this.uid.length() > 20 && (this.uid.charAt(20) == 'H' || this.uid.charAt(20) == 'h')) {
                this.add_faild_error.setText(R.string.add_camera_faild_tip_h);
            } else {
                this.add_faild_error.setText(R.string.add_camera_faild_tip);
            }
            this.tv_learn_more.setVisibility(TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        } else {
            ll_add_unknown_fail.setVisibility(View.GONE);
            this.ll_add_faild.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.uid) && this.uid.length() > 20 && (this.uid.charAt(20) == 'H' || this.uid.charAt(20) == 'h')) {
                this.add_faild_error.setText(R.string.add_camera_faild_tip_h);
            } else {
                this.add_faild_error.setText(R.string.add_camera_faild_tip);
            }
            this.tv_learn_more.setVisibility(View.GONE);
        }
        // Every failure ends the same way: back is allowed again, the container is shown and
        // btn_next becomes visible so the user can leave.
        this.isCanBack = true;
        this.ly_include = findViewById(R.id.scanqrcode_container);
        if (this.ly_include != null) {
            this.ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
    }

    private void setScanAddFailUI() {
        if (this.tv_how_add_a_camera != null) {
            this.tv_how_add_a_camera.setVisibility(TextUtils.isEmpty("") ? View.VISIBLE : View.GONE);
        }
        // Broadcasts EZLinkService.actionStop so the Wi-Fi configuration service stops after a
        // scan-add failure.
        sendBroadcast(new Intent(EZLinkService.actionStop));
    }

    @Override
    public void setAddFaildUI(int errorId, int execCode) {

    }

    @Override
    public void setAddFaildUI(int errorId) {
        // Shows the given string resource centered, unlike the left-aligned tip in the boolean
        // overload.
        is_connect_succ = false;
        this.ipcamera_add_anim.setImageResource(R.drawable.ic_add_camera_error);
        this.ll_add_faild.setVisibility(View.VISIBLE);
        this.ll_add_loading.setVisibility(View.GONE);
        this.add_faild_error.setText(errorId);
        this.add_faild_error.setGravity(Gravity.CENTER);
        this.isCanBack = true;
        this.ly_include = findViewById(R.id.scanqrcode_container);
        if (this.ly_include != null) {
            this.ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
        if (2 == addMethod && TextUtils.isEmpty("")) {
            tv_learn_more.setVisibility(View.VISIBLE);
        } else {
            tv_learn_more.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the screen back into its loading state with the spinner restarted. onActivityResult
     * calls it before reconnecting with new credentials.
     */
    private void setTryAgainUI() {
        this.ll_add_loading.setVisibility(View.VISIBLE);
        this.ll_add_faild.setVisibility(View.GONE);
        this.ll_add_unknown_fail.setVisibility(View.GONE);
        this.ll_add_success.setVisibility(View.GONE);
        this.ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_rotate);
        ((AnimationDrawable) this.ipcamera_add_anim.getDrawable()).start();
    }

    @Override
    public void setAddingUI(int value, int progressDesResID) {
        // Each view is null-checked, so a progress callback arriving after the views are gone does
        // nothing. For example, value 45 sets the bar and shows "45%".
        if (this.pb_add_camera != null) {
            this.pb_add_camera.setProgress(value);
        }
        if (this.add_progress_describe != null) {
            this.add_progress_describe.setText(progressDesResID);
        }
        if (this.tv_add_camera_progress != null) {
            this.tv_add_camera_progress.setText(value + "%");
        }
    }

    @Override
    public void setAddSuccUI(int value) {
        this.pb_add_camera.setProgress(value);
        is_connect_succ = false;
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.VISIBLE);
        ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_finish);
        // After success, back is blocked so the user leaves through the naming step
        // (btn_add_camera_done) or a navigation button.
        isCanBack = false;
        navigate_title.setText(R.string.complete);
    }

    @Override
    public void loginIPCSucc(Camera camera, int channel) {
        // Blocks back through onBackPressedCompat and hides btn_next while the admin check and the
        // add run. A null camera leaves the screen waiting with no further call.
        is_connect_succ = true;
        findViewById(R.id.btn_next).setVisibility(View.GONE);
        if (camera != null) {
            this.add_Presenter.checkAdminAndAdd(camera);
        }
    }

    @Override
    public void reConnectionIPC(final Camera camera) {
        // Posted on the main-thread handler, so the retry runs 1000 ms later on the UI thread and
        // goes through the presenter's loginCamera.
        this.currHandler.postDelayed(new Runnable() {
            public void run() {
                AddIotCameraActivity.this.add_Presenter.loginCamera(camera);
            }
        }, 1000);
    }

    @Override
    public void onLoginUsernamePasswordErr(Camera camera) {
        this.camera = camera;
        // A non-empty password that is not the UID-derived default: show the tip before asking for new credentials
        if (!camera.getPassword().equals("")
                && (TextUtils.isEmpty(camera.getIpcUid()) || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                        || !camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid())))) {
            // Shows the tip first, hides the title-bar buttons, then opens the credential screen
            // 1000 ms later, but only if the screen is still running by then.
            setAddFaildUI(R.string.init_camera_tip);
            findViewById(R.id.btn_right).setVisibility(View.GONE);
            findViewById(R.id.btn_left_title).setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (is_run) {
                        Intent intent = new Intent(AddIotCameraActivity.this, AddCameraModifyAccount.class);
                        intent.putExtra("add_camera_type", deviceType);
                        AddIotCameraActivity.this.startActivityForResult(intent, REQUEST_SUCCESS);
                    }
                }
            }, 1000);
        } else if (is_run) {
            // Otherwise the credential screen opens at once, again only while the screen is
            // running.
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            intent.putExtra("add_camera_type", deviceType);
            startActivityForResult(intent, REQUEST_SUCCESS);
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_left_title, R.id.btn_right, R.id.btn_add_camera_done, R.id.btn_navigate_left, R.id.btn_add_camera_AP_older})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_title:
                finish();
                // Also clears every other activity, unlike the plain finish used by btn_right and
                // btn_navigate_left.
                CommonUtils.finishAllActivities2();
                break;
            case R.id.btn_next:
                // Clearing is_run stops a pending delayed credential prompt from opening after
                // this screen finishes.
                this.is_run = false;
                finish();
                break;
            case R.id.btn_right:
                finish();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_camera_done:
                String cam_name = AddIotCameraActivity.this.et_camera_name.getText().toString().trim();
                // An empty name falls back to the iot_camera string. The check then allows 1 to 20
                // digits, Latin letters, spaces, '+', '_', '-' or CJK ideographs. For example,
                // "Garage_Cam 2" passes, while a 21-character name shows the rename tip and stops.
                if (TextUtils.isEmpty(cam_name)) {
                    cam_name = getString(R.string.iot_camera);
                }
                if (!cam_name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                    ToastHelper.showLongToast(R.string.rename_tip_content);
                    return;
                }
                // The progress shown here is hidden again in onUpdateNameSuccess or
                // onUpdateNameFail.
                showProgress();
                AddIotCameraActivity.this.add_Presenter.renameCamera(cam_name);
                break;
            case R.id.btn_add_camera_AP_older:
                // Clears the stack and restarts the choose-way screen with the same UID and add
                // method.
                CommonUtils.finishAllActivities2();
                Map<String, Object> params = new HashMap();
                params.put("add_device_uid", uid);
                params.put("add_device_type", addMethod);
                ActivityNavigator.startActivityWithExtras(AddIotCameraActivity.this, AddCameraChooseWay.class, true, params);
                break;
        }
    }

    @Override
    public void destroy() {
        if (a_vv_add_camera_video != null) {
            // Releases the help video's player when the screen is destroyed.
            a_vv_add_camera_video.release();
        }
    }

    @Override
    public void onGetWifiConfigSucc(boolean isAP, String simid) {
        // Stores the AP flag under the SIM id key. An empty or null id is skipped.
        if (!TextUtils.isEmpty(simid)) {
            new AppPrefs(this).putBooleanForKey(simid, isAP);
        }
    }

    @Override
    public void addCameraToServerSucc(Camera camera) {
        // A null camera is ignored. Otherwise the camera is kept, added to the local camera list
        // through the presenter, and back is allowed again.
        if (camera == null) {
            return;
        }
        this.camera = camera;
        AddIotCameraActivity.this.add_Presenter.addToCameraList(camera);
        isCanBack = true;
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer servcer) {
        AddIotCameraActivity.this.hideProgress("");
        // Replaces the whole activity stack with the free cloud service detail screen, passing the
        // service object as an extra.
        CommonUtils.finishAllActivities2();
        Map<String, Object> params = new HashMap<>();
        params.put("current_free_cloud_service", servcer);
        ActivityNavigator.startActivityWithExtras(AddIotCameraActivity.this, FreeCloudServiceDetailActivity.class, true, params);
    }

    @Override
    public void onUpdateNameSuccess(String camName) {
        // Hides the rename progress and replaces the stack with MainActivity.
        hideProgress("");
        CommonUtils.finishAllActivities2();
        ActivityNavigator.startActivity(AddIotCameraActivity.this, MainActivity.class, true);
    }

    @Override
    public void onUpdateNameFail(int code) {
        hideProgress("");
        // Code 20216 shows the not-admin message and any other code shows the rename error. Both
        // messages need popwindow and ly_include to be non-null; otherwise nothing is shown.
        if (code == 20216) {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.not_camera_admin_error);
            }
        } else {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.modify_cam_name_error);
            }
        }
    }

    @Override
    public void startEzlinkConn(Camera camera) {
        String wifiName = result_intent.getStringExtra("add_wifi_ssid");
        String pwd = result_intent.getStringExtra("add_wifi_pwd");

        // Each pattern must match the whole UID: at least 20 alphanumerics, then a selector, then
        // exactly 3 alphanumerics. The selector is therefore the fourth-from-last character. For
        // example, a 24-character UID with 'B' at index 20 goes to startQrConfig. A UID shorter
        // than 24 characters matches none of the patterns and fails with not_support_ap_config.
        if (uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            // Only the AP path passes the encryption type from the intent, with -1 as the default.
            // The EZLink path always passes -1.
            byte itType = result_intent.getByteExtra("add_wifi_encrypt_type", (byte) -1);
            add_Presenter.startApConfig(this, wifiName, pwd, uid, itType, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[Bb][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startQrConfig(this, wifiName, pwd, uid, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[FfGg][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startEzLinkConfig(this, wifiName, pwd, uid, (byte) -1, camera);
        } else {
            setAddFaildUI(R.string.not_support_ap_config);
        }
    }

    @Override
    public void authAccesstokenExpried() {
        // Clears the stored account, then message 1623 opens LoginActivity after 2000 ms.
        Account.getInstance().cleanAccountInfo(this);
        this.currHandler.sendEmptyMessageDelayed(1623, 2000);
    }

    @Override
    public void gotoNetwork(Camera intent) {
        // Hands the camera to the next screen through the application cache under
        // global_current_camera, not through intent extras.
        ZendevoApplication.getInstance().putCache("global_current_camera", intent);
        Map<String, Object> params = new HashMap();
        params.put("add_camera_type", deviceType);
        ActivityNavigator.startActivityWithExtrasAndAnim(AddIotCameraActivity.this, IPCWiFiConnectionActivity.class, false, params, true);
        // This screen stays underneath (false), and 500 ms later it switches to the success panel
        // at 100%.
        currHandler.postDelayed(() -> setAddSuccUI(100), 500);
    }

    public void gotoWifiConfig(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("add_device_uid", uid);
        // Opens the Wi-Fi configuration screen for the given UID, passing true as the navigator's
        // finishing flag.
        ActivityNavigator.startActivityWithExtras(this, AddCameraWifiConfig.class, true, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode first. RESULT_OK with REQUEST_SUCCESS reads a two-element array,
        // username then password, into the stored camera and reconnects. -1001 leaves the screen
        // as it is. Any other result, including RESULT_CANCELED, finishes this screen.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_SUCCESS) {
                    String userPwd[] = data.getStringArrayExtra("add_device_new_usrpwd");
                    if (camera != null) {
                        camera.setUsername(userPwd[0]);
                        camera.setPassword(userPwd[1]);
                        setTryAgainUI();
                        add_Presenter.connectCamera(camera);
                    }
                }
                break;
            case -1001:
                break;
            default:
                finish();
                break;
        }
    }
}
