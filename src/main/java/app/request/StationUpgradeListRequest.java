/*
 * Fetches the upgrade products offered for a device MAC and turns the reply into a list of
 * CloudProductGroup. Parsing walks three nested arrays. prdGroupList holds the groups, each
 * group's treatyPrdList holds its products, and each product's multiCurrencyTreatyPrdList holds
 * its prices per currency. Any exception anywhere discards the whole result and yields null.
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

public class StationUpgradeListRequest extends Response2 {
    private String entityName = "QueryStationUpgradeProductEntity";
    private String url;

    public StationUpgradeListRequest(String mac) {
        super("QueryStationUpgradeProduct", 0, 0);
        this.url = ApiUrls.getUpgradeProductGroupUrl(mac);
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        // The raw ArrayList from parseProductGroups is returned unchanged, or null when isSuccess
        // fails.
        return Response2.isSuccess(json) ? this.parseProductGroups(json) : null;
    }

    @Override
    public String getApiName() {
        return "fcmall.get_upgrade_list";
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * All three arrays are required: a missing prdGroupList, treatyPrdList or
     * multiCurrencyTreatyPrdList throws, and null is returned. Scalar fields fall back to defaults
     * instead.
     */
    private ArrayList parseProductGroups(JSONObject prdGroupListJson) {
        try {
            JSONArray jsonArray1 = prdGroupListJson.getJSONArray("prdGroupList");
            ArrayList<CloudProductGroup> prdGroupList = new ArrayList();

            for (int i = 0; i < jsonArray1.length(); ++i) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                // type defaults to 0 when absent or JSON null.
                int type = 0;
                if (!jsonObject1.isNull("type")) {
                    type = jsonObject1.getInt("type");
                }

                // recurring is read at group level and copied onto every product in the group; it
                // defaults to the string 0.
                String recurring = "0";
                if (!jsonObject1.isNull("recurring")) {
                    recurring = jsonObject1.getString("recurring");
                }

                CloudProductGroup prdGroup = new CloudProductGroup();
                prdGroup.setType(type);
                prdGroup.setName(!jsonObject1.isNull("desc") ? jsonObject1.getString("desc") : "");
                prdGroup.setDesc(!jsonObject1.isNull("desc") ? jsonObject1.getString("desc") : "");
                JSONArray jsonArray2 = jsonObject1.getJSONArray("treatyPrdList");

                for (int j = 0; j < jsonArray2.length(); ++j) {
                    CloudProductInfo cloudProductInfo = new CloudProductInfo();
                    JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                    cloudProductInfo.setName(!jsonObject2.isNull("desc") ? jsonObject2.getString("desc") : "");
                    // serialNo and currencyDesc default to empty strings. defaultFlag and name
                    // reach the product only when present, and otherwise it keeps its own
                    // defaults.
                    String ordHandleId = !jsonObject2.isNull("serialNo") ? jsonObject2.getString("serialNo") : "";
                    String validDesc = !jsonObject2.isNull("currencyDesc") ? jsonObject2.getString("currencyDesc") : "";
                    if (!jsonObject2.isNull("defaultFlag")) {
                        cloudProductInfo.setDefaultFlag(jsonObject2.getInt("defaultFlag"));
                    }

                    if (!jsonObject2.isNull("name")) {
                        cloudProductInfo.setDesc(jsonObject2.getString("name"));
                    }

                    cloudProductInfo.setSerialNo(ordHandleId);
                    cloudProductInfo.setValidDesc(validDesc);
                    cloudProductInfo.setRecurring(recurring);
                    JSONArray jsonArray3 = jsonObject2.getJSONArray("multiCurrencyTreatyPrdList");

                    // Each currency entry is passed to setCurrencys and each product to
                    // setCloudInfos, one call per element. A group with two products of three
                    // currencies each therefore makes two setCloudInfos calls and six setCurrencys
                    // calls.
                    for (int k = 0; k < jsonArray3.length(); ++k) {
                        CurrencyInfo currencyInfo = new CurrencyInfo();
                        JSONObject jsonObject3 = jsonArray3.getJSONObject(k);
                        currencyInfo.setCurrency(!jsonObject3.isNull("currency") ? jsonObject3.getString("currency") : "");
                        currencyInfo.setPrice(!jsonObject3.isNull("price") ? jsonObject3.getString("price") : "");
                        currencyInfo.setRecurringPrice(!jsonObject3.isNull("recurringPrice") ? jsonObject3.getString("recurringPrice") : "");
                        cloudProductInfo.setCurrencys(currencyInfo);
                    }

                    prdGroup.setCloudInfos(cloudProductInfo);
                }

                // Groups are added in reply order, so a list index matches the group's position in
                // prdGroupList.
                prdGroupList.add(prdGroup);
            }

            return prdGroupList;
        } catch (Exception ex) {
            LogUtil.logError(this.entityName, ex.getMessage());
            return null;
        }
    }
}
