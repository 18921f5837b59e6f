package command;

import android.text.TextUtils;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one JSON command to a device through the SDK and hands back its reply. Blocks the calling
 * thread; returns null when the call fails, the reply is empty or it does not parse.
 */
public class CommandSender {
    public static final int DEFAULT_TIMEOUT = 30000;

    public static JSONObject send(int handle, int cmd, String json) {
        return sendWithTimeout(handle, cmd, json, DEFAULT_TIMEOUT);
    }

    public static JSONObject sendCommand(int handle, int cmd, String json) {
        return sendWithTimeout(handle, cmd, json, DEFAULT_TIMEOUT);
    }

    public static JSONObject sendCommand(int handle, int cmd, String json, int timeoutMs) {
        return sendWithTimeout(handle, cmd, json, timeoutMs);
    }

    public static JSONObject sendWithTimeout(int handle, int cmd, String json, int timeoutMs) {
        Response response = new Response();
        int ret = IxteVexSdkJni.sendCommand(handle, cmd, json == null ? "" : json, response, timeoutMs);
        if (ret != 0 || TextUtils.isEmpty(response.resp)) {
            return null;
        }
        try {
            return new JSONObject(response.resp);
        } catch (JSONException e) {
            return null;
        }
    }
}
