/*
 * Declares the callbacks an implementer receives as playback state changes; only onSeek carries
 * values, two ints.
 */
package com.zendevo.zendevo.module.cloudvideo;

/**
 * 回放监听
 */

public interface PlaybackListener {
    void onStart();

    void onSeek(int videoSpends, int totalSize);

    void onStop();

    void onComplete();

    void onResume();

    void onPause();

    void onPrepared();
}
