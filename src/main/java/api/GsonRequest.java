/*
 * A Volley request that posts a JSON body built with Gson from the constructor's parameter map,
 * and parses every response as a JSONObject for the listener. Entries with an empty key are taken
 * out of the JSON and appended after it as raw text. The Content-Type header is always
 * application/json.
 */
package api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.log.LogUtil;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class GsonRequest extends Request {
    private Response.Listener listener;
    private Map params;

    public GsonRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * The parameter map is sent only by getBody below, which does not read this method.
     */
    @Override
    protected Map getParams() {
        return null;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the response headers. An unknown charset, or text that is not a
        // JSON object, becomes a ParseError for the error listener.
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
            // Copying into a LinkedHashMap leaves the caller's map unchanged when the raw-text
            // entry is removed, and keeps the key order in the output. Example: {"a":1, "":"xyz"}
            // gives the body {"a":1}xyz. A null map throws here; the exception is caught and the
            // body is null.
            Map params = new LinkedHashMap(this.params);
            Iterator iterator = params.keySet().iterator();
            // An entry with an empty key holds raw data appended after the JSON
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key)) {
                    extraData = (String) params.get(key);
                    iterator.remove();
                }
            }

            LogUtil.logDebug("CustomJsonRequest", "getBody data=" + params.toString());
            if (params.size() > 0) {
                jsonData = new Gson().toJson(params);
            }

            String data = jsonData + extraData;
            LogUtil.logDebug("CustomJsonRequest", "getBody data=" + data);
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
}
