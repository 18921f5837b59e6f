/*
 * Fetches the feature names enabled for the current user and records them as boolean flags in
 * AppGlobals. Each string in the data array is compared against four fixed names, and each name
 * sets its own flag; unknown names are ignored. The return value is only a status: 0 on parsed
 * success and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zendevo.zendevo.AppGlobals;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class UserGrayFeatureRequest extends Response2 {
    private String entityName = "QueryUserGrayFeatureEntity";
    private String url;

    public UserGrayFeatureRequest() {
        super("QueryUserGrayFeatureEntity", 0, 0);
        this.url = ApiUrls.grayFeatureListUrl();
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        // hasFreeRichMedia is reset on every reply, even a failed one. The other flags are only ever
        // set to true here, so they persist from earlier replies.
        AppGlobals.hasFreeRichMedia=false;
        if (Response2.isSuccess(json)) {
            try {
                // A missing data key or a non-array value throws and is reported as null.
                JSONArray jsonArray = json.getJSONArray("data");
                // An empty array still counts as success and returns 0.
                if(jsonArray != null && jsonArray.length() > 0){
                    for(int i=0;i<jsonArray.length();i++){
                        // Matching is exact and case-sensitive through equals. An entry can match
                        // at most one name, and a name repeated in the array just sets its flag
                        // again.
                        if("huntvision-cloud-service".equals(jsonArray.getString(i))){
                            AppGlobals.hasHuntvisionCloudService = true;
                        }
                        if("free-richmedia".equals(jsonArray.getString(i))){
                            AppGlobals.hasFreeRichMedia = true;
                        }
                        if("custom_ai_label".equals(jsonArray.getString(i))){
                            AppGlobals.hasCustomAiLabel = true;
                        }
                        if("cloud_service_v4".equals(jsonArray.getString(i))){
                            AppGlobals.hasCloudServiceV4 = true;

                        }
                    }
                }
                return 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtil.logError(this.entityName, ex.getMessage());
                return null;
            }
        }else{
            return null;
        }
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
