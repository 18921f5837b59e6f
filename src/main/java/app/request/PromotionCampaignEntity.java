/*
 * Fetches the promotion offer for a camera at a given ad position. The camera's product name, OEM
 * code and MAC address go to ApiUrls.promotionProductRequest. A successful reply is read from its
 * top-level keys into a CloudProductInfo covering forward target, image URLs, activity flags,
 * serial, per-currency prices and start and end times. Every absent or null key falls back to a
 * default, so only a wrong value type makes the result null.
 */
package app.request;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrencyInfo;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionCampaignEntity extends Response2 {

    private String logTag = PromotionCampaignEntity.class.getSimpleName();

    private HttpQueryBuilder requestInfo;

    /**
     * Stored here because parseResponse tags the result with it through setIpcMac.
     */
    private String macAddress;

    public PromotionCampaignEntity(Camera camera, Constant.AdPosotion adPosotion) {
        super("popup-purchase.getPopupByProTypeName", 0, 0);
        // The camera and its DevInfo must not be null, or the constructor throws.
        String productName = camera.getDeviceInfo().productName;
        String oemCode = camera.getDeviceInfo().oemCode;
        macAddress = camera.getMacAddr();
        requestInfo = ApiUrls.promotionProductRequest(macAddress, productName, oemCode,adPosotion);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            try {
                CloudProductInfo productInfo = new CloudProductInfo();

                // forwardType decides which key fills forwardUrl: 2 takes url and 1 takes page.
                // Any other value, including the default 0, leaves forwardUrl unset.
                int type = 0;
                if (!resultJson.isNull("forwardType")) {
                    type = resultJson.getInt("forwardType");
                }
                productInfo.setForwardType(type);
                if (2 == type) {
                    String url = "";
                    if (!resultJson.isNull("url")) {
                        url = resultJson.getString("url");
                    }
                    productInfo.setForwardUrl(url);
                } else if (1 == type) {
                    String page = "";
                    if (!resultJson.isNull("page")) {
                        page = resultJson.getString("page");
                    }
                    productInfo.setForwardUrl(page);
                }

                String downloadUrl = "";
                if (!resultJson.isNull("downloadUri")) {
                    downloadUrl = resultJson.getString("downloadUri");
                }

                String liveBottomImgUrl = "";
                String productListImgUrl = "";
                // Each array element may carry keys "2" and "3", and a later element overwrites an
                // earlier one. For [{"2":"a"},{"2":"b","3":"c"}] the live-bottom URL ends as "b"
                // and the product-list URL as "c".
                if (!resultJson.isNull("downloadUris")) {
                    JSONArray downloadUris = resultJson.getJSONArray("downloadUris");
                    for (int i = 0; i < downloadUris.length(); i++) {
                        JSONObject uris = downloadUris.getJSONObject(i);
                        if (!uris.isNull("2")) {
                            liveBottomImgUrl = uris.getString("2");
                        }
                        if (!uris.isNull("3")) {
                            productListImgUrl = uris.getString("3");
                        }

                    }
                }

                productInfo.setDownloadUrl(downloadUrl);
                productInfo.setLiveBottomImgUrl(liveBottomImgUrl);
                productInfo.setProductListImgUrl(productListImgUrl);

                String recurring = "";
                if (!resultJson.isNull("recurring")) {
                    recurring = resultJson.getString("recurring");
                }
                productInfo.setRecurring(recurring);

                // 活动代码
                String activityCode = "0";
                // activityCode, activityFlag, popupFlag and serialNo default to "0", while the
                // other text fields default to "".
                if (!resultJson.isNull("activityCode")) {
                    activityCode = resultJson.getString("activityCode");
                }
                productInfo.setActivityCode(activityCode);

                String activityFlag = "0";
                if (!resultJson.isNull("activityFlag")) {
                    activityFlag = resultJson.getString("activityFlag");
                }
                productInfo.setActivityFlag(activityFlag);

                String popupFlag = "0";
                if (!resultJson.isNull("popupFlag")) {
                    popupFlag = resultJson.getString("popupFlag");
                }
                productInfo.setPopupFlag(popupFlag);

                String serialNo = "0";
                if (!resultJson.isNull("serialNo")) {
                    serialNo = resultJson.getString("serialNo");
                }
                productInfo.setSerialNo(serialNo);
                // The MAC address comes from the constructor, not from the reply.
                productInfo.setIpcMac(macAddress);

                String serialName = "";
                if (!resultJson.isNull("serialName")) {
                    serialName = resultJson.getString("serialName");
                }
                productInfo.setName(serialName);
                String validDesc = "";
                if (!resultJson.isNull("currencyDesc")) {
                    validDesc = resultJson.getString("currencyDesc");
                }
                productInfo.setValidDesc(validDesc);

                if (!resultJson.isNull("multiCurrencyTreatyPrdList")) {
                    // setCurrencys is called once per list element, each element with its own
                    // CurrencyInfo whose missing fields stay "".
                    JSONArray currencyObj = resultJson.getJSONArray("multiCurrencyTreatyPrdList");
                    for (int i = 0; i < currencyObj.length(); i++) {
                        CurrencyInfo currencyInfo = new CurrencyInfo();
                        JSONObject obj = currencyObj.getJSONObject(i);

                        String currency = "";
                        if (!obj.isNull("currency")) {
                            currency = obj.getString("currency");
                        }
                        currencyInfo.setCurrency(currency);

                        String price = "";
                        if (!obj.isNull("price")) {
                            price = obj.getString("price");
                        }
                        currencyInfo.setPrice(price);

                        String recurringPrice = "";
                        if (!obj.isNull("recurringPrice")) {
                            recurringPrice = obj.getString("recurringPrice");
                        }
                        currencyInfo.setRecurringPrice(recurringPrice);

                        productInfo.setCurrencys(currencyInfo);

                    }
                }

                // startTime and endTime are read with getLong and stay 0 when absent.
                long startTimeL = 0;
                if (!resultJson.isNull("startTime")) {
                    startTimeL = resultJson.getLong("startTime");
                }
                productInfo.setStartTime(startTimeL);

                long endTimeL = 0;
                if (!resultJson.isNull("endTime")) {
                    endTimeL = resultJson.getLong("endTime");
                }
                productInfo.setEndTime(endTimeL);

                return productInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // error return null
        return null;
    }

    @Override
    public String getApiName() {
        return "popup-purchase.getPopupByProTypeName_v2";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
