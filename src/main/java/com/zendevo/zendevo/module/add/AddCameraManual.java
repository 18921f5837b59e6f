/*
 * Lets the user add a device by typing a UID, a DDNS host with port, or an IPv4 address with port,
 * picking the mode with a radio group. Switching modes resets every field and enables only the
 * selected pair, and tapping a field selects its mode. On the connect button, gotoAddActivity
 * checks the active mode, fills a map of extras and, for UID entries only, looks for the device on
 * the local network. gotoAddPageByUid then picks the next screen from the discovery result, the
 * UID's format and the zone. Before starting their screen, gotoNVRPage and gotoStationPage place
 * an NVR in the application cache or a BaseStation in a global.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.FosNvrMethodImpl;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.sdk.DiscoveryNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CommonEditText.EditExpandListener, whose callbacks focusValidate, haveInput and
 * visibleTip are registered on the UID, DDNS and IP fields but not on the two port fields.
 */
public class AddCameraManual extends BaseActivity_Add implements View.OnClickListener, CommonEditText.EditExpandListener {
    private static final String TAG = "AddCameraManual";
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.btn_manual_conn)
    Button btn_manual_conn;

    @BindView(R.id.ll_add_camera_manaul_example)
    LinearLayout ll_add_camera_manaul_example;

    @BindView(R.id.et_add_camera_manual_ddns)
    CommonEditText et_add_camera_manual_ddns;

    @BindView(R.id.et_add_camera_manual_ddnsport)
    CommonEditText et_add_camera_manual_ddnsport;

    @BindView(R.id.et_add_camera_manual_ip)
    CommonEditText et_add_camera_manual_ip;

    @BindView(R.id.et_add_camera_manual_ipport)
    CommonEditText et_add_camera_manual_ipport;

    @BindView(R.id.et_add_camera_manual_uid)
    CommonEditText et_add_camera_manual_uid;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.tv_add_camera_manaul_example)
    TextView tv_add_camera_manaul_example;

    @BindView(R.id.tv_add_camera_manaul_title)
    TextView tv_add_camera_manaul_title;

    @BindView(R.id.rg_add_camera_manual)
    RadioGroup rg_add_camera_manual;

    /**
     * Request code that onActivityResult compares against before closing this screen on success.
     */
    private final int ADD_CAMERA_MANUAL_FROM = 100004;
    /**
     * Numeric add mode sent as add_device_type: 5 for UID, 6 for IP, 7 for DDNS, and -1 before the
     * first successful check. It keeps its last value between clicks, because only a branch that
     * passes validation writes it.
     */
    private int add_device_type = -1;
    /**
     * Id of the selected radio button. It starts in UID mode and changes only through
     * setEditTextStyle, so gotoAddActivity and visibleTip follow the radio group.
     */
    private int checkedId = R.id.rb_add_camera_manual_uid;

    private boolean analyseDdnsInput(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return true;
    }

    private boolean analyseIpInput(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
    }

    /**
     * Checks the port range. Text that Integer.parseInt rejects, including values beyond int
     * range, returns false. Any parsed value from 1 to 65535 passes.
     */
    private boolean analysePortInput(String str) {
        boolean z = false;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            int port = Integer.parseInt(str);
            if (port >= 1 && port <= 65535) {
                z = true;
            }
            return z;
        } catch (Exception unused) {
            return false;
        }
    }

    private boolean analyseUIDinput(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Needs at least 20 ASCII letters or digits and nothing else, checked on the untrimmed
        // text. A 19-character UID, a hyphen or a trailing space all fail.
        return str.matches("[a-zA-Z0-9]{20,}");
    }

    /**
     * Looks the UID up on the local network, first with EllaRaMethodImpl.findDevice and, only when
     * that finds nothing, with FosNvrMethodImpl.findDiscoveryNode. Returns null for an empty or
     * null UID, or when neither lookup finds it.
     */
    private DiscoveryNode discoveryInWLAN(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        EllaRaMethodImpl ellaRaMethodImpl = new EllaRaMethodImpl();
        DiscoveryNode discoveryNode = ellaRaMethodImpl.findDevice(uid);
        if (discoveryNode != null) {
            return discoveryNode;
        }
        FosNvrMethodImpl nvrControl = new FosNvrMethodImpl();
        return nvrControl.findDiscoveryNode(uid);
    }

    /**
     * Checks the active mode, builds the extras map and hands off to gotoAddPageByUid. Bad input
     * marks the field with an error message and returns before anything is logged or started. Only
     * UID mode sets uid, so DDNS and IP entries skip discovery.
     */
    private void gotoAddActivity() {
        Map<String, Serializable> params = new HashMap<>();
        String uid = null;
        switch (checkedId) {
            case R.id.rb_add_camera_manual_ddns:
                String ddns = et_add_camera_manual_ddns.getText();
                if (ddns.contains("http://")) {
                    ddns = ddns.replace("http://", "");
                }
                if (!analyseDdnsInput(ddns)) {
                    et_add_camera_manual_ddns.setInputErrorEditStyle(R.string.add_camera_manual_input_ddns_invalid);
                    return;
                } else if (!analysePortInput(et_add_camera_manual_ddnsport.getText())) {
                    et_add_camera_manual_ddns.setInputErrorEditStyle(R.string.add_camera_manual_input_port_invalid);
                    return;
                } else {
                    params.put("add_device_ddns", ddns);
                    // parseInt cannot throw here, because analysePortInput has just accepted the
                    // same text.
                    params.put("add_device_ddnsport", Integer.parseInt(et_add_camera_manual_ddnsport.getText()));
                    add_device_type = 7;
                    AnalyticsTracker.getInstance().logCameraEvent("Manual_DDNS", null, null);
                    break;
                }
            case R.id.rb_add_camera_manual_ip:
                String ip = et_add_camera_manual_ip.getText();
                if (ip.contains("http://")) {
                    ip = ip.replace("http://", "");
                }

                if (!analyseIpInput(ip)) {
                    et_add_camera_manual_ip.setInputErrorEditStyle(R.string.add_camera_manual_input_ip_invalid);
                    return;
                } else if (!analysePortInput(et_add_camera_manual_ipport.getText())) {
                    et_add_camera_manual_ip.setInputErrorEditStyle(R.string.add_camera_manual_input_port_invalid);
                    return;
                } else {
                    params.put("add_device_ip", ip);
                    params.put("add_device_ipport", Integer.parseInt(et_add_camera_manual_ipport.getText()));
                    add_device_type = 6;
                    AnalyticsTracker.getInstance().logCameraEvent("Manual_IP", null, null);
                    break;
                }
            case R.id.rb_add_camera_manual_uid:
                // The format is checked first, then CommonUtils.isUidLike, and each failure shows
                // its own message.
                if (!analyseUIDinput(et_add_camera_manual_uid.getText())) {
                    et_add_camera_manual_uid.setInputErrorEditStyle(R.string.add_camera_manual_input_uid_invalid);
                    return;
                } else if (!CommonUtils.isUidLike(et_add_camera_manual_uid.getText())) {
                    et_add_camera_manual_uid.setInputErrorEditStyle(R.string.bscommon_scan_uid_cannt_be_letter);
                    return;
                } else {
                    add_device_type = 5;
                    // The first CommonUtils test that matches picks the camera type, so the order
                    // of these checks decides a UID that fits more than one; anything unmatched
                    // becomes TYPE_IPC. The type is sent as the enum ordinal.
                    if (CommonUtils.isCloudUid(et_add_camera_manual_uid.getText())) {
                        params.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                    } else if (CommonUtils.isNvrIdFormat(et_add_camera_manual_uid.getText())) {
                        params.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                    } else if (CommonUtils.isKSuffixUid(et_add_camera_manual_uid.getText())) {
                        params.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                    } else if (CommonUtils.isSmartUid(et_add_camera_manual_uid.getText())) {
                        params.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
                    } else {
                        params.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    }
                    // The extra keeps the text as typed, while uid, used for discovery, is
                    // trimmed. A discovered UID later replaces this extra.
                    params.put("add_device_uid", et_add_camera_manual_uid.getText());
                    uid = et_add_camera_manual_uid.getText().trim();
                    AnalyticsTracker.getInstance().logCameraEvent("Manual_UID", null, null);
                    break;
                }
            default:
                break;
        }
        // Stored after the switch so that every mode sends its type.
        params.put("add_device_type", add_device_type);
        DiscoveryNode discoverInfo = discoveryInWLAN(uid);
        // Read from the UID field whatever the mode. Switching modes clears that field, so in DDNS
        // or IP mode this is empty unless discovery replaces it.
        String compatUid = et_add_camera_manual_uid.getText().trim();
        if (discoverInfo != null && !TextUtils.isEmpty(discoverInfo.uid)) {
            compatUid = discoverInfo.uid;
        }
        // A discovered device overrides typed values: its MAC, IP and port replace any IP extras
        // already in the map.
        if (discoverInfo != null) {
            if (!TextUtils.isEmpty(discoverInfo.uid)) {
                params.put("add_device_uid", discoverInfo.uid);
            }
            params.put("add_device_mac", discoverInfo.mac);
            params.put("add_device_ip", discoverInfo.ip);
            params.put("add_device_ipport", discoverInfo.port);
        }
        LogUtil.logDebug(TAG, "gotoAddActivity addType=" + add_device_type + " foundInLan=" + (discoverInfo != null));
        gotoAddPageByUid(compatUid, params, discoverInfo);
    }

    /**
     * Tests cases in order. With no discovery, a 20-character id or an IP or DDNS entry goes to
     * device type selection when CommonUtils.isComZone holds. Otherwise ids passing
     * hasEightAtUidPosition go to AddNVRControl when isValidCloudUid holds, else to the station
     * page. Ids passing isValidDeviceUid go to an NVR page whose class depends on
     * isValidDeviceUid2, and everything else goes to AddCameraControl.
     */
    private void gotoAddPageByUid(String compatId, Map<String, Serializable> params, DiscoveryNode discoverInfo) {
        if (discoverInfo == null && ((compatId.length() == 20 || add_device_type == 6 || add_device_type == 7) && CommonUtils.isComZone())) {
            ActivityUtils.startActivityWithExtras(this, AddSelectDeviceTypeActivity.class, false, params);
        } else if (CommonUtils.hasEightAtUidPosition(compatId)) {
            if (CommonUtils.isValidCloudUid(compatId)) {
                gotoNVRPage(compatId, params, discoverInfo, AddNVRControl.class);
            } else {
                gotoStationPage(compatId, params, discoverInfo);
            }
        } else if (CommonUtils.isValidDeviceUid(compatId)) {
            Class<? extends Activity> cls = (!CommonUtils.isValidDeviceUid2(compatId) ? AddFosNVRControl.class : AddNVRControl.class);
            gotoNVRPage(compatId, params, discoverInfo, cls);
        } else {
            ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, params);
        }
    }

    /**
     * Builds an NVR that says how to reach the device and caches it under add_nvr_type_method_info
     * before starting cls. Discovery data comes first; without it, only IP mode (type 6) copies
     * the typed address and port from params.
     */
    private void gotoNVRPage(String compatUid, Map<String, Serializable> params, DiscoveryNode discoverInfo, Class<? extends Activity> cls) {
        NVR nvr = new NVR();
        nvr.setUid(compatUid);
        nvr.setAddNvrType(add_device_type);
        if (discoverInfo != null) {
            nvr.setIp(discoverInfo.ip);
            nvr.setIpPort(discoverInfo.port);
            nvr.setMacAddr(discoverInfo.mac);
        } else if (6 == add_device_type) {
            nvr.setIp((String) params.get("add_device_ip"));
            Serializable ipport = params.get("add_device_ipport");
            // In IP mode the port extra is the Integer from parseInt; the check skips setIpPort
            // when the key is absent.
            if (ipport instanceof Integer) {
                nvr.setIpPort((Integer) ipport);
            }
        }
        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
        ActivityUtils.startActivityWithExtras(this, cls, false, params);
    }

    /**
     * A discovered station is stored in AppGlobals.currentBaseStation with addStationType 8.
     * Otherwise only the UID is passed, as uid_result, with addStationType 3.
     */
    private void gotoStationPage(String compatUid, Map<String, Serializable> params, DiscoveryNode discoverInfo) {
        if (discoverInfo != null) {
            BaseStation station = new BaseStation();
            station.setUid(compatUid);
            station.setMacAddr(discoverInfo.mac);
            station.setDeviceName(discoverInfo.name);
            station.setIp(discoverInfo.ip);
            station.setPort(discoverInfo.port);
            AppGlobals.currentBaseStation = station;
            params.put("addStationType", 8);
        } else {
            params.put("uid_result", compatUid);
            params.put("addStationType", 3);
        }
        ActivityUtils.startActivityWithExtras(this, AddStationControl.class, false, params);
    }

    private void initControl() {
        // Binding must run first, because every view field used below is null until it does.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_main_add_manual);
        btn_navigate_right.setVisibility(View.GONE);
        // Every mode change goes through setEditTextStyle, which resets all fields.
        rg_add_camera_manual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setEditTextStyle(i);
            }
        });
        et_add_camera_manual_uid.setEditExpandFuncListener(this);
        // Touching a field selects its mode. RadioGroup.check raises no change when that button is
        // already checked, so touching the active field keeps its text. Touching another field
        // switches mode and clears all fields.
        et_add_camera_manual_uid.setEditActionDownListener(new CommonEditText.ActionDownListener() {
            @Override
            public void onActionDown() {
                rg_add_camera_manual.check(R.id.rb_add_camera_manual_uid);
            }
        });
        et_add_camera_manual_ddns.setEditExpandFuncListener(this);
        et_add_camera_manual_ddns.setEditActionDownListener(new CommonEditText.ActionDownListener() {
            @Override
            public void onActionDown() {
                rg_add_camera_manual.check(R.id.rb_add_camera_manual_ddns);
            }
        });
        et_add_camera_manual_ip.setEditExpandFuncListener(this);
        et_add_camera_manual_ip.setEditActionDownListener(new CommonEditText.ActionDownListener() {
            @Override
            public void onActionDown() {
                rg_add_camera_manual.check(R.id.rb_add_camera_manual_ip);
            }
        });
    }

    private void setEditTextStyle(int checkedId) {
        this.checkedId = checkedId;
        et_add_camera_manual_uid.setEnabled(false);
        et_add_camera_manual_uid.setText("");
        et_add_camera_manual_ddns.setEnabled(false);
        et_add_camera_manual_ddns.setText("http://");
        et_add_camera_manual_ddnsport.setEnabled(false);
        et_add_camera_manual_ddnsport.setText("");
        et_add_camera_manual_ip.setEnabled(false);
        et_add_camera_manual_ip.setText("http://");
        et_add_camera_manual_ipport.setEnabled(false);
        et_add_camera_manual_ipport.setText("");
        btn_manual_conn.setEnabled(false);
        if (checkedId == R.id.rb_add_camera_manual_ddns) {
            et_add_camera_manual_ddns.setEnabled(true);
            et_add_camera_manual_ddnsport.setEnabled(true);
            et_add_camera_manual_ddns.setFocusable(true);
        } else if (checkedId == R.id.rb_add_camera_manual_ip) {
            et_add_camera_manual_ip.setEnabled(true);
            et_add_camera_manual_ipport.setEnabled(true);
            et_add_camera_manual_ip.setFocusable(true);
        } else if (checkedId == R.id.rb_add_camera_manual_uid) {
            et_add_camera_manual_uid.setEnabled(true);
            et_add_camera_manual_uid.setFocusable(true);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.add_camera_manual_layout);
        initControl();
        // Added to AppGlobals.flowActivities here and removed in destroy, so the entry lasts only
        // as long as this screen.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    @Override
    public void focusValidate(String content) {
    }

    @Override
    public void haveInput(boolean isHaveInput) {
        // The null check covers callbacks that arrive while the button is not bound.
        if (btn_manual_conn != null) {
            btn_manual_conn.setEnabled(isHaveInput);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful add closes this screen and passes success back to its caller.
        if (resultCode == RESULT_OK && requestCode == ADD_CAMERA_MANUAL_FROM) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Reached through the click listeners that AddCameraManual_ViewBinding sets on the connect
        // and back buttons.
        switch (v.getId()) {
            case R.id.btn_manual_conn:
                gotoAddActivity();
                return;
            case R.id.back_Btn:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void visibleTip() {
        // Shows the hint and example for the selected mode; an unknown id leaves the tip as it
        // was.
        switch (checkedId) {
            case R.id.rb_add_camera_manual_ddns:
                ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
                tv_add_camera_manaul_title.setText(R.string.add_camera_manual_hint_ddns);
                tv_add_camera_manaul_example.setText(R.string.add_camera_manual_example_ddns);
                break;
            case R.id.rb_add_camera_manual_ip:
                ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
                tv_add_camera_manaul_title.setText(R.string.add_camera_manual_hint_IP);
                tv_add_camera_manaul_example.setText(R.string.add_camera_manual_example_ip);
                break;
            case R.id.rb_add_camera_manual_uid:
                ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
                tv_add_camera_manaul_title.setText(R.string.add_camera_manual_hint_uid);
                tv_add_camera_manaul_example.setText(R.string.add_camera_UID_label);
                break;
            default:
                break;
        }
    }
}
