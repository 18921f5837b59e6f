package firmware;

import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;

/**
 * What a doorbell's firmware screen shows for the outcome of app.doorbell.FirmwareUpgradePresenter:
 * the check (latest, not supported, a newer version) and the start of an upgrade.
 */
public interface FirmwareUpgradeView {
    void isLatestVersion();

    void noSupportUpgrade();

    void getNewerVersion(IOTFirmwareUpgradeLink link);

    void onFirmwareUpgradeSuccessed();

    void onFirmwareUpgradeFailed();
}
