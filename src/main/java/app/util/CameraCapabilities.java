package app.util;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.util.AppUtils;

/**
 * The name under which the device code calls {@link CommonUtils} (through AppUtils, with its
 * other call forms).
 */
public abstract class CameraCapabilities extends AppUtils {

    /** Host name (or address) and port of the URL. */
    public static Object[] parseServerAndPort(String url, boolean hostName) {
        return parseHostAndPort(url, hostName);
    }

    public static int getSupportStore(Camera camera) {
        return camera.getSupportStore();
    }

    public static int getSupportRichMedia(Camera camera) {
        return camera.getSupportRichMedia();
    }

    public static boolean isSupportDropbox(Camera camera) {
        return isDropboxStorageEnabled(camera);
    }

    public static boolean isSupportAlexa(Camera camera) {
        return isAlexaEnabled(camera);
    }

    public static boolean isSupportIoAlarm(Camera camera) {
        return hasIoAlarm(camera);
    }

    public static boolean isSupportHumanDetect(Camera camera) {
        return isHumanDetectSupported(camera);
    }

    public static boolean isSupportPushInterval(Camera camera) {
        return isAlarmPushIntervalEnabled(camera);
    }

    public static void showPaidConversionPage(android.app.Activity activity, String url) {
        openPaidConversionPage(activity, url);
    }

    /** The P5 family: the R5 wireless cameras. */
    public static boolean isP5(com.zendevo.zendevo.entity.Camera camera) {
        return camera != null && getCameraType(camera.getIpcUid()) == com.zendevo.zendevo.entity.EAddCameraType.TYPE_IPC_R5;
    }
}
