/*
 * Shows the details of one alarm message in a dialog pinned to the bottom of the screen. The
 * constructor resolves the MessageAlarm, inflates and binds the layout, then calls initViews.
 * initViews fills in the title, date, source device, picture or frame animation and playback
 * button, and resolves the camera, NVR or base station that the later handlers read. Face display
 * runs as a chain. loadFaceDetail reads the local base face on AppGlobals.cachedExecutor and, when
 * it is missing, syncs the user's faces from the server through FaceInfoSyncCallback. The chain
 * ends in showFaceInfo or loadFacePicture, which post their view updates to handler. onClick sends
 * each bound control to saving, sharing, cloud playback, face marking or custom AI label feedback.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import app.ui.dialog.WebDialog;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import app.database.AlarmMessageQueries;
import app.database.DatabaseQueries;
import app.database.DbHelper;

import app.gif.GifSaver;

import app.log.LogUtil;

import app.request.CustomAILabelQueryRequest;
import app.request.GetCurrentCloudServerRequest2;
import app.request.GetImageFacePositionRequest;
import app.request.QueryUserImageBaseInfoRequest;
import app.request.UpdateCustomLabelImgRequest;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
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

/**
 * The fields camera, nvr, baseStation, channel and customAI start empty. They are filled in during
 * initViews or by request callbacks, and the click handlers read them later, so their values
 * depend on the setup having run first.
 */
public class AlarmMessagePICDetailDialog extends Dialog {

    /**
     * Set in initViews for CAMERA messages: first by MAC over AppGlobals.cameras, then possibly
     * replaced by a matching NVR channel (an NVRIPCInfo). It stays null for other device types or
     * when nothing matches, which hides the see-video row.
     */
    public Camera camera;
    /**
     * Set only for BPI messages, from the base station whose MAC equals the message's base MAC. It
     * is cached as global_current_station before BSCloudVideoPlayActivity starts.
     */
    private BaseStation baseStation;
    /**
     * Filled in only by the BPI branch of initViews, from the photo doorbell whose MAC equals the
     * message MAC.
     */
    public PhotoDoorbell photoDoorbell;
    /**
     * Kept from the constructor and used to start activities. The BPI playback paths cast it to
     * MainActivity, so those paths need the dialog to be created with a MainActivity.
     */
    private Context context;
    /**
     * Channel of the BpiInfo whose MAC matches the message. It is passed as current_channel to
     * BSCloudVideoPlayActivity and stays 0 when no BpiInfo matches.
     */
    private int channel;
    /**
     * specificDate and minutesSeconds are filled from the message's cloudDate.
     * CalendarUtils.parseViewDate later reads specificDate's text back for BPI playback, so that
     * text must stay in the form TimeUtils.formatDate produces.
     */
    @BindView
    TextView alarmType, specificDate, minutesSeconds, comeFromDevice;
    /**
     * Holds the same title as alarmType but untruncated, inside alarm_type_scrollView, and is seen
     * only while the title is expanded.
     */
    @BindView
    TextView alarm_type_fulltext;
    @BindView
    ScrollView alarm_type_scrollView;
    /**
     * Shown when the message's face matched a stored base face. Clicking it opens the same
     * face-mark screen as bt_mark.
     */
    @BindView
    TextView tvMisidentification;
    @BindView
    CircleImageView facePic;
    /**
     * The selected state of rich_media_like and rich_media_downvote is the only record of the
     * user's vote. The click handlers toggle it and keep the two from being selected together.
     */
    @BindView
    ImageView img_pic, lv_download_video, lv_share, rich_media_like, rich_media_downvote;
    /**
     * Plays the decoded frames of a multi-frame message (isPic 2). It is swapped for img_pic when
     * two frames are combined into one still image.
     */
    @BindView
    AnimationControl img_Animation;
    @BindView
    TextView lv_see_video, bt_mark, tv_toggle;
    /**
     * ly_ai_customized_tip is the tip row shown after a downvote when exactly one custom tag
     * exists. ly_recognition_effect appears once the custom AI query returns at least one tag.
     */
    @BindView
    View ly_see_video, ly_ai_customized_tip, ly_recognition_effect;
    @BindView
    TextView tv_ai_customized_tip, tv_replace_now;
    /**
     * Its ratio is set to 1.125 when two frames are combined into one image.
     */
    @BindView
    RatioRelativeLayout rl_pic;
    /**
     * Set together with camera when the message MAC matches a channel of an NVR with a valid cloud
     * uid. It is cached as global_current_nvr before NVRPlaybackManageActivity starts.
     */
    private NVR nvr;
    private final String tag = "AlarmMessagePICDetailDialog";
    private boolean reloadPending = false;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the dialog. Background
     * work uses it to get back to that thread before touching views.
     */
    Handler handler = new Handler();
    private int maxRetryCount = 10;
    /**
     * Null when a FaceDetectMessage was given but no alarm row has its message id. initViews then
     * skips the message-specific setup, and the click handlers return early.
     */
    private MessageAlarm messageAlarm;
    /**
     * Either passed to the constructor or found in loadFaceDetail. The mark and misidentification
     * clicks do nothing while it is null.
     */
    private FaceDetectMessage faceDetectMessage;
    /**
     * Created lazily by showProgress and reused on later calls, then closed by hideProgress.
     */
    public LoadingDialog progressDialog = null;

    /**
     * When faceDetect is non-null, the message argument is ignored and the alarm is read from the
     * database by the face message's id, so both paths end with the stored row.
     */
    public AlarmMessagePICDetailDialog(Context mContext, int theme, MessageAlarm message,
                                       FaceDetectMessage faceDetect) {
        super(mContext, theme);
        if (faceDetect != null) {
            this.faceDetectMessage = faceDetect;
            // This lookup may return null. That null is the state that the guards in initViews and
            // onClick handle.
            this.messageAlarm = DatabaseQueries.findAlarmMessageById(faceDetect.getMessageId());
        } else {
            this.messageAlarm = message;
        }
        this.context = mContext;
        // The screen density turns the 30 dp margin into pixels for the window width below.
        float density = CommonUtils.getScreenDensity(getContext());
        // rootView must be set before any progress is hidden, because hideProgress posts through
        // it.
        rootView = View.inflate(getContext(), R.layout.dialog_message_alarm, null);
        setContentView(rootView);
        // Binding has to follow setContentView and come before initViews, because initViews writes
        // to the bound views straight away.
        ButterKnife.bind(this, rootView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is AppGlobals.screenWidth minus 30 dp, e.g. 90 px less at density 3. The dialog
        // is pinned to the bottom.
        lp.width = (int) ((AppGlobals.screenWidth) - 30 * density);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // setAttributes is what applies the computed width. Changing lp alone would not resize the
        // window.
        dialogWindow.setAttributes(lp);
        // Runs last, once the window is sized and every view is bound.
        initViews();
    }

    /**
     * Moves the database read in loadFaceInfoFromServer onto the shared executor. The chain
     * continues through handler, then the server request, then FaceInfoSyncCallback.
     */
    private void loadFaceInfoInBackground(final String faceId) {
        LogUtil.logDebug(tag, "loadFaceImageBaseInfo1");
        AppGlobals.cachedExecutor.submit(() -> loadFaceInfoFromServer(faceId));
    }

    /**
     * Falls back to cutting the face out of the alarm picture. The server returns the face
     * rectangle for this media id and MAC, and the rectangle is cropped from the local rich-media
     * file at index getCut(). If the crop fails or the request fails, a placeholder chosen by
     * themeStyle is shown. It touches views directly, so every caller reaches it on the main
     * thread: through handler, through a posted runnable, or from loadFaceDetail.
     */
    final void loadFacePicture() {
        // A cropped face means no stored face matched, so the misidentification link is hidden and
        // marking is offered; setMarkVisibility still hides marking on shared devices.
        tvMisidentification.setVisibility(View.GONE);
        setMarkVisibility(View.VISIBLE, messageAlarm);
        // loadface
        // 创建request
        GetImageFacePositionRequest request = new GetImageFacePositionRequest(messageAlarm.getMediaId(), messageAlarm.getMac());
        // 执行request
        VolleyUtil.getInstance()
                .addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object data) throws JSONException {
                        // getDouble throws JSONException when any of the four keys is missing. The
                        // exception leaves this callback before facePic is changed.
                        JSONObject dataresult = new JSONObject(data.toString());
                        //截图
                        double width = dataresult.getDouble("width");
                        double height = dataresult.getDouble("height");
                        double left = dataresult.getDouble("left");
                        double top = dataresult.getDouble("top");
                        // The source image is the locally stored rich-media file, so the crop only
                        // works when that file is already on disk.
                        Bitmap alarmpic_src = BitmapUtils.decodeFileSafely(
                                FileUtil.getRichMediaPathAt(messageAlarm, messageAlarm.getCut()));
                        // When cropRegion returns null, the theme placeholder is shown instead:
                        // ly_patientindex for themeStyle 0, teacher_focus otherwise.
                        Bitmap alarmpic = BitmapUtils.cropRegion(alarmpic_src, width, height, left, top);
                        if (alarmpic != null) {
                            facePic.setImageBitmap(alarmpic);
                        } else {
                            facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ly_patientindex :
                                            R.drawable.teacher_focus));
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int code, String errorMessage) {
                        // This is the only callback that checks facePic for null before using it.
                        if (facePic != null) {
                            facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                    AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ly_patientindex :
                                            R.drawable.teacher_focus));
                        }
                    }
                }, request)
                        .build());
    }

    /**
     * Loads the stored face image on the calling thread, then posts every view change to handler.
     * A known face shows its picture, or the placeholder if no image loads, and replaces the title
     * with the face-name string. A null faceInfo falls through to loadFacePicture. It is called
     * from the executor in loadFaceDetail and from FaceInfoSyncCallback after the server sync.
     */
    final void showFaceInfo(BaseFaceInfo faceInfo, String faceId) {
        Bitmap finalBitmap = null;
        if (faceInfo != null) {
            // The cached face image is <appFolderPath>/FaceDetect/<faceId>.jpg. When it can't
            // be loaded, FileUtil.fetchBaseFacePic is tried.
            String picPath = AppGlobals.appFolderPath + File.separator + "FaceDetect" + File.separator + faceId + ".jpg";
            // A null result from the cached file path leads to the FileUtil.fetchBaseFacePic
            // fallback below.
            finalBitmap = CommonUtils.loadBitmap(picPath, 4);
            if (finalBitmap == null)
                finalBitmap = FileUtil.fetchBaseFacePic(faceId);
        }
        Log.d("",
                "loadfamilyView finalFace_bitmap==null:" + (finalBitmap == null) + " baseFaceInfo==null:" + (faceInfo == null));

        // An effectively final copy is needed because the anonymous Runnable captures it, and
        // finalBitmap is reassigned above.
        Bitmap finalBitmap1 = finalBitmap;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (faceInfo != null) {
                    if (finalBitmap1 != null) {
                        facePic.setImageBitmap(finalBitmap1);
                    } else {
                        facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ly_patientindex :
                                        R.drawable.teacher_focus));
                    }
                    if (alarmType != null) {
                        // This overwrites the title that initViews set, so a recognised face's
                        // name replaces the alarm title once loading finishes.
                        String msg = String.format(getContext().getResources().getString(R.string.control_face_detect_and_label_tips), faceInfo.getFaceName());
                        alarmType.setText(msg);
                    }
                } else {
                    // 加载view
                    loadFacePicture();
                }
            }
        });
    }

    /**
     * On a shared device both the mark button and the misidentification link are hidden, whatever
     * isVisible says. Otherwise only bt_mark takes isVisible and tvMisidentification is left as it
     * is.
     */
    private void setMarkVisibility(int isVisible, MessageAlarm messageAlarm) {
        //分享设备不能标识人脸自己的
        Device mCamera = CommonUtils.findCameraByMac(messageAlarm.getMac());
        if (mCamera != null && mCamera.getShareType() == ESharedType.SHARED) {
            bt_mark.setVisibility(View.GONE);
            tvMisidentification.setVisibility(View.GONE);
        } else {
            bt_mark.setVisibility(isVisible);
        }
    }

    /**
     * Only messages of type 19 show the face row. A base face id of "0" goes straight to
     * loadFacePicture. Any other id shows the misidentification link, hides marking, and looks the
     * face up on the executor: a local hit goes to showFaceInfo, a miss goes to the server sync.
     */
    private void loadFaceDetail(MessageAlarm message) {
        if (message == null) return;
        if (19 == message.getType()) {
            facePic.setVisibility(View.VISIBLE);
            if (faceDetectMessage == null) {
                // The query uses the message's MAC, an empty second argument and the message id.
                // Only the first result is used.
                ArrayList<FaceDetectMessage> results =
                        DatabaseQueries.queryFaceDetectMessages(message.getMac(), "", message.getMsgId());
                if (results.size() > 0) {
                    faceDetectMessage = results.get(0);
                }
            }
            if (faceDetectMessage != null) {
                if ("0".equals(faceDetectMessage.getBaseFaceId())) {
                    loadFacePicture();
                } else {
                    String baseFaceId = faceDetectMessage.getBaseFaceId();
                    // These two steps must run in this order: setMarkVisibility runs after the
                    // link is made visible, so on shared devices it hides the link again.
                    tvMisidentification.setVisibility(View.VISIBLE);
                    setMarkVisibility(View.GONE, message);

                    // The database lookup runs off the main thread. Its results reach the views
                    // only through showFaceInfo's post to handler.
                    AppGlobals.cachedExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.logDebug(tag,
                                    " reloadFaceInfoView " + " baseFaceInfo base_face_id=" + baseFaceId + " msgId=" + message.getMsgId());
                            BaseFaceInfo baseFaceInfo = DatabaseQueries.findBaseFaceInfo(baseFaceId);
                            LogUtil.logDebug(tag,
                                    " reloadFaceInfoView " + " baseFaceInfo=" + (baseFaceInfo == null));
                            if (baseFaceInfo != null) {
                                showFaceInfo(baseFaceInfo, baseFaceId);
                            } else {
                                loadFaceInfoInBackground(baseFaceId);
                            }
                        }
                    });
                }
            }
        } else {
            facePic.setVisibility(View.GONE);
            setMarkVisibility(View.GONE, message);
            tvMisidentification.setVisibility(View.GONE);
        }
    }

    /**
     * Stays null until loadCustomAiTags gets a response. The downvote and replace-now handlers do
     * nothing while it, or its tag list, is null.
     */
    CustomAI customAI = null;

    /**
     * Queries this camera's custom AI tags only when the message is not yet custom-labelled and
     * custom AI is enabled for its device. The recognition-effect row appears when at least one
     * tag comes back and is hidden otherwise. A failed request leaves customAI null and the row
     * unchanged.
     */
    private void loadCustomAiTags() {
        if (!messageAlarm.isCustom_lable_flag()
                && CommonUtils.isCustomAiEnabled(CommonUtils.findCameraByMac(messageAlarm.getMac()))) {
            CustomAILabelQueryRequest request = new CustomAILabelQueryRequest(messageAlarm.getMac());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    // The callback receives data already converted to a CustomAI, which is stored
                    // here for the later click handlers.
                    customAI = (CustomAI) data;
                    if (customAI != null && customAI.getAiTags() != null && !customAI.getAiTags().isEmpty()) {
                        ly_recognition_effect.setVisibility(View.VISIBLE);
                    } else {
                        ly_recognition_effect.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {

                }
            }, request).build());
        }
    }

    /**
     * Sends this message's rich-media URL, built from its MAC, resolution, media id and prefix,
     * together with the chosen label id. On success the dialog closes, a toast shows and the
     * database row is marked as custom-labelled. A failed upload is ignored.
     */
    private void uploadCustomLabelImage(String labelId) {
        String path = ApiUrls.richMediaSecurityUrl(messageAlarm.getMac(), messageAlarm.getMediaRes(),
                messageAlarm.getMediaId(), messageAlarm.getMediaPre());
        UpdateCustomLabelImgRequest request = new UpdateCustomLabelImgRequest(path, labelId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                dismiss();
                ToastHelper.showToast(R.string.zendevo_label_setting_success);
                // The boolean from the SQL update becomes the in-memory custom-label flag. After a
                // successful update, loadCustomAiTags will skip this message.
                boolean result = DbHelper.getInstance().execSqlSafely(
                        AlarmMessageQueries.markCustomLabel(messageAlarm.getDBID()));
                messageAlarm.setCustom_lable_flag(result);
                Log.e("", "UpdateCustomLabelImg  " + result);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {

            }
        }, request).build());
    }

    /**
     * Creates the loading dialog on first use and shows it in loading-only mode. Its key listener
     * returns false, so key events keep their default handling. Any exception is printed and
     * swallowed, so a failure to show leaves the caller's flow unchanged.
     */
    protected void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getContext(), false);
            }
            // The listener is replaced on every call, so repeated calls do not add listeners.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            progressDialog.showLoadingOnly();
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs through rootView.post so the dialog is touched on the main thread even when called from
     * a worker thread. A non-empty msg shows a result text, and an empty msg dismisses the dialog.
     * Every call in this class passes an empty string.
     */
    protected void hideProgress(final String msg) {
        if (rootView == null) return;
        try {
            // Thread implements Runnable, so post runs this Thread's run() on the main thread,
            // which calls the inner Runnable. The Thread itself is never started.
            rootView.post(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.setOnKeyListener(null);
                        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        if (!TextUtils.isEmpty(msg)) {
                            progressDialog.showResultText(false, msg);
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the local time a given number of hours ago as "yyyy-MM-dd HH:mm:ss" in the default
     * time zone. For example, 72 gives the moment exactly three days ago, and 0 gives the current
     * moment. The playback handler compares it with the message's cloud date to enforce the
     * storage window.
     */
    public static String getTimeHoursAgo(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding a negative amount to Calendar.HOUR moves the time back across day and month
        // boundaries as needed.
        calendar.add(Calendar.HOUR, -hours);
        Date time = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }

    /**
     * 加载防区图片
     */
    private Bitmap loadAlarmPic(MessageAlarm m) {
        // Path is <appFolderPath>AlarmPic/<mac>/<IPCTimes><MediaPre>.jpg. There is no
        // separator after the prefix, so the prefix must already end in one; share builds the same
        // path. Returns null when the file is missing.
        String picPath = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                + m.getMac() + File.separator + m.getIPCTimes() + m.getMediaPre() + ".jpg";
        // share builds the same path for a single picture, so a file found here can also be
        // shared.
        File imgFile = new File(picPath);
        if (imgFile.exists()) {
            return BitmapUtils.decodeFileSafely(imgFile.getPath());
        }
        return null;
    }

    /**
     * Caches the camera under Constant.paymentCameraKey before opening a full-screen WebDialog on
     * that camera's detail URL. camera must be non-null here, and the only caller checks that
     * first.
     */
    private void showCameraInfoDialog() {
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
        String url = CommonUtils.getMessageDetailUrl(camera.getMacAddr());
        WebDialog webDialog = new WebDialog(getContext(), R.style.SelectDeviceFullScreenStyle, url);
        webDialog.show();

    }

    /**
     * Fills every view from messageAlarm. It sets the theme icons, builds the title and wires its
     * expand toggle, then loads the face row and either the frame animation or the still picture
     * with its custom AI query. After that come the date, time and source device, and the matching
     * camera, NVR or base station is resolved. Last, the see-video row and its label are decided
     * from what was found.
     */
    private void initViews() {
        bt_mark.setText("+ " + getContext().getText(R.string.control_face_mark_title));
        // themeStyle 0 selects the pop_* icons and any other value selects the teacher_* set, the
        // same rule used for the face placeholder.
        lv_download_video.setImageResource(
                AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pop_down : R.drawable.teacher_pop_down);
        lv_share.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pop_share :
                R.drawable.teacher_pop_share);
        lv_see_video.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.pop_play :
                        R.drawable.teacher_pop_play), null, null, null);
        // With no message, only the icons are set. camera and baseStation stay null, so the
        // see-video row is hidden and keeps the playback label.
        if (messageAlarm != null) {
            String titleText = "";

            // For type 50 with a non-empty multi_detect_type, the title is built from the
            // comma-separated codes; every other message uses its stored title.
            if (messageAlarm.getType() == 50
                    && !TextUtils.isEmpty(messageAlarm.getMulti_detect_type())) {
                // Each entry must parse as an int. Codes 28, 27, 26, 22, 46, 44 and 45 map to
                // fixed string resources, and any other code is looked up in AiLabelManager. An
                // unknown code adds nothing.
                String[] detectTypeStrs = messageAlarm.getMulti_detect_type().split(",");
                String alarmText = "";
                // Worked example: "28,99" with label 99 named "Cat" and custom label "Pet" builds
                // "/<preview_alarm_event_cry>/Cat/Pet". The leading slash is then stripped, and
                // the title becomes the AI title prefix, a space and that text.
                for (int i = 0; i < detectTypeStrs.length; i++) {
                    if (28 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.preview_alarm_event_cry);
                    } else if (27 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.preview_alarm_event_event_14);
                    } else if (26 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.preview_alarm_event_event_13);
                    } else if (22 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.preview_alarm_event_event_12);
                    } else if (46 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.preview_alarm_event_event_10);
                    } else if (44 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.common_label_choose_zoo);
                    } else if (45 == Integer.parseInt(detectTypeStrs[i])) {
                        alarmText += "/" + getContext().getString(R.string.control_hot_foot_mark_new_face);
                    } else {
                        AILabel.LabelsDTO labelsDTO =
                                AiLabelManager.getInstance().findLabelById(Integer.parseInt(detectTypeStrs[i]));
                        if (labelsDTO != null) {
                            alarmText += "/" + labelsDTO.getLabelName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(messageAlarm.getCustom_lable())) {
                    alarmText += "/" + messageAlarm.getCustom_lable();
                }
                // replaceFirst removes only the first "/", which is always the leading separator.
                // An empty alarmText stays empty and leaves just the prefix and a space.
                alarmText = alarmText.replaceFirst("/", "");
                titleText = getContext().getString(R.string.preview_alarm_event_ai_title) + " " + alarmText;
            } else {
                titleText = messageAlarm.getTitle();
            }
            alarmType.setText(titleText);
            alarm_type_fulltext.setText(titleText);
            // Posted because getLineCount is 0 until the text has been laid out. Running the check
            // after layout gives the real line count.
            alarmType.post(() -> updateToggleVisibility());
            // A one-element array is used because the lambda cannot reassign a captured local. It
            // starts collapsed and toggleAlarmText flips it on each click.
            final boolean[] isExpanded = {false};
            tv_toggle.setOnClickListener(view -> toggleAlarmText(isExpanded, view));
            // check is show facedetect  图标
            if (19 == messageAlarm.getType()) {
                loadFaceDetail(messageAlarm);
            }

            // isPic 2 means a multi-frame message. The frames are decoded off the main thread, and
            // each view change is posted back to img_Animation.
            if (messageAlarm.getIsPic() == 2) {
                img_Animation.setVisibility(View.VISIBLE);
                img_pic.setVisibility(View.GONE);
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        List<Bitmap> imgSBitmaps = new ArrayList<>();
                        boolean isFirstFrame = false;
                        // Looks for up to five frames at
                        // <appFolderPath>AlarmPic/<mac>/<IPCTimes><MediaPre>/Img/1.jpg to 5.jpg.
                        // Missing, undecodable or empty frames are skipped, so the list can hold
                        // anywhere from 0 to 5 bitmaps.
                        for (int i = 0; i < 5; i++) {
                            File imgFile = new File(AppGlobals.appFolderPath
                                    + "AlarmPic" + File.separator
                                    + messageAlarm.getMac() + File.separator
                                    + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + File.separator + "Img" + File.separator
                                    + (i + 1) + ".jpg");
                            if (imgFile.exists()) {
                                Bitmap oldBmp = BitmapUtils.decodeFileSafely(imgFile.getAbsolutePath());
                                // Type 100 frames with a positive media size go through
                                // scaleAndRotate at their own size before they are kept.
                                if (messageAlarm.getType() == 100) {
                                    if (messageAlarm.getMediaSize() > 0 && oldBmp != null) {
                                        oldBmp = BitmapUtils.scaleAndRotate(oldBmp, oldBmp.getWidth(), oldBmp.getHeight());
                                    }
                                }
                                if (oldBmp == null || FileUtil.getBitmapSize(oldBmp) <= 0) {
                                    continue;
                                }
                                // The first usable frame is shown straight away, so the view is
                                // not blank while the rest are decoded.
                                if (!isFirstFrame) {
                                    Bitmap finalOldBmp = oldBmp;
                                    img_Animation.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            img_Animation.setImageBitmap(finalOldBmp);
                                        }
                                    });
                                    isFirstFrame = true;
                                }
                                imgSBitmaps.add(oldBmp);
                            }
                        }
                        // Frame playback is started even when the list is empty.
                        img_Animation.post(new Runnable() {
                            @Override
                            public void run() {
                                img_Animation.startFrames(imgSBitmaps);
                            }
                        });
                        // This local camera shadows the field. For a camera that passes isBaUid
                        // with at least two frames, frames 1 and 0 are combined by appendBelow
                        // into one still image. That image replaces the animation, with the
                        // picture ratio set to 1.125.
                        Device camera = CommonUtils.findDeviceByMac(messageAlarm.getMac());
                        if (camera instanceof Camera) {
                            if (CommonUtils.isBaUid(((Camera) camera)) && imgSBitmaps.size() > 1) {
                                Bitmap bitmap = BitmapUtils.appendBelow(imgSBitmaps.get(1), imgSBitmaps.get(0));
                                img_Animation.post(() -> {
                                    img_Animation.setVisibility(View.GONE);
                                    img_pic.setVisibility(View.VISIBLE);
                                    rl_pic.setRatio(1.125f);
                                    img_pic.setImageBitmap(bitmap);
                                });
                            }
                        }
                    }
                });
            } else {
                // A single-picture message queries custom AI tags, because the like/downvote
                // feedback applies to these pictures. If loadAlarmPic finds no file, img_pic keeps
                // its layout default.
                loadCustomAiTags();
                img_Animation.setVisibility(View.GONE);
                img_pic.setVisibility(View.VISIBLE);
                Bitmap bitmap = loadAlarmPic(messageAlarm);
                if (bitmap != null) {
                    img_pic.setImageBitmap(bitmap);
                }
            }
            String cloudDate = messageAlarm.getCloudDate();
            specificDate.setText(TimeUtils.formatDate(cloudDate));
            minutesSeconds.setText(TimeUtils.formatTime(cloudDate));
            // The device name is resolved from both the message MAC and its base MAC, so a BPI
            // device is named under its base station.
            comeFromDevice.setText(getContext().getString(R.string.control_from_device)
                    + CommonUtils.getDeviceNameByAddressAndParent(messageAlarm.getMac(),
                    messageAlarm.getBaseMac()));
            // Camera messages: every entry of cameras is cast to Camera, and the last MAC
            // match wins. A matching channel of an NVR with a valid cloud uid then replaces it and
            // records its NVR. break only leaves the inner loop, so a later NVR can still
            // override.
            if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                for (int i = 0; i < AppGlobals.cameras.size(); i++) {
                    if (((Camera) AppGlobals.cameras.get(i)).getMacAddr().equals(messageAlarm.getMac())) {
                        camera = (Camera) AppGlobals.cameras.get(i);
                    }
                }
                // A null or empty NVR list skips the channel search, leaving camera as the direct
                // MAC match or null.
                if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
                    ArrayList<NVR> recordItems = AppGlobals.nvrs;
                    for (NVR nvr : recordItems) {
                        // Only NVRs with a valid cloud uid and a channel list are searched. The
                        // matching NVRIPCInfo stands in as the camera for playback and share
                        // checks.
                        if (CommonUtils.isValidCloudUid(nvr.getUid()) && nvr.getNvripcInfos() != null) {
                            for (NVRIPCInfo nvripcInfo : nvr.getNvripcInfos()) {
                                if (nvripcInfo.getMacAddr().equals(messageAlarm.getMac())) {
                                    camera = nvripcInfo;
                                    this.nvr = nvr;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                // In each of the three loops below, the last matching entry wins. baseStation is
                // matched on the base MAC, while the BpiInfo channel and the photo doorbell are
                // matched on the message's own MAC.
                for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
                    if (((BaseStation) AppGlobals.baseStations.get(i))
                            .getMacAddr()
                            .equals(messageAlarm.getBaseMac())) {
                        baseStation = (BaseStation) AppGlobals.baseStations.get(i);
                    }
                }
                for (int j = 0; j < AppGlobals.bpiInfos.size(); j++) {
                    if (((BpiInfo) AppGlobals.bpiInfos.get(j)).getMacAddr().equals(messageAlarm.getMac())) {
                        channel = ((BpiInfo) AppGlobals.bpiInfos.get(j)).getChannel();
                    }
                }
                for (int i = 0; i < AppGlobals.photoDoorbells.size(); i++) {
                    if (((PhotoDoorbell) AppGlobals.photoDoorbells.get(i)).getMacAddr().equals(messageAlarm.getMac())) {
                        photoDoorbell = (PhotoDoorbell) AppGlobals.photoDoorbells.get(i);
                    }
                }
            }
        }
        // Playback is offered for a camera that is not shared with this user, or for any matched
        // base station. Shared cameras and unmatched devices hide the row.
        if ((camera != null && camera.getShareType() != ESharedType.SHARED) || baseStation != null) {
            ly_see_video.setVisibility(View.VISIBLE);
        } else {
            ly_see_video.setVisibility(View.GONE);
        }
        // While AppGlobals.hasFreeRichMedia is set, a camera without cloud storage gets the "go open"
        // label, and its click opens the camera info page instead of playback.
        if (AppGlobals.hasFreeRichMedia) {
            if (camera != null && !camera.isHasCloudStorageService()) {
                lv_see_video.setText(R.string.control_go_open);
                // Returning early keeps the go-open label, because the cloud-playback label below
                // would otherwise overwrite it.
                return;
            }
        }
        lv_see_video.setText(R.string.control_cloud_playback_video);
    }

    /**
     * 切换AlarmText的显示状态
     *
     * @param isExpanded 记录当前展开状态的数组
     * @param view       触发切换的View
     */
    private void toggleAlarmText(boolean[] isExpanded, View view) {
        // 如果当前未展开，则切换显示为完整文字，并更新按钮样式
        if (!isExpanded[0]) {
            // 隐藏 TextView，显示 ScrollView
            alarmType.setVisibility(View.GONE);
            // alarm_type_fulltext is inside this ScrollView, so when expanded a long title scrolls
            // instead of being cut off.
            alarm_type_scrollView.setVisibility(View.VISIBLE);

            // 更新按钮的文字和图标
            tv_toggle.setText(R.string.detail_collapse);
            // Only the end drawable is set; passing null for the other three positions clears any
            // icon there.
            tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.arrowu_icon),
                    null);
        } else {
            // 显示 TextView，隐藏 ScrollView
            alarm_type_scrollView.setVisibility(View.GONE);
            // Collapsing shows alarmType again, which still has the three-line limit and ellipsis
            // applied by updateToggleVisibility.
            alarmType.setVisibility(View.VISIBLE);

            // 更新按钮的文字和图标
            tv_toggle.setText(R.string.detail_expand);
            tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.arrowd_icon),
                    null);
        }
        // 更新展开状态
        isExpanded[0] = !isExpanded[0];
    }

    /**
     * 根据 AlarmText 的行数更新按钮显示状态
     */
    private void updateToggleVisibility() {
        // Runs once, after layout. For example, a five-line title gets the toggle and is cut to
        // three lines ending in an ellipsis, while a three-line title hides the toggle and stays
        // as it is.
        if (alarmType.getLineCount() > 3) {
            tv_toggle.setVisibility(View.VISIBLE);
            // 设置TextView显示3行，超出部分显示省略号
            alarmType.setMaxLines(3);
            alarmType.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv_toggle.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the user's base faces. FaceInfoSyncCallback merges the reply with
     * faceInfos, then shows faceId through showFaceInfo; on failure it falls back to
     * loadFacePicture.
     */
    private void syncFaceInfoList(ArrayList faceInfos, String faceId) {
        // 查找服务器绑定的人脸信息
        QueryUserImageBaseInfoRequest request = new QueryUserImageBaseInfoRequest();
        VolleyUtil.getInstance()
                .addRequest(VolleyUtil.createJsonRequest(new FaceInfoSyncCallback(this, faceInfos, faceId), request)
                        .build());
    }

    /**
     * Runs on the executor, because it reads every local base face of the current user. It then
     * posts to handler so the request is issued from the main thread along with the local
     * snapshot.
     */
    private void loadFaceInfoFromServer(final String faceId) {
        ArrayList<BaseFaceInfo> faceInfos = DatabaseQueries.queryBaseFacesByUser(Account.getInstance().getUserId());
        LogUtil.logDebug(tag, "loadFaceImageBaseInfo2");
        handler.post(() -> syncFaceInfoList(faceInfos, faceId));
    }

    /**
     * Assigned in the constructor. hideProgress returns without doing anything while it is null.
     */
    private View rootView;

    /**
     * Dispatches on the clicked view's id. Each case works only on the state initViews and the
     * callbacks have already filled in, and most return early when messageAlarm is null.
     */
    @OnClick
    public void onClick(final View v) {
        switch (v.getId()) {
            // Both face controls open FaceMarkActivity with the face-detect message and close this
            // dialog. Nothing happens when no face message was found.
            case R.id.bt_mark:
            case R.id.tv_misidentification:
                if (faceDetectMessage != null) {
                    Intent it = new Intent(getContext(), FaceMarkActivity.class);
                    it.putExtra("face_detect_info", faceDetectMessage);
                    getContext().startActivity(it);
                    dismiss();
                }
                break;
            // Saves the message's picture to the gallery. isPic 1 copies the stored jpg, isPic 2
            // saves the gif (building it first if needed), and any other isPic value does nothing.
            case R.id.lv_download_video:
                if (messageAlarm == null) return;
                if (messageAlarm.getIsPic() == 1) {
                    File sM =
                            FileUtil.alarmPicDir(messageAlarm.getMac());
                    // The jpg lives in the alarm picture directory for the MAC and is named
                    // <IPCTimes><MediaPre>.jpg. If that file is missing, the click does nothing.
                    File sF = new File(sM, messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + ".jpg");
                    if (sF.exists()) {
                        File albumDirectory = FileUtil.getAppPicturesDir();
                        File outputFile = new File(albumDirectory, CommonUtils.formatNowForFileName() + ".jpg");
                        // SDK_INT > Q means Android 11 or later, which saves through
                        // saveImageToAlbum. Android 10 and earlier copy into the app pictures
                        // folder under a time-based name and then trigger a media scan.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtil.saveImageToAlbum(getContext(), sF.getPath(), CommonUtils.formatNowForFileName(), "image/jpeg");
                                Toast.makeText(getContext(),
                                        getContext().getString(R.string.download_finish),
                                        Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileUtil.copyFileStrict(sF, outputFile);
                                // scanMediaFile shows the download-finished toast, so this branch
                                // needs no toast of its own.
                                scanMediaFile(outputFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (messageAlarm.getIsPic() == 2) {
                    // 下载gif 图
                    File gifFile = new File(AppGlobals.appFolderPath
                            + "AlarmPic" + File.separator
                            + messageAlarm.getMac() + File.separator
                            + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + File.separator + "Gif" + File.separator
                            + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + ".gif");
                    // A missing gif is built from the stored frames on a new thread while progress
                    // shows. The save counts as successful only if the gif file exists afterwards,
                    // and results are posted back through the clicked view.
                    if (!gifFile.exists()) {
                        // download
                        showProgress();
                        new Thread() {
                            @Override
                            public void run() {
                                GifSaver.saveGif(FileUtil.loadAlarmBitmaps(
                                        messageAlarm), messageAlarm);
                                if (gifFile != null && gifFile.exists()) {
                                    if (v == null) return;
                                    // v.post returns to the main thread. The progress dialog and
                                    // the save both touch UI or Context-bound APIs.
                                    v.post(new Runnable() {
                                        public void run() {
                                            hideProgress("");
                                            File albumDirectory = FileUtil.getAppPicturesDir();
                                            File outputFile = new File(albumDirectory, CommonUtils.formatNowForFileName() + ".gif");
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                                try {
                                                    FileUtil.saveImageToAlbum(getContext(), gifFile.getPath(), CommonUtils.formatNowForFileName(), "image/gif");
                                                    Toast.makeText(getContext(),
                                                            getContext().getString(R.string.download_finish),
                                                            Toast.LENGTH_SHORT).show();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                try {
                                                    FileUtil.copyFileStrict(gifFile, outputFile);
                                                    scanMediaFile(outputFile);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (v == null) return;
                                    v.post(new Runnable() {
                                        public void run() {
                                            // A gif that could not be built is reported with the
                                            // network-anomaly toast.
                                            Toast.makeText(getContext(),
                                                    getContext().getString(R.string.network_anomaly_try_later),
                                                    Toast.LENGTH_SHORT).show();
                                            hideProgress("");
                                        }
                                    });
                                }
                            }
                        }.start();

                    } else {
                        // An existing gif is saved right away on the main thread, with the same
                        // version split as the single picture.
                        File albumDirectory = FileUtil.getAppPicturesDir();
                        File outputFile = new File(albumDirectory, CommonUtils.formatNowForFileName() + ".gif");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtil.saveImageToAlbum(getContext(), gifFile.getPath(), CommonUtils.formatNowForFileName(), "image/gif");
                                Toast.makeText(getContext(),
                                        getContext().getString(R.string.download_finish),
                                        Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileUtil.copyFileStrict(gifFile, outputFile);
                                scanMediaFile(outputFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            // Opens cloud playback for the message time. With free rich media on, a camera that
            // has no cloud storage opens the camera info page instead. Otherwise the cloud server
            // query decides whether the message is still inside the storage window.
            case R.id.lv_see_video:
                if (messageAlarm == null) return;
                if (AppGlobals.hasFreeRichMedia) {
                    if (camera != null && !camera.isHasCloudStorageService()) {
                        showCameraInfoDialog();
                        return;
                    }
                }
                // The analytics event is logged only after the free-rich-media shortcut has been
                // passed.
                AnalyticsTracker.getInstance().logCameraEvent("Messages_AlarmPic_Playback", null, null);
                showProgress();
                GetCurrentCloudServerRequest2 request2 = new GetCurrentCloudServerRequest2(messageAlarm.getMac());
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                        hideProgress("");
                        if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                            // The camera is cached before the activity starts. The intent itself
                            // carries only the play time, media id and from-page flag.
                            ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                            Intent intent = new Intent(context, PlaybackManageActivity.class);
                            intent.putExtra("extra_from_page", true);
                            intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(
                                    messageAlarm.getCloudDate()));
                            intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                            context.startActivity(intent);
                        } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache("global_current_station",
                                    baseStation);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("current_channel", channel);
                            // The date is parsed back from specificDate's displayed text rather
                            // than from the message.
                            map.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                            ActivityNavigator.startActivityWithExtras((MainActivity) context,
                                    BSCloudVideoPlayActivity.class, false, map);
                        }
                    }

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        hideProgress("");
                        // data is an Integer count of hours. A value of 0 skips the age check.
                        int days = (int) data;
                        // A zero result opens playback straight away, as in the failure path, with
                        // no NVR branch.
                        if (days == 0) {
                            if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                                Intent intent = new Intent(context, PlaybackManageActivity.class);
                                intent.putExtra("extra_from_page", true);
                                intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                                intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                                context.startActivity(intent);
                            } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_station",
                                        baseStation);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("current_channel", channel);
                                map.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                                ActivityNavigator.startActivityWithExtras((MainActivity) context,
                                        BSCloudVideoPlayActivity.class, false, map);
                            }
                        } else {
                            // The cutoff is now minus data hours. With data 168, a message 100
                            // hours old is newer than the cutoff and opens playback, while one 200
                            // hours old gets the exceeded-storage toast.
                            if ((TimeUtils.parseMillisOrZero(getTimeHoursAgo(days)) < TimeUtils.parseMillisOrZero(messageAlarm.getCloudDate()))) {
                                if (EDeviceType.CAMERA.getValue() == messageAlarm.getDeviceType()) {
                                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                                    // An NVR channel opens NVR playback with its NVR cached and
                                    // its channel number passed; a plain camera opens the standard
                                    // playback page.
                                    if (camera instanceof NVRIPCInfo) {
                                        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                                        NVRIPCInfo ipCinfo = (NVRIPCInfo) camera;
                                        Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
                                        intent.putExtra("extra_from_page", true);
                                        intent.putExtra("extra_cloud_play_time",
                                                TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                                        intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                                        intent.putExtra("current_channel", ipCinfo.channel);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, PlaybackManageActivity.class);
                                        intent.putExtra("extra_from_page", true);
                                        intent.putExtra("extra_cloud_play_time",
                                                TimeUtils.toPlayTime(messageAlarm.getCloudDate()));
                                        intent.putExtra("extra_cloud_play_media_id", messageAlarm.getMediaId());
                                        context.startActivity(intent);
                                    }
                                } else if (EDeviceType.BPI.getValue() == messageAlarm.getDeviceType()) {
                                    ZendevoApplication.getInstance().putCache("global_current_station",
                                            baseStation);
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("current_channel", channel);
                                    map.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                                    ActivityNavigator.startActivityWithExtras((MainActivity) context,
                                            BSCloudVideoPlayActivity.class, false, map);
                                }
                            } else {
                                ToastHelper.showTextToast(AlarmMessagePICDetailDialog.this.context.getString(R.string.has_exceeded_cloud_storage_days_tips));
                            }
                        }
                    }
                }, request2).build());

                break;
            // Shares the message's picture. isPic 1 shares the stored jpg only if it exists. isPic
            // 2 shares the gif, building it first on a worker thread the same way the download
            // does.
            case R.id.lv_share:
                if (messageAlarm == null) return;
                if (messageAlarm.getIsPic() == 1) {
                    // This path matches the one in loadAlarmPic,
                    // <appFolderPath>AlarmPic/<mac>/<IPCTimes><MediaPre>.jpg.
                    String path = AppGlobals.appFolderPath
                            + "AlarmPic" + File.separator
                            + messageAlarm.getMac() + File.separator
                            + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + ".jpg";
                    File imgFile = new File(path);
                    final String url =
                            imgFile.exists() ? imgFile.getPath() : "";
                    // url is empty only when the file is missing, and then nothing is shared.
                    if (TextUtils.isEmpty(url)) return;
                    CommonUtils.shareImageFile(getContext(), url);
                    break;
                } else if (messageAlarm.getIsPic() == 2) {
                    File gifFile = new File(AppGlobals.appFolderPath
                            + "AlarmPic" + File.separator
                            + messageAlarm.getMac() + File.separator
                            + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + File.separator + "Gif" + File.separator
                            + messageAlarm.getIPCTimes() + messageAlarm.getMediaPre() + ".gif");
                    if (!gifFile.exists()) {
                        // download
                        showProgress();
                        new Thread() {
                            @Override
                            public void run() {
                                GifSaver.saveGif(FileUtil.loadAlarmBitmaps(
                                        messageAlarm), messageAlarm);
                                // If building the gif fails, only the progress dialog is closed,
                                // with no message to the user.
                                if (gifFile != null && gifFile.exists()) {
                                    if (v == null) return;
                                    v.post(new Runnable() {
                                        public void run() {
                                            hideProgress("");
                                            CommonUtils.shareImageFile(getContext(), gifFile.getAbsolutePath());
                                        }
                                    });
                                } else {
                                    if (v == null) return;
                                    v.post(new Runnable() {
                                        public void run() {
                                            hideProgress("");
                                        }
                                    });
                                }
                            }
                        }.start();
                    } else {
                        CommonUtils.shareImageFile(getContext(), gifFile.getPath());
                    }
                    break;
                }
                break;
            // Closing the tip also clears the downvote, so both controls go back to neutral
            // together.
            case R.id.iv_cancel:
                rich_media_downvote.setSelected(false);
                ly_ai_customized_tip.setVisibility(View.GONE);
                break;
            // Like works as a toggle. Selecting it clears the downvote and shows a centred toast,
            // and the tip row is hidden whichever way it turns.
            case R.id.rich_media_like:
                ly_ai_customized_tip.setVisibility(View.GONE);
                if (rich_media_like.isSelected()) {
                    rich_media_like.setSelected(false);
                } else {
                    rich_media_like.setSelected(true);
                    rich_media_downvote.setSelected(false);
                    ToastHelper.showToastWithGravity(R.string.someone_like_the_picture, Gravity.CENTER);
                }
                break;
            // A second downvote clears the selection and the tip. A first downvote logs analytics
            // and clears the like. It stays selected only once customAI has tags, so before the
            // tag query returns it does nothing else.
            case R.id.rich_media_downvote:
                if (rich_media_downvote.isSelected()) {
                    rich_media_downvote.setSelected(false);
                    ly_ai_customized_tip.setVisibility(View.GONE);
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_dislike", null, null);
                rich_media_like.setSelected(false);
                if (customAI != null && customAI.getAiTags() != null) {
                    rich_media_downvote.setSelected(true);
                    List<CustomAITag> aiTags = customAI.getAiTags();
                    // With exactly one tag, a tip row is shown instead of the picker: add wording
                    // when the tag has no image, replace wording when it has one. Any other tag
                    // count hides the tip and opens AiTagSelectDialog.
                    if (aiTags.size() == 1 && TextUtils.isEmpty(aiTags.get(0).getImgUrl())) {
                        ly_ai_customized_tip.setVisibility(View.VISIBLE);
                        tv_ai_customized_tip.setText(R.string.add_tag_dialog_second_title);
                        tv_replace_now.setText(R.string.zendevo_label_setting_add);
                        return;
                    } else if (aiTags.size() == 1 && !TextUtils.isEmpty(aiTags.get(0).getImgUrl())) {
                        ly_ai_customized_tip.setVisibility(View.VISIBLE);
                        rich_media_downvote.setSelected(true);
                        tv_ai_customized_tip.setText(R.string.replace_label_empty_tip);
                        tv_replace_now.setText(R.string.detail_replace_now);
                        return;
                    } else {
                        ly_ai_customized_tip.setVisibility(View.GONE);
                    }
                    AiTagSelectDialog aiTagSelectDialog =
                            new AiTagSelectDialog(context, R.style.TransparentDialog, customAI.getAiTags());
                    aiTagSelectDialog.setOnTagSelectListener(new AiTagSelectDialog.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(String labelId) {
                            // The picked label gets this picture uploaded. On success that upload
                            // also dismisses this dialog.
                            uploadCustomLabelImage(labelId);
                            aiTagSelectDialog.dismiss();
                        }
                    });
                    aiTagSelectDialog.show();
                }
                break;
            // Replace-now uses the first tag's id, the single tag named in the tip that the
            // downvote showed.
            case R.id.tv_replace_now:
                if (customAI != null && customAI.getAiTags() != null) {
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_replace", null, null);
                    uploadCustomLabelImage(customAI.getAiTags().get(0).getId());
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * If the file does not exist, nothing happens. Otherwise it shows the download-finished toast
     * and broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri, so the media store
     * indexes the copy.
     */
    public void scanMediaFile(File photo) {
        if (!photo.exists()) return;
        Toast.makeText(getContext(), getContext().getString(R.string.download_finish),
                Toast.LENGTH_SHORT).show();
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        getContext().sendBroadcast(mediaScanIntent);
    }
}
