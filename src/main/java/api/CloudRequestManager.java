package api;

import com.android.volley.Request;

/**
 * RequestManager under the name that the cloud firmware screens use.
 */
public class CloudRequestManager extends RequestManager {

    public static RequestBuilder createCall(RequestCallback callback, Response2 request) {
        return new RequestBuilder(Request.Method.POST, callback, request);
    }
}
