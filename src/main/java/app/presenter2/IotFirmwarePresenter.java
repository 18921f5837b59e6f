/*
 * Runs the cloud side of IoT firmware upgrades and reports to an IotFirmwareUpgradeView listener.
 * checkIotLatestVersion fetches upgrade info for a device id and passes it to getNewerVersion, or
 * reports isLatestVersion; upgradeIotFirmware then sends the device id and task id from that info
 * as an authorization request. Both requests are asynchronous, and each callback checks the
 * listener for null, so clearListener stops later deliveries.
 */
package app.presenter2;

import app.station.view.IotFirmwareUpgradeView;
import app.request.AuthIOTFirmwareUpdateEntity;
import app.request.GetIotUpgradeInfoEntity;
import app.sdk.EllaRaMethodImpl;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

import java.util.Timer;

public class IotFirmwarePresenter {

    private final String tag = "FirmwareUpgradePresenter";
    private IotFirmwareUpgradeView listener;
    private Timer timer;
    private Handler handler = new Handler();
    private EllaRaMethodImpl api = new EllaRaMethodImpl();

    public void setListener(IotFirmwareUpgradeView listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Success or failure here reflects only whether the cloud request succeeded; the listener gets
     * no detail from the response.
     */
    public void upgradeIotFirmware(IOTFirmwareUpgradeInfo info) {
        if (info == null) {
            return;
        }

        AuthIOTFirmwareUpdateEntity authIOTFirmwareUpdateEntity = new AuthIOTFirmwareUpdateEntity(info.getDeviceId(), info.getTaskId());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                if (listener != null) {
                    listener.onFirmwareUpgradeSuccessed();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorNo, String error) {
                if (listener != null) {
                    listener.onFirmwareUpgradeFailed();
                }
            }

        }, authIOTFirmwareUpdateEntity).build());
    }

    public void checkIotLatestVersion(String deviceId) {
        // An empty or null device id sends no request and notifies nobody.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        GetIotUpgradeInfoEntity upgradeEntity = new GetIotUpgradeInfoEntity(deviceId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // The response data is expected to be already converted to IOTFirmwareUpgradeInfo;
                // a null result means no newer version.
                IOTFirmwareUpgradeInfo iotVersionInfo = (IOTFirmwareUpgradeInfo) data;
                if (iotVersionInfo != null) {
                    if (listener != null) {
                        listener.getNewerVersion(iotVersionInfo);
                    }
                } else {
                    if (listener != null) {
                        listener.isLatestVersion();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorNo, String error) {
                // A failed request is reported as isLatestVersion, the same as having no upgrade.
                if (listener != null) {
                    listener.isLatestVersion();
                }
            }

        }, upgradeEntity).build());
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
}
