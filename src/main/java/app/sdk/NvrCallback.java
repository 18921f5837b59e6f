package app.sdk;

/**
 * The SimpleCallback of the base-station presenters, under the name they use.
 */
public interface NvrCallback extends SimpleCallback {
}
