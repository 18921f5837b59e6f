package com.zendevo.zendevo.module.support.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private BridgeWebView webView;
    private ShadowWebView shadow;
    private Object nativeSide;

    @Before
    public void setUp() {
        webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        webView.setBridge("WebViewJavascriptBridge");
        shadow = shadowOf(webView);
        nativeSide = shadow.getJavascriptInterface("_WebViewJavascriptBridgeNative");
    }

    private void page(String method, String... args) throws Exception {
        Method m = nativeSide.getClass().getMethod(method, String.class, String.class, String.class);
        m.setAccessible(true);
        m.invoke(nativeSide, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerGoesToThePageCallback() throws Exception {
        List<Object> got = new ArrayList<>();
        webView.registerHandler("getLoginInfo", (data, function) -> {
            got.add(data);
            function.onCallBack("{\"code\": 1}");
        });

        page("send", "getLoginInfo", "{\"a\":1}", "page_1");

        assertEquals("{\"a\":1}", got.get(0));
        assertEquals("window.WebViewJavascriptBridge._reply(\"page_1\",\"{\\\"code\\\": 1}\")",
                shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void callWithoutAHandlerGetsTheDefaultEmptyAnswer() throws Exception {
        page("send", "unknown", null, "page_2");

        assertEquals("window.WebViewJavascriptBridge._reply(\"page_2\",\"\")", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void nativeCallSendsItsDataAndThePageReplyReachesTheCallback() throws Exception {
        List<String> answers = new ArrayList<>();
        webView.callHandler("setCustomParameters", "{\"uid\":\"X\"}", answers::add);

        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("._call(\"setCustomParameters\",\"{\\\"uid\\\":\\\"X\\\"}\",\"native_1\")"));

        Method reply = nativeSide.getClass().getMethod("reply", String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(nativeSide, "native_1", "ok");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", answers.get(0));
    }
}
