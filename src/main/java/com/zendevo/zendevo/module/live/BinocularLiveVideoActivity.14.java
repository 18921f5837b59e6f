package com.zendevo.zendevo.module.live;

import app.ui.dialog.ConfigurableDialog;

import app.util.BitmapUtils;
import app.util.CommonUtils;

import app.presenter.LiveVideoPresenter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import view.LiveVideoView2;
import app.database.DatabaseQueries;
import app.log.BehaviorLogs;
import app.log.LogUtil;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.cloudvideo.view.DateCalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ixtevex.sdk.FrameData;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2,
    DateCalendarView.CalendarListener, View.OnClickListener, VideoSurfaceView.VideoSurfaceListener {
  /* 自定义点击讲话 */
  @BindView(R.id.doorbell_menu_talk)
  ImageView doorbell_menu_talk;

  @BindView(R.id.doorbell_full_screen_talk)
  ImageButton doorbell_full_screen_talk;

  @BindView(R.id.ib_menu_talk)
  ImageView ib_menu_talk;// 底部对讲按钮

  @BindView(R.id.ib_full_screen_talk)
  ImageButton ib_full_screen_talk;// 全屏对讲按钮

  @BindView(R.id.ll_talk_indicator)
  LinearLayout ll_talk_indicator; // 全屏对讲标志

  @BindView(R.id.live_surface_view) // 上部画面
  VideoSurfaceView live_surface_view;

  @BindView(R.id.live_surface_view_bottom) // 下部画面
  VideoSurfaceView live_surface_view_bottom;

  @BindView(R.id.iv_camera_frame_bottom)
  ImageView iv_camera_frame_bottom;

  @BindView(R.id.iv_camera_frame_top)
  ImageView iv_camera_frame_top;

  @BindView(R.id.iv_net_flow_speed)
  TextView iv_net_flow_speed;

  public LightningOperFragment lightningOperFragment;
  private LiveVideoPresenter liveVideoPresentor;

  @BindView(R.id.live_video_frame)
  BinocularLiveVideoWindow live_video_frame;

  private ConfigurableDialog mConformDia;
  private ConfigurableDialog mForceUpgradeDia;
  private ConfigurableDialog mNormalUpgradeDia;
  private Camera play_camera = null; // 当前播放的摄像机对象
  private IVYPresetFragment presetFragment;
  private IVYPtzOperFragment ptzFragment;

  @BindView(R.id.tv_live_video_diagonal_flip)
  TextView tv_live_video_diagonal_flip;

  @BindView(R.id.tv_live_video_horizontal_flip)
  TextView tv_live_video_horizontal_flip;

  @BindView(R.id.tv_live_video_vertical_flip)
  TextView tv_live_video_vertical_flip;

  @BindView(R.id.uv_connecting_describe)
  TextView uv_connecting_describe;

  private boolean istalk = false;
  int irCheckId = 2131364369;
  private boolean is_run = false;
  private Handler playHandler = new Handler();
  private long showVideoStartTime;
  private long recordOpenPageTime;
  private boolean isTopVideoPlaying;
  private boolean isBottomVideoPlaying;
  Runnable stopVideoRunnable;


  /*
   * 播放向前视频流的广播
   */
  @Override
  public void startDrawVideoData(Camera cam) {
    // While is_run is false the whole call is skipped, including the countdown reset and the start
    // timestamp.
    if (!is_run)
      return;
    // 重置直播倒计时
    stopLiveCountDown();
    // The countdown is stopped before being started so that only one is pending when frames start
    // again.
    startLiveCountDown(30, 60, 39);

    if (cam != null) {
      // 显示上部视频
      if (live_surface_view != null) {
        live_surface_view.setVisibility(View.VISIBLE);
        // 通过handler的方法绑定,用于解码更新UI画面
        live_surface_view.bindHandler(cam.getHandlerNO(), true, false);
        // 显示下部视频
        live_surface_view_bottom.setVisibility(View.VISIBLE);
        live_surface_view_bottom.bindHandler(cam.getHandlerNO(), true, true);
        // 发送视频播放暂停的命令
        playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
      }
      beginImageTask(cam.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
    }
    // Start of the interval that liveVideoFirstFramePlay reports as show time.
    showVideoStartTime = new Date().getTime();
  }

  /*
   * 停止播放的广播
   */
  @Override
  public void stopLiveVideoView(Camera cam) {
    // With no camera or no bound view, nothing is stopped, including the pending stop task and
    // status polling.
    if (cam == null) {
      return;
    }
    if (live_surface_view == null) {
      return;
    }
    if (iv_net_flow_speed != null) {
      iv_net_flow_speed.setVisibility(View.INVISIBLE);
    }
    if (uv_connecting_describe != null) {
      uv_connecting_describe.setVisibility(View.GONE);
    }
    if (mNormalUpgradeDia != null && mNormalUpgradeDia.isShowing()) {
      mNormalUpgradeDia.dismiss();
    }
    if (mForceUpgradeDia != null && mForceUpgradeDia.isShowing()) {
      mForceUpgradeDia.dismiss();
    }
    if (mConformDia != null && mConformDia.isShowing()) {
      mConformDia.dismiss();
    }

    // The pending 30 s stop task is removed first so it cannot run after the stream is torn down.
    playHandler.removeCallbacks(stopVideoRunnable);
    // 停止状态轮询
    liveVideoPresentor.stopStatusPolling();
    // 停止上部画面
    live_surface_view.stopDisplay();
    // 关闭解码器
    live_surface_view.closeDecoder();
    // 停止下部画面
    live_surface_view_bottom.stopDisplay();
    // 关闭解码器
    live_surface_view_bottom.closeDecoder();
    liveVideoPresentor.closeLiveVideo(cam);
  }

  /*
   * 对讲关闭
   */
  @Override
  public void talkCloseStatus() {
    istalk = false;
    if (ll_talk_indicator != null) {
      ll_talk_indicator.setVisibility(View.GONE);
      // Doorbell models use the doorbell_* buttons and all others use the ib_* buttons. Buttons
      // change only when ll_talk_indicator is bound, but istalk is always updated.
      if (!CommonUtils.isDoorbell(play_camera) && !CommonUtils.isVideoDoorbell(play_camera)) {
        ib_menu_talk.setSelected(false);
        ib_full_screen_talk.setSelected(false);
      } else {
        doorbell_menu_talk.setSelected(false);
        doorbell_full_screen_talk.setSelected(false);
      }
    }
  }

  /*
   * 对讲打开
   */
  @Override
  public void talkOpenStatus() {
    istalk = true;
    if (ll_talk_indicator != null) {
      ll_talk_indicator.setVisibility(View.VISIBLE);
      if (!CommonUtils.isDoorbell(play_camera) && !CommonUtils.isVideoDoorbell(play_camera)) {
        ib_menu_talk.setSelected(true);
        ib_full_screen_talk.setSelected(true);
      } else {
        doorbell_menu_talk.setSelected(true);
        doorbell_full_screen_talk.setSelected(true);
      }
    }
  }

  /*
   * 视频播放链接断开的广播
   */
  @Override
  public void videoPlayDisconnect() {
    if (iv_net_flow_speed != null) {
      iv_net_flow_speed.setVisibility(View.INVISIBLE);
    }

    // 禁用图像缩放手势
    if (live_video_frame != null) {
      live_video_frame.setAllowScaleOperate(false);
    }
    // 停止上部画面
    if (live_surface_view != null) {
      // Only the decoders are closed here. Displays keep running and the presenter is not asked to
      // close the stream.
      live_surface_view.closeDecoder();
    }
    // 停止下部画面
    if (live_surface_view_bottom != null) {
      live_surface_view_bottom.closeDecoder();
    }
    refreshAllWidgetEnable();
  }

  /*
   * 视频播放链接断开
   */
  @Override
  public void TimeOutReconnect() {
  }

  /*
   * 视频播放首帧界面直解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(FrameData data) {
      LogUtil.logError("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));
      BehaviorLogs.logShowTime(new Date().getTime() - showVideoStartTime, play_camera);
      // The first-open time is recorded only while it is still 0, so later first frames never
      // overwrite it.
      if(null != play_camera && 0l == play_camera.getFirstOpenVideoTime()) {
          play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
      }
      isTopVideoPlaying = true;
      loadCameraFrameView();
      String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + ".jpg";
      if (data != null) {
          Bitmap bitmap = live_surface_view.getCurrentFrame(false);
          if (bitmap != null) {
              BitmapUtils.saveAsJpeg(bitmap, imagePath);
          }
      }
      // The black-frame check starts only from the hardware-decoded top first frame.
      startBlackFrameCheck();
  }

  /*
   * 视频播放首帧界面直解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(FrameData data, boolean isBottom) {
    LogUtil.logError("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
    isBottomVideoPlaying = true;

    loadCameraFrameView();
    // The bottom snapshot is saved beside the top one with a "1" suffix. For example, id ABC gives
    // ABC.jpg for the top and ABC1.jpg for the bottom.
    String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + "1.jpg";

    if (data != null) {
        Bitmap bitmap = live_surface_view_bottom.getCurrentFrame(false);
        if (bitmap != null) {
            BitmapUtils.saveAsJpeg(bitmap, imagePath);
        }
    } else {
        // With no frame data, the bottom snapshot comes from an SDK capture instead. The top
        // stream has no such fallback.
        if(play_camera != null) {
            liveVideoPresentor.captureSdkSnap(play_camera.getHandlerNO(), imagePath, false);
        }
    }
  }
  /*
   * 视频播放首帧界面软解的广播
   */
  @Override
  public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isBottom) {
    LogUtil.logError("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
    isBottomVideoPlaying = true;
    loadCameraFrameView();
    String imagePath = CommonUtils.getFrameCacheDir() + CommonUtils.getCameraMacOrUid(play_camera) + "1.jpg";
    if (bitmap != null) {
        LogUtil.logInfo("LiveVideoActivity", "saveBmp2file ");
        BitmapUtils.saveAsJpeg(bitmap, imagePath);
    }
  }

  @Override
  public void changeDate(CustomDateCalendar selectDate) {}
  /*
   * 点击查找的日期
   */
  @Override
  public void clickDate(CustomDateCalendar dateCalendar, int index) {}

  @Override
  public void collectPresetPic(String presetName) {}

  public void SetStreamVolume() {
  }

  @Override
  public void ResetVolume() {
  }

  public void loadNightVisionStatus(int v) {
  }

  @Override
  public void showActiveHumanDetectTip() {
  }


  public void verifyDeviceShareCodeSucc(String deviceShareCode) {
  }


  /*
   * 校验设备的分享码失败
   */
  public void verifyDeviceShareCodeFail(int resultCode, String resultMessage) {

  }

  public void fetchPromotionProduct(Camera _cam){
  }

  @Override
  public void showPromotionView(CloudProductInfo productInfo, boolean forceShow) {
  }

  @Override
  public void showFreeCloudServiceView(CurrentCloudServcer currentCloudServcer) {
  }

  @Override
  public void showUsingFreeServiceRemind() {
  }

  @Override
  public void showPromotionArrow(CloudProductInfo promotionCloudProductInfo) {
  }

  @Override
  public void onGetFlipMirrorFail() {
  }

  /**
   * Maps a percentage to a level from 0 to 5 in steps of 20: 100 or more gives 5, 85 gives 4, 19
   * gives 0, and negative values give 0.
   */
  private static int batteryLevelOf(int quantity) {
    if (quantity >= 100) return 5;
    if (quantity >= 80)  return 4;
    if (quantity >= 60)  return 3;
    if (quantity >= 40)  return 2;
    if (quantity >= 20)  return 1;
    return 0;
  }

  /**
   * Holds the activity only through a WeakReference so queued messages do not keep it alive. Each
   * handler gets an activity that may already be null.
   */
  private static class ActivityEventHandler extends Handler {
    WeakReference<BinocularLiveVideoActivity> weakActivity;

    ActivityEventHandler(BinocularLiveVideoActivity activity) {
      this.weakActivity = new WeakReference<BinocularLiveVideoActivity>(activity);
    }

    private void handleBatteryEvent(String msg, final BinocularLiveVideoActivity activity) {
      if (activity == null)
        return;
      if (activity.play_camera == null)
        return;
      // Events for a sleeping camera are dropped entirely, including the database update.
      if (activity.play_camera.getAlexaState() == EAlexaState.SLEEP)
        return;
      int quantity = -1;
      int ischarge = -1;
      int chargetype = -1;
      if (!TextUtils.isEmpty(msg)) {
        try {
          // The database is updated before parsing, so the raw message is stored even when it is
          // malformed or incomplete.
          DatabaseQueries.updateCameraBatteryInfo(activity.play_camera, Account.getInstance().getUserName(), msg);
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("quantity")) {
            quantity = jsonObject.getInt("quantity");
          }
          if (!jsonObject.isNull("ischarge")) {
            ischarge = jsonObject.getInt("ischarge");
          }
          if (!jsonObject.isNull("chargeType")) {
            chargetype = jsonObject.getInt("chargeType");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      // A missing field or a parse failure leaves -1, and then nothing is stored or shown. The raw
      // message has already been written to the database above.
      if (quantity == -1 || ischarge == -1 || chargetype == -1) {
        return;
      }
      // In this state no BatteryInfo is stored. A low-power camera asks for its battery status
      // again after 1000 ms, and any other camera is treated as a failed read.
      if (ischarge == 1 && chargetype == 1) {
        if (CommonUtils.isLowPowerCamera(activity.play_camera)) {
          final Handler handler = com.zendevo.zendevo.AppGlobals.mainHandler;
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              activity.liveVideoPresentor.loadBatteryStatus(activity.play_camera);
            }
          }, 1000);
        } else {
          activity.onGetBatteryFail();
        }
        return;
      }
      BatteryInfo bi = new BatteryInfo();
      bi.quantity = quantity;
      bi.isCharge = ischarge;
      bi.chargeType = chargetype;
      if (activity.play_camera != null) {
        activity.play_camera.setBatteryInfo(bi);
      }
      refreshBatteryUi(activity, quantity, ischarge, chargetype);
    }

    private void handleProductInfoEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + msg);
      if (activity == null || activity.play_camera == null)
        return;
      if (TextUtils.isEmpty(msg))
        return;
      Camera camera = activity.play_camera;
      try {
        JSONObject json = new JSONObject(msg);
        if (!json.isNull("ambarellaFlag")) {
          int value = json.getInt("ambarellaFlag");
          // Bit 0 of ambarellaFlag sets HDR support to 1 or 0. For example, 5 (binary 101) gives
          // HDR 1 and leaves EPT alone, while 1 gives HDR 1 and EPT 0.
          if ((value & 0x01) == 0) {// HDR not support
            camera.setIsSupportHdr(0);
          } else {
            camera.setIsSupportHdr(1);
          }
          // EPT support is only ever cleared here and never set back to 1, so a cleared flag stays
          // cleared when later events arrive.
          if ((value & 0x04) == 0) {// EPT not support
            camera.setIsSupportEpt(0);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    private void handleIrCutEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + msg);
      if (activity == null || activity.play_camera == null)
        return;
      int mode = 0, onoff = 0;
      if (!TextUtils.isEmpty(msg)) {
        try {
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("mode")) {
            mode = jsonObject.getInt("mode");
          }
          if (!jsonObject.isNull("onoff")) {
            onoff = jsonObject.getInt("onoff");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      {
        // This default covers modes other than 0, 1 and 2, and mode 1 with onoff other than 0 or
        // 1. A missing or unparsable message leaves mode and onoff at 0, which also gives the
        // default.
        activity.irCheckId = 2131364387;
        switch (mode) {
          case 0:
            activity.irCheckId = 2131364387;
            break;
          case 1:
            if (onoff == 0) {
              activity.irCheckId = 2131364388;
            } else if (onoff == 1) {
              activity.irCheckId = 2131364390;
            }
            break;
          case 2:
            activity.irCheckId = 2131364392;
            break;
        }
        activity.loadNightVisionStatusView(activity.irCheckId);
      }
    }

    private void handleLightVisionEvent(String msg, final BinocularLiveVideoActivity activity) {
      if (activity == null)
        return;
      try {
        JSONObject jsonObject = new JSONObject(msg);
        LogUtil.logError("", "doLightVisionEventChg==  " + msg);
        if (!jsonObject.isNull("whiteLight")) {
          int whiteLight = jsonObject.getInt("whiteLight");
          if (activity.lightningOperFragment == null) {
            LogUtil.logError("", "doLightVisionEventChg==  " + msg + "    ---------null");
            activity.lightningOperFragment = new LightningOperFragment();
          }
          activity.lightningOperFragment.setLightSwitch(whiteLight);
        }
        if (!jsonObject.isNull("lightVisionMode")) {
          activity.irCheckId = 2131364387;
          if (jsonObject.getInt("lightVisionMode") == 0) {
            activity.irCheckId = 2131364389;
          } else {
            // 按位读取夜视模式
            int bit0 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionMode"), 0);
            int bit1 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionMode"), 1);
            int bit2 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionMode"), 2);
            // Bits are tested in order 0, 1, 2, so the highest set bit wins. For example, 3 (bits
            // 0 and 1) ends on the bit 1 value, and 8 (none of the low three bits set) keeps the
            // default.
            if (bit0 == 1) {
              activity.irCheckId = 2131364387;
            }
            if (bit1 == 1) {
              activity.irCheckId = 2131364388;
            }
            if (bit2 == 1) {
              activity.irCheckId = 2131364390;
            }
          }
          activity.loadNightVisionStatusView(activity.irCheckId);
        }
        if (!jsonObject.isNull("lightVisionState")) {
          activity.irCheckId = 2131364387;
          if (jsonObject.getInt("lightVisionState") == 0) {
            activity.irCheckId = 2131364389;
          } else {
            // 按位读取夜视状态
            int bit0 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionState"), 0);
            int bit1 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionState"), 1);
            int bit2 = CommonUtils.getBitValue(jsonObject.getInt("lightVisionState"), 2);
            // Same rule as lightVisionMode above: the highest of bits 0 to 2 wins, and when both
            // keys are present, lightVisionState is applied last.
            if (bit0 == 1) {
              activity.irCheckId = 2131364387;
            }
            if (bit1 == 1) {
              activity.irCheckId = 2131364388;
            }
            if (bit2 == 1) {
              activity.irCheckId = 2131364390;
            }
          }
          activity.loadNightVisionStatusView(activity.irCheckId);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    private void handleMirrorFlipEvent(String msg, final BinocularLiveVideoActivity activity) {
      LogUtil.logDebug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + msg);
      if (!TextUtils.isEmpty(msg)) {
        int flip = 0, mirror = 0;
        try {
          JSONObject jsonObject = new JSONObject(msg);
          if (!jsonObject.isNull("flip")) {
            flip = jsonObject.getInt("flip");
          }
          if (!jsonObject.isNull("mirror")) {
            mirror = jsonObject.getInt("mirror");
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
        activity.tv_live_video_vertical_flip.setSelected(1 == flip);
        activity.tv_live_video_horizontal_flip.setSelected(1 == mirror);
        // The diagonal button is selected when either flip or mirror is 1. A parse failure leaves
        // both at 0 and clears all three buttons, while an empty message leaves them unchanged.
        activity.tv_live_video_diagonal_flip.setSelected(1 == flip || 1 == mirror);
      }
    }

    private void handlePresetEvent(String msg, BinocularLiveVideoActivity activity) {
      if (activity == null || activity.play_camera == null) {
        return;
      }
      LogUtil.logDebug("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + msg);
      ArrayList pointlist = parsePointList(msg);
      ArrayList<PresetInfo> presetInfos = new ArrayList<PresetInfo>();
      // The four edge positions are left out of the camera's stored presets, but both fragments
      // receive the full, unfiltered list.
      for (String name : (ArrayList<String>) pointlist) {
        if (!name.equals("TopMost") && !name.equals("BottomMost")
            && !name.equals("LeftMost") && !name.equals("RightMost")) {
          presetInfos.add(new PresetInfo(name, activity.play_camera.getMacAddr()));
        }
      }
      activity.play_camera.setPresets(presetInfos);
      if (activity.ptzFragment != null) {
        activity.ptzFragment.showPresetPointList(pointlist);
      }
      if (activity.presetFragment != null) {
        activity.presetFragment.setPresetPointList(pointlist);
      }
    }
  }
}
