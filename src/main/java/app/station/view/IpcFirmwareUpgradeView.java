/*
 * IPC camera firmware upgrade callbacks: a newer version arrives as a FirmwareUpgradeLink, beside
 * not-supported, latest-version and NVR firmware-failure outcomes, delivery of the camera's
 * DevInfo, and the upgrade result.
 */
package app.station.view;

import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

public interface IpcFirmwareUpgradeView {
    void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink linkEntion);

    void onGetNVRFirmwareFail();

    void notSupportUpgrade();

    void isLatestVersion();

    void getIpcDeviceInfoSucc(DevInfo devInfo);

    void onFirmwareUpgradeSucc();

    void onFirmwareUpgradeFail();
}
