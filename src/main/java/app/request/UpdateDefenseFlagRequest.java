/*
 * Sends a new defense flag for the user, together with a needUpdateMove value, through one builder
 * for the URL and parameters. It decides success itself rather than with isSuccess: an empty
 * errorCode gives 0, anything else null.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

/**
 * @Description:修改用户的布防状态
 * @Function:UpdateDefenseFlagEntity
 */

public class UpdateDefenseFlagRequest extends Response2 {


    private HttpQueryBuilder request;
    private String tag = "UpdateDefenseFlagEntity";

    public UpdateDefenseFlagRequest(int defenseFlag,int needUpdateMove) {
        super("UpdateDefenseFlagEntity",0,0);
        request = ApiUrls.updateDefenseFlag(defenseFlag,needUpdateMove);
    }

    @Override
    public Map getParams() {
        return  request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        try{
            if(json!=null&&!TextUtils.isEmpty(json.toString())){
                // getString throws when errorCode is missing, so a reply without that field is
                // logged and gives null, the same as a non-empty code.
                String errorCode = json.getString("errorCode");

                if(TextUtils.isEmpty(errorCode)){
                    obj=0;
                }else{
                    obj=null;
                }
            }
        }catch (Exception e){
            LogUtil.logError(tag,e.getMessage());
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "updateDefenseFlag";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
