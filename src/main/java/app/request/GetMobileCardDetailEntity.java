/*
 * Fetches the SIM data-card binding of a camera or IoT device and parses it into a BindCardInfo.
 * The constructor picks the v2 or the older endpoint, and getMethod reports the matching method
 * name from the same newCard flag, so the two stay in step. parseResponse returns null on failure
 * or missing "data". For v2 cards with a known camera, the recharge URL and the expiry mark are
 * derived locally instead of taken from the response.
 */
package app.request;

import api.ApiUrls;
import api.Response2;

import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;

import java.util.Map;

import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMobileCardDetailEntity extends Response2 {

    private String url;
    /**
     * Null when the object is built from an ivId. Parsing then takes the branch that keeps the
     * server's platformUrl and mark, even though newCard is true.
     */
    private Camera camera;
    private String tag = "GetMobileCardDetailEntity";
    private boolean newCard;

    public GetMobileCardDetailEntity(Camera camera) {
        super("get_mobile_card_detail", 0, 0);
        this.camera = camera;
        String ipcUid = camera.getIpcUid();
        // newCard is true only when isValidZhUid accepts the camera's IPC UID; this one flag
        // selects both the URL and the method name.
        newCard = CommonUtils.isValidZhUid(ipcUid);
        if (newCard) {
            url = ApiUrls.bindCardDetailV2Url(ipcUid);
        } else {
            url = ApiUrls.bindCardDetailUrl(ipcUid);
        }
    }

    /**
     * Always targets the v2 endpoint. With no Camera, the locally derived recharge URL and mark
     * are skipped.
     */
    public GetMobileCardDetailEntity(String ivId) {
        super("get_mobile_card_detail", 0, 0);
        newCard = true;
        url = ApiUrls.bindCardDetailV2Url(ivId);
    }

    @Override
    public String getMethod() {
        return newCard ? "data_card.get_bind_card_v2" : "data_card.get_bind_card";
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            try {
                if (!result.isNull("data")) {
                    BindCardInfo bindCardInfo = new BindCardInfo();
                    JSONObject data = result.getJSONObject("data");
                    if (!data.isNull("iccid")) {
                        bindCardInfo.setIccid(data.getString("iccid"));
                    }
                    if (!data.isNull("mark")) {
                        bindCardInfo.setMark(data.getBoolean("mark"));
                    }
                    if (!data.isNull("expiredTime")) {
                        bindCardInfo.setExpiredTime(data.getLong("expiredTime"));
                    }
                    if (!data.isNull("newSimCard")) {
                        bindCardInfo.setNewSimCard(data.getBoolean("newSimCard"));
                    }
                    if (!data.isNull("kind")) {
                        bindCardInfo.setKind(data.getInt("kind"));
                    }
                    if (!data.isNull("expirationCountdown")) {
                        bindCardInfo.setExpirationCountdown(data.getLong("expirationCountdown"));
                    }
                    if (!data.isNull("experiencePackageState")) {
                        bindCardInfo.setExperiencePackageState(data.getInt("experiencePackageState"));
                    }
                    if (!data.isNull("recurring")) {
                        bindCardInfo.setRecurring(data.getBoolean("recurring"));
                    }

                    if (newCard && camera != null) {
                        bindCardInfo.setPlatformUrl(ApiUrls.getRechargeUrl(camera.getOemCode(), bindCardInfo.getIccid()));
                        // The server's mark is overwritten: it is true only when expiry lies
                        // within the next 7 days (604,800,000 ms). With expiredTime three days
                        // ahead, the difference is 259,200,000, positive and below the limit, so
                        // mark is true. An expiry already past, or eight days away, gives false.
                        bindCardInfo.setMark(bindCardInfo.getExpiredTime() - System.currentTimeMillis() < 7 * 24 * 60 * 60 * 1000L &&
                                0 < bindCardInfo.getExpiredTime() - System.currentTimeMillis());
                    } else {
                        if (!data.isNull("platformUrl")) {
                            bindCardInfo.setPlatformUrl(data.getString("platformUrl"));
                        }
                    }
                    return bindCardInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
