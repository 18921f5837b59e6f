/*
 * Presenter behind the base-station settings screen. It mixes HTTP requests through VolleyUtil
 * (station delete, delete precheck, latest-firmware lookup) with calls into the station SDK
 * (login, device info, system time, reboot and time sync), and reports results to a
 * StationSettingView. The view is held weakly, and callbacks check that it is still there before
 * using it. The methods that register a request tag cast the view to BaseStationSettingActivity
 * directly, so they need it alive and of that type. loadDevInfo fills in device info first, and
 * checkFirmwareUpdate then uses it.
 */
package app.presenter2;

import android.util.Base64;

import com.android.volley.Request;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;
import com.zendevo.zendevo.module.setting.BaseStationSettingActivity;
import com.ellara.sdk.ipc.DevSystemTime;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response;
import api.VolleyUtil;

import app.database.DatabaseQueries;
import app.log.AppLog;
import app.request.DeleteCameraCheckRequest;
import app.request.DeleteStationRequest;
import app.request.FirmwareLatestRequest2;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;
import app.station.view.StationSettingView;
import app.util.CommonUtils;
import app.util.FileUtil;

import com.zendevo.zendevo.AppGlobals;

public class StationSettingPresenter {

    private String tag = "StationSettingPresenter";
    /**
     * Weak so that the presenter does not keep a closed screen reachable; get() may return null in
     * any callback.
     */
    private WeakReference viewRef;
    private StationSdk stationModel;

    public StationSettingPresenter(StationSettingView view) {
        viewRef = new WeakReference(view);
        stationModel = new NvrMethodImpl();
    }

    // 根据设备系统语言，设置显示格式
    private String amPmLabel(int hour) {
        // Hour is the 24-hour value: 0 to 11 counts as morning and 12 to 23 as afternoon, so 12
        // gives PM. In 24-hour mode the label is empty.
        if (CommonUtils.isUse12HourClock()) {
            // 中文系统为上午(am)，下午(pm)，其余系统为AM,PM
            if (CommonUtils.isChineseLocale()) {
                return hour > 11 ? "下午" : "上午";
            } else {
                return hour > 11 ? "PM" : "AM";
            }
        }
        return "";
    }

    private String padTwo(int value) {
        // Pads single-digit values, so 5 gives "05" and 12 stays "12".
        if (Integer.toString(value).length() < 2) {
            return "0" + value;
        }
        return Integer.toString(value);
    }

    private void deleteStationAsync(final BaseStation station, final DeleteCallback callback) {
        // Runs on the shared cached executor because it touches files and the database; results
        // are posted back to the main handler.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Local recordings are removed only when the global flag is set; the database
                    // rows are removed either way.
                    if (AppGlobals.deleteHistoryFiles) {
                        FileUtil.deleteBaseStationFiles(station);
                    }

                    DatabaseQueries.deleteBaseStation(station, Account.getInstance().getUserName());
                    DatabaseQueries.deleteBpiByStation(station.getMacAddr(), Account.getInstance().getUserName());
                    CommonUtils.reloadAccountMessages();
                    // The station is dropped from the in-memory list only after the database rows,
                    // so an exception partway leaves it in the list and reports onFailure.
                    AppGlobals.baseStations.remove(station);

                    if (callback != null) {
                        AppGlobals.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    // Release runs after the success post is queued, so the main-thread callback
                    // may run before or after it.
                    station.release();
                } catch (Exception e) {
                    if (callback != null) {
                        AppGlobals.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }

    private String formatTime(DevSystemTime devSystemTime) {

        // Shifts the device hour by the time zone in whole hours using integer division, so 19800
        // seconds moves it by 5. For example, hour 2 with timeZone 28800 gives -6, which becomes
        // hour 18 of the previous day. The passed object is modified in place.
        devSystemTime.hour = devSystemTime.hour - devSystemTime.timeZone / 3600;
        if (devSystemTime.hour > 23) {
            devSystemTime.day++;
            devSystemTime.hour -= 24;
        } else if (devSystemTime.hour < 0) {
            devSystemTime.day--;
            devSystemTime.hour += 24;
        }
        // Chinese locale gives year/month/day and other locales give month/day/year; for example,
        // 18:05 in 12-hour English mode shows as "06:05 PM".
        if (CommonUtils.isChineseLocale()) {
            return devSystemTime.year + "/" + padTwo(devSystemTime.mon) + "/" + padTwo(devSystemTime.day) + " " + formatHour(devSystemTime.hour) + ":" + padTwo(devSystemTime.minute) + " " + amPmLabel(devSystemTime.hour);
        } else {
            return padTwo(devSystemTime.mon) + "/" + padTwo(devSystemTime.day) + "/" + devSystemTime.year + " " + formatHour(devSystemTime.hour) + ":" + padTwo(devSystemTime.minute) + " " + amPmLabel(devSystemTime.hour);
        }
    }

    // 根据设备系统时间格式，设置时间显示格式
    private String formatHour(int hour) {
        if (CommonUtils.isUse12HourClock()) {
            // 12-hour mode folds the hour, for example 13 becomes "01" and 0 or 12 becomes "12".
            hour = hour % 12;
            if (hour == 0) {
                hour = 12;
            }
        }
        return padTwo(hour);
    }

    public void deleteStation(final BaseStation station) {
        DeleteStationRequest request = new DeleteStationRequest(station);
        VolleyUtil.JsonRequestBuilder jsonRequestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {
                // Local cleanup starts only after the server has accepted the delete.
                deleteStationAsync(station, new DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        if (viewRef != null && viewRef.get() != null) {
                            ((StationSettingView) viewRef.get()).onDeleteCameraSucc();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A local cleanup failure also reports onDeleteCameraSucc, so the view
                        // sees the same result whether or not cleanup completed.
                        if (viewRef != null && viewRef.get() != null) {
                            ((StationSettingView) viewRef.get()).onDeleteCameraSucc();
                        }
                    }
                });
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                // A server error leaves local data untouched and passes the error code to the
                // view.
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).errorTip(code);
                }
            }
        }, request);
        // High priority lets this request go ahead of normal-priority requests waiting in the
        // Volley queue.
        jsonRequestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequestWithTag(jsonRequestBuilder.buildRequest(), "DeleteStationEntity");
        ((BaseStationSettingActivity) viewRef.get()).registRequest("DeleteStationEntity");
    }

    public void loadDevInfo(final BaseStation station) {
        // Info is fetched when the station has none or its firmware state is still UNKNOW;
        // otherwise the firmware check runs on the info already held.
        if ((station != null && station.getDevInfo() == null) || station.getFirmwareState() == EFirmwareVersion.UNKNOW) {
            // The reply to getDefaultChannel carries the device-info JSON parsed below.
            stationModel.getDefaultChannel(station.getSDKHandler(), new NvrCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (data == null) {
                        return;
                    }

                    JSONObject obj = (JSONObject) data;
                    try {
                        DevInfoModel info = new DevInfoModel();
                        info.result = "";
                        if (!obj.isNull("devName")) {
                            // devName arrives Base64-encoded and is decoded with the platform
                            // charset.
                            info.devName = new String(Base64.decode(obj.getString("devName"), Base64.DEFAULT));
                        }

                        if (!obj.isNull("productName")) {
                            info.productType = obj.getString("productName");
                        }

                        if (!obj.isNull("firmwareVersion")) {
                            info.firmwareVersion = obj.getString("firmwareVersion");
                        }

                        if (!obj.isNull("hardwareVersion")) {
                            info.hardwareVersion = obj.getString("hardwareVersion");
                        }

                        station.setDevInfo(info);
                        // The firmware check runs only after the info is stored; an SDK failure or
                        // error ends the flow here with no firmware check.
                        checkFirmwareUpdate(station);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object data, int status) {

                }

                @Override
                public void onError(Object data, int status) {

                }
            });
        } else {
            checkFirmwareUpdate(station);
        }
    }

    public void getSystemTime(int callHandler) {
        stationModel.getSystemTime(callHandler, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }

                // Parsing is skipped once the view is gone, since nothing would show the time.
                if (viewRef != null && viewRef.get() != null) {
                    DevSystemTime devSystemTime = new DevSystemTime();
                    // Absent or null keys leave the matching DevSystemTime field at its default;
                    // the reply uses "month" and "min" for mon and minute.
                    JSONObject obj = (JSONObject) data;
                    try {
                        if (!obj.isNull("isDst")) {
                            devSystemTime.isDst = obj.getInt("isDst");
                        }

                        if (!obj.isNull("ntpServer")) {
                            devSystemTime.ntpServer = obj.getString("ntpServer");
                        }

                        if (!obj.isNull("year")) {
                            devSystemTime.year = obj.getInt("year");
                        }

                        if (!obj.isNull("month")) {
                            devSystemTime.mon = obj.getInt("month");
                        }

                        if (!obj.isNull("day")) {
                            devSystemTime.day = obj.getInt("day");
                        }

                        if (!obj.isNull("hour")) {
                            devSystemTime.hour = obj.getInt("hour");
                        }

                        if (!obj.isNull("min")) {
                            devSystemTime.minute = obj.getInt("min");
                        }

                        if (!obj.isNull("sec")) {
                            devSystemTime.sec = obj.getInt("sec");
                        }

                        if (!obj.isNull("timeZone")) {
                            devSystemTime.timeZone = obj.getInt("timeZone");
                        }

                        if (!obj.isNull("timeSource")) {
                            devSystemTime.timeSource = obj.getInt("timeSource");
                        }

                        if (!obj.isNull("dateFormat")) {
                            devSystemTime.dateFormat = obj.getInt("dateFormat");
                        }

                        if (!obj.isNull("timeFormat")) {
                            devSystemTime.timeFormat = obj.getInt("timeFormat");
                        }
                    } catch (JSONException e) {
                        // A parse error stops at the failing key, yet the time is still shown with
                        // the fields read so far.
                        e.printStackTrace();
                    }

                    ((StationSettingView) viewRef.get()).showSysTime(formatTime(devSystemTime));
                }
            }

            @Override
            public void onFailure(Object data, int status) {

            }

            @Override
            public void onError(Object data, int status) {

            }
        });
    }

    public void checkFirmwareUpdate(final BaseStation station) {
        // A request goes out only when the state is UNKNOW and device info is present; otherwise
        // the current state is shown as it is.
        if (station.getFirmwareState() != EFirmwareVersion.UNKNOW || station.getDevInfoModel() == null) {
            if (viewRef != null && viewRef.get() != null) {
                ((StationSettingView) viewRef.get()).showUpgradeDot();
            }
        } else {
            FirmwareLatestRequest2 request = new FirmwareLatestRequest2(station.getDevInfoModel(), station.getMacAddr());
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response response, Object responseObject) {
                    JSONObject response1 = (JSONObject) responseObject;
                    AppLog.logDebug(tag, response1.toString());
                    // A reply with no firmwareList means the device is current; any list marks a
                    // newer version.
                    if (response1.isNull("firmwareList")) {
                        station.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    } else {
                        station.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
                    }

                    if (viewRef != null && viewRef.get() != null) {
                        ((StationSettingView) viewRef.get()).showUpgradeDot();
                    }
                }

                @Override
                public void onResponseFailed(Response response, int code, String message) {
                    // These three codes are treated as up to date; any other failure resets the
                    // state to UNKNOW, so loadDevInfo will fetch info and check again next time.
                    if (code == 10120 || code == 10121
                            || code == 10123) {
                        station.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    } else {
                        station.setFirmwareState(EFirmwareVersion.UNKNOW);
                    }

                    if (viewRef != null && viewRef.get() != null) {
                        ((StationSettingView) viewRef.get()).showUpgradeDot();
                    }
                }
            }, request).buildRequest(), "FirmwareLatest");

            ((BaseStationSettingActivity) viewRef.get()).registRequest("FirmwareLatest");
        }
    }

    public void checkDeleteStation(BaseStation station) {
        DeleteCameraCheckRequest request = new DeleteCameraCheckRequest(station);
        VolleyUtil.JsonRequestBuilder jsonRequestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {
                if (viewRef != null && viewRef.get() != null) {
                    // Only an Integer reply is acted on: 0 goes straight to deleteDevice and any
                    // other value shows the cloud tip first; other reply types do nothing.
                    if (responseObject instanceof Integer) {
                        int isReleased = (Integer) responseObject;

                        if (isReleased == 0) {
                            ((StationSettingView) viewRef.get()).deleteDevice();
                        } else {
                            ((StationSettingView) viewRef.get()).deleteTipCloud();
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                // If the precheck fails, the delete flow continues without the cloud tip.
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).deleteDevice();
                }
            }
        }, request);
        jsonRequestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequestWithTag(jsonRequestBuilder.buildRequest(), "DeleteCameraCheckEntity");
        ((BaseStationSettingActivity) viewRef.get()).registRequest("DeleteCameraCheckEntity");
    }

    public void loadStationParams(BaseStation station) {
        // Logs in with no callback, so the outcome is not reported to the view.
        stationModel.login(station, null);
    }

    public void loadStationParamsWithConfirm(final BaseStation station) {
        stationModel.login(station, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).getStationParams();
                }
            }

            @Override
            public void onFailure(Object data, int status) {

            }

            @Override
            public void onError(Object data, int progressCode) {
                // Status 3 sends the user to confirm credentials for this MAC address and releases
                // the station's SDK session; other error statuses and all failures are ignored.
                if (progressCode == 3 && viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).forwardConfirmUserOrPassword(station.getMacAddr());
                    stationModel.release(station);
                }
            }
        });
    }

    public void rebootSystem(BaseStation station) {
        // Calls syncDevice on the station's SDK handle; failure and error both report
        // rebootSystemFail.
        stationModel.syncDevice(station.getSDKHandler(), new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).rebootSystemSucc();
                }
            }

            @Override
            public void onFailure(Object data, int status) {
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).rebootSystemFail();
                }
            }

            @Override
            public void onError(Object data, int status) {
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).rebootSystemFail();
                }
            }
        });
    }

    public void syncSystemTime(BaseStation station) {
        stationModel.syncSystemTime(station.getSDKHandler(), new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if (viewRef != null && viewRef.get() != null) {
                    // The reply here is already a DevSystemTime rather than JSON, and formatTime
                    // shifts it in place.
                    DevSystemTime devSystemTime = (DevSystemTime) data;
                    if (devSystemTime == null) {
                        return;
                    }

                    ((StationSettingView) viewRef.get()).syncTimeSucc(formatTime(devSystemTime));
                }
            }

            @Override
            public void onFailure(Object data, int status) {
                if (viewRef != null && viewRef.get() != null) {
                    ((StationSettingView) viewRef.get()).syncTimeFail();
                }
            }

            // Errors are not reported; only onFailure shows syncTimeFail.
            @Override
            public void onError(Object data, int status) {

            }
        });
    }

    /**
     * Results of deleteStationAsync, which posts both outcomes through the main handler.
     */
    interface DeleteCallback {
        void onSuccess();

        void onFailure();
    }
}
