/*
 * Activates the free permission for a camera, given by its MAC address and a camera token, and on
 * success stores the granted services on that camera. parseResponse sorts each grant entry of the
 * reply into one ActiveGrant by the first letter of its permission code, and assigns that grant to
 * the Camera passed to the constructor. It also sets the shared Constant.isMuted flag whenever the
 * reply counts as success.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveFreePermissionEntity extends Response2 {

    private HttpQueryBuilder request;
    private String entityName = "ActiveFreePermissionEntity";
    /**
     * Changed by parseResponse: the caller's Camera object receives the parsed ActiveGrant.
     */
    private Camera camera;

    public ActiveFreePermissionEntity(Camera camera, String cameraToken) {
        super("", 0, 0);
        request = ApiUrls.activateFreePermission(camera.getMacAddr(), cameraToken);
        this.camera = camera;
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // A failing reply returns null and leaves both the camera and Constant.isMuted untouched.
        // Success returns 0 once parsing is done.
        if (isSuccess(response)) {
            // Set before parsing, so it stays true even if parsing later throws.
            Constant.isMuted = true;
            LogUtil.logError("", "ActiveFreePermissionEntity=   " + response.toString());
            String grantId;
            String status;
            String permissionCode;
            String permissionName;
            String permissionValue;
            String userTag;
            try {
                JSONArray array = response.getJSONArray("data");
                CloudRecordService cloudRecordService;
                // One ActiveGrant collects every entry of the data array. An empty array leaves
                // the camera unchanged but still returns 0.
                ActiveGrant activeGrant = new ActiveGrant();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayResponse = array.getJSONObject(i);
                    // A missing or JSON-null key becomes an empty string, so these fields never
                    // reach CloudRecordService as null.
                    grantId = arrayResponse.isNull("grantId") ? "" : arrayResponse.getString("grantId");
                    status = arrayResponse.isNull("grantStatus") ? "" : arrayResponse.getString("grantStatus");
                    permissionCode = arrayResponse.isNull("permissionCode") ? "" : arrayResponse.getString("permissionCode");
                    permissionName = arrayResponse.isNull("permissionName") ? "" : arrayResponse.getString("permissionName");
                    permissionValue = arrayResponse.isNull("permissionValue") ? "" : arrayResponse.getString("permissionValue");
                    userTag = arrayResponse.isNull("userTag") ? "" : arrayResponse.getString("userTag");
                    String tempCloudStremSid = arrayResponse.isNull("streamId") ? "" : arrayResponse.getString("streamId");
                    String belongServer = arrayResponse.isNull("belongServer") ? "" : arrayResponse.getString("belongServer");
                    cloudRecordService = new CloudRecordService(grantId, permissionCode, permissionName, permissionValue, status
                            , userTag, belongServer);
                    // Codes starting with P or A go to the rich media list. Codes starting with S
                    // go to the cloud record list, and each of them also passes its streamId to
                    // setStramId. Empty codes and codes with any other first letter are parsed but
                    // added nowhere.
                    if (!TextUtils.isEmpty(permissionCode)) {
                        if (permissionCode.startsWith("P") || permissionCode.startsWith("A")) {
                            activeGrant.setRichMediaServiceList(cloudRecordService);
                        } else if (permissionCode.startsWith("S")) {
                            activeGrant.setCloudRecordServiceList(cloudRecordService);
                            activeGrant.setStramId(tempCloudStremSid);
                        }
                    }
                    // The same ActiveGrant is assigned on each pass. If a later entry throws, the
                    // camera already holds the entries added before it.
                    camera.setActiveGrant(activeGrant);
                }

                return 0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(entityName, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "permission.active_free";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
