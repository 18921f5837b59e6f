/*
 * Holds a recording mode code from MODE and a duration. The no-argument constructor starts mode at
 * -1, matching MODE.UNKNOW, and duration at 0; the two-argument one takes both values as given.
 */
package com.zendevo.zendevo.entity.basestation;

public class RecordMode {


    public interface MODE{

        int AUTOMATIC = 0;
        int MANUAL = 1;
        int UNKNOW = -1;

    }


    int mode;
    int duration;

    public RecordMode(){
        mode = -1;
    }

    public int getDuration() {
        return duration;
    }

    public int getMode() {
        return mode;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RecordMode(int mode, int duration) {

        this.mode = mode;
        this.duration = duration;
    }
}
