// Robolectric shadow for Volley's HurlStack: the JVM's HttpURLConnection knows no PATCH, which Android's accepts.
package stubs.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Sends a PATCH request as a POST that names PATCH in the X-HTTP-Method-Override header, with its
 * body; every other method goes as Volley sends it.
 */
@Implements(value = HurlStack.class, isInAndroidSdk = false)
public class ShadowHurlStack {
    @RealObject
    private HurlStack real;

    @Implementation
    protected void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request)
            throws IOException, AuthFailureError {
        if (request.getMethod() != Request.Method.PATCH) {
            reflector(HurlStackReflector.class, real).setConnectionParametersForRequest(connection, request);
            return;
        }
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
    }

    @ForType(HurlStack.class)
    interface HurlStackReflector {
        @Direct
        void setConnectionParametersForRequest(HttpURLConnection connection, Request<?> request);
    }
}
