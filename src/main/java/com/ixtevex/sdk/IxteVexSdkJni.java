/*
 * Declares the Java side of a native device SDK; every method is static native, and the class's
 * static initializer loads the IxteVexSdkJni library before any of them can run. Most calls take
 * an int handle as their first argument, while the create variants take connection details (Url,
 * server, user, password, imei, device type) and return an int. Results beyond the int return come
 * back through objects the caller supplies: IxteVexInteger or IxteVexLong holders, byte arrays
 * with explicit lengths, and filled structures such as FrameData, Event or Response. Many
 * operations come as open/close, start/stop or set/get pairs.
 */
package com.ixtevex.sdk;

public class IxteVexSdkJni {
    static {
        // A load failure is only printed, so class initialization still succeeds and each native
        // call then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("IxteVexSdkJni");
        } catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }
    }

    public static native void init();

    /**
     * Takes input and output directories rather than single files, along with a timeout in
     * milliseconds.
     */
    public static native void ts2mp4(String inDir, String outDir, int timeoutMs);

    public static native String version();

    /**
     * The create variants share the leading connection arguments and the trailing extra string and
     * long extid. create1 adds devLoginId and streamType, createEx adds a channel, createEx1 also
     * adds dispatchStreamType, and createEx2 adds a flag on top of that.
     */
    public static native int create(Url Url, String server, String user, String pwd, String imei, int devType, String extra, long extid);
    public static native int create1(Url Url, String server, String user, String pwd, String imei, int devType, int devLoginId, int streamType, String extra, long extid);

    public static native int createEx(Url Url, String server, String user, String pwd, String imei, int devType, int channel, String extra, long extid);

    public static native int createEx1(Url Url, String server, String user, String pwd, String imei, int devType, int channel, int dispatchStreamType, String extra, long extid);

    public static native int createEx2(Url Url, String server, String user, String pwd, String imei, int devType, int channel, int dispatchStreamType, int flag, String extra, long extid);

    /**
     * IxteVexInteger and IxteVexLong parameters are holders, so the native side can hand back values
     * that a Java int return cannot carry.
     */
    public static native int upgradeAudioFile(int handle, String file, IxteVexInteger nTransID, int channel);
    /**
     * The IPC download takes one file path and a device name, while the NVR download takes a
     * FosNvrRecordInfoArray and a target directory; each start has a matching stop, and the NVR
     * stop takes no channel.
     */
    public static native int startDownLoadFosIPCRecord(int handle, String file, String devName, int channel);
    public static native int stopDownLoadFosIPCRecord(int handle, int channel);
    public static native int startDownloadFosNVRRecord(int handle, FosNvrRecordInfoArray fosNvrRecordInfoArray, String dir, int channel);
    public static native int stopDownloadFosNVRRecord(int handle);

    public static native String base32Encode(String imei);

    /**
     * Sends send_len bytes of pSend and writes the answer into the caller's preallocated pAnswer,
     * reporting its length through nAnsLen.
     */
    public static native int mstarAecChallenge(int handle, byte[] pSend, int send_len, byte[] pAnswer, IxteVexInteger nAnsLen, int timeoutMs);

    /**
     * Takes extid as an int here, unlike the long extid of the create variants.
     */
    public static native int fireman(String imei, int extid, String version, int timeoutMs);

    /**
     * The caller supplies the node array with nMaxLen as its capacity, and the DiscoveryNode
     * entries are filled on the native side.
     */
    public static native int discovery(DiscoveryNode[] ppNode, int nMaxLen);

    public static native int scaleNV12To240x320(int handle, byte[] src, int timestamp, int pixfmt, int nvrPC, FrameData dst);

    /**
     * Discovery state is held natively, since these calls and getDiscoveryState take no argument
     * that identifies a session.
     */
    public static native void restartDiscovery();
    public static native void stopDiscovery();

    public static native int getDiscoveryState();

    /**
     * Encodes in_size bytes of src. The packet is written into the caller's packArray, with its
     * size in nFrameSize and its format in out_pixfmt. The time base is timeBase_num /
     * timeBase_den, for example 1/25.
     */
    public static native int encodeVideo(int handle, byte[] src, int in_size, int in_pixfmr, int out_width, int out_height, int channel, int m_maxRate_limit, int timeBase_num, int timeBase_den, int out_frameRate, int PC_NVR, int in_radioHeight, byte[] packArray, IxteVexInteger nFrameSize, IxteVexInteger out_pixfmt);

    public static native int getConnectionInfo(int handle, ConnectionInfo connectionInfo);

    public static native int snapshotRawVideoData(int handle, byte[] rawVideoData, int rawVideoDataSize, String snapshotPath, int snapshotFormat);

    /**
     * picture must be preallocated, and its used length comes back in pictureSize.
     */
    public static native int keyFrame2Picture(int handle, byte[] keyFrame, byte[] picture, IxteVexInteger pictureSize, int pictureFormat);

    /**
     * Three output buffers share two size holders: size0 belongs to picture0, and size12 covers
     * both picture1 and picture2.
     */
    public static native int multiKeyFrame2Pictures(int handle, byte[] keyFrame, byte[] picture0, IxteVexInteger size0, byte[] picture1, byte[] picture2, IxteVexInteger size12);

    public static native void logout(int handle);

    public static native int login(int handle, int timeout);

    public static native int useTurnServer(int handle, TurnServerInfo server);

    public static native int netSnapPicture(int handle, String outFile, int cid);

    /**
     * Takes two stream types and a time value, while stopRecord needs only the first stream type.
     */
    public static native int startRecord(int handle, int streamType, String outFile, int streamType2, int ms);
    public static native int stopRecord(int handle, int streamType);

    /**
     * Sends size bytes from in on channel cid.
     */
    public static native int sendTalkData(int handle, byte[] in, int size, int cid);
    /**
     * Talk, video and audio each pair an open with a close, and every close identifies its stream
     * by cid and channelType.
     */
    public static native int closeTalk(int handle, int cid, int channelType);
    public static native int openTalk(int handle, int cid, int streamType);

    public static native int closeVideo(int handle, int cid, int channelType);
    /**
     * Takes its parameters as an OpenVideoArgs object plus a stream type and a timeout.
     */
    public static native int openVideo(int handle, OpenVideoArgs pVideoArgs, int streamType, int ms);

    public static native int closeAudio(int handle, int cid, int channelType);
    public static native int openAudio(int handle, int cid, int channelType, int ms);

    public static native int cleanLiveBufer(int handle, int channel);

    /**
     * Pull-style frame reads: the frame fills frameData and its size comes back in frameSize.
     * getStreamData also takes inDataFrameSize, and getStreamDataEx splits video and audio into
     * separate FrameData objects.
     */
    public static native int getRawStreamData(int handle, int channel,  FrameData frameData, IxteVexInteger frameSize, int ms);
    public static native int getStreamData(int handle, int channel,  FrameData frameData, IxteVexInteger frameSize, int ms, int inDataFrameSize);
    /**
     * Registers a StreamCallback for the channel as the push-style counterpart to the reads around
     * it.
     */
    public static native int setStreamCallback(int handle, StreamCallback cb,  int channel, int ms);
    public static native int getStreamDataEx(int handle, int channel,  FrameData frameVideoData,FrameData frameAudioData,IxteVexInteger frameSize, int ms, int inDataFrameSize);

    public static native int getEvent(int handle, Event event);
    public static native int getEvent2(int handle, Event event);

    /**
     * Hands a transaction id back through nTransID.
     */
    public static native int apiCallTimeIsUp(int handle, IxteVexInteger nTransID);
    public static native int setEventCallback(int handle, EventCallback cb);
    /**
     * openSendLive and closeSendLive take nTransID by value, and sendVideo and sendAudio each pass
     * one FrameData.
     */
    public static native int openSendLive(int handle, int nTransID, int streamType);
    public static native int closeSendLive(int handle, int nTransID, int streamType);
    public static native int sendVideo(int handle, FrameData data);
    public static native int sendAudio(int handle, FrameData data);

    /**
     * Fills the passed TurnServerInfo, as the read side of useTurnServer.
     */
    public static native void getCurTurnServer(int handle, TurnServerInfo server);
    public static native int getEnableVideoWithSM4(int handle);
    public static native void setEnableVideoWithSM4(int handle, int bEncrypt);
    public static native int setCPUCount(int handle, int count);

    public static native void downloadRecordCancel(int handle);
    /**
     * Reads the DownloadRecord description and writes under path; downloadRecordCancel takes only
     * the handle.
     */
    public static native int downloadRecord(int handle, DownloadRecord pDownRecord, String path, int streamType);

    /**
     * Only AecSetHandle takes a handle; the other Aec calls take no arguments, so whatever they
     * act on is held on the native side.
     */
    public static native int AecSetHandle(int handle);
    public static native int AecOpenTalk();
    public static native int AecRunAlTalk();
    public static native int AecCloseTalk();
    public static native int AecQuit();
    public static native int AecOpenAudio();
    public static native int AecCloseAudio();
    public static native int AecSendTalkData();

    /**
     * The level comes back in nLevel, not in the return value.
     */
    public static native int getPermissionLevel(int handle, IxteVexInteger nLevel);

    public static native int devSdkVer(int handle);

    /**
     * Sends a typed command string and fills resp, waiting up to timeoutMs.
     */
    public static native int sendCommand(int handle, int type, String cmd, Response resp, int timeoutMs);

    public static native int doorBellCheckHandle(int handle);

    public static native void destroy(int handle);

    /**
     * Most doorbell calls name a channel, but doorBellStopRecord, doorBellGetEvent and
     * doorBellSendTalkData take none.
     */
    public static native int doorBellOpenVideo(int handle, int channel);// 打开视频

    public static native int doorBellCloseVideo(int handle, int channel);// 关闭视频

    public static native int doorBellOpenAudio(int handle, int channel);// 打开音频

    public static native int doorBellCloseAudio(int handle, int channel);// 关闭音频

    public static native int doorBellOpenTalk(int handle, int channel);// 打开对讲

    public static native int doorBellCloseTalk(int handle, int channel);// 关闭对讲

    public static native int doorBellHangUp(int handle, int channel);// 挂断

    public static native int doorBellQueryAnswerState(int handle, IxteVexInteger nState, int channel);// 查询接听状态

    public static native int doorBellStartRecord(int handle, int channel, String fname);// 开始录制

    public static native int doorBellStopRecord(int handle);// 停止录制

    public static native int doorBellGetEvent(int handle, Event event);// 获取事件

    public static native int doorBellSendTalkData(int handle, byte[] in, int size);// 发送对讲数据

    /**
     * Unlike doorBellGetStreamData, the raw variant takes no timeout.
     */
    public static native int doorBellGetStreamData(int handle, int channel, FrameData frame, IxteVexInteger size, int ms);

    public static native int doorBellGetRawStreamData(int handle, int channel, FrameData frame, IxteVexInteger size);

    /**
     * Playback calls identify the session by nTransID in place of a channel.
     */
    public static native int setPlaybackStreamCallback(int handle, StreamCallback callback, int nTransID, int ms);// 回放数据回调
    public static native int getPlaybackStreamData(int handle, int nTransID, FrameData frameData, IxteVexInteger frameSize, int millisecond, int inDataFrameSize);// 获取回放数据
    public static native int getPlaybackStreamDataEx(int handle, int nTransID, FrameData frameVideoData, FrameData frameAudioData, IxteVexInteger frameSize, int ms, int inDataFrameSize);

    public static native int getPlaybackRawStreamData(int handle, int nTransID, FrameData frameData, IxteVexInteger frameSize, int ms);

    /**
     * Reads the request from getPlaybackListArgs and fills playbackRecordListArgs.
     */
    public static native int getPlaybackRecordList(int handle, GetPlaybackListArgs getPlaybackListArgs, PlaybackRecordListArgs playbackRecordListArgs, int nTransID, int ms);// 获取回放列表

    public static native int openPlayback(int handle, OpenPlaybackArgs openPlaybackArgs, int nTransID, int timeout);// 打开回放

    public static native int playbackSeek(int handle, PlaybackSeekArgs playbackSeekArgs, int nTransID, int ms);// 回放跳转
    /**
     * Works like playbackSeek, plus a length reported through nLength.
     */
    public static native int playbackSeekEx(int handle, PlaybackSeekArgs playbackSeekArgs, IxteVexInteger nLength, int nTransID, int ms);// 回放跳转

    public static native int closePlayback(int handle, ClosePlaybackArgs closePlaybackArgs, int nTransID, int ms);// 关闭回放

    public static native int enableChannel4Playback(int handle, int nTransID);// 为通道开启JPG获取

    public static native int getModel(int handle, IxteVexInteger nModel, int cid);// 请求摄像机型

    /**
     * The plane buffers are allocated by the caller. The dimension holders come in the order
     * width_y, height_y, width_u, width_v, height_u, height_v, so they are not grouped by plane.
     */
    public static native int getStreamYUV420P(int handle, byte[] yuv_y, byte[] yuv_u, byte[] yuv_v, IxteVexInteger width_y, IxteVexInteger height_y, IxteVexInteger width_u, IxteVexInteger width_v, IxteVexInteger height_u, IxteVexInteger height_v, int channel);// 获取YUV420P数据

    public static native int decodePlaybackVideo(int handle, FrameData frame, FrameData frameoutput, int channel, int streamType);

    /**
     * Uses the same holder order as getStreamYUV420P (w0, h0, w1, w2, h1, h2), plus frameSize and
     * a 64-bit timestamp in an IxteVexLong.
     */
    public static native int getPlaybackStreamYUV420P(int handle, byte[] plane0, byte[] plane1, byte[] plane2, IxteVexInteger w0, IxteVexInteger h0, IxteVexInteger w1, IxteVexInteger w2, IxteVexInteger h1, IxteVexInteger h2, IxteVexInteger frameSize, IxteVexLong timestamp, int channel);// 回放获取YUV420P数据

    /**
     * The Ex variants of open, pause and resume take a timeout and an argIsNew flag instead of
     * nTransID, and openPlaybackEx also takes a PlaybackVideoInfo.
     */
    public static native int openPlaybackEx(int handle, OpenPlaybackArgs pOpenPlaybackArgs, PlaybackVideoInfo pPlaybackVideoInfo, int timeout, int argIsNew);// 打开回放

    public static native int playbackPause(int handle, PlaybackPauseArgs playbackPauseArgs, int nTransID);// 暂停回放

    public static native int playbackPauseEx(int handle, PlaybackPauseArgs pPlaybackPauseArgs, int timeout, int argIsNew);

    public static native int playbackResume(int handle, PlaybackResumeArgs playbackResumeArgs, int nTransID);

    public static native int playbackResumeEx(int handle, PlaybackResumeArgs pPlaybackResumeArgs, int timeout, int argIsNew);

    public static native int checkHandle(int handle);// 检查句柄

    public static native int mapHandle(int handle);

    public static native int getVideoCallState(int handle, IxteVexInteger state, int channel);

    public static native int rejectVideoCall(int handle, int channel);

    /**
     * Works from the uid string alone, with no handle.
     */
    public static native int getDeviceUidType(String uid);

    /**
     * 设置配置的监听服务地址
     */
    public static native void setZendevoDispatchSvr(int nHandle, String strDispatch);

    /**
     * The request type is set by the argsType field, for example GetMultiPictureType1 sets 1. The
     * files fill fileArray, and their count comes back in nfileNum.
     */
    public static native int getPicture(int handle, GetMultiPicture pGetMultiPicture, PictureFileArray fileArray, IxteVexInteger nfileNum, int nTransID, int ms);

    /**
     * pPictureList can be a subclass such as PictureListType1, whose argsType is 1.
     */
    public static native int getPictureList(int handle, SearchPicture pSearchPicture, PictureList pPictureList, int nTransID, int ms);

    public static native void setLog(int handle, String path, int dispatchNode);

    public static native int setDispatchLocationType(int handle, int nType);

    public static native int setVendorName(String vendor);

    /** 设置心跳间隔时间，单位为秒
     * @param nTimeGap 时间大小为5-30，
     */
    public static native void setHeartBeatMaxInterval(int handle, int nTimeGap);

    public static native void setDebugPath(int handle, String str);

    /**
     * Runs a CGI url and fills resp, keyed by nTransID rather than by a timeout.
     */
    public static native int doCGI(int handle, String url, Response resp, int nTransID);

    /**
     * rtspClose and the frame reads name no session, so they act on whatever rtspOpen opened on
     * the native side.
     */
    public static native int rtspOpen(String url);

    public static native int rtspClose();

    /**
     * The frame type and size come back through the IxteVexInteger holders, and the stream details
     * fill videoInfo and audioInfo.
     */
    public static native int rtspGetFrame(byte[] frame, IxteVexInteger frameSize, RtspVideoInfo videoInfo, RtspAudioInfo audioInfo, IxteVexInteger frameType, int timeoutMs);

    /**
     * Gives the same outputs as rtspGetFrame but takes no timeout, and the AndPCM variant below
     * has the same signature.
     */
    public static native int rtspGetRawFrame(byte[] frame, IxteVexInteger frameSize, RtspVideoInfo videoInfo, RtspAudioInfo audioInfo, IxteVexInteger frameType);

    public static native int rtspGetRawFrameAndPCM(byte[] frame, IxteVexInteger frameSize, RtspVideoInfo videoInfo, RtspAudioInfo audioInfo, IxteVexInteger frameType);
}
