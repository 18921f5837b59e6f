/*
 * Queries the valid grants of a base station by its MAC and loads them into that station's
 * ActiveGrant. The station is kept from construction so parseResponse can update it in place. The
 * return value is only a status: 0 for a parsed success and null for failure. Each entry in the
 * data array becomes a CloudRecordService, which is filed by the first letter of its permission
 * code.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class IpcValidGrantRequest extends Response2 {

    private String entityName = "QueryStationValidGrantEntity";
    private String url;
    private BaseStation station;
    public IpcValidGrantRequest(BaseStation station) {
        super("QueryIpcValidGrant", 0, 0);
        this.url = ApiUrls.getDevValidGrant(station.getMacAddr());
        this.station = station;
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (Response2.isSuccess(json)) {
            try {
                JSONArray jsonArray = json.getJSONArray("data");
                // An empty data array skips the clear, so the station keeps its previous grants
                // while the call still returns 0.
                if(jsonArray.length() > 0){
                    ActiveGrant activeGrant = station.getActiveGrant();
                    // Clearing before the loop means a non-empty reply replaces the old grants
                    // instead of adding to them.
                    activeGrant.clear();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Every string field defaults to empty and channelCount to 0 when the key
                        // is absent or JSON null, so a sparse entry still produces a
                        // CloudRecordService.
                        String grantId = "";
                        if(!jsonObject.isNull("grantId")){
                            grantId = jsonObject.getString("grantId");
                        }
                        String grantStatus = "";
                        if(!jsonObject.isNull("grantStatus")){
                            grantStatus = jsonObject.getString("grantStatus");
                        }
                        String permissionCode = "";
                        if(!jsonObject.isNull("permissionCode")){
                            permissionCode = jsonObject.getString("permissionCode");
                        }
                        String permissionName = "";
                        if(!jsonObject.isNull("permissionName")){
                            permissionName = jsonObject.getString("permissionName");
                        }
                        String permissionValue = "";
                        if(!jsonObject.isNull("permissionValue")){
                            permissionValue = jsonObject.getString("permissionValue");
                        }
                        String userTag = "";
                        if(!jsonObject.isNull("userTag")){
                            userTag = jsonObject.getString("userTag");
                        }
                        String streamId = "";
                        if(!jsonObject.isNull("streamId")){
                            streamId = jsonObject.getString("streamId");
                        }
                        int channelCount = 0;
                        if(!jsonObject.isNull("channelCount")){
                            channelCount = jsonObject.getInt("channelCount");
                        }
                        String belongServer = "";
                        if(!jsonObject.isNull("belongServer")){
                            belongServer = jsonObject.getString("belongServer");
                        }
                        CloudRecordService cloudRecordService = new CloudRecordService(grantId,permissionCode,permissionName,permissionValue,grantStatus,userTag,channelCount,belongServer);
                        // Codes starting with P or A are passed to setRichMediaServiceList. Codes
                        // starting with S are passed to setCloudRecordServiceList, and they also
                        // set the stream id. For example, code S1 sets the stream id and A2 does
                        // not. An entry with an empty code or any other first letter is built but
                        // not filed.
                        if(!TextUtils.isEmpty(permissionCode)){
                            if(permissionCode.startsWith("P") || permissionCode.startsWith("A")){
                                activeGrant.setRichMediaServiceList(cloudRecordService);
                            }else if(permissionCode.startsWith("S")){
                                activeGrant.setCloudRecordServiceList(cloudRecordService);
                                activeGrant.setStramId(streamId);
                            }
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
        return "permission.query_ipc";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
