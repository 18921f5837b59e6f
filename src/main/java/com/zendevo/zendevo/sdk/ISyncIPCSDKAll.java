package com.zendevo.zendevo.sdk;

import java.io.Serializable;

/**
 * Receives, on the thread that sent the request, the SDK result (0 = success) of one stream
 * request run by a SyncSdkThread. A listener overrides the calls of the requests it sends.
 */
public interface ISyncIPCSDKAll extends Serializable {
    default void onOpenVideo(Integer result) {
    }

    default void onCloseVideo(Integer result) {
    }

    default void onOpenAudio(Integer result) {
    }

    default void onCloseAudio(Integer result) {
    }

    default void onOpenTalk(Integer result) {
    }

    default void onCloseTalk(Integer result) {
    }

    default void onOpenPBVideo(Integer result) {
    }

    default void onClosePBVideo(Integer result) {
    }

    default void onPausePBVideo(Integer result) {
    }

    default void onResumePBVideo(Integer result) {
    }

    default void onOpenNVRDiskPBVideo(Integer result) {
    }

    default void onCloseNVRDiskPBVideo(Integer result) {
    }
}
