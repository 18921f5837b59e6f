/*
 * Fetches read-status entries from the URL ApiUrls provides and returns them as a list of
 * ProtocolInfo. Each list item comes from one element of the data array and pairs a url with a
 * protocolType. Null is returned on failure, when data is missing or JSON null, or when parsing
 * throws.
 */
package app.request;

import com.zendevo.zendevo.entity.ProtocolInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class UserReadStatusRequest extends Response2 {
    private String entityName = "GetUserReadStatusEntity";
    private String url;
    public UserReadStatusRequest() {
        super("", 0, 0);
        this.url = ApiUrls.getMarketActivityStatusUrl();
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (Response2.isSuccess(json)) {
            try {
                // A success reply without data falls through to the final return, so null covers
                // both this case and a failed call.
                if(!json.isNull("data")){
                    List<ProtocolInfo> protocolInfoList = new ArrayList<>();
                    JSONArray jsonArray = json.getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Missing fields become empty strings, so each array element yields
                        // exactly one ProtocolInfo. The constructor takes url first, then
                        // protocolType.
                        String protocolType = "";
                        if(!jsonObject.isNull("protocolType")){
                            protocolType = jsonObject.getString("protocolType");
                        }
                        // This local shadows the url field, which getUrl still returns unchanged.
                        String url = "";
                        if(!jsonObject.isNull("url")){
                            url = jsonObject.getString("url");
                        }
                        ProtocolInfo protocolItem =  new ProtocolInfo(url,protocolType);
                        protocolInfoList.add(protocolItem);
                    }
                    return protocolInfoList;
                }

            } catch (Exception ex) {
                LogUtil.logError(this.entityName, ex.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "user.get_read_status";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
