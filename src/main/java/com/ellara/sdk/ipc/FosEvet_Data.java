/*
 * Event record pairing an integer id with a byte payload and a length value.
 */
package com.ellara.sdk.ipc;

public class FosEvet_Data {
    public int id;
    public int len;
    public byte[] data;
}
