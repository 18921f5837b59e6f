/*
 * Maps resolution quality levels to integer codes and back; getValue gives a constant's code and
 * getEValue turns a code into its constant.
 */
package com.zendevo.zendevo.entity.basestation;

public enum EResolution {

    ERROR ( -1 ),

    FLUENT ( 0 ),

    BALANCE ( 1 ),

    HIGH_DEFINITION ( 2 );

    private int _type;

    private EResolution ( int type ) {
        _type = type;
    }

    public int getValue () {
        return _type;
    }

    /**
     * Reverse lookup: 0, 1 and 2 give FLUENT, BALANCE and HIGH_DEFINITION; any other code, such as
     * 7 or -1, falls to ERROR.
     */
    public static EResolution getEValue ( int type ) {
        switch ( type ) {


            case 0:
                return FLUENT;

            case 1:
                return BALANCE;

            case 2:
                return HIGH_DEFINITION;
            default:
                return ERROR;
        }
    }

}
