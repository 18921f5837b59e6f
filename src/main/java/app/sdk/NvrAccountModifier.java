package app.sdk;

/**
 * NvrApi under the name that the NVR settings presenters use for it.
 */
public interface NvrAccountModifier extends NvrApi {
}
