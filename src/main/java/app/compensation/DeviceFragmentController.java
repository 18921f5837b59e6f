/*
 * Keeps the main screen's device list and IoT list in step with the global device collections, and
 * drives the network, MQTT and event-manager work around them. loadDeviceList is the entry point.
 * Its success path rebuilds the lists with reloadDevices(true), which also starts the base-station
 * and NVR event sources, subscribes device topics and installs an MQTT listener. It then queues
 * account, service, banner, debug and migration requests. Responses come back to
 * OperationResponseHandler, which dispatches by API name, or to per-request callbacks, while
 * DeviceHandler turns numbered messages into view calls and rename or invite requests. The lists,
 * the globals and the view are shared by all of these callbacks, and every rebuild calls
 * refreshList, which picks the view layout from which lists are empty.
 */
package app.compensation;

import app.basestation.event.BaseStationEventListener;
import app.basestation.event.BaseStationEventManager;
import app.database.DatabaseQueries;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import app.prefs.AppPrefs;
import app.request.AcceptInvitationRequest;
import app.request.BanlistPopupRequest;
import app.request.CheckSupport24HRequest;
import app.request.CheckSupportCrvRequest;
import app.request.CloudRecordListRequest;
import app.request.CloudServerSignRequest;
import app.request.CopyrightContentRequest;
import app.request.CustomAiLabelCheckQuotaEntity;
import app.request.DeleteSharedCameraRequest;
import app.request.DeviceListQuery;
import app.request.ExpireTimeListRequest;
import app.request.GetActivityCenterMsgEntity;
import app.request.GetAllSmartSwitchesRequest;
import app.request.GetCloudRecordDateEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.GetDevDebugListRequest;
import app.request.GetDeviceSupportAlexRequest;
import app.request.GetHomeBannerAdEntity;
import app.request.GetIlksTslLanguageDataEntity;
import app.request.GetIlksTslLastUpdateTimeRequest;
import app.request.GetPaidConversionResultRequest;
import app.request.GetUserStorageRequest;
import app.request.NeedMigrateRequest;
import app.request.PushSubscribeStatusRequest;
import app.request.QueryUserNotGrantRequest;
import app.request.QueryUserUsingServiceRequest;
import app.request.QueryUserUsingServiceRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.RichMediaServerRequest;
import app.request.SetActivityEventEntity;
import app.request.SystemMessageRequest;
import app.request.UpdateDeviceNameRequest;
import app.request.UpdateSmartSwitchStatusRequest;
import app.request.UpdateStationNameRequest;
import app.sdk.EllaRaMethodImpl;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.log.LogUtil;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import api.VolleyUtil.JsonRequestBuilder;
import device.events.EventListenerAdapter;
import device.events.EventManager;

import com.android.volley.Request;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudAdInfo;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.NewDevName;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.module.main.DeviceListFragment2;
import com.zendevo.zendevo.module.main.MainView;
import com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter;
import com.zendevo.zendevo.module.main.adapter.DeviceListAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.service.DeviceDebugService;
import com.google.gson.Gson;
import com.lanrotro.DeviceCaptureActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Builds the main screen's two lists from the global collections and runs the related network
 * requests. deviceList holds cameras, baseStations and nvrs plus synthetic Free, ad,
 * hotspot and invitation items; iotList holds the other groups. Both are public and changed in
 * place, so anyone holding a reference sees each rebuild.
 */
public class DeviceFragmentController {
    
    /**
     * The screen this controller drives. It is held strongly here, unlike in DeviceHandler, which
     * keeps only a weak reference, and every callback in this class calls it directly, including
     * network and MQTT ones.
     */
    private MainView        view;

    public  ArrayList<Device>   deviceList   = new ArrayList<Device>();

    public  ArrayList<Device>     iotList     = new ArrayList<Device>();

    /**
     * Public so callers can post the numbered messages DeviceHandler understands. It is also used
     * here to post the delayed paid-conversion dialog, and to bring system-message and
     * activity-content results back from the cached executor.
     */
    public  DeviceHandler   handler;

    /**
     * Used to start ThirdWebActivity from banner clicks and to start DeviceDebugService, and as
     * the context for the paid-conversion dialog, which checks isFinishing and isDestroyed before
     * using it.
     */
    private Activity activity;

    /**
     * The handler is created with Handler's no-argument constructor, so it is bound to the looper
     * of the thread that builds the controller. Everything posted through it later, including list
     * changes from system messages, runs on that thread.
     */
    public DeviceFragmentController(MainView view, Activity activity) {
        this.view            = view;
        handler              = new DeviceHandler(view);
        this.activity = activity;
    }
    
    // 清空云服务
    private void clearCloudServices()
    {
        // Runs at the end of every reloadDevices call, so any current cloud service set on a
        // camera before a reload is null afterwards. Only AppGlobals.cameras is touched; NVR
        // channels keep theirs.
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
            Camera cam = AppGlobals.cameras.get(i);
            cam.setCurrentCloudService(null);
        }
    }
    
    /**
     * Chooses the layout from which lists are empty, checked in this order: both empty, devices
     * empty, IoT empty, neither. For example, two cameras and no IoT items give showIpcList, and
     * no cameras with one smoke sensor give showIotList. When both are empty the device layout is
     * still shown, with an empty list. showHeaderEmptyView is called in every case with the same
     * two lists.
     */
    private void refreshList() {

        if (deviceList.size() == 0 && iotList.size() == 0) {
            view.showIpcList(deviceList, handler);

        } else if (deviceList.size() == 0) {
            view.showIotList(iotList);

        } else if (iotList.size() == 0) {
            view.showIpcList(deviceList, handler);

        } else {
            view.showAllList(deviceList, iotList, handler);
        }
        view.showHeaderEmptyView(deviceList, iotList);
    }

    /**
     * Turns numbered messages into view calls. It holds the view only through a WeakReference and
     * drops any message that arrives after the view has been collected, so queued messages do not
     * keep the screen alive. Being static, it has no reference to the controller, so everything a
     * case needs must arrive in msg.obj or in the message's Bundle.
     */
    public static class DeviceHandler extends Handler {
        
        private WeakReference viewRef;
        
        DeviceHandler(MainView view) {
            super();
            viewRef = new WeakReference<>(view);
        }
        
        /**
         * The view is read once per message, and the request callbacks below capture that local,
         * so a response that arrives later still talks to the same view object. Codes without a
         * case fall through the switch and do nothing.
         */
        @Override
        public void handleMessage(Message msg) {
            
            MainView view = (MainView) viewRef.get();
            
            if (view == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // The view is cast to DeviceListFragment2 to reach its activity. This case
                // therefore works only when the MainView behind the handler is that fragment; any
                // other MainView throws ClassCastException here.
                case 1003: {
                    ActivityUtils.startActivity(((DeviceListFragment2) view).getActivity(),
                                                DeviceCaptureActivity.class,
                                                false);
                    break;
                }
                // Both codes only ask the view to reload its list data with false. 1011 is also
                // what the bpiListener sends after every network-state change.
                case 1011:
                case 1015:
                    view.onListDataChange(false);
                    break;
                // Only shared cameras get the delete tip; a null obj or any other share type is
                // ignored without feedback. Case 1013 applies the same rule to NVRs.
                case 1007: {

                    Camera camera = (Camera) msg.obj;
                    if (camera != null && camera.getShareType() == ESharedType.SHARED) {
                        view.deleteSharedDeviceTipDialog(camera);
                    }
                }
                    break;
                case 1013: {

                    NVR nvr = (NVR) msg.obj;
                    if (nvr != null && nvr.getShareType() == ESharedType.SHARED) {
                        view.deleteSharedNVRTipDialog(nvr);
                    }
                }
                    break;

                // msg.obj must be a Device; a null obj is ignored.
                case 1014: {

                    Device item = (Device) msg.obj;
                    if (item != null) {
                        view.onFreeServiceItemDelete(item);
                    }
                }
                    break;

                // Codes 1008 and 1009 let other components show and hide the progress indicator
                // through the handler instead of calling the view themselves.
                case 1008:
                    view.showProgress();
                    break;
                case 1009:
                    view.hideProgress();
                    break;

                // Unlike 1016, this case sends no request. It passes the invite to the view only
                // when obj is present, but it always shows the system-message marker, even for a
                // null obj.
                case 1017: {
                    Device shareDevice = (Device)msg.obj;
                    if(shareDevice != null) {
                        view.onAcceptShareInvite(shareDevice);
                    }
                    view.visibleSysMsg(true);
                    break;
                }
                // To accept an invite, the view is told first and shows progress, then the accept
                // request is sent with the invite's share user id. On success the view is told
                // again after progress is hidden. On failure the case only hides progress and
                // refreshes the list, so the invite item stays as the list holds it. A null obj
                // ends the case before anything is shown.
                case 1016: {

                    Device device = (Device) msg.obj;
                    if (device == null) {
                        break;
                    }
                    view.onAcceptShareInvite(device);
                    view.showProgress();

                    AcceptInvitationRequest request = new AcceptInvitationRequest(device.getShareUserId());

                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response2, Object o) {

                            view.hideProgress();
                            view.onAcceptShareInvite(device);

                        }

                        public void onResponseFailed(Response2 response2, int i, String s) {

                            view.hideProgress();
                            view.notifyDataSetChanged();

                        }
                    }, request).buildRequest());

                }
                    break;
                // The sender must put a BaseStation under "baseStation" and the new name under
                // "name" in the message Bundle. On success the name is written onto that
                // BaseStation object and the list is not refreshed here. On failure, error code
                // 20216 shows the db_devcamera_alias message and every other code shows the
                // generic rename-failure message.
                case 1706: {
                    Bundle   bundle      = msg.getData();
                    final BaseStation    baseStation = (BaseStation) bundle.getSerializable("baseStation");
                    final String         name        = bundle.getString("name");
                    
                    view.showProgress();
                    
                    UpdateStationNameRequest request = new UpdateStationNameRequest(baseStation, name);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response2, Object o) {

                            if (baseStation != null) {
                                baseStation.setDeviceName(name);
                            }
                            view.hideProgress();

                        }

                        public void onResponseFailed(Response2 response2, int i, String s) {

                            view.hideProgress();
                            view.notifyDataSetChanged();
                            if (i == 20216) {
                                view.showErrorTip(R.string.db_devcamera_alias);
                            } else {
                                view.showErrorTip(R.string.txt_modify_name_fail);
                            }

                        }
                    }, request).buildRequest());

                }
                    break;
                // Renames a camera with the ipcID and the new name from a NewDevName in msg.obj,
                // plus an empty third argument. Unlike 1706, success refreshes the list and no
                // local object is renamed here. Errors map to the same two messages: 20216 versus
                // everything else.
                case 1700: {

                    NewDevName newDevName = null;
                    newDevName = (NewDevName) msg.obj;
                    if (newDevName == null) {
                        break;
                    }
                    
                    view.showProgress();
                    
                    UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(newDevName.ipcID,
                                                                                  newDevName.newDevName, "");
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        public void onResponseSucceed(Response2 response2, Object o) {

                            view.hideProgress();
                            view.notifyDataSetChanged();
                        }

                        public void onResponseFailed(Response2 response2, int i, String s) {

                            view.hideProgress();
                            view.notifyDataSetChanged();
                            if (i == 20216) {
                                view.showErrorTip(R.string.db_devcamera_alias);
                            } else {
                                view.showErrorTip(R.string.txt_modify_name_fail);
                            }

                        }
                    }, request).buildRequest());

                }
                    break;
            }
        }
    }

    /**
     * The null check means repeated calls register only one listener. unregisterBpiListener sets
     * the field back to null, which is what lets a later call register again. reloadDevices(true)
     * calls this whenever AppGlobals.baseStations is non-empty.
     */
    private void registerBpiListener() {
        if (bpiListener != null) {
            return;
        }

        bpiListener = new BaseStationEventListener() {

            /**
             * 基站网络状态变更
             */
            @Override
            public void onStateChanged(int result, int connectType, byte[] reserve, String bpiMac) {
                
                // A nonzero result shows a tip chosen by connectType: 0 gives tip_bpi_wifi and any
                // other value gives tip_bpi_eth. Whatever the result, message 1011 is sent so the
                // view reloads its list data.
                if (result != 0) {
                    if (connectType == 0) {
                        view.showErrorTip(R.string.tip_bpi_wifi);
                    } else {
                        view.showErrorTip(R.string.tip_bpi_eth);
                    }
                }

                handler.sendEmptyMessage(1011);
            }

            // The three handlers below follow one pattern. Each looks the base station up by MAC
            // in the globals and skips the event if the MAC is empty or no station matches. Status
            // and video events are also skipped when their payload is null. Otherwise the view is
            // asked to refresh that one station.
            @Override
            public void onBpiStatusChanged(EventBpiStatusChg statusMsg, String mac) {
                BaseStation baseStation = null;
                if (!TextUtils.isEmpty(mac)) {
                    baseStation = CommonUtils.findBaseStationByMac(mac);
                }

                if (null == statusMsg || null == baseStation) {
                    return;
                }
                view.refreshBpiStatus(baseStation);
            }

            @Override
            public void onHandleChanged(byte[] reserve, String bpiMac) {
                BaseStation baseStation = null;
                if (!TextUtils.isEmpty(bpiMac)) {
                    baseStation = CommonUtils.findBaseStationByMac(bpiMac);
                }

                if (null == baseStation) {
                    return;
                }
                view.refreshBpiStatus(baseStation);
            }

            @Override
            public void onVideoStateChanged(EventVideoStateCHG videoStateCHG, byte[] reserve, String bpiMac) {
                BaseStation baseStation = null;
                if (!TextUtils.isEmpty(bpiMac)) {
                    baseStation = CommonUtils.findBaseStationByMac(bpiMac);
                }
                if (null == videoStateCHG || null == baseStation) {
                    return;
                }
                view.refreshBpiStatus(baseStation);
            }


        };

        BaseStationEventManager.getInstance().addListener(bpiListener);
    }

    /**
     * Same guard as registerBpiListener: at most one nvrListener is added until
     * unregisterNvrListener clears the field. Only handle changes and IPC-list events are
     * overridden; every other callback is inherited from EventListenerAdapter.
     */
    private void registerNvrListener() {
        if (nvrListener != null) {
            return;
        }

        nvrListener = new EventListenerAdapter() {
            @Override
            public void onHandleChanged(String mac) {
                NVR nvr = null;
                if (!TextUtils.isEmpty(mac)) {
                    nvr = CommonUtils.findNvrByMac(mac);
                }
                if (null == nvr) {
                    return;
                }
                view.refreshNvrStatus(nvr);
            }

            @Override
            public void onIpcListReceived(List ipcList, String mac) {
                // ipcList is dereferenced for this log line, so a null list would throw before
                // refreshNvrChannels runs. Apart from its size, the list is not read here.
                LogUtil.logError("DeviceFragmentController",
                                 "onIPCListEventChg" + mac + "  " + ipcList.size());
                view.refreshNvrChannels();
            }
        };

        EventManager.getInstance().addListener(nvrListener);
    }

    /**
     * Shows the free-offer dialog at most once per stored preference. It returns unless some
     * camera has an invalid UID, the stored timestamp is 0, the account has a conversion config,
     * match is 1 and the type is GET_FREE. The timestamp is written before the 5000 ms delay. If
     * the activity finishes or is destroyed before the runnable fires, no dialog appears, but
     * later calls still stop at the timestamp check.
     */
    private void queryPaidConversion () {
        final AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        long mainPageFreeHalfScreenShown = prefs.getMainPageFreeHalfScreenShown();
        if (!CommonUtils.hasCameraWithInvalidUid()) {
            return;
        }

        if (mainPageFreeHalfScreenShown != 0) {
            return;
        }

        final Account instance = Account.getInstance();
        if (instance == null || null == instance.getPaidConversionConfig()) {
            return;
        }
        PaidConversionConfig config = instance.getPaidConversionConfig();
        if (null == config || config.getMatch() != 1 || EPaidConversionType.GET_FREE != config.getConversion_type()) {
            return;
        }
        prefs.setMainPageFreeHalfScreenShown(System.currentTimeMillis());

        // config is read inside the runnable, so it must stay effectively final. The runnable
        // checks the activity three ways because it runs five seconds later on the handler's
        // thread, when the screen may already be gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == activity) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }

                if (activity.isDestroyed()) {
                    return;
                }
                CommonUtils.showMessageDialog(activity, config.getUrl());
            }
        }, 5000);
    }


    /**
     * Manages doorbell notification channels. The first camera whose IPC UID is a cloud UID or a
     * Zb UID creates the channels and ends the method; if no camera matches, the channel group is
     * deleted. reloadDevices calls it only on API level 26 and above, where notification channels
     * exist.
     */
    private void updateConnectionState()
    {
        Iterator<Camera> it = com.zendevo.zendevo.AppGlobals.cameras.iterator();
        while (it.hasNext()) {
            Camera device = it.next();
            if (CommonUtils.isCloudUid(device.getIpcUid()) || CommonUtils.isZbUid(device.getIpcUid())) {
                CommonUtils.createDoorbellNotificationChannels();
                return;
            }
        }
        CommonUtils.deleteDoorbellNotificationChannelGroup();
    }

    /**
     * Sends one request listing every camera MAC, each followed by a comma: MACs "A1" and "B2"
     * give "A1,B2,". Null cameras and cameras with empty MACs are skipped, and if none remain no
     * request is sent. getUserDataInfo2 calls this only when CommonUtils.isDebounced returns
     * false.
     */
    private void queryVoiceAssistantSupport () {
        StringBuilder deviceLog = new StringBuilder();
        for (int index = 0; index < com.zendevo.zendevo.AppGlobals.cameras.size(); index++) {
            Camera device = com.zendevo.zendevo.AppGlobals.cameras.get(index);
            if (device == null || TextUtils.isEmpty(device.getMacAddr())) {
                continue;
            }
            deviceLog.append(device.getMacAddr());
            deviceLog.append(",");
        }
        if (deviceLog.length() == 0) {
            return;
        }
        GetDeviceSupportAlexRequest supportAlex = new GetDeviceSupportAlexRequest(deviceLog.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                if (object == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) object;
                // Each entry in the data array is read field by field. A missing support or enable
                // field counts as 0, an entry without a mac is skipped, and a mac with no matching
                // device is ignored. The match from findDeviceByMac is cast to Camera, so the
                // response must name only camera MACs.
                try {
                    if (jsonObject.isNull("data")) {
                        return;
                    }
                    JSONArray jsu = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsu.length(); i++) {
                        JSONObject data = (JSONObject) jsu.get(i);
                        int googleSupport = 0;
                        if (!data.isNull("googleSupport")) {
                            googleSupport = data.getInt("googleSupport");
                        }
                        int alexaSupport = 0;
                        if (!data.isNull("alexaSupport")) {
                            alexaSupport = data.getInt("alexaSupport");
                        }


                        String mac = null;
                        if(!data.isNull("mac")) {
                            mac = data.getString("mac");

                        }
                        int enable = 0;
                        if(!data.isNull("enable")) {
                            enable = data.getInt("enable");
                        }
                        if (TextUtils.isEmpty(mac)) {
                            continue;
                        }
                        Camera zendevoDevice = (Camera) CommonUtils.findDeviceByMac(mac);
                        if (zendevoDevice != null) {
                            zendevoDevice.setGoogleSupport(googleSupport);
                            zendevoDevice.setAlexaSupport(alexaSupport);
                            zendevoDevice.setGoogleoralexaenable(enable);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {

            }
        }, supportAlex).buildRequest());
    }
    
    
    /**
     * Rebuilds both lists from the globals and keeps two synthetic items from the previous
     * deviceList: the entry at index 0 if it is Free, and the entry at index 1 if it is
     * THIRD_AD_DRAW. Any other item at those positions, and every hotspot or invitation item, is
     * dropped; hotspot and invitation items are rebuilt below from prefs and system messages.
     * Example: [Free, Ad, cam1, nvr1] is cleared to [Free], refilled with cameras, base stations
     * and NVRs and sorted, and then Ad goes back in at index 1.
     */
    public void reloadDevices(boolean isInitRefresh) {
        
        Device activityEventCenter = null;
        Device cloudAd = null;
        if(deviceList.size() > 0) {
            activityEventCenter = deviceList.get(0);
            if (deviceList.size() > 1) {
                cloudAd = deviceList.get(1);
            }
            deviceList.clear();
            if (activityEventCenter.getType() == EDeviceType.Free) {
                deviceList.add(activityEventCenter);
            }
        }
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.cameras);
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.baseStations);
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.nvrs);
        // Sorting uses Device's own ordering and happens after the Free item is added, so Free is
        // sorted along with the real devices. The ad is inserted after the sort, so it lands at
        // index 1 however the sort ordered the rest.
        Collections.sort(deviceList);

        // The ad is put back only when the rebuilt list is non-empty. On an empty list, add at
        // index 1 would be out of range and throw.
        if (null != cloudAd && cloudAd.getType() == EDeviceType.THIRD_AD_DRAW) {
            if (!deviceList.isEmpty()) {
                deviceList.add(1, cloudAd);
            }
        }

        // The IoT order here is ringbells, gateways, smoke sensors, then photo doorbells.
        // refreshDeviceLists uses a different order, with gateways first.
        iotList.clear();

        iotList.addAll(com.zendevo.zendevo.AppGlobals.ringbells);


        iotList.addAll(com.zendevo.zendevo.AppGlobals.gateways);

        iotList.addAll(com.zendevo.zendevo.AppGlobals.smokeSensors);
        iotList.addAll(com.zendevo.zendevo.AppGlobals.photoDoorbells);
        // The lists are shown once here, before the hotspot and invitation items exist. They are
        // shown again at the end, after those items are added.
        refreshList();
        // Only an initial refresh resets the adapters' static first-load flags and starts or stops
        // the event sources. Base-station polling runs only while baseStations is non-empty, and
        // NVR events only while nvrs is non-empty.
        if (isInitRefresh) {

            DeviceListAdapter.initialLoad   = true;
            AllDeviceAdapter.firstLoad      = true;
            
            if (com.zendevo.zendevo.AppGlobals.baseStations.size() > 0) {
                registerBpiListener();
                BaseStationEventManager.getInstance().resumePolling();
            } else {
                unregisterBpiListener();
            }

            if (com.zendevo.zendevo.AppGlobals.nvrs.size() > 0) {
                registerNvrListener();
                EventManager.getInstance().resume();
            } else {
                unregisterNvrListener();
            }
        }
        
        // The hotspot is stored as JSON in AppPrefs. When it parses, it is appended at the end of
        // deviceList as a HOTSPOT item, named by its SSID and carrying its MAC; a null parse
        // result adds nothing.
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        String hotSpotString = appPrefs.getHotSpot();
        Gson gson = new Gson();

        HotSpot hotSpot = gson.fromJson(hotSpotString, HotSpot.class);
        if (hotSpot != null) {
            Device device = new Device(EDeviceType.HOTSPOT);
            device.setDeviceName(hotSpot.getSsid());
            device.setMacAddr(hotSpot.getMac());
            deviceList.add(device);

        }
        // Topics are subscribed for ringbells with a property map, cameras and NVRs with an
        // IvyTSLMode, and the channels of NVRs whose UID is a valid cloud UID. isShouldSubscribe
        // records whether any subscription was made in this pass, and that decides below whether
        // the MQTT listener is installed.
        boolean isShouldSubscribe = false;
        for (Ringbell ringbell : com.zendevo.zendevo.AppGlobals.ringbells) {
            if (ringbell.getPropertyValues() != null) {
                MqttConnectionManager.getInstance().subscribeIotTopics(ringbell.getProductId(), ringbell.getDeviceId());
                isShouldSubscribe = true;
            }
        }
        for (Camera cameraItem : com.zendevo.zendevo.AppGlobals.cameras) {
            if (cameraItem.getIvyTSLMode() != null) {
                MqttConnectionManager.getInstance().subscribeIotTopics(cameraItem.getIvyTSLMode().getProductId(), cameraItem.getIvyTSLMode().getDeviceId());
                isShouldSubscribe = true;
            }
        }
        for (NVR nvr : com.zendevo.zendevo.AppGlobals.nvrs) {
            if (nvr.getIvyTSLMode() != null) {
                MqttConnectionManager.getInstance().subscribeIotTopics(nvr.getIvyTSLMode().getProductId(), nvr.getIvyTSLMode().getDeviceId());
                isShouldSubscribe = true;
            }
            if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                if (!nvr.getNvripcInfos().isEmpty()) {
                    for (Device nvrCamera : nvr.getNvripcInfos()) {
                        if (nvrCamera.getIvyTSLMode() != null) {
                            MqttConnectionManager.getInstance().subscribeIotTopics(nvrCamera.getIvyTSLMode().getProductId(), nvrCamera.getIvyTSLMode().getDeviceId());
                            isShouldSubscribe = true;
                        }
                    }
                }
            }
        }
        // Only the first unread PG-USER-INVITATION message becomes an item. It is inserted at
        // index 0, ahead of everything including a Free item, the view gets the list at once, and
        // the loop stops. Read invitations and other codes add nothing.
        if (AppGlobals.systemMessages != null && AppGlobals.systemMessages.size() > 0) {
            for (MessageSystem system : AppGlobals.systemMessages) {
                if ("PG-USER-INVITATION".equals(system.getCode()) && !system.getRead()) {

                    Device shareDevice = new Device(EDeviceType.SHARE_DEVICE_INVITE);
                    shareDevice.setDeviceName(system.getDescription());
                    shareDevice.setShareUserId(system.getDataParam());
                    shareDevice.setSystemMsgId(system.getId());
                    deviceList.add(0, shareDevice);
                    view.setData(deviceList);
                    break;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateConnectionState();
        }
        clearCloudServices();
        refreshList();
        // The listener is set only when at least one topic was subscribed in this pass, and a new
        // listener object is passed on every such reload. It matches each incoming topic against
        // /device/<productId>/<deviceId>/<suffix>, built from the current globals, so a device
        // removed from the globals is no longer matched. Example: productId "p1" and deviceId "d9"
        // give "/device/p1/d9/online", which marks that device IOT-online.
        if (isShouldSubscribe) {
            MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                @Override
                public void onMessageArrived(String topic, String msg, int qos) {
                    // Ringbells handle online, offline and property-report topics. A report
                    // updates only keys already present in the ringbell's property map; keys in
                    // the message that the map lacks are ignored. firmwareVersion and sysVersion
                    // are also copied to the ringbell's version fields, and every value is stored
                    // in its string form.
                    for (Ringbell ringbell : AppGlobals.ringbells) {

                        if (("/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/online").equals(topic)) {
                            ringbell.setIOTonline(true);
                        }
                        if (("/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/offline").equals(topic)) {
                            ringbell.setIOTonline(false);
                        }
                        if (("/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/message/property/report").equals(topic)) {
                            if (ringbell.getPropertyValues() != null) {
                                HashMap<String, PropertyValue> map = ringbell.getPropertyValues();
                                try {
                                    JSONObject jsu = new JSONObject(msg);
                                    if (!jsu.isNull("properties")) {
                                        JSONObject properties = jsu.getJSONObject("properties");
                                        for (String key : map.keySet()) {
                                            if (!properties.isNull(key)) {
                                                if ("firmwareVersion".equals(key)) {
                                                    ringbell.setVersion_appVersion(properties.getString(key));
                                                }
                                                if ("sysVersion".equals(key)) {
                                                    ringbell.setVersion_sysVersion(properties.getString(key));
                                                }
                                                PropertyValue value = map.get(key);
                                                if (value != null) {
                                                    value.setValue(properties.getString(key));
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    for (Camera cameraItem : AppGlobals.cameras) {
                        if (cameraItem.getIvyTSLMode() != null) {
                            if (("/device/" + cameraItem.getIvyTSLMode().getProductId() + "/" + cameraItem.getIvyTSLMode().getDeviceId() + "/online").equals(topic)) {
                                cameraItem.setIOTonline(true);
                            }
                            if (("/device/" + cameraItem.getIvyTSLMode().getProductId() + "/" + cameraItem.getIvyTSLMode().getDeviceId() + "/offline").equals(topic)) {
                                cameraItem.setIOTonline(false);
                            }
                            // The traffic-switch topic can carry up to three fields. trafficSwitch
                            // is applied on the cached executor, and only when it differs from the
                            // stored value. In that case the camera is updated and saved to the
                            // database, then released for 0, or released and logged in again for
                            // any other value.
                            if (("/device/" + cameraItem.getIvyTSLMode().getProductId() + "/" + cameraItem.getIvyTSLMode().getDeviceId() + "/business/traffic-switch").equals(topic)) {

                                try {
                                    JSONObject jsu = new JSONObject(msg);
                                    if (!jsu.isNull("trafficSwitch")) {
                                        int trafficSwitch = jsu.getInt("trafficSwitch");
                                        AppGlobals.cachedExecutor.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cameraItem.getAllowConnectDevice() != trafficSwitch) {
                                                    cameraItem.setAllowConnectDevice(trafficSwitch);
                                                    DatabaseQueries.updateCameraAllowConnect(cameraItem);
                                                    if (trafficSwitch == 0) {
                                                        LogUtil.logError("",
                                                                         " GetTrafficCardSwitchEntity mainPage release 4g low power :"
                                                                                 + cameraItem.getDeviceName()
                                                                                 + " release");
                                                        cameraItem.release();
                                                    } else {
                                                        LogUtil.logError("",
                                                                         " GetTrafficCardSwitchEntity mainPage release 4g low power :"
                                                                                 + cameraItem.getDeviceName()
                                                                                 + " login");
                                                        cameraItem.release();
                                                        cameraItem.login();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    // useFlowWarn is applied before useFlowRunOut, and both write
                                    // the same traffic status, so when both are present the second
                                    // wins. Example: useFlowWarn 1 with useFlowRunOut 0 sets
                                    // traffic_remain and then init, leaving init.
                                    if (!jsu.isNull("useFlowWarn")) {
                                        if (1 == jsu.getInt("useFlowWarn")) {
                                            cameraItem.setTrafficStatus(E4GTrafficStatus.traffic_remain);
                                        } else {
                                            cameraItem.setTrafficStatus(E4GTrafficStatus.init);
                                        }
                                    }
                                    if (!jsu.isNull("useFlowRunOut")) {
                                        if (1 == jsu.getInt("useFlowRunOut")) {
                                            cameraItem.setTrafficStatus(E4GTrafficStatus.traffic_valid);
                                        } else {
                                            cameraItem.setTrafficStatus(E4GTrafficStatus.init);
                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // NVRs themselves only track online and offline. Their channels are checked
                    // only when the NVR has a valid cloud UID. A channel's property report copies
                    // subbattery into batteryLevel and subusbstatus into powerStatus, each only
                    // when that field is present.
                    for (NVR nvr : AppGlobals.nvrs) {
                        if(nvr.getIvyTSLMode() != null) {
                            if (("/device/" + nvr.getIvyTSLMode().getProductId() + "/" + nvr.getIvyTSLMode().getDeviceId() + "/online").equals(topic)) {
                                nvr.setIOTonline(true);

                            }
                            if (("/device/" + nvr.getIvyTSLMode().getProductId() + "/" + nvr.getIvyTSLMode().getDeviceId() + "/offline").equals(topic)) {
                                nvr.setIOTonline(false);
                            }
                        }
                        if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                            if (!nvr.getNvripcInfos().isEmpty()) {
                                for (NVRIPCInfo info : nvr.getNvripcInfos()) {
                                    if(info.getIvyTSLMode() != null) {
                                        if (("/device/" + info.getIvyTSLMode().getProductId() + "/" + info.getIvyTSLMode().getDeviceId() + "/online").equals(topic)) {
                                            info.setIOTonline(true);

                                        }
                                        if (("/device/" + info.getIvyTSLMode().getProductId() + "/" + info.getIvyTSLMode().getDeviceId() + "/offline").equals(topic)) {
                                            info.setIOTonline(false);
                                        }
                                        if (("/device/" + info.getIvyTSLMode().getProductId() + "/" + info.getIvyTSLMode().getDeviceId() + "/message/property/report").equals(topic)) {

                                            try {
                                                JSONObject jsu = new JSONObject(msg);
                                                if (!jsu.isNull("properties")) {
                                                    JSONObject jsonObject = jsu.getJSONObject("properties");

                                                    if (!jsonObject.isNull("subbattery")) {
                                                        info.batteryLevel = jsonObject.getInt("subbattery");
                                                    }
                                                    if (!jsonObject.isNull("subusbstatus")) {
                                                        info.powerStatus = jsonObject.getInt("subusbstatus");
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // The lists are shown again after every incoming message, whether or not a
                    // topic matched, so the view reflects online or property changes straight
                    // away.
                    refreshList();
                }

                @Override
                public void onConnectSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
        }
    }
    
    /**
     * Removes at most one THIRD_AD_DRAW item, the first one found. The break straight after remove
     * stops the for-each loop from advancing an iterator over a list it has just changed, which
     * would throw ConcurrentModificationException.
     */
    public void removeThirdAdDevice() {
        if(deviceList != null) {
            for(Device device : deviceList) {
                if(device.getType() == EDeviceType.THIRD_AD_DRAW) {
                    deviceList.remove(device);
                    view.setData(deviceList);
                    break;
                }
            }
        }
        
    }
    
    /**
     * Does nothing unless a listener is registered. If one is, besides removing it, this stops
     * polling and releases the manager, so base-station events stop entirely until
     * registerBpiListener and resumePolling run again. reloadDevices(true) does that when base
     * stations exist.
     */
    public void unregisterBpiListener()
    {
        if (bpiListener != null) {
            BaseStationEventManager.getInstance().removeListener(bpiListener);
            BaseStationEventManager.getInstance().stopPolling();
            BaseStationEventManager.getInstance().release();
            bpiListener = null;
        }
    }
    /**
     * Mirrors unregisterBpiListener for NVR events. The manager is terminated and reset as well as
     * losing the listener, and the field is nulled so a later register adds the listener again.
     */
    public void unregisterNvrListener()
    {
        if (nvrListener != null) {
            EventManager.getInstance().removeListener(nvrListener);
            EventManager.getInstance().terminate();
            EventManager.getInstance().reset();
            nvrListener = null;
        }
    }

    public void onContextAttached(Context context) {

    }

    /**
     * Sends the custom AI label quota check and refreshes the list on success and failure alike;
     * the response data is not read here. refreshAfterUpdate and queryUserStatus follow the same
     * pattern with their own requests.
     */
    public void refreshAfterQuery() {
        CustomAiLabelCheckQuotaEntity quotaEntity = new CustomAiLabelCheckQuotaEntity();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {

                view.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                view.notifyDataSetChanged();
            }

        }, quotaEntity).buildRequest());
    }

    /**
     * Called last on the device-list success path in loadDeviceList, after the rebuild, the debug
     * check and the UID migration request have been queued.
     */
    public void refreshAfterUpdate() {

        ExpireTimeListRequest kitTimeEntity  = new ExpireTimeListRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {

                view.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                view.notifyDataSetChanged();
            }

        }, kitTimeEntity).buildRequest());
    }
    
    /**
     * The camera is deleted on the server first. Nothing local changes unless the request
     * succeeds, and a failure is dropped without feedback. A null camera, or one without a MAC,
     * sends nothing. The request is queued with HIGH priority.
     */
    public void deleteCamera(final Camera camera) {
        
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        DeleteSharedCameraRequest delCamRequest = new DeleteSharedCameraRequest(camera.getMacAddr());
        
        JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                
                // Releasing the camera and deleting its database row run on a new thread, while
                // removal from AppGlobals and the rebuild run right here. The list can therefore
                // update before the database work has finished.
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        camera.release();
                        DatabaseQueries.deleteCamera(camera);
                    }
                }).start();
                
                com.zendevo.zendevo.AppGlobals.cameras.remove(camera);
                // Removes at most one smoke sensor: the first whose parent MAC equals the camera's
                // MAC. sensor is reset to null on each miss, so a loop with no match leaves it
                // null. Example: parent MACs [X, Y, X] with camera X remove only the first X
                // entry.
                SmokeSensor sensor = null;
                Iterator<SmokeSensor>  it     = com.zendevo.zendevo.AppGlobals.smokeSensors.iterator();
                while (it.hasNext()) {
                    sensor = it.next();
                    String parentMac = camera.getMacAddr();
                    if (parentMac.equals(sensor.getParentDeviceMac())) {
                        
                        break;
                    } else {
                        sensor = null;
                    }
                }
                
                if (sensor != null) {
                    
                    com.zendevo.zendevo.AppGlobals.smokeSensors.remove(sensor);
                }
                // reloadDevices(false) rebuilds the lists without touching the event listeners;
                // notifyDataSetChanged then refreshes the view.
                reloadDevices(false);
                view.notifyDataSetChanged();
            }
            
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            }
            
        }, delCamRequest);
        
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }
    
    /**
     * Same flow as deleteCamera, but without the smoke-sensor cleanup and without a separate
     * notifyDataSetChanged. reloadDevices(false) shows the lists again through refreshList.
     */
    public void deleteNvr(final NVR nvr) {
        
        if (nvr == null) {
            return;
        }
        if (TextUtils.isEmpty(nvr.getMacAddr())) {
            return;
        }
        DeleteSharedCameraRequest delCamRequest = new DeleteSharedCameraRequest(nvr.getMacAddr());
        
        JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                
                new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        // 先释放nvr
                        nvr.release();
                        DatabaseQueries.deleteNvr(nvr);
                    }
                }).start();
                
                com.zendevo.zendevo.AppGlobals.nvrs.remove(nvr);
                reloadDevices(false);
            }
            
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            }
            
        }, delCamRequest);
        
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }

    /**
     * Called from handleQuerySuccess. getUserDataInfo2 sends the same request type again with the
     * cloud-record chain attached, while this call only refreshes the list.
     */
    public void queryUserStatus() {
        QueryUserUsingServiceRequest queryUserStatus = new QueryUserUsingServiceRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                view.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                view.notifyDataSetChanged();
            }

        }, queryUserStatus).buildRequest());
    }
    
    /**
     * Fans out the account-level requests that follow a device-list load. Requests built with
     * OperationResponseHandler are answered by API name in that class, and those built with a null
     * callback are only sent. Push subscription status is requested only when there is at least
     * one camera. The 24-hour and CRV checks are sent only while the account reports -2 for them.
     */
    public void getUserDataInfo2() {

        LogUtil.logDebug("DeviceFragmentController", "getUserDataInfo()");
        if (com.zendevo.zendevo.AppGlobals.cameras.size() > 0) {
            PushSubscribeStatusRequest pushSubscribeStatusRequest = new PushSubscribeStatusRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                             pushSubscribeStatusRequest)
                                                         .buildRequest());
        }
        
        if (Account.getInstance() != null) {
            if (-2 == Account.getInstance().getIsSupport24H()) {
                CheckSupport24HRequest checkSupport24HRequest = new CheckSupport24HRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,
                                                                                 checkSupport24HRequest)
                                                             .buildRequest());
            }
        }
        
        if (Account.getInstance() != null) {
            if (-2 == Account.getInstance().getIsSupportCrv()) {
                CheckSupportCrvRequest checkSupport24HRequest = new CheckSupportCrvRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,
                                                                                 checkSupport24HRequest)
                                                             .buildRequest());
            }
        }
        
        // 活动中心消息
        GetActivityCenterMsgEntity activityCenterMsg = new GetActivityCenterMsgEntity();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                         activityCenterMsg).buildRequest());
        QueryUserNotGrantRequest queryUserNotGrantEntity = new QueryUserNotGrantRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                         queryUserNotGrantEntity).buildRequest());
        GetUserStorageRequest getUserStorageEntity = new GetUserStorageRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                         getUserStorageEntity).buildRequest());
        
        // 设置消息中心的小红点
        SystemMessageRequest getSysMsgEntity = new SystemMessageRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                         getSysMsgEntity).buildRequest());
        // A cloud-server sign request is sent only when sign, expire or subsign is empty; if all
        // three are set, none is sent.
        if (TextUtils.isEmpty(Account.getInstance().getSign())
            || TextUtils.isEmpty(Account.getInstance().getExpire())
            || TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            
            CloudServerSignRequest cloudServerSignEntity = new CloudServerSignRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                             cloudServerSignEntity).buildRequest());
            
        }
        QueryUserValidGrantRequest queryUserValidGrantEntity = new QueryUserValidGrantRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(),
                                                                         queryUserValidGrantEntity).buildRequest());
        // After the using-service query succeeds, every MAC in AppGlobals.usingCloudServices is
        // checked. A camera whose date list is non-null but empty gets its cloud record dates
        // fetched, and once that succeeds, today's record list is fetched and stored on the camera
        // if the response is a List. A null date list, or a MAC without a camera, sends nothing.
        QueryUserUsingServiceRequest queryUserUsingServiceEntity = new QueryUserUsingServiceRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                // today is taken once, when the response arrives, so every nested record-list
                // request uses that same date even if it is sent later. The month argument is
                // today.month minus 1; a calendar month field of 5 sends 4.
                final CustomDateCalendar today = new CustomDateCalendar();
                for (String mac : AppGlobals.usingCloudServices.keySet()) {
                    final Camera camera = CommonUtils.findCameraByMac(mac);
                    if (camera != null) {
                        if (camera.getDateList() != null && camera.getDateList().size() == 0) {
                            GetCloudRecordDateEntity getCloudRecordDateEntity = new GetCloudRecordDateEntity(
                                    camera);
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response2 response2, Object o) {
                                    CloudRecordListRequest cloudRecordListRequest = new CloudRecordListRequest(
                                            camera.getMacAddr(),
                                            today.year,
                                            today.month - 1,
                                            today.day);
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response2, Object o) {
                                            if (!(o instanceof List)) {
                                                return;
                                            }
                                            List list = (List) o;
                                            camera.setCloudVideoList(list);
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                                        }

                                    }, cloudRecordListRequest).buildRequest());

                                }

                                @Override
                                public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                                }

                            }, getCloudRecordDateEntity).buildRequest());
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            }

        }, queryUserUsingServiceEntity).buildRequest());
    

        BanlistPopupRequest banlistPopupEntity = new BanlistPopupRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,
                                                                         banlistPopupEntity)
                                                     .buildRequest());

        // The header banner request is sent only when AppGlobals.showHomeHeaderBanner is set. An
        // ad is kept only when the current time lies strictly between its start and end times and
        // its URL is non-empty. urlList and activityList are filled together, so a click's
        // position indexes the matching ad.
        if (com.zendevo.zendevo.AppGlobals.showHomeHeaderBanner) {
            // 获取首页头部banner广告
            GetHomeBannerAdEntity homeBannerAdEntity = new GetHomeBannerAdEntity(7);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, Object o) {
                    List<CloudAdInfo> adInfos = (List<CloudAdInfo>) o;
                    List<String> urlList = new ArrayList<>();
                    final List<CloudAdInfo> activityList = new ArrayList<>();
                    if (adInfos != null && adInfos.size() > 0) {
                        for (int index = 0; index < adInfos.size(); index++) {
                            CloudAdInfo adInfo = adInfos.get(index);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis > adInfo.getStartTime() && currentTimeMillis < adInfo.getEndTime()) {
                                if (!TextUtils.isEmpty(adInfo.getUrl())) {
                                    urlList.add(adInfo.getUrl());
                                    activityList.add(adInfo);
                                }
                            }
                        }
                    }


                    // A click first reports an activity event with the ad's code and 17, then
                    // opens ThirdWebActivity. Land-page type 1 builds the URL from the location
                    // through getCloudAdUrl, type 2 uses the location as it is, and both append
                    // comeFrom=PlanPage_PV_2. Any other type reports the event but opens nothing.
                    view.refreshHomeHeaderBanner(urlList, (view, position) -> {
                        CloudAdInfo cloudAdInfo = activityList.get(position);
                        if (cloudAdInfo != null) {

                            SetActivityEventEntity setActivityEventEntity = new SetActivityEventEntity(cloudAdInfo.getActivityCode(),
                                                                                                       17);
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,
                                                                                             setActivityEventEntity)
                                                                         .buildRequest());

                            if (1 == cloudAdInfo.getLandPageType()) {
                                Intent intent = new Intent();
                                intent.putExtra("redirectUrl", CommonUtils.getCloudAdUrl(cloudAdInfo.getLocation()) + "&comeFrom=PlanPage_PV_2");
                                intent.setClass(activity, ThirdWebActivity.class);
                                activity.startActivity(intent);

                            } else if (2 == cloudAdInfo.getLandPageType()) {
                                Intent intent = new Intent();
                                intent.putExtra("redirectUrl", cloudAdInfo.getLocation() + "&comeFrom=PlanPage_PV_2");
                                intent.setClass(activity, ThirdWebActivity.class);
                                activity.startActivity(intent);
                            }
                        }

                    });
                }

                @Override
                public void onResponseFailed(Response2 response2, int i, String s) {

                }

            }, homeBannerAdEntity).buildRequest());
        }

        // The footer banner mirrors the header banner, with 8 as the request argument, 18 in the
        // click event and PlanPage_PV_3 as the comeFrom value.
        if (com.zendevo.zendevo.AppGlobals.showHomeFooterBanner) {
            // 获取首页底部banner广告
            GetHomeBannerAdEntity homeBannerAdEntity = new GetHomeBannerAdEntity(8);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, Object o) {

                    List<CloudAdInfo> adInfos = (List<CloudAdInfo>) o;
                    List<String> urlList = new ArrayList<>();
                    final List<CloudAdInfo> activityList = new ArrayList<>();
                    if (adInfos != null && adInfos.size() > 0) {
                        for (int index = 0; index < adInfos.size(); index++) {
                            CloudAdInfo adInfo = adInfos.get(index);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis > adInfo.getStartTime() && currentTimeMillis < adInfo.getEndTime()) {
                                if (!TextUtils.isEmpty(adInfo.getUrl())) {
                                    urlList.add(adInfo.getUrl());
                                    activityList.add(adInfo);
                                }
                            }
                        }
                    }
                    view.refreshHomeFooterBanner(urlList, (view, position) -> {
                        CloudAdInfo cloudAdInfo = activityList.get(position);
                        if (cloudAdInfo != null) {
                            SetActivityEventEntity setActivityEventEntity = new SetActivityEventEntity(cloudAdInfo.getActivityCode(),
                                                                                                       18);
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null,
                                                                                             setActivityEventEntity)
                                                                         .buildRequest());
                            if (1 == cloudAdInfo.getLandPageType()) {
                                Intent intent = new Intent();
                                intent.putExtra("redirectUrl", CommonUtils.getCloudAdUrl(cloudAdInfo.getLocation()) + "&comeFrom=PlanPage_PV_3");
                                intent.setClass(activity, ThirdWebActivity.class);
                                activity.startActivity(intent);

                            } else if (2 == cloudAdInfo.getLandPageType()) {
                                Intent intent = new Intent();
                                intent.putExtra("redirectUrl", cloudAdInfo.getLocation() + "&comeFrom=PlanPage_PV_3");
                                intent.setClass(activity, ThirdWebActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }

                @Override
                public void onResponseFailed(Response2 response2, int i, String s) {

                }
            }, homeBannerAdEntity).buildRequest());
        }


        // Voice-assistant support is queried only when CommonUtils.isDebounced returns false.
        if (!CommonUtils.isDebounced()) {
            queryVoiceAssistantSupport();
        }

    }
    
    public void refreshDeviceLists() {
        
        // Plain rebuild from the globals. Unlike reloadDevices it keeps no Free, ad, hotspot or
        // invitation items, and leaves listeners and subscriptions alone.
        DeviceListAdapter.initialLoad   = true;
        AllDeviceAdapter.firstLoad      = true;
        deviceList.clear();
        
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.cameras);
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.baseStations);
        deviceList.addAll(com.zendevo.zendevo.AppGlobals.nvrs);
        Collections.sort(deviceList);
        
        iotList.clear();
        iotList.addAll(com.zendevo.zendevo.AppGlobals.gateways);
        iotList.addAll(com.zendevo.zendevo.AppGlobals.smokeSensors);
        iotList.addAll(com.zendevo.zendevo.AppGlobals.ringbells);
        iotList.addAll(com.zendevo.zendevo.AppGlobals.photoDoorbells);
        refreshList();
    }
    /**
     * Only a successful response leads to queryPaidConversion, which then reads the
     * paid-conversion config from Account. Failures are ignored.
     */
    public void queryPaidConversionConfig() {
        GetPaidConversionResultRequest getPaidConversionResultRequest = new GetPaidConversionResultRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                queryPaidConversion();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            }

        }, getPaidConversionResultRequest).buildRequest());

    }
    
    // 物模型多语言
    public void loadIlksTSLLanguage() {
        // Product IDs are collected from the current lists, so this must run after they are built;
        // with no IDs, nothing is sent. The IDs are sent as a JSON array string, and the same
        // string is reused for the language-data request.
        List<String> productIds = CommonUtils.collectProductIds(deviceList, iotList);
        LogUtil.logError("", "loadIlksTSLLanguage 需要加载的物模型产品id：" + productIds);
        if (productIds.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        final String productSet = gson.toJson(productIds);
        GetIlksTslLastUpdateTimeRequest getIlksTSLLastUpdateTimeEntity = new GetIlksTslLastUpdateTimeRequest(productSet);
        
        VolleyUtil.getInstance().addRequest(VolleyUtil.createCloudRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                List langList = (List) data;
                LogUtil.logDebug("DeviceFragmentController", "loadIlksTSLLanguage" + langList);
                // The cache is loaded only when the last-update list is empty and the cached file
                // ivy_tsl_<locale>_data.txt is non-empty. In every other case the language data is
                // downloaded, and reloadDevices(true) runs whether that download succeeds or
                // fails. That call also resets the adapter flags and checks the listeners again.
                if (langList.size() <= 0
                        && !TextUtils.isEmpty(FileUtil.readAppFile("ivy_tsl_" + CommonUtils.getLocaleTag()
                                + "_data.txt"))) {
                    LogUtil.logDebug("DeviceFragmentController", "loadIlksTSLLanguage parseLanguageData");
                    GetIlksTslLanguageDataEntity.loadLanguageCache();
                } else {
                    LogUtil.logDebug("DeviceFragmentController", "loadIlksTSLLanguage getIlksTSLLanguageDataEntity");
                    GetIlksTslLanguageDataEntity getIlksTSLLanguageDataEntity = new GetIlksTslLanguageDataEntity(CommonUtils.getLocaleTag(),
                                                                                                                 productSet);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createCloudRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {
                            reloadDevices(true);

                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                            reloadDevices(true);
                        }
                    }, getIlksTSLLanguageDataEntity).buildRequest());
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {

            }
        }, getIlksTSLLastUpdateTimeEntity).buildRequest());
    }
    
    /**
     * VolleyUtil's cache is cleared first, and the list request carries the tag
     * device_list_get_tag. On success the steps run in a fixed order: handleQuerySuccess rebuilds
     * the lists and queues the account requests, then debug devices are checked, UIDs are queued
     * for migration, and the expiry list is requested.
     */
    public void loadDeviceList(final PullToRefreshListView listView) {
        
        VolleyUtil.getInstance().clearCache();        
        DeviceListQuery request2 = new DeviceListQuery();        
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {

                handleQuerySuccess(listView);
                
                checkDebugDevices();

                migrateUids();
                
                refreshAfterUpdate();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {


                handleQueryFailure(errorCode, errMsg, listView);
            }

        }, request2).buildRequest(), "device_list_get_tag");
    }
    
    // 查询设备列表失败
    private void handleQueryFailure(int errorCode, String message, PullToRefreshListView listView) {
        
        // The view receives the code, the message and the list view. Nothing here changes the
        // lists or retries.
        view.onQueryDeviceListFail(errorCode, message, listView);
    }
    
    // 查询设备列表成功
    private void handleQuerySuccess(PullToRefreshListView listView) {
        view.onQueryDeviceListComplete(listView);
        // Lists are rebuilt with an initial refresh before the follow-up requests, which read
        // AppGlobals.cameras.
        reloadDevices(true);

        // getUserDataInfo2, queryUserStatus and queryPaidConversionConfig only queue requests, so
        // their results arrive later and in no fixed order.
        getUserDataInfo2();
        
        queryUserStatus();

        queryPaidConversionConfig();
        
    }
    
    // 离线调试设备
    private void checkDebugDevices() {

        GetDevDebugListRequest getDevDebugListEntity = new GetDevDebugListRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {

                boolean hasOfflineDebugDevice = false;
                for (Camera camera: com.zendevo.zendevo.AppGlobals.cameras) {
                    if (camera.getShareType() == ESharedType.SHARED) {
                        continue;
                    }
                    if (camera.isDebug() && camera.getDebugStatus() != 2 && camera.getDebugStatus() != 9) {                        
                        hasOfflineDebugDevice = true;
                        CopyrightContentRequest getCopyrightEntity = new CopyrightContentRequest(camera);
                        VolleyUtil.getInstance()
                                  .addRequest(VolleyUtil.createJsonRequest(null, getCopyrightEntity)
                                                        .buildRequest());
                    }
                }

                if (hasOfflineDebugDevice) {
                    Intent service = new Intent(activity, DeviceDebugService.class);
                    activity.startService(service);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            }

        }, getDevDebugListEntity).buildRequest());
    }
    
    /**
     * Collects the UIDs of cameras that may need migration into a comma-separated list, skipping
     * cameras with share type SHARE and cameras without a UID. A UID qualifies when it is exactly
     * 20 characters long, or when it is 21 letters or digits, then Z or z, then at least one more.
     * Qualifying UIDs are sent only while their migrated status is -1, and every non-qualifying
     * UID is marked 2 locally. Example: a 23-character alphanumeric UID with Z as its 22nd
     * character is sent.
     */
    private void migrateUids() {

        StringBuilder migrateUids = new StringBuilder();
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
            Camera cam = AppGlobals.cameras.get(i);
            if (cam.getShareType() == ESharedType.SHARE) {
                continue;
            }

            if (TextUtils.isEmpty(cam.getIpcUid())) {
                continue;
            }

            if (cam.getIpcUid().matches("^[0-9A-Za-z]{21}[Zz][0-9A-Za-z]+$") || cam.getIpcUid().length() == 20) {
                if (cam.getMigratedStatus() == -1) {
                    migrateUids.append(cam.getIpcUid());
                    migrateUids.append(",");
                }
            } else {
                cam.setMigratedStatus(2);
            }

        }

        // No request is sent when no UID was collected. Response entries are matched back to
        // cameras by oldUid. Entries without oldUid, or without a matching camera, are skipped,
        // and a missing status or userAuthorized field reads as -1.
        if (migrateUids.toString().length() > 0) {
            NeedMigrateRequest getMigrateUidsEntity = new NeedMigrateRequest(migrateUids.toString());
            VolleyUtil.getInstance()
                      .addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                          @Override
                          public void onResponseSucceed(Response2 response, Object data) {
                              try {
                                  JSONObject jsonObj = (JSONObject) data;
                                  if (jsonObj.isNull("data"))
                                      return;
                                  JSONArray jsonArray = jsonObj.getJSONArray("data");
                                  for (int i = 0; i < jsonArray.length(); i++) {
                                      JSONObject json = jsonArray.getJSONObject(i);
                                      if (json.isNull("oldUid"))
                                          continue;
                                      String oldUid = json.getString("oldUid");
                                      Camera cam = CommonUtils.findCameraByUid(oldUid);
                                      if (cam == null) {
                                          continue;
                                      }
                                      int status = -1;
                                      if (!json.isNull("status")) {
                                          status = json.getInt("status");
                                      }
                                      int userAuthorized = -1;
                                      if (!json.isNull("userAuthorized")) {
                                          userAuthorized = json.getInt("userAuthorized");
                                      }

                                      // status 2 wins over userAuthorized. Otherwise
                                      // userAuthorized 0, 1 and 2 map to the same status, and 1
                                      // also calls setMigrated with the camera's handler number.
                                      // Missing or other values leave the status unchanged.
                                      if (status == 2) {
                                          cam.setMigratedStatus(2);
                                      } else if (userAuthorized == 0) {
                                          cam.setMigratedStatus(0);
                                      } else if (userAuthorized == 2) {
                                          cam.setMigratedStatus(2);
                                      } else if (userAuthorized == 1) {
                                          cam.setMigratedStatus(1);
                                          new EllaRaMethodImpl().setMigrated(cam.getHandlerNO(), null);
                                      }
                                  }
                              } catch (JSONException e) {
                                  e.printStackTrace();
                              }
                          }

                          @Override
                          public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                          }

                      }, getMigrateUidsEntity).buildRequest());
        }

    }
    
    /**
     * Both listener fields also serve as registered-or-not flags: non-null means the listener has
     * been added to its manager. The register and unregister methods keep the two in step.
     */
    private BaseStationEventListener  bpiListener;
    private EventListenerAdapter      nvrListener;

    /**
     * Once the switch list is fetched, each camera flagged as needing all switches open and having
     * intelligent cloud service gets an update request. The flag is cleared as soon as the request
     * is queued, not when it succeeds, so one request goes out per flag. Channels of NVRs with a
     * valid cloud UID get the same treatment. The QueryUserValidGrant case calls this.
     */
    public void  updateSmartSwitchStatus() {

        GetAllSmartSwitchesRequest getAllSmartSwitchesRequest = new GetAllSmartSwitchesRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object data) {

                                for (Camera   cam : com.zendevo.zendevo.AppGlobals.cameras) {
                                    LogUtil.logInfo("DeviceFragmentController",
                                                    "UpdateSmartSwitchStatusEntity cam.isNeedSmartAllOpen() = "
                                                            + cam.isNeedSmartAllOpen()
                                                            + " cam.isIntelligentCloudService() = "
                                                            + cam.isIntelligentCloudService());
                                    if (cam.isNeedSmartAllOpen()) {
                                        if (cam.isIntelligentCloudService()) {
                                            UpdateSmartSwitchStatusRequest request = new UpdateSmartSwitchStatusRequest(
                                                                                                                        cam.getMacAddr(),
                                                                                                                        cam.getSupportSwitchStr(),
                                                                                                                  "",
                                                                                                                        cam.getOemCode(),
                                                                                                                        1,
                                                                                                                        0);
                                            VolleyUtil.getInstance()
                                                      .addRequest(VolleyUtil.createJsonRequest(null, request)
                                                                            .buildRequest());
                                            cam.setNeedSmartAllOpen(false);
                                        }
                                    }
                                }

                                for (NVR nvr : com.zendevo.zendevo.AppGlobals.nvrs) {
                                    if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                                        if (!nvr.getNvripcInfos().isEmpty()) {
                                            for (NVRIPCInfo nvripcInfo : nvr.getNvripcInfos()) {
                                                LogUtil.logInfo("DeviceFragmentController",
                                                                "UpdateSmartSwitchStatusEntity nvripcInfo.isNeedSmartAllOpen() = "
                                                                        + nvripcInfo.isNeedSmartAllOpen()
                                                                        + " nvripcInfo.isIntelligentCloudService() = "
                                                                        + nvripcInfo.isIntelligentCloudService()
                                                                        + " nvripcInfo.mac = "
                                                                        + nvripcInfo.getMacAddr());
                                                if (nvripcInfo.isNeedSmartAllOpen()) {
                                                    if (nvripcInfo.isIntelligentCloudService()) {
                                                        UpdateSmartSwitchStatusRequest request = new UpdateSmartSwitchStatusRequest(
                                                                                                                                    nvripcInfo.getMacAddr(),
                                                                          nvripcInfo.getSupportSwitchStr(),
                                                                      "",
                                                            nvripcInfo.getOemCode(), 1,
                                                                0);

                                                        VolleyUtil.getInstance().addRequest(
                                                                VolleyUtil.createJsonRequest(null, request)
                                                                        .buildRequest());
                                                        nvripcInfo.setNeedSmartAllOpen(false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            @Override
                            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {


                            }
                        }, getAllSmartSwitchesRequest).buildRequest());

    }

    /**
     * Sends only the system-message request. Its result is handled by the GetSystemMessage case of
     * OperationResponseHandler, which may add an invitation item or rebuild the lists.
     */
    public void queryDeviceSettings() {
        SystemMessageRequest getSysMsgEntity = new SystemMessageRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new OperationResponseHandler(), getSysMsgEntity).buildRequest());
    }

    /**
     * Shared callback that picks its work from response.getApiName(). As an inner class, it reads
     * and changes the controller's lists, view and handler. Any failure, whatever the API, only
     * refreshes the list.
     */
    private class OperationResponseHandler implements RequestCallback {
        @Override
        public void onResponseSucceed(Response2 response, Object data) {
            switch (response.getApiName()) {
                // A valid-grant answer starts the smart-switch pass before the list is refreshed.
                case "QueryUserValidGrant":
                    updateSmartSwitchStatus();
                    view.notifyDataSetChanged();
                    break;

                case "QueryUserNotGrant":
                    view.notifyDataSetChanged();
                    break;

                case "GetPushSubscribeStatusEntity":
                    view.notifyDataSetChanged();
                    break;

                // data must be an Integer. A value of 1 puts a Free item at index 0 unless one is
                // already there, and any other value removes a Free item found at index 0. Nothing
                // happens while deviceList is empty, so a Free item is never the only entry added
                // here.
                case "GetHasUnusedFreeService":
                    if (1 == ((Integer) data).intValue()) {
                        if (deviceList.size() > 0) {
                            if (deviceList.get(0).getType() != EDeviceType.Free) {
                                Device item = new Device(EDeviceType.Free);
                                deviceList.add(0, item);
                                view.setData(deviceList);
                            }
                        }
                    } else {
                        if (deviceList.size() > 0) {
                            Device item = deviceList.get(0);
                            if (item.getType() == EDeviceType.Free) {
                                deviceList.remove(item);
                                view.setData(deviceList);
                            }
                        }
                    }
                    break;

                // A null list is ignored. The comparison with local data runs on the cached
                // executor, and the result is posted back through handler, so the global list and
                // the view change on the handler's thread.
                case "get_activity_center_msg":
                    final List<ActivityContent> activityContent = (List<ActivityContent>) data;
                    if (activityContent == null) {
                        return;
                    }
                    com.zendevo.zendevo.AppGlobals.cachedExecutor.submit(() -> processActivityContent(activityContent));
                    break;
                // System messages are split the same way. compareToLocalData runs on the executor,
                // while replacing AppGlobals.systemMessages and changing deviceList happen inside
                // handler.post, on the handler's thread.
                case "GetSystemMessage":
                    final List<MessageSystem> messages = (List<MessageSystem>) data;
                    com.zendevo.zendevo.AppGlobals.cachedExecutor.submit(new Runnable() {

                        @Override
                        public void run() {
                            final boolean compare = MessageSystem.compareToLocalData(messages);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    com.zendevo.zendevo.AppGlobals.systemMessages.clear();
                                    com.zendevo.zendevo.AppGlobals.systemMessages.addAll(messages);
                                    view.visibleSysMsg(compare);

                                    // Only the first unread invitation is used. It is inserted at
                                    // index 0 unless the head is already an invitation item, and
                                    // the loop stops there even when nothing was inserted. With no
                                    // messages at all, the lists are rebuilt instead. With
                                    // messages but no unread invitation, nothing further happens.
                                    if (AppGlobals.systemMessages != null && AppGlobals.systemMessages.size() > 0) {
                                        for (MessageSystem system : AppGlobals.systemMessages) {
                                            if ("PG-USER-INVITATION".equals(system.getCode()) && !system.getRead()) {
                                                if (deviceList.size() > 0) {
                                                    Device item = deviceList.get(0);
                                                    if (item.getType() != EDeviceType.SHARE_DEVICE_INVITE) {
                                                        Device shareDevice = new Device(EDeviceType.SHARE_DEVICE_INVITE);
                                                        shareDevice.setDeviceName(system.getDescription());
                                                        shareDevice.setShareUserId(system.getDataParam());
                                                        shareDevice.setSystemMsgId(system.getId());
                                                        deviceList.add(0, shareDevice);
                                                    }
                                                } else {
                                                    Device shareDevice = new Device(EDeviceType.SHARE_DEVICE_INVITE);
                                                    shareDevice.setDeviceName(system.getDescription());
                                                    shareDevice.setShareUserId(system.getDataParam());
                                                    shareDevice.setSystemMsgId(system.getId());
                                                    deviceList.add(0, shareDevice);
                                                }
                                                view.setData(deviceList);
                                                break;
                                            }
                                        }
                                    } else {
                                        reloadDevices(false);
                                        view.notifyDataSetChanged();
                                    }
                                }
                            });
                        }

                    });
                    break;
                // Error codes 40199 and 40198 from the rich-media request trigger a new
                // cloud-server sign request. Other values, and data that is not an Integer, do
                // nothing.
                case "GetRichMediaServerEntity":
                    if (data instanceof Integer) {
                        int errorCode = (int) data;
                        if (errorCode == 40199 || errorCode == 40198) {
                            CloudServerSignRequest cloudServerSignEntity = new CloudServerSignRequest();
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, cloudServerSignEntity).buildRequest());
                        }
                    }
                    break;

                // The rich-media lookup is sent only when subsign is set and the rich-media URL is
                // still empty. When the cloud server URL or the sub-token is empty, server info is
                // fetched first and the lookup runs in that callback; otherwise the lookup runs at
                // once.
                case "GetCloudServerToken":
                    if (TextUtils.isEmpty(Account.getInstance().getUrl())
                            || TextUtils.isEmpty(Account.getInstance().getSubToken())) {
                        GetCloudServerInfoRequest getCloudServerInfoEntity = new GetCloudServerInfoRequest();
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response2, Object o) {

                                if (!TextUtils.isEmpty(Account.getInstance().getSubsign())) {
                                    if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
                                        for (Camera cam : com.zendevo.zendevo.AppGlobals.cameras) {
                                            if (cam != null) {
                                                if (!TextUtils.isEmpty(cam.getMacAddr())) {
                                                    RichMediaServerRequest richMediaServerEntity = new RichMediaServerRequest(cam.getMacAddr());
                                                    // The enclosing OperationResponseHandler receives the
                                                    // rich-media response, so it is dispatched to the
                                                    // "GetRichMediaServerEntity" case. Only the first
                                                    // camera with a non-empty MAC is used, because the
                                                    // loop breaks after queueing one request.
                                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(OperationResponseHandler.this, richMediaServerEntity).buildRequest());
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }

                            }

                            @Override
                            public void onResponseFailed(Response2 response2, int i, String s) {

                            }
                        }, getCloudServerInfoEntity).buildRequest());
                    } else {
                        if (!TextUtils.isEmpty(Account.getInstance().getSubsign())) {
                            if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
                                for (Camera cam : com.zendevo.zendevo.AppGlobals.cameras) {
                                    if (cam != null) {
                                        if (!TextUtils.isEmpty(cam.getMacAddr())) {
                                            RichMediaServerRequest richMediaServerEntity = new RichMediaServerRequest(cam.getMacAddr());
                                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(this, richMediaServerEntity).buildRequest());
                                            break;
                                        }
                                    }
                                }

                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
            view.notifyDataSetChanged();
        }

        /**
         * Runs on the cached executor. Only the comparison happens there; the global list is
         * changed in showActivityContent, on the handler's thread.
         */
        private void processActivityContent(final List<ActivityContent> activityContent) {
            final boolean compare = ActivityContent.compareToLocalData(activityContent);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showActivityContent(activityContent, compare);
                }
            });

        }
        private void showActivityContent(final List<ActivityContent> activityContent, boolean compare) {
            // activityContents is replaced wholesale with the activity content.
            com.zendevo.zendevo.AppGlobals.activityContents.clear();
            com.zendevo.zendevo.AppGlobals.activityContents.addAll(activityContent);
            // compare, as returned by compareToLocalData, decides whether the activity-content
            // marker is shown.
            view.visibleActivityContentMsg(compare);
        }

    }

}
