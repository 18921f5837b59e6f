/*
 * Defines command name strings, mostly in get/set pairs, for device settings such as LEDs,
 * infrared light, Wi-Fi channel, quiet upgrade, recording and motion detection, audio and talk,
 * push, disk, time, OSD, mirror, power frequency, video streams, P2P, RTMP and intelligent
 * recording. Each field of an interface is implicitly public static final, so these are
 * compile-time constants. Classes that use them get copies of the values when compiled, and must
 * be recompiled if a value changes. Several values do not follow the naming of their constant, so
 * rely on the string itself.
 */
package com.zendevo.zendevo.entity.basestation;

/**
 * Implementing classes inherit every constant, TAG included. A class that also inherits a TAG
 * field from elsewhere must qualify the name, because the simple name becomes ambiguous.
 */
public interface CGICmdList
{
    /**
     * tag
     */
    String TAG = "CGICmdList";
    /**
     * 用户账号或密码同步接口
     */
    String CHANGE_USER_NAME_AND_PWD_TOGETHER = "setUserConfig";
    /**
     * 添加IPC
     */
    String ADD_IPCTOSTATION                  = "addIPCList";

    /**
     * 设置灯状态
     */
    String SET_LED_ENABLE_STATE = "setLedEnableState";
    /**
     * 获取灯状态
     */
    String GET_LED_ENABLE_STATE = "getLedEnableState";
    /**
     * 设置红外灯配置
     */
    String SET_INFRALED_CONFIG  = "setInfraLedConfig";
    /**
     * 获取红外灯配置
     */
    String GET_INFRALED_CONFIG  = "getInfraLedConfig";
    /**
     * 获取设备信息
     */
    String GET_DEV_INFO         = "getDevInfo";

    /**
     * 获取NVR系列基站设备信息
     */
    String GET_DEV_INFO_NVR     = "IVY_CTRL_MSG_GET_DEVINFO";
    /**
     * 删除IPC
     */
    String DELETE_BPI           = "delIPCList";
    /**
     * 获取WiFi信道
     */
    String GET_WIFI_CHANNEL     = "getWifiChannel";
    /**
     * 设置WiFi信道
     */
    String SET_WIFI_CHANNEL     = "setWifiChannel";
    /**
     * 获取静默升级配置
     */
    String GET_QUIET_UPGRADE_CONFIG    = "getQuietUpgradeConfig";
    /**
     * 静默升级使能开关设置指令（参数：Enable）
     */
    String SET_QUIET_UPGRADE_CONFIG    = "setQuietUpgradeConfig";
    /**
     * 重启系统
     */
    String REBOOT_SYSTEM               = "rebootSystem";
    /**
     * 获取维护配置
     */
    String GET_MAINTAIN_CONFIG         = "getMaintainConfig";
    /**
     * 设置维护配置
     */
    String SET_MAINTAIN_CONFIG         = "setMaintainConfig";
    /**
     * 获取录像模式
     */
    String GET_RECORD_MODE             = "getRecordMode";
    /**
     * 设置录像模式
     */
    String SET_RECORD_MODE             = "setRecordMode";
    /**
     * 获取移动侦测配置
     */
    String GET_MOTION_DETECTION_CONFIG = "getAnbaMotion";
    /**
     * 设置移动侦测配置
     */
    String SET_MOTION_DETECTION_CONFIG = "setAnbaMotion";

    /**
     * 获取声音开关(语音、扬声器)
     */
    String GET_AUDIO_ENABLE_STATE      = "getAudioEnableState";
    /**
     * 设置声音开关(语音、扬声器)
     */
    String SET_AUDIO_ENABLE_STATE      = "setAudioEnableState";
    /**
     * 获取对讲的开关状态
     */
    String GET_VOICE_ENABLE_STATE      = "getVoiceEnableState";
    /**
     * 设置对讲的开关状态
     */
    String SET_VOICE_ENABLE_STATE      = "setVoiceEnableState";
    /**
     * 获取电池信息
     */
    String GET_BPI_BATTERY_STATUS      = "getBpiBatteryStatus";
    /**
     * 获取主码流类型
     */
    String GET_MAIN_VIDEOSTREAM_TYPE   = "getMainVideoStreamType";
    /**
     * 设置主码流类型
     */
    String SET_MAIN_VIDEOSTREAM_TYPE   = "setMainVideoStreamType";
    /**
     * 获取NVR基站音量
     */
    String GET_AUDIO_VOLUME            = "getAudioVolume";
    /**
     * 设置NVR基站音量
     */
    String SET_AUDIO_VOLUME            = "setAudioVolume";

    /**
     * 获取推送配置
     */
    String GET_FOSPUSHCONFIG     = "getPushConfig";
    /**
     * 设置推送配置
     */
    String SET_FOSPUSHCONFIG     = "setFosPushConfig";
    /**
     * 设置推送服务器
     */
    String SET_FOSPUSHSERVER  = "setFosPushServer";
    /**
     * 存储配置查询
     */
    String GET_DISK_CONFIG       = "getDiskConfig";

    /**
     * 磁盘格式化
     */
    String FORMAT_HARD_DISK       = "formatHardDisk";

    /**
     * 存储配置设置
     */
    String SET_DISK_CONFIG       = "setDiskConfig";


    /**
     * 获取设备时区和时间
     */
    String GET_SYSTEM_TIME       = "getSystemTime";

    /**
     * 设置设备时区和时间
     */
    String SET_SYSTEM_TIME       = "setSystemTime";

    /**
     * 设置OSD
     */
    String SET_OSD_SETTING         = "setOSDSetting";

    /**
     * 获取镜像翻转配置
     */
    String GET_MIRROR_CONFIG       = "getMirrorConfig";

    /**
     * 设置镜像翻转配置
     */
    String SET_MIRROR_CONFIG       = "setMirrorConfig";

    /**
     * 设置工频
     */
    String SET_POWER_FREQUENCY     = "setPowerFreq";
    /**
     * 获取当前设备的工频
     */
    String GET_POWER_FREQUENCY     = "getPowerFreq";
    /**
     * 获取视频流参数
     */
    String GET_VIDEO_STREAM_PARAM  = "getVideoStreamParam";
    /**
     * 设置视频流参数
     */
    String SET_VIDEO_STREAM_PARAM  = "setVideoStreamParam";
    /**
     * 获取用户P2P信息
     */
    String GET_USER_P2P_INFO       = "getUserP2PInfo";

    /**
     * 配置多路rtmp
     */
    String GET_ZENDEVO_RTMP    = "getZendevoRtmp";
    /**
     * Setter paired with GET_ZENDEVO_RTMP; the note above covers both.
     */
    String SET_ZENDEVO_RTMP    = "setZendevoRtmp";

    /**
     * 配置多路rtmp
     */
    String SET_FOSRTMP_CHANNEL_INFO    = "setChannelSvrEnableBits";
    /**
     * Counterpart of SET_FOSRTMP_CHANNEL_INFO, although the two values share no stem. The setter's
     * value matches the name of CloudServiceInfo.channelSvrEnableBits.
     */
    String GET_FOSRTMP_CHANNEL_INFO    = "getFosRtmpChannelSvrInfo";

    /**
     * 基站智能录像获取
     */
    String GET_INTELLI_GET_RECORD   = "GetIntelligetRecord";
    /**
     * Like its getter, this value starts with a capital letter, unlike most commands here; keep
     * the exact spelling.
     */
    String SET_INTELLI_GET_RECORD   = "SetIntelligetRecord";

    /**
     * Only a setter is defined for the buzzer switch in this list.
     */
    String SET_BUZZER_SWITCH   = "setBuzzerSwitch";
}
