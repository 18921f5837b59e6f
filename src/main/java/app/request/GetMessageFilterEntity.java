/*
 * Reads the message-filter setting for one IoT device as an integer from "data". A success with
 * non-null "data" returns that int. If "data" cannot be read as an int, the exception is printed
 * and 0 is returned. A non-success response or null "data" returns null. getMethod returns null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageFilterEntity extends Response2 {

    private String url;

    public GetMessageFilterEntity(String iotDevId) {
        super("GetMessageFilterEntity", 0, 0);
        url = ApiUrls.getMessageFilter(iotDevId);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        int value = 0;
        if(Response2.isSuccess(result) && !result.isNull("data")){
            try {
                value = result.getInt("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        }else return null;
    }
}
