/*
 * Lets the user pick a rectangular grid region on a camera picture and stores it as the camera's
 * red-blue-lights alarm area. On resume it queries the camera and opens live video. When the first
 * frame arrives it swaps in a default picture, turns cropping off and asks DetectionAreaPresenter2
 * for the stored config. The presenter answers through showRedBlueLightsArea,
 * showAmbaDetectionArea or showHisiDetectionArea, which turn stored coordinates into a crop frame
 * and turn cropping on. On back, getArea packs the frame into one bitmask per row and writes it
 * into the camera's MotionDetectConfig, and the presenter's success or failure callback closes the
 * screen.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import app.log.LogUtil;
import app.presenter2.DetectionAreaPresenter2;
import app.station.view.DetectionAreaView;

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
import com.zendevo.zendevo.common.userwidget.GifLoadingDialog;
import com.zendevo.zendevo.common.userwidget.RedBlueLightsCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;

import java.io.File;

public class RedBlueLightsAreaSettingActivity extends BaseActivity implements DetectionAreaView, VideoSurfaceView.VideoSurfaceListener {
    private static final String TAG = "RedBlueLightsAreaSettingActivity";
    private DetectionAreaPresenter2 mPresensor;
    private int amba_current_area = 0;
    /**
     * Scale of AMBA coordinates: x, y, w and h arrive in units of 1/10000 of the view's width or
     * height, so x = 5000 maps to the horizontal middle of the picture.
     */
    private static final double AMBA_BASE_NUM = 10000;
    /**
     * Grid size of the red-blue-lights area, 10 rows by 10 columns. getArea and
     * showRedBlueLightsArea must use the same counts so that a saved area reloads onto the same
     * cells.
     */
    private int RedBlueLightsHeightNumber=10;
    private int RedBlueLightsWidthNumber=10;
    /**
     * Frame built by showRedBlueLightsArea from the device config. onBackPressedCompat compares it
     * with the current frame and leaves without saving when they match. It stays null until that
     * callback runs, and while it is null any frame is saved.
     */
    private RectF temp_rect;
    /**
     * Packs the crop frame into a bitmask: one int per grid row, with bit j set when column j lies
     * inside the frame. Example: a 1000 px wide view gives 100 px cells; a frame from left 200 to
     * right 450 gives bTemp 2 and ba 3, so columns 2 through 4 are set, and that row is 0b11100 =
     * 28.
     */
    private int[] getArea() {
        int[] areas;
        int bCount = RedBlueLightsWidthNumber;
        int aCount = RedBlueLightsHeightNumber;

        /*单元格的宽和高*/
        int a = cropImageView.getWidth() / bCount;
        int b = cropImageView.getHeight() / aCount;

        RectF frameRect = cropImageView.getFrameRect();
        // Each edge goes to its nearest grid line, so a frame drawn from a stored area gives back
        // the same cells.
        int aTemp = Math.round(frameRect.top / b);
        int bTemp = Math.round(frameRect.left / a);
        int ba = Math.round(frameRect.right / a) - bTemp;
        int bb = Math.round(frameRect.bottom / b) - aTemp;

        // i runs over the grid rows and j over the columns. Every cell is written on each call, so
        // the array needs no clearing.
        int[][] array = new int[aCount][bCount];

        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[0].length; j++) {
                // The bounds exclude their ends. A cell is 1 only when its row is in
                // aTemp..aTemp+bb-1 and its column is in bTemp..bTemp+ba-1.
                if (i >= aTemp) {
                    if (i < aTemp + bb) {
                        if (j >= bTemp) {
                            if (j < bTemp + ba) {
                                array[i][j] = 1;
                            } else {
                                array[i][j] = 0;
                            }
                        } else {
                            array[i][j] = 0;
                        }
                    } else {
                        array[i][j] = 0;
                    }
                } else {
                    array[i][j] = 0;
                }
            }
        }

        /*每一行按二进制位组成一个整数，第0列为最低位*/
        areas = new int[RedBlueLightsHeightNumber];
        for (int i = 0; i < array.length; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            // Columns are appended from last to first, so column 0 becomes the rightmost, lowest
            // binary digit of the string.
            for (int j = array[0].length - 1; j >= 0; j--) {
                stringBuilder.append(array[i][j]);
            }
            // Integer.valueOf with radix 2 parses the ten-digit string. Ten bits always fit in an
            // int, and a row with no selected cell gives 0.
            areas[i] = Integer.valueOf(stringBuilder.toString(), 2);
        }

        return areas;
    }
    private CameraCommands _ellaRaMethod;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.rl_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.cropImageView)
    RedBlueLightsCropImageView cropImageView;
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
    private Camera currCam;

    /**
     * Shows the picture cached for this camera by an earlier first-frame callback, keyed by the
     * camera's MAC or UID, while the config loads. Cropping stays off until one of the show...Area
     * callbacks turns it on.
     */
    private void getScreenshotPic() {
        /*优先显示缓存的截图，没有时显示默认图片*/
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        File file = new File(path);
        // A missing file or a null decode result falls through to the bundled default picture.
        Bitmap frameBmp = file.exists() ? BitmapUtils.decodeSampledFile(path, 1) : null;
        if (null != frameBmp) {
            cropImageView.setImageBitmap(frameBmp);

        } else {
            Bitmap bitmap = BitmapUtils.decodeResource(this, R.drawable.aba_picture_default);
            cropImageView.setImageBitmap(bitmap);
        }
        cropImageView.setCropEnabled(false);
        cropImageView.setCropMode(RedBlueLightsCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Routes the bound clicks. The failure icon retries the config request, the help icon shows
     * the guide dialog again, and the back area goes through onBackPressedCompat so the area is
     * saved before leaving.
     */
    @OnClick({R.id.rl_navigate_left, R.id.imgv_conn_fail, R.id.ly_comment_right, R.id.show_tips_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_conn_fail:
                this.mPresensor.requestDetectionConfig(this.currCam);
                return;
            case R.id.ly_comment_right:
                new GifLoadingDialog(this, R.style.GifLoadingDialogStyle).show();
                return;
            case R.id.rl_navigate_left:
                onBackPressedCompat();
                // The transition is set right after onBackPressedCompat. While a save is pending,
                // the activity stays open until the presenter's callback calls
                // super.onBackPressedCompat.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the screen: binds views, connects the presenter to this view, reads the current
     * camera and registers for live-video callbacks. Video itself opens later, in onResume.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_redbluelights_area);
        // ButterKnife.bind must follow setContentView, because it looks up views in the layout
        // just set; every field use below depends on it.
        ButterKnife.bind(this);
        this.mNavigateTitle.setText(R.string.amba_area_set_tit);
        this.ly_comment_right.setVisibility(View.VISIBLE);
        this.img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.help_selector : R.drawable.help_selector_dark);
        this.mPresensor = new DetectionAreaPresenter2();
        this.mPresensor.setView(this);
        // The camera comes from the application-wide cache and may be null; the video and save
        // paths check currCam before using it.
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this.live_surface_view.setVideoSurfaceExtendsListener(this);
        this.cropImageView.setCropMode(RedBlueLightsCropImageView.CropMode.RATIO_FREE);
        this._ellaRaMethod = new EllaRaMethodImpl();
        AppPrefs appPrefs = new AppPrefs(this);
        // The guide dialog opens by itself only while the prefs report it has not been shown; this
        // class never sets that flag.
        if(!appPrefs.isRedBlueLightsAreaDialogShown()){
            new GifLoadingDialog(this, R.style.GifLoadingDialogStyle).show();
        }

        // The progress indicator stays up until a show...Area or failure callback calls
        // hideProgress.
        showProgress();/*显示一个加载进度条*/
        getScreenshotPic();/*获取屏幕上的区域图片*/
    }

    /**
     * Hides any progress left showing and detaches this view from the presenter it was given in
     * create.
     */
    @Override // BaseActivity
    public void destroy() {
        hideProgress("");
        this.mPresensor.clearView();
    }

    /**
     * Called by the presenter when the config request fails. It shows the offline message, stops
     * the spinner and shows the failure icon; tapping that icon calls requestDetectionConfig again
     * through onClick. Each view is null-checked because the bindings can already be cleared.
     */
    @Override // DetectionAreaView
    public void getDetectionConfigFail() {
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.device_offline);
        }
        if (this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        if (this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    @Override // VideoSurfaceView.VideoSurfaceListener
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isBitmapError) {
    }

    /**
     * Saves the area before leaving. This runs only when the camera, its product info and its
     * motion-detect config are all present; otherwise the method returns without calling super, so
     * the screen stays open.
     */
    @Override // BaseActivity
    public void onBackPressedCompat() {
        if (this.currCam != null && this.currCam.getProductAllInfo() != null && this.currCam.getDetectConfig() != null && this.currCam.getDetectConfig().getMotionDetectConfig() != null) {
            /*获取布防的配置*/
            MotionDetectConfig motionDetectConfig = this.currCam.getDetectConfig().getMotionDetectConfig();
            RectF rectF = cropImageView.getFrameRect();
            int[] Area = getArea();
            // isSameRect compares the current frame with the one loaded from the device. If the
            // user did not move it, the activity closes with no device call.
            if (this.temp_rect != null && this.mPresensor.isSameRect(this.temp_rect, rectF)) {
                super.onBackPressedCompat();
                return;
            }
            // The mask is written into the camera's config object in place. The presenter then
            // receives the camera with that config, and its setDetectionAreaSucc or
            // setDetectionAreaFail callback closes the screen.
            motionDetectConfig.redBlueLightsFlashingAlarmArea=Area;

            showProgress();
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, this.currCam);

            this.mPresensor.setDetectionArea(this.currCam);
        }
    }

    @Override // BaseActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops drawing and closes the live stream each time the activity leaves the foreground;
     * onResume reopens it.
     */
    @Override // BaseActivity
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(this.currCam);
    }

    @Override // BaseActivity
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Shows the failure message and still closes the screen. The mask already written into the
     * camera's config by onBackPressedCompat is not reverted.
     */
    @Override // DetectionAreaView
    public void setDetectionAreaFail() {
        hideProgress("");
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.fail_to_detection_area);
        }
        super.onBackPressedCompat();
    }

    @Override // DetectionAreaView
    public void setDetectionAreaSucc() {
        hideProgress("");
        super.onBackPressedCompat();
    }

    /**
     * Converts AMBA coordinates into pixels. Example: on a 1000 x 600 view, areaWidth is 0.1 and
     * areaHeight is 0.06. Then x 2500, y 5000, w 5000 and h 2500 give left 250, top 300, right 750
     * and bottom 450.
     */
    @Override // DetectionAreaView
    public void showAmbaDetectionArea(int x, int y, int w, int h, int current) {
        hideProgress("");
        LogUtil.logDebug("AreaSetting", "getArea-------x---->" + x);
        LogUtil.logDebug("AreaSetting", "getArea-------y---->" + y);
        LogUtil.logDebug("AreaSetting", "getArea---width---->" + w);
        LogUtil.logDebug("AreaSetting", "getArea---height--->" + h);
        if (this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        if (this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.GONE);
        }

        /*将从SDK中获得的x,y,w,h, 转换为截图上标注的矩形区域*/
        double areaWidth = cropImageView.getWidth() / AMBA_BASE_NUM;
        double areaHeight = cropImageView.getHeight() / AMBA_BASE_NUM;

        int left = (int) (x * areaWidth);
        int top = (int) (y * areaHeight);
        int right = (int) (left + w * areaWidth);
        int bottom = (int) (top + h * areaHeight);
        RectF rectF = new RectF(left, top, right, bottom);

        cropImageView.setCropEnabled(true);

        /*没有设置区域时*/
        if (right == 0 || bottom == 0) {
            cropImageView.resetFrameRectToDefault();
        } else {
            cropImageView.setFrameRect1(rectF);
        }

        amba_current_area = current;
    }

    /**
     * Converts grid coordinates into pixels using the presenter's gridCols and gridRows instead of
     * the 10 by 10 red-blue-lights grid. Unlike showRedBlueLightsArea, it does not set temp_rect.
     */
    @Override // DetectionAreaView
    public void showHisiDetectionArea(int x, int y, int w, int h) {
        hideProgress("");
        if (this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        if (this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.GONE);
        }
        /*计算每个单元格的宽和高*/
        int dw = cropImageView.getWidth() / this.mPresensor.gridCols;
        int dh = cropImageView.getHeight() / this.mPresensor.gridRows;
        // dw * x is an int product widened to float, so edges land exactly on cell boundaries.
        float left = dw * x;
        float top = dh * y;
        float right = left + (dw * w);
        float bottom = top + (dh * h);
        RectF rectF = new RectF(left, top, right, bottom);
        LogUtil.logDebug("", "showHisiDetectionArea left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);

        cropImageView.setCropEnabled(true);
        /*没有设置区域时*/
        if (right == 0 || bottom == 0) {
            cropImageView.resetFrameRectToDefault();
        } else {
            cropImageView.setFrameRect1(rectF);
        }
    }

    /**
     * Starts the rotating loading icon with a linear interpolator, so it turns at a constant
     * speed. The failure icon is hidden while the request is in flight.
     */
    @Override // DetectionAreaView
    public void showLoadingDataView() {
        if (this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            this.imgv_loading.startAnimation(operatingAnim);
        }
        if (this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a stored area, given in cells of the 10 by 10 grid, into a pixel frame. Example: on a
     * 1000 x 600 view the cells are 100 by 60, so x 2, y 1, w 3 and h 4 give left 200, top 60,
     * right 500 and bottom 300. getArea maps that frame back to rows 1 to 4 and columns 2 to 4.
     */
    @Override // DetectionAreaView
    public void showRedBlueLightsArea(int x, int y, int w, int h) {
        hideProgress("");
        if (this.imgv_loading != null) {
            this.imgv_loading.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        if (this.tv_connect_error_describe != null) {
            this.tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.GONE);
        }

        /*计算每个单元格的宽和高*/
        int dw = cropImageView.getWidth() / RedBlueLightsWidthNumber;
        int dh = cropImageView.getHeight() / RedBlueLightsHeightNumber;

        float left = dw * x;
        float top = dh * y;
        float right = left + (dw * w);
        float bottom = top + (dh * h);

        RectF rectF = new RectF(left, top, right, bottom);

        LogUtil.logDebug("", "showHisiDetectionArea left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);

        // Kept before the frame is applied, so onBackPressedCompat can tell whether the user
        // changed it.
        temp_rect = rectF;
        cropImageView.setCropEnabled(true);
        /*没有设置区域时*/
        if (right == 0 || bottom == 0) {
            cropImageView.resetFrameRect();
        } else {
            cropImageView.setFrameRect(rectF);
        }
    }


    /**
     * Shows the surface and starts drawing frames for the camera's handler number. It does nothing
     * when the camera or the surface is null.
     */
    public void startDrawVideoData(Camera currentCamera) {
        if (currentCamera != null && this.live_surface_view != null) {
            this.live_surface_view.setVisibility(View.VISIBLE);
            LogUtil.logDebug("RedBlueLightsAreaSettingActivity", " startDrawVideoData...");
            this.live_surface_view.startDraw(currentCamera.getHandlerNO());
        }
    }

    /**
     * Stops drawing, frees the surface's frame bitmap and asks the SDK to close the stream with no
     * callback. A NotInUIException from the SDK is only logged.
     */
    public void stopLiveVideoView(Camera currentCamera) {
        if (currentCamera != null && this.live_surface_view != null) {
            this.live_surface_view.stopDraw();/*停止绘制*/
            this.live_surface_view.releaseFrameBitmap();
            if (currentCamera != null) {
                try {
                    this._ellaRaMethod.closeLiveVideo(currentCamera, null);
                } catch (NotInUIException e) {
                    LogUtil.logException(TAG, "closeLiveVideo: NotInUIException", e);
                }
            }
        }
    }

    @Override // VideoSurfaceView.VideoSurfaceListener
    public void TimeOutReconnect() {
    }

    @Override // VideoSurfaceView.VideoSurfaceListener
    public void liveVideoFirstFramePlay(FrameData data, boolean isBitmapError) {
    }

    /**
     * On the first decoded frame, it puts up the bundled default picture, turns cropping off until
     * the config arrives, and requests the area config. The frame itself is cached as a JPEG under
     * the camera's MAC or UID for getScreenshotPic on a later visit.
     */
    @Override // VideoSurfaceView.VideoSurfaceListener
    public void liveVideoFirstFramePlay(Bitmap arg1) {
        if (this.currCam != null) {
            Bitmap frameBmp = BitmapUtils.decodeResource(this, R.drawable.red_blue_lights_default);
            cropImageView.setImageBitmap(frameBmp);

            cropImageView.setCropEnabled(false);

            /*从设备上获取区域配置数据*/
            this.mPresensor.requestDetectionConfig(this.currCam);

            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (arg1 != null) {
                BitmapUtils.saveAsJpeg(arg1, path);
            }
        }
    }

    /**
     * Same flow for the raw-frame callback, but the cached JPEG is taken from the surface's
     * capture bitmap, since the FrameData itself is not saved.
     */
    @Override // VideoSurfaceView.VideoSurfaceListener
    public void liveVideoFirstFramePlay(FrameData data) {
        if (this.currCam != null) {
            Bitmap frameBmp = BitmapUtils.decodeResource(this, R.drawable.red_blue_lights_default);
            cropImageView.setImageBitmap(frameBmp);

            cropImageView.setCropEnabled(false);
            /*从设备上获取区域配置数据*/
            this.mPresensor.requestDetectionConfig(this.currCam);

            /*抓图缓存*/
            String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (data != null) {
                // When no capture bitmap is returned, nothing is cached and the earlier picture,
                // if any, stays on disk.
                Bitmap arg1 = this.live_surface_view.getCaptureBitmap(false);
                if (arg1 != null) {
                    BitmapUtils.saveAsJpeg(arg1, path);
                }
            }
        }
    }

    @Override // VideoSurfaceView.VideoSurfaceListener
    public void liveVideoFrameWH(int arg0, int arg1) {
    }

    /**
     * Starts drawing first, then asks the SDK to open the stream. The callback only logs a result
     * code of 0, and a NotInUIException is printed.
     */
    private void openLiveVideo(final Camera currentCamera) {
        if (this.live_surface_view != null) {
            startDrawVideoData(currentCamera);
        }
        try {
            this._ellaRaMethod.openLiveVideo(currentCamera, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    // The result is cast to Integer, so any other result type throws
                    // ClassCastException inside the callback.
                    int nType = ((Integer) result).intValue();
                    if (nType == 0) {
                        LogUtil.logDebug(RedBlueLightsAreaSettingActivity.TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onProgress(Object current, int total) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the camera's abilities and opens live video from the result callback without looking
     * at the result. The stream therefore opens asynchronously, after onResume has returned.
     */
    private void openVideoOnResume() {
        this._ellaRaMethod.queryAbility(this.currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                LogUtil.logDebug(RedBlueLightsAreaSettingActivity.TAG, " loginCamera succ");
                RedBlueLightsAreaSettingActivity.this.openLiveVideo(RedBlueLightsAreaSettingActivity.this.currCam);
            }

            @Override
            public void onProgress(Object current, int total) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Single-button notice: the cancel button is hidden, and the confirm button, relabelled, only
     * dismisses the dialog.
     */
    private void showNoAreaNoteDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(R.layout.double_button_dialog);
        dialog.show();
        final TextView cancelBtn = (TextView) dialog.findViewById(R.id.cancel);
        final TextView OkBtn = (TextView) dialog.findViewById(R.id.confirm);
        TextView lable = (TextView) dialog.findViewById(R.id.title_description);
        cancelBtn.setVisibility(View.GONE);
        OkBtn.setText(R.string.myapp_know);
        OkBtn.setOnClickListener(view -> dialog.dismiss());
        lable.setText(R.string.amba_area_set_no_arer);
    }
}
