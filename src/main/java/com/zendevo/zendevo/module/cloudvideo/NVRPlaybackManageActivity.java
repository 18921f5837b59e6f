/*
 * Hosts the playback screen for one NVR channel and pages between a cloud-video fragment and an
 * SD-card timeline fragment in a pager that cannot be swiped, driven by a two-option radio group.
 * create() sets the layout and runs initControl, which reads the current NVR from the application
 * cache and the channel from the intent; initViewPager then builds the fragment list, the adapter
 * and the listeners. The radio listener and the adapter's page callback keep the checked button,
 * the shown page and each fragment's load flag in step, and the right nav button changes purpose
 * with the page. Back presses go first to whichever fragment is fullscreen, and the activity
 * registers itself in AppGlobals.flowActivities from setup until destroy().
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.util.ActivityUtils;
import app.util.CommonUtils;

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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineFragment;

import java.util.ArrayList;
import java.util.List;

public class NVRPlaybackManageActivity extends BaseFragmentActivity {

    @BindView(2131362071)
    View btn_navigate_right;
    @BindView(2131365894)
    NoScrollViewPager vp_playback_manage;
    @BindView(2131364459)
    RadioGroup rg_title_multi_option;
    @BindView(2131364418)
    RadioButton rb_title_left;
    @BindView(2131364419)
    RadioButton rb_title_right;
    @BindView(2131364186)
    TextView navigate_title;
    @BindView(2131363960)
    View ly_navigate_playback;
    @BindView(2131362933)
    ImageView im_navigate_right;
    @BindView(2131364176)
    View mview;

    /**
     * Pages in pager order: with cloud video the cloud fragment is index 0 and the SD timeline
     * index 1; in SD-only mode the timeline is the sole entry at index 0.
     */
    public List<Fragment> fragments = new ArrayList<>();

    private PagerFragmentAdapter pagerFragmentAdapter;

    private boolean isNeedCheckSDCard;//是否需要检测SD卡直接跳到SD卡界面
    private boolean isOnlySDCard; //是否只有SD卡界面
    private String TAG = "PlaybackManageActivity";
    //SD卡信息
    private static final int SD_CARD_REQUEST_INFO_CODE = 0x0001;
    private static final int SD_CARD_RESULT_INFO_CODE = 0x0002;
    private NVR mNvr;
    /**
     * Stays -1 when the intent carries no "current_channel" extra, and that value is still passed
     * to getNVRIPCInfo.
     */
    private int mChannel = -1;
    private NVRIPCInfo nvripcInfo;


    private NVRSDPlayBackTimeLineFragment sdPlaybackTimeLineFragment;
    private CloudVideoPlayFragment cloudVideoPlayFragment;

    /**
     * When no NVR is cached this stops before the pager is built, so fragments stays empty,
     * pagerFragmentAdapter stays null and onResume skips its fragment handling.
     */
    private void initControl() {
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null) {
            return;
        }
        mChannel = getIntent().getIntExtra("current_channel", -1);
        nvripcInfo = mNvr.getNVRIPCInfo(mChannel);
        initViewPager();
    }

    /**
     * Without channel info nothing is built: the title, buttons and pager keep their layout
     * defaults.
     */
    private void initViewPager() {
        if (nvripcInfo == null) return;
        navigate_title.setText(nvripcInfo.getDeviceName());
        isNeedCheckSDCard = getIntent().getBooleanExtra("isNeedCheckSDCard", false);
        isOnlySDCard = getIntent().getBooleanExtra("isOnlySDCard", false);
        if (!isOnlySDCard) {//显示有云录像和SD卡
            cloudVideoPlayFragment = new CloudVideoPlayFragment();
            fragments.add(cloudVideoPlayFragment);
            btn_navigate_right.setVisibility(View.VISIBLE);
            im_navigate_right.setVisibility(View.VISIBLE);
            // The icon comes from a theme attribute so it follows the active theme; the TypedArray
            // is recycled as soon as the drawable is read.
            TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
            Drawable iconCameraClose = typedArray.getDrawable(0);
            typedArray.recycle();
            im_navigate_right.setImageDrawable(iconCameraClose);
        } else {//只显示SD卡
            rb_title_left.setVisibility(View.GONE);
            mview.setVisibility(View.GONE);
            // In SD-only mode a shared channel gets no right button, while any other channel gets
            // it with the settings icon, which onClick turns into the SD card settings screen.
            if (nvripcInfo.getShareType() == ESharedType.SHARED) {
                btn_navigate_right.setVisibility(View.GONE);
                im_navigate_right.setVisibility(View.GONE);
            } else {
                btn_navigate_right.setVisibility(View.VISIBLE);
                im_navigate_right.setVisibility(View.VISIBLE);
                TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.navigate_bar_setting});
                Drawable iconCameraClose = typedArray.getDrawable(0);
                typedArray.recycle();
                im_navigate_right.setImageDrawable(iconCameraClose);
            }

        }
        // The timeline fragment is added in both modes and always after the cloud fragment.
        sdPlaybackTimeLineFragment = new NVRSDPlayBackTimeLineFragment();
        fragments.add(sdPlaybackTimeLineFragment);
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, vp_playback_manage, null);
        vp_playback_manage.setAdapter(pagerFragmentAdapter);
        vp_playback_manage.setScroll(false);
        // The adapter reports the shown page as 0 or 1; setChecked here fires the radio listener
        // below, so its branch logic runs again for that page.
        pagerFragmentAdapter.setpagerFragmentExtendFunc((pageFragment, option) -> {
            if (option == 0)
                rb_title_left.setChecked(true);
            else if (1 == option)
                rb_title_right.setChecked(true);
        });
        rg_title_multi_option.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_title_left:

                    // Restores the smart-review icon, because choosing the right tab hides the
                    // button when cloud video is present.
                    if (!isOnlySDCard) {
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
                        Drawable iconCameraClose = typedArray.getDrawable(0);
                        typedArray.recycle();
                        im_navigate_right.setImageDrawable(iconCameraClose);
                    }
                    // Only the fragment on screen is told to load, which stops both from loading
                    // at once.
                    if (sdPlaybackTimeLineFragment != null)
                        sdPlaybackTimeLineFragment.setIsLoadPlayBack(false);
                    if (cloudVideoPlayFragment != null)
                        cloudVideoPlayFragment.setIsLoadCloudVideo(true);
                    vp_playback_manage.setCurrentItem(0, false);
                    break;
                case R.id.rb_title_right:
                    // With no NVR the state stays 0 and falls to the last branch, reverting to the
                    // left tab.
                    int nvrstate = 0;
                    if (mNvr != null)
                        nvrstate = mNvr.getHandleState();

                    // Only handle state 2 opens the SD page; state 3 and every other value check
                    // the left tab again, which re-enters this listener and returns the pager to
                    // page 0, and then show one of two different messages.
                    if (nvrstate == 2) {
                        if (!isOnlySDCard)
                            btn_navigate_right.setVisibility(View.GONE);
                        if (sdPlaybackTimeLineFragment != null)
                            sdPlaybackTimeLineFragment.setIsLoadPlayBack(true);
                        if (cloudVideoPlayFragment != null)
                            cloudVideoPlayFragment.setIsLoadCloudVideo(false);
                        vp_playback_manage.setCurrentItem(1, false);
                    } else if (nvrstate == 3) {
                        rb_title_left.setChecked(true);
                        if (popwindow != null)
                            popwindow.showMessage(ly_navigate_playback, 2131952478);
                    } else {
                        rb_title_left.setChecked(true);
                        if (popwindow != null)
                            popwindow.showMessage(ly_navigate_playback, 2131952237);
                    }
                    break;
                default:
                    break;
            }
        });


        // check() fires the listener, so the same handle-state test applies: if the NVR is not in
        // state 2 the selection falls back to the left tab.
        if (isNeedCheckSDCard || isOnlySDCard) {
            rg_title_multi_option.check(R.id.rb_title_right);
            // Runs after the listener, so it also overrides the true flag the left branch sets
            // when the check was reverted.
            if (cloudVideoPlayFragment != null)
                cloudVideoPlayFragment.setIsLoadCloudVideo(false);
        }
    }

    @Override
    public void create() {
        // Set before the layout is inflated; it is cleared in onBackPressedCompat when no fragment
        // is fullscreen.
        AppGlobals.isPlaybackScreenOpen = true;
        setContentView(2131559226);
        initControl();
    }

    @Override
    public void destroy() {
        // Balances the add in initControl so the global list does not keep this finished activity.
        AppGlobals.flowActivities.remove(NVRPlaybackManageActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedCompat() {
        // A fullscreen fragment takes the back press first, so back leaves fullscreen before it
        // closes the screen; the cloud fragment is checked before the timeline.
        if (cloudVideoPlayFragment != null && cloudVideoPlayFragment.isFullscreen)
            cloudVideoPlayFragment.onBackPressedCompat();
        else if (sdPlaybackTimeLineFragment != null && sdPlaybackTimeLineFragment.isFullscreen)
            sdPlaybackTimeLineFragment.onBackPressedCompat();
        else {
            AppGlobals.isPlaybackScreenOpen = false;
            super.onBackPressedCompat();
        }
    }

    /**
     * The two ids are the right nav button and the back text, the same views the binding class
     * wires to this method.
     */
    @OnClick({2131362069, 2131362071})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_right) {
            // The right button has two meanings: smart review on the cloud page, otherwise SD card
            // settings, which is also the case on every page in SD-only mode.
            if (vp_playback_manage.getCurrentItem() == 0 && !isOnlySDCard) {
                // With the smart service enabled the review screen opens, otherwise its
                // introduction screen does.
                if (ZendevoApplication.isHasSmartService)
                    ActivityUtils.startActivity(this, SmartReviewActivity.class, false);
                else
                    ActivityUtils.startActivity(this, SmartReviewIntroduceActivity.class, false);
            } else {
                Intent intent = new Intent(NVRPlaybackManageActivity.this, SDCardSettingsActivity.class);
                startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
            }
        } else if (id == R.id.navigate_back_txt) {
            onBackPressedCompat();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An added current fragment has onResume called directly; otherwise the adapter is asked
        // to switch to its current tab, which covers a fragment that is not attached yet.
        if (pagerFragmentAdapter != null) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded())
                fragment.onResume();
            else
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The tab group is hidden in landscape, leaving the page's own content on screen; other
        // orientation values change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                rg_title_multi_option.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rg_title_multi_option.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * On API 35 and above the system bars are hidden through the insets controller, can be brought
     * back briefly by a swipe, and the decor stops fitting system windows; older versions use the
     * fullscreen window flag instead. Both paths then call enterImmersiveMode, and leaving
     * fullscreen clears the flag and reapplies the themed status bar.
     */
    public void setFullScreen(boolean isNeedFull) {
        Window window = getWindow();
        if (isNeedFull) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            CommonUtils.enterImmersiveMode(this);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            CommonUtils.applyThemeStatusBar(this);
        }
    }
}
