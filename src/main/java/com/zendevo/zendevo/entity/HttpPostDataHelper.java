/*
 * Pairs a URL with form name-value pairs in public fields; the map is stored as passed.
 */
package com.zendevo.zendevo.entity;

import java.util.Map;

public class HttpPostDataHelper {
    public String url;
    public Map<String, String> nameValuePairs;
    public HttpPostDataHelper(String url, Map<String, String> nameValuePairs){
        this.url = url;
        this.nameValuePairs = nameValuePairs;
    }
}
