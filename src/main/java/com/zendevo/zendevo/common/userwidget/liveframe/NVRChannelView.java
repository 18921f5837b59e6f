/*
 * Shows one channel of an NVR as a live video tile, with a GL video surface, a loading spinner,
 * retry text and icon, a tip marquee, a battery or channel label, and an audio button.
 * startLiveVideo or restartLiveVideo reads the stream type and asks a LiveVideoFramePresenter to
 * log in. startDrawVideoData arms a 30-second timeout and starts drawing. A first-frame callback
 * cancels the timeout, hides the loading views and starts status polling. Each event reaches the
 * host through LiveViewListener with channelIndex. onMeasure sets the unzoomed frame rectangle
 * viewRect, which the pinch-zoom and drag code then clamp against.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.presenter.LiveVideoFramePresenter;
import live.LiveVideoListener;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.entity.ENVRViewType;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.ixtevex.sdk.FrameData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's and video surface's view, as the AudioSender's status listener, and as
 * click listener for its own retry and audio controls.
 */
public class NVRChannelView extends FrameLayout implements AudioSender.AudioStatusListener, LiveVideoListener,View.OnClickListener {

    /**
     * Height over width of the unzoomed frame (9/16 = 0.5625). onMeasure multiplies a portrait
     * width by it and divides a landscape height by it.
     */
    private double aspectRatio = 9.0 / 16;
    /**
     * Zoom ceiling. It divides the per-step pixel offset, limits growth to 20 times viewRect's
     * width, and caps the rate reported to the listener.
     */
    private float maxScale = 20;
    /**
     * Zoom floor: zooming out stops once the video view's width or height is at or below
     * viewRect's.
     */
    private float minScale = 1.0f;
    /**
     * Last mirror value received through loadMirroView; setNVRMirror only sends a request and does
     * not change this field.
     */
    public int mirror;
    /**
     * Last flip value received through loadFlipView; setNVRFlip does not change it.
     */
    public int flip;
    private NVR nvr;
    private NVRIPCInfo channelInfo;
    private LiveVideoFramePresenter presenter;
    /**
     * Index into nvr.getNvripcInfos() used to pick channelInfo; it is also sent with every
     * per-channel listener call.
     */
    private int channelIndex;
    private TextView batteryLevelText;
    private ImageView batteryIcon;
    private FrameLayout selectedFrame;
    private TextView channelLabel;
    /**
     * When true, startDrawVideoData returns at once, so no drawing starts and no timeout is armed.
     */
    private boolean isBack;
    private ImageButton audioButton;

    private enum TouchMode {NONE, DRAG, ZOOM}

    ;
    private TouchMode touchMode =TouchMode.NONE;

    /**
     * Ratio of the current two-finger distance to the previous one; above 1 zooms in, below 1
     * zooms out.
     */
    private float scale;
    /**
     * True while the zoomed video view covers viewRect vertically; only then does moveViewport let
     * a drag move it up or down.
     */
    private boolean panFreeVertical = false;
    /**
     * Horizontal counterpart of panFreeVertical; isZoomed is true when either flag is set.
     */
    private boolean panFreeHorizontal = false;
    /**
     * Set when a zoom-out step clamps both axes so that neither can still be panned.
     */
    private boolean scaleEdgeReached = false;
    /**
     * Gates pinch zoom in onTouchEvent. It is turned on by a first frame and off by
     * stopLiveVideoView.
     */
    private boolean allowScale =false;
    private VideoSurfaceView_Nvr_GL videoView;
    ImageView loadingIcon;
    LinearLayout loadingLayout;
    TextView statusText;
    VerticalMarqueeView marqueeView;
    /**
     * The two tip strings that the marquee cycles while a single-view connection is pending.
     */
    private List messages;
    ImageView failIcon;
    /**
     * Unzoomed frame bounds with origin 0,0, recomputed on every measure pass. Zoom, drag,
     * resetLayout and the reported rate are all measured against it.
     */
    private Rect viewRect = new Rect();
    private double startDistance;
    private double currentDistance;
    /**
     * Bound to the looper of the thread that builds the view. It runs both the connection timeout
     * and the delayed marquee check.
     */
    private Handler handler = new Handler();
    /**
     * False only while a connection is pending. The first frame, a failure or hideConnectingView
     * set it true, which stops the delayed marquee from appearing.
     */
    private boolean streaming = false ;
    /**
     * Stream type last chosen: -1 before any start, then the stored preference (default 1), 0 on
     * 6000-series models, or the value given to changeDefinition.
     */
    public int definition = -1;
    private Context context;
    /**
     * -1 before any attempt, 0 while connecting, 1 once opened, 2 after a failure. showMarquee
     * needs 2, and stopLiveVideoView closes the stream only at 1.
     */
    private int connectState = -1;
    private Handler delayHandler = new Handler();
    private LinearLayout batteryLayout ;
    /**
     * Survives relayouts: onMeasure copies it back onto the button. In single landscape it makes
     * the frame fill the whole display instead of keeping 16:9.
     */
    private  boolean audioSelected = false;
    /** 操作事件監聽 */
    private LiveViewListener listener;
    /**
     * Gets this view as its status listener. In single view it receives every touch event after
     * this view has handled it.
     */
    private AudioSender viewPresenter;
    /**
     * Posted for 30 s by startDrawVideoData and removed by the first frame, a failure,
     * stopLiveVideoView and changeDefinition. If it runs, the tile shows the connection-failed
     * state, then stops polling, stops drawing and clears the surface.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onOpenVideoFaild(R.string.connection_failed);
            if(null == nvr) { return ; }
            if (null != listener) { listener.setNetFlowSpeedVisible(false, channelIndex); }
            presenter.stopStatusPolling();
            getNVRVideoView().stopDraw();
            getNVRVideoView().clearFrame();
        }
    };
    /**
     * Channel number on the NVR, as sent to the presenter; it can differ from channelIndex.
     */
    public int getChannel(){
        return channelInfo.channel;
    }

    /**
     * nvr must not be null and channelIndex must be a valid list index. The context field is set
     * before initView because startLoadingAnimation loads its animation from that field.
     */
    public NVRChannelView(Context context, NVR nvr, int channelIndex) {
        super(context);
        viewPresenter = AudioSender.create(context, this);
        messages = new ArrayList<>();
        messages.add(context.getString(R.string.for_the_visual_connection));
        messages.add(context.getString(R.string.the_large_number_of));
        this.context = context;
        this.nvr = nvr;
        this.channelInfo = nvr.getNvripcInfos().get(channelIndex);
        this.channelIndex = channelIndex;
        initView(this.context);
    }

    /**
     * Hands the NVR and GL surface to the presenter, and does nothing until all three are present.
     */
    public void bindVideoView(){
        if(null!=presenter&&null!=nvr&&null!=videoView){
            presenter.initVideoView(nvr, videoView);
        }
    }

    public void setPreserveEGLContextOnPause(boolean preserveEGLContextOnPause) {

    }

    /** 設置操作事件監聽 */
    public void setLiveVideoExtendsListener(LiveViewListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化部件
     */
    void initView(Context context) {
        // Attaches the inflated layout to this view, so its root becomes child 0, which onMeasure
        // resizes.
        LayoutInflater.from(context).inflate(R.layout.item_nvr_channel, this, true);
        videoView = (VideoSurfaceView_Nvr_GL) findViewById(R.id.gl_nvr_channel_view);
        // Stays hidden until startLiveVideo or restartLiveVideo makes it visible; stopVideo hides
        // it again.
        videoView.setVisibility(GONE);
        loadingIcon = (ImageView) findViewById(R.id.iv_image_iconloading);
        loadingLayout = (LinearLayout) findViewById(R.id.imageview_loading);
        statusText = (TextView) findViewById(R.id.tv_text_statusTip);
        marqueeView = (VerticalMarqueeView) findViewById(R.id.vmv_layout_marquee);
        channelLabel = (TextView) findViewById(R.id.tvChannelLabel);
        batteryIcon = (ImageView) findViewById(R.id.iv_batteryIco);
        batteryLevelText = (TextView) findViewById(R.id.tv_batteryLevelText);
        batteryLayout = (LinearLayout) findViewById(R.id.ll_layout_battery);
        failIcon = (ImageView) findViewById(R.id.iv_img_checkConnection);
        selectedFrame = (FrameLayout) findViewById(R.id.fl_spotframe_selectedFrame);
        audioButton = (ImageButton) findViewById(R.id.ib_icon_audio);
        audioButton.setSelected(audioSelected);
        // The presenter and the GL surface both report back to this view, so they are wired before
        // any stream starts.
        presenter = new LiveVideoFramePresenter(this);
        videoView.setLiveVideoView(this);
        failIcon.setOnClickListener(this);
        statusText.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        // A named channel on an NVR with a valid cloud UID shows battery level and icon instead of
        // the label. Other named channels get "CH<n> (<name>)". Unnamed ones get "CH<n>", e.g.
        // channel 0 gives "CH1".
        if (null != nvr && null != channelInfo && !TextUtils.isEmpty(channelInfo.getDeviceName())) {
            if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                batteryIcon.setVisibility(View.VISIBLE);
                batteryLevelText.setVisibility(View.VISIBLE);
                channelLabel.setVisibility(View.GONE);
                BatteryInfo info= new BatteryInfo() ;
                info.setLevel(channelInfo.batteryLevel);
                info.setStatus(channelInfo.powerStatus);
                setBattery(info);
            } else {
                channelLabel.setVisibility(View.VISIBLE);
                // Channel numbers shown are one-based: channel 2 named Door reads "CH3 (Door)".
                channelLabel.setText(String.format(Locale.US, "CH%d", channelInfo.channel + 1)+ " (" + channelInfo.getDeviceName() + ")");
                batteryIcon.setVisibility(View.GONE);
                batteryLevelText.setVisibility(View.GONE);
            }
        } else {
            channelLabel.setText(String.format(Locale.US, "CH%d", channelInfo.channel + 1));
        }
        // The spinner runs from construction, so a new tile looks as if it is connecting until a
        // start, failure or hide changes it.
        startLoadingAnimation();
    }

    /**
     * Loads a fresh animation each call; the linear interpolator gives a constant rotation speed.
     */
    private void startLoadingAnimation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_loadingimage);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        if (null != loadingIcon) { loadingIcon.startAnimation(rotateAnimation); }
    }

    /**
     * Hides the retry text and the marquee together; the statusText check guards both views.
     */
    public void hideMarquee() {
        if (null != statusText) {
            statusText.setVisibility(View.GONE);
            marqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * Brings back only the retry text, and only after a failed connection (state 2); the marquee
     * stays hidden.
     */
    public void showMarquee() { if (null != statusText && connectState == 2) { statusText.setVisibility(View.VISIBLE); } }

    /**
     * 连接中视图
     */
    @Override
    public void showConnectingView(String tip) {
        // State 0 marks a pending connection; the label is refreshed in case the device name has
        // changed.
        connectState = 0;
        if (null != channelLabel && null != nvr && null != channelInfo && !TextUtils.isEmpty(channelInfo.getDeviceName())) {
            channelLabel.setText(String.format(Locale.US, "CH%d", channelInfo.channel + 1)+ " (" + channelInfo.getDeviceName() + ")");
        }
        if (null != loadingIcon) {
            loadingIcon.setVisibility(View.VISIBLE);
            if (null != loadingLayout) { loadingLayout.setVisibility(View.VISIBLE) ; }
            startLoadingAnimation();
        }
        if (null != statusText) { statusText.setVisibility(View.GONE); }
        if (null != failIcon) { failIcon.setVisibility(View.GONE) ; }
        if (null != audioButton) {audioButton.setVisibility(audioButton.getVisibility());}
        // Resetting the flag lets the delayed check below show the marquee if nothing arrives in
        // time.
        streaming = false ;
        // After 100 ms, if no frame, failure or hide has set streaming, the marquee appears with
        // the tip messages, but only when the parent QuaterViewPager shows a single frame. The
        // parent is cast to that type, so the view must sit in one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != marqueeView && !streaming) {
                    if ( null != (QuaterViewPager) getParent() && ( (QuaterViewPager) getParent()).getFrame() == ENVRViewType.SINGLE.ordinal()) {
                        marqueeView.setVisibility(View.VISIBLE);
                        if (null != messages) { marqueeView.startWithNotices(messages); }
                    } else {
                        marqueeView.setVisibility(View.GONE);
                    }
                }
            }
        }, 100);
    }

    /** 連接失敗 */
    public void showOpenFailed(int status) {
        // Setting streaming here stops a pending marquee check. status is a string resource id,
        // and the text becomes that string followed by the retry hint.
        streaming = true ;
        if(null!= channelInfo){channelInfo.connected = false;}
        if (null != loadingIcon) {
            loadingIcon.setVisibility(View.GONE);
            if (null != loadingLayout) { loadingLayout.setVisibility(View.GONE); }
            loadingIcon.clearAnimation();
        }
        // The retry text appears only in single view; in split view the tile shows just the icon.
        if (null != statusText && null != (QuaterViewPager) getParent()&& ((QuaterViewPager) getParent()).getFrame() == ENVRViewType.SINGLE.ordinal()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(context.getString(status) + context.getString(R.string.click_failed_to_try_again));
        }
        if (null != marqueeView) { marqueeView.setVisibility(View.GONE); }
        if (null != failIcon) {
            failIcon.setVisibility(View.VISIBLE);
            // The loading layout was hidden a few lines above and is shown again, so it stays
            // visible in the failed state while the spinner is gone.
            if (null != loadingLayout) { loadingLayout.setVisibility(View.VISIBLE); }
            failIcon.setImageResource(R.drawable.tutk_icon_checkconnection);
        }
        invalidate();
    }

    /** 隱藏連接 */
    public void hideConnectingView() {
        // Marks the connection as no longer pending without touching the fail icon, so a shown
        // failure icon stays visible.
        streaming = true ;
        if (null != loadingIcon) {
            loadingIcon.setVisibility(View.GONE);
            if (null != loadingLayout) { loadingLayout.setVisibility(View.GONE); }
            loadingIcon.clearAnimation();
        }
        if (null != statusText) { statusText.setVisibility(View.GONE); }
        if (null != marqueeView) { marqueeView.setVisibility(View.GONE); }
    }

    /**
     * True only for a model in [6000, 7000): 6500 passes, 7000 does not. A missing product info
     * gives false. A true result forces stream type 0 on start.
     */
    public boolean isNvr6000Series() {
        if (null != channelInfo && null != channelInfo.getProductAllInfo() ) {
            LogUtil.logDebug("", " openNVRLiveVideo mNvripcinfo.mProductAllInfo.model:" + channelInfo.getProductAllInfo().model);
            if (channelInfo.getProductAllInfo().model < 7000 && channelInfo.getProductAllInfo().model >= 6000)  {
                return true;
            } else {
                return false;
            }
        } else {
            LogUtil.logDebug("", " openNVRLiveVideo mNvripcinfo.mProductAllInfo.model: null");
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_icon_audio:
                audioButton.setSelected(!audioButton.isSelected());
                audioSelected = audioButton.isSelected();
                requestLayout();
                break;
            case R.id.tv_text_statusTip:
            case R.id.iv_img_checkConnection:
                if(null!=statusText){
                    statusText.setVisibility(View.GONE);
                }
                startLiveVideo();
            break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child 0 is the inflated root; fl_layout_frameview inside it is the box that gets the
        // computed frame size.
        View frameViewChild = getChildAt(0);
        View frameLayout = findViewById(R.id.fl_layout_frameview);
        int parentWidth, parentHeight;        //  父視圖的寬高
        int frameHeight = 0, frameWeight = 0;        //  此時分屏下的寬高
        boolean isSingle = false;
        boolean isLendscape = false;
        if (null != (QuaterViewPager) getParent()) {
            if (((QuaterViewPager) getParent()).getFrame() == ENVRViewType.SINGLE.ordinal())
                isSingle = true;
        }
        // Copies the stored selection back so the button matches audioSelected after each
        // relayout.
        if(null!=audioButton){
            audioButton.setSelected(audioSelected);
        }
        if (null != frameViewChild && null != frameLayout) {
            parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            frameWeight = parentWidth;
            frameHeight = parentHeight;
            // The parent width tells portrait from landscape. A match with the display width gives
            // portrait 16:9. A match with the display height gives landscape, and only single view
            // changes size then. The other branch uses the screen sizes.
            if (CommonUtils.hasNavigationBar(getContext())) {
                if (parentWidth == AppGlobals.displayWidth) {
                    // Portrait example: width 1080 gives (int)(1080 * 0.5625) = 607 px height.
                    frameHeight = (int) (frameWeight*aspectRatio);
                    isLendscape = false;
                }else if(parentWidth == AppGlobals.displayHeight){
                    if(isSingle){
                        if(!audioSelected){
                            frameHeight = AppGlobals.displayWidth;
                            // Landscape example: height 1080 gives (int)(1080 / 0.5625) = 1920 px
                            // width, keeping 16:9.
                            frameWeight =(int) (frameHeight / aspectRatio);
                            isLendscape = true;
                        }else{
                            // With audio selected the frame fills the whole display, dropping the
                            // 16:9 ratio.
                            frameHeight = AppGlobals.displayWidth;
                            frameWeight =AppGlobals.displayHeight;
                            isLendscape = true ;
                        }

                    }
                }else{
                    if(isSingle){
                        if(!audioSelected){
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =(int) (frameHeight / aspectRatio);
                            isLendscape = true;
                        }else{
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =AppGlobals.screenHeight;
                            isLendscape = true ;
                        }
                    }
                }
            }else{
                // Without a navigation bar the same choice is made against the screen sizes.
                if(parentWidth == AppGlobals.screenWidth){
                    frameHeight = (int) (frameWeight*aspectRatio);
                    isLendscape = false;
                }else if(parentWidth == AppGlobals.screenHeight){
                    if(isSingle){
                        if(!audioSelected){
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =(int) (frameHeight / aspectRatio);
                            isLendscape = true;
                        }else{
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =AppGlobals.screenHeight;
                            isLendscape = true ;
                        }
                    };
                }else{
                    if(isSingle){
                        if(!audioSelected){
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =(int) (frameHeight / aspectRatio);
                            isLendscape = true;
                        }else{
                            frameHeight = AppGlobals.screenWidth;
                            frameWeight =AppGlobals.screenHeight;
                            isLendscape = true ;
                        }
                    };
                }
            }
           // The frame size found above becomes the unzoomed reference for zoom and drag.
           if(isLendscape){
               viewRect.left = 0;
               viewRect.top = 0;
               viewRect.right = frameWeight;
               viewRect.bottom = frameHeight;
           }else{
               viewRect.left = 0;
               viewRect.top = 0;
               viewRect.right = frameWeight;
               viewRect.bottom = frameHeight;
           }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(frameWeight, frameHeight);
            lp.gravity = Gravity.CENTER;
            frameViewChild.setLayoutParams(lp);
            // The audio button is shown only in single view in landscape.
            audioButton.setVisibility(!isSingle||!isLendscape?GONE:VISIBLE);
            // Child 0 gets the whole parent size while the inner frame gets the computed size; the
            // centered gravity leaves equal bars on both sides.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
            frameViewChild.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            frameLayout.measure(MeasureSpec.makeMeasureSpec(frameWeight,MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(frameHeight,MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    public void onOpenVideoSucc(int handle) { connectState = 1; }

    @Override
    public void onOpenVideoFaild(int code) {
        handler.removeCallbacks(timeoutRunnable);
        showOpenFailed(code);
        connectState = 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != (QuaterViewPager) getParent() && ((QuaterViewPager) getParent()).getFrame() != ENVRViewType.SINGLE.ordinal()) { return true; }
        switch (event.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TouchMode.DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    touchMode = TouchMode.ZOOM;
                    // The starting distance is saved so that moves can be measured against it.
                    startDistance = pointerDistance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2&&allowScale ) {
                    currentDistance = pointerDistance(event);
                    // Only changes over 5 px count. From 200 to 220 px the scale is 1.1, which
                    // zooms in. The start is then moved up, so each step is relative to the last
                    // one.
                    if (Math.abs((float) (startDistance - currentDistance)) > 5f) {
                        scale = (float) (currentDistance / startDistance);
                        setBitMapScale(scale);
                        startDistance = currentDistance;
                    }
                }
                break;
            // Lifting one of two fingers clears the mode, so dragging does not resume until a new
            // first touch.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = TouchMode.NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = TouchMode.NONE;
                if (null != listener) { listener.onTouchCancleEvent(); }
                break;
        }
            // Returning true keeps this view receiving the rest of the gesture.
            if (null != viewPresenter) { viewPresenter.onTouchEvent(event); }
        return true;
    }

    @Override
    public void onScaleChanged(float p0, float p1, float p2, float p3) {

    }

    @Override
    public void onDrag(float x, float y) {
        if (touchMode == TouchMode.DRAG) { moveViewport(x, y); }
    }

    /**
     * The offsets move each edge of the video view. Here right holds the new left edge and left
     * the new right edge, as the layout call shows. An axis that is not pannable keeps its edges.
     * Dragging -200..1280 over a 0..1080 rect by +300 opens a gap on the left, so the left edge is
     * pinned at 0 and the right stays at 1280.
     */
    private void moveViewport(float x, float y) {
        int right = (int) x + videoView.getLeft();
        int left = (int) x + videoView.getRight();
        int top = (int) y + videoView.getTop();
        // The height is taken from the width and viewRect's aspect, so the frame keeps its shape.
        int bottom = (int) ((left - right) * ((float) viewRect.height() / viewRect.width()) + top);
        if (panFreeHorizontal) {
            if (right >= viewRect.left) {
                right = viewRect.left;
                left = videoView.getRight();
            }
            if (left <= viewRect.right) {
                right = videoView.getLeft();
                left = viewRect.right;
            }
        } else {
            right = videoView.getLeft();
            left = videoView.getRight();
        }
        if (panFreeVertical) {
            if (top >= viewRect.top) {
                top = viewRect.top;
                bottom = videoView.getBottom();
            }
            if (bottom <= viewRect.bottom) {
                top = videoView.getTop();
                bottom = viewRect.bottom;
            }
        }
        else {
            top = videoView.getTop();
            bottom = videoView.getBottom();
        }
        // Nothing is moved unless the zoomed view covers viewRect on at least one axis.
        if (panFreeHorizontal|| panFreeVertical) {
            videoView.layout(right, top, left, bottom);
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; callers ensure
     * two pointers.
     */
    private float pointerDistance(MotionEvent e) {
        float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Grows or shrinks the video view around its edges in ZOOM mode. It updates the pan flags,
     * reports the zoom rate to the listener and snaps back to viewRect when the rate rounds to
     * 1.0.
     */
    private void setBitMapScale(float scale) {
        int newLeft = 0, newRig = 0, newUp = 0, newDow = 0;
        if (touchMode == TouchMode.ZOOM) {
            // The cast comes before the multiplication by ten, so steps are multiples of 10 px.
            // Width 1080 at scale 1.1 gives (int)(1080 * 0.1 / 20) = 5, so 50 px, then capped at
            // 100.
            int disX = (int) (videoView.getWidth() * Math.abs(1 - scale) / maxScale) * 10;
            int disY = (int) (videoView.getHeight() * Math.abs(1 - scale) / maxScale) * 10;
            LogUtil.logInfo("", "--------------------> ZOOM disX:"+disX+"--> disY:"+disY+"--> scale:"+scale);
            disX = disX > 100? 100:disX ;
            disY = disY > 100? 100:disY ;
            newLeft = videoView.getLeft() ;
            newUp = videoView.getTop() ;
            newRig = videoView.getRight()  ;
            newDow = (int) ((newRig - newLeft) * ((float) viewRect.height() / viewRect.width()) + newUp);
            if (scale > 1) {
                // Growth stops once the width passes 20 times viewRect's width. The top moves up
                // by disY and the bottom follows from the new width, which keeps the aspect.
                if (videoView.getWidth() <= viewRect.width() * maxScale) {
                   newLeft = videoView.getLeft() - disX;
                   newUp = videoView.getTop() - disY ;
                   newRig = videoView.getRight() + disX;
                   newDow = (int) ((newRig - newLeft) * ((float) viewRect.height() / viewRect.width()) + newUp);
                   // An axis becomes pannable only when both its edges reach or pass viewRect's.
                   panFreeVertical = (newUp <= viewRect.top )&&(newDow >= viewRect.bottom);
                   panFreeHorizontal = (newLeft <= viewRect.left )&&(newRig >= viewRect.right);
                }else{
                    newLeft = videoView.getLeft();
                    newUp = videoView.getTop() ;
                    newRig = videoView.getRight() ;
                    newDow = (int) ((newRig - newLeft) * ((float) viewRect.height() / viewRect.width()) + newUp);
                }
            } else if (scale < 1) {
                // At the minimum size the step is ignored and the current bounds are kept.
                if (videoView.getWidth() <= viewRect.width() * minScale ||
                        videoView.getHeight() <= viewRect.height() * minScale) {
                    newLeft = videoView.getLeft();
                    newUp = videoView.getTop() ;
                    newRig = videoView.getRight() ;
                    newDow = (int) ((newRig - newLeft) * ((float) viewRect.height() / viewRect.width()) + newUp);
                    } else {
                    newLeft = videoView.getLeft()+disX;
                    newUp = videoView.getTop() +disY;
                    newRig = videoView.getRight()-disX;
                    newDow = (int) ((newRig - newLeft) * ((float) viewRect.height() / viewRect.width()) + newUp);
                    // When shrinking would open a gap at the top, the top is pinned and the bottom
                    // pulled in by twice disY. If that passes viewRect's bottom, the axis is
                    // pinned fully and stops being pannable. The next three blocks do the same for
                    // the bottom, left and right edges.
                    if (panFreeVertical) {
                        if (newUp >= viewRect.top) {
                            newUp = viewRect.top;
                            newDow -=2*disY;
                            if(newDow<viewRect.bottom){
                                newDow = viewRect.bottom ;
                                panFreeVertical = false ;
                            }
                        }
                    }
                    if (panFreeVertical) {
                        if (newDow <= viewRect.bottom) {
                            newUp +=2*disY;
                            newDow = viewRect.bottom;
                            if(newUp>viewRect.top){
                                newUp = viewRect.top ;
                                panFreeVertical = false ;
                            }
                        }
                    }
                    if (panFreeHorizontal) {
                        if (newLeft >= viewRect.left) {
                                newLeft = viewRect.left;
                                newRig -=2*disX;
                                if(newRig<=viewRect.right){
                                    newRig = viewRect.right ;
                                    panFreeHorizontal = false ;
                                }
                        }
                    }
                    if (panFreeHorizontal) {
                        if (newRig <= viewRect.right) {
                            newLeft +=2*disX;
                            newRig = viewRect.right;
                            if(newLeft>=viewRect.left){
                                newLeft = viewRect.left ;
                                panFreeHorizontal = false ;
                            }
                        }
                    }
                    if(!panFreeHorizontal&&!panFreeVertical){
                        scaleEdgeReached = true;
                    }
                }
            }
            // Zoom rate relative to viewRect: left -50 and right 1130 over 0..1080 give 1180/1080
            // = 1.09, formatted as "1.1".
            float liveRate = (float) (Math.abs(newLeft) + Math.abs(newRig)) / (float) (Math.abs(viewRect.right) + Math.abs(viewRect.left));
            liveRate = liveRate > maxScale ? maxScale : liveRate;
            String videoSaleRate = String.format(Locale.US, "%.1f", liveRate);
            // A rate that rounds to "1.0" snaps the view exactly back to viewRect, removing small
            // leftover offsets.
            if (videoSaleRate.equals("1.0")) {
                newLeft = viewRect.left;
                newUp = viewRect.top;
                newDow = viewRect.bottom;
                newRig = viewRect.right;
            }
            if (null != listener) {
                listener.getVideoSaleRate(videoSaleRate, channelIndex);
            }
            videoView.layout(newLeft, newUp, newRig, newDow);
        }
    }

    public boolean isZoomed() { return panFreeVertical || panFreeHorizontal; }

    public void setAllowScaleOperate(boolean allowScale) { this.allowScale = allowScale ; }

    @Override
    public void liveVideoFirstFramePlay(final Bitmap nvrSdkHandler) {
        LogUtil.logDebug("", "FosNVRJNI.liveVideoFirstFramePlay Bitmap. nvrSDKHandler=");
        if(null!= channelInfo){ channelInfo.connected = true;  }
        if (null != listener) {listener.setNetFlowSpeedVisible(true, channelIndex);}
        streaming = true;
        hideConnectingView();
        presenter.startStatusPolling();
        setAllowScaleOperate(true);
        handler.removeCallbacks(timeoutRunnable);
        getNVRMirror();
        String path = CommonUtils.getFrameCacheDir() + channelInfo.macAddr + ".jpg";
        if (null != nvrSdkHandler) { BitmapUtils.saveAsJpeg(nvrSdkHandler, path); }
    }
    /**
     * Asks the presenter for the channel's flip and mirror settings; loadFlipView and
     * loadMirroView store such values.
     */
    private void getNVRMirror()
    {
        if ((null != presenter) &&(null != nvr)) { presenter.loadFlipAndMirror(nvr,channelInfo.channel); }
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData nvrSdkFrameDataInfo) {
        LogUtil.logDebug("", "FosNVRJNI.liveVideoFirstFramePlay FrameData. nvrSDKHandler=");
        if(null!=nvrSdkFrameDataInfo)
        {
            if(null!= channelInfo){ channelInfo.connected = true; }
            if (null != listener) { listener.setNetFlowSpeedVisible(true, channelIndex); }
            streaming = true;
            hideConnectingView();
            presenter.startStatusPolling();
            setAllowScaleOperate(true);
            handler.removeCallbacks(timeoutRunnable);
            getNVRMirror();
            byte data[] = new byte[nvrSdkFrameDataInfo.data.length];
            System.arraycopy(nvrSdkFrameDataInfo.data, 0, data, 0, data.length);
            String path = CommonUtils.getFrameCacheDir() + channelInfo.macAddr + ".jpg";
            Bitmap bitmap = videoView.getBitmap(nvrSdkFrameDataInfo.video_w, nvrSdkFrameDataInfo.video_h);
            if (null != bitmap) { BitmapUtils.saveAsJpeg(bitmap, path); }
        }
    }

    @Override
    public void recordOpenStatus() {
        if (null != listener) { listener.loadRecordStatusView(true, channelIndex); }
    }

    @Override
    public void recordCloseSatus() {
        if (null != listener) { listener.loadRecordStatusView(false, channelIndex); }
    }

    @Override
    public void recordingStatus() {
    }

    /**
     * Passes the saved snapshot path to the host.
     */
    public void onCaptureSuccess(String savePath) {
        if (null != listener) { listener.captureSuccess(savePath, channelIndex); }
    }

    @Override
    public void talkOpenStatus() {
        if(null!= channelInfo){channelInfo.isOpenTalk = true;}
        if (null != listener) { listener.loadTalkStatusView(true, channelIndex);  }
    }

    @Override
    public void talkCloseStatus() {
        if(null!= channelInfo){channelInfo.isOpenTalk = false;}
        if (null != listener) { listener.loadTalkStatusView(false, channelIndex); }
    }

    @Override
    public void closeAudioSuccess() { if(null!= channelInfo){ channelInfo.isOpenAudio = false; } }

    @Override
    public void ResetVolume() {}

    @Override
    public void closeAudioFaild() {}

    @Override
    public void openAudioSuccess() { if(null!= channelInfo){ channelInfo.isOpenAudio = true; } }

    @Override
    public void openAudioFaild() { if(null!= channelInfo){ channelInfo.isOpenAudio = false; } }

    @Override
    public void snapBySoftdecodeCallBack(String fileName, Bitmap bitmap) {
        if(null!=bitmap){
            String path = FileUtil.ensureAppDirPath();
            String fullName = CommonUtils.createTimestampJpgName();
            String pathFileName = path + fullName;
            FileUtil.saveBitmapToAlbum(bitmap, path, fullName);
            onCaptureSuccess(pathFileName);
        }
    }

    @Override
    public void loadFlipView(final int main) {
        this.flip = main;
        if (null != listener) { listener.setFlipView(main, channelIndex); }
    }

    @Override
    public void loadMirroView(final int main) {
        this.mirror = main;
        if (null != listener) { listener.setMirroView(main, channelIndex); }
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (null == videoView) { return; }
        String showFlowVlue = FileUtil.formatSpeed(videoView.getCurrFlowValue());
        if (null != listener) { listener.setNetFlowSpeed(showFlowVlue, channelIndex); }
    }

    @Override
    public void stopLiveVideoView(final NVR nvr) {
        if(null==nvr){return;}
        if(null!=listener){listener.setNetFlowSpeedVisible(false,channelIndex);}
        channelInfo.connected = false;
        setAllowScaleOperate(false);
        hideConnectingView();
        handler.removeCallbacks(timeoutRunnable);
        presenter.stopStatusPolling();
        getNVRVideoView().stopDraw();
        getNVRVideoView().clearFrame();
        if(channelInfo.isOnline==1&&connectState==1){
            presenter.closeLiveVideo(nvr,channelInfo.channel);
        }
    }

    @Override
    public void forwardChangeUserOrPassword(String userName) {
        if (null != listener) { listener.changeUserOrPassword(userName, channelIndex); }
    }

    @Override
    public void forwardConfirmUserOrPassword(String userName) {
        if (null != listener) { listener.confirmUserOrPassword(userName, channelIndex); }
    }

    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int product) {
        if (null != listener) { listener.getNVRChannelProductAllInfoSuccess(nvr, product); }
    }

    /**
     * Uses the stored stream type for this MAC (default 1), or 0 on 6000-series models. An online
     * channel has the host told the type before login; an offline channel goes straight to the
     * device-offline failure.
     */
    public void startLiveVideo(){
        if(null!=videoView){videoView.setVisibility(VISIBLE);}
        if (null != presenter && null != nvr ) {
            definition = new AppPrefs(ZendevoApplication.getInstance()).getIntValue("nvr_stream_type_" + channelInfo.macAddr, 1);
            if (isNvr6000Series()) {
                definition = 0;
            }
            if (channelInfo.isOnline == 1) {
                if(null!=listener){ listener.changeDefinitionSucc(definition, channelIndex) ;}
                presenter.loginNvr(channelInfo.channel,definition,nvr);
            }else{
                onOpenVideoFaild(R.string.device_offline);
            }
        }
    }

    /**
     * Same steps as startLiveVideo, but logs in through loginNvrChannel.
     */
    public void restartLiveVideo(){
        if(null!=videoView){videoView.setVisibility(VISIBLE);}
        if (null != presenter && null != nvr ) {
            definition = new AppPrefs(ZendevoApplication.getInstance()).getIntValue("nvr_stream_type_" + channelInfo.macAddr, 1);
            if (isNvr6000Series()) {
                definition = 0;
            }
            if (channelInfo.isOnline == 1) {
                if(null!=listener){ listener.changeDefinitionSucc(definition, channelIndex) ;}
                presenter.loginNvrChannel(channelInfo.channel,definition,nvr);
            }else{
                onOpenVideoFaild(R.string.device_offline);
            }
        }
    }

    /**
     * The presenter gets only 0 or 1, with any nonzero value mapped to 1. The host and the field
     * keep the raw value, so 2 reconnects as 1 while definition becomes 2. The old stream's
     * drawing is torn down before reconnecting.
     */
    public void changeDefinition(int newDefinition) {
        if(null==presenter||null==nvr||null==videoView){return;}
        int definition = newDefinition == 0 ? 0 : 1;
        if (null != listener) { listener.setNetFlowSpeedVisible(false, channelIndex); }
        hideConnectingView();
        handler.removeCallbacks(timeoutRunnable);
        presenter.stopStatusPolling();
        getNVRVideoView().stopDraw() ;
        getNVRVideoView().clearFrame();
        presenter.reconnectNvr(nvr, channelInfo.channel, definition);
        if (null != listener) { listener.changeDefinitionSucc(newDefinition, channelIndex); }
        this.definition = newDefinition;
    }

    @Override
    public void startDrawVideoData(NVR nvr) {
        if(null==this.nvr||isBack){return;}
        handler.postDelayed(timeoutRunnable, 30000);
        getNVRVideoView().resetFirstFrame();
        getNVRVideoView().startDraw(this.nvr.getSDKHandler(), channelInfo.channel);
    }

    /** 获取NVR VideoView */
    public VideoSurfaceView_Nvr_GL getNVRVideoView() { return videoView; }

    /**
     * Hides the surface and asks the presenter to stop this channel's live stream.
     */
    public void stopVideo(){
        if (null != videoView) { videoView.setVisibility(GONE); }
        if(null!=presenter&&null!=nvr){
            presenter.stopLive(nvr, channelInfo.channel);
        }
    }

    /**
     * Asks the presenter to stop recording on this channel.
     */
    public void playVideo(){
        if(null!=presenter&&null!=nvr){
            presenter.stopRecording(nvr.getSDKHandler(),channelInfo.channel);
        }
    }

    /**
     * true starts talk on the channel and false closes it; the result arrives through
     * talkOpenStatus and talkCloseStatus.
     */
    public void setSoundEnabled(boolean hasAudio){
        if(null!=presenter&&null!=nvr&&null!=channelInfo){
            if(hasAudio){
                presenter.startTalk(nvr.getSDKHandler(),channelInfo.channel);
            }else{
                presenter.closeTalk(nvr.getSDKHandler(),channelInfo.channel);
            }
        }
    }

    /**
     * Skipped while audio is marked open. The stream type is read from the preference again,
     * without the 6000-series override.
     */
    public void startAudio() {
        if(null!=presenter&&null!=nvr&&null!=channelInfo&&!channelInfo.isOpenAudio){
            definition=  new AppPrefs(ZendevoApplication.getInstance()).getIntValue("nvr_stream_type_"+channelInfo.macAddr, 1);
            presenter.openAudio(nvr.getSDKHandler(), channelInfo.channel, definition);
        }
    }

    /**
     * Asks the presenter to close audio; isOpenAudio changes only in the close callbacks.
     */
    public void stopAudio() {
        if ((null != presenter) && (null != nvr) && (null != videoView)) { presenter.closeAudio(nvr.getSDKHandler(), channelInfo.channel);   }
    }

    /**
     * Restores the unzoomed bounds and clears both pan flags, so isZoomed returns false.
     */
    public void resetLayout() {
        videoView.layout(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom);
        panFreeVertical = false;
        panFreeHorizontal = false;
    }
    /** Snapshot of the channel; the picture is saved when the view hands it to snapBySoftdecodeCallBack. */
    public void captureImage() {
        if (null != videoView) { videoView.takeSnapshot(CommonUtils.createTimestampJpgName()); }
    }

    /** Starts recording the channel, or stops a recording that runs. */
    public void startRecord() {
        if (null != presenter && null != nvr && null != channelInfo) { presenter.toggleRecording(nvr, channelInfo.channel); }
    }

    /**
     * Sends the request only; the flip field changes when loadFlipView receives a value.
     */
    public void setNVRFlip(int flip) {
        if(null!=presenter&&null!=nvr&&null!=videoView){presenter.setFlip(nvr, channelInfo.channel, flip);}
    }

    public void setNVRMirror(int mirror) {
        if(null!=presenter&&null!=nvr&&null!=videoView){presenter.setMirror(nvr, channelInfo.channel, mirror);}
    }

    /**
     * Set to true to stop later startDrawVideoData calls from drawing.
     */
    public void setmIsBack(boolean isBack){ this.isBack = isBack; }

    /**
     * Statuses 3, 2 and 1 pick fixed icons. Status 0 picks by level: 80–100 gives 4, 60–79 gives
     * 3, 40–59 gives 2, 20–39 gives 1, 0–19 gives 0, so 65 shows charging_3. A level outside 0–100
     * shows the lowest icon. Other statuses keep the current icon, and the text always shows the
     * level.
     */
    public void setBattery(BatteryInfo info) {
        if (null == info) { return; }
        switch (info.getStatus()) {
            case 3:
                batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging_disabled);
                break;
            case 2:
                batteryIcon.setBackgroundResource(R.drawable.base_battery_4);
                break;
            case 1:
                batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging);
                break;
            case 0:
                int imageId = 0;
                if (80 <= info.getLevel()&& info.getLevel() <= 100) { imageId = 4; }
                if (60 <= info.getLevel() && info.getLevel() <= 79) { imageId = 3; }
                if (40 <= info.getLevel() && info.getLevel() <= 59) { imageId = 2; }
                if (20 <= info.getLevel() && info.getLevel() <= 39) { imageId = 1; }
                if (0 <= info.getLevel() && info.getLevel() <= 19) { imageId = 0; }
                switch (imageId) {
                    case 0:
                        batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging_0);
                        break;
                    case 1:
                        batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging_1);
                        break;
                    case 2:
                        batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging_2);
                        break;
                    case 3:
                        batteryIcon.setBackgroundResource(R.drawable.base_battery_4_charging_3);
                        break;
                    case 4:
                        batteryIcon.setBackgroundResource(R.drawable.base_battery_4);
                        break;
                }
                break;
        }
        batteryLevelText.setText(info.getLevel() + "%");
    }

    /**
     * A selected tile insets the video surface by the spot-frame margin on all sides and marks the
     * frame view selected; deselecting sets the margins back to 0.
     */
    public void setFrameSelected(boolean isSelected) {
        int margin = 0;
        if (isSelected) {
            margin = (int) getContext().getResources().getDimension(R.dimen.player_spot_frame_margin);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        videoView.setLayoutParams(params);
        selectedFrame.setSelected(isSelected);
    }

    @Override
    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * Refreshes the label only when the device name is not empty; otherwise the label is left as
     * it was.
     */
    public void updateChannelLabel() {
        if (null != channelLabel && null != nvr && null != channelInfo && !TextUtils.isEmpty(channelInfo.getDeviceName())) {
            channelLabel.setText(String.format(Locale.US, "CH%d", channelInfo.channel + 1)+ " (" + channelInfo.getDeviceName() + ")");
        }
    }

    /**
     * Host callbacks. Most carry channelIndex so one host can serve several tiles.
     */
    public interface LiveViewListener {
        void onTouchCancleEvent();
        void setNetFlowSpeed(String netFlowValue, int channelIndex);
        void changeDefinitionSucc(int definition, int channelIndex);
        void setNetFlowSpeedVisible(boolean isVisible, int channelIndex);
        /**
         * Receives the zoom rate formatted to one decimal, such as "1.1".
         */
        void getVideoSaleRate(String saleRate, int channelIndex);
        void loadRecordStatusView(boolean isRecording, int channelIndex);
        void loadTalkStatusView(boolean isTalking, int channelIndex);
        void captureSuccess(String picPath, int channelIndex);
        void setFlipView(int flipView, int channelIndex);
        void setMirroView(int mirroView, int channelIndex);
        void changeUserOrPassword(String channelDevice, int channelIndex);
        void confirmUserOrPassword(String channelDevice, int channelIndex);
        void getNVRChannelProductAllInfoSuccess(NVR nvr, int channelIndex);
    }


}
