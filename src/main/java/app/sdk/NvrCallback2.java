package app.sdk;

/**
 * The ResultCallback of the NVR presenters, under the name they use.
 */
public interface NvrCallback2 extends ResultCallback {
}
