/*
 * Fetches the product groups for a currency and turns the reply into nested CloudProductGroup
 * objects. The constructor builds the URL from the currency and the once-only flag, and getParams
 * returns null, so no extra parameters are sent. parseResponse only checks for success and returns
 * the raw JSONObject. A caller then passes that object to parseProductGroups, which builds the
 * group, product and per-currency price model from it.
 */
package app.request;

import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrencyInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CloudProductGroupRequest extends Response2 {

    private String url;

    public CloudProductGroupRequest(String currency, int onlyOnceService) {
        super("", 0, 0);
        url = ApiUrls.getProductGroupUrl(currency, onlyOnceService, -2);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jsonResult) {
        // Returns the whole reply rather than a parsed model, and a failed reply becomes null, so
        // callers must check for null before calling parseProductGroups.
        return isSuccess(jsonResult) ? jsonResult : null;
    }

    @Override
    public String getApiName() {
        return "fcmall.app_prdGroup";
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Walks prdGroupList, then each group's treatyPrdList, then each product's
     * multiCurrencyTreatyPrdList, giving one CloudProductGroup per group entry in array order.
     * Missing optional strings become "" and a missing type becomes 0. Any exception, such as a
     * missing list key or a null json, is logged and returns null instead of a partial list.
     */
    public ArrayList parseProductGroups(JSONObject json) {
        try {
            JSONArray jArray = json.getJSONArray("prdGroupList");
            ArrayList list = new ArrayList();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jo = jArray.getJSONObject(i);
                int type = jo.isNull("type") ? 0 : jo.getInt("type");
                // The group's recurring value is read once here and copied to every product in
                // that group; when it is absent it defaults to "0".
                String recur = "0";
                if (!jo.isNull("recurring")) {
                    recur = jo.getString("recurring");
                }
                CloudProductGroup group = new CloudProductGroup();
                group.setType(type);
                group.setName(jo.isNull("desc") ? "" : jo.getString("desc"));
                group.setDesc(jo.isNull("desc") ? "" : jo.getString("desc"));

                // treatyPrdList is required: getJSONArray throws if it is absent, and that aborts
                // the whole parse.
                JSONArray jArray1 = jo.getJSONArray("treatyPrdList");
                for (int j = 0; j < jArray1.length(); j++) {
                    CloudProductInfo cloudInfo = new CloudProductInfo();
                    JSONObject jo1 = jArray1.getJSONObject(j);

                    String desc = jo1.isNull("desc") ? "" : jo1
                            .getString("desc");
                    cloudInfo.setName(desc);
                    String serialNo = jo1.isNull("serialNo") ? "" : jo1
                            .getString("serialNo");
                    String currencyDesc = jo1.isNull("currencyDesc") ? ""
                            : jo1.getString("currencyDesc");

                    int defaultFlag = 0;

                    // defaultFlag is set on the product only when it is present, so an absent flag
                    // leaves the CloudProductInfo default untouched.
                    if (!jo1.isNull("defaultFlag")) {
                        defaultFlag = jo1.getInt("defaultFlag");
                        cloudInfo.setDefaultFlag(defaultFlag);
                    }
                    if (!jo1.isNull("name")) {
                        String name = jo1.getString("name");
                        cloudInfo.setDesc(name);
                    }
                    cloudInfo.setSerialNo(serialNo);
                    cloudInfo.setValidDesc(currencyDesc);

                    cloudInfo.setRecurring(recur);

                    // setCurrencys is called once for each currency entry, and setCloudInfos once
                    // for each product, so a product priced in two currencies produces two
                    // CurrencyInfo objects.
                    JSONArray jArray2 = jo1.getJSONArray("multiCurrencyTreatyPrdList");
                    for (int k = 0; k < jArray2.length(); k++) {
                        CurrencyInfo cInfo = new CurrencyInfo();
                        JSONObject jo2 = jArray2.getJSONObject(k);
                        String currency = jo2.isNull("currency") ? "" : jo2
                                .getString("currency");
                        String price = jo2.isNull("price") ? "" : jo2
                                .getString("price");
                        String recurringPrice = jo2.isNull("recurringPrice") ? ""
                                : jo2.getString("recurringPrice");
                        cInfo.setCurrency(currency);
                        cInfo.setPrice(price);
                        cInfo.setRecurringPrice(recurringPrice);
                        cloudInfo.setCurrencys(cInfo);
                    }
                    group.setCloudInfos(cloudInfo);
                }

                list.add(group);
            }
            return list;
        } catch (Exception e) {
            LogUtil.logError("QueryStationCloudProductEntity", e.getMessage());
            return null;
        }
    }
}
