package com.zendevo.zendevo.module.live;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.CommonPopup;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.WaitingDialog;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.dialog.TipDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.http.RequestCallback;
import com.zendevo.zendevo.core.http.Request;
import com.zendevo.zendevo.core.http.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.controller.LiveController;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.request.CameraConfigTask;
import com.zendevo.zendevo.request.CloudServerOpenRequest;
import com.zendevo.zendevo.request.ServerTokenRequest;
import com.zendevo.zendevo.service.CameraSession;
import com.zendevo.zendevo.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.ImageUtils;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import java.util.List;

public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,
        CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     */
    public static CustomDateCalendar selectedCalendar;
    private boolean enabled = false;
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.live_video_snap_view)
    SnapLiveVideoView live_video_snap_view;
    @BindView(R.id.imgv_cameraframe)
    ImageView imgv_cameraframe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;

    //计算countdown
    private CountDownTimer countDownTimer;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;
    @BindView(R.id.btn_play)
    Button btn_play;

    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;

    @BindView(R.id.ll_live_bottom_tip)
    View ll_live_bottom_tip;

    //自由云服务 tip 条
    @BindView(R.id.ll_free_cloud_service)
    View ll_free_cloud_service;
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;

    @BindView(R.id.btn_alexa_wake_up)
    View btn_alexa_wake_up;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;
    private TalkIndicatorView liveOverlay;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;
    @BindView(R.id.iv_snap_shot_live)
    ImageView iv_snap_shot_live;

    @BindView(R.id.ll_vertical_side_layout)
    LinearLayout ll_vertical_side_layout;

    //内置抓拍按钮
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;

    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.ly_menu_more)
    LinearLayout ly_menu_more;
    @BindView(R.id.ly_menu_ptz)
    LinearLayout ly_menu_ptz;
    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    //内置对讲按钮
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;
    @BindView(R.id.cb_menu_more)
    CheckBox cb_menu_more;
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    @BindView(R.id.iv_full_screen)
    ImageView ib_full_screen;

    @BindView(R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;

    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.iv_device_batterry_status)
    ImageView iv_device_batterry_status;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.iv_close_calendar)
    ImageView iv_close_calendar;
    @BindView(R.id.ly_date_seven)
    LinearLayout ly_date_seven;

    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.iv_date_left_out)
    ImageView iv_date_left_out;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.iv_down)
    ImageView iv_down;

    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;
    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;
    private List<String> dateList;
    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.live_video_frame_parent)
    FrameLayout live_video_frame_parent;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;

    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;

    @BindView(R.id.tv_device_debug_tip)
    TextView tv_device_debug_tip;

    @BindView(R.id.rl_cloud_video)
    View rl_cloud_video;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;

    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    @BindView(R.id.nc_night_vision)
    NightVisionCollapsingView nc_night_vision;

    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    @BindView(R.id.mPromotionView)
    View mPromotionView;
    @BindView(R.id.mPromotionContent)
    ImageView mPromotionContent;
    @BindView(R.id.mIbPromotionSlide)
    ImageButton mIbPromotionSlide;
    @BindView(R.id.mPromotionClose)
    Button mPromotionClose;

    @BindView(R.id.mNewPromotionView)
    View mNewPromotionView;
    @BindView(R.id.mNewPromotionContent)
    ImageView mNewPromotionContent;
    @BindView(R.id.mIbNewPromotionSlide)
    ImageButton mIbNewPromotionSlide;
    @BindView(R.id.mNewPromotionClose)
    Button mNewPromotionClose;

    private CloudVideoView[] calendarViews;
    private CalendarViewAdapter calendarAdapter;
    private CloudVideoView[] dateViews;
    private CloudProductInfo cloudProductInfo;
    int currentOrientation;
    LiveController liveController;
    private CommonPopup popup;
    private CustomDialog customDialog;
    private CloudServiceExpiredInfo cloudServiceExpiredInfo;
    private CameraSession cameraSession;
    private Camera camera;
    private WaitingDialog waitingDialog;
    private LivePresenter livePresenter;
    private int lastOrientation;
    private TipDialog tipDialog;
    private ConfirmDialog confirmDialog;
    private PtzOperFragment ptzOperFragment;
    private MoreFuncFragment moreFuncFragment;
    private LightningOperFragment lightningOperFragment;
    private OrientationEventListener orientationListener;
    private boolean orientationChanged;
    BluetoothHeadsetReceiver headsetReceiver;
    private CustomDateCalendar currentCalendar;
    /**
     * Height over width, 9/16, used to derive the frame width from the screen height in full
     * screen.
     */
    private double aspectRatio = 0.5625;
    private int currentPage = 0;
    private String[] dateArray = null;
    private int connectAttempts2 = 0;

    /**
     * Queue keys passed to enqueue. The callback switches on request.getAction() instead, so these
     * strings do not choose the callback branch.
     */
    private String recordDateMethod = "getRecodeDateLiveVideo";
    private String cloudServerInfoMethod = "getCloudServerInfo";
    private String cloudServerTokenMethod = "getCloudServerToken";
    private String cloudServerOpenKey = "getCloudServerOpen";

    private CalendarHelper.SlideDirection slideDirection = CalendarHelper.SlideDirection.NO_SILDE;
    private int retryLimit = 3;
    private boolean isFullScreen = false;
    private boolean isMenuShown = false;
    private boolean isResumed = false;

    private LiveVideoHandler delayHandler2;

    private String deviceId;
    private int connectAttempts;

    private CustomDialog activeDetectDialog;
    private CustomDialog noticeDialog;
    @BindView(R.id.tv_active_human_detect_tip)
    MarqueeTextView tv_active_human_detect_tip;

    private Handler delayHandler = new Handler();
    private Handler mainHandler = new Handler();
    private Handler timerHandler = new Handler();
    private int expiredRule = EExpiredRule.DEFAULT.value();
    private int streamMode = 2;
    private boolean tipShown = false;
    private long lastClickTime = 0L;
    private long startTime = 0L;
    private int lastRotation = -1;

    private CurrentCloudServcer currentCloudServer;

    private boolean isActivityVisible = true;
    int selectedPosition = -1;
    int clickCount = 0;

    /**
     * 所有回调在此
     */
    RequestCallback cloudCallback = new RequestCallback() {
        // Dispatches on the request action names, not on the queue keys passed to enqueue.
        // themeStyle 0 selects the lm_ drawables and any other value the dm_ ones.
        @Override
        public void onSuccess(Request request, Object responseObj) {
            String requestTag = request.getAction();

            // request.getAction() must not be null here, since a switch on a null String throws
            // NullPointerException.
            switch (requestTag) {
                case "GetCloudRecodeDate":

                    final String currentSelectDateTime;

                    if (tv_calendar_date_out != null) {
                        currentSelectDateTime = CalendarHelper.formatDate(tv_calendar_date_out.getText().toString());
                    } else {
                        currentSelectDateTime = "";
                    }

                    if (camera != null && iv_hasvideo != null) {
                        // 10101 marks "cloud open but no recordings" and is read again in onError
                        // to restore the buy icon. Every other state, including a null date list,
                        // resets the flag to 0.
                        if (camera.get_open_cloud() == 1 && camera.getDateList() != null && camera.getDateList().size() == 0) {
                            // cloud service open but no recordings yet: show the purchase hint
                            camera.set_open_cloud(10101);
                            //设置是否有云录像数据
                            iv_hasvideo
                                    .setBackground(getResources()
                                            .getDrawable(AppState.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                        } else {
                            //设置是否有云录像数据
                            camera.set_open_cloud(0);
                            // When the calendar label is missing the date string is empty, so it
                            // never matches and the no-video icon is shown.
                            if (camera.getDateList() != null &&
                                    !TextUtils.isEmpty(currentSelectDateTime)
                                    && camera.getDateList().contains(currentSelectDateTime)) {
                                iv_hasvideo.setBackground(getResources()
                                        .getDrawable(AppState.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                            } else {
                                iv_hasvideo
                                        .setBackground(getResources()
                                                .getDrawable(
                                                        AppState.themeConfig.themeStyle == 0 ?
                                                                R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                            }
                        }
                    }

                    break;

                // Dates are fetched only for a non-null, empty list; a null or non-empty list
                // leaves the current dates in place.
                case "GetCloudServerToken":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (camera != null)
                            if (camera.getDateList() != null)
                                if (camera.getDateList().size() == 0) {
                                    CameraConfigTask config = new CameraConfigTask(camera);
                                    RequestManager.getInstance().enqueue(
                                            RequestManager.createRequest(cloudCallback, config).build(),
                                            recordDateMethod);
                                }
                    }

                    break;
                // Record dates are fetched only when sign and expire are both present. Otherwise a
                // token is requested first, and its success lands in the GetCloudServerToken case,
                // which then fetches the dates.
                case "GetCloudServerInfo":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        if (camera != null)
                            if (camera.getDateList() != null) {
                                if (camera.getDateList().size() == 0) {
                                    CameraConfigTask config = new CameraConfigTask(camera);
                                    RequestManager.getInstance().enqueue(
                                            RequestManager.createRequest(cloudCallback, config).build(),
                                            recordDateMethod);
                                }
                            }
                    } else {
                        ServerTokenRequest req = new ServerTokenRequest();
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(cloudCallback, req).build(),
                                cloudServerTokenMethod);
                    }

                    break;
                // Clearing the date list is what makes the later size()==0 checks in the
                // server-info and token cases fetch record dates again. Without it, a list kept
                // from an earlier load would skip that fetch. The chain runs Open, then
                // loadCloudServerInfo, then Info, then Token if needed, then record dates.
                case "GetCloudServerOpen":
                    if (camera != null) {
                        if (camera.getDateList() != null)
                            camera.getDateList().clear();
                        loadCloudServerInfo();
                    }

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onError(Request request, int code, String errorMsg) {

            String requestTag = request.getAction();

            switch (requestTag) {
                // A failed open request still continues the chain through loadCloudServerInfo, but
                // the date list is not cleared, so a non-empty list from before suppresses the
                // record-date fetch.
                case "GetCloudServerOpen":
                    loadCloudServerInfo();
                    break;
                case "GetCloudRecodeDate":

                    if (camera != null) {

                        // Only the 10101 state changes the icon on failure; in every other state
                        // the previous icon stays.
                        if (camera.get_open_cloud() == 10101) {
                            iv_hasvideo
                                    .setBackground(
                                            getResources().getDrawable(AppState.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Skipped entirely when the camera or the cloud row is null. The row is visible only when
     * supportStore is 1.
     */
    private void refreshCloudState() {
        if (camera != null && ly_cloud_video != null) {
            ly_cloud_video.setVisibility(camera.getSupportStore() == 1 ? View.VISIBLE : View.GONE);

            CloudServerOpenRequest getCloudServerRequst = new CloudServerOpenRequest(camera);
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(cloudCallback, getCloudServerRequst).build(), cloudServerOpenKey);
        }
    }

    private boolean connecting = false;

    public boolean isLoading = false;

    /**
     * Does nothing outside full screen. The parent is always sized to the full screen, and only
     * the inner frame size depends on the stretch button state.
     */
    private void updateFullScreenLayout() {
        if (isFullScreen) {

            if (ib_screen_stretch.isSelected()) {
                if (live_video_frame != null) {

                    live_video_frame.setIs_screen_stretch(true);

                    // Stretch mode fills the whole screen and ignores aspectRatio, so the picture
                    // may be distorted.
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(AppState.screenWidth, AppState.screenHeight);
                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppState.screenHeight + " with=" + AppState.screenWidth);
                    frameLayoutParams.gravity = Gravity.FILL;
                    live_video_frame.setLayoutParams(frameLayoutParams);
                }

                if (live_video_frame_parent != null) {
                    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(AppState.screenWidth, AppState.screenHeight);
                    live_video_frame_parent.setLayoutParams(mParams);
                }
            } else {

                if (live_video_frame != null) {

                    live_video_frame.setIs_screen_stretch(false);

                    FrameLayout.LayoutParams frameLayoutParams;
                    // Width is derived from height so the picture keeps its ratio. With height
                    // 1080 and ratio 0.5625 the width is 1920; on a 2400-wide screen the centered
                    // frame leaves 240 px on each side.
                    frameLayoutParams = new FrameLayout.LayoutParams((int) (AppState.screenHeight / aspectRatio), AppState.screenHeight);

                    Logger.debug("LiveVideoActivity", "showFullScreenViews height=" + AppState.screenHeight + " with=" + (int) (AppState.screenHeight / aspectRatio));
                    frameLayoutParams.gravity = Gravity.CENTER;

                    live_video_frame.setLayoutParams(frameLayoutParams);
                }

                if (live_video_frame_parent != null) {
                    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(AppState.screenWidth, AppState.screenHeight);
                    live_video_frame_parent.setLayoutParams(mParams);
                }
            }
        }
    }

    /**
     * The talk overlay is shown when the more checkbox is unchecked, not checked, and only for
     * supported, non-excluded cameras. The cloud-video row is then updated for every view id.
     */
    private void onMenuChecked(int viewId, boolean isChecked) {
        //更多
        if (viewId == R.id.cb_menu_more && !isChecked) {

            AnalyticsTracker.getInstance().logEvent("li_qu", null, camera);

            if (camera != null) {
                if (CameraUtils.isProductSupported(camera.getProductAllInfo()) || CameraUtils.isCameraSupported(camera)) {
                    if (!CameraUtils.isCameraExcluded(camera)) {
                        // Created once and reused on later calls.
                        if (liveOverlay == null)
                            liveOverlay =
                                    new TalkIndicatorView(this, camera);

                        liveOverlay.show();
                    }
                }
            }
        }

        // The cloud row is visible only while checked and supportStore is 1; hiding it also hides
        // the promotion view.
        if (ly_cloud_video != null) {
            if (isChecked && camera != null && camera.getSupportStore() == 1) {
                ly_cloud_video.setVisibility(View.VISIBLE);
            } else {
                ly_cloud_video.setVisibility(View.GONE);
                mPromotionView.setVisibility(View.GONE);
            }
        }
    }

    private Runnable snapshotTask = new Runnable() {
        @Override
        public void run() {
            // A null frame or frame data ends the task without saving and without a retry.
            FrameData frameData = live_surface_view.getSnapFrameData(false);
            if (frameData != null && frameData.data != null) {
                String snapshotDir = CameraUtils.getSnapshotDir();
                String snapshotPath = snapshotDir + CameraUtils.getSnapshotFileName(camera) + ".jpg";
                // 10 * 1024 * 1024 = 10,485,760 bytes. The whole buffer is passed to
                // decodeByteArray.
                byte[] snapBuffer = new byte[10 * 1024 * 1024];
                IxteVexInteger intRef = new IxteVexInteger(-1);
                int res = EllaRaJNI.SnapshotRawVideoData(camera.getHandlerNO(), frameData.data, snapBuffer, intRef, 0);
                Logger.info("", "SnapshotRawVideoData: " + res + " snapFrameData.data" + frameData.data.length);
                // Any non-zero result reposts this task after 100 ms with no retry count. It
                // repeats until the conversion returns 0 or no frame is available, and each
                // attempt allocates a new buffer.
                if (res == 0) {
                    ImageUtils.saveBitmap(BitmapFactory.decodeByteArray(snapBuffer, 0, snapBuffer.length), snapshotPath);
                } else {
                    // the frame could not be converted yet, try again shortly
                    mainHandler.postDelayed(snapshotTask, 100);
                }

            }
        }
    };

    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            livePresenter.keepAlive(camera.getHandlerNO());
            // Reposts itself every 60,000 ms and keeps running until removed from mainHandler.
            // camera and livePresenter must be set before it is first posted.
            mainHandler.postDelayed(keepAliveRunnable, 1 * 60 * 1000);
        }
    };

    Runnable permissionTask = new Runnable() {
        @Override
        public void run() {

            // Skipped while not resumed, so the failure view is not shown in the background.
            if (!isResumed)
                return;

            // The failure text is shown before the null check, so it appears even without a camera
            // or surface.
            showConnectFailView(R.string.fs_setup_permission_err);

            if (camera == null || live_surface_view == null)
                return;

            if (iv_net_flow_speed != null)
                iv_net_flow_speed.setVisibility(View.INVISIBLE);
            // The presenter's video is closed before the surface is stopped and cleared.
            livePresenter.closeVideo();
            live_surface_view.stopVideo();
            live_surface_view.clearVideo();

        }
    };

    final Handler talkHandler = new Handler();
    private boolean delayExpired;
    final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set before the permission request, so anything the request triggers
            // already sees the delay as expired.
            delayExpired = true;

            requestMicPermission();

            if (isFullScreen) {
                // The pending auto-hide is cancelled before the controls are hidden, so it cannot
                // fire later against the new state.
                delayHandler.removeCallbacks(hideFullScreenMenuTask);
                setFullScreenControls(false);
            }
        }
    };

    Runnable hideFullScreenMenuTask = new Runnable() {
        @Override
        public void run() {
            hideFullScreenMenu();
        }
    };

    Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

}
