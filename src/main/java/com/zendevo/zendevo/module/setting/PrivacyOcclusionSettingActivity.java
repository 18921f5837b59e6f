/*
 * Lets the user draw one privacy-occlusion rectangle over the camera picture and save it to the
 * camera. create shows a cached frame or a placeholder in cropImageView together with a loading
 * view. onResume queries the camera's abilities and then opens live video. The first live frame
 * starts getPrivacySwitch, which reads the enable flag and, when it is on, getPrivacyZone, which
 * loads and shows the stored area. Saving runs setPrivacySwitch and then setPrivacyZone in order,
 * filling priacyOcclusionInfo from the crop view. onPause stops drawing and closes the live video.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.PrivacyOcclusionCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.PriacyOcclusionInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.google.gson.Gson;
import com.ixtevex.sdk.FrameData;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppLog;

public class PrivacyOcclusionSettingActivity extends BaseActivity implements VideoSurfaceView.VideoSurfaceListener {

    private static final String TAG = "PrivacyOcclusionSettingActivity";

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.cropImageView)
    PrivacyOcclusionCropImageView cropImageView;
    @BindView(R.id.add_area)
    ImageView add_area;
    @BindView(R.id.delete_area)
    ImageView delete_area;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;


    @BindView(R.id.btn_navigate_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.save_area)
    ImageView save_area;


    private Camera currCam;

    /**
     * Created in create as EllaRaMethodImpl. Every camera request on this screen goes through this
     * interface.
     */
    private CameraCommands _ellaRaMethod;
    /**
     * Remains null until getPrivacyZone receives a non-empty area array, and is replaced each time
     * that happens. If the switch reads as off, it is never loaded, and buildOcclusionInfo is
     * passed null.
     */
    private PriacyOcclusionInfo priacyOcclusionInfo;
    private int amba_current_area = 0;


    /**
     * The add and delete cases swap the enabled state of the two buttons, so after either press
     * exactly one of them is enabled.
     */
    @OnClick({R.id.ly_navigate_back, R.id.imgv_conn_fail, R.id.add_area, R.id.delete_area, R.id.save_area, 2131363838})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_navigate_back:
                this.onBackPressedCompat();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.activity_bottom_out);
                break;
            // imgv_conn_fail is made visible by getDetectionConfigFail. Tapping it runs the
            // privacy read again.
            case R.id.imgv_conn_fail:
                getPrivacySwitch(currCam);
                break;
            case R.id.add_area:
                cropImageView.addArea();
                add_area.setEnabled(false);
                delete_area.setEnabled(true);
                break;
            case R.id.delete_area:
                cropImageView.deleteArea();
                add_area.setEnabled(true);
                delete_area.setEnabled(false);
                break;
            case 2131363838:
                new WaitingDialog(this, R.style.customMessageDialogStyle).show();
                break;
            // Only the first area is checked. If all four coordinates are zero, for example
            // x1=x2=y1=y2=0, the switch is sent as 0 (off); any non-zero coordinate sends 1 (on).
            case R.id.save_area:
                PriacyOcclusionInfo.AreaBean areaBean = cropImageView.buildOcclusionInfo(priacyOcclusionInfo).area.get(0) ;
                if(areaBean.x1 == 0 && areaBean.x2 == 0 && areaBean.y1 == 0 && areaBean.y2 == 0){
                    setPrivacySwitch(currCam, 0);
                } else {
                    setPrivacySwitch(currCam, 1);
                }
                break;
        }
    }

    /**
     * The path is the frame cache directory plus the camera's MAC or UID plus ".jpg", the same
     * path the first-frame callbacks write to. If that file is missing or cannot be decoded, the
     * placeholder drawable is shown instead.
     */
    private void getScreenshotPic() {
        if (currCam == null) {
            return;
        }
        String filePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        Bitmap bitmap=null;

        if (new File(filePath).exists()) {
            bitmap = BitmapUtils.decodeSampledFile(filePath,1);
        }
        if (null != bitmap) {
            cropImageView.setImageBitmap(bitmap);
        } else {
            bitmap = BitmapUtils.decodeResource(this,
                    R.drawable.video_default_placeholder);
            cropImageView.setImageBitmap(bitmap);
        }
        cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
    }


    /**
     * Drawing starts before the query. A NotInUIException from openLiveVideo is only printed,
     * so video setup goes on.
     */
    private void openLiveVideo(Camera cam) {
        if (null != live_surface_view) {
            startDrawVideoData(cam);
        }

        try {
            _ellaRaMethod.openLiveVideo(cam, new CommandCallback() {
                @Override
                public void onResult(Object data) {
                    int clientCount = (Integer) data;
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(Object data, int errorCode) {

                }


            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Live video is opened only from queryAbility's onResult. onComplete and onProgress do
     * nothing, so in those cases no video starts.
     */
    private void openVideoOnResume() {
        _ellaRaMethod.queryAbility(currCam, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                openLiveVideo(currCam);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object data, int errorCode) {

            }


        });
    }

    /**
     * Shown from onBackPressedCompat when the crop frame has changed. Save runs the same all-zero
     * check as the save button. Cancel discards the edit and finishes the activity.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.MessageDialog);
        dialog.setContentView(R.layout.dialog_common_messagebox);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(this.getString(R.string.save_tips));
        TextView sure = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        sure.setText(R.string.save);
        cancel.setText(this.getString(R.string.cancel));
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
                PriacyOcclusionInfo.AreaBean areaBean = cropImageView.buildOcclusionInfo(priacyOcclusionInfo).area.get(0) ;
                if(areaBean.x1 == 0 && areaBean.x2 == 0 && areaBean.y1 == 0 && areaBean.y2 == 0){
                    setPrivacySwitch(currCam, 0);
                } else {
                    setPrivacySwitch(currCam, 1);

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Views must be bound before any of them are used. The surface listener is registered here so
     * that the first-frame callbacks can load the privacy settings once onResume opens the video.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_privacy_occlusion_setting);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.privacy_occlusion);
        _ellaRaMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        ly_comment_right.setVisibility(View.VISIBLE);
        img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.setting_comment_refresh_white :
                R.drawable.setting_comment_refresh);

        live_surface_view.setVideoSurfaceExtendsListener(this);
        getScreenshotPic();
        // The loading view stays up until getDetectionConfigSucce or getDetectionConfigFail
        // replaces it.
        showLoadingDataView();

        //向用户展示指定检测区域操作.
        AppPrefs prefs = new AppPrefs(this);
        // The hint dialog appears while this preference reads false. This method never writes the
        // preference, and the dismiss listener is empty.
        if( !prefs.isSpecifyDetectionAreaDialog()){
            Dialog waitingDialog = new WaitingDialog(this, R.style.customMessageDialogStyle);
            waitingDialog.show();
            waitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

    }

    /**
     * Only progress is cleared here. Closing the live video is handled in onPause.
     */
    @Override
    public void destroy() {
        hideProgress("");
    }


    /**
     * The error text and retry icon are shown while fl_loading stays visible. If popwindow is
     * null, only the views change.
     */
    public void getDetectionConfigFail() {
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.loading_failure_and_trylater);
        }
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    /**
     * Hides the whole loading layer, including the error text and the retry icon.
     */
    public void getDetectionConfigSucce() {
        hideProgress("");
        if (null != fl_loading) {
            fl_loading.setVisibility(View.GONE);
        }
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    //获取隐私开关
    public void getPrivacySwitch(final Camera camera) {
        if (camera == null) {
            return;
        }
        _ellaRaMethod.getPrivacyEnable(camera, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    if (jsonObject != null && !jsonObject.isNull("isEnable")) {
                        int isEnable = jsonObject.getInt("isEnable");
                        if (isEnable == 1) {
                            getPrivacyZone(camera);
                        }
                        else {
                            delete_area.setEnabled(false);
                            getDetectionConfigSucce();
                        }
                        // Returning here skips the failure call at the end, which is reached only
                        // when the JSON was unusable.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getDetectionConfigFail();
            }

            @Override
            public void onComplete() {
                getDetectionConfigFail();
            }

            @Override
            public void onProgress(Object o, int i) {
            }

        });
    }

    //获取隐私区域
    public void getPrivacyZone(Camera camera) {
        if (camera == null)
            return;

        _ellaRaMethod.getPrivacyArea(camera, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                try {
                    JSONObject jsonObject = (JSONObject)o;
                    if (jsonObject != null && !jsonObject.isNull("area")) {
                        JSONArray areaJsonArray = jsonObject.getJSONArray("area");
                        if (areaJsonArray != null && areaJsonArray.length() > 0) {
                            priacyOcclusionInfo = new PriacyOcclusionInfo();
                            priacyOcclusionInfo.setArea(new ArrayList<PriacyOcclusionInfo.AreaBean>());
                            for(int i=0;i<areaJsonArray.length();i++) {
                                JSONObject areaBeanJsonObject = (JSONObject) areaJsonArray.get(i);
                                int x1 = areaBeanJsonObject.getInt("x1");
                                int x2 = areaBeanJsonObject.getInt("x2");
                                int y1 = areaBeanJsonObject.getInt("y1");
                                int y2 = areaBeanJsonObject.getInt("y2");
                                // The constructor takes its arguments in the order x1, x2, y1, y2,
                                // not as x/y pairs.
                                priacyOcclusionInfo.area.add(new PriacyOcclusionInfo.AreaBean(x1,x2,y1,y2)) ;
                            }
                            PriacyOcclusionInfo.AreaBean areaBean = priacyOcclusionInfo.area.get(0);
                            int x1 = areaBean.x1;
                            int x2 = areaBean.x2;
                            int y1 = areaBean.y1;
                            int y2 = areaBean.y2;
                            // A first area that is all zeros means no area is stored, so only
                            // adding is offered.
                            if(x1 == 0 && x2 == 0 && y1 == 0 && y2 == 0){
                                delete_area.setEnabled(false);
                                add_area.setEnabled(true);
                                getDetectionConfigSucce();
                            } else {
                                cropImageView.showArea(x1, x2, y1, y2);
                                delete_area.setEnabled(true);
                                add_area.setEnabled(false);
                                getDetectionConfigSucce();
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getDetectionConfigFail();
            }

            // Unlike getPrivacySwitch, both onComplete and onProgress here show the failure view.
            @Override
            public void onComplete() {
                getDetectionConfigFail();
            }

            @Override
            public void onProgress(Object data, int errorCode) {
                getDetectionConfigFail();
            }
        });
    }

    @Override
    public void TimeOutReconnect() {

    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap baseBitmap, boolean isRefresh) {

    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean isRefresh) {

    }

    /**
     * If either rectangle is null, the method returns true, so the back press goes ahead without
     * the save dialog. Otherwise all four edges must match exactly.
     */
    public boolean isRectFEqual(RectF rectF1, RectF rectF2) {
        if (rectF1 == null || rectF2 == null) {
            return true;
        }
        return (rectF1.top == rectF2.top && rectF1.left == rectF2.left
                && rectF1.right == rectF2.right && rectF1.bottom == rectF2.bottom) ?
                true : false;
    }

    @Override
    public void onBackPressedCompat() {
        // Differing temp and current frame rectangles count as an unsaved edit, so the user is
        // asked before leaving.
        if (isRectFEqual(cropImageView.getTempFrameRect(), cropImageView.getFrameRect())) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Video is closed on pause and opened again through openVideoOnResume on resume, so returning
     * to the screen restarts the stream.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(currCam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Saving takes two steps. setPrivacyEnable sends the switch. Only on success is the area JSON sent
     * through setPrivacyZone, and the activity finishes only after both succeed.
     */
    public void setPrivacySwitch(Camera camera, final int isEnable) {
        if (camera == null) {
            return;
        }
        showProgress();
        if(isEnable == 1){
            // The analytics event is logged before the command is sent, whatever the result.
            AnalyticsTracker.getInstance().logCameraEvent("prion",null,currCam);
        }else {
            AnalyticsTracker.getInstance().logCameraEvent("prioff",null,currCam);
        }
        _ellaRaMethod.setPrivacyEnable(camera, isEnable, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                // The payload is the crop view's current area laid over the loaded info, with
                // isEnable set, serialized by Gson. Progress stays shown until setPrivacyZone's
                // callbacks hide it.
                final PriacyOcclusionInfo currSettingPriacyOcclusionInfo = cropImageView.buildOcclusionInfo(priacyOcclusionInfo);
                currSettingPriacyOcclusionInfo.setIsEnable(isEnable);
                setPrivacyZone(currCam,new Gson().toJson(currSettingPriacyOcclusionInfo));
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if( popwindow != null ){
                    popwindow.showMessage(ly_include, R.string.save_failed);
                }
            }

            @Override
            public void onProgress(Object data, int errorCode) {
                hideProgress("");
                if( popwindow != null ){
                    popwindow.showMessage(ly_include, R.string.save_failed);
                }
            }
        });
    }

    public void setPrivacyZone(Camera camera, String currSettingPriacyOcclusion) {
        if (camera == null) {
            return;
        }
        _ellaRaMethod.setPrivacyArea(camera, currSettingPriacyOcclusion, new CommandCallback() {
            @Override
            public void onResult(Object o) {
                // Only a successful area write closes the screen.
                hideProgress("");
                finish();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if( popwindow != null ){
                    popwindow.showMessage(ly_include, R.string.save_failed);
                }
            }

            @Override
            public void onProgress(Object data, int errorCode) {
                hideProgress("");
                if( popwindow != null ){
                    popwindow.showMessage(ly_include, R.string.save_failed);
                }
            }
        });

    }

    /**
     * Starts progress and spins the loading icon. The linear interpolator keeps the rotation at a
     * constant speed.
     */
    public void showLoadingDataView() {
        showProgress();
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this,
                    R.anim.loading_animate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            imgv_loading.startAnimation(operatingAnim);
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * Drawing is tied to the camera's handler number. Nothing happens without a camera or a
     * surface.
     */
    public void startDrawVideoData(Camera camera) {
        if (null == camera || null == live_surface_view) {
            return;
        }
        live_surface_view.setVisibility(View.VISIBLE);
        live_surface_view.startDraw(camera.getHandlerNO());
    }

    /**
     * Does nothing when there is no camera or surface. Otherwise drawing stops, the surface is
     * cleared, then closeLiveVideo is called with a null callback.
     */
    public void stopLiveVideoView(Camera camera) {
        if (camera == null || live_surface_view == null) {
            return;
        }
        live_surface_view.stopDraw();
        live_surface_view.clearFrame();

        if (camera != null) {
            try {
                _ellaRaMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                AppLog.logException(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }

    /**
     * The crop view gets a placeholder here, not the live frame. This callback is what starts the
     * privacy read, so without a first frame the loading view stays up. The frame is saved to the
     * cache path that getScreenshotPic reads next time.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap baseBitmap) {
        if (currCam != null) {
            Bitmap bitmap = BitmapUtils.decodeResource(this,
                    R.drawable.mainpage_default_picture);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
            getPrivacySwitch(currCam);
            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (baseBitmap != null) {
                BitmapUtils.saveAsJpeg(baseBitmap, path);
            }
        }
    }

    /**
     * Here the cached image is captured from the surface rather than built from frameData, which
     * only decides whether a capture is tried.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        if (currCam != null) {
            Bitmap bitmap = BitmapUtils.decodeResource(this,
                    R.drawable.mainpage_default_picture);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setCropMode(PrivacyOcclusionCropImageView.CropMode.RATIO_FREE);
            getPrivacySwitch(currCam);

            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (frameData != null){
                Bitmap mFrameCache = live_surface_view
                        .getCaptureBitmap(false);
                if (mFrameCache != null) {
                    BitmapUtils.saveAsJpeg(mFrameCache, path);
                }
            }
        }
    }

    @Override
    public void liveVideoFrameWH(int width, int height) {

    }
}
