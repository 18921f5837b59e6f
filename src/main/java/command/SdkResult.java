package command;

import org.json.JSONObject;

/**
 * Outcome of one SdkRequest: code is 0 on success, else the SDK or device code; json is the parsed
 * reply (null when there was none) and data the same reply for callers that pass it on as is.
 */
public class SdkResult {
    public int code;
    public JSONObject json;
    public Object data;

    public SdkResult(int code, JSONObject json) {
        this.code = code;
        this.json = json;
        this.data = json;
    }
}
