/*
 * Shows the cached roll files, images and videos, in a swipeable pager that opens on the file
 * passed in the launch intent, and lets the user save, share, play or delete the current item.
 * create() reads the list from the application cache, binds the views, builds the adapter and
 * finds the start page. selectPosition, kept up to date by the page listener, is the state that
 * the share, play, save and delete actions and onActivityResult all read. While the screen is
 * resumed, a click broadcast toggles the top bar and the function panel with slide animations.
 * Deletion first tries a direct file delete; if that fails on newer Android, it sends a MediaStore
 * delete request whose result is handled in onActivityResult.
 */
package com.zendevo.zendevo.module.roll;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.StatusBarHelper;
import app.log.LogUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.module.roll.adapter.RollBrowserAdapter;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RollBrowserActivity extends BaseActivity {
    private final static String TAG = "RollBrowserActivity";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.navigate_assistant_title)
    TextView navigate_assistant_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.nav_bar)
    View nav_bar;

    /**
     * List shown by the pager and handed to the adapter in create(); each removal below is
     * followed by notifyDataSetChanged on the adapter.
     */
    private ArrayList<RollFile> pictureFileArr;
    private RollBrowserAdapter browserAdapter;

    @BindView(R.id.vp_photo_album)
    PhotoBrowserViewPager vp_photo_album;

    @BindView(R.id.iv_roll_video_play)
    ImageView iv_roll_video_play;

    private static final int UN_KNOWN_POSITION = -1;//-1为未知的位置

    /**
     * Stays -1 when the launch file is not found in the list, until the user swipes; lookups
     * through getRollFileByPosition treat -1 as no item.
     */
    private int selectPosition = UN_KNOWN_POSITION;//当前选中项目的位置

    @BindView(R.id.ll_roll_browser)
    RelativeLayout ll_roll_browser;

    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;

    /**
     * When the panel is shown this hides both the bar and the panel, otherwise it shows both; it
     * is registered only between onResume and onPause.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zendevo.zendevo.action_roll_click_received")) {
                if (rl_roll_file_func != null) {
                    if (rl_roll_file_func.isShown()) {
                        hideRollFileFunc();
                    } else {
                        displayRollFileFunc();
                    }
                }
            }
        }
    };


    @Override
    public void create() {
        setContentView(R.layout.activity_roll_browser);
        // Must run right after setContentView so the @BindView fields are set before initControl
        // and the adapter setup use them.
        ButterKnife.bind(this);

        // The launching intent must carry a File under current_photo; only its name is used, to
        // find the start page.
        File currFile = (File) getIntent().getExtras().get("current_photo");
        // The list comes from the application-wide cache, not the intent, so it has to be cached
        // before this activity starts.
        pictureFileArr = (ArrayList<RollFile>) ZendevoApplication.getInstance().getCache("all_roll_files", false);
        initControl();

        browserAdapter = new RollBrowserAdapter(pictureFileArr);
        vp_photo_album.setAdapter(browserAdapter);
        selectPosition = getRollFilePosition(currFile);
        // If the name is not in the list, the pager stays on its first page and neither the play
        // button nor the title is updated until a page is selected.
        if (UN_KNOWN_POSITION != selectPosition) {
            vp_photo_album.setCurrentItem(selectPosition);
            controlVideoPlayVisibility(selectPosition);
        }

        vp_photo_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps selectPosition in step with swipes so the actions work on the visible
                // item.
                selectPosition = i;
                controlVideoPlayVisibility(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The bar and panel start out shown; broadcasts then toggle them.
        displayRollFileFunc();
    }

    /**
     * Syncs the play button and title with the item at selIndex: the button is visible only for
     * videos, and the title becomes a date formatted from the file name. An out-of-range index
     * changes nothing, because getRollFileByPosition returns null.
     */
    private void controlVideoPlayVisibility(int selIndex) {
        if (null != iv_roll_video_play) {
            RollFile selRollFile = getRollFileByPosition(selIndex);
            if (null != selRollFile) {
                boolean isVideo = selRollFile.is_isVideo();
                if (isVideo) {
                    iv_roll_video_play.setVisibility(View.VISIBLE);
                } else {
                    iv_roll_video_play.setVisibility(View.GONE);
                }

                //设置roll图片或视频日期
                String rollFileName = selRollFile.get_fileName();
                // Names shorter than 19 characters leave the title as it was. Cutting to 19 and
                // then to 10 characters equals taking the first 10, so a 25-character name passes
                // its characters 0 to 9 to formatDate.
                if (null != navigate_title && !TextUtils.isEmpty(rollFileName) && rollFileName.length() >= 19) {
                    String fileDate = rollFileName.substring(0, 19);
                    fileDate = fileDate.substring(0, 10);
                    fileDate = CommonUtils.formatDate(fileDate, "YYYY-MM-DD");
                    // Lets the formatted date wrap instead of being forced onto one line.
                    navigate_title.setSingleLine(false);
                    navigate_title.setText(fileDate);
                }
            }
        }
    }

    /**
     * display rollfile func view
     */
    private void displayRollFileFunc() {
        // The background follows the theme setting: transparent when themeStyle is 0, the dark
        // mode colour otherwise. hideRollFileFunc sets it to black.
        if (null != ll_roll_browser) {
            ll_roll_browser.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.color.transparent : R.color.dark_mode_bg);
        }
        if (null != nav_bar) {
            // The theme is applied before the slide-in and again in onAnimationEnd, after
            // hideRollFileFunc turned the status bar black.
            CommonUtils.applyActivityTheme(this);
            Animation shownAnimation = AnimationUtils.loadAnimation(this, R.anim.top_shown);
            nav_bar.startAnimation(shownAnimation);
            shownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start so the slide-in can be seen; set again at the end
                    // because hideRollFileFunc leaves the bar INVISIBLE.
                    nav_bar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    nav_bar.setVisibility(View.VISIBLE);
                    CommonUtils.applyActivityTheme(RollBrowserActivity.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (null != rl_roll_file_func) {
            // Unlike hiding, showing has no isShown check, so showing an already visible panel
            // replays the slide-in.
            Animation shownAnimation = AnimationUtils.loadAnimation(this, R.anim.right_shown);
            rl_roll_file_func.startAnimation(shownAnimation);
            shownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 获取当前位置的RollFile
     *
     * @param selPosition 选中的位置
     */
    private RollFile getRollFileByPosition(int selPosition) {
        RollFile rollFile = null;
        // Returns null for -1 or any negative index, for an index at or past the end, or when no
        // list is cached, so callers only need a null check.
        if (null != pictureFileArr && UN_KNOWN_POSITION < selPosition && pictureFileArr.size() > selPosition) {
            rollFile = pictureFileArr.get(selPosition);
        }

        return rollFile;
    }

    /**
     * @param selectFile 被点击图片
     * @return int
     * @Description: 获取点击图片位置
     */
    private int getRollFilePosition(File selectFile) {
        // Matches by file name only, not by full path, and returns the first match. A null file, a
        // null or empty list, or no match all give -1.
        if (null != selectFile && null != pictureFileArr && pictureFileArr.size() > 0) {
            for (int i = 0; i < pictureFileArr.size(); i++) {
                if (selectFile.getName().equals(pictureFileArr.get(i).get_fileName())) {
                    return i;
                }
            }
        }
        return UN_KNOWN_POSITION;
    }

    /**
     * hide rollfile func view
     */
    private void hideRollFileFunc() {
        if (null != ll_roll_browser) {
            // Hiding makes the background black, and only views currently shown are animated, so a
            // second hide leaves them alone.
            ll_roll_browser.setBackgroundResource(R.color.black);
        }
        if (null != nav_bar && nav_bar.isShown()) {
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.top_hide);
            nav_bar.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE keeps the bar's space in the layout; displayRollFileFunc makes it
                    // VISIBLE again.
                    nav_bar.setVisibility(View.INVISIBLE);
                    StatusBarHelper.setStatusBarColor(RollBrowserActivity.this, false, R.color.black);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (null != rl_roll_file_func && rl_roll_file_func.isShown()) {
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.right_hide);
            rl_roll_file_func.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void initControl() {
        // Default title, which controlVideoPlayVisibility later replaces with a file date; the
        // right nav button is not used on this screen.
        navigate_title.setText(R.string.app_roll);
        btn_navigate_right.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_roll_video_play, R.id.roll_file_save, R.id.btn_navigate_left, R.id.roll_file_share, R.id.roll_file_delete})
    public void onclick(View view) {
        // One handler for the five bound click targets, chosen by view id. The share, play and
        // save branches act on the item at selectPosition and do nothing when that index is out of
        // range.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.roll_file_delete:
                // The confirmation dialog opens only when the adapter has at least one item.
                if (browserAdapter != null && browserAdapter.getCount() > 0) {
                    showDeleteRollFileDialog();
                }
                break;
            case R.id.roll_file_share: {

                RollFile currRollFile = getRollFileByPosition(selectPosition);

                if (null != currRollFile) {
                    boolean isVideo = currRollFile.is_isVideo();
                    if (isVideo) {
                        // Videos and images go through different share helpers, chosen by the
                        // item's video flag.
                        CommonUtils.shareVideoFile(this, currRollFile.get_filePath());
                    } else {
                        CommonUtils.shareImageFile(this, currRollFile.get_filePath());
                    }
                }
            }
            break;
            case R.id.iv_roll_video_play: {
                RollFile currRollFile = getRollFileByPosition(selectPosition);

                if (null != currRollFile) {
                    boolean isVideo = currRollFile.is_isVideo();
                    if (isVideo) {
                        Map<String, Object> extraMap = new HashMap<>();
                        // The player screen receives the video as a File extra under
                        // current_video; tapping the button on an image item does nothing.
                        extraMap.put("current_video", new File(currRollFile.get_filePath()));
                        ActivityUtils.startActivityWithExtras(this, RollVideoPlayerActivity.class,
                                false, extraMap);
                    }
                }
            }
            break;
            case R.id.roll_file_save: {
                //检查文件是否存在
                RollFile currRollFile = getRollFileByPosition(selectPosition);

                if (null != currRollFile) {

                    File rollFile = new File(currRollFile.get_filePath());

                    if (rollFile.exists()) {
                        File saveFile = null;
                        // The save folder is named after the source file's parent folder. For a
                        // path /x/Roll/f.jpg, split gives ["", "x", "Roll", "f.jpg"], and
                        // strArr[length - 2] is Roll.
                        String[] strArr = currRollFile.get_filePath().split("/");
                        if (null != strArr) {
                            String dirName = strArr[strArr.length - 2];
                            File dir = new File(FileUtil.ensureAppDirectory(dirName));
                            saveFile = new File(dir, currRollFile.get_fileName());
                        } else {
                            File dir = new File(FileUtil.ensureAppDirPath());
                            saveFile = new File(dir, currRollFile.get_fileName());
                        }

                        // A non-empty copy that already exists is not copied again; the gallery is
                        // rescanned, the toast is shown and the handler returns.
                        if (saveFile.exists() && saveFile.length() > 0) {
                            UpdateGallery(saveFile);
                            return;
                        }

                        //将文件复制到另存目录
                        try {
                            // Above Android 10 the file is saved through
                            // FileUtil.saveRollFileToAlbum; older versions copy it straight into
                            // saveFile. UpdateGallery then runs on saveFile and only toasts and
                            // scans if that file exists.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                FileUtil.saveRollFileToAlbum(this, currRollFile);
                            } else {
                                FileUtil.copyFileStrict(rollFile, saveFile);
                            }
                            UpdateGallery(saveFile);
                        } catch (IOException e) {
                            // A failed save is only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 批量删除的请求码
     */
    private int REQUEST_PERM_DELETE = 17;

    /**
     * @Description: 申请删除媒体文件的权限
     */
    private void requestDeletePermission(List<Uri> deleteVideoUri) {
        // On Android 11 and up this asks the system to show its own confirmation for deleting the
        // given MediaStore URIs, and the outcome arrives in onActivityResult. On lower versions it
        // only logs.
        LogUtil.logDebug(TAG, "requestDeletePermission uriList=" + deleteVideoUri.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 请求系统批量删除授权
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), deleteVideoUri);
            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_PERM_DELETE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调用系统权限删除自己App公共目录下的文件
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void deleteSelfPublicFile(String[] videoPaths) {
        // Takes the last path segment of each path as its display name. It queries the external
        // files whose DISPLAY_NAME equals any of those names, keeps the rows whose folder matches
        // a requested path, and builds content URIs from their ids.
        LogUtil.logDebug(TAG, "deleteSelfPublicFile disPlayName=" + (new Gson().toJson(videoPaths)));
        try {
            String[] strDisplayNames = new String[videoPaths.length];
            for (int i = 0; i < videoPaths.length; i++) {
                String videoPath = videoPaths[i];
                String[] disPathArray = videoPath.split("/");
                strDisplayNames[i] = disPathArray[disPathArray.length - 1];
            }
            //按文件名构造查询条件
            ContentResolver contentResolver = getContentResolver();
            String selection = "";
            // One placeholder per name, joined by or; for two names this gives DISPLAY_NAME=? or
            // DISPLAY_NAME=?, with strDisplayNames as the arguments in the same order.
            for (int i = 0; i < strDisplayNames.length; i++) {
                if (i == 0) {
                    selection += MediaStore.Video.Media.DISPLAY_NAME + "=?";
                } else {
                    selection += " or " + MediaStore.Video.Media.DISPLAY_NAME + "=?";
                }
            }
            LogUtil.logDebug(TAG, "deleteSelfPublicFile selection=" + selection);
            //只取路径匹配的文件
            List<Uri> videoUris = new ArrayList<>();
            List<String> ownerPackageNames = new ArrayList<>();
            // Queries the Files table so that both images and videos are found; MEDIA_TYPE later
            // picks the collection URI.
            Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.OWNER_PACKAGE_NAME,
                            MediaStore.Video.Media.RELATIVE_PATH,
                            MediaStore.Files.FileColumns.MEDIA_TYPE
                    }, selection, strDisplayNames, null);
            try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                int mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE));
                String ownerPackageName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME));
                String relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH));
                LogUtil.logDebug(TAG, "deleteSelfPublicFile relative_path=" + relativePath + " path=" + Environment.DIRECTORY_MOVIES + "/ExampleMedia/");
                boolean existsSelfFile = false;
                for (int i = 0; i < videoPaths.length; i++) {
                    // Drops same-named files in other folders: the row's RELATIVE_PATH, such as
                    // Movies/x/, must occur as a substring of one of the requested paths.
                    if (videoPaths[i].contains(relativePath)) {
                        existsSelfFile = true;
                    }
                }
                if (existsSelfFile) {
                    //获取匹配文件的Uri
                    Uri baseUri = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Uri deleteVideoUri = Uri.parse(baseUri.toString() + File.separator + id);
                    videoUris.add(deleteVideoUri);
                    //存取视频拥有者包名
                    ownerPackageNames.add(ownerPackageName);
                }
            }
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            LogUtil.logDebug(TAG, "deleteSelfPublicFile ownerPackageNames=" + ownerPackageNames.toString());
            LogUtil.logDebug(TAG, "deleteSelfPublicFile videoUris=" + videoUris.toString());
            //拥有者包名包含null时，调用系统API申请删除
            if (ownerPackageNames.toString().contains("null")) {
                LogUtil.logDebug(TAG, "待删除文件集合包含null,准备申请系统删除权限");
                if (videoUris.size() > 0) {
                    requestDeletePermission(videoUris);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method ends without deleting anything.
            e.printStackTrace();
        }
    }

    private void showDeleteRollFileDialog() {
        // Builds the confirmation from the shared delete dialog layout and reuses its text views
        // for the delete label and the message.
        final Dialog tipsDialog = new Dialog(this, R.style.dialog_untran_1);
        tipsDialog.setContentView(R.layout.dialog_delete_file);
        tipsDialog.show();

        TextView cancelTxt = (TextView) tipsDialog.findViewById(R.id.tv_cancel);
        final TextView confirmTxt = (TextView) tipsDialog.findViewById(R.id.tv_confirm);
        TextView textView = (TextView) tipsDialog.findViewById(R.id.dialog_msg);
        confirmTxt.setText(R.string.gen_delete);
        textView.setText(R.string.roll_del_file_tips);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();

                }
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsDialog != null) {
                    tipsDialog.dismiss();
                }
                // Deletes the file directly. On success the item is removed, the pager is
                // refreshed, and a delete-success broadcast is sent. If the direct delete fails on
                // Android 11 or later, deletion goes through MediaStore and the list is updated
                // only in onActivityResult. On older versions a failed delete changes nothing.
                if (null != pictureFileArr && selectPosition > -1) {
                    RollFile rollFile = pictureFileArr.get(selectPosition);
                    boolean isDeleted = new File(rollFile.get_filePath()).delete();
                    if (isDeleted) {
                        pictureFileArr.remove(selectPosition);
                        if (browserAdapter != null) {
                            browserAdapter.notifyDataSetChanged();
                        }
                        sendBroadcast(new Intent("com.zendevo.zendevo.action_roll_del_succ_received"));
                    } else {
                        //分区存储下无法直接删除，改用系统提供的删除API
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            String[] arrTmp = new String[1];
                            arrTmp[0] = rollFile.get_filePath();
                            deleteSelfPublicFile(arrTmp);
                        }
                    }

                    //控制视频播放隐藏显示
                    controlVideoPlayVisibility(selectPosition);
                }
            }
        });
    }


    public void UpdateGallery(File file) {
        // Does nothing if the file is missing; otherwise it shows the saved toast and asks the
        // media scanner to index the file through a file URI.
        if (!file.exists())
            return;
        ToastHelper.showToast(R.string.already_saved_to_album);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause keeps the two calls paired;
        // unregisterReceiver throws if the receiver is not registered.
        registerBoradcastReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the system delete confirmation. On OK it removes the item at selectPosition and
        // does the same refresh and broadcast as a direct delete; on any other result the list is
        // left alone. This relies on selectPosition still pointing at the item the request was
        // made for.
        if (requestCode == REQUEST_PERM_DELETE) {
            //批量删除系统权限请求结果处理
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult 批量删除授权成功");
                pictureFileArr.remove(selectPosition);
                if (null != browserAdapter) {
                    browserAdapter.notifyDataSetChanged();
                }
                sendBroadcast(new Intent("com.zendevo.zendevo.action_roll_del_succ_received"));
                //控制视频播放隐藏显示
                controlVideoPlayVisibility(selectPosition);
            } else {
                LogUtil.logDebug(TAG, "onActivityResult 批量删除授权失败");
            }
        }
    }


    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.zendevo.zendevo.action_roll_click_received");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a runtime receiver must declare whether other apps may reach it;
            // this one is registered as exported.
            registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

}
