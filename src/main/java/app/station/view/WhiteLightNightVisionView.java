/*
 * Same shape as NightVisionView but for white light: a successful switch returns an
 * EWhiteLightMode instead of an EInfraLedMode, while the schedule still uses
 * ScheduleInfraledConfig.
 */
package app.station.view;

import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

public interface WhiteLightNightVisionView {
    void onSetNightVisionStatusSucc();

    void onSetNightVisionStatusFail();

    void onGetNightVisionStatusSucc(ScheduleInfraledConfig config);

    void onGetNightVisionStatusFail();

    void onSetNightVisionSwitchSuccess(EWhiteLightMode mode);

    void onSetNightVisionSwitchFail();

}
