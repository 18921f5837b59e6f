/*
 * Paid conversion types, each with an int value and a wire string, with NONE as the catch-all
 * result of parsing.
 */
package com.zendevo.zendevo.entity;

import java.util.Locale;

public enum EPaidConversionType {
    /**
     * 试用type值
     */
    TRY_FREE(0, "try_free"),
    /**
     * 免费领用.
     */
    GET_FREE(1, "get_free"),
    /**
     * 首次折扣.
     */
    FIRST_DISCOUNT(2, "first_purchase_discount"),
    /**
     * 不在上面列表中，则为无.
     */
    NONE(3, "none");
    private int _value;
    private String _type;

    EPaidConversionType(int value, String type) {
        _value = value;
        _type = type;
    }

    public static EPaidConversionType getTypeOf(String type) {
        EPaidConversionType tmpType = NONE;
        // Lowercasing with Locale.US makes the match case-insensitive whatever the device locale,
        // so "Get_Free" gives GET_FREE. A null type throws NullPointerException here, and any
        // unmatched string keeps NONE.
        switch (type.toLowerCase(Locale.US)) {
            case "try_free":
                tmpType = TRY_FREE;
                break;
            case "get_free":
                tmpType = GET_FREE;
                break;
            case "first_purchase_discount":
                tmpType = FIRST_DISCOUNT;
                break;
        }
        return tmpType;
    }
}
