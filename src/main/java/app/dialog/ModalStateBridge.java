/*
 * Lets page JavaScript switch the host dialog between draggable and fixed, inverting the flag it
 * receives.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class ModalStateBridge {
    private ThirdPartyWebDialog host;

    public ModalStateBridge(ThirdPartyWebDialog host) {
        this.host = host;
    }

    @JavascriptInterface
    public void toggleModalState(boolean isNoneModal) {
        // JavaScript interface methods run on a WebView background thread, so the view change is
        // posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            applyModalState(isNoneModal);
        });

    }

    private void applyModalState(boolean isNoneModal) {
        if(host!=null){
            host.setDraggable(!isNoneModal);
        }

    }
}
