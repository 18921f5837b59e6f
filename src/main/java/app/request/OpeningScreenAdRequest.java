/*
 * Fetches the opening-screen advertisement and copies the fields of the reply's data object into a
 * CloudAdInfo. Each field is set only when it is present and non-null, so absent fields keep
 * whatever a new CloudAdInfo holds.
 */
package app.request;

import com.zendevo.zendevo.entity.CloudAdInfo;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class OpeningScreenAdRequest extends Response2 {
    private String url;
    public OpeningScreenAdRequest() {
        super("GetOpeningScreenAdEntity", 0, 0);
        // The URL takes no arguments and is fixed once at construction.
        this.url = ApiUrls.getOpeningScreenAdUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        LogUtil.logDebug("TAG", "result="+result.toString());
        // On success a CloudAdInfo is returned even when data is null; in that case it is new and
        // unfilled.
        if (isSuccess(result)) {
            CloudAdInfo adInfo = new CloudAdInfo();
            JSONObject data = null;
            // A JSONException stops copying at the failing field and is swallowed, so the returned
            // object holds only the fields set before it. Other exceptions are not caught here.
            try {
                if (!result.isNull("data")) {
                    data = result.getJSONObject("data");
                    if (!data.isNull("id"))
                        adInfo.setId(data.getString("id"));
                    if (!data.isNull("oemCode"))
                        adInfo.setOemCode(data.getString("oemCode"));
                    if (!data.isNull("activityName"))
                        adInfo.setActivityName(data.getString("activityName"));
                    if (!data.isNull("activityCode"))
                        adInfo.setActivityCode(data.getString("activityCode"));
                    if (!data.isNull("startTime"))
                        adInfo.setStartTime(data.getLong("startTime"));
                    if (!data.isNull("endTime"))
                        adInfo.setEndTime(data.getLong("endTime"));
                    if (!data.isNull("status"))
                        adInfo.setStatus(data.getInt("status"));
                    if (!data.isNull("activityType"))
                        adInfo.setActivityType(data.getInt("activityType"));
                    if (!data.isNull("syncPurchasePage"))
                        adInfo.setSyncPurchasePage(data.getInt("syncPurchasePage"));
                    if (!data.isNull("agreementProductNo")) {
                        adInfo.setAgreementProductNo(data.getString("agreementProductNo"));
                    }
                    if (!data.isNull("updateTime")) {
                        adInfo.setUpdateTime(data.getLong("updateTime"));
                    }
                    if (!data.isNull("location")) {
                        // The location value is URL-decoded before it is stored, so an encoded
                        // "a%2Fb" is stored as "a/b".
                        adInfo.setLocation(URLDecoder.decode(data.getString("location")));
                    }
                    if (!data.isNull("landPageType")) {
                        adInfo.setLandPageType(data.getInt("landPageType"));
                    }
                    if (!data.isNull("url")) {
                        adInfo.setUrl(data.getString("url"));
                    }
                    if (!data.isNull("showTime")) {
                        adInfo.setShowTime(data.getInt("showTime"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return adInfo;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
