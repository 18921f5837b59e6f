/*
 * Fetches the user's valid grants per device and rebuilds the ActiveGrant held by each BaseStation
 * and Camera in AppGlobals, along with the global ZendevoApplication.isHasSmartService flag. A
 * non-empty data array first clears every device's grants. Each grant is then sorted by the first
 * letter of its permission code into the rich media list (P or A) or into the cloud record list
 * with its stream id (S). An empty array instead clears grants, RTMP info and push config only on
 * low-power cameras. Any reply that isSuccess accepts gives 0, unless an exception is thrown while
 * parsing it.
 */
package app.request;

import android.text.TextUtils;
import android.util.Log;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

/**
 * @Description:QueryUserValidGrantEntity
 * @Function:查询有效的授权列表
 */

public class QueryUserValidGrantRequest extends Response2 {
    private String tag = "QueryUserValidGrantEntity";

    private String url = ApiUrls.buildValidActiveGrantUrl();

    public QueryUserValidGrantRequest() {
        super("QueryUserValidGrant",0,0);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            try {
                // The flag is reset before parsing, so it ends true only if some camera grant in
                // this reply passes the intelligent recognition check. A reply with null data
                // leaves it false.
                ZendevoApplication.isHasSmartService = false;

                if(!json.isNull("data")) {
                    JSONArray jsonArrs = json.getJSONArray("data");
                    int length = jsonArrs.length();
                    // The array length chooses between a full rebuild and the low-power cleanup
                    // below. A null data field skips both and leaves every device's grants as they
                    // were.
                    if(length>0){
                        // Every baseStations entry must be a BaseStation and every cameras
                        // entry a Camera. Otherwise the cast throws and the result is null.
                        for(BaseStation baseStation:(ArrayList<BaseStation>) AppGlobals.baseStations){
                            baseStation.getActiveGrant().clear();
                        }
                        for(Camera baseStation:(ArrayList<Camera>) AppGlobals.cameras){
                            baseStation.getActiveGrant().clear();
                        }
                        for(int i=0;i<length;i++) {
                            JSONObject item = jsonArrs.getJSONObject(i);
                            String ipcMac="";
                            String grantId = "";
                            String grantStatus = "";
                            String permissionCode = ""; //权限代码，P:高级录像服务;S:7x24小时连续录像;A:通知推送服务;B:红外告警(历史录像)H:SD卡录像(历史录像)
                            String permissionName = "";//服务描述
                            String permissionValue="";
                            String userTag = "";//权限标志，如果为1标识为赠送权限，其他情况该字段为NULL

                            String streamId = "";
                            int channelCount = 0;
                            String belongServer = "";

                            if (!item.isNull("ipcMac"))
                            {
                                ipcMac = item.getString("ipcMac");
                            }
                            if (!item.isNull("grantId"))
                            {
                                grantId = item.getString("grantId");

                            }
                            if (!item.isNull("grantStatus"))
                            {
                                grantStatus = item.getString("grantStatus");
                            }
                            if (!item.isNull("permissionCode"))
                            {
                                permissionCode = item.getString("permissionCode");
                            }
                            if (!item.isNull("permissionName")) {
                                permissionName = item.getString("permissionName");
                            }
                            if (!item.isNull("permissionValue")) {
                                permissionValue = item.getString("permissionValue");
                            }
                            if (!item.isNull("userTag")) {
                                userTag = item.getString("userTag");
                            }
                            if (!item.isNull("streamId")) {
                                streamId = item.getString("streamId");
                            }
                            if (!item.isNull("channelCount")) {
                                channelCount = item.getInt("channelCount");
                            }
                            if (!item.isNull("belongServer")) {
                                belongServer = item.getString("belongServer");
                            }


                            // A CloudRecordService is built for every item, but only an item with
                            // a non-empty permissionCode reaches a device; an item without
                            // permissionCode is dropped.
                            CloudRecordService grantResult = new CloudRecordService(grantId,permissionCode,permissionName,permissionValue,grantStatus,userTag,channelCount,belongServer);
                            if(!TextUtils.isEmpty(permissionCode)) {
                                Device steroDeivect = CommonUtils.findDeviceByMac(ipcMac);
                                if(steroDeivect instanceof BaseStation){

                                    BaseStation device = (BaseStation) steroDeivect;
                                    // Only the first letter is checked, so a code such as "PX"
                                    // counts as P. Codes starting with any other letter than P, A
                                    // or S, such as B or H, are not stored on the device.
                                    if(permissionCode.startsWith("P")||permissionCode.startsWith("A")){
                                        device.getActiveGrant().setRichMediaServiceList(grantResult);

                                    }else if(permissionCode.startsWith("S")){
                                        device.getActiveGrant().setCloudRecordServiceList(grantResult);
                                        // For S grants the item's streamId is stored as well; it
                                        // defaults to an empty string when the field is missing.
                                        device.getActiveGrant().setStramId(streamId);
                                    }
                                }


                                if(steroDeivect instanceof Camera){
                                    Camera device = (Camera) steroDeivect;
                                    ActiveGrant activeGrant = device.getActiveGrant();
                                    if(permissionCode.startsWith("P")||permissionCode.startsWith("A")){
                                        activeGrant.setRichMediaServiceList(grantResult);
                                        // A camera is flagged as having a smart service only when
                                        // the grant reports intelligent recognition and its status
                                        // equals Constant.typeThreeValue; either condition alone
                                        // changes nothing. Nothing in this method sets the camera
                                        // flag back to false.
                                        if (grantResult.isIntelligentRecognition()){
                                            LogUtil.logDebug(tag,"active.isIntelligentRecognition()="+device.getMacAddr());
                                            LogUtil.logDebug(tag,"active.isIntelligentRecognition() grantStatus="+Constant.typeThreeValue.equals(grantResult.get_grantStatus()));
                                            if (Constant.typeThreeValue.equals(grantResult.get_grantStatus())){
                                                device.setIntelligentCloudService(true);
                                                ZendevoApplication.isHasSmartService=true;
                                            }

                                        }


                                        // The ActiveGrant was changed in place above and is then
                                        // set back on the camera.
                                        device.setActiveGrant(activeGrant);

                                    }else if(permissionCode.startsWith("S")){
                                        activeGrant.setCloudRecordServiceList(grantResult);
                                        activeGrant.setStramId(streamId);
                                        device.setActiveGrant(activeGrant);
                                    }

                                    // Logged once per camera grant that has a permission code,
                                    // including codes that matched neither branch.
                                    Log.e("QueryUserValid_camera",device.toString());
                                }

                            }

                        }
                    }else{
                        // Same cast rule as above: every cameras entry must be a Camera.
                        for(Camera baseStation:(ArrayList<Camera>) AppGlobals.cameras){
                            // With an empty grant list, only low-power cameras lose their grants,
                            // RTMP info and push config. Other cameras and all base stations keep
                            // what they had.
                            if(CommonUtils.isLowPowerCamera(baseStation)){
                                baseStation.getActiveGrant().clear();
                                baseStation.setZendevoRtmpInfo(null);
                                baseStation.setPushConfigInfo(null);
                            }

                        }

                    }

                }
                // This line is also reached when data is null or the array was empty.
                obj=0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag,e.getMessage());

            }
        }else{
            obj=null;
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "permission.query_user_ipcs_valid";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
