/*
 * Recording mode results: both set and get success deliver the RecordMode, so the view can show
 * the device's value either way.
 */
package app.station.view;

import com.zendevo.zendevo.entity.basestation.RecordMode;

public interface RecordModeView {
    void onSetModeSucc(RecordMode recordMode);

    void onSetModeFail();

    void onGetModeSucc(RecordMode recordMode);

    void onGetModeFail();
}
