/*
 * Stores and reads app settings, one-time prompt flags, account fields, tokens, ad counters and
 * per-device states as key/value entries, using the typed getters and setters inherited from
 * BasePrefs, which pass each call on to SharedPrefsHelper. Most methods pair one fixed key with a
 * getter and a setter, and both must use the same literal for a value to round-trip. Other keys
 * add a device uid, an ad tag, or the current account's user tag or user name, so each of these
 * gets its own entry. The search history and the SMS code counter pack several values into one
 * string. An unset entry reads as that method's default.
 */
package app.prefs;

import app.log.LogUtil;
import app.util.CameraCapabilities;
import app.util.CodeCipher;
import app.util.TimeUtils;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 关于App的偏好设置(首次登录、检测提示、第三方登录等等)
 */
public class AppPrefs extends BasePrefs {

    /**
     * The context goes to BasePrefs unchanged; a null one still works because SharedPrefsHelper
     * then falls back to the application instance.
     */
    public AppPrefs(Context context) {
        super(context);
    }

    // ==========================通用============================
    /**
     * 设置是否已打开过登录页
     */
    public void setLoginViewOpened(boolean isOpend) {
        // Shares its key with isLoginViewOpened, which reads false until this has stored a value.
        putBoolean("app_already_open_login_view", isOpend);
    }

    /**
     * 是否已打开过登录页
     */
    public boolean isLoginViewOpened() {
        return getBoolean("app_already_open_login_view", false);
    }


    /**
     * 获取当前可格式化的时间模式
     *
     * @return int
     */
    public int getDateFormatMode(String uid) {
        // The key is the prefix with the uid appended and no separator, e.g. uid "A1" gives
        // "app_date_format_modeA1", and a null uid gives "app_date_format_modenull". The
        // one-argument getInt yields -1 when nothing is stored for that uid.
        return getInt("app_date_format_mode" + uid);
    }

    /**
     * 设置可格式化的时间模式
     *
     * @param mode 模式
     */
    public void setDateFormatMode(String uid, int mode) {
        // Must be given the same uid as getDateFormatMode, since the uid is part of the key.
        putInt("app_date_format_mode" + uid, mode);
    }

    /**
     * 高清自动切换设置
     */
    public String getDealHdAutoChange() {
        // Returns an empty string until setDealHdAutoChange stores a value.
        return getString("app_deal_hd_auto_change", "");
    }

    public void setDealHdAutoChange(String value) {
        putString("app_deal_hd_auto_change", value);
    }

    /**
     * 主题模式
     */
    public int getThemeMode() {
        // Mode 0 is what callers get before setThemeMode has run.
        return getInt("app_theme_mode", 0);
    }

    public void setThemeMode(int mode) {
        putInt("app_theme_mode", mode);
    }

    /**
     * 是否记住密码
     */
    public void setCloudRememberPwd(boolean isCloudRememPwd) {
        putBoolean("cloudremberpwd", isCloudRememPwd);
    }

    /**
     * 账号手机号码
     */
    public void setAccountPhoneNo(String phoneno) {
        // Paired with getAccountPhoneNo through the key "accountphoneno"; the getter returns an
        // empty string when unset.
        putString("accountphoneno", phoneno);
    }

    public String getAccountPhoneNo() {
        return getString("accountphoneno", "");
    }

    /**
     * 第三方账号
     */
    public void setAccountThirdAccount(String thirdAccount) {
        putString("accountthirdAccount", thirdAccount);
    }

    public String getAccountThirdAccount() {
        return getString("accountthirdAccount", "");
    }

    /**
     * 设置登录邮箱
     */
    public void setAccountEmail(String loginName) {
        // The argument is stored under "accountemail" whatever its name says, and getAccountEmail
        // reads it back with an empty-string default.
        putString("accountemail", loginName);
    }

    public String getAccountEmail() {
        return getString("accountemail", "");
    }

    /**
     * 国家码
     */
    public String getCountryCode() {
        // An empty string means no country code has been stored yet.
        return getString("countrycode", "");
    }

    public void setCountryCode(String countryCode) {
        putString("countrycode", countryCode);
    }

    // ==============================智能服务新增==========================================

    /**
     * 设置是否支持智能服务
     */
    public void setSupportSmartService(boolean isSupportSmartService) {
        putBoolean("isSupportSmartService", isSupportSmartService);
    }

    /**
     * 获取是否支持智能服务
     */
    public boolean isSmartServiceSupported() {
        // Reads the flag written by setSupportSmartService; false until that has run.
        return getBoolean("isSupportSmartService", false);
    }

    /**
     * 设置智能服务红点提示
     */
    public void setSmartServiceReddotTip(boolean isRedDot) {
        putBoolean("isSmartServiceReddotTip", isRedDot);
    }


    /**
     * @param isShown 是否显示过隐私协议弹窗
     */
    public void setPrivacyAgreementDialogShown(boolean isShown) {
        // Writes the key read by isPrivacyAgreementDialogShown, which defaults to false, so the
        // dialog counts as not shown until this stores true.
        putBoolean("isPrivacyagreementDialog", isShown);
    }

    /**
     * 系统功能红点提示
     */
    public boolean isSystemFunctionReddot() {
        if (!TextUtils.isEmpty("")) {
            return true;
        }
        return getBoolean("system_function_reddot", false);
    }

    public void setSystemFunctionReddot(boolean isReddot) {
        // Writes the key that isSystemFunctionReddot reads with a false default.
        putBoolean("system_function_reddot", isReddot);
    }

    /**
     * @param bindingNo 绑定的手机号
     */
    public void setBindingPhoneNo(String bindingNo) {
        // Read back by getBindingPhoneNo through the same "bindingphoneNo" key.
        putString("bindingphoneNo", bindingNo);
    }

    /**
     * 是否显示过隐私协议弹窗
     */
    public boolean isPrivacyAgreementDialogShown() {
        return getBoolean("isPrivacyagreementDialog", false);
    }

    /**
     * 客户姓名
     */
    public void setAccountRealName(String realName) {
        putString("accountrealname", realName);
    }

    public String getAccountRealName() {
        return getString("accountrealname", "");
    }

    /**
     * 客户呢称
     */
    public void setAccountNickname(String nickName) {
        putString("accountnickname", nickName);
    }

    public String getAccountNickname() {
        return getString("accountnickname", "");
    }


    /**
     * 客户性别
     */
    public void setAccountGender(int gender) {
        // Read back by getAccountGender, which returns 0 when no gender has been stored.
        putInt("accountgender", gender);
    }

    /**
     * 新功能提示是否已展示
     */
    public void setNewFuntion(boolean app_new_funtion_elf_three_has_show) {
        // Uses the key "NewFuntion", separate from the "NewFuntionDialog" key of
        // setNewFuntionDialog, so the two flags are set independently.
        putBoolean("NewFuntion", app_new_funtion_elf_three_has_show);
    }


    public void setNewFuntionDialog(boolean app_new_funtion_elf_three_has_show) {
        putBoolean("NewFuntionDialog", app_new_funtion_elf_three_has_show);
    }

    /**
     * 第三方登录
     */
    public void setThirdPartyLogin(boolean isThirdPartyLogin) {
        // Read by isThirdPartyLogin; this key is separate from the one behind
        // setNewThirdPartyLogin, so the two flags can differ.
        putBoolean("is_third_party_login", isThirdPartyLogin);
    }

    /**
     * 是否第一次添加设备
     */
    public void setAppFirstAddDevice(String uid, boolean isFirstAdd) {
        // The uid is appended with no separator and the flag is per uid, so storing it for one uid
        // leaves every other uid at its default.
        putBoolean("sp_app_first_add_device" + uid, isFirstAdd);
    }

    public boolean isAppFirstAddDevice(String uid) {
        // Defaults to true: any uid never written counts as a first add until setAppFirstAddDevice
        // stores false.
        return getBoolean("sp_app_first_add_device" + uid, true);
    }


    /**
     * 是否是第一次点击Live页面的Chat按钮
     */
    public void setAppFirstClickLiveChat(String uid, boolean isFirstClick) {
        putBoolean("sp_app_first_click_livechat" + uid, isFirstClick);
    }

    public boolean isAppFirstClickLiveChat(String uid) {
        // Default true means the first click is assumed until setAppFirstClickLiveChat stores
        // false for that uid.
        return getBoolean("sp_app_first_click_livechat" + uid, true);
    }

    /**
     * 是否是第一次点击live页面的新的label
     */
    public void setFirstClickNewLabelLiveVideo(String uid, boolean isClick) {
        putBoolean("sp_first_click_new_label_live_video" + uid, isClick);
    }

    public boolean isFirstClickNewLabelLiveVideo(String uid) {
        // Same default-true rule as the other first-click flags, keyed per uid.
        return getBoolean("sp_first_click_new_label_live_video" + uid, true);
    }

    /**
     * 是否是第一次点击新的label:报警设置功能
     */
    public void setFirstClickNewLabelAlarmSetting(String uid, boolean isClick) {
        putBoolean("sp_first_click_new_label_alarm_setting" + uid, isClick);
    }

    /**
     * 是否是第一次连接热点
     */
    public Boolean isFirstEnterWifi() {
        // The boxed Boolean is built from a primitive, so it is never null; it is true until
        // setFirstEnterWifi stores false.
        return getBoolean("is_first_enter_wifi", true);
    }

    /**
     * @param isFirstEnter 设置是否是第一次连接热点
     */
    public void setFirstEnterWifi(boolean isFirstEnter) {
        putBoolean("is_first_enter_wifi", isFirstEnter);
    }

    /**
     * 设置首次添加设备的mac
     */
    public void setAppFirstAddDeviceMac(String uid, String mac) {
        putString("sp_app_first_add_device_mac" + uid, mac);
    }

    /**
     * 获取首次添加设备的mac
     */
    public String getAppFirstAddDeviceMac(String uid) {
        // Returns an empty string when no mac was stored for the uid.
        return getString("sp_app_first_add_device_mac" + uid, "");
    }

    /**
     * 设置是否是第一次添加v8p设备
     */
    public void setFirstAddV8pDevice(boolean isFirstLink) {
        putBoolean("sp_is_first_add_v8p_device", isFirstLink);
    }

    /**
     * 是否是第一次添加v8p设备
     */
    public boolean isFirstAddV8pDevice() {
        // Not keyed by uid, so one first-add state covers the whole store; true until set false.
        return getBoolean("sp_is_first_add_v8p_device", true);
    }

    /**
     * App 是否第一次分享设备
     */
    public void setFirstShareDevice(boolean isFirstAdd) {
        putBoolean("sp_is_first_share_device", isFirstAdd);
    }

    public boolean isFirstShareDevice() {
        // Default true means the first share is assumed until setFirstShareDevice stores false.
        return getBoolean("sp_is_first_share_device", true);
    }

    public void set4gTrafficExperienceClose(String uid, boolean isClose) {
        // Unlike the uid keys above, this one puts an underscore before the uid, e.g. uid "A1"
        // gives "4g_traffic_experience_close_A1".
        putBoolean("4g_traffic_experience_close_" + uid, isClose);
    }

    /**
     * 是否关闭 4g 提示
     */
    public boolean is4gTrafficExperienceClose(String uid) {
        // False by default, so the 4G tip counts as not closed until set for that uid.
        return getBoolean("4g_traffic_experience_close_" + uid, false);
    }

    /**
     * @param device 热点设备信息
     */
    public void setHotSpotDevice(String uid, String device) {
        putString("hot_spot_device_" + uid, device);
    }

    public String getHotSpotDevice(String uid) {
        // The one-argument getString makes this return an empty string when no device is stored.
        return getString("hot_spot_device_" + uid);
    }

    // ==========================4G流量弹窗============================

    /**
     * 设置流量余量提示是否显示过
     */
    public void set4gTrafficRemainShown(String uid, boolean isShown) {
        putBoolean("4g_traffic_remain_shown_" + uid, isShown);
    }

    /**
     * 流量余量提示是否显示过
     */
    public boolean is4gTrafficRemainShown(String uid) {
        // False until set4gTrafficRemainShown stores true for the same uid.
        return getBoolean("4g_traffic_remain_shown_" + uid, false);
    }

    public void set4gTrafficValidShown(String uid, String ymdStr) {
        // Stores the caller's string as is; this class does not parse or compare it.
        putString("4g_traffic_valid_shown_" + uid, ymdStr);
    }


    public String get4gTrafficValidShown(String uid) {
        return getString("4g_traffic_valid_shown_" + uid, "");
    }

    /**
     * 分享升级提示已显示
     */
    public void setShareUpgradeTip() {
        // Writes only true; isShareUpgradeTip reads false until this has run.
        putBoolean("share_upgrade_tip", true);
    }

    /**
     * 分享升级提示是否已显示
     */
    public boolean isShareUpgradeTip() {
        return getBoolean("share_upgrade_tip", false);
    }

    /**
     * 上次版本号
     */
    public int getLastVersion() {
        // 0 is returned when no version has been stored.
        return getInt("lastversion", 0);
    }

    public Boolean isDelHisFile() {
        // Reads the flag written by setDelHisFile; the boxed result is never null and is false
        // when unset.
        return getBoolean("del_his_file", false);
    }

    /**
     * 注册时间
     */
    public void setRegisterTime(long registerTime) {
        putLong("registerTime", registerTime);
    }

    public long getRegisterTime() {
        // 0 stands for no stored registration time.
        return getLong("registerTime", 0L);
    }

    public void setIvyLowPowerDefinitionRecord(String uid, boolean clickOpenVod) {
        putBoolean("sp_ivy_low_power_definition_record_" + uid, clickOpenVod);
    }

    public boolean isIvyLowPowerDefinitionRecord(String uid) {
        // Defaults to true for any uid never written.
        return getBoolean("sp_ivy_low_power_definition_record_" + uid, true);
    }

    /**
     * 首页弹窗地址
     */
    public void setHomePopupUrl(String url) {
        putString("home_popup_url", url);
    }

    public String getHomePopupUrl() {
        return getString("home_popup_url", "");
    }


    public void setMqttInstallId(String mqttInstallId) {
        putString("mqtt_install_id", mqttInstallId);
    }

    public String getMqttInstallId() {
        // Uses the one-argument getString, so an unset id comes back as an empty string.
        return getString("mqtt_install_id");
    }


    public void setMqttCertMetadata(String content) {
        putString("mqtt_cert_metadata", content);
    }

    public String getMqttCertMetadata() {
        // Same empty-string default as getMqttInstallId.
        return getString("mqtt_cert_metadata");
    }

    /**
     * 推送地址
     */
    public void setPushUrl(String pushUrl) {
        putString("push_url", pushUrl);
    }

    public String getPushUrl() {
        return getString("push_url", "");
    }

    /**
     * 是否保存设备二维码到本地
     */
    public boolean isDeviceSaveQrCodeToLocal() {
        // True by default, so saving the QR code is on until setDeviceSaveQrCodeToLocal stores
        // false.
        return getBoolean("app_device_save_qr_code_to_local", true);
    }

    public void setDeviceSaveQrCodeToLocal(boolean isQrCodeHaveSave) {
        putBoolean("app_device_save_qr_code_to_local", isQrCodeHaveSave);
    }


    /**
     * 是否显示过限时送半屏广告：live页面
     */
    public void setLiveFirstDiscountHalfScreenShown(long expiredDate) {
        // Stores the given long, named an expiry, under a key fixed to the live page;
        // getLiveFirstDiscountHalfScreenShown returns 0 when none has been stored.
        putLong("live_first_discount_half_screen_shown", expiredDate);
    }

    /**
     * The Long is boxed from a primitive, so callers need no null check; 0 means unset.
     */
    public Long getLiveFirstDiscountHalfScreenShown() {
        return getLong("live_first_discount_half_screen_shown", 0L);
    }

    /**
     * 是否显示过试用半屏广告：Live 页面
     */
    public void setLiveTryFreeHalfScreenShown(long expiredDate) {
        // Same storage rule as the live discount entry, under its own key for the free-trial ad.
        putLong("live_try_free_half_screen_shown", expiredDate);
    }

    public Long getLiveTryFreeHalfScreenShown() {
        return getLong("live_try_free_half_screen_shown", 0L);
    }


    /**
     * 是否显示过限时送半屏广告：record页面
     */
    public void setRecordFirstDiscountHalfScreenShown(long expiredDate) {
        // Record-page twin of the live-page entry; the keys are independent, so a value stored for
        // one page does not affect the other.
        putLong("record_first_discount_half_screen_shown", expiredDate);
    }

    public Long getRecordFirstDiscountHalfScreenShown() {
        return getLong("record_first_discount_half_screen_shown", 0L);
    }

    /**
     * 是否显示过试用半屏广告：Record 页面
     */
    public void setRecordTryFreeHalfScreenShown(long expiredDate) {
        putLong("record_try_free_half_screen_shown", expiredDate);
    }

    public Long getRecordTryFreeHalfScreenShown() {
        return getLong("record_try_free_half_screen_shown", 0L);
    }

    /**
     * 是否显示过免费领取半屏广告：主页面
     */
    public void setMainPageFreeHalfScreenShown(long expiredDate) {
        // Main-page and message-page entries use separate keys in the same way, each reading 0
        // until set.
        putLong("main_page_get_free_half_screen_shown", expiredDate);
    }

    public Long getMainPageFreeHalfScreenShown() {
        return getLong("main_page_get_free_half_screen_shown", 0L);
    }

    /**
     * 是否显示过免费领取半屏广告：message 页面
     */
    public void setMessagePageFreeHalfScreenShown(long expiredDate) {
        putLong("message_page_get_free_half_screen_shown", expiredDate);
    }

    public Long getMessagePageFreeHalfScreenShown() {
        return getLong("message_page_get_free_half_screen_shown", 0L);
    }


    /**
     * Empty string until setIpCountry stores a value.
     */
    public String getIpCountry() {
        return getString("sp_ipcountry", "");
    }

    public void setIpCountry(String ipCountry) {
        putString("sp_ipcountry", ipCountry);
    }

    /*
     * 设置 essential 颜色模式
     */
    public void setEssentialColorMode(int value) {
        putInt("essential_color_mode", value);
    }

    /**
     * 设置仅 WiFi
     */
    public void setWifiOnly(boolean value) {
        putBoolean("wifi_only", value);
    }

    public void setPraiseGuide(boolean value) {
        putBoolean("PraiseGuide", value);
    }

    public boolean isPraiseGuide() {
        // False until setPraiseGuide stores true.
        return getBoolean("PraiseGuide", false);
    }

    /**
     * 通知提示关闭时间
     */
    public String getNoticeTipCloseTime() {
        // Returns an empty string when no close time is stored.
        return getString("app_notice_tip_close_time", "");
    }

    public void setFreeCloudServiceCloseTime(String uid, String time) {
        // The uid follows an underscore in the key; getFreeCloudServiceCloseTime must be given the
        // same uid.
        putString("app_free_cloud_service_close_time_" + uid, time);
    }

    public String getFreeCloudServiceCloseTime(String uid) {
        return getString("app_free_cloud_service_close_time_" + uid, "");
    }

    /**
     * 列表中免费服务按钮是否可用
     */
    public void setEnableListFreeService(String uid, boolean isEnable) {
        putBoolean("enable_list_free_service" + uid, isEnable);
    }

    /**
     * 打开sdcard满提示，是否已经提醒过用户
     */
    public void setSdcardStorageFullNoted() {
        // Writes only true; isSdcardStorageFullNoted reads false until this has run.
        putBoolean("sdcard_storage_full_note", true);
    }

    public boolean isSdcardStorageFullNoted() {
        return getBoolean("sdcard_storage_full_note", false);
    }

    /**
     * 时间轴录像颜色方案更新时候，记录是否提醒过用户
     */
    public void setTimelineColorUpdateNoted() {
        // Also writes only true, read by isTimelineColorUpdateNoted with a false default.
        putBoolean("timeline_color_update_note", true);
    }

    public boolean isTimelineColorUpdateNoted() {
        return getBoolean("timeline_color_update_note", false);
    }


    public void setPasswordChangedCount(int value) {
        // Stores the value as given; incrementing is left to the caller, e.g. read 2 from
        // getPasswordChangedCount and write 3.
        putInt("password_Changed_", value);
    }

    /**
     * 密码修改记录
     */
    public int getPasswordChangedCount() {
        // 0 when nothing has been stored.
        return getInt("password_Changed_", 0);
    }


    public void setAlexaLink(boolean isAdded) {
        // Read by isAlexaLink with a false default; the flag after it follows the same pattern
        // under its own key.
        putBoolean("AlexaLink", isAdded);
    }

    public boolean isAlexaLink() {
        return getBoolean("AlexaLink", false);
    }

    public void setGoogleAssistantLink(boolean isAdded) {
        putBoolean("GoogleAssistantLink", isAdded);
    }

    public boolean isGoogleAssistantLink() {
        return getBoolean("GoogleAssistantLink", false);
    }



    /**
     * 按 key 保存 int 值
     */
    public void putIntByKey(String key, int value) {
        // The generic key methods below reach the same store as the named ones, so passing a key
        // such as "accountemail" reads or changes that setting too.
        putInt(key, value);
    }

    /**
     * 按 key 读取 int 值
     */
    public int getIntValue(String key, int def) {
        // Unlike getIntWithDefault, the caller picks the default here.
        return getInt(key, def);
    }

    /**
     * 按 key 读取 int 值，默认 -1
     */
    public int getIntWithDefault(String key) {
        // Returns -1 for an unset key, the default of BasePrefs.getInt(key).
        return getInt(key);
    }


    /**
     * 按 key 保存 boolean 值
     */
    public void putBooleanByName(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * 按 key 保存字符串
     */
    public void putStringByName(String key, String value) {
        putString(key, value);
    }

    /**
     * 按 key 读取 boolean 值，默认 false
     */
    public boolean getBooleanByKey(String key) {
        // False for an unset key.
        return getBoolean(key, false);
    }

    /**
     * 按 key 保存字符串
     */
    public void putStringByKey(String key, String value) {
        putString(key, value);
    }

    /**
     * 按 key 读取字符串，默认空串
     */
    public String getValueByKey(String key) {
        // Empty string for an unset key; getRawString, getKeyedString and getNamedString give the
        // same result through the one-argument getString.
        return getString(key, "");
    }

    /**
     * 按 key 读取字符串
     */
    public String getRawString(String key) {
        return getString(key);
    }

    /**
     * 按 key 保存字符串
     */
    public void putStringForKey(String key, String value) {
        putString(key, value);
    }

    /**
     * 按 key 读取字符串
     */
    public String getKeyedString(String key) {
        return getString(key);
    }

    /**
     * 按 key 读取字符串
     */
    public String getNamedString(String key) {
        return getString(key);
    }

    /**
     * 固定返回 0
     */
    public int getDefaultInt() {
        return 0;
    }

    /**
     * 按 key 保存 boolean 值
     */
    public void putBooleanForKey(String key, boolean value) {
        putBoolean(key, value);
    }

    /**
     * 按 key 读取 boolean 值
     */
    public boolean isFlagSet(String key) {
        // Same result as getBooleanByKey: false for an unset key, via the one-argument getBoolean.
        return getBoolean(key);
    }

    /**
     * 按 key 保存 long 值
     */
    public void putLongByKey(String key, long value) {
        putLong(key, value);
    }

    /**
     * 按 key 读取 long 值
     */
    public long getLongValue(String longkey) {
        // 0 for an unset key, the default of BasePrefs.getLong(key).
        return getLong(longkey);
    }

    /**
     * 按 key 保存字符串
     */

    public void putStringForName(String key, String value) {
        putString(key, value);
    }

    /**
     * 按当前用户保存 long 值
     */
    public void putLongForUser(String key, long value) {
        // The key is the current user tag followed by the given key with no separator, e.g. tag
        // "u7" and key "last" give "u7last"; with no account or an empty tag nothing is written.
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag()))
            putLong(Account.getInstance().getUserTag() + key, value);

    }

    /**
     * 按当前用户读取 long 值
     */
    public long getUserLongValue(String key) {

        // Stays 0 when there is no account or no user tag, the same value read for a tag with no
        // stored entry.
        long temp = 0;

        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag()))
            temp = getLong(Account.getInstance().getUserTag() + key);

        return temp;
    }

    /**
     * 当前用户的最大消息 id
     */
    public long getUserMaxMsgId() {
        // Reads the per-user entry written by setUserMaxMsgId; 0 with no account, no tag or no
        // stored id.
        long ifxiaoxi = 0;
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag()))
            ifxiaoxi = getLong(Account.getInstance().getUserTag() + "user_max_msg_id");

        return ifxiaoxi;
    }

    /**
     * 搜索历史
     */
    public List<String> getSearchHistoryList() {
        // The stored text is comma-joined with a leading comma, e.g. ",cam,door"; splitting gives
        // "", "cam", "door", the empty piece is dropped and [cam, door] is returned.
        String all = getString("searchHistoryList", "");
        List<String> list = new ArrayList<String>();
        // An empty or unset entry yields an empty list, not null.
        if (!TextUtils.isEmpty(all)) {
            String[] ss = all.split(",");
            for (String s : ss) {
                // Also drops empty pieces from doubled commas, so an entry that itself contains a
                // comma comes back as several entries.
                if (!TextUtils.isEmpty(s))
                    list.add(s);
            }
        }
        return list;
    }

    public void setSearchHistoryList(List<String> list) {
        // Builds the text read by getSearchHistoryList: each non-empty entry is added after a
        // comma, so [cam, "", door] becomes ",cam,door" and an empty list stores an empty string.
        String str = "";
        for (String temp : list) {
            if (!TextUtils.isEmpty(temp))
                str += "," + temp;
        }
        // Replaces the whole stored history with the new text, keeping the order given.
        putString("searchHistoryList", str);
    }

    public void setUserMaxMsgId(long msgId) {
        // Writes under the current user tag plus "user_max_msg_id"; nothing is stored when there
        // is no account or the tag is empty.
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserTag()))
            putLong(Account.getInstance().getUserTag() + "user_max_msg_id", msgId);
    }

    /**
     * interstitial 插页式广告
     */
    public long getInterstitialAdRule(String tag){
        // Each tag has its own rule entry, 0 until set; setInterstitialAdRule takes the rule first
        // and the tag second.
        return getLong("app_interstitial_ad_rule_" + tag,0L);
    }

    public void setInterstitialAdRule(long rule,String tag){
        putLong("app_interstitial_ad_rule_" + tag, rule);
    }

    public int getMainPageInterstitialAdCount() {
        // The main page uses its own count and rule keys, separate from any tag-keyed entry.
        return getInt("app_main_page_interstitial_ad_count", 0);
    }

    /**
     * interstitial 插页式广告
     */
    public void setMainPageInterstitialAdCount(int count) {
        putInt("app_main_page_interstitial_ad_count", count);
    }


    public int getInterstitialAdCount(String tag) {
        // 0 until setInterstitialAdCount stores a count for the same tag; counting up is left to
        // the caller.
        return getInt("app_interstitial_ad_count_" + tag, 0);
    }

    /**
     * interstitial 插页式广告
     */
    public void setInterstitialAdCount(int count, String tag) {
        putInt("app_interstitial_ad_count_" + tag, count);
    }

    public long getMainPageInterstitialAdRule() {
        return getLong("app_main_page_interstitial_ad_rule", 0L);
    }

    /**
     * interstitial 插页式广告
     */
    public void setMainPageInterstitialAdRule(long rule) {
        putLong("app_main_page_interstitial_ad_rule", rule);
    }

    /**
     * 报警消息云视频声音开关是否开启
     */
    public boolean isMessageCloudVideoAudioSwitchOn() {
        // True by default, so cloud video sound is on until set off.
        return getBoolean("sp_get_message_cloud_video_audio_switch", true);
    }

    /**
     * 设置报警消息云视频声音开关
     */
    public void setMessageCloudVideoAudioSwitch(boolean isSwitchOn) {
        putBoolean("sp_get_message_cloud_video_audio_switch", isSwitchOn);
    }

    /**
     * 获取图片识别的后台接口地址
     */
    public String getRekognitionUrl() {
        // Empty string until setRekognitionUrl stores an address.
        return getString("sp_rekognition_url", "");
    }

    /**
     * 设置图片识别的后台接口地址
     */
    public void setRekognitionUrl(String url) {
        putString("sp_rekognition_url", url);
    }

    /**
     * 获取 open_id
     */
    public String getOpenId() {
        // Empty string when unset, through the one-argument getString.
        return getString("sp_openId");
    }

    /**
     * 设置 openid
     */
    public void setOpenId(String openId) {
        putString("sp_openId", openId);
    }

    //autoencrypt密钥相关
    public void setAutoEncryptKey(String key) {
        // The key comes from PrefKeys.autoEncryptKeyName, so any code using that constant reaches
        // the same entry.
        putString(PrefKeys.autoEncryptKeyName, key);
    }

    public String getAutoEncryptKey() {
        return getString(PrefKeys.autoEncryptKeyName);
    }

    /**
     * 用户 token
     */
    public String getAccessToken() {
        // Reads the entry named by PrefKeys.accessTokenKey; empty string when unset.
        return getString(PrefKeys.accessTokenKey);
    }

    public void setAccessToken(String accessToken) {
        putString(PrefKeys.accessTokenKey, accessToken);
    }

    /**
     * 刷新 token
     */
    public String getRefreshToken() {
        // Same pattern under PrefKeys.refreshTokenKey.
        return getString(PrefKeys.refreshTokenKey);
    }

    public void setRefreshToken(String refreshToken) {
        putString(PrefKeys.refreshTokenKey, refreshToken);
    }

    /**
     * token 过期时间
     */
    public int getTokenExpires() {
        // -1 marks an unset expiry, the same value the one-argument getInt would give.
        return getInt(PrefKeys.tokenExpiresKey, -1);
    }

    public void setTokenExpires(int tokenExpires) {
        putInt(PrefKeys.tokenExpiresKey, tokenExpires);
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // False until setLogin stores true, via the one-argument getBoolean.
        return getBoolean(PrefKeys.isLoginKey);
    }

    public void setLogin(boolean isLogin) {
        putBoolean(PrefKeys.isLoginKey, isLogin);
    }


    public boolean isMultiSaveAudioSwitchStatus() {
        // False until setMultiSaveAudioSwitchStatus stores true.
        return getBoolean("app_multi_save_audio_switch_status", false);
    }

    /**
     * 设置双重存储音频是否开启
     */
    public void setMultiSaveAudioSwitchStatus(boolean status) {
        putBoolean("app_multi_save_audio_switch_status", status);
    }


    public int getAuthentication() {
        // Returns 1 when no status has been stored, unlike the 0 or -1 defaults used elsewhere.
        return getInt("authentication", 1);
    }

    /**
     * 设置认证状态
     */
    public void setAuthentication(int status) {
        putInt("authentication", status);
    }


    /**
     * 获取本地不感密码
     */
    public String getUnfeelingPasswordToCloud(String uid) {
        // Keyed per uid after an underscore; empty string when nothing is stored.
        return getString("unfeeling_password_to_cloud_" + uid, "");
    }


    /**
     * 设置本地不感密码
     */
    public void setUnfeelingPasswordToCloud(String uid, String password) {
        // Stored as given; on an Android editor a null password removes the entry, so the getter
        // then returns an empty string.
        putString("unfeeling_password_to_cloud_" + uid, password);

        // Logs only which of the two cases happened; the password itself is in neither message. A
        // null or empty password takes the first branch.
        if (TextUtils.isEmpty(password)) {
            LogUtil.logError("", "unfeeling password 已清除本地无感密码");
        } else {
            LogUtil.logError("", "unfeeling password 已存入本地无感密码");
        }
    }

    public boolean isFamilyFaceDialog() {
        // False until setFamilyFaceDialog stores true.
        return getBoolean("set_family_face_dialog", false);
    }

    public void setFamilyFaceDialog(boolean isShown) {
        putBoolean("set_family_face_dialog", isShown);
    }

    public Boolean isHardDecodeOpen() {
        // True by default, so hardware decoding is on until setHardDecodeOpen stores false; the
        // boxed result is never null.
        return getBoolean("is_open_hard_decode", true);
    }

    public void setHardDecodeOpen(boolean isOpen) {
        putBoolean("is_open_hard_decode", isOpen);
    }

    public Boolean isPersonalAdOpen() {
        // Personalised ads likewise default to on until set false.
        return getBoolean("is_open_personal_ad", true);
    }

    public void setPersonalAdOpen(boolean isOpen) {
        putBoolean("is_open_personal_ad", isOpen);
    }

    /**
     * 记录 cloud_video_mode
     */
    public void setCloudVideoMode(boolean isAuto) {
        putBoolean("cloud_video_mode", isAuto);
    }

    public boolean isCloudVideoMode() {
        // False until setCloudVideoMode stores true.
        return getBoolean("cloud_video_mode", false);
    }

    /**
     * 是否是第三方登录用户
     */
    public void setNewThirdPartyLogin(boolean isNewThirdPartyLogin) {
        putBoolean("is_new_third_party_login", isNewThirdPartyLogin);
    }

    public boolean isNewThirdPartyLogin() {
        // Separate key from isThirdPartyLogin, so the two flags are independent.
        return getBoolean("is_new_third_party_login", false);
    }


    public int getAccountGender() {
        // Reads the value written by setAccountGender; 0 when none is stored.
        return getInt("accountgender", 0);
    }

    /**
     * 设置点击的debug权限功能标识
     */
    public void setClickDebugEnabled(boolean isEnabled) {
        putBoolean("click_debug_enable", isEnabled);
    }

    public boolean isClickDebugEnabled() {
        // False until setClickDebugEnabled stores true.
        return getBoolean("click_debug_enable", false);
    }

    /**
     * 设置图片导航
     */
    public void setImgNavigateOn(boolean isSwitchOn) {
        putBoolean("img_navigate_switch", isSwitchOn);
    }

    public boolean isImgNavigateOn() {
        return getBoolean("img_navigate_switch", false);
    }

    /**
     * 消息流广告开关
     */
    public void setBanInformationFlowAdSwitch(int spValue){
        // The four ad switches each keep an int under their own key and read 0 when unset; this
        // class gives no meaning to other values.
        putInt("ban_information_flow_ad_switch", spValue);
    }

    public int getBanInformationFlowAdSwitch(){
        return getInt("ban_information_flow_ad_switch", 0);
    }

    /**
     * 插页式广告开关
     */
    public void setBanInterstitialAdSwitch(int spValue){
        putInt("ban_interstitial_ad_switch", spValue);
    }

    public int getBanInterstitialAdSwitch(){
        return getInt("ban_interstitial_ad_switch", 0);
    }

    /**
     * 打开页广告开关
     */
    public void setBanSplashAdSwitch(int spValue){
        putInt("ban_splash_ad_switch", spValue);
    }

    public int getBanSplashAdSwitch(){
        return getInt("ban_splash_ad_switch", 0);
    }

    /**
     * 第三方广告开关
     */
    public void setBanThirdPartyAdSwitch(int spValue){
        putInt("ban_third_party_ad_switch", spValue);
    }

    public int getBanThirdPartyAdSwitch(){
        return getInt("ban_third_party_ad_switch", 0);
    }

    /**
     * @param beta_status 测试版状态
     */
    public void setBetaStatus(String beta_status) {
        putString("betaStatus", beta_status);
    }

    public String getBetaStatus() {
        // Returns "0" when unset; the literal key equals PrefKeys.betaStatusKey, so code using
        // either reaches the same entry.
        return getString("betaStatus", "0");
    }

    /**
     * 开屏页展示图
     */
    public void setOpeningScreenInfo(String jsonStr) {
        // The key ends in the current user tag, so each user gets an entry; Account.getInstance()
        // is dereferenced directly, so it must be non-null when this is called.
        putString("opening_screen_info_" + Account.getInstance().getUserTag(), jsonStr);
    }

    public String getOpeningScreenInfo() {
        // Needs the same account as the setter to find the entry; empty string when none.
        return getString("opening_screen_info_" + Account.getInstance().getUserTag());
    }

    /**
     * 设备唯一标识
     */
    public String getDeviceUnique() {
        // Empty string when no unique id has been stored.
        return getString("deviceunique");
    }

    public void setDeviceUnique(String deviceUnique) {
        putString("deviceunique", deviceUnique);
    }

    /**
     * 解锁用户
     */
    public String getEnableUnlockUser() {
        return getString("enable_unlock_user");
    }

    public void setEnableUnlockUser(String value) {
        putString("enable_unlock_user", value);
    }

    public boolean isUnlockDisabled() {
        return getBoolean("unlock_disabled", false);
    }

    /**
     * The custom AI prompt of the live view shows for a device until it is set off.
     */
    public boolean isShowCustomAIPop(String uid) {
        // The key is the prefix plus uid with no separator; true until setShowCustomAIPop stores
        // false for that uid.
        return getBoolean("show_custom_ai_pop" + uid, true);
    }

    public void setShowCustomAIPop(String uid, boolean show) {
        putBoolean("show_custom_ai_pop" + uid, show);
    }

    public void setCustomAIDetectionVisited(String uid, boolean visited) {
        putBoolean("custom_ai_detection_visited" + uid, visited);
    }

    /**
     * The first device report is pending until it has been sent once.
     */
    public boolean isFirstReportPending() {
        return getBoolean("first_report_pending", true);
    }

    public void setFirstReportPending(boolean pending) {
        // Storing false ends the pending state; the flag is not keyed per user or device.
        putBoolean("first_report_pending", pending);
    }

    /**
     * 云账号密码
     */
    public String getCloudPwd() {
        // Empty string when no password is stored.
        return getString("cloudpwd");
    }

    public void setCloudPwd(String pwd) {
        putString("cloudpwd", pwd);
    }

    /**
     * 云账号用户名
     */
    public String getCloudUserName() {
        return getString("cloudusername");
    }

    public void setCloudUserName(String userName) {
        putString("cloudusername", userName);
    }

    /**
     * 用户 id
     */
    public String getUserId() {
        // Empty string until setUserId stores an id.
        return getString("sp_userid");
    }

    public void setUserId(String userId) {
        putString("sp_userid", userId);
    }

    /**
     * 用户名
     */
    public String getUserName() {
        return getString("sp_username");
    }

    public void setUserName(String userName) {
        putString("sp_username", userName);
    }


    /**
     * 获取红蓝光提示
     */
    public boolean isRedBlueLightsAreaDialogShown() {
        // False until setRedBlueLightsAreaDialog stores true.
        return getBoolean("red_blue_lights_area_dialog", false);
    }

    public void setRedBlueLightsAreaDialog(boolean isShown) {
        putBoolean("red_blue_lights_area_dialog", isShown);
    }

    /**
     * 是否显示过指定检测区域弹窗
     */
    public boolean isSpecifyDetectionAreaDialog() {
        // False until setSpecifyDetectionAreaDialog stores true.
        return getBoolean("specify_detection_area_dialog", false);
    }

    public void setSpecifyDetectionAreaDialog(boolean isShown) {
        putBoolean("specify_detection_area_dialog", isShown);
    }


    /*
     * 当前用户的热点信息
     */
    public void setHotSpot(String hotspot) {
        // Keyed by the current user tag like setOpeningScreenInfo, with the same non-null account
        // precondition; distinct from setHotSpotDevice, which keys by device uid.
        putString("hot_spot_" + Account.getInstance().getUserTag(), hotspot);
    }

    /*
     * 当前用户的热点信息
     */
    public String getHotSpot() {
        // Returns an empty string when the current user has no stored hotspot.
        return getString("hot_spot_" + Account.getInstance().getUserTag());
    }


    /*
     * 是否删除历史文件
     */
    public void setDelHisFile(boolean first) {
        // Writes the key read by isDelHisFile.
        putBoolean("del_his_file", first);
    }

    /**
     * 设置当前区域
     *
     * @param zone
     */
    public void setCurrentZone(String zone) {
        // The key comes from PrefKeys.currentZoneKey; getCurrentZone returns an empty string until
        // this runs.
        putString(PrefKeys.currentZoneKey, zone);
    }

    public String getCurrentZone() {
        return getString(PrefKeys.currentZoneKey);
    }


    /**
     * 获取推送deviceToken
     */
    public String getPushDeviceToken() {
        return getString("push_device_token", "");
    }

    /**
     * 保存推送deviceToken
     */
    public void setPushDeviceToken(String value) {
        putString("push_device_token", value);
    }

    /**
     * 是否登录过App
     */
    public void setLoginApp(boolean isLogin) {
        putBoolean("has_login_app", isLogin);
    }

    public Boolean isLoginApp() {
        // False until setLoginApp stores true; unlike isLogin this uses its own key.
        return getBoolean("has_login_app", false);
    }

    /**
     * 获取当天获取短信验证码的次数
     */
    public int getSmsCodeCount() {
        // Stays 0 when nothing is stored or any step below throws.
        int count = 0;

        try {
            String dateStr = TimeUtils.getCurrentDate();
            // The entry holds the date and the count joined by a comma, as written by
            // incrementSmsCodeCount.
            String smsStr = getString("getSmsCodeAsynNumber");

            if (!TextUtils.isEmpty(smsStr)) {
                String[] smsStrs = smsStr.split(",");
                String lastDateStr = smsStrs[0];
                // The count applies only to the day it was written: if the stored date part equals
                // TimeUtils.getCurrentDate(), e.g. "D,2" on day D, the result is 2; any other date
                // gives 0.
                if (dateStr.equals(lastDateStr)) {
                    // An entry with no count after the comma, or a non-numeric count, throws here
                    // and is caught, leaving 0.
                    count = Integer.parseInt(smsStrs[1]);
                } else {
                    count = 0;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 当天获取短信验证码的次数加一
     */
    public void incrementSmsCodeCount() {
        // Reads today's count and writes it back plus one with today's date, e.g. "D,2" becomes
        // "D,3", while an entry with another date restarts at "D,1" because getSmsCodeCount
        // returned 0.
        String dateStr = TimeUtils.getCurrentDate();
        int count = getSmsCodeCount();
        putString("getSmsCodeAsynNumber", dateStr + "," + (count + 1));
    }


    /**
     * 获取 FreeChat 恢复 id
     */
    public String getFreeChatRestoredId() {

        // The key is the account's user name followed by "freechat_restore_id", not the user tag
        // used by the other per-user entries.
        LogUtil.logDebug("PrefsMethod", "getFreessChatRestoredId-Account.getInstance().getUserName()-->" + (Account.getInstance() != null ? Account.getInstance().getUserName() : null));
        // With no account or an empty user name the entry is not read and an empty string is
        // returned.
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserName())) {
            // The stored text goes through CodeCipher.decrypt on the way out, matching
            // CodeCipher.encrypt in setFreeChatRestoredId.
            String restoredId = CodeCipher.decrypt(getString(Account.getInstance().getUserName() + "freechat_restore_id"));
            LogUtil.logDebug("PrefsMethod", "getFreessChatRestoredId--->" + CodeCipher.decrypt(getString(Account.getInstance().getUserName() + "freechat_restore_id")));
            LogUtil.logDebug("", "fix728  getFreeChatRestoredId=" + restoredId + "  tag:" + CameraCapabilities.getCallerLocation(getClass().getName()));
            // Returns a fresh decrypt of the same stored string rather than restoredId.
            return CodeCipher.decrypt(getString(Account.getInstance().getUserName() + "freechat_restore_id"));
        }
        return "";
    }

    /**
     * 保存 FreeChat 恢复 id
     */
    public void setFreeChatRestoredId(String freeChatRestoredId) {
        // Nothing is stored when there is no account or the user name is empty.
        if (Account.getInstance() != null && !TextUtils.isEmpty(Account.getInstance().getUserName())) {
            LogUtil.logDebug("", "fix728  putFreeChatRestoredId=" + freeChatRestoredId + "  tag:" + CameraCapabilities.getCallerLocation(getClass().getName()));
            // The id passes through CodeCipher.encrypt before storage under the user-name key that
            // getFreeChatRestoredId reads.
            putString(Account.getInstance().getUserName() + "freechat_restore_id", CodeCipher.encrypt(freeChatRestoredId));
        }

    }

    /***
     *  绑定的手机号
     */
    public String getBindingPhoneNo() {
        // Reads the entry written by setBindingPhoneNo; empty string when unset.
        return getString("bindingphoneNo", "");
    }

    /*
     * ipc系统更新 获取
     */
    public String getIpcFirmwareUpgradeStr(String uid) {
        // Empty string when no string is stored for the uid.
        return getString("ipc_firmware_upgrade_str_" + uid);
    }

    /*
     * ipc系统更新
     */
    public void setIpcFirmwareUpgradeStr(String dateStr, String uid) {
        // Takes the stored string first and the uid second, the reverse of most per-uid setters
        // here.
        putString("ipc_firmware_upgrade_str_" + uid, dateStr);
    }

    public boolean isThirdPartyLogin() {
        return getBoolean("is_third_party_login", false);
    }

    /**
     * 帮助提示：云端历史
     */
    public void setHelpCloudHistory(boolean status) {
        // The three help-tip flags use separate keys and each reads false until stored true.
        putBoolean("help_cloud_history", status);
    }

    public boolean isHelpCloudHistory() {
        return getBoolean("help_cloud_history", false);
    }

    /**
     * 帮助提示：直播缩放
     */
    public void setHelpLiveZoom(boolean status) {
        putBoolean("help_live_zoom", status);
    }

    public boolean isHelpLiveZoom() {
        return getBoolean("help_live_zoom", false);
    }

    /**
     * 帮助提示：云台滑动
     */
    public void setHelpPtzSwipe(boolean status) {
        putBoolean("help_ptz_swipe", status);
    }

    public boolean isHelpPtzSwipe() {
        return getBoolean("help_ptz_swipe", false);
    }

}
