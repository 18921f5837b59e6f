/*
 * Results for the detection settings screen. The callbacks cover smart tracking, intelligent
 * recognition, motion, PIR motion, face and pedestrian detection, mostly as success and failure
 * pairs for reading and for writing a configuration. Success callbacks carry the config object or
 * value that was read or applied. Failure callbacks carry no data. showMultiAreaView and
 * showAlarmRecordView deliver extra device values outside these get/set pairs.
 */
package app.station.view;

import com.zendevo.zendevo.entity.DeviceFaceSetting;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

public interface DetectConfigView {
    void onGetSmartTrackingConfigSucc(int trackingConfig);

    void onGetSmartTrackingConfigFail();

    void onSetSmartTrackingConfigSucc();

    void onSetSmartTrackingConfigFail();

    void getIntelligentRecognitionSucc(DeviceFaceSetting faceSetting);

    void getIntelligentRecognitionFail();

    void showMotionDetectView(MotionDetectConfig config);

    /**
     * 获取移动侦测失败
     */
    void getMotionDetectionFail();

    /**
     * A successful motion write hands back the applied MotionDetectConfig, so the view can refresh
     * from it without a second read.
     */
    void setMotionDetectionSuccess(MotionDetectConfig config);

    void setMotionDetectionFail();

    void showMotionPIRDetectView(MotionPIRDetectConfig config);

    void getMotionPIRDetectionFail();

    void setMotionPIRDetectionSuccess(MotionPIRDetectConfig config);

    void setMotionPIRDetectionFail();

    void showMultiAreaView(int areaCount);

    /**
     * 获取人脸侦测状态失败
     */
    void getFaceDetectionConfigFail();

    /**
     * Face detection has read success and failure and a write failure, but no write-success
     * callback.
     */
    void showFaceDetectionConfigView(FaceDetectConfig config);

    /**
     * 设置人脸侦测失败
     */
    void setFaceDetectionConfigFail();

    void showPedestrianDetectConfigView(int state, PedestrianDetectConfig config);

    void getPedestrianDetectConfigFail();

    void setPedestrianDetectConfigSuccess(PedestrianDetectConfig config);

    void setPedestrianDetectConfigFail();

    void showAlarmRecordView(String alarmRecord);
}
