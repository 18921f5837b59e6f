/*
 * Leave-message flags and choices: enable, type, ringtone, audio file present.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

public class LeaveMsgInfo implements Serializable {
    public int isEnable;
    public int LeaveMsgType;
    public int LeaveMsgRingtone;
    public int isExistAudiofile;
}
