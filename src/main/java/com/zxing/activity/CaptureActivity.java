/*
 * Runs a QR scanning screen that reads either a device UID or a coupon code, chosen by the
 * "capture_type" intent extra, from the live camera preview or from an image picked in the album.
 * create builds the UI. onResume and doresume set up the CameraManager and wait for both the
 * preview surface and the camera permission; initCamera then opens the driver and starts a
 * CaptureActivityHandler. Album images are decoded on a worker thread by scanningImage, and the
 * results are posted to the main-thread CaptureHandler. Coupons go out as a CouponRequest whose
 * callback opens the next screen. UIDs are normalised by getUidByQrcode and routed by
 * dealWithPageForword according to their length and the character at index 20.
 */
package com.zxing.activity;

import app.io.IoUtils;
import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.request.CouponRequest;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import app.log.AppLog;
import com.zendevo.zendevo.common.service.DefaultCameraSettingService;
import com.zendevo.zendevo.common.userwidget.CommonEditInputVisible;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.PermissionUtil;
import com.zendevo.zendevo.entity.CaptureType;
import com.zendevo.zendevo.entity.CouponInfo;
import com.zendevo.zendevo.entity.nvr.AddNvrMethodInfo;
import com.zendevo.zendevo.module.add.AddCameraChooseWay;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraOtherWay;
import com.zendevo.zendevo.module.add.AddCameraWifiConfig;
import com.zendevo.zendevo.module.add.AddNVRControl;
import com.zendevo.zendevo.module.add.AddNVRWlanSearch;
import com.zendevo.zendevo.module.add.AddStationControl;
import com.zendevo.zendevo.module.pay.ConfirmOrderActivity;
import com.zendevo.zendevo.module.pay.CouponCodeActivateActivity;
import com.zendevo.zendevo.module.pay.CouponErrorActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.RGBLuminanceSource;
import com.zxing.view.ViewfinderView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans device UIDs and coupon codes, either from the camera preview or from an image picked from the album.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Base UID length. Characters from index 20 onward form a suffix that dealWithPageForword
     * reads to choose the add flow.
     */
    public static final int NORMAL_UID_LENGTH = 20;
    final String TAG = "CaptureActivity";
    /**
     * Gate for btn_nocode and btn_openalbum: a tap closes it and starts a screen, and a background
     * thread reopens it after 1000 ms, so further taps within that second start nothing new.
     */
    boolean enableCancel = true;
    /**
     * Main-looper handler for album-scan results. It is created lazily by parseBitmap's worker or
     * by initHandler, and it is separate from the camera handler below.
     */
    private CaptureHandler mHandler;
    private ObjectAnimator scanLineAnimator;
    /**
     * Request code that onActivityResult answers with finish() when the result is RESULT_OK.
     */
    private final int CAPUTURE_FROM = 100002;
    /**
     * Last coupon code entered by hand or read from an album image; the response callback passes
     * it to the error screen.
     */
    private String mInputCoupon;
    private ProgressDialog mProgress;
    /**
     * Holds a CaptureType ordinal. initControl reads it from the intent with CAPTURE_UID as the
     * default, doresume passes it to CameraManager, and every mode check compares against
     * ordinals.
     */
    public int capture_type = CaptureType.CAPTURE_UID.ordinal();
    /**
     * These fields are filled by ButterKnife.bind in initControl and stay valid until the bindings
     * are released.
     */
    @BindView
    Button btn_manual_enter;
    @BindView
    View ly_manual_enter_layout;
    @BindView
    CommonEditInputVisible et_input_coupon;
    @BindView
    TextView tv_coupon_error_tip;
    @BindView
    ViewfinderView viewfinderView;
    @BindView
    ImageView image_device;
    @BindView
    LinearLayout ly_tip;
    @BindView
    View btn_navigate_right;
    @BindView
    TextView navigate_title;
    @BindView
    CheckBox cb_openlamp;
    /**
     * True once a surface exists and the camera path has run. doresume uses it to choose between
     * opening the camera now and waiting for surfaceCreated, and doDestroy uses it to decide
     * whether the surface callback must be removed.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private CameraManager cameraManager;
    /**
     * Camera decode handler. It is non-null only while the camera runs; setScanErrorTip needs it
     * to post, so no tip is shown while it is null.
     */
    private CaptureActivityHandler handler;
    /**
     * decodeFormats and characterSet are reset to null on every resume and handed to the
     * CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private SurfaceHolder mSurfaceHolder;
    private ImageView iv_scan_line;
    //Duration of one pass of the scan line
    private static final int SCAN_LINE_ANIM_TIME = 3000;

    //The vibrate duration
    private static final long VIBRATE_DURATION = 200L;

    LinearLayout ll_qrcode_operate;
    /**
     * Set after onRequestPermissionsResult has already opened the camera, so that the onResume
     * following the permission dialog skips doresume once instead of setting the camera up again.
     */
    private boolean isTriggerPermission = false;
    private static final int PERMISSIONS_CODE_CAMERA = 1;

    //Barcode
    private static final int PARSE_QRCODE_REQUEST_CODE = 100;
    /**
     * The PARSE_QRCODE_SUCC and PARSE_QRCODE_FAIL message codes carry the album-scan outcome from
     * the worker thread to CaptureHandler.
     */
    private static final int PARSE_QRCODE_SUCC = 200;
    private static final int PARSE_QRCODE_FAIL = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Sets the layout, registers this activity in AppGlobals.messageItems (destroy removes it
        // again), then binds the views and configures them for the capture mode.
        setContentView(R.layout.captureactivity);
        AppGlobals.messageItems.add(this);
        initControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here, so only the first resume after a granted permission is
        // skipped.
        if (isTriggerPermission) {
            isTriggerPermission = false;
            return;
        }
        doresume();
    }

    protected void doresume() {
        // The CameraManager survives pauses; it is created once and reused, and doPause only
        // closes its driver.
        if (cameraManager == null) {
            cameraManager = new CameraManager(getApplication());
        }
        cameraManager.setCapture_type(capture_type);
        viewfinderView.setCameraManager(cameraManager);
        // Resume the inactivity detector.
        inactivityTimer.onResume();

        Intent intent = getIntent();
        // Decode hints are parsed from the intent again on each resume.
        decodeHints = DecodeHintManager.parseDecodeHints(intent);
        SurfaceView surfaceView = ((SurfaceView) findViewById(R.id.preview_view));
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With an existing surface, surfaceCreated will not fire again, so the camera is opened
        // here. Without a surface, this activity waits as the SurfaceHolder callback.
        if (hasSurface) {
            mSurfaceHolder = surfaceHolder;
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            if (PermissionUtil.checkPermission(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_CODE_CAMERA)) {
                initCamera(mSurfaceHolder);
            } else {
                iv_scan_line.setVisibility(View.GONE);
            }
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }

        decodeFormats = null;
        characterSet = null;

        // The beep plays only when the ringer mode is normal (silent or vibrate mode disables it),
        // while vibration is always enabled on resume.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        viewfinderView.setScanFindViewListener(new ViewfinderView.ScanFindViewListener() {
            @Override
            public void onStartSucc() {
                Rect rect = cameraManager.getFramingRect();
                //Location the scanning line
                if (null != rect) {
                    setLayout(iv_scan_line, rect.left, rect.top);
                    if (scanLineAnimator != null) {
                        scanLineAnimator.cancel();
                    }
                    ObjectAnimator moveUp = ObjectAnimator.ofFloat(iv_scan_line, "translationY",
                            0, rect.bottom - rect.top - iv_scan_line.getMeasuredHeight());
                    moveUp.setDuration(SCAN_LINE_ANIM_TIME);
                    moveUp.setRepeatCount(ValueAnimator.INFINITE);
                    moveUp.start();
                    scanLineAnimator = moveUp;
                }
            }
        });
        et_input_coupon.resetEditStyle();
    }

    /**
     * Places the view at the given left and top margins.
     */
    public static void setLayout(View view, int x, int y) {
        // Copies the view's current width and height into margin params, sets the left and top
        // margins to x and y and the right and bottom margins to width+x and height+y, then
        // converts the result to RelativeLayout.LayoutParams, so the view's parent must be a
        // RelativeLayout.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, margin.width + x, margin.height + y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doPause();
    }

    /**
     * Order matters: the decode handler is stopped synchronously before the camera driver is
     * closed.
     */
    protected void doPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        // setChecked does not fire the click listener, so only the checkbox state is reset here;
        // the box starts unchecked when the screen returns.
        if (null != cb_openlamp && cb_openlamp.isChecked()) {
            cb_openlamp.setChecked(false);
        }
    }


    /**
     * Init the view.
     */
    protected void initControl() {

        setContentView(R.layout.captureactivity);
        // Binding has to follow setContentView, because the views it looks up must already exist.
        ButterKnife.bind(this);

        btn_navigate_right.setVisibility(View.GONE);
        iv_scan_line = (ImageView) findViewById(R.id.iv_scan_line);

        // Stays false until surfaceCreated or a granted permission sets it.
        hasSurface = false;

        // 解决边框距离上下的问题
        ll_qrcode_operate = (LinearLayout) findViewById(R.id.ll_qrcode_operate);
        // The viewfinder reports the height left below its frame, and the operation bar is resized
        // to exactly that height at its current width.
        viewfinderView.setRemainingHeightListeners(new ViewfinderView.RemainingHeightListeners() {
            @Override
            public void getRemainingHeight(int remainingHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_qrcode_operate.getLayoutParams();
                layoutParams.width = ll_qrcode_operate.getWidth();
                layoutParams.height = remainingHeight;
                ll_qrcode_operate.setLayoutParams(layoutParams);
            }
        });

        inactivityTimer = new InactivityTimer(this);

        // Coupon mode hides the device description, the operation bar and the tip, and shows the
        // coupon note. Every other mode shows the description; NVR mode swaps in its own text and
        // image.
        capture_type = getIntent().getIntExtra("capture_type", CaptureType.CAPTURE_UID.ordinal());
        if (capture_type == CaptureType.CAPTURE_COUPON.ordinal()) {
            navigate_title.setText(R.string.scan_add_code);
            findViewById(R.id.tv_scan_describe).setVisibility(View.GONE);
            findViewById(R.id.tv_scan_coupon_note).setVisibility(View.VISIBLE);
            findViewById(R.id.ly_manual_enter_layout).setVisibility(View.GONE);
            ll_qrcode_operate.setVisibility(View.GONE);
            viewfinderView.setMaskColor(this, false);
            ly_tip.setVisibility(View.GONE);
        } else {
            navigate_title.setText(R.string.add_camera_sacnqr_title);
            findViewById(R.id.tv_scan_describe).setVisibility(View.VISIBLE);
            if (capture_type == CaptureType.CAPTURE_NVR_UID.ordinal()) {
                ((TextView) findViewById(R.id.tv_scan_describe)).setText(R.string.capture_scan_nvr_code);
                image_device.setImageResource(R.drawable.pic_add_scan_nvr);
            }
            findViewById(R.id.tv_scan_coupon_note).setVisibility(View.GONE);
            findViewById(R.id.ly_manual_enter_layout).setVisibility(View.GONE);
            ll_qrcode_operate.setVisibility(View.VISIBLE);
            viewfinderView.setMaskColor(this, true);
            ly_tip.setVisibility(View.VISIBLE);
        }
    }

    public void setScanErrorTip(int txtResId) {

        // Without a running camera handler nothing can be posted, so the error is not shown at
        // all.
        if (handler == null) {
            return;
        }

        // The error text stays in the viewfinder for 2000 ms and is then cleared by a runnable
        // posted on the camera handler.
        viewfinderView.setError(true, getString(txtResId));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewfinderView.setError(false, "");
            }
        }, 2000);
    }

    public void setScanCounponErrorTip(int txtResId) {
        // Shows the coupon error line for 3000 ms; the method needs both the camera handler and
        // the bound text view, or it shows nothing.
        if (handler != null && tv_coupon_error_tip != null) {
            tv_coupon_error_tip.setVisibility(View.VISIBLE);
            tv_coupon_error_tip.setText(txtResId);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_coupon_error_tip.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        }
    }

    @OnClick
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_manual_enter:
                // The button's label decides the step. The first tap reveals the input box and
                // relabels the button "apply"; the next tap validates the input as exactly six
                // digits or uppercase letters. For example, "AB12CD" passes, while "ab12cd" and
                // "AB12C" fail, which marks the box as an error and shows the coupon tip.
                if (btn_manual_enter.getText().equals(getResources().getString(R.string.manually_enter))) {
                    et_input_coupon.setVisibility(View.VISIBLE);
                    btn_manual_enter.setText(R.string.apply);
                } else if (btn_manual_enter.getText().equals(getResources().getString(R.string.apply))) {
                    mInputCoupon = et_input_coupon.getText();
                    if (!mInputCoupon.matches("[0-9A-Z]{6}")) {
                        et_input_coupon.requestFocus();
                        et_input_coupon.setInputErrorEditStyle(0);
                        setScanCounponErrorTip(R.string.wrong_coupon_code);
                        return;
                    }
                    et_input_coupon.resetEditStyle();
                    // The progress dialog stays up until the callback's hideProgress; the request
                    // runs through RequestManager and reports to callback.
                    showProgress();
                    CouponRequest couponRequest = new CouponRequest(mInputCoupon);
                    RequestManager.getInstance().send(RequestManager.wrap(callback, couponRequest).build());
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            // In NVR mode this opens the local WLAN search; any other mode opens the alternative
            // add screen.
            case R.id.btn_nocode:
                if (enableCancel) {
                    enableCancel = false;
                    if (capture_type == CaptureType.CAPTURE_NVR_UID.ordinal()) {
                        //nvr本地搜索
                        ActivityNavigator.start(this, AddNVRWlanSearch.class, false);
                    } else {
                        //无二维码,找不到二维码
                        ActivityNavigator.start(this, AddCameraOtherWay.class, false);
                    }

                }
                // This reset thread starts on every tap, even when the gate was already closed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        enableCancel = true;
                    }
                }).start();
                break;
            case R.id.cb_openlamp:
                // The click has already toggled the checkbox, so the torch follows its new checked
                // state.
                if (cb_openlamp.isChecked()) {
                    cameraManager.setTorch(true);
                } else {
                    cameraManager.setTorch(false);
                }
                break;
            //相册
            case R.id.btn_openalbum:
                if (enableCancel) {
                    enableCancel = false;
                    // Opens a chooser for any image; the pick returns to onActivityResult under
                    // PARSE_QRCODE_REQUEST_CODE.
                    Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    intentAlbum.setType("image/*");
                    startActivityForResult(Intent.createChooser(intentAlbum, null), PARSE_QRCODE_REQUEST_CODE);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        enableCancel = true;
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other non-OK result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PARSE_QRCODE_REQUEST_CODE:
                    parseBitmap(data);
                    break;
                case CAPUTURE_FROM:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Get picture file and parse it
     *
     * @param data: the result of the image picker
     */
    public void parseBitmap(final Intent data) {
        // The progress dialog cannot be cancelled; CaptureHandler.handleMessage dismisses it for
        // both success and failure.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();

        Thread scanBitmapThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.info(TAG, "scanning");
                Result result = scanningImage(data);
                AppLog.info(TAG, "result = " + result);
                // CaptureHandler binds to the main looper, so creating it on this worker thread
                // still delivers the messages on the main thread.
                if (mHandler == null) {
                    mHandler = new CaptureHandler(CaptureActivity.this);
                }
                if (result != null) {
                    AppLog.info(TAG, "result test= " + result.getText());
                    Message msg = mHandler.obtainMessage();
                    msg.what = PARSE_QRCODE_SUCC;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(PARSE_QRCODE_FAIL);
                }
            }
        });
        scanBitmapThread.start();
    }

    /**
     * Decodes a QR code from the picked image.
     *
     * @param data: the result of the image picker
     * @return the decoded result, or null
     */
    public Result scanningImage(final Intent data) {
        // Returns null for a missing intent, an undecodable image, no QR code, checksum or format
        // errors, or a missing file; the caller treats any null as a failed scan.
        if (data == null) {
            return null;
        }
        Result result = null;
        try {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: with inJustDecodeBounds set, only the image size is read. The stream is
            // then closed and reopened for the real decode, because the first pass has consumed
            // it.
            options.inJustDecodeBounds = true;
            InputStream boundsStream = getContentResolver().openInputStream(data.getData());
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                IoUtils.closeSilently(boundsStream);
            }
            options.inJustDecodeBounds = false;
            // The sample size is the image height divided by 400, truncated, with a minimum of 1.
            // For example, a height of 1000 gives 2, so the image decodes at about 500 px; a
            // height of 300 gives 0, which becomes 1.
            int sampleSize = (int) (options.outHeight / (float) 400);
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            InputStream imageStream = getContentResolver().openInputStream(data.getData());
            Bitmap scanBitmap;
            try {
                scanBitmap = BitmapFactory.decodeStream(imageStream, null,
                        options);
            } finally {
                IoUtils.closeSilently(imageStream);
            }
            if (null == scanBitmap) {
                return null;
            }
            // The bitmap is binarised with HybridBinarizer and read by QRCodeReader with a UTF8
            // character-set hint, so only QR codes are recognised here.
            RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key event still goes to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A valid barcode has been found: return the coupon code, or go on with the device UID.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcodeBmp  The barcode image, may be null.
     */
    public void handleDecode(String rawResult, Bitmap barcodeBmp) {
        // In coupon mode the raw text is returned as "extra_capture_coupon_code" with result code
        // 200 and the screen closes without a beep. Every other mode beeps and vibrates, then
        // normalises the UID and routes it.
        inactivityTimer.onActivity();
        if (capture_type == CaptureType.CAPTURE_COUPON.ordinal()) {
            Intent intent = new Intent();
            intent.putExtra("extra_capture_coupon_code", rawResult);
            setResult(200, intent);
            finish();
        } else {
            playBeepSoundAndVibrate();
            String uid = getUidByQrcode(rawResult);
            dealWithPageForword(uid);
        }
    }

    /**
     * Extracts the device UID from the QR code content.
     *
     * @param QRCode the raw QR code content
     */
    private String getUidByQrcode(String QRCode) {
        AppLog.debug(TAG, "QRCode is:" + QRCode);
        String uid = QRCode;//二维码原始数据
        // Plain 20- or 24-character alphanumeric content is used unchanged. Otherwise the full
        // string is tried against each wrapper form in turn.
        if (!uid.matches("[a-zA-Z0-9]{" + 20 + "}")) {//非20位的如果
            if (!uid.matches("[a-zA-Z0-9]{" + 24 + "}")) {//非24位
                // The whole string must be "UID:" followed by at least 20 alphanumerics, so the
                // text after the prefix is kept.
                if (uid.matches("UID:[a-zA-Z0-9]{" + 20 + ",}")) {//包含UID的二维码
                    uid = uid.substring(uid.indexOf("UID:") + 4);
                } else if (uid.matches("u=[a-zA-Z0-9]+;e=[a-zA-Z0-9]+")) {
                    //AP 配置的二维码
                    String[] uids = uid.split(";");
                    String uid1 = uids[0];
                    String uid2 = uids[1];
                    String tempUid1 = uid1.substring(uid1.indexOf("u=") + 2);
                    String tempUid2 = uid2.substring(uid2.indexOf("e=") + 2);
                    uid = tempUid1 + tempUid2;
                } else if (uid.matches("u=[a-zA-Z0-9]{" + 20 + ",}")) {
                    uid = uid.substring(uid.indexOf("u=") + 2);
                } else {
                    //格式为[uid=xxxxxxxxxxxxxxxxxxxx]
                    try {
                        // Takes the first bracketed "[uid=...]" anywhere in the string; for
                        // example, "x[uid=ABC]y" gives "ABC". With no match, the raw content is
                        // returned unchanged.
                        Pattern p = Pattern.compile("\\[uid=[a-zA-Z0-9]+\\]+?");
                        Matcher m = p.matcher(uid);

                        if (m.find()) {
                            String uuu = m.group(0);
                            uid = uuu.substring(uuu.indexOf("uid=") + 4, uuu.indexOf("]"));
                        }
                    } catch (Exception e) {
                        // An empty UID makes dealWithPageForword log the problem and stop.
                        uid = "";
                        setScanErrorTip(R.string.s_qr_code_not_support);
                    }
                }
            }
        }
        return uid;
    }

    protected void dealWithPageForword(String uid) {

        // Empty input stops here, so none of the routes below ever sees an empty UID.
        if (TextUtils.isEmpty(uid)) {
            AppLog.error(TAG, "uid is empty.");
            return;
        }

        // A base station is accepted only when AppUtils.isSupported() is true and the UID is
        // longer than 20 characters with '8' at index 20; it then goes to AddStationControl with
        // addStationType 3.
        if (capture_type == CaptureType.CAPTURE_BASESTATION_UID.ordinal()) {
            if (AppUtils.isSupported()) {
                if (uid.length() > NORMAL_UID_LENGTH && uid.charAt(20) == '8') {
                    Map<String, Serializable> map = new HashMap<String, Serializable>();
                    map.put("uid_result", uid);
                    map.put("addStationType", 3);
                    ActivityNavigator.start(this, AddStationControl.class, false, map);
                } else {
                    setScanErrorTip(R.string.s_not_avilabel_uid);
                }
            } else {
                setScanErrorTip(R.string.s_qr_code_not_support);
            }
        } else if (capture_type == CaptureType.CAPTURE_NVR_UID.ordinal()) {
            // An NVR needs exactly 24 characters with "42", case-insensitive, at indices 20 and
            // 21; for example, a UID ending in "42ab" passes.
            if (AppUtils.isSupported()) {
                if (uid.length() == 24
                        && "42".equals(uid.toUpperCase().substring(NORMAL_UID_LENGTH, NORMAL_UID_LENGTH + 2))) {
                    // The previous entry is removed and this one stored under
                    // "add_nvr_type_method_info" in the application object, where AddNVRControl
                    // reads it as add type 3.
                    AddNvrMethodInfo addNvrMethodInfo = new AddNvrMethodInfo();
                    addNvrMethodInfo.setUid(uid);
                    addNvrMethodInfo.setAddType(3);
                    // 首先是remov引用
                    ZendevoApplication.getInstance().remove("add_nvr_type_method_info");
                    // 对方法信息赋值
                    ZendevoApplication.getInstance().put("add_nvr_type_method_info", addNvrMethodInfo);
                    // 从二维码和输入uid进入是添加了关于nvr的信息
                    ActivityNavigator.start(this, AddNVRControl.class, false);
                } else {
                    setScanErrorTip(R.string.s_qr_code_not_support);
                }
            } else {
                setScanErrorTip(R.string.s_qr_code_not_support);
            }
        } else {
            // 使用二维码直接添加设备
            Map<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("add_device_uid", uid);
            // 查询是否保存了设备
            DefaultCameraSettingService cameraSettingService = new DefaultCameraSettingService();
            Object cameraInfo = cameraSettingService.getDeviceInfo(uid);
            if (null != cameraInfo) {
                // 已经存在过该设备信息了
                map.put("add_device_type", 3);
                ActivityNavigator.start(this, AddCameraControl.class, false, map);
            } else {
                if (uid.length() == NORMAL_UID_LENGTH
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == 'A')
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == 'a')
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == 'B')
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == 'b')
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == '2')
                        || (uid.length() > NORMAL_UID_LENGTH && uid.charAt(NORMAL_UID_LENGTH) == '3')) {
                    map.put("add_device_type", 1);
                    ActivityNavigator.start(this, AddCameraChooseWay.class, false, map);

                } else if (uid.length() > NORMAL_UID_LENGTH && (uid.charAt(NORMAL_UID_LENGTH) == 'C'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'c'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'D'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'd'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'E'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'e'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'F'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'f'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'G'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'g'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'H'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'h'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'I'
                        || uid.charAt(NORMAL_UID_LENGTH) == 'i')) {
                    //扫描二维码,入口是无线网络
                    map.put("add_device_type", 2);
                    ActivityNavigator.start(this, AddCameraChooseWay.class, false, map);
                } else if (uid.length() > NORMAL_UID_LENGTH && (uid.charAt(NORMAL_UID_LENGTH) == '5'
                        || uid.charAt(NORMAL_UID_LENGTH) == '9')) {
                    //AP 模式的IPC,EE类型
                    map.put("add_device_type", 2);
                    // A suffix of 5 or 9 opens AddCameraWifiConfig with type 2.
                    ActivityNavigator.start(this, AddCameraWifiConfig.class, false, map);
                } else if (uid.length() > NORMAL_UID_LENGTH && (uid.charAt(NORMAL_UID_LENGTH) == '4'
                        || uid.charAt(NORMAL_UID_LENGTH) == '8')) {

                    // A suffix of 4 or 8 only shows an error tip, whose text depends on
                    // AppUtils.isSupported().
                    if (AppUtils.isSupported()) {
                        setScanErrorTip(R.string.s_not_avilabel_uid);
                    } else {
                        setScanErrorTip(R.string.s_qr_code_not_support);
                    }
                } else {
                    // Any other suffix falls back to AddCameraChooseWay with type 1.
                    map.put("add_device_type", 1);
                    ActivityNavigator.start(this, AddCameraChooseWay.class, false, map);
                }
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * finished activity alive; messages that arrive after it is gone are dropped.
     */
    private static class CaptureHandler extends Handler {

        private WeakReference<CaptureActivity> weak_capture;

        CaptureHandler(CaptureActivity captureActivity) {
            super(Looper.getMainLooper());
            this.weak_capture = new WeakReference<CaptureActivity>(captureActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CaptureActivity activity = weak_capture.get();
            if (activity == null) return;
            // The progress dialog from parseBitmap is dismissed before the outcome is handled,
            // whatever that outcome is.
            if (activity.mProgress != null) {
                activity.mProgress.dismiss();
            }

            switch (msg.what) {
                case PARSE_QRCODE_FAIL:
                    if (activity.capture_type == CaptureType.CAPTURE_COUPON.ordinal()) {
                        activity.setScanCounponErrorTip(R.string.add_camera_scan_fail);
                    } else {
                        activity.setScanErrorTip(R.string.add_camera_scan_fail);
                    }
                    break;
                case PARSE_QRCODE_SUCC:
                    Result rawResult = (Result) msg.obj;
                    if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
                        // UID and NVR modes hand the text to handleDecode. Coupon mode applies the
                        // same six-character check as manual entry before sending a request.
                        // Base-station mode takes no action on an album result.
                        if (activity.capture_type == CaptureType.CAPTURE_UID.ordinal()
                                || activity.capture_type == CaptureType.CAPTURE_NVR_UID.ordinal()) {
                            activity.handleDecode(rawResult.getText(), null);
                        } else if (activity.capture_type == CaptureType.CAPTURE_COUPON.ordinal()) {
                            String result = rawResult.getText();
                            if (result.matches("[0-9A-Z]{6}")) {
                                activity.mInputCoupon = rawResult.getText();
                                activity.showProgress();
                                CouponRequest couponRequest = new CouponRequest(activity.mInputCoupon);
                                RequestManager.getInstance().send(RequestManager.wrap(activity.callback, couponRequest)
                                        .build());
                            } else {
                                activity.setScanCounponErrorTip(R.string.wrong_coupon_code);
                            }
                        }
                    } else {
                        if (activity.capture_type == CaptureType.CAPTURE_COUPON.ordinal()) {
                            activity.setScanCounponErrorTip(R.string.add_camera_scan_fail);
                        } else {
                            activity.setScanErrorTip(R.string.add_camera_scan_fail);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles the coupon lookup for both manual and scanned codes. The progress dialog is always
     * hidden first, and only a CouponInfo response is acted on.
     */
    ResponseCallback callback = new ResponseCallback() {

        @Override
        public void onResponseSucceed(Request request, Object response) {
            hideProgress(0);
            if (response instanceof CouponInfo) {
                CouponInfo couponInfo = (CouponInfo) response;
                // Code 0 is a valid coupon: type 1 opens the activation screen and any other type
                // opens order confirmation, both reading "coupon_code_info". A non-zero code
                // stores the entered code and the info, then opens the error screen.
                if (couponInfo.code == 0) {
                    if (couponInfo.type == 1) {
                        // coupon code
                        ZendevoApplication.getInstance().put("coupon_code_info", couponInfo);
                        ActivityNavigator.start(CaptureActivity.this, CouponCodeActivateActivity.class,
                                false, true);
                    } else {
                        // month code coupon year code
                        ZendevoApplication.getInstance().put("coupon_code_info", couponInfo);
                        ActivityNavigator.start(CaptureActivity.this, ConfirmOrderActivity.class,
                                false, true);
                    }
                } else {
                    ZendevoApplication.getInstance().put("coupon_code", mInputCoupon);
                    ZendevoApplication.getInstance().put("coupon_code_info", couponInfo);
                    ActivityNavigator.start(CaptureActivity.this, CouponErrorActivity.class, false,
                            true);
                }
            }

        }

        @Override
        public void onResponseFailed(Request request, int errorCode, String errorMessage) {
            hideProgress(0);
            // A failed request stores only the entered code, so the error screen gets no
            // "coupon_code_info" from this path.
            ZendevoApplication.getInstance().put("coupon_code", mInputCoupon);
            ActivityNavigator.start(CaptureActivity.this, CouponErrorActivity.class, false, true);
        }
    };

    /**
     * Creates the album-result handler if needed, then the camera decode handler. If the camera
     * handler cannot be built, a toast is shown and the screen closes.
     */
    private void initHandler() {

        if (mHandler == null) {
            mHandler = new CaptureHandler(CaptureActivity.this);
        }

        if (handler == null) {
            try {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showErrorToast(R.string.add_camera_open_preview_fail);
                finish();
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // A null holder can arrive from onRequestPermissionsResult when no surface has been stored
        // yet; the camera then stays closed.
        if (surfaceHolder == null) {
            return;
        }

        iv_scan_line.setVisibility(View.VISIBLE);

        // The driver is closed first, so calling this again with the camera already open does not
        // open it twice.
        cameraManager.closeDriver();
        try {
            cameraManager.openDriver(surfaceHolder);
            initHandler();
        } catch (Exception ioe) {
            // If opening the camera fails, only a toast appears and the screen stays open with no
            // decode handler.
            ToastUtil.showErrorToast(R.string.add_camera_open_preview_fail);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_CODE_CAMERA:
                // Only one permission is requested, so a grant means a single result equal to
                // PERMISSION_GRANTED.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!hasSurface) {
                        hasSurface = true;
                    }
                    // The camera is opened here, so the flag tells the next onResume not to run
                    // doresume.
                    isTriggerPermission = true;
                    initCamera(mSurfaceHolder);
                } else {
                    ToastUtil.showToast(R.string.add_camera_open_preview_fail);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; it is still stored, and initCamera ignores it.
        if (holder == null) {
            AppLog.error(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        this.mSurfaceHolder = holder;
        if (PermissionUtil.checkPermission(CaptureActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_CODE_CAMERA)) {
            if (!hasSurface) {
                hasSurface = true;
            }
            initCamera(mSurfaceHolder);
        } else {
            iv_scan_line.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Tears down in order: decode handler, then camera driver. hasSurface is cleared so the
        // next resume waits for a new surface.
        hasSurface = false;
        inactivityTimer.shutdown();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null whenever the camera is not running.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

     /**
      * Beep playback volume, applied to both stereo channels.
      */
     private static final float BEEP_VOLUME = 0.10f;

    private void initBeepSound() {

        // The player is created only when a beep is allowed and none exists yet, so a resume in
        // silent mode creates none, and a later resume with the ringer on creates it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The file descriptor is closed after setDataSource; on IOException the player is
                // released and nulled, so playBeepSoundAndVibrate skips the sound.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                IoUtils.closeSilently(file);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    // When the beep has finished playing, rewind to queue up another one.
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void playBeepSoundAndVibrate() {
        // The sound plays only if the player was prepared; vibration lasts 200 ms when enabled.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (null != vibrator) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // Releases resources first, then unregisters from AppGlobals.messageItems, reversing
        // create.
        doDestroy();
        AppGlobals.messageItems.remove(this);
    }

    protected void doDestroy() {
        // Without a live surface, the callback added in doresume may still be registered, so it is
        // removed here.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        if (null != inactivityTimer) {
            inactivityTimer.shutdown();
        }
        // Cancels the endless scan-line animation and releases the beep player, so neither
        // outlives the screen.
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
