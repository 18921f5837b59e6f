/*
 * Settings screen for the smart-recognition switches of the cached current camera. It shows a grid
 * of the camera's supported smart switches, enables them only when the camera has an active
 * intelligent-recognition service, and otherwise shows a buy, free-activation or switch-on prompt
 * in one shared layout. initControl builds the grid, and initData, rerun on every resume, checks
 * the service grant over the network and picks the prompt. The buy button's action depends on
 * isNeedOpenIntelligentSwitch and mCurrentCloudServcer, which earlier callbacks set. Free
 * activation chains through FreeServiceActivateCallback and ActivationFlowCallback back into
 * activateRichMediaFlow and activateCloudRecordFlow.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.module.ai.AiClassificationEditActivity;
import com.zendevo.zendevo.module.ai.SelectAIClassificationActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.request.QueryIpcValidGrantEntity;
import app.request.QuerySmartSwitchStatusEntity;
import app.request.GetCurrentCloudServerRequest;
import app.request.RecordCustomAiAdoptionRequest;
import app.request.ActiveFreePermissionEntity;
import app.request.UpdateSmartSwitchStatusRequest;
import app.request.ActivePermissionRequest;
import app.request.UpdateUserTagEntity;
import app.request.GetAiDetectionLabelsRequest;
import app.request.MultiCurrentCloudServerRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import adapter.SmartSwitchAdapter;

import app.log.LogUtil;

/**
 * 智能识别（开启和按钮）
 */

public class IntelligentRecognitionActivity extends BaseActivity {

    private final String TAG = "IntelligentRecognitionActivity";

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    //智能识别开关
    @BindView(R.id.gridView_smart_switch)
    GridView gridView_smart_switch;
    //无购买信息就显示会员
    @BindView(R.id.ll_intelligent_recognition_buy)
    View ll_intelligent_recognition_buy;
    @BindView(R.id.tv_intelligent_recognition_tip)
    TextView tv_intelligent_recognition_tip;
    @BindView(R.id.btn_intelligent_recognition_buy)
    Button btn_intelligent_recognition_buy;

    /**
     * Camera read from the application cache in initControl. Every request and command on this
     * screen uses it, and several methods return early while it is null.
     */
    private Camera currCam;

    //人体或人脸检测
    private boolean isSupportPedestrianDetect = false;
    private boolean isSupportFaceDetect = false;
    @BindView(R.id.tv_intelligent_recognition_note)
    TextView tv_intelligent_recognition_note;
    @BindView(R.id.tv_custom_ai_detection_entrance)
    TextView tv_custom_ai_detection_entrance;

    /**
     * Created in initControl. The motion, pedestrian, face, qos and logo queries all go through
     * it, so none of them may run before initControl.
     */
    private CameraCommands _ellaRaMethod;

    private SmartSwitchAdapter switchAdapter;
    /**
     * Label id from the launching intent's extra_custom_ai_guide_label_id, reread by onNewIntent.
     * It is sent with each fixed-label adoption record posted after a switch toggle.
     */
    private String customLabelId;
    //是否需要开启设备端智能检测开关
    private boolean isNeedOpenIntelligentSwitch = false;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;

    /**
     * Last reply stored by getFreeCloudServiceSate. It stays null until that request succeeds, and
     * while it is null the buy button falls through to the plan web page instead of free
     * activation.
     */
    CurrentCloudServcer mCurrentCloudServcer;

    /**
     * Shows the switch-on prompt when the device reports pedestrian or face detection enabled.
     * Pedestrian support takes precedence, so the face config is queried only on cameras without
     * it, and nothing is queried when both flags are false.
     */
    private void getPredestrianOrFaceConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (isSupportPedestrianDetect) {
            _ellaRaMethod.queryWatermark(camera.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    PedestrianDetectConfig config = (PedestrianDetectConfig) result;
                    if (config != null) {
                        if (1 == config.isEnable) {
                            showIntelligentSwitchTip();
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(Object progress, int percent) {

                }
            });
        } else if (isSupportFaceDetect) {
            _ellaRaMethod.sendCommand(camera, "cmd=getFaceDetectConfig", new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    String faceconfig = result.toString();
                    LogUtil.logError("", "getFaceDetectConfig" + faceconfig);
                    try {
                        if (faceconfig.contains("<isEnable>") && faceconfig.contains("</isEnable>")) {
                            // Takes the text between the two tags. 10 is the length of
                            // "<isEnable>", so a reply containing <isEnable>1</isEnable> yields
                            // "1". A non-numeric value throws and is caught below, which leaves
                            // the prompt hidden.
                            int open = Integer.parseInt(faceconfig.substring(faceconfig.indexOf("<isEnable>") + 10, faceconfig.indexOf("</isEnable>")));
                            if (1 == open) {
                                //如果开关打开
                                showIntelligentSwitchTip();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(Object progress, int percent) {

                }
            });
        }
    }

    //移动侦测关闭时提示开启智能检测开关
    private void loadOpenMotionSwitchTip() {
        if (currCam == null) {
            return;
        }
        if (2 != currCam.getcheckHandle()) {
            return;
        }
        // When the query returns, motion detection disabled (enable 0) on currCam shows the
        // switch-on prompt at once; otherwise the pedestrian or face config decides.
        _ellaRaMethod.getMotionDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (currCam.getDetectConfig().getMotionDetectConfig().enable == 0) {
                    showIntelligentSwitchTip();
                } else {
                    getPredestrianOrFaceConfig(currCam);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object progress, int percent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Declared here so that the activation callbacks of this package may hide the progress. */
    @Override
    protected void hideProgress(final String prompt_string) {
        super.hideProgress(prompt_string);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on each resume, so the grant state and the prompt are rechecked every time the
        // screen comes back to the front.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // setIntent keeps getIntent() in step with the newest launch. Only the custom label id is
        // reread here; the rest of the state is refreshed through onResume.
        setIntent(intent);
        customLabelId = intent.getStringExtra("extra_custom_ai_guide_label_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_intelligent_recognition_setting);
        // Binding must come before any use of the @BindView fields, including the visibility calls
        // below and everything initControl touches.
        ButterKnife.bind(this);
        // Stays registered in AppGlobals.flowActivities until destroy() removes it.
        AppGlobals.flowActivities.add(this);
        customLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        // The custom AI entrance and its note are shown only while AppGlobals.hasCustomAiLabel is set.
        tv_custom_ai_detection_entrance.setVisibility(AppGlobals.hasCustomAiLabel ? View.VISIBLE : View.GONE);
        tv_intelligent_recognition_note.setVisibility(AppGlobals.hasCustomAiLabel ? View.VISIBLE : View.GONE);
        initControl();
    }

    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        // gotoCustomAIDetection and the buy button write the camera back under this same key
        // before they open other screens.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        //显示人体检测开关的相关配置
        isSupportPedestrianDetect = CommonUtils.isHumanDetectSupported(currCam);
        isSupportFaceDetect = CommonUtils.isOmlFaceAlgorithmEnabled(currCam);
        tv_navigate_save.setText(R.string.save);
        navigate_title.setText(R.string.intelligent_reminder);
        //自定义的ai识别
        loadSmartSwitchStatus();
        // The cloud service list is fetched only when the camera has none yet.
        if (currCam.getCurrentCloudServcerList() == null) {
            getCloudServiceState();
        }
    }

    /**
     * Resets the prompt, then branches. If the camera is already flagged with an intelligent
     * service, it reloads the switch status. Otherwise it disables the switches, queries the valid
     * grants, and then either enables them or falls back to the free-service check.
     */
    private void initData() {
        if (currCam == null) {
            return;
        }
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.GONE);
        }
        // Reset on every run, so a switch-on prompt flagged earlier stops sending the buy button
        // to IntelligentDetectionActivity.
        isNeedOpenIntelligentSwitch = false;
        //智能识别服务
        if (currCam.isIntelligentCloudService()) {
            //隐藏购买布局
            if (ll_intelligent_recognition_buy != null) {
                ll_intelligent_recognition_buy.setVisibility(View.GONE);
            }
            //查询智能开关的开启状态
            getSmartSwitchStatus(currCam);
        } else {
            //没有购买或者开通,设置开关不可用
            switchAdapter.setItemsEnabled(false);
            // The adapter disabled just above is built by loadSmartSwitchStatus during
            // initControl, so initData must not run before that.
            QueryIpcValidGrantEntity request = new QueryIpcValidGrantEntity(currCam);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    //判断第一个智能识别服务是否有效
                    boolean isFindIntelligentCloudService = false;
                    // Only the first rich-media service marked as intelligent recognition counts.
                    // The flag is whether its grant status equals Constant.typeThreeValue, and the
                    // loop stops there; if no service matches, the flag stays false.
                    for (CloudRecordService item : currCam.getActiveGrant().getRichMediaServiceList()) {
                        if (item.isIntelligentRecognition()) {
                            isFindIntelligentCloudService = Constant.typeThreeValue.equals(item.get_grantStatus());
                            break;
                        }
                    }
                    // Storing the result on the camera lets the next initData take the direct
                    // branch when the service is found.
                    currCam.setIntelligentCloudService(isFindIntelligentCloudService);
                    if (isFindIntelligentCloudService) {
                        if (ll_intelligent_recognition_buy != null) {
                            ll_intelligent_recognition_buy.setVisibility(View.GONE);
                        }
                        getSmartSwitchStatus(currCam);
                    } else {
                        //获取免费云服务状态
                        getFreeCloudServiceSate(currCam);
                    }
                    //根据是否有智能识别服务设置开关可用状态
                    if (switchAdapter != null) {
                        switchAdapter.setItemsEnabled(isFindIntelligentCloudService);
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String message) {
                    // A failed grant query shows the buy layout with whatever tip and button text
                    // it currently holds.
                    if (ll_intelligent_recognition_buy != null) {
                        ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
                    }
                }
            }, request).buildRequest());
        }
    }

    /**
     * Rebuilds the whole grid from the camera's supported switches and replaces switchAdapter and
     * its toggle listener each time. It runs from initControl, after each switch status query, and
     * after AI labels load.
     */
    private void loadSmartSwitchStatus() {
        if (currCam != null) {
            // Uses a fresh list, so sorting and the appended add_ai cell leave the camera's own
            // list unchanged.
            List<SmartSwitch> items = new ArrayList<SmartSwitch>();
            items.addAll(currCam.getSupportSmartSwitches());
            Collections.sort(items, new Comparator<SmartSwitch>() {
                @Override
                public int compare(SmartSwitch o1, SmartSwitch o2) {
                    // Orders switches by ascending label id. For example, ids 5 and 2 compare as 5
                    // - 2 = 3, so 2 comes first.
                    return (int) Math.ceil(o1.getLabelId() - o2.getLabelId());
                }
            });

            //获取高级AI标签分组列表
            if (currCam.isIntelligentCloudService() && Account.getInstance() != null && "US".equals(Account.getInstance().getIpCountry())) {
                // Label groups apply only to US accounts that have the intelligent service. When
                // none are loaded yet, getAILabels fetches them and calls this method again, so
                // the add_ai cell can appear only on a later pass.
                if (AiLabelManager.getInstance().getLabelGroups().size() == 0) {
                    getAILabels();
                } else {
                    //默认已选分类
                    AiLabelManager.getInstance().selectLabels(items);
                    //如果已选分类小于1个，剔除显示
                    ly_navigate_save.setVisibility(AiLabelManager.getInstance().selectedLabels.size() > 0 ? View.VISIBLE : View.GONE);
                    //添加一个新建按钮
                    items.add(new SmartSwitch("add_ai", 0));
                }
            }
            // When the add_ai cell is added, it comes after the sort and so sits last in the grid.
            switchAdapter = new SmartSwitchAdapter(this, items);
            gridView_smart_switch.setAdapter(switchAdapter);
            switchAdapter.setToggleListener(new SmartSwitchAdapter.OnSwitchToggleListener() {
                @Override
                public void onSwitchToggled(SmartSwitch item, final int position) {
                    if ("add_ai".equals(item.getSwitch_name())) {
                        //点击了新建按钮
                        AnalyticsTracker.getInstance().logCameraEvent("ai_search", null, currCam);
                        // Limit check. For example, with a limit of 3 and 3 labels already
                        // selected, the toast shows and nothing opens.
                        if (AiLabelManager.getInstance().selectedLabels.size() >= currCam.getCustomAILabelNumsLimit()) {
                            //选择数量超过最大值
                            ToastHelper.showTextToast(getString(R.string.highest_ai_classification));
                            return;
                        } else {
                            //跳转 AI标签列表页
                            ActivityUtils.startActivityWithAnim(IntelligentRecognitionActivity.this, SelectAIClassificationActivity.class, false, true);
                        }
                    } else {
                        //该接口只有为了标签状态
                        showProgress();
                        // The listener's position argument is sent as the request's switch value
                        // and, on success, stored on the item. The progress shown above is hidden
                        // on both outcomes.
                        UpdateSmartSwitchStatusRequest statusRequest = new UpdateSmartSwitchStatusRequest(currCam.getMacAddr(), item.getSwitch_name(), "" + item.getLabelId(), currCam.getOemCode(), position, 1);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object data) {
                                // The item changes only after the server accepts, so a failed
                                // request leaves the grid as it was.
                                item.setSwitch_value(position);
                                switchAdapter.notifyDataSetChanged();
                                hideProgress("");
                            }

                            @Override
                            public void onResponseFailed(Response2 response, int errorCode, String message) {
                                hideProgress("");
                            }
                        }, statusRequest).build());
                        //访问接口统计
                        RecordCustomAiAdoptionRequest logReq = new RecordCustomAiAdoptionRequest(customLabelId, "fixed_label");
                        // Posted with no callback, whatever the update's outcome, tagging the
                        // adoption as fixed_label with the current customLabelId.
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, logReq).build());
                    }
                }
            });

        }
    }

    /**
     * Returns without a request when the camera or its MAC is missing. Otherwise both outcomes
     * rebuild the grid, so a failed query still shows the switches.
     */
    public void getSmartSwitchStatus(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        if (TextUtils.isEmpty(mCamera.getMacAddr())) {
            return;
        }
        QuerySmartSwitchStatusEntity request = new QuerySmartSwitchStatusEntity(mCamera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                loadSmartSwitchStatus();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                LogUtil.logDebug("", "getSmartSwitchStatus error:" + message + " errorCode:" + errorCode);
                loadSmartSwitchStatus();
            }
        }, request).build());
    }

    //获取当前账号下的云服务
    public void getFreeCloudServiceSate(Camera camera) {
        if (camera == null) {
            return;
        }
        // Queries by MAC only. The reply is cast to CurrentCloudServcer and kept in
        // mCurrentCloudServcer for the buy button.
        GetCurrentCloudServerRequest request = new GetCurrentCloudServerRequest(camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                CurrentCloudServcer cloud = (CurrentCloudServcer) data;
                mCurrentCloudServcer = cloud;
                //服务类型是免费云服务，并且是免费Plan服务
                if ("SMARTCUSTOMIZESERVICE".equals(cloud.getActivityCode()) && cloud.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    //显示立即购买控件
                    showActiveFreeSmartPushTip();
                } else {
                    // Any other activity code or status shows the buy layout as it is. The button
                    // then opens the plan web page, unless the switch-on prompt has been flagged.
                    if (ll_intelligent_recognition_buy != null) {
                        ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                if (ll_intelligent_recognition_buy != null) {
                    ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
                }
            }
        }, request).build());
    }

    private void getCloudServiceState() {
        MultiCurrentCloudServerRequest multiRequest = new MultiCurrentCloudServerRequest(currCam.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, multiRequest).build());
    }

    /**
     * Reuses the shared prompt layout for the free-service offer. The buy button then activates
     * the offer, because onClick repeats the activity-code and FREE_SERVICE test on the stored
     * reply.
     */
    private void showActiveFreeSmartPushTip() {
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
        }
        if (tv_intelligent_recognition_tip != null) {
            tv_intelligent_recognition_tip.setText(R.string.cloud_service_no_subscribe);
        }
        if (btn_intelligent_recognition_buy != null) {
            btn_intelligent_recognition_buy.setText(R.string.buy_now);
        }
    }

    /**
     * Sets the flag before changing the shared layout. That turns the buy button into a link to
     * IntelligentDetectionActivity until the next initData resets it.
     */
    private void showIntelligentSwitchTip() {
        isNeedOpenIntelligentSwitch = true;
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
        }
        if (tv_intelligent_recognition_tip != null) {
            tv_intelligent_recognition_tip.setText(R.string.intelligent_detection_switch_not_open);
        }
        if (btn_intelligent_recognition_buy != null) {
            btn_intelligent_recognition_buy.setText(R.string.main_open_now);
        }
    }

    private void gotoCustomAIDetection() {
        if (currCam == null) {
            return;
        }
        // The preference flag is set on every entry, whether the custom AI screen or the purchase
        // page opens.
        new AppPrefs(ZendevoApplication.getInstance()).putBooleanByName("sp_is_custom_ai_label", true);
        if (currCam.isEnableCustomAI()) {
            //自定义ai标签
            AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, currCam);
            new AppPrefs(ZendevoApplication.getInstance()).setFirstClickNewLabelAlarmSetting(currCam.getMacAddr(), true);
            // Puts the camera back under the cache key that the opened screen can read.
            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
            ActivityUtils.startActivity(IntelligentRecognitionActivity.this, CustomAIDetectionActivity.class, false);
        } else {
            //跳转购买页面
            String redirectUrl = CommonUtils.getCloudServiceUrlWithMac(currCam.getMacAddr());
            // Without custom AI, the purchase page opens in ThirdWebActivity with a URL built from
            // the MAC.
            Intent intent = new Intent();
            intent.setClass(IntelligentRecognitionActivity.this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", redirectUrl);
            startActivity(intent);
        }
    }

    @Override
    public void destroy() {
        // Removes the registration made in create.
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * ly_navigate_save opens the label editor; the other ids are handled below.
     */
    @OnClick({R.id.btn_navigate_left, R.id.tv_custom_ai_detection_entrance, R.id.btn_intelligent_recognition_buy, R.id.ly_navigate_save})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.alpha_show, R.anim.left_out);
                break;
            case R.id.ly_navigate_save:
                //跳转AI标签编辑页面
                ActivityUtils.startActivityWithAnim(this, AiClassificationEditActivity.class, false, true);
                break;
            //自定义AI标签入口
            case R.id.tv_custom_ai_detection_entrance:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_detect_ai_detect_entry_click", null, null);
                gotoCustomAIDetection();
                break;
            case R.id.btn_intelligent_recognition_buy:
                // Three outcomes. With the switch-on prompt flagged, it opens detection settings.
                // With a stored free SMARTCUSTOMIZESERVICE offer, it activates that offer.
                // Otherwise it opens the plan web page titled as the cloud service.
                AnalyticsTracker.getInstance().logCameraEvent("NewH5_AISwitchSetup_Buy", null, currCam);
                //跳转购买页
                if (isNeedOpenIntelligentSwitch) {
                    //已购买服务，可设置
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityUtils.startActivityWithAnim(this, IntelligentDetectionActivity.class, false, true);
                } else {
                    if (currCam != null && mCurrentCloudServcer != null && "SMARTCUSTOMIZESERVICE".equals(mCurrentCloudServcer.getActivityCode()) && mCurrentCloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        activeFreeCloudService(currCam, mCurrentCloudServcer.getActivityCode());
                    } else {
                        String redirectUrl = CommonUtils.getSmartServiceUrlFrom(currCam, "PlanPage_PV_15");
                        Intent intent = new Intent();
                        intent.setClass(IntelligentRecognitionActivity.this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", redirectUrl);
                        intent.putExtra("extar_third_web_tittle", getString(R.string.my_cloud_service));
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs the camera's MAC and an activity code. The progress stays up through
     * FreeServiceActivateCallback and ActivationFlowCallback, which hide it on every failure and
     * after success.
     */
    private void activeFreeCloudService(Camera camera, String activityCode) {
        if (camera == null)
            return;
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode))
            return;
        AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);
        showProgress();
        //免费激活云服务
        ActiveFreePermissionEntity freeServiceEntity = new ActiveFreePermissionEntity(camera, activityCode);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new FreeServiceActivateCallback(this, camera), freeServiceEntity).build());


    }

    /**
     * Runs after free activation succeeds. Only when the grant lists cloud-record services, and
     * only after the qos query returns a result, it sends one activation for each service whose
     * grant status equals Constant.typeOneValue.
     */
    public void activateCloudRecordFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            _ellaRaMethod.queryQos(camera, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    boolean isSendedActivePermission = false;
                    for (CloudRecordService item : camera.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.typeOneValue.equals(item.get_grantStatus())) {
                            //激活云服务
                            ActivePermissionRequest request = new ActivePermissionRequest(item.get_grantID(), camera.getMacAddr());
                            // Only the first matching service gets a callback, and the others go
                            // out with null. For example, three matches send three requests, one
                            // of them with the empty callback.
                            if (!isSendedActivePermission) {
                                isSendedActivePermission = true;
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                    @Override
                                    public void onResponseSucceed(Response2 response, Object data) {

                                    }

                                    @Override
                                    public void onResponseFailed(Response2 response, int errorCode, String message) {

                                    }
                                }, request).build());
                            } else {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());

                            }
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(Object progress, int percent) {

                }
            });
        }
    }

    /**
     * Needs push enabled, rich-media support equal to 1 and a non-empty rich-media list. After the
     * logo query returns, it updates the user tag with value 2, activates each rich-media grant
     * whose status equals Constant.typeOneValue, and refreshes the screen.
     */
    public void activateRichMediaFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (!CommonUtils.isZendevoPushEnabled(camera)) {
            return;
        }
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            _ellaRaMethod.queryLogo(camera, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    UpdateUserTagEntity request = new UpdateUserTagEntity(camera, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {

                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String message) {
                        }
                    }, request).build());
                    for (CloudRecordService item : camera.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.typeOneValue.equals(item.get_grantStatus())) {
                            //激活云服务
                            ActivePermissionRequest request2 = new ActivePermissionRequest(item.get_grantID(), camera.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request2).build());
                        }
                    }
                    initData();
                }

                @Override
                public void onComplete() {
                    // initData runs here and again from onResult, so each can trigger its own
                    // refresh and grant query.
                    initData();
                }

                @Override
                public void onProgress(Object progress, int percent) {

                }
            });
        }
    }

    /**
     * Success calls loadSmartSwitchStatus again. Failure does nothing, so the grid stays without
     * the add_ai cell.
     */
    public void getAILabels() {
        GetAiDetectionLabelsRequest request = new GetAiDetectionLabelsRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                //加载列表
                loadSmartSwitchStatus();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, request).build());
    }
}
