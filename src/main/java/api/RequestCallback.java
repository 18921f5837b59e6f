package api;

import org.json.JSONException;

/**
 * Gives either the parsed result, or an error code and message.
 */
public interface RequestCallback {
    
    void onResponseSucceed(Response2 response2, Object result) throws JSONException;
    
    void onResponseFailed(Response2 response2, int errorCod, String eMsg);
}
