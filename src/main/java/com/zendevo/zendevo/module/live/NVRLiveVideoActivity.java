/*
 * Shows live video for each channel of the current NVR as one LiveVideoPage per channel in a
 * swipeable pager. It relays capture, record, flip, mirror, resolution and full-screen controls to
 * the page at currentPage. The NVR is read from the application's global object store under
 * "global_current_nvr". create() binds views and builds the pages, and page selection, onPause and
 * onResume stop the page being left and start the selected one. Pages report back through
 * LiveVideoExtendsListener callbacks, which update the recording indicators, the flip and mirror
 * selection, the resolution label and a net-speed readout that also feeds a low-bandwidth tip.
 * Full screen is entered and left by requesting an orientation, and the following configuration
 * change swaps the views.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ResolutionPopup;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoPage;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRLiveVideoPager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.storage.AppSettings;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.DateUtils;
import app.util.DensityUtils;
import com.zendevo.zendevo.util.PermissionUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NVRLiveVideoActivity extends BaseFragmentActivity implements LiveVideoPage.LiveVideoExtendsListener, ViewPager.OnPageChangeListener {
    @BindView
    NVRLiveVideoPager nvr_live_video_window;
    @BindView
    TextView navigate_title;
    @BindView
    LinearLayout ll_page_dot;
    @BindView
    TextView iv_net_flow_speed;
    @BindView
    SnapLiveVideoView live_video_snap_view;
    @BindView
    Chronometer iv_recording_time;
    @BindView
    RelativeLayout rl_recording_detail;
    @BindView
    ImageView iv_recording_status;
    @BindView
    CheckBox cb_menu_record;
    @BindView
    RelativeLayout rl_live_video_oper_layout;
    @BindView
    LinearLayout ll_vertical_side_layout;
    @BindView
    ImageButton ib_flip;
    @BindView
    ImageButton ib_mirror;

    @BindView
    ImageButton full_screen_return;
    @BindView
    TextView tv_hdsd;
    private ArrayList<LiveVideoPage> livePages;
    private ImageView[] pageIndicators;
    /**
     * Index into livePages of the page being shown; onPageSelected updates it only after stopping
     * the previous page.
     */
    private int currentPage = 0;
    /**
     * Set only by showFullScreenViews/showNotFullScreenViews, so it changes after the orientation
     * actually changes, not when it is requested.
     */
    private boolean isFullScreen = false;
    /**
     * Posts and cancels hideControlsTask; kept separate from fullScreenHandler so removeCallbacks
     * on the auto-hide task cannot touch the status-bar runnables.
     */
    private Handler controlsHandler = new Handler();
    private Handler fullScreenHandler = new Handler();
    private ResolutionPopup resolutionPopup;
    /**
     * Label texts for the resolution popup; resolutionIndex indexes into this array and starts at
     * 0.
     */
    private String[] resolutionItems = null;
    private int resolutionIndex = 0;
    private NVR currentNvr;

    /**
     * Order matters: the layout must be set before ButterKnife.bind fills the view fields, and
     * initChannelPages uses those fields. The activity is registered in AppGlobals.messageItems
     * here and removed again in destroy().
     */
    @Override
    public void create() {
        setContentView(R.layout.live_video_view_nvr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppGlobals.messageItems.add(this);
        ButterKnife.bind(this);
        initChannelPages();

        dimOperLayout();
    }

    @Override
    public void destroy() {
        AppGlobals.messageItems.remove(this);
    }

    /**
     * A single shared instance, so removeCallbacks can cancel whatever copy showControls queued.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Every view bound with a click listener lands here, and the case is chosen by view id; the
     * two full-screen buttons share one toggle.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ActivityNavigator.goBack(this);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ib_full_screen:
            case R.id.ib_full_screen_return_nvr:
                toggleFullScreen();
                break;
            case R.id.ib_menu_capture_nvr:
                // Capturing writes a file, so without the storage permission the click ends here
                // and no capture is attempted.
                if (!PermissionUtils.checkPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2)) {
                    return;
                }

                if (livePages != null && -1 != currentPage)
                    livePages.get(currentPage).capture();

                break;
            case R.id.cb_menu_record_nvr:
                if (livePages != null && -1 != currentPage)
                    livePages.get(currentPage).toggleRecord();
                break;
            case R.id.ib_flip:
                if (livePages != null && -1 != currentPage)
                    livePages.get(currentPage).setNVRFlip(!ib_flip.isSelected() ? 1 : 0);
                // Touching a control restarts the 5 s auto-hide countdown.
                showControls();
                break;
            case R.id.ib_mirror:
                if (livePages != null && -1 != currentPage)
                    livePages.get(currentPage).setNVRMirror(!ib_mirror.isSelected() ? 1 : 0);
                showControls();
                break;
            case R.id.tv_hdsd:
                showResolutionPopup();
                showControls();
                break;
        }
    }

    private void dimOperLayout() {
        rl_live_video_oper_layout.setAlpha(0.6f);
    }

    /**
     * Requires an NVR already stored under "global_current_nvr". Each page gets the channel index,
     * so an NVR with 4 channels yields pages 0 to 3, and this activity becomes each page's
     * listener.
     */
    private void initChannelPages() {
        ZendevoApplication app = ZendevoApplication.getInstance();
        currentNvr = (NVR) app.getGlobalObject("global_current_nvr", false);
        livePages = new ArrayList<>();
        for (int i = 0; i < currentNvr.getChannelCount(); i++) {
            LiveVideoPage livePage = new LiveVideoPage(this, currentNvr, i);
            livePage.setLiveVideoExtendsListener(this);
            livePages.add(livePage);
        }
        // The adapter is attached after the list is filled because its getCount reads
        // livePages.size().
        nvr_live_video_window.setAdapter(pagerAdapter);
        nvr_live_video_window.addOnPageChangeListener(this);
        if (null != navigate_title) {
            navigate_title.setText(currentNvr.getDeviceName());
        }
        updatePageIndicator();

        iv_recording_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                DateUtils.updateChronometerText(chronometer);
            }
        });
        // The label starts at resolutionIndex 0; later changes arrive through onResolutionChanged.
        resolutionItems = getResolutionItems();
        tv_hdsd.setText(resolutionItems[resolutionIndex]);
    }

    /**
     * Runs on each configuration change. Landscape enters full-screen views if not already in
     * them, portrait leaves them. After these steps isFullScreen matches the orientation, so the
     * final call gets false in landscape and true in portrait.
     */
    private void handleOrientationChange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }

            if (AppUtils.isNotchScreen(this)) {
                AppUtils.setLandscapeNotchMode(this);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                showNotFullScreenViews();
            }

        }
        updateFullScreenState(!isFullScreen);
    }

    /**
     * Only notch screens are affected. True moves the return button to a 10 dp top/right margin;
     * false offsets it from the left by half of AppGlobals.reconnectCount in dp, plus 20 dp from the top.
     */
    private void updateFullScreenState(boolean ret) {
        if (AppUtils.isNotchScreen(this)) {
            if (ret) {
                AppUtils.setPortraitNotchMode(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = (int) DensityUtils.dpToPx(10, this);
                params.topMargin = (int) DensityUtils.dpToPx(10, this);
                full_screen_return.setLayoutParams(params);

            } else {
                AppUtils.setLandscapeNotchMode(this);
                Logger.debug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.maxRetry);
                Logger.debug("", "当前的分辨率 Global.norchTop：" + AppGlobals.reconnectCount);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) DensityUtils.dpToPx(AppGlobals.reconnectCount / 2, this);
                params.topMargin = (int) DensityUtils.dpToPx(20, this);
                full_screen_return.setLayoutParams(params);
            }
        }
    }

    /**
     * Dots appear only when there are two or more pages; with one page pageIndicators stays null.
     * Each dot is 5x5 with a 15 left margin, both in raw pixels, and dot 0 starts selected because
     * the pager opens at page 0.
     */
    private void updatePageIndicator() {
        if (livePages.size() <= 1) return;

        ll_page_dot.removeAllViews();
        pageIndicators = new ImageView[livePages.size()];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 0, 0);
        for (int i = 0; i < livePages.size(); i++) {
            ImageView imgView = new ImageView(this);
            imgView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            pageIndicators[i] = imgView;
            if (i == 0) {
                pageIndicators[i].setBackgroundResource(R.drawable.live_nvr_slider_selected);
            } else {
                pageIndicators[i].setBackgroundResource(R.drawable.live_nvr_slider_unselected);
            }
            ll_page_dot.addView(pageIndicators[i], params);
            ll_page_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Highlights the dot at position and clears all others. The old page is stopped while
     * currentPage still holds its index, then the new page starts, and only then is currentPage
     * moved; reversing these steps would stop the page just started.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.verbose("", "=================: " + position);
        for (int i = 0; i < pageIndicators.length; i++) {
            pageIndicators[position].setBackgroundResource(R.drawable.live_nvr_slider_selected);
            if (position != i) {
                pageIndicators[i].setBackgroundResource(R.drawable.live_nvr_slider_unselected);
            }
        }
        livePages.get(currentPage).stopVideo();
        livePages.get(position).startVideo();
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * livepage点击
     */
    @Override
    public void onPageClick() {
        if (!isFullScreen) {
            if (ll_vertical_side_layout.isShown() || rl_live_video_oper_layout.isShown()) {
                ll_vertical_side_layout.setVisibility(View.GONE);
                rl_live_video_oper_layout.setVisibility(View.GONE);
                controlsHandler.removeCallbacks(hideControlsTask);
            } else {
                showControls();
            }
        }
    }

    /**
     * Cancels any queued hide first so at most one stays pending. A panel not currently shown
     * slides in and becomes VISIBLE only when its animation ends; one already shown is set VISIBLE
     * directly. The hide is then queued again for 5000 ms.
     */
    private void showControls() {
        controlsHandler.removeCallbacks(hideControlsTask);
        if (ll_vertical_side_layout != null) {
            if (!ll_vertical_side_layout.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(NVRLiveVideoActivity.this, R.anim.right_fade_in);
                ll_vertical_side_layout.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        ll_vertical_side_layout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ll_vertical_side_layout.setVisibility(View.VISIBLE);
            }
        }
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(NVRLiveVideoActivity.this, R.anim.bottom_fade_in);
                rl_live_video_oper_layout.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }
        }
        controlsHandler.postDelayed(hideControlsTask, 5000);
    }

    /**
     * Plays the fade-out on both panels without checking whether they are shown, and each becomes
     * GONE only when its animation ends.
     */
    private void hideControls() {
        if (ll_vertical_side_layout != null) {
            Animation anim = AnimationUtils.loadAnimation(NVRLiveVideoActivity.this, R.anim.right_fade_out);
            ll_vertical_side_layout.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    ll_vertical_side_layout.setVisibility(View.GONE);
                }
            });
        }
        if (rl_live_video_oper_layout != null) {
            Animation anim = AnimationUtils.loadAnimation(NVRLiveVideoActivity.this, R.anim.bottom_fade_out);
            rl_live_video_oper_layout.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("NVRLiveVideoActivity", "BpiLiveVideo----------------------------------------->>>>>>>>>>>>onStop");
    }

    /**
     * The NVR is written back to the global store before the mac check, so it is stored even when
     * the mac does not match; the account screen opens only for this NVR's mac.
     */
    @Override
    public void onModifyAccount(String macAddr) {
        if (currentNvr != null) {
            ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", currentNvr);
            if (currentNvr.getMacAddr().equals(macAddr)) {
                ActivityNavigator.startActivity(this, ModifyNVRAccountActivity.class, false);
            }
        }
    }

    /**
     * Same check as onModifyAccount, and the confirm screen also receives the NVR device type so
     * it knows which kind of device it is confirming.
     */
    @Override
    public void onConfirmAccount(String macAddr) {
        if (currentNvr != null) {
            ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", currentNvr);
            if (currentNvr.getMacAddr().equals(macAddr)) {
                Map<String, Serializable> parameters = new HashMap<>();
                parameters.put("live_device_type", EDeviceType.NVR.getValue());
                ActivityNavigator.startActivityWithExtras(this, LiveAccountConfirmActivity.class, false, parameters);
            }
        }
    }

    /**
     * Only a value of 1 selects the button; any other value clears it.
     */
    @Override
    public void onFlipChanged(int value) {
        if (null != ib_flip) ib_flip.setSelected(1 == value);
    }

    @Override
    public void onMirrorChanged(int value) {
        if (null != ib_mirror) ib_mirror.setSelected(1 == value);
    }

    /**
     * State of the low-bandwidth check. flowSpeedSum holds kilobytes summed over the current
     * 5-sample window, flowSampleTicks counts samples in that window, flowElapsedSeconds counts
     * calls in the current 30-call period, and lowFlowCount counts low windows in that period.
     */
    private Float flowSpeedSum = 0.0f;
    private int flowSampleTicks = 0;
    private int flowElapsedSeconds = 0;
    private int lowFlowCount = 0;

    /**
     * The readout text is shown as given, and speed tracking runs only while the view is bound.
     */
    @Override
    public void onNetFlowSpeed(String netSpeed) {
        if (null != iv_net_flow_speed) {
            iv_net_flow_speed.setText(netSpeed);
            handleFlowSpeed(netSpeed);
        }
    }

    /**
     * Each call is one sample and advances both counters before parsing. A non-numeric prefix
     * makes Float.valueOf throw, and the catch at the end swallows that, so the rest of that call
     * is skipped.
     */
    private void handleFlowSpeed(String netSpeed) {
        try {
            //洞察网络变化
            flowSampleTicks++;
            flowElapsedSeconds++;
            if (!android.text.TextUtils.isEmpty(netSpeed)) {
                // The number before "KB/S" is parsed, e.g. "45KB/S" adds 45. Plain "B/S" values
                // are converted to kilobytes first. MB/S and GB/S samples add nothing to the sum.
                if (netSpeed.contains("KB/S")) {
                    String[] split = netSpeed.split("KB/S");
                    Float flowValues = Float.valueOf(split[0]);
                    flowSpeedSum = flowSpeedSum + flowValues;
                } else if (netSpeed.contains("B/S") && !netSpeed.contains("GB/S") && !netSpeed.contains("MB/S")) {
                    String[] split = netSpeed.split("B/S");
                    // Bytes are divided by 1024, e.g. "512B/S" adds 0.5.
                    Float flowValues = Float.valueOf(split[0]) / 1024f;
                    flowSpeedSum = flowSpeedSum + flowValues;
                }


            }
            // Within a period a window closes on calls 5, 10, ... 30, giving six windows per
            // period.
            if (flowSampleTicks == 5 && flowElapsedSeconds <= 30) {
                flowSampleTicks = 0;

                Logger.debug("NVRLiveVideoActivity", "getCurrNetFlowSpeed 5秒合计的流量值等于(NVR)：" + flowSpeedSum + " time:" + DateUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss")
                        + " hdsdValueitems=" + new Gson().toJson(resolutionItems) + " hdsdValue=" + resolutionIndex + " 模式：" + tv_hdsd.getText().toString() + " flowNum:" + lowFlowCount + " flowSec:" + flowElapsedSeconds);


                // The threshold comes from the label text: 100 for QHD or FHD, 60 for HD,
                // otherwise 0, which a sum of non-negative samples never falls below.
                int levelValue = 0;
                if (null != tv_hdsd && !android.text.TextUtils.isEmpty(tv_hdsd.getText().toString())) {
                if (tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.QHD.getResId())) ||
                        tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.FHD.getResId()))) {
                    levelValue = 100;
                } else if (tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.HD.getResId()))) {
                    levelValue = 60;
                }
            }
                // Example at HD: samples 10, 12, 8, 15 and 9 sum to 54, which is below 60, so
                // lowFlowCount rises by one.
                if (flowSpeedSum < levelValue) {
                    lowFlowCount++;
                }

                Logger.debug("NVRLiveVideoActivity", "getCurrNetFlowSpeed 5秒合计的流量值等于(NVR)end:" + flowSpeedSum + " levelValue:" + levelValue + " flowValues<levelValue:" + (flowSpeedSum < levelValue) + " flowNum:" + lowFlowCount);
                // The tip needs three low windows in one period and a resolutionIndex other than
                // the last entry. It shows at most once per calendar day, because the day it was
                // shown is saved and compared.
                if (lowFlowCount >= 3 && null != resolutionItems && resolutionItems.length - 1 != resolutionIndex) {
                    String closeTipTime = new AppSettings(ZendevoApplication.getInstance()).getNetworkTipCloseDate();
                    String currentDate = DateUtils.getCurrentDate();
                    Logger.debug("NVRLiveVideoActivity", "dealHdsdValueAutoChange closeTipTime=" + closeTipTime + " currentDate=" + currentDate);
                    if (!currentDate.equals(closeTipTime)) {

                        // The toast is raised 150 dp in full screen and 50 dp otherwise.
                        if (isFullScreen) {
                            ToastUtils.showWithOffset(ZendevoApplication.getInstance(), getString(R.string.chanage_detected_that_the_current_network), AppUtils.dip2px(ZendevoApplication.getInstance(), 150.0F));
                        } else {
                            ToastUtils.showWithOffset(ZendevoApplication.getInstance(), getString(R.string.chanage_detected_that_the_current_network), AppUtils.dip2px(ZendevoApplication.getInstance(), 50.0F));
                        }
                        String stringDate = DateUtils.getCurrentDate();
                        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                        appSettings.setNetworkTipCloseDate(stringDate);
                    }
                }
                // The sum restarts at every window close, whether or not the window was low.
                flowSpeedSum = 0f;
            } else if (flowElapsedSeconds > 30) {
                flowElapsedSeconds = 1;
                lowFlowCount = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordStateChanged(boolean isRecording) {
        if (isRecording) {
            showRecordingStatus();
        } else {
            hideRecordingStatus();
        }
    }

    /**
     * The pages themselves are the pager's item views. instantiateItem returns the page it adds,
     * so the identity test in isViewFromObject matches. destroyItem only detaches a page, which
     * stays in livePages and is added again later.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(livePages.get(position));
        }

        @Override
        public int getCount() {
            return livePages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(livePages.get(position));
            return livePages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    public void onNetFlowSpeedVisibilityChanged(boolean hide) {
        // True shows the readout and false removes it from layout with GONE.
        if (null != iv_net_flow_speed)
            iv_net_flow_speed.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty results and an unbound snapshot view are ignored; the view gets the full-screen flag
     * and the NVR along with the message.
     */
    @Override
    public void onSnapshotResult(String savePicResultMes) {

        if (android.text.TextUtils.isEmpty(savePicResultMes)) {
            return;
        }
        if (null == live_video_snap_view) {
            return;
        }
        live_video_snap_view.showSnapshot(savePicResultMes, isFullScreen, true, currentNvr);
    }

    @Override
    public void onVideoLoaded() {

    }

    /**
     * The chronometer base is reset to now, so elapsed time counts from zero. The checkbox is
     * checked here too, so it matches when recording was changed by the page rather than by a tap.
     */
    public void showRecordingStatus() {
        if (null != rl_recording_detail)
            rl_recording_detail.setVisibility(View.VISIBLE);
        if (null != iv_recording_status)
            iv_recording_status.setVisibility(View.VISIBLE);
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(true);
        }
    }

    /**
     * INVISIBLE keeps the indicator's layout space, and unchecking keeps the record button in step
     * with the page's state.
     */
    public void hideRecordingStatus() {
        if (null != rl_recording_detail)
            rl_recording_detail.setVisibility(View.INVISIBLE);
        if (null != iv_recording_status)
            iv_recording_status.setVisibility(View.INVISIBLE);
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setChecked(false);
        }
    }

    /**
     * Only opens for a connected NVR. The current choice is found by matching the label text,
     * giving -1 if none match. isLowFlagNow is true when exactly two items exist. A selection is
     * passed to the current page, and the label changes only once the page calls
     * onResolutionChanged.
     */
    private void showResolutionPopup() {
        if (null == currentNvr) return;
        if (!currentNvr.isConnected()) {
            ToastUtils.showShort(R.string.live_video_conn_device);
            return;
        }

        resolutionItems = getResolutionItems();
        if (null != tv_hdsd && null != resolutionItems) {
            boolean isLowFlagNow = resolutionItems.length == 2;
            int currentIndex = indexOfResolution(resolutionItems, tv_hdsd.getText().toString());
            resolutionPopup = new ResolutionPopup(this, currentIndex, resolutionItems, new ResolutionPopup.ResolutionSelectListener() {
                @Override
                public void onSelected(int index) {
                    livePages.get(currentPage).changeResolution(index);
                }
            });
            resolutionPopup.show(tv_hdsd, isLowFlagNow, isFullScreen);
        }
    }

    @Override
    public void onResolutionChanged(int index) {
        // index must be within resolutionItems; the stored index is what the low-bandwidth tip
        // compares against the last entry.
        resolutionIndex = index;
        if (null != resolutionItems && null != tv_hdsd)
            tv_hdsd.setText(resolutionItems[index]);
    }

    public String[] getResolutionItems() {
        return EDefinitionItem.LOWEST.getResolutionItem(this);
    }

    /**
     * Linear search for the first equal entry. It returns -1 for a null array or no match, and
     * resolution must not be null.
     */
    private int indexOfResolution(String[] items, String resolution) {
        if (null == items) return -1;
        for (int i = 0; i < items.length; i++) {
            if (resolution.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Only requests an orientation; the views change later in handleOrientationChange via
     * onConfigurationChanged. Entering full screen needs a connected NVR, but leaving it does not.
     */
    private void toggleFullScreen() {
        if (null == currentNvr) return;

        if (!isFullScreen && !currentNvr.isConnected()) {
            return;
        }

        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Views are switched before the superclass handles the new configuration.
        handleOrientationChange();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Swaps the window flags to full screen and hides both panels. The bar with id i_bar is hidden
     * after a 100 ms post on fullScreenHandler. The return button is shown, any open resolution
     * popup is dismissed, and the pending auto-hide is cancelled so it cannot animate panels that
     * are already gone.
     */
    private void showFullScreenViews() {
        Logger.info("NVRLiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (null != rl_live_video_oper_layout) rl_live_video_oper_layout.setVisibility(View.GONE);
        if (null != ll_vertical_side_layout) ll_vertical_side_layout.setVisibility(View.GONE);
        fullScreenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.GONE);
            }
        }, 100);
        if (null != full_screen_return) full_screen_return.setVisibility(View.VISIBLE);
        if (null != resolutionPopup) resolutionPopup.dismiss();
        controlsHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * Reverses showFullScreenViews but does not queue the auto-hide again, so the panels stay
     * visible until tapped or shown again.
     */
    private void showNotFullScreenViews() {
        Logger.info("NVRLiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (null != rl_live_video_oper_layout) rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        if (null != ll_vertical_side_layout) ll_vertical_side_layout.setVisibility(View.VISIBLE);
        fullScreenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.VISIBLE);
            }
        }, 100);
        if (null != full_screen_return) full_screen_return.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait instead of leaving the activity.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bounds check covers an NVR with zero channels, where livePages is empty.
        if (currentPage < livePages.size())
            livePages.get(currentPage).stopVideo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("NVRLiveVideoActivity", "NVRLiveVideo--------------------->>>>>onResume");
        // Sensor orientation lets physical rotation enter and leave full screen through
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (currentPage < livePages.size())
            livePages.get(currentPage).startVideo();
        // Controls start visible on each resume, and the auto-hide hides them again after 5000 ms.
        showControls();
        controlsHandler.postDelayed(hideControlsTask, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("NVRLiveVideoActivity", "NVRLiveVideo--------------------->>>>>onCreate");
        super.onCreate(savedInstanceState);
    }
}
