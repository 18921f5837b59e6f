/*
 * Success and failure each pass through a chain of default overloads. Each link casts its argument
 * to the next type, which picks the next overload, until success(Request, Object) or fail(Request,
 * int, String) is reached; both are empty. Overriding a link ends the chain there unless the
 * override calls on. Each cast throws ClassCastException if the object is not of that type.
 */
package api;

import org.json.JSONException;

/**
 * Gives either the parsed result, or an error code and message.
 * Callers implement it under several names of its two methods (and of the request type, which is
 * always a Response2): VolleyUtil calls the first of each chain, and each default hands on to the
 * next name, so the one that a caller overrides is reached.
 */
public interface RequestCallback {

    /**
     * The seven onResponseSucceed links declare JSONException. From onSuccess onward, overrides
     * may not throw that checked exception.
     */
    default void onResponseSucceed(Response2<?> response2, Object result) throws JSONException {
        onResponseSucceed((ApiResponse) response2, result);
    }

    default void onResponseSucceed(ApiResponse response, Object result) throws JSONException {
        onResponseSucceed((Response) response, result);
    }

    default void onResponseSucceed(Response response, Object result) throws JSONException {
        onResponseSucceed((Request) response, result);
    }

    default void onResponseSucceed(Request request, Object result) throws JSONException {
        onResponseSucceed((HttpRequest) request, result);
    }

    default void onResponseSucceed(HttpRequest request, Object result) throws JSONException {
        onResponseSucceed((NetResponse) request, result);
    }

    default void onResponseSucceed(NetResponse response, Object result) throws JSONException {
        onResponseSucceed((CloudRequest) response, result);
    }

    default void onResponseSucceed(CloudRequest request, Object result) throws JSONException {
        onSuccess((ApiResponse) request, result);
    }

    default void onSuccess(ApiResponse response, Object result) {
        onSuccess((Request) response, result);
    }

    default void onSuccess(Request request, Object result) {
        onResponse((ApiResponse) request, result);
    }

    default void onResponse(ApiResponse response, Object result) {
        onResponse((Request) response, result);
    }

    default void onResponse(Request request, Object result) {
        success(request, result);
    }

    /**
     * End of the success chain; a callback that overrides no link ignores the result.
     */
    default void success(Request request, Object result) {
    }

    /**
     * The failure chain runs through the same seven types, then onFailure, onError and fail.
     */
    default void onResponseFailed(Response2<?> response2, int errorCod, String eMsg) {
        onResponseFailed((ApiResponse) response2, errorCod, eMsg);
    }

    default void onResponseFailed(ApiResponse response, int errorCode, String msg) {
        onResponseFailed((Response) response, errorCode, msg);
    }

    default void onResponseFailed(Response response, int errorCode, String msg) {
        onResponseFailed((Request) response, errorCode, msg);
    }

    default void onResponseFailed(Request request, int errorCode, String msg) {
        onResponseFailed((HttpRequest) request, errorCode, msg);
    }

    default void onResponseFailed(HttpRequest request, int errorCode, String msg) {
        onResponseFailed((NetResponse) request, errorCode, msg);
    }

    default void onResponseFailed(NetResponse response, int errorCode, String msg) {
        onResponseFailed((CloudRequest) response, errorCode, msg);
    }

    default void onResponseFailed(CloudRequest request, int errorCode, String msg) {
        onFailure((ApiResponse) request, errorCode, msg);
    }

    default void onFailure(ApiResponse response, int errorCode, String msg) {
        onFailure((Request) response, errorCode, msg);
    }

    default void onFailure(Request request, int errorCode, String msg) {
        onError(request, errorCode, msg);
    }

    default void onError(Request request, int errorCode, String msg) {
        fail(request, errorCode, msg);
    }

    /**
     * End of the failure chain; with no override, the error code and message are dropped.
     */
    default void fail(Request request, int errorCode, String msg) {
    }
}
