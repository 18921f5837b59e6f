/*
 * Shows one alarm message in a bottom-anchored dialog. It builds the alarm title, finds the source
 * camera, NVR channel or base station in the app's global device lists, then either streams the
 * alarm's cloud clip into the video view or decodes alarm pictures stored under the app folder.
 * Face-detection alarms get their recognised face from the local database, from a server sync
 * handled by FaceInfoLoadCallback, or by cropping the face rectangle the server reports. Video
 * loading is tracked by a CountDownTimer that declares playback failed once its counter reaches
 * 99. Clicks save or share media, download and convert the clip, send AI feedback labels, flip the
 * persisted mute setting and open cloud playback screens.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import com.zendevo.zendevo.core.storage.AppSettings;


import app.ui.dialog.WebDialog;

import app.util.ActivityUtils;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackListener;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceMarkActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.CloudRecordUrlByMediaIdRequest;
import app.request.QueryUserImageBaseInfoRequest;
import app.request.GetCurrentCloudServerRequest2;
import app.request.CloudRecordDownloadUrlRequest;
import app.request.CustomAILabelQueryRequest;
import app.request.GetImageFacePositionRequest;
import app.request.UpdateCustomLabelImgRequest;

import api.ApiUrls;
import api.HttpRequest;
import api.RequestManager;
import api.ResponseListener;
import app.sdk.manager.DownloadListener;
import app.sdk.manager.DownloadTask;
import app.sdk.manager.EventBus;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.database.DatabaseQueries;
import app.database.AlarmMessageQueries;
import app.database.DbHelper;

import app.log.LogUtil;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

public class AlarmMessageVideoDetailDialog extends Dialog {
  /**
   * Root of the inflated layout. dismissLoadingDialog posts onto it to reach the UI thread, and
   * does nothing when it is null.
   */
  private View contentView;

  /**
   * Log tag. FaceInfoLoadCallback logs under the same literal string, so both halves of the face
   * lookup share one tag.
   */
  private final String TAG = "AlarmMessagePICDetailDialog";

  private Context context;

  /**
   * Alarm being shown. showAlarmMedia, loadFaceRect, loadCustomAI and submitCustomLabel read it
   * without a null check, so they are only reached after initData has found it non-null.
   */
  private MessageAlarm messageAlarm;
  private boolean initialized = false;

  /**
   * Set only for BPI alarms, by matching the alarm's base MAC. It is cached and opened together
   * with the channel when cloud playback starts for such an alarm.
   */
  private BaseStation baseStation;
  /**
   * Channel of the BPI whose MAC matches the alarm; it stays 0 when no BPI matches.
   */
  private int channel;

  /**
   * Either passed in by the caller or, for type 19 alarms, looked up in loadFaceDetect. The mark
   * buttons only act when it is set.
   */
  private FaceDetectMessage faceDetectMessage;
  /**
   * Created on the constructing thread, so that thread needs a Looper. Background work (the face
   * lookups, FaceInfoLoadCallback, FaceRetryRunnable) posts through this handler to touch views.
   */
  Handler handler = new Handler();
  /**
   * Non-null only while a progress countdown runs. startLoadingTimer will not start a second one,
   * and stopLoadingTimer cancels and clears it.
   */
  private CountDownTimer loadingTimer;

  private int timeoutSeconds = 10;
  /**
   * Created on the first showLoadingDialog call and reused afterwards.
   */
  public LoadingDialog loadingDialog = null;

  private final int permissionRequestCode = 1;

  /**
   * Static, so the mute state is shared by every instance of this dialog. initData reloads it from
   * AppSettings, and the audio button writes it back.
   */
  private static boolean isMuted = true;

  @BindView(2131363719)
  TextView lv_see_video;
  @BindView(2131365643)
  TextView tv_replace_now;
  @BindView(2131364462)
  ImageView rich_media_like;
  @BindView(2131364461)
  ImageView rich_media_downvote;
  @BindView(2131363695)
  DownloadButton lv_download_video;
  @BindView(2131363720)
  ImageView lv_share;
  @BindView(2131361971)
  TextView bt_mark;
  @BindView(2131365522)
  TextView tvMisidentification;
  @BindView(2131363012)
  ImageButton ib_audio;
  @BindView(R.id.img_pic)
  ImageView img_pic;
  @BindView(R.id.facePic)
  CircleImageView facePic;
  @BindView(R.id.specificDate)
  TextView specificDate;
  @BindView(R.id.minutesSeconds)
  TextView minutesSeconds;
  @BindView(R.id.comeFromDevice)
  TextView comeFromDevice;
  @BindView(R.id.alarmType)
  TextView alarmType;
  @BindView(R.id.alarm_type_fulltext)
  TextView alarm_type_fulltext;
  @BindView(R.id.tv_toggle)
  TextView tv_toggle;
  @BindView(R.id.alarm_type_scrollView)
  ScrollView alarm_type_scrollView;
  @BindView(R.id.videoView)
  FosCloudVideoView videoView;
  @BindView(R.id.loading_progress)
  ImageView loading_progress;
  @BindView(R.id.ly_play_error)
  View ly_play_error;
  @BindView(R.id.ly_play_loading)
  View ly_play_loading;
  @BindView(R.id.iv_alarm_video_load_fail)
  ImageView iv_alarm_video_load_fail;
  @BindView(R.id.rl_alarm_video_load_fail)
  View rl_alarm_video_load_fail;
  @BindView(R.id.ly_see_video)
  View ly_see_video;
  @BindView(R.id.tv_play_loading_desc)
  TextView tv_play_loading_desc;
  @BindView(R.id.ly_ai_customized_tip)
  View ly_ai_customized_tip;
  @BindView(R.id.tv_ai_customized_tip)
  TextView tv_ai_customized_tip;

  /**
   * Source camera, filled in by initData from the global camera list, or with the NVRIPCInfo when
   * the MAC belongs to an NVR channel. It stays null for BPI alarms and for unknown MACs.
   */
  public Camera camera;

  @BindView(R.id.rl_pic)
  RatioRelativeLayout rl_pic;

  @BindView(R.id.ly_recognition_effect)
  View ly_recognition_effect;

  /**
   * NVR that owns the matched channel. It is set only together with an NVRIPCInfo camera, and is
   * cached for NVRPlaybackManageActivity.
   */
  private NVR nvr;

  public PhotoDoorbell photoDoorbell;
  /**
   * Custom AI tag set fetched by loadCustomAI. The downvote and replace buttons only act once it
   * holds tags.
   */
  CustomAI customAI = null;

  /**
   * Cloud clip returned for this alarm. It is kept so the download and replay buttons can reuse
   * its URL and start time.
   */
  private FosVideo fosVideo;


  /**
   * When faceDetectMessage is non-null, the alarm argument is ignored and the alarm is re-read
   * from the database by that message's id. If that lookup gives null, initData skips all
   * alarm-specific setup.
   */
  public AlarmMessageVideoDetailDialog(Context context, int themeResId, MessageAlarm alarm,
                                       FaceDetectMessage faceDetectMessage) {
    super(context, themeResId);
    this.faceDetectMessage = faceDetectMessage;
    this.context = context;
    if (faceDetectMessage != null) {
      this.messageAlarm = DatabaseQueries.findAlarmMessageById(faceDetectMessage.getMessageId());
    } else {
      this.messageAlarm = alarm;
    }
    // Screen density, used to turn 30 dp into pixels for the side margin.
    float minLength = CommonUtils.getScreenDensity(getContext());
    contentView = View.inflate(getContext(), 2131558702, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    // Leaves 30 dp of total horizontal margin. With a 1080 px screen and density 3.0, the width is
    // 1080 - 3.0 * 30 = 990 px.
    layoutParams.width = (int) (AppGlobals.screenWidth - minLength * 30);

    dialogWindow.setGravity(Gravity.BOTTOM);
    dialogWindow.setAttributes(layoutParams);
    initData();

    // Pauses the video on every dismissal, so playback does not continue after the dialog closes.
    // This includes dismissals triggered by submitCustomLabel and by the face mark buttons.
    setOnDismissListener(dialog -> {
      Log.d("Dialog", "onDismiss");
      if (videoView != null) {
        videoView.onPause();
      }
    });
  }

  /**
   * Fills every view from messageAlarm and starts the asynchronous media, face and AI requests.
   * The retry button calls it again, which re-resolves the devices and re-issues the cloud video
   * request.
   */
  private void initData() {
    bt_mark.setText("+ " + getContext().getText(2131954246));
    // themeStyle 0 picks the first drawable of each pair and any other value picks the second. The
    // same rule chooses the face placeholder further down.
    lv_share.setImageResource(AppGlobals.appSetting.themeStyle == 0 ?
        2131233820 : 2131232426);
    lv_see_video.setCompoundDrawablesWithIntrinsicBounds(
        context.getDrawable(AppGlobals.appSetting.themeStyle == 0 ?
            2131233819 : 2131232425), null, null, null);


    String str;
    if (messageAlarm != null) {
      // Type 50 alarms carry a comma-separated list of detection codes in multi_detect_type. Other
      // types, and type 50 alarms with an empty list, show the plain title.
      if (messageAlarm.getType() == 50) {
        String multi_detect_type = messageAlarm.getMulti_detect_type();
        if (TextUtils.isEmpty(multi_detect_type)) {
          str = messageAlarm.getTitle();
        } else {
          // Each entry goes through Integer.parseInt, so entries must be bare integers. An entry
          // with a leading space, such as " 27", throws NumberFormatException.
          String[] detectTypeArr = messageAlarm.getMulti_detect_type().split(",");
          str = "";
          for (int i = 0; i < detectTypeArr.length; i++) {


            // Seven codes map to fixed strings. Any other code is looked up as an AI label and
            // silently dropped when no label has that id.
            if (28 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953255);
            } else if (27 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953245);
            } else if (26 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953240);
            } else if (22 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953251);
            } else if (46 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953250);
            } else if (44 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953249);
            } else if (45 == Integer.parseInt(detectTypeArr[i])) {
              str += "/" + getContext().getString(2131953248);
            } else {
              AILabel.LabelsDTO labelsDTO = AiLabelManager.getInstance().findLabelById(Integer.parseInt(detectTypeArr[i]));
              if (null != labelsDTO) {
                str += "/" + labelsDTO.getLabelName();
              }
            }
          }
          // A custom label, when present, is appended after all detection names.
          if (!TextUtils.isEmpty(messageAlarm.getCustom_lable())) {
            str += "/" + messageAlarm.getCustom_lable();
          }
          // Every name was prefixed with "/", so replaceFirst removes only the leading one. For
          // "28,5" where label 5 is named Cat, str goes from "/<text for 28>/Cat" to "<text for
          // 28>/Cat" and is then preceded by the prefix string and a space.
          str = getContext().getString(2131954104) + " " + str.replaceFirst("/", "");
        }
      } else {
        str = messageAlarm.getTitle();
      }

      alarmType.setText(str);
      alarm_type_fulltext.setText(str);
      // getLineCount is only meaningful after layout, so the check is posted to run once the text
      // has been measured.
      alarmType.post(this::updateToggleVisibility);

      // One-element array so the click lambda can flip the expanded state. The state starts
      // collapsed each time initData runs.
      final boolean[] isExpanded = {false};
      tv_toggle.setOnClickListener(v -> toggleAlarmText(isExpanded, v));

      // Type 19 alarms are face detections. loadFaceDetect also decides whether the face picture
      // and the mark buttons are visible.
      if (19 == messageAlarm.getType()) {
        loadFaceDetect(messageAlarm);
      }

      // cloudDate drives the date and time labels here. It also sets the playback start time and
      // the age check used by the see-video button.
      String cloudDate = messageAlarm.getCloudDate();

      specificDate.setText(TimeUtils.formatDate(cloudDate));
      minutesSeconds.setText(TimeUtils.formatTime(cloudDate));

      comeFromDevice.setText(getContext().getString(2131953774) + CommonUtils.getDeviceNameByAddressAndParent(messageAlarm.getMac(),
          messageAlarm.getBaseMac()));
      // There is no break, so when several cameras share the MAC the last one in the list is kept.
      if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
          if (((Camera) AppGlobals.cameras.get(i)).getMacAddr().equals(messageAlarm.getMac())) {
            camera = (Camera) AppGlobals.cameras.get(i);
          }
        }

        // A MAC found among NVR channels replaces any camera found above. The outer loop keeps
        // scanning after a match, so a match in a later NVR replaces an earlier one.
        ArrayList<NVR> nvrs = AppGlobals.nvrs;
        if (null != nvrs && nvrs.size() > 0) {
          for (NVR nvrItem : nvrs) {
            // Only NVRs that have a valid cloud uid and a channel list are searched.
            if (CommonUtils.isValidCloudUid(nvrItem.getUid()) && null != nvrItem.getNvripcInfos()) {
              for (NVRIPCInfo nvripcInfo : nvrItem.getNvripcInfos()) {
                if (nvripcInfo.getMacAddr().equals(messageAlarm.getMac())) {
                  camera = nvripcInfo;
                  nvr = nvrItem;
                  break;
                }

              }
            }
          }
        }


      } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
        // For BPI alarms, the base station is matched by the base MAC, while the BPI channel and
        // photo doorbell are matched by the device MAC. In each loop the last match wins.
        for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
          if (((BaseStation) AppGlobals.baseStations.get(i)).getMacAddr().equals(messageAlarm.getBaseMac())) {
            baseStation = (BaseStation) AppGlobals.baseStations.get(i);
          }
        }
        for (int i = 0; i < AppGlobals.bpiInfos.size(); i++) {
          if (((BpiInfo) AppGlobals.bpiInfos.get(i)).getMacAddr().equals(messageAlarm.getMac())) {
            channel = ((BpiInfo) AppGlobals.bpiInfos.get(i)).getChannel();
          }
        }
        for (int i = 0; i < AppGlobals.photoDoorbells.size(); i++) {
          if (((PhotoDoorbell) AppGlobals.photoDoorbells.get(i)).getMacAddr().equals(messageAlarm.getMac())) {
            this.photoDoorbell = (PhotoDoorbell) AppGlobals.photoDoorbells.get(i);
          }
        }
      }
      // When free rich media is on, cameras without cloud storage get a different label. The
      // see-video click tests the same condition and opens the cloud storage web dialog instead of
      // playback.
      if (AppGlobals.hasFreeRichMedia && camera != null && !camera.isHasCloudStorageService()) {
        lv_see_video.setText(2131954387);

      } else {
        lv_see_video.setText(2131953787);

      }

      // The cloud clip is requested unless the alarm is type 60, or the camera is known and is
      // either shared or without cloud storage. In those cases the local picture path runs
      // directly.
      if (60 != messageAlarm.getType() && (camera == null ||
          (camera.getShareType() != ESharedType.SHARED && camera.isHasCloudStorageService()))) {

        CloudRecordUrlByMediaIdRequest reportLookAlarmCloudVideoRequest = new CloudRecordUrlByMediaIdRequest(messageAlarm.getMac(),
            messageAlarm.getMediaId(), messageAlarm.getMediaId());

        RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {

          @Override
          public void onResponseFailed(HttpRequest request, int code, String messge) {
            // A failed lookup still shows the locally stored pictures. Only codes other than 50102
            // also reveal the load-failure panel, whose retry button reruns initData.
            showAlarmMedia(null);
            if (code != 50102) {
              rl_alarm_video_load_fail.setVisibility(View.VISIBLE);
            }

          }

          @Override
          public void onResponseSucceed(HttpRequest request, Object reponse) {
            FosVideo reponse1 = (FosVideo) reponse;
            // A null clip leaves the media area untouched. Otherwise the clip is played through
            // the video branch of showAlarmMedia.
            if (reponse1 != null) {
              reponse1.isAccurate();
              showAlarmMedia(reponse1);
            }
          }
        }, reportLookAlarmCloudVideoRequest).build());
      } else {
        showAlarmMedia(null);
      }

    }
    // && binds tighter than ||, so the see-video row shows for an owned (not shared) camera, or
    // for any alarm with a base station.
    if (camera != null && camera.getShareType() != ESharedType.SHARED || baseStation != null) {
      ly_see_video.setVisibility(View.VISIBLE);
    } else {
      ly_see_video.setVisibility(View.GONE);
    }
    videoView.setUseController(true);
    // The assignment inside the condition stores the persisted setting in the static isMuted
    // before branching on it. The audio button's selected state is the inverse of muted.
    if (isMuted = new AppSettings(ZendevoApplication.getInstance()).isAlarmVideoMute()) {
      ib_audio.setSelected(false);
      videoView.setMute(true);
    } else {
      videoView.setMute(false);
      ib_audio.setSelected(true);
    }

  }

  /**
   * Collapses titles longer than three lines to three lines with an ellipsis and shows the toggle.
   * The full text stays in alarm_type_fulltext inside the scroll view.
   */
  private void updateToggleVisibility() {
    int linesCount = alarmType.getLineCount();
    if (linesCount > 3) {
      tv_toggle.setVisibility(View.VISIBLE);
      alarmType.setMaxLines(3);
      alarmType.setEllipsize(TextUtils.TruncateAt.END);
    } else {
      tv_toggle.setVisibility(View.GONE);
    }
  }

  /**
   * Swaps the clamped title for the scrolling full text and back, changing the toggle's text and
   * arrow icon, then flips the shared flag.
   */
  private void toggleAlarmText(boolean[] isExpanded, View v) {
    if (!isExpanded[0]) {
      alarmType.setVisibility(View.GONE);
      alarm_type_scrollView.setVisibility(View.VISIBLE);

      tv_toggle.setText(2131954411);
      tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(2131231536), null);
    } else {
      alarm_type_scrollView.setVisibility(View.GONE);
      alarmType.setVisibility(View.VISIBLE);
      tv_toggle.setText(2131954412);
      tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(2131231535), null);
    }
    isExpanded[0] = !isExpanded[0];
  }

  /**
   * Fetches the server's base face list. FaceInfoLoadCallback merges it with the local list passed
   * here, then calls showFaceInfo or falls back to loadFaceRect.
   */
  private void requestBaseFaceList(ArrayList arrayList, String finalBaseFaceId) {
    QueryUserImageBaseInfoRequest request = new QueryUserImageBaseInfoRequest();
    RequestManager.getInstance().enqueue(RequestManager.createTask(new FaceInfoLoadCallback(this, arrayList, finalBaseFaceId), request).build());
  }

  /**
   * Runs on the cached executor so the database query stays off the UI thread. The request is then
   * posted to handler.
   */
  private void loadLocalFaceList(String finalBaseFaceId) {

    ArrayList arrayList = DatabaseQueries.queryBaseFacesByUser(Account.getInstance().getUserId());
    LogUtil.d(TAG, "loadFaceImageBaseInfo2");
    handler.post(() -> requestBaseFaceList(arrayList, finalBaseFaceId));
  }

  /**
   * A null clip selects local pictures and a non-null clip is played in the video view. It can be
   * called from a request callback, and returns early when the views are unbound.
   */
  private void showAlarmMedia(FosVideo reponse) {
    if (videoView == null) {
      return;
    }
    if (reponse == null) {
      // Sharing is offered only for local pictures; the video branch hides the share button.
      lv_share.setVisibility(View.VISIBLE);
      // isPic 2 means a folder of up to five numbered images. Decoding and scaling run on the
      // cached executor, and the results are posted back to img_pic.
      if (messageAlarm.getIsPic() == 2) {
        videoView.setVisibility(View.GONE);
        img_pic.setVisibility(View.VISIBLE);
        AppGlobals.cachedExecutor.submit(new Runnable() {
          @Override
          public void run() {
            List<Bitmap> croppedImgList = new ArrayList<>();
            boolean isShowFirst = false;
            for (int i = 0; i < 5; i++) {
              // For MAC m, IPC time t and prefix p, this reads appFolderPath +
              // "AlarmPic/m/tp/Img/1.jpg" through 5.jpg. Missing files are skipped.
              String imgPath = AppGlobals.appFolderPath + "AlarmPic" + File.separator + messageAlarm.getMac() + File.separator + messageAlarm.getIPCTimes()
                  + messageAlarm.getMediaPre()
                  + File.separator + "Img" + File.separator
                  + (i + 1) + ".jpg";
              File alarmFile = new File(imgPath);
              if (alarmFile.exists()) {
                Bitmap src = BitmapUtils.decodeFileSafely(alarmFile.getAbsolutePath());
                // Type 100 alarms with a positive media size are passed through scaleAndRotate at
                // their own width and height before display.
                if (src != null && messageAlarm.getType() == 100 && messageAlarm.getMediaSize() > 0) {
                  src = BitmapUtils.scaleAndRotate(src, src.getWidth(), src.getHeight());
                }
                if (src != null) {
                  // Bitmaps whose reported size is 0 are skipped. The first usable one is posted
                  // at once, so something appears before the whole set is decoded.
                  if (FileUtil.getBitmapSize(src) > 0) {
                    if (!isShowFirst) {
                      final Bitmap finalSrc = src;
                      img_pic.post(new Runnable() {
                        @Override
                        public void run() {
                          img_pic.setImageBitmap(finalSrc);
                        }
                      });
                      isShowFirst = true;
                    }
                    croppedImgList.add(src);
                  }

                }
              }
            }
            // Runs after all five paths have been checked. With two or more images the second
            // replaces the first preview; with exactly one, that image is shown again.
            img_pic.post(new Runnable() {
              @Override
              public void run() {
                if (!croppedImgList.isEmpty()) {
                  if (croppedImgList.size() > 1) {
                    img_pic.setImageBitmap(croppedImgList.get(1));
                    Device device = CommonUtils.findDeviceByMac(messageAlarm.getMac());
                    // For cameras that pass isBaUid, the second image is stacked above the first,
                    // because appendBelow puts its second argument underneath. The frame ratio
                    // then becomes 2.25 / 2 = 1.125.
                    if (device instanceof Camera && CommonUtils.isBaUid((Camera) device)) {
                      if (!croppedImgList.isEmpty()) {
                        Bitmap newBitmap = BitmapUtils.appendBelow(croppedImgList.get(1), croppedImgList.get(0));
                        img_pic.setVisibility(View.VISIBLE);
                        rl_pic.setRatio(2.25f / 2);
                        img_pic.setImageBitmap(newBitmap);
                      }
                    }


                  } else {
                    img_pic.setImageBitmap(croppedImgList.get(0));
                  }

                }
              }
            });
          }
        });

      } else {
        // Single-picture alarms also query custom AI tags, which control the recognition-effect
        // row. The picture is decoded on the calling thread and left blank if it is missing.
        loadCustomAI();
        videoView.setVisibility(View.GONE);
        img_pic.setVisibility(View.VISIBLE);
        Bitmap picture = loadAlarmPicture(messageAlarm);
        if (picture != null) {
          img_pic.setImageBitmap(picture);
        }
      }
    } else {
      lv_share.setVisibility(View.GONE);
      // Stored before playback so the download and replay buttons can use the clip after this call
      // returns.
      fosVideo = reponse;
      videoView.setVisibility(View.VISIBLE);
      img_pic.setVisibility(View.GONE);

      videoView.setOnMoviePlayListener(new PlaybackListener() {
        @Override
        public void onStart() {
          // FosCloudVideoView reports a playback failure through onStart.
          hideLoading();
          showPlayError();
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onComplete() {
          // Reopens the loading overlay, which restarts the 20-second progress countdown.
          showLoading();
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {
          // A pause hides the overlay and stops the countdown.
          hideLoading();
        }

        @Override
        public void onPrepared() {
          // Freezes the progress text at 100% and hides the overlay 200 ms later.
          stopLoadingTimer();
          loading_progress.postDelayed(new Runnable() {
            @Override
            public void run() {
              hideLoading();
            }
          }, 200);
        }

        @Override
        public void onSeek(int cur, int max) {
        }
      });
      LogUtil.d(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
      videoView.startVideo(reponse.getUrl());
      LogUtil.d(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());

    }

  }

  /**
   * Entry point of the remote face lookup. It loads the user's local faces on the cached executor,
   * then requests the server list through handler.
   */
  private void loadFaceInfo(String finalBaseFaceId) {
    LogUtil.d(TAG, "loadFaceImageBaseInfo1");
    AppGlobals.cachedExecutor.submit(() -> loadLocalFaceList(finalBaseFaceId));
  }



  /**
   * Called from background threads (the executor in loadFaceDetect, and FaceInfoLoadCallback), so
   * the bitmap is loaded here and only view updates are posted to handler. A null baseFaceInfo
   * means the face could not be resolved and leads to loadFaceRect.
   */
  final void showFaceInfo(BaseFaceInfo baseFaceInfo, final String finalBaseFaceId) {
     Bitmap face_bitmap = null;
    if (null != baseFaceInfo) {
       // Looks first for the cached face image at appFolderPath/FaceDetect/<baseFaceId>.jpg. It
       // falls back to fetchBaseFacePic when that gives no bitmap.
       String mPicFilePath = AppGlobals.appFolderPath + File.separator + "FaceDetect" + File.separator + finalBaseFaceId + ".jpg";
      face_bitmap = CommonUtils.loadBitmap(mPicFilePath, 4);
      if (face_bitmap == null) {
        face_bitmap = FileUtil.fetchBaseFacePic(finalBaseFaceId);
      }
    }
    Log.d("", "loadFamilyView finalFace_bitmap==null:" + (face_bitmap == null) + " baseFaceInfo==null:" + (baseFaceInfo == null));
    Bitmap finalFace_bitmap = face_bitmap;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (baseFaceInfo != null) {
          if (finalFace_bitmap != null) {
            facePic.setImageBitmap(finalFace_bitmap);
          } else {
            // Placeholder used when the face record exists but no image could be loaded.
            facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), AppGlobals.appSetting.themeStyle == 0 ? 2131233403 : 2131232003));
          }

          if (alarmType != null) {
            // Replaces the title with a formatted string containing the recognised face's name,
            // overriding the text set in initData.
            String msg = String.format(getContext().getResources().getString(2131952646), baseFaceInfo.getFaceName());
            alarmType.setText(msg);
          }

        } else {
          loadFaceRect();
        }
      }
    });
  }

  /**
   * Asks the server where the face sits in the alarm image and crops it from the local rich media
   * file. It is used for unrecognised faces and whenever the base face lookup fails.
   */
  final void loadFaceRect() {
    tvMisidentification.setVisibility(View.GONE);
    // Offers the mark button, unless the device is shared, so this unrecognised face can be
    // labelled.
    updateMarkVisibility(View.VISIBLE, messageAlarm);
    GetImageFacePositionRequest request = new GetImageFacePositionRequest(messageAlarm.getMediaId(), messageAlarm.getMac());

    RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {

      @Override
      public void onResponseFailed(HttpRequest request, int code, String messge) {

        if (facePic != null) {
          facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
              AppGlobals.appSetting.themeStyle == 0 ? 2131233403 : 2131232003));
        }
      }

      @Override
      public void onResponseSucceed(HttpRequest request, Object reponse) throws JSONException {
        // The response is read as JSON with numeric width, height, left and top. A missing key
        // makes getDouble throw JSONException, which the method declares.
        JSONObject response = new JSONObject(reponse.toString());
        double width = response.getDouble("width");
        double height = response.getDouble("height");
        double left = response.getDouble("left");
        double top = response.getDouble("top");

        // The crop source is the local rich media image at the alarm's getCut() index. If
        // cropRegion returns null, the placeholder is shown.
        Bitmap face = BitmapUtils.decodeFileSafely(FileUtil.getRichMediaPathAt(messageAlarm, messageAlarm.getCut()));
        Bitmap face_bitmap = BitmapUtils.cropRegion(face, width, height, left, top);
        if (face_bitmap != null) {
          facePic.setImageBitmap(face_bitmap);
        } else {
          facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
              AppGlobals.appSetting.themeStyle == 0 ? 2131233403 : 2131232003));
        }
      }
    }, request).build());
  }

  /**
   * With isleep false, as in the only caller, a null view simply does nothing. Otherwise any
   * running countdown is replaced by a fresh 20-second one counting from 0.
   */
  private void showLoadingProgress(View loading_progress, boolean isleep) {
    if (isleep && loading_progress == null) {
      return;
    }
    if (loading_progress != null) {
      loading_progress.setVisibility(View.VISIBLE);
      stopLoadingTimer();
      startLoadingTimer(20, 0);

    }
  }

  public void showLoading() {
    ly_play_loading.setVisibility(View.VISIBLE);
    // The drawable is cast to AnimationDrawable on the next line, so this resource must be an
    // animation list.
    loading_progress.setImageResource(2131231699);
    ((AnimationDrawable) loading_progress.getDrawable()).start();
    showLoadingProgress(loading_progress, false);

  }

  /**
   * Only acts while the spinner is actually on screen; isShown also requires every ancestor to be
   * visible and the view to be attached. Repeated calls therefore do nothing.
   */
  public void hideLoading() {
    if (loading_progress != null && loading_progress.isShown()) {
      stopLoadingTimer();
      loading_progress.setVisibility(View.GONE);
      ly_play_loading.setVisibility(View.GONE);
    }
  }

  /**
   * For devices shared to this user, both face buttons are hidden regardless of the requested
   * visibility. Otherwise only the mark button takes it, and the misidentification button is left
   * as it is.
   */
  private void updateMarkVisibility(int visibility, MessageAlarm alarm) {
    Device device = CommonUtils.findCameraByMac(alarm.getMac());
    if (device != null
        &&
        device.getShareType() == ESharedType.SHARED) {
      bt_mark.setVisibility(View.GONE);
      tvMisidentification.setVisibility(View.GONE);
    } else {
      this.bt_mark.setVisibility(visibility);
    }
  }


  /**
   * Downloads url into the video folder under a name built from startTime in seconds. The only
   * caller passes finaliSMp4 false, so the file is saved as .ts and converted after success.
   */
  private void downloadVideo(String url, long startTime, boolean finaliSMp4) {

    final String filePath = FileUtil.getVideoDir();
    // startTime is in seconds, hence the * 1000. Names have one-second resolution, so two clips
    // starting in the same second get the same file name.
    final String fileName = TimeUtils.formatMillis("yyyy-MM-dd-HH-mm-ss", startTime * 1000);

    String sourceFile = filePath + fileName + (finaliSMp4 ? ".mp4" : ".ts");
    DownloadTask downloadTask = new DownloadTask(url, sourceFile, new DownloadListener() {
      @Override
      public void onCancel() {
        // Every terminal callback clears isDownloading, so downloadCloudVideo accepts a new
        // request.
        isDownloading = false;
        boolean delete = new File(sourceFile).delete();
        LogUtil.d(TAG, "onCancel delete file----->>" + fileName + "----->>" + delete);
      }

      @Override
      public void onSuccess() {
        isDownloading = false;
        ToastUtil.show(2131952538);
        if (null != lv_download_video) {
          lv_download_video.setProgress(0);
          lv_download_video.setSelected(true);
        }
        // The selected state is a 500 ms success flash on the download button.
        lv_download_video.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (null != lv_download_video) {
              lv_download_video.setSelected(false);
            }
          }
        }, 500);

        LogUtil.d(TAG, "file download complete----->>" + fileName);
        if (!finaliSMp4) {
          // the downloaded .ts file is converted to .mp4 before being added to the gallery
          new EllaRaMethodImpl().setDeviceOption(sourceFile, filePath + fileName + ".mp4", 1, new CommandCallback() {
            @Override
            public void onResult(Object source) {
              // The converter's result is a path, and that file is deleted before the .mp4 is
              // handed to the media scanner.
              String source1 = (String) source;
              if (!TextUtils.isEmpty(source1)) {
                new File(source1).delete();
              }
              notifyMediaScanner(new File(filePath + fileName + ".mp4"));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Object page, int errorCode) {
            }
          });
        }
      }

      @Override
      public void onProgress(float progress) {
        // progress is a fraction from 0 to 1, so 0.42 becomes 42.
        int percentage = (int) (progress * 100);
        LogUtil.d(TAG, "file downloading progress----->>" + percentage);
        if (null != lv_download_video) {
          lv_download_video.setProgress(percentage);
        }
      }

      @Override
      public void onError(int errorCode) {
        isDownloading = false;
        // Error 101 is treated as the target already existing, so the file is kept and an "already
        // exists" toast is shown. Any other error deletes the partial file.
        if (errorCode != 101) {
          ToastUtil.show(2131952537);
          boolean delete = new File(sourceFile).delete();
          LogUtil.d(TAG, "file download error:" + errorCode + ",,delete file----->>" + fileName + "----->>" + delete);
        } else {
          LogUtil.d(TAG, "file had exist---------->>" + fileName);
          ToastUtil.show(2131952715);
        }
        if (lv_download_video != null) {
          lv_download_video.setProgress(0);
        }
      }

      @Override
      public void onStart() {
        LogUtil.d(TAG, "file download start----->>" + sourceFile);
      }
    });
    // The task runs through the shared EventBus dispatcher under the "download_cloud_video" key,
    // and its callbacks arrive from there.
    EventBus.getInstance().getDispatcher().add(downloadTask, "download_cloud_video");
  }

  /**
   * Stops playback as well as hiding the view, so a failed stream stops loading. The replay button
   * hides this panel and restarts the stored URL.
   */
  public void showPlayError() {
    if (ly_play_error != null && videoView != null) {
      ly_play_error.setVisibility(View.VISIBLE);
      videoView.setVisibility(View.GONE);
      if (videoView != null) {
        videoView.stopPlayback();

      }
    }
  }

  /**
   * Only type 19 alarms show the face area. A face message not supplied to the constructor is
   * looked up by MAC and message id, and the first row is used.
   */
  private void loadFaceDetect(MessageAlarm alarm) {
    if (alarm != null) {
      if (19 == alarm.getType()) {
        this.facePic.setVisibility(View.VISIBLE);
        if (faceDetectMessage == null) {
          ArrayList messages = DatabaseQueries.queryFaceDetectMessages(alarm.getMac(), "", alarm.getMsgId());
          if (messages.size() > 0) {// 找到人脸识别信息
            faceDetectMessage = (FaceDetectMessage) messages.get(0);
          }
        }
        if (faceDetectMessage != null) {
          if ("0".equals(faceDetectMessage.getBaseFaceId())) {// 未识别
            loadFaceRect();
          } else {
            // A recognised face hides the mark button and shows the misidentification button. The
            // record is read off the UI thread, and if it is not stored locally the server list is
            // fetched through loadFaceInfo.
            String baseFaceId = faceDetectMessage.getBaseFaceId();

            tvMisidentification.setVisibility(View.VISIBLE);
            updateMarkVisibility(View.GONE, alarm);
            AppGlobals.cachedExecutor.submit(new Runnable() {
              @Override
              public void run() {
                LogUtil.d(TAG, " reloadFaceInfoView " + " baseFaceInfo base_face_id=" + baseFaceId + " msgId=" + alarm.getMsgId());
                BaseFaceInfo baseFaceInfo = DatabaseQueries.findBaseFaceInfo(baseFaceId);
                LogUtil.d(TAG, " reloadFaceInfoView " + " baseFaceInfo=" + (baseFaceInfo == null));

                if (baseFaceInfo != null) {
                  showFaceInfo(baseFaceInfo, baseFaceId);

                } else {
                  loadFaceInfo(baseFaceId);
                }
              }
            });
          }
        }
      } else {
        // Alarms that are not face detections hide every face control.
        this.facePic.setVisibility(View.GONE);
        updateMarkVisibility(View.GONE, alarm);
        this.tvMisidentification.setVisibility(View.GONE);
      }

    }
  }

  /**
   * Number of 200 ms ticks since the current countdown started; startLoadingTimer resets it.
   */
  int loadingTick = 0;

  /**
   * Starts only when no countdown is running. Ticks come every 200 ms and raise progress by one,
   * so a stalled load reaches 99 after about 99 ticks, just under 20 seconds. It then hides the
   * overlay and shows the play error.
   */
  private void startLoadingTimer(int seconds, int startNum) {
    if (loadingTimer == null && loading_progress != null) {
      loadingTick = 0;
      loadingTimer = new CountDownTimer(seconds * 1000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
          if (loading_progress != null) {
            loadingTick++;
            // With startNum 0, the only value passed, the tenth tick shows 10%.
            int progress = startNum + loadingTick;
            LogUtil.i("", "LoadingProgress==  " + progress + "  " + "Thread.currentThread: " + Thread.currentThread().getName());
            tv_play_loading_desc.setText(getContext().getString(2131952280, progress + "%"));
            if (progress >= 99) {
              hideLoading();
              showPlayError();
            }
          }
        }

        @Override
        public void onFinish() {
        }
      }.start();
    }
  }

  private void stopLoadingTimer() {
    // Sets the text to 100% even when no countdown is running, so it also finalises the label when
    // playback is prepared.
    tv_play_loading_desc.setText(getContext().getString(2131952280, 100 + "%"));
    if (loadingTimer != null) {
      loadingTimer.cancel();
      loadingTimer = null;
    }
  }

  /**
   * Skips alarms already labelled through submitCustomLabel and cameras without custom AI. On
   * success the recognition-effect row is shown only when the tag list is non-empty; failures
   * leave the row as it was.
   */
  private void loadCustomAI() {
    if (!messageAlarm.isCustom_lable_flag() && CommonUtils.isCustomAiEnabled(CommonUtils.findCameraByMac(messageAlarm.getMac()))) {
      CustomAILabelQueryRequest request = new CustomAILabelQueryRequest(messageAlarm.getMac());
      RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {
        @Override
        public void onResponseFailed(HttpRequest request, int code, String messge) {

        }

        @Override
        public void onResponseSucceed(HttpRequest request, Object reponse) {
          customAI = (CustomAI) reponse;
          if (customAI == null || customAI.getAiTags() == null || customAI.getAiTags().isEmpty()) {
            ly_recognition_effect.setVisibility(View.GONE);
          } else {
            ly_recognition_effect.setVisibility(View.VISIBLE);
          }
        }
      }, request).build());
    }
  }

  private void submitCustomLabel(String labelId) {
    // Rebuilds the media URL from the alarm's MAC, resolution, media id and prefix, and sends it
    // with the chosen label id.
    String url = ApiUrls.getAlarmMediaUrl(messageAlarm.getMac(), messageAlarm.getMediaRes(), messageAlarm.getMediaId(), messageAlarm.getMediaPre());
    UpdateCustomLabelImgRequest request = new UpdateCustomLabelImgRequest(url, labelId);
    RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {


      @Override
      public void onResponseFailed(HttpRequest request, int code, String messge) {

      }

      @Override
      public void onResponseSucceed(HttpRequest request, Object reponse) {
        // On success the dialog closes and the database row is marked. The flag stores the SQL
        // result, so loadCustomAI skips this alarm next time only if the update succeeded.
        dismiss();
        ToastUtil.show(2131952365);
        boolean result = DbHelper.getInstance().execSqlSafely(AlarmMessageQueries.markCustomLabel(messageAlarm.getDBID()));
        messageAlarm.setCustom_lable_flag(result);
        Log.e("", "UpdateCustomLabelImg  " + result);
      }
    }, request).build());
  }

  /**
   * Tells the media scanner about a saved file so it appears in the gallery. Missing files are
   * ignored and no toast is shown for them.
   */
  public void notifyMediaScanner(File file) {
    if (!file.exists()) {
      return;
    }
    Toast.makeText(getContext(), getContext().getString(2131954804), Toast.LENGTH_SHORT).show();
    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    Uri uri = Uri.fromFile(file);
    intent.setData(uri);
    getContext().sendBroadcast(intent);
  }

  /**
   * Formats the time that lies the given number of hours before now, in the default time zone.
   * Called with 24 at 15:00, it gives 15:00 of the previous day in the form "yyyy-MM-dd HH:mm:ss".
   */
  public static String getTimeBefore(int hours) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    calendar.add(Calendar.HOUR, -hours);
    Date date = calendar.getTime();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);
  }

  /**
   * Reads the single picture at appFolderPath + "AlarmPic/<mac>/<IPC time><prefix>.jpg". It
   * returns null when the file is absent or when decodeFileSafely gives null.
   */
  private Bitmap loadAlarmPicture(MessageAlarm alarm) {
    String imgPath = AppGlobals.appFolderPath + "AlarmPic" + File.separator + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre()
        + ".jpg";
    File alarmFile = new File(imgPath);
     Bitmap src = null;
    if (alarmFile.exists()) {
      src = BitmapUtils.decodeFileSafely(alarmFile.getPath());
    }
    return src;
  }

  /**
   * Prevents overlapping clip downloads. It is set when the URL request is sent, and cleared on
   * request failure and by every download outcome.
   */
  private boolean isDownloading;

  /**
   * Checks run in order: external storage mounted, at least 262144000 bytes (250 MiB) free, a clip
   * loaded, no download running, and no .mp4 with the same name already present. Only then is a
   * download URL requested.
   */
  private void downloadCloudVideo() {
    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      ToastUtil.show(2131953381);
      return;
    }
    if (DeviceInfo2.getAvailableStorageBytes() < 262144000L) {
      ToastUtil.show(2131953380);
      return;
    }
    if (fosVideo == null) {
      return;
    }

    final String filePath = FileUtil.getVideoDir();
    final String fileName = TimeUtils.formatMillis("yyyy-MM-dd-HH-mm-ss", fosVideo.getStartTime() * 1000);


    String sourceFile = filePath + fileName + ".mp4";

    File sourceTempFile = new File(sourceFile);
    if (isDownloading) {
      ToastUtil.show(2131952539);
      return;
    }

    if (!sourceTempFile.exists()) {
      ToastUtil.show(2131952067);
      isDownloading = true;
      CloudRecordDownloadUrlRequest download = new CloudRecordDownloadUrlRequest(messageAlarm.getMac(), fosVideo);

      RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {
        @Override
        public void onResponseFailed(HttpRequest request, int code, String messge) {
          isDownloading = false;
        }

        @Override
        public void onResponseSucceed(HttpRequest request, Object reponse) {
          // Responses of any other type are ignored.
          if (reponse instanceof CloudRecordEntry) {
            CloudRecordEntry cloudRecordEntry = (CloudRecordEntry) reponse;

            downloadVideo(cloudRecordEntry.getUrl(), cloudRecordEntry.getPlayTime(), false);
          }
        }
      }, download).build());
      return;
    }

    LogUtil.d(TAG, sourceTempFile.getName() + " had exist!!!");
    ToastUtil.show(2131952715);
  }

  /**
   * Puts the camera in the application cache under paymentCameraKey, then opens the web dialog for
   * its MAC. The only caller has already checked that camera is non-null.
   */
  private void showCloudStorageDialog() {
    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
    String url = CommonUtils.getMessageDetailUrl(camera.getMacAddr());
    WebDialog sharedDialog = new WebDialog(this.getContext(), 2132018558, url);
    sharedDialog.show();
  }

  /**
   * Closes the shared loading dialog on the UI thread. An empty message dismisses it, while a
   * non-empty one shows it as a failed result instead. The Thread object is only used as a
   * Runnable by post, so no thread is started.
   */
  protected void dismissLoadingDialog(String msg) {
    if (contentView == null) {
      return;
    }
    try {
      contentView.post(new Thread(new Runnable() {
        @Override
        public void run() {
          if (loadingDialog != null) {
            loadingDialog.setOnKeyListener(null);
            // Replaces the key listener with one that returns false, so key events are not
            // consumed and are handled normally again.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
              @Override
              public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return false;
              }
            });
            if (!TextUtils.isEmpty(msg)) {
              loadingDialog.showResult(false, msg);

            } else {
              loadingDialog.dismiss();
            }
          }
        }
      }));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Reuses one LoadingDialog. Its key listener returns false, so key events are not consumed by
   * the listener.
   */
  protected void showLoadingDialog() { // 显示对话框
    try {

      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(getContext(), false);
      }
      loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
          return false;
        }
      });
      loadingDialog.showLoading();
      loadingDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * One handler for all bound buttons, dispatched by view id. Several cases return at once when
   * messageAlarm is null.
   */
  @OnClick({2131361971, 2131362316, 2131363012, 2131363102, 2131363295, 2131363695, 2131363719, 2131363720, 2131364461, 2131364462, 2131365169, 2131365522, 2131365643})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_user_badge_self:
        dismiss();
        break;
      // Like and downvote are exclusive. Selecting like clears downvote and hides the
      // customisation tip, and a second tap just unselects like.
      case 2131364462:
        ly_ai_customized_tip.setVisibility(View.GONE);
        if (!rich_media_like.isSelected()) {
          rich_media_like.setSelected(true);
          rich_media_downvote.setSelected(false);
          ToastUtil.show(2131954442, Gravity.CENTER);
        } else {
          rich_media_like.setSelected(false);
        }

        break;
      // Downvote needs the fetched tag set; without customAI it only clears like. With exactly one
      // tag, a tip is shown whose texts depend on whether that tag has an image URL, and the case
      // stops there. Any other tag count opens AiTagSelectDialog and submits the chosen label.
      case 2131364461:
        if (!rich_media_downvote.isSelected()) {
          AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_dislike", null, null);
          rich_media_like.setSelected(false);
          if (customAI != null && customAI.getAiTags() != null) {
            rich_media_downvote.setSelected(true);
            List<CustomAITag> list = customAI.getAiTags();
            if (list.size() == 1 && TextUtils.isEmpty(list.get(0).getImgUrl())) {
              ly_ai_customized_tip.setVisibility(View.VISIBLE);
              tv_ai_customized_tip.setText(2131953956);
              tv_replace_now.setText(2131954348);
              break;
            } else if (list.size() == 1 && !TextUtils.isEmpty(list.get(0).getImgUrl())) {
              ly_ai_customized_tip.setVisibility(View.VISIBLE);
              rich_media_downvote.setSelected(true);
              tv_ai_customized_tip.setText(2131953957);
              tv_replace_now.setText(2131954347);
              break;
            } else {
              ly_ai_customized_tip.setVisibility(View.GONE);
            }
            AiTagSelectDialog tagDialog = new AiTagSelectDialog(context, 2132018587, customAI.getAiTags());
            tagDialog.setOnTagSelectListener(new AiTagSelectDialog.OnTagSelectListener() {
              @Override
              public void onTagSelected(String label) {
                submitCustomLabel(label);
                tagDialog.dismiss();
              }
            });
            tagDialog.show();
          }
        } else {
          rich_media_downvote.setSelected(false);
          ly_ai_customized_tip.setVisibility(View.GONE);

        }
        break;
      case R.id.iv_cancel:
        rich_media_downvote.setSelected(false);
        ly_ai_customized_tip.setVisibility(View.GONE);
        break;
      // Download button. When the video view is hidden, the local picture is saved to the gallery;
      // otherwise the cloud clip is downloaded.
      case 2131363695:
        if (messageAlarm == null) {
          return;
        }
        if (!videoView.isShown()) {
          if (null != messageAlarm == false) {
            return;
          }
          // isPic 1 saves the single .jpg and isPic 2 saves Img/2.jpg, which is the same image the
          // share button shares.
          if (messageAlarm.getIsPic() == 1) {
            File picDir = FileUtil.alarmPicDir(messageAlarm.getMac());
            File temp = new File(picDir, messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + ".jpg");
            if (temp.exists()) {
              File file = FileUtil.getAppPicturesDir();
              File f2 = new File(file, CommonUtils.formatNowForFileName() + ".jpg");
              // Above Android Q (API 29), the image is written into the album with
              // saveImageToAlbum. Older versions copy it into the app pictures folder and
              // broadcast a media scan.
              if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try {
                  FileUtil.saveImageToAlbum(getContext(), temp.getPath(), CommonUtils.formatNowForFileName(), "image/jpeg");
                  Toast.makeText(getContext(), getContext().getString(2131954804), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              } else {
                try {
                  FileUtil.copyFileStrict(temp, f2);
                  notifyMediaScanner(f2);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }


            }
          } else if (messageAlarm.getIsPic() == 2) {
            String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator + messageAlarm.getMac()
                + File.separator + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + File.separator + "Img" + File.separator + "2.jpg";
            File imgFile = new File(path);
            if (!imgFile.exists()) {
              showLoadingDialog();
              // The worker only checks the file again. If it now exists it is saved on the UI
              // thread through v.post; otherwise a failure toast is shown. The loading dialog is
              // closed either way.
              new Thread() {
                @Override
                public void run() {
                  if (imgFile != null && imgFile.exists()) {
                    if (v == null) return;
                    v.post(new Runnable() {
                      @Override
                      public void run() {
                        dismissLoadingDialog("");
                        File file = FileUtil.getAppPicturesDir();
                        File f2 = new File(file, CommonUtils.formatNowForFileName() + ".jpg");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                          try {
                            FileUtil.saveImageToAlbum(getContext(), imgFile.getPath(), CommonUtils.formatNowForFileName(), "image/png");
                            Toast.makeText(getContext(), getContext().getString(2131954804), Toast.LENGTH_SHORT).show();
                          } catch (IOException e) {
                            e.printStackTrace();
                          }
                        } else {
                          try {
                            FileUtil.copyFileStrict(imgFile, f2);
                            notifyMediaScanner(f2);
                          } catch (IOException e) {
                            e.printStackTrace();
                          }
                        }
                      }
                    });
                  } else {
                    if (v == null) return;
                    v.post(new Runnable() {
                      @Override
                      public void run() {
                        Toast.makeText(getContext(), getContext().getString(2131952688), Toast.LENGTH_SHORT).show();
                        dismissLoadingDialog("");
                      }
                    });
                  }
                }
              }.start();
            } else {
              File file = FileUtil.getAppPicturesDir();
              File f2 = new File(file, CommonUtils.formatNowForFileName() + ".jpg");
              if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                try {
                  FileUtil.saveImageToAlbum(getContext(), imgFile.getPath(), CommonUtils.formatNowForFileName(), "image/png");
                  Toast.makeText(getContext(), getContext().getString(2131954804), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              } else {
                try {
                  FileUtil.copyFileStrict(imgFile, f2);
                  notifyMediaScanner(f2);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          }
        } else {
          // Above Android Q, no storage permission is requested and the download starts at once.
          // Older versions first ask for WRITE_EXTERNAL_STORAGE, with a rationale.
          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            downloadCloudVideo();
            return;
          }

          PermissionRequest permissionRequest = PermissionRequest.create();
          permissionRequest.setRequestCode(1)
              .setRationale(new PermissionRationale(getContext().getString(2131953884),
                  "\u201c" + getContext().getString(2131952128) + "\u201d" +
                      getContext().getString(2131953887)
              ))
              .setShowRationaleDialog(true)
              .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .setCallback(new PermissionCallback() {

                @Override
                public void onGranted(int requestCode) {
                  super.onGranted(requestCode);
                  downloadCloudVideo();
                }

                @Override
                public boolean onRequestDenied(int requestCode, List deniedPermissions) {
                  // A denial shows a second rationale with different texts.
                  if (permissionRequest != null) {
                    permissionRequest.showRationale(new PermissionRationale(getContext().getString(2131953886),
                        "\u201c" + getContext().getString(2131952128) + "\u201d" +
                            getContext().getString(2131953885)
                    ));
                  }
                  return true;
                }
              });
          permissionRequest.start();
        }
        break;
      // See-video button. It pauses the clip, then either opens the cloud storage web dialog or
      // asks the server for the current cloud service before opening the matching playback screen.
      case 2131363719:
        if (messageAlarm == null) {
          return;
        }
        if (videoView != null) {
          videoView.onPause();
        }

        AnalyticsTracker.getInstance().logCameraEvent("Messages_AlarmPic_Playback", null, null);

        if (AppGlobals.hasFreeRichMedia && camera != null && !camera.isHasCloudStorageService()) {
          showCloudStorageDialog();
          return;
        }
        showLoadingDialog();




        GetCurrentCloudServerRequest2 request = new GetCurrentCloudServerRequest2(messageAlarm.getMac());
        RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseListener() {
          @Override
          public void onResponseFailed(HttpRequest request, int code, String messge) {
            dismissLoadingDialog("");
            if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
              ZendevoApplication.getInstance().putCache("global_current_camera", camera);
              Intent intent = new Intent(context, PlaybackManageActivity.class);
              intent.putExtra("extra_from_page", true);
              intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
              intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
              context.startActivity(intent);
            } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
              ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
              // 此处跳转播放页面，并传入位移时间
              HashMap params = new HashMap<>();
              params.put("current_channel", channel);
              params.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
              // The context is cast to MainActivity, so BPI playback requires the dialog to have
              // been created from MainActivity.
              ActivityUtils.startActivityWithExtras((MainActivity) context, BSCloudVideoPlayActivity.class, false, params);
            }

          }

          @Override
          public void onResponseSucceed(HttpRequest request, Object reponse) {
            dismissLoadingDialog("");
            // The response is an integer. 0 opens playback without an age check; any other value
            // is used as a number of hours for the check below.
            int flag = (int) reponse;
            if (flag == 0) {
              if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                Intent intent = new Intent(context, PlaybackManageActivity.class);
                intent.putExtra("extra_from_page", true);
                intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                context.startActivity(intent);
              } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
                // 此处跳转播放页面，并传入位移时间
                HashMap params = new HashMap<>();
                params.put("current_channel", channel);
                params.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                ActivityUtils.startActivityWithExtras((MainActivity) context, BSCloudVideoPlayActivity.class, false, params);
              }
            } else {
              long recordTime = TimeUtils.parseMillisOrZero(getTimeBefore(flag));
              long alarmTime = TimeUtils.parseMillisOrZero(messageAlarm.getCloudDate());
              // Playback opens only if the alarm is newer than now minus flag hours. With flag 72,
              // an alarm from 24 hours ago opens, while one from 100 hours ago shows a toast.
              if (recordTime < alarmTime) {
                //跳转至报警时间点
                if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                  ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                  // Only on this path do NVR channels get their own screen, with the NVR cached
                  // and the channel number passed.
                  if (camera instanceof NVRIPCInfo) {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);

                    NVRIPCInfo ipcInfo = (NVRIPCInfo) camera;
                    Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
                    intent.putExtra("extra_from_page", true);
                    intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                    intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                    intent.putExtra("current_channel", ipcInfo.channel);
                    context.startActivity(intent);
                  } else {
                    Intent intent = new Intent(context, PlaybackManageActivity.class);
                    intent.putExtra("extra_from_page", true);
                    intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                    intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                    context.startActivity(intent);
                  }


                } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                  ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
                  //此处跳转播放页面，并传入位移时间
                  HashMap params = new HashMap<>();
                  params.put("current_channel", channel);
                  params.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                  ActivityUtils.startActivityWithExtras((MainActivity) context, BSCloudVideoPlayActivity.class, false, params);
                }
              } else {
                ToastUtil.show(context.getString(2131952281));
              }

            }
          }
        }, request).build());


        break;

      // Flips mute on the video and the button, then persists the new value. Because isMuted is
      // static, every later dialog starts from this value.
      case 2131363012:
        if (!isMuted) {
          ib_audio.setSelected(false);
          videoView.setMute(true);
        } else {
          videoView.setMute(false);
          ib_audio.setSelected(true);
        }
        isMuted = !isMuted;
        new AppSettings(ZendevoApplication.getInstance()).setAlarmVideoMute(isMuted);
        break;
      case 2131363102:
        rl_alarm_video_load_fail.setVisibility(View.GONE);
        // Re-running initData re-resolves the devices and requests the cloud clip again.
        initData();
        break;
      case 2131365643:
        if (customAI != null && customAI.getAiTags() != null) {
          AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_replace", null, null);
          // Submits the first tag's id. This button sits in the tip, which is shown only when
          // exactly one tag exists.
          submitCustomLabel(customAI.getAiTags().get(0).getId());
        }
        break;

      // Both face buttons open FaceMarkActivity with the face message and close this dialog.
      // Nothing happens when there is no face message.
      case 2131361971:
      case 2131365522:
        if (faceDetectMessage != null) {
          Intent markIntent = new Intent(getContext(), FaceMarkActivity.class);
          markIntent.putExtra("face_detect_info", faceDetectMessage);
          getContext().startActivity(markIntent);
          dismiss();
        }
        break;

      case 2131363720:
        if (messageAlarm == null) {
          return;
        }
        // Sharing uses the same files as saving: the single .jpg for isPic 1 and Img/2.jpg for
        // isPic 2. A missing single picture shares nothing.
        if (messageAlarm.getIsPic() == 1) {
          String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator + messageAlarm.getMac() + File.separator + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre()
              + ".jpg";
          File picFile = new File(path);
          String pic = "";
          if (picFile.exists()) {
            pic = picFile.getPath();
          }
          if (TextUtils.isEmpty(pic)) {
            return;
          }
          CommonUtils.shareImageFile(getContext(), pic);
        } else if (messageAlarm.getIsPic() == 2) {
          String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator + messageAlarm.getMac() + File.separator + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre()
              + File.separator + "Img" + File.separator + "2.jpg";
          File imgFile = new File(path);
          // A missing image gets one more check on a worker thread. If it is still absent, the
          // loading dialog just closes without sharing.
          if (!imgFile.exists()) {
            showLoadingDialog();
            new Thread() {
              @Override
              public void run() {
                if (imgFile != null && imgFile.exists()) {
                  if (v == null) return;
                  v.post(new Runnable() {
                    @Override
                    public void run() {
                      dismissLoadingDialog("");
                      CommonUtils.shareImageFile(getContext(), imgFile.getAbsolutePath());
                    }
                  });
                } else {
                  if (v == null) return;
                  v.post(new Runnable() {
                    @Override
                    public void run() {
                      dismissLoadingDialog("");
                    }
                  });
                }
              }
            }.start();
          } else {
            CommonUtils.shareImageFile(getContext(), imgFile.getPath());
          }
        }
        break;
      // Replays the stored clip after a failure and hides the error panel. Nothing happens before
      // a clip has been received.
      case R.id.iv_screenshot:
        if (fosVideo != null && videoView != null && ly_play_error != null) {
          ly_play_error.setVisibility(View.GONE);
          LogUtil.d(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
          videoView.startVideo(fosVideo.getUrl());
          LogUtil.d(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());
        }
        break;
    }
  }

}
