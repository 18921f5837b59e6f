/*
 * Reads the promotion popup switch from the server and stores it on the shared Account as its
 * disable-promotion-ad value. parseResponse returns the integer "data" boxed, or null on a failed
 * response, a null "data" or a JSON error.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class BanlistPopupRequest extends Response2 {
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                if (!jSONObject.isNull("data")) {
                    int i = jSONObject.getInt("data");
                    Account instance = Account.getInstance();
                    // The null check lets the value still be returned when no Account instance
                    // exists; in that case it is not stored anywhere.
                    if (instance != null) {
                        instance.setDisable_promotion_ad(i);
                    }
                    return Integer.valueOf(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "function_banlist.get_popup";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public BanlistPopupRequest() {
        super("function_banlist.get_popup", 0, 0);
        this.url = ApiUrls.promotionSwitchUrl();
    }
}
