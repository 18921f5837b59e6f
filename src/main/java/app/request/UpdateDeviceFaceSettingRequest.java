/*
 * Updates a device setting chosen by apiType with a defense flag and a warning sound value,
 * handing all three to ApiUrls.queryUserFlagAndLevel for the URL and parameters. Only the reply's
 * outcome matters: 0 when isSuccess accepts it, null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

/**
 * @Description:UpdateDeviceFaceSettingEntity
 * @Function:修改用户的布防状态 布防信息  报警声音  声音时长修改
 */

public class UpdateDeviceFaceSettingRequest extends Response2 {

    private HttpQueryBuilder request;
    private String tag = "UpdateDeviceFaceSettingEntity";

    public UpdateDeviceFaceSettingRequest(String apiType, int defenseFlag, int warnSound) {
        super("UpdateDeviceFaceSettingEntity",0,0);
        request = ApiUrls.queryUserFlagAndLevel(apiType,defenseFlag,warnSound);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            obj=0;

        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "UpdateDeviceFaceSettingInfo";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
