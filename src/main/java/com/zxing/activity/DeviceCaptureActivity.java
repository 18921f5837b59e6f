/*
 * Runs a full-screen QR scanner for adding devices: it opens the camera once a preview surface
 * exists and camera permission is granted, decodes preview frames through a
 * CaptureActivityHandler, and also decodes a picture chosen from the gallery on a worker thread
 * whose result returns through CaptureHandler. Both paths end in handleDecode, which turns several
 * text layouts into a 20- or 24-character alphanumeric UID. dealWithPageForword then routes that
 * UID to one of the device-adding screens by its length, its character at index 20 and whether a
 * stored default exists. The overridden hooks initControl, doresume, doPause and doDestroy build
 * the views, recreate the CameraManager, release the decode handler and camera, and free the beep
 * player and the scan-line animation. The flags hasSurface and isTriggerPermission coordinate
 * surfaceCreated, doresume and onRequestPermissionsResult so the camera opens after permission is
 * granted without being opened twice.
 */
package com.zxing.activity;

import app.io.IoUtils;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import app.log.AppLog;
import com.zendevo.zendevo.common.setting.DefaultCameraSettingService;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.PermissionUtil;
import com.zendevo.zendevo.entity.CaptureType;
import com.zendevo.zendevo.entity.nvr.AddNvrMethodInfo;
import com.zendevo.zendevo.module.add.AddCameraChooseWay;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraOtherWay;
import com.zendevo.zendevo.module.add.AddCameraWifiConfig;
import com.zendevo.zendevo.module.add.AddCameraWiredWayActivity;
import com.zendevo.zendevo.module.add.AddNVRControl;
import com.zendevo.zendevo.module.add.AddStationControl;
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
 * Acts as the preview surface callback and as the click listener for every button in the layout;
 * some fields below are also touched by short-lived worker threads and by the two handlers.
 */
public class DeviceCaptureActivity extends CaptureActivity implements SurfaceHolder.Callback, View.OnClickListener {


    final String TAG = "BaseStationCaptureActivity";
    // 请求权限码：打开相机
    private final static int PERMISSIONS_CODE_CAMERA = 1;

    /**
     * Replaced with a new instance on every doresume, so the viewfinder and any new decode handler
     * are always given the current one.
     */
    private CameraManager cameraManager;
    /**
     * Decode handler for live preview frames; it is null whenever the camera is not running, and
     * setScanErrorTip and getHandler depend on that.
     */
    private CaptureActivityHandler handler;
    /**
     * Receives the gallery decoding result on the thread that created it; created lazily in
     * parseBitmap or initHandler.
     */
    private CaptureHandler mHandler;
    private ViewfinderView mViewfinderView2;
    /**
     * True once a preview surface exists and camera permission is granted; doresume then opens the
     * camera directly instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private CheckBox mCbOpenlamp2;
    private Map<DecodeHintType, ?> decodeHints;
    /**
     * Set when the permission result has already opened the camera, so the next doresume call is
     * skipped once.
     */
    private boolean isTriggerPermission = false;
    private LinearLayout ll_qrcode_operate_2;
    private ImageView iv_scan_line;
    /**
     * Kept so a new scan-line animation can cancel the previous one and doDestroy can stop it.
     */
    private ObjectAnimator scanLineAnimator;

    /**
     * Debounce flag for the album and no-code buttons: a tap that starts navigation clears it, and
     * a worker thread sets it back one second later.
     */
    boolean enableCancel = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Puts the top-left corner of coverView at (x, y) through left and top margins, keeping its
     * current width and height; the new parameters are RelativeLayout ones, so the view must sit
     * inside a RelativeLayout.
     */
    public static void setLayout(View coverView, int x, int y) {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(coverView.getLayoutParams());
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        coverView.setLayoutParams(new RelativeLayout.LayoutParams(margin));
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.btn_nocode_2) {
            if (enableCancel) {
                enableCancel = false;
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("from", "DeviceCaptureActivity");
                // Opens the alternative add screen and tells it which screen started it.
                ActivityNavigator.startActivity(this, AddCameraOtherWay.class, false, map, false);
            }
            // Re-enables the button about 1000 ms after the tap that started the action; taps
            // ignored by the flag also start a thread, which only sets the flag back to true.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    enableCancel = true;
                }
            }).start();
        } else if (viewId == R.id.cb_openlamp_2) {
            // The torch follows the checkbox state after the click has already toggled it.
            if (mCbOpenlamp2.isChecked()) {
                cameraManager.setTorch(true);
            } else {
                cameraManager.setTorch(false);
            }
        } else if (viewId == R.id.btn_openalbum_2) {
            if (enableCancel) {
                enableCancel = false;
                // Lets the user pick any image; the pick comes back to onActivityResult under
                // PARSE_QRCODE_REQUEST_CODE.
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                innerIntent.setType("image/*");
                Intent wrapperIntent = Intent.createChooser(innerIntent, null);
                startActivityForResult(wrapperIntent, PARSE_QRCODE_REQUEST_CODE);
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    enableCancel = true;
                }
            }).start();

        } else if (viewId == R.id.btn_navigate_left) {
            this.finish();
        }
    }

    @Override
    protected void doresume() {
        //重新授权回来后不再执行doresume
        if (isTriggerPermission) {
            // Besides clearing the flag, this return also skips recreating the CameraManager, so
            // the camera opened by the permission result stays in use.
            isTriggerPermission = false;
            return;
        }
        // A fresh CameraManager for each resume; doPause closed the previous one's driver.
        cameraManager = new CameraManager(getApplication());
        mViewfinderView2.setCameraManager(cameraManager);
        inactivityTimer.onResume();
        // Hints come from the launching intent and are handed to the decode handler in
        // initHandler.
        decodeHints = DecodeHintManager.parseDecodeHints(getIntent());
        SurfaceHolder surfaceHolder = ((SurfaceView) this.findViewById(R.id.preview_view_2)).getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            mSurfaceHolder = surfaceHolder;
            AppLog.debug(TAG, "doresumE-------chkPermission------------------->>>>>>>>>>");
            // The request code lets onRequestPermissionsResult open the camera once access is
            // granted; until then the scan line stays hidden.
            if (PermissionUtil.checkPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_CODE_CAMERA)) {
                initCamera(mSurfaceHolder);
            } else {
                iv_scan_line.setVisibility(View.GONE);
            }
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
        // Formats and character set are passed to the decode handler as null.
        decodeFormats = null;
        characterSet = null;
        // The beep plays only in normal ringer mode; silent and vibrate modes turn it off until
        // the next resume.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        mViewfinderView2.setScanFindViewListener(new ViewfinderView.ScanFindViewListener() {
            @Override
            public void onStartSucc() {
                // When the framing rect is null, no scan-line animation is started.
                Rect rect = cameraManager.getFramingRect();
                if (rect != null) {
                    setLayout(iv_scan_line, rect.left, rect.top);
                    // Cancelling first keeps repeated start callbacks from stacking animations on
                    // the same view.
                    if (scanLineAnimator != null) {
                        scanLineAnimator.cancel();
                    }
                    // The line travels from the frame top to its bottom minus the line's own
                    // height; for a frame from top 200 to bottom 800 and a 10-pixel line,
                    // translationY runs 0 to 590 over SCAN_LINE_ANIM_TIME, repeating without end.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_scan_line, "translationY", 0,
                            rect.bottom - rect.top - iv_scan_line.getMeasuredHeight());
                    animator.setDuration(SCAN_LINE_ANIM_TIME);
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    animator.start();
                    scanLineAnimator = animator;
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void doPause() {
        // Decoding is stopped and the handler dropped before the camera driver is closed;
        // initHandler builds a new handler the next time the camera opens.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (null != inactivityTimer) {
            inactivityTimer.onPause();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

    }

    @Override
    protected void initControl() {
        setContentView(R.layout.activity_capcure_device);
        ll_qrcode_operate_2 = (LinearLayout) findViewById(R.id.ll_qrcode_operate_2);
        iv_scan_line = (ImageView) findViewById(R.id.iv_scan_line_2);
        TextView navigate_title = (TextView) findViewById(R.id.navigate_title);
        mViewfinderView2 = (ViewfinderView) findViewById(R.id.viewfinder_view_2);
        // Stretches the button bar to fill the height the viewfinder leaves below its frame.
        mViewfinderView2.setRemainingHeightListeners(new ViewfinderView.RemainingHeightListeners() {
            @Override
            public void getRemainingHeight(int remainingHeight) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_qrcode_operate_2.getLayoutParams();
                lp.width = ll_qrcode_operate_2.getWidth();
                lp.height = remainingHeight;
                ll_qrcode_operate_2.setLayoutParams(lp);
            }
        });
        mCbOpenlamp2 = (CheckBox) findViewById(R.id.cb_openlamp_2);
        mCbOpenlamp2.setOnClickListener(this);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_openalbum_2).setOnClickListener(this);
        findViewById(R.id.btn_nocode_2).setOnClickListener(this);
        // surfaceCreated or a permission grant sets this to true.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // Falls back to the UID capture type when the intent carries no value.
        capture_type = getIntent().getIntExtra("capture_type", CaptureType.CAPTURE_UID.ordinal());
        navigate_title.setText(R.string.add_camera_sacnqr_title);
        mViewfinderView2.setMaskColor(this, true);
    }

    @Override
    public void setScanErrorTip(int msg) {
        // Without a running decode handler there is nothing to post the reset to, so the tip is
        // not shown at all.
        if (handler == null) {
            return;
        }

        mViewfinderView2.setError(true, getString(msg));
        // The error text is cleared 2000 ms later on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewfinderView2.setError(false, "");
            }
        }, 2000);
    }

    /**
     * 处理选择的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for the album request is parsed; cancelling the picker does
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PARSE_QRCODE_REQUEST_CODE:
                    parseBitmap(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void parseBitmap(final Intent data) {
        // The non-cancelable dialog stays up until CaptureHandler dismisses it when the result
        // message arrives.
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();
        // Created here on the UI thread, so the worker's messages are handled there.
        if (mHandler == null) {
            mHandler = new CaptureHandler(this);
        }

        // Decoding runs off the UI thread; the result is posted back as PARSE_QRCODE_SUCC carrying
        // the Result, or as PARSE_QRCODE_FAIL when nothing was decoded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.info(TAG, "scanning");
                Result result = scanningImage(data);
                AppLog.info(TAG, "result = " + result);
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
        }).start();
    }

    private ProgressDialog mProgress;
    /**
     * Has to match the request code checked in onActivityResult.
     */
    private static final int PARSE_QRCODE_REQUEST_CODE = 100;
    /**
     * Message codes sent by parseBitmap and switched on in CaptureHandler.
     */
    private static final int PARSE_QRCODE_SUCC = 200;
    private static final int PARSE_QRCODE_FAIL = 300;

    /**
     * 扫描二维码图片的方法
     *
     * @param data
     * @return
     */
    @Override
    public Result scanningImage(Intent data) {
        if (data == null) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so a sample size can be chosen before any
        // pixels are decoded.
        options.inJustDecodeBounds = true;
        try {
            ContentResolver cr = getContentResolver();
            InputStream boundsStream = cr.openInputStream(data.getData());
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                // Each pass opens its own stream, since the bounds pass has already consumed the
                // first one.
                IoUtils.closeSilently(boundsStream);
            }
            options.inJustDecodeBounds = false;
            // Integer division by 400 scales the height toward about 400 pixels: 1600 gives 4,
            // 1000 gives 2, and anything under 400 gives 0, which becomes 1 (no downscaling).
            int sampleSize = (int) (options.outHeight / 400.0f);
            options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            InputStream inputStream = cr.openInputStream(data.getData());
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                // A null bitmap means the chosen data could not be decoded as an image.
                if (bitmap == null) {
                    return null;
                }

                // The pixels become luminance values, are binarized, and then go to the QR reader,
                // which throws when no valid code is found.
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));


                QRCodeReader reader = new QRCodeReader();
                return reader.decode(bitmap1, hints);
            } finally {
                IoUtils.closeSilently(inputStream);
            }

        } catch (NotFoundException | ChecksumException | FormatException | FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void dealWithPageForword(String uid) {

        // An empty UID is only logged, with no tip for the user.
        if (TextUtils.isEmpty(uid)) {
            AppLog.error(TAG, "uid is empty.");
            return;
        }

        // Checked first: any UID longer than 20 characters with '8' at index 20 goes to the
        // station flow before the NVR and camera rules below, or shows a tip when isAddSupported
        // returns false.
        if (uid.length() > 20 && uid.charAt(20) == '8') {

            if (AppUtils.isAddSupported()) {
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("uid_result", uid);
                map.put("addStationType", 3);
                ActivityNavigator.startActivity(this, AddStationControl.class, false, map);
            } else {
                setScanErrorTip(R.string.s_qr_code_not_support);
            }

        } else if (uid.length() == 24 && "42".equals(uid.toUpperCase().substring(20, 22))) {
            if (AppUtils.isAddSupported()) {
                AddNvrMethodInfo addNvrInfo = new AddNvrMethodInfo();
                addNvrInfo.setUid(uid);
                addNvrInfo.setAddType(3);
                // The method info goes to the next screen through the application data store under
                // this key rather than through intent extras, and any stale entry is removed
                // first.
                ZendevoApplication.getInstance().removeData("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putData("add_nvr_type_method_info", addNvrInfo);
                ActivityNavigator.startActivity(this, AddNVRControl.class, false);
            } else {
                setScanErrorTip(R.string.s_qr_code_not_support);
            }
        } else {

            Map<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("add_device_uid", uid);


            // A non-null stored default for this UID sends it straight to the camera control
            // screen, skipping the shape rules below.
            DefaultCameraSettingService srv = new DefaultCameraSettingService();
            String pwd = srv.getDefaultSetting(uid);
            if (pwd != null) {
                map.put("add_device_type", 3);
                ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);

            } else {

                // Wired branch: exactly 20 characters, or more than 20 that are all alphanumeric
                // with 'A', 'a', '2' or '3' at index 20; when called from handleDecode, longer
                // than 20 always means 24.
                if ((uid.length() == 20 ||
                        (uid.length() > 20 && uid.matches("^[0-9A-Za-z]{20}[Aa23][0-9A-Za-z]+$"))) // 有线模式：第21位是A、a、2或3即可，不用管之后的
                        ) {   //有线设备
                    Intent wiredWayIt = new Intent();
                    Bundle wiredDeviceInfo = new Bundle();
                    if (!TextUtils.isEmpty(uid)) {
                        wiredDeviceInfo.putString("add_device_uid", uid);
                    }
                    wiredDeviceInfo.putInt("add_device_type", 4);
                    wiredWayIt.putExtras(wiredDeviceInfo);
                    wiredWayIt.setClass(DeviceCaptureActivity.this, AddCameraWiredWayActivity.class);
                    startActivity(wiredWayIt);

                } else if (
                        uid.length() > 20
                                && (uid.charAt(20) == 'C'
                                || uid.charAt(20) == 'c'
                                || uid.charAt(20) == 'D'
                                || uid.charAt(20) == 'd'
                                || uid.charAt(20) == 'E'
                                || uid.charAt(20) == 'e'
                                || uid.charAt(20) == 'F'
                                || uid.charAt(20) == 'f'
                                || uid.charAt(20) == 'G'
                                || uid.charAt(20) == 'g'
                                || uid.charAt(20) == 'H'
                                || uid.charAt(20) == 'h'
                                || uid.charAt(20) == 'I'
                                || uid.charAt(20) == 'i'
                                || uid.charAt(20) == 'J'
                                || uid.charAt(20) == 'j'
                                || uid.charAt(20) == 'K'
                                || uid.charAt(20) == 'k'
                        )

                        ) {
                    // A letter from 'C' to 'K', in either case, at index 20 sends the UID to the
                    // choose-way screen with type 2.
                    map.put("add_device_type", 2);
                    ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);

                } else if (uid.length() > 20
                        && (
                        uid.matches("^[0-9A-Za-z]{20}[59][0-9A-Za-z]+$")
                )

                        ) {  //无线设备
                    // Every character must be alphanumeric, with '5' or '9' at index 20; such UIDs
                    // go to the Wi-Fi configuration screen.
                    map.put("add_device_type", 2);
                    ActivityNavigator.startActivity(this, AddCameraWifiConfig.class, false, map);

                } else if (uid.length() > 20 && (uid.charAt(20) == '4' || uid.charAt(20) == '8')) {  //其他设备

                    // A '4' at index 20 that missed the NVR rule above is rejected with a tip.
                    setScanErrorTip(R.string.s_qr_code_not_support);

                } else {
                    // Any UID matching none of the rules above goes to the choose-way screen with
                    // type 1.
                    map.put("add_device_type", 1);
                    ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);
                }


            }
        }
    }

    @Override
    public void handleDecode(String rawResult, Bitmap barcode) {
        // The inactivity timer is reset and beep and vibration are given before the text is
        // checked, so rejected codes also produce this feedback.
        inactivityTimer.onActivity();
        String realUID = rawResult;
        AppLog.debug(TAG, "realUID----------------->>>>>>>" + realUID);
        playBeepSoundAndVibrate();

        // Values that are already 20 or 24 alphanumeric characters pass through unchanged.
        if (realUID.matches("[a-zA-Z0-9]{20}") || realUID.matches("[a-zA-Z0-9]{24}")) { //适合正常的UID值

        } else if (realUID.matches("UID:[a-zA-Z0-9]{20,}")) { // 二维码识别的兼容处理
            // matches() requires the whole text to start with 'UID:', and everything after it
            // becomes the candidate.
            realUID = realUID.substring(realUID.indexOf("UID:") + 4);
        } else if (realUID.matches("u=[a-zA-Z0-9]+;e=[a-zA-Z0-9]+")) { //批量二维码的处理
            // For 'u=ABCDEFGHIJKLMNOPQRST;e=WXYZ' the two parts are joined into the 24-character
            // 'ABCDEFGHIJKLMNOPQRSTWXYZ'.
            String[] qrCodes = realUID.split(";");
            String newQrcode0 = qrCodes[0].substring(qrCodes[0].indexOf("u=") + 2);
            String newQrcode1 = qrCodes[1].substring(qrCodes[1].indexOf("e=") + 2);

            realUID = newQrcode0 + newQrcode1;
        } else if (realUID.matches("u=[a-zA-Z0-9]{20,}")) { // 二维码识别的兼容处理
            // The whole text must be 'u=' followed by at least 20 alphanumerics, and only the
            // prefix is dropped.
            realUID = realUID.substring(realUID.indexOf("u=") + 2);
        } else { // 兼容处理

            try {
                // Finds the first bracketed 'uid=' token anywhere in the text; for example
                // 'x[uid=ABCDEFGHIJKLMNOPQRST]y' yields the 20 characters between 'uid=' and the
                // first ']'. Without a match the text is left as it is and fails the check below.
                Pattern pattern_device = Pattern.compile("\\[uid=[a-zA-Z0-9]+\\]+?");
                Matcher matcher_device = pattern_device.matcher(realUID);

                if (matcher_device.find()) {
                    String strMatch = matcher_device.group(0);
                    realUID = strMatch.substring(strMatch.indexOf("uid=") + 4, strMatch.indexOf("]"));
                }
            } catch (Exception e) {
                setScanErrorTip(R.string.s_err_uid_reg_err);
            }

        }

        // Only a final value of 20 or 24 alphanumeric characters reaches routing; anything else,
        // such as a 'UID:' value of 22 characters, shows the format tip.
        if (realUID.matches("[a-zA-Z0-9]{20}") || realUID.matches("[a-zA-Z0-9]{24}")) { //适合正常的UID值
            dealWithPageForword(realUID);
        } else {
            setScanErrorTip(R.string.s_err_uid_reg_err);
        }
    }

    private void initHandler() {
        // Also created here so gallery results can be delivered even if parseBitmap has not run
        // yet.
        if (mHandler == null) {
            mHandler = new CaptureHandler(this);
        }
        if (handler == null) {
            try {
                // If construction fails, preview decoding cannot start, so the user is told and
                // the activity finishes.
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showTip(R.string.add_camera_open_preview_fail);
                finish();
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // While no holder has been stored, the camera waits for surfaceCreated.
        if (surfaceHolder == null) {
            return;
        }
        // The scan line is shown even when the camera is already open.
        iv_scan_line.setVisibility(View.VISIBLE);
        // Prevents a second open when surfaceCreated, doresume and the permission result all reach
        // here for the same CameraManager.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            initHandler();
        } catch (Exception e) {
            ToastUtil.showTip(R.string.add_camera_open_preview_fail);
        }
    }

    private static class CaptureHandler extends Handler {
        /**
         * Held weakly so a message still queued after the activity is gone does not keep it alive;
         * such messages are dropped.
         */
        private WeakReference<DeviceCaptureActivity> weak_capture;

        CaptureHandler(DeviceCaptureActivity act) {
            weak_capture = new WeakReference<DeviceCaptureActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceCaptureActivity act = weak_capture.get();
            if (act == null) {
                return;
            }
            // The progress dialog from parseBitmap is dismissed whatever the outcome.
            if (act.mProgress != null) {
                act.mProgress.dismiss();
            }
            switch (msg.what) {
                case PARSE_QRCODE_SUCC:
                    Result result = (Result) msg.obj;
                    // 在这里根据保存不同的二维码值，跳转不同的页面

                    if (result != null && !TextUtils.isEmpty(result.getText())) {
                        // Gallery results go through the same UID parsing and routing as camera
                        // results, with no barcode image.
                        act.handleDecode(result.getText(), null);
                    } else {
                        act.setScanErrorTip(R.string.add_camera_scan_fail);
                    }
                    break;
                case PARSE_QRCODE_FAIL:
                    act.setScanErrorTip(R.string.add_camera_scan_fail);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        AppLog.debug(TAG, "onRequestPermissionsResult-----requestCode=" + requestCode + "grantResults.len=" + grantResults.length + ",, grantResults[0]=" + (grantResults.length > 0 ? grantResults[0] : "none"));
        if (requestCode == PERMISSIONS_CODE_CAMERA) {

            // Only a single granted result counts; it marks the surface usable, sets
            // isTriggerPermission so the next doresume is skipped, and opens the camera on the
            // holder stored by surfaceCreated or doresume.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!hasSurface) {
                    hasSurface = true;
                }
                isTriggerPermission = true;
                initCamera(mSurfaceHolder);
            } else {
                // On denial the camera stays closed and only a toast is shown.
                ToastUtil.show(R.string.add_camera_open_preview_fail);
            }
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private SurfaceHolder mSurfaceHolder;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; it is still stored, and initCamera returns early on it.
        if (holder == null) {
            AppLog.error(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        mSurfaceHolder = holder;
        // 通过检测并申请权限来打开相机
        if (PermissionUtil.checkPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                PERMISSIONS_CODE_CAMERA)) {
            // hasSurface becomes true here only when permission is already held; otherwise
            // onRequestPermissionsResult sets it after a grant.
            if (!hasSurface) {
                hasSurface = true;
            }
            initCamera(mSurfaceHolder);
        } else {
            //当无权限的时候隐藏扫描线
            iv_scan_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases decoding and then the camera in the same order as doPause, and also shuts the
        // inactivity timer down.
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
    public Handler getHandler() {
        // Returns null whenever preview decoding is not running.
        return handler;
    }

    @Override
    public void drawViewfinder() {
        mViewfinderView2.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built only once, and only while the beep is allowed; a player from an
        // earlier resume is reused.
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor can be closed as soon as the data source is set.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is released and set to null, so playBeepSoundAndVibrate
                // plays no sound.
                IoUtils.closeSilently(file);
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;
    private static final int SCAN_LINE_ANIM_TIME = 3000;

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void playBeepSoundAndVibrate() {
        // Sound needs both the ringer check from doresume and a prepared player.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds so the next start replays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void doDestroy() {
        // The surface callback is removed only when no usable surface was recorded, which is the
        // case where doresume installed it.
        if (!this.hasSurface) {
            SurfaceView surfaceView = (SurfaceView) this.findViewById(R.id.preview_view_2);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        // Stops the timer and the endless scan-line animation and frees the beep player; the
        // camera itself is closed in doPause or surfaceDestroyed.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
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
