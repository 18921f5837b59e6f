/*
 * Wraps the radar-related CameraCommands calls for one RadarDetectView: reading and writing radar
 * detection, its sensitivity and the smart-tracking switch, and reading the human-tracking radar
 * schedule. Each request method returns early on a null camera, passes the camera's handler number
 * to the service, and maps the callback to one success and one failure method on the view.
 * onResult counts as success, while both onComplete and onProgress are reported as failure. The
 * view sits in mView and every callback checks it for null, so after clearView a late reply is
 * dropped.
 */
package app.presenter2;

import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.station.view.RadarDetectView;

import com.zendevo.zendevo.entity.Camera;

import org.json.JSONException;
import org.json.JSONObject;

public class RadarPresenter {

    /**
     * Set by setView and cleared by clearView.
     */
    private RadarDetectView mView;
    private CameraCommands service;

    public RadarPresenter() {
        service = new EllaRaMethodImpl();
    }

    public void setView(RadarDetectView view) {
        this.mView = view;
    }

    public void clearView() {
        this.mView = null;
    }
    /**
     * 查询雷达排程表
     */
    public void requestHumanTrackingRadarSchedule(Camera mCamera){
        if(mCamera==null){
            return;
        }
        // Clears the schedule stored on the camera before the query; the fetched schedule goes to
        // the view, not back into mCamera here.
        mCamera.setHumanTrackingRadarSchedule(null);
        service.getRadarSchedule(mCamera.getHandlerNO(),new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                //获取排程表成功
                if(mView!=null){
                    // The result must be a long[]; any other type throws ClassCastException inside
                    // the callback.
                    mView.getHumanTrackingRadarScheduleSucc((long[]) Result);
                }
            }

            @Override
            public void onComplete() {
                //获取排程表失败
                if(mView!=null){
                    mView.getHumanTrackingRadarScheduleFaild();
                }
            }

            // A progress callback is treated as a failed query.
            @Override
            public void onProgress(Object data, int progress) {
                //获取排程表失败
                if(mView!=null){
                    mView.getHumanTrackingRadarScheduleFaild();
                }
            }
        });
    }
    //获取雷达追踪信息
    public void requestRadarDetection(Camera mCamera){
        if(mCamera==null){
            return;
        }
        service.getRadarDetection(mCamera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                //获取雷达追踪成功
                if(mView!=null){
                    // The reply JSONObject is passed on unparsed.
                    mView.getRadarDetectionSucc((JSONObject) Result);
                }
            }

            @Override
            public void onComplete() {
                //获取雷达追踪信息失败
                if(mView!=null){
                    mView.getRadarDetectionFaild();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //获取雷达追踪信息失败
                if(mView!=null){
                    mView.getRadarDetectionFaild();
                }
            }
        });
    }

    public void requestRadarDetectionSensitive(Camera mCamera){
        if(mCamera==null){
            return;
        }
        service.getRadarSensitivity(mCamera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                //获取雷达敏感度成功
                if(mView!=null){
                    // The result is cast to Integer before it reaches the view.
                    mView.getRadarDetectionSensitiveSucc((Integer) Result);
                }
            }

            @Override
            public void onComplete() {
                //获取雷达敏感度失败
                if(mView!=null){
                    mView.getRadarDetectionSensitiveFaild();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //获取雷达敏感度失败
                if(mView!=null){
                    mView.getRadarDetectionSensitiveFaild();
                }
            }
        });
    }

    //获取智能雷达追踪开关状态
    public void requestSmartTrackingConfig(Camera mCamera){
        if(mCamera==null) {
            return;
        }
        service.getSmartTracking(mCamera.getHandlerNO(), new CameraCallback() {

            @Override
            public void onResult(Object Result) {
                if(mView!=null){
                    try {
                        JSONObject respNode = (JSONObject) Result;
                        // A missing or JSON-null "enable" key calls neither the success nor the
                        // failure method; a JSONException is only printed.
                        if (!respNode.isNull("enable")) {
                            int mArmSwitch = respNode.getInt("enable");
                            mView.onGetSmartTrackingConfigSucc(mArmSwitch);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete() {
                //获取智能雷达追踪开关状态失败
                if(mView!=null){
                    mView.onGetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //获取智能雷达追踪开关状态失败
                if(mView!=null){
                    mView.onGetSmartTrackingConfigFail();
                }
            }
        });
    }



    //开启或关闭雷达追踪
    public void setRadarDetection(Camera mCamera,int enable,int range,int sensitive)
    {
        if(mCamera==null){
            return;
        }

        // enable, range and sensitive are forwarded unchanged, with no range check here.
        service.setRadarDetection(mCamera.getHandlerNO(), enable, range, sensitive, new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                if(mView!=null){
                    mView.setRadarDetectionSucc();
                }
            }

            @Override
            public void onComplete() {
                //设置雷达追踪信息失败
                if(mView!=null){
                    mView.setRadarDetectionFaild();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //设置雷达追踪信息失败
                if(mView!=null){
                    mView.setRadarDetectionFaild();
                }
            }
        });
    }

    public void setRadarDetectionSensitive(Camera mCamera,int mDeviceDb) {
        if(mCamera==null){
            return;
        }

        // mDeviceDb is forwarded unchanged as the new sensitivity.
        service.setRadarSensitivity(mCamera.getHandlerNO(), mDeviceDb, new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                //设置敏感度成功
                if(mView!=null){
                    mView.setRadarDetectionSensitiveSucc();
                }
            }

            @Override
            public void onComplete() {
                //设置敏感度失败
                if(mView!=null){
                    mView.setRadarDetectionSensitiveFaild();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //设置敏感度失败
                if(mView!=null){
                    mView.setRadarDetectionSensitiveFaild();
                }
            }
        });


    }

    public void setSmartTrackingConfig(Camera mCamera, int enable) {
        if(mCamera==null){
            return;
        }
        // enable is forwarded unchanged as the smart-tracking switch value.
        service.setSmartTracking(mCamera.getHandlerNO(), enable, new CameraCallback() {
            @Override
            public void onResult(Object Result) {
                //设置智能雷达成功
                if(mView!=null){
                    mView.onSetSmartTrackingConfigSucc();
                }
            }

            @Override
            public void onComplete() {
                //设置智能雷达失败
                if(mView!=null){
                    mView.onSetSmartTrackingConfigFail();
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                //设置智能雷达失败
                if(mView!=null){
                    mView.onSetSmartTrackingConfigFail();
                }
            }
        });

    }
}
