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
}
