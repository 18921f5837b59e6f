package permission;

import java.util.List;

/**
 * Result of a {@link PermissionRequest}. Screens override the forms they need; every form is
 * called. The boolean denial forms return true when the screen has dealt with the refusal itself,
 * so the request shows no settings dialog of its own.
 */
public abstract class PermissionCallback {

    public void onGranted(int requestCode) {
    }

    public void onPermissionGranted(int requestCode) {
    }

    public boolean onGranted(int requestCode, List<String> permissions) {
        return false;
    }

    public boolean onPermissionGranted(int requestCode, List permissions) {
        return false;
    }

    public boolean onPermissionsGranted(int requestCode, List<String> permissions) {
        return false;
    }

    /** Some of the permissions were granted, the others refused. */
    public void onPartialGranted(int requestCode, List grantedPermissions) {
    }

    public void onDenied(int requestCode) {
    }

    public void onPermissionDenied(int requestCode) {
    }

    public void onPermissionsDenied(int requestCode) {
    }

    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
        return false;
    }

    public boolean onPermissionDenied(int requestCode, List<String> deniedPermissions) {
        return false;
    }

    public boolean onRequestDenied(int requestCode, List deniedPermissions) {
        return false;
    }

    /** Refused with "don't ask again": only the system settings can grant it now. */
    public boolean onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
        return false;
    }

    public boolean onShowSettingRationale(int requestCode, List deniedPermissions) {
        return false;
    }

    /** Called before asking when the user has refused before; true means the screen explains it. */
    public boolean onRationale(int requestCode, List<String> permissions) {
        return false;
    }

    /** Called on a refusal, with the refused permissions; true means the screen handled it. */
    public boolean onPermissionsResult(int requestCode, List deniedPermissions) {
        return false;
    }

    /** The user closed the rationale dialog instead of going on. */
    public void onCancelled(int requestCode) {
    }

    public void onComplete(int requestCode) {
    }

    public void onRequestFinished(int requestCode) {
    }
}
