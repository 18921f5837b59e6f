package com.daltavia.nvr.sdk;

/**
 * Ids fall in separate ranges: 0x01 to 0x17 for events, 100 for download progress, 0x100 to 0x104
 * for record codes, and 10000 to 10004 for record errors.
 */
public class NVREventID {
	public static final int FOSNVR_EVENT_INIT_INFO = 0x01;//NVR初始化信息（参数结构体 ）NvrSysDiskInfo
	public static final int FOSNVR_EVENT_RECORD_STATE_CHG = 0x02;//录像状态变换(参数结构体 FOSRDSTATUE）FosEvent_Data
	public static final int FOSNVR_EVENT_LED_STATE_CHG = 0x03;//led状态变换(单个参数：0 关闭  1打开)
	public static final int FOSNVR_EVENT_PRESET_POINT_CHG = 0x04;//预置位变换(单个参数：通道号 (范围0-3) )
	public static final int FOSNVR_EVENT_CRUISE_MAP_CHG = 0x05;//巡航变换(单个参数：通道号 (范围0-3)  )
	public static final int FOSNVR_EVENT_MIRROR_FLIP_CHG = 0x06;//主备镜像状态切换(单个参数：0 关闭  1打开)
	public static final int FOSNVR_EVENT_STREAM_PARAM_CHG = 0x07;//码流参数变化(传入参数：通道号 (范围0-3)      码流类型(0-FOSSTREAM_MAIN  1-FOSSTREAM_SUB ))
	public static final int FOSNVR_EVENT_IMG_SETTING_CHG = 0x08;//图片设置改变(传入参数：通道号 (范围0-3)  图片设置类型（0：图片设置 1：通道信息设置）)
	public static final int FOSNVR_EVENT_ALARM_STATE_CHG = 0x09;//报警状态改变(传入参数：通道号 (范围0-3) )
    public static final int FOSNVR_EVENT_PWR_FREQ_CHG = 0x0A;//电源频率改变(传入参数：电源频率 )
    public static final int FOSNVR_EVENT_STREAM_TYPE_CHG = 0x0B;//视频制式改变
    public static final int FOSNVR_EVENT_WORKMODE_CHG = 0x0C;// 工作模式改变 (传入 SysWorkMode)
    public static final int FOSNVR_EVENT_VIDEO_STATE_CHG = 0x0D; //通道视频状态改变
	public static final int FOSNVR_EVENT_DISK_STATE_CHG = 0x0E;// 磁盘状态事件 (传入 磁盘状态 FOSDISKSTATUS)
	public static final int FOSNVR_EVENT_ABILITY_CHG = 0x0F; //设备通道映射表改变事件上报 MacChannelMap 
    public static final int FOSNVR_EVENT_ABILITY_RESP = 0x10; //设备通道映射表回调
	public static final int FOSNVR_EVENT_IPC_LOGIN_RESP = 0x11; //相机登录回调 FOSResultInfo 
	public static final int FOSNVR_EVENT_IPC_APPUPGRADEIPC_RESP = 0x12; //相机升级进度获取接口回调 IpcUpgradeParam
    public static final int FOSNVR_EVENT_APP_UPGRADE_RESP = 0x13; //应用程序升级进度回调 fosNvrUpgradeState
    public static final int FOSNVR_EVENT_LOGIN_RESP = 0x14; //登录回调 FosNvrLoginInfo 
    public static final int FOSNVR_EVENT_LIVE_MAX_DURATION = 0x15; //观看视频的最大时长
    public static final int FOSNVR_EVENT_BPI_EXT_STATUS_CHG = 0x16; //BPI扩展状态改变
    public static final int FOSNVR_EVENT_BPI_BIND_RESP = 0x17; //BPI Camera 绑定状态回调
    
	/**
	 * These codes do not map to the FOSRECORD_ERROR_ codes by a fixed offset. No space is 0x101
	 * here but 10000 there, and max size is 0x100 here but 10001 there.
	 */
	public static final int FOSNVR_RECORD_NO_ENOUGE_SPACE = 0x101;//空间不足
	public static final int FOSNVR_RECORD_ACHIEVE_FILE_MAXSIZE = 0x100;//录像至最大文件限制
	public static final int FOSNVR_RECORD_RESOLUTION_CHANGE = 0x102;//录像分辨率改变
	public static final int FOSNVR_RECORD_FILE_PATH_NOEXIST = 0x103; //录像路径不存在
	public static final int FOSNVR_RECORD_UNKNOW = 0x104;

    /**
     * 100 is decimal, so it does not clash with 0x100, which is 256.
     */
    public static final int FOSNVR_EVENT_NVR_DLRECORD_PROGRESS = 100; //nvr下载录像进度 FosEvent_Data
	
	/**
	 * The lines are declared out of order. By value they run: no space 10000, max size 10001,
	 * resolution 10002, path 10003, unknown 10004.
	 */
	public static final int FOSRECORD_ERROR_NO_ENOUGE_SPACE = 10000;//空间不足
	public static final int FOSRECORD_ERROR_FILE_PATH_NOEXIST = 10003;//录像路径不存在
	public static final int FOSRECORD_ERROR_ACHIEVE_FILE_MAXSIZE = 10001;//录像至最大文件限制
	public static final int FOSRECORD_ERROR_RESOLUTION_CHANGE = 10002;//录像分辨率改变
    public static final int FOSRECORD_ERROR_UNKNOW = 10004;

}
