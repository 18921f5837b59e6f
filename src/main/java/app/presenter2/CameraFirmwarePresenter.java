/*
 * Checks for, installs and confirms camera firmware upgrades, reporting each outcome to a
 * FirmwareUpgradeView listener. queryFirmwareState first asks the device for its info through the
 * SDK, then checkFirmwareFromCloud uses the camera's firmware state and a cloud request to decide
 * between isLatestVersion and getNewerVersion with a link parsed from the response.
 * upgradeFirmware pushes a local firmware file through the SDK, and startUpgradeMonitor polls the
 * device on a Timer, comparing versions to report completion or failure until stopTimer cancels
 * it. Every callback checks the listener for null, so clearListener can be called at any time to
 * stop deliveries.
 */
package app.presenter2;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.FirmwareUpgradeView;
import app.log.LogUtil;
import app.request.FirmwareLatestEntity;
import app.request.FirmwareSaveInfoEntity;
import app.database.DatabaseQueries;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraFirmwarePresenter {

    private final String tag = "FirmwareUpgradePresenter";
    private FirmwareUpgradeView listener;
    /**
     * Created lazily by startUpgradeMonitor and cancelled and reset to null by stopTimer, so a
     * later monitor call starts a fresh Timer.
     */
    private Timer timer;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * monitor's Timer thread posts its listener calls through it instead of calling the listener
     * directly.
     */
    private Handler handler = new Handler();
    private EllaRaMethodImpl api = new EllaRaMethodImpl();

    /**
     * Called only after getDevInfo answers; a null camera or null device info ends the check
     * without notifying the listener.
     */
    private void checkFirmwareFromCloud(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getDeviceInfo() == null) {
            return;
        }
        LogUtil.logDebug(tag, "getFirmwareVersionFromCloud camera.getFirmwareState()=" + camera.getFirmwareState());
        // LATESTVERSION and NOSUPPORT both report isLatestVersion with no network call; any other
        // state asks the cloud.
        switch (camera.getFirmwareState()) {
            case LATESTVERSION:
            case NOSUPPORT:
                if (listener != null) {
                    listener.isLatestVersion();
                }
                return;

            default:
                FirmwareLatestEntity firmwareUpdateEntity = new FirmwareLatestEntity(camera.getDeviceInfo(), camera.getMacAddr());
                // The response arrives asynchronously, so the listener may have been cleared by
                // then; each branch rechecks it.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object o) {
                        JSONObject object = (JSONObject) o;
                        LogUtil.logDebug(tag, "FirmwareUpdateEntity=" + object.toString());
                        if(listener == null) {
                            return;
                        }
                        // A missing or null firmwareList, an empty list and a JSONException all
                        // end in isLatestVersion; only a non-empty list yields getNewerVersion.
                        if (object.isNull("firmwareList")) {
                            LogUtil.logInfo(tag, "当前是最新的固件版本。");
                            if (listener != null) {
                                listener.isLatestVersion();
                            }
                        } else {
                            try {
                                JSONArray data = object.getJSONArray("firmwareList");
                                LogUtil.logInfo(tag, "data length =" + data.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                                if (data.length() > 0) {
                                    FirmwareUpgradeLink link = parseFirmwareLink(data);
                                    if (listener != null) {
                                        listener.getNewerVersion(link);
                                    }

                                } else {
                                    LogUtil.logDebug(tag, "升级路径有误。");
                                    if (listener != null) {
                                        listener.isLatestVersion();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.logError(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                if (listener != null) {
                                    listener.isLatestVersion();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String
                            error) {
                        LogUtil.logDebug(tag, "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + error);
                        if(listener == null) {
                            return;
                        }
                        // A failed request is reported as if the firmware were current, so the
                        // view gets no separate error callback here.
                        listener.isLatestVersion();
                        if (!TextUtils.isEmpty(error)) {

                        }

                    }

                }, firmwareUpdateEntity).build());
                break;
        }
    }

    /**
     * Builds a link from the first entry only; fields absent or null in the JSON keep the
     * FirmwareUpgradeLink defaults.
     */
    private FirmwareUpgradeLink parseFirmwareLink(JSONArray data) {
        FirmwareUpgradeLink firmwareUpgradeLink = new FirmwareUpgradeLink();
        if (data.length() <= 0) {
            return firmwareUpgradeLink;
        }
        JSONObject object = (JSONObject) data.opt(0);
        try {
            if (!object.isNull("type")) {
                firmwareUpgradeLink.type = object.getInt("type");
            }
            if (!object.isNull("downloadUri")) {
                String value = object.getString("downloadUri");
                // The download URI is stored Base64-encoded without line breaks, using the
                // platform default charset for the bytes, not as the raw string.
                firmwareUpgradeLink.downloadUri = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
            }
            String version1 = "", version2 = "", version3 = "", version4 = "", patchVersion = "";
            if (!object.isNull("version1")) {
                version1 = object.getString("version1");
            }
            if (!object.isNull("version2")) {
                version2 = object.getString("version2");
            }
            if (!object.isNull("version3")) {
                version3 = object.getString("version3");
            }
            if (!object.isNull("version4")) {
                version4 = object.getString("version4");
            }
            if (!object.isNull("patchVersion")) {
                patchVersion = object.getString("patchVersion");
            }
            if (firmwareUpgradeLink.type == 3 && !TextUtils.isEmpty(patchVersion)) {
                firmwareUpgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                firmwareUpgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if (!object.isNull("name")) {
                firmwareUpgradeLink.verName = object.getString("name");
            }

            if (!object.isNull("id")) {
                firmwareUpgradeLink.firmwareId = object.getInt("id");
            }
            if (!object.isNull("desc")) {
                String descStr = object.getString("desc");
                // desc holds a JSON object encoded as a string, so it is parsed a second time to
                // pick the language text.
                JSONObject descObject = new JSONObject(descStr);
                // A device locale with country CN takes the "zh" text; every other country takes
                // "en", and a missing key leaves description unset.
                if (ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if (!descObject.isNull("zh")) {
                        firmwareUpgradeLink.description = descObject.getString("zh");
                    }
                } else {
                    if (!descObject.isNull("en")) {
                        firmwareUpgradeLink.description = descObject.getString("en");
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.logInfo(tag, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return firmwareUpgradeLink;
    }

    public void setListener(FirmwareUpgradeView listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * The outcome is decided only by the "ret" string in the SDK result: "-4" goes to
     * onDoorbelFirmwareUpgradeFailed, "0" to success, anything else to onFirmwareUpgradeFailed.
     */
    public void upgradeFirmware(final Camera camera, String firmwareLocalPath) {
        api.upgradeFirmware(camera, firmwareLocalPath, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                JSONObject result = (JSONObject) object;
                if (result != null && !result.isNull("ret")) {
                    LogUtil.logDebug(tag, "firmwareUpgrade result=" + result.toString());
                    try {
                        String ret = result.getString("ret");
                        if ("-4".equals(ret)) {
                            if (listener != null) {
                                listener.onDoorbelFirmwareUpgradeFailed();
                            }
                            return;
                        } else if ("0".equals(ret)) {
                            if (camera != null) {
                                // The upgrade time is saved as a millisecond timestamp string and
                                // written to the database before the listener hears of success.
                                camera.setUpgradeTime("" + System.currentTimeMillis());
                                DatabaseQueries.updateCameraUpgradeTime(camera);
                            }
                            if (listener != null) {
                                listener.onFirmwareUpgradeSuccessed();
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for a null result, a missing "ret", any ret other than "-4" or "0", or a
                // JSONException.
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onProgress(Object camera, int progress) {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }
        });
    }

    /**
     * 判断是否支持升级固件
     */
    public boolean isFirmwareSupported(Camera camera) {
        // A missing camera or device info counts as unsupported.
        if (camera == null || camera.getDeviceInfo() == null) {
            return false;
        }
        return camera.getDeviceInfo().hardwareVer.matches("\\d+\\.(9|12)\\.\\d+\\.\\d+(\\D.*)?") ||
                (camera.getDeviceInfo().hardwareVer.matches("\\d+\\.13\\.\\d+\\.\\d+(\\D.*)?") &&
                        camera.getDeviceInfo().firmwareVer.matches("\\d+\\.(\\d|x)+\\.\\d+\\.[0-9](\\D.*)?"));
    }

    /**
     * 查询固件状态
     */
    public void queryFirmwareState(final Camera camera) {
        if (camera == null) {
            return;
        }

        // The cloud check runs only once getDevInfo delivers a result, whatever its content.
        api.getDevInfo(camera, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                // The result object is ignored; the cloud check works from the camera's own stored
                // state.
                checkFirmwareFromCloud(camera);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object camera, int progress) {

            }
        });
    }

    /**
     * 开启监听升级
     *
     * @param camera 开启定时器去检查设备是否已经更新到最新的固件
     */
    public void startUpgradeMonitor(final Camera camera) {
        if (camera == null) {
            return;
        }

        // Reusing an existing timer means a second call adds another repeating task to it rather
        // than replacing the first.
        if (timer == null) {
            timer = new Timer();
        }

        // Timer.schedule with these arguments first runs after 180000 ms (3 minutes) and then
        // every 30000 ms, on the Timer's background thread, so the blocking SDK calls below stay
        // off the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If login does not return 0 this tick does nothing and the next tick tries again.
                if (camera.login() == 0) {
                    DevInfo data = new DevInfo();
                    int result = EllaRaJNI.GetDevInfo(camera.getHandlerNO(), 30000, data);
                    // A nonzero GetDevInfo result or a mac of "-1" is treated the same as getting
                    // no info.
                    if (result != 0 || "-1".equals(data.mac)) {
                        data = null;
                    }
                    LogUtil.logDebug(tag, camera.getDeviceName() + " getDevInfo=" + (data != null));
                    if (data == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 升级失败
                                if (listener != null) {
                                    listener.upgradeFailed();
                                }
                            }
                        });
                        return;
                    }
                    // Without stored info there is nothing to compare against, so the tick ends
                    // silently.
                    if(camera.getDeviceInfo() == null) {
                        return;
                    }
                    // Unchanged firmware and hardware versions mean the upgrade did not take; any
                    // difference counts as complete. The task keeps repeating either way, so the
                    // listener may be notified every 30 seconds until stopTimer is called.
                    if (camera.getDeviceInfo().firmwareVer.equals(data.firmwareVer) &&
                            camera.getDeviceInfo().hardwareVer.equals(data.hardwareVer)) {
                        // 升级失败
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.upgradeFailed();
                                }
                            }
                        });
                    } else {
                        // 升级完成
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.upgradeComplete();
                                }
                            }
                        });
                    }
                }
            }
        }, 180000, 30000);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The request is sent with no callback, so its outcome never reaches the listener.
     */
    public void sendFirmwareLink(Camera camera, FirmwareUpgradeLink firmwareUpgradeLink) {
        FirmwareSaveInfoEntity firmwareSaveInfoEntity = new FirmwareSaveInfoEntity(camera, firmwareUpgradeLink.firmwareId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, firmwareSaveInfoEntity).build());
    }
}
