/*
 * Loads the user's current services for all devices and rebuilds two pieces of shared state from
 * them: the AppGlobals.usingCloudServices map keyed by MAC, and the UsingCloudService held by each
 * matching Camera, BaseStation or NVR. When data is present it first empties the map and clears
 * each camera's service, then builds one UsingCloudService per array item and attaches it to the
 * device found by MAC. The result is 0 when isSuccess accepts the reply, including when data is
 * null and nothing was cleared. A parse error gives null and can leave the state partly rebuilt.
 */
package app.request;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;

/**
 * @Description:QueryUserUsingServiceEntity
 * @Function:用户当前使用的不收费服务
 */

public class QueryUserUsingServiceRequest extends Response2 {

    private String tag = "QueryUserUsingServiceEntity";

    private String url = ApiUrls.userServicesUrl();
    public QueryUserUsingServiceRequest() {
        super("QueryUserUsingService",0,0);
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

                if(!json.isNull("data")) {
                    // Because clearing happens before the loop, a camera missing from the reply
                    // ends with no service. Base stations and NVRs are not cleared here, so they
                    // keep their previous service when their MAC is absent.
                    AppGlobals.usingCloudServices.clear();

                    if(AppGlobals.cameras.size()>0){
                        // Every entry in cameras must be a Camera. Any other type throws
                        // ClassCastException, which the catch turns into a null result after
                        // usingCloudServices is already empty.
                        for (Camera device:(ArrayList<Camera>) AppGlobals.cameras){
                            device.setUsingCloudService(null);
                        }
                    }

                    JSONArray jsonArrs = json.getJSONArray("data");
                    int length = jsonArrs.length();
                    // Items are handled in array order. A non-object element makes getJSONObject
                    // throw, which ends the loop with the map and devices partly updated.
                    for(int i=0;i<length;i++){
                        JSONObject item = jsonArrs.getJSONObject(i);
                        String mac = "";//mac
                        int isFree = 0;//服务是否免费  1：免费 0：收费


                        int isGive = -1;//是否授权赠送 1：是 0：否

                        String funList = "";//服务包含特性
                        String freeProductName = "";//赠送服务名称
                        String desc = "";//赠送服务描述
                        String richMediaProductName = "";//高级录像可选服务名称
                        int isCrv = 0;//是否CRV 1：是0.否
                        // Fields missing from an item default to empty strings and zero, except
                        // isGive, which defaults to -1.
                        long endTime = 0;//服务过期时间


                        if (!item.isNull("ipcMac"))
                        {
                            mac = item.getString("ipcMac");
                        }
                        if (!item.isNull("isFree"))
                        {
                            isFree = item.getInt("isFree");
                        }
                        if (!item.isNull("isGive"))
                        {
                            isGive = item.getInt("isGive");
                        }
                        if (!item.isNull("funList"))
                        {
                            funList = item.getString("funList");
                        }
                        if (!item.isNull("freeProductName"))
                        {
                            freeProductName = item.getString("freeProductName");
                        }
                        if (!item.isNull("desc"))
                        {
                            desc = item.getString("desc");
                        }
                        if (!item.isNull("richMediaProductName")) {
                            richMediaProductName = item.getString("richMediaProductName");
                        }
                        if (!item.isNull("isCrv")) {
                            isCrv = item.getInt("isCrv");
                        }
                        if (!item.isNull("endTime")) {
                            endTime = item.getLong("endTime");
                        }
                        int recordVersion = 0;
                        String recordVersionName = "";

                        // recurring and recurringType are read from the top-level reply, not from
                        // the item, so every service in one reply gets the same record version
                        // values.
                        if (!json.isNull("recurring")) {
                            recordVersion = json.getInt("recurring");
                        }
                        if (!json.isNull("recurringType")) {
                            recordVersionName = json.getString("recurringType");
                        }



                        // isGive from 1 to 4 counts as given. For example, 2 is flagged and
                        // cached, while 0, -1 or 5 are neither. With duplicate MACs the last item
                        // wins in usingCloudServices.
                        UsingCloudService usingCloudService = new UsingCloudService(mac,isGive>=1&&isGive<=4,freeProductName,desc,richMediaProductName,isCrv,funList,endTime,isGive,recordVersion,recordVersionName);
                        if (isGive>=1&&isGive<=4){
                            AppGlobals.usingCloudServices.put(mac, usingCloudService);
                        }

                        // The instanceof checks choose the setter for the device's type. A MAC
                        // with no known device, or a device of any other type, only affects the
                        // map.
                        Device item1 = CommonUtils.findDeviceByMac(mac);
                        if (item1 instanceof Camera) {
                            LogUtil.logDebug(tag,"QueryUserUsingServiceEntity setUsingCloudService:"+false);

                            ((Camera)item1).setUsingCloudService(usingCloudService);
                        }
                        if (item1 instanceof BaseStation) {
                            ((BaseStation)item1).setUsingCloudService(usingCloudService);
                        }

                        if(item1 instanceof NVR){
                            ((NVR)item1).setUsingCloudService(usingCloudService);
                        }
                    }

                }
                // This line is also reached when data is null, so 0 does not mean that any
                // services were loaded.
                obj=0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(tag,e.getMessage());

                obj=null;

            }
        }else{
            obj=null;
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "permission.query_user_all_services";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
