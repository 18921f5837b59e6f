/*
 * Presents a bottom-anchored offer of free cloud trial services for one camera and carries out the
 * activation. The constructor matches the service to a camera from AppGlobals.cameras by MAC,
 * bindViews fills the title and per-type duration lines from the free-service list, the window is
 * sized by platform version, and the buttons are wired last. Close stores a per-MAC close time or
 * tip marker in AppPrefs; activate joins the distinct activity codes and posts an activation
 * request through VolleyUtil. ActivateCallback then queries valid grants and runs the rich media
 * and cloud record flows, each of which activates pending grants, may toast and dismisses the
 * dialog.
 */
package app.popup;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.prefs.AppPrefs;

import app.request.ActiveFreePermissionEntity;
import app.request.ActivePermissionRequest;
import app.request.QueryIpcValidGrantEntity;
import app.request.UpdateUserTagEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class FreeCloudServiceDialog extends Dialog {

    /**
     * Package-private so ActivateCallback can hide progress on it; each showProgress and
     * hideProgress call checks it for null.
     */
    BaseFragmentActivity activity;

    private Camera camera;

    /**
     * Source of the MAC used to find the camera and of the free-service list read by bindViews and
     * the activate button; may be null.
     */
    private CurrentCloudServcer currentService;

    private TextView activateButton, closeButton, titleText, recognionText, richmediaText, storageText;

    /**
     * Created in bindViews; the two activation flows use it to run queryQos or queryLogo before
     * activating grants.
     */
    private CameraCommands cloudService;

    private View rootView, tipContainer;


    /**
     * camera stays null when currentService is null or no device in AppGlobals.cameras has the
     * same MAC. Both click handlers and bindViews allow for that.
     */
    public FreeCloudServiceDialog(BaseFragmentActivity activity, int themeResId, CurrentCloudServcer currentService) {
        super(activity, themeResId);
        this.activity = activity;
        this.currentService = currentService;

        // Find the camera this service belongs to
        if (this.currentService != null)
        {
            // Keeps the first camera whose MAC equals the service's and stops scanning.
            for (Camera camera : AppGlobals.cameras)
            {
                if (camera.getMacAddr().equals(this.currentService.getMacAddr()))
                {
                    this.camera = camera;
                    break;
                }
            }
        }
        // A tap outside does not close the popup, so closing goes through the close button, which
        // records the close time, or through the flows.
        setCanceledOnTouchOutside(false);

        // Must run before the window setup below, because the API 35 branch reads rootView.
        bindViews();

        Window window = getWindow();

        // From API 35 the window is laid out behind the system bars: full width, bottom gravity,
        // navigation bar hidden but revealed by a swipe, and bottom padding taken from the insets
        // instead of a computed height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            WindowCompat.setDecorFitsSystemWindows(window, false);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(2132017445);

            WindowInsetsControllerCompat windowInsetsController =
                            WindowCompat.getInsetsController(window, window.getDecorView());

            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);


            View container = rootView.findViewById(R.id.ll_activity_root);

            // Only the bottom padding follows the system bar inset, so content clears the
            // navigation bar when it is swiped in; the insets are returned unconsumed for child
            // views.
            ViewCompat.setOnApplyWindowInsetsListener(container, (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.bottom);

                return windowInsets;
            });

        } else {

            // Older versions get a fixed pixel height from the screen height minus the visible
            // frame's top and a 20 dp margin.
            Rect rectangle = new Rect();
            Window window2 = getWindow();
            window2.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            WindowManager.LayoutParams params = window2.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Example: screenHeight 2000, visible frame top 60, density 3 gives 2000 - 60 -
            // 60 = 1880 px. The 20 dp is left clear above the dialog.
            params.height = (int) (AppGlobals.screenHeight - rectangle.top - CommonUtils.getScreenDensity(getContext()) * 20);
            window2.setGravity(Gravity.BOTTOM);
            window2.setAttributes(params);

            window2.getDecorView().setSystemUiVisibility(0x00001706);
            window2.setWindowAnimations(2132017445);
        }

        // Attached after bindViews, because the listeners go on buttons that bindViews looks up.
        bindClickListeners();
    }

    /**
     * Does nothing without a camera, a MAC or an activity code. The event tells a first offer
     * (Get1, no close time saved for this MAC) from a repeat after a close (Get2). Progress shown
     * here is hidden by ActivateCallback on failure or when the grant query ends.
     */
    private void activateFreeService(Camera camera, String activityCode)
    {
        if (camera == null || TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode))
        {
            return;
        }
        if (TextUtils.isEmpty(new AppPrefs(ZendevoApplication.getInstance()).getFreeCloudServiceCloseTime(camera.getMacAddr())))
        {
            AnalyticsTracker.getInstance().logCameraEvent("LivePop_Free_Get1", null, camera);
        }
        else
        {
            AnalyticsTracker.getInstance().logCameraEvent("LivePop_Free_Get2", null, camera);
        }
        AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);

        LogUtil.logDebug("FreeCloudServicePopupWindows", "activeFreeCloudService activityCode=" + activityCode);

        if (this.activity != null)
        {
            this.activity.showProgress();
        }
        // ActivateCallback receives this dialog and the camera, so the follow-up grant query and
        // flows run for the same device.
        ActiveFreePermissionEntity activeRequest = new ActiveFreePermissionEntity(camera, activityCode);
        // 激活接口
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new ActivateCallback(this, camera), activeRequest).build());
    }

    private void bindViews()
    {
        // Inflated without a parent and set as the content; the lookups below and the API 35 inset
        // listener depend on this rootView.
        this.rootView = (LayoutInflater.from(this.activity)).inflate(2131558895, null);
        setContentView(this.rootView);
        this.activateButton = (TextView) this.rootView.findViewById(R.id.new_camera_activate);
        this.closeButton = (TextView) this.rootView.findViewById(R.id.new_camera_close);
        this.titleText = (TextView) this.rootView.findViewById(R.id.new_camera_tittle);
        this.tipContainer = this.rootView.findViewById(R.id.free_pop_tip_container);
        this.richmediaText = (TextView) this.rootView.findViewById(R.id.free_richmedia_validity);
        this.recognionText = (TextView) this.rootView.findViewById(R.id.free_recognition_validity);
        this.storageText = (TextView) this.rootView.findViewById(R.id.free_storage_validity);

        this.cloudService = new EllaRaMethodImpl();

        // Each holds the digits of the last item of that type, or stays empty when no item has
        // that type; validities collects the distinct digit strings.
        String storageValidity = "";
        String recognionValidity = "";
        String richMediaValidity = "";
        Set<String> validities = new HashSet<>();

        boolean isNewUser = false;
        if (currentService != null)
        {
            List<CloudFreeServiceItem> freeServiceList = this.currentService.getMultiFreeServiceList();
            for (int i = 0; i < freeServiceList.size(); i++) {
                CloudFreeServiceItem service = freeServiceList.get(i);
                String deviceTypeCode = service.getActivityCode();
                String type = service.getServiceType();
                // && binds tighter than ||, so the tip shows for any GIVEELITESERVICE item, or for
                // a SMARTCUSTOMIZESERVICE item of recognition type.
                if ("GIVEELITESERVICE".equals(deviceTypeCode) ||
                        "SMARTCUSTOMIZESERVICE".equals(deviceTypeCode) && "recognition".equals(type)) {
                    isNewUser = true;
                }
                // Keeps digits only, e.g. a validity of "30 days" becomes "30", which is later
                // passed to CommonUtils.formatAlarmType.
                String validity = service.getValidity().replaceAll("[^0-9]", "");
                // Items of any other type are left out of the durations, though they can still set
                // isNewUser above.
                if ("richmedia".equals(type)) {
                    validities.add(validity);
                    richMediaValidity = validity;
                } else if ("storage".equals(type)) {
                    validities.add(validity);
                    storageValidity = validity;
                } else if ("recognition".equals(type)) {
                    validities.add(validity);
                    recognionValidity = validity;
                }
            }
        }

        this.tipContainer.setVisibility(isNewUser ? View.VISIBLE : View.GONE);

        // 获得同一种试用权限时长试用信息
        if (validities.size() <= 1)
        {
            // Reached when all typed items share one duration or none exist, e.g. storage 30 and
            // recognition 30 give one set entry and a single title. The value is picked in the
            // order storage, rich media, recognition, falling back to 30.
            String validity = "";
            if (!TextUtils.isEmpty(storageValidity))
            {
                validity = storageValidity;
            }
            else if (!TextUtils.isEmpty(richMediaValidity))
            {
                validity = richMediaValidity;
            } else if (!TextUtils.isEmpty(recognionValidity)) {
                validity = recognionValidity;
            }
            else
            {
                // 都没有时长信息时，给一个默认值
                validity = "30";
            }

            // The single shared duration goes into the title, so the per-type lines are hidden.
            this.storageText.setVisibility(View.GONE);
            this.recognionText.setVisibility(View.GONE);
            this.richmediaText.setVisibility(View.GONE);

            this.titleText.setText(this.activity.getString(2131954171, CommonUtils.formatAlarmType(validity)));
        }
        // 获得不同试用权限的时长试用信息
        else
        {
            // Distinct durations, e.g. storage 30 and rich media 90: each type with a value gets
            // its own labelled line, and the title switches to a general string.
            if (!TextUtils.isEmpty(storageValidity))
            {
                this.storageText.setText(this.activity.getString(2131954474) + CommonUtils.formatAlarmType(storageValidity));
            }
            if (!TextUtils.isEmpty(recognionValidity))
            {
                this.recognionText.setText(this.activity.getString(2131954474) + CommonUtils.formatAlarmType(recognionValidity));
            }
            if (!TextUtils.isEmpty(richMediaValidity))
            {
                this.richmediaText.setText(this.activity.getString(2131954474) + CommonUtils.formatAlarmType(richMediaValidity));
            }
            this.titleText.setText(2131954170);
        }

        // Impression analytics: PV1 when no close time is stored for this MAC yet, PV2 once the
        // user has closed the offer before; nothing is logged without a camera.
        if (this.camera != null)
        {
            if (TextUtils.isEmpty(new AppPrefs(ZendevoApplication.getInstance()).getFreeCloudServiceCloseTime(this.camera.getMacAddr()))) {
                AnalyticsTracker.getInstance().logCameraEvent("LivePop_free_PV1", null, this.camera);
            } else {
                AnalyticsTracker.getInstance().logCameraEvent("LIVEPOP_FREE_PV2", null, this.camera);
            }
        }
    }

    private void bindClickListeners() {
        // Close action
        TextView closeButton = this.closeButton;
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The first close for a MAC stores the current time; any later close sets the
                // freecloudservice_pop_tip_ marker instead and leaves the first time unchanged.
                // The NoNeed event is logged even when camera is null.
                String closeTipTime = TimeUtils.getCurrentTime();
                LogUtil.logDebug("FreeCloudServicePopupWindows", "click free_cloud_service_close----> closeTipTime=" + closeTipTime);

                AppPrefs shareData = new AppPrefs(ZendevoApplication.getInstance());
                // 记录关闭弹窗
                AnalyticsTracker.getInstance().logCameraEvent("LivePop_Free_NoNeed", null, camera);
                if (camera != null)
                {
                    if (TextUtils.isEmpty(shareData.getFreeCloudServiceCloseTime(camera.getMacAddr()))) {
                        shareData.setFreeCloudServiceCloseTime(camera.getMacAddr(), closeTipTime);
                    }
                    else
                    {
                        shareData.putIntByKey("freecloudservice_pop_tip_" + camera.getMacAddr(), 1);
                    }
                }
                dismiss();
            }

        });

        // Activate free cloud service action
        TextView activateButton = this.activateButton;
        activateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a matched camera or a service the button does nothing, and the dialog
                // stays open.
                if (camera == null || currentService == null)
                    return;

                // Join the distinct activity codes with ","
                StringBuffer sb = new StringBuffer();
                // Joins distinct activity codes with commas, checking for duplicates with contains
                // on the text built so far. Example: A, B, A gives "A,", then "A,B,"; the last A
                // is already present, so the trailing comma is deleted, leaving "A,B". A, B gives
                // "A,B".
                List<CloudFreeServiceItem> _services = currentService.getMultiFreeServiceList();
                for (int i = 0; i < _services.size(); i++) {
                    String deviceTypeCode = _services.get(i).getActivityCode();
                    if (deviceTypeCode == null)
                        continue;

                    if (i != _services.size() - 1) {
                        if (!sb.toString().contains(deviceTypeCode)) {
                            sb.append(deviceTypeCode + ",");
                        }
                    } else {
                        if (!sb.toString().contains(deviceTypeCode)) {
                            sb.append(deviceTypeCode);
                        } else {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                    }
                }
                // The request made by activateFreeService is asynchronous, so the tip marker
                // written after it is stored before the response arrives, whatever the outcome.
                AnalyticsTracker.getInstance().logCameraEvent("Live_ActivateFreeCloud", null, camera);
                LogUtil.logDebug("FreeCloudServicePopupWindows", "activityCodes=" + sb.toString() + " macAddr=" + camera.getMacAddr());
                // activate cloud service
                activateFreeService(camera, sb.toString());

                // remember what camera had tip
                new AppPrefs(ZendevoApplication.getInstance()).putIntByKey("freecloudservice_pop_tip_" + camera.getMacAddr(), 1);
            }
        });
    }

    /**
     * Runs after the grant query in ActivateCallback. A null camera returns without dismissing;
     * with no cloud-record grants the dialog just dismisses. Otherwise queryQos runs first, and
     * onResult reads the grant list from the camera, not from its result argument.
     */
    public void activateCloudRecordFlow(final Camera camera)
    {
        if (camera == null)
        {
            return;
        }
        LogUtil.logDebug("FreeCloudServicePopupWindows", "activateCloudRecordFlow=" + (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0));
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0)
        {
            // onComplete and onResult each dismiss the dialog.
            this.cloudService.queryQos(camera, new CommandCallback()
            {
                public void onComplete() {
                    dismiss();
                }

                public void onProgress(Object object, int resultCode) {
                }

                public void onResult(Object result)
                {
                    boolean isActivationSuccess = false;

                    List<CloudRecordService> recordServices = camera.getActiveGrant().getCloudRecordServiceList();
                    for (CloudRecordService recordService : recordServices)
                    {
                        // isActivationSuccess limits this loop to at most one toast. The first
                        // pending grant (typeOneValue) is activated with a toast on success; later
                        // pending grants are activated without a callback; a typeThreeValue grant
                        // toasts only if nothing earlier did. Example: statuses three then one
                        // toast once at once and send one silent activation.
                        if (Constant.typeOneValue.equals(recordService.get_grantStatus()))
                        {
                            String grantId = recordService.get_grantID();
                            ActivePermissionRequest activeRequest = new ActivePermissionRequest(grantId, camera.getMacAddr());
                            if (isActivationSuccess)
                            {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activeRequest).build());
                            }
                            else
                            {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback()
                                {
                                    @Override
                                    public void onResponseSucceed(Response2 result, Object obj2)
                                    {
                                        ToastHelper.showToast(2131952777);
                                    }

                                    @Override
                                    public void onResponseFailed(Response2 result, int obj2, String obj)
                                    {

                                    }

                                }, activeRequest).build());
                            }
                            isActivationSuccess = true;
                        }
                        else if (Constant.typeThreeValue.equals(recordService.get_grantStatus()))
                        {
                            if (isActivationSuccess == false)
                            {
                                ToastHelper.showToast(2131952777);
                            }
                            isActivationSuccess = true;
                        }
                    }
                    dismiss();
                }
            });
        }
        else
        {
            dismiss();
        }
    }

    /**
     * Needs a camera with push enabled per CommonUtils, rich media support 1 and at least one
     * rich-media grant. A null camera or disabled push returns without dismissing; the other
     * misses dismiss at once.
     */
    public void activateRichMediaFlow(final Camera camera)
    {
        if (camera == null)
        {
            return;
        }

        if (!CommonUtils.isZendevoPushEnabled(camera)) {
            return;
        }

        LogUtil.logDebug("FreeCloudServicePopupWindows", "activateRichMediaFlow=" + (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0));
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0)
        {
            this.cloudService.queryLogo(camera, new CommandCallback()
            {
                @Override
                public void onComplete() {
                    dismiss();
                }

                @Override
                public void onProgress(Object object, int resultCode) {
                }

                public void onResult(Object o) {

                    // Before activating, posts a user tag update with label 2 and ignores its
                    // outcome.
                    int userLabel = 2;
                    UpdateUserTagEntity requeststrategy = new UpdateUserTagEntity(camera, userLabel);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback()
                    {
                        public void onResponseSucceed(Response2 result, Object obj2)
                        {
                        }

                        @Override
                        public void onResponseFailed(Response2 result, int obj2, String obj) {

                        }
                    }, requeststrategy).build());

                    List<CloudRecordService> grantServices = camera.getActiveGrant().getRichMediaServiceList();
                    // Every pending grant (typeOneValue) is activated with no callback, and the
                    // toast below shows however many were sent and however they end.
                    for (CloudRecordService recordService : grantServices)
                    {
                        if (Constant.typeOneValue.equals(recordService.get_grantStatus()))
                        {
                            String grantId = recordService.get_grantID();
                            ActivePermissionRequest activeRequest = new ActivePermissionRequest(grantId, camera.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activeRequest).build());
                        }
                    }
                    ToastHelper.showToast(2131952777);
                    dismiss();
                }
            });
        }
        else
        {
            dismiss();
        }
    }

    /**
     * Handles the activation response in two steps. Failure only hides progress and leaves the
     * dialog open for another try; success starts a valid-grant query, and that query's success
     * runs both flows.
     */
    private static class ActivateCallback implements RequestCallback
    {
        final FreeCloudServiceDialog dialog;
        final Camera camera;

        ActivateCallback(FreeCloudServiceDialog dlg, Camera cm) {
            dialog = dlg;
            camera = cm;
        }

        @Override
        public void onResponseFailed(Response2 response2, int i, String s) {
            if (dialog.activity != null) {
                dialog.activity.hideProgress("");
            }
        }

        @Override
        public void onResponseSucceed(Response2 response2, Object obj) {
            // Both flows read camera.getActiveGrant(), and they run only after this second request
            // for the same camera succeeds.
            QueryIpcValidGrantEntity grantRequest = new QueryIpcValidGrantEntity(camera);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback()
            {
                @Override
                public void onResponseSucceed(Response2 response2, Object obj)
                {
                    if (dialog.activity != null)
                    {
                        dialog.activity.hideProgress("");
                    }
                    // Rich media runs before cloud record; each may toast and may dismiss the
                    // dialog.
                    dialog.activateRichMediaFlow(camera);
                    dialog.activateCloudRecordFlow(camera);
                }

                @Override
                public void onResponseFailed(Response2 response2, int i, String s) {
                    if (dialog.activity != null) {
                        dialog.activity.hideProgress("");
                    }
                }
            }, grantRequest).build());
        }
    }
}
