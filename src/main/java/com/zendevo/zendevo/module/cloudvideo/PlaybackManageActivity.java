/*
 * Hosts camera playback as a pager that cannot be swiped, holding one or two fragments (cloud
 * video and/or SD card playback) chosen from the cached current camera and the isOnlySDCard and
 * isNeedCheckSDCard intent extras. create() sets the layout and calls initControl, which binds
 * views, registers the activity in AppGlobals.flowActivities and builds the pager; destroy()
 * unregisters it. The title radio group moves the pager and sets each fragment's load flag, and
 * the pager callback re-checks the matching radio button. The right navigation button opens smart
 * review screens or SD card settings, whose result makes the SD fragment reload its card info.
 * Back presses leave a fragment's fullscreen mode before the screen closes.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Its view fields are filled by PlaybackManageActivity_ViewBinding, so they stay null until
 * ButterKnife.bind runs in initControl.
 */
public class PlaybackManageActivity extends BaseFragmentActivity {


    /**
     * SD卡请求信息
     */
    private static final int SD_CARD_REQUEST_INFO_CODE = 1;
    /**
     * SD卡结果信息
     */
    private static final int SD_CARD_RESULT_INFO_CODE = 2;

    /**
     * Pager pages in insertion order, so the order of the adds in initViewPager decides which
     * fragment sits at position 0 and which at position 1.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * 是否是只显示SD卡回放
     */
    private boolean isOnlySDCard;

    /**
     * 是否需要检测SD卡
     */
    private boolean isNeedCheckSDCard;

    /**
     * The radio buttons and the group are used together: checking a button fires the group
     * listener set in initViewPager, which moves the pager.
     */
    @BindView(R.id.rb_title_left)
    RadioButton rb_title_left;

    @BindView(R.id.rb_title_right)
    RadioButton rb_title_right;

    @BindView(R.id.vp_playback_manage)
    NoScrollViewPager vp_playback_manage;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.ly_navigate_playback)
    View ly_navigate_playback;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    /**
     * Hidden together with one radio button whenever only a single page is built.
     */
    @BindView(R.id.mview)
    View mview;

    @BindView(R.id.rg_title_multi_option)
    RadioGroup rg_title_multi_option;

    /**
     * Null when only SD playback is shown, so every use is null-checked.
     */
    private CloudVideoPlayFragment cloudVideoPlayFragment;

    /**
     * At most one of the two SD fragments is created, depending on isSupportSDCardTimeLine, and
     * both are null on the cloud-only path.
     */
    private SDPlayBackTimeLineFragment sdPlaybackTimeLineFragment;

    private SDPlaybackFragment sdPlaybackFragment;

    private PagerFragmentAdapter pagerFragmentAdapter;

    private String TAG = "PlaybackManageActivity";

    private Camera currCam;

    /**
     * True when the camera has SD timeline enabled or is a low-power camera, and then the timeline
     * fragment replaces SDPlaybackFragment.
     */
    private boolean isSupportSDCardTimeLine = false;

    private void initControl(){
        // Binding must come first, because initViewPager writes to the bound views.
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        // Keeps the display awake for as long as this playback window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must be read before initViewPager, which does nothing without a camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",false);
        isSupportSDCardTimeLine = CommonUtils.isSdCardTimelineEnabled(currCam) || CommonUtils.isLowPowerCamera(currCam);
        initViewPager();
    }

    private void initViewPager(){
        // With no cached camera no pages or listeners are set up, and pagerFragmentAdapter stays
        // null, which onResume checks for.
        if (null == currCam) return;
        navigate_title.setText(currCam.getDeviceName());
        isNeedCheckSDCard = getIntent().getBooleanExtra("isNeedCheckSDCard", false);
        isOnlySDCard = getIntent().getBooleanExtra("isOnlySDCard", false);

        // On this path the screen holds only the cloud page, so the right radio button and its
        // divider are hidden and the right button shows the cloud icon.
        if(CommonUtils.isZbUid(currCam.getIpcUid())){
            rb_title_right.setVisibility(View.GONE);
            mview.setVisibility(View.GONE);
            btn_navigate_right.setVisibility(View.VISIBLE);
            // The icon comes from the current theme attribute, and the TypedArray is recycled as
            // soon as the drawable is read.
            TypedArray typeArray = obtainStyledAttributes(new int[]{R.attr.device_playback_cloud_i});
            Drawable drawable = typeArray.getDrawable(0);
            typeArray.recycle();
            im_navigate_right.setImageDrawable(drawable);
            cloudVideoPlayFragment = new CloudVideoPlayFragment();
            fragments.add(cloudVideoPlayFragment);
        } else {
            // Normal case with two pages: cloud at position 0 and an SD fragment at position 1.
            if(!isOnlySDCard) {
                cloudVideoPlayFragment = new CloudVideoPlayFragment();
                fragments.add(cloudVideoPlayFragment);

                if(CommonUtils.isCnZone()){
                    btn_navigate_right.setVisibility(View.GONE);
                }else{
                    btn_navigate_right.setVisibility(View.VISIBLE);
                    im_navigate_right.setVisibility(View.VISIBLE);
                    TypedArray typeArray = obtainStyledAttributes(new int[]{R.attr.device_playback_cloud_i});
                    Drawable drawable = typeArray.getDrawable(0);
                    typeArray.recycle();
                    im_navigate_right.setImageDrawable(drawable);
                }

                if(isSupportSDCardTimeLine) {
                    sdPlaybackTimeLineFragment = new SDPlayBackTimeLineFragment();
                    fragments.add(sdPlaybackTimeLineFragment);
                }else{
                    sdPlaybackFragment = new SDPlaybackFragment();
                    fragments.add(sdPlaybackFragment);
                }
            } else {
                // SD-only case: the left radio button is hidden and the single SD fragment sits at
                // position 0.
                rb_title_left.setVisibility(View.GONE);
                mview.setVisibility(View.GONE);
                // Shared cameras get no settings button; owned cameras show the settings icon
                // there.
                if(currCam.getShareType() == ESharedType.SHARED){
                    btn_navigate_right.setVisibility(View.GONE);
                }else {
                    btn_navigate_right.setVisibility(View.VISIBLE);
                    im_navigate_right.setVisibility(View.VISIBLE);
                    TypedArray typeArray = obtainStyledAttributes(new int[]{R.attr.device_setting_item_selector});
                    Drawable drawable = typeArray.getDrawable(0);
                    typeArray.recycle();
                    im_navigate_right.setImageDrawable(drawable);
                }
                if(isSupportSDCardTimeLine) {
                    sdPlaybackTimeLineFragment = new SDPlayBackTimeLineFragment();
                    fragments.add(sdPlaybackTimeLineFragment);
                }else{
                    sdPlaybackFragment = new SDPlaybackFragment();
                    fragments.add(sdPlaybackFragment);
                }
            }
        }
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),fragments,vp_playback_manage,null);
        vp_playback_manage.setAdapter(pagerFragmentAdapter);
        // Scrolling is turned off, so pages change only through setCurrentItem calls made by the
        // radio group listener.
        vp_playback_manage.setScroll(false);

        // Keeps the title radio buttons in step with the page, and checking a button here also
        // runs the group listener when the checked state changes.
        pagerFragmentAdapter.setpagerFragmentExtendFunc((fragment, nowPage) -> {
            if (nowPage == 0) {
                rb_title_left.setChecked(true);
            }else if(1 == nowPage) {
                rb_title_right.setChecked(true);
            }
        });

        rg_title_multi_option.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId){
                case R.id.rb_title_left:
                    // The cloud icon is restored unless the zone is CN, where the button is
                    // hidden, or the screen is SD-only.
                    if(CommonUtils.isCnZone()){
                        btn_navigate_right.setVisibility(View.GONE);
                    }else if(!isOnlySDCard){
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        TypedArray typeArray = obtainStyledAttributes(new int[]{R.attr.device_playback_cloud_i});
                        Drawable drawable = typeArray.getDrawable(0);
                        typeArray.recycle();
                        im_navigate_right.setImageDrawable(drawable);
                    }
                    // Load flags are flipped so that only the fragment being shown loads its
                    // content.
                    if (sdPlaybackTimeLineFragment!= null){
                        sdPlaybackTimeLineFragment.setIsLoadPlayBack(false);
                    }
                    if (cloudVideoPlayFragment!= null){
                        cloudVideoPlayFragment.setIsLoadCloudVideo(true);
                    }
                    vp_playback_manage.setCurrentItem(0,false);
                    break;
                case R.id.rb_title_right:
                    AnalyticsTracker.getInstance().logCameraEvent("cloud_select_SD", null, currCam);
                    // check_ret stays 0 when there is no camera, and 0 falls through to the final
                    // branch.
                    int check_ret = 0;
                    if (null != currCam) {
                        check_ret = currCam.getcheckHandle();
                    }
                    // Only a check handle of 2 or a low-power UID opens the SD page; for example,
                    // a handle of 1 on a normal camera reverts to the left tab and shows the
                    // unsupported tip.
                    if (check_ret == 2 || CommonUtils.isLowPowerUid(currCam.getIpcUid())) {
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        TypedArray typeArray = obtainStyledAttributes(new int[]{R.attr.device_setting_item_selector});
                        Drawable drawable = typeArray.getDrawable(0);
                        typeArray.recycle();
                        im_navigate_right.setImageDrawable(drawable);
                        if (sdPlaybackTimeLineFragment!= null){
                            sdPlaybackTimeLineFragment.setIsLoadPlayBack(true);
                        }
                        if (cloudVideoPlayFragment!= null){
                            cloudVideoPlayFragment.setIsLoadCloudVideo(false);
                        }
                        vp_playback_manage.setCurrentItem(1,false);
                    }else if(check_ret == 3){
                        // Re-checking the left button runs the left case again, so the pager goes
                        // back to page 0 before the tip is shown.
                        rb_title_left.setChecked(true);
                        if(null != popwindow) {
                            popwindow.showMessage(ly_navigate_playback, R.string.tips_camera_notsupport_sdcard);
                        }
                    } else {
                        rb_title_left.setChecked(true);
                        if(null != popwindow) {
                            popwindow.showMessage(ly_navigate_playback, R.string.tips_camera_unsupport_sdcard);
                        }
                    }
                    break;
            }
        });


        // This runs after the listener is registered, so checking the right button goes through
        // the SD support checks above right away. Cloud loading is then turned off even if that
        // check sent the user back to the left tab.
        if (isNeedCheckSDCard || isOnlySDCard) {
            rg_title_multi_option.check(R.id.rb_title_right);
            if (cloudVideoPlayFragment != null) {
                cloudVideoPlayFragment.setIsLoadCloudVideo(false);
            }
        }

    }

    @Override
    public void create() {
        // Cleared only on the final branch of onBackPressedCompat, when the screen really closes.
        AppGlobals.isPlaybackScreenOpen = true;
        setContentView(R.layout.activity_ipc_playback_manage);
        initControl();
    }

    @Override
    public void destroy() {
        // Undoes the registration made in initControl.
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so SD card info is reloaded only when SDCardSettingsActivity
        // returns result code 2 for request code 1; either SD fragment that exists reloads.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode ){
            if (sdPlaybackFragment != null) {
                sdPlaybackFragment.loadSDCardInfo();
            }

            if (sdPlaybackTimeLineFragment != null) {
                sdPlaybackTimeLineFragment.loadSDCardInfo();
            }

        }


    }

    @Override
    public void onBackPressedCompat() {
        // Fullscreen is left in this order: cloud, then plain SD, then SD timeline. Only when none
        // is fullscreen is the flag cleared and the screen closed.
        if(cloudVideoPlayFragment != null && cloudVideoPlayFragment.isFullscreen){
            cloudVideoPlayFragment.onBackPressedCompat();
        }else if (sdPlaybackFragment != null && sdPlaybackFragment.isFullscreen){
            sdPlaybackFragment.onBackPressedCompat();
        }else if (sdPlaybackTimeLineFragment != null && sdPlaybackTimeLineFragment.isFullscreen){
            sdPlaybackTimeLineFragment.onBackPressedCompat();
        }else{
            AppGlobals.isPlaybackScreenOpen = false;
            super.onBackPressedCompat();
        }
    }


    /**
     * The back button and the right button are wired through the generated binding, which forwards
     * their clicks here.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_navigate_right:
                // Page 0 on a screen that is not SD-only is the cloud page, so the button opens
                // smart review (the feature if subscribed, otherwise its introduction). Any other
                // case opens SD card settings for a result.
                if (vp_playback_manage.getCurrentItem() == 0 && !isOnlySDCard) {
                    AnalyticsTracker.getInstance().logCameraEvent("didnt_buycloud_intelrev", null, currCam);
                    if (ZendevoApplication.isHasSmartService) {
                        ActivityUtils.startActivity(this, SmartReviewActivity.class, false);
                        AnalyticsTracker.getInstance().logCameraEvent("buycloud_intelrev", null, currCam);
                    } else {
                        ActivityUtils.startActivity(this, SmartReviewIntroduceActivity.class,false);
                        AnalyticsTracker.getInstance().logCameraEvent("intel_review_sub", null, currCam);
                    }
                } else {
                    Intent intent = new Intent(this, SDCardSettingsActivity.class);
                    startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Landscape hides the title tabs for full-width playback, and portrait shows them again;
        // other orientation values change nothing.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                rg_title_multi_option.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                rg_title_multi_option.setVisibility(View.VISIBLE);
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is null when no camera was cached.
        if(null != pagerFragmentAdapter) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            // An attached current fragment is resumed directly. Otherwise the adapter is asked to
            // switch to its current tab again, which brings that fragment back.
            if (null != fragment && fragment.isAdded()) {
                fragment.onResume();
            }else{
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }
    }

    /**
     * 设置回放时全屏与非全屏
     *
     * @param isFullScreen 是否全屏
     */
    public void setFullScreen(boolean isFullScreen){
        // Called by the playback fragments to enter or leave fullscreen; both paths end by
        // applying the matching status bar style from CommonUtils.
        Window window = getWindow();
        if (isFullScreen){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // 仅使用新式全面屏 API (WindowInsetsController) 来隐藏状态栏和显示沉浸式模式
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());

                // 隐藏所有系统栏（状态栏和导航栏），进入沉浸式模式
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                // Hidden bars come back for a moment when the user swipes from an edge, then hide
                // again.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

                window.setDecorFitsSystemWindows(false); // 让内容延伸到系统栏

            } else {
                // FLAG_FORCE_NOT_FULLSCREEN is cleared first so that the FLAG_FULLSCREEN set next
                // takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            CommonUtils.enterImmersiveMode(this);
        }else{
            // Leaving fullscreen clears only the legacy flag, then restores the theme's status
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            CommonUtils.applyThemeStatusBar(this);
        }

    }

}
