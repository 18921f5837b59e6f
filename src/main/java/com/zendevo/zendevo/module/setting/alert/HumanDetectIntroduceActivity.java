/*
 * Walks the user through turning on human detection for the camera held in the application cache,
 * choosing which entry point to show from an event code in the launch extras. Tapping the
 * activation button follows one of three callback chains: a grant query that activates existing
 * cloud record and rich media services before detection, a device-to-server-to-device key exchange
 * for one detection type, or a direct status save. A chain that reaches setHumanDetectLicense may
 * push the pedestrian config to the device, then saves the status on the server and, on success,
 * opens IntelligentDetectionActivity and closes this screen. The callbacks all read the fields
 * currCam, sdkMethod, _pedestrianConfig and is_400w_device, so create must run before any click.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

import app.request.ActivePermissionRequest;
import app.request.HumanDetectLicenseRequest;
import app.request.QueryIpcValidGrantEntity;
import app.request.SetHumanDetectLicenseStatusRequest;
import app.request.UpdateDeviceFaceSettingRequest;
import app.request.UpdateUserTagEntity;

import api.ApiUrls;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class HumanDetectIntroduceActivity extends BaseActivity {
    private final String TAG = "HumanDetectIntroduceActivity";
    /**
     * Extra keys read in initControl, so callers must use the same strings. The event extra is
     * read as an int, so a missing key yields 0 and matches no branch.
     */
    private static final String HUMAN_DETECT_DIRECT_EVENT = "direct_event";
    private static final String HUMAN_DETECT_CONFIG = "human_detect_config";
    private static final String HUMAN_CLOUD_SERVICE = "active_cloud_service";
    private static final int SET_TAG_SUCC = 2;

    /**
     * Event codes compared against the direct_event extra. Only code 3 also carries cloud service
     * data, which later sends the activation button through queryIpcValidGrant.
     */
    private int BUY_CLOUD_SERVICE = 1;
    private int ACTIVE_HUMAN_DETECT = 2;
    private int ACTIVE_CLOUD_AND_HUMAN_DETECT = 3;

    @BindView(R.id.tv_human_detect_protocol)
    TextView tv_human_detect_protocol;
    @BindView(R.id.btn_human_free_active)
    Button btn_human_free_active;
    @BindView(R.id.rl_cloud_service_operate)
    View rl_cloud_service_operate;

    /**
     * Camera read from the application cache in create. The click handlers and every request chain
     * below use it, and setHumanDetectLicense and getAiWinnLicenseDeviceInfo check it for null.
     */
    private Camera currCam;
    private CameraCommands sdkMethod;
    /**
     * Set only for event 3. A non-empty value is the only thing that sends the activation button
     * down the grant query path.
     */
    private String cloud_service_json;
    /**
     * Config supplied by the caller. When it is present it is enabled and written to the device
     * before the status is saved; otherwise only the server is told.
     */
    private PedestrianDetectConfig _pedestrianConfig;


    /**
     * Sets the title and picks which controls to show from the event extra. Code 1 shows the cloud
     * service area and hides the activation button, codes 2 and 3 do the reverse, and any other
     * code leaves the layout's own visibility. The pedestrian config is read for every non-null
     * bundle, whatever the event.
     */
    private void initControl(){
        TextView tv = findViewById(R.id.title_txt);
        tv.setText(getResources().getString(R.string.alert_header_human_detect));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            int event = bundle.getInt(HUMAN_DETECT_DIRECT_EVENT);
            if(BUY_CLOUD_SERVICE == event){
                btn_human_free_active.setVisibility(View.GONE);
                rl_cloud_service_operate.setVisibility(View.VISIBLE);
            }else if(ACTIVE_HUMAN_DETECT == event){
                btn_human_free_active.setVisibility(View.VISIBLE);
                rl_cloud_service_operate.setVisibility(View.GONE);
            }else if(ACTIVE_CLOUD_AND_HUMAN_DETECT == event){
                cloud_service_json = bundle.getString(HUMAN_CLOUD_SERVICE);
                btn_human_free_active.setVisibility(View.VISIBLE);
                rl_cloud_service_operate.setVisibility(View.GONE);
            }
            _pedestrianConfig =  (PedestrianDetectConfig)bundle.getSerializable(HUMAN_DETECT_CONFIG);
        }
    }

    /**
     * True only when the camera's product sensorType equals 21. getAiWinnLicenseDeviceInfo turns
     * this into devType "1", and into "2" otherwise.
     */
    private boolean is_400w_device = false;

    @Override
    public void create() {
        // Loaded first because the click handlers and all the request chains read it.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_human_detect_introduce);
        // Binding must follow setContentView so the annotated views exist. initControl then
        // changes their visibility.
        ButterKnife.bind(this);
        sdkMethod = new EllaRaMethodImpl();
        initControl();

        // Without product info the flag keeps its default false, so the license request uses
        // devType "2".
        if (currCam != null && currCam.getProductAllInfo() != null) {
            is_400w_device = currCam.getProductAllInfo().sensorType == 21;
        }
    }

    /**
     * Handles clicks on the four views wired up by the view binding, which wraps each one in a
     * debounced listener.
     */
    @OnClick({R.id.tv_human_detect_protocol,R.id.back_to_left,R.id.btn_add_cloud_service,R.id.btn_human_free_active})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the in-app web page at the URL from ApiUrls.getRegisterPageUrl, chosen by
            // CommonUtils.isComZone.
            case R.id.tv_human_detect_protocol:
                { Intent intent = new Intent(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", ApiUrls.getRegisterPageUrl(CommonUtils.isComZone()));
                startActivity(intent);}
                break;
            case R.id.back_to_left:
                finish();
                break;
            case R.id.btn_human_free_active:
                    // Cloud service data (event 3) means the grant query runs instead. It
                    // activates the camera's existing services and can reach human detection by
                    // itself, so the rest of this case is skipped.
                    if (!TextUtils.isEmpty(cloud_service_json)){
                        queryIpcValidGrant(currCam);
                        return;
                    }
                    // The AHYT type needs a license fetched through the device and the server
                    // before the status is saved. Every other type saves status "3" straight away.
                    int type= CommonUtils.getPedestrianDetectType(currCam);
                    if (type == EPedestrianDetectType.AHYT.ordinal()){
                        getAiWinnLicenseDeviceInfo();
                    }else {
                        setHumanDetectLicense(currCam.getMacAddr(), "3");
                    }
                break;
            case R.id.btn_add_cloud_service:
                // Stores the camera under paymentCameraKey before opening the cloud service
                // product page.
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
                ActivityUtils.startActivityWithExtras(this, CloudServiceProductH5Activity.class, false, null);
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

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Shorthand for hiding the progress indicator with an empty message.
     */
    private void hideProgress(){
        hideProgress("");
    }
    /**
     * 通过ipc已有服务，激活 人体检测
     * @param camera
     */
    public void queryIpcValidGrant(final Camera camera){
        // Does nothing for a null camera. On a successful grant query both activation flows start
        // one after the other and run independently; only the cloud record flow can go on to turn
        // on human detection. On failure the progress is hidden with the server's error message.
        if(camera != null){
            QueryIpcValidGrantEntity queryIpcValidGrantEntity = new QueryIpcValidGrantEntity(camera);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    activateRichMediaFlow(camera);
                    activateCloudRecordFlow(camera);
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                    hideProgress(errorMsg);
                }
            }, queryIpcValidGrantEntity).build());
        }

    }

    /**
     * Runs only when the camera's active grant lists at least one cloud record service. After the
     * device answers queryQos, it sends an activation request for each service whose grant status
     * equals Constant.typeOneValue. Only the first of these requests has a callback, and that
     * callback starts human detection by the same type rule as the button. With three matching
     * services, three requests go out and detection starts once. With none, detection is never
     * started.
     */
    private void activateCloudRecordFlow(final Camera camera){
        if(camera == null){
            return;
        }
        //激活云录像服务
        if((camera.getActiveGrant() != null) && (camera.getActiveGrant().getCloudRecordServiceList().size() > 0)){
            sdkMethod.queryQos(camera, new CommandCallback() {
                @Override
                public void onResult(Object object) {
                    // Makes sure only one activation request carries the follow-up, so detection
                    // is not started once per service.
                    boolean is_setHumanDetectSucc = false;
                    for(CloudRecordService recordService : camera.getActiveGrant().getCloudRecordServiceList()){
                        if(Constant.typeOneValue.equals(recordService.get_grantStatus())){
                            ActivePermissionRequest activePermissionRequest = new ActivePermissionRequest(recordService.get_grantID(), camera.getMacAddr());
                            if(!is_setHumanDetectSucc){
                                is_setHumanDetectSucc = true;
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                     @Override
                                     public void onResponseSucceed(Response2 response, Object object) {
                                         //人体检测激活
                                         int type=CommonUtils.getPedestrianDetectType( currCam);
                                         if(type == EPedestrianDetectType.AHYT.ordinal()){
                                             getAiWinnLicenseDeviceInfo();
                                         }else {
                                            setHumanDetectLicense(currCam.getMacAddr(), "3");

                                         }
                                     }

                                     @Override
                                     public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {

                                     }
                                 }, activePermissionRequest).build());
                            }else {
                                // Later matching services are activated without a callback, so
                                // their outcome is not observed.
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activePermissionRequest ).build());
                            }
                        }
                    }
                    // Runs right after the requests are queued, not after their responses arrive.
                    hideProgress();
                }

                @Override
                public void onProgress(Object object, int i) {

                }

                @Override
                public void onComplete() {
                    hideProgress();
                }
            });
        }
    }

    /**
     * 激活富媒体服务
     * @param camera
     */
    private void activateRichMediaFlow(final Camera camera){
        if(camera == null){
            return;
        }
        // Leaves rich media alone when push is off, when supportRichMedia is anything other than
        // 1, or when the grant lists no rich media service.
        if(!CommonUtils.isZendevoPushEnabled(camera)){
            return;
        }
        int supportRichMedia = camera.getSupportRichMedia();
        if((1 == supportRichMedia) && (camera.getActiveGrant() != null) && (camera.getActiveGrant().getRichMediaServiceList().size() > 0) ){
            sdkMethod.queryLogo(camera, new CommandCallback() {
                @Override
                public void onProgress(Object object, int i) {

                }

                @Override
                public void onResult(Object object) {
                    // After the device answers queryLogo, the user tag update and the activation
                    // requests go out with empty or no callbacks. Their results are ignored, and
                    // nothing in this flow touches the progress indicator.
                    UpdateUserTagEntity updateUserTagEntity = new UpdateUserTagEntity(camera, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object object) {

                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {

                        }
                    },updateUserTagEntity).build());

                    // Uses the same grant status test as the cloud record flow; each matching rich
                    // media service gets its own request.
                    for(CloudRecordService recordService : camera.getActiveGrant().getRichMediaServiceList()){
                        if(Constant.typeOneValue.equals(recordService.get_grantStatus())){
                            ActivePermissionRequest activePermissionRequest = new ActivePermissionRequest(recordService.get_grantID(), camera.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activePermissionRequest ).build());
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    /**
     * 激活人体检测
     * @param key
     */
    private void activeHumanDetect(String key){
        // An empty key stops here. The key is sent to the device with setCharset. onResult saves
        // status "3" and onComplete saves status "4"; each goes on to setHumanDetectLicense with
        // its own status.
        if(TextUtils.isEmpty(key)){
            return;
        }
        sdkMethod.setCharset(currCam.getHandlerNO(), key, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                setHumanDetectLicense(currCam.getMacAddr(), "3");
            }

            @Override
            public void onComplete() {
                setHumanDetectLicense(currCam.getMacAddr(), "4");
            }

            @Override
            public void onProgress(Object object, int i) {

            }
        });
    }
    //通过ipc获取,人体检测license
    private void getAiWinnLicenseDeviceInfo(){
        //向AiWinner服务器请求人体检测license
        //同步信息到IPC，设置密钥，开启人体检测
        if(currCam == null){
            // With no camera, no progress indicator has been shown, so there is nothing to hide.
            LogUtil.logDebug(TAG, "camera is null");
            return;
        }
        showProgress();
        // Asks the device, through its handler number, for a key string. A non-empty key goes to
        // the license server with the camera's MAC and the devType from is_400w_device; an empty
        // one ends the chain.
        sdkMethod.queryGain(currCam.getHandlerNO(), new CommandCallback() {
            @Override
            public void onProgress(Object object, int i) {
                hideProgress();
            }

            @Override
            public void onResult(Object object) {
                String aesKey = (String)object;
                if (!TextUtils.isEmpty(aesKey)) {
                    getHumanDetectLicense(aesKey, currCam.getMacAddr(), is_400w_device ? "1" : "2");
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });

    }
    private void getHumanDetectLicense(String aesKey, String mac, String devType) {
        // All three values are needed; any empty argument ends the chain.
        if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(mac) || TextUtils.isEmpty(devType)) return;
        HumanDetectLicenseRequest request = new HumanDetectLicenseRequest(aesKey, mac, devType);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                // The server's response object is taken as the license key and sent to the device
                // by activeHumanDetect. An empty key stops here.
                String key = (String)object;
                if(!TextUtils.isEmpty(key)){
                    activeHumanDetect(key);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                hideProgress();
            }
        }, request).build());
    }
    /***
     * 保存人体检测的激活状态
     */
    private void setHumanDetectLicense(final String macAddress , final String status){
        if(TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(status)){
            return;
        }
        // With no camera, the activation is reported as failed and the screen closes.
        if(currCam == null){
            hideProgress();
            ToastHelper.showToast(R.string.activate_fail);
            finish();
            return;
        }
        if(_pedestrianConfig != null){
            // Forces detection on in the caller's config before it is sent, keeping the caller's
            // other settings.
            _pedestrianConfig.isEnable = 1;
            sdkMethod.setPedestrianDetect(currCam.getHandlerNO(), _pedestrianConfig, new CommandCallback() {
                @Override
                public void onProgress(Object object, int i) {
                    ToastHelper.showToast(R.string.activate_fail);
                }

                @Override
                public void onResult(Object object) {
                    // The status is saved on the server only after the device accepts the config.
                    // On success this opens IntelligentDetectionActivity and finishes; on failure
                    // it just finishes.
                    SetHumanDetectLicenseStatusRequest setHumanDetectLicenseStatusRequest = new SetHumanDetectLicenseStatusRequest(macAddress, status);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object object) {
                            hideProgress();
                            //跳转人体智能设置
                            Intent intent = new Intent(HumanDetectIntroduceActivity.this, IntelligentDetectionActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                            hideProgress();
                            finish();
                        }
                    },setHumanDetectLicenseStatusRequest ).build());

                    // Queued alongside the status request with no callback, so its outcome does
                    // not affect navigation.
                    UpdateDeviceFaceSettingRequest updateDeviceFaceSettingRequest = new UpdateDeviceFaceSettingRequest(currCam.getMacAddr(), 0, 1);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null ,updateDeviceFaceSettingRequest).build());
                }

                @Override
                public void onComplete() {
                    ToastHelper.showToast(R.string.activate_fail);
                }
            });
        }else{
            // Without a config the device is not touched. Only the status is saved on the server,
            // with the same navigation as the branch above.
            SetHumanDetectLicenseStatusRequest setHumanDetectLicenseStatusRequest = new SetHumanDetectLicenseStatusRequest(macAddress, status);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    hideProgress();
                    //跳转人体智能设置
                    Intent intent = new Intent(HumanDetectIntroduceActivity.this, IntelligentDetectionActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                    hideProgress();
                    finish();
                }
            },setHumanDetectLicenseStatusRequest).build());
        }
    }
}
