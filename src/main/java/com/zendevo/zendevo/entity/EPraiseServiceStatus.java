package com.zendevo.zendevo.entity;

/**
 * The user's answer to the rating prompt, as the cloud's "userOperation" gives it.
 */
public enum EPraiseServiceStatus {
    UNPOPPED(0);

    private final int value;

    EPraiseServiceStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
