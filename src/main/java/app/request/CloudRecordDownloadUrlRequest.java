/*
 * Requests a download URL for one cloud recording and pairs the reply's secureUrl with that
 * recording's start time. Both constructors build the URL from the device id and the FosVideo. The
 * regionCode form always passes false for KVS, while the two-argument form looks the device up by
 * MAC to decide the flag. parseResponse returns a CloudRecordEntry that carries the startTime
 * stored at construction.
 */
package app.request;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class CloudRecordDownloadUrlRequest extends Response2 {

    private String tag = "GetCloudRecodeDownloadURLEntity";

    private String url;

    private long startTime;

    /**
     * Set only by the two-argument constructor, and only when the matched device reports
     * supportKvs equal to 1.
     */
    boolean supportsKvs = false;

    public CloudRecordDownloadUrlRequest(String deviceId, String regionCode, FosVideo fosVideo) {
        super("GetCloudRecodeDownloadURL", 0, 0);
        url = ApiUrls.buildVideoDownloadUrl(deviceId, regionCode, fosVideo, false);
        // With a null fosVideo, startTime stays 0 and the entry carries that value.
        if (fosVideo != null) {
            startTime = fosVideo.getStartTime();
        }
    }


    @Override
    public Map getParams() {
        return null;
    }


    @Override
    public Object parseResponse(JSONObject jsonResult) {
        if (isSuccess(jsonResult)) {
            try {

                String url = "";
                // A successful reply without secureUrl still yields an entry, with an empty URL.
                if (!jsonResult.isNull("secureUrl")) {
                    url = jsonResult.getString("secureUrl");
                }

                return new CloudRecordEntry(url, startTime);
            } catch (Exception e) {
                LogUtil.logError(tag, e.getMessage());
            }
        }


        return null;
    }

    @Override
    public String getApiName() {
        return "record.download";
    }

    @Override
    public String getUrl() {
        return url;
    }


    public CloudRecordDownloadUrlRequest(String deviceId, FosVideo fosVideo) {
        super("GetCloudRecodeDownloadURL", 0, 0);
        // If no device matches the id, supportsKvs stays false and the non-KVS URL is built.
        Device device = CommonUtils.findDeviceByMac(deviceId);
        if (device != null) {
            supportsKvs = 1 == device.getSupportKvs();
        }
        url = ApiUrls.buildVideoDownloadUrl(deviceId, null, fosVideo, supportsKvs);
        if (fosVideo != null) {
            startTime = fosVideo.getStartTime();
        }
    }
}
