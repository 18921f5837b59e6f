/*
 * Blocks repeated taps: onDebouncedClick runs only while a flag is set, and the flag comes back
 * when the main looper runs the posted reset.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so one click on any subclass instance blocks every instance until the reset runs.
     */
    static boolean canClick = true;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable resetRunnable = DebouncedClickListener::enableClick;

    private static void enableClick() {
        canClick = true;
    }
    // Ignores further clicks until the main looper has run the reset
    @Override
    public final void onClick(View view) {
        if (canClick) {
            canClick = false;
            handler.post(resetRunnable);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
