package com.zendevo.zendevo.entity.basestation;

/**
 * Main sub-stream 主副码流
 */
public enum EMainSubStream {

    MAIN_STREAM(0),//‘Main stream’ 主码流

    SUB_STREAM(1);//‘Sub-stream’ 副码流

    /**
     * The code for the stream choice is 0 for main and 1 for sub.
     */
    private int _type;

    private EMainSubStream(int type) {
        _type = type;
    }

    public int getValue() {
        return _type;
    }

}
