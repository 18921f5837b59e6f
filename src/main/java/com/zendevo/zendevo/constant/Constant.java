/*
 * Holds app-wide enums, key strings for stored or passed values, chat and web endpoints, and
 * mutable global flags. Most fields are public static and not final, so any code can reassign
 * them. These values live for the whole process and are shared by every caller.
 */
package com.zendevo.zendevo.constant;

public abstract class Constant {

    public enum VIDEO_DATA_POSITION {
        left, right,
    }

    public enum StoreActive {
        None, Need, StoreActive, Activing,
    }

    public enum AdPosotion {
        LIVE_CENTER, FUNC_AREA, LIVE_BOTTOM, PRODUCT_LIST,
    }
    /**
     * The array reference is final, but its elements can still be replaced.
     */
    public static final String[] adPageUrls = {"http://web.download-portal.example/mobile/mobile_download", "https://d.promo-partner.example/zj/h/h.html"};

    public static String messageAlarmDoorbellCallKey = "messageAlarm_doorbercall";

    public static String dropboxAuthAddressKey = "dropbox_donfig_auth_address";

    public static String dropboxDataTokenKey = "dropbox_datatoken_value";

    public static String chatAccountIdOne = "YOUR_CHAT_ACCOUNT_ID_1";
    public static String chatAccountIdTwo = "YOUR_CHAT_ACCOUNT_ID_2";
    public static String chatAccountIdThree = "YOUR_CHAT_ACCOUNT_ID_3";
    public static String chatAccountIdFour = "YOUR_CHAT_ACCOUNT_ID_4";
    /**
     * The accessId in this query string repeats chatAccessId, so the two must be changed together.
     */
    public static String chatWebPageUrl = "https://chat.quickcep.com/native-with-user.html?platform=others&accessId=YOUR_QUICKCEP_ACCESS_ID&debug=false";
    public static String chatAccessId = "YOUR_QUICKCEP_ACCESS_ID";
    public static String chatIdOne = "YOUR_CHAT_ID_1";
    public static String chatIdTwo = "YOUR_CHAT_ID_2";

    /**
     * Base64 text of a public key. It must stay an unbroken single string.
     */
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEYVGIf/OAgkNR7bZNiBE0w1gMSePkQu7O5o07WexUJ9hwaaMJNJUDTmISYgJaLLdzsbnrC5kLj0IAz8u7TaXeWEp0qFnINT7iFa152Nlr8srY551fcWHKvdCbcFbQlRCv4PunFGm6QDz8j+e/qaNw7Q46fXEPvp9eRtTCryw0gQIDAQAB";

    public static String chatSubSessionUrl = "https://app.quickcep.com/channel/chat/v1/getChatSubSessionExtended";

    public static String visitorFlowTriggerUrl = "https://visitorim.quickcep.com/im-visitor/flow/trigger";

    public static boolean isOpenFlag = false;

    /**
     * A shared counter that starts at 0. Any caller can change it.
     */
    public static int notificationId = 0;

    public static String paymentCameraKey = "payment_camera";

    public static String alarmMessagePicDetailKey = "alarmn_message_pic_datail";

    public static String alarmMessagePicDetailAllKey = "alarmn_message_pic_datail_mag_all";

    public static String rollFileCameraKey = "roll_file_camera";

    public static String supportQuickCepDeviceKey = "support_quick_cep_device";

    public static String mainActivityObjectKey = "main_activity_object";

    public static String createTicketProblemKey = "create_ticket_chose_problem";

    public static String createTicketModelKey = "create_ticket_chose_model";

    public static String imageQualityKey = "image_quality";

    public static String alarmTypeKey = "alarm_type";

    public static boolean isFlagL = false;

    public static boolean isFlagM = false;

    public static boolean isAutoLoginEnabled = true;

    public static String pushCurrentMacKey = "push_current_mac";

    public static String pushCurrentTimeKey = "push_current_time";

    public static String pushCurrentMsgTypeKey = "push_current_msg_type";

    public static String oneCallMessageIdKey = "one_call_message_id";

    public static String typeOneValue = "1";

    public static String typeThreeValue = "3";

    /**
     * Matches the fixed value Android reports when an app cannot read the real hardware address.
     */
    public static String defaultMacAddress = "02:00:00:00:00:00";

    public static String unlockStartLoadActivityKey = "unlock_start_load_activity";

    public static String alarmMessageMacKey = "alarm_message_mac";

    /**
     * Empty until some code assigns a token at runtime.
     */
    public static String pushToken = "";

    public static boolean isNotificationEnabled = true;
    public static boolean isMuted = false;

    public static boolean isAdShown = false;

    /**
     * These four fields have no initializer, so each starts as false.
     */
    public static boolean mainLaunchFlag;
    public static boolean mainIntentFlag;
    public static boolean isMainRunning;
    public static boolean isMainInitialized;
}
