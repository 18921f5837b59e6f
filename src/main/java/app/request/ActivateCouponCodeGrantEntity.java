/*
 * Activates a coupon grant for a user and device by coupon code, and turns the server reply into a
 * numeric result code. The constructor builds the URL and parameters once; getUrl, getParams and
 * getMethod read them back, and parseResponse maps the reply.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/****************************************************************************
 *激活coupon grant.
 ****************************************************************************/
public class ActivateCouponCodeGrantEntity extends Response2 {
    /**
     * Built in the constructor from the user id, MAC address and coupon code, and read by getUrl
     * and getParams.
     */
    private HttpQueryBuilder request;
    private String entityName = "ActivateCouponCodeGrantEntity";

    public ActivateCouponCodeGrantEntity(long userId, String macAddr, String couponCode) {
        super("activatecouponcodegrant", 0, 0);
        request = ApiUrls.activateCouponGrant(userId, macAddr, couponCode);
    }

    /**
     * Returns 0 when errorCode is empty and its parsed integer otherwise (for example "20013"
     * gives 20013). A null reply, a missing errorCode or a non-numeric one ends in 883401.
     */
    @Override
    public Object parseResponse(JSONObject response) {
        try {
            if (response != null && !TextUtils.isEmpty(response.toString())) {
                String code = response.getString("errorCode");
                if (TextUtils.isEmpty(code)) {
                    return 0;
                } else {
                    int errCode = Integer.parseInt(code);
                    return errCode;
                }
            }

        } catch (Exception e) {
            LogUtil.logError(entityName, e.getMessage());
        }
        return 883401;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "coupon.couponGrant";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
