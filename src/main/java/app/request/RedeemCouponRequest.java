/*
 * Redeems a coupon code. The URL is built once from the code, no headers are sent, and the result
 * is 0 when the reply succeeds and null when it does not.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class RedeemCouponRequest extends Response2 {
    private String logTag = "RedeemCouponEntity";
    private String url;

    public RedeemCouponRequest(String couponCode) {
        super("coupon_redeeem", 0, 0);
        url = ApiUrls.buildCouponRedeemUrl(couponCode);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // A null result is the only failure signal; no reason is taken from the reply.
        if (isSuccess(resultJson)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "coupon.receiveCoupon";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
