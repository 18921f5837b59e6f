/*
 * Builds a CGI command string of the form cmd=action&name=value from a map of String pairs and
 * logs it; executeCgi always builds it with raw, unencoded values.
 */
package app.sdk;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.log.LogUtil;

public abstract class CgiUtils {

    public static JSONObject executeCgi(int id, String action, HashMap params) {
        String order = buildCgiOrder(action, params, false);
        LogUtil.logDebug("CGIUtils", "CGI string=" + order);
        if (!TextUtils.isEmpty(order)) {
            new Integer(-1);
        }
        return null;
    }

    /**
     * Pairs come out in HashMap iteration order, not insertion order; keys and values must be
     * Strings, and any exception clears the builder, so the result is an empty string and
     * executeCgi skips its non-empty branch.
     */
    private static String buildCgiOrder(String cmdStr, HashMap pairs, boolean isUrlEncode) {
        StringBuilder mSb = new StringBuilder();
        mSb.append("cmd=" + cmdStr);
        if (pairs == null) {
            return mSb.toString();
        } else {
            Iterator mIterator = pairs.entrySet().iterator();

            try {
                String name;
                String value;
                if (!isUrlEncode) {
                    while (mIterator.hasNext()) {
                        java.util.Map.Entry entry = (java.util.Map.Entry) mIterator.next();
                        name = (String) entry.getKey();
                        value = (String) entry.getValue();
                        mSb.append("&");
                        mSb.append(name);
                        mSb.append("=");
                        mSb.append(value);
                    }
                }

                // In raw mode the first loop has already drained the shared iterator, so this loop
                // runs only when isUrlEncode is true; for example, usr mapped to "a b" yields
                // "&usr=a%20b", because the "+" that URLEncoder writes for a space is rewritten to
                // %20.
                while (mIterator.hasNext()) {
                    java.util.Map.Entry entry1 = (java.util.Map.Entry) mIterator.next();
                    name = (String) entry1.getKey();
                    value = (String) entry1.getValue();
                    value = (URLEncoder.encode(value, "UTF-8")).replaceAll("\\+", "%20");
                    mSb.append("&");
                    mSb.append(name);
                    mSb.append("=");
                    mSb.append(value);
                }
            } catch (Exception e) {
                mSb.setLength(0);
                LogUtil.logError("CGIUtils", "generateCGIOrder exception,cmd=" + cmdStr);
                e.printStackTrace();
            }

            return mSb.toString();
        }
    }
}
