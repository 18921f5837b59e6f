/*
 * Shows the screen where the user picks how to add a device and routes each choice to the next
 * screen. The device uid and add type arrive as intent extras in create. A manual add is sent to
 * one of four screens, chosen from the add type, a device lookup and the shape of the uid. An NVR
 * add builds an NVR object, puts it in the application cache and opens AddFosNVRControl. The
 * activity registers itself in AppGlobals.flowActivities while it lives.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.HashMap;
import java.util.Map;

public class AddSelectDeviceTypeActivity extends BaseActivity_Add {

    /**
     * 检测UID是否正常20位
     */
    public static final int NORMAL_UID_LENGTH = 20;

    /**
     * Add type from the "add_device_type" extra, 0 if absent; the values 5, 6 and 7 get their own
     * handling in both buttons.
     */
    private int addType;
    private String uid = "";

    @BindView(R.id.c_common_title_tv_navigate)
    TextView mNavigateTitle;

    @Override
    public void create() {

        setContentView(R.layout.activity_add_select_device_type);
        ButterKnife.bind(this);
        // Both extras are read once here, so a click always acts on the values the screen was
        // opened with.
        uid = getIntent().getStringExtra("add_device_uid");
        addType = getIntent().getIntExtra("add_device_type", 0);

        initControl();
        // Joins the shared list of add-flow screens and leaves it in destroy, so the two calls
        // must stay paired.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {

        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {

        mNavigateTitle.setText(getString(R.string.select_operate_way));
    }


    @OnClick({R.id.c_common_title_iv_navigate_back, R.id.btn_add_select_device_type_manual_add, R.id.btn_add_select_device_type_nvr_add})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.c_common_title_iv_navigate_back:
                finish();
                break;
            case R.id.btn_add_select_device_type_manual_add:
                // For types 5, 6 and 7 the incoming intent is reused with every extra it holds,
                // and only its target class changes.
                if (addType == 5 || addType == 6 || addType == 7) {
                    Intent intent = getIntent();
                    intent.setClass(this, AddCameraControl.class);
                    startActivity(intent);
                } else {
                    // Only the two branches that call startActivityWithExtras use this map; the
                    // host branch builds its own Bundle instead.
                    Map<String, Object> addParamsMap = new HashMap<>();
                    addParamsMap.put("add_device_uid", uid);
                    addParamsMap.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                    //添加摄像机
                    if (ellaRaMethod.findDevice(uid) != null) {
                        // A uid the SDK already knows is forwarded as type 3 with the IPC camera
                        // type.
                        addParamsMap.put("add_device_type", 3);
                        ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, addParamsMap);
                    } else {
                        //主机
                        if (uid.length() == NORMAL_UID_LENGTH || (uid.length() > NORMAL_UID_LENGTH && uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$"))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            if(!TextUtils.isEmpty(uid)) {
                                bundle.putString("add_device_uid", uid);
                            }
                            // The host path always sends type 4, whatever addType was.
                            bundle.putInt("add_device_type", 4);
                            intent.putExtras(bundle);
                            // A uid of exactly 20 characters fails this test, because the pattern
                            // needs at least one character after the 21st, so it goes to
                            // AddCameraWiredWayActivity.
                            if (uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
                                // The 23rd character decides. A 24-character uid with A as its
                                // 21st character and 4 as its 23rd goes to AddOutdoorGuide1. The
                                // same uid with 5 as its 23rd character goes to the wired screen.
                                if (uid.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
                                    intent.setClass(this, AddOutdoorGuide1.class);
                                } else {
                                    intent.setClass(this, AddCameraWiredWayActivity.class);
                                }
                            } else {
                                intent.setClass(this, AddCameraWiredWayActivity.class);
                            }
                            startActivity(intent);

                        } else {
                            // Any uid that is neither known to the SDK nor shaped like a host uid
                            // is sent on as type 1.
                            addParamsMap.put("add_device_type", 1);
                            ActivityUtils.startActivityWithExtras(this, AddCameraChooseWay.class, false, addParamsMap);
                        }
                    }
                }

                break;
            case R.id.btn_add_select_device_type_nvr_add:
                // Type 6 fills in IP and port, type 7 fills in DDNS and port, and every other type
                // fills in only the uid; both ports default to 88 when the extra is missing.
                NVR n = new NVR();
                if (addType == 5) {
                    n.setUid(uid);
                } else if (addType == 6) {
                    n.setIp(getIntent().getStringExtra("add_device_ip"));
                    n.setIpPort(getIntent().getIntExtra("add_device_ipport", 88));
                } else if (addType == 7) {
                    n.setDdns(getIntent().getStringExtra("add_device_ddns"));
                    n.setDdnsPort(getIntent().getIntExtra("add_device_ddnsport", 88));
                } else {
                    n.setUid(uid);
                }
                n.setAddNvrType(addType);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                // The NVR reaches AddFosNVRControl only through this cache key, because the start
                // call passes no extras.
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", n);
                ActivityUtils.startActivity(this, AddFosNVRControl.class, false);
                break;
        }
    }
}
