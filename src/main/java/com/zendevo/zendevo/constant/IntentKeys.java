package com.zendevo.zendevo.constant;

/**
 * Keys of the extras and shared objects that screens hand each other, and the flags that the
 * cloud-service pages keep between them.
 */
public final class IntentKeys {
    private IntentKeys() {
    }

    /** The current camera among the application's shared objects. */
    public static final String CAMERA_KEY = "global_current_camera";
    public static final String MAC_ADDR = "mac";
    public static final String MAC_ADDRESS = MAC_ADDR;
    public static final String ENTRY_TYPE = "entry_type";
    /** Unlock screens: go on to the main screen afterwards. */
    public static final String UNLOCK_EXTRA_KEY = Constant.unlockStartLoadActivityKey;
    /** Grant status of a cloud service that is paid but not yet granted. */
    public static final String grantStatusPending = "pending";

    public static boolean delayCloudServiceCheck;
    public static boolean isInPurchasePage;
    public static boolean freeCloudRequested;
    public static boolean freeCloudActivated;

    /** The lens of a two-lens camera. */
    public enum LensSide {
        left, right
    }
}
