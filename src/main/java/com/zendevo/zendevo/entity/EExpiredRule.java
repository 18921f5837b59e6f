/*
 * Expiry rules, each carrying an int day value that value() returns: 6, 2, 0, -1 or -2.
 */
package com.zendevo.zendevo.entity;

public enum EExpiredRule {
    SIX(6),
    TWO(2),
    ZERO(0),
    EXPIRE(-1),
    DEFAULT(-2);

    private int _day;

    private EExpiredRule(int day) {
        this._day = day;
    }

    public int value() {
        return _day;
    }
}
