package control;

import com.zendevo.zendevo.entity.Camera;

import app.compensation.DeviceCompensation;

/**
 * The quick toggles of a camera's more menu: sleep (the device's power-off state that the menu
 * shows as hibernation) and the AI label of its recordings.
 */
public final class CameraToggleHelper {

    private CameraToggleHelper() {
    }

    public static void enterSleepMode(Camera camera) {
        DeviceCompensation.sleepAlexa(camera);
    }

    public static void exitSleepMode(Camera camera) {
        DeviceCompensation.wakeAlexa(camera);
    }

    public static void enableAiLabel(Camera camera) {
        camera.setEnableCustomAI(true);
    }

    public static void disableAiLabel(Camera camera) {
        camera.setEnableCustomAI(false);
    }
}
