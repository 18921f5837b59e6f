/*
 * Holds the single P2P identifier, uid, for a device.
 */
package com.ellara.sdk.ipc;

public class P2PInfo {
    public String uid;
}
