/*
 * Receives the outcome of an API call: a result, or an error code and message.
 */
package api;

public interface ApiCallback {
    
    void onSuccess(ApiCallSpec spec, Object result);
    
    void onError(ApiCallSpec spec, int errorCode, String eMsg);
    

}
