package api;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * One cloud request: its URL, its params (null sends a GET), the service name that picks the
 * decryption mode, and the parse of the reply into the caller's result (null when it failed).
 * VolleyUtil's builders send it and hand it back to the callback, which tells requests apart by
 * the name given to the constructor.
 * Subclasses override one name of each member; the others lead to it. The callbacks see it
 * under the names of the interfaces that it implements.
 */
public abstract class Response2<T> implements Response, Request, HttpRequest, NetResponse, CloudRequest {

    private final String entityName;

    public Response2(String entityName, int arg1, int arg2) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getCmd() {
        return entityName;
    }

    public String getTag() {
        return entityName;
    }

    public String getRequestName() {
        return entityName;
    }

    public String getName() {
        return entityName;
    }

    public String getAction() {
        return entityName;
    }

    public String getUrl() {
        return getRequestUrl();
    }

    public String getRequestUrl() {
        return null;
    }

    public Map getParams() {
        return getHeaders();
    }

    public Map getHeaders() {
        return null;
    }

    public Object parseResponse(JSONObject result) {
        return getResponseValue(result);
    }

    public Object getResponseValue(JSONObject result) {
        return null;
    }

    /** The name the request was made under; the result callbacks tell requests apart by it. */
    public String getApiName() {
        return entityName;
    }

    public String getMethod() {
        return getCommand();
    }

    public String getCommand() {
        return getMethodName();
    }

    public String getMethodName() {
        return null;
    }

    /**
     * The cloud marks success with an empty "errorCode"; a missing one is no success.
     */
    public static boolean isSuccess(JSONObject result) {
        return result != null && result.has("errorCode") && TextUtils.isEmpty(result.optString("errorCode"));
    }
}
