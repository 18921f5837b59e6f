/*
 * Lets the user view and edit up to two motion-detection rectangles drawn over a camera frame, and
 * sends them to the camera. create() binds views, resolves the current camera from the application
 * cache and shows the last cached frame. onResume queries the camera and then opens live video,
 * and onPause closes it again. The first live frame triggers getPolygonAreaConfig, which scales
 * the camera's areas from a 10000-unit grid to view pixels and records them in
 * temp_rect1/temp_rect2. Saving scales the edited rectangles back, writes them into the camera's
 * MotionDetectConfig and finishes on success, while back navigation compares against the recorded
 * rectangles to decide whether to prompt.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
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
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ixtevex.sdk.FrameData;

import java.io.File;

import app.log.LogUtil;

/**
 * 两区域移动侦测警报设定
 */
public class AlarmTwoAreaSettingActivity extends BaseActivity implements VideoSurfaceView.VideoSurfaceListener {

    private static final String TAG = "AlarmTwoAreaSettingActivity";
    //布防区域使用
    @BindView(R.id.cropImageView)
    DoorbellCropImageView cropImageView;

    @BindView(R.id.save_area)
    ImageView save_area;
    @BindView(R.id.delete_area)
    ImageView delete_area;
    @BindView(R.id.add_area)
    ImageView add_area;
    @BindView(R.id.mBtnNavigateLeft)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.mNavigateTitle)
    TextView mNavigateTitle;
    @BindView(R.id.ly_comment_right)
    View ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    /**
     * Created in create(); every camera command in this activity (ability query, live video
     * open/close, motion config get/set) goes through it.
     */
    private CameraCommands _ellaRaMethod;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    private Camera currCam;

    private int amba_current_area = 0;
    /**
     * A rectangle of all -1 means no area was loaded for that slot. onBackPressedCompat and
     * setPolygonAreaConfig compare the crop view's current rectangles against these to detect
     * edits.
     */
    private RectF temp_rect1 = new RectF(-1, -1, -1, -1),//记录原区域
            temp_rect2 = new RectF(-1, -1, -1, -1);//记录原区域

    /**
     * Camera area coordinates use a 0..10000 grid on each axis, so dividing or multiplying by this
     * and the view size converts between the camera grid and view pixels.
     */
    private final double AMBA_BASE_NUM = 10000.0;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @Override
    public void destroy() {

    }

    /**
     * 获取截图缓存
     */
    private void getScreenshotPic() {
        // Same path that liveVideoFirstFramePlay writes to, so the frame saved on an earlier visit
        // is shown here before live video starts.
        String savepath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
        File file = new File(savepath);
        Bitmap bitmap = null;
        if (file.exists()) {
            // If the file is missing or decoding returns null, the offline placeholder drawable is
            // shown instead.
            bitmap = BitmapUtils.decodeSampledFile(savepath, 1);
        }
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        } else {
            bitmap = BitmapUtils.decodeResource(this, R.drawable.camera_offline_background);
            cropImageView.setImageBitmap(bitmap);
        }
        // Editing stays off until getPolygonAreaConfig has loaded the camera's areas and
        // re-enables cropping.
        cropImageView.setCropEnabled(false);
        cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
    }

    // 点击监听
    @OnClick({R.id.save_area, R.id.delete_area, R.id.add_area, R.id.btn_navigate_left, R.id.ly_comment_right, R.id.imgv_conn_fail})
    public void onClick(View view) {

        // Add and delete keep opposite enabled states: adding disables add and enables delete, and
        // clearing does the reverse.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.add_area://添加区域
                cropImageView.addArea();
                add_area.setEnabled(false);
                delete_area.setEnabled(true);
                break;
            case R.id.delete_area://清除区域
                cropImageView.clearAreas();
                add_area.setEnabled(true);
                delete_area.setEnabled(false);
                break;
            case R.id.save_area:
                // Saves directly, without the confirmation dialog; setPolygonAreaConfig finishes
                // the activity only when the camera reports a result.
                setPolygonAreaConfig(currCam, cropImageView.getFrameRect1(), cropImageView.getFrameRect2());
                break;

            case R.id.imgv_conn_fail:
                // Retry after a failed load: hides the retry icon, shows progress and fetches the
                // area config again.
                showLoadingDataView();
                getPolygonAreaConfig(currCam);
                break;
            case R.id.ly_comment_right:
                new WaitingDialog(this, R.style.OverlayTheme).show();

                break;

            default:
                break;
        }
    }

    private void showEditSaveDialog() {

        // Shown only when the rectangles differ from those loaded from the camera. OK saves, which
        // closes the screen on success, and Cancel discards the edits and closes at once.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_customer);
        dialog.show();

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        dialog_title.setText(getString(R.string.motion_area_save));

        final TextView mOKLabel = (TextView) dialog.findViewById(R.id.ok_label);
        final TextView mCancleLabel = (TextView) dialog.findViewById(R.id.cancle_label);
        mOKLabel.setText(R.string.save);
        mCancleLabel.setText(getString(R.string.bind_cancel));

        mOKLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setPolygonAreaConfig(currCam, cropImageView.getFrameRect1(), cropImageView.getFrameRect2());

            }
        });

        mCancleLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * 没有区域的弹出框
     */
    private void showNoAreaNoteDialog() {

        // Single-button notice: the cancel label is hidden and OK only dismisses.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_customer);
        dialog.show();

        final TextView mOKLabel = (TextView) dialog.findViewById(R.id.ok_label);
        final TextView mCancleLabel = (TextView) dialog.findViewById(R.id.cancle_label);
        final TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        mCancleLabel.setVisibility(View.GONE);
        mOKLabel.setText(R.string.i_know);
        dialog_title.setText(R.string.need_least_one_detection_area);

        mOKLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_alarmtwoareasetting);
        // Must come after setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);

        mNavigateTitle.setText(getString(R.string.motion_rect_set));
        ly_comment_right.setVisibility(View.VISIBLE);
        img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.bt_add_to_wifi : R.drawable.bt_add_to_wifi_gray);

        live_surface_view.setVideoSurfaceExtendsListener(this);
        // May be null if nothing is cached under this key, which is why most methods below check
        // currCam or camera for null first.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        _ellaRaMethod = new EllaRaMethodImpl();

        // Shows a cached or placeholder image straight away; live video starts later, in onResume.
        getScreenshotPic();

        AppPrefs appPrefs = new AppPrefs(this);
        // The hint dialog is shown only while this preference is unset; showing it sets it.
        if (!appPrefs.isSpecifyDetectionAreaDialog()) {
            Dialog dialog = new WaitingDialog(this, R.style.OverlayTheme);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * 开启直播
     */
    private void openVideoOnResume() {
        showLoadingDataView();
        // Live video is opened only from onResult; onProgress and onComplete do nothing, so the
        // progress indicator shown above remains until a later callback hides it.
        _ellaRaMethod.queryAbility(currCam, new CommandCallback() {
            @Override
            public void onProgress(Object recipient, int progress) {

            }

            @Override
            public void onResult(Object recipient) {
                LogUtil.info(TAG, " loginCamera succ");
                // A 0 result only adds a log line; drawing is started before the open command is
                // sent, regardless of its outcome.
                openLiveVideo(currCam);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 显示转圈
     */
    public void showLoadingDataView() {
        // Hides the retry icon so that it cannot be tapped again while a load is in progress.
        showProgress();
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * 显示断开连接
     */
    public void getDetectionConfigFail() {
        // Failure state: the overlay stays visible with the error text and retry icon, the spinner
        // animation stops, and a message is shown when popwindow exists.
        if (fl_loading != null) {
            fl_loading.setVisibility(View.VISIBLE);
        }
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.get_camera_params_fail);
        }
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    /**
     * 获取成功
     */
    public void getDetectionConfigSucce() {
        // Success state: hides progress and the whole loading overlay so that the crop view can be
        // edited.
        hideProgress("");
        if (fl_loading != null) {
            fl_loading.setVisibility(View.GONE);
        }
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * 开始绘制视频数据
     */
    public void startDrawVideoData(Camera camera) {
        if (camera == null) return;
        if (live_surface_view == null) return;
        live_surface_view.setVisibility(View.VISIBLE);
        LogUtil.info(TAG, " startDrawVideoData...");
        // Frames are drawn for the camera's handler number, so the camera must be set up by the
        // ability query first.
        live_surface_view.startDraw(camera.getHandlerNO());
    }

    /**
     * 开启视频直播
     *
     * @param camera 要开启直播的摄像机
     */
    private void openLiveVideo(Camera camera) {
        if (live_surface_view != null) {
            startDrawVideoData(camera);
        }
        try {
            // A NotInUIException from the command is only printed, and the surface view keeps
            // drawing.
            _ellaRaMethod.openLiveVideo(camera, new CommandCallback() {
                @Override
                public void onProgress(Object recipient, int progress) {

                }

                @Override
                public void onResult(Object recipient) {
                    if ((int) recipient == 0) {
                        LogUtil.info(TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    public void stopLiveVideoView(Camera camera) {
        if (camera == null)
            return;
        if (live_surface_view == null)
            return;
        // Stops drawing and clears the last frame before sending the close command, so no stale
        // image remains; this runs from onPause as the counterpart of onResume.
        live_surface_view.stopDraw();
        live_surface_view.clearFrame();

        if (camera != null) {
            try {
                _ellaRaMethod.closeLiveVideo(camera, null);
            } catch (NotInUIException e) {
                LogUtil.logException(TAG, "closeLiveVideo: NotInUIException", e);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Live video is reopened every time the screen resumes, because onPause closed it.
        openVideoOnResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(currCam);
    }

    @Override
    public void TimeOutReconnect() {

    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean isHasAudioAndVidio) {
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {
        // Resets the image to a placeholder and locks editing while getPolygonAreaConfig reloads
        // the areas. The current frame is then captured and saved as the cached JPEG for the next
        // visit.
        if (currCam != null) {
            Bitmap bitmap = BitmapUtils.decodeResource(this, R.drawable.camera_background);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(currCam);
            String savepath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (frameData != null) {
                // Captures from the surface view rather than decoding frameData, which is only
                // checked for null.
                Bitmap bitmap1 = live_surface_view.getCaptureBitmap(false);
                if (bitmap1 != null) {
                    BitmapUtils.saveAsJpeg(bitmap1, savepath);
                }
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isHasAudioAndVidio) {

    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap frameBitmap) {
        // Bitmap variant of the first-frame callback: the same reset, reload and caching steps,
        // saving the given bitmap directly.
        if (currCam != null) {
            Bitmap bitmap = BitmapUtils.decodeResource(this, R.drawable.camera_background);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setCropEnabled(false);
            getPolygonAreaConfig(currCam);
            String savepath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(currCam) + ".jpg";
            if (frameBitmap != null) {
                BitmapUtils.saveAsJpeg(frameBitmap, savepath);
            }
        }
    }

    @Override
    public void liveVideoFrameWH(int footballWidth, int footballHeight) {

    }

    /**
     * 判断区域是不是相同，任一为空时视为相同
     */
    public boolean isRectFEqual(RectF rect_before, RectF rect_current) {
        // Treating a null as equal means a missing rectangle never counts as an edit, so it does
        // not trigger the save prompt or a rewrite of that slot.
        if (rect_before == null || rect_current == null) {
            return true;
        }
        // Exact float comparison: any move of the rectangle, however small, counts as a change.
        return (rect_before.top == rect_current.top &&
                rect_before.left == rect_current.left &&
                rect_before.right == rect_current.right &&
                rect_before.bottom == rect_current.bottom);
    }

    /**
     * 获取两区域移动侦测的区域设定
     */
    public void getPolygonAreaConfig(Camera camera) {
        if (camera == null)
            return;

        // Three kinds of result reach the failure view: an onProgress call, an onComplete call,
        // and an onResult with no view, no config or no area array.
        _ellaRaMethod.getMotionDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onProgress(Object recipient, int progress) {
                getDetectionConfigFail();
            }

            @Override
            public void onResult(Object recipient) {
                if (cropImageView != null && recipient != null) {
                    MotionDetectConfig motionDetectConfig = (MotionDetectConfig) recipient;
                    MotionDetectConfig.AreaInfo[] area_object = motionDetectConfig.area_object;
                    if (area_object != null) {
                        RectF r1, r2;
                        // Example: with a 1000×500 view, sx=0.1 and sy=0.05, so an area at x=2000,
                        // y=4000 with size 3000×2000 becomes the pixel rectangle (200, 200, 500,
                        // 300).
                        double sx = cropImageView.getWidth() / AMBA_BASE_NUM;
                        double sy = cropImageView.getHeight() / AMBA_BASE_NUM;
                        if (area_object.length > 0 &&
                                area_object[0].width > 0 &&
                                area_object[0].height > 0 &&
                                area_object[0].enable == 1) {
                            int x1, y1, x2, y2;
                            // A slot is applied only when it exists, has a positive width and
                            // height and is enabled; otherwise the crop view and temp_rect1 keep
                            // their earlier values.
                            x1 = (int) ((double) area_object[0].x * sx);
                            y1 = (int) ((double) area_object[0].y * sy);
                            x2 = (int) (x1 + (double) area_object[0].width * sx);
                            y2 = (int) (y1 + (double) area_object[0].height * sy);

                            r1 = new RectF(x1, y1, x2, y2);
                            // A separate copy is stored, so later edits to the rectangle passed to
                            // the view cannot alter this recorded baseline.
                            temp_rect1 = new RectF(x1, y1, x2, y2);
                            cropImageView.setFrameRect1(r1);
                        }
                        if (area_object.length > 1 &&
                                area_object[1].width > 0 &&
                                area_object[1].height > 0 &&
                                area_object[1].enable == 1) {
                            int x1, y1, x2, y2;
                            x1 = (int) ((double) area_object[1].x * sx);
                            y1 = (int) ((double) area_object[1].y * sy);
                            x2 = (int) (x1 + ((double) area_object[1].width) * sx);
                            y2 = (int) (y1 + ((double) area_object[1].height) * sy);

                            r2 = new RectF(x1, y1, x2, y2);
                            temp_rect2 = new RectF(x1, y1, x2, y2);

                            cropImageView.setFrameRect2(r2);
                        }
                        // Delete is enabled only when both slots hold valid, enabled areas; in
                        // every other case add is enabled and delete is disabled.
                        if (area_object.length > 1 && area_object[1].width > 0
                                && area_object[1].height > 0
                                && area_object[1].enable == 1 &&
                                area_object[0].width > 0 &&
                                area_object[0].height > 0 &&
                                area_object[0].enable == 1) {
                            delete_area.setEnabled(true);
                            add_area.setEnabled(false);
                        } else {
                            add_area.setEnabled(true);
                            delete_area.setEnabled(false);
                        }
                        // Editing is unlocked only after a config with an area array has arrived.
                        cropImageView.setCropEnabled(true);
                        getDetectionConfigSucce();
                    } else {
                        getDetectionConfigFail();
                    }
                } else {
                    getDetectionConfigFail();
                }
            }

            @Override
            public void onComplete() {
                // onComplete also routes to the failure view, so it can hide the overlay state set
                // by a successful onResult.
                getDetectionConfigFail();
            }
        });
    }

    /**
     * 设置两区域移动侦测的区域设定
     */
    public void setPolygonAreaConfig(Camera camera, RectF rect_frame1, RectF rect_frame2) {
        int add_count = 0;
        // Saves nothing unless the camera, its product info and a cached motion config all exist;
        // this check runs before any progress is shown.
        if (currCam == null || currCam.getProductAllInfo() == null
                || currCam.getDetectConfig() == null
                || currCam.getDetectConfig().getMotionDetectConfig() == null) {
            return;
        }
        MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();

        MotionDetectConfig.AreaInfo[] areaInfo = motionDetectConfig.area_object;
        // With no area array yet, two empty slots are created and attached to the config, so the
        // writes to index 0 and 1 below have a target.
        if (areaInfo == null) {
            MotionDetectConfig.AreaInfo area0 = new MotionDetectConfig.AreaInfo();
            MotionDetectConfig.AreaInfo area1 = new MotionDetectConfig.AreaInfo();
            areaInfo = new MotionDetectConfig.AreaInfo[]{area0, area1};

            motionDetectConfig.area_object = areaInfo;
        }
        showProgress();
        //在这里把面板计算成amb坐标值

        double sx = AMBA_BASE_NUM / cropImageView.getWidth();
        double sy = AMBA_BASE_NUM / cropImageView.getHeight();

        // Inverse of the load scaling: with a 1000-pixel-wide view, sx=10, so left 200 and right
        // 500 give x=2000 and width 3000. A rectangle with any -1 coordinate is treated as absent.
        if (rect_frame1.left != -1 && rect_frame1.top != -1 && rect_frame1.right != -1 && rect_frame1.bottom != -1) {
            // An unchanged rectangle leaves the slot's existing camera values untouched, which
            // avoids rounding drift from converting back and forth, but it is still counted as
            // present.
            if (!isRectFEqual(temp_rect1, rect_frame1)) {
                int x1, y1, x2, y2;
                x1 = (int) (rect_frame1.left * sx);
                y1 = (int) (rect_frame1.top * sy);
                x2 = x1 + (int) ((rect_frame1.right - rect_frame1.left) * sx);
                y2 = y1 + (int) ((rect_frame1.bottom - rect_frame1.top) * sy);
                areaInfo[0].x = x1;
                areaInfo[0].y = y1;
                areaInfo[0].width = x2 - x1;
                areaInfo[0].height = y2 - y1;
                areaInfo[0].enable = 1;
            }
            add_count++;
        } else {
            // An absent rectangle zeroes its slot and sets enable to 0, so that area is turned off
            // on the camera.
            areaInfo[0].x = 0;
            areaInfo[0].y = 0;
            areaInfo[0].width = 0;
            areaInfo[0].height = 0;
            areaInfo[0].enable = 0;
        }
        if (rect_frame2.left != -1 && rect_frame2.top != -1 && rect_frame2.right != -1 && rect_frame2.bottom != -1) {
            if (!isRectFEqual(temp_rect2, rect_frame2)) {
                int x1, y1, x2, y2;
                x1 = (int) (rect_frame2.left * sx);
                y1 = (int) (rect_frame2.top * sy);
                x2 = x1 + (int) ((rect_frame2.right - rect_frame2.left) * sx);
                y2 = y1 + (int) ((rect_frame2.bottom - rect_frame2.top) * sy);

                areaInfo[1].x = x1;
                areaInfo[1].y = y1;
                areaInfo[1].width = x2 - x1;
                areaInfo[1].height = y2 - y1;
                areaInfo[1].enable = 1;
            }
            add_count++;
        } else {
            areaInfo[1].x = 0;
            areaInfo[1].y = 0;
            areaInfo[1].width = 0;
            areaInfo[1].height = 0;
            areaInfo[1].enable = 0;
        }

        // Logs one event for one area and another for two; no event is logged when both slots are
        // empty.
        if (add_count == 1) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
        } else if (add_count == 2) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, currCam);
        }
        // The edits above were made on the config object reached through currCam, and currCam is
        // what is passed to the command.
        _ellaRaMethod.setMotionDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onProgress(Object recipient, int progress) {
                // Here onProgress and onComplete both count as failure: the screen stays open and
                // the "set_fail" message is shown.
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResult(Object recipient) {
                hideProgress("");
                // Only onResult closes the screen after a save.
                finish();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    @Override
    public void onBackPressedCompat() {
        // Leaves at once when both rectangles match the loaded ones (or either side is null);
        // otherwise asks whether to save.
        if (isRectFEqual(temp_rect1, cropImageView.getFrameRect1()) &&
                isRectFEqual(temp_rect2, cropImageView.getFrameRect2())) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }
}
