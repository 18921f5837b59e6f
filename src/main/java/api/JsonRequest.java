/*
 * A Volley request whose body and headers depend on the request method. For the two methods
 * checked in getBody, the parameter map is written as JSON with an application/json header. For
 * any other method, body and headers are left to Volley's Request defaults, which read getParams.
 * Responses are parsed into a JSONObject and handed to the listener, and setUrl can point the
 * request at another URL after construction.
 */
package api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.HttpHeaderParser;

public abstract class JsonRequest extends Request {
    private Response.Listener listener;
    private Map params;
    private String url;

    public JsonRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonStr), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    protected void notifyListener(JSONObject result) {
        if (listener != null) {
            listener.onResponse(result);
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        notifyListener((JSONObject) response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Only request methods 2 and 7 send a JSON body
        if (getMethod() == 2 || getMethod() == 7) {
            try {
                String extraData = "";
                String jsonData = "";
                // Same body rule as JsonMapRequest: the raw empty-key text follows the JSON, and a
                // null params map is caught and gives a null body.
                Map body = new LinkedHashMap(params);
                Iterator iterator = body.keySet().iterator();
                // An entry with an empty key holds raw data appended after the JSON
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (TextUtils.isEmpty(key)) {
                        extraData = (String) body.get(key);
                        iterator.remove();
                    }
                }

                if (body.size() > 0) {
                    jsonData = new JSONObject(body).toString();
                }

                String data = jsonData + extraData;
                return data.getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else {
            // For other methods Volley's default body is built from getParams, so the same map is
            // sent form-encoded instead of as JSON.
            return super.getBody();
        }
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        // The JSON content type is set only where getBody writes JSON, keeping the header and the
        // body in step.
        if (getMethod() == 2 || getMethod() == 7) {
            Map headers = new HashMap();
            headers.put("Content-Type", "application/json");
            return headers;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    protected Map getParams() {
        // Returned to Volley so that the non-JSON methods can encode the map themselves.
        return params;
    }

    /**
     * Sends the request again to another address (VolleyUtil's fallback host).
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url != null ? url : super.getUrl();
    }
}
