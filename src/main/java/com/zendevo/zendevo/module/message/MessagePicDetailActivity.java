/*
 * Shows alarm message pictures in a swipeable pager and lets the user save, share, mark a face or
 * open cloud playback for the picture on screen. create binds the views and calls initControl.
 * initControl picks the starting alarm from a face-detect extra or from the app cache and fills
 * the header texts. It then scans the cached alarm list on a background task for alarms whose
 * pictures exist on disk, and rebuilds the pager with them. Each page change goes through
 * showTimeTitle, which replaces _alarm, the resolved camera, station and channel, and the face
 * panel. A starting alarm of type 100 also starts compensateDownloadGif, which downloads frames
 * off the main thread and then rebuilds the pager through updateMediaPicStatus.
 */
package com.zendevo.zendevo.module.message;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.StatusBarHelper;
import app.util.TimeUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.constant.ExtraKeys;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceMarkActivity;
import com.zendevo.zendevo.module.message.adapter.PhotoBrowserAdapter;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.ApiUrls;
import api.VolleyUtil;

import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.request.GetCurrentCloudServerRequest2;
import app.request.GetImageFacePositionRequest;

public class MessagePicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The theme and status bar are set before setContentView so that they apply to the inflated
     * layout. ButterKnife.bind must follow setContentView, because initControl reads the bound
     * views straight away.
     */
    @Override
    public void create() {
        this.setTheme(R.style.MyVerticalProgressBarTheme);
        StatusBarHelper.setStatusBarColor(this, false, R.color.X1);
        setContentView(R.layout.activity_message_pic_detail);
        ButterKnife.bind(this);
        this.initControl();
    }

    private final String TAG = "MessagePicDetailActivity";
    @BindView
    TextView navigate_title;
    @BindView
    PhotoBrowserViewPager vp_photo_album;
    @BindView
    TextView photo_count;
    @BindView
    TextView photo_count_inside;
    @BindView
    TextView seeVideo;
    @BindView
    CircleImageView facePic;
    @BindView
    TextView UpdateGallery;
    @BindView
    View btn_navigate_right;
    @BindView
    View linear_vp;
    @BindView
    TextView alarmType;
    @BindView
    View nv_bar;
    @BindView
    LinearLayout ly_1;
    @BindView
    LinearLayout ly_2;
    @BindView
    View ly_navigate_rightshare;
    @BindView
    TextView specificDate;
    @BindView
    TextView minutesSeconds;
    @BindView
    TextView comeFromDevice;
    @BindView
    TextView navigate_assistant_title;
    @BindView
    TextView tvMisidentification;
    @BindView
    TextView tv_video_expired_tip;
    @BindView
    LinearLayout lyMark;

    /**
     * A new adapter replaces this one each time the pager list is rebuilt, so destroy only
     * releases the latest one.
     */
    private PhotoBrowserAdapter browserAdapter;
    private BaseStation currStation;
    public Camera cam;
    public PhotoDoorbell photoDoorbell;
    /**
     * Full alarm list from the app cache; getCurrCamPic copies into msgAlarmsNew only the entries
     * whose image files exist on disk.
     */
    private MessageAlarm[] msgAlarms;
    /**
     * Backing list of the pager: page i shows msgAlarmsNew.get(i). Save, share and showTimeTitle
     * all depend on that index match.
     */
    private ArrayList<MessageAlarm> msgAlarmsNew;
    /**
     * Channel of the BPI device, looked up by MAC and passed as current_channel to
     * BSCloudVideoPlayActivity.
     */
    private int mChannel;
    /**
     * Alarm currently shown. It is set in initControl and replaced on every page change by
     * showTimeTitle, and the face loader compares against it to drop stale results.
     */
    private MessageAlarm _alarm;
    /**
     * Face record of the current alarm. It is cleared on page change and in onStop, so
     * reloadFaceInfoView queries it again from the database.
     */
    private FaceDetectMessage faceMessage;
    private boolean isFullscreen;
    private boolean isSelectAllDevice = false;
    /**
     * Created while the activity is constructed, so it posts to the main looper; background face
     * loading uses it to hand bitmaps back to the views.
     */
    private Handler mainThread = new Handler();
    /**
     * Window in seconds after the media id's timestamp in which compensateDownloadGif downloads
     * unconditionally. For example, mediaId 1000 and a current time of 1008 gives 8, which is
     * within the window.
     */
    private int waitSeconds = 10;

    /**
     * Resolves the alarm to show, fills the header, sets up the pager with that single alarm and
     * starts the disk scan. It then resolves the device objects that the playback clicks need.
     */
    private void initControl() {
        navigate_title.setText(getResources().getString(R.string.myalarmmessage_title));
        btn_navigate_right.setVisibility(View.GONE);
        ly_navigate_rightshare.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            isSelectAllDevice = getIntent().getBooleanExtra("isSelectAllDevice", false);
            faceMessage = (FaceDetectMessage) intent.getSerializableExtra("face_detect_info");
            // A face-detect extra takes precedence: the alarm is then loaded from the database by
            // the face message's id. Otherwise the alarm comes from the app cache.
            if (faceMessage != null) {
                _alarm = DatabaseQueries.findAlarmMessageById(faceMessage.getMessageId());
            } else {
                _alarm = (MessageAlarm) ZendevoApplication.getInstance().getCache(ExtraKeys.MESSAGE_ALARM, false);
            }
        }
        // If no alarm resolves, only the nav bar colour and the save layouts are set, and the
        // pager is left without an adapter.
        if (_alarm != null) {
            String title;
            // Type 50 alarms with a multi-detect list get a combined title. Each code 28, 27, 26
            // or 22 in the comma list appends "/" plus its string, and other codes add nothing.
            // replaceFirst then strips the leading slash, so "26,28" gives the string for 26, "/",
            // then the string for 28, after the combined prefix. Integer.parseInt throws on a
            // non-numeric entry.
            if (_alarm.getType() == 50 && !TextUtils.isEmpty(_alarm.getMulti_detect_type())) {
                String titleDetail = "";
                String[] detectTypes = _alarm.getMulti_detect_type().split(",");
                for (int i = 0; i < detectTypes.length; i++) {
                    if (28 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedfacedetect_title);
                    } else if (27 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedcrydetect_title);
                    } else if (26 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedmotiondetect_title);
                    } else if (22 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedvoicedetect_title);
                    }
                }
                titleDetail = titleDetail.replaceFirst("/", "");
                title = getString(R.string.detectedcombine) + " " + titleDetail;
            } else {
                title = _alarm.getTitle();
            }
            // With isUpdate false, a type 100 alarm starts the compensating download here, and
            // other types defer the 16:10 height until the pager has been measured.
            updateViewPagerStatus(_alarm, false);
            alarmType.setText(title);
            String cloudDate = _alarm.getCloudDate();

            specificDate.setText(TimeUtils.formatDate(cloudDate));
            minutesSeconds.setText(TimeUtils.formatTimeOfDay(cloudDate));
            comeFromDevice.setText(getString(R.string.comefromdevice) + CommonUtils.getDeviceNameByAddressAndParent(_alarm.getMac(), _alarm.getBaseMac()));
            msgAlarms = (MessageAlarm[]) ZendevoApplication.getInstance().getCache(ExtraKeys.MESSAGE_ALARM_LIST, true);
            msgAlarmsNew = new ArrayList<>();
            // The pager first shows only the starting alarm, so something is visible before the
            // disk scan returns; getCurrCamPic later swaps in the full list.
            browserAdapter = new PhotoBrowserAdapter();
            vp_photo_album.setAdapter(browserAdapter);
            ArrayList<MessageAlarm> currentAlarms = new ArrayList<>();
            currentAlarms.add(_alarm);
            browserAdapter.setMsgAlarmsNew(currentAlarms);
            // With no cached list, the pager keeps the single alarm and msgAlarmsNew stays empty
            // unless a compensating download adds the alarm. Until then, save and share find no
            // current item.
            if (msgAlarms != null) {
                if (!isSelectAllDevice) {
                    UsingCloudService usingCloudService = (UsingCloudService) AppGlobals.usingCloudServices.get(_alarm.getMac());
                }
                getCurrCamPic();
            }
            // Selecting a page makes that page's alarm the current one through showTimeTitle.
            vp_photo_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    showTimeTitle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Camera alarms resolve cam by MAC. BPI alarms resolve the base station by base MAC,
            // and the channel and photo doorbell by MAC. Each loop keeps the last match, and with
            // no match the field keeps its earlier value.
            if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                for (int i = 0; i < AppGlobals.cameras.size(); i++) {
                    if (AppGlobals.cameras.get(i).getMacAddr().equals(_alarm.getMac())) {
                        cam = AppGlobals.cameras.get(i);
                    }
                }
            } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
                    if (AppGlobals.baseStations.get(i).getMacAddr().equals(_alarm.getBaseMac())) {
                        currStation = AppGlobals.baseStations.get(i);
                    }
                }
                for (int i = 0; i < AppGlobals.bpiInfos.size(); i++) {
                    if (AppGlobals.bpiInfos.get(i).getMacAddr().equals(_alarm.getMac())) {
                        mChannel = AppGlobals.bpiInfos.get(i).getChannel();
                    }
                }
                for (int i = 0; i < AppGlobals.photoDoorbells.size(); i++) {
                    if (AppGlobals.photoDoorbells.get(i).getMacAddr().equals(_alarm.getMac())) {
                        photoDoorbell = AppGlobals.photoDoorbells.get(i);
                    }
                }
            }
        }
        this.nv_bar.setBackgroundResource(R.color.X1);
        CameraShareShow();
    }

    /**
     * Shared cameras show ly_2 instead of ly_1. Every other case, including no camera resolved,
     * shows ly_1.
     */
    private void CameraShareShow() {
        if (cam != null) {
            if (cam.getShareType() == ESharedType.SHARED) {
                ly_1.setVisibility(View.GONE);
                ly_2.setVisibility(View.VISIBLE);
                return;
            }
        }
        ly_1.setVisibility(View.VISIBLE);
        ly_2.setVisibility(View.GONE);
    }

    /**
     * Logs an event only when analyticsEntrySource is 4 or 5; any other value logs nothing.
     */
    private void dataReport() {
        if (4 == AppGlobals.analyticsEntrySource) {
            AnalyticsTracker.getInstance().logCameraEvent("Home_Face_PhotoVideo", null, this.cam);
        } else if (5 == AppGlobals.analyticsEntrySource) {
            AnalyticsTracker.getInstance().logCameraEvent("Alarm_PhotoVideo", null, this.cam);
        }
    }

    /**
     * 传入小时数,得到几小时前的时间
     *
     * @param hour 几小时前
     */
    public static String dateRoll(int hour) {
        String sDateTime = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR, -hour);
        Date date = calendar.getTime();
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sDateTime = simpleDateFormat.format(date);
        return sDateTime;
    }

    /**
     * 获取当前设备的AlarmPic的目录下，缓存的图片
     */
    boolean isLoadCurrCamPic = false;

    /**
     * Kept so that destroy can cancel a scan still in progress.
     */
    AsyncTask asyncTask;

    /**
     * Needs mounted external storage. Otherwise it shows a toast and the pager keeps only the
     * starting alarm.
     */
    private void getCurrCamPic() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.showToast(R.string.talk_no_external_storage);
            return;
        }

        asyncTask = new AsyncTask<Void, Void, Void>() {
            // Filled off the main thread and merged into msgAlarmsNew in onPostExecute, so the
            // pager's list is changed on the UI thread.
            private final ArrayList<MessageAlarm> found = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                isLoadCurrCamPic = true;
                for (MessageAlarm alarm : msgAlarms) {
                    // isPic 1 counts when the single jpg AlarmPic/<mac>/<IPCTimes><MediaPre>.jpg
                    // exists under appFolderPath. isPic 2 counts when at least one rich media
                    // frame is on disk. Any other value is left out.
                    if (alarm.getIsPic() == 1) {
                        //单张图片
                        String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                                + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg";
                        File file = new File(path);
                        if (file.exists()) { //如果文件存在，添加到msgAlarmsNew
                            found.add(alarm);
                        }
                    } else if (alarm.getIsPic() == 2) {
                        //有gif图
                        if (FileUtil.countRichMediaImages(alarm) > 0) {
                            found.add(alarm);
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Appends to whatever msgAlarmsNew already holds, including an alarm added earlier
                // by updateMediaPicStatus.
                msgAlarmsNew.addAll(found);
                if (vp_photo_album != null) {
                    // A fresh adapter is set instead of updating the old one. The pager then jumps
                    // without animation to the starting alarm by unique id and refreshes the
                    // header. If that alarm was not found on disk, the pager stays on item 0
                    // without a header refresh.
                    browserAdapter = new PhotoBrowserAdapter();
                    vp_photo_album.setAdapter(browserAdapter);
                    browserAdapter.setMsgAlarmsNew(msgAlarmsNew);
                    LogUtil.logDebug(TAG, "compensateDownloadGif  onPostExecute msgAlarmsNew size=" + msgAlarmsNew.size());
                    for (int i = 0; i < msgAlarmsNew.size(); i++) {
                        if (msgAlarmsNew.get(i).getUniqueID().equals(_alarm.getUniqueID())) {
                            vp_photo_album.setCurrentItem(i, false);
                            showTimeTitle(i);
                            break;
                        }
                    }
                }
                isLoadCurrCamPic = false;
            }
        }.execute();
    }

    /**
     * Save and share use the msgAlarmsNew entry at the pager's current index. Mark, video and
     * free-cloud use faceMessage or _alarm, which showTimeTitle keeps in step with the page.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_share_to_friend, R.id.ly_2, R.id.ly_navigate_rightshare,
            R.id.seeVideo, R.id.lyMark, R.id.tvMisidentification, R.id.tv_video_expired_tip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_share_to_friend://保存图片
            case R.id.ly_2:
                // Skips the action when the current pager index has no entry in msgAlarmsNew, for
                // example before the disk scan has finished.
                if (msgAlarmsNew != null && msgAlarmsNew.size() > vp_photo_album.getCurrentItem()) {
                    MessageAlarm alarm = msgAlarmsNew.get(vp_photo_album.getCurrentItem());
                    if (alarm == null) {
                        return;
                    }
                    if (alarm.getIsPic() == 1) { //单图情况
                        //AlarmPic/mac/ipcTimes+mediaPre+.jpg
                        File alarmPicDir = FileUtil.alarmPicDir(alarm.getMac());
                        // Same file the disk scan checked: <IPCTimes><MediaPre>.jpg inside the
                        // alarm picture folder of the device MAC.
                        File smallPicFile = new File(alarmPicDir, alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg");
                        if (smallPicFile.exists()) { //把smallPicFile复制到图片目录
                            File appPicturesDir = FileUtil.getAppPicturesDir();
                            File picFile = new File(appPicturesDir, alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg");

                            // Above Android 10, saveImageToAlbum inserts the image into the album
                            // and a toast follows. On 10 and below, the file is copied into the
                            // app pictures folder and UpdateGallery shows the toast and asks the
                            // media scanner to index it.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                try {
                                    FileUtil.saveImageToAlbum(this, smallPicFile.getPath(), alarm.getIPCTimes() + alarm.getMediaPre(), "image/jpeg");
                                    Toast.makeText(this, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    FileUtil.copyFileStrict(smallPicFile, picFile);
                                    UpdateGallery(picFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (alarm.getIsPic() == 2) { // 先判断gif文件有没有
                        // gif情况  AlarmPic/mac/ipcTimes+mediaPre/Gif/ipcTimes+mediaPre.gif
                        String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                                + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + File.separator
                                + "Gif" + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".gif";
                        File file = new File(path);
                        if (file.exists()) { //把file复制到图片目录
                            File appPicturesDir = FileUtil.getAppPicturesDir();
                            File picFile = new File(appPicturesDir, alarm.getIPCTimes() + alarm.getMediaPre() + ".gif");

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                try {
                                    FileUtil.saveImageToAlbum(this, file.getPath(), alarm.getIPCTimes() + alarm.getMediaPre(), "image/gif");
                                    Toast.makeText(this, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    FileUtil.copyFileStrict(file, picFile);
                                    UpdateGallery(picFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            showProgress();
                            // The thread receives the expected gif path and checks it after
                            // generating, to decide between SaveGifSuccess and SaveGifFailure.
                            SaveGifThread saveGifThread = new SaveGifThread(MessagePicDetailActivity.this, alarm, file);
                            saveGifThread.start();
                        }
                    }

                }
                break;
            case R.id.lyMark:
            case R.id.tvMisidentification:
                // The mark screen opens only when a face record is loaded for the current alarm.
                if (faceMessage != null) {
                    Intent intent = new Intent(MessagePicDetailActivity.this, FaceMarkActivity.class);
                    intent.putExtra("face_detect_info", faceMessage);
                    startActivity(intent);
                }
                break;
            case R.id.ly_navigate_rightshare://分享
                if (msgAlarmsNew != null && msgAlarmsNew.size() > vp_photo_album.getCurrentItem()) {
                    MessageAlarm alarm = msgAlarmsNew.get(vp_photo_album.getCurrentItem());
                    // A single image is shared from its jpg path when the file exists. A missing
                    // file ends the click with no message.
                    if (alarm.getIsPic() == 1) { //单图情况
                        //AlarmPic/mac/ipcTimes+mediaPre+.jpg
                        String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                                + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg";
                        File bigPicFile = new File(path);
                        String absolutePath = "";
                        if (bigPicFile.exists()) {
                            absolutePath = bigPicFile.getPath();
                        }
                        if (TextUtils.isEmpty(absolutePath)) {
                            return;
                        }
                        CommonUtils.shareImageFile(this, absolutePath);
                    } else if (alarm.getIsPic() == 2) { //gif图情况
                        //先判断gif文件有没有  AlarmPic/mac/ipcTimes+mediaPre/Gif/ipcTimes+mediaPre.gif
                        String path = AppGlobals.appFolderPath + "AlarmPic" + File.separator
                                + alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + File.separator
                                + "Gif" + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + ".gif";
                        File bigPicFile = new File(path);
                        if (bigPicFile.exists()) {
                            CommonUtils.shareImageFile(this, bigPicFile.getPath());
                        } else {
                            showProgress();
                            ShareGifThread shareGifThread = new ShareGifThread(this, alarm, bigPicFile);
                            shareGifThread.start();
                        }
                    }
                }
                break;
            case R.id.seeVideo://看视频
                if (_alarm == null)
                    return;
                LogUtil.logError("", "查看MessageAlarm：" + _alarm.toString());
                showProgress();
                // Asks the server about the alarm's device before choosing whether playback can be
                // opened.
                GetCurrentCloudServerRequest2 request = new GetCurrentCloudServerRequest2(_alarm.getMac());
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 res, Object object) {
                        hideProgress("");
                        // The response object is cast to int, and 0 opens playback directly.
                        // Otherwise the alarm must be newer than dateRoll of that value. With 24,
                        // an alarm 30 hours old shows the no-recording toast and one 5 hours old
                        // opens playback.
                        int tempCurrSelectedDays = (int) object;
                        if (tempCurrSelectedDays == 0) {
                            if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                                // Camera playback gets the camera through the app cache, and the
                                // play time and media id through extras. BPI playback gets the
                                // station through the cache, and the channel and date through
                                // extras.
                                ZendevoApplication.getInstance().putCache("global_current_camera", cam);
                                Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                                intent.putExtra("extra_from_page", true);
                                intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(_alarm.getCloudDate()));
                                intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                                startActivity(intent);
                                dataReport();
                            } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache(
                                        "global_current_station", currStation);
                                Map<String, Object> extras = new HashMap<>();
                                extras.put("current_channel", mChannel);
                                // The date is read back from the specificDate text, so it reflects
                                // the last header refresh.
                                extras.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                                ActivityNavigator.startActivityWithExtras(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, extras);
                            }
                        } else {
                            if (TimeUtils.parseMillis(MessagePicDetailActivity.dateRoll(tempCurrSelectedDays)) < TimeUtils.parseMillis(_alarm.getCloudDate())) {
                                if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                                    ZendevoApplication.getInstance().putCache("global_current_camera", cam);
                                    Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                                    intent.putExtra("extra_from_page", true);
                                    intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(_alarm.getCloudDate()));
                                    intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                                    startActivity(intent);
                                    dataReport();
                                } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                                    ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                                    Map<String, Object> extras = new HashMap<>();
                                    extras.put("current_channel", mChannel);
                                    extras.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                                    ActivityNavigator.startActivityWithExtras(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, extras);
                                }
                            } else {
                                ToastHelper.showTextToast(MessagePicDetailActivity.this.getString(R.string.prompt_no_recording));
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 errRes, int errno, String errMessage) {
                        hideProgress("");
                        //链接云失败，跳转到播放器
                        if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache("global_current_camera", cam);
                            Intent intent = new Intent(MessagePicDetailActivity.this, PlaybackManageActivity.class);
                            intent.putExtra("extra_from_page", true);
                            intent.putExtra("extra_cloud_play_time", TimeUtils.toPlayTime(_alarm.getCloudDate()));
                            intent.putExtra("extra_cloud_play_media_id", _alarm.getMediaId());
                            startActivity(intent);
                            dataReport();
                        } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache(
                                    "global_current_station", currStation);
                            Map<String, Object> extras = new HashMap<>();
                            extras.put("current_channel", mChannel);
                            extras.put("current_custom_date", CalendarUtils.parseViewDate(specificDate));
                            ActivityNavigator.startActivityWithExtras(MessagePicDetailActivity.this, BSCloudVideoPlayActivity.class, false, extras);
                        }
                    }
                }, request).build());
                break;
            case R.id.tv_video_expired_tip:
                //跳转到免费云界面
                if (_alarm != null) {
                    // Hides the tip before leaving, then opens the free cloud introduction with
                    // the alarm's MAC.
                    tv_video_expired_tip.setVisibility(View.GONE);
                    Map<String, Object> mapObject = new HashMap<>();
                    mapObject.put(Constant.alarmMessageMacKey, _alarm.getMac());
                    ActivityNavigator.startActivityWithExtras(MessagePicDetailActivity.this, FreeCloudServiceIntroduceActivity.class, false, mapObject);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 19 alarms reload the face panel on every resume. Because onStop clears faceMessage,
        // returning from FaceMarkActivity re-reads the face record from the database.
        if (_alarm != null && 19 == _alarm.getType()) {
            reloadFaceInfoView(_alarm);
        }
        LogUtil.logDebug(TAG, linear_vp.getHeight() + "");

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.faceMessage = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // The GIF save and share threads of this package hide the progress dialog of this screen.
    @Override
    protected void hideProgress(String prompt) {
        super.hideProgress(prompt);
    }

    @Override
    public void destroy() {
        if (browserAdapter != null) {
            browserAdapter.destroy();
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    @Override
    protected void doBack() {
        finish();
    }

    /**
     * Type 19 alarms show the face panel. A base face id of "0" goes to the stranger view. Other
     * ids show the misidentification link and load the known face off the main thread. Other types
     * hide the face panel, the mark row and the link.
     */
    private void reloadFaceInfoView(MessageAlarm alarm) {
        if (alarm != null) {
            if (19 == alarm.getType()) {
                facePic.setVisibility(View.VISIBLE);
                if (faceMessage == null) {
                    // When no face record was passed in, it takes the first database match for the
                    // alarm's MAC and message id. An empty result leaves the panel without a face.
                    ArrayList<FaceDetectMessage> faceMsgs = DatabaseQueries.queryFaceDetectMessages(alarm.getMac(), "", alarm.getMsgId());
                    if (faceMsgs.size() > 0) {
                        faceMessage = faceMsgs.get(0);
                    }
                }
                if (faceMessage != null) {
                    if ("0".equals(faceMessage.getBaseFaceId())) {
                        loadStrangerView();
                    } else {
                        final String baseFaceId = faceMessage.getBaseFaceId();
                        tvMisidentification.setVisibility(View.VISIBLE);
                        lyMarkShow(View.GONE, alarm);
                        // Reads BaseFaceInfo on the cached executor. If it exists, the bitmap
                        // comes from FaceDetect/<id>.jpg, or from fetchBaseFacePic when that file
                        // gives none. The result is posted back through mainThread.
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                final BaseFaceInfo info = DatabaseQueries.findBaseFaceInfo(baseFaceId);
                                Bitmap bitmap = null;
                                if (info != null) {
                                    String path1 = AppGlobals.appFolderPath + File.separator + "FaceDetect" + File.separator + baseFaceId + ".jpg";
                                    bitmap = CommonUtils.loadBitmap(path1, 4);
                                    if (bitmap == null) {
                                        bitmap = FileUtil.fetchBaseFacePic(baseFaceId);
                                    }
                                }
                                final Bitmap loadedBitmap = bitmap;
                                mainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops the result when the user has paged to another
                                        // alarm in the meantime, because showTimeTitle replaces
                                        // _alarm.
                                        if (alarm != _alarm) {
                                            return;
                                        }
                                        if (info != null) {
                                            if (loadedBitmap != null) {
                                                facePic.setImageBitmap(loadedBitmap);
                                            } else {
                                                // With no bitmap, theme style 0 gets one placeholder
                                                // drawable and any other style gets the other.
                                                facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                                        AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_face_detail_black_empty : R.drawable.bg_finding_device));
                                            }
                                            if (alarmType != null) {
                                                String content = String.format(getResources().getString(R.string.sys_known_face),
                                                        info.getFaceName());
                                                alarmType.setText(content);
                                            }
                                        } else {
                                            // A face id with no BaseFaceInfo in the database is
                                            // shown as a stranger.
                                            loadStrangerView();
                                        }

                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                facePic.setVisibility(View.GONE);
                lyMarkShow(View.GONE, alarm);
                tvMisidentification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the stranger title and the mark row, then requests the face rectangle for the current
     * alarm's media. That region is cropped from the rich media frame at the index given by
     * getCut.
     */
    private void loadStrangerView() {
        if (alarmType != null) {
            alarmType.setText(R.string.stranger);
        }
        tvMisidentification.setVisibility(View.GONE);
        lyMarkShow(View.VISIBLE, _alarm);
        GetImageFacePositionRequest getImageFacePositionRequest =
                new GetImageFacePositionRequest(_alarm.getMediaId(), _alarm.getMac());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object o) throws JSONException {
                // The response is read as JSON with width, height, left and top. getDouble throws
                // JSONException when a key is missing, and the callback declares that exception.
                JSONObject jsonObject = new JSONObject(o.toString());
                double width = jsonObject.getDouble("width");
                double height = jsonObject.getDouble("height");
                double x = jsonObject.getDouble("left");
                double y = jsonObject.getDouble("top");

                Bitmap bitmap = BitmapUtils.cropRegion(BitmapUtils.decodeFileSafely(FileUtil.getRichMediaPathAt(_alarm, _alarm.getCut())), width, height, x, y);
                // When cropping yields nothing, for example because the frame file is missing, the
                // theme placeholder is shown.
                if (bitmap != null) {
                    facePic.setImageBitmap(bitmap);
                } else {
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_face_detail_black_empty : R.drawable.bg_finding_device));
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errno, String errMessage) {
                if (facePic != null)
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_face_detail_black_empty : R.drawable.bg_finding_device));
            }
        }, getImageFacePositionRequest).build());
    }

    /**
     * A shared camera always hides the mark row. Otherwise the requested visibility applies,
     * including when no camera matches the MAC.
     */
    private void lyMarkShow(int visibility, MessageAlarm msg) {
        Device currentCamera = CommonUtils.findCameraByMac(msg.getMac());
        if (currentCamera != null) {
            if (currentCamera.getShareType() == ESharedType.SHARED) {
                lyMark.setVisibility(View.GONE);
            } else {
                lyMark.setVisibility(visibility);
            }
        } else {
            lyMark.setVisibility(visibility);
        }
    }

    /**
     * 更新当前图片的标题、时间和设备信息
     */
    private void showTimeTitle(int position) {
        if (navigate_title == null) {
            return;
        }
        if (msgAlarmsNew == null) {
            return;
        }
        if (position < msgAlarmsNew.size()) {
            MessageAlarm alarm = msgAlarmsNew.get(position);
            updateViewPagerStatus(alarm, true);
            String title;
            // Same combined-title rule as initControl: known codes are joined with "/" after the
            // combined prefix.
            if (alarm.getType() == 50 && !TextUtils.isEmpty(alarm.getMulti_detect_type())) {
                String titleDetail = "";
                String[] detectTypes = alarm.getMulti_detect_type().split(",");
                for (int i = 0; i < detectTypes.length; i++) {
                    if (28 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedfacedetect_title);
                    } else if (27 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedcrydetect_title);
                    } else if (26 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedmotiondetect_title);
                    } else if (22 == Integer.parseInt(detectTypes[i])) {
                        titleDetail = titleDetail + "/" + getString(R.string.detectedvoicedetect_title);
                    }
                }
                titleDetail = titleDetail.replaceFirst("/", "");
                title = getString(R.string.detectedcombine) + " " + titleDetail;
            } else {
                title = alarm.getTitle();
            }
            alarmType.setText(title);
            String cloudDate = alarm.getCloudDate();

            specificDate.setText(TimeUtils.formatDate(cloudDate));
            minutesSeconds.setText(TimeUtils.formatTimeOfDay(cloudDate));
            comeFromDevice.setText(getString(R.string.comefromdevice) + CommonUtils.getDeviceNameByAddressAndParent(alarm.getMac(), alarm.getBaseMac()));

            // Counters are 1-based: position 2 in a list of 5 shows "3/5".
            photo_count.setText((position + 1) + "/" + msgAlarmsNew.size());
            photo_count_inside.setText((position + 1) + "/" + msgAlarmsNew.size());

            // Same lookup as initControl. It updates cam, currStation and mChannel for the new
            // alarm, and a field with no match keeps its earlier value.
            if (EDeviceType.CAMERA.getValue() == alarm.getDeviceType()) {
                for (int i = 0; i < AppGlobals.cameras.size(); i++) {
                    if (AppGlobals.cameras.get(i).getMacAddr().equals(alarm.getMac())) {
                        cam = AppGlobals.cameras.get(i);
                    }
                }
            } else if (EDeviceType.BPI.getValue() == alarm.getDeviceType()) {
                for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
                    if (AppGlobals.baseStations.get(i).getMacAddr().equals(alarm.getBaseMac())) {
                        currStation = AppGlobals.baseStations.get(i);
                    }
                }
                for (int i = 0; i < AppGlobals.bpiInfos.size(); i++) {
                    if (AppGlobals.bpiInfos.get(i).getMacAddr().equals(alarm.getMac())) {
                        mChannel = AppGlobals.bpiInfos.get(i).getChannel();
                    }
                }
            }
            // faceMessage is cleared before reloadFaceInfoView so that the face record is queried
            // again for the new alarm.
            faceMessage = null;
            _alarm = alarm;
            CameraShareShow();
            reloadFaceInfoView(alarm);
        }
    }

    /**
     * 更新图片或者gif的状态
     */
    private void updateMediaPicStatus(MessageAlarm alarm) {
        if (!isLoadCurrCamPic) {
            //更新UI
            AppGlobals.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (vp_photo_album != null) {
                        boolean found = false;
                        for (MessageAlarm item : msgAlarmsNew) {
                            // The loop walks the whole list; found becomes true if any entry has
                            // the same unique id.
                            found = found || item.getUniqueID().equals(alarm.getUniqueID());
                        }
                        if (!found) {
                            msgAlarmsNew.add(alarm);
                        }
                        browserAdapter = new PhotoBrowserAdapter();
                        vp_photo_album.setAdapter(browserAdapter);
                        browserAdapter.setMsgAlarmsNew(msgAlarmsNew);
                        LogUtil.logDebug(TAG, "compensateDownloadGif msgAlarmsNew size=" + msgAlarmsNew.size());
                        for (int i = 0; i < msgAlarmsNew.size(); i++) {
                            if (msgAlarmsNew.get(i).getUniqueID().equals(alarm.getUniqueID())) {
                                vp_photo_album.setCurrentItem(i, false);
                                showTimeTitle(i);
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /*
    type类型     see video photo_count   photo_count_inside
    100           隐藏        隐藏          显示
    其他           显示        显示          隐藏
     */
    private void updateViewPagerStatus(MessageAlarm alarm, boolean isUpdate) {
        if (alarm.getType() == 100) { // 高度自适应
            seeVideo.setVisibility(View.GONE);
            photo_count.setVisibility(View.GONE);
            photo_count_inside.setVisibility(View.VISIBLE);
            if (isUpdate) {
                ViewGroup.LayoutParams videoParams = vp_photo_album.getLayoutParams();
                videoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vp_photo_album.setLayoutParams(videoParams);
            } else {
                compensateDownloadGif(alarm);
            }
        } else { // 上视频 设置成视频宽度的16:10

            seeVideo.setVisibility(View.VISIBLE);
            photo_count.setVisibility(View.VISIBLE);
            photo_count_inside.setVisibility(View.GONE);
            if (isUpdate) {
                ViewGroup.LayoutParams videoParams = vp_photo_album.getLayoutParams();
                videoParams.height = vp_photo_album.getWidth() * 10 / 16;
                vp_photo_album.setLayoutParams(videoParams);
            } else {
                vp_photo_album.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first keeps the height from being recomputed on
                        // every frame.
                        vp_photo_album.getViewTreeObserver().removeOnPreDrawListener(this);
                        ViewGroup.LayoutParams videoParams = vp_photo_album.getLayoutParams();
                        videoParams.height = vp_photo_album.getWidth() * 10 / 16;
                        vp_photo_album.setLayoutParams(videoParams);
                        return true;
                    }
                });
            }

        }

    }

    public void UpdateGallery(File file) {
        if (!file.exists()) {
            return;
        }
        Toast.makeText(this, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        sendBroadcast(intent);
    }

    /**
     * 补偿下载Gif图片
     */
    public void compensateDownloadGif(MessageAlarm alarm) {
        AppGlobals.cachedExecutor.execute(() -> {
            String mediaId = alarm.getMediaId();
            long timeNow = System.currentTimeMillis() / 1000;
            // The media id is read as epoch seconds. Long.valueOf throws on a non-numeric id,
            // which ends the task.
            long imgTime = Long.valueOf(mediaId);
            int imgNum = FileUtil.countRichMediaImages(alarm) - 1;
            LogUtil.logDebug(TAG, "compensateDownloadGif imgNum=" + imgNum);
            if ((timeNow - imgTime) <= waitSeconds && imgNum < 10) {
                //当前时间与消息时间相差不超过waitSeconds秒
                LogUtil.logDebug(TAG, "compensateDownloadGif 补偿下载 gif动图 " + " imgNum=" + imgNum);
                String mediaSecurityUrl = ApiUrls.richMediaSecurityUrlWithSize(alarm.getMac(), alarm.getMediaRes(),
                        alarm.getMediaId(), alarm.getMediaPre(), alarm.getMediaSize());
                // Debug mode uses downloadRichMedia; other builds use downloadRichMediaGif.
                if (!AppGlobals.isDebugMode) {
                    FileUtil.downloadRichMediaGif(mediaSecurityUrl, alarm);
                } else {
                    FileUtil.downloadRichMedia(mediaSecurityUrl, alarm);
                }
                //下载完后，更新
                LogUtil.logDebug(TAG, "compensateDownloadGif 更新UI " + " imgNum=" + FileUtil.countRichMediaImages(alarm));
                // Rebuilds the pager with the new frames once the download call returns, unless
                // the disk scan is still running.
                updateMediaPicStatus(alarm);
            } else if (imgNum < 10) {
                //判断log 是否重复下载gif
                String logDir = alarm.getMac() + File.separator + alarm.getIPCTimes() + alarm.getMediaPre() + File.separator + "log";
                File tmpDir = FileUtil.alarmPicDir(logDir);
                File tmpFile = new File(tmpDir, "download.log");
                String downloadTime = FileUtil.readFileContent(tmpFile.getAbsolutePath());
                if (TextUtils.isEmpty(downloadTime)) {
                    LogUtil.logDebug(TAG, "compensateDownloadGif 补偿下载 gif动图  大于10秒 " + " imgNum=" + imgNum);
                    String mediaSecurityUrl = ApiUrls.richMediaSecurityUrlWithSize(alarm.getMac(), alarm.getMediaRes(),
                            alarm.getMediaId(), alarm.getMediaPre(), alarm.getMediaSize());
                    if (!AppGlobals.isDebugMode) {
                        FileUtil.downloadRichMediaGif(mediaSecurityUrl, alarm);
                    } else {
                        FileUtil.downloadRichMedia(mediaSecurityUrl, alarm);
                    }
                    // Writes the current seconds after the download, so later opens take the
                    // logging branch instead of downloading again.
                    FileUtil.writeTestFile(String.valueOf(timeNow), tmpFile.getAbsolutePath());
                    updateMediaPicStatus(alarm);
                    LogUtil.logDebug(TAG, "compensateDownloadGif 更新UI "
                            + "大于10秒 imgNum=" + (FileUtil.countRichMediaImages(alarm) - 1));
                } else {
                    LogUtil.logDebug(TAG, "compensateDownloadGif 更新UI "
                            + "大于10秒 imgNum=" + (FileUtil.countRichMediaImages(alarm) - 1) + "  downloadTime=" + downloadTime);

                }
            }

        });

    }
}
