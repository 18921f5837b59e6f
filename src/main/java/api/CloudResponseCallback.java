package api;

/**
 * RequestCallback under the name that some callers give it.
 */
public interface CloudResponseCallback extends RequestCallback {
}
