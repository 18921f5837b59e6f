/*
 * Lets the user place up to two rectangular detection areas on each of two live camera views, and
 * writes them back into the camera's motion-detect configuration. On resume it logs in to the
 * current camera and starts live drawing on both surfaces. The first decoded frame triggers a read
 * of the camera's config, with the top view editing area_object2 and the bottom view editing
 * area_object. Rectangles are converted between view pixels and device units by scaling each view
 * dimension to AMBA_BASE_NUM units and back. The rectangles read from the device are cached in
 * temp_rect1 to temp_rect4, so that back navigation can detect edits and offer to save. Saving
 * rewrites only the changed or cleared entries of the camera's cached config, sends it, and
 * finishes on success.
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

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;

import java.io.File;

/**
 * Implements VideoSurfaceListener so that both live surfaces report their first frame here, which
 * is the point where the stored areas are loaded.
 */
public class AlarmBinocularAreaSettingActivity extends BaseFragmentActivity implements VideoSurfaceView.VideoSurfaceListener {
    private static final String TAG = "AlarmBinocularAreaSettingActivity";
    @BindView(R.id.add_area)
    ImageView add_area;
    @BindView(R.id.add_area_top)
    ImageView add_area_top;
    @BindView(R.id.cropImageView)
    DoorbellCropImageView cropImageView;
    /**
     * Every device call goes through this object (login, live open and close, config read and
     * write). It is created in create(), so no call may come before that.
     */
    private CameraCommands _ellaRaMethod;
    /**
     * Taken from the application cache under "global_current_camera" in create(). It may be null,
     * which is why most methods check it before talking to the device.
     */
    private Camera currCam;
    @BindView(R.id.delete_area)
    ImageView delete_area;
    @BindView(R.id.delete_area_top)
    ImageView delete_area_top;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_top)
    VideoSurfaceView live_surface_view_top;

    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.navigate_left_image)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_main_title)
    TextView mNavigateTitle;
    @BindView(R.id.top_cropImageView)
    DoorbellCropImageView top_cropImageView;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    /**
     * Top surface and its crop view; the matching device array is area_object2, and its cached
     * rectangles are temp_rect1 and temp_rect2.
     */
    private int amba_current_area = 0;
    /**
     * 缓存从设备读取的区域值,用于判断是否有修改
     */
    private RectF temp_rect1 = new RectF(-1f, -1f, -1f, -1f);
    /**
     * 缓存从设备读取的区域值,用于判断是否有修改
     */
    private RectF temp_rect2 = new RectF(-1f, -1f, -1f, -1f);
    /**
     * 缓存从设备读取的区域值,用于判断是否有修改
     */
    private RectF temp_rect3 = new RectF(-1f, -1f, -1f, -1f);
    /**
     * 缓存从设备读取的区域值,用于判断是否有修改
     */
    private RectF temp_rect4 = new RectF(-1f, -1f, -1f, -1f);
    /**
     * The device expresses area coordinates in units where a full view dimension equals this
     * number. For a view 1000 px wide, one pixel is 10 units.
     */
    private final double AMBA_BASE_NUM = 10000;
    /**
     * Height-to-width ratio applied to both surfaces, which is 9/16. With a screen width of 1080,
     * the height becomes (int) 607.5 = 607.
     */
    private double rate = 0.5625d;
    /**
     * Required by the base class; nothing happens here on a reconnect timeout.
     */
    @Override
    public void TimeOutReconnect() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the setup that does not depend on the stream. It binds views, marks the save action
     * visible, reads the camera from the cache, and only then calls getScreenshotPic, because that
     * method builds a file path from currCam.
     */
    @Override
    public void create() {
        setContentView(R.layout.act_amba_area_setting_layout);
        ButterKnife.bind(this);
        this.mNavigateTitle.setText(R.string.setting_edit_override_area);
        this.ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // The themeStyle value chooses between two icon resource ids for the save button.
        this.img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233955 : 2131232554);
        this.live_surface_view.setVideoSurfaceExtendsListener(this);
        this.live_surface_view_top.setVideoSurfaceExtendsListener(this);


        // The second argument is passed as false to the cache lookup; if no camera is cached,
        // currCam stays null and the later device calls are guarded or skipped.
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this._ellaRaMethod = new EllaRaMethodImpl();

        // This must follow the currCam assignment above, since the cached frame's file name is
        // derived from the camera.
        getScreenshotPic();

        // A WaitingDialog is shown only when this preference reads false; its dismiss listener
        // does nothing.
        if (!(new AppPrefs(this).isSpecifyDetectionAreaDialog())) {
            Dialog dialog = new WaitingDialog(this, 2132018587);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }
        // Both surfaces get the same size, with width AppGlobals.screenWidth and height width *
        // rate.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (rate * (double) AppGlobals.screenWidth));
        // The same LayoutParams instance is applied to both surfaces, so they always share the
        // computed size.
        this.live_surface_view.setLayoutParams(layoutParams);
        this.live_surface_view_top.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login and stream start happen on every resume, matching onPause, which stops the stream
        // each time the activity leaves the foreground.
        openVideoOnResume();
    }

    /**
     * 加载缓存的视频截图作为区域设置背景,没有则使用默认图片
     */
    private void getScreenshotPic() {
        // The top view shows the last frame saved for this camera, if one exists and decodes.
        // Otherwise it falls back to the default drawable. The bottom view always gets the default
        // drawable. Cropping stays disabled on both views until the device config has been read.
        Bitmap bitmap;
        // This is the same path that liveVideoFirstFramePlay writes to, so a visit after a
        // successful stream shows the previous frame as the background.
        String file = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        Bitmap bitmap2 = null;
        if (new File(file).exists()) {
            bitmap2 = BitmapUtils.decodeSampledFile(file, 1);
        }
        if (bitmap2 != null) {
            this.top_cropImageView.setImageBitmap(bitmap2);
        } else {
            bitmap = BitmapUtils.decodeResource(this, R.drawable.amba_live_icon2);
            this.top_cropImageView.setImageBitmap(bitmap);
        }
        bitmap = BitmapUtils.decodeResource(this, R.drawable.amba_live_icon2);
        this.cropImageView.setImageBitmap(bitmap);
        this.cropImageView.setCropEnabled(false);
        this.cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
        this.top_cropImageView.setCropEnabled(false);
        this.top_cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Drawing starts before the open command is sent, so the surfaces are already waiting when
     * frames arrive. A NotInUIException from the open call is only printed, and the screen then
     * stays in its loading state.
     */
    private void openLiveVideo(Camera camera) {
        startDrawVideoData(camera);
        try {
            this._ellaRaMethod.openLiveVideo(camera, new CommandCallback() {
                @Override
                public void onResult(Object obj) {
                    // The result is cast to Integer; only 0 is logged as success, and any other
                    // value is ignored.
                    if (((Integer) obj).intValue() == 0) {
                        LogUtil.logDebug(AlarmBinocularAreaSettingActivity.TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onProgress(Object obj, int i) {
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
     * The loading view appears first, and the live stream opens only from the login result
     * callback. Opening therefore always waits for login, whatever the callback object holds.
     */
    private void openVideoOnResume() {
        showLoadingDataView();
        this._ellaRaMethod.loginCamera(this.currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                LogUtil.logDebug(AlarmBinocularAreaSettingActivity.TAG, " loginCamera succ");
                AlarmBinocularAreaSettingActivity.this.openLiveVideo(AlarmBinocularAreaSettingActivity.this.currCam);
            }

            @Override
            public void onProgress(Object obj, int i) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The add and delete buttons of each view toggle in opposite directions: adding a frame
     * disables add and enables delete, and removing does the reverse. Only one of the pair is
     * usable at a time.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_area:
                this.cropImageView.addFrameRect();
                this.add_area.setEnabled(false);
                this.delete_area.setEnabled(true);
                return;
            case R.id.add_area_top:
                this.top_cropImageView.addFrameRect();
                this.add_area_top.setEnabled(false);
                this.delete_area_top.setEnabled(true);
                return;
            case R.id.delete_area:
                this.cropImageView.removeFrameRect();
                this.add_area.setEnabled(true);
                this.delete_area.setEnabled(false);
                return;
            case R.id.delete_area_top:
                this.top_cropImageView.removeFrameRect();
                this.add_area_top.setEnabled(true);
                this.delete_area_top.setEnabled(false);
                return;
            // Tapping the loading/error area retries the config read, showing progress first.
            case R.id.fl_loading:
                showLoadingDataView();
                getPolygonAreaConfig(this.currCam);
                return;
            case R.id.ly_navigate_rightsave:
                // The four current frame rectangles are passed in the order top 1, top 2, bottom
                // 1, bottom 2, which matches the parameters rectF1 to rectF4 and the cached
                // temp_rect1 to temp_rect4.
                setPolygonAreaConfig(this.top_cropImageView.getFrameRect1(), this.top_cropImageView.getFrameRect2(), this.cropImageView.getFrameRect1(), this.cropImageView.getFrameRect2());
                return;
            case R.id.ly_vertical_horizontal:
                new WaitingDialog(this, 2132018587).show();
                return;
            case R.id.navigate_left_image:
                // Back in the title bar goes through the same change check as the system back key,
                // so unsaved edits still prompt the save dialog.
                onBackPressedCompat();
                overridePendingTransition(R.anim.back_left_in, R.anim.fade_in);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops drawing and closes the stream each time the activity pauses, pairing with
        // openVideoOnResume.
        stopLiveVideoView(this.currCam);
    }

    @Override
    public void destroy() {
    }

    /**
     * Each device AreaInfo is mapped to view pixels with factor = view size / AMBA_BASE_NUM. For a
     * 1000×562 view, x=2000, y=1000, width=3000, height=2000 gives left 200, top 56, right
     * (int)(300+200)=500, bottom (int)(112.4+56)=168. An entry is applied only when its width and
     * height are positive and enable is 1. The read rectangle is also stored in the matching
     * temp_rect so later edits can be detected.
     */
    public void getPolygonAreaConfig(Camera camera) {
        if (camera != null) {
            // The request is issued for this.currCam; the camera parameter only decides whether
            // the request is made at all.
            this._ellaRaMethod.getMotionDetectConfig(this.currCam, new CommandCallback() {
                @Override
                public void onResult(Object obj) {
                    if (obj != null) {
                        MotionDetectConfig motionDetectConfig = (MotionDetectConfig) obj;
                        MotionDetectConfig.AreaInfo[] areaInfoArr = motionDetectConfig.area_object2;
                        // The view dimensions are read here, after the first frame, so they are
                        // expected to be laid out. A zero width or height would turn every
                        // rectangle into zero size.
                        if (areaInfoArr != null && AlarmBinocularAreaSettingActivity.this.top_cropImageView != null) {
                            double amba_width = ((double) AlarmBinocularAreaSettingActivity.this.top_cropImageView.getWidth()) / AlarmBinocularAreaSettingActivity.this.AMBA_BASE_NUM;
                            double amba_height = ((double) AlarmBinocularAreaSettingActivity.this.top_cropImageView.getHeight()) / AlarmBinocularAreaSettingActivity.this.AMBA_BASE_NUM;
                            if (areaInfoArr.length > 0 && areaInfoArr[0].width > 0 && areaInfoArr[0].height > 0 && areaInfoArr[0].enable == 1) {
                                int i2 = (int) (amba_width * ((double) areaInfoArr[0].x));
                                int i3 = (int) (amba_height * ((double) areaInfoArr[0].y));
                                RectF rectF = new RectF((float) i2, (float) i3, (float) ((int) (((double) areaInfoArr[0].width) * amba_width + ((double) i2))), (float) ((int) (((double) areaInfoArr[0].height) * amba_height + ((double) i3))));
                                AlarmBinocularAreaSettingActivity.this.temp_rect1 = new RectF((float) i2, (float) i3, rectF.right, rectF.bottom);
                                AlarmBinocularAreaSettingActivity.this.top_cropImageView.setFrameRect1(rectF);
                            }
                            if (areaInfoArr.length > 1 && areaInfoArr[1].width > 0 && areaInfoArr[1].height > 0 && areaInfoArr[1].enable == 1) {
                                int i4 = (int) (amba_width * ((double) areaInfoArr[1].x));
                                int i5 = (int) (amba_height * ((double) areaInfoArr[1].y));
                                RectF rectF2 = new RectF((float) i4, (float) i5, (float) ((int) (((double) areaInfoArr[1].width) * amba_width + ((double) i4))), (float) ((int) (((double) areaInfoArr[1].height) * amba_height + ((double) i5))));
                                AlarmBinocularAreaSettingActivity.this.temp_rect2 = new RectF((float) i4, (float) i5, rectF2.right, rectF2.bottom);
                                AlarmBinocularAreaSettingActivity.this.top_cropImageView.setFrameRect2(rectF2);
                            }
                            // 两个区域都已设置时只能删除,否则可以添加
                            boolean z = areaInfoArr.length > 1 && areaInfoArr[1].width > 0 && areaInfoArr[1].height > 0 && areaInfoArr[1].enable == 1
                                    && areaInfoArr[0].width > 0 && areaInfoArr[0].height > 0 && areaInfoArr[0].enable == 1;
                            if (z) {
                                AlarmBinocularAreaSettingActivity.this.delete_area_top.setEnabled(true);
                                AlarmBinocularAreaSettingActivity.this.add_area_top.setEnabled(false);
                            } else {
                                AlarmBinocularAreaSettingActivity.this.add_area_top.setEnabled(true);
                                AlarmBinocularAreaSettingActivity.this.delete_area_top.setEnabled(false);
                            }
                            // Cropping is enabled only after a successful read, so the user cannot
                            // edit frames before the stored ones are placed.
                            AlarmBinocularAreaSettingActivity.this.top_cropImageView.setCropEnabled(true);
                            // This runs once for each array that is present, so the loading views
                            // may be hidden twice; hiding is repeatable.
                            AlarmBinocularAreaSettingActivity.this.getDetectionConfigSucce();
                        }
                        // The bottom view is handled exactly like the top one, using area_object,
                        // temp_rect3 and temp_rect4.
                        MotionDetectConfig.AreaInfo[] areaInfoArr2 = motionDetectConfig.area_object;
                        if (areaInfoArr2 != null && AlarmBinocularAreaSettingActivity.this.cropImageView != null) {
                            double amba_width2 = ((double) AlarmBinocularAreaSettingActivity.this.cropImageView.getWidth()) / AlarmBinocularAreaSettingActivity.this.AMBA_BASE_NUM;
                            double amba_height2 = ((double) AlarmBinocularAreaSettingActivity.this.cropImageView.getHeight()) / AlarmBinocularAreaSettingActivity.this.AMBA_BASE_NUM;
                            if (areaInfoArr2.length > 0 && areaInfoArr2[0].width > 0 && areaInfoArr2[0].height > 0 && areaInfoArr2[0].enable == 1) {
                                int i6 = (int) (amba_width2 * ((double) areaInfoArr2[0].x));
                                int i7 = (int) (amba_height2 * ((double) areaInfoArr2[0].y));
                                RectF rectF3 = new RectF((float) i6, (float) i7, (float) ((int) (((double) areaInfoArr2[0].width) * amba_width2 + ((double) i6))), (float) ((int) (((double) areaInfoArr2[0].height) * amba_height2 + ((double) i7))));
                                AlarmBinocularAreaSettingActivity.this.temp_rect3 = new RectF((float) i6, (float) i7, rectF3.right, rectF3.bottom);
                                AlarmBinocularAreaSettingActivity.this.cropImageView.setFrameRect1(rectF3);
                            }
                            if (areaInfoArr2.length > 1 && areaInfoArr2[1].width > 0 && areaInfoArr2[1].height > 0 && areaInfoArr2[1].enable == 1) {
                                int i8 = (int) (amba_width2 * ((double) areaInfoArr2[1].x));
                                int i9 = (int) (amba_height2 * ((double) areaInfoArr2[1].y));
                                RectF rectF4 = new RectF((float) i8, (float) i9, (float) ((int) (((double) areaInfoArr2[1].width) * amba_width2 + ((double) i8))), (float) ((int) (((double) areaInfoArr2[1].height) * amba_height2 + ((double) i9))));
                                AlarmBinocularAreaSettingActivity.this.temp_rect4 = new RectF((float) i8, (float) i9, rectF4.right, rectF4.bottom);
                                AlarmBinocularAreaSettingActivity.this.cropImageView.setFrameRect2(rectF4);
                            }
                            boolean z2 = areaInfoArr2.length > 1 && areaInfoArr2[1].width > 0 && areaInfoArr2[1].height > 0 && areaInfoArr2[1].enable == 1
                                    && areaInfoArr2[0].width > 0 && areaInfoArr2[0].height > 0 && areaInfoArr2[0].enable == 1;
                            if (z2) {
                                AlarmBinocularAreaSettingActivity.this.delete_area.setEnabled(true);
                                AlarmBinocularAreaSettingActivity.this.add_area.setEnabled(false);
                            } else {
                                AlarmBinocularAreaSettingActivity.this.add_area.setEnabled(true);
                                AlarmBinocularAreaSettingActivity.this.delete_area.setEnabled(false);
                            }
                            AlarmBinocularAreaSettingActivity.this.cropImageView.setCropEnabled(true);
                            AlarmBinocularAreaSettingActivity.this.getDetectionConfigSucce();
                        }
                    }
                }

                @Override
                public void onProgress(Object obj, int i) {
                    // Progress reports from this request are treated as a failure and show the
                    // retry view.
                    AlarmBinocularAreaSettingActivity.this.getDetectionConfigFail();
                }

                @Override
                public void onComplete() {
                    AlarmBinocularAreaSettingActivity.this.getDetectionConfigFail();
                }
            });
        }
    }

    /**
     * Hides the progress dialog and every loading or error view. Each view is null-checked because
     * this is called from a device callback.
     */
    public void getDetectionConfigSucce() {
        hideProgress("");
        if (this.fl_loading != null) {
            this.fl_loading.setVisibility(View.GONE);
        }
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
    }

    /**
     * Shows the tappable loading area and the error text and icon, so a tap can retry through
     * onClick. The popwindow message is shown only when the base class has created one.
     */
    public void getDetectionConfigFail() {
        if (this.fl_loading != null) {
            this.fl_loading.setVisibility(View.VISIBLE);
        }
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.devlist_getfail);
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

    /**
     * Two null arguments, or either one null, count as equal. A null frame rectangle therefore
     * never counts as an edit on back navigation and is never rewritten on save.
     */
    public boolean isRectFEqual(RectF rectF, RectF rectF2) {
        if (rectF == null || rectF2 == null) {
            return true;
        }
        return rectF.top == rectF2.top && rectF.left == rectF2.left && rectF.right == rectF2.right && rectF.bottom == rectF2.bottom;
    }

    /**
     * Any difference between a cached device rectangle and the current frame rectangle opens the
     * save dialog instead of leaving. Because temp_rect starts at all -1, an area that was never
     * stored reads as unchanged as long as the view also reports -1 coordinates.
     */
    @Override
    public void onBackPressedCompat() {
        if (!isRectFEqual(this.temp_rect1, this.top_cropImageView.getFrameRect1()) || !isRectFEqual(this.temp_rect2, this.top_cropImageView.getFrameRect2()) || !isRectFEqual(this.temp_rect3, this.cropImageView.getFrameRect1()) || !isRectFEqual(this.temp_rect4, this.cropImageView.getFrameRect2())) {
            showEditSaveDialog();
        } else {
            super.onBackPressedCompat();
        }
    }
    /**
     * set detect area
     */
    public void setPolygonAreaConfig(RectF rectF1, RectF rectF2, RectF rectF3, RectF rectF4) {
        // Writes into the camera's own cached MotionDetectConfig and then sends it. If the camera,
        // its product info or its config chain is missing, nothing happens and no progress is
        // shown.
        if (this.currCam != null && this.currCam.getProductAllInfo() != null && this.currCam.getDetectConfig() != null && this.currCam.getDetectConfig().getMotionDetectConfig() != null) {
            MotionDetectConfig motionDetectConfig = this.currCam.getDetectConfig().getMotionDetectConfig();
            MotionDetectConfig.AreaInfo[] areaInfoArr = motionDetectConfig.area_object2;
            // A missing array is replaced with two fresh entries, so indices 0 and 1 can be
            // assigned below.
            if (areaInfoArr == null) {
                areaInfoArr = new MotionDetectConfig.AreaInfo[]{new MotionDetectConfig.AreaInfo(), new MotionDetectConfig.AreaInfo()};
                motionDetectConfig.area_object2 = areaInfoArr;
            }
            showProgress();
            // Conversion factors run the opposite way from the read path, AMBA_BASE_NUM / view
            // size. For a 1000 px wide view the factor is 10, so left 200 becomes (int)2000, which
            // dealXYOffset turns into 1996, and a width of 300 px becomes 3000.
            double width = this.AMBA_BASE_NUM / ((double) this.top_cropImageView.getWidth());
            double height = this.AMBA_BASE_NUM / ((double) this.top_cropImageView.getHeight());
            // Counts the rectangles that are present across all four slots, including unchanged
            // ones. The total decides which analytics event is logged.
            int i = 0;
            // Any -1 coordinate means the view has no such frame, so the entry is zeroed and
            // disabled.
            if (rectF1.left == -1.0f || rectF1.top == -1.0f || rectF1.right == -1.0f || rectF1.bottom == -1.0f) {
                areaInfoArr[0].x = 0;
                areaInfoArr[0].y = 0;
                areaInfoArr[0].width = 0;
                areaInfoArr[0].height = 0;
                areaInfoArr[0].enable = 0;
            } else {
                // An unchanged rectangle leaves the entry with the values it already had in the
                // cached config. Only moved or resized frames are converted again, so their offset
                // is not applied twice.
                if (!isRectFEqual(this.temp_rect1, rectF1)) {
                    float f = rectF1.left;
                    float f2 = rectF1.top;
                    // Width and height are computed from the pixel span, without the offset; only
                    // x and y pass through dealXYOffset.
                    int i2 = (int) ((rectF1.right - f) * width);
                    int i3 = (int) ((rectF1.bottom - f2) * height);
                    areaInfoArr[0].x = dealXYOffset((int) (((double) f) * width));
                    areaInfoArr[0].y = dealXYOffset((int) (((double) f2) * height));
                    areaInfoArr[0].width = i2;
                    areaInfoArr[0].height = i3;
                    areaInfoArr[0].enable = 1;
                }
                i = 1;
            }
            if (rectF2.left == -1.0f || rectF2.top == -1.0f || rectF2.right == -1.0f || rectF2.bottom == -1.0f) {
                areaInfoArr[1].x = 0;
                areaInfoArr[1].y = 0;
                areaInfoArr[1].width = 0;
                areaInfoArr[1].height = 0;
                areaInfoArr[1].enable = 0;
            } else {
                if (!isRectFEqual(this.temp_rect2, rectF2)) {
                    float f3 = rectF2.left;
                    float f4 = rectF2.top;
                    int i4 = (int) ((rectF2.right - f3) * width);
                    int i5 = (int) ((rectF2.bottom - f4) * height);
                    areaInfoArr[1].x = dealXYOffset((int) (((double) f3) * width));
                    areaInfoArr[1].y = dealXYOffset((int) (((double) f4) * height));
                    areaInfoArr[1].width = i4;
                    areaInfoArr[1].height = i5;
                    areaInfoArr[1].enable = 1;
                }
                i++;
            }
            MotionDetectConfig.AreaInfo[] areaInfoArr2 = motionDetectConfig.area_object;
            if (areaInfoArr2 == null) {
                areaInfoArr2 = new MotionDetectConfig.AreaInfo[]{new MotionDetectConfig.AreaInfo(), new MotionDetectConfig.AreaInfo()};
                motionDetectConfig.area_object = areaInfoArr2;
            }
            // The bottom view uses its own factors, because the two crop views may differ in size.
            double width2 = this.AMBA_BASE_NUM / ((double) this.cropImageView.getWidth());
            double height2 = this.AMBA_BASE_NUM / ((double) this.cropImageView.getHeight());
            if (rectF3.left == -1.0f || rectF3.top == -1.0f || rectF3.right == -1.0f || rectF3.bottom == -1.0f) {
                areaInfoArr2[0].x = 0;
                areaInfoArr2[0].y = 0;
                areaInfoArr2[0].width = 0;
                areaInfoArr2[0].height = 0;
                areaInfoArr2[0].enable = 0;
            } else {
                if (!isRectFEqual(this.temp_rect3, rectF3)) {
                    float f5 = rectF3.left;
                    float f6 = rectF3.top;
                    int i6 = (int) ((rectF3.right - f5) * width2);
                    int i7 = (int) ((rectF3.bottom - f6) * height2);
                    areaInfoArr2[0].x = dealXYOffset((int) (((double) f5) * width2));
                    areaInfoArr2[0].y = dealXYOffset((int) (((double) f6) * height2));
                    areaInfoArr2[0].width = i6;
                    areaInfoArr2[0].height = i7;
                    areaInfoArr2[0].enable = 1;
                }
                i++;
            }
            if (rectF4.left == -1.0f || rectF4.top == -1.0f || rectF4.right == -1.0f || rectF4.bottom == -1.0f) {
                areaInfoArr2[1].x = 0;
                areaInfoArr2[1].y = 0;
                areaInfoArr2[1].width = 0;
                areaInfoArr2[1].height = 0;
                areaInfoArr2[1].enable = 0;
            } else {
                if (!isRectFEqual(this.temp_rect4, rectF4)) {
                    float f7 = rectF4.left;
                    float f8 = rectF4.top;
                    int i8 = (int) ((rectF4.right - f7) * width2);
                    int i9 = (int) ((rectF4.bottom - f8) * height2);
                    areaInfoArr2[1].x = dealXYOffset((int) (((double) f7) * width2));
                    areaInfoArr2[1].y = dealXYOffset((int) (((double) f8) * height2));
                    areaInfoArr2[1].width = i8;
                    areaInfoArr2[1].height = i9;
                    areaInfoArr2[1].enable = 1;
                }
                i++;
            }

            // One present area logs the first event and two log the second. Totals of 0, 3 or 4
            // log nothing.
            if (i == 1) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, this.currCam);
            } else if (i == 2) {
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, this.currCam);
            }
            // The activity finishes only in onResult. Progress or completion without a result
            // hides the progress and shows a timeout message, leaving the user on the screen.
            this._ellaRaMethod.setMotionDetectConfig(this.currCam, new CommandCallback() {
                @Override
                public void onResult(Object obj) {
                    AlarmBinocularAreaSettingActivity.this.hideProgress("");
                    AlarmBinocularAreaSettingActivity.this.finish();
                }

                @Override
                public void onProgress(Object obj, int i) {
                    AlarmBinocularAreaSettingActivity.this.hideProgress("");
                    if (AlarmBinocularAreaSettingActivity.this.popwindow != null) {
                        AlarmBinocularAreaSettingActivity.this.popwindow.showMessage(AlarmBinocularAreaSettingActivity.this.ly_include, R.string.text_network_error_time_out);
                    }
                }

                @Override
                public void onComplete() {
                    AlarmBinocularAreaSettingActivity.this.hideProgress("");
                    if (AlarmBinocularAreaSettingActivity.this.popwindow != null) {
                        AlarmBinocularAreaSettingActivity.this.popwindow.showMessage(AlarmBinocularAreaSettingActivity.this.ly_include, R.string.text_network_error_time_out);
                    }
                }
            });
        }
    }

    /**
     * Shows progress and hides the connection-failure icon; the other error views stay as they
     * were until a success or failure call.
     */
    public void showLoadingDataView() {
        showProgress();
        if (this.imgv_conn_fail != null) {
            this.imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * Both surfaces draw from the same camera handler number, differing only in the last startDraw
     * flag. The null check covers only the bottom surface, on the basis that both were bound
     * together.
     */
    public void startDrawVideoData(Camera camera) {
        if (camera != null && this.live_surface_view != null) {
            this.live_surface_view.setVisibility(View.VISIBLE);
            this.live_surface_view_top.setVisibility(View.VISIBLE);

            LogUtil.logDebug(TAG, " startDrawVideoData...");

            this.live_surface_view_top.startDraw(camera.getHandlerNO(), true, true);
            this.live_surface_view.startDraw(camera.getHandlerNO(), true, false);
        }
    }

    /**
     * Drawing is stopped and frame bitmaps are released on both surfaces before the stream is
     * closed, with no callback. A NotInUIException from closing is logged and swallowed.
     */
    public void stopLiveVideoView(Camera camera) {
        if (camera != null && this.live_surface_view != null && this.live_surface_view_top != null) {
            this.live_surface_view.stopDraw();
            this.live_surface_view.releaseFrameBitmap();

            this.live_surface_view_top.stopDraw();
            this.live_surface_view_top.releaseFrameBitmap();

            if (camera != null) {
                try {
                    this._ellaRaMethod.closeLiveVideo(camera, null);
                } catch (NotInUIException e) {
                    LogUtil.logException(TAG, "closeLiveVideo: NotInUIException", e);
                }
            }
        }
    }

    @Override
    public void liveVideoFrameWH(int i, int i2) {
    }

    /**
     * On the first frame both crop views are reset to the plain background with cropping off, and
     * the stored areas are then fetched. The frame is saved as the cached screenshot for the next
     * visit. A null bitmap still triggers the config read but skips saving.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap) {
        if (this.currCam != null) {
            Bitmap decodeResource = BitmapUtils.decodeResource(this, R.drawable.bg_live_icon);
            this.cropImageView.setImageBitmap(decodeResource);
            this.cropImageView.setCropEnabled(false);
            this.top_cropImageView.setImageBitmap(decodeResource);
            this.top_cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(this.currCam);
            String file = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(this.currCam) + ".jpg";
            if (bitmap != null) {
                BitmapUtils.saveAsJpeg(bitmap, file);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean z) {
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean z) {
    }

    /**
     * Does the same as the Bitmap overload, but the saved image is captured from the top surface
     * rather than taken from the callback. Nothing is saved if the capture returns null.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        if (this.currCam != null) {
            Bitmap decodeResource = BitmapUtils.decodeResource(this, R.drawable.bg_live_icon);
            this.cropImageView.setImageBitmap(decodeResource);
            this.cropImageView.setCropEnabled(false);
            this.top_cropImageView.setImageBitmap(decodeResource);
            this.top_cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(this.currCam);
            String file = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(this.currCam) + ".jpg";
            if (frameData != null) {
                Bitmap screenshot = this.live_surface_view_top.getCaptureBitmap(false);
                if (screenshot != null) {
                    BitmapUtils.saveAsJpeg(screenshot, file);
                }
            }
        }
    }

    /**
     * 坐标减去4的偏移,不小于0
     */
    private int dealXYOffset(int i) {
        // Moves a device coordinate back by 4 units and clamps it at 0: 10 becomes 6, while 4 and
        // 3 both become 0.
        if (i > 4) {
            return i - 4;
        }
        return 0;
    }

    /**
     * A single-button notice: button one is hidden, and button two reads OK and only dismisses.
     */
    private void showNoAreaNoteDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.dialog_button_one);
        TextView textView2 = dialog.findViewById(R.id.dialog_button_two);
        TextView textView3 = dialog.findViewById(R.id.dialog_titile_lable);
        textView.setVisibility(View.GONE);
        textView2.setText(R.string.libCfg_OK);
        textView3.setText(R.string.setting_region_note);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Button two saves the current four frames through the same path as the save action. The
     * activity then finishes only after the device accepts the write. Button one discards the
     * edits and finishes at once, without contacting the device.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.dialog_titile_lable)).setText(getString(R.string.definefun_save_message));
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_button_two);
        TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_button_one);
        textView.setText(R.string.libCfg_Setting);
        textView2.setText(getString(R.string.systemfun_descard));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlarmBinocularAreaSettingActivity alarmBinocularAreaSettingActivity = AlarmBinocularAreaSettingActivity.this;
                alarmBinocularAreaSettingActivity.setPolygonAreaConfig(alarmBinocularAreaSettingActivity.top_cropImageView.getFrameRect1(), AlarmBinocularAreaSettingActivity.this.top_cropImageView.getFrameRect2(), AlarmBinocularAreaSettingActivity.this.cropImageView.getFrameRect1(), AlarmBinocularAreaSettingActivity.this.cropImageView.getFrameRect2());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AlarmBinocularAreaSettingActivity.this.finish();
            }
        });
    }
}
