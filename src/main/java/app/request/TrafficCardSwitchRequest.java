/*
 * Checks the data-traffic status and connection switch of qualifying cameras in
 * AppGlobals.cameras. The constructor joins their ICCIDs into the query and keeps an
 * ICCID-to-camera map, so parseResponse can match each reply entry back to its camera. Traffic
 * status is set directly while parsing. Switch changes are applied on the shared executor, which
 * saves a changed value to the database and then releases the camera or logs it in again.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.E4GTrafficStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.util.CommonUtils;

public class TrafficCardSwitchRequest extends Response2 {

    private String entityName = "GetTrafficCardSwitchEntity";
    private String url;
    /**
     * This raw map is filled only in the constructor; if two cameras share an ICCID, only the last
     * one stays mapped.
     */
    Map cameraByIccid = new HashMap<>();
    public TrafficCardSwitchRequest() {
        super("GetTrafficCardSwitch", 0, 0);
        StringBuilder sb = new StringBuilder();
        for (Camera camera:(ArrayList<Camera>) AppGlobals.cameras){
            // A camera qualifies when isValidZhUid accepts its ipc uid or its TSL mode reports a
            // low-power V2 device. In either case its ICCID must also be non-empty.
            if((CommonUtils.isValidZhUid(camera.getIpcUid()) || ((null != camera.getIvyTSLMode()) && (camera.getIvyTSLMode().isLowPowerDeviceV2()))) && !TextUtils.isEmpty(camera.getICCIDNumber())){
                // Each ICCID is followed by a comma: two cameras give a,b, with a trailing comma,
                // and no cameras give an empty string.
                sb.append(camera.getICCIDNumber()).append(",");
                cameraByIccid.put(camera.getICCIDNumber(),camera);
            }
        }
        this.url = ApiUrls.getTrafficSwitchUrl(sb.toString());
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        LogUtil.logError("", "GetTrafficCardSwitchEntity resultJson" + json.toString());
        if (Response2.isSuccess(json)) {
            try {
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String iccid = "";
                    if(!jsonObject.isNull("iccid")){
                        iccid = jsonObject.getString("iccid");
                    }

                    int monthUseFlow = 0;
                    if(!jsonObject.isNull("monthUseFlow")){
                        monthUseFlow = jsonObject.getInt("monthUseFlow");
                    }
                    int useFlowWarn = 0;
                    if(!jsonObject.isNull("useFlowWarn")){
                        useFlowWarn = jsonObject.getInt("useFlowWarn");
                    }
                    int useFlowRunOut = 0;
                    if(!jsonObject.isNull("useFlowRunOut")){
                        useFlowRunOut = jsonObject.getInt("useFlowRunOut");
                    }
                    // trafficSwitch defaults to 1 when absent or JSON null, unlike the flow flags,
                    // which default to 0.
                    int trafficSwitch = 1;
                    if(!jsonObject.isNull("trafficSwitch")){
                        trafficSwitch = jsonObject.getInt("trafficSwitch");
                    }
                    final Camera camera = (Camera) cameraByIccid.get(iccid);
                    if(camera != null){
                        // useFlowRunOut overrides the warning. useFlowWarn=1 alone gives
                        // traffic_remain, useFlowRunOut=1 gives traffic_valid whatever the
                        // warning, and neither gives init.
                        camera.setTrafficStatus(1== useFlowWarn?E4GTrafficStatus.traffic_remain:E4GTrafficStatus.init);
                        if(1== useFlowRunOut){
                            camera.setTrafficStatus(E4GTrafficStatus.traffic_valid);
                        }
                    }
                    // This is copied to a final local so the Runnable can capture it. One task is
                    // queued per reply entry, even when no camera matches.
                    final  int trafficSwitchValue = trafficSwitch;
                    AppGlobals.cachedExecutor.submit(new Runnable() {
                        public void run() {
                            if(camera != null){
                                // Work happens only when the value differs from the camera's
                                // current one, so repeating the same reply changes nothing. A
                                // value of 0 releases the camera and passes null to setAlexaState;
                                // any other value releases it and calls login.
                                if(camera.getAllowConnectDevice() != trafficSwitchValue){
                                    camera.setAllowConnectDevice(trafficSwitchValue);
                                    DatabaseQueries.updateCameraAllowConnect(camera);
                                    if(trafficSwitchValue == 0){
                                        LogUtil.logError("", " GetTrafficCardSwitchEntity release 4g low power :"+camera.getDeviceName()+" "+"release");
                                        camera.release();
                                        camera.setAlexaState(null);
                                    }else{
                                        LogUtil.logError("", " GetTrafficCardSwitchEntity release 4g low power :"+camera.getDeviceName()+" "+"login");
                                        camera.release();
                                        camera.login();
                                    }
                                }
                            }
                        }
                    });
                }
                return 0;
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
        return "GetTrafficCardSwitch";
    }

    @Override
    public String getUrl() {
        return url;
    }

}
