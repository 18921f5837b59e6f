/*
 * Asks the server for the last update time of each product's tsl. It compares each time with the
 * value stored in AppPrefs for that product and the current locale. It then returns the ids of the
 * products whose time is newer.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.util.CommonUtils;

/**
 * 获取产品tsl最后更新时间
 */
public class GetIlksTslLastUpdateTimeRequest extends Response2 {
    private String entityName = "GetIlksTSLLastUpdateTimeEntity";
    private HttpQueryBuilder request;

    public GetIlksTslLastUpdateTimeRequest(String jsonUrl) {
        super("get_ilks_tsl_last_update_time", 0, 0);
        request = ApiUrls.buildTslLastUpdateTimeRequest(jsonUrl);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject resultJson) {
        // Every reply is logged at error level, including successful ones.
        LogUtil.logError(entityName,resultJson.toString());
        if (isSuccess(resultJson)) {
            try {
                List<String> productIds = new ArrayList<>();
                // 是否需要更新Ilks 列表
                JSONArray data = resultJson.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    String productId = "";
                    // An entry without productId keeps an empty id and is never reported, even
                    // when it has a time.
                    if (!jsonObject.isNull("productId")) {
                        productId = jsonObject.getString("productId"); //获取到的产品型号
                    }
                    if (!jsonObject.isNull("lastUpdateTime")) {
                        long lastUpdateTime = jsonObject.getLong("lastUpdateTime");  //获取tsl最后更新时间
                        // A new AppPrefs is made for each entry that has a time; the stored values
                        // are shared through preferences, not through this object.
                        AppPrefs appPreference = new AppPrefs(ZendevoApplication.getInstance());
                        // The key is productId plus the locale tag, so one product is tracked
                        // separately per locale. With 1000 stored, a reply of 1500 stores 1500 and
                        // lists the id. A reply of 1000 lists nothing.
                        if (!TextUtils.isEmpty(productId) && lastUpdateTime > appPreference.getLongValue(productId + CommonUtils.getLocaleTag())) {
                            // The stored time advances as soon as the id is listed. A later reply
                            // with the same time will not list the product again.
                            appPreference.putLongByKey(productId + CommonUtils.getLocaleTag(), lastUpdateTime);
                            productIds.add(productId);
                        }
                    }
                }
                // An empty list means nothing changed, which is distinct from null for a rejected
                // or unparseable reply.
                return productIds;
            } catch (Exception e) {
                // A failure partway returns null, but times already written for earlier entries
                // stay in preferences.
                LogUtil.logError(entityName,e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "get_ilks_tsl_last_update_time";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
