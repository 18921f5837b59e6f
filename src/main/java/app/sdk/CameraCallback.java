package app.sdk;

/**
 * The CommandCallback of the device-settings presenters, under the name they use.
 */
public interface CameraCallback extends CommandCallback {
}
