/*
 * Runs a three-step cloud firmware upgrade for the camera stored in the global cache under
 * "global_current_camera". The query button first fetches device info if it is missing, then asks
 * the cloud for upgrade info and may store downloadUri and detailsId from the response. The
 * perform button sends both values back to start the upgrade, and the result button asks for the
 * status by detailsId. The steps share state only through those two fields, so perform and result
 * show a toast saying the values are empty until a query has filled them. Results are reported as
 * toasts.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.request.PerformUpgradeRequest;
import com.zendevo.zendevo.request.QueryUpgradeInfoRequest;
import com.zendevo.zendevo.request.QueryUpgradeResultRequest;
import api.CloudRequest;
import api.CloudResponseCallback;
import api.CloudRequestManager;
import com.zendevo.zendevo.network.device.ResultListener;
import com.zendevo.zendevo.network.device.DeviceInfoFetcher;
import com.ellara.sdk.ipc.DevInfo;

import f.b.a_2;
import f.b.b_2;
import f.b.c_2;

/**
 * 固件升级.
 *
 */

public class IotFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only inside the upgrade-info success callback; if a later response fails a key's check,
     * that key keeps its earlier value.
     */
    private String                                     downloadUri;
    private String                                     detailsId;
    /**
     * Must be present in the global cache before create runs, because every onClick branch uses it
     * directly.
     */
    private Camera                                     camera;
    /**
     * 升级信息查询接口 .
     */
    private void queryUpgradeInfo(Camera currentCamera) {
        DevInfo devInfo = currentCamera.getDeviceInfo();
        // onClick calls this directly when device info is present, and otherwise only after
        // DeviceInfoFetcher reports success; the versions sent come from that device info.
        QueryUpgradeInfoRequest queryUpgradeInfoRequest = new QueryUpgradeInfoRequest(this.camera.getIvid(), devInfo.firmwareVer,
                devInfo.hardwareVer);
        CloudRequestManager.getInstance().enqueue(CloudRequestManager.createCall(new CloudResponseCallback() {
            @Override
            public void onResponseFailed(CloudRequest request, int errorCode, String errorMsg) {
                Toast.makeText(getApplicationContext(), "获取升级链失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSucceed(CloudRequest request, Object responseObj) throws b_2 {
                c_2 jsonObject = (c_2) responseObj;
                // A null response ends the callback with no toast at all.
                if (jsonObject == null)
                    return;
                // The fields are filled, and the success toast shown, only when every check in
                // this nested chain passes; any other response ends without a message.
                if (!jsonObject.j("data")) {
                    a_2 jsonArray = jsonObject.e("data");
                    if (jsonArray.k() > 0) {
                        c_2 dataJsonObj = (c_2) jsonArray.a(0);
                        if (!dataJsonObj.j("downloadUri")) {
                            downloadUri = dataJsonObj.h("downloadUri");
                        }
                        if (!dataJsonObj.j("detailsId")) {
                            detailsId = dataJsonObj.h("detailsId");
                        }
                        Toast.makeText(getApplicationContext(), "获取升级链成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, queryUpgradeInfoRequest).build());
    }

    private void performUpgrade(Camera currentCamera,String downloadUri,String detailsId){
        // Both values from an earlier query are required; TextUtils.isEmpty treats null as empty,
        // so pressing perform before any query only shows this toast.
        if(TextUtils.isEmpty(downloadUri) || TextUtils.isEmpty(detailsId)){
            Toast.makeText(getApplicationContext(), "升级链信息为空", Toast.LENGTH_SHORT).show();
        }else {
            PerformUpgradeRequest performUpgradeRequest = new PerformUpgradeRequest(this.camera.getIvid(),downloadUri,detailsId);
            CloudRequestManager.getInstance().enqueue(CloudRequestManager.createCall(new CloudResponseCallback() {
                @Override
                public void onResponseFailed(CloudRequest request, int errorCode, String errorMsg) {
                    Toast.makeText(getApplicationContext(), "调用云平台升级接口失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponseSucceed(CloudRequest request, Object responseObj) {
                    Toast.makeText(getApplicationContext(), "调用云平台升级接口成功", Toast.LENGTH_SHORT).show();
                }
            },performUpgradeRequest).build());
        }
    }

    private void queryUpgradeResult(Camera currentCamera,String detailsId){
        // Only detailsId is needed to ask for the result, so this works once a query has stored
        // it, even if downloadUri is still missing.
        if(TextUtils.isEmpty(detailsId)){
            Toast.makeText(getApplicationContext(), "detailsId为空", Toast.LENGTH_SHORT).show();
        }else{
            QueryUpgradeResultRequest queryUpgradeResultRequest = new QueryUpgradeResultRequest(this.camera.getIvid(),detailsId);
            CloudRequestManager.getInstance().enqueue(CloudRequestManager.createCall(new CloudResponseCallback() {
                @Override
                public void onResponseFailed(CloudRequest request, int errorCode, String errorMsg) {
                    Toast.makeText(getApplicationContext(), "查询失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponseSucceed(CloudRequest request, Object responseObj) {
                    c_2 jsonObject = (c_2) responseObj;
                    // The key is spelled upgradeStatu in both the check and the read; only the
                    // toast label says upgradeStatus.
                    if (!jsonObject.j("upgradeStatu")) {
                        Toast.makeText(getApplicationContext(), "upgradeStatus:"+jsonObject.d("upgradeStatu"), Toast.LENGTH_SHORT).show();
                    }
                }
            },queryUpgradeResultRequest).build());
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_firmware_upgrade);
        // The camera comes from the shared global cache, not from the intent, and is read once per
        // create.
        camera = (Camera) ZendevoApplication.getGlobalCache().get("global_current_camera");
        findViewById(R.id.bt_query_upgrade).setOnClickListener(this);
        findViewById(R.id.bt_perform_upgrade).setOnClickListener(this);
        findViewById(R.id.bt_query_upgrade_result).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_query_upgrade:
                // queryUpgradeInfo reads the firmware and hardware versions, so device info is
                // fetched first when it is absent; if the fetch fails, onFailed does nothing and
                // no query is sent.
                if(camera.getDeviceInfo() == null){
                    DeviceInfoFetcher deviceinfo = new DeviceInfoFetcher();
                    deviceinfo.getDevInfo(camera, new ResultListener() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSucceed(Object data) {
                            queryUpgradeInfo(camera);
                        }

                        @Override
                        public void onFailed(Object data, int errorCode) {
                        }
                    });
                }else{
                    queryUpgradeInfo(camera);
                }
                break;
            case R.id.bt_perform_upgrade:
                // Uses whatever the last successful query stored; nothing clears these fields
                // between presses.
                performUpgrade(camera,downloadUri,detailsId);
                break;
            case R.id.bt_query_upgrade_result:
                queryUpgradeResult(camera,detailsId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

}
