/*
 * Turns a connection-selection setting, given either as a text code or as an integer index, into
 * one of six constants. Both lookups fall back to P2P for any input they do not recognise, so
 * callers never receive null.
 */
package com.zendevo.zendevo.entity;

import java.util.Locale;

public enum EConnSelectType {
    P2P("PP"),
    TCP("TCP"),
    P2P_TO_TCP("PPTC"),
    TCP_TO_P2P("TCPP"),
    DUAL_CHANNEL_P2P("DUCHPP"),
    DUAL_CHANNEL_TCP("DUCHTC");

    private String _connType;

    EConnSelectType(String connType) {
        this._connType = connType;
    }

    /**
     * Upper-cases the input with the US locale so the match does not depend on the device
     * language, then compares it with each code in turn; for example "pptc" gives P2P_TO_TCP. TCP
     * is matched by the literal "TC" rather than by its stored code. A null type throws
     * NullPointerException at the first toUpperCase.
     */
    public static EConnSelectType getTypeOf(String type) {
        if(EConnSelectType.P2P._connType.equals(type.toUpperCase(Locale.US))) {
            return P2P;
        } else if ("TC".equals(type.toUpperCase(Locale.US))) {
            return TCP;
        } else if (EConnSelectType.P2P_TO_TCP._connType.equals(type.toUpperCase(Locale.US))) {
            return P2P_TO_TCP;
        } else if (EConnSelectType.TCP_TO_P2P._connType.equals(type.toUpperCase(Locale.US))) {
            return TCP_TO_P2P;
        } else if (EConnSelectType.DUAL_CHANNEL_P2P._connType.equals(type.toUpperCase(Locale.US))) {
            return DUAL_CHANNEL_P2P;
        } else if (EConnSelectType.DUAL_CHANNEL_TCP._connType.equals(type.toUpperCase(Locale.US))) {
            return DUAL_CHANNEL_TCP;
        } else {
            return P2P;
        }
    }

    /**
     * The index follows declaration order 0 to 5; negative or larger values give P2P.
     */
    public static EConnSelectType getTypeOf(int index) {
        switch (index) {
            case 0:
                return P2P;
            case 1:
                return TCP;
            case 2:
                return P2P_TO_TCP;
            case 3:
                return TCP_TO_P2P;
            case 4:
                return DUAL_CHANNEL_P2P;
            case 5:
                return DUAL_CHANNEL_TCP;
            default: 
                return P2P;
        }
    }
}
