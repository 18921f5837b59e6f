package app.util;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Which REST services are encrypted, and in which mode, and the plain HTTP calls of the support
 * chat.
 *
 * REST: a request is encrypted when needsEncryption accepts its service, statically (no key) or
 * dynamically (the account's auto encrypt key); a reply's encryptData is opened in no-key or key
 * mode by its api name. This code names no encrypted service, so every service goes plain and
 * every reply is read as it came (the cloud stand-in answers plain).
 *
 * Chat: send/sendMessage start a chat flow for the user at Constant.visitorFlowTriggerUrl, and
 * hasUnreadMessages asks Constant.chatSubSessionUrl whether the user's chat has unread messages;
 * both sign their request with RequestSigner.buildHeaders(Constant.chatAccessId,
 * Constant.rsaPublicKey). The JSON fields sent (flowId, userId) and read (data.unreadCount) are
 * this code's own naming. The calls block; callers run them on AppGlobals.cachedExecutor.
 */
public class EncryptMode {

    private static final int TIMEOUT_MS = 10000;

    public static boolean needsEncryption(String service) {
        return isStaticEncrypt(service) || isDynamicEncrypt(service);
    }

    public static boolean isStaticEncrypt(String service) {
        return false;
    }

    public static boolean isDynamicEncrypt(String service) {
        return false;
    }

    public static boolean isNoKeyMode(String apiName) {
        return isStaticEncrypt(apiName);
    }

    public static boolean isKeyMode(String apiName) {
        return isDynamicEncrypt(apiName);
    }

    /** Starts the chat flow flowId for the signed-in user; returns the reply text. */
    public static String send(String flowId) throws Exception {
        JSONObject body = new JSONObject();
        body.put("flowId", flowId);
        body.put("userId", userId());
        return request(Constant.visitorFlowTriggerUrl, body.toString(), signedHeaders());
    }

    public static String sendMessage(String flowId) throws Exception {
        return send(flowId);
    }

    /** The given text, as it is: this code holds no decoder for hidden constants. */
    public static String decrypt(String text) {
        return text;
    }

    /** Whether the signed-in user's support chat holds unread messages. */
    public static boolean hasUnreadMessages() throws Exception {
        JSONObject body = new JSONObject();
        body.put("userId", userId());
        JSONObject reply = new JSONObject(request(Constant.chatSubSessionUrl, body.toString(), signedHeaders()));
        JSONObject data = reply.optJSONObject("data");
        return data != null && data.optInt("unreadCount") > 0;
    }

    public static boolean hasUnreadMessage() throws Exception {
        return hasUnreadMessages();
    }

    /** A blocking HTTP POST of body to url (an empty body posts nothing); returns the reply text. */
    public static String request(String url, String body) throws Exception {
        return request(url, body, Collections.<String, String>emptyMap());
    }

    private static String request(String url, String body, Map<String, String> headers) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] out = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            if (body != null && body.startsWith("{")) {
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            }
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = is.read(chunk)) > 0; ) {
                        buf.write(chunk, 0, n);
                    }
                }
            }
            String text = buf.toString("UTF-8");
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code + " " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static Map<String, String> signedHeaders() throws Exception {
        return RequestSigner.buildHeaders(Constant.chatAccessId, Constant.rsaPublicKey);
    }

    private static String userId() {
        return Account.getInstance() == null ? "" : Account.getInstance().getUserName();
    }
}
