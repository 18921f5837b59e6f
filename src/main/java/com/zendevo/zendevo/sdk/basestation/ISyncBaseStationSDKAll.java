package com.zendevo.zendevo.sdk.basestation;

import com.ellara.sdk.nvr.NVR_Node;

/**
 * Receives the base stations and NVRs that a LAN discovery found: the SDK result, their count and
 * the nodes.
 */
public interface ISyncBaseStationSDKAll {
    void onDiscovery(int result, Integer count, NVR_Node[] nodes);
}
