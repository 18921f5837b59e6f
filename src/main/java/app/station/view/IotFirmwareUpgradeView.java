/*
 * IoT firmware upgrade callbacks: details of a newer version, an already-latest notice, and the
 * outcome of the upgrade request.
 */
package app.station.view;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;

public interface IotFirmwareUpgradeView {
    void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo);

    void onFirmwareUpgradeSuccessed();

    void onFirmwareUpgradeFailed();

    void isLatestVersion();
}
