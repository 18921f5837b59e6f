/*
 * Refreshes cloud-service expiry details on the global camera list. The constructor fixes a URL
 * for the server language code. parseResponse first clears every camera's expiry info, then builds
 * one CloudServiceExpiredInfo for each data entry whose MAC matches a known camera. Cameras
 * missing from the reply therefore end up with null expiry info.
 */
package app.request;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

public class ExpireTimeListRequest extends Response2 {
    private String url;
    private String logTag = "GetUserStorageEntity";

    public ExpireTimeListRequest() {
        super("QueryExpireTimeListEntity", 0, 0);
        url = ApiUrls.expireTimeListUrl(CommonUtils.getServerLanguageCode());
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                JSONArray data = result.getJSONArray("data");
                // Clearing before filling drops stale info for cameras the server no longer lists.
                // If the loop below throws partway, cameras after the failing entry keep null info
                // even though entries for them may follow.
                for (Camera camera : AppGlobals.cameras) {
                    camera.setExpiredInfo(null);
                }
                for (int i = 0; i < data.length(); ++i) {
                    JSONObject item = data.getJSONObject(i);
                    // A missing or null macAddr leaves an empty string, which is still passed to
                    // the camera lookup.
                    String deviceNo = "";
                    if (!item.isNull("macAddr")) {
                        deviceNo = item.getString("macAddr");
                    }
                    Camera camera = CommonUtils.findCameraByMac(deviceNo);
                    if (camera != null) {
                        CloudServiceExpiredInfo expiredInfo = new CloudServiceExpiredInfo();
                        expiredInfo.setIpcMac(deviceNo);

                        // Absent or null fields fall back to 0, an empty string or false instead
                        // of throwing.
                        long expireTime = 0;
                        if (!item.isNull("expireTime")) {
                            expireTime =item.getLong("expireTime");
                        }
                        expiredInfo.setExpireTime(expireTime);

                        long leftSeconds = 0;
                        if (!item.isNull("leftSeconds")) {
                            leftSeconds = item.getLong("leftSeconds");
                        }
                        expiredInfo.setLeftSeconds(leftSeconds);

                        String productName = "";
                        if (!item.isNull("productName")) {
                            productName = item.getString("productName");
                        }
                        expiredInfo.setProductName(productName);

                        boolean isAiService = false;
                        if (!item.isNull("isAiService")) {
                            isAiService = item.getBoolean("isAiService");
                        }
                        expiredInfo.setAiService(isAiService);

                        camera.setExpiredInfo(expiredInfo);
                    }
                }
                // Returns 0 even for an empty data array; in that case every camera has just been
                // cleared.
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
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
