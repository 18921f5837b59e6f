// Stand-in for ButterKnife's internal.DebouncingOnClickListener (the ButterKnife runtime).
package butterknife.internal;

import android.view.View;

/** A click listener that drops further clicks until the current frame's click has been handled. */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
