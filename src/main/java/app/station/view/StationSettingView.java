/*
 * Base station settings callbacks: camera deletion, system time display and sync, parameter
 * reload, cloud and device deletion prompts, numeric error codes, credential prompts, reboot
 * results and an upgrade dot.
 */
package app.station.view;

public interface StationSettingView {
    void onDeleteCameraSucc();

    void showSysTime(String sysTime);

    void syncTimeSucc(String sysTime);

    void syncTimeFail();

    void getStationParams();

    void deleteTipCloud();

    void deleteDevice();

    void errorTip(int errorCode);

    void forwardConfirmUserOrPassword(String message);

    void rebootSystemSucc();

    void rebootSystemFail();

    void showUpgradeDot();
}
