/*
 * A single process-wide holder for the logged-in account: tokens, profile fields, per-zone service
 * URLs and feature flags. Fields change in memory through setters, and readSharePreference and
 * writeSharePreference move them to and from AppPrefs. Sensitive strings are decrypted or
 * encrypted with CodeCipher on the way. cleanAccountInfo resets most fields and then persists them
 * through writeSharePreference. Several URLs are kept as a plain and a "security-" pair, and the
 * getters choose between them by zone and debug mode. Search history and the unlock check go to
 * AppPrefs directly instead of waiting for a write.
 */
package com.zendevo.zendevo.entity;

import app.prefs.AppPrefs;

import app.util.CodeCipher;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseQueries;

import app.log.LogUtil;

/**
 * 此类用于保存登录时请求的参数。
 */
public class Account {

    /**
     * Private so that the nested holder creates the only instance.
     */
    private  Account(){

    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that creation happen once even across threads.
     */
    private static class AccountInstance{
        private final static Account INSTANCE =new Account();
    }

    public static Account getInstance(){
        return AccountInstance.INSTANCE;
    }


    /**
     * An empty userName makes readSharePreference treat the cached session as not logged in.
     */
    private String userName = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getAlexaTag() {
        return alexaTag;
    }

    public String getAutoEncryptKey() {
        return auto_encrypt_key;
    }

    public String getBindingphoneNo() {
        return BindingphoneNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getExpire() {
        return expire;
    }

    public int getGender() {
        return gender;
    }

    public String getHomePopupURL() {
        return HomePopupURL;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenID() {
        return openid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPushURL() {
        return pushURL;
    }

    public String getRealName() {
        return realName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Chooses only by debug mode and ignores zone. securitySendMsgUrl is filled by a "security-"
     * value passed to setSendMsgUrlSecure, or by setSecuritySendMsgUrl.
     */
    public String getSendMsgUrlSecure() {
        if (AppGlobals.isDebugMode){
            return securitySendMsgUrl;
        }
        return sendMsgUrlSecure;
    }

    public String getSign() {
        return sign;
    }

    public String getStoreTag() {
        return storeTag;
    }

    public String getSubsign() {
        return subsign;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public int getTokenExpires() {
        return tokenExpires;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAlexaTag(String alexaTag) {
        this.alexaTag = alexaTag;
    }

    /**
     * The key is kept as given in memory. writeSharePreference encrypts it with CodeCipher before
     * storing it, and readSharePreference decrypts it.
     */
    public void setAutoEncryptKey(String get_resetPassword) {
        LogUtil.logError("", " ===================== "
                + "get_resetPassword");
        auto_encrypt_key = get_resetPassword;
    }

    public void setBindingphoneNo(String bindingphoneNo) {
        BindingphoneNo = bindingphoneNo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHomePopupURL(String homePopupURL) {
        HomePopupURL = homePopupURL;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenID(String openid) {
        this.openid = openid;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Routes by content. For example, a value containing "security-" goes to securitySendMsgUrl
     * and leaves sendMsgUrlSecure unchanged. Null, empty and other values overwrite
     * sendMsgUrlSecure.
     */
    public void setSendMsgUrlSecure(String sendMsgUrlSecure) {
        if (!TextUtils.isEmpty(sendMsgUrlSecure) && sendMsgUrlSecure.contains("security-")){
            this.securitySendMsgUrl = sendMsgUrlSecure;
        } else {
            this.sendMsgUrlSecure = sendMsgUrlSecure;
        }
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStoreTag(String storeTag) {
        this.storeTag = storeTag;
    }

    public void setSubsign(String subsign) {
        this.subsign = subsign;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setTokenExpires(int tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * Most service URLs come in pairs, a plain one and a "security-" one. The zone- and
     * debug-aware getters below decide which one callers receive. None of these URLs are written
     * to AppPrefs, so they live only in memory.
     */
    private String userId = "";
    private String url = "";
    private String securityUrl = "";
    private String sendMsgUrl = "";
    private String sendMsgUrlSecure = "";
    private String securitySendMsgUrl = "";
    private String storeUrl = "";
    private String securityStoreUrl = "";
    private String richMediaUrl = "";
    private String securityRichMediaUrl = "";
    private String alexaUrl = "";
    private String securityAlexaUrl = "";
    private String pushURL;
    private String HomePopupURL;
    private String openid = "";
    private String accessToken = "";
    private String refreshToken = "";
    private String auto_encrypt_key = "";
    /**
     * Starts at 0, but cleanAccountInfo sets it to -1, so a cleared account can be told apart from
     * one never loaded.
     */
    private int tokenExpires = 0;
    private boolean isLogin = false;

    private String storeTag = "";
    private String userTag = "";
    private String alexaTag = "";

    public String getAlexaUrl() {
        return alexaUrl;
    }

    /**
     * Same choice as getStoreUrl(true): kvsUrl for the CN zone, otherwise securityKvsUrl in debug
     * mode and kvsUrl when not in debug mode.
     */
    public String getKvsStoreUrl() {
        if (zone != null && zone == EFosCloudZone.CN){
            return kvsUrl;
        }
        return AppGlobals.isDebugMode ? securityKvsUrl : kvsUrl;

    }

    /**
     * setRichMediaUrl does not route by "security-", so the security variant is set only through
     * setSecurityRichMediaUrl.
     */
    public String getRichMediaUrl() {
        if (zone != null && zone == EFosCloudZone.CN){
            return richMediaUrl;
        }
        return AppGlobals.isDebugMode ? securityRichMediaUrl : richMediaUrl;
    }

    private String sign = "";
    private String expire = "";
    private String subsign = "";
    /**
     * Defaults to "0" and is not reset by cleanAccountInfo, so the last value stays in memory
     * after a clear.
     */
    private String betaStatus = "0";

    public String getBetaStatus() {
        return betaStatus;
    }

    public void setBetaStatus(String betaStatus) {
        this.betaStatus = betaStatus;
    }

    private String nickName = "";
    private String realName = "";
    private int gender = 0;
    private String phoneNo = "";
    private String BindingphoneNo = "";
    private String countryCode = "";
    private String email = "";
    private String thirdAccount = "";
    private String ekv = "";
    private String subToken = "";
    private boolean isEnableUnlock;
    private long serviceSystemTime = 0;
    private boolean GoogleAssistantLink;
    /**
     * -2 is both the initial value and the value cleanAccountInfo restores for these two flags.
     */
    private int isSupport24H = -2;
    private int isSupportCrv = -2;
    private int authentication;
    /**
     * Starts at -1, and cleanAccountInfo does not reset it.
     */
    private int disable_promotion_ad = -1;

    private String freeChatStoreId = "";

    /**
     * The accessor pair named FreeChatRestoreId reads and writes the freeChatStoreId field.
     */
    public String getFreeChatRestoreId() {
        return freeChatStoreId;
    }

    public void setFreeChatRestoreId(String freeChatRestoreId) {
        this.freeChatStoreId = freeChatRestoreId;
    }

    public int getDisable_promotion_ad() {
        return disable_promotion_ad;
    }

    public void setDisable_promotion_ad(int disable_promotion_ad) {
        this.disable_promotion_ad = disable_promotion_ad;
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public String getIpCountry() {
        return ipCountry;
    }

    public void setIpCountry(String ipCountry) {
        this.ipCountry = ipCountry;
    }

    private String ipCountry = "";

    public int getPasswordChanged() {
        return passwordChanged;
    }

    public void setPasswordChanged(int passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    private int passwordChanged = 0;


    public int getIsSupport24H() {
        return isSupport24H;
    }

    public void setIsSupport24H(int isSupport24H) {
        this.isSupport24H = isSupport24H;
    }

    public int getIsSupportCrv() {
        return isSupportCrv;
    }

    public void setIsSupportCrv(int isSupportCrv) {
        this.isSupportCrv = isSupportCrv;
    }

    public long getServiceSystemTime() {
        return serviceSystemTime;
    }

    public void setServiceSystemTime(long serviceSystemTime) {
        this.serviceSystemTime = serviceSystemTime;
    }

    /**
     * Reads the unlock-disabled preference on every call. The result is true only when the
     * in-memory flag is set and that preference is off.
     */
    public boolean isEnableUnlock(){
        boolean flag= new AppPrefs(ZendevoApplication.getInstance()).isUnlockDisabled();
        return isEnableUnlock && !flag;
    }

    public void setEnableUnlock(boolean enableUnlock) {
        isEnableUnlock = enableUnlock;
    }

    /**
     * Null until setZone or readSharePreference sets it. In the URL getters, null is handled like
     * any zone other than CN.
     */
    private EFosCloudZone zone = null;
    public EFosCloudZone getZone() {
        return zone;
    }

    public void setZone(EFosCloudZone zone) {
        this.zone = zone;
    }

    public String getEkv() {
        return ekv;
    }

    public void setEkv(String ekv) {
        this.ekv = ekv;
    }

    public String getSubToken() {
        return subToken;
    }

    public void setSubToken(String subToken) {
        this.subToken = subToken;
    }

    public boolean isGoogleAssistantLink(){
        return GoogleAssistantLink;
    }
    public void setGoogleAssistantLink(boolean googleAssistantLink){
        this.GoogleAssistantLink=googleAssistantLink;
    }

    private boolean alexaLink;
    public void setAlexaLink(boolean alexaLink){
        this.alexaLink=alexaLink;
    }
    public boolean isAlexaLink(){
        return alexaLink;
    }

    private long registerTime;

    public long getRegisterTime() {
        return registerTime;
    }
    public void setRegisterTime(long registerTime){
        this.registerTime = registerTime;
    }


    private String area;
    public String getArea() {
        return area;
    }
    public void setArea(String area){
        this.area = area;
    }
    private String rekognitionUrl = "";
    /**
     * 人脸识别url
     */
    public String getRekognitionUrl() {
        return rekognitionUrl;
    }
    /**
     * 人脸识别url
     */
    public void setRekognitionUrl(String rekognitionUrl) {
        this.rekognitionUrl = rekognitionUrl;
    }
    private PaidConversionConfig paidConversionConfig;
    public PaidConversionConfig getPaidConversionConfig() {
        return paidConversionConfig;
    }
    public void setPaidConversionConfig(PaidConversionConfig paidConversionConfig) {
        this.paidConversionConfig = paidConversionConfig;
    }


    private boolean isSupportSmartService = false;

    public boolean isSupportSmartService() {
        return isSupportSmartService;
    }

    public void setSupportSmartService(boolean supportSmartService) {
        isSupportSmartService = supportSmartService;
    }

    private String kvsUrl = "";
    private String securityKvsUrl = "";
    /**
     * With isKvs true it returns the KVS URL pair, and with false the store URL pair. Either way,
     * CN gets the plain URL, and other zones get the security URL only in debug mode.
     */
    public String getStoreUrl(boolean isKvs) {
        if (isKvs) {
            if (zone != null && zone == EFosCloudZone.CN) {
                return kvsUrl;
            }
            return AppGlobals.isDebugMode ? securityKvsUrl : kvsUrl;
        } else {
            if (zone != null && zone == EFosCloudZone.CN) {
                return storeUrl;
            }
            return AppGlobals.isDebugMode ? securityStoreUrl : storeUrl;
        }
    }

    public void setKvsUrl(String kvsUrl) {
        this.kvsUrl = kvsUrl;
    }

    public void setSecurityKvsUrl(String securityKvsUrl) {
        this.securityKvsUrl = securityKvsUrl;
    }

    /**
     * Example: zone CN gives url even in debug mode. Any other or null zone in debug mode gives
     * securityUrl. Outside debug mode it gives url.
     */
    public String getUrl() {
        if (zone != null && zone == EFosCloudZone.CN){
            return url;
        }
        return AppGlobals.isDebugMode ? securityUrl : url;
    }

    /**
     * A value containing "security-" fills securityUrl and keeps url unchanged. Empty, null or
     * other values replace url.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("security-")){
            this.securityUrl = url;
        } else {
            this.url = url;
        }
    }

    public String getSecurityUrl() {
        return securityUrl;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }

    /**
     * Returned as stored, with no zone or debug selection.
     */
    public String getSendMsgUrl() {
        return sendMsgUrl;
    }

    public void setSendMsgUrl(String sendMsgUrl) {
        this.sendMsgUrl = sendMsgUrl;
    }

    public String getStoreUrl() {
        if (zone != null && zone == EFosCloudZone.CN){
            return storeUrl;
        }
        return AppGlobals.isDebugMode ? securityStoreUrl : storeUrl;
    }

    /**
     * Same routing as setUrl: a "security-" value goes to securityStoreUrl, anything else replaces
     * storeUrl.
     */
    public void setStoreUrl(String storeUrl) {
        if (!TextUtils.isEmpty(storeUrl) && storeUrl.contains("security-")){
            this.securityStoreUrl = storeUrl;
        } else {
            this.storeUrl = storeUrl;
        }
    }

    public void setRichMediaUrl(String richMediaUrl) {
        this.richMediaUrl = richMediaUrl;
    }

    public void setAlexaUrl(String alexaUrl) {
        this.alexaUrl = alexaUrl;
    }

    /**
     * 是否订阅邮件
     */
    private boolean isSubscribeEdm ;
    public boolean isSubscribeEdm(){
        return isSubscribeEdm;
    }
    public void setSubscribeEdm(boolean isSubscribeEdm){
        this.isSubscribeEdm=isSubscribeEdm;
    }

    public void setSecuritySendMsgUrl(String securitySendMsgUrl) {
        this.securitySendMsgUrl = securitySendMsgUrl;
    }

    public void setSecurityRichMediaUrl(String securityRichMediaUrl) {
        this.securityRichMediaUrl = securityRichMediaUrl;
    }

    public void setSecurityAlexaUrl(String securityAlexaUrl) {
        this.securityAlexaUrl = securityAlexaUrl;
    }

    public String getSecurityAlexaUrl() {
        return securityAlexaUrl;
    }

    public void setSecurityStoreUrl(String securityStoreUrl) {
        this.securityStoreUrl = securityStoreUrl;
    }

    /**
     * Newest entry first and capped at 10 by AddSearchHistoryList. readSharePreference replaces
     * this list with the stored one.
     */
    private List<String> searchHistoryList = new ArrayList<>();

    /**
     * Moves a repeated keyword to the front instead of duplicating it. A new keyword on a full
     * list drops the oldest entry first. Example: ten entries plus a new word removes index 9 and
     * inserts the word at 0, leaving ten. A repeated word is removed first, so the size is at most
     * 9 and nothing else is dropped. Each call saves the whole list to AppPrefs.
     */
    public void AddSearchHistoryList(String keywords){
        if (searchHistoryList.contains(keywords)){
            searchHistoryList.remove(keywords);
        }
        if (searchHistoryList.size() == 10){
            searchHistoryList.remove(9);
        }
        searchHistoryList.add(0,keywords);
        new AppPrefs(ZendevoApplication.getInstance()).setSearchHistoryList(searchHistoryList);
    }
    /**
     * Empties the in-memory list and saves the empty list to AppPrefs right away.
     */
    public void deleteSearchHistoryList(){
        searchHistoryList.clear();
        new AppPrefs(ZendevoApplication.getInstance()).setSearchHistoryList(searchHistoryList);
    }

    /**
     * Returns the live list, so changes made by callers are not saved until the next add, delete
     * or write.
     */
    public List<String> getSearchHistoryList(){
        return searchHistoryList;
    }

    /**
     * 读取缓存中的登录信息
     */
    public void readSharePreference(AppPrefs appPrefs) {

        // Locks this instance, so a read never interleaves with writeSharePreference. The setters
        // do not take this lock.
        synchronized (this) {
            isLogin = appPrefs.isLogin();
            if (isLogin) {
                // These fields are stored encrypted by writeSharePreference, so they are decrypted
                // here.
                userId = CodeCipher.decrypt(appPrefs.getUserId());
                userName = CodeCipher.decrypt(appPrefs.getUserName());
                // A logged-in flag with no user name is downgraded to logged out. The return skips
                // all later fields, which keep their previous values.
                if (TextUtils.isEmpty(userName)){
                    isLogin = false;
                    return;
                }
                openid = CodeCipher.decrypt(appPrefs.getOpenId());
                auto_encrypt_key = CodeCipher.decrypt(appPrefs.getAutoEncryptKey());
                accessToken = CodeCipher.decrypt(appPrefs.getAccessToken());
                // refreshToken, tokenExpires and the plain profile fields are stored unencrypted,
                // so they are read without CodeCipher.
                refreshToken = appPrefs.getRefreshToken();
                tokenExpires = appPrefs.getTokenExpires();
                betaStatus = appPrefs.getBetaStatus();

                nickName = appPrefs.getAccountNickname();
                realName = appPrefs.getAccountRealName();
                gender = appPrefs.getAccountGender();
                email = CodeCipher.decrypt(appPrefs.getAccountEmail());
                thirdAccount = CodeCipher.decrypt(appPrefs.getAccountThirdAccount());
                phoneNo = CodeCipher.decrypt(appPrefs.getAccountPhoneNo());
                BindingphoneNo = CodeCipher.decrypt(appPrefs.getBindingPhoneNo());
                countryCode = appPrefs.getCountryCode();

                // The zone is stored as its string form and turned back into the enum here.
                // writeSharePreference stores an empty string when zone is null.
                String zoneResult = appPrefs.getCurrentZone();
                zone = EFosCloudZone.getZoneOf(zoneResult);

                // 缓存的门锁账号与当前用户名一致时才支持门锁
                if (!TextUtils.isEmpty(this.userName)) {
                    // Unlock is supported only when the user name cached for unlocking equals the
                    // current user name.
                    isEnableUnlock = appPrefs.getEnableUnlockUser().equals(this.userName);
                }

                //获取缓存 推送Url
                pushURL = appPrefs.getPushUrl();
                HomePopupURL = appPrefs.getHomePopupUrl();
                alexaLink = appPrefs.isAlexaLink();
                GoogleAssistantLink = appPrefs.isGoogleAssistantLink();
                authentication = appPrefs.getAuthentication();
                isSupportSmartService = appPrefs.isSmartServiceSupported();
                passwordChanged = appPrefs.getPasswordChangedCount();
                registerTime = appPrefs.getRegisterTime();
                rekognitionUrl = appPrefs.getRekognitionUrl();
                ipCountry = appPrefs.getIpCountry();
                searchHistoryList = appPrefs.getSearchHistoryList();

                // Runs last, after userId has been decrypted, because the database restore is
                // keyed by that id.
                DatabaseQueries.restoreAccountInfo(this.userId);
            }
        }
    }


    /**
     * 写入缓存中新的登录信息
     *
     * @param context 上下文
     */
    public void writeSharePreference(Context context) {
        synchronized (this) {
            // Without a context nothing is written and the stored state stays as it was.
            if (context == null) {
                return;
            }
            // Each field is written through its own AppPrefs instance, in the same
            // encrypted-or-plain form that readSharePreference expects.
            new AppPrefs(context).setUserName(CodeCipher.encrypt(userName));
            new AppPrefs(context).setUserId(CodeCipher.encrypt(userId));
            new AppPrefs(context).setOpenId(CodeCipher.encrypt(openid));
            new AppPrefs(context).setAutoEncryptKey(CodeCipher.encrypt(auto_encrypt_key));
            new AppPrefs(context).setAccessToken( CodeCipher.encrypt(accessToken));
            new AppPrefs(context).setRefreshToken(refreshToken);
            new AppPrefs(context).setTokenExpires(tokenExpires);
            new AppPrefs(context).setLogin(isLogin);
            new AppPrefs(context).setCurrentZone(zone != null ? zone.toString() : "");
            new AppPrefs(context).setBetaStatus(betaStatus);
            new AppPrefs(context).setAccountNickname(nickName);
            new AppPrefs(context).setAccountRealName(realName);
            new AppPrefs(context).setAccountGender(gender);
            new AppPrefs(context).setAccountEmail(CodeCipher.encrypt(email));
            new AppPrefs(context).setAccountThirdAccount(CodeCipher.encrypt(thirdAccount));
            new AppPrefs(context).setAccountPhoneNo( CodeCipher.encrypt(phoneNo));
            new AppPrefs(context).setBindingPhoneNo( CodeCipher.encrypt(BindingphoneNo));
            new AppPrefs(context).setCountryCode(countryCode);

            // Writing also recomputes the in-memory unlock flag from the stored unlock user.
            if (!TextUtils.isEmpty(this.userName)) {
                isEnableUnlock = new AppPrefs(context).getEnableUnlockUser().equals(this.userName);
            }
            //缓存 put 推送Url
            new AppPrefs(context).setPushUrl(pushURL);
            new AppPrefs(context).setHomePopupUrl(HomePopupURL);
            new AppPrefs(context).setAlexaLink(alexaLink);

            new AppPrefs(context).setGoogleAssistantLink(GoogleAssistantLink);
            new AppPrefs(context).setAuthentication(authentication);
            new AppPrefs(context).setSupportSmartService(isSupportSmartService);
            new AppPrefs(context).setPasswordChangedCount(passwordChanged);
            new AppPrefs(context).setRegisterTime(registerTime);
            new AppPrefs(context).setRekognitionUrl(rekognitionUrl);
            new AppPrefs(context).setIpCountry(ipCountry);
            new AppPrefs(context).setSearchHistoryList(searchHistoryList);
        }
    }


    /**
     * 清理账户数据
     *
     * @param context 上下文
     */
    public void cleanAccountInfo(Context context) {
        // Resets in-memory state and then overwrites the stored copy. userName, betaStatus, ekv
        // and isSubscribeEdm are not reset, so the current userName is written back and the unlock
        // flag is recomputed against it.
        userId = "";
        openid = "";
        pushURL = "";
        HomePopupURL = "";
        accessToken = "";
        refreshToken = "";
        // -1 here, unlike the initial 0.
        tokenExpires = -1;
        isLogin = false;
        auto_encrypt_key = "";
        zone = null;
        subsign = "";
        sign = "";
        expire = "";

        nickName = "";
        realName = "";
        gender = 0;
        phoneNo = "";
        BindingphoneNo = "";
        countryCode = "";
        email = "";
        thirdAccount = "";

        url="";
        securityUrl = "";
        sendMsgUrl = "";
        sendMsgUrlSecure = "";
        securitySendMsgUrl = "";
        storeUrl = "";
        securityStoreUrl = "";
        richMediaUrl = "";
        securityRichMediaUrl = "";
        alexaUrl = "";
        securityAlexaUrl = "";

        userTag = "";
        storeTag = "";
        alexaTag = "";
        subToken = "";
        alexaLink = false;
        passwordChanged = 0;
        registerTime = 0;
        GoogleAssistantLink = false;
        isSupportSmartService = false;
        isSupport24H = -2;
        isSupportCrv = -2;
        isEnableUnlock = false;
        ipCountry = "";
        // Reset to 1, while a new instance starts at 0.
        authentication = 1;
        area = "";
        rekognitionUrl = "";
        paidConversionConfig = null;

        // Persists the cleared fields. With isLogin now false, a later readSharePreference skips
        // loading the account.
        writeSharePreference(context);
    }


}
