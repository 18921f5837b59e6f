package com.zendevo.zendevo.constant;

/**
 * Keys of the alarm messages that the doorbell and alarm screens hand each other.
 */
public final class ExtraKeys {
    private ExtraKeys() {
    }

    public static final String MESSAGE_ALARM = "message_alarm";
    public static final String EXTRA_MESSAGE_ALARM = MESSAGE_ALARM;
    public static final String MESSAGE_ALARM_LIST = "message_alarm_list";

    /** Set when the alarm list changed, so the screen behind reloads it. */
    public static boolean alarmListUpdated;
}
