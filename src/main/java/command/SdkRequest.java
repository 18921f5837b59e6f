package command;

import org.json.JSONObject;

/**
 * Sends one JSON command and reduces the reply to an SdkResult: the device's ret as code, or 1
 * (Result.FAIL) when no reply came back.
 */
public class SdkRequest {

    public static SdkResult send(int handle, int cmd, String json) {
        JSONObject reply = CommandSender.send(handle, cmd, json);
        if (reply == null) {
            return new SdkResult(1, null);
        }
        return new SdkResult(reply.optInt("ret", 1), reply);
    }
}
