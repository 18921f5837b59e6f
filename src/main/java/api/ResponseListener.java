package api;

/**
 * RequestCallback under the name that some callers give it.
 */
public interface ResponseListener extends RequestCallback {
}
