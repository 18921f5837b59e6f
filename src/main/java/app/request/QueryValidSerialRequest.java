/*
 * Queries the serial number that is valid for one device, addressed by MAC in the URL, and packs
 * the reply's data object into a Serialinfo. A rejected reply, a null data field or a
 * JSONException all give null.
 */
package app.request;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * @Description:查询设备在线序列号
 * @Function:QueryValidSerialEntity
 */

public class QueryValidSerialRequest extends Response2 {

    private String url;
    public QueryValidSerialRequest(String mac) {
        super("QueryValidSerialEntity",0,0);
        // The MAC is fixed into the URL here; getParams adds no further parameters.
        url = ApiUrls.getValidSerialUrl(mac);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            try {
                if(!json.isNull("data")) {
                    JSONObject item = json.getJSONObject("data");
                    // Missing text fields reach Serialinfo as null and missing numbers as 0, so an
                    // empty data object still builds a Serialinfo holding all the defaults.
                    String tradeOrderNo = null;
                    String serialDesc = null;
                    String grantValue = null;
                    int channelCount = 0;
                    int serviceStatus = 0;
                    int capacity = 0;
                    int free = 0;


                    if (!item.isNull("tradeOrderNo")) {
                        tradeOrderNo = item.getString("tradeOrderNo");
                    }
                    if (!item.isNull("serialDesc")) {
                        serialDesc = item.getString("serialDesc");
                    }
                    if (!item.isNull("grantValue")) {
                        grantValue = item.getString("grantValue");
                    }
                    if (!item.isNull("channelCount")) {
                        channelCount = item.getInt("channelCount");
                    }
                    if (!item.isNull("serviceStatus")) {
                        // getInt throws a JSONException for a value that is neither a number nor a
                        // numeric string. The exception is caught below and gives a null result
                        // even though some fields were already read.
                        serviceStatus = item.getInt("serviceStatus");
                    }
                    if (!item.isNull("capacity")) {
                        capacity = item.getInt("capacity");
                    }
                    if (!item.isNull("free")) {
                        free = item.getInt("free");
                    }



                    obj = new Serialinfo(tradeOrderNo,serialDesc,grantValue,channelCount,serviceStatus,capacity,free);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "fcmall.get_valid_serial";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
