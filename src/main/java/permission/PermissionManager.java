/*
 * Keeps one shared instance that tracks the activity in front and a list of permission requests
 * waiting for an answer. After init registers lifecycle callbacks, the front activity is the last
 * one created or resumed, held weakly; before init getTopActivity always returns null. A request
 * adds itself with addPending just before it asks Android. The activity then forwards its
 * onRequestPermissionsResult here, through onResult or one of its aliases, which removes the
 * matching request and hands it the answer. After the settings page, the activity forwards
 * onActivityResult so that waiting requests can check their permissions again.
 */
package permission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Knows the activity in front (for requests made without one) and hands the answers that the
 * activities receive in onRequestPermissionsResult on to the waiting {@link PermissionRequest}.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    /**
     * Weak, so this shared object does not keep a closed activity alive; get() returns null once
     * the activity is collected.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Requests that have asked and are waiting, oldest first; always read and changed under this
     * object's lock.
     */
    private final List<PermissionRequest> pending = new ArrayList<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run, with the application, before getTopActivity can return an activity; each call
     * registers one more set of callbacks.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only if the destroyed activity is the one held, so destroying a
                // background activity leaves the front one in place.
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    /**
     * Removing first keeps each request in the list at most once and moves a request that asks
     * again to the end, where onResult looks first.
     */
    synchronized void addPending(PermissionRequest request) {
        pending.remove(request);
        pending.add(request);
    }

    /** Hands the answer to the request that asked with this code, the latest first. */
    public void onResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        PermissionRequest found = null;
        synchronized (this) {
            // Scanning from the end picks the newest request with this code; an older request with
            // the same code stays pending. An answer whose code matches no request is dropped.
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (pending.get(i).getRequestCode() == requestCode) {
                    found = pending.remove(i);
                    break;
                }
            }
        }
        // The request handles the answer after the lock is released, so the callbacks and dialogs
        // it starts do not run while holding this object's lock.
        if (found != null) {
            found.onResult(permissions, grantResults, activity);
        }
    }

    /**
     * Alternate names for onResult with the same arguments and the same effect.
     */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        onResult(requestCode, permissions, grantResults, activity);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        onResult(requestCode, permissions, grantResults, activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        onResult(requestCode, permissions, grantResults, activity);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        onResult(requestCode, permissions, grantResults, activity);
    }

    /** Back from the app's system settings page: the waiting requests look at their permissions again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<PermissionRequest> copy;
        synchronized (this) {
            // Iterates over a copy so that requests can be removed, and their callbacks run,
            // without holding the lock across the loop.
            copy = new ArrayList<>(pending);
        }
        for (Iterator<PermissionRequest> it = copy.iterator(); it.hasNext(); ) {
            PermissionRequest request = it.next();
            // Only requests with this code whose permissions are now all granted are finished; the
            // others stay pending. Empty arrays are passed because PermissionRequest.onResult
            // reads the grant state itself.
            if (request.getRequestCode() == requestCode && request.hasPermissions()) {
                synchronized (this) {
                    pending.remove(request);
                }
                request.onResult(new String[0], new int[0], getTopActivity());
            }
        }
    }
}
