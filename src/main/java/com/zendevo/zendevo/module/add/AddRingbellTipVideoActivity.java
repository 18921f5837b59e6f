/*
 * Plays a video whose file is chosen by the server language code, and lets the user pause, mute or
 * download it, switch between a portrait layout and a landscape full-screen layout, or open
 * AddRingBellTypeActivity. create binds the views, registers with DownloadManager and calls
 * initControl, which builds the VideoPlayerPresenter and starts playback; destroy unregisters and
 * releases the player. Playback callbacks drive the loading spinner, and download callbacks drive
 * the download button's progress and popup messages. setFullScreen is the one place that
 * rearranges the layout, shared by the toggle buttons and rotation, and isFullscreen and isSlient
 * carry the toggle states between taps.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.R;
import app.download.ExtendedDownloadListener;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.download.DownloadManager;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;

import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;

public class AddRingbellTipVideoActivity extends BaseActivity {
  /**
   * Created in the constructor, so it posts to the looper of the thread that builds the activity;
   * setFullScreen uses it for its delayed show and hide.
   */
  private Handler mHandler = null;

  /**
   * Has the same id that setFullScreen looks up with findViewById and anchors the video frame
   * below, so all three refer to one view.
   */
  @BindView(2131363908)
  View ly_include;

  @BindView(2131364086)
  View ly_video_player_control_view;

  @BindView(2131365865)
  VideoPlayer videoplayer;

  @BindView(2131362881)
  ImageButton ib_full_screen;

  @BindView(2131365864)
  VideoDownloadButton iv_down;

  @BindView(2131363018)
  ImageButton imgbtn_pause_play;

  /**
   * 音频
   */
  @BindView(2131363012)
  ImageButton imgbtn_audio;

  @BindView(2131364186)
  TextView mNavigateTitle;

  @BindView(2131362574)
  FrameLayout fl_roll_video_window;

  @BindView(2131363112)
  ImageView iv_back_fullscreen;

  @BindView(2131363044)
  ImageView imgv_loading;

  @BindView(2131362249)
  View confirm;

  /**
   * Null until initControl runs; the lifecycle methods check for that before forwarding to it.
   */
  VideoPlayerPresenter videoPlayerPresenter;

  private boolean isFullscreen;

  /**
   * Height-to-width ratio of the portrait player, 9/16; with a screen width of 1080 px the height
   * is (int) 607.5 = 607 px.
   */
  private double rate = 0.5625;

  /**
   * Records whether the audio button last muted the player; it flips only when a tap actually
   * changes mute.
   */
  private boolean isSlient;

  private String uri;

  public AddRingbellTipVideoActivity() {
    mHandler = new Handler();
  }

  private void initControl() {
    mNavigateTitle.setText(getString(2131951674));
    // Width comes from AppGlobals.screenWidth and height from rate. Leaving full screen in
    // setFullScreen rebuilds the same params.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
        (int) (AppGlobals.screenWidth * rate));
    params.gravity = Gravity.CENTER;
    videoplayer.setLayoutParams(params);
    videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
    // onPrepared hides the spinner and sets the pause/play button to the same drawable that the
    // resume branch of onClick uses, and onResume shows the spinner; the other callbacks only log.
    videoPlayerPresenter.setOnMoviePlayListener(new PlaybackListener() {
      public void onComplete() {
      }

      public void onPause() {
        LogUtil.logError("", "----onPause");
      }

      public void onPrepared() {
        LogUtil.logError("", "----onPrepared");
        stopLoading();
      }

      public void onResume() {
        LogUtil.logError("", "----onPreparing");
        startLoading();
      }

      public void onSeek(int position, int duration) {
        LogUtil.logError("", "----onPlaying");
      }

      public void onStart() {
        LogUtil.logError("", "----onError");
      }

      public void onStop() {
        LogUtil.logError("", "----onCompletion");
      }
    });

    // Dutch, French and German codes each pick their own file; any other code, null included,
    // falls back to the default file, since equals is called on the literal rather than on the
    // code.
    if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
      uri = "https://resources.example/user-guide/chime_type_description_NL.mp4";
    } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
      uri = "https://resources.example/user-guide/chime_type_description_FR.mp4";
    } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
      uri = "https://resources.example/user-guide/chime_type_description_DE.mp4";
    } else {
      uri = "https://resources.example/user-guide/chime_type_description.mp4";
    }
    videoPlayerPresenter.startVideo(uri);
  }

  /**
   * Results come back through the listener: onStop and onError set the button's progress back to
   * 0, while onPause keeps the current progress and only shows a message.
   */
  private void downVideo() {
    videoPlayerPresenter.DownloadVideo(new ExtendedDownloadListener() {
      @Override
      public void onStart() {

      }

      @Override
      public void onStop() {
        if (popwindow != null) {
          popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131952538);
        }
        if (AddRingbellTipVideoActivity.this.iv_down != null) {
          AddRingbellTipVideoActivity.this.iv_down.setProgress(0L);
        }
      }

      @Override
      public void onProgress(float progress) {
        if (AddRingbellTipVideoActivity.this.iv_down != null) {
          // The reported progress is scaled by 100 and truncated, so 0.456 gives 45.
          AddRingbellTipVideoActivity.this.iv_down.setProgress((int) (progress * 100));
        }
      }

      @Override
      public void onError(int errorCode) {
        // Error code 101 gets its own message; every other code shares one.
        if (errorCode != 101) {
          if (popwindow != null) {
            popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131952537);
          }
        } else {
          if (popwindow != null) {
            popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131952715);
          }
        }
        if (AddRingbellTipVideoActivity.this.iv_down != null) {
          AddRingbellTipVideoActivity.this.iv_down.setProgress(0L);
        }

      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onPause() {
        if (popwindow != null) {
          popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131953380);
        }
      }

      @Override
      public void onResume() {

        if (popwindow != null) {
          popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131953381);
        }
      }

      @Override
      public void onRetry() {
        if (popwindow != null) {
          popwindow.showMessage(AddRingbellTipVideoActivity.this.ly_include, 2131952539);
        }
      }
    });
  }

  /**
   * init full screen or not.
   */
  private void setFullScreen(boolean screen) {
    // Entering full screen hides the system bars, hides confirm and the full-screen button, shows
    // the back button, and stretches the video frame and player over the whole window; API 35 and
    // up use the insets controller, older releases the window flags.
    if (screen) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.setDecorFitsSystemWindows(false);
      } else {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      // ly_include is hidden 100 ms later through mHandler rather than at once; after a quick
      // toggle back both runnables stay pending and run in posting order, so the last toggle wins.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          findViewById(2131363908).setVisibility(View.GONE);
        }
      }, 100);

      iv_back_fullscreen.setVisibility(View.VISIBLE);
      confirm.setVisibility(View.GONE);
      ib_full_screen.setVisibility(View.GONE);
      RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      fl_roll_video_window.setLayoutParams(param);
      fl_roll_video_window.setPadding(0, 0, 0, 0);

      // Insets the playback controls 35 dp from the left and 30 dp from the right in landscape;
      // leaving full screen sets this padding back to zero.
      ly_video_player_control_view.setPadding(CommonUtils.dpToPx(this, 35.0F), 0,
          CommonUtils.dpToPx(this, 30.0F), 0);

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
      videoplayer.setLayoutParams(params);
    } else {
      // set port window
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.show(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.setDecorFitsSystemWindows(true);
      } else {
        getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      }

      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          findViewById(2131363908).setVisibility(View.VISIBLE);
        }
      }, 100);

      // The portrait frame sits below ly_include with a 60 dp top margin and 20 dp of vertical
      // padding, and the player gets back the width times rate size it had in initControl.
      RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      param.addRule(RelativeLayout.BELOW, 2131363908);
      param.topMargin = CommonUtils.dpToPx(this, 60.0F);
      fl_roll_video_window.setLayoutParams(param);
      fl_roll_video_window.setPadding(0, CommonUtils.dpToPx(this, 20.0F), 0,
          CommonUtils.dpToPx(this, 20.0F));
      iv_back_fullscreen.setVisibility(View.GONE);
      ib_full_screen.setVisibility(View.VISIBLE);
      confirm.setVisibility(View.VISIBLE);

      ly_video_player_control_view.setPadding(0, 0, 0, 0);

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.screenWidth,
          (int) (AppGlobals.screenWidth * rate));
      params.gravity = Gravity.CENTER;
      videoplayer.setLayoutParams(params);
    }
    // The notch helper takes the opposite flag: true there means portrait.
    setFullScreenNorchParams(!screen);
    // Set last, so onClick, which reads it right after calling here, sees the new state.
    isFullscreen = screen;
  }

  /**
   * Adapt full screen of Notch mode
   */
  private void setFullScreenNorchParams(boolean screen) {
    // On screens without a notch nothing changes, and the back button keeps whatever layout params
    // it already had.
    if (CommonUtils.isNotchScreen(this)) {
      // In portrait the back button gets 10 dp right and top margins; in landscape its left margin
      // is derived from AppGlobals.notchTop with a 20 dp top margin.
      if (screen) {
        //Port exit full screen
        CommonUtils.applyThemeStatusBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
        params.topMargin = (int) ConvertUtils.dpToPixels(10, this);
        iv_back_fullscreen.setLayoutParams(params);
      } else {
        CommonUtils.enterImmersiveMode(this);
        //Horizontal into full screen
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division, so a notchTop of 45 gives a left margin of 22 dp.
        params.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
        params.topMargin = (int) ConvertUtils.dpToPixels(20, this);
        iv_back_fullscreen.setLayoutParams(params);
      }
    }
  }

  @Override
  public void create() {
    // setContentView has to come before bind, which finds the views in that layout, and bind
    // before initControl, which uses them.
    setContentView(2131558465);
    ButterKnife.bind(this);
    DownloadManager.getInstance().register(this);
    initControl();
  }

  @Override
  public void destroy() {
    DownloadManager.getInstance().unregister(this);
    if (videoplayer != null) {
      videoplayer.stopPlayback();
      videoplayer.release();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Forwards the activity's pause and resume to the presenter; both are skipped if initControl
    // has not run yet.
    if (videoPlayerPresenter != null) {
      videoPlayerPresenter.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (videoPlayerPresenter != null) {
      videoPlayerPresenter.onResume();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (videoPlayerPresenter != null) {
      videoPlayerPresenter.cancelCheck();
    }
  }

  private void startLoading() {
    // Checking for GONE first means repeated onResume callbacks start the spin animation only once
    // until stopLoading hides it.
    if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
      imgv_loading.setVisibility(View.VISIBLE);
      Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
      animation1.setInterpolator(new LinearInterpolator());
      imgv_loading.startAnimation(animation1);
    }
  }

  private void stopLoading() {
    if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
      imgv_loading.setVisibility(View.GONE);
      imgv_loading.clearAnimation();
    }
    // Runs even when the spinner was already hidden, so every onPrepared resets the pause/play
    // button.
    if (imgbtn_pause_play != null) {
      imgbtn_pause_play.setBackgroundResource(2131231189);
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // Portrait leaves and landscape enters full screen; any other orientation value leaves the
    // layout as it is. If onClick already switched the layout before requesting the rotation, the
    // same layout is simply applied again.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
      setFullScreen(false);
    } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
      setFullScreen(true);
    }
    super.onConfigurationChanged(newConfig);
  }

  @OnClick({2131363018, 2131362881, 2131363112, 2131365864,2131363012, 2131362249, 2131362069})
  public void onClick(View view) {
    // The ids are those bound in the matching view binding class: confirm, the full-screen toggles
    // ib_full_screen and iv_back_fullscreen, iv_down, the click-only navigation view,
    // imgbtn_pause_play and imgbtn_audio.
    switch (view.getId()) {
      case 2131362249:
        ActivityUtils.startActivity(this, AddRingBellTypeActivity.class, false);
        break;
      case 2131362881:
      case 2131363112:
        // Both the full-screen button and the back button flip the current state; the orientation
        // request then follows isFullscreen, which setFullScreen has just updated.
        setFullScreen(!isFullscreen);
        if (isFullscreen) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        break;
      case 2131365864:
        downVideo();
        break;
      case 2131362069:
        finish();
        break;
      case 2131363018:
        // Pausing shows one drawable and removes the presenter's checker; resuming restores the
        // drawable that stopLoading also sets, and starts the checker before playback.
        if (videoplayer != null && videoplayer.isVideoPlaying()) {
          imgbtn_pause_play.setBackgroundResource(2131231188);
          videoplayer.pause();
          videoPlayerPresenter.checkerRemove();
        } else if (videoplayer != null && !videoplayer.isVideoPlaying()) {
          imgbtn_pause_play.setBackgroundResource(2131231189);
          videoPlayerPresenter.checkerStart();
          videoplayer.start();
        }
        break;
      case 2131363012:
        if (videoplayer != null) {
          // Mute toggles only while the video is playing; a tap while paused changes neither the
          // icon nor isSlient.
          if (videoplayer.isVideoPlaying()) {
            if (!isSlient) {
              imgbtn_audio.setBackground(getResources().getDrawable(2131230769));
              videoplayer.setMute(true);
            } else {
              imgbtn_audio.setBackground(getResources().getDrawable(2131230770));
              videoplayer.setMute(false);
            }
            isSlient = !isSlient;
          }
        }
        break;
    }
  }
}
