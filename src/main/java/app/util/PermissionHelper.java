/*
 * Checks a set of runtime permissions and, if any is missing, asks for the whole set in one
 * request; the answer arrives later through the activity's permission-result callback under
 * requestCode.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionHelper {

    private static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions){
            // Both paths send the same request with the full array; the rationale check only
            // decides whether the loop ends early.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 检查并请求权限
     * @param activity 上下文
     * @param permissions 权限列表
     * @param requestCode 请求码
     * @return 是否已经授予权限
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            // The first missing permission triggers the request, which still includes permissions
            // already granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

}
