/*
 * Builds a request for each cloud gateway service, and the addresses of the cloud's web pages,
 * from static host settings and the current account. Each gateway method starts from params, which
 * seeds the service name and the account's openId. It then adds its own values through put, which
 * turns every value into a string and null into an empty one, and hands the map to post, get or
 * url. Page methods start from an empty map and get only the language. Values bound for a URL pass
 * through encoded, which rewrites the map in place, so a map that must also serve as a form body
 * is copied first. baseUrl, language and the openId are read when a request is built, so a builder
 * made before a zone switch or a login keeps the old ones.
 */
package api;

import android.net.Uri;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import app.util.CodeCipher;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

/**
 * The cloud's addresses and the request of each of its services.
 * Every service is reached at {@code baseUrl + "/gateway"} and named by the "service" param: a
 * request whose spec sends params is a form POST there, the others are a GET with the params in
 * the query. Web pages are {@code baseUrl + "/page/<name>"}.
 * The hosts come from the system properties "zendevo.api.url" (and "zendevo.api.cn.url" for the
 * CN zone, which defaults to the first when that is set), read when this class loads; without
 * them the cloud's own hosts are used.
 */
public class ApiUrls {

    public static String apiUrl = System.getProperty("zendevo.api.url", "https://api.cloud.example");

    public static String cnApiBaseUrl = System.getProperty("zendevo.api.cn.url",
            System.getProperty("zendevo.api.url", "https://api-cn.cloud.example"));

    /** The base URL of the current zone (apiUrl or cnApiBaseUrl, see CommonUtils.switchCloudZone). */
    public static String baseUrl = apiUrl;

    /** "ENU" or "CHS", set with the zone. */
    public static String language = "ENU";

    /** Default ports that CommonUtils fills in for https and for http addresses. */
    public static int httpsPort = 443;

    /**
     * jpushServerLogin and getFirmwareUpgradeInfoUrl take a parameter also named appVersion, which
     * shadows this field inside them, so they send the caller's string and not this number.
     */
    public static int appVersion = 80;

    /** Push servers, as the cloud's replies give them (GetCloudServerInfoRequest, GetCloudFcmUrlEntity, CloudFepJPushEntity). */
    public static String pushBaseUrl = "";

    public static String storeBaseUrl = "";

    public static String cloudUrl = "";

    /**
     * buildVideoDownloadUrl, createUpdateSmartDeviceNameRequest and getCloudVideoDownloadUrl take
     * a parameter named regionCode that shadows this field, so they send the caller's value, and
     * an empty one when the caller passes null.
     */
    public static String regionCode = "";

    /**
     * Many builders below take a deviceId parameter that shadows this field, so they always send
     * the value handed to them, never this one.
     */
    public static String deviceId = "";

    /**
     * Computed once, during class initialization, from baseUrl and language as they stand then
     * (the non-CN host and "ENU"). It does not follow a later zone switch. It relies on being
     * declared after baseUrl and language: moved above them, it would be built from null fields,
     * giving "null/page/faq" and an empty language. Like every page address, it carries no service
     * or openId.
     */
    public static String faqUrl = page("faq", new HashMap());

    /**
     * Reads baseUrl on every call, so requests built after a zone switch go to the new host, while
     * builders and URL strings made earlier keep the old one.
     */
    static String gatewayUrl() {
        return baseUrl + "/gateway";
    }

    /**
     * Every gateway request map begins here, so each carries the service name and the openId. The
     * openId is read from the Account singleton at build time, and a null openId becomes an empty
     * value through put. Keys added later with the same name replace these two, which matters for
     * putAll.
     */
    private static Map params(String service) {
        Map p = new HashMap();
        p.put("service", service);
        put(p, "openId", Account.getInstance().getOpenID());
        return p;
    }

    /**
     * Stores String.valueOf of the value, so true becomes "true", 5 becomes "5" and a JSONArray
     * becomes its JSON text, while null becomes "". Putting a key twice keeps the last value.
     * Every value in these maps is therefore a String, which the cast in encoded depends on.
     */
    private static void put(Map p, String key, Object value) {
        p.put(key, value == null ? "" : String.valueOf(value));
    }

    /** What the device list gives back to log in to the camera: its uid, user and password (encrypted as DeviceListQuery reads it). */
    private static void putLogin(Map p, Camera camera) {
        // Throws NullPointerException when camera is null. A null uid or user from the camera is
        // sent as an empty value, not left out.
        put(p, "ipcUid", camera.getIpcUid());
        put(p, "username", camera.getUsername());
        // Only the password passes through CodeCipher.encrypt; the uid and user go as given.
        put(p, "password", CodeCipher.encrypt(camera.getPassword()));
    }

    /**
     * A null map adds nothing. Entries are copied in the map's iteration order, with keys turned
     * into strings by String.valueOf. A key already present, such as "service", "openId" or a
     * field put before the call, takes the caller's value.
     */
    private static void putAll(Map p, Map values) {
        if (values != null) {
            for (Iterator it = values.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry e = (Map.Entry) it.next();
                put(p, String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    /**
     * The map goes in raw, not percent-encoded, as the body of a form POST. The gateway address is
     * fixed at this moment from the current baseUrl.
     */
    private static HttpQueryBuilder post(Map p) {
        return new HttpQueryBuilder(gatewayUrl(), p);
    }

    /**
     * Passes a null body: everything, the service and openId included, travels in the query that
     * url builds, percent-encoded.
     */
    private static HttpQueryBuilder get(Map p) {
        return new HttpQueryBuilder(url(p), null);
    }

    /**
     * Encodes p in place before joining, so afterwards p holds encoded values and cannot serve as
     * a raw form body. Callers that need both the query and the body pass a copy here.
     */
    private static String url(Map p) {
        return HttpQueryBuilder.buildQuery(gatewayUrl() + "?", encoded(p));
    }

    /**
     * Sets language last, from the field at call time, replacing any "language" key already in p.
     * For example, page("faq", an empty map) yields baseUrl + "/page/faq?" followed by the encoded
     * language=ENU. No service or openId is added.
     */
    private static String page(String name, Map p) {
        put(p, "language", language);
        return HttpQueryBuilder.buildQuery(baseUrl + "/page/" + name + "?", encoded(p));
    }

    /**
     * Values that go into a query are URL-encoded; a form POST is encoded by Volley.
     */
    private static Map encoded(Map p) {
        // Each value is replaced through the entry itself with Uri.encode, which leaves letters,
        // digits and _-!.~'()* as they are and percent-encodes the rest as UTF-8. For example, "a
        // b&c" becomes "a%20b%26c". Running it twice on one map encodes again, turning "%20" into
        // "%2520". The String cast holds because put stores only strings.
        for (Iterator it = p.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            e.setValue(Uri.encode((String) e.getValue()));
        }
        return p;
    }

    /**
     * Adds the account and language to a web page address.
     */
    public static String appendCommonParams(String url) {
        // A null address returns null instead of throwing, so callers may pass an address that is
        // not set.
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "openId=" + Account.getInstance().getOpenID() + "&language=" + language;
    }

    /**
     * Gives the same result as appendCommonParams, null for null included.
     */
    public static String buildUrl(String url) {
        return appendCommonParams(url);
    }

    /**
     * The redirect address gets the openId and language appended the same way; a null address
     * gives null.
     */
    public static String promotionDirectUrl(String redirectUrl) {
        return appendCommonParams(redirectUrl);
    }

    /**
     * Also appendCommonParams under another name; an address that already has a query gets "&".
     */
    public static String getDirectActivityCenterUrl(String url) {
        return appendCommonParams(url);
    }

    /**
     * A form POST; the invitation code goes as given, and a null code is sent as an empty value.
     */
    public static HttpQueryBuilder acceptFamilyInvitation(String invitationCode) {
        Map p = params("share-user.accept");
        put(p, "invitationCode", invitationCode);
        return post(p);
    }

    /**
     * A form POST carrying the code read from an invitation QR code, unchanged.
     */
    public static HttpQueryBuilder acceptInvitationByQrCode(String inviteCode) {
        Map p = params("share-device.acceptByQrCode");
        put(p, "inviteCode", inviteCode);
        return post(p);
    }

    /**
     * The long userId is sent as decimal text, for example 123L as "123", so no precision is lost.
     */
    public static HttpQueryBuilder activateCouponGrant(long userId, String macAddr, String couponCode) {
        Map p = params("coupon.couponGrant");
        put(p, "userId", userId);
        put(p, "macAddr", macAddr);
        put(p, "couponCode", couponCode);
        return post(p);
    }

    /**
     * macAddr is typed Object and stored as String.valueOf of it, so any object's toString text is
     * what the cloud receives.
     */
    public static HttpQueryBuilder activateFreePermission(Object macAddr, String cameraToken) {
        Map p = params("permission.active_free");
        put(p, "macAddr", macAddr);
        put(p, "cameraToken", cameraToken);
        return post(p);
    }

    /**
     * The account password is sent as the caller gives it; only device passwords in this class go
     * through CodeCipher.encrypt.
     */
    public static HttpQueryBuilder activatePermission(String account, String password) {
        Map p = params("permission.active");
        put(p, "account", account);
        put(p, "password", password);
        return post(p);
    }

    /**
     * A GET address with only the service and openId in its query, both percent-encoded.
     */
    public static String activityCenterMsgUrl() {
        Map p = params("activityCenter.getActivityCenterMsg");
        return url(p);
    }

    /**
     * clickAction goes as decimal text, for example 2 as "2".
     */
    public static HttpQueryBuilder activityEventRequest(String macAddress, int clickAction) {
        Map p = params("activityEvent");
        put(p, "macAddress", macAddress);
        put(p, "clickAction", clickAction);
        return post(p);
    }

    /**
     * The two JSONArrays are stored as their JSON text through String.valueOf, for example [1,2]
     * as "[1,2]". A null array is sent as an empty value, not as "[]".
     */
    public static HttpQueryBuilder addGatewayExtraInfo(String gwUid, String ivId, String name, JSONArray deviceList, JSONArray flag) {
        Map p = params("add_gw_extra_info");
        put(p, "gwUid", gwUid);
        put(p, "ivId", ivId);
        put(p, "name", name);
        put(p, "deviceList", deviceList);
        put(p, "flag", flag);
        return post(p);
    }

    /**
     * The int type goes as its decimal text in the form body.
     */
    public static HttpQueryBuilder addGwDeviceRequest(String macAddress, int type) {
        Map p = params("add_gw_device");
        put(p, "macAddress", macAddress);
        put(p, "type", type);
        return post(p);
    }

    /**
     * A form POST keyed by the deviceId parameter, which shadows the field of the same name.
     */
    public static HttpQueryBuilder addIotRuleRequest(String deviceId) {
        Map p = params("smart_ctrl_app.add_iot_rule");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * labels is a single string prepared by the caller and is sent without parsing.
     */
    public static HttpQueryBuilder addLabelsRequest(String deviceId, String labels) {
        Map p = params("addLabels");
        put(p, "deviceId", deviceId);
        put(p, "labels", labels);
        return post(p);
    }

    /**
     * A form POST; the prompt word is sent raw, and Volley encodes the body.
     */
    public static HttpQueryBuilder addPromptWord(String deviceId, String promptWord) {
        Map p = params("addPromptWord");
        put(p, "deviceId", deviceId);
        put(p, "promptWord", promptWord);
        return post(p);
    }

    /**
     * Same service as shareUserRequest but with other keys (macAddress and shareUserAccountId);
     * the two builders are not interchangeable.
     */
    public static HttpQueryBuilder addShareUserRequest(String macAddress, String shareUserAccountId) {
        Map p = params("share-device.add-shareuser");
        put(p, "macAddress", macAddress);
        put(p, "shareUserAccountId", shareUserAccountId);
        return post(p);
    }

    /**
     * extraInfo is one string, sent as the caller built it.
     */
    public static HttpQueryBuilder addSubExtraInfo(String subDeviceMac, String extraInfo) {
        Map p = params("add_sub_extra_info");
        put(p, "subDeviceMac", subDeviceMac);
        put(p, "extraInfo", extraInfo);
        return post(p);
    }

    /**
     * The service name contains "/", which Uri.encode percent-encodes like any other value, so the
     * query carries "%2F" in its place.
     */
    public static String aiDetectionLabelsUrl() {
        Map p = params("function_switch/getAIDetectionLabelsAndCategories");
        return url(p);
    }

    /**
     * A form POST with mediaId and uid; null values go as empty strings.
     */
    public static HttpQueryBuilder aiFacePositionRequest(String mediaId, String uid) {
        Map p = params("getFacePositionByMediaId");
        put(p, "mediaId", mediaId);
        put(p, "uid", uid);
        return post(p);
    }

    /**
     * A page address with no openId or service; for comZone true the query carries "true", plus
     * the language.
     */
    public static String aiFacePurchaseUrl(boolean comZone, Object deviceName, Object macAddr) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        put(p, "deviceName", deviceName);
        put(p, "macAddr", macAddr);
        return page("aiFacePurchase", p);
    }

    /**
     * jsonPayload is a string of JSON sent unparsed in the form body.
     */
    public static HttpQueryBuilder alarmSettingsRequest(String topic, String jsonPayload) {
        Map p = params("alarm_settings");
        put(p, "topic", topic);
        put(p, "jsonPayload", jsonPayload);
        return post(p);
    }

    /**
     * A GET address; bsUid is percent-encoded into the query.
     */
    public static String alarmStatusUrl(String bsUid) {
        Map p = params("queryAlarmStatus");
        put(p, "bsUid", bsUid);
        return url(p);
    }

    /**
     * alexaStatus goes as its decimal text; a null region becomes an empty value.
     */
    public static HttpQueryBuilder alexaGoogleStatusRequest(String macAddr, int alexaStatus, String region) {
        Map p = params("user_ipc_setting_v2_0.update_alexa_and_google_status");
        put(p, "macAddr", macAddr);
        put(p, "alexaStatus", alexaStatus);
        put(p, "region", region);
        return post(p);
    }

    /**
     * A form POST; the app token and ivid are not encoded here, as Volley encodes the body.
     */
    public static HttpQueryBuilder authIotFirmwareUpdate(String appToken, String ivid) {
        Map p = params("authToUpdate");
        put(p, "appToken", appToken);
        put(p, "ivid", ivid);
        return post(p);
    }

    /**
     * The body holds only the service and openId.
     */
    public static HttpQueryBuilder authenticationCodeRequest() {
        Map p = params("get_authentication_code");
        return post(p);
    }

    /**
     * A form POST naming the skill; a null skill is sent as an empty value.
     */
    public static HttpQueryBuilder authorizeGrantCodeRequest(String skill) {
        Map p = params("oauth.authorize_grant_code_for_app");
        put(p, "skill", skill);
        return post(p);
    }

    /**
     * Sends the password as given, without CodeCipher.
     */
    public static HttpQueryBuilder authorizeOneClick(String userName, String code, String password) {
        Map p = params("oauth.authorizeOneClick");
        put(p, "userName", userName);
        put(p, "code", code);
        put(p, "password", password);
        return post(p);
    }

    /**
     * activityType goes into the query as decimal text.
     */
    public static String bannerAdUrl(int activityType) {
        Map p = params("bannerAd");
        put(p, "activityType", activityType);
        return url(p);
    }

    /**
     * Carries the same single key as bindCardDetailV2Url but asks a different service.
     */
    public static String bindCardDetailUrl(String ipcUid) {
        Map p = params("bindCardDetail");
        put(p, "ipcUid", ipcUid);
        return url(p);
    }

    /**
     * Same query key as bindCardDetailUrl, different service name.
     */
    public static String bindCardDetailV2Url(String ipcUid) {
        Map p = params("bindCardDetailV2");
        put(p, "ipcUid", ipcUid);
        return url(p);
    }

    /**
     * A GET address; deviceNo is percent-encoded.
     */
    public static String bindDeviceCheckIsBoundUrl(String deviceNo) {
        Map p = params("bindDeviceCheckIsBound");
        put(p, "deviceNo", deviceNo);
        return url(p);
    }

    /**
     * The body holds only the service and openId.
     */
    public static HttpQueryBuilder bindDeviceGetToken() {
        Map p = params("bindDeviceGetToken");
        return post(p);
    }

    /**
     * Throws NullPointerException for a null station. Its login user goes under "username", and
     * only its password is passed through CodeCipher.encrypt.
     */
    public static HttpQueryBuilder buildAddBaseStationRequest(BaseStation station) {
        Map p = params("user_bpi.addBpi");
        put(p, "macAddr", station.getMacAddr());
        put(p, "deviceName", station.getDeviceName());
        put(p, "uid", station.getUid());
        put(p, "username", station.getUser());
        put(p, "password", CodeCipher.encrypt(station.getPwd()));
        return post(p);
    }

    /**
     * putLogin adds the camera's uid, user and encrypted password. isOperateNvr goes as "true" or
     * "false". A null camera throws NullPointerException at its first getter.
     */
    public static HttpQueryBuilder buildAddCameraRequest(Camera camera, boolean isOperateNvr) {
        Map p = params("user_ipc_setting_v2_0.add");
        put(p, "macAddr", camera.getMacAddr());
        put(p, "deviceName", camera.getDeviceName());
        putLogin(p, camera);
        put(p, "isOperateNvr", isOperateNvr);
        return post(p);
    }

    /**
     * The NVR's login user goes under "user", whereas cameras and base stations use "username";
     * its password is encrypted the same way.
     */
    public static HttpQueryBuilder buildAddNvrRequest(NVR mNVR) {
        Map p = params("user_nvr.add");
        put(p, "macAddr", mNVR.getMacAddr());
        put(p, "deviceName", mNVR.getDeviceName());
        put(p, "uid", mNVR.getUid());
        put(p, "user", mNVR.getUserName());
        put(p, "password", CodeCipher.encrypt(mNVR.getPassword()));
        return post(p);
    }

    /**
     * A GET address with only the service and openId.
     */
    public static String buildAlexaSkillStatusUrl() {
        Map p = params("googleAssistant.enableStatus");
        return url(p);
    }

    /**
     * A GET address carrying the current openId; a request built before login sends an empty
     * openId.
     */
    public static String buildBindRelationUrl() {
        Map p = params("user.get_bind_relation");
        return url(p);
    }

    /**
     * Shares the service name with createSetBindRelationRequest but sends the email alone.
     */
    public static HttpQueryBuilder buildBindingEmailCodeRequest(String email) {
        Map p = params("user.set_bind_relation");
        put(p, "email", email);
        return post(p);
    }

    /**
     * macAddr is percent-encoded into the query; a null one is sent empty.
     */
    public static String buildCheckFreeBpiUrl(String macAddr) {
        Map p = params("fcmall.check_bpi_free");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * presetName is percent-encoded, so a name with spaces or "&" stays one value, for example "a
     * b" as "a%20b".
     */
    public static String buildClearPresetUrl(String uid, String presetName) {
        Map p = params("user_ipc_setting_v3_0.preset.clear");
        put(p, "uid", uid);
        put(p, "presetName", presetName);
        return url(p);
    }

    /**
     * A GET address asking for a signature, with only the service and openId.
     */
    public static String buildCloudTokenServerUrl() {
        Map p = params("center.getSign");
        return url(p);
    }

    /**
     * The coupon code travels in the query, percent-encoded.
     */
    public static String buildCouponRedeemUrl(String couponCode) {
        Map p = params("coupon.receiveCoupon");
        put(p, "couponCode", couponCode);
        return url(p);
    }

    /**
     * A GET address with no values beyond the service and openId.
     */
    public static String buildCustomAIQuotaUrl() {
        Map p = params("customAIQuota");
        return url(p);
    }

    /**
     * defenceTime goes as decimal text in the form body.
     */
    public static HttpQueryBuilder buildDefenseAlarmDurationRequest(String deviceId, int defenceTime) {
        Map p = params("setDefenseAlarmDuration");
        put(p, "deviceId", deviceId);
        put(p, "defenceTime", defenceTime);
        return post(p);
    }

    public static HttpQueryBuilder buildDeleteBaseFaceRequest(String baseId) {
        Map p = params("queryImageBaseInfo");
        put(p, "baseId", baseId);
        return post(p);
    }

    /**
     * stationId is typed Object and sent as its String.valueOf text.
     */
    public static HttpQueryBuilder buildDeleteBpiRequest(Object stationId) {
        Map p = params("user_bpi.del");
        put(p, "stationId", stationId);
        return post(p);
    }

    /**
     * A GET address; macAddr is sent as its String.valueOf text, then percent-encoded.
     */
    public static String buildDeleteDeviceCheckUrl(Object macAddr) {
        Map p = params("fcmall.check_before_delete");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * A form POST keyed by the uid only.
     */
    public static HttpQueryBuilder buildDeleteDeviceRequest(String uid) {
        Map p = params("user_ipc_setting.del");
        put(p, "uid", uid);
        return post(p);
    }

    /**
     * Sends uid and mac together; either may be null and is then sent empty.
     */
    public static HttpQueryBuilder buildDeleteLabelsRequest(String uid, String mac) {
        Map p = params("deleteLabels");
        put(p, "uid", uid);
        put(p, "mac", mac);
        return post(p);
    }

    public static HttpQueryBuilder buildDeleteNvrRequest(Object nvrId) {
        Map p = params("user_nvr.del");
        put(p, "nvrId", nvrId);
        return post(p);
    }

    /**
     * The same pair of keys as buildDeleteLabelsRequest, under its own service.
     */
    public static HttpQueryBuilder buildDeletePromptWordsRequest(String uid, String mac) {
        Map p = params("deletePromptWords");
        put(p, "uid", uid);
        put(p, "mac", mac);
        return post(p);
    }

    /**
     * The share user is named by email here, unlike addShareUserRequest, which uses an account id.
     */
    public static HttpQueryBuilder buildDeleteShareUserRequest(String mac, String shareUserEmail) {
        Map p = params("share-device.delete-shareuser");
        put(p, "mac", mac);
        put(p, "shareUserEmail", shareUserEmail);
        return post(p);
    }

    /**
     * expireTime goes as decimal text.
     */
    public static HttpQueryBuilder buildExpireTimeRequest(String deviceId, int expireTime) {
        Map p = params("share-device.setup-expiretime");
        put(p, "deviceId", deviceId);
        put(p, "expireTime", expireTime);
        return post(p);
    }

    /**
     * A GET builder: the token and macAddr ride in the percent-encoded query and the body is null.
     */
    public static HttpQueryBuilder buildFcmPushUrlRequest(String token, String macAddr) {
        Map p = params("push.get_fcm_url");
        put(p, "token", token);
        put(p, "macAddr", macAddr);
        return get(p);
    }

    /**
     * A form POST, so a long content stays in the body rather than the URL.
     */
    public static HttpQueryBuilder buildFeedbackEmailRequest(String userName, String evaddr, String title, String content) {
        Map p = params("user.feedBackBySendEmail");
        put(p, "userName", userName);
        put(p, "evaddr", evaddr);
        put(p, "title", title);
        put(p, "content", content);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String buildFunctionSwitchStatusUrl() {
        Map p = params("function_switch.get_function_switch_status");
        return url(p);
    }

    /**
     * With a null camera the macAddr and deviceName keys are left out entirely, not sent empty;
     * position is always sent.
     */
    public static String buildH5ActivityUrl(Camera camera, int position) {
        Map p = params("h5Activity");
        if (camera != null) {
            put(p, "macAddr", camera.getMacAddr());
            put(p, "deviceName", camera.getDeviceName());
        }
        put(p, "position", position);
        return url(p);
    }

    /**
     * The body holds only the service and openId.
     */
    public static HttpQueryBuilder buildHomePopupRequest() {
        Map p = params("homePopup");
        return post(p);
    }

    /**
     * productId and profile go in the form body as given.
     */
    public static HttpQueryBuilder buildIlksTslLanguageRequest(String productId, String profile) {
        Map p = params("get_ilks_tsl_language_data");
        put(p, "productId", productId);
        put(p, "profile", profile);
        return post(p);
    }

    /**
     * Both values are percent-encoded into the query.
     */
    public static String buildIotDeviceConfigUrl(String bsMac, String account) {
        Map p = params("iot_app.device_config");
        put(p, "bsMac", bsMac);
        put(p, "account", account);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String buildIotProductByDeviceIdUrl(String deviceId) {
        Map p = params("getIotProductByDeviceId");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * macAddress is percent-encoded into the query.
     */
    public static String buildIotUpgradeInfoUrl(String macAddress) {
        Map p = params("upgradeInfo");
        put(p, "macAddress", macAddress);
        return url(p);
    }

    /**
     * A GET builder: deviceId and appid ride in the query, and the body is null.
     */
    public static HttpQueryBuilder buildJpushUrlRequest(String deviceId, String appid) {
        Map p = params("push.get_jpush_url");
        put(p, "deviceId", deviceId);
        put(p, "appid", appid);
        return get(p);
    }

    /**
     * A GET address with only the service and openId.
     */
    public static String buildLastBlockIdUrl() {
        Map p = params("user-behavior.get_last_blockId");
        return url(p);
    }

    /**
     * timeStamp is already a string and goes unchanged in the body.
     */
    public static HttpQueryBuilder buildMarkReadRequest(String timeStamp) {
        Map p = params("user.mark_read");
        put(p, "timeStamp", timeStamp);
        return post(p);
    }

    /**
     * macAddr is typed Object and stored as String.valueOf of it.
     */
    public static HttpQueryBuilder buildModifyDebugStatusRequest(Object macAddr, String status) {
        Map p = params("device_debug.app_modify_status");
        put(p, "macAddr", macAddr);
        put(p, "status", status);
        return post(p);
    }

    /**
     * Sends the same login triple as buildAddCameraRequest, plus extra, under the update service.
     */
    public static HttpQueryBuilder buildModifyDeviceRequest(Camera camera, String extra) {
        Map p = params("user_ipc_setting_v2_0.update");
        put(p, "macAddr", camera.getMacAddr());
        put(p, "deviceName", camera.getDeviceName());
        putLogin(p, camera);
        put(p, "extra", extra);
        return post(p);
    }

    /**
     * A form POST with the user's isn and client id.
     */
    public static HttpQueryBuilder buildMqttCertApplyRequest(String userIsn, String clientId) {
        Map p = params("mqtt_cert.apply");
        put(p, "userIsn", userIsn);
        put(p, "clientId", clientId);
        return post(p);
    }

    /**
     * popupId and serialNo are always sent; with a null camera the macAddr and deviceName keys are
     * left out.
     */
    public static String buildPopupSuccessUrl(int popupId, int serialNo, Camera camera) {
        Map p = params("popupSuccess");
        put(p, "popupId", popupId);
        put(p, "serialNo", serialNo);
        if (camera != null) {
            put(p, "macAddr", camera.getMacAddr());
            put(p, "deviceName", camera.getDeviceName());
        }
        return url(p);
    }

    /**
     * Same service and keys as registerUser except the last, which is isSendNews here and
     * isSubscribeNew there. The password is sent as given.
     */
    public static HttpQueryBuilder buildRegisterRequest(String username, String password, String countryPhone, String phone, String verifyCode, boolean isSendNews) {
        Map p = params("user.regist_v2");
        put(p, "username", username);
        put(p, "password", password);
        put(p, "countryPhone", countryPhone);
        put(p, "phone", phone);
        put(p, "verifyCode", verifyCode);
        put(p, "isSendNews", isSendNews);
        return post(p);
    }

    /**
     * A form POST with the phone and area code as given.
     */
    public static HttpQueryBuilder buildResetPwdBySmsRequest(String phone, String areaCode) {
        Map p = params("user.reset_pwd_by_sms");
        put(p, "phone", phone);
        put(p, "areaCode", areaCode);
        return post(p);
    }

    /**
     * jsonParam is sent as a string of JSON, not parsed.
     */
    public static HttpQueryBuilder buildSaveRuleEngineRequest(String jsonParam) {
        Map p = params("saveRuleEngine");
        put(p, "jsonParam", jsonParam);
        return post(p);
    }

    /**
     * Three strings, each sent empty when null.
     */
    public static HttpQueryBuilder buildSaveVersionRequest(String macAddr, String firmwareVersion, String fileName) {
        Map p = params("device_debug.save_version");
        put(p, "macAddr", macAddr);
        put(p, "firmwareVersion", firmwareVersion);
        put(p, "fileName", fileName);
        return post(p);
    }

    /**
     * The sizes are longs sent as decimal text, so values past the int range, such as 32000000000,
     * keep all their digits.
     */
    public static HttpQueryBuilder buildSdCardInfoRequest(String deviceId, int sdState, long allSize, long reallySize) {
        Map p = params("update_sd_card_info");
        put(p, "deviceId", deviceId);
        put(p, "sdState", sdState);
        put(p, "allSize", allSize);
        put(p, "reallySize", reallySize);
        return post(p);
    }

    /**
     * A GET builder; it differs from buildSecureServerInfoRequest only by the areaCode key.
     */
    public static HttpQueryBuilder buildSecureServerInfoForAreaRequest(String areaCode) {
        Map p = params("center.get_secure_serverInfo");
        put(p, "areaCode", areaCode);
        return get(p);
    }

    /**
     * The same service as buildSecureServerInfoForAreaRequest, without an area.
     */
    public static HttpQueryBuilder buildSecureServerInfoRequest() {
        Map p = params("center.get_secure_serverInfo");
        return get(p);
    }

    /**
     * codeType goes as decimal text; the email and extra go as given.
     */
    public static HttpQueryBuilder buildSendEmailCodeRequest(int codeType, String email, String extra) {
        Map p = params("user.send_code_email_request");
        put(p, "codeType", codeType);
        put(p, "email", email);
        put(p, "extra", extra);
        return post(p);
    }

    /** The rings chosen go as the JSON that the callers build ({audioBellDevices: [...]}). */
    public static HttpQueryBuilder buildSetAudioRequest(String audioBellDevices, int audioType) {
        // The ring list is one string of JSON built by the caller and is sent without parsing;
        // audioType goes as decimal text.
        Map p = params("setAudio");
        put(p, "audioBellDevices", audioBellDevices);
        put(p, "audioType", audioType);
        return post(p);
    }

    /**
     * A form POST with the phone number.
     */
    public static HttpQueryBuilder buildSmsVerificationCodeRequest(String phone) {
        Map p = params("oauth.send_verification_code_by_sms");
        put(p, "phone", phone);
        return post(p);
    }

    /**
     * flag goes into the query as "true" or "false".
     */
    public static String buildStoreGroupQueryUrl(Object macAddr, boolean flag) {
        Map p = params("permission.query_group");
        put(p, "macAddr", macAddr);
        put(p, "flag", flag);
        return url(p);
    }

    /**
     * A GET address; the cloud answers from the request alone, as nothing beyond the service and
     * openId is sent.
     */
    public static String buildSupport24HUrl() {
        Map p = params("location.ip_location_check");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String buildSupportCrvUrl() {
        Map p = params("location.ip_check_iscrv");
        return url(p);
    }

    /**
     * jsonUrl is an address sent as a value in the form body.
     */
    public static HttpQueryBuilder buildTslLastUpdateTimeRequest(String jsonUrl) {
        Map p = params("get_ilks_tsl_last_update_time");
        put(p, "jsonUrl", jsonUrl);
        return post(p);
    }

    /**
     * messages is a prepared string, sent as is.
     */
    public static HttpQueryBuilder buildUserBehaviorReport(String dataUuid, String reportType, String messages) {
        Map p = params("user-behavior.batch_report_messages");
        put(p, "dataUuid", dataUuid);
        put(p, "reportType", reportType);
        put(p, "messages", messages);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String buildValidActiveGrantUrl() {
        Map p = params("permission.query_user_ipcs_valid");
        return url(p);
    }

    /**
     * regionCode here is the parameter, not the field. The media id and times are read from
     * fosVideo, so a null fosVideo throws NullPointerException, and each value is sent as its
     * String.valueOf text.
     */
    public static String buildVideoDownloadUrl(String deviceId, String regionCode, FosVideo fosVideo, boolean supportsKvs) {
        Map p = params("record.download");
        put(p, "deviceId", deviceId);
        put(p, "regionCode", regionCode);
        put(p, "mediaId", fosVideo.getMediaId());
        put(p, "startTime", fosVideo.getStartTime());
        put(p, "endTime", fosVideo.getEndTime());
        put(p, "supportsKvs", supportsKvs);
        return url(p);
    }

    /**
     * The date parts go as plain decimal text, for example month 3 as "3", with no zero padding.
     */
    public static String buildVideoListUrl(String deviceId, int year, int month, int day, boolean supportsKvs) {
        Map p = params("record.query");
        put(p, "deviceId", deviceId);
        put(p, "year", year);
        put(p, "month", month);
        put(p, "day", day);
        put(p, "supportsKvs", supportsKvs);
        return url(p);
    }

    /**
     * Reads the media id and times from fosVideo, which must not be null; kvsSupported goes as
     * "true" or "false".
     */
    public static String buildVideoPlayUrl(String mac, String recordFileName, FosVideo fosVideo, boolean kvsSupported) {
        Map p = params("record.play");
        put(p, "mac", mac);
        put(p, "recordFileName", recordFileName);
        put(p, "mediaId", fosVideo.getMediaId());
        put(p, "startTime", fosVideo.getStartTime());
        put(p, "endTime", fosVideo.getEndTime());
        put(p, "kvsSupported", kvsSupported);
        return url(p);
    }

    /**
     * Both ids are percent-encoded into the query.
     */
    public static String cameraShareInfoUrl(String deviceId, String userId) {
        Map p = params("share-device.getSharedCamerInfo");
        put(p, "deviceId", deviceId);
        put(p, "userId", userId);
        return url(p);
    }

    /**
     * idJson is a string of JSON sent unparsed.
     */
    public static HttpQueryBuilder cancelSharedCamera(String idJson) {
        Map p = params("share-device.cancel-sharedCamera");
        put(p, "idJson", idJson);
        return post(p);
    }

    /**
     * A form POST keyed by the deviceId parameter.
     */
    public static HttpQueryBuilder closePush(String deviceId) {
        Map p = params("push.close");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * The three ints go as decimal text; timeZone may be negative and is then sent with its minus
     * sign.
     */
    public static String cloudRecordListUrl(String deviceId, String userId, int beginDate, int endDate, int timeZone) {
        Map p = params("record.bpi.query");
        put(p, "deviceId", deviceId);
        put(p, "userId", userId);
        put(p, "beginDate", beginDate);
        put(p, "endDate", endDate);
        put(p, "timeZone", timeZone);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String compareDevice(String deviceId) {
        Map p = params("user_ipc_setting_v2_0.comparedDevice_v2_0");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * A form POST with the device id and the code to check.
     */
    public static HttpQueryBuilder createCheckAuthenticationCodeRequest(String deviceId, String authenticationCode) {
        Map p = params("check_authentication_code");
        put(p, "deviceId", deviceId);
        put(p, "authenticationCode", authenticationCode);
        return post(p);
    }

    /**
     * A form POST with the deviceId parameter.
     */
    public static HttpQueryBuilder createCloseViopSwitchRequest(String deviceId) {
        Map p = params("closeViopSwitch");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * The body holds only the service and openId, so it acts on the account whose openId is
     * current.
     */
    public static HttpQueryBuilder createDeleteAccountDelayRequest() {
        Map p = params("delete_account_delay");
        return post(p);
    }

    /**
     * A form POST with the account and verification code.
     */
    public static HttpQueryBuilder createDeleteAccountForRepetitionRequest(String account, String verifyCode) {
        Map p = params("user.delete_account_for_repetition");
        put(p, "account", account);
        put(p, "verifyCode", verifyCode);
        return post(p);
    }

    /**
     * A form POST keyed by mac.
     */
    public static HttpQueryBuilder createDeleteSharedCameraRequest(String mac) {
        Map p = params("share-device.delete-sharedCamera");
        put(p, "mac", mac);
        return post(p);
    }

    /**
     * actionId is sent as given.
     */
    public static HttpQueryBuilder createExecuteTapToRunRequest(String actionId) {
        Map p = params("smart_ctrl_app.execute_one_click");
        put(p, "actionId", actionId);
        return post(p);
    }

    /**
     * The single key is spelled "acount" and must stay so for this service to receive the value.
     */
    public static HttpQueryBuilder createGenResetPwdCodeRequest(String acount) {
        Map p = params("user.gen_resetpwd_code");
        put(p, "acount", acount);
        return post(p);
    }

    /**
     * A GET builder: the code and account ride in the percent-encoded query.
     */
    public static HttpQueryBuilder createIsResetPwdCodeValidRequest(String activateCode, String resetAccount) {
        Map p = params("user.is_resetpwd_code_valid");
        put(p, "activateCode", activateCode);
        put(p, "resetAccount", resetAccount);
        return get(p);
    }

    /**
     * Three strings in the form body, each empty when null.
     */
    public static HttpQueryBuilder createPedestrianDetectLicenseRequest(String bsMac, String camUid, String licenseKey) {
        Map p = params("pedestrian_detect.license");
        put(p, "bsMac", bsMac);
        put(p, "camUid", camUid);
        put(p, "licenseKey", licenseKey);
        return post(p);
    }

    /**
     * Both order numbers are sent as given.
     */
    public static HttpQueryBuilder createPurchaseDoPayResultRequest(String orderNo, String platformOrderNo) {
        Map p = params("fcmall.app_purchaseDoPay_result");
        put(p, "orderNo", orderNo);
        put(p, "platformOrderNo", platformOrderNo);
        return post(p);
    }

    /**
     * The parameter named params shadows nothing here: Java resolves params(...) to the static
     * method and params alone to the caller's map. putAll runs last, so the caller's keys can
     * replace the service and openId.
     */
    public static HttpQueryBuilder createSetBindRelationRequest(Map params) {
        Map p = params("user.set_bind_relation");
        putAll(p, params);
        return post(p);
    }

    /**
     * defenseMode and armTime go as decimal text; action is a plain string here.
     */
    public static HttpQueryBuilder createSetDefenseSettingRequest(String uid, String sensorId, String action, int defenseMode, int armTime) {
        Map p = params("setDefenseSetting");
        put(p, "uid", uid);
        put(p, "sensorId", sensorId);
        put(p, "action", action);
        put(p, "defenseMode", defenseMode);
        put(p, "armTime", armTime);
        return post(p);
    }

    /**
     * control is a string prepared by the caller.
     */
    public static HttpQueryBuilder createSetDevControlRequest(String ivid, String control) {
        Map p = params("iot_app.set_dev_control");
        put(p, "ivid", ivid);
        put(p, "control", control);
        return post(p);
    }

    /**
     * properties is a string prepared by the caller, sent unparsed.
     */
    public static HttpQueryBuilder createSetDevPropertiesRequest(String ivid, String properties) {
        Map p = params("iot_app.set_dev_properties");
        put(p, "ivid", ivid);
        put(p, "properties", properties);
        return post(p);
    }

    /**
     * deviceType goes as decimal text.
     */
    public static HttpQueryBuilder createSetPromptWordSwitchRequest(int deviceType, String deviceId) {
        Map p = params("setPromptWordSwitch");
        put(p, "deviceType", deviceType);
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * enable is an int, so the body carries "0" or "1" and not "true" or "false".
     */
    public static HttpQueryBuilder createSwitchPopupRequest(int enable) {
        Map p = params("function_banlist.switch_popup");
        put(p, "enable", enable);
        return post(p);
    }

    /**
     * regionCode here is the parameter, not the field.
     */
    public static HttpQueryBuilder createUpdateSmartDeviceNameRequest(String macAddr, String name, String regionCode) {
        Map p = params("user_ipc_setting_v2_0.update_smart_device_name_and_region");
        put(p, "macAddr", macAddr);
        put(p, "name", name);
        put(p, "regionCode", regionCode);
        return post(p);
    }

    /**
     * A form POST with the label id.
     */
    public static HttpQueryBuilder deleteCustomAiLabel(String customAILabelId) {
        Map p = params("deleteCustomAiLabel");
        put(p, "customAILabelId", customAILabelId);
        return post(p);
    }

    /**
     * A delete sent as a GET address string, not a builder; the id goes as decimal text.
     */
    public static String deleteDefenseSetting(int defenseScheduleId) {
        Map p = params("deleteDefenseSetting");
        put(p, "defenseScheduleId", defenseScheduleId);
        return url(p);
    }

    /**
     * A form POST keyed by the deviceId parameter.
     */
    public static HttpQueryBuilder deleteDevice(String deviceId) {
        Map p = params("deleteDevice");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * A form POST keyed by mac.
     */
    public static HttpQueryBuilder deleteIotCamera(String mac) {
        Map p = params("iot_app.delete");
        put(p, "mac", mac);
        return post(p);
    }

    /**
     * A form POST keyed by ruleId.
     */
    public static HttpQueryBuilder deleteIotRule(String ruleId) {
        Map p = params("smart_ctrl_app.delete_iot_rule");
        put(p, "ruleId", ruleId);
        return post(p);
    }

    /** Sent with DELETE, which carries no body: the params go in the query as well. */
    public static HttpQueryBuilder deleteRuleEngine(String ruleEngineId) {
        // The map is built once and used twice below: copied for the query and raw for the body.
        Map p = params("deleteRuleEngine");
        put(p, "ruleEngineId", ruleEngineId);
        // url encodes in place, so the copy is what gets encoded. Without the copy the body would
        // carry already-encoded values that Volley would encode a second time.
        return new HttpQueryBuilder(url(new HashMap(p)), p);
    }

    /**
     * ivid is typed Object and sent as its String.valueOf text.
     */
    public static String devPropertiesUrl(Object ivid) {
        Map p = params("iot_app.get_dev_properties");
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * A GET address keyed by ivid.
     */
    public static String deviceInfoUrl(String ivid) {
        Map p = params("queryDeviceInfo");
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * A form POST keyed by the deviceId parameter.
     */
    public static HttpQueryBuilder deviceRebootRequest(String deviceId) {
        Map p = params("iotDeviceReboot");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * serverLanguageCode is typed Object and stored as String.valueOf of it.
     */
    public static String expireTimeListUrl(Object serverLanguageCode) {
        Map p = params("expireTimeList");
        put(p, "serverLanguageCode", serverLanguageCode);
        return url(p);
    }

    /**
     * ownerId is percent-encoded into the query.
     */
    public static String familyMemberListUrl(String ownerId) {
        Map p = params("share-user.list");
        put(p, "ownerId", ownerId);
        return url(p);
    }

    /**
     * boolValue is an int and goes as its decimal text.
     */
    public static HttpQueryBuilder familyMemberShieldRequest(int boolValue) {
        Map p = params("UpdateFamilyMemberShieldEntity");
        put(p, "boolValue", boolValue);
        return post(p);
    }

    /**
     * The version is split into one key per part, each as decimal text; for example hardwareMajor
     * 2 and firmwareMinor 1 go as "2" and "1". Unlike getFirmwareLatestUrl, it also carries
     * packageType and goes as a form POST.
     */
    public static HttpQueryBuilder firmwareSaveDownloadInfoRequest(String productName, Object macAddr, int packageType, int hardwareMajor, int hardwareBuild, int hardwareRevision, int firmwareMajor, int firmwareMinor, int firmwareBuild, int firmwarePatch) {
        Map p = params("firmware.save_download_info");
        put(p, "productName", productName);
        put(p, "macAddr", macAddr);
        put(p, "packageType", packageType);
        put(p, "hardwareMajor", hardwareMajor);
        put(p, "hardwareBuild", hardwareBuild);
        put(p, "hardwareRevision", hardwareRevision);
        put(p, "firmwareMajor", firmwareMajor);
        put(p, "firmwareMinor", firmwareMinor);
        put(p, "firmwareBuild", firmwareBuild);
        put(p, "firmwarePatch", firmwarePatch);
        return post(p);
    }

    /**
     * autoUpgrade is already a string and goes unchanged.
     */
    public static String firmwareUpgradeUrl(String deviceId, String groupId, String autoUpgrade) {
        Map p = params("iot_app.app_iot_firmware_upgrade");
        put(p, "deviceId", deviceId);
        put(p, "groupId", groupId);
        put(p, "autoUpgrade", autoUpgrade);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String firstBindQueryUrl(String deviceId) {
        Map p = params("GetDeviceFirstBindStatus");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    public static HttpQueryBuilder functionRebootRequest(String userId, String topic) {
        Map p = params("iotDeviceReboot");
        put(p, "userId", userId);
        put(p, "topic", topic);
        return post(p);
    }

    /**
     * A form POST keyed by deviceId.
     */
    public static HttpQueryBuilder gatewayModeSearchRequest(String deviceId) {
        Map p = params("gatewayModeSearch");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * mac is percent-encoded into the query.
     */
    public static String gatewayOnlineStatusUrl(String mac) {
        Map p = params("queryGwOnlineStatus");
        put(p, "mac", mac);
        return url(p);
    }

    /**
     * A GET address whose only values are the service and the current openId.
     */
    public static String getAccountInfo() {
        Map p = params("user.get_user_info");
        return url(p);
    }

    /**
     * A page address; comZone goes as "true" or "false", plus the language.
     */
    public static String getAiCustomDetectFaqUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("aiCustomDetectFaq", p);
    }

    /**
     * oemCode is percent-encoded into the query.
     */
    public static String getAiSearchUrl(String oemCode) {
        Map p = params("aiSearch");
        put(p, "oemCode", oemCode);
        return url(p);
    }

    /**
     * A page address, so no openId: the four Object values go as their String.valueOf text, plus
     * the language.
     */
    public static String getAlarmMediaUrl(Object mac, Object mediaRes, Object mediaId, Object mediaPre) {
        Map p = new HashMap();
        put(p, "mac", mac);
        put(p, "mediaRes", mediaRes);
        put(p, "mediaId", mediaId);
        put(p, "mediaPre", mediaPre);
        return page("alarmMedia", p);
    }

    /**
     * A form POST keyed by the deviceId parameter.
     */
    public static HttpQueryBuilder getAlexaGoogleDeviceName(String deviceId) {
        Map p = params("user_ipc_setting_v2_0.get_alexa_google_status");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAlexaSkillEnableStatusUrl() {
        Map p = params("alexa.skillEnableStatus");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAllDevicesUrl() {
        Map p = params("allDevices");
        return url(p);
    }

    /**
     * apiParams goes as int text and timeStamp as long text.
     */
    public static String getAllRepeatUidRecordsUrl(int apiParams, long timeStamp) {
        Map p = params("allRepeatUidRecords");
        put(p, "apiParams", apiParams);
        put(p, "timeStamp", timeStamp);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAllRuleEngineByUserUrl() {
        Map p = params("getAllRuleEngineByUser");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAllSmartSwitchUrl() {
        Map p = params("function_switch.get_all_smart_switch");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAppUpdateInfoUrl() {
        Map p = params("app_update.info");
        return url(p);
    }

    /**
     * Despite the name, this returns a POST builder whose body holds only the service and openId.
     */
    public static HttpQueryBuilder getAudioUrl() {
        Map p = params("audio");
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getAuthenticationStateUrl() {
        Map p = params("get_authentication_state");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getCloudSystemTimeUrl() {
        Map p = params("cloud_system.current_time");
        return url(p);
    }

    /**
     * A page address without openId; a null fosVideo throws NullPointerException. Here the flag
     * key is supportKvs, while buildVideoDownloadUrl sends supportsKvs.
     */
    public static String getCloudVideoDownloadUrl(Object macAddr, String regionCode, FosVideo fosVideo, boolean supportKvs) {
        Map p = new HashMap();
        put(p, "macAddr", macAddr);
        put(p, "regionCode", regionCode);
        put(p, "mediaId", fosVideo.getMediaId());
        put(p, "startTime", fosVideo.getStartTime());
        put(p, "endTime", fosVideo.getEndTime());
        put(p, "supportKvs", supportKvs);
        return page("cloudVideoDownload", p);
    }

    /**
     * duration is a string sent unchanged in the query.
     */
    public static String getCloudVideoUrlByMediaId(String mac, String mediaId, String duration) {
        Map p = params("record.playbymediaidstarttime");
        put(p, "mac", mac);
        put(p, "mediaId", mediaId);
        put(p, "duration", duration);
        return url(p);
    }

    /**
     * mac is percent-encoded into the query.
     */
    public static String getCurrentServiceUrl(String mac) {
        Map p = params("fcmall.get_current_service");
        put(p, "mac", mac);
        return url(p);
    }

    /**
     * A page address built from an empty map, with no openId or service.
     */
    public static String getDataPlanUrl(Object oemCode, Object iccid) {
        Map p = new HashMap();
        put(p, "oemCode", oemCode);
        put(p, "iccid", iccid);
        return page("dataPlan", p);
    }

    /**
     * Both dates are longs sent as decimal text.
     */
    public static String getDeleteCloudVideoUrl(String deviceId, long currentDate, long endDate) {
        Map p = params("deleteCloudVideo");
        put(p, "deviceId", deviceId);
        put(p, "currentDate", currentDate);
        put(p, "endDate", endDate);
        return url(p);
    }

    /**
     * macAddr is typed Object and stored as String.valueOf of it.
     */
    public static String getDevStorageInfo(Object macAddr) {
        Map p = params("permission.query_storage_info");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * macAddr is typed Object and stored as String.valueOf of it.
     */
    public static String getDevValidGrant(Object macAddr) {
        Map p = params("permission.query_ipc");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * A GET builder whose query holds only the service and openId.
     */
    public static HttpQueryBuilder getDeviceDebugAllStatus() {
        Map p = params("device_debug.app_get_all_status");
        return get(p);
    }

    /**
     * A GET builder; macAddr rides in the percent-encoded query.
     */
    public static HttpQueryBuilder getDeviceDebugCopyrightContent(Object macAddr) {
        Map p = params("device_debug.get_all_copyright_content");
        put(p, "macAddr", macAddr);
        return get(p);
    }

    /**
     * A GET builder; macAddr rides in the percent-encoded query.
     */
    public static HttpQueryBuilder getDeviceDebugFirmware(String macAddr) {
        Map p = params("device_debug.app_get_firmware");
        put(p, "macAddr", macAddr);
        return get(p);
    }

    /**
     * id is percent-encoded into the query.
     */
    public static String getDeviceSilentUpgradeStateUrl(String id) {
        Map p = params("deviceSilentUpgradeState");
        put(p, "id", id);
        return url(p);
    }

    /**
     * mac is percent-encoded into the query.
     */
    public static String getDeviceStatusLastTimeUrl(String mac) {
        Map p = params("deviceStatusLastTime");
        put(p, "mac", mac);
        return url(p);
    }

    /**
     * ivid is percent-encoded into the query.
     */
    public static String getDeviceVersionUrl(String ivid) {
        Map p = params("queryDeviceVersion");
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getDisturbTimeUrl() {
        Map p = params("get_disturb_time");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getEnableMsgOptimizeUrl() {
        Map p = params("EnableMsgOptimizeEntity");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getFamilyMemberShield() {
        Map p = params("GetFamilyMemberShieldEntity");
        return url(p);
    }

    /**
     * Each version part is its own query key in decimal text; oemCode and macAddr are typed Object
     * and sent as their String.valueOf text.
     */
    public static String getFirmwareLatestUrl(String productName, Object macAddr, int hardwareMajor, int hardwareBuild, int hardwareRevision, int firmwareMajor, int firmwareMinor, int firmwareBuild, int firmwarePatch, Object oemCode) {
        Map p = params("firmware.latest");
        put(p, "productName", productName);
        put(p, "macAddr", macAddr);
        put(p, "hardwareMajor", hardwareMajor);
        put(p, "hardwareBuild", hardwareBuild);
        put(p, "hardwareRevision", hardwareRevision);
        put(p, "firmwareMajor", firmwareMajor);
        put(p, "firmwareMinor", firmwareMinor);
        put(p, "firmwareBuild", firmwareBuild);
        put(p, "firmwarePatch", firmwarePatch);
        put(p, "oemCode", oemCode);
        return url(p);
    }

    /** The callers hand the chime's ivid, app version and system version (in the request's mac, productId, version). */
    public static String getFirmwareUpgradeInfoUrl(String ivid, String appVersion, String sysVersion) {
        // Each value is a string passed through unchanged before encoding.
        Map p = params("iot_app.query_iot_firmware_upgrade_info");
        put(p, "ivid", ivid);
        put(p, "appVersion", appVersion);
        put(p, "sysVersion", sysVersion);
        return url(p);
    }

    /**
     * Both values are percent-encoded into the query.
     */
    public static String getFirmwareUpgradeStatusUrl(String macAddr, String apptoken) {
        Map p = params("iot_app.query_iot_firmware_upgrade_status");
        put(p, "macAddr", macAddr);
        put(p, "apptoken", apptoken);
        return url(p);
    }

    /**
     * A page address built from an empty map; the five strings are percent-encoded, and a null one
     * is sent empty.
     */
    public static String getFreePurchaseUrl(String systemDevName, String systemDevMac, String devOldMac, String systemCode, String dataParam) {
        Map p = new HashMap();
        put(p, "systemDevName", systemDevName);
        put(p, "systemDevMac", systemDevMac);
        put(p, "devOldMac", devOldMac);
        put(p, "systemCode", systemCode);
        put(p, "dataParam", dataParam);
        return page("freePurchase", p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String getLowPowerDeviceStatus(String deviceId) {
        Map p = params("getLowPowerDeviceStatus");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * Reads the country's code, so a null country throws NullPointerException.
     */
    public static String getMailSubscribeUrl(RegisterCountry mRegisterCountry) {
        Map p = new HashMap();
        put(p, "country", mRegisterCountry.getCode());
        return page("mailSubscribe", p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getMailSubscribeUrlForZone(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("mailSubscribeUrlForZone", p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getMarketActivityStatusUrl() {
        Map p = params("user.get_read_status");
        return url(p);
    }

    /**
     * iotDevId is percent-encoded into the query.
     */
    public static String getMessageFilter(String iotDevId) {
        Map p = params("messageFilter");
        put(p, "iotDevId", iotDevId);
        return url(p);
    }

    /**
     * oldUid is percent-encoded into the query.
     */
    public static String getMigratedUid(String oldUid) {
        Map p = params("migratedUid");
        put(p, "oldUid", oldUid);
        return url(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getMonthlyPackageUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("monthlyPackage", p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getMqttAppClientId() {
        Map p = params("mqttAppClientId");
        return url(p);
    }

    /**
     * msgId is a long sent as decimal text.
     */
    public static String getMsgIdMessageAllUrl(long msgId) {
        Map p = params("push-msg.queryLatest");
        put(p, "msgId", msgId);
        return url(p);
    }

    /**
     * macAddr is percent-encoded into the query.
     */
    public static String getMultiCurrentService(String macAddr) {
        Map p = params("fcmall.get_multi_current_service");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * A page address with no openId; the Object values go as their String.valueOf text.
     */
    public static String getMyPlanUrl(boolean comZone, Object deviceName, Object macAddr, Object oemCode) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        put(p, "deviceName", deviceName);
        put(p, "macAddr", macAddr);
        put(p, "oemCode", oemCode);
        return page("myPlan", p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getNotActiveGrantDataUrl() {
        Map p = params("permission.query_user_not_active");
        return url(p);
    }

    /**
     * pid and fw are percent-encoded into the query.
     */
    public static String getNvrFirmwareVersionUrl(String pid, String fw) {
        Map p = params("firmware.nvr-upgrade");
        put(p, "pid", pid);
        put(p, "fw", fw);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getOpeningScreenAdUrl() {
        Map p = params("openingScreenAd");
        return url(p);
    }

    /**
     * extra is percent-encoded into the query.
     */
    public static String getPaidConversionResultUrl(String extra) {
        Map p = params("fcmall.paid_conversion_result");
        put(p, "extra", extra);
        return url(p);
    }

    /**
     * Both values are percent-encoded into the query.
     */
    public static String getPedestrianDetectLicenseStatusUrl(String bsMac, String account) {
        Map p = params("pedestrian_detect.getLicenseStatus");
        put(p, "bsMac", bsMac);
        put(p, "account", account);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getPraiseUrl() {
        Map p = params("adver.getPraise");
        return url(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getPresetIntroUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("presetIntro", p);
    }

    /**
     * ipcToken is percent-encoded into the query.
     */
    public static String getPresetUrl(String ipcToken) {
        Map p = params("user_ipc_setting_v3_0.preset.search");
        put(p, "ipcToken", ipcToken);
        return url(p);
    }

    /**
     * onlyOnceService and groupType go as decimal text.
     */
    public static String getProductGroupUrl(String currency, int onlyOnceService, int groupType) {
        Map p = params("fcmall.app_prdGroup");
        put(p, "currency", currency);
        put(p, "onlyOnceService", onlyOnceService);
        put(p, "groupType", groupType);
        return url(p);
    }

    /**
     * Same keys as getDataPlanUrl, for a different page.
     */
    public static String getRechargeUrl(Object oemCode, Object iccid) {
        Map p = new HashMap();
        put(p, "oemCode", oemCode);
        put(p, "iccid", iccid);
        return page("recharge", p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getRegisterPageUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("registerPage", p);
    }

    /**
     * Reads the country's code, so a null country throws NullPointerException.
     */
    public static String getRegisterProtocolUrl(RegisterCountry mRegisterCountry) {
        Map p = new HashMap();
        put(p, "country", mRegisterCountry.getCode());
        return page("registerProtocol", p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getReportInfoUrl() {
        Map p = params("get_report_info");
        return url(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getRichMediaUrl2(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("richMediaUrl2", p);
    }

    /**
     * With an empty map, the address carries only the language, for example ...?language=ENU.
     */
    public static String getServicePageUrl() {
        Map p = new HashMap();
        return page("servicePage", p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getShieldSwitchHideUrl() {
        Map p = params("shieldSwitchHide");
        return url(p);
    }

    /**
     * regionCode here is the parameter; time is a long sent as decimal text.
     */
    public static String getSmartReviewVideoUrl(String deviceId, String regionCode, long time) {
        Map p = params("dailyreview.play");
        put(p, "deviceId", deviceId);
        put(p, "regionCode", regionCode);
        put(p, "time", time);
        return url(p);
    }

    /**
     * Same service as sharedIpcSubdeviceUrl, without the parent device key.
     */
    public static String getSubdeviceListUrl(Object ivid) {
        Map p = params("iot_app.query_ipc_subdevice");
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * iccids is typed Object, so a list is sent as its toString text.
     */
    public static String getTrafficSwitchUrl(Object iccids) {
        Map p = params("GetTrafficCardSwitch");
        put(p, "iccids", iccids);
        return url(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String getUnusedFreeServiceUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("unusedFreeService", p);
    }

    /**
     * mac is percent-encoded into the query.
     */
    public static String getUpgradeProductGroupUrl(String mac) {
        Map p = params("fcmall.get_upgrade_list");
        put(p, "mac", mac);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getUserIotDeviceDetailUrl() {
        Map p = params("smart_ctrl_app.query_iot_rule");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String getUserStorageInfoUrl() {
        Map p = params("userStorageInfo");
        return url(p);
    }

    /**
     * Returns a GET builder despite the name; the account and flag ride in the query.
     */
    public static HttpQueryBuilder getUserZoneInfoUrl(String userAcct, boolean is_thirdparty_account) {
        Map p = params("userZoneInfo");
        put(p, "userAcct", userAcct);
        put(p, "is_thirdparty_account", is_thirdparty_account);
        return get(p);
    }

    /**
     * mac is percent-encoded into the query.
     */
    public static String getValidSerialUrl(String mac) {
        Map p = params("fcmall.get_valid_serial");
        put(p, "mac", mac);
        return url(p);
    }

    /**
     * With an empty map, the address carries only the language.
     */
    public static String getVideoCallFaqUrl() {
        Map p = new HashMap();
        return page("videoCallFaq", p);
    }

    /**
     * account is percent-encoded into the query.
     */
    public static String getViopSwitchUrl(String account) {
        Map p = params("viopSwitch");
        put(p, "account", account);
        return url(p);
    }

    /**
     * A form POST with the service code.
     */
    public static HttpQueryBuilder grantBpiFree(String serviceCode) {
        Map p = params("fcmall.grant_bpi_free");
        put(p, "serviceCode", serviceCode);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String grayFeatureListUrl() {
        Map p = params("grayFeatureList");
        return url(p);
    }

    /**
     * The body holds only the service and openId.
     */
    public static HttpQueryBuilder imageBaseInfoRequest() {
        Map p = params("queryImageBaseInfo");
        return post(p);
    }

    /**
     * permission goes as decimal text; accountIds and optType are sent as the caller's strings.
     */
    public static String invitationQrCodeUrl(String deviceId, String accountIds, int permission, String optType) {
        Map p = params("share-device.genQrCode");
        put(p, "deviceId", deviceId);
        put(p, "accountIds", accountIds);
        put(p, "permission", permission);
        put(p, "optType", optType);
        return url(p);
    }

    public static HttpQueryBuilder invokeLowPowerDeviceRequest(String deviceId) {
        // The map must be complete before the copy below, because keys added afterwards would
        // reach the body but not the query.
        Map p = params("invokeLowPowerDevice");
        put(p, "deviceId", deviceId);
        // The camera posts its URL alone (EncryptMode.request): the params go in the query as well.
        return new HttpQueryBuilder(url(new HashMap(p)), p);
    }

    /**
     * A form POST keyed by the deviceId parameter.
     */
    public static HttpQueryBuilder iotBindDeviceRequest(String deviceId) {
        Map p = params("iotBindDevice");
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * uid is percent-encoded into the query.
     */
    public static String isNeedMigrateUrl(String uid) {
        Map p = params("isNeedMigrate");
        put(p, "uid", uid);
        return url(p);
    }

    /**
     * appVersion here is the string parameter, which shadows the int field. The request is a GET
     * builder, so the token rides in the URL.
     */
    public static HttpQueryBuilder jpushServerLogin(String appVersion, String rid, String token) {
        Map p = params("jpush_login");
        put(p, "appVersion", appVersion);
        put(p, "rid", rid);
        put(p, "token", token);
        return get(p);
    }

    /**
     * A GET builder with lang and rid in the query.
     */
    public static HttpQueryBuilder jpushServerLogout(String lang, String rid) {
        Map p = params("jpush_logout");
        put(p, "lang", lang);
        put(p, "rid", rid);
        return get(p);
    }

    /**
     * ivid is percent-encoded into the query.
     */
    public static String languageQueryUrl(String ivid) {
        Map p = params("queryLanguage");
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * The list is turned into JSON text by Gson before it is stored, and the raw map goes to an
     * HttpPostBuilder at the current gateway address rather than to post.
     */
    public static HttpPostBuilder messageFilterIntervalRequest(ArrayList filterList) {
        Map p = params("messageFilterInterval");
        put(p, "filterList", new Gson().toJson(filterList));
        return new HttpPostBuilder(gatewayUrl(), p);
    }

    /**
     * gender goes as decimal text; the token rides in the form body.
     */
    public static HttpQueryBuilder modifyAccountInfo(String token, String userName, int gender, String birthday) {
        Map p = params("user.modify_user_info");
        put(p, "token", token);
        put(p, "userName", userName);
        put(p, "gender", gender);
        put(p, "birthday", birthday);
        return post(p);
    }

    /**
     * Both passwords are sent as given, without CodeCipher.
     */
    public static HttpQueryBuilder modifyAccountPassword(String oldPwd, String newPwd) {
        Map p = params("user.modify_password");
        put(p, "oldPwd", oldPwd);
        put(p, "newPwd", newPwd);
        return post(p);
    }

    /**
     * Both values are percent-encoded into the query.
     */
    public static String notActiveOrderUrl(String ipcMac, String deviceNo) {
        Map p = params("permission.query_not_active");
        put(p, "ipcMac", ipcMac);
        put(p, "deviceNo", deviceNo);
        return url(p);
    }

    /**
     * zone is stored as String.valueOf of it, that is its toString text, and is sent empty when
     * null. The password is sent as given.
     */
    public static HttpQueryBuilder oauthLogin(String account, String password, EFosCloudZone zone, String deviceId) {
        Map p = params("authorize");
        put(p, "account", account);
        put(p, "password", password);
        put(p, "zone", zone);
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * A form POST keyed by macAddr.
     */
    public static HttpQueryBuilder openPush(String macAddr) {
        Map p = params("push.open");
        put(p, "macAddr", macAddr);
        return post(p);
    }

    /**
     * camera_list is a string prepared by the caller.
     */
    public static HttpQueryBuilder openViopSwitchRequest(String bpiId, String camera_list) {
        Map p = params("openViopSwitch");
        put(p, "bpiId", bpiId);
        put(p, "camera_list", camera_list);
        return post(p);
    }

    /**
     * Like activatePermission, with an added code.
     */
    public static HttpQueryBuilder permissionActiveRequest(String account, String password, String code) {
        Map p = params("permission.active");
        put(p, "account", account);
        put(p, "password", password);
        put(p, "code", code);
        return post(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String privacyPolicyUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("privacyPolicy", p);
    }

    /**
     * Reads the country's code, so a null country throws NullPointerException.
     */
    public static String privacyPolicyUrlByCountry(RegisterCountry mRegisterCountry) {
        Map p = new HashMap();
        put(p, "country", mRegisterCountry.getCode());
        return page("privacyPolicyUrlByCountry", p);
    }

    /**
     * adPosotion is stored as its toString text through String.valueOf.
     */
    public static HttpQueryBuilder promotionProductRequest(String macAddress, String productName, String oemCode, Constant.AdPosotion adPosotion) {
        Map p = params("popup-purchase.getPopupByProTypeName_v2");
        put(p, "macAddress", macAddress);
        put(p, "productName", productName);
        put(p, "oemCode", oemCode);
        put(p, "adPosotion", adPosotion);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String promotionSwitchUrl() {
        Map p = params("function_banlist.get_popup");
        return url(p);
    }

    /**
     * bindingID is percent-encoded into the query.
     */
    public static String promptWordSwitchUrl(String bindingID) {
        Map p = params("promptWordSwitch");
        put(p, "bindingID", bindingID);
        return url(p);
    }

    /**
     * babyMac is percent-encoded into the query.
     */
    public static String promptWordUrl(String babyMac) {
        Map p = params("promptWord");
        put(p, "babyMac", babyMac);
        return url(p);
    }

    /**
     * A GET builder: deviceId, fcmId and apptype ride in the query.
     */
    public static HttpQueryBuilder pushServerLogin(String deviceId, String fcmId, String apptype) {
        Map p = params("fcm_login");
        put(p, "deviceId", deviceId);
        put(p, "fcmId", fcmId);
        put(p, "apptype", apptype);
        return get(p);
    }

    /**
     * A GET builder with the same first two keys as pushServerLogin.
     */
    public static HttpQueryBuilder pushServerLogout(String deviceId, String fcmId) {
        Map p = params("fcm_logout");
        put(p, "deviceId", deviceId);
        put(p, "fcmId", fcmId);
        return get(p);
    }

    /**
     * macAddrs is typed Object and sent as its toString text.
     */
    public static String pushSubscribeStatusUrl(Object macAddrs) {
        Map p = params("push.subscribe_status");
        put(p, "macAddrs", macAddrs);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String queryAddIotDeviceInfoUrl(String deviceId) {
        Map p = params("query_add_iot_device_info");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String queryAlarmCallsUrl(String deviceId) {
        Map p = params("queryAlarmCalls");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * appToken rides in the percent-encoded query.
     */
    public static String queryCloudServiceExpireTimeUrl(String uid, String appToken) {
        Map p = params("permission.query_store_expire_time");
        put(p, "uid", uid);
        put(p, "appToken", appToken);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String queryCommonMembersUrl() {
        Map p = params("share-user.getCommonMembers");
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String queryCustomAILabelListUrl(String deviceId) {
        Map p = params("queryCustomAILabelList");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * uid is percent-encoded into the query.
     */
    public static String queryDefenseAlarmDurationUrl(String uid) {
        Map p = params("queryDefenseAlarmDuration");
        put(p, "uid", uid);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String queryDefenseDelayTimeUrl(String deviceId) {
        Map p = params("queryDefenseDelayTime");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * A GET address keyed by the deviceId parameter.
     */
    public static String queryDefenseSettingUrl(String deviceId) {
        Map p = params("queryDefenseSetting");
        put(p, "deviceId", deviceId);
        return url(p);
    }

    /**
     * defenseFlag and warnSound go as decimal text.
     */
    public static HttpQueryBuilder queryUserFlagAndLevel(String apiType, int defenseFlag, int warnSound) {
        Map p = params("UpdateDeviceFaceSettingInfo");
        put(p, "apiType", apiType);
        put(p, "defenseFlag", defenseFlag);
        put(p, "warnSound", warnSound);
        return post(p);
    }

    /**
     * Both strings go in the form body as given.
     */
    public static HttpQueryBuilder recordAiAdoption(String apEcordId, String adoption) {
        Map p = params("record_ai_adoption_v2");
        put(p, "apEcordId", apEcordId);
        put(p, "adoption", adoption);
        return post(p);
    }

    /**
     * loginToken rides in the URL; supportKvs goes as "true" or "false".
     */
    public static String recordDatesUrl(Object macAddr, String loginToken, boolean supportKvs) {
        Map p = params("record.date.query");
        put(p, "macAddr", macAddr);
        put(p, "loginToken", loginToken);
        put(p, "supportKvs", supportKvs);
        return url(p);
    }

    /**
     * The body holds only the service and openId, so the token refreshed is the current account's.
     */
    public static HttpQueryBuilder refreshAccessToken() {
        Map p = params("refreshAccessToken");
        return post(p);
    }

    /**
     * Same service as buildRegisterRequest; only the last key differs.
     */
    public static HttpQueryBuilder registerUser(String username, String password, String countryPhone, String phone, String verifyCode, boolean isSubscribeNew) {
        Map p = params("user.regist_v2");
        put(p, "username", username);
        put(p, "password", password);
        put(p, "countryPhone", countryPhone);
        put(p, "phone", phone);
        put(p, "verifyCode", verifyCode);
        put(p, "isSubscribeNew", isSubscribeNew);
        return post(p);
    }

    /**
     * A form POST; reason may be free text, which stays in the body.
     */
    public static HttpQueryBuilder rejectCustomLabelOptimization(String uniqueCode, String reason) {
        Map p = params("reject_custom_label_optimization");
        put(p, "uniqueCode", uniqueCode);
        put(p, "reason", reason);
        return post(p);
    }

    /**
     * A form POST keyed by memberId.
     */
    public static HttpQueryBuilder removeFamilyMember(String memberId) {
        Map p = params("share-user.delCommonMember");
        put(p, "memberId", memberId);
        return post(p);
    }

    /**
     * Both strings go in the form body; a null phone is sent empty.
     */
    public static HttpQueryBuilder removeFamilyMemberInvitation(String invitationCode, String phone) {
        Map p = params("share-user.cancel");
        put(p, "invitationCode", invitationCode);
        put(p, "phone", phone);
        return post(p);
    }

    /**
     * Reads four fields straight from the info object, so a null info throws NullPointerException;
     * each value is sent as its String.valueOf text.
     */
    public static HttpQueryBuilder reportDisturbTime(UserDisturbTimeInfo mUserDisturbInfo) {
        Map p = params("report_disturb_time");
        put(p, "startTime", mUserDisturbInfo.startTime);
        put(p, "endTime", mUserDisturbInfo.endTime);
        put(p, "isOpen", mUserDisturbInfo.isOpen);
        put(p, "exceptSwitch", mUserDisturbInfo.exceptSwitch);
        return post(p);
    }

    /**
     * type and state go as decimal text.
     */
    public static HttpQueryBuilder reportInfo(int type, int state) {
        Map p = params("report_info");
        put(p, "type", type);
        put(p, "state", state);
        return post(p);
    }

    /**
     * comZone goes as "true" or "false".
     */
    public static HttpQueryBuilder resendActivationEmail(String userName, boolean comZone) {
        Map p = params("user.resend_activation_email");
        put(p, "userName", userName);
        put(p, "comZone", comZone);
        return post(p);
    }

    /**
     * The new password is sent as given, beside the reset token.
     */
    public static HttpQueryBuilder resetPasswordRequest(String userName, String pwd, String token) {
        Map p = params("user.resetpwd");
        put(p, "userName", userName);
        put(p, "pwd", pwd);
        put(p, "token", token);
        return post(p);
    }

    /**
     * A page address with no openId; the four Object values go as their String.valueOf text.
     */
    public static String richMediaSecurityUrl(Object mac, Object mediaRes, Object mediaId, Object mediaPre) {
        Map p = new HashMap();
        put(p, "mac", mac);
        put(p, "mediaRes", mediaRes);
        put(p, "mediaId", mediaId);
        put(p, "mediaPre", mediaPre);
        return page("richMediaSecurity", p);
    }

    /**
     * The same as richMediaSecurityUrl plus mediaSize, on its own page.
     */
    public static String richMediaSecurityUrlWithSize(Object mac, Object mediaRes, Object mediaId, Object mediaPre, Object mediaSize) {
        Map p = new HashMap();
        put(p, "mac", mac);
        put(p, "mediaRes", mediaRes);
        put(p, "mediaId", mediaId);
        put(p, "mediaPre", mediaPre);
        put(p, "mediaSize", mediaSize);
        return page("richMediaSecurityUrlWithSize", p);
    }

    /**
     * macAddr is percent-encoded into the query.
     */
    public static String richMediaServerDomainUrl(String macAddr) {
        Map p = params("push.getRichMediaServerInfo");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * A page address carrying comZone and the language.
     */
    public static String serviceAgreementUrl(boolean comZone) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        return page("serviceAgreement", p);
    }

    /**
     * delayTime goes as decimal text.
     */
    public static HttpQueryBuilder setDefenseDelayTime(String uid, int delayTime) {
        Map p = params("setDefenseDelayTime");
        put(p, "uid", uid);
        put(p, "delayTime", delayTime);
        return post(p);
    }

    /**
     * property and value are both strings prepared by the caller.
     */
    public static HttpQueryBuilder setIotDeviceProperty(String uid, String property, String value) {
        Map p = params("setIotDeviceProperty");
        put(p, "uid", uid);
        put(p, "property", property);
        put(p, "value", value);
        return post(p);
    }

    /**
     * The password is sent as given.
     */
    public static HttpQueryBuilder setPasswordRequest(String password) {
        Map p = params("user.set_password");
        put(p, "password", password);
        return post(p);
    }

    /**
     * A form POST; pushToken may be null and is then sent empty.
     */
    public static HttpQueryBuilder shareDeviceRequest(String deviceId, String pushToken) {
        Map p = params("share-device.share");
        put(p, "deviceId", deviceId);
        put(p, "pushToken", pushToken);
        return post(p);
    }

    /** The invitation page drawn as a QR code; the scan screen (DeviceCaptureActivity) reads the code under token. */
    public static String shareInvitationUrl(boolean comZone, String qrCodeContent) {
        Map p = new HashMap();
        put(p, "comZone", comZone);
        // page percent-encodes the content, so a content holding "&" or "=" stays one value, for
        // example "a&b" as "a%26b", and a reader that decodes the query gets the original string
        // back.
        put(p, "token", qrCodeContent);
        return page("shareInvitation", p);
    }

    /**
     * Same service as addShareUserRequest with a different key set; the two booleans go as "true"
     * or "false" and role as decimal text.
     */
    public static HttpQueryBuilder shareUserRequest(String mac, String userName, String userEmail, boolean enableAlarm, boolean enableRecord, int role, String sharedBy, String loginToken) {
        Map p = params("share-device.add-shareuser");
        put(p, "mac", mac);
        put(p, "userName", userName);
        put(p, "userEmail", userEmail);
        put(p, "enableAlarm", enableAlarm);
        put(p, "enableRecord", enableRecord);
        put(p, "role", role);
        put(p, "sharedBy", sharedBy);
        put(p, "loginToken", loginToken);
        return post(p);
    }

    /**
     * Both ids are percent-encoded into the query.
     */
    public static String sharedDevicePermissionUrl(String deviceId, String ivid) {
        Map p = params("share-device.getSharedDevicePermission");
        put(p, "deviceId", deviceId);
        put(p, "ivid", ivid);
        return url(p);
    }

    /**
     * Both values are typed Object and sent as their String.valueOf text.
     */
    public static String sharedIpcSubdeviceUrl(Object ivid, Object parentDeviceMac) {
        Map p = params("iot_app.query_ipc_subdevice");
        put(p, "ivid", ivid);
        put(p, "parentDeviceMac", parentDeviceMac);
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String smartExecuteLogQueryUrl() {
        Map p = params("smartExecuteLogQuery");
        return url(p);
    }

    /**
     * type goes as decimal text.
     */
    public static HttpQueryBuilder smartExecuteLogRequest(String macAddr, int type) {
        Map p = params("smartExecuteLog");
        put(p, "macAddr", macAddr);
        put(p, "type", type);
        return post(p);
    }

    /**
     * filePath is percent-encoded, so "/" in it becomes "%2F".
     */
    public static String smartReviewDownloadUrl(String devId, String filePath, long startTime) {
        Map p = params("dailyreview.download");
        put(p, "devId", devId);
        put(p, "filePath", filePath);
        put(p, "startTime", startTime);
        return url(p);
    }

    /**
     * The device list becomes JSON text through JSONArray, for example ["a","b"]. The raw map goes
     * to an HttpPostBuilder at the current gateway address.
     */
    public static HttpPostBuilder smartReviewListRequest(ArrayList<String> dev_list, long startTime, long endTime) {
        Map p = params("dailyreview.query");
        put(p, "dev_list", new JSONArray(dev_list));
        put(p, "startTime", startTime);
        put(p, "endTime", endTime);
        return new HttpPostBuilder(gatewayUrl(), p);
    }

    /**
     * stationId goes as decimal text.
     */
    public static HttpQueryBuilder smartSettingAddOrUpdateRequest(String deviceId, int stationId) {
        Map p = params("smartSettingAddOrUpdate");
        put(p, "deviceId", deviceId);
        put(p, "stationId", stationId);
        return post(p);
    }

    /**
     * switchType goes as decimal text.
     */
    public static String smartSettingQueryUrl(int switchType) {
        Map p = params("smartSettingQuery");
        put(p, "switchType", switchType);
        return url(p);
    }

    /**
     * macAddr is typed Object and sent as its String.valueOf text.
     */
    public static String smartSwitchStatusUrl(Object macAddr) {
        Map p = params("smart_service.query_switch_status");
        put(p, "macAddr", macAddr);
        return url(p);
    }

    /**
     * A form POST keyed by mac.
     */
    public static HttpQueryBuilder startRuleEngineRequest(String mac) {
        Map p = params("startRuleEngine");
        put(p, "mac", mac);
        return post(p);
    }

    /**
     * The same key as startRuleEngineRequest, under the stop service.
     */
    public static HttpQueryBuilder stopRuleEngineRequest(String mac) {
        Map p = params("stopRuleEngine");
        put(p, "mac", mac);
        return post(p);
    }

    /**
     * level goes as decimal text.
     */
    public static HttpQueryBuilder switchCustomAiLabelRequest(String tag, int level, String deviceId) {
        Map p = params("switchCustomAiLabel");
        put(p, "tag", tag);
        put(p, "level", level);
        put(p, "deviceId", deviceId);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String systemMessageUrl() {
        Map p = params("systemMessage");
        return url(p);
    }

    /**
     * srcDeviceList is a prepared string; needBackup is an int, sent as decimal text.
     */
    public static HttpQueryBuilder tutkMigrateUserAuthorized(String srcDeviceList, int needBackup) {
        Map p = params("tutkMigrate.userAuthorized");
        put(p, "srcDeviceList", srcDeviceList);
        put(p, "needBackup", needBackup);
        return post(p);
    }

    /**
     * A form POST keyed by account.
     */
    public static HttpQueryBuilder updateAuthenticationState(String account) {
        Map p = params("update_authentication_state");
        put(p, "account", account);
        return post(p);
    }

    public static HttpQueryBuilder updateBaseFaceLabelRequest(String baseId, String label) {
        Map p = params("queryImageBaseInfo");
        put(p, "baseId", baseId);
        put(p, "label", label);
        return post(p);
    }

    /**
     * putAll runs after macAddr and deviceName, so a values map holding either key replaces the
     * station's own value; a null map adds nothing. A null station throws NullPointerException.
     */
    public static HttpQueryBuilder updateBpiInfo(BaseStation station, HashMap values) {
        Map p = params("user_ipc_setting_v2_0.update_hasusertag");
        put(p, "macAddr", station.getMacAddr());
        put(p, "deviceName", station.getDeviceName());
        putAll(p, values);
        return post(p);
    }

    /**
     * Sends only the station's mac and name; a null station throws NullPointerException.
     */
    public static HttpQueryBuilder updateChannelList(BaseStation station) {
        Map p = params("user_bpi.updateChannelList");
        put(p, "macAddr", station.getMacAddr());
        put(p, "deviceName", station.getDeviceName());
        return post(p);
    }

    /**
     * timeStamps is one string prepared by the caller.
     */
    public static HttpQueryBuilder updateCustomLabelImage(String mac, String timeStamps) {
        Map p = params("updateCustomLabelImage");
        put(p, "mac", mac);
        put(p, "timeStamps", timeStamps);
        return post(p);
    }

    /**
     * Both ints go as decimal text.
     */
    public static HttpQueryBuilder updateDefenseFlag(int defenseFlag, int needUpdateMove) {
        Map p = params("updateDefenseFlag");
        put(p, "defenseFlag", defenseFlag);
        put(p, "needUpdateMove", needUpdateMove);
        return post(p);
    }

    /**
     * status goes as decimal text.
     */
    public static HttpQueryBuilder updateDeviceStatus(String gwMac, String subDeviceMac, int status) {
        Map p = params("updateDeviceStatus");
        put(p, "gwMac", gwMac);
        put(p, "subDeviceMac", subDeviceMac);
        put(p, "status", status);
        return post(p);
    }

    /**
     * isActive goes as "true" or "false".
     */
    public static HttpQueryBuilder updateEdmSubscribeRequest(boolean isActive, String account) {
        Map p = params("user.update_edm_subscribe_status");
        put(p, "isActive", isActive);
        put(p, "account", account);
        return post(p);
    }

    /**
     * id is typed Object and sent as its String.valueOf text.
     */
    public static HttpQueryBuilder updateHasUserTagRequest(Object id, String userTagValue) {
        Map p = params("user_ipc_setting_v2_0.update_hasusertag");
        put(p, "id", id);
        put(p, "userTagValue", userTagValue);
        return post(p);
    }

    /**
     * iotRuleSettings is a prepared string, sent unparsed.
     */
    public static HttpQueryBuilder updateIotRule(String deviceId, String iotRuleSettings) {
        Map p = params("smart_ctrl_app.update_iot_rule");
        put(p, "deviceId", deviceId);
        put(p, "iotRuleSettings", iotRuleSettings);
        return post(p);
    }

    /**
     * status goes as decimal text.
     */
    public static HttpQueryBuilder updateIotRuleStatus(String ruleId, int status) {
        Map p = params("smart_ctrl_app.update_iot_rule_status");
        put(p, "ruleId", ruleId);
        put(p, "status", status);
        return post(p);
    }

    /**
     * Every entry of the caller's map goes into the body after the service and openId, so the
     * caller's keys can replace them; a null map sends only those two.
     */
    public static HttpQueryBuilder updateIpcSupportFunction(HashMap map) {
        Map p = params("updateIpcSupportFunction");
        putAll(p, map);
        return post(p);
    }

    /**
     * language here is the parameter, which shadows the zone's field, so the body carries the
     * caller's language and not "ENU" or "CHS".
     */
    public static HttpQueryBuilder updateLanguage(String gwMac, String language) {
        Map p = params("update_language");
        put(p, "gwMac", gwMac);
        put(p, "language", language);
        return post(p);
    }

    public static HttpQueryBuilder updateLicenseStatusRequest(String uid, String status) {
        Map p = params("pedestrian_detect.updateLicenseStatus");
        put(p, "uid", uid);
        put(p, "status", status);
        return post(p);
    }

    public static HttpQueryBuilder updateLowPowerDevice(String json) {
        Map p = params("updateLowPowerDevice");
        put(p, "json", json);
        // url encodes the copy in place, leaving the map raw for the body, so the JSON is sent
        // once encoded in the query and once raw in the body.
        return new HttpQueryBuilder(url(new HashMap(p)), p);
    }

    /**
     * continentCode and continentCode2 both go as given, each empty when null.
     */
    public static HttpQueryBuilder updateName(String deviceId, String newDevName, String continentCode, String continentCode2) {
        Map p = params("user_ipc_setting_v2_0.update_name");
        put(p, "deviceId", deviceId);
        put(p, "newDevName", newDevName);
        put(p, "continentCode", continentCode);
        put(p, "continentCode2", continentCode2);
        return post(p);
    }

    public static HttpQueryBuilder updateNvr(NVR nvr, String deviceName, int addType) {
        Map p = params("updateNvr");
        put(p, "macAddr", nvr.getMacAddr());
        put(p, "deviceName", nvr.getDeviceName());
        put(p, "deviceName", deviceName);
        put(p, "addType", addType);
        return post(p);
    }

    /**
     * nvrId is typed Object and sent as its String.valueOf text.
     */
    public static HttpQueryBuilder updateNvrHasUserTag(Object nvrId, String userTagValue) {
        Map p = params("user_nvr.update_hasusertag");
        put(p, "nvrId", nvrId);
        put(p, "userTagValue", userTagValue);
        return post(p);
    }

    /**
     * userPwd passes through CodeCipher.encrypt; userName goes as given. A null mNVR throws
     * NullPointerException.
     */
    public static HttpQueryBuilder updateNvrName(NVR mNVR, String userName, String userPwd) {
        Map p = params("user_nvr.update");
        put(p, "macAddr", mNVR.getMacAddr());
        put(p, "deviceName", mNVR.getDeviceName());
        put(p, "userName", userName);
        put(p, "userPwd", CodeCipher.encrypt(userPwd));
        return post(p);
    }

    /**
     * praiseId goes as decimal text.
     */
    public static HttpQueryBuilder updatePraiseRequest(int praiseId) {
        Map p = params("adver.updatePraise");
        put(p, "praiseId", praiseId);
        return post(p);
    }

    /**
     * autoUpgradeState is a string sent unchanged.
     */
    public static HttpQueryBuilder updateSilentUpgradeState(String deviceId, String autoUpgradeState) {
        Map p = params("updateSilentUpgradeState");
        put(p, "deviceId", deviceId);
        put(p, "autoUpgradeState", autoUpgradeState);
        return post(p);
    }

    /**
     * deviceType and serviceTypeId go as decimal text; switchData is a prepared string.
     */
    public static HttpQueryBuilder updateSmartSwitchStatusRequest(String bsMac, String account, String switchKey, String switchData, int deviceType, int serviceTypeId) {
        Map p = params("smart_service.update_switch_status");
        put(p, "bsMac", bsMac);
        put(p, "account", account);
        put(p, "switchKey", switchKey);
        put(p, "switchData", switchData);
        put(p, "deviceType", deviceType);
        put(p, "serviceTypeId", serviceTypeId);
        return post(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String userDeviceDetailUrl() {
        Map p = params("smart_ctrl_app.query_user_device_detail");
        return url(p);
    }

    /**
     * A GET address with the service and openId only.
     */
    public static String userServicesUrl() {
        Map p = params("permission.query_user_all_services");
        return url(p);
    }
}
