/*
 * NVR upgrade and maintenance callbacks: latest firmware versions for the NVR and for its IPC
 * cameras, motion detection state, credential-check failure messages, NVR reboot results and a
 * wireless flag.
 */
package app.station.view;

import com.zendevo.zendevo.entity.EFirmwareVersion;

public interface NvrUpgradeView {
    /**
     * 获取固件的版本号
     *
     */
    void getLatestFirwareVersion(EFirmwareVersion firmwareVersion);

    void getMotionDetectionEnable(boolean enable);

    void showMotionDetectionView(boolean enable);

    void getLatestIpcFirwareVersion(EFirmwareVersion firmwareVersion);

    /**
     * 尝试验证用户名密码失败
     */
    void forwardConfirmUserOrPassword(String message);

    void onRebootNVRSucc();

    /**
     * 重启NVR失败
     */
    void onRebootNVRFail();

    void showwireless(boolean wireless);
}
