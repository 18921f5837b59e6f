/*
 * Fetches grants that are not yet active and attaches them to the matching base stations. For each
 * entry in the data array it reads the string fields and builds a CloudRecordService. It then
 * files that service on every base station whose MAC equals the entry's ipcMac, choosing the
 * target list by the first letter of the permission code.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class QueryNotActiveGrantRequest extends Response2 {
    private String url;
    private String logTag = "BSQueryOrderNotActiveEntity";

    /**
     * Both arguments only shape the URL. Matching later uses the ipcMac of each reply entry, not
     * this parameter.
     */
    public QueryNotActiveGrantRequest(String ipcMac, String deviceNo) {
        super("QueryOrderNotActiveGrant", 0, 0);
        this.url = ApiUrls.notActiveOrderUrl(ipcMac, deviceNo);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                if (!result.isNull("data")) {
                    JSONArray data = result.getJSONArray("data");
                    for (int i = 0; i < data.length(); ++i) {
                        JSONObject orderItem = data.getJSONObject(i);
                        // Missing or null fields default to an empty string.
                        String ipcMac = "";
                        String grantId = "";
                        String grantStatus = "";
                        String permissionCode = "";
                        String permissionName = "";
                        String permissionValue = "";
                        String userTag = "";
                        String streamId = "";
                        String belongServer = "";
                        if (!orderItem.isNull("ipcMac")) {
                            ipcMac = orderItem.getString("ipcMac");
                        }
                        if (!orderItem.isNull("grantId")) {
                            grantId = orderItem.getString("grantId");
                        }
                        if (!orderItem.isNull("grantStatus")) {
                            grantStatus = orderItem.getString("grantStatus");
                        }
                        if (!orderItem.isNull("permissionCode")) {
                            permissionCode = orderItem.getString("permissionCode");
                        }
                        if (!orderItem.isNull("permissionName")) {
                            permissionName = orderItem.getString("permissionName");
                        }
                        if (!orderItem.isNull("permissionValue")) {
                            permissionValue = orderItem.getString("permissionValue");
                        }
                        if (!orderItem.isNull("userTag")) {
                            userTag = orderItem.getString("userTag");
                        }
                        if (!orderItem.isNull("streamId")) {
                            streamId = orderItem.getString("streamId");
                        }
                        if (!orderItem.isNull("belongServer")) {
                            belongServer = orderItem.getString("belongServer");
                        }

                        CloudRecordService cloudRecordService = new CloudRecordService(grantId, permissionCode, permissionName, permissionValue, grantStatus, userTag, belongServer);
                        // Entries without a permission code are skipped, after their service
                        // object has already been built.
                        if (TextUtils.isEmpty(permissionCode)) {
                            continue;
                        }
                        // Every station with an equal MAC is updated, so repeated stations in the
                        // list each receive the service.
                        for (BaseStation camera : AppGlobals.baseStations) {
                            if (ipcMac.equals(camera.getMacAddr())) {
                                ActiveGrant activeGrant = camera.getActiveGrant();
                                // For example, code "P1" or "A2" goes to the rich-media list, and
                                // "S3" goes to the cloud-record list together with the entry's
                                // streamId. A code such as "X1" adds nothing, although the grant
                                // is still written back.
                                if (permissionCode.startsWith("P") || permissionCode.startsWith("A")) {
                                    activeGrant.setRichMediaServiceList(cloudRecordService);
                                } else if (permissionCode.startsWith("S")) {
                                    activeGrant.setCloudRecordServiceList(cloudRecordService);
                                    activeGrant.setStramId(streamId);
                                }
                                // The grant read above is stored back on the same station.
                                camera.setActiveGrant(activeGrant);
                            }
                        }
                    }
                    // Returns 0 when the array had entries, even if none matched a station.
                    // Returns null for an empty array, a null data field or a failed call.
                    // Stations updated before an exception keep their changes.
                    return data.length() > 0 ? 0 : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "permission.query_not_active";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
