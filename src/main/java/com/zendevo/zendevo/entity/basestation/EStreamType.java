/*
 * Lists three video parameter presets (1080p, 720p, VGA), each tied to a code 0 to 2 that getValue
 * returns.
 */
package com.zendevo.zendevo.entity.basestation;

/**
 * Stream status
 * <p/>
 * 码流状态
 */
public enum EStreamType {

    VIDEO_PARAM_1080P ( 0 ) ,

    VIDEO_PARAM_720P ( 1) ,

    VIDEO_PARAM_VGA ( 2) ;


    private int streamType;

    private EStreamType ( int streamType ) {
        this.streamType = streamType;
    }


    public int getValue (  ) {
        return streamType;
    }

}
