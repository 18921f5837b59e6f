/*
 * Offers a free cloud-service package after a device is added and lets the user activate or skip
 * it. create reads a CurrentCloudServcer from the extras, finds the camera with the same MAC in
 * AppGlobals.cameras, fills in the tip text and picks a region-specific picture. The activate
 * button either sends an activation request or, when the check box is ticked, logs a skip and
 * closes. After a successful activation, handleRichMediaGrant confirms rich-media activation for
 * cameras that support it, queues any pending rich-media grants and closes the screen. The
 * activity adds itself to AppGlobals.flowActivities in create and removes itself in destroy.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import app.request.ActiveFreePermissionEntity;
import app.request.ActivePermissionRequest;
import app.request.UpdateUserTagEntity;
import com.zendevo.zendevo.core.cloud.CloudUrlBuilder;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.util.CameraUtils;
import app.util.AnalyticsTracker;

public class FreeSmartPushDetailActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.chk_view)
    CheckedTextView chk_view;
    @BindView(R.id.iv_smart_push_icon)
    ImageView iv_smart_push_icon;

    /**
     * Package passed in under "current_free_cloud_service". It stays null if the extras lack it,
     * and then the activate button does nothing.
     */
    private CurrentCloudServcer cloudService; //免费云服务包的
    /**
     * The camera from AppGlobals.cameras whose MAC matches the package; null when none matches.
     */
    private Camera selectedCamera;
    /**
     * Created in initData and used by handleRichMediaGrant to confirm rich-media activation with
     * the device.
     */
    private EllaRaMethodImpl richMediaChecker;

    @Override
    public void destroy() {
        // Undoes the registration made in create.
        if (AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.remove(this);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.free_smart_push_detail);
        // Must follow setContentView so the bound views exist, because initData and the rest of
        // create dereference them.
        ButterKnife.bind(this);
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        initData();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cloudService = (CurrentCloudServcer) extras.getSerializable("current_free_cloud_service");
            if (cloudService != null) {
                // The first camera whose MAC equals the package MAC is kept, and break ends the
                // search there.
                for (Camera camera : AppGlobals.cameras) {
                    if (camera.getMacAddr().equals(cloudService.getMacAddr())) {
                        selectedCamera = camera;
                        break;
                    }
                }
            }

            if (cloudService != null) {
                String language = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
                String tip;
                // The format string receives its two arguments in a different order by language.
                // When the language code ends with "zh", the validity comes first; otherwise the
                // service name comes first.
                if (language.endsWith("zh")) {
                    tip = getString(R.string.free_cloud_service_detail_tip, cloudService.getValidity(), cloudService.getServiceName());
                } else {
                    tip = getString(R.string.free_cloud_service_detail_tip, cloudService.getServiceName(), cloudService.getValidity());
                }
                tv_free_cloud_service.setText(tip);
            }
        }
        // The title-bar back button is hidden on this screen, so it cannot trigger its onClick
        // branch.
        btnNavigateLeft.setVisibility(View.GONE);

        // The region decides which promotional picture is shown.
        if (CameraUtils.isAwsRegion()) {
            iv_smart_push_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_aws);
        } else {
            iv_smart_push_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_cn);
        }


    }

    private void initData() {
        richMediaChecker = new EllaRaMethodImpl();
        navigate_title.setText(R.string.s_intelligent_recognition_push);
    }

    @OnClick
    public void onClick(View view) {
        // Every bound click arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_view:
                // CheckedTextView does not change its checked state on click by itself, so the
                // toggle is done here.
                chk_view.setChecked(!chk_view.isChecked());
                break;
            case R.id.btn_activate_free_service:
                // Unchecked means activate. Checked means skip, which logs a skip event and closes
                // the screen.
                if (!chk_view.isChecked()) {  //激活免费云服务
                    // If either value is missing, nothing happens and the screen stays open.
                    if (selectedCamera != null && cloudService != null) {
                        activateFreeService(selectedCamera, cloudService.getActivityCode());
                        Bundle bundle = new Bundle();
                        bundle.putString("item_name", "\u6dfb\u52a0\u8bbe\u5907Activate\u6309\u94ae");
                        bundle.putString("item_id", "1051");
                        // The event is logged right after the request is queued, not after it
                        // succeeds.
                        AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_activate", bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "\u6dfb\u52a0\u8bbe\u5907Skip\u6309\u94ae");
                    bundle.putString("item_id", "1052");
                    AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_skip", bundle);
                    finish();
                }
                break;
            case R.id.tv_learn_more:
                Intent intent = new Intent(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", CloudUrlBuilder.getLearnMoreUrl(CameraUtils.isAwsRegion()));
                startActivity(intent);
                break;
        }
    }

    /**
     * 激活免费云服务
     */
    private void activateFreeService(final Camera camera, String activityCode) {
        // Returns silently, without showing progress, when the camera has no MAC or the activity
        // code is empty.
        if (camera == null) return;
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) return;
        AnalyticsTracker.getInstance().trackDeviceEvent("ActivateFreeCloudService", null, camera);
        // Progress is shown before the request is queued, and both callbacks hide it.
        showProgress();
        ActiveFreePermissionEntity request = new ActiveFreePermissionEntity(camera, activityCode);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Request sentRequest, Object result) {
                hideProgress("");
                // handleRichMediaGrant finishes the activity on each of its paths.
                handleRichMediaGrant(camera);

            }

            @Override
            public void onFailure(Request sentRequest, int errorCode, String message) {
                // On failure only the progress is hidden, and the screen stays open.
                hideProgress("");

            }
        };
        RequestManager.getInstance().enqueue(RequestManager.wrap(callback, request).build());
    }

    /**
     * 处理智能推送订阅
     */
    public void handleRichMediaGrant(final Camera camera) {
        if (camera == null) return;
        // Confirmation is attempted only when getSupportRichMedia returns 1, an active grant
        // exists and its rich-media list is non-empty; otherwise the screen just closes.
        if (1 == camera.getSupportRichMedia() &&
                camera.getActiveGrant() != null &&
                camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            richMediaChecker.confirmRichMediaActivation(camera, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    // The user tag update is sent with value 2, and its result is ignored.
                    UpdateUserTagEntity request2 = new UpdateUserTagEntity(camera, 2);
                    RequestCallback callback2 = new RequestCallback() {
                        @Override
                        public void onSuccess(Request sentRequest, Object result) {
                        }

                        @Override
                        public void onFailure(Request sentRequest, int errorCode, String message) {
                        }
                    };
                    RequestManager.getInstance().enqueue(RequestManager.wrap(callback2, request2).build());
                    // Only services whose grant status equals grantStatusPending get an
                    // ActivePermissionRequest, which is queued without a callback.
                    for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                        if (IntentKeys.grantStatusPending.equals(service.get_grantStatus())) {
                            ActivePermissionRequest richMediaRequest = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr());
                            RequestManager.getInstance().enqueue(RequestManager.wrap(null, richMediaRequest).build());
                        }
                    }
                    // Both onResult and onComplete finish the activity.
                    finish();
                }
                @Override
                public void onComplete() {
                    finish();
                }
                @Override
                public void onProgress(Object result, int code) {
                }
            });
        } else {
            finish();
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
}
