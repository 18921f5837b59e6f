package com.si.audio.media.javaimpl;

import java.nio.ShortBuffer;

public class VqeWrapper {
    /**
     * Set by the constructor from ProcessInit, and every native call takes it as its first
     * argument.
     */
    public long nativeHandle = 0;
    static {
        // 加载两个库文件。名称依次为SiVqe、vqe_wrapper
        System.loadLibrary("SiVqe");
        // Both libraries load when the class initializes; if one is missing, UnsatisfiedLinkError
        // propagates and the class cannot be used.
        System.loadLibrary("vqe_wrapper");
    }
    /**
     * Plain settings holder; no field is range-checked before it reaches native code.
     */
    public static class VqeConfig{
        /**
         * 声学回声消除 (AEC mode)
         * int aec_mode;
         *     0: 关闭
         *     1: 通用 (AEC1/AEC2 2选1)
         *     2: 软件 (AEC1)
         *     3: 硬件 (AEC2)
         */
        public int aecMode;


        /**
         * 非线性处理 (NLP mode)
         * int nlp_mode;
         *     0: Turn off
         *     1: Turn off, but retain comfort noise
         *     2: Mild CNG and residue echo suppression
         *     3: Moderate CNG and residue echo suppression
         *     4: Strong CNG and residue echo suppression
         *     5: Server CNG and residue echo suppression
         *     6: Turn on acoustic echo suppression
         *     7: Turn on acoustic echo suppression and gNoise
         */
        public int nlpMode;

        /**
         * 自动增益控制 (AGC mode)
         * int agc_mode;
         *     0:关闭
         *     1:警告语音
         *     2:固定语音
         *     3:自适应
         *     4:模拟信号
         *     5:数字信号
         */
        public int agcMode;


        /**
         * int dc_filter_mode; 0: off, 1: on
         * int high_pass_mode; 0: off, 1: on
         */
        public int dcFilterMode, highPassMode;


        /**
         * 舒适噪声生成 0:off, 1:on
         */
        public int comfortNoiseMode;


        /**
         * 远端(参考)增益数字调整
         * 范围: -31 to 31
         */
        public int farendGain;


        /**
         * 近端增益数字调整
         * 范围: -31 to 31
         */
        public int micGain;

        /**
         * 设置delay的多少倍帧
         */
        public int delayFrames;



        /**
         * 只有AEC2有这个选项
         * int tail_len; 默认 20
         * 帧数 20 * 32 = 640/16000 = 0.04秒
         */
        public int tailLength;


        /**
         * 长度以采样点为单位 (frame_size = 640||320)
         */
        public int frameSize;

        /**
         * 声道数
         */
        public int channelCount;

    }

    /**
     * Builds the native processor from VqeDefaults, but the channel count comes from this
     * argument, not from the defaults.
     */
    public VqeWrapper(int channelCount){
        // This is the shared static instance, so changing its fields affects every later
        // VqeWrapper.
        VqeConfig defaultConfig = VqeDefaults.defaults;

        nativeHandle = ProcessInit(
                defaultConfig.aecMode,
                defaultConfig.nlpMode,
                defaultConfig.agcMode,
                defaultConfig.dcFilterMode,
                defaultConfig.highPassMode,
                defaultConfig.comfortNoiseMode,
                defaultConfig.farendGain,
                defaultConfig.micGain,
                defaultConfig.delayFrames,
                defaultConfig.tailLength,
                defaultConfig.frameSize,
                channelCount);

    }

    /**
     * Feeds far-end reference audio for echo cancellation and returns the native result code
     * unchanged.
     */
    public int processFarend(ShortBuffer farend, int samplingRate, int aec_delay) {
        return FarendProcess(nativeHandle, farend, samplingRate, aec_delay);
    }

    /**
     * Passes the buffers and the handle straight through and returns the native result code
     * unchanged.
     */
    public int processFrame(ShortBuffer tx, ShortBuffer out, ShortBuffer rx, int samplingRate, int aec_delay) {
        return ProcessFrame(nativeHandle, tx, out, rx,  samplingRate,  aec_delay);
    }

    /**
     * Frees the native processor; nativeHandle keeps its old value afterwards.
     */
    public void destroy(){
        ProcessDestory(nativeHandle);
    }


    private native long ProcessInit(
            int aec_mode,
            int nlp_mode,
            int agc_mode,
            int dc_filter_mode,
            int high_pass_mode,
            int comfort_noise_mode,
            int farend_gain,
            int mic_gain,

            int delay_frames,
            int tail_len,
            int frame_size,
            int channelCount);

    private native int ProcessFrame(long nativeHandle, ShortBuffer tx, ShortBuffer out, ShortBuffer rx, int samplingRate, int aec_delay);

    private native int FarendProcess(long nativeHandle, ShortBuffer farend, int samplingRate, int aec_delay);

    private native int ProcessDestory(long nativeHandle);

}
