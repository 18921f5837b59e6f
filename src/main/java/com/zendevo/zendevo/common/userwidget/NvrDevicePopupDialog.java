/*
 * Popup for one camera on an NVR channel: a header with the camera name and its cloud service
 * status, a store row, and a grid of actions. The constructor fills the menu list before building
 * views, and initViews sends a cloud service request whose reply, if the dialog is still showing,
 * goes through updateServiceStatus to either updateStatusText or updateFromServiceList. Clicking
 * the store row starts free activation (requestCloudInfo, then ChannelQueryCallback,
 * ServiceStatusCallback and ToastCallback), opens a smart service web page, or opens the product
 * page. Grid items open settings, alarm or playback screens and hand the NVR over through the
 * application cache.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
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
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.adapter.MoreSettingAdapter;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.NVRIPCSettingActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCMotionDetectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.ActiveFreePermissionEntity;
import app.request.MultiCurrentCloudServerRequest;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.TimeUtils;

public class NvrDevicePopupDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Channel of the camera on the NVR; only requestCloudInfo uses it, to look up the camera again
     * on the NVR.
     */
    private int channel;
    private NVR nvr;
    /**
     * Camera shown by the popup; its name, store support, online flag and cloud service list
     * control both the view and the click handling.
     */
    private NVRIPCInfo ipcInfo;

    GridView menuGrid;
    MoreSettingAdapter menuAdapter;
    /**
     * Filled once by initMenuEntries; onItemClick indexes this list by grid position, so its order
     * is the order shown in the grid.
     */
    private List<MoreSetingDeviceEntry> menuEntries = new ArrayList<>();
    private View contentView;
    TextView deviceNameText;
    TextView cloudStatusText;
    TextView cloudExpireText;
    ImageView storeIcon;

    public NvrDevicePopupDialog(Context context, int themeResId, NVR nvr, int channel, NVRIPCInfo ipcInfo) {
        super(context, themeResId);
        this.nvr = nvr;
        this.context = context;
        this.channel = channel;
        this.ipcInfo = ipcInfo;
        contentView = View.inflate(getContext(), R.layout.roll_more_setting_drop_window, null);
        // 设置内容View
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the width to 320 dp; at density 3.0 that is 960 px.
        layoutParams.width = (int) (320 * getScreenDensity(getContext()));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Menu entries are built before initViews so that the list is already filled when the
        // adapter wraps it.
        initMenuEntries();
        initViews();
    }

    /**
     * Sends the free service activation request with the comma-joined activation codes. It does
     * nothing when the NVR is null, the NVR MAC address is empty or no codes were collected. The
     * camera comes from nvr.getNVRIPCInfo(channel), not from the ipcInfo field, and the reply goes
     * to ChannelQueryCallback.
     */
    private void requestCloudInfo(NVR nvr, int channel, String activationCodes) {
        if (nvr == null)
            return;
        if (TextUtils.isEmpty(nvr.getMacAddr()) || TextUtils.isEmpty(activationCodes))
            return;
        NVRIPCInfo ipcInfo = nvr.getNVRIPCInfo(channel);
        ActiveFreePermissionEntity activeFreePermissionEntity = new ActiveFreePermissionEntity(ipcInfo, activationCodes);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
                new ChannelQueryCallback(this, ipcInfo, nvr, channel), activeFreePermissionEntity).build());
    }

    private float getScreenDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Hands the channel over as an intent extra and the NVR through the application cache under
     * "global_current_nvr". The context is cast to Activity, so the dialog must be built on an
     * Activity.
     */
    private void openMotionDetectionSettings(Context context, int currentChannel) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("current_channel", currentChannel);
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        ActivityUtils.startActivityWithExtrasAndAnim((Activity) context, NVRIPCMotionDetectionActivity.class, false, extras, true);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from any context. The camera is cached under
     * the payment key only after startActivity returns.
     */
    private void openCloudServiceProduct() {
        Intent intent = new Intent(context, CloudServiceProductH5Activity.class);
        intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, ipcInfo);
    }

    /**
     * The playback screen reads the NVR, today's date and the camera from the application cache,
     * so all three are stored before the activity starts.
     */
    private void openPlaybackManage() {
        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
        ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());

        Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
        ZendevoApplication.getInstance().putCache("global_current_camera", ipcInfo);
        intent.putExtra("current_channel", ipcInfo.channel);

        context.startActivity(intent);
    }

    private void initViews() {
        deviceNameText = contentView.findViewById(R.id.more_setting_drop_device_name);
        // ipcInfo has to be non-null here and throughout initViews.
        deviceNameText.setText(ipcInfo.getDeviceName());
        menuGrid = contentView.findViewById(R.id.more_setting_grid);
        cloudStatusText = contentView.findViewById(R.id.more_setting_drop_cloud_status);
        cloudExpireText = contentView.findViewById(R.id.more_setting_row_layout_cloud_endTime);
        storeIcon = contentView.findViewById(R.id.iv_detail_icon);
        menuAdapter = new MoreSettingAdapter(context, menuEntries);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(this);
        LinearLayout llStore = contentView.findViewById(R.id.ll_store_action);
        // The store row shows only when getSupportStore() is 1, the same test that adds the
        // playback entry in initMenuEntries.
        llStore.setVisibility(1 == ipcInfo.getSupportStore() ? View.VISIBLE : View.GONE);
        llStore.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.selector_more_setting_bottom_deep : R.drawable.selector_more_setting_bottom);
        storeIcon.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_cloud_service_dark : R.drawable.icon_cloud_service);
        cloudStatusText.setTextColor(context.getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.h2_color : R.color.more_setting_item_title));
        cloudExpireText.setTextColor(context.getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.annual_payment_color : R.color.form_unselected_color));
        // Default status text shown before the server replies: the COM zone gets the describe_1_3
        // text and every other zone, including a null zone, gets describe_1_2.
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM)
            cloudStatusText.setText(R.string.setting_cloud_describe_1_3);
        else
            cloudStatusText.setText(R.string.setting_cloud_describe_1_2);
        MultiCurrentCloudServerRequest multiCurrentCloudServerRequest = new MultiCurrentCloudServerRequest(ipcInfo.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object o) {
                // The request returns its parsed result as a list of services. A null or empty
                // list leaves the default text in place.
                List<CurrentCloudServcer> currentCloudServcers = (List<CurrentCloudServcer>) o;
                if (currentCloudServcers != null && currentCloudServcers.size() > 0) {
                    // The reply can arrive after the dialog has been dismissed; in that case the
                    // views are not touched.
                    if (!isShowing())
                        return;
                    updateServiceStatus(currentCloudServcers);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String phpCode) {

            }
        }, multiCurrentCloudServerRequest).build());
        // The store row is the only view given this click listener, so onClick handles only that
        // id.
        contentView.findViewById(R.id.ll_store_action).setOnClickListener(this);
    }

    /**
     * Builds the grid as alarm settings, then playback management only when store support is 1,
     * then device settings. With store support 0 the grid has two entries: position 0 is alarm and
     * position 1 is settings.
     */
    private void initMenuEntries() {
        MoreSetingDeviceEntry entry;
        entry = new MoreSetingDeviceEntry(R.string.setting_alarm_title_0, false, R.attr.icon_more_alarm_setting);
        menuEntries.add(entry);
        if (1 == ipcInfo.getSupportStore()) {
            entry = new MoreSetingDeviceEntry(R.string.device_detail_playback_manage, false, R.attr.icon_more_playback_manage);
            menuEntries.add(entry);
        }
        entry = new MoreSetingDeviceEntry(R.string.devicelist_head_setting, false, R.attr.icon_more_setting);
        menuEntries.add(entry);
    }

    /**
     * 检测设备是否可用
     *
     * @return true 表示不可用
     */
    private boolean checkDeviceAvailable(Context context) {
        // Checks the NVR handle first, so an NVR that is not connected shows the channel-offline
        // toast before the camera's own online flag is looked at.
        if (!nvr.checkHandle()) {
            Toast.makeText(context, context.getString(R.string.tips_channel_offline), Toast.LENGTH_SHORT).show();
            return true;
        }

        // Any isOnline value other than 1 counts as offline.
        if (1 != ipcInfo.isOnline) {
            Toast.makeText(context, context.getString(R.string.not_onLinel), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * Shows the status of a single cloud service. Each branch checks the views for null before
     * writing to them.
     */
    private void updateStatusText(CurrentCloudServcer currentCloudServcer) {
        ECloudServiceStatus eCloudServiceStatus = currentCloudServcer.getStatus();
        switch (eCloudServiceStatus) {

            // When there is no service or the grant failed, the header falls back to the
            // zone-dependent default text and the expiry line is hidden.
            case NO_SERVER:
            case GRANT_FAIL: {
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    if (this.cloudStatusText != null)
                        this.cloudStatusText.setText(R.string.setting_cloud_describe_1_3);
                } else {
                    if (this.cloudStatusText != null) {
                        this.cloudStatusText.setText(R.string.setting_cloud_describe_1_2);
                    }
                }
                if (this.cloudExpireText != null)
                    this.cloudExpireText.setVisibility(View.GONE);
                break;
            }
            case FREE_SERVICE: {
                if (this.cloudStatusText != null) {
                    if (ipcInfo.getSupportFaceAi() == 1 && ipcInfo.isSupportSmartFreeCloudService()) {
                        this.cloudStatusText.setText(R.string.tip_cloud_free);
                    } else {
                        this.cloudStatusText.setText(R.string.tip_cloud_free);
                    }
                }
                if (this.cloudExpireText != null)
                    this.cloudExpireText.setVisibility(View.GONE);
                break;
            }
            // Shows the service name and leaves the expiry line as it already was.
            case NOT_ACTIVE: {
                if (this.cloudStatusText != null)
                    this.cloudStatusText.setText(currentCloudServcer.getServiceName());
                break;
            }
            case ACTIVE_SUCCESS: {
                if (this.cloudStatusText != null)
                    this.cloudStatusText.setText(currentCloudServcer.getServiceName());
                if (this.cloudExpireText != null) {
                    // Collects the distinct permission values from the service's record list to
                    // tell a plain plan from one with several permission types.
                    List<CloudRecordList> cloudRecordLists = currentCloudServcer.getRecordList();
                    Set<Integer> smartAuthTypesSet = new HashSet<>();
                    if (cloudRecordLists != null) {
                        if (cloudRecordLists.size() > 0) {
                            for (int j = 0; j < cloudRecordLists.size(); j++) {
                                smartAuthTypesSet.add(cloudRecordLists.get(j).getPermissionValue());
                            }
                        }
                    }
                    // The expiry date is shown only when there are zero or one distinct values,
                    // for example records with permissions 1 and 1. With permissions 1 and 2 the
                    // set size is 2 and the expiry line is left unchanged.
                    if (smartAuthTypesSet.size() > 1) {// 判断是否有智能服务
                    } else {
                        this.cloudExpireText.setVisibility(View.VISIBLE);
                        // Formats the end time with the locale's date pattern and appends it to
                        // the "due" label.
                        String dateString = TimeUtils.formatDate(CommonUtils.getLocalizedDatePattern(),
                                currentCloudServcer.getEndTime());
                        this.cloudExpireText.setText(context.getString(R.string.setting_cloud_due) + dateString);
                    }

                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Handles two or more services. The loop keeps the last ACTIVE_SUCCESS entry and the last
     * entry of any other status. If all are active, it shows the s_nvr_view_dev_2 text and hides
     * the expiry. If none are active, it shows the zone default text. If they are mixed, it shows
     * the active service's name and end date. For example, [ACTIVE A, NOT_ACTIVE B] shows A's name
     * and A's expiry date.
     */
    private void updateFromServiceList(List<CurrentCloudServcer> servcerList) {
        CurrentCloudServcer availableCloudService = null;
        CurrentCloudServcer unExistCloudService = null;
        for (int i = 0; i < servcerList.size(); i++) {
            if (servcerList.get(i).getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                availableCloudService = servcerList.get(i);
            } else {
                unExistCloudService = servcerList.get(i);
            }
        }
        if (unExistCloudService == null && availableCloudService != null) {
            if (this.cloudStatusText != null)
                this.cloudStatusText.setText(R.string.s_nvr_view_dev_2);
            if (this.cloudExpireText != null) {
                this.cloudExpireText.setVisibility(View.GONE);
            }
        } else if (unExistCloudService != null && availableCloudService == null) {
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                if (this.cloudStatusText != null)
                    this.cloudStatusText.setText(R.string.setting_cloud_describe_1_3);
            } else {
                if (this.cloudStatusText != null) {
                    this.cloudStatusText.setText(R.string.setting_cloud_describe_1_2);
                }
            }
            if (this.cloudExpireText != null)
                this.cloudExpireText.setVisibility(View.GONE);
        } else if (unExistCloudService != null && availableCloudService != null) {
            if (this.cloudStatusText != null && availableCloudService != null)
                this.cloudStatusText.setText(availableCloudService.getServiceName());
            if (this.cloudExpireText != null) {
                this.cloudExpireText.setVisibility(View.VISIBLE);
                String dateString = TimeUtils.formatDate(CommonUtils.getLocalizedDatePattern(),
                        availableCloudService.getEndTime());
                this.cloudExpireText.setText(context.getString(R.string.setting_cloud_due) + dateString);
            }
        }

    }

    /**
     * A list of size 1 uses the per-status text; any other size uses the list summary. The only
     * caller passes a non-empty list.
     */
    private void updateServiceStatus(List<CurrentCloudServcer> currentCloudServcers) {
        if (currentCloudServcers.size() == 1)
            updateStatusText(currentCloudServcers.get(0));
        else
            updateFromServiceList(currentCloudServcers);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_store_action) { // 独立云存-跳转云服务商品
            // Dismisses before routing, so the dialog is already gone when any of the three paths
            // below starts.
            dismiss();
            StringBuffer activationCodes = new StringBuffer();
            if (ipcInfo != null) {
                // Takes the free activation path only when the camera's cached list holds exactly
                // one service and that service is FREE_SERVICE.
                if (ipcInfo.getCurrentCloudServcerList() != null && ipcInfo.getCurrentCloudServcerList().size() == 1 && ipcInfo.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    CurrentCloudServcer currentCloudServer = ipcInfo.getCurrentCloudServcerList().get(0);
                    List<CloudFreeServiceItem> cloudFreeServiceItemList = currentCloudServer.getMultiFreeServiceList();
                    // Joins the activation codes with commas and skips codes already in the
                    // buffer, using a substring test. For example, codes A, B give "A,B". Codes A,
                    // A give "A," after the first pass; the last A is already present, so the
                    // trailing comma is deleted and the result is "A". Null codes are skipped.
                    for (int i = 0; i < cloudFreeServiceItemList.size(); i++) {
                        String activeCode = cloudFreeServiceItemList.get(i).getActivityCode();
                        if (activeCode != null) {
                            if (i != cloudFreeServiceItemList.size() - 1) {
                                if (!activationCodes.toString().contains(activeCode))
                                    activationCodes.append(activeCode + ",");
                            } else {
                                if (!activationCodes.toString().contains(activeCode))
                                    activationCodes.append(activeCode);
                                else
                                    activationCodes.deleteCharAt(activationCodes.length() - 1);
                            }
                        }
                    }
                    requestCloudInfo(nvr, channel, activationCodes.toString());
                } else if (ipcInfo.getUsingCloudService() != null) {
                    String url = CommonUtils.getSmartServiceUrl(ipcInfo);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    getContext().startActivity(intent);
                } else {
                    // Any other case opens the cloud service product page.
                    openCloudServiceProduct();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Identifies the tapped entry by the string resource id of its title, so each case below
        // matches one entry built in initMenuEntries.
        MoreSetingDeviceEntry moreSetingDeviceEntry = menuEntries.get(position);
        int policId = moreSetingDeviceEntry.getTv_name();
        switch (policId) {
            case R.string.setting_alarm_title_0:// 告警设置
                // Alarm settings need an NVR and a connected, online camera. The dialog stays open
                // when checkDeviceAvailable returns true, so the toast appears over it.
                if (nvr == null)
                    return;
                if (checkDeviceAvailable(context))
                    return;
                NvrDevicePopupDialog.this.dismiss();
                openMotionDetectionSettings(context, ipcInfo.channel);
                break;
            case R.string.device_detail_playback_manage: //存储详情
                // Playback management opens without the availability check used for alarm
                // settings.
                this.dismiss();
                openPlaybackManage();
                break;
            case R.string.setting_more_rollinit: //轮巡设置
                NvrDevicePopupDialog.this.dismiss();
                // The roll screen reads the NVR from the cache under rollFileCameraKey.
                ZendevoApplication.getInstance().putCache(Constant.rollFileCameraKey, nvr);
                Intent rollIntent = new Intent(context, RollActivity.class);
                context.startActivity(rollIntent);
                break;
            case R.string.devicelist_head_setting:
                NvrDevicePopupDialog.this.dismiss();
                // The settings screen gets the channel as an extra and the NVR from the cache.
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
                Intent intent = new Intent(context, NVRIPCSettingActivity.class);
                intent.putExtra("current_channel", ipcInfo.channel);
                ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
