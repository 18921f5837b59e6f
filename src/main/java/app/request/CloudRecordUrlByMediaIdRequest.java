/*
 * Requests a cloud-recording playback URL for one device MAC, media id and duration. ApiUrls forms
 * the whole URL in the constructor, and no headers are supplied. On success parseResponse copies
 * the reply's start and end times, secure URL and accuracy flag into a new FosVideo. On failure or
 * a parse exception it returns null.
 */
package app.request;

import com.zendevo.zendevo.entity.FosVideo;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CloudRecordUrlByMediaIdRequest extends Response2 {
    private String entityName = "GetCloudRecordURLByMediaIdEntity";
    private String url;

    public CloudRecordUrlByMediaIdRequest(String mac,String mediaId,String duration) {
        super("GetCloudRecodeURLByMediaId", 0, 0);
        this.url = ApiUrls.getCloudVideoUrlByMediaId(mac,mediaId,duration);
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        LogUtil.logError("", "GetCloudRecordURLByMediaIdEntity resultJson" + json.toString());
        if (Response2.isSuccess(json)) {
            // Each field is optional: a missing or JSON-null key leaves that FosVideo setter
            // uncalled, so the object keeps its constructed default. A key that is present with
            // the wrong type throws, and the whole result becomes null.
            try {
                FosVideo fosVideo = new FosVideo();
                if(!json.isNull("startTime")){
                    fosVideo.setStartTime(json.getLong("startTime"));
                }
                if(!json.isNull("endTime")){
                    fosVideo.setEndTime(json.getLong("endTime"));
                }
                if(!json.isNull("secureUrl")){
                    fosVideo.setUrl(json.getString("secureUrl"));
                }
                if(!json.isNull("accurate")){
                    fosVideo.setAccurate(json.getBoolean("accurate"));
                }
                return fosVideo;
            } catch (Exception ex) {
                LogUtil.logError(this.entityName, ex.getMessage());
                return null;
            }
        }else{
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "record.playbymediaidstarttime";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
