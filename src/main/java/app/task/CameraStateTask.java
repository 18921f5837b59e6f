/*
 * Decides on a background thread whether a camera can be reached, by logging in or, for low-power
 * cameras, also by using a stored online status, then publishes the outcome through the callback
 * and camera.setOnline on the main thread. Codes 0 and 3 both count as reachable; only 0 also
 * triggers compensation. An unreachable low-power camera may get an asynchronous server query
 * whose answer sets the Alexa state and sleeping flag after the task has already returned false.
 */
package app.task;

import app.compensation.DeviceCompensation;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.request.GetLowPowerDeviceStatusRequest;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.os.AsyncTask;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ZendevoRtmpInfo;
import com.zendevo.zendevo.entity.PushConfigInfo;
import com.ellara.sdk.ipc.BatteryInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraStateTask extends AsyncTask<Camera, Void, Boolean> {

    private Camera camera;
    private TaskCallback callback;

    public CameraStateTask(Camera camera, TaskCallback callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Camera... params) {
        return checkCameraOnline(params);
    }

    /**
     * 视频连接是否成功
     */
    protected Boolean checkCameraOnline(Camera... params) {
        // The varargs are ignored and the constructor's camera is checked; onTaskStarted runs here
        // on the worker thread.
        if (callback != null) {
            callback.onTaskStarted();
        }
        if (CommonUtils.isLowPowerCamera(camera)) {
            //ivyTSLMode唤醒电池设备走这里
            int phoneLoginResult = DatabaseQueries.queryCameraOnlineStatus(camera, Account.getInstance().getUserName());
            // Without a first start, the stored online status for the current user decides the
            // outcome by itself, read with the same codes as login. On first start a real login
            // replaces it and, on success, status 0 is saved, battery status is requested,
            // compensation runs, and the flag is cleared so later runs skip this login.
            if (camera.isFirstStartAPP()) {
                phoneLoginResult = camera.login();
                if (phoneLoginResult == 0) {
                    DatabaseQueries.updateCameraOnlineStatus(camera, 0, Account.getInstance().getUserName());
                    fetchBatteryStatus(camera);
                    DeviceCompensation.compensateIpc(camera);
                    camera.setFirstStartAPP(false);
                }
            }
            // A valid handle with a valid uid clears any sleep state, whatever the result checked
            // below.
            if (camera.checkHandle(true) && CommonUtils.isValidZhUid(camera.getIpcUid())) {
                camera.setAlexaState(null);
                camera.setLowPowerSleeping(false);
            }
            if (phoneLoginResult == 0) {
                logCameraState();
                return true;
            } else if (3 == phoneLoginResult) {
                return true;
            } else {
                // The status query is sent only when the handle check fails and getcheckHandle
                // reports a value other than 0 or 1, and only for V2 low-power devices or valid
                // uids.
                if (!camera.checkHandle(true) && camera.getcheckHandle() != 0 && camera.getcheckHandle() != 1) {
                    if ((camera.getIvyTSLMode() != null && camera.getIvyTSLMode().isLowPowerDeviceV2()) || CommonUtils.isValidZhUid(camera.getIpcUid())) {
                        GetLowPowerDeviceStatusRequest getLowPowerDeviceStatusRequest = new GetLowPowerDeviceStatusRequest(camera.getIpcUid());
                        // The request runs asynchronously; its callbacks change camera state later
                        // and never affect the value this method returns.
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 res, Object data) {
                                String returnId = (String) data;
                                LogUtil.logDebug("IPCStateTask", camera.getDeviceName() + " GetLowPowerDeviceStatusEntity,成功" + returnId);
                                // The camera is marked sleeping only when the server answers
                                // "online" and getAllowConnectDevice is 1; any other answer or a
                                // failure clears both values.
                                if (returnId.equals("online") && 1 == camera.getAllowConnectDevice()) {
                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    camera.setLowPowerSleeping(true);
                                } else {
                                    if (camera != null) {
                                        camera.setAlexaState(null);
                                        camera.setLowPowerSleeping(false);
                                    }
                                }
                            }

                            @Override
                            public void onResponseFailed(Response2 res, int error, String msg) {
                                LogUtil.logDebug("IPCStateTask", camera.getDeviceName() + " GetLowPowerDeviceStatusEntity,失败");
                                if (camera != null) {
                                    camera.setAlexaState(null);
                                    camera.setLowPowerSleeping(false);
                                }
                            }
                        }, getLowPowerDeviceStatusRequest).build());
                    }
                }
                // The camera is released under the same getcheckHandle condition, whether or not a
                // query was sent.
                if (camera.getcheckHandle() != 0 && camera.getcheckHandle() != 1) {
                    camera.release();
                }
                return false;
            }
        } else {
            // Cameras that are not low-power rely on a fresh login alone; a failure releases the
            // camera before returning false.
            int result = camera.login();
            if (result == 0) {
                DeviceCompensation.compensateIpc(camera);
                return true;
            } else if (3 == result) {
                return true;
            } else {
                camera.release();
            }
        }
        return false;
    }

    /**
     * Logs the camera's push, RTMP and service data, then repairs missing activation by logging in
     * again. For example, a null push config with one rich-media service, or a null RTMP info with
     * one cloud-record service, each triggers the login, and compensation runs only when it
     * returns 0.
     */
    private void logCameraState() {
        PushConfigInfo pushConfigInfo = camera.getPushConfigInfo();
        if (pushConfigInfo != null) {
            LogUtil.logDebug("IPCStateTask", "低功耗设备激活富媒体  camera PushConfigInfo:" + new Gson().toJson(camera.getPushConfigInfo()));
        } else {
            LogUtil.logDebug("IPCStateTask", "低功耗设备激活富媒体  camera PushConfigInfo=null is:" + (camera.getPushConfigInfo() == null));

        }
        ZendevoRtmpInfo zendevoRtmpInfos = camera.getZendevoRtmpInfo();
        if (zendevoRtmpInfos != null) {
            LogUtil.logDebug("IPCStateTask", "低功耗设备激活云存储  camera zendevoRtmpInfos:" + new Gson().toJson(zendevoRtmpInfos));
        } else {
            LogUtil.logDebug("IPCStateTask", "低功耗设备激活云存储  camera zendevoRtmpInfos=null is:" + (zendevoRtmpInfos == null));
        }
        LogUtil.logDebug("IPCStateTask", "RichMediaServiceList:" + new Gson().toJson(camera.getActiveGrant().getRichMediaServiceList()));
        LogUtil.logDebug("IPCStateTask", "CloudRecordServiceList:" + new Gson().toJson(camera.getActiveGrant().getCloudRecordServiceList()));
        LogUtil.logDebug("IPCStateTask", "UsingCloudService:" + new Gson().toJson(camera.getUsingCloudService()));

        // && binds tighter than ||, so each null check pairs with its own service list.
        if ((camera.getPushConfigInfo() == null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) || camera.getZendevoRtmpInfo() == null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            int result = camera.login();
            if (result == 0) {
                LogUtil.logDebug("IPCStateTask", "--------------低功耗设备补偿激活开始----------------");
                DeviceCompensation.compensateIpc(camera);
                LogUtil.logDebug("IPCStateTask", "--------------低功耗设备补偿激活结束----------------");
            }
        }
    }

    /**
     * 获取设备电池状态
     */
    private void fetchBatteryStatus(final Camera ivyTSLMode) {
        // The battery query is sent asynchronously, and its result arrives in onResult, possibly
        // after this task finishes.
        if (ivyTSLMode == null) return;
        new EllaRaMethodImpl().getBatteryStatus(ivyTSLMode, new CommandCallback() {
            @Override
            public void onProgress(Object result, int percent) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(Object data) {
                LogUtil.logDebug("IPCStateTask", "getDeviceBatteryStatus:" + data);
                if (data == null) return;

                JSONObject result = (JSONObject) data;

                try {
                    // Missing fields become -1. All three values are read before any is stored, so
                    // a JSONException leaves the battery info unchanged.
                    int quantity = !result.isNull("quantity") ? result.getInt("quantity") : -1;
                    int ischarge = !result.isNull("ischarge") ? result.getInt("ischarge") : -1;
                    int chargeType = !result.isNull("chargeType") ? result.getInt("chargeType") : -1;

                    // The only caller passes the camera field, so ivyTSLMode and camera are the
                    // same device here, and the full JSON is saved for the current user.
                    BatteryInfo batteryInfo = ivyTSLMode.getBatteryInfo();
                    batteryInfo.quantity = quantity;
                    batteryInfo.isCharge = ischarge;
                    batteryInfo.chargeType = chargeType;

                    // 更新设备电池信息json字符串到数据库
                    DatabaseQueries.updateCameraBatteryInfo(camera, Account.getInstance().getUserName(), result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // setOnline runs after the callback, so a callback that reads the camera's online flag
        // still sees the previous value.
        super.onPostExecute(result);
        if (callback != null) {
            callback.onTaskResult(result);
        }
        camera.setOnline(result);
    }

    @Override
    protected void onCancelled() {
        if (callback != null) {
            callback.onTaskCancelled();
        }
        super.onCancelled();
    }

}
