/*
 * Plays an NVR channel's audio on the device speaker. start builds an 8000 Hz mono 16-bit
 * AudioTrack in stream mode and starts playTask on its own thread, which pulls frames with
 * FosNVRJNI.GetAudioData and writes them to the track while playing is true. stop clears playing,
 * waits for the thread, then stops and releases the track.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexSdkJni;

import app.log.LogUtil;

public class NVRAudioPlayPresenter {
    private static String TAG = "NVRAudioPlayPresentor";
    private Thread playThread= null;
    private volatile boolean playing =true ;
    private AudioTrack audioTrack ;
    private int channel;
    private NVR nvr;
    public NVRAudioPlayPresenter(NVR nvr, int channel){
        this.nvr = nvr;
        this.channel = channel;
    }
    /**
     * The track is stopped and released only after the join, so playTask cannot write to a
     * released track; an interrupted join is retried. When no thread exists, stop returns without
     * touching the track.
     */
    public void stop(){
        playing = false;
        if(playThread !=null) {
            while (true) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                    continue;
                }

                if (audioTrack != null) {
                    LogUtil.logDebug(TAG, "stop mAudioThread");

                    try {
                        // State 0 is an uninitialized track and play state 1 a stopped one, so
                        // stop is called only on an initialized track that is not stopped; release
                        // runs either way and failures are logged.
                        if (audioTrack.getState() != 0 && audioTrack.getPlayState() != 1) {
                            audioTrack.stop();
                        }

                        audioTrack.release();
                    } catch (Exception e) {
                        LogUtil.logError(TAG, e.getMessage());
                    }
                }

                playThread = null;
                audioTrack = null;
                return;
            }
        }else return ;


    }
    public void start(){
        if(playThread ==null) {
            playThread = new Thread(playTask);
            playing = true;
        }
        int minSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A zero or negative size is an error result from the query; 960 bytes are used instead.
        if (minSize <= 0) {
            minSize = 320 * 3;
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize, AudioTrack.MODE_STREAM);
        // State 0 means the track did not initialize, so it is released and playback does not start.
        if (audioTrack.getState() == 0) {
            audioTrack.release();
            audioTrack = null;
            return;
        } else {
            audioTrack.play();
        }
        playThread.start();
    }
    private Runnable playTask = new Runnable() {
        public void run() {
            if (nvr.isLTNVR() || nvr.isHHNVR()) {
                // Channels are selected by bit mask: channel 3 gives 1 << 3 = 8.
                int multiChannel = 1 << channel;
                int cleanBuffer = IxteVexSdkJni.cleanLiveBufer(nvr.getSDKHandler(), multiChannel);
                LogUtil.logError("", "mHandler= " + nvr.getSDKHandler() + " multiChannel=" + multiChannel + "cleanLiveBufer= " + cleanBuffer);
            }

            FrameData oFFrm = new FrameData();
            while (playing) {
                // Play state 2 is a paused track, for which no frame is fetched. Only a fetch
                // returning 0 with data is written, dataLen bytes of it.
                if (audioTrack != null && audioTrack.getPlayState() != 2) {
                    int ret = FosNVRJNI.GetAudioData(nvr.getSDKHandler(), channel, oFFrm);
                    LogUtil.logError("", "mHandler= " + nvr.getSDKHandler() + " mChannel=" + channel + "ret= " + ret);
                    if (ret == 0 && oFFrm.data != null)
                        audioTrack.write(oFFrm.data, 0, oFFrm.dataLen);
                }
            }

        }
    };
}
