package com.zendevo.zendevo.entity;

/**
 * State of a camera's cloud service as the server reports it in "status".
 */
public enum ECloudServiceStatus {
    NO_SERVER(0),
    ACTIVE_SUCCESS(1),
    NOT_ACTIVE(2),
    GRANT_FAIL(3),
    FREE_SERVICE(4);

    private final int _value;

    ECloudServiceStatus(int status) {
        _value = status;
    }

    /**
     * Any code without a state, including 0, maps to NO_SERVER.
     */
    public static ECloudServiceStatus getServiceState(int status) {
        for (ECloudServiceStatus state : values()) {
            if (state._value == status) {
                return state;
            }
        }
        return NO_SERVER;
    }
}
