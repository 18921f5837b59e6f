/*
 * Builds a fixed-width popup for one camera, with a grid of quick actions and a cloud-service
 * panel. The constructor fills the entry list, binds the views and sends a request for the
 * camera's cloud services. The answer goes through applyServices, which picks a ServiceState and
 * sets the panel text. Tapping the panel closes the dialog and acts on that state: it activates
 * free services, shows a paid-conversion message or opens a plan web page. Grid taps dispatch on
 * each entry's string id to settings, playback, sleep toggles and other screens, mostly after
 * caching the camera in the application for the next activity.
 */
package com.zendevo.zendevo.common.userwidget;

import app.util.AnalyticsTracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.adapter.MoreSettingAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.SleepModeSettingActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import control.CameraToggleHelper;
import app.util.CommonUtils;
import app.util.TimeUtils;
import app.log.LogUtil;
import app.request.ActiveFreePermissionEntity;
import app.request.ActivePermissionRequest;
import app.request.MultiCurrentCloudServerRequest;
import app.request.UpdateUserTagEntity;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import api.ApiResponse;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * The dialog is its own listener: onClick handles only the cloud panel and onItemClick handles the
 * menu grid. The context must be a MainActivity wherever progress is shown or hidden, because it
 * is cast there.
 */
public class DevicePopupDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The service shown in the panel: the first ACTIVE_SUCCESS entry of the last response, or else
     * the first NOT_ACTIVE one. It is reset to null at the start of each applyServices call.
     */
    private CurrentCloudServcer currentService;
    /**
     * The first FREE_SERVICE entry of the last response; getFreeServiceCodes reads its activity
     * codes when the panel is tapped in the FREE_SERVICE state.
     */
    private CurrentCloudServcer freeService;
    /**
     * Package-visible so that FreeServiceCallback and ActivationResultCallback can hide the
     * progress indicator through it.
     */
    Context context;
    private Camera camera;
    private View rootView;
    /**
     * Copied from Account when the request is sent; if the account has none it stays null, and
     * then both conversion checks return false.
     */
    private PaidConversionConfig paidConversionConfig;
    TextView serviceNameView;
    TextView deviceNameView;
    TextView expireView;
    GridView menuGrid;
    MoreSettingAdapter menuAdapter;
    ImageView cloudIcon;
    /**
     * Shared with menuAdapter by reference, so flipping an entry's check flag and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private List entries = new ArrayList();
    private EllaRaMethodImpl cloudApi;
    public boolean forceRefresh;
    /**
     * Set only by applyServices, so it stays NONE until the service response arrives; a tap on the
     * panel before then opens the plan page.
     */
    private ServiceState state = ServiceState.NONE;

    /**
     * Selects the action performMainAction runs when the cloud panel is tapped.
     */
    private enum ServiceState {
        CURRENT_SERVICE,
        PAID_CONVERSION,
        FREE_SERVICE,
        NONE
    }


    /**
     * buildEntries runs before initViews so the adapter is created on the full list. initViews
     * ends by sending the service request, so the request goes out when the dialog is constructed,
     * not when it is shown.
     */
    public DevicePopupDialog(Context context, int themeResId, Camera camera, boolean force) {
        super(context, themeResId);
        this.camera = camera;
        this.context = context;
        this.forceRefresh = force;
        cloudApi = new EllaRaMethodImpl();
        rootView = View.inflate(getContext(), R.layout.view_dialog_device_popup, null);
        setContentView(rootView);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 320 dp converted to pixels, e.g. density 2.0 gives 640 px. A WRAP_CONTENT height lets
        // the dialog grow with the grid.
        int width = (int) (getDensity(this.getContext()) * 320.0F);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        buildEntries();
        initViews();
    }

    /**
     * Returns silently on a null camera, an empty MAC or an empty code string; activeCode may hold
     * several comma-joined codes. The progress indicator shown here is hidden either by
     * FreeServiceCallback on failure or by ActivationResultCallback after the follow-up grant
     * query.
     */
    private void activateFreeService(Camera camera, String activeCode) {
        if (camera == null) return;
        if (TextUtils.isEmpty(camera.getMacAddr())) return;
        if (TextUtils.isEmpty(activeCode)) return;
        AnalyticsTracker.getInstance().logCameraEvent("home_free_cloud", null, camera);
        LogUtil.logDebug("", "activeFreeCloudService activityCode=" + activeCode);
        if (context != null) ((MainActivity) context).showProgress();
        ActiveFreePermissionEntity request = new ActiveFreePermissionEntity(camera, activeCode);
        FreeServiceCallback callback = new FreeServiceCallback(this, camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
    }

    /**
     * True only when EllaRaJNI.CheckHandle returns 2 for the camera's handle, product info is
     * loaded, and the Alexa state is null or anything other than SLEEP.
     */
    private boolean isDeviceReady(Camera camera, Context context) {
        if(EllaRaJNI.CheckHandle(camera.getHandlerNO()) != 2 || camera.getProductAllInfo() == null) return false;
        return this.camera.getAlexaState() == null || this.camera.getAlexaState() != EAlexaState.SLEEP;
    }

    private float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Joins the distinct, non-empty activity codes of freeService with commas in list order. For
     * example, items with codes A, null, B and A give "A,B". With no free service, or no usable
     * codes, the result is empty, and activateFreeService then returns early.
     */
    private String getFreeServiceCodes() {
        if (freeService == null || freeService.getMultiFreeServiceList() == null) return "";

        List activityCodes = new ArrayList<>();
        for (CloudFreeServiceItem serviceItem : freeService.getMultiFreeServiceList()) {
            if (serviceItem == null) continue;
            String activityCode = serviceItem.getActivityCode();
            if (TextUtils.isEmpty(activityCode)) continue;
            if (!activityCodes.contains(activityCode)) activityCodes.add(activityCode);
        }
        return TextUtils.join(",", activityCodes);
    }

    /**
     * The camera is cached under the payment key before the web page is opened with the plan URL
     * and the intro title; the tap is logged after the activity starts.
     */
    private void openPlanPage() {
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
        String url = CommonUtils.getSmartServiceUrlFrom(camera, "PlanPage_PV_7");
        Intent intent = new Intent();
        intent.putExtra("extar_third_web_tittle", context.getString(R.string.fos_com_mem_intro));
        intent.setClass(context, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        context.startActivity(intent);
        AnalyticsTracker.getInstance().logCameraEvent("Home_DeviesPopup_Cloud", null, camera);
    }

    /**
     * Differs from openPlanPage: it builds the URL with the come-from variant, adds a data-report
     * extra, starts from the dialog's own context and caches no camera.
     */
    private void openFreePlanPage() {
        String url = CommonUtils.getSmartServiceUrlWithComeFrom(camera, "PlanPage_PV_7");
        Intent intent = new Intent();
        intent.setClass(this.getContext(), ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
        this.getContext().startActivity(intent);
    }

    /**
     * The camera and today's date are put in the application cache before PlaybackManageActivity
     * starts.
     */
    private void openPlayback() {
        AnalyticsTracker.getInstance().logCameraEvent("home_playback", null, camera);
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
        Intent intent = new Intent(context, PlaybackManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds the views and applies the theme: themeStyle 0 picks the first resource of each pair.
     * The cloud panel is hidden unless the camera's support-store flag is 1. The panel shows the
     * default text until the service request started at the end returns.
     */
    private void initViews() {
        deviceNameView = rootView.findViewById(R.id.tv_device_name);
        deviceNameView.setText(camera.getDeviceName());
        menuGrid = rootView.findViewById(R.id.gv_menu);

        serviceNameView = rootView.findViewById(R.id.tv_service_name);
        expireView = rootView.findViewById(R.id.tv_expire);
        this.menuAdapter = new MoreSettingAdapter(this.context, this.entries);
        this.menuGrid.setAdapter(this.menuAdapter);
        this.menuGrid.setOnItemClickListener(this);
        LinearLayout cloudLayout = rootView.findViewById(R.id.ll_cloud);
        int storageVisibility = (1 == this.camera.getSupportStore()) ? View.VISIBLE : View.GONE;
        cloudLayout.setVisibility(storageVisibility);
        cloudLayout.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.fc_rounded_radio_box_bg : R.drawable.zendevo_rounded_opaque_bg_box_bg);
        cloudIcon = rootView.findViewById(R.id.iv_cloud_logo);
        cloudIcon.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_cloud_fc_primary : R.drawable.ic_cloud_frd_secondary);
        serviceNameView.setTextColor(context.getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.fonts_color_primary : R.color.fonts_frd_secondary));
        expireView.setTextColor(context.getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.fonts_color_secondary : R.color.zendevo_fonts_secondary));
        showDefaultState();
        rootView.findViewById(R.id.ll_cloud).setOnClickListener(this);
        requestCloudServices();
    }

    /**
     * The list order sets the grid positions: alert detection, then playback (store flag 1 only),
     * then hibernation (sleep mode enabled only), then setup. With a sleep plan, the hibernation
     * entry opens the plan screen. Otherwise it is a switch, checked only when the camera is
     * online and its Alexa state is SLEEP.
     */
    private void buildEntries() {
        MoreSetingDeviceEntry entry = new MoreSetingDeviceEntry(R.string.alert_detection, false, R.attr.dialog_alarm_bg, CommonUtils.isCustomAiLabelNeeded());
        this.entries.add(entry);
        if (1 == this.camera.getSupportStore()) {
            MoreSetingDeviceEntry entry1 = new MoreSetingDeviceEntry(R.string.play_back, false, R.attr.dialog_playback_bg);
            this.entries.add(entry1);
        }

        if (CommonUtils.isSleepModeEnabled(camera)) {
            if (CommonUtils.isSleepPlanEnabled(camera)) {
                MoreSetingDeviceEntry entry2 = new MoreSetingDeviceEntry(R.string.hibernation, false, R.attr.dialog_sleep_switch_bg);
                this.entries.add(entry2);
            } else {
                boolean isOn = camera.isOnline() && camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP;
                MoreSetingDeviceEntry entry2 = new MoreSetingDeviceEntry(R.string.hibernation, isOn, R.attr.dialog_switch_bg);
                this.entries.add(entry2);
            }
        }

        MoreSetingDeviceEntry entry3 = new MoreSetingDeviceEntry(R.string.Setup, false, R.attr.dialog_setting_bg);
        this.entries.add(entry3);
    }

    /**
     * True only for the COM zone; showDefaultState uses it to choose the panel text.
     */
    private boolean isComZone() {
        return Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM;
    }

    /**
     * Needs a match value of 1 and a conversion type that is neither null nor NONE. applyServices
     * calls it only after isConversionMatched has passed, so the match test runs twice.
     */
    private boolean hasPaidConversion() {
        if (paidConversionConfig == null) return false;
        int match = paidConversionConfig.getMatch();
        if (1 != match) return false;
        return paidConversionConfig.getConversion_type() != null && EPaidConversionType.NONE != paidConversionConfig.getConversion_type();
    }

    /**
     * In applyServices a matched config takes priority over an offered free service, even when the
     * conversion type is NONE.
     */
    private boolean isConversionMatched() {
        if (paidConversionConfig == null) return false;
        int match = paidConversionConfig.getMatch();
        return 1 == match;
    }

    /**
     * Clicks from any view other than the cloud panel are ignored. The dialog is dismissed before
     * the action runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.ll_cloud) return;
        dismiss();
        if (camera == null) return;
        performMainAction();
    }

    /**
     * The action depends on the state chosen by the last applyServices run. FREE_SERVICE activates
     * every collected code at once. CURRENT_SERVICE opens the free plan page. NONE, and any other
     * value, open the plan page.
     */
    private void performMainAction() {
        switch (state) {
            case FREE_SERVICE:
                AnalyticsTracker.getInstance().logCameraEvent("Cam_..._free", null, camera);
                activateFreeService(camera, getFreeServiceCodes());
                break;

            case PAID_CONVERSION:
                // paidConversionConfig is non-null here, because PAID_CONVERSION is set only after
                // hasPaidConversion has checked it.
                CommonUtils.showMessageDialog(context, paidConversionConfig.getUrl());
                break;

            case CURRENT_SERVICE:
                openFreePlanPage();
                break;

            case NONE:
            default:
                openPlanPage();
                break;
        }
    }

    /**
     * position indexes entries directly, which matches the grid because the adapter was built on
     * this same list; dispatch uses the entry's string resource id.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        MoreSetingDeviceEntry curEntry = (MoreSetingDeviceEntry) entries.get(position);
        switch (curEntry.getTv_name()) {
            case R.string.alert_detection:
                if (camera == null) return;
                // When the camera isn't ready and is low-power, a login is queued on the shared
                // executor off the UI thread. The screen below then opens without waiting for that
                // login.
                if (!isDeviceReady(camera, context)) {
                    if (CommonUtils.isLowPowerCamera(camera)) {
                        AppGlobals.cachedExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                camera.login();
                            }
                        });
                    }
                }
                dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("Ho_qu_alert", null, camera);
                // A sleeping camera is sent to the general settings screen instead of alarm
                // detection.
                if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent intent = new Intent(context, CameraSettingActivity.class);
                    context.startActivity(intent);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent intent1 = new Intent(context, AlarmDetectionActivity.class);
                    context.startActivity(intent1);
                }
                break;

            case R.string.hibernation:
                // verifyHandle returns true when the camera is not usable, after showing a toast.
                // So this block runs only for a camera whose handle check passes and whose product
                // info is loaded.
                if (!verifyHandle(camera, context)) {
                    // With a sleep plan, the entry opens the sleep-plan settings instead of
                    // toggling.
                    if (CommonUtils.isSleepPlanEnabled(camera)) {
                        dismiss();
                        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                        Intent intentx = new Intent(context, SleepModeSettingActivity.class);
                        context.startActivity(intentx);
                        break;
                    }
                    // The check flag holds the current sleep state: checked sends exit and
                    // unchecked sends enter. The flag is flipped and the grid redrawn right after
                    // the helper call returns.
                    String eventCode = curEntry.isCheck() ? "Ho_qu_hiber_off" : "Ho_qu_hiber_on";
                    AnalyticsTracker.getInstance().logCameraEvent(eventCode, null, camera);
                    if (curEntry.isCheck()) {
                        CameraToggleHelper.exitSleepMode(camera);
                    } else {
                        CameraToggleHelper.enterSleepMode(camera);
                    }
                    curEntry.setCheck(!curEntry.isCheck());
                    menuAdapter.notifyDataSetChanged();
                }
                break;

            case R.string.play_back:
                dismiss();
                openPlayback();
                break;

            case R.string.recording_ai_label:
                // Same toggle pattern as hibernation, but with no readiness check and no analytics
                // event.
                if (curEntry.isCheck()) {
                    CameraToggleHelper.disableAiLabel(camera);
                } else {
                    CameraToggleHelper.enableAiLabel(camera);
                }
                curEntry.setCheck(!curEntry.isCheck());
                menuAdapter.notifyDataSetChanged();
                break;
            case R.string.rolling_file:
                this.dismiss();
                // Uses its own cache key instead of the global current-camera key used by the
                // other screens.
                ZendevoApplication.getInstance().putCache(Constant.rollFileCameraKey, this.camera);
                Intent intent2 = new Intent(this.context, RollActivity.class);
                this.context.startActivity(intent2);
                break;

            case R.string.Setup:
                dismiss();
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                Intent intent3 = new Intent(context, CameraSettingActivity.class);
                context.startActivity(intent3);
                AppGlobals.analyticsEntrySource = 6;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Popup_Setup", null, camera);
                break;

            default:
        }
    }

    /**
     * Inverted result: false when the camera handle check passes and product info is loaded, and
     * otherwise true after a short toast.
     */
    private boolean verifyHandle(Camera camera, Context context) {
        if (camera.checkHandle() && camera.getProductAllInfo() != null) {
            return false;
        } else {
            Toast.makeText(context, context.getString(R.string.uninitialized_all_uninitialized), Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Chooses the panel state from the service list. Null items and null statuses are skipped. Any
     * active or pending service gives CURRENT_SERVICE. Otherwise a matched conversion config beats
     * a free service, and with neither the state is NONE. A null or empty list, which is also what
     * a failed request passes, gives CURRENT_SERVICE with the default text if the camera carries a
     * cached using-service; otherwise it goes through the same conversion and free-service test.
     */
    private void applyServices(List services) {
        CurrentCloudServcer currentService = null;
        CurrentCloudServcer pendingService = null;
        // Both fields are cleared first so that a later response never keeps services from an
        // earlier one.
        this.currentService = null;
        freeService = null;

        // Counts every ACTIVE_SUCCESS entry, not just the kept one; a count above 1 switches the
        // panel to the multiple-services text.
        int currentIndex = 0;

        if (services != null) {
            for (Object item : services) {
                CurrentCloudServcer serviceItem = (CurrentCloudServcer) item;
                if (serviceItem == null || serviceItem.getStatus() == null) continue;
                switch (serviceItem.getStatus()) {
                    case NOT_ACTIVE:
                        if (pendingService == null) {
                            pendingService = serviceItem;
                        }
                        break;

                    case FREE_SERVICE:
                        if (freeService == null) {
                            freeService = serviceItem;
                        }
                        break;

                    case ACTIVE_SUCCESS:
                        currentIndex++;
                        if (currentService == null) currentService = serviceItem;
                        break;

                    default:

                }
            }
        }

        if (currentService == null && pendingService == null) {
            if (services != null && !services.isEmpty()) {
                if (isConversionMatched()) {
                    if (hasPaidConversion()) {
                        state = ServiceState.PAID_CONVERSION;
                        showPaidConversionState();
                    } else {
                        state = ServiceState.NONE;
                        showDefaultState();
                    }
                } else {
                    if (freeService != null) {
                        state = ServiceState.FREE_SERVICE;
                        showFreeServiceState();
                    } else {
                        state = ServiceState.NONE;
                        showDefaultState();
                    }
                }
            } else {
                boolean hasCache = camera.getUsingCloudService() != null;
                if (hasCache) {
                    state = ServiceState.CURRENT_SERVICE;
                    showDefaultState();
                } else {
                    if (isConversionMatched()) {
                        if (hasPaidConversion()) {
                            state = ServiceState.PAID_CONVERSION;
                            showPaidConversionState();
                        } else {
                            state = ServiceState.NONE;
                            showDefaultState();
                        }
                    } else {
                        if (freeService != null) {
                            state = ServiceState.FREE_SERVICE;
                            showFreeServiceState();
                        } else {
                            state = ServiceState.NONE;
                            showDefaultState();
                        }

                    }
                }
            }
        } else {
            state = ServiceState.CURRENT_SERVICE;
            // An active service beats a pending one. For example, [NOT_ACTIVE X, ACTIVE_SUCCESS Y]
            // shows Y with a count of 1, while [NOT_ACTIVE X] alone shows X with a count of 0 and
            // no expiry line.
            this.currentService = currentService == null ? pendingService : currentService;
            updateServiceText(currentIndex);
            return;
        }
    }

    /**
     * Refreshes paidConversionConfig from Account, then asks for the camera's services by MAC.
     * Both callbacks do nothing once the dialog is no longer showing.
     */
    private void requestCloudServices() {
        Account account = Account.getInstance();
        if (account != null && account.getPaidConversionConfig() != null) {
            paidConversionConfig = account.getPaidConversionConfig();
        }
        MultiCurrentCloudServerRequest command = new MultiCurrentCloudServerRequest(camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(ApiResponse response, int i, String s) {
                if (!DevicePopupDialog.this.isShowing()) return;

                applyServices(null);
            }

            @Override
            public void onResponseSucceed(ApiResponse response, Object o) {
                if (!DevicePopupDialog.this.isShowing()) return;
                // A result that isn't a List is handled like a failed request, through the null
                // path.
                List services = o instanceof List ? (List) o : null;
                applyServices(services);
            }
        }, command).build());
    }

    /**
     * With more than one active service, the panel shows the multiple-services text and hides the
     * expiry line. Otherwise it shows the service name. The end date appears only for an
     * ACTIVE_SUCCESS service whose records hold at most one distinct permission value. For
     * example, records with values 1 and 1 show the date, while 1 and 2 hide it.
     */
    private void updateServiceText(int activeCount) {
        if (currentService == null) return;
        if (activeCount > 1) {
            if (serviceNameView != null) {
                serviceNameView.setText(R.string.multi_active_services);
            }
            if (expireView != null) expireView.setVisibility(View.GONE);
            return;
        }

        if (serviceNameView != null) {
            serviceNameView.setText(currentService.getServiceName());
        }
        if (expireView == null) return;
        if (ECloudServiceStatus.ACTIVE_SUCCESS != currentService.getStatus()) {
            expireView.setVisibility(View.GONE);
            return;
        }
        HashSet set = new HashSet<>();
        List<CloudRecordList> recordList = currentService.getRecordList();
        // Null records are skipped, and a null or empty record list leaves the set empty, so the
        // date is shown.
        if (recordList != null) {
            for (CloudRecordList record : recordList) {
                if (record == null) continue;
                set.add(record.getPermissionValue());
            }
        }

        if (set.size() > 1) {
            expireView.setVisibility(View.GONE);
        } else {
            expireView.setVisibility(View.VISIBLE);
            // The end time is formatted with the localized date pattern and appended to the expiry
            // prefix string.
            String date = TimeUtils.formatDate(CommonUtils.getLocalizedDatePattern(), currentService.getEndTime());
            expireView.setText(context.getString(R.string.cloud_service_expire_at) + date);
        }
    }

    /**
     * This is also the initial panel text set by initViews before any response arrives.
     */
    private void showDefaultState() {
        if (serviceNameView != null) {
            serviceNameView.setText(isComZone() ? R.string.fos_com_mem_intro : R.string.auto_login_tip);
        }
        if (expireView != null) expireView.setVisibility(View.GONE);
    }

    private void showFreeServiceState() {
        if (serviceNameView != null) serviceNameView.setText(R.string.can_acquire_free_service);
        if (expireView != null) expireView.setVisibility(View.GONE);
    }

    /**
     * Returns early if the config or either view is missing. It is reached only after
     * hasPaidConversion, so the conversion type is never null at the switch. The expiry line is
     * made visible before the switch, and types other than the three handled here change no text.
     */
    private void showPaidConversionState() {
        if (paidConversionConfig == null || serviceNameView == null || expireView == null) return;
        expireView.setVisibility(View.VISIBLE);
        switch (paidConversionConfig.getConversion_type()) {
            case GET_FREE:
                serviceNameView.setText(R.string.free_service_title);
                expireView.setText(R.string.free_service_message);
                break;

            case FIRST_DISCOUNT:
                serviceNameView.setText(R.string.discount_title);
                expireView.setText(R.string.discount_message);
                break;

            case TRY_FREE:
                serviceNameView.setText(R.string.try_free_title);
                expireView.setText(R.string.try_free_message);
                break;

            default:
        }
    }

    /**
     * Runs only when the camera's active grant lists cloud-record services; the work starts once
     * queryQos reports a result. Services with status typeOneValue get an activation request, and
     * those with typeThreeValue count as already active. At most one success toast appears. Only
     * the first typeOneValue request carries a callback, which toasts on success. A typeThreeValue
     * entry toasts only if no earlier entry matched.
     */
    public void activateCloudRecordFlow(final Camera c) { //云录
        if (c == null) return;
        LogUtil.logDebug("TAG", "activateCloudRecordFlow=" + (c.getActiveGrant() != null && c.getActiveGrant().getCloudRecordServiceList().size() > 0));
        if (c.getActiveGrant() != null && c.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            cloudApi.queryQos(c, new CommandCallback() {
                public void onResult(Object o) {
                    boolean hasActive = false;
                    for (CloudRecordService service : c.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), c.getMacAddr());
                            if (!hasActive) {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                    @Override
                                    public void onResponseFailed(ApiResponse response, int i, String s) {

                                    }

                                    @Override
                                    public void onResponseSucceed(ApiResponse response, Object o) {
                                        ToastHelper.showToast(R.string.getFreeCloudSuccess);
                                    }
                                }, request).build());
                            } else {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                            }
                            hasActive = true;
                        } else if (Constant.typeThreeValue.equals(service.get_grantStatus())) {
                            if (!hasActive) {
                                ToastHelper.showToast(R.string.getFreeCloudSuccess);
                            }
                            hasActive = true;
                        }
                    }
                }

                public void onProgress(Object o, int i) {

                }

                public void onComplete() {

                }
            });
        }
    }

    /**
     * Runs only when push is enabled, the rich-media flag is 1 and the active grant lists
     * rich-media services. After queryLogo reports a result, it sends a user-tag update built with
     * 2 and one activation request per typeOneValue service. It then shows the success toast
     * without waiting for any of those requests.
     */
    public void activateRichMediaFlow(final Camera c) { //RichLog

        if (c == null) return;
        if (!CommonUtils.isZendevoPushEnabled(c)) return;
        LogUtil.logDebug("", "activateRichMediaFlow=" + (1 == c.getSupportRichMedia() && c.getActiveGrant() != null && c.getActiveGrant().getRichMediaServiceList().size() > 0));
        if (1 == c.getSupportRichMedia() && c.getActiveGrant() != null && c.getActiveGrant().getRichMediaServiceList().size() > 0) {
            cloudApi.queryLogo(c, new CommandCallback() {
                @Override
                public void onResult(Object o) {
                    UpdateUserTagEntity tagEntity = new UpdateUserTagEntity(c, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseFailed(ApiResponse response, int i, String s) {

                        }

                        @Override
                        public void onResponseSucceed(ApiResponse response, Object o) {

                        }
                    }, tagEntity).build());
                    for (CloudRecordService service : c.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), c.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                        }
                    }
                    ToastHelper.showToast(R.string.getFreeCloudSuccess);
                }

                @Override
                public void onProgress(Object o, int i) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }
}
