/*
 * Shows the free cloud service offer for one camera and activates it from an activity code.
 * create() reads a serialized CurrentCloudServcer from the intent extras and picks the camera in
 * AppGlobals.cameras whose MAC matches it. The skip button either just closes the page, when the
 * checkbox is checked, or sends the activation request. A successful activation runs two follow-up
 * flows that query the camera and then post an ActivePermissionRequest for each grant whose status
 * equals Constant.typeOneValue. The page adds itself to AppGlobals.flowActivities in create() and
 * removes itself in destroy().
 */
package com.zendevo.zendevo.module.pay;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;

import api.ApiUrls;
import api.RequestCallback;
import api.Response;
import api.VolleyUtil;

import app.request.ActivePermissionRequest;
import app.request.ActiveFreePermissionEntity;
import app.request.UpdateUserTagEntity;

/**
 * 免费云服务页面，使用激活码激活免费服务
 */
public class FreeCloudServiceDetailActivity extends BaseActivity {
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    @BindView(R.id.iv_free_cloud_service_icon)
    ImageView iv_free_cloud_service_icon;
    /**
     * Its checked state decides what the skip button does, and onClick toggles it by hand on each
     * tap of this view.
     */
    @BindView(R.id.rl_chkView)
    CheckedTextView chk_view;

    /**
     * Created in initControl and used by both activation flows, so it stays null until create()
     * has run.
     */
    private CameraCommands _ellaRaMethod;
    /**
     * Read from the "current_free_cloud_service" extra; it supplies the MAC used to find currCam
     * and the activity code that is sent.
     */
    private CurrentCloudServcer freeCloudServcer;
    /**
     * Stays null when the extras are missing or no camera's MAC matches; in that case an unchecked
     * skip does nothing.
     */
    private Camera                currCam;

    /**
     * Returns without showing progress or closing when the camera is null or its MAC or the code
     * is empty. On success it starts both flows; on failure it only hides progress and closes the
     * page.
     */
    private void activeFreeCloudService(Camera camera, String activityCode) {
        if (camera == null) return;
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);
        showProgress();
        ActiveFreePermissionEntity request = new ActiveFreePermissionEntity(camera,
                activityCode);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
                hideProgress("");
                // Rich media runs first because it never finishes the page, while
                // activateCloudRecordFlow is the step that calls finish.
                activateRichMediaFlow(camera);
                activateCloudRecordFlow(camera);
            }

            @Override
            public void onResponseFailed(Response response, int nowTryTimes, String errorMessage) {
                hideProgress("");
                finish();
            }
        }, request).build());
    }

    /**
     * Must run before any activation flow, since both flows dereference _ellaRaMethod.
     */
    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        navigate_title.setText(R.string.free_space_title);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Checked means skip: it logs the analytics event and closes without activating.
                // Unchecked means it activates with the code from the extras.
                if (chk_view.isChecked()) {
                    Bundle b =new Bundle();
                    b.putString("item_name", "添加设备Skip按钮");
                    b.putString("item_id", "1052");
                    AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_skip",b);
                    finish();
                } else {
                    if (currCam != null && freeCloudServcer != null) {
                        activeFreeCloudService(currCam, freeCloudServcer.getActivityCode());
                    }
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_getOrCheckMyOrders:
                Intent i = new Intent(FreeCloudServiceDetailActivity.this,
                        ThirdWebActivity.class);
                // The redirect URL depends on CommonUtils.isComZone(), the same switch that picks
                // the icon in create().
                i.putExtra("redirectUrl", ApiUrls.getUnusedFreeServiceUrl(CommonUtils.isComZone()));
                startActivity(i);
                break;
            case R.id.rl_chkView:
                // The binding routes this view's clicks here, so the checkbox is toggled
                // explicitly.
                chk_view.setChecked(!chk_view.isChecked());
                break;
        }
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.free_cloud_service_dlg);

        ButterKnife.bind(this);
        // The contains check keeps the page from being registered twice.
        if (!(AppGlobals.flowActivities.contains(this))) {
            AppGlobals.flowActivities.add(this);
        }

        initControl();

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            freeCloudServcer = (CurrentCloudServcer) bundle.getSerializable("current_free_cloud_service");

            if (freeCloudServcer != null) {
                for (final Camera camera : AppGlobals.cameras) {
                    // The first camera with an equal MAC wins and the loop stops there.
                    if (camera.getMacAddr().equals(freeCloudServcer.getMacAddr())) {
                        currCam = camera;
                        break;
                    }
                }
            }
        }
        // The left navigation button is hidden, although its click case in onClick stays wired
        // through the binding.
        btnNavigateLeft.setVisibility(View.GONE);

        // Picks a different icon background depending on the zone.
        if ( CommonUtils.isComZone()) {
            iv_free_cloud_service_icon.setBackgroundResource(R.drawable.bg_free_cloud_service);
        } else {
            iv_free_cloud_service_icon.setBackgroundResource(R.drawable.bg_free_cloud_service_eur);
        }
    }

    @Override
    public void destroy() {
        if (AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.remove(this);
        }
    }

    /**
     * 云端录像服务业务激活流程：激活同一SN下符合状态的云录服务，完成后关闭页面
     */
    public void activateCloudRecordFlow(final Camera camera){
        if (camera == null) return;
        // A missing grant or an empty cloud record list closes the page at once, without querying
        // the camera.
        if(camera.getActiveGrant() == null || camera.getActiveGrant().getCloudRecordServiceList().size() <=0){
            finish();
            return;
        }
        // Permission requests are posted only after queryQos reports a result, and every callback
        // path ends in finish.
        _ellaRaMethod.queryQos(camera, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                // Example: with three matching grants, the first request gets a callback that
                // shows the toast, and the other two are posted with a null callback.
                boolean isAnyCloudRecordServiceGranted = false;
                for (CloudRecordService cloudRecordService : camera.getActiveGrant().getCloudRecordServiceList()) {
                    if (Constant.typeOneValue.equals(cloudRecordService.get_grantStatus())) {
                        //request for active permission
                        ActivePermissionRequest request = new ActivePermissionRequest(cloudRecordService.get_grantID(),camera.getMacAddr());
                        // only the first request shows a result toast
                        if(!isAnyCloudRecordServiceGranted){
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response response, Object data) {
                                    ToastHelper.showToast(R.string.free_cloud_service_activate_success);
                                }

                                @Override
                                public void onResponseFailed(Response response, int nowTryTimes, String errorMessage) {
                                }
                            }, request).build());
                            isAnyCloudRecordServiceGranted = true;
                        }else{
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                        }
                    }
                }
                // finish runs right after the requests are queued, not after they respond.
                finish();
            }

            @Override
            public void onComplete() {
                finish();
            }

            @Override
            public void onProgress(Object data, int position) {
                finish();
            }
        });
    }

    /**
     * Rich Media业务激活流程
     */
    public void activateRichMediaFlow(final Camera camera) {
        // Each guard in this flow returns silently and leaves the page open; closing is left to
        // activateCloudRecordFlow.
        if (camera == null) {
            return;
        }

        if (!CommonUtils.isZendevoPushEnabled(camera)) {
            return;
        }

        // The camera must report rich media support as 1 and have a non-empty rich media grant
        // list.
        if (1 != camera.getSupportRichMedia()
                || null == camera.getActiveGrant() || camera.getActiveGrant().getRichMediaServiceList().size() <= 0) {
            return;
        }

        _ellaRaMethod.queryLogo(camera, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                // The user tag update is posted with value 2, and both of its callbacks ignore the
                // outcome.
                UpdateUserTagEntity updateUserTagEntity = new UpdateUserTagEntity(camera,2);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response response, Object data) {

                    }

                    @Override
                    public void onResponseFailed(Response response, int nowTryTimes, String errorMessage) {

                    }
                }, updateUserTagEntity).build());

                //激活rich Media
                for (CloudRecordService cloudRecordService : camera.getActiveGrant().getRichMediaServiceList()) {
                    // Rich media grants are CloudRecordService entries too and use the same status
                    // filter. Every matching grant is posted with a null callback.
                    if (Constant.typeOneValue.equals(cloudRecordService.get_grantStatus())) {
                        //request for active permission
                        ActivePermissionRequest request = new ActivePermissionRequest(cloudRecordService.get_grantID(),camera.getMacAddr());
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object data, int position) {

            }
        });
    }

    /**
     * Both overrides only call super; page setup happens in create() and cleanup in destroy().
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
