/*
 * A Volley request like GsonRequest, except that it builds its body with org.json's JSONObject and
 * also hands the same map to Volley through getParams. The URL can be replaced after construction
 * through setUrl, and getUrl prefers that value over the one given to the constructor.
 */
package api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.HttpHeaderParser;

public abstract class JsonMapRequest extends Request {
    private Response.Listener listener;
    private Map params;
    /**
     * Stays null until setUrl is called; the constructor's url goes only to the superclass.
     */
    private String url;

    public JsonMapRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonStr), HttpHeaderParser.parseCacheHeaders(response));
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
    public byte[] getBody() {
        try {
            String extraData = "";
            String jsonData = "";
            // The copy leaves the caller's map intact when the empty-key entry is removed. If both
            // a null key and an empty-string key are present, whichever comes later in the map
            // supplies the raw text. An empty map, or one holding only the raw entry, sends just
            // that raw text or an empty body.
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
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected Map getParams() {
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
        // Passing null to setUrl goes back to the constructor's URL.
        return url != null ? url : super.getUrl();
    }
}
