/*
 * Looks up the cloud storage plan attached to one device, by MAC, and turns the reply's data
 * object into a CurrentCloudServcer, including a record list parsed with Gson. Each optional field
 * falls back to an empty string or zero when it is null. If isSuccess rejects the reply and a user
 * is logged in, it schedules a background reload of account information from the local database
 * and returns null. A missing data object or a parse error is logged and also returns null,
 * without that reload.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;

/**
 * @Description:GetCurrentCloudServerEntity
 * @Function:获取当前云存储
 */

public class GetCurrentCloudServerRequest extends Response2 {

    private String tag = "GetCurrentCloudServerEntity";

    private String url;
    public GetCurrentCloudServerRequest(String mac) {
        super("getCurrentService",0,0);
        url = ApiUrls.getCurrentServiceUrl(mac);
    }
    /**
     * Runs on AppGlobals.cachedExecutor from the rejected-reply branch of parseResponse, so it
     * runs off the thread that parsed the response. It passes the current Account user id to
     * DatabaseQueries.restoreAccountInfo.
     */
    private static void refreshCurrentService(){
        DatabaseQueries.restoreAccountInfo(Account.getInstance().getUserId());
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
                // getJSONObject throws when data is missing or null, which sends control to the
                // catch and leaves the result null.
                JSONObject item = json.getJSONObject("data");
                String userId = ""; //用户唯一的账号ID
                String macAddr = ""; //序列号
                String name = ""; //服务套餐名称
                String description = "";//服务套餐描述
                long startTime = 0;//服务生效时间
                long endTime = 0;//服务过期时间
                String validPeriod="";//服务套餐有效期，单位：天
                int status = 0;//服务状态，值（0代表无服务；1代表已激活服务未到期状态）
                int flag = 0;//服务标志，若该字段值为9，代表非云服务激活码
                String activityCode = "";//活动码
                String aiStatus = "";

                if (!item.isNull("userId"))
                {
                    userId = item.getString("userId");
                }
                if (!item.isNull("macAddr"))
                {
                    macAddr = item.getString("macAddr");
                }
                if (!item.isNull("name"))
                {
                    name = item.getString("name");
                }
                if (!item.isNull("description"))
                {
                    description = item.getString("description");
                }
                if (!item.isNull("startTime"))
                {
                    startTime = item.getLong("startTime");
                }
                if (!item.isNull("endTime"))
                {
                    endTime = item.getLong("endTime");
                }
                if (!item.isNull("validPeriod"))
                {
                    validPeriod = item.getString("validPeriod");
                }
                String validPeriodValue="";//服务套餐有效期，单位：天
                if (!item.isNull("validPeriod"))
                {
                    validPeriodValue = item.getString("validPeriod");
                }
                if (!item.isNull("status"))
                {
                    status = item.getInt("status");
                }
                if (!item.isNull("flag"))
                {
                    flag = item.getInt("flag");
                }
                if (!item.isNull("activityCode"))
                {
                    activityCode = item.getString("activityCode");
                }
                if (!item.isNull("aiStatus"))
                {
                    aiStatus = item.getString("aiStatus");
                }


                // status is mapped through ECloudServiceStatus.getServiceState. validPeriodValue
                // here and validPeriod, set below, both come from the reply's single validPeriod
                // field.
                CurrentCloudServcer currentCloudServcer = new CurrentCloudServcer(userId,macAddr,name,description,startTime,endTime,validPeriodValue, ECloudServiceStatus.getServiceState(status),flag,activityCode);
                if(!item.isNull("recordList")){
                    JSONArray recordListArrs = item.getJSONArray("recordList");

                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the List<CloudRecordList> element type for
                    // Gson, so the array's elements are built as CloudRecordList objects.
                    List<CloudRecordList> recordList = gson.fromJson(recordListArrs.toString(), new TypeToken<List<CloudRecordList>>(){}.getType());
                    currentCloudServcer.setRecordList(recordList);
                }
                // aiStatus is set after construction because the constructor does not take it;
                // when the field is absent it is an empty string.
                currentCloudServcer.setAiStatus(aiStatus);
                currentCloudServcer.setValidPeriod(validPeriod);

                obj = currentCloudServcer;



            } catch (Exception e) {
                LogUtil.logError(tag,e.getMessage());
            }

        }else{
            // The reload runs only when Account has a non-empty user id. submit returns at once,
            // so the null result goes back to the caller before the reload finishes.
            if(!TextUtils.isEmpty(Account.getInstance().getUserId())){
                AppGlobals.cachedExecutor.submit(()->{
                    refreshCurrentService();
                });
            }
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "fcmall.get_current_service";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
