/*
 * Reads and sets a device's record mode through CameraCommands, identified by an integer handle,
 * and reports results to a RecordModeView. The view is held through a WeakReference, so the
 * presenter does not keep it alive, and every callback checks that the view still exists before
 * calling it.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.RecordModeView;

import com.zendevo.zendevo.entity.basestation.RecordMode;

import java.lang.ref.WeakReference;

public class RecordModePresenter{

    /**
     * Stays null when the constructor gets a null view, so every callback must check both the
     * reference and what it points to.
     */
    private WeakReference listenerRef;
    private final CameraCommands api;

    public RecordModePresenter(RecordModeView recordModeView){
        if (recordModeView != null) {
            this.listenerRef = new WeakReference<>(recordModeView);
        }
        this.api = new EllaRaMethodImpl();
    }
    public void getMode(int mHandle) {
        api.getRecordMode(mHandle, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // onGetModeSucc is called only for a non-null result, which is cast to RecordMode.
                if (result != null && listenerRef != null && listenerRef.get() != null) {
                    ((RecordModeView)listenerRef.get()).onGetModeSucc((RecordMode)result);
                }
            }

            @Override
            public void onProgress(Object o, int percent) {

            }

            @Override
            public void onComplete() {
                // onComplete is the only path to onGetModeFail.
                if (listenerRef != null && listenerRef.get() != null) {
                    ((RecordModeView)listenerRef.get()).onGetModeFail();
                }

            }
        });
    }


    public void setMode(int mHandle, final int resolution,final int mode) {
        // The success callback rebuilds the mode from the requested resolution and mode values,
        // not from anything in the device's result.
        api.setRecordMode(mHandle, resolution, mode, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                if (listenerRef != null && listenerRef.get() != null) {
                    ((RecordModeView)listenerRef.get()).onSetModeSucc(new RecordMode(resolution, mode));
                }
            }

            @Override
            public void onProgress(Object o, int percent) {

            }

            @Override
            public void onComplete() {
                if (listenerRef != null && listenerRef.get() != null) {
                    ((RecordModeView)listenerRef.get()).onSetModeFail();
                }
            }
        });
    }

}
