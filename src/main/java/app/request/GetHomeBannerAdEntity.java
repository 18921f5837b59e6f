/*
 * Loads the home banner ads for one activity type and returns them as a list of CloudAdInfo,
 * sorted by that class's own ordering. Each element of the data array becomes one CloudAdInfo. A
 * field is set only when its key is present and not JSON null, so absent fields keep the object's
 * defaults. A failed reply or a JSON error returns null instead of a list.
 */
package app.request;

import com.zendevo.zendevo.entity.CloudAdInfo;

import api.ApiUrls;
import api.Response2;

import app.log.LogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页 banner 广告
 */
public class GetHomeBannerAdEntity extends Response2 {

    /**
     * Built once in the constructor from the activity type. This request has no parameters and no
     * method name.
     */
    private String url;

    public GetHomeBannerAdEntity(int activityType) {
        super("GetHomeBannerAdEntity", 0, 0);
        url = ApiUrls.bannerAdUrl(activityType);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // Stays null unless the reply succeeds and the data array is read.
        List<CloudAdInfo> cloudAdInfoList = null;
        LogUtil.logDebug("TAG", "result=" + response.toString());
        if (isSuccess(response)) {
            try {
                JSONArray array = response.getJSONArray("data");
                 cloudAdInfoList = new ArrayList<>();
                // An empty data array gives an empty list, not null.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CloudAdInfo cloudAdInfo = new CloudAdInfo();
                    if (!object.isNull("id")) {
                        cloudAdInfo.setId(object.getString("id"));
                    }
                    if (!object.isNull("oemCode")) {
                        cloudAdInfo.setOemCode(object.getString("oemCode"));
                    }
                    if (!object.isNull("activityName")) {
                        cloudAdInfo.setActivityName(object.getString("activityName"));
                    }
                    if (!object.isNull("activityCode")) {
                        cloudAdInfo.setActivityCode(object.getString("activityCode"));
                    }
                    if (!object.isNull("startTime")) {
                        // The time fields are read as longs and the numeric fields with getInt. A
                        // value of the wrong type throws JSONException and drops the whole list.
                        cloudAdInfo.setStartTime(object.getLong("startTime"));
                    }
                    if (!object.isNull("endTime")) {
                        cloudAdInfo.setEndTime(object.getLong("endTime"));
                    }
                    if (!object.isNull("status")) {
                        cloudAdInfo.setStatus(object.getInt("status"));
                    }
                    if (!object.isNull("activityType")) {
                        cloudAdInfo.setActivityType(object.getInt("activityType"));
                    }
                    if (!object.isNull("syncPurchasePage")) {
                        cloudAdInfo.setSyncPurchasePage(object.getInt("syncPurchasePage"));
                    }
                    if (!object.isNull("agreementProductNo")) {
                        cloudAdInfo.setAgreementProductNo(object.getString("agreementProductNo"));
                    }
                    if (!object.isNull("updateTime")) {
                        cloudAdInfo.setUpdateTime(object.getLong("updateTime"));
                    }
                    if (!object.isNull("location")) {
                        // The location string is URL-decoded with the platform default charset, so
                        // for example "a%20b" is stored as "a b".
                        cloudAdInfo.setLocation(URLDecoder.decode(object.getString("location")));
                    }
                    if (!object.isNull("landPageType")) {
                        cloudAdInfo.setLandPageType(object.getInt("landPageType"));
                    }
                    if (!object.isNull("url")) {
                        cloudAdInfo.setUrl(object.getString("url"));
                    }
                    if (!object.isNull("sort")) {
                        cloudAdInfo.setSort(object.getInt("sort"));
                    }
                    cloudAdInfoList.add(cloudAdInfo);
                }

                // Sorting runs once, after all entries are added, and uses CloudAdInfo's
                // compareTo.
                Collections.sort(cloudAdInfoList);
            } catch (JSONException e) {
                LogUtil.logDebug("", " banner 加载失败");
                // Partial results are discarded, so callers see either every banner or null.
                cloudAdInfoList = null;
            }

        }
        return cloudAdInfoList;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
