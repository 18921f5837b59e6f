/*
 * Streams audio playback data for one channel from a native source into an Android AudioTrack
 * using two worker threads. AudioFeedThread reads frames through EllaRaJNI.GetAudioPBData, copies
 * each one and offers it to the shared frameQueue, optionally dropping frames outside the pts
 * window given to initTrack. AudioPlayThread polls that queue, hands each frame to the
 * FrameDataReceiver, then writes it (or silence when muted) to the track. initTrack must run first
 * because it creates both the track and the queue; startReading and startPlayback then start the
 * threads, and stop ends both loops, joins them and releases the track.
 */
package app.presenter2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import app.log.LogUtil;
import app.station.view.FrameDataReceiver;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayer {//音频文件播放控制

    private AudioFeedThread readThread;//喂给定队列字节数据
    private AudioPlayThread playThread;//音频播放线程
    private AudioTrack track;

    /**
     * Checked by AudioPlayThread on every pass; clearing it ends that thread once its current
     * frame is done.
     */
    public volatile boolean playing=false;//播放与否
    private volatile boolean feeding=false;//喂给队列与否

    /**
     * Raw queue of FrameData shared by both threads; created in initTrack and set to null by stop,
     * and both threads check it for null before use.
     */
    private BlockingQueue frameQueue;//缓存队列

    final int sampleRate =8000;//音频采样率的赫兹数
    /**
     * Fallback track buffer size in bytes, used only when getMinBufferSize reports -1 or 0; at
     * 8000 Hz mono 16-bit that is 480 samples, or 60 ms of audio.
     */
    final int bufferSize =960;// 最小缓存
    private long startPts;//开始播放时位置
    private long endPts;//结束播放时位置
    private int channel;
    private FrameDataReceiver frameListener;
    /**
     * Comes from the ipc constructor argument and turns on both the pts-window filter in the feed
     * thread and the pacing sleep in the play thread.
     */
    private boolean syncEnabled;
    public AudioPlayer(int channelID, boolean ipc, FrameDataReceiver f) {
        channel=channelID;
        frameListener=f;
        syncEnabled=ipc;
    }

    /**
     * Static, so one switch mutes every AudioPlayer at once; the play thread reads it for each
     * frame.
     */
    public static boolean muted;//静音

    public void pause(){
        if(track!=null&&track.getState()== AudioTrack.STATE_INITIALIZED){
            track.pause();
        }
    }

    public void play(){
        if(track!=null&&track.getState()== AudioTrack.STATE_INITIALIZED){
            track.play();
        }
    }

    public void stop() {
        // Both flags are cleared before the joins so each thread's while loop can exit; joining
        // first means no thread is still writing when the track is stopped and released below.
        playing=false;
        feeding=false;

        if(readThread!=null){
            try {
                readThread.join();
            } catch (InterruptedException ignored) {
            }
            readThread=null;
        }
        if(playThread!=null){
            try {
                playThread.join();
            } catch (InterruptedException ignored) {
            }
            playThread=null;
        }

        if(track!=null){
            try{
                // stop is only called on an initialized track that is not already stopped, and
                // exceptions from stop or release are swallowed so the fields are still nulled
                // afterwards.
                if(track.getState()!=AudioTrack.STATE_UNINITIALIZED&&
                        track.getPlayState()!=AudioTrack.PLAYSTATE_STOPPED){
                    track.stop();
                }
                track.release();
            }catch (Exception ignored){
            }
        }

        // Nulling the track and queue lets initTrack set up a fresh session later.
        track=null;
        frameQueue=null;
    }

    public void clearQueue(){
        if(frameQueue!=null){
            frameQueue.clear();
        }
    }

    //启动喂给队列线程
    public void startReading() {
        feeding=true;
        // The null check keeps repeated calls from starting a second reader; stop nulls the field
        // so a later call can start a new one.
        if(readThread==null){
            readThread=new AudioFeedThread();
            readThread.start();
        }
    }

    //初始化音频播放器
    public void initTrack(long startPts, long endPts) {
        this.startPts=startPts;
        this.endPts=endPts;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);
        // A result of -1 or 0 from getMinBufferSize falls back to the fixed 960-byte buffer.
        if(minBufferSize==-1||minBufferSize==0){
            minBufferSize=bufferSize;
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize, AudioTrack.MODE_STREAM);

        // A track that fails to initialize is dropped. The queue is created only after that.
        if(track.getState()==AudioTrack.STATE_UNINITIALIZED){
            track=null;
        }else{
            // The track starts playing at once, so frames are heard as soon as the play thread
            // writes them; a null track leaves the play thread idle.
            track.play();
        }
        frameQueue=new LinkedBlockingQueue();
    }
    //启动播放线程
    public void startPlayback() {
        playing=true;
        if(playThread==null){
            playThread=new AudioPlayThread();
            playThread.start();
        }
    }
    class AudioFeedThread extends Thread {

        /**
         * Reused for every native read, which is why each frame is copied out before the next read
         * overwrites it.
         */
        FrameData frameBuffer=new FrameData();
        IxteVexInteger pbStatus=new IxteVexInteger(-1);

        @Override
        public void run() {
            while(feeding){
                // Only a zero return with a positive dataLen counts as a frame; any other result,
                // or a null queue, leads to a 20 ms sleep before the next try.
                if(0==EllaRaJNI.GetAudioPBData(channel,frameBuffer,pbStatus)&&
                        frameBuffer.dataLen>0&&frameQueue!=null){

                    FrameData frameData=new FrameData();
                    frameData.data=new byte[frameBuffer.dataLen];
                    // With null source data the copy is skipped, and the queued frame carries
                    // dataLen zero bytes.
                    if(frameBuffer.data!=null){
                        System.arraycopy(frameBuffer.data,0,frameData.data,0,frameBuffer.dataLen);
                    }
                    frameData.dataLen=frameBuffer.dataLen;
                    frameData.pts=frameBuffer.pts;
                    //将调整好的帧数据放入播放队列。
                    if(frameQueue!=null){
                        // Filtering applies only with sync on and both window ends non-zero.
                        // Example: startPts 100000 and endPts 160000 keep pts from 95000 to
                        // 165000; pts 94000 or 165001 is dropped.
                        if(syncEnabled&&startPts!=0&&endPts!=0
                                &&(startPts-5000>frameData.pts||frameData.pts>endPts+5000)){
                            // A dropped frame skips the sleep, so the next read follows at once.
                            continue;
                        }
                        frameQueue.offer(frameData);
                    }

                }else{
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //播放音频文件
    class AudioPlayThread extends Thread{
        private long lastPts=0;
        private int ptsOffset =0;

        @Override
        public void run() {
            while(playing){
                // Nothing leaves the queue while the track is missing or paused, so frames pile up
                // during a pause; poll does not block, and the loop checks again straight away.
                if( track!=null
                    &&track.getPlayState()!=AudioTrack.PLAYSTATE_PAUSED
                    &&frameQueue!=null&&track!=null) {

                    long tm2=System.currentTimeMillis();
                    FrameData frame= (FrameData) frameQueue.poll();
                    if(frame!=null){
                        if(lastPts>0){
                            // Gap between this frame's pts and the previous one; it stays 0 until
                            // a second frame arrives, because lastPts starts at 0.
                            ptsOffset = (int) (frame.pts-lastPts);
                        }

                        if(frameListener!=null){
                            // The listener gets the frame before any muting, so it sees the
                            // original bytes.
                            frameListener.onFrameData(frame);
                        }
                        int tm1=(int)(System.currentTimeMillis()-tm2);

                        LogUtil.logDebug("","SD卡音视频同步 音频开始播放: "
                                + frameQueue.size()+"  pts:"+ frame.pts);

                        if(!muted){
                            //将解码文件数据写入缓冲
                            track.write(frame.data, 0, frame.data.length);
                        }else{
                            // Zeroes the frame's own array and still writes it, so the track keeps
                            // receiving data at the same rate while muted.
                            Arrays.fill(frame.data,(byte)0);
                            //将解码文件数据写入缓冲
                            track.write(frame.data, 0, frame.data.length);
                        }

                        // dt is the milliseconds spent on the listener call, logging and the write
                        // for this frame.
                        int dt=(int)(System.currentTimeMillis()-tm2);
                        LogUtil.logDebug("","SD卡音视频同步 音频开始播放: "
                                + dt+"    "+tm1);
                        lastPts=frame.pts;

                        // The pts gap is used as a sleep in milliseconds, applied only when it is
                        // under 100 and larger than dt. Example: pts 1000 then 1060 with dt 15
                        // sleeps 45 ms; a gap of 120 is never waited on.
                        if(syncEnabled&&dt<ptsOffset&&ptsOffset<100){
                            LogUtil.logDebug("","SD卡音视频同步 last_pts:"+lastPts+
                                    "  curr pts:"+frame.pts+" offset:"+ptsOffset
                                    +" dt:"+dt+" mIvyIpc:"+syncEnabled
                                    +" sleep:"+(ptsOffset-dt));

                            try {
                                Thread.sleep(ptsOffset-dt);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
