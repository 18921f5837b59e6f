package com.ellara.sdk.ipc;

import java.io.Serializable;

/**
 * SD card and network state of a camera, as GetDevState reads them. sdState 1 means a card is in.
 */
public class DevState implements Serializable {
    public int sdState;
    public String sdFreeSpace;
    public String sdTotalSpace;
    public int isWiiConnected;
    public int status;
}
