package com.zendevo.zendevo.module.iot;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import stubs.server.CloudServer;

/** Calls to the stand-in cloud for the IoT, smart-tab and doorbell tests: what an account holds there. */
public final class IotCloud {

    private IotCloud() {
    }

    public static String openId(String mail, String password) throws Exception {
        return new JSONObject(call("service=authorize&account=" + URLEncoder.encode(mail, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8"))).getJSONObject("data").getString("openId");
    }

    /** One service of the cloud, with the query as given; answers the reply body. */
    public static String call(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(CloudServer.start() + "/gateway?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
