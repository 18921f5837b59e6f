/*
 * Fetches the valid service grants of one camera and records them on that camera. parseResponse
 * turns each entry of "data" into a CloudRecordService and sorts it, by its permission code, into
 * the rich media side or the cloud record side of a single ActiveGrant, which it sets on the
 * camera. A cloud record grant also marks the camera's storage as opened.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryIpcValidGrantEntity extends Response2 {

    private String tag = "QueryIpcValidGrantEntity";
    private String url;
    private Camera camera;

    public QueryIpcValidGrantEntity(Camera camera) {
        super("QueryIpcValidGrant", 0, 0);
        this.url = ApiUrls.getDevValidGrant(camera.getMacAddr());
        this.camera = camera;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {
        if (Response2.isSuccess(jRoot)) {
            try {
                JSONArray mArray = jRoot.getJSONArray("data");
                // One ActiveGrant collects every entry. It is set on the camera inside the loop,
                // so an empty "data" array leaves the camera's grant untouched while still
                // returning 0.
                ActiveGrant activeGrant = new ActiveGrant();
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject jpi = mArray.getJSONObject(i);
                    // Every field defaults to an empty string, so an entry with missing keys still
                    // yields a service object.
                    String grantId = "", grantStatus = "", permissionCode = "",
                            permissionName = "", permissionValue = "", userTag = "", streamId = "", belongServer = "";
                    if (!jpi.isNull("grantId")) {
                        grantId = jpi.getString("grantId");
                    }
                    if (!jpi.isNull("grantStatus")) {
                        grantStatus = jpi.getString("grantStatus");
                    }
                    if (!jpi.isNull("permissionCode")) {
                        permissionCode = jpi.getString("permissionCode");
                    }
                    if (!jpi.isNull("permissionName")) {
                        permissionName = jpi.getString("permissionName");
                    }
                    if (!jpi.isNull("permissionValue")) {
                        permissionValue = jpi.getString("permissionValue");
                    }
                    if (!jpi.isNull("userTag")) {
                        userTag = jpi.getString("userTag");
                    }
                    if (!jpi.isNull("streamId")) {
                        streamId = jpi.getString("streamId");
                    }
                    if (!jpi.isNull("belongServer")) {
                        belongServer = jpi.getString("belongServer");
                    }
                    // streamId is not part of the service object; it is stored on the ActiveGrant,
                    // and only for "S" codes.
                    CloudRecordService cloudRecordService = new CloudRecordService(grantId, permissionCode, permissionName, permissionValue, grantStatus, userTag, belongServer);
                    if (!TextUtils.isEmpty(permissionCode)) {
                        // Classification by first letter: a code starting with "P" or "A" is rich
                        // media, and one starting with "S" is cloud record. An empty code or any
                        // other first letter leaves the entry out of both.
                        if (permissionCode.startsWith("P") || permissionCode.startsWith("A")) {
                            activeGrant.setRichMediaServiceList(cloudRecordService);
                        } else if (permissionCode.startsWith("S")) {
                            activeGrant.setCloudRecordServiceList(cloudRecordService);
                            activeGrant.setStramId(streamId);
                            // Storage is only ever switched on here; a camera without an "S" grant
                            // keeps whatever flag it had before.
                            camera.setStorageOpened(true);
                        }
                    }
                    camera.setActiveGrant(activeGrant);
                }
                // Exceptions, such as a missing "data" array, are logged and give null, but
                // entries already processed stay on the camera.
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "permission.query_ipc";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
