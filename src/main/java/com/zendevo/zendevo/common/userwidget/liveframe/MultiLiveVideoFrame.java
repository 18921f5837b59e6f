/*
 * Shows one camera's live video as a tile in a multi-view grid and lets the user zoom and pan it
 * by touch. A MultiLiveVideoPresenter created in the constructor handles connection, video, audio
 * and sleep-timer work, and calls back into the LiveVideoListener methods here, which switch the
 * tile between connecting, failed, wake-up and playing states. onSizeChanged binds the child views
 * and onLayout places every child by hand, so the views must be bound before the first layout
 * pass. Pinch zoom and drag re-lay out the video surface past a fixed display rectangle, and
 * per-axis flags shared by the zoom and drag code record where it overhangs. A 30-second timeout
 * started when drawing begins turns the tile into a failure state unless it is cancelled, and for
 * low-power cameras a shared CountDownManager puts the camera to sleep when its countdown ends
 * without a continue request.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import app.sdk.EllaRaMethodImpl;

import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DensityUtils;

import app.presenter.MultiLiveVideoPresenter;

import app.prefs.AppPrefs;
import app.log.LogUtil;
import app.countdown.CountDownListener;
import app.countdown.CountDownManager;
import live.LiveVideoListener;
import com.zendevo.zendevo.base.BaseApplicationHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.ixtevex.sdk.FrameData;

import java.util.Locale;

/**
 * Receives presenter callbacks through LiveVideoListener, drag and scale events through
 * VideoSurfaceListener, audio open and close state through AudioStatusListener, and clicks on its
 * own child views through OnClickListener.
 */
public class MultiLiveVideoFrame extends FrameLayout implements AudioSender.AudioStatusListener, View.OnClickListener, LiveVideoListener, VideoSurfaceView.VideoSurfaceListener {

    private Context context;

    private TouchCallback touchCallback;
    /**
     * Index passed to TouchCallback.onTouchDown on every ACTION_DOWN so the owner can tell which
     * tile was touched; it is set together with the callback in setTouchCallback.
     */
    private int pointerIndex;

    private VideoSurfaceView videoSurface;
    /**
     * Size inside a 2-pixel inset, set in onSizeChanged as the view size minus 4; every child
     * position in onLayout is derived from these two values.
     */
    private int viewWidth;
    private int viewHeight;
    // 设备掉线显示的View
    private ImageView loadingImage, cameraIcon;

    public TextView statusText;
    private TextView errorText;
    private MarqueeTextView titleText;

    private Button wakeButton, playButton, stopButton;
    private Camera device;
    private MultiLiveVideoPresenter liveVideoController;
    /**
     * Holds the AudioSender built in the constructor; onTouchEvent passes every MotionEvent to it
     * after handling focus and zoom itself.
     */
    private AudioSender gestureDetector;
    TextView loadingText;
    private ImageView audioButton;
    private TextView countDownText;
    private RelativeLayout countDownLayout;
    /**
     * Used in the shown code only to schedule and cancel timeoutRunnable.
     */
    private Handler handler = new Handler();

    /**
     * Creates the AudioSender with this frame as its listener and registers the frame as the
     * presenter's view. displayRect starts as an empty Rect so onFocusChanged can read it before
     * the first layout replaces it.
     */
    public MultiLiveVideoFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = AudioSender.create(context, this);
        displayRect = new Rect();
        this.context = context;

        liveVideoController = new MultiLiveVideoPresenter();
        liveVideoController.setView(this);
    }

    /**
     * Follows the last focus change or setNeedVisibleAudio; onOpenVideoSucc shows the audio button
     * and starts audio only while it is true.
     */
    private boolean needVisibleAudio = false;

    /**
     * Most presenter-driven methods return early or skip steps while device is null, so this
     * should be called before video is opened.
     */
    public void setDeviceData(Camera camera) {
        device = camera;
    }

    /**
     * Focus marks the active tile. Losing it puts the surface back on displayRect, which discards
     * any zoom or pan, hides the audio button and stops audio. Gaining it shows the button when a
     * camera is bound, and starts audio only if the saved multi-view audio switch is on.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Guards the log call, which reads statusText; that field is only assigned once bindViews
        // has run.
        try {
            LogUtil.logDebug("",
                    "MultiLiveVideo onFocusChanged:" + statusText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        needVisibleAudio = gainFocus;
        if (!gainFocus) {
            if (videoSurface != null)
                videoSurface.layout(displayRect.left, displayRect.top, displayRect.right, displayRect.bottom);

            if (audioButton != null) {
                audioButton.setVisibility(View.GONE);
                liveVideoController.stopAudioPlay(device);
            }
        } else if (audioButton != null) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (device != null) {
                audioButton.setVisibility(View.VISIBLE);
                if (appPrefs.isMultiSaveAudioSwitchStatus()) {
                    liveVideoController.startAudioPlay(device);
                }
            } else {
                audioButton.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Places every child by hand from viewWidth and viewHeight without calling super, so
     * FrameLayout gravity and margins have no effect. Each pass also resets the video surface to
     * the unzoomed rectangle. It reads every child field, so bindViews must already have run from
     * onSizeChanged.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        videoSurface.layout(2, 2, viewWidth, viewHeight);
        videoSurface.setLayoutParams(new LayoutParams(viewWidth, viewHeight));
        // The 160-pixel spinner and camera icon are centred. For a 400x300 view, viewWidth 396 and
        // viewHeight 296 give a box from (118,68) to (278,228).
        loadingImage.layout((viewWidth - 160) / 2,
                (viewHeight - 160) / 2, (viewWidth - 160) / 2 + 160, (viewHeight - 160) / 2 + 160);
        cameraIcon.layout((viewWidth - 160) / 2,
                (viewHeight - 160) / 2, (viewWidth - 160) / 2 + 160, (viewHeight - 160) / 2 + 160);

        // Centres a 100dp by 30dp wake button; each edge is recomputed through dpToPx rather than
        // cached.
        wakeButton.layout((viewWidth - DensityUtils.dpToPx(context, 100.0F)) / 2,
                (viewHeight - DensityUtils.dpToPx(context, 30.0F)) / 2,
                (viewWidth - DensityUtils.dpToPx(context, 100.0F)) / 2 + DensityUtils.dpToPx(context, 100.0F),
                (viewHeight - DensityUtils.dpToPx(context, 30.0F)) / 2 + DensityUtils.dpToPx(context, 30.0F));
        // The status text fills a 20dp strip along the bottom, starting 10dp from the left.
        statusText.layout(DensityUtils.dpToPx(context, 10.0F),
                viewHeight - DensityUtils.dpToPx(context, 20.0F), viewWidth,
                viewHeight);

        errorText.setMinWidth(viewWidth);
        errorText.setMinHeight(1);
        // A zero measure spec is MeasureSpec.UNSPECIFIED, so the text measures to its content, at
        // least the minimum width set above, before it is laid out just below the centre.
        errorText.measure(0, 0);
        errorText.layout(0, viewHeight / 2 + 80, viewWidth, viewHeight + 160);

        // The audio toggle takes a 20dp-wide cell, 45dp to 25dp in from the right edge, inside the
        // bottom status strip.
        audioButton.layout(viewWidth - DensityUtils.dpToPx(context, 45.0F),
                (viewHeight - DensityUtils.dpToPx(context, 20.0F)), viewWidth - DensityUtils.dpToPx(context, 25.0F),
                viewHeight);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.layout((viewWidth - DensityUtils.dpToPx(context, 60.0f)) / 2,
                (viewHeight - DensityUtils.dpToPx(context, 60.0f)) / 6,
                (viewWidth - DensityUtils.dpToPx(context, 60.0f)) / 2
                        + DensityUtils.dpToPx(context, 60.0f),
                ((viewHeight - 150) / 6 + DensityUtils.dpToPx(context, 60.0f) / 2));
        Log.e("dadadas", "loading_img_size" + 160 + "view_height=" + viewHeight + "view_width" + viewWidth);
        // Unzoomed video area. Zoom, drag, focus loss and the 1.0 snap all clamp or reset the
        // surface to this rectangle. For the 400x300 example it runs from (2,2) to (396,296),
        // which is 394 wide and 294 high.
        displayRect = new Rect(2, 2, viewWidth, viewHeight);
        // The countdown sits in a 50dp band at the bottom, with its 40dp square text placed 10dp
        // across and 5dp down inside that band.
        countDownLayout.layout(0, viewHeight - DensityUtils.dpToPx(context, 50.0F), viewWidth, viewHeight);
        countDownText.setMinWidth(DensityUtils.dpToPx(context, 40.0F));
        countDownText.setMinHeight(DensityUtils.dpToPx(context, 40.0F));
        countDownText.measure(0, 0);
        countDownText.setGravity(Gravity.CENTER);
        countDownText.layout(DensityUtils.dpToPx(context, 10.0F),
                DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 50.0F),
                DensityUtils.dpToPx(context, 45.0F));

        // The title runs from 55dp to 175dp short of the right edge, leaving room for the play
        // button (160dp to 70dp from the right) and the stop button (60dp to 10dp from the right)
        // on the same top row.
        titleText.layout(DensityUtils.dpToPx(context, 55.0F), DensityUtils.dpToPx(context, 15.0F),
                viewWidth - DensityUtils.dpToPx(context, 175.0F), DensityUtils.dpToPx(context, 50.0F));

        playButton.layout(viewWidth - DensityUtils.dpToPx(context, 160.0F),
                DensityUtils.dpToPx(context, 10.0F),
                viewWidth - DensityUtils.dpToPx(context, 70.0F), DensityUtils.dpToPx(context, 40.0F));
        stopButton.layout(viewWidth - DensityUtils.dpToPx(context, 60.0F),
                DensityUtils.dpToPx(context, 10.0F),
                viewWidth - DensityUtils.dpToPx(context, 10.0F),
                DensityUtils.dpToPx(context, 40.0F));
    }

    /**
     * The audio button's selected state follows the open or closed audio status reported through
     * AudioStatusListener.
     */
    @Override
    public void audioOpenStatus() {
        if (audioButton != null) {
            audioButton.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (audioButton != null) {
            audioButton.setSelected(false);
        }
    }

    /**
     * Implemented by whoever owns the grid. onTouchDown receives this tile's pointerIndex,
     * onTouchCancleEvent fires when a second finger lifts, and onScaleTextChanged receives the
     * zoom level formatted with one decimal.
     */
    public interface TouchCallback {
        void onTouchDown(int camIndex);

        void onTouchCancleEvent();

        void onScaleTextChanged(String text);
    }

    // 加载View
    void bindViews() {
        // Runs on every size change, so ids are looked up and listeners attached again each time.
        // The surface gets this frame as its drag and scale listener, and five child views send
        // their clicks to onClick.
        videoSurface = (VideoSurfaceView) findViewById(R.id.surfaceView);
        loadingImage = (ImageView) findViewById(R.id.loading_img);

        videoSurface.setVideoSurfaceExtendsListener(this);

        cameraIcon = (ImageView) findViewById(R.id.camera_img);
        cameraIcon.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.connecting_tv);
        errorText = (TextView) findViewById(R.id.open_video_faild_tip_tv);
        wakeButton = (Button) findViewById(R.id.wake_button);

        countDownLayout = (RelativeLayout) findViewById(R.id.countdown_layout);
        countDownText = (TextView) findViewById(R.id.countdown_text);
        titleText = (MarqueeTextView) findViewById(R.id.title_text);
        playButton = (Button) findViewById(R.id.play_button);
        stopButton = (Button) findViewById(R.id.stop_button);

        wakeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        audioButton = (ImageView) findViewById(R.id.audio_status);
        audioButton.setOnClickListener(this);

        loadingText = (TextView) findViewById(R.id.loading_tv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Subtracting 4 leaves a border: onLayout starts the surface at (2,2) and extends it to
        // viewWidth and viewHeight.
        viewWidth = w - 4;
        viewHeight = h - 4;

        // Android calls onSizeChanged before onLayout when the size changes, so the fields
        // onLayout needs are bound here.
        bindViews();
    }

    /**
     * 开始加载动画
     */
    private void startLoadingAnimation() {
        // Loads the spinner animation from resources and forces a linear interpolator so it runs
        // at a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        LinearInterpolator lin = new LinearInterpolator();// 设置动画匀速运动
        operatingAnim.setInterpolator(lin);
        if (loadingImage != null) {
            loadingImage.startAnimation(operatingAnim);
        }
    }

    /**
     * Returns false when no camera is bound, otherwise the camera's own connected flag, which the
     * show methods and disconnectCamera keep up to date.
     */
    public boolean getIsConnect() {

        if (device == null) {
            return false;
        }
        return device.getIsConnected();
    }

    /**
     * errorMessage is a string resource id shown through setText(int). The spinner is replaced by
     * the camera icon, whose click calls disconnectCamera to reconnect. The camera is marked
     * disconnected and zoom is turned off.
     */
    public void showOpenFailed(int errorMessage) {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }
        if (cameraIcon != null) {
            cameraIcon.setVisibility(View.VISIBLE);
            cameraIcon.setImageResource(R.drawable.tree1);
        }
        if (wakeButton != null) {
            wakeButton.setVisibility(View.GONE);
        }
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorMessage);
        }
        if (device != null) {
            device.setIsConnected(false);
            setFrameScaleable(false);
        }
        invalidate();
    }

    /**
     * Wake-up state. Cancels the open timeout, hides the spinner and icon, and shows the wake tip,
     * with the wake button only for low-power cameras. The camera is marked disconnected, but
     * unlike showOpenFailed the zoom setting is left as it was.
     */
    @Override
    public void loadAlexaWakeupView(Camera camera) {
        handler.removeCallbacks(timeoutRunnable);
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }
        if (cameraIcon != null) {
            cameraIcon.setVisibility(View.GONE);
        }
        if (wakeButton != null) {
            if (CommonUtils.isLowPowerCamera(camera)) {
                wakeButton.setVisibility(View.VISIBLE);
            } else {
                wakeButton.setVisibility(View.GONE);
            }
        }
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.TXT_KEY_WAKEUP_VIEW_TIP);
        }
        if (device != null) {
            device.setIsConnected(false);

        }
        invalidate();

    }

    /**
     * Called on the first frame: hides the spinner, marks the camera connected and enables pinch
     * zoom.
     */
    public void showVideoReady() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }

        if (device != null) {
            device.setIsConnected(true);
            setFrameScaleable(true);
        }

    }

    /**
     * 重置缩放位置 setFrameScaleable(false);
     */
    public void setFrameScaleable(boolean flag) {
        // Both axis flags are cleared whatever the argument, so dragging stays off until a new
        // zoom past the edges sets them again.
        frameScaleable = flag;
        horizontallyScalable = false;
        verticallyScalable = false;
        // When nothing in the window holds focus, this tile takes it, so onFocusChanged runs for
        // it.
        if (getRootView().findFocus() == null) {
            requestFocusFromTouch();
        }
    }

    /**
     * Every click first asks for focus for this tile, making it the active one, before the click's
     * own action runs.
     */
    @Override
    public void onClick(View v) {
        requestFocusFromTouch();
        switch (v.getId()) {
            case R.id.audio_status:
                liveVideoController.toggleAudio(device);
                break;
            // The camera icon is made visible only by showOpenFailed. Tapping it marks the camera
            // disconnected and asks the presenter to connect and open video again.
            case R.id.camera_img:
                disconnectCamera();
                break;
            // Waking clears the camera's Alexa state and its sleeping and sleep-enable flags, then
            // the surface background, before reconnecting; the tap does nothing for cameras that
            // are not low-power.
            case R.id.wake_button:
                if (CommonUtils.isLowPowerCamera(device)) {
                    if (device != null) {
                        device.setAlexaState(null);
                        device.setLowPowerSleeping(false);
                        device.setLowPowerSleepEnable(false);

                        if (videoSurface != null) {
                            videoSurface.setBackgroundResource(0);
                        }
                        disconnectCamera();
                    }

                }
                break;
            // Stop ends the countdown with the continue flag false and stops audio.
            case R.id.stop_button:
                CountDownManager.getInstance().stopWithContinueFlag(false);
                if (device != null) {
                    liveVideoController.stopAudioPlay(device);
                }
                break;
            // Play ends the countdown with the continue flag true and asks the presenter to reset
            // the camera's sleep timer; resetSleepTimerSuccess starts a fresh countdown when
            // success is reported.
            case R.id.play_button:
                CountDownManager.getInstance().stopWithContinueFlag(true);
                liveVideoController.resetSleepTimer(device);
                break;
            default:
                break;
        }
    }

    /**
     * Upper zoom bound. The surface may grow only while its width is at most 20 times the display
     * width, the scale text is capped at 20, and each zoom step is divided by this value.
     */
    private float maxScale = 20; // 最大放大比例
    private float minScale = 1.0f; // 最大缩小比例
    private float scaleFactor; //改变的比例
    private double lastSpan; // 双指间前段距离
    private double currentSpan;// 双指间当前距离

    /**
     * Unzoomed area, rebuilt on every onLayout; all zoom, drag and reset logic clamps against it.
     */
    private Rect displayRect; // 控件的区域

    /**
     * True while the surface overhangs the display on that axis; dragVideo moves the surface only
     * along axes whose flag is set.
     */
    private boolean verticallyScalable = false; // 纵轴可缩放
    private boolean horizontallyScalable = false; // 横轴可缩放
    private boolean scaleLimitReached = false;
    /**
     * Set by setFrameScaleable. Two-finger moves change the zoom only while it is true, which is
     * from the first frame until a failure or a new connecting state.
     */
    private boolean frameScaleable = false;

    private enum TouchMode {
        NONE, DRAG, ZOOM
    }

    /**
     * DRAG after the first finger goes down, ZOOM once exactly two fingers are down, and NONE
     * after any finger lifts. onDrag and setBitMapScale act only in their own mode.
     */
    private TouchMode touchMode = TouchMode.NONE;

    /**
     * Returning true makes the frame receive the whole gesture. Every event is also passed to the
     * AudioSender after the frame's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                if (touchCallback != null) {
                    touchCallback.onTouchDown(pointerIndex);
                }
                LogUtil.logError("", "===================" + pointerIndex);
                requestFocusFromTouch();
                touchMode = TouchMode.DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Starting span of the pinch; later moves are compared against it.
                if (e.getPointerCount() == 2) {
                    touchMode = TouchMode.ZOOM;
                    lastSpan = spanDistance(e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The 5-pixel threshold filters out jitter. The scale is the new span divided by
                // the last applied span, so fingers moving from 200 to 220 pixels apart give 1.1.
                // lastSpan is updated only when a step is applied, so small moves add up until
                // they cross the threshold.
                if (e.getPointerCount() == 2 && frameScaleable) {
                    currentSpan = spanDistance(e);
                    float diff = (float) (lastSpan - currentSpan);
                    if (Math.abs(diff) > 5.0f) {
                        scaleFactor = (float) (currentSpan / lastSpan);
                        setBitMapScale(scaleFactor);
                        lastSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = TouchMode.NONE;
                LogUtil.logDebug("", "MotionEvent.ACTION_UP");
                break;
            // Lifting either finger of a pinch ends zooming and does not switch back to DRAG, so
            // the remaining finger cannot pan until a new gesture starts.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TouchMode.NONE;
                LogUtil.logDebug("", "MotionEvent.ACTION_POINTER_UP");
                if (touchCallback != null) {
                    touchCallback.onTouchCancleEvent();
                }

                break;
            default:
                break;
        }

        if (gestureDetector != null)
            gestureDetector.onTouchEvent(e);

        return true;
    }

    /**
     * 根据缩放比例增减画面四个边框的坐标，并做边界检测，达到渐进缩放的效果
     *
     * @param scale 本次的缩放比例
     */
    private void setBitMapScale(float scale) {
        // Step size per axis. The cast to int happens before multiplying by 10, so steps come in
        // tens. With a 394-pixel-wide surface, scale 1.1 gives 394*0.1/20 = 1.97, which is cast to
        // 1 for a step of 10; scale 1.04 gives 0.79 and a step of 0. Both steps are capped at 100
        // pixels.
        if (touchMode == TouchMode.ZOOM) {
            int disX = (int) (videoSurface.getWidth() * (Math.abs(1 - scale)) / maxScale) * 10;
            int disY = (int) (videoSurface.getHeight() * (Math.abs(1 - scale)) / maxScale) * 10;

            LogUtil.logInfo("", "--------------------> ZOOM disX:" + disX + "--> disY:" + disY + "--> scale:" + scale);

            if (disX > 100) {
                disX = 100;
            }
            if (disY > 100) {
                disY = 100;
            }

            // bottom is always derived from the new width and the display's aspect ratio, so the
            // surface keeps the display's proportions. For example, a width of 454 over a 394x294
            // display gives a height of 338.
            int left = videoSurface.getLeft();
            int top = videoSurface.getTop();
            int right = videoSurface.getRight();
            int bottom = (int) ((right - left) * ((float) displayRect.height() / displayRect.width()) + top);

            // Zoom in grows the surface by one step on each side of its current position, as long
            // as its width is still at most 20 display widths.
            if (scale > 1 && videoSurface.getWidth() <= displayRect.width() * maxScale) {

                    /*
                        * 对正中心点为基点的四个点坐标进行增减。
                        *
                        * disX，disY为缩放的尺寸与此放大比例所得的商，再放大。
                        */
                left = videoSurface.getLeft() - disX;
                top = videoSurface.getTop() - disY;
                right = videoSurface.getRight() + disX;
                // After growing, each axis becomes draggable once both of its edges reach or pass
                // the display edges. The vertical test uses the surface's current bottom, because
                // the new bounds have not been applied yet.
                bottom = (int) ((right - left) * ((float) displayRect.height() / displayRect.width()) + top);

                // 纵向是否到达边界
                verticallyScalable = top <= displayRect.top && videoSurface.getBottom() >= displayRect.bottom;

                // 横向是否到达边界
                horizontallyScalable = left <= displayRect.left && right >= displayRect.right;

            } else if (scale < 1 && videoSurface.getWidth() > displayRect.width() * minScale
                    && videoSurface.getHeight() > displayRect.height() * minScale) {
                // Zoom out shrinks the surface by one step on each side, but only while it is
                // still larger than the display on both axes.
                left = videoSurface.getLeft() + disX;
                top = videoSurface.getTop() + disY;
                right = videoSurface.getRight() - disX;
                bottom = (int) ((right - left) * ((float) displayRect.height() / displayRect.width()) + top);



                    /*
                     * 边界值检测
                     */
                if (verticallyScalable && top >= displayRect.top) { // 纵向
                    // The top edge has moved inside the display, so top is pinned to the display
                    // top and the bottom takes the full shrink of two steps. If that would expose
                    // the bottom, the bottom is clamped and vertical dragging ends.
                    bottom -= disY * 2;
                    if (bottom < displayRect.bottom) {
                        verticallyScalable = false;
                        bottom = displayRect.bottom;
                    }
                    top = displayRect.top;
                }
                // Mirror case: the bottom edge has moved inside the display, so the bottom is
                // pinned and the top takes the shrink.
                if (verticallyScalable && bottom <= displayRect.bottom) {
                    bottom = displayRect.bottom;
                    top += disY * 2;
                    if (top > displayRect.top) {
                        verticallyScalable = false;
                        top = displayRect.top;
                    }
                }
                // The same pinning applies to the left and right edges.
                if (horizontallyScalable && left >= displayRect.left) { // 横向
                    right -= disX * 2;
                    if (right <= displayRect.right) {
                        horizontallyScalable = false;
                        right = displayRect.right;
                    }
                    left = displayRect.left;
                }
                if (horizontallyScalable && right <= displayRect.right) {
                    right = displayRect.right;
                    left += disX * 2;
                    if (left >= displayRect.left) {
                        horizontallyScalable = false;
                        left = displayRect.left;
                    }
                }

                if (!horizontallyScalable && !verticallyScalable) {
                    scaleLimitReached = true;
                }
            }

            // 保留一位小数，做为*scaleText*返回。
            float scaleSRC = ((float) (Math.abs(left) + Math.abs(right))) / ((Math.abs(displayRect.right) + Math.abs(displayRect.left)));

            // The level is the sum of the absolute edge positions divided by the display's right
            // plus left. Unzoomed, (2+396)/(396+2) gives 1.0; a surface from -28 to 426 gives
            // 454/398, about 1.14, shown as "1.1".
            if (scaleSRC > maxScale)
                scaleSRC = maxScale;

            String scaleText = String.format(Locale.US, "%.1f", scaleSRC); //返回的文本

            // Any level that rounds to 1.0 snaps the surface back to the display rectangle and
            // clears both axis flags. So a single step of 10 from the unzoomed state, ending at -8
            // to 406 (414/398, about 1.04), is undone.
            if (scaleText.equals("1.0")) {
                left = displayRect.left;
                top = displayRect.top;
                right = displayRect.right;
                bottom = displayRect.bottom;
                horizontallyScalable = false;
                verticallyScalable = false;
            }

            // The owner receives the text before the new bounds are applied.
            if (touchCallback != null) {
                touchCallback.onScaleTextChanged(scaleText);
            }
            videoSurface.layout(left, top, right, bottom);
        }

    }

    /**
     * 两点的距离
     */
    private float spanDistance(MotionEvent event) {
        // Euclidean distance between the first two pointers; pointers 30 pixels apart on one axis
        // and 40 on the other give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scale events from the surface are ignored; zoom comes only from onTouchEvent.
     */
    @Override
    public void onScaleChanged(float fx, float fy, float x, float y) {
    }

    /**
     * Surface drag events pan only in DRAG mode, so a pinch does not also pan.
     */
    @Override
    public void onDrag(float dx, float dy) {
        if (touchMode == TouchMode.DRAG) {
            dragVideo(dx, dy);
        }
    }

    /**
     * Moves the surface by the drag amount, on each axis only while that axis's flag is set. If
     * the move would pull an edge inside the display, that edge is pinned to the display edge and
     * the opposite edge stays where it is. With neither flag set, nothing is laid out.
     */
    private void dragVideo(float dx, float dy) {
        int left = videoSurface.getLeft() + (int) dx;
        int right = videoSurface.getRight() + (int) dx;
        int top = videoSurface.getTop() + (int) dy;
        int bottom = (int) ((right - left) * ((float) displayRect.height() / displayRect.width()) + top);

        if (horizontallyScalable) {
            if (left >= displayRect.left) {
                left = displayRect.left;
                right = videoSurface.getRight();
            }
            if (right <= displayRect.right) {
                right = displayRect.right;
                left = videoSurface.getLeft();
            }
        } else {
            left = videoSurface.getLeft();
            right = videoSurface.getRight();
        }

        if (verticallyScalable) {
            if (top >= displayRect.top) {
                bottom = videoSurface.getBottom();
                top = displayRect.top;
            }
            if (bottom <= displayRect.bottom) {
                top = videoSurface.getTop();
                bottom = displayRect.bottom;
            }
        } else {
            bottom = videoSurface.getBottom();
            top = videoSurface.getTop();
        }
        if (horizontallyScalable || verticallyScalable) {
            videoSurface.layout(left, top, right, bottom);
        }

    }

    /**
     * Registers the owner's callback and the index reported back on touch down; with a null
     * callback none of the three notifications is sent.
     */
    public void setTouchCallback(TouchCallback touchCallback, int pointerIndex) {
        this.touchCallback = touchCallback;
        this.pointerIndex = pointerIndex;
    }

    /**
     * Video opened: if this tile is the focused one (needVisibleAudio) and the saved audio switch
     * is on, the audio button appears and playback starts.
     */
    @Override
    public void onOpenVideoSucc(int initBitRate) {

        if (needVisibleAudio) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (device != null && audioButton != null) {
                if (appPrefs.isMultiSaveAudioSwitchStatus()) {
                    audioButton.setVisibility(View.VISIBLE);
                    liveVideoController.startAudioPlay(device);
                }
            }
        }
    }

    /**
     * result becomes the string resource for the error text. The open timeout is cancelled first
     * so it cannot report a second failure.
     */
    @Override
    public void onOpenVideoFaild(int result) {
        handler.removeCallbacks(timeoutRunnable);
        showOpenFailed(result);

    }

    @Override
    public void liveVideoFrameWH(int w, int h) {

    }

    /**
     * Starts audio when the saved switch is on; unlike onOpenVideoSucc it ignores focus and
     * needVisibleAudio.
     */
    public void startShowAudioIfNeeded() {
        if (liveVideoController != null && device != null) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (appPrefs.isMultiSaveAudioSwitchStatus()) {
                audioButton.setVisibility(View.VISIBLE);
                liveVideoController.startAudioPlay(device);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData frameData, boolean isPlayBack) {

    }

    /**
     * First frame as a bitmap: marks the tile ready, cancels the timeout and saves a JPEG in the
     * frame cache directory, named with CommonUtils.getCameraMacOrUid. Without a bitmap, the SDK
     * is asked to take a snapshot into the same path using the camera's handler number.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap) {
        showVideoReady();
        handler.removeCallbacks(timeoutRunnable);
        if (device == null) {
            return;
        }
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(device) + ".jpg";
        if (bitmap != null) {
            BitmapUtils.saveAsJpeg(bitmap, path);
        } else {
            EllaRaMethodImpl sdk = new EllaRaMethodImpl();
            sdk.netSnapPicture(device.getHandlerNO(), path, null);
        }
        // For low-power cameras, any running countdown is detached and stopped without continue,
        // and the sleep timer is reset; a successful reset reaches resetSleepTimerSuccess, which
        // starts a new countdown.
        if (CommonUtils.isLowPowerCamera(device)) {
            LogUtil.logDebug("", "isContinue=" + CountDownManager.getInstance().getContinueFlag());
            CountDownManager.getInstance().setListener(null);
            CountDownManager.getInstance().stopWithContinueFlag(false);

            liveVideoController.resetSleepTimer(device);
        }
    }

    /**
     * Same flow for decoded frame data, except the snapshot is captured from the surface itself;
     * if that capture returns null, nothing is saved.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData frameData) {

        showVideoReady();
        handler.removeCallbacks(timeoutRunnable);
        if (device == null) {
            return;
        }
        String path = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(device) + ".jpg";
        if (frameData != null) {
            Bitmap bitmap = videoSurface.getCaptureBitmap(false);
            if (bitmap != null) {
                BitmapUtils.saveAsJpeg(bitmap, path);
            }
        } else {
            EllaRaMethodImpl sdk = new EllaRaMethodImpl();
            sdk.netSnapPicture(device.getHandlerNO(), path, null);
        }

        if (CommonUtils.isLowPowerCamera(device)) {
            LogUtil.logDebug("", "isContinue=" + CountDownManager.getInstance().getContinueFlag());
            CountDownManager.getInstance().setListener(null);
            CountDownManager.getInstance().stopWithContinueFlag(false);

            liveVideoController.resetSleepTimer(device);
        }
    }

    /**
     * Runs 30 seconds after startDrawVideoData unless cancelled. It reports the generic
     * video-failed text and, when a camera is bound, hides the surface, stops drawing and clears
     * it.
     */
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            onOpenVideoFaild(R.string.TXT_KEY_VIDEOFAILED);
            if (device == null) {
                return;
            }

            if (videoSurface != null) {
                videoSurface.setVisibility(View.INVISIBLE);
                videoSurface.stopDraw();
                videoSurface.clearFrame();

            }

        }
    };

    @Override
    public void startDrawVideoData(Camera camera) {
        if (device == null) {
            return;
        }
        // The first-frame callbacks, onOpenVideoFaild, stopLiveVideoView and loadAlexaWakeupView
        // all remove this pending timeout.
        handler.postDelayed(timeoutRunnable, 30000);
        if (videoSurface != null) {
            videoSurface.setVisibility(View.VISIBLE);
            LogUtil.logDebug("", "MultiLiveVideoFrame startDrawVideoData handlerNo:" + camera.getHandlerNO() + " deviceName:" + camera.getDeviceName());
            videoSurface.startDraw(camera.getHandlerNO());
        }

    }

    /**
     * Stops audio, then asks the presenter to stop the live view for this camera.
     */
    public void restartController() {
        if (liveVideoController == null || device == null) {
            return;
        }
        stopController();
        liveVideoController.stopLiveView(device);
    }

    public void stopController() {
        if (liveVideoController != null && device != null) {
            liveVideoController.stopAudioPlay(device);
        }
    }

    /**
     * Cancels the timeout, then hides, stops and clears the surface before asking the presenter to
     * close the video, so no old frame stays visible.
     */
    @Override
    public void stopLiveVideoView(Camera camera) {
        handler.removeCallbacks(timeoutRunnable);
        if (videoSurface != null) {
            videoSurface.setVisibility(View.INVISIBLE);
            videoSurface.stopDraw();
            videoSurface.clearFrame();
        }
        liveVideoController.closeLiveVideo(camera);
    }

    /**
     * Marks the camera disconnected and asks the presenter to connect and open video again; it is
     * used both for retry after a failure and after waking.
     */
    public void disconnectCamera() {
        if (device == null) {
            return;
        }
        device.setIsConnected(false);
        liveVideoController.connectAndOpenVideo(device);
    }

    /**
     * Starts the shared countdown for this camera, except for a low-power camera already in SLEEP.
     * The listener posts each view change to BaseApplicationHolder's handler, so views are changed
     * on that handler's thread.
     */
    private void showCountDownView() {
        if (device == null) {
            return;
        }
        LogUtil.logDebug("", "------------showCountDownView-------------------" + (device.getAlexaState() == EAlexaState.SLEEP));

        // 休眠中的低功耗设备不倒数
        if (CommonUtils.isLowPowerCamera(device) && device.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }

        CountDownManager.getInstance().startTimer(new CountDownListener() {


            @Override
            public void onTick(long minute, long second) {
                LogUtil.logDebug("", "倒计时：mm " + minute + "分" + second + "秒");
            }


            @Override
            public void onSecondsLeft(long seconds) {
                LogUtil.logDebug("", "倒计时：" + seconds + "秒");
                BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        countDownText.setText(String.valueOf(seconds));
                    }
                }, 0);
            }

            @Override
            public void onThresholdReached() {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        countDownLayout.setVisibility(VISIBLE);
                    }
                });
            }

            // If the countdown ends without a continue request, audio stops, the camera is marked
            // asleep, the wake-up view is shown and the live view is stopped through
            // restartController. With a continue request, the countdown is only hidden.
            @Override
            public void onFinished(boolean isContinue) {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownLayout != null) {
                            countDownLayout.setVisibility(GONE);
                        }
                        if (!isContinue) {
                            stopController();
                            device.setAlexaState(EAlexaState.SLEEP);
                            device.setLowPowerSleeping(true);
                            loadAlexaWakeupView(device);
                            restartController();
                        }
                    }
                });
            }
        });
    }

    /**
     * A successful sleep-timer reset starts a new countdown.
     */
    @Override
    public void resetSleepTimerSuccess() {

        LogUtil.logDebug("", "resetSleepTimerSuccess");

        showCountDownView();
    }

    /**
     * On failure the countdown is stopped with continue true and the camera is put into SLEEP with
     * the wake-up view shown; its low-power sleeping flag is not changed.
     */
    @Override
    public void resetSleepTimerFail() {
        LogUtil.logDebug("", "resetSleepTimerFail");
        CountDownManager.getInstance().stopWithContinueFlag(true);
        if (device != null) {
            device.setAlexaState(EAlexaState.SLEEP);
            loadAlexaWakeupView(device);
        }

    }

    /**
     * Reports whether the surface currently overhangs on either axis, not the frameScaleable flag
     * set by setFrameScaleable.
     */
    public boolean getFrameScaleable() {
        return verticallyScalable || horizontallyScalable;
    }

    /**
     * 开启低功耗休眠
     */
    public void enableLowPowerSleep() {
        // Only low-power cameras get the sleep-enable flag; for any other camera this returns
        // without change.
        if (!CommonUtils.isLowPowerCamera(device)) {
            return;
        }

        device.setLowPowerSleepEnable(true);

    }

    /**
     * Marks a low-power camera as sleeping and in SLEEP state; the tile's view is not changed
     * here.
     */
    public void sleepCamera() {
        if (!CommonUtils.isLowPowerCamera(device)) {
            return;
        }
        device.setLowPowerSleeping(true);
        device.setAlexaState(EAlexaState.SLEEP);

    }

    @Override
    public void TimeOutReconnect() {

    }

    /**
     * Shows the audio button of the tile that became the full-screen page, when a device is bound.
     */
    public void showAudioButton() {
        if (audioButton != null && device != null) {
            audioButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the owner set the flag that onOpenVideoSucc checks, without a focus change.
     */
    public void setNeedVisibleAudio(boolean needVisibleAudio) {
        this.needVisibleAudio = needVisibleAudio;
    }

    /**
     * Connecting state: the spinner runs with zoom disabled, the message goes into the status
     * text, and the icon, error text, wake button and countdown are hidden.
     */
    @Override
    public void showConnectingView(String message) {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            startLoadingAnimation();

            setFrameScaleable(false);

        }

        if (statusText != null) {
            statusText.setText(message);
        }

        if (cameraIcon != null) {
            cameraIcon.setVisibility(View.GONE);
        }
        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }

        if (wakeButton != null) {
            wakeButton.setVisibility(View.GONE);
        }

        if (countDownLayout != null) {
            countDownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isConfirmShow) {

    }
}
