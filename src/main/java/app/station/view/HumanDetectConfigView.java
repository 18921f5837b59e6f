/*
 * Human-detection config results: a read success delivers the HumanDetectConfig, while saves and
 * failures report status only.
 */
package app.station.view;

import com.ellara.sdk.ipc.HumanDetectConfig;

public interface HumanDetectConfigView {
    void onSetHumanConfigSucc();

    void onSetHumanConfigFail();

    void onGetHumanConfigSucc(HumanDetectConfig config);

    void onGetHumanConfigFail();
}
