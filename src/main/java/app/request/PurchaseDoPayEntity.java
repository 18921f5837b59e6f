/*
 * Reports a purchase payment result for an order number and the payment platform's order number,
 * and returns the platform product id from the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class PurchaseDoPayEntity extends Response2 {
    private HttpQueryBuilder request;
    private String entityName = "UpdatePurchaseOrderEntity";

    public PurchaseDoPayEntity(String orderNo, String platformOrderNo) {
        super("", 0, 0);
        request = ApiUrls.createPurchaseDoPayResultRequest(orderNo, platformOrderNo);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        // Both ids are read from the top level of the reply, not from a data object. A missing or
        // null platformProductId gives an empty string. A failed reply or a JSON error returns
        // null.
        if (isSuccess(response)) {
            try {
                String tradeOrderNo = "";
                String platformProductId = "";
                if (!response.isNull("tradeOrderNo")) {
                    tradeOrderNo = response.getString("tradeOrderNo");
                }
                if (!response.isNull("platformProductId")) {
                    platformProductId = response.getString("platformProductId");
                }
                return platformProductId;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(entityName, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "fcmall.app_purchaseDoPay_result";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
