/*
 * Adds a base station to the user's account in a chain of steps, each started from the previous
 * step's SDK or HTTP callback. The steps are login, channel query, permission check, factory-state
 * check, optional LAN discovery and cloud registration, and the view is shown stages 5, 20, 40 and
 * 60. init must run first: it stores the station, source type and start time and builds the event
 * listener that loginIpc registers, alongside polling, so video-state events keep the station's
 * channel info current. Every failure goes through onAddFailed, which undoes the listener and
 * polling. finishAdd requests the grant, starts media activation and then saves the station and
 * reports success.
 */
package addcamera;

import app.sdk.BaseStationApi;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;
import app.util.CommonUtils;
import app.basestation.event.BaseStationEventListener;
import app.basestation.event.BaseStationEventManager;
import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.database.DatabaseQueries;
import app.request.AddBaseStationRequest;
import app.request.DeviceListQuery;
import app.request.GetDeviceStorageRequest;
import app.request.IpcValidGrantRequest;
import api.ApiUrls;
import api.CloudRecordActivator;
import api.RequestCallback;
import api.Response2;
import api.ResultCallback;
import api.VolleyUtil;
import app.view.AddStationView;
import app.bpi.BpiUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.module.add.AddStationWlanSearch;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.ellara.sdk.nvr.NVR_Node;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;
import android.util.Base64;

public class AddBaseStationPresenter {
    /**
     * Log tag for the cloud-add logs and for the listener's database-update log.
     */
    private String tag = "AddBaseStationPresenter";
    /**
     * 添加界面
     */
    private AddStationView view;
    /**
     * 需要添加的设备
     */
    private BaseStation station;
    /**
     * 设备sdk接口
     */
    private BaseStationApi stationSdk;
    /**
     * 事件监听
     */
    private BaseStationEventListener eventListener;

    /**
     * Passed only to BehaviorLogs with the elapsed time, to record where the add was started from.
     */
    private int sourceType;
    /**
     * 开始时间
     */
    private long startTime;

    /**
     * Last stage shown to the view; each stage updates the UI only when it is ahead of this value,
     * so a repeated callback does not move the bar backwards.
     */
    private int progress = 0;

    /**
     * Each presenter owns its own SDK instance; station, listener and timing stay unset until init
     * is called.
     */
    public AddBaseStationPresenter(AddStationView addView) {
        this.view = addView;
        stationSdk = new NvrMethodImpl();
    }

    /**
     * 保存设备
     *
     * @param station
     */
    private void saveStation(BaseStation station) {
        // Inserting at index 0 puts the new station first, and the containment check stops a
        // duplicate entry when the station is already listed.
        if (!CommonUtils.containsDevice(station)) {
            AppGlobals.baseStations.add(0, station);
        }
        // Listed, the station's video-state events update it through BpiUtils from now on.
        BaseStationEventManager.getInstance().stopPollingStation(station);
        BaseStationEventManager.getInstance().removeListener(eventListener);
        // Success is shown only after the device-list request succeeds; if that request fails,
        // onAddFailed shows the failure UI instead.
        reportAddSuccess(station);
    }

    /**
     * 移除设备
     *
     * @param station
     */
    private void removeStation(BaseStation station) {
        // 释放资源
        stationSdk.release(station);
        AppGlobals.baseStations.remove(station);
    }

    /**
     * 添加失败
     *
     * @param result
     */
    private void onAddFailed(int result) {
        // Stopping polling and removing the listener mirror the setup in loginIpc, so a failed add
        // leaves no event handling behind.
        BaseStationEventManager.getInstance().stopPollingStation(station);
        BaseStationEventManager.getInstance().removeListener(eventListener);
        // A result of 1 keeps the station's SDK resources; every other result releases them before
        // the failure UI is shown.
        if (result != 1) {
            stationSdk.release(station);
        }
        view.showAddFailUI(result);
    }

    private void addToCloud() {
        // The request is built from the station as filled in by login and the channel query, so
        // its MAC and name come from the device response.
        final AddBaseStationRequest request = new AddBaseStationRequest(station);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                LogUtil.logDebug(tag, "\u6dfb\u52a0\u5230\u4e91\u6210\u529f------------------------->>>>>>>>>>>");
                onCloudAdded((String) data);
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String msg) {
                LogUtil.logDebug(tag, "\u6dfb\u52a0\u5931\u8d25---------------------->>>>>>>>>errorCode=" + code);
                // Server error codes are mapped to the value passed to the failure UI; 1401 and
                // 20042 share one value, and 1244 and unknown codes share another.
                switch (code) {
                    case 1244:
                        onAddFailed(2131954138);
                        break;
                    case 1401:
                        onAddFailed(2131954788);
                        break;
                    case 20042:
                        onAddFailed(2131954788);
                        break;
                    case 30041:
                        onAddFailed(2);
                        break;
                    case 20040:
                    case 20045:
                        // For 20040 and 20045, a station already in the local list with the same
                        // MAC counts as added: its id is reused and the old entry is released and
                        // removed. The return skips the cleanup and failure log below.
                        BaseStation addedStation = findStation(station.getMacAddr());
                        if (addedStation != null) {
                            AddBaseStationPresenter.this.onCloudAdded(addedStation.getStationId());
                            removeStation(addedStation);
                            return;
                        }
                        onAddFailed(2131954785);
                        break;
                    default:
                        onAddFailed(2131954138);
                        break;
                }
                // After any real failure, the cached channel rows for this station and user are
                // deleted and the failure is logged with the elapsed milliseconds since startTime.
                DatabaseQueries.deleteBpiByStation(station.getMacAddr(), Account.getInstance().getUserName());
                BehaviorLogs.logAddDeviceFailure(sourceType, station, "addCameraToServer", code, System.currentTimeMillis() - startTime);
            }
        }, request).build());
    }

    /**
     * 添加到云成功
     *
     * @param stationId
     */
    private void onCloudAdded(String stationId) {
        // Setting the station id here is what lets later grant and activation requests in
        // finishAdd refer to the cloud record.
        if (progress < 60) {
            view.setAddingUI(60, 2131953933);
        }
        progress = 60;
        station.setStationId(stationId);
        view.addToServerSuccess();
    }

    /**
     * 搜索并添加设备
     */
    private void searchAndAdd() {
        // Discovery runs with 10 as its first argument, and its result decides whether the station
        // is on the local network before it is registered.
        stationSdk.discoverNodes(10, new ISyncBaseStationSDKAll() {
            @Override
            public void onDiscovery(int r, Integer type, NVR_Node[] nodeList) {
                // Only the first count entries that filterBpi reports are checked against the
                // station's MAC.
                int count = AddStationWlanSearch.filterBpi(nodeList);
                for (int i = 0; i < count; i++) {
                    NVR_Node node = nodeList[i];
                    if (TextUtils.isEmpty(node.mac)
                            || TextUtils.isEmpty(station.getMacAddr())) {
                        continue;
                    }
                    // MACs are compared case-insensitively with Locale.US, so "AA:BB" matches
                    // "aa:bb" whatever the device locale is; the first match registers once and
                    // returns.
                    if (station.getMacAddr().toLowerCase(Locale.US).equals(node.mac.toLowerCase(Locale.US))) {
                        addToCloud();
                        return;
                    }
                }
                // Reached when no node matches, including when the station's own MAC is empty,
                // since every node is then skipped.
                onAddFailed(2131951928);
            }
        });
    }

    /**
     * 验证账号密码
     */
    private void verifyCredentials() {
        // Returns silently when init has not set a station, so no step runs and no failure is
        // shown.
        Device device = station;
        if (device == null) return;
        stationSdk.getFactoryState(device.getSDKHandler(), new SimpleCallback() {
            @Override
            public void onError(Object err, int msg) {
                onAddFailed(2131951928);
            }

            @Override
            public void onSuccess(Object state) {
                int result = Integer.parseInt(state.toString());
                // A factory state of 0, or -3 with user "admin" and an empty password, sends the
                // add through LAN discovery first; any other state registers with the cloud
                // directly. For example, state 5 goes straight to addToCloud.
                if (result == 0 || (result == -3
                        && "admin".equals(station.getUser())
                        && "".equals(station.getPwd()))) {
                    searchAndAdd();
                } else {
                    addToCloud();
                }
            }

            @Override
            public void onFailure(Object err, int msg) {
                // When the state query fails, the same admin/empty-password rule alone chooses
                // between discovery and direct registration.
                if ("admin".equals(station.getUser())
                        && "".equals(station.getPwd())) {
                    searchAndAdd();
                } else {
                    addToCloud();
                }
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Only stations where this account has ADMIN permission can be added; any other permission
        // fails before the credential check.
        if (station.getPermission() != ECameraPermission.ADMIN) {
            onAddFailed(2131953690);
            return;
        }
        if (progress < 40) {
            view.setAddingUI(40, 2131951837);
        }
        progress = 40;

        verifyCredentials();
    }

    /**
     * 上报添加成功
     *
     * @param station
     */
    private void reportAddSuccess(BaseStation station) {
        // A null station gives no request and no UI change.
        if (station != null) {
            DeviceListQuery request = new DeviceListQuery();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object tag) {
                    // The elapsed time logged here covers the whole add, from the startTime given
                    // to init up to this response.
                    view.showAddSuccessUI();
                    long timeConsuming = System.currentTimeMillis() - startTime;
                    BehaviorLogs.logAddDeviceSuccess(sourceType, station, timeConsuming);
                }

                @Override
                public void onResponseFailed(Response2 response, int code, String msg) {
                    onAddFailed(2131954138);
                }
            }, request).build());
        }
    }

    /**
     * 连接到云
     */
    public void connectToCloud() {
        stationSdk.setPortalAccount(station.getSDKHandler(), Account.getInstance().getUserId(),
                1, ApiUrls.baseUrl.substring(ApiUrls.baseUrl.indexOf("https://") +
                        "https://".length()), null);
    }

    /**
     * 登录IPC
     */
    public void loginIpc() {
        // Stage 5 marks the start of login; the listener must already have been built by init,
        // since it is registered here.
        if (progress < 5) {
            view.setAddingUI(5, 2131951837);
        }
        progress = 5;
        // Listening and polling start before login so that state events during the add update the
        // station. onAddFailed and saveStation undo both.
        BaseStationEventManager.getInstance().addListener(eventListener);
        BaseStationEventManager.getInstance().startPollingStation(station);
        stationSdk.login(station, new SimpleCallback() {
            @Override
            public void onError(Object err, int result) {
                // Results 3, 8 and 7 log out of the device before failing; 16 and unknown results
                // fail without logout. Every error is then logged under the step name "LoginIpc".
                switch (result) {
                    case 3:
                        stationSdk.logout(station);
                        onAddFailed(0);
                        break;
                    case 8:
                        stationSdk.logout(station);
                        onAddFailed(2131952567);
                        break;
                    case 7:
                        stationSdk.logout(station);
                        onAddFailed(2131954883);
                        break;
                    case 16:
                        onAddFailed(2131951654);
                        break;
                    default:
                        onAddFailed(2131953415);
                        break;
                }
                BehaviorLogs.logAddDeviceFailure(sourceType, station, "LoginIpc", result, System.currentTimeMillis() - startTime);
            }

            @Override
            public void onSuccess(Object msg) {
                if (progress < 20) {
                    view.setAddingUI(20, 2131951837);
                }
                progress = 20;
                // The channel query supplies the channel count, the MAC and the device details
                // that later steps and the event listener depend on.
                stationSdk.getDefaultChannel(station.getSDKHandler(), new SimpleCallback() {
                    @Override
                    public void onError(Object err, int result) {
                        onAddFailed(2131953463);
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        if (msg == null) return;
                        try {
                            JSONObject resMsg = (JSONObject) msg;
                            //获得能监控的通道数目
                            if (!resMsg.isNull("channels")) {
                                // Each field is read only when present and non-null, so missing
                                // keys keep the station's earlier values; a MAC here overwrites
                                // the one the station started with.
                                int channels = resMsg.getInt("channels");
                                station.setChannelCount(channels);
                            }
                            if (!resMsg.isNull("mac")) {
                                String mac = resMsg.getString("mac");
                                station.setMacAddr(mac);
                            }
                            DevInfoModel infoModel = new DevInfoModel();
                            infoModel.result = "";
                            if (!resMsg.isNull("devName")) {
                                // The device name arrives Base64-encoded and is decoded with the
                                // platform default charset into both the station and the info
                                // model.
                                String devName = new String(Base64.decode((resMsg.getString("devName")), Base64.DEFAULT));
                                station.setDeviceName(devName);
                                infoModel.devName = devName;
                            }
                            if (!resMsg.isNull("productName")) {
                                infoModel.productType = resMsg.getString("productName");
                            }
                            if (!resMsg.isNull("firmwareVersion")) {
                                infoModel.firmwareVersion = resMsg.getString("firmwareVersion");
                            }
                            if (!resMsg.isNull("hardwareVersion")) {
                                infoModel.hardwareVersion = resMsg.getString("hardwareVersion");
                            }
                            station.setDevInfo(infoModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // mac为空则添加失败
                        if (!TextUtils.isEmpty(station.getMacAddr())) {
                            checkPermission();
                        } else {
                            onAddFailed(2131953463);
                        }

                    }

                    @Override
                    public void onFailure(Object err, int result) {
                        onAddFailed(2131953463);
                    }
                });

            }

            @Override
            public void onFailure(Object err, int result) {

            }
        });
    }

    /**
     * 上报添加状态
     */
    public void reportAddStatus() {
        // Sends the storage request for the station with no callback, so its result is not seen
        // here.
        if (station == null) return;
        GetDeviceStorageRequest statusRequest = new GetDeviceStorageRequest(station);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, statusRequest).build());
    }

    /**
     * 根据mac地址查找device
     */
    public BaseStation findStation(String mac) {
        // Lookup goes by MAC in the shared station list; the cloud-add failure path uses it to
        // find an already listed duplicate.
        return CommonUtils.findBaseStationByMac(mac);
    }

    public void init(BaseStation station, int sourceType, long startTime) {
        this.startTime = startTime;
        this.station = station;
        this.sourceType = sourceType;
        // The listener is rebuilt on each init, and loginIpc, saveStation and onAddFailed register
        // or remove this same instance.
        eventListener = new BaseStationEventListener() {
            @Override
            public void onVideoStateChanged(EventVideoStateCHG state, byte[] data, String mac) {
                super.onVideoStateChanged(state, data, mac);
                LogUtil.logDebug("onNVREventVideoStateCHG", "data=" + new String(data));
                // Reads the presenter's current station, so events after a later init apply to the
                // new station.
                BaseStation station = AddBaseStationPresenter.this.station;
                if (state == null || station == null) return;
                String value = BpiUtils.serialize(station.getBpiInfos());
                int onlineCount = 0;
                // Only the first channelCount entries are updated; missing BpiInfo slots are
                // created before any field is set.
                for (int i = 0; i < station.getChannelCount(); i++) {
                    if (station.getBpiInfos()[i] == null) {
                        station.getBpiInfos()[i] = new BpiInfo();
                    }
                    //不一致要更新
                    if (state.mac[i] != null && !station.getBpiInfos()[i].getMacAddr().trim().equals(state.mac[i].trim())) {
                        if (state.enCh[i] == 1)
                            station.setNeedUpdateBpiInfo(true);
                    }
                    // A disabled channel (enCh 0) is marked online -1 and keeps only its channel
                    // index, user and station MAC; enabled channels copy every reported field.
                    if (state.enCh[i] == 0) {
                        station.getBpiInfos()[i].setOnline(-1);
                        station.getBpiInfos()[i].setChannel(i);
                        station.getBpiInfos()[i].setUserId(Account.getInstance().getUserName());
                        station.getBpiInfos()[i].setStation_mac(station.getMacAddr());
                    } else {
                        // The count is of enabled channels, not of cameras reporting online: with
                        // channelCount 4 and enCh {1,0,1,0}, deviceCount becomes 2 whatever the
                        // state values are.
                        onlineCount++;
                        station.getBpiInfos()[i].setOnline(state.state[i]);
                        station.getBpiInfos()[i].setMacAddr(state.mac[i]);
                        station.getBpiInfos()[i].setChannel(i);
                        station.getBpiInfos()[i].setDeviceName(state.name[i]);
                        station.getBpiInfos()[i].setWifi_level(state.wifiLevel[i]);
                        station.getBpiInfos()[i].getBatteryInfo().setLevel(state.battery_level[i]);
                        station.getBpiInfos()[i].getBatteryInfo().setStatus(state.power_status[i]);
                        station.getBpiInfos()[i].setTemperature(state.temperature[i]);
                        station.getBpiInfos()[i].setUserId(Account.getInstance().getUserName());
                        station.getBpiInfos()[i].setStation_mac(station.getMacAddr());
                    }
                }
                String newInfo = BpiUtils.serialize(station.getBpiInfos());
                // The database is written only when the serialized channel info changed and the
                // station is not yet in baseStations. The write runs on cachedExecutor, off the
                // callback thread.
                if (!newInfo.equals(value)) {
                    if (!CommonUtils.containsDevice(station)) {
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.logDebug(tag, "\u9700\u8981\u66f4\u65b0\u6570\u636e\u5e93");
                                DatabaseQueries.updateBpiTable(station.getBpiInfos(), Account.getInstance().getUserName());
                                CommonUtils.reloadAccountMessages();
                            }
                        });
                    }
                }
                station.setDeviceCount(onlineCount);
            }
        };
    }

    /**
     * 执行完成添加
     */
    public void finishAdd() {
        if (station != null) {
            // The station is saved whether the grant request succeeds or fails, so the add always
            // ends through saveStation.
            IpcValidGrantRequest request = new IpcValidGrantRequest(station);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object tag) {
                    CloudRecordActivator activator = new CloudRecordActivator();
                    // Rich-media activation decides when saveStation runs on the grant success
                    // path; its failure still saves the station.
                    activator.activateRichMedia(station, true, new ResultCallback() {
                        @Override
                        public void onSuccess() {

                            saveStation(station);
                        }

                        @Override
                        public void onFailure() {
                            saveStation(station);
                        }
                    });
                    // Cloud recording is started right after rich media, with a null callback, and
                    // the save does not wait for it.
                    activator.activateCloudRecord(station, null);
                }

                @Override
                public void onResponseFailed(Response2 response, int code, String msg) {
                    saveStation(station);
                }
            }, request).build());
        }
    }
}
