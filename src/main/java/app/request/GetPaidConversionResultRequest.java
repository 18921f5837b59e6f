/*
 * Fetches the paid-conversion result, copies match, conversion type and url into a
 * PaidConversionConfig, stores it on the Account singleton and returns it.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.PaidConversionConfig;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetPaidConversionResultRequest extends Response2 {
    private String logTag = "GetPaidConversionResultEntity";
    private String url;

    public GetPaidConversionResultRequest() {
        super("GerPaidConversionResult", 0, 0);
        url = ApiUrls.getPaidConversionResultUrl("");
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logError("", "GetPaidConversionResultEntity resultJson"+resultJson.toString());
        if (isSuccess(resultJson)) {
            try {
                // A successful reply with a missing or null "data" still stores and returns a
                // config that has none of these fields set.
                PaidConversionConfig cfg = new PaidConversionConfig();

                if (!resultJson.isNull("data")) {
                    JSONObject jsonData = resultJson.getJSONObject("data");
                    if (!jsonData.isNull("match")) {
                        cfg.setMatch(jsonData.getInt("match"));
                    }

                    if (!jsonData.isNull("conversion_type")) {
                        String conversionType = jsonData.getString("conversion_type");
                        // The raw string is mapped through EPaidConversionType.getTypeOf before it
                        // is stored.
                        cfg.setConversion_type(EPaidConversionType.getTypeOf(conversionType));
                    }

                    if (!jsonData.isNull("url")) {
                        cfg.setUrl(jsonData.getString("url"));
                    }
                    else {
                        // A missing or null url is stored as the empty string, whereas match and
                        // conversion type are left unset in that case.
                        cfg.setUrl("");
                    }

                }

                // The account is updated only when parsing reaches this line; an exception before
                // it leaves the previous config on the account and returns null.
                Account.getInstance().setPaidConversionConfig(cfg);
                return cfg;

            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "fcmall.paid_conversion_result";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
