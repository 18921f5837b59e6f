/*
 * Enumerates the two recording states, each carrying an integer code (0 not recording, 1
 * recording) that getValue returns.
 */
package com.zendevo.zendevo.entity.basestation;

public enum ERecordStatue {

    /** Not recording  */
    NO_RECORDING ( 0 ) ,

    /** The recording */
    IS_RECORDING  ( 1 );

    private ERecordStatue ( int recordStatue ) {
        this.recordStatue = recordStatue;
    }

    private int recordStatue;

    public int getValue ( ) {
        return  recordStatue;
    }
}
