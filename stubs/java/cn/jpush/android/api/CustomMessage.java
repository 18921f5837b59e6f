// Stand-in for JPush's CustomMessage (cn.jpush, not served).
package cn.jpush.android.api;

/** A custom (in-app) push message. */
public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", message=" + message + ", extra=" + extra + "}";
    }
}
