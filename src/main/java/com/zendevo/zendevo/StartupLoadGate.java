/*
 * Keeps one process-wide int state, starting at -1, in a lazily created singleton reached through
 * getInstance. Until setState stores a value other than -1, redirectToLoadIfNeeded sends any given
 * activity to LoadActivity; setState(-1) brings that behavior back.
 */
package com.zendevo.zendevo;

import android.app.Activity;
import android.content.Intent;

public class StartupLoadGate {
    private static StartupLoadGate instance;
    private int state = -1;

    private StartupLoadGate() {}

    public static StartupLoadGate getInstance() {
        if (instance == null) {
            synchronized (StartupLoadGate.class) {
                if (instance == null) {
                    instance = new StartupLoadGate();
                }
            }
        }
        return instance;
    }

    // While the state is still unset (-1), restarts LoadActivity in a cleared task.
    public boolean redirectToLoadIfNeeded(Activity activity) {
        if (activity == null) {
            // A null activity also yields true, though nothing is started.
            return true;
        }
        if (this.state == -1) {
            Intent intent = new Intent(activity, LoadActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the task,
            // including the calling activity, before LoadActivity starts as its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
