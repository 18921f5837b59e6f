/*
 * Reads and sets an NVR channel's recording mode through NvrMethodImpl and reports results to a
 * RecordModeView that is held only through a WeakReference, so the presenter does not keep the
 * view alive. Each callback checks the reference before calling the view, and replies that end in
 * onError are ignored.
 */
package app.presenter2;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.station.view.RecordModeView;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.RecordMode;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordModePresenter2 {
    /**
     * Stays null when the constructor got a null view, and then every callback skips the view.
     */
    private WeakReference viewRef;

    private final NvrMethodImpl service;

    public RecordModePresenter2(RecordModeView view) {
        if (view != null) {
            this.viewRef = new WeakReference(view);
        }
        this.service = new NvrMethodImpl();
    }

    public void getRecordMode(BaseStation baseStation, int channelId) {
        service.queryChannelConfig(baseStation.getSDKHandler(), channelId, new NvrCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null reply produces no view call at all, not even a failure.
                if (object != null) {
                    RecordMode recordMode = new RecordMode();
                    JSONObject json = (JSONObject) object;
                    try {
                        // Missing or null keys leave the RecordMode field at its default; on a
                        // JSONException the partly filled object is still delivered.
                        if(!json.isNull("duration")){
                            recordMode.setDuration(json.getInt("duration"));
                        }
                        if(!json.isNull("mode")){
                            recordMode.setMode(json.getInt("mode"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (viewRef != null && viewRef.get() != null) {
                        ((RecordModeView) viewRef.get()).onGetModeSucc(recordMode);
                    }
                }
            }

            @Override
            public void onError(Object data, int progress) {

            }

            @Override
            public void onFailure(Object data, int resultCode) {
                if (viewRef != null && viewRef.get() != null) {
                    ((RecordModeView) viewRef.get()).onGetModeFail();
                }
            }
        });
    }

    public void setRecordMode(int channelId, int duration, int preAlarm, int postAlarm) {
        // Addresses the channel by channelId alone, without the base station handle getRecordMode
        // uses.
        service.setRecordDuration(channelId, duration, preAlarm, postAlarm, new NvrCallback() {
            @Override
            public void onSuccess(Object object) {
                if (viewRef != null && viewRef.get() != null) {
                    ((RecordModeView) viewRef.get()).onSetModeSucc(new RecordMode(preAlarm, postAlarm));
                }
            }

            @Override
            public void onError(Object data, int progress) {

            }

            @Override
            public void onFailure(Object data, int resultCode) {
                if (viewRef != null && viewRef.get() != null) {
                    ((RecordModeView) viewRef.get()).onSetModeFail();
                }
            }
        });
    }
}
