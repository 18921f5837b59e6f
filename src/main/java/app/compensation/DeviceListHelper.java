/*
 * Builds the gateway and ringbell cards in the device list and keeps device state current through
 * server requests. refreshDeviceStates sends one defense-state query for all devices. For each
 * gateway, ringbell or smoke sensor whose reported lastTime differs from the stored one, it fires
 * a type-specific request that repaints the adapter. bindDevicePairView fills one row with up to
 * two cards, whose buttons change arming or open detail screens through the application cache. A
 * photo doorbell with no stored alarm group starts a paged offline-message sync; the sync clears
 * AppGlobals.isOfflineSyncDone and sets it again on every exit.
 */
package app.compensation;

import app.util.CommonUtils;
import app.util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.module.iot.IOTRingBellActivity;
import com.zendevo.zendevo.module.ringbell.ZendevoRingBellActivity;
import com.zendevo.zendevo.module.ringbell.RingBellModifyAccountActivity;
import com.zendevo.zendevo.module.setting.GatewayDetailActivity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.database.DatabaseQueries;
import app.request.IpcSubdeviceQueryEntity;
import app.request.DeviceDefenseStateRequest;
import app.request.GetRingBellPropertiesEntity;
import app.request.OfflineMessageRequest;
import app.request.QueryGwDeviceStatusRequest;
import app.request.SetGwDeviceStatusRequest;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.binding.ViewFinder;

public abstract class DeviceListHelper {

    private static Map deviceCache = new HashMap();

    /**
     * Sends a subdevice query for the sensor and, on success, only repaints the list. The result
     * object is not read here. Failures are dropped silently, so the list keeps whatever it showed
     * before.
     */
    private static void refreshSmokeSensor(SmokeSensor sensor, final BaseAdapter adapter) {
        IpcSubdeviceQueryEntity request = new IpcSubdeviceQueryEntity(sensor);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                // The adapter may be null when the caller has no list to repaint, so the response
                // is simply discarded.
                if (adapter == null) {
                    return;
                }

                adapter.notifyDataSetChanged();
            }
        }, request).build());
    }

    /**
     * Expects every element of devices to be an IotDevice, because of the casts below. A null or
     * empty list returns before any request is sent. Photo doorbells are handled synchronously,
     * from the local database, before the network query goes out.
     */
    public static void refreshDeviceStates(final ArrayList devices, final BaseAdapter adapter) {
        if (devices == null || devices.size() <= 0) {
            return;
        }

        // Produces a comma-separated id list that keeps its trailing comma. For example, ivids
        // "A1" and "B2" give "A1,B2,".
        StringBuffer deviceIds = new StringBuffer();

        // Collect all device IDs separated by commas
        for (IotDevice curDevice : (ArrayList<IotDevice>) devices) {
            deviceIds.append(curDevice.getIvid()).append(",");
        }

        // Update photo doorbell statuses if any are present
        for (int i = 0; i < devices.size(); i++) {
            // Doorbells are refreshed on every call, whatever their lastTime, because their state
            // comes from stored alarms and not from this query.
            if (((IotDevice) devices.get(i)).getType() == EDeviceType.PHOTODOORBELL) {
                updatePhotoDoorbellStatus((PhotoDoorbell) devices.get(i), adapter);
            }
        }

        // Build request for device defense state details
        DeviceDefenseStateRequest request = new DeviceDefenseStateRequest(deviceIds.toString());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String message) {
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object response) {
                // A null body means there is nothing to compare, so no device is refreshed or
                // updated.
                if (response == null) {
                    return;
                }

                try {
                    // The success payload must be a JSONArray of per-device objects; any other
                    // type would fail the cast.
                    JSONArray mDeviceList = (JSONArray) response;

                    for (int i = 0; i < mDeviceList.length(); i++) {
                        JSONObject curObj = mDeviceList.getJSONObject(i);
                        // Entries without an ivid or lastTime cannot be matched or compared, so
                        // they are skipped rather than aborting the loop.
                        if (curObj == null || curObj.isNull("ivid") || curObj.isNull("lastTime")) {
                            continue;
                        }

                        String ivid = curObj.getString("ivid");
                        long lastTime = curObj.getLong("lastTime");
                        // Ids the server returns that are not in the current list come back as
                        // null and are ignored.
                        IotDevice device = DeviceListHelper.findDeviceByIvid(devices, ivid);
                        if (device != null) {
                            // A detail request is fired only when the server's lastTime differs
                            // from the stored one. Example: stored 100 and server 120 trigger a
                            // gateway status query and store 120; a later response still saying
                            // 120 fires nothing. Other types, such as photo doorbells, only get
                            // their lastTime stored.
                            if (device.getType() == EDeviceType.GATEWAY && lastTime != device.getLastTime()) {
                                DeviceListHelper.refreshGatewayStatus((Gateway) device, adapter);
                            } else if (device.getType() == EDeviceType.RINGBELL && lastTime != device.getLastTime()) {
                                DeviceListHelper.refreshRingbellProperties((Ringbell) device, adapter);
                            } else if (device.getType() == EDeviceType.SMOKESENSOR && lastTime != device.getLastTime()) {
                                DeviceListHelper.refreshSmokeSensor((SmokeSensor) device, adapter);
                            }

                            // Stored after the comparisons above, which must still see the old
                            // value; storing it earlier would suppress every refresh.
                            device.setLastTime(lastTime);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry stops the rest of the array; devices processed before it
                    // keep their updates.
                    e.printStackTrace();
                }
            }
        }, request).build(), "device_defense_state_tag");
    }

    /**
     * Card width is half the screen minus 45dp. For a 1080px screen at density 3, 45dp is 135px,
     * so each card is (1080-135)/2 = 472px. The 15dp left margin on each of two cards leaves 15dp
     * on the right. The device must be a Gateway, because of the casts.
     */
    private static void addGatewayCard(final ViewGroup group, final Context context, final IotDevice device) {
        View view = LayoutInflater.from(context).inflate(R.layout.motion_gateway_item, null);
        // The height of -2 is LayoutParams.WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((AppGlobals.screenWidth - DensityUtils.dpToPx(45.0F)) / 2, -2);
        params.leftMargin = DensityUtils.dpToPx(15.0F);
        view.setLayoutParams(params);
        ((TextView) ViewFinder.findView(view, R.id.gateway_name_tv)).setText(device.getDeviceName());
        // Arming codes are 1 for armed, 0 for disarmed and 2 for home; for those values exactly
        // one of the three buttons is shown selected.
        ViewFinder.findView(view, R.id.arming_layout).setSelected(((Gateway) device).getArmingStatus() == 1);
        // The mode buttons are disabled while the gateway is offline, so no arming request can be
        // sent to an unreachable device.
        ViewFinder.findView(view, R.id.arming_layout).setEnabled(device.isIOTonline());
        ViewFinder.findView(view, R.id.disarming_layout).setSelected(((Gateway) device).getArmingStatus() == 0);
        ViewFinder.findView(view, R.id.disarming_layout).setEnabled(device.isIOTonline());
        ViewFinder.findView(view, R.id.home_layout).setSelected(((Gateway) device).getArmingStatus() == 2);
        ViewFinder.findView(view, R.id.home_layout).setEnabled(device.isIOTonline());
        ViewFinder.findView(view, R.id.iv_gateway_indicator).setSelected(device.isIOTonline());
        ViewFinder.findView(view, R.id.gateway_name_tv).setSelected(device.isIOTonline());
        ViewFinder.findView(view, R.id.tv_offine_tip).setSelected(device.isIOTonline());
        ((TextView) ViewFinder.findView(view,
                R.id.tv_offine_tip)).setText(device.isIOTonline() ? R.string.snapshot_device_detail_online_el
                : R.string.snapshot_device_detail_offline_el);
        // The whole card opens the gateway detail screen, while the three mode buttons below
        // consume their own clicks.
        view.setOnClickListener(clicked -> openGatewayDetail(context, device, clicked));
        // The order arm, disarm, home matters: setGatewayArming reads index 0 as code 1, index 1
        // as code 0 and index 2 as code 2.
        View[] modeViews = {ViewFinder.findView(view,
                R.id.arming_layout), ViewFinder
                .findView(view, R.id.disarming_layout),
                ViewFinder.findView(view, R.id.home_layout)
        };
        ViewFinder.findView(view, R.id.arming_layout).setOnClickListener(clicked -> onArmClick(device, modeViews, clicked));
        ViewFinder.findView(view,
                        R.id.disarming_layout).setOnClickListener(clicked -> onDisarmClick(device, modeViews, clicked));
        ViewFinder.findView(view, R.id.home_layout).setOnClickListener(clicked -> onHomeClick(device, modeViews, clicked));
        group.addView(view);
    }

    /**
     * Linear scan that returns the first device with an equal ivid, or null. Called once per
     * response entry, so a refresh costs list size times response size comparisons.
     */
    private static IotDevice findDeviceByIvid(ArrayList devices, String ivid) {
        for (IotDevice device : (ArrayList<IotDevice>) devices) {
            if (device.getIvid().equals(ivid)) {
                return device;
            }
        }

        return null;
    }

    /**
     * Reuses convertView when given, so the row must be cleared first; a recycled row could still
     * hold cards from another position. A null slot, or a device that is neither a gateway nor a
     * ringbell, adds no card, leaving that half of the row empty. The adapter parameter is not
     * used here.
     */
    public static View bindDevicePairView(View convertView, IotDevice firstDevice, IotDevice secondDevice, Context context,
                                          BaseAdapter adapter) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.motion_gateway_pair_item, null);
        }

        LinearLayout container = (LinearLayout) convertView;
        container.removeAllViews();
        if (firstDevice != null) {
            if (firstDevice.getType() == EDeviceType.GATEWAY) {
                addGatewayCard(container, context, firstDevice);
            } else if (firstDevice.getType() == EDeviceType.RINGBELL) {
                addRingbellCard(container, context, firstDevice);
            }
        }

        if (secondDevice != null) {
            if (secondDevice.getType() == EDeviceType.GATEWAY) {
                addGatewayCard(container, context, secondDevice);
            } else if (secondDevice.getType() == EDeviceType.RINGBELL) {
                addRingbellCard(container, context, secondDevice);
            }
        }

        return convertView;
    }

    /**
     * Starts loading the offline alarm messages.
     */
    private static void startOfflineSync() {

        // Cleared before the first page; every terminal path of loadOfflineMessages sets it back
        // to true.
        AppGlobals.isOfflineSyncDone = false;

        // get all count
        int pageCount = AppGlobals.cameras.size() + AppGlobals.nvrs.size() + AppGlobals.bpiInfos.size() + AppGlobals.photoDoorbells.size();

        // Paging starts from message id 0. The stored user max id is the known high-water mark
        // that ends paging once reached. The empty list collects alarms across all pages. The page
        // cap is one per camera, NVR, bpi entry and photo doorbell; for example, 2 cameras, 1 NVR
        // and 1 doorbell allow at most 4 pages.
        loadOfflineMessages(0L, new AppPrefs(ZendevoApplication.getInstance()).getUserMaxMsgId(), pageCount, new ArrayList<>());
    }

    /**
     * Builds a ringbell card with the same width and margin as a gateway card. The device must be
     * a Ringbell.
     */
    private static void addRingbellCard(final ViewGroup group, final Context context, final IotDevice device) {
        Ringbell ringbell = (Ringbell) device;
        View view = LayoutInflater.from(context).inflate(R.layout.motion_ringbell_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((AppGlobals.screenWidth - DensityUtils.dpToPx(45.0F)) / 2, -2);
        params.leftMargin = DensityUtils.dpToPx(15.0F);
        view.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The entity is cached before the activity starts so the target screen can read it
                // under this key.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                // Screen choice: property values present open the IoT ringbell screen; otherwise a
                // reset device opens account modification; anything else opens the regular
                // ringbell screen.
                if (ringbell.getPropertyValues() != null) {
                    Intent intent = new Intent(context, IOTRingBellActivity.class);
                    context.startActivity(intent);
                } else if (ringbell.isResetStatus()) {
                    Intent intent = new Intent(context, RingBellModifyAccountActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZendevoRingBellActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // A "deviceName" property overwrites the model's name before display, so the change
        // persists on the device object beyond this card.
        if (device.getPropertyValues() != null && device.getPropertyValues().get("deviceName") != null) {
            device.setDeviceName(device.getPropertyValues().get("deviceName").getValue());
        }

        ((TextView) ViewFinder.findView(view, R.id.device_name_tv)).setText(device.getDeviceName());
        ViewFinder.findView(view, R.id.iv_ringbell_indicator).setSelected(device.isIOTonline());
        ViewFinder.findView(view, R.id.device_name_tv).setSelected(device.isIOTonline());
        ViewFinder.findView(view, R.id.tv_ringbell_offline_tip).setSelected(device.isIOTonline());
        ((TextView) ViewFinder.findView(view,
                R.id.tv_ringbell_offline_tip)).setText(device.isIOTonline() ? R.string.snapshot_device_detail_online_el
                : R.string.snapshot_device_detail_offline_el);
        // Wi-Fi codes 0 to 3 map to signal levels 1 to 4. themeStyle 0 selects the filled icon
        // variants. Any other code leaves the freshly inflated layout's default background.
        if (device.isIOTonline()) {
            switch (device.getWifiStatus()) {
                case 0:
                    ViewFinder.findView(view,
                            R.id.iv_network_status).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.ic_wifi_level1_fill : R.drawable.ic_wifi_level1);
                    break;
                case 1:
                    ViewFinder.findView(view,
                            R.id.iv_network_status).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.ic_wifi_level2_fill : R.drawable.ic_wifi_level2);
                    break;
                case 2:
                    ViewFinder.findView(view,
                            R.id.iv_network_status).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.ic_wifi_level3_fill : R.drawable.ic_wifi_level3);
                    break;
                case 3:
                    ViewFinder.findView(view,
                            R.id.iv_network_status).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0
                            ? R.drawable.ic_wifi_level4_fill : R.drawable.ic_wifi_level4);
            }
        } else {
            // 设备离线
            ViewFinder.findView(view,
                    R.id.iv_network_status).setBackgroundResource(AppGlobals.appSetting.themeStyle == 0
                    ? R.drawable.ic_signal_offline_fill : R.drawable.ic_signal_offline);
        }

        group.addView(view);
    }

    /**
     * Caches the gateway under the key the detail screen reads, then starts that screen. The
     * clicked view is not used.
     */
    private static void openGatewayDetail(Context context, IotDevice device, View view) {
        Intent intent = new Intent(context, GatewayDetailActivity2.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", device);
        context.startActivity(intent);
    }

    /**
     * Mode buttons send code 1 for arm, 0 for disarm and 2 for home.
     */
    private static void onArmClick(IotDevice device, View[] modeViews, View view) {
        setGatewayArming((Gateway) device, 1, modeViews);
    }

    private static void onDisarmClick(IotDevice device, View[] modeViews, View view) {
        setGatewayArming((Gateway) device, 0, modeViews);
    }

    private static void onHomeClick(IotDevice device, View[] modeViews, View view) {
        setGatewayArming((Gateway) device, 2, modeViews);
    }

    /**
     * Fetches one page of offline messages and recurses for older pages. Each stop saves the
     * collected ids and sets AppGlobals.isOfflineSyncDone. The stops are: no pages left, a missing
     * or empty msgList, a failed request, a page that parsed to nothing, a short page, or reaching
     * maxMsgId.
     */
    private static void loadOfflineMessages(final long startMsgId, final long maxMsgId, final int remainingPages, final List collected) {
        LogUtil.logError("", "user_max_msg_id: " + maxMsgId);
        if (remainingPages <= 0) {
            DeviceListHelper.saveLastMsgIds(collected);
            AppGlobals.isOfflineSyncDone = true;
            return;
        }

        // The first page starts from id 0; later pages start from the lowest id of the previous
        // page.
        OfflineMessageRequest iotRequest = new OfflineMessageRequest(startMsgId);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                JSONArray msgList = null;
                JSONObject resultObj = (JSONObject) result;
                // If minMsgNum is missing it stays 0, and then the short-page test below can never
                // end the sync.
                int minMsgNum = 0;

                try {
                    msgList = resultObj.getJSONArray("msgList");
                    minMsgNum = resultObj.getInt("minMsgNum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final JSONArray finalMsgList = msgList;
                final int finalMinMsgNum = minMsgNum;
                if (finalMsgList != null && finalMsgList.length() > 0) {
                    // Parsing runs on the background executor to keep JSON work off the main
                    // thread; results are posted back by parseAlarmArray.
                    AppGlobals.cachedExecutor.submit(() -> parseAlarmArray(finalMsgList, maxMsgId, remainingPages, collected, finalMinMsgNum));
                } else {
                    DeviceListHelper.saveLastMsgIds(collected);
                    AppGlobals.isOfflineSyncDone = true;
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                DeviceListHelper.saveLastMsgIds(collected);
                AppGlobals.isOfflineSyncDone = true;
            }

            // Walks the array from its last element to its first, so pageAlarms is in reverse
            // array order. Messages that parse to null are dropped. A JSONException stops the walk
            // but keeps what was already parsed.
            private static void parseAlarmArray(JSONArray msgArray, long maxId, int pages, List allAlarms,
                                                int minCount) {
                List pageAlarms = new ArrayList();

                try {
                    for (int i = msgArray.length() - 1; i >= 0; --i) {
                        MessageAlarm alarm = CommonUtils.parseOfflinePushMessage(msgArray.get(i).toString(),
                                maxId, pages);
                        if (alarm != null) {
                            pageAlarms.add(alarm);
                            allAlarms.add(alarm);
                        }
                    }
                } catch (JSONException ignored) {
                }

                // Hands the page to the main thread, where preference writes and the next request
                // are issued.
                AppGlobals.mainHandler.post(() -> processAlarmPage(pageAlarms, msgArray, minCount, maxId, pages, allAlarms));
            }

            private static void processAlarmPage(List pageAlarms, JSONArray msgArray, int minCount, long maxId, int pages, List allAlarms) {
                if (pageAlarms.size() > 0) {
                    // The first id comes from the array's last element and the last id from its
                    // first, because of the reversed walk. Both must be numeric strings.
                    long firstMsgId = Long.parseLong(((MessageAlarm) pageAlarms.get(0)).getMsgId());
                    long lastMsgId = Long.parseLong(((MessageAlarm) pageAlarms.get(pageAlarms.size() - 1)).getMsgId());
                    // The high-water mark only ever rises.
                    if (new AppPrefs(ZendevoApplication.getInstance()).getUserMaxMsgId() < lastMsgId) {
                        new AppPrefs(ZendevoApplication.getInstance()).setUserMaxMsgId(lastMsgId);
                    }

                    // Stops on a short page or once stored ids are reached. Example: minCount 20
                    // with 15 raw messages ends the sync, and so does maxId 500 with firstMsgId
                    // 480. The test counts the raw array, not the parsed alarms.
                    if (msgArray.length() < minCount || maxId >= firstMsgId) {
                        DeviceListHelper.saveLastMsgIds(allAlarms);
                        AppGlobals.isOfflineSyncDone = true;
                        return;
                    }

                    // Continues below the oldest id of this page, with one fewer page allowed;
                    // allAlarms keeps accumulating.
                    DeviceListHelper.loadOfflineMessages(firstMsgId, maxId, pages - 1, allAlarms);
                } else {
                    DeviceListHelper.saveLastMsgIds(allAlarms);
                    AppGlobals.isOfflineSyncDone = true;
                }

            }
        }, iotRequest).build(), "get_offline_message_all");
    }

    /**
     * Sends the new defenseStatus. The model and buttons change only on success, so a failed
     * request leaves the previous selection shown.
     */
    private static void setGatewayArming(final Gateway gateway, final int armingStatus, final View[] modeViews) {
        SetGwDeviceStatusRequest request = new SetGwDeviceStatusRequest(gateway.getIvid(), "defenseStatus", armingStatus);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                gateway.setArmingStatus(armingStatus);
                // Each button is null-checked before its selection follows the confirmed code.
                if (modeViews[0] != null) {
                    modeViews[0].setSelected(armingStatus == 1);
                }

                if (modeViews[1] != null) {
                    modeViews[1].setSelected(armingStatus == 0);
                }

                if (modeViews[2] != null) {
                    modeViews[2].setSelected(armingStatus == 2);
                }

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
            }
        }, request).build());
    }

    /**
     * Keeps, per device MAC, the highest message id seen, and only ever raises it. Example: stored
     * 300 with alarms 250 and 320 ends at 320. A null list stores nothing.
     */
    private static void saveLastMsgIds(List alarms) {
        if (alarms != null) {
            Iterator iterator = alarms.iterator();

            while (iterator.hasNext()) {
                MessageAlarm alarm = (MessageAlarm) iterator.next();
                if (new AppPrefs(ZendevoApplication.getInstance()).getUserLongValue(alarm.getMac()) < Long.parseLong(alarm.getMsgId())) {
                    new AppPrefs(ZendevoApplication.getInstance()).putLongForUser(alarm.getMac(), Long.parseLong(alarm.getMsgId()));
                }
            }
        }

    }

    /**
     * Queries the gateway's host status and copies it into the Gateway model, then repaints.
     */
    private static void refreshGatewayStatus(final Gateway gateway, final BaseAdapter adapter) {
        QueryGwDeviceStatusRequest request = new QueryGwDeviceStatusRequest(gateway.getIvid());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object result) throws JSONException {
                // With no adapter the response is dropped before any field is copied, so the model
                // is not updated either.
                if (adapter == null) {
                    return;
                }

                if (result == null) {
                    return;
                }

                JSONObject resultObj = (JSONObject) result;
                if (!resultObj.isNull("hostStatus")) {
                    JSONObject hostStatus = resultObj.getJSONObject("hostStatus");
                    int powerSupply = 0;
                    if (!hostStatus.isNull("powerSupply")) {
                        // Only a value of 1 counts as mains power; anything else is 0.
                        powerSupply = hostStatus.getInt("powerSupply") == 1 ? 1 : 0;
                    }

                    int batteryStatus = 0;
                    if (!hostStatus.isNull("batteryLevel")) {
                        // Turns a battery level into a 0-based bucket of 20: 100 and 81 give 4, 80
                        // gives 3, 1 gives 0, and 0 also gives 0 because integer division
                        // truncates -1/20 to 0.
                        batteryStatus = (hostStatus.getInt("batteryLevel") - 1) / 20;
                    }

                    // Missing or non-1 values are treated as offline, and alarm is handled the
                    // same way.
                    boolean online = !hostStatus.isNull("online") && hostStatus.getInt("online") == 1;
                    boolean alarming = !hostStatus.isNull("alarm") && hostStatus.getInt("alarm") == 1;
                    int defenseStatus = 0;
                    if (!hostStatus.isNull("defenseStatus")) {
                        defenseStatus = hostStatus.getInt("defenseStatus");
                    }

                    int wifiLevel = 0;
                    if (!hostStatus.isNull("wifiLevel")) {
                        wifiLevel = hostStatus.getInt("wifiLevel");
                    }

                    String temperature = null;
                    if (!hostStatus.isNull("temperature")) {
                        // Appends the degree Celsius sign; a missing value stays null rather than
                        // becoming an empty string.
                        temperature = hostStatus.getString("temperature") + "\u2103";
                    }

                    String humidity = null;
                    if (!hostStatus.isNull("humidity")) {
                        humidity = hostStatus.getString("humidity") + "%";
                    }

                    String softVersion = null;
                    if (!hostStatus.isNull("softVersion")) {
                        softVersion = hostStatus.getString("softVersion");
                    }

                    String hostLan = null;
                    if (!hostStatus.isNull("hostLan")) {
                        hostLan = hostStatus.getString("hostLan");
                    }

                    // Mains power stores battery status 5, one step above the 0 to 4 buckets that
                    // levels 1 to 100 produce.
                    if (powerSupply != 0) {
                        gateway.setBatteryStatus(5);
                    } else {
                        gateway.setBatteryStatus(batteryStatus);
                    }

                    gateway.setAlarming(alarming);
                    gateway.setArmingStatus(defenseStatus);
                    gateway.setWifiStatus(wifiLevel);
                    gateway.setTempereture(temperature);
                    gateway.setHumidity(humidity);
                    gateway.setSoftwareVersion(softVersion);
                    gateway.setHostLan(hostLan);
                    gateway.setIOTonline(online);
                    // The repaint happens only when hostStatus was present; otherwise the gateway
                    // keeps its previous fields.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
            }
        }, request).build(), "query_gw_device_status_tag");
    }

    /**
     * update photo doorbell last alarm message.
     */
    private static void updatePhotoDoorbellStatus(PhotoDoorbell doorbell, BaseAdapter adapter) {
        // Wraps the doorbell in a single-entry list to query its stored alarm groups. A null
        // result does nothing.
        LogUtil.logDebug("", "updatePhotoDoorBellStatus");
        List entries = new ArrayList();
        CommenEntry entry = new CommenEntry();
        entry.setData(doorbell);
        entries.add(entry);
        ArrayList alarmGroups = DatabaseQueries.queryGifAlarmGroups(entries, null);
        if (alarmGroups != null) {
            if (alarmGroups.size() > 0) {
                // Only a first group holding exactly one alarm fills the last-alarm title and
                // date; groups with any other count leave the doorbell unchanged.
                if (((MessageAlarms) alarmGroups.get(0)).getMessageAlarms().size() == 1) {
                    doorbell.setHasLastAlarmMsg(true);
                    MessageAlarm alarm = ((MessageAlarms) alarmGroups.get(0)).getMessageAlarms().get(0);
                    String cloudDate = alarm.getCloudDate();
                    doorbell.setAlarmTitle(alarm.getTitle());
                    doorbell.setAlarmCloudDate(cloudDate);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // No stored group starts a full offline sync. This runs once for each such
                // doorbell in a refresh pass.
                startOfflineSync();
            }
        }

    }

    /**
     * Requests the ringbell's properties and, on success, only repaints. The result object is not
     * read here, and failures are ignored.
     */
    private static void refreshRingbellProperties(final Ringbell ringbell, final BaseAdapter adapter) {
        GetRingBellPropertiesEntity request = new GetRingBellPropertiesEntity(ringbell);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (adapter == null) {
                    return;
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
            }
        }, request).build(), "get_ringbell_properties_tag");
    }
}
