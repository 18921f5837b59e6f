/*
 * Infrared night vision callbacks: the schedule is read as a ScheduleInfraledConfig, and a
 * successful mode switch returns the EInfraLedMode that was applied.
 */
package app.station.view;

import com.zendevo.zendevo.entity.EInfraLedMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

public interface NightVisionView {
    void onSetNightVisionStatusSucc();

    void onSetNightVisionStatusFail();

    void onGetNightVisionStatusSucc(ScheduleInfraledConfig config);

    void onGetNightVisionStatusFail();

    void onSetNightVisionSwitchSuccess(EInfraLedMode mode);

    void onSetNightVisionSwitchFail();
}
