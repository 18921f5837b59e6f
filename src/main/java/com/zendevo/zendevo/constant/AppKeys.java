package com.zendevo.zendevo.constant;

/**
 * Keys of the devices and extras that the plan, order and message screens hand each other, and
 * flags they keep.
 */
public final class AppKeys {
    private AppKeys() {
    }

    public static final String CURRENT_CAMERA = IntentKeys.CAMERA_KEY;
    public static final String SELECTED_CAMERA = IntentKeys.CAMERA_KEY;
    public static final String CAMERA_KEY = IntentKeys.CAMERA_KEY;
    public static final String KEY_CAMERA = IntentKeys.CAMERA_KEY;
    public static final String KEY_NVR = "global_current_nvr";
    public static final String KEY_BPI = "global_current_station";
    public static final String PLAN_TYPE = "plan_type";
    public static final String PLAN_TAB_INDEX = "plan_tab_index";
    /** Order type of a cloud recording plan. */
    public static final String CLOUD_ORDER_TYPE = "cloud";

    public static boolean isCloudServiceActivated;
    public static boolean warnMessagesShown;
    public static boolean openedFromPush;
    public static boolean openedFromNotification;
}
