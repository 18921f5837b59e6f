/*
 * Connects Java code and the loaded page in both directions through one JavaScript interface
 * object and a script injected after every page load. A page call goes from
 * window[bridge].callHandler to NativeSide.send, is posted to the main thread and dispatched by
 * name. The handler's answer returns through _reply to the page callback stored under a "page_"
 * id. A native call goes the other way: callHandler keeps the CallBackFunction under a "native_"
 * id and evaluates _call in the page, and NativeSide.reply later removes and invokes it. An empty
 * id on either side means no answer is wanted.
 */
package com.zendevo.zendevo.module.support.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.LogUtil;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JS bridge. After each page load it defines window[bridge] with
 * callHandler(name, data, callback) and registerHandler(name, fn) (bridge is the name given to
 * setBridge), and fires the event bridge + "Ready" on the document. A page call reaches the
 * handler registered under its name (or the default handler) on the main thread, and the
 * handler's answer goes to the page's callback. callHandler calls a handler that the page
 * registered, and hands its answer to the given CallBackFunction.
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    /**
     * Handlers by the name the page uses; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    /**
     * Pending native callbacks by "native_" id; an entry leaves the map only when the page answers
     * through reply.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();

    /**
     * Interface calls arrive on a WebView thread, not the main one; posting through this handler
     * runs dispatch and callbacks on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Object nativeSide = new NativeSide();

    /**
     * Used when no handler matches a page call's name; after setDefaultHandler(null), such calls
     * get no answer because send returns early.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();

    private SimpleBridgeWebViewClientListener clientListener;

    /**
     * Prefix of both the page object and the interface name: the default gives
     * window.WebViewJavascriptBridge and window._WebViewJavascriptBridgeNative.
     */
    private String bridge = "WebViewJavascriptBridge";

    private boolean debug;

    /**
     * Source of native ids: the first call gets "native_1", the next "native_2", so ids are not
     * reused within one view.
     */
    private int callSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered before any page loads so that the injected script finds the interface under
        // the current name.
        addJavascriptInterface(nativeSide, nativeName());
        // Callers see page events through clientListener; replacing this client would also stop
        // the script injection in onPageFinished.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (clientListener != null) {
                    clientListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each new page starts without the bridge object, so the script runs on every
                // finish. It returns at once if window[bridge] already exists, so a repeated
                // finish for one page keeps its handlers and callbacks.
                evaluateJavascript(bridgeScript(), null);
                if (clientListener != null) {
                    clientListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (clientListener != null) {
                    clientListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    private String nativeName() {
        // For example, the bridge "App" gives "_AppNative".
        return "_" + bridge + "Native";
    }

    /** The name of the page's bridge object; takes effect with the next page load. */
    public void setBridge(String name) {
        // The old name must be removed first, while nativeName() still derives from the old bridge
        // value.
        removeJavascriptInterface(nativeName());
        bridge = name;
        addJavascriptInterface(nativeSide, nativeName());
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void setBridgeWebViewClientListener(SimpleBridgeWebViewClientListener listener) {
        clientListener = listener;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (name != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler registered under name with data (a String goes as it is, any other
     * object as its JSON); its answer reaches function on the main thread.
     */
    public void callHandler(String name, Object data, CallBackFunction function) {
        // An empty id tells the page's _call not to answer, so the reply function it builds does
        // nothing.
        String id = "";
        if (function != null) {
            id = "native_" + (++callSeq);
            callbacks.put(id, function);
        }
        // The data arrives in the page as a string literal, not an object. A map {a:1} becomes
        // Gson's {"a":1}, then the quoted text "{\"a\":1}", which the page handler must parse.
        // Null goes as JS null.
        String json = data == null ? "null"
                : JSONObject.quote(data instanceof String ? (String) data : new Gson().toJson(data));
        log("callHandler " + name + " " + json);
        // The window.<bridge> && guard makes this call do nothing before the script has run; any
        // callback registered above then stays in callbacks.
        evaluateJavascript("window." + bridge + " && window." + bridge + "._call(" + JSONObject.quote(name)
                + "," + json + "," + JSONObject.quote(id) + ")", null);
    }

    private String bridgeScript() {
        String b = "window." + bridge;
        String n = "window." + nativeName();
        // The script keeps page callbacks (cbs) and page handlers (hs) in a closure. Non-string
        // data goes through JSON.stringify, so every value crosses the interface as a string or
        // null. When no page handler matches, _call answers with null.
        return "(function(){if(" + b + ")return;var cbs={},hs={},seq=0;"
                + b + "={"
                + "callHandler:function(name,data,cb){var id='';if(cb){id='page_'+(++seq);cbs[id]=cb;}"
                + n + ".send(name,data===undefined||data===null?null:(typeof data==='string'?data:JSON.stringify(data)),id);},"
                + "registerHandler:function(name,fn){hs[name]=fn;},"
                + "_reply:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
                + "_call:function(name,data,id){var h=hs[name];var r=function(d){if(id)" + n
                + ".reply(id,d===undefined||d===null?null:(typeof d==='string'?d:JSON.stringify(d)));};"
                + "if(h){h(data,r);}else{r(null);}}};"
                + "document.dispatchEvent(new Event('" + bridge + "Ready'));})();";
    }

    private void log(String msg) {
        if (debug) {
            LogUtil.logDebug(TAG, msg);
        }
    }

    /** What the page's bridge object calls; runs on the WebView's JS thread. */
    private class NativeSide {

        @JavascriptInterface
        public void send(final String name, final String data, final String id) {
            // id is "" when the page gave no callback; the handler still runs, but its answer is
            // dropped.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    log("page calls " + name + " " + data);
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (id == null || id.isEmpty()) {
                                return;
                            }
                            // Quoting makes the page callback receive text even when the handler
                            // answers with JSON; a null answer becomes JS null.
                            evaluateJavascript("window." + bridge + "._reply(" + JSONObject.quote(id) + ","
                                    + (answer == null ? "null" : JSONObject.quote(answer)) + ")", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String id, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    log("page answers " + id + " " + data);
                    // Removing the entry means each callback fires at most once; an unknown or
                    // repeated id is ignored.
                    CallBackFunction function = callbacks.remove(id);
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
