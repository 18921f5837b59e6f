/*
 * NVR settings screen callbacks: product info for one channel of an NVR, LED state, an upgrade dot
 * tied to an EFirmwareVersion, reset and reboot outcomes, and the smart-tracking config. Smart
 * tracking has a set-failure callback but no set-success counterpart.
 */
package app.station.view;

import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.nvr.NVR;

public interface NvrSettingView {
    void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel);

    void setLedEnable(boolean enable);

    void showUpgradeDot(EFirmwareVersion firmwareVersion);

    void onResetSuccess();

    /**
     * 重置失败
     */
    void onResetFail();

    void setFailUI();

    /**
     * 重启成功
     */
    void onRebootSuccess();

    /**
     * 重启失败
     */
    void onRebootFail();

    void onGetSmartTrackingConfigSuccess(int trackingConfig);

    void onGetSmartTrackingConfigFail();

    void onSetSmartTrackingConfigFail();
}
