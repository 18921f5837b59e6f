/*
 * Handles the device-info reply in the add chain and picks the next step. A null reply, onComplete
 * or onProgress counts as a failed attempt through retryConnect. After copying the info into the
 * camera, it checks the server's repeat-uid record for the MAC: on a mismatch it reconnects over
 * the LAN with the real uid when logged in over P2P with the device on the LAN, and otherwise
 * fails. Product info then comes from the model table for older firmware or from the device for
 * newer.
 */
package addcamera;

import app.log.BehaviorLogs;
import app.sdk.CommandCallback;
import app.sdk.ModelFeatureTable;
import app.util.CommonUtils;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.DiscoveryNode;

class DevInfoCallback implements CommandCallback {
    final AddCameraPresenter presenter;
    final Camera camera;

    DevInfoCallback(AddCameraPresenter presenter, Camera camera) {
        this.presenter = presenter;
        this.camera = camera;
    }

    @Override
    public void onResult(Object object) {
        DevInfo devInfo = (DevInfo) object;
        if (devInfo == null) {
            this.presenter.retryConnect(this.camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
            return;
        }

        String uid = this.camera.getIpcUid();
        uid = CommonUtils.generateRandomString(2) + uid;
        BehaviorLogs.logEvent(this.camera.getMacAddr() + ":" +
                uid, "logAddDeviceFailedConfig",
                "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_0");
        // OEM code "6069" is refused with error -104; oemCode must be non-null.
        if (devInfo.oemCode.equals("6069")) {
            this.presenter.onAddFailedWithMessage(this.camera, 2131951993, -104);
            return;
        }

        this.presenter.applyDevInfo(devInfo, this.camera);
        DiscoveryNode lanDiscovery = this.presenter.findDiscoveryNode(devInfo.mac);
        RepeatUidInfo repeatUidInfo = (RepeatUidInfo) AppGlobals.repeatUidInfos.get(devInfo.mac);
        if (repeatUidInfo != null && this.presenter.isRepeatUidMismatch(repeatUidInfo, this.camera.getIpcUid())) {
            if (this.presenter.isP2pLogin && lanDiscovery != null) {
                String realUid = repeatUidInfo.getReal_uid();
                // LocalLoginCallback reconnects once the release gives a result, and
                // LocalLoginResultCallback then restarts addCamera.
                this.presenter.cameraCommands.releaseCamera(this.camera, new LocalLoginCallback(this, lanDiscovery, realUid));
            } else {
                this.presenter.onAddFailedWithMessage(this.camera, 2131951862, -103);
            }
            return;
        }

        if (!devInfo.firmwareVer.matches("(\\d{2,}|[2-9])\\.\\d+\\.\\d+\\.\\d+(_[pP]\\d+)?")) {
            String model = this.camera.getProductName();
            ProductAllInfo allInfo = ModelFeatureTable.getProductInfo(model);
            this.camera.setProductAllInfo(allInfo);
            this.presenter.applyCameraCapabilities(this.camera);
            if (!TextUtils.isEmpty(this.camera.getIvid())) {
                this.presenter.registerWithCloud(this.camera);
            } else {
                this.presenter.loginCamera(this.camera, this.presenter.isP2pLogin);
            }
            return;
        }

        this.presenter.fetchProductInfo(this.camera);
    }

    @Override
    public void onComplete() {
        this.presenter.retryConnect(this.camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_1");
    }

    @Override
    public void onProgress(Object object, int num) {
        this.presenter.retryConnect(this.camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_1");
    }
}
