package com.zendevo.zendevo.entity;

/**
 * Kind of a cloud recording, given by the code in the third field of each clip of the cloud's
 * record lists.
 */
public enum EVideoType {
    LIVE(0),
    MOTION(1),
    SOUND(2),
    HUMAN(3),
    HUMIDITY(4),
    TEMPERATURE(5),
    IO(6),
    DoorBellLeave(7),
    CrossLine(8),
    FACE(9),
    DoorBellAlarm(10),
    LinkageAlarm(11),
    DeviceVehicleAlarm(12),
    IllegalParking(13),
    EnterArea(14),
    LeaveTheArea(15),
    StayingArea(16),
    VideoOcclusion(17),
    DeviceAnimalDetection(18);

    private final int code;

    EVideoType(int code) {
        this.code = code;
    }

    /**
     * An unknown code counts as a motion recording.
     */
    public static EVideoType getCloudVideoType(int code) {
        for (EVideoType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return MOTION;
    }
}
