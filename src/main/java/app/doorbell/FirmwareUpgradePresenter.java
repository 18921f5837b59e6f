package app.doorbell;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.Ringbell;

import org.json.JSONArray;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.IotFirmwareUpgradeRequest;
import app.request.QueryIotFirmwareUpgradeRequest;
import firmware.FirmwareUpgradeView;

/**
 * Firmware check and upgrade start of a doorbell (a camera doorbell or a ring bell) through the
 * cloud: the query sends the device's IoT id with its two versions, and the first upgrade in the
 * answer's data is the newer version; an empty answer means the firmware is the latest. A device
 * without IoT id or versions can't be upgraded this way.
 */
public class FirmwareUpgradePresenter {

    private FirmwareUpgradeView view;

    public void attachView(FirmwareUpgradeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** A camera doorbell: hardware and firmware version of its device info. */
    public void checkFirmwareVersion(Camera camera) {
        if (camera == null || camera.getDeviceInfo() == null) {
            query(null, null, null);
            return;
        }
        query(camera.getIvid(), camera.getDeviceInfo().firmwareVer, camera.getDeviceInfo().hardwareVer);
    }

    /** A ring bell: its app and system version. */
    public void checkVersion(Ringbell ringbell) {
        if (ringbell == null) {
            query(null, null, null);
            return;
        }
        query(ringbell.getIvid(), ringbell.getVersion_appVersion(), ringbell.getVersion_sysVersion());
    }

    private void query(String ivid, String appVersion, String sysVersion) {
        if (TextUtils.isEmpty(ivid) || TextUtils.isEmpty(appVersion) || TextUtils.isEmpty(sysVersion)) {
            if (view != null) {
                view.noSupportUpgrade();
            }
            return;
        }
        QueryIotFirmwareUpgradeRequest request = new QueryIotFirmwareUpgradeRequest(ivid, appVersion, sysVersion);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                if (view == null) {
                    return;
                }
                JSONObject json = (JSONObject) object;
                JSONArray data = json != null ? json.optJSONArray("data") : null;
                JSONObject first = data != null ? data.optJSONObject(0) : null;
                if (first == null) {
                    view.isLatestVersion();
                } else {
                    view.getNewerVersion(new Gson().fromJson(first.toString(), IOTFirmwareUpgradeLink.class));
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String msg) {
                if (view != null) {
                    view.isLatestVersion();
                }
            }
        }, request).buildRequest());
    }

    /**
     * Asks the cloud to upgrade the device to the firmware of detailsId (downloadUri names the
     * same image). The view learns whether the upgrade started.
     */
    public void upgradeFirmware(Device device, String downloadUri, String detailsId) {
        String ivid = device instanceof Camera ? ((Camera) device).getIvid()
                : device instanceof Ringbell ? ((Ringbell) device).getIvid() : null;
        if (TextUtils.isEmpty(ivid)) {
            if (view != null) {
                view.onFirmwareUpgradeFailed();
            }
            return;
        }
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                if (view != null) {
                    view.onFirmwareUpgradeSuccessed();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String msg) {
                if (view != null) {
                    view.onFirmwareUpgradeFailed();
                }
            }
        }, new IotFirmwareUpgradeRequest(ivid, detailsId, "0")).buildRequest());
    }
}
