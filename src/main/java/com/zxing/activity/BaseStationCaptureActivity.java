/*
 * Scans a QR code from the live camera preview or from an image the user picks, then normalises
 * the decoded text into an alphanumeric UID and passes it to dealWithPageForword. The doresume,
 * doPause and doDestroy hooks build a new CameraManager on each resume, wait for the preview
 * surface and the camera permission, then open the camera and create CaptureActivityHandler, whose
 * live results arrive in handleDecode. A picked image is decoded on a background thread in
 * scanningImage, and the result is posted to the weakly held CaptureHandler, which handles it on
 * the UI thread. The hasSurface and isTriggerPermission flags are shared by doresume, the surface
 * callbacks and the permission result to decide where and when initCamera runs.
 */
package com.zxing.activity;

import app.io.IoUtils;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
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

import com.zendevo.zendevo.R;
import app.log.AppLog;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.PermissionUtil;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.entity.CaptureType;
import com.zendevo.zendevo.module.add.AddStationWlanSearch;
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
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity serves as its own SurfaceHolder callback and as the click listener for every button
 * it wires in initControl.
 */
@SuppressWarnings("deprecation")
public class BaseStationCaptureActivity extends CaptureActivity implements SurfaceHolder.Callback,View.OnClickListener{

    final String TAG = "BaseStationCaptureActivity";

    /**
     * Rebuilt on each doresume that is not the return from a permission grant, so code that runs
     * before the first doresume sees null here.
     */
    private CameraManager cameraManager;

    private String characterSet;

    /**
     * Both this and characterSet are reset to null on every resume and then handed unchanged to
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private Map<DecodeHintType, ?> decodeHints;

    /**
     * Live-preview decode handler; it is non-null only between initHandler and doPause or
     * surfaceDestroyed, and setScanErrorTip needs it to schedule clearing the tip.
     */
    private CaptureActivityHandler handler;

    private ViewfinderView mViewfinderView2;

    /**
     * Becomes true once a surface exists with camera permission. doresume uses it to open the
     * camera directly instead of registering the surface callback, and doDestroy removes the
     * callback only while it is false.
     */
    private boolean hasSurface;

    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;

    /**
     * Cleared on each resume when the ringer is not in normal mode, which suppresses both building
     * the beep player and playing it.
     */
    private boolean playBeep;

    /**
     * Left and right channel volume passed to MediaPlayer.setVolume, on its 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;

    private boolean vibrate;

    private static final long VIBRATE_DURATION = 200L;

    /** 动画运行的时间 */
    private static final int SCAN_LINE_ANIM_TIME = 3000;
    /** 打开图片、 处理结果 */
    private static final int PARSE_QRCODE_REQUEST_CODE = 100;
    /**
     * These two message codes, PARSE_QRCODE_SUCC and PARSE_QRCODE_FAIL, are what the decode thread
     * sends to CaptureHandler.
     */
    private static final int PARSE_QRCODE_SUCC = 200;
    private static final int PARSE_QRCODE_FAIL = 300;

    /**
     * Request code checked in onRequestPermissionsResult; other codes are passed on to the
     * superclass.
     */
    private static final int PERMISSIONS_CODE_CAMERA = 1;

    private CheckBox mCbOpenlamp2;
    /**
     * Last holder seen, kept so that onRequestPermissionsResult can open the camera after a later
     * grant.
     */
    private SurfaceHolder mSurfaceHolder;

    private LinearLayout ll_qrcode_operate_2;

    private ImageView iv_scan_line;
    /**
     * Kept so a running scan-line animation can be cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private ObjectAnimator scanLineAnimator;
    /**
     * Receives gallery decode results; created lazily by initHandler or parseBitmap.
     */
    private com.zxing.activity.BaseStationCaptureActivity.CaptureHandler mHandler;
    private ProgressDialog mProgress;
    /**
     * Set when a permission grant opens the camera. The next doresume then returns early once, so
     * it does not build a new CameraManager over the one that was just opened.
     */
    private boolean isTriggerPermission = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override protected void doresume() {
        if (isTriggerPermission) {
            isTriggerPermission = false;
            return;
        }
        // CameraManager must be initialized here, not in onCreate().
        cameraManager = new CameraManager(getApplication());
        // The viewfinder is handed the new manager each time because a fresh one is created on
        // every resume.
        mViewfinderView2.setCameraManager(cameraManager);

        inactivityTimer.onResume();
        Intent intent = getIntent();
        // Decode hints come from the launching intent and are re-read on each resume.
        decodeHints = DecodeHintManager.parseDecodeHints(intent);
        SurfaceView surfaceView = (SurfaceView)findViewById(R.id.preview_view_2);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if(hasSurface) {
            // The activity was paused but not stopped, so the surface still exists.
            // Therefore
            // surfaceCreated() won't be called, so init the camera here.
            mSurfaceHolder = surfaceHolder;
            AppLog.debug(TAG, "doresumE-------chkPermission------------------->>>>>>>>>>");
            // When the check fails, the scan line is hidden and the camera stays closed; for
            // PERMISSIONS_CODE_CAMERA, onRequestPermissionsResult opens it once the grant arrives.
            if(PermissionUtil.checkPermissions(BaseStationCaptureActivity.this,new String[]{Manifest.permission.CAMERA} , PERMISSIONS_CODE_CAMERA))
                initCamera(mSurfaceHolder);
            else
                iv_scan_line.setVisibility(View.GONE);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is on only in normal ringer mode, so silent or vibrate mode drops the sound
        // while vibration stays enabled.
        playBeep = true;
        AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
        if(audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
        // Once the viewfinder starts, the scan line is placed at the framing rect's top-left
        // corner and slides down it forever. For example, with top=200, bottom=700 and a 10 px
        // line, it moves from 0 to 490 px every 3000 ms.
        mViewfinderView2.setScanFindViewListener(new ViewfinderView.ScanFindViewListener() {
            @Override
            public void onStartSucc() {

                Rect rect = cameraManager.getFramingRect();
                if(rect!=null)
                {
                    setLayout(iv_scan_line , rect.left ,rect.top);
                    //初始化二维码线条动画
                    if (scanLineAnimator != null) {
                        // Cancels any earlier animation so that repeated starts do not stack
                        // animators on the same view.
                        scanLineAnimator.cancel();
                    }
                    ObjectAnimator translationAnim = ObjectAnimator.ofFloat(
                            iv_scan_line, "translationY",
                            0f, rect.bottom-rect.top-iv_scan_line.getMeasuredHeight());
                    translationAnim.setDuration(SCAN_LINE_ANIM_TIME);
                    translationAnim.setRepeatCount(ValueAnimator.INFINITE);
                    translationAnim.start();
                    scanLineAnimator = translationAnim;
                }

            }
        });
    }
    /**
     * Copies the view's size into margin params with left and top set to x and y, and right and
     * bottom set to x+width and y+height. It then installs them as RelativeLayout params, so the
     * view's parent is expected to be a RelativeLayout.
     */
    public static void setLayout(View view, int x, int y){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams l = new ViewGroup.MarginLayoutParams(layoutParams);
        l.setMargins(x, y, x + l.width, y +  l.height);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(l);
        view.setLayoutParams(layoutParams1);
    }
    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onPause() {
        super.onPause();
    }
    /**
     * Stops live decoding before closing the camera driver. Nulling handler makes initHandler
     * build a fresh one when the camera is next opened.
     */
    @Override protected void doPause() {
        if(handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if(inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        if(cameraManager != null) {
            cameraManager.closeDriver();
        }
    }
    /**
     * Inflates the layout and wires the buttons, the viewfinder height listener and the inactivity
     * timer. capture_type defaults to the CAPTURE_UID ordinal when the intent has no extra, and
     * CaptureHandler forwards gallery results only for CAPTURE_BASESTATION_UID.
     */
    @Override protected void initControl() {
        setContentView(R.layout.activity_capcure_basestation);
        ll_qrcode_operate_2 = (LinearLayout)findViewById(R.id.ll_qrcode_operate_2);
        iv_scan_line = (ImageView)findViewById(R.id.iv_scan_line_2);

        TextView tv_title = (TextView)findViewById(R.id.navigate_title);

        mViewfinderView2 = (ViewfinderView)findViewById(R.id.viewfinder_view_2);
        mViewfinderView2.setRemainingHeightListeners(new ViewfinderView.RemainingHeightListeners() {
            @Override
            public void getRemainingHeight(int height) {
                // Sizes the bottom panel to the height the viewfinder reports while keeping its
                // current width.
                RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams)ll_qrcode_operate_2.getLayoutParams();
                linearLayout.width = ll_qrcode_operate_2.getWidth();
                linearLayout.height = height;
                ll_qrcode_operate_2.setLayoutParams(linearLayout);
            }
        });
        mCbOpenlamp2 = (CheckBox)findViewById(R.id.cb_openlamp_2);
        mCbOpenlamp2.setOnClickListener(this);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_openalbum_2).setOnClickListener(this);
        findViewById(R.id.btn_nocode_2).setOnClickListener(this);

        // Starts false so the first doresume registers the surface callback instead of opening the
        // camera directly.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        capture_type = getIntent().getIntExtra("capture_type", CaptureType.CAPTURE_UID.ordinal());
        tv_title.setText(R.string.add_camera_sacnqr_title);

        mViewfinderView2.setMaskColor(this, true);
    }
    /**
     * Shows the error text on the viewfinder and clears it 2000 ms later through the decode
     * handler. When handler is null, for example while the camera preview is not running, no tip
     * is shown at all.
     */
    @Override
    public void setScanErrorTip(int resid) {
        if (handler == null) {
            return;
        }
        mViewfinderView2.setError(true, getString(resid));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewfinderView2.setError(false, "");
            }
        }, 2000);
    }

    /**
     * Click debounce flag: the album and no-code buttons clear it, and a background thread sets it
     * back after 1000 ms.
     */
    boolean enableCancel = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the image picker starts decoding; a cancelled pick or any
        // other request is ignored here.
        if(resultCode == Activity.RESULT_OK && requestCode == PARSE_QRCODE_REQUEST_CODE){
            parseBitmap(data);
        }
    }
    @Override
    public void parseBitmap(final Intent data){
        if (mHandler == null) {
            mHandler = new CaptureHandler(BaseStationCaptureActivity.this);
        }
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();
        // The image is decoded off the UI thread. Results go through mHandler, which initHandler
        // or this method creates.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppLog.info(TAG,"scanning");
                Result result = scanningImage(data);
                AppLog.info(TAG,"result = "+result);
                if(result != null){
                    AppLog.info(TAG,"result test= "+result.getText());
                    // The message is built from mHandler so that it is delivered on the UI
                    // thread's looper, not on this worker thread.
                    Message m = mHandler.obtainMessage();
                    m.what = PARSE_QRCODE_SUCC;
                    m.obj = result;
                    mHandler.sendMessage(m);
                }else{
                    mHandler.sendEmptyMessage(PARSE_QRCODE_FAIL);
                }
            }
        }).start();
    }
    @Override
    public Result scanningImage(Intent data) {
        if(null == data){
            return null;
        }
        Result result = null;
        try {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            // Tells the reader to treat byte-mode content as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap;
            // The stream is opened twice because the bounds pass consumes the first one.
            InputStream boundsStream = getContentResolver().openInputStream(data.getData());
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                IoUtils.closeSilently(boundsStream);
            }
            options.inJustDecodeBounds = false;

            // Integer division by 400 truncates, and values below 1 become 1. For example, a
            // height of 1600 gives 4, 1000 gives 2, and 399 gives 0, which is raised to 1.
            int sampleSize = (int) (options.outHeight / (float) 400);
            if (sampleSize <= 0)
                sampleSize = 1;
            options.inSampleSize = sampleSize;
            InputStream imageStream = getContentResolver().openInputStream(data.getData());
            try {
                bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            } finally {
                IoUtils.closeSilently(imageStream);
            }
            // Only QR codes are tried, since the reader is a QRCodeReader rather than a
            // multi-format reader.
            if(bitmap != null){
                RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                result = reader.decode(binaryBitmap,hints);
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
            result = null;
        } catch (ChecksumException e) {
            e.printStackTrace();
            result = null;
        } catch (FormatException e) {
            e.printStackTrace();
            result = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回引擎显示扫描后的结果信息
    @Override
    public void handleDecode(String result, Bitmap barcode) {
        inactivityTimer.onActivity();
        String realUID = result;
        AppLog.debug(TAG , "realUID----------------->>>>>>>" + realUID);
        playBeepSoundAndVibrate();
        // matches() tests the whole string, so a 21-character alphanumeric value falls through to
        // the prefix checks.
        if (!realUID.matches("[a-zA-Z0-9]{20}")) {
            if (realUID.matches("UID:[a-zA-Z0-9]{20,}")) {
                int start = realUID.indexOf("UID:") + 4;
                realUID = realUID.substring(start);
            } else if (realUID.matches("u=[a-zA-Z0-9]+;e=[a-zA-Z0-9]+")) {
                String uid[] = realUID.split(";");
                int p1 = uid[0].indexOf("u=") + 2;
                int p2 = uid[1].indexOf("e=") + 2;
                realUID = uid[0].substring(p1) + uid[1].substring(p2);
            } else if (realUID.matches("u=[a-zA-Z0-9]{20,}")) {
                realUID = realUID.substring(realUID.indexOf("u=") + 2);
            } else {
                // bracketed form: [uid=...]
                try {
                    // The pattern can match anywhere in the text, for example "x[uid=AB12]y"; the
                    // substring is cut at the first "]" inside the match.
                    Pattern patternMulti = Pattern
                            .compile("\\[uid=[a-zA-Z0-9]+\\]+?");
                    Matcher matcherMulti = patternMulti.matcher(realUID);
                    if (matcherMulti.find()) {
                        // 如果匹配成功
                        String matcherUID = matcherMulti.group(0);
                        // If nothing matches, realUID keeps the raw decoded text.
                        realUID = matcherUID.substring(matcherUID.indexOf("uid=") + 4, matcherUID.indexOf("]"));
                    }
                } catch (Exception e) {
                    setScanErrorTip(R.string.s_not_avilabel_uid);
                }
            }
        }

        // The raw text, normalised or not, is always forwarded, including after the error tip is
        // shown.
        dealWithPageForword(realUID);

    }
    //初始化OK ，开始扫描
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new CaptureHandler(BaseStationCaptureActivity.this);
        }
        if (handler == null) {
            try {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(R.string.add_camera_open_preview_fail);
                finish();
            }
        }
    }
    /**
     * A null holder is ignored. The scan line is made visible even when the camera is already
     * open, and the isOpen check stops a second openDriver call.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            return;
        }
        iv_scan_line.setVisibility(View.VISIBLE);
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Open the camera
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            initHandler();
        } catch (Exception ioe) {
            ToastUtil.showShort(R.string.add_camera_open_preview_fail);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Accepts only a single granted result. It marks the surface ready and sets
        // isTriggerPermission so that the following doresume leaves this camera in place; if no
        // surface has arrived yet, initCamera returns on the null holder.
        AppLog.debug(TAG,"onRequestPermissionsResult-----requestCode="+requestCode+"grantResults.len="+grantResults.length +",, grantResults[0]="+(grantResults.length > 0 ? String.valueOf(grantResults[0]) : "none"));
        if (requestCode==PERMISSIONS_CODE_CAMERA) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(!hasSurface)
                    hasSurface=true;
                isTriggerPermission = true;
                initCamera(mSurfaceHolder);
            }else{
                ToastUtil.showLong(R.string.add_camera_open_preview_fail);
            }
        }else{
            super.onRequestPermissionsResult(requestCode , permissions , grantResults);
        }
    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            AppLog.error(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        mSurfaceHolder = surfaceHolder;
        if(PermissionUtil.checkPermissions(BaseStationCaptureActivity.this,new String[]{Manifest.permission.CAMERA} , PERMISSIONS_CODE_CAMERA)){
            if(!hasSurface)
                hasSurface=true;
            initCamera(mSurfaceHolder);
        }else {
            iv_scan_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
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
        return this.handler;
    }
    @Override
    public void drawViewfinder() {
        mViewfinderView2.drawViewfinder();
    }
    /**
     * Builds the beep player once, from a raw resource. If setDataSource or prepare throws
     * IOException, the descriptor is closed and the player is released and set to null, so later
     * beeps are skipped.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources()
                    .openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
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
    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * The beep needs both playBeep and a prepared player; vibration is always on, because doresume
     * sets vibrate to true.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_openalbum_2:
                if(enableCancel){
                    enableCancel = false;
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, null),PARSE_QRCODE_REQUEST_CODE);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        enableCancel = true;
                    }
                }).start();
                break;
            case R.id.btn_nocode_2:
                if(enableCancel){
                    enableCancel = false;
                    ActivityNavigator.startActivity(BaseStationCaptureActivity.this, AddStationWlanSearch.class,false);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        enableCancel = true;
                    }
                }).start();
                break;
            case R.id.cb_openlamp_2:
                if (mCbOpenlamp2.isChecked()) {
                    cameraManager.setTorch(true);
                } else {
                    cameraManager.setTorch(false);
                }
                break;
        }
    }

    /**
     * Rewinds the player after each beep so the next start() plays from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * The surface callback is removed only when hasSurface is false. The timer, the animator and
     * the beep player are released here, and each is guarded by a null check.
     */
    @Override protected void doDestroy() {
        if(!hasSurface) {
            SurfaceView surfaceView = (SurfaceView)findViewById(R.id.preview_view_2);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        if(inactivityTimer != null) {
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



    /**
     * Holds the activity weakly so queued results do not keep a finished activity alive. It is
     * built on the UI thread, so messages from the decode thread run on that thread's looper.
     */
    private static class CaptureHandler extends Handler{
        /**
         * A weak reference, so queued messages do not keep a destroyed activity reachable;
         * messages that arrive after it is collected are dropped.
         */
        private WeakReference<com.zxing.activity.BaseStationCaptureActivity> weak_capture;

        CaptureHandler(com.zxing.activity.BaseStationCaptureActivity capture){
            weak_capture = new WeakReference<>(capture);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            com.zxing.activity.BaseStationCaptureActivity capture = weak_capture.get();
            if(capture == null){
                return;
            }
            if(capture.mProgress != null){
                capture.mProgress.dismiss();
            }
            switch (msg.what) {
                case PARSE_QRCODE_SUCC:
                    Result res = (Result) msg.obj;
                    if(res == null || TextUtils.isEmpty(res.getText())){
                        capture.setScanErrorTip(R.string.add_camera_scan_fail);
                    } else if(capture.capture_type == CaptureType.CAPTURE_BASESTATION_UID.ordinal()){
                        capture.handleDecode(res.getText(),null);
                    }
                    break;
                case PARSE_QRCODE_FAIL:
                    capture.setScanErrorTip(R.string.add_camera_scan_fail);
                    break;
            }
        }
    }


}
