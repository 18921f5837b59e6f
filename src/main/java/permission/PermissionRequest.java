/*
 * Builds a runtime permission request through chained setters, many of them aliases of one
 * another; request() then decides whether to ask Android at all. If everything is already granted,
 * or no activity can be found, the callback is told at once. Otherwise an optional rationale
 * dialog comes first, and ask registers the request with PermissionManager and calls
 * Activity.requestPermissions. The answer returns through PermissionManager to onResult, which may
 * ask again, and then dispatch calls every callback form and, on a refusal no form handled, shows
 * a dialog leading to the app's settings page. A request keeps its state between calls, so
 * retryCount is used up across asks.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.ArrayList;
import java.util.List;

import rationale.PermissionRationale;

/**
 * Asks Android for runtime permissions and reports the answer to a {@link PermissionCallback}.
 * The request is made from the given activity, else from the one in front
 * ({@link PermissionManager}); the activity hands the answer back through PermissionManager. A
 * rationale, when set, is shown before asking; a denied rationale (or the rationale again, when
 * the settings dialog is on) is shown after a refusal that the callback leaves alone, with a
 * button to the app's system settings.
 */
public class PermissionRequest {
    /**
     * PermissionManager matches the code that an answer arrives with against this value; it stays
     * 0 unless set, so two requests left unset share a code.
     */
    private int requestCode;
    /**
     * Kept in insertion order with no nulls or duplicates; every check reads the live grant state
     * of these names, not the arrays Android returns.
     */
    private final List<String> permissions = new ArrayList<>();
    private PermissionCallback callback;
    /**
     * Shown before asking; also the fallback for the dialog after a refusal when showRationale or
     * showSettingsDialog is on.
     */
    private PermissionRationale rationale;
    private PermissionRationale deniedRationale;
    /**
     * Neither flag changes whether rationale is shown before asking; dispatch reads them only to
     * choose rationale as the dialog shown after a refusal.
     */
    private boolean showRationale;
    private boolean showSettingsDialog;
    /**
     * Applies to both dialogs built here.
     */
    private boolean cancelable = true;
    private boolean forceAsk;
    /**
     * Asks still left after a refusal; onResult lowers it by one on each retry.
     */
    private int retryCount;
    /**
     * Preferred host; when null, the front activity is fetched from PermissionManager again at
     * each use.
     */
    private Activity activity;

    public PermissionRequest() {
    }

    /** Each call gives a new request, so settings of an earlier one never leak in. */
    public static PermissionRequest getInstance() {
        return new PermissionRequest();
    }

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public static PermissionRequest newInstance() {
        return new PermissionRequest();
    }

    public static PermissionRequest newRequest() {
        return new PermissionRequest();
    }

    public static PermissionRequest obtain() {
        return new PermissionRequest();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest requestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    public PermissionRequest withRequestCode(int requestCode) {
        return setRequestCode(requestCode);
    }

    /**
     * Replaces the list: setPermissions("A", "B", "A", null) leaves [A, B].
     */
    public PermissionRequest setPermissions(String... permissions) {
        this.permissions.clear();
        return addPermission(permissions);
    }

    public PermissionRequest setPermission(String... permissions) {
        return setPermissions(permissions);
    }

    public PermissionRequest permission(String... permissions) {
        return setPermissions(permissions);
    }

    public PermissionRequest withPermission(String... permissions) {
        return setPermissions(permissions);
    }

    public PermissionRequest permissions(String... permissions) {
        return setPermissions(permissions);
    }

    /**
     * Appends, skipping nulls and names already in the list.
     */
    public PermissionRequest addPermission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequest callback(PermissionCallback callback) {
        return setCallback(callback);
    }

    public PermissionRequest withListener(PermissionCallback callback) {
        return setCallback(callback);
    }

    public PermissionRequest setRationale(PermissionRationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest rationale(PermissionRationale rationale) {
        return setRationale(rationale);
    }

    public PermissionRequest withRationale(PermissionRationale rationale) {
        return setRationale(rationale);
    }

    public PermissionRequest updateRationale(PermissionRationale rationale) {
        return setRationale(rationale);
    }

    public PermissionRequest setSettingRationale(PermissionRationale rationale) {
        return setDeniedRationale(rationale);
    }

    public PermissionRequest setDeniedRationale(PermissionRationale rationale) {
        this.deniedRationale = rationale;
        return this;
    }

    public PermissionRequest setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    public PermissionRequest showRationale(boolean showRationale) {
        return setShowRationale(showRationale);
    }

    public PermissionRequest setShowRationaleDialog(boolean showRationale) {
        return setShowRationale(showRationale);
    }

    public PermissionRequest setRationaleEnabled(boolean showRationale) {
        return setShowRationale(showRationale);
    }

    public PermissionRequest enableRationale(boolean showRationale) {
        return setShowRationale(showRationale);
    }

    public PermissionRequest setForceRationale(boolean showRationale) {
        return setShowRationale(showRationale);
    }

    public PermissionRequest setShowSettings(boolean show) {
        return showSettingsDialog(show);
    }

    /** The permission is needed: a refusal ends in the settings dialog. */
    public PermissionRequest setRequired(boolean required) {
        return showSettingsDialog(required);
    }

    public PermissionRequest setRequireGranted(boolean required) {
        return showSettingsDialog(required);
    }

    public PermissionRequest showSettingsDialog(boolean show) {
        this.showSettingsDialog = show;
        return this;
    }

    public PermissionRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Ask again even when the system would not show its dialog any more. */
    public PermissionRequest setForceAsk(boolean forceAsk) {
        this.forceAsk = forceAsk;
        return this;
    }

    public PermissionRequest setForceRequest(boolean forceAsk) {
        return setForceAsk(forceAsk);
    }

    public PermissionRequest force(boolean forceAsk) {
        return setForceAsk(forceAsk);
    }

    public PermissionRequest setRetryEnabled(boolean retry) {
        // true allows one extra ask after a refusal; false turns retries off.
        this.retryCount = retry ? 1 : 0;
        return this;
    }

    /** How many times a refusal is asked again, as long as Android still shows its dialog. */
    public PermissionRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public PermissionRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Checked against the application context, so no activity is needed.
     */
    public boolean hasPermission(String permission) {
        Context context = ZendevoApplication.getInstance();
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty list counts as all granted, so request() then reports success at once.
     */
    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Alternate names for request().
     */
    public void start() {
        request();
    }

    public void execute() {
        request();
    }

    public void request() {
        if (hasPermissions()) {
            // Nothing to ask: every permission is reported as granted, and the host is null, so
            // the permanently-denied forms cannot run.
            dispatch(new ArrayList<>(permissions), new ArrayList<String>(), null);
            return;
        }
        final Activity host = activity != null ? activity : PermissionManager.getInstance().getTopActivity();
        // Without an activity the system dialog cannot appear. The callback gets the current
        // split, and any dialog after a refusal finds no host and is skipped.
        if (host == null) {
            dispatch(granted(), denied(), null);
            return;
        }
        List<String> missing = denied();
        // Reached only when Android would explain at least one missing permission. A true answer
        // stops here without asking or registering, so the screen must call request() again later.
        if (shouldExplain(host, missing) && callback != null && callback.onRationale(requestCode, missing)) {
            return;
        }
        if (rationale != null) {
            // OK asks and Cancel reports onCancelled. Dismissing with back or an outside touch,
            // possible while cancelable, runs neither button, so the callback then hears nothing.
            new AlertDialog.Builder(host)
                    .setTitle(rationale.getTitle())
                    .setMessage(rationale.getMessage())
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(host))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (callback != null) {
                            callback.onCancelled(requestCode);
                        }
                    })
                    .show();
        } else {
            ask(host);
        }
    }

    private void ask(Activity host) {
        // Registered before asking so that the answer, which arrives later through the activity,
        // can find this request; on a retry addPending also moves it to the newest place.
        PermissionManager.getInstance().addPending(this);
        // forceAsk sends every permission, granted ones too; otherwise only the missing ones are
        // sent.
        List<String> missing = forceAsk ? new ArrayList<>(permissions) : denied();
        host.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    /** The answer, from PermissionManager. */
    void onResult(String[] asked, int[] grantResults, Activity host) {
        // Refusal is judged from the current grant state, so an answer forwarded with empty arrays
        // after the settings page is handled the same way.
        List<String> refused = denied();
        // Retries only while Android would still explain a refused permission, which is while its
        // dialog can still appear. With retryCount 2, a user who keeps refusing is asked at most
        // three times in all.
        if (!refused.isEmpty() && retryCount > 0 && host != null && shouldExplain(host, refused)) {
            retryCount--;
            ask(host);
            return;
        }
        dispatch(granted(), refused, host);
    }

    private void dispatch(List<String> granted, List<String> refused, Activity host) {
        PermissionCallback cb = callback;
        // Without a callback, the dialog after a refusal is the only outcome: deniedRationale if
        // set, else rationale when showRationale or showSettingsDialog is on, else nothing.
        if (cb == null) {
            PermissionRationale shown = deniedRationale != null ? deniedRationale
                    : (showRationale || showSettingsDialog) ? rationale : null;
            if (!refused.isEmpty() && shown != null) {
                showRationale(shown);
            }
            return;
        }
        if (refused.isEmpty()) {
            // All five granted forms are called, in this order, whatever they return.
            cb.onGranted(requestCode);
            cb.onPermissionGranted(requestCode);
            cb.onGranted(requestCode, granted);
            cb.onPermissionGranted(requestCode, granted);
            cb.onPermissionsGranted(requestCode, granted);
        } else {
            // The non-short-circuit |= calls every boolean form even after one has returned true;
            // any true counts as handled.
            boolean handled = cb.onDenied(requestCode, refused);
            handled |= cb.onPermissionDenied(requestCode, refused);
            handled |= cb.onRequestDenied(requestCode, refused);
            handled |= cb.onPermissionsResult(requestCode, refused);
            // After a refusal, when no refused permission would get an explanation, the system
            // dialog will not come back, so the permanently-denied forms run; checking this needs
            // a host.
            if (host != null && !shouldExplain(host, refused)) {
                handled |= cb.onPermanentlyDenied(requestCode, refused);
                handled |= cb.onShowSettingRationale(requestCode, refused);
            }
            // Called only when some of the permissions were granted and others refused.
            if (!granted.isEmpty()) {
                cb.onPartialGranted(requestCode, granted);
            }
            cb.onDenied(requestCode);
            cb.onPermissionDenied(requestCode);
            cb.onPermissionsDenied(requestCode);
            // The same choice as without a callback; the dialog appears only if no boolean form
            // returned true.
            PermissionRationale shown = deniedRationale != null ? deniedRationale
                    : (showRationale || showSettingsDialog) ? rationale : null;
            if (!handled && shown != null) {
                showRationale(shown);
            }
        }
        // Both paths end here; a request that a retry sent back to Android reaches neither until
        // its next answer.
        cb.onComplete(requestCode);
        cb.onRequestFinished(requestCode);
    }

    /** Shows the rationale with a button that opens the app's page in the system settings. */
    public void showRationale(PermissionRationale rationale) {
        // Does nothing when there is no activity or rationale, or when the activity is finishing,
        // because a dialog cannot be shown there.
        final Activity host = activity != null ? activity : PermissionManager.getInstance().getTopActivity();
        if (host == null || rationale == null || host.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(host)
                .setTitle(rationale.getTitle())
                .setMessage(rationale.getMessage())
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openAppSettings())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Alternate names that all show the same settings dialog through showRationale(rationale).
     */
    public void showRationale(PermissionRationale rationale, int unused) {
        showRationale(rationale);
    }

    public void showRationaleDialog(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showDenied(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showNoPermission(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showDeniedRationale(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showDeniedDialog(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showDeniedTip(PermissionRationale rationale) {
        showRationale(rationale);
    }

    public void showSettingsRationale(PermissionRationale rationale) {
        showRationale(rationale);
    }

    /** Opens this app's page in the system settings; coming back re-checks the permissions. */
    public void openAppSettings() {
        Activity host = activity != null ? activity : PermissionManager.getInstance().getTopActivity();
        Context context = host != null ? host : ZendevoApplication.getInstance();
        // The package URI opens this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // With an activity, the request is registered and the page is opened for a result under
        // requestCode, so PermissionManager.onActivityResult can finish it once everything is
        // granted. Without one, the page starts from the application context in a new task, as a
        // non-activity context requires, and nothing checks again.
        if (host != null) {
            PermissionManager.getInstance().addPending(this);
            host.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Recomputed on each call from the live grant state, in list order.
     */
    private List<String> granted() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    private List<String> denied() {
        List<String> list = new ArrayList<>(permissions);
        // Keeps list order: permissions [A, B, C] with B granted give [A, C].
        list.removeAll(granted());
        return list;
    }

    /**
     * True if any one permission would get an explanation; after a refusal, false for all of them
     * is how this class concludes that the system dialog will not appear again.
     */
    private static boolean shouldExplain(Activity host, List<String> refused) {
        for (String permission : refused) {
            if (host.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
