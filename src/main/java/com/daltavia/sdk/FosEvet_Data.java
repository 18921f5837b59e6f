package com.daltavia.sdk;

/**
 * The event buffer of the older event API: the same id, len and data as the IPC one.
 */
public class FosEvet_Data extends com.ellara.sdk.ipc.FosEvet_Data {
}
