package com.zendevo.zendevo.sdk;

import java.io.Serializable;

/**
 * Receives, on the thread that sent the request, the SDK result (0 = success) of one stream
 * request run by a SyncSdkThread. A listener overrides the calls of the requests it sends; the others do nothing.
 */
public abstract class ISyncIPCSDKAll implements Serializable {
    public void onOpenVideo(Integer result) {
    }

    public void onCloseVideo(Integer result) {
    }

    public void onOpenAudio(Integer result) {
    }

    public void onCloseAudio(Integer result) {
    }

    public void onOpenTalk(Integer result) {
    }

    public void onCloseTalk(Integer result) {
    }

    public void onOpenPBVideo(Integer result) {
    }

    public void onClosePBVideo(Integer result) {
    }

    public void onPausePBVideo(Integer result) {
    }

    public void onResumePBVideo(Integer result) {
    }

    public void onOpenNVRDiskPBVideo(Integer result) {
    }

    public void onCloseNVRDiskPBVideo(Integer result) {
    }
}
