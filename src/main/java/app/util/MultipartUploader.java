/*
 * Sends one multipart/form-data POST over HttpURLConnection. The constructor opens the connection
 * and its request stream, each addFile writes one part (boundary, part headers, the file's raw
 * bytes), and finish writes the closing boundary and reads the reply. All calls share one output
 * stream, so addFile calls must come after the constructor and before finish. A failed addFile
 * closes that stream and disconnects, so the instance cannot be used again.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A blocking multipart/form-data POST: open with the URL, add the files, and finish() sends the
 * closing boundary and returns the server's reply body.
 */
public class MultipartUploader {
    private static final String LINE_END = "\r\n";
    /**
     * The same boundary opens every part and, with a trailing "--", ends the body.
     */
    private final String boundary = "androidClient-" + System.currentTimeMillis();
    private final String charset;
    private final HttpURLConnection connection;
    private final DataOutputStream out;

    public MultipartUploader(String requestUrl, String charset, Map<String, String> headers) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Getting the output stream connects, so every request property must be set above this
        // line.
        out = new DataOutputStream(connection.getOutputStream());
    }

    public void addFile(String fieldName, File file) throws IOException {
        try {
            out.write(("--" + boundary + LINE_END).getBytes(charset));
            out.write(("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes(charset));
            out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes(charset));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The CRLF ends the file bytes, so the next boundary starts on its own line.
            out.write(LINE_END.getBytes(charset));
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            // The IOException is rethrown after cleanup, and the caller still sees the original
            // failure.
            connection.disconnect();
            throw e;
        }
    }

    public String finish() throws IOException {
        out.write(("--" + boundary + "--" + LINE_END).getBytes(charset));
        out.flush();
        out.close();
        int status = connection.getResponseCode();
        // Replies of 400 and up come through the error stream, which can be null, hence the check
        // below.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
        }
        connection.disconnect();
        // The body is read first but dropped for any status outside 200 to 299.
        if (status < 200 || status >= 300) {
            throw new IOException("Server returned status " + status);
        }
        return body.toString(charset);
    }
}
