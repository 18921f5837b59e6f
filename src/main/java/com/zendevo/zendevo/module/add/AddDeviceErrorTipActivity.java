/*
 * Tells the user why a scanned device cannot be added as it is and offers the ways forward.
 * initControl() reads the uid passed in the uid_result extra, looks up the matching known device
 * and fills in its name. For cameras it also shows a tip that depends on whether the camera is
 * shared. Continuing sends ring bells through dealWithRingbellForward(), which asks the server for
 * the product and falls back to selectOldIOTRingBell() when that yields nothing; both then pick a
 * ring bell setup screen by whether the SDK finds the device locally. Other device types go to
 * dealWithFosPageForward().
 */
package com.zendevo.zendevo.module.add;

import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.request.IotDeviceConfigRequest;
import app.request.GetIotProductByDeviceIdEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellStep1Activity;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceErrorTipActivity extends BaseActivity {
    @BindView
    TextView navigate_title;

    @BindView
    TextView add_device_error_tip;

    @BindView
    TextView add_device_name;
    @BindView
    VariableButton02 continue_to_add;
    /**
     * Null when no known device has the given uid; the name and tip then keep their layout
     * defaults, and continuing does nothing.
     */
    Device device;
    String uid;

    public final int NORMAL_UID_LENGTH = 20;


    @Override
    public void create() {
        setContentView(2131558443);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    private void initControl() {
        navigate_title.setText(2131951896);
        uid = getIntent().getStringExtra("uid_result");
        device = CommonUtils.findDeviceByUid(uid);

        if (device != null) {
            add_device_name.setText(device.getDeviceName());
            // Only cameras get a tip text; other device types show just their name.
            if (device.getType() == EDeviceType.CAMERA) {
                //如果是共享设备  提示信息不用
                Camera camera = (Camera) device;
                // A shared camera gets a different tip and the continue button is hidden, so the
                // flow ends here for it.
                if (camera.getShareType() == ESharedType.SHARED) {
                    add_device_error_tip.setText(2131951666);
                    continue_to_add.setVisibility(View.GONE);
                } else {
                    add_device_error_tip.setText(2131951665);
                }
            }
        }
    }


    @OnClick({2131362069, 2131362258, 2131361946})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131361946:
                // Finishes the flow's activities before opening MainActivity.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, MainActivity.class, true);
                break;
            case 2131362069:
                finish();
                break;
            case 2131362258:
                if (device != null){
                    if (device.getType() == EDeviceType.RINGBELL) {
                        dealWithRingbellForward(uid);
                    }else{
                        //跳转下一界面
                        dealWithFosPageForward(uid);
                    }
                }
                break;
        }
    }

    /**
     * ringbell特殊处理显示
     */
    private void dealWithRingbellForward(String ivid) {
        GetIotProductByDeviceIdEntity productByDeviceIdEntity = new GetIotProductByDeviceIdEntity(ivid);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object result) {
                String value = (String) result;
                // A non-empty product answer selects the new flow; an empty answer or a failed
                // request falls back to selectOldIOTRingBell() with the same id.
                if (!TextUtils.isEmpty(value)) {
                    Map<String,Object> bundle = new HashMap<>();
                    bundle.put("iot_device_ivid", ivid);
                    EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                    // Whether findDevice() finds the id locally decides the next screen: found
                    // goes to AddRingBellEndActivity, not found to AddRingBellStep1Activity, and
                    // both receive only the ivid.
                    final DiscoveryNode findNode = ellaRaMethod.findDevice(ivid);
                    if (findNode != null){
                        ActivityUtils.startActivityWithExtras(AddDeviceErrorTipActivity.this,AddRingBellEndActivity.class,false,bundle);
                    }else{
                        ActivityUtils.startActivityWithExtras(AddDeviceErrorTipActivity.this,AddRingBellStep1Activity.class,false,bundle);
                    }
                }else {
                    selectOldIOTRingBell(ivid);
                }
            }

            @Override
            public void onResponseFailed(Response response, int errorCode, String resultCode) {
                //走老的流程
                selectOldIOTRingBell(ivid);

            }

        }, productByDeviceIdEntity).toRequest());
    }

    /**
     * 调用老的流程显示
     * iot查询
     * @param mac
     */
    private void selectOldIOTRingBell(final String mac){
        // Asks the server for the device's configuration with the mqtt type; the reply is read as
        // JSON below.
        IotDeviceConfigRequest entity = new IotDeviceConfigRequest(mac,"mqtt");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object result) {
                JSONObject resultJson = (JSONObject)result;
                String deviceIvid = null;
                String ip = null;
                int port = 0;
                try{
                    // Missing or null keys leave the defaults, null for the strings and 0 for the
                    // port, and the check below rejects those.
                    if(!resultJson.isNull("ivid")){
                        deviceIvid = resultJson.getString("ivid");
                    }
                    if(!resultJson.isNull("devServerInfo")){
                        JSONObject devServerInfoJson = resultJson.getJSONObject("devServerInfo");

                        if(!devServerInfoJson.isNull("ipOrHost")){
                            ip = devServerInfoJson.getString("ipOrHost");
                        }

                        if(!devServerInfoJson.isNull("port")){
                            port = devServerInfoJson.getInt("port");
                        }
                    }
                    // All three values must be set: a reply with ivid and ipOrHost but no port
                    // keeps port at 0 and ends in the error toast instead of a new screen.
                    if (!TextUtils.isEmpty(deviceIvid) && !TextUtils.isEmpty(ip) && port != 0){
                        Map<String,Object> bundle=new HashMap<>();
                        bundle.put("iot_device_ivid",deviceIvid);
                        bundle.put("iot_device_ip",ip);
                        bundle.put("iot_device_port",port);
                        bundle.put("iot_device_mac",mac);
                        EllaRaMethodImpl ellaRaMethod=new EllaRaMethodImpl();
                        // A device the SDK finds locally goes straight to AddRingBellEndActivity
                        // with add method 3; otherwise AddRingBellTip2Activity opens with the same
                        // extras.
                        final DiscoveryNode findNode = ellaRaMethod.findDevice(mac);
                        // The ring bell type is passed as its enum ordinal, so the receiving
                        // screen must compare it against ordinal() as well.
                        bundle.put("iot_device_type",EIotDeviceType.TYPE_RINGBELL.ordinal());
                        if(findNode != null){
                            bundle.put("iot_device_add_method", 3);
                            ActivityUtils.startActivityWithExtras(AddDeviceErrorTipActivity.this, AddRingBellEndActivity.class, false, bundle);
                        }else{
                            ActivityUtils.startActivityWithExtras(AddDeviceErrorTipActivity.this, AddRingBellTip2Activity.class, false, bundle);
                        }
                    }else {
                        ToastHelper.showToast(2131954141);
                    }

                }catch (JSONException e){
                    // A key that is present but has the wrong type, such as a non-numeric port,
                    // throws and shows the same toast as a missing value.
                    ToastHelper.showToast(2131954141);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Response response, int errorCode, String resultCode) {
                // A failed request shows the same toast as an incomplete reply.
                ToastHelper.showToast(2131954141);

            }
        }, entity).toRequest());
    }

}
