/*
 * Screen in the add-device flow where the user types a username and password for a device, with
 * its texts picked by the integer device_type extra. initControl reads the intent extras and the
 * NVR cached under add_nvr_type_method_info, then sets tips and hints, and onResume re-applies the
 * username rule for NVR and type 4. On Next, onClick checks both fields and then either writes
 * them into the cached NVR and starts AddNVRControl for a result, or hands them back to the caller
 * as a two-element add_device_new_usrpwd array with RESULT_OK. For plain cameras a LAN discovery
 * query can reveal a note about NVR-like devices, and the instance sits in
 * AppGlobals.flowActivities from create until destroy.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.HashMap;
import java.util.Map;

public class AddCameraModifyAccount extends BaseActivity_Add implements View.OnClickListener {
    /**
     * Result code that create sets when mRecreate is true; at -1001 it cannot be mistaken for
     * RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_RECREATE = -1001;

    @BindView
    CommonEditText et_add_camera_username;

    @BindView
    CommonEditText et_add_camera_password;

    @BindView
    TextView navigate_title;

    @BindView
    View btn_navigate_right;
    @BindView
    TextView mTvAddCameraTip;
    @BindView
    TextView forget_psw_username;
    /**
     * Value of the device_type extra, or -1 when absent; it is compared against EDeviceType values
     * and the literal 4 throughout to choose texts, reset screens and where the credentials go.
     */
    private int mDeviceType;
    /**
     * True only when the cached NVR's uid passes CommonUtils.isValidCloudUid; it is set in
     * initControl for NVR and type 4 and read by onResume, the forget link and the give-up dialog.
     */
    private boolean isBaseStationB8KDevice;
    /**
     * Note that searchCameraInWLAN makes visible once a matching LAN node turns up.
     */
    @BindView
    TextView add_multiple_fail_note_nvr;
    private String uid;
    /**
     * Ordinal taken from the add_camera_type extra, defaulting to EAddCameraType.TYPE_IPC; it is
     * only forwarded to AddDeviceReset.
     */
    private int add_camera_type;
    /**
     * Created only when show_error_tip is true, so onStop and onKeyDown must null-check it.
     */
    protected TipPopupWindow popwindow;

    private View ly_include;
    /**
     * NVR read from the application cache in initControl; it may be null, and then the NVR hints
     * stay as laid out and Next on an NVR does not advance.
     */
    private NVR addNvr;
    /**
     * Request code for AddNVRControl; onActivityResult closes this screen whatever that screen
     * returns.
     */
    private final int REQUEST_MODIFY_PWD = 4001;

    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in the inflated
     * layout.
     */
    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_modify_account_title);
        btn_navigate_right.setVisibility(View.GONE);
        ly_include = findViewById(R.id.ly_include);
        uid = getIntent().getStringExtra("add_device_uid");
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        boolean add_device_not_ip = this.getIntent().getBooleanExtra("show_error_tip", false);
        mDeviceType = getIntent().getIntExtra("device_type", -1);
        // The same cache key is written back in onClick after Next on an NVR, so AddNVRControl
        // sees the typed credentials.
        addNvr = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", false);
        if (mDeviceType == EDeviceType.BASE_STATION.getValue()) {
            mTvAddCameraTip.setText(getString(R.string.station_modify_tips));
            et_add_camera_password.setHint(getString(R.string.station_title_password));
            et_add_camera_username.setHint(getString(R.string.station_title_username));
            forget_psw_username.setText(getResources().getString(R.string.forget_station_password_description));
        } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
            // Ringbell gets its own title, tip and hints but keeps the forget link's default text.
            mTvAddCameraTip.setText(getString(R.string.Ringbell_Modify_Tips));
            et_add_camera_username.setHint(getString(R.string.ringbell_only_read));
            et_add_camera_password.setHint(getString(R.string.ringbell_default_password));
            navigate_title.setText(R.string.ringbell_add_camera2);
        } else if ((mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4/*C_ADD_DEVICE_TYPE_MIX*/)) {
            if (addNvr != null) {
                // A uid that passes the cloud check makes this NVR screen reuse the ringbell tip
                // and hints instead of the NVR ones.
                isBaseStationB8KDevice = CommonUtils.isValidCloudUid(addNvr.getUid());
                if (isBaseStationB8KDevice) {
                    mTvAddCameraTip.setText(this.getString(R.string.Ringbell_Modify_Tips));
                    et_add_camera_username.setHint(getString(R.string.ringbell_only_read));
                    et_add_camera_password.setHint(getString(R.string.ringbell_default_password));
                } else {
                    mTvAddCameraTip.setText(this.getString(R.string.nvr_add_camera_pwd_tips));
                    // LT and HH NVRs only get a hint, while any other NVR gets a fixed, disabled
                    // "admin" username.
                    if (addNvr.isLTNVR() || addNvr.isHHNVR()) {
                        et_add_camera_username.setHint(getResources().getString(R.string.ringbell_only_read));
                    } else {
                        et_add_camera_username.setText("admin");
                        et_add_camera_username.setEnabled(false);
                    }
                    et_add_camera_password.setHint(getResources().getString(R.string.nvr_default_password));
                }
            }
            forget_psw_username.setText(getResources().getString(R.string.unknown_nvr_pwd_title));

        } else if (mDeviceType == EDeviceType.CAMERA.getValue()) {
            // Only plain cameras trigger the LAN query, and its result only toggles the NVR note.
            searchCameraInWLAN();
        }
        // show_error_tip pops a not-found tip anchored to ly_include.
        if (add_device_not_ip) {
            popwindow=new TipPopupWindow(this);
            popwindow.showMessage(ly_include, R.string.add_camera_not_found_tip);
        }
        // Underlines the forget link so it reads as tappable.
        forget_psw_username.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Starts a device discovery through EllaRaMethodImpl and scans the nodes in onResult; the
     * progress and completion callbacks do nothing.
     */
    private void searchCameraInWLAN() {
        new EllaRaMethodImpl().queryDeviceList(new CommandCallback() {
            @Override
            public void onProgress(Object progressValue, int progress) {
            }

            @Override
            public void onResult(Object result) {
                DiscoveryNodeList discoveryNodeList = (DiscoveryNodeList) result;
                if (discoveryNodeList != null) {
                    // nodeCount is used only when it fits inside nodeList, so a count of 5 with a
                    // 3-element array skips the scan instead of indexing past the end.
                    if (discoveryNodeList.nodeList != null && discoveryNodeList.nodeCount <= discoveryNodeList.nodeList.length) {
                        for (int i = 0; i < discoveryNodeList.nodeCount; i++) {
                            DiscoveryNode discoveryNode = discoveryNodeList.nodeList[i];
                            if (discoveryNode != null) {
                                /// 若 搜索出来的类型为NVR ，或 nodType=2; 或者为合法NVRUID
                                if ((discoveryNode.type == 1001 || discoveryNode.type == 2
                                        || CommonUtils.isValidDeviceUid(discoveryNode.uid))
                                        && add_multiple_fail_note_nvr != null
                                        && !CommonUtils.isValidCloudUid(discoveryNode.uid)) {
                                    // The first qualifying node shows the note and ends the scan;
                                    // a node whose uid passes isValidCloudUid never qualifies,
                                    // even when its type matches.
                                    add_multiple_fail_note_nvr.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void create() {
        // finish only asks the framework to close the screen, so the layout is still set and
        // initialized below after the caller gets RESULT_RECREATE.
        if (mRecreate){
            setResult(RESULT_RECREATE);
            finish();
        }
        setContentView(R.layout.activity_ap_modify);
        // Paired with the removal in destroy.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a recreation marker under activity_recreate alongside the framework's own state.
        outState.putBoolean("activity_recreate", true);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Back on an NVR returns RESULT_OK, type 4 returns RESULT_CANCELED, and other
                // types ask for confirmation first; onBackPressedCompat repeats the same rules, so
                // the two must change together.
                if (mDeviceType == EDeviceType.NVR.getValue()) {
                    ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                    setResult(RESULT_OK);
                    this.finish();
                } else if (mDeviceType == 4) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    showAddCameraGiveupDialog();
                }
                break;
            case R.id.forget_psw_username:
                // The reset screen depends on the type: base stations get AddStationReset, NVR and
                // type 4 get AddNVRReset with the cloud-uid flag, and others get AddDeviceReset
                // with this screen's uid, types and a GoBackActivity marker.
                if (mDeviceType == EDeviceType.BASE_STATION.getValue()) {
                    ActivityUtils.startActivity(this, AddStationReset.class, false);
                } else if (mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4) {
                    Map<String, Object> vars =new HashMap<>();
                    vars.put("add_is_b8k_device", isBaseStationB8KDevice);
                    ActivityUtils.startActivityWithExtras(this,AddNVRReset.class,false,vars);
                } else {
                    Map<String, Object> vars = new HashMap<>();
                    vars.put("add_camera_type", add_camera_type);
                    vars.put("add_device_uid", uid);
                    vars.put("device_type", mDeviceType);
                    vars.put("AddDeviceReset_GO", "GoBackActivity");
                    ActivityUtils.startActivityWithExtras(this,AddDeviceReset.class,false,vars);
                }
                break;
            case R.id.close:
                showAddCameraGiveupDialog();
                break;
            case R.id.btn_next:  //点击下一步
                // 获取输入的用户名
                String username = et_add_camera_username.getText().trim();
                //若输入的用户名为空，则值标红
                if (TextUtils.isEmpty(username)) {
                    // A username that is empty after trimming marks the field as wrong and stops
                    // here.
                    et_add_camera_username.setInputErrorEditStyle(R.string.username_wrong_tip);
                    return;
                }
                // 获取输入的密码
                String password = et_add_camera_password.getText().trim();
                // The password must be 1 to 12 characters from letters, digits and the listed
                // symbols: "abc123" passes, while "abc 123" (space) and "pa$$" ($ is not listed)
                // fail, as do empty input and 13 characters.
                if (!password.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,12}")){
                    et_add_camera_password.setInputErrorEditStyle(R.string.device_pwd_incorrect_format);
                    return;
                }
                // For an NVR the credentials go into the cached NVR object and AddNVRControl runs
                // as a sub-screen; its return is handled in onActivityResult.
                if (mDeviceType==EDeviceType.NVR.getValue()){
                    if (addNvr!=null){
                        addNvr.setUserName(username);
                        addNvr.setPassword(password);
                        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
                        startActivityForResult(new Intent(this,AddNVRControl.class),REQUEST_MODIFY_PWD);
                    }
                    // The return also covers a null addNvr, in which case Next leaves the user on
                    // this screen.
                    return;
                }else if (mDeviceType == 4) {
                    // Type 4, ringbell and other devices all hand back [username, password] with
                    // RESULT_OK; the Intent's target class only carries the extra back to the
                    // caller.
                    String[] new_usrpwd = new String[2];
                    new_usrpwd[0] = username;
                    new_usrpwd[1] = password;
                    Intent intent = new Intent(this, AddNVRControl.class);
                    intent.putExtra("add_device_new_usrpwd", new_usrpwd);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
                    String[] new_usrpwd = new String[2];
                    new_usrpwd[0] = username;
                    new_usrpwd[1] = password;
                    Intent intent = new Intent(this, AddRingBellEndActivity.class);
                    intent.putExtra("add_device_new_usrpwd", new_usrpwd);
                    setResult(RESULT_OK, intent);
                    this.finish();

                } else {
                    String[] new_usrpwd = new String[2];
                    new_usrpwd[0] = username;
                    new_usrpwd[1] = password;
                    // Default path for cameras and any other device type.
                    Intent intent = new Intent(this, AddCameraControl.class);
                    intent.putExtra("add_device_new_usrpwd", new_usrpwd);
                    setResult(RESULT_OK, intent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tip exists only when show_error_tip was set.
        if (popwindow!=null){
            popwindow.hide();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; unlike initControl, a missing cached NVR takes the
        // "admin" branch, and the cloud-uid flag also leads to the hint.
        if (mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4) {
            if (addNvr != null && (addNvr.isLTNVR() || addNvr.isHHNVR() || isBaseStationB8KDevice)) {
                et_add_camera_username.setHint(getResources().getString(R.string.ringbell_only_read));
            } else {
                et_add_camera_username.setText("admin");
                et_add_camera_username.setEnabled(false);
            }
        }
    }

    /**
     * 退出添加设备界面的提示
     */
    private void showAddCameraGiveupDialog() {
        // Confirmation dialog for leaving the add flow; "continue" just dismisses it.
        final Dialog builder = new Dialog(this, R.style.dialog_custom_style);
        builder.setContentView(R.layout.dialog_login);
        builder.show();
        TextView dialog_ok = (TextView) builder.findViewById(R.id.tk_btn_ok);
        TextView dialog_cancel = (TextView) builder.findViewById(R.id.tk_btn_cancel);
        TextView tk_text = (TextView) builder.findViewById(R.id.tk_text);
        dialog_cancel.setText(R.string.dialog_btn_continues);
        dialog_ok.setText(R.string.dialog_btn_abandon);
        // The base-station text wins whenever the cloud-uid flag is set, even for NVR types.
        if (mDeviceType == EDeviceType.BASE_STATION.getValue() || isBaseStationB8KDevice) {
            tk_text.setText(this.getString(R.string.sta_giveup_config_contient));
        } else {
            if (mDeviceType == EDeviceType.NVR.getValue()) {
                tk_text.setText(this.getString(R.string.nvr_giveup_config_contient));
            } else if (mDeviceType == 4/*C_ADD_DEVICE_TYPE_MIX*/) {
                tk_text.setText(getString(R.string.nvr_giveup_config_contient));
            } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
                tk_text.setText(getString(R.string.device_add_give_up));
            } else {
                tk_text.setText(R.string.camera_giveup_config_contient);
            }
        }
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();
                // Abandoning ends the flow through CommonUtils.finishAllActivities2 and then
                // finishes this screen.
                if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
                    CommonUtils.finishAllActivities2();
                    AddCameraModifyAccount.this.finish();
                } else {
                    //结束所有activity
                    CommonUtils.finishAllActivities2();
                    AddCameraModifyAccount.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides an open tip before the normal back handling, which still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popwindow != null && popwindow.isShowing())
                popwindow.hide();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressedCompat() {
        // Same rules as btn_navigate_left in onClick.
        if (mDeviceType == EDeviceType.NVR.getValue()) {
            ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
            setResult(RESULT_OK);
            this.finish();
        } else if (mDeviceType == 4) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            showAddCameraGiveupDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from AddNVRControl, OK or cancelled, closes this screen.
        if (requestCode == REQUEST_MODIFY_PWD){
            ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
