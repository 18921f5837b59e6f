/*
 * Requests a playable cloud-recording URL for one recorded file of a device. The constructor looks
 * the device up by MAC to learn whether it supports KVS and builds the URL with that flag. It
 * keeps the flag because parseResponse reads the video URL from a different reply key depending on
 * it. The result is a CloudVideoURL that pairs the video URL with an I-frame URL.
 */
package app.request;

import android.util.Log;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class CloudRecordUrlRequest extends Response2 {
    private String entityName = "GetCloudRecodeURLEntity";
    private String url;
    /**
     * Stays false when no device matches the MAC; only a getSupportKvs value of exactly 1 turns it
     * on.
     */
    boolean kvsSupported = false;

    public CloudRecordUrlRequest(String mac,String recordFileName,FosVideo fosVideo) {
        super("GetCloudRecodeURL", 0, 0);
        Device device = CommonUtils.findDeviceByMac(mac);
        if (device != null) {
            kvsSupported = (1 == device.getSupportKvs());
        }
        this.url = ApiUrls.buildVideoPlayUrl(mac,recordFileName,fosVideo,kvsSupported);
        Log.e("adasdas",url);
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (Response2.isSuccess(json)) {
            try {
                String videoUrl = "";
                String iFrameUrl = "";
                // KVS devices return the stream under data and others under secureUrl. If the key
                // is missing, the URL stays an empty string rather than null.
                if(kvsSupported){
                    if(!json.isNull("data")){
                        videoUrl = json.getString("data");
                    }
                }else{
                    if(!json.isNull("secureUrl")){
                        videoUrl = json.getString("secureUrl");
                    }
                }

                if(!json.isNull("secureIFrameUrl")){
                    iFrameUrl = json.getString("secureIFrameUrl");
                }
                Log.e("adasdas",videoUrl);
                return new CloudVideoURL(videoUrl,iFrameUrl);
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
        return "record.play";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
