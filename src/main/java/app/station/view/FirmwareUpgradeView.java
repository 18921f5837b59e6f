/*
 * Firmware upgrade callbacks. They cover the version check, which yields a FirmwareUpgradeLink for
 * a newer version or reports that the latest is installed. They also cover download progress,
 * completion or failure of the upgrade, the upgrade request itself, network errors and a
 * doorbell-specific failure.
 */
package app.station.view;

import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

public interface FirmwareUpgradeView {

    /**
     * 有新版本的固件的版本号
     */
    void getNewerVersion(FirmwareUpgradeLink linkEntion);

    void onDoorbelFirmwareUpgradeFailed();

    /**
     * 网络错误
     */
    void netWorkError();

    void downloadProgress(int progress);

    /**
     * 判断升级
     */
    void judgeUpgrade();

    void isLatestVersion();

    void upgradeComplete();

    void upgradeFailed();

    /**
     * 固件升级请求
     *
     */
    void onFirmwareUpgradeSuccessed();

    /**
     * 固件升级请求
     */
    void onFirmwareUpgradeFailed();
}
