/*
 * The screen lets the user drag a motion-detection frame over a camera picture and writes it back
 * into the camera's MotionDetectConfig. create shows a cached or default picture with cropping
 * off, and onResume queries the camera and then opens and draws live video. The first decoded
 * frame triggers loading the detection config. The config arrives through showAmbaDetectionArea,
 * as ratio coordinates, or showHisiDetectionArea, as grid cells, either of which places the frame
 * and records temp_rect. Leaving the screen converts the frame back into the same form and sends
 * it, and the success or failure callback then closes the screen.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import app.log.AppLog;

import app.presenter2.DetectionAreaPresenter;
import app.station.view.DetectionAreaCallback;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;

import java.io.File;

public class AlarmAreaSettingActivity extends BaseActivity implements DetectionAreaCallback, VideoSurfaceView.VideoSurfaceListener {
    private static final String TAG = "AlarmAreaSettingActivity";
    /**
     * Scale of the ratio coordinates: a value of 10000 means the full view width or height, so
     * 5000 means half.
     */
    private static final double AMBA_BASE_NUM = 10000D;

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;

    /**
     * Read from the application cache in create; every camera call in this class is guarded
     * against it being null.
     */
    private Camera currCam;

    private DetectionAreaPresenter alarmAreaPresensor;
    /**
     * Set by showAmbaDetectionArea from its cur argument, so that saving writes back the same
     * area_object entry; it stays 0 for grid-based configs.
     */
    private int amba_current_area = 0;// 当前报警区域索引
    /**
     * Frame as it was drawn from the loaded config; leaving compares against it to skip sending an
     * unchanged area, and it is null until a config arrives.
     */
    private RectF temp_rect; // 区域设置前临时矩形框

    private CameraCommands _ellaRaMethod;

    /**
     * Converts the dragged frame into one int per grid row, where bit j set means column j lies
     * inside the frame; this is the inverse of showHisiDetectionArea.
     */
    private int[] getArea() {
        // Integer division, so any leftover pixels past the last whole cell belong to no cell.
        int cellWidth = cropImageView.getWidth() / alarmAreaPresensor.columns;
        int cellHeight = cropImageView.getHeight() / alarmAreaPresensor.rows;

        RectF rectFrame = cropImageView.getFrameRect();

        // Each edge goes to its nearest grid line, so a frame drawn from a stored area gives back
        // the same cells. Worked numbers: a view width of 800 with 10 columns gives cellWidth 80.
        // A frame from 100 to 300 then gives left 1 and rate_w 3, so columns 1 to 3 are marked.
        int top = Math.round(rectFrame.top / cellHeight);
        int left = Math.round(rectFrame.left / cellWidth);
        int rate_w = Math.round(rectFrame.right / cellWidth) - left;
        int rate_h = Math.round(rectFrame.bottom / cellHeight) - top;

        int rows = alarmAreaPresensor.rows;
        int columns = alarmAreaPresensor.columns;
        int[][] areaInt = new int[rows][columns];
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < columns; ++j) {
                // A cell is marked only when its row is in [top, top+rate_h) and its column is in
                // [left, left+rate_w); a zero or negative span marks nothing.
                if ((i >= top) && (i < (top + rate_h)) && (j >= left) && (j < (left + rate_w))) {
                    areaInt[i][j] = 1;
                } else {
                    areaInt[i][j] = 0;
                }
            }
        }

        // The string is built from the highest column down, so column 0 becomes the least
        // significant bit; with 10 columns and columns 1 to 3 marked it reads 0000001110, which is
        // 14.
        int[] area = new int[alarmAreaPresensor.rows];
        for (int i = 0; i < areaInt.length; i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = areaInt[0].length - 1; j >= 0; j--) {
                sb.append(areaInt[i][j]);
            }
            String str = sb.toString();
            int value = Integer.valueOf(str, 2);
            area[i] = value;
        }
        return area;
    }

    // 裁剪区域前,需要先获取一张视频截图
    private void getScreenshotPic() {
        // Same per-camera cache path that the first-frame callbacks write to, so this shows the
        // last saved frame from an earlier visit.
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        File tempFile = new File(path);
        Bitmap bmp = null;
        if (tempFile.exists()) {
            // If the file is missing or fails to decode, bmp stays null and the default picture is
            // used instead.
            bmp = BitmapUtils.decodeSampledFile(path, 1);
        }
        if (null != bmp) {
            cropImageView.setImageBitmap(bmp);
        } else {
            Bitmap default_bmp = BitmapUtils.decodeResource(this, R.drawable.pic_default);
            cropImageView.setImageBitmap(default_bmp);
        }
        // Dragging stays off until a show*DetectionArea callback supplies the stored area.
        cropImageView.setCropEnabled(false);
        // 设置区域裁剪
        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Drawing starts before the stream is requested, so the surface is ready for the first frame;
     * only a result of 0 is logged and other results are ignored.
     */
    private void openLiveVideo(final Camera camera) {
        if (live_surface_view != null) {
            startDrawVideoData(camera);
        }

        try {
            _ellaRaMethod.openLiveVideo(camera, new CommandCallback() {
                        @Override
                        public void onResult(Object object) {
                            // Assumes the SDK reports an Integer result.
                            int ret = (Integer) object;
                            if (ret == 0) {
                                AppLog.logDebug(TAG, " openLiveVideo succ");
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onProgress(Object arg1, int arg2) {
                        }
                    });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Live video is opened only from the ability query's onResult, whatever that result holds; a
     * query that never returns a result leaves video closed.
     */
    private void openVideoOnResume() {
        _ellaRaMethod.queryAbility(currCam, new CommandCallback() {
            @Override
            public void onResult(Object object) {
                AppLog.logDebug(TAG, " loginCamera succ");
                openLiveVideo(currCam);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Object arg1, int arg2) {
            }
        });
    }

    /**
     * Views must be bound before any field below is used; the surface listener routes first-frame
     * events here, which start the config load. The progress shown here stays up until an area or
     * failure callback hides it.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_alarm_area_setting);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.str_alarm_zone_title);
        ly_comment_right.setVisibility(View.VISIBLE);
        img_comment_right.setImageResource((AppGlobals.appSetting.themeStyle == 0) ? R.drawable.ic_confirm_blue_new : R.drawable.ic_confirm_green_new);

        alarmAreaPresensor = new DetectionAreaPresenter();
        alarmAreaPresensor.setView(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        live_surface_view.setVideoSurfaceExtendsListener(this);

        cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);

        _ellaRaMethod = new EllaRaMethodImpl();
        AppPrefs appPrefs = new AppPrefs(this);
        // The help dialog is shown unless the preference says it has been handled.
        if (!appPrefs.isSpecifyDetectionAreaDialog()) {
            new WaitingDialog(this, R.style.skin2_dialog_style).show();
        }

        showProgress();

        getScreenshotPic();
    }

    /**
     * Detaching stops later presenter callbacks from touching this finished screen.
     */
    @Override
    public void destroy() {
        hideProgress("");
        alarmAreaPresensor.detachView();
    }

    /**
     * Shows the failure icon, and tapping that icon reloads the config through onClick.
     */
    @Override
    public void getDetectionConfigFail() {
        //报警区域预览获取失败,显示加载失败
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.getDetectionArea_failed);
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

    @Override
    public void liveVideoFirstFramePlay(Bitmap arg0, boolean arg1) {

    }

    /**
     * Also reached from the back button; the screen closes here only when the frame is unchanged,
     * otherwise it waits for setDetectionAreaSucc or setDetectionAreaFail. If the camera or any
     * part of its detect config is missing, nothing happens.
     */
    @Override
    public void onBackPressedCompat() {
        if (currCam != null && currCam.getProductAllInfo() != null && currCam.getDetectConfig() != null
                && currCam.getDetectConfig().getMotionDetectConfig() != null) {
            RectF changeRect = cropImageView.getFrameRect();
            MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();
            if (motionDetectConfig.area_object != null) {
                //防止改变矩形大小，每次确认按钮都去重新设置新的值
                if (temp_rect != null) {
                    if (alarmAreaPresensor.isSameRect(temp_rect, changeRect)) {
                        super.onBackPressedCompat();
                        return;
                    }
                }

                // Pixels to ratio units, for example a 1000-pixel-wide view gives 10, so a frame
                // from 250 to 750 saves x 2500 and width 5000.
                double ratio_x = AMBA_BASE_NUM / cropImageView.getWidth();
                double ratio_y = AMBA_BASE_NUM / cropImageView.getHeight();
                float x = changeRect.left;
                float y = changeRect.top;
                int width = (int) ((changeRect.right - changeRect.left) * ratio_x);
                int height = (int) ((changeRect.bottom - changeRect.top) * ratio_y);
                // Writes into the camera's cached config object in place, and enables that area.
                MotionDetectConfig.AreaInfo areaInfo = motionDetectConfig.area_object[amba_current_area];
                areaInfo.x = (int) (x * ratio_x);
                areaInfo.y = (int) (y * ratio_y);
                areaInfo.width = width;
                areaInfo.height = height;
                areaInfo.enable = 1;
            } else if (motionDetectConfig.area_array != null) {
                // Computed before the unchanged check, which may then return without using it.
                int[] area = getArea();
                //防止改变矩形大小，每次确认按钮都去重新设置新的值
                if (temp_rect != null) {
                    if (alarmAreaPresensor.isSameRect(temp_rect, changeRect)) {
                        super.onBackPressedCompat();
                        return;
                    }
                }
                motionDetectConfig.area_array = area;
            }

            // Progress stays visible until one of the set callbacks hides it.
            showProgress();
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
            alarmAreaPresensor.setDetectionArea(currCam);
        }
    }

    /**
     * layout_head is bound here but falls to default and does nothing; the confirm icon only
     * reopens the help dialog and does not save.
     */
    @OnClick({R.id.btn_navigate_left, R.id.imgv_conn_fail, R.id.ly_comment_right, R.id.layout_head, R.id.cancel_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                overridePendingTransition(R.anim.slide_fade_in_back, R.anim.slide_fade_out_back);
                break;
            case R.id.ly_comment_right:
                new WaitingDialog(this, R.style.skin2_dialog_style).show();
                break;
            case R.id.cancel_btn:
                cropImageView.clearFrameRect();
                break;
            case R.id.imgv_conn_fail:
                alarmAreaPresensor.loadDetectionConfig(currCam);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops drawing and clears the frame, then calls closeLiveVideo; its NotInUIException is only
        // logged.
        stopLiveVideoView(currCam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening video is redone on every resume because onPause closes it.
        openVideoOnResume();
    }

    /**
     * The screen still closes after the message, while the camera's cached config keeps the edited
     * area.
     */
    @Override
    public void setDetectionAreaFail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.str_save_setting_failed_retry);
        }
        super.onBackPressedCompat();
    }

    @Override
    public void setDetectionAreaSucc() {
        hideProgress("");
        super.onBackPressedCompat();
    }

    /**
     * Example: with a 1000 by 500 view, x 2500, y 2000, width 5000 and height 4000 give the
     * rectangle 250, 100, 750, 300.
     */
    @Override
    public void showAmbaDetectionArea(int x, int y, int width, int height, int cur) {
        hideProgress("");

        // x、y、width、height 均为以 AMBA_BASE_NUM 为基数的比例值,乘以控件尺寸得到实际坐标
        AppLog.logDebug("AreaSetting", "getArea-------x---->" + x);
        AppLog.logDebug("AreaSetting", "getArea-------y---->" + y);
        AppLog.logDebug("AreaSetting", "getArea---width---->" + width);
        AppLog.logDebug("AreaSetting", "getArea---height--->" + height);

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

        double ratio_x2 = cropImageView.getWidth() / AMBA_BASE_NUM;
        double ratio_y2 = cropImageView.getHeight() / AMBA_BASE_NUM;

        int x2 = (int) (x * ratio_x2);
        int y2 = (int) (y * ratio_y2);
        int x3 = (int) (x2 + width * ratio_x2);
        int y4 = (int) (y2 + height * ratio_y2);

        RectF rectF = new RectF(x2, y2, x3, y4);
        temp_rect = rectF;

        cropImageView.setCropEnabled(true);
        // A zero right or bottom edge is taken as no area set, so the frame is cleared and the
        // user is prompted; temp_rect is still recorded.
        if (x3 != 0 && y4 != 0) {
            // 绘制裁剪矩形区域
            cropImageView.setFrameRect(rectF);  //setFrameRect是设置可拖动的矩形区域的大小尺寸
        } else {
            // 清除所有框线
            cropImageView.clearFrameRect();
            showNoAreaNoteDialog();
        }

        amba_current_area = cur;
    }

    @Override
    public void showHisiDetectionArea(int grid_x, int grid_y, int grid_w, int grid_h) {
        hideProgress("");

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

        int cellWidth = cropImageView.getWidth() / alarmAreaPresensor.columns;
        int cellHeight = cropImageView.getHeight() / alarmAreaPresensor.rows;

        // The multiplication is done in int before widening to float.
        float x1 = grid_x * cellWidth;
        float y1 = grid_y * cellHeight;
        float x2 = x1 + grid_w * cellWidth;
        float y2 = y1 + grid_h * cellHeight;

        RectF rectFrame = new RectF(x1, y1, x2, y2);
        AppLog.logDebug("", "showHisiDetectionArea left:" + x1 + " top:" + y1 + " right:" + x2 + " bottom:" + y2);
        temp_rect = rectFrame;

        cropImageView.setCropEnabled(true);
        if (x2 != 0 && y2 != 0) {
            // 绘制裁剪矩形区域
            cropImageView.setFrameRect(rectFrame);
        } else {
            // 清除所有框线
            cropImageView.clearFrameRect();
            showNoAreaNoteDialog();
        }
    }

    @Override
    public void showLoadingDataView() {
        if (null != imgv_loading) {
            imgv_loading.setVisibility(View.VISIBLE);
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_one_cycle_360);
            LinearInterpolator lin = new LinearInterpolator();
            rotation.setInterpolator(lin);
            imgv_loading.startAnimation(rotation);//设置动画
        }
        if (null != tv_connect_error_describe) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (null != imgv_conn_fail) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    public void startDrawVideoData(Camera camera) {
        if (camera != null && live_surface_view != null) {
            live_surface_view.setVisibility(View.VISIBLE);
            AppLog.logDebug(TAG, " startDrawVideoData...");
            // The handler number selects which stream the surface draws.
            int handlerNO = camera.getHandlerNO();
            live_surface_view.startDraw(handlerNO);
        }
    }

    public void stopLiveVideoView(Camera camera) {
        if (camera == null || live_surface_view == null) {
            return;
        }

        // Drawing is stopped before the frame is cleared, and the stream is closed with no
        // callback.
        live_surface_view.stopDraw();
        live_surface_view.clearFrame();

        try {
            if (camera != null) {
                _ellaRaMethod.closeLiveVideo(camera, null);
            }
        } catch (NotInUIException e) {
            AppLog.logException(TAG, "closeLiveVideo: NotInUIException", e);
        }
    }

    /**
     * Prompts the user to set a motion area; its single button only dismisses it.
     */
    private void showNoAreaNoteDialog() {
        Dialog dialog = new Dialog(this, R.style.one_button_dialog_style);
        dialog.setContentView(R.layout.dialog_one_button);
        dialog.show();

        TextView dialog_msg_imgv = (TextView) dialog.findViewById(R.id.dialog_msg_imgv);
        TextView dialog_msg_btn = (TextView) dialog.findViewById(R.id.dialog_msg_btn);
        TextView dialog_msg_describe = (TextView) dialog.findViewById(R.id.dialog_msg_describe);

        dialog_msg_imgv.setVisibility(View.GONE);
        dialog_msg_btn.setText(R.string.holiday_ok);
        dialog_msg_describe.setText(R.string.str_set_motion_area);

        dialog_msg_btn.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData arg0, boolean arg1) {

    }

    /**
     * Runs when the first frame arrives: it swaps in the link background, disables dragging,
     * starts the config load and caches the frame as this camera's screenshot for the next
     * getScreenshotPic.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap mmp) {
        if (currCam != null) {
            Bitmap default_bmp = BitmapUtils.decodeResource(this, R.drawable.pic_link_bg);
            cropImageView.setImageBitmap(default_bmp);
            cropImageView.setCropEnabled(false);
            alarmAreaPresensor.loadDetectionConfig(currCam);
            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (null != mmp) {
                BitmapUtils.saveAsJpeg(mmp, path);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData arg0) {
        if (currCam != null) {
            Bitmap default_bmp = BitmapUtils.decodeResource(this, R.drawable.pic_link_bg);
            cropImageView.setImageBitmap(default_bmp);
            cropImageView.setCropEnabled(false);
            alarmAreaPresensor.loadDetectionConfig(currCam);
            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (null != arg0) {
                // This variant grabs the picture from the surface rather than receiving a Bitmap,
                // and caches it only when the grab succeeds.
                Bitmap mmp = live_surface_view.getCaptureBitmap(false);
                if (null != mmp) {
                    BitmapUtils.saveAsJpeg(mmp, path);
                }
            }
        }
    }

    @Override
    public void liveVideoFrameWH(int arg0, int arg1) {
        // do nothing
    }

    @Override
    public void TimeOutReconnect() {

    }
}
