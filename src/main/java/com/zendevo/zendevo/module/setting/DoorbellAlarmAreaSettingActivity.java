/*
 * Lets the user view and edit up to two rectangular motion-detection areas for the current camera,
 * drawn over a background image in a DoorbellCropImageView while live video plays behind them. On
 * create it reads the camera from the application cache and fetches the stored polygon config with
 * a text command, then converts the device's 0–10000 coordinates into view pixels. On save it
 * converts the frames back and sends a setPolygonAreaConfig command, finishing when a result
 * arrives. temp_rect1 and temp_rect2 hold the frames as loaded, so back navigation can tell
 * whether anything changed and offer a save dialog, and onResume opens the stream after an ability
 * query while onPause closes it.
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;

import java.io.File;

import app.log.LogUtil;

public class DoorbellAlarmAreaSettingActivity extends BaseActivity {
    private static final String TAG = "DoorbellAlarmAreaSettingActivity";
    @BindView
    ImageView add_area;
    @BindView
    DoorbellCropImageView cropImageView;
    @BindView
    ImageView delete_area;
    @BindView
    LinearLayout fl_loading;

    @BindView
    ImageView imgv_conn_fail;
    @BindView
    ImageView imgv_loading;
    @BindView
    VideoSurfaceView live_surface_view;
    @BindView
    RelativeLayout mBtnNavigateLeft;
    @BindView
    TextView mNavigateTitle;
    @BindView
    ImageView save_area;
    @BindView
    TextView tv_connect_error_describe;
    @BindView
    ImageView img_comment_right;
    @BindView
    View ly_comment_right;
    /**
     * Command channel for every camera request on this screen; it is created in create(), and the
     * fetch, save and video methods all use it.
     */
    private CameraCommands _ellaRaMethod;
    private int amba_current_area = 0;
    /**
     * The camera's coordinate span: the conversions treat the full view width or height as this
     * many units, so the right edge of a 1000-pixel-wide view is sent as 10000.
     */
    private final double AMBA_BASE_NUM = 10000;
    private Camera currCam;
    /**
     * Snapshots of the two frames as loaded, in view pixels once a full area is read; all four
     * edges at -1 means no area. onBackPressedCompat compares them with the current frames to
     * detect edits.
     */
    private RectF temp_rect1 = new RectF(-1, -1, -1, -1);
    private RectF temp_rect2 = new RectF(-1, -1, -1, -1);

    /**
     * Sets the crop view's image to the detection_bg drawable, falls back to cam_list_default_pic
     * when that decode returns null, and switches to free aspect ratio so each frame can be any
     * rectangle.
     */
    private void getScreenshotPic() {
        String str = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(this.currCam) + ".jpg";
        if (new File(str).exists()) {
            BitmapUtils.decodeSampledFile(str, 1);
        }
        Bitmap decodeResource = BitmapUtils.decodeResource(this, R.drawable.detection_bg);
        this.cropImageView.setImageBitmap(decodeResource);
        if (decodeResource != null) {
            this.cropImageView.setImageBitmap(decodeResource);
        } else {
            this.cropImageView.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.cam_list_default_pic));
        }
        this.cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);
    }

    /**
     * Starts the surface drawing on the camera's handler number first, then asks the camera to
     * open its stream; a NotInUIException from the command is only printed.
     */
    private void openLiveVideo(Camera camera) {
        CommandCallback callback;
        if (this.live_surface_view != null) {
            startDrawVideoData(camera);
        }
        try {
            CameraCommands cameraCommands = this._ellaRaMethod;
            callback = new CommandCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onResult(Object obj) {
                    // A result of 0 is the only one logged as success; other values are ignored.
                    if (((Integer) obj).intValue() == 0) {
                        LogUtil.logDebug(DoorbellAlarmAreaSettingActivity.TAG, " openLiveVideo succ");
                    }
                }

                @Override
                public void onProgress(Object obj, int i) {
                }
            };
            cameraCommands.openLiveVideo(camera, callback);
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume: it queries the camera's abilities first and opens the live stream only
     * from that query's onResult, whatever the result value; onComplete and onProgress do nothing.
     */
    private void openVideoOnResume() {
        this._ellaRaMethod.queryAbility(this.currCam, new CommandCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onResult(Object obj) {
                LogUtil.logDebug(DoorbellAlarmAreaSettingActivity.TAG, " loginCamera succ");
                DoorbellAlarmAreaSettingActivity doorbellAlarmAreaSettingActivity = DoorbellAlarmAreaSettingActivity.this;
                doorbellAlarmAreaSettingActivity.openLiveVideo(doorbellAlarmAreaSettingActivity.currCam);
            }

            @Override
            public void onProgress(Object obj, int i) {
            }
        });
    }

    /**
     * Shown when back is pressed with edited frames. Save sends the current frames through
     * setPolygonAreaConfig, which finishes the activity only when the command returns a result;
     * the other button drops the edits by finishing at once.
     */
    private void showEditSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.waiting_update_dialog_store);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.TextView_title)).setText(getString(R.string.save_settings));
        TextView textView = (TextView) dialog.findViewById(R.id.Button_OK);
        TextView textView2 = (TextView) dialog.findViewById(R.id.Button_cancel);
        textView.setText(R.string.save);
        textView2.setText(getString(R.string.no_save));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                DoorbellAlarmAreaSettingActivity doorbellAlarmAreaSettingActivity = DoorbellAlarmAreaSettingActivity.this;
                doorbellAlarmAreaSettingActivity.setPolygonAreaConfig(doorbellAlarmAreaSettingActivity.currCam, DoorbellAlarmAreaSettingActivity.this.cropImageView.getFrameRect1(), DoorbellAlarmAreaSettingActivity.this.cropImageView.getFrameRect2());
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
                DoorbellAlarmAreaSettingActivity.this.finish();
            }
        });
    }

    /**
     * One-button notice that reuses the save dialog layout with its cancel button hidden; OK only
     * dismisses it.
     */
    private void showNoAreaNoteDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.waiting_update_dialog_store);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.Button_cancel);
        TextView textView2 = (TextView) dialog.findViewById(R.id.Button_OK);
        TextView textView3 = (TextView) dialog.findViewById(R.id.TextView_title);
        textView.setVisibility(View.GONE);
        textView2.setText(R.string.ok);
        textView3.setText(R.string.if_motion_detection_enable);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the screen: binds views, loads currCam from the application cache under
     * "global_current_camera", creates the command object, requests the stored areas and sets the
     * background image.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_detection_alarm_config);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.detection_time);
        ly_comment_right.setVisibility(View.VISIBLE);
        // A themeStyle of 0 picks the standard menu icon; any other value picks the _112 variant.
        img_comment_right.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.navigate_icon_menu : R.drawable.navigate_icon_menu_112);
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        this._ellaRaMethod = new EllaRaMethodImpl();
        getPolygonAreaConfig(this.currCam);
        getScreenshotPic();
        AppPrefs appPrefs = new AppPrefs(this);
        // When the prefs flag is false, a WaitingDialog is shown on each create; its dismiss
        // listener does nothing.
        if (appPrefs.isSpecifyDetectionAreaDialog()) {
            return;
        }
        WaitingDialog waitingDialog = new WaitingDialog(this, R.style.transparent_dialog1);
        waitingDialog.show();
        waitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Failure state: keeps the loading container visible but stops and hides the spinner, shows
     * the error text and failure icon, and pops up an error message. The exit_view case in onClick
     * re-runs the fetch.
     */
    public void getDetectionConfigFail() {
        LinearLayout linearLayout = this.fl_loading;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        TipPopupWindow tipPopupWindow = this.popwindow;
        if (tipPopupWindow != null) {
            tipPopupWindow.showMessage(this.ly_include, R.string.error);
        }
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        hideProgress("");
    }

    /**
     * Success state: hides the progress indicator along with the loading container, spinner, error
     * text and failure icon.
     */
    public void getDetectionConfigSucce() {
        hideProgress("");
        LinearLayout linearLayout = this.fl_loading;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the stored areas with "cmd=getPolygonAreaConfig" and reads an XML-like reply with
     * one <Xn>/<Yn> element per corner. Only onResult can reach the success state; onComplete,
     * onProgress, a null crop view or any parse exception all end in getDetectionConfigFail. A
     * null camera returns before the loading view is shown.
     */
    public void getPolygonAreaConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        showLoadingDataView();
        this._ellaRaMethod.sendCommand(camera, "cmd=getPolygonAreaConfig", new CommandCallback() {
            @Override
            public void onComplete() {
                DoorbellAlarmAreaSettingActivity.this.getDetectionConfigFail();
            }

            @Override
            public void onResult(Object obj) {
                int x0;
                int x2;
                int x8;
                int x10;
                int y0;
                int y2;
                int y8;
                int y10;
                String result = obj.toString();
                LogUtil.logError("", "getPolygonAreaConfig" + result);
                try {
                    // The +4 skips the four-character opening tag, and the tags for 10 and 11 use
                    // +5. The closing > keeps "<X1>" from matching inside "<X10>". A missing pair
                    // gives -1, the no-area marker.
                    if (result.contains("<X0>") && result.contains("</X0>")) {
                        x0 = Integer.parseInt(result.substring(result.indexOf("<X0>") + 4, result.indexOf("</X0>")));
                    } else {
                        x0 = -1;
                    }
                    if (result.contains("<X1>") && result.contains("</X1>")) {
                        // Corners 1, 3, 9 and 11 are parsed and the results discarded; only
                        // opposite corners 0/2 and 8/10 build the rectangles, but a non-numeric
                        // value in any of them still throws into the failure path.
                        Integer.parseInt(result.substring(result.indexOf("<X1>") + 4, result.indexOf("</X1>")));
                    }
                    if (result.contains("<X2>") && result.contains("</X2>")) {
                        x2 = Integer.parseInt(result.substring(result.indexOf("<X2>") + 4, result.indexOf("</X2>")));
                    } else {
                        x2 = -1;
                    }
                    if (result.contains("<X3>") && result.contains("</X3>")) {
                        Integer.parseInt(result.substring(result.indexOf("<X3>") + 4, result.indexOf("</X3>")));
                    }
                    if (result.contains("<X8>") && result.contains("</X8>")) {
                        x8 = Integer.parseInt(result.substring(result.indexOf("<X8>") + 4, result.indexOf("</X8>")));
                    } else {
                        x8 = -1;
                    }
                    if (result.contains("<X9>") && result.contains("</X9>")) {
                        Integer.parseInt(result.substring(result.indexOf("<X9>") + 4, result.indexOf("</X9>")));
                    }
                    if (result.contains("<X10>") && result.contains("</X10>")) {
                        x10 = Integer.parseInt(result.substring(result.indexOf("<X10>") + 5, result.indexOf("</X10>")));
                    } else {
                        x10 = -1;
                    }
                    if (result.contains("<X11>") && result.contains("</X11>")) {
                        Integer.parseInt(result.substring(result.indexOf("<X11>") + 5, result.indexOf("</X11>")));
                    }
                    if (result.contains("<Y0>") && result.contains("</Y0>")) {
                        y0 = Integer.parseInt(result.substring(result.indexOf("<Y0>") + 4, result.indexOf("</Y0>")));
                    } else {
                        y0 = -1;
                    }
                    if (result.contains("<Y1>") && result.contains("</Y1>")) {
                        Integer.parseInt(result.substring(result.indexOf("<Y1>") + 4, result.indexOf("</Y1>")));
                    }
                    if (result.contains("<Y2>") && result.contains("</Y2>")) {
                        y2 = Integer.parseInt(result.substring(result.indexOf("<Y2>") + 4, result.indexOf("</Y2>")));
                    } else {
                        y2 = -1;
                    }
                    if (result.contains("<Y3>") && result.contains("</Y3>")) {
                        Integer.parseInt(result.substring(result.indexOf("<Y3>") + 4, result.indexOf("</Y3>")));
                    }
                    if (result.contains("<Y8>") && result.contains("</Y8>")) {
                        y8 = Integer.parseInt(result.substring(result.indexOf("<Y8>") + 4, result.indexOf("</Y8>")));
                    } else {
                        y8 = -1;
                    }
                    if (result.contains("<Y9>") && result.contains("</Y9>")) {
                        Integer.parseInt(result.substring(result.indexOf("<Y9>") + 4, result.indexOf("</Y9>")));
                    }
                    if (result.contains("<Y10>") && result.contains("</Y10>")) {
                        y10 = Integer.parseInt(result.substring(result.indexOf("<Y10>") + 5, result.indexOf("</Y10>")));
                    } else {
                        y10 = -1;
                    }
                    if (result.contains("<Y11>") && result.contains("</Y11>")) {
                        Integer.parseInt(result.substring(result.indexOf("<Y11>") + 5, result.indexOf("</Y11>")));
                    }
                    if (DoorbellAlarmAreaSettingActivity.this.cropImageView != null) {
                        // Scale from device units to view pixels: a 1000-pixel-wide view gives
                        // 0.1, so an X0 of 2500 becomes 250 pixels.
                        double width = DoorbellAlarmAreaSettingActivity.this.cropImageView.getWidth() / 10000.0d;
                        double height = DoorbellAlarmAreaSettingActivity.this.cropImageView.getHeight() / 10000.0d;
                        // Snapshots start as the raw device values; each is replaced by the pixel
                        // rectangle below only when all four of its values are present.
                        DoorbellAlarmAreaSettingActivity.this.temp_rect1 = new RectF(x0, y0, x2, y2);
                        DoorbellAlarmAreaSettingActivity.this.temp_rect2 = new RectF(x8, y8, x10, y10);
                        // Area 2 is applied before area 1. Each rectangle takes left/top from
                        // corner 8 (or 0) and right/bottom from corner 10 (or 2), truncated to
                        // whole pixels.
                        if (x8 != -1 && x10 != -1 && y8 != -1 && y10 != -1) {
                            RectF rectF = new RectF((int) (x8 * width), (int) (y8 * height), (int) (x10 * width), (int) (y10 * height));
                            DoorbellAlarmAreaSettingActivity.this.temp_rect2 = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom);
                            DoorbellAlarmAreaSettingActivity.this.cropImageView.setFrameRect2(rectF);
                        }
                        if (x0 != -1 && x2 != -1 && y0 != -1 && y2 != -1) {
                            RectF rectF2 = new RectF((int) (x0 * width), (int) (y0 * height), (int) (x2 * width), (int) (y2 * height));
                            DoorbellAlarmAreaSettingActivity.this.temp_rect1 = new RectF(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom);
                            DoorbellAlarmAreaSettingActivity.this.cropImageView.setFrameRect1(rectF2);
                        }
                        // With both areas loaded, only delete is enabled; with one area or none,
                        // only add is. This matches the single-step add and delete in onClick.
                        if (x0 != -1 && x2 != -1 && y0 != -1 && y2 != -1 && x8 != -1 && x10 != -1 && y8 != -1 && y10 != -1) {
                            DoorbellAlarmAreaSettingActivity.this.delete_area.setEnabled(true);
                            DoorbellAlarmAreaSettingActivity.this.add_area.setEnabled(false);
                        } else {
                            DoorbellAlarmAreaSettingActivity.this.add_area.setEnabled(true);
                            DoorbellAlarmAreaSettingActivity.this.delete_area.setEnabled(false);
                        }
                        DoorbellAlarmAreaSettingActivity.this.getDetectionConfigSucce();
                        return;
                    }
                    // Reached only when the crop view is null.
                    DoorbellAlarmAreaSettingActivity.this.getDetectionConfigFail();
                } catch (Exception e) {
                    e.printStackTrace();
                    DoorbellAlarmAreaSettingActivity.this.getDetectionConfigFail();
                }
            }


            @Override
            public void onProgress(Object obj, int i) {
                DoorbellAlarmAreaSettingActivity.this.getDetectionConfigFail();
            }
        });
    }

    /**
     * Exact float comparison of all four edges; a null on either side counts as equal, so that
     * area never triggers the save prompt.
     */
    public boolean isRectFEqual(RectF rectF, RectF rectF2) {
        return rectF == null || rectF2 == null || (rectF.top == rectF2.top && rectF.left == rectF2.left && rectF.right == rectF2.right && rectF.bottom == rectF2.bottom);
    }

    @Override
    public void onBackPressedCompat() {
        // Unchanged frames leave normally; any difference in either area asks whether to save.
        if (isRectFEqual(this.temp_rect1, this.cropImageView.getFrameRect1()) && isRectFEqual(this.temp_rect2, this.cropImageView.getFrameRect2())) {
            super.onBackPressedCompat();
        } else {
            showEditSaveDialog();
        }
    }

    /**
     * Routes the bound buttons. add_area and delete_area change the crop view and then swap which
     * of the two is enabled, so a press of add is followed by delete and the other way round.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_area /* 2131361871 */:
                this.cropImageView.addArea();
                this.add_area.setEnabled(false);
                this.delete_area.setEnabled(true);
                return;
            case R.id.back /* 2131362069 */:
                onBackPressedCompat();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                return;
            case R.id.delete_area /* 2131362295 */:
                this.cropImageView.deleteArea();
                this.add_area.setEnabled(true);
                this.delete_area.setEnabled(false);
                return;
            // Re-requests the stored areas, for example after a failed load.
            case R.id.exit_view /* 2131363035 */:
                getPolygonAreaConfig(this.currCam);
                return;
            case R.id.img_comment_right:
                new WaitingDialog(this, R.style.transparent_dialog1).show();
                return;
            // Saves without the confirmation dialog; the activity finishes in the command's
            // onResult.
            case R.id.save_area /* 2131364703 */:
                setPolygonAreaConfig(this.currCam, this.cropImageView.getFrameRect1(), this.cropImageView.getFrameRect2());
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Stops drawing and closes the stream while the screen is hidden; onResume reopens it through
     * openVideoOnResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLiveVideoView(this.currCam);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openVideoOnResume();
    }

    /**
     * Converts both frames back to device units and sends them as one command carrying all sixteen
     * points. Both frames must be non-null, since their left edges are read before any check. A
     * null camera returns before the progress indicator appears.
     */
    public void setPolygonAreaConfig(Camera camera, RectF rectF, RectF rectF2) {
        if (camera == null) {
            return;
        }
        showProgress();
        // Inverse of the fetch scale: on a 1000-pixel-wide view this is 10.0, so a left edge at
        // 250 pixels is sent as X0=2500.
        double width = AMBA_BASE_NUM / this.cropImageView.getWidth();
        double height = AMBA_BASE_NUM / this.cropImageView.getHeight();
        // Each area is sent as a four-corner polygon: (left, top), (right, top), (right, bottom), (left, bottom)
        int areaCount;
        int x0;
        int y0;
        int x1;
        int y1;
        int x2;
        int y2;
        int x3;
        int y3;
        float f = rectF.left;
        // A frame with all four edges at -1 is treated as no area; it is sent as eight -1 values
        // and not counted.
        if (f == -1.0f && rectF.top == -1.0f && rectF.right == -1.0f && rectF.bottom == -1.0f) {
            areaCount = 0;
            x0 = -1;
            y0 = -1;
            x1 = -1;
            y1 = -1;
            x2 = -1;
            y2 = -1;
            x3 = -1;
            y3 = -1;
        } else {
            // Corners 0 and 2 are the opposite ends that getPolygonAreaConfig reads back, so a
            // saved rectangle loads again with the same edges.
            x0 = (int) (f * width);
            x3 = (int) (f * width);
            y1 = (int) (rectF.top * height);
            x1 = (int) (rectF.right * width);
            y0 = (int) (rectF.top * height);
            x2 = (int) (rectF.right * width);
            y3 = (int) (rectF.bottom * height);
            y2 = (int) (rectF.bottom * height);
            areaCount = 1;
        }
        int x8;
        int y8;
        int x9;
        int y9;
        int x10;
        int y10;
        int x11;
        int y11;
        float f2 = rectF2.left;
        // Area 2 fills corners 8–11 in the same order. Its count is added even when area 1 is
        // empty, so a lone second area counts as 1.
        if (f2 == -1.0f && rectF2.top == -1.0f && rectF2.right == -1.0f && rectF2.bottom == -1.0f) {
            x8 = -1;
            y8 = -1;
            x9 = -1;
            y9 = -1;
            x10 = -1;
            y10 = -1;
            x11 = -1;
            y11 = -1;
        } else {
            x8 = (int) (f2 * width);
            x10 = (int) (rectF2.right * width);
            y8 = (int) (rectF2.top * height);
            y10 = (int) (rectF2.bottom * height);
            y9 = (int) (rectF2.top * height);
            areaCount++;
            y11 = (int) (height * rectF2.bottom);
            x11 = (int) (width * f2);
            x9 = (int) (rectF2.right * width);
        }
        // An analytics event is logged only for one or two areas; saving with no areas logs
        // nothing.
        if (areaCount == 1) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
        } else if (areaCount == 2) {
            AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, currCam);
        }
        // Points 4–7 and 12–15 are always sent as -1, so the camera receives at most two
        // four-corner areas.
        this._ellaRaMethod.sendCommand(camera, "cmd=setPolygonAreaConfig&X0=" + x0 + "&Y0=" + y0 + "&X1=" + x1 + "&Y1=" + y1 + "&X2=" + x2 + "&Y2=" + y2 + "&X3=" + x3 + "&Y3=" + y3 + "&X8=" + x8 + "&Y8=" + y8 + "&X9=" + x9 + "&Y9=" + y9 + "&X10=" + x10 + "&Y10=" + y10 + "&X11=" + x11 + "&Y11=" + y11 + "&X4=-1&Y4=-1&X5=-1&Y5=-1&X6=-1&Y6=-1&X7=-1&Y7=-1&X12=-1&Y12=-1&X13=-1&Y13=-1&X14=-1&Y14=-1&X15=-1&Y15=-1", new CommandCallback() {
            // onComplete and onProgress both clear progress, show the same popup message and keep
            // the screen open. Only onResult closes it, and it does not check the result value.
            @Override
            public void onComplete() {
                DoorbellAlarmAreaSettingActivity.this.hideProgress("");
                if (DoorbellAlarmAreaSettingActivity.this.popwindow != null) {
                    DoorbellAlarmAreaSettingActivity.this.popwindow.showMessage(DoorbellAlarmAreaSettingActivity.this.ly_include, 2131954613);
                }
            }

            @Override
            public void onResult(Object obj) {
                DoorbellAlarmAreaSettingActivity.this.hideProgress("");
                DoorbellAlarmAreaSettingActivity.this.finish();
            }

            @Override
            public void onProgress(Object obj, int i11) {
                DoorbellAlarmAreaSettingActivity.this.hideProgress("");
                if (DoorbellAlarmAreaSettingActivity.this.popwindow != null) {
                    DoorbellAlarmAreaSettingActivity.this.popwindow.showMessage(DoorbellAlarmAreaSettingActivity.this.ly_include, 2131954613);
                }
            }
        });
    }

    /**
     * Loading state: shows the container with the spinner rotating at constant speed through
     * LinearInterpolator, keeps the description text visible and hides the failure icon. It also
     * shows the base progress indicator, which the success and failure states hide.
     */
    public void showLoadingDataView() {
        showProgress();
        LinearLayout linearLayout = this.fl_loading;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            loadAnimation.setInterpolator(new LinearInterpolator());
            this.imgv_loading.startAnimation(loadAnimation);
        }
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.imgv_conn_fail;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a camera or surface. Otherwise it makes the surface visible and starts
     * drawing from the camera's handler number.
     */
    public void startDrawVideoData(Camera camera) {
        if (camera == null || this.live_surface_view == null) {
            return;
        }
        this.live_surface_view.setVisibility(View.VISIBLE);
        LogUtil.logDebug(TAG, " startDrawVideoData...");
        this.live_surface_view.startDraw(camera.getHandlerNO());
    }

    /**
     * Reverses startDrawVideoData and openLiveVideo: stops drawing, clears the last frame, then
     * closes the stream with no callback. Nothing happens if the camera or surface is null, and a
     * NotInUIException is logged, not thrown.
     */
    public void stopLiveVideoView(Camera camera) {
        if (camera != null && this.live_surface_view != null) {
            this.live_surface_view.stopDraw();
            this.live_surface_view.clearFrame();
            if (camera != null) {
                try {
                    this._ellaRaMethod.closeLiveVideo(camera, null);
                } catch (NotInUIException e) {
                    LogUtil.logException(TAG, "closeLiveVideo: NotInUIException", e);
                }
            }
        }
    }
}
