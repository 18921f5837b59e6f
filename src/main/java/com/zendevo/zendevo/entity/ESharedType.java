/*
 * Sharing states with int codes 0 to 2, returned by value(); SHARE is 1 and SHARED is 2.
 */
package com.zendevo.zendevo.entity;

/**
 * 共享类型.
 */
public enum ESharedType {
    /**
     * 未共享
     */
    NOT_SHARE(0),
    /**
     * 共享
     */
    SHARE(1),
    /**
     * 被共享
     */
    SHARED(2);

    private int _type;

    ESharedType(int type) {
        this._type = type;
    }

    public int value() {
        return this._type;
    }
}
