/*
 * Shows the app's saved photos and videos as a tabbed gallery, with one tab per known device and
 * an All tab in front. refreshRollFileData scans three folders into maps keyed by
 * device-identifier folder names. initViewPager turns those maps into RollFragment pages behind a
 * TabLayout, and reLoadFragmentData pushes later rescans into the existing pages without
 * rebuilding the tabs. The maps, arrAllFile and photo_total are shared by these steps, so each
 * rescan is followed by reLoadFragmentData. A select mode, toggled from the title bar, shows a
 * share/delete bar whose buttons react to broadcasts, clicks, permission grants and activity
 * results.
 */
package com.zendevo.zendevo.module.roll;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import app.log.LogUtil;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.net.Uri;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.roll.fragment.RollFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects media from disk, builds one RollFragment per device plus All, and routes select, share
 * and delete actions to whichever fragment the adapter reports as current.
 */
public class RollActivity extends BaseFragmentActivity {

    /**
     * Views below are injected by ButterKnife.bind in initControl, so they are null before
     * create() runs; the null checks in the button helpers cover that window.
     */
    @BindView
    TextView navigate_title;
    @BindView
    ImageButton iv_roll_file_share;
    @BindView
    ImageButton iv_roll_file_delete;

    @BindView
    TextView tv_navigate_rightselect;

    @BindView
    View btn_navigate_right;

    @BindView
    View ly_navigate_rightselect;
    @BindView
    TextView tv_roll_file_selectall;

    @BindView
    RelativeLayout rl_roll_file_func;

    /**
     * Tabs are attached to viewpager_roll with setupWithViewPager, so tab titles come from the
     * adapter built with tabTitles.
     */
    @BindView
    TabLayout tl_roll_option;

    @BindView
    ViewPager viewpager_roll;


    /**
     * Last fragment reported by the adapter's selection listener; the click handlers query
     * pagerFragmentAdapter.getCurrentFragment() instead.
     */
    RollFragment rollFragment;

    //用于收集要显示的文件
    private Map<String, ArrayList<RollFile>> readyDirFile = new LinkedHashMap<>();
    //存储产生的fragment;
    public List<Fragment> fragments = new ArrayList<>();//要显示的fragment信息
    /**
     * Created once in initViewPager; click and result handlers check it for null so they do
     * nothing before the pager exists.
     */
    private PagerFragmentAdapter pagerFragmentAdapter;

    /**
     * Image-folder files only, keyed like readyDirFile; its list sizes give each device tab's
     * photo count, while readyDirFile also holds videos.
     */
    private Map<String, ArrayList<RollFile>> picFileCollection = new LinkedHashMap<>();

    /**
     * Compared with AppGlobals.baseStations.size(): with zero base stations no BPI tabs are built.
     */
    private static final int NOT_VISIBLE_ALL_TAB_SIZE = 0;// 不显示all按钮时候的tab 数量
    /**
     * Number of files found under the Image root, rebuilt on every refresh and passed to the All
     * fragment.
     */
    private int photo_total = 0;// 图片数量

    /**
     * Used both as the All tab's title and as its key in readyDirFile; create() replaces it with a
     * localized string before any map is filled.
     */
    private static String ALL_ROLL_FILE = "All";

    /**
     * Every collected file from all roots and devices, refilled on each refresh and sorted before
     * being handed to the All fragment.
     */
    ArrayList<RollFile> arrAllFile = new ArrayList<>();

    /**
     * Titles for the pager, parallel to fragments: index 0 is All, then one device name per device
     * fragment in deviceSort order.
     */
    ArrayList<String> tabTitles = new ArrayList<>();

    private String TAG = RollActivity.class.getSimpleName();

    /**
     * Request code for the storage permission asked in onResume; its callback rescans files once
     * access is granted.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;


    /**
     * Slides the share/delete bar in; it is made visible at animation start so it is seen while it
     * moves, and set visible again at the end.
     */
    private void displayRollFileFunc() {
        if (rl_roll_file_func != null) {
            final Animation animation = AnimationUtils.loadAnimation(RollActivity.this, R.anim.translatey_show);
            rl_roll_file_func.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
     * Adds each subfolder of path whose name matches a known device identifier to fileCollection
     * under that name, appending to any list already there. Because lists are reused, scanning the
     * Image, Video and pictures roots one after another merges a device's files from all three
     * under one key. Subfolders with unknown names are skipped, and plain files directly under
     * path are ignored.
     */
    private void getRollFileList(File path, Map<String, ArrayList<RollFile>> fileCollection) {
        if (path.exists() && path.isDirectory()) {
            File[] fileList = path.listFiles();
            // listFiles() returns null when the folder cannot be read; the method then leaves the
            // map untouched.
            if (fileList == null) {
                return;
            }
            for (File file : fileList) {
                if (file.isDirectory()) {
                    // An empty result means the folder belongs to no known device, so it gets no
                    // entry.
                    String dir_name = getTabOptionName(file.getName());
                    if (!TextUtils.isEmpty(dir_name)) {
                        ArrayList<RollFile> alist = fileCollection.get(dir_name);
                        if (alist == null) {
                            alist = new ArrayList<>();
                        }
                        FileUtil.collectRollFiles(file, alist);
                        fileCollection.put(dir_name, alist);
                    }
                }
            }
        }
    }

    /**
     * Picks the key a BPI device's files are stored under: MAC address first, then UID, else an
     * empty string, which matches no folder scanned by getRollFileList.
     */
    private String getTabCollectionKeyByBpi(BpiInfo bpi) {
        if (bpi == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bpi.getMacAddr())) {
            return bpi.getMacAddr();
        }
        if (!TextUtils.isEmpty(bpi.getUid())) {
            return bpi.getUid();
        }

        return "";
    }

    /**
     * Camera key lookup with three fallbacks, MAC address, then IPC UID, then id; it must match
     * the order getTabOptionName accepts so folder keys and tab keys agree.
     */
    private String getTabCollectionKeyByCamera(Camera camera) {
        if (camera == null) {
            return "";
        }
        if (!TextUtils.isEmpty(camera.getMacAddr())) {
            return camera.getMacAddr();
        }
        if (!TextUtils.isEmpty(camera.getIpcUid())) {
            return camera.getIpcUid();
        }
        if (!TextUtils.isEmpty(camera.getId())) {
            return camera.getId();
        }
        return "";
    }

    /**
     * NVR key lookup: MAC address, then UID, else empty.
     */
    private String getTabCollectionKeyByNVR(NVR nvr) {
        if (nvr == null) {
            return "";
        }
        if (!TextUtils.isEmpty(nvr.getMacAddr())) {
            return nvr.getMacAddr();
        }
        if (!TextUtils.isEmpty(nvr.getUid())) {
            return nvr.getUid();
        }
        return "";
    }

    /**
     * Returns the folder name itself when it equals an identifier of any camera, BPI device or NVR
     * in the global lists, or the literal hotspot folder name; otherwise an empty string. Cameras
     * are checked first, then BPI devices, then NVRs, and the first match wins. The result is used
     * as the map key, so a folder named after a camera's MAC address yields that MAC as the key.
     */
    private String getTabOptionName(String dir_ownerId) {
        for (Camera camera : AppGlobals.alarmItems) {
            if (dir_ownerId.equals(camera.getMacAddr())) {
                return camera.getMacAddr();
            } else if (dir_ownerId.equals(camera.getIpcUid())) {
                return camera.getIpcUid();
            } else if (dir_ownerId.equals(camera.getId())) {
                return camera.getId();
            }
        }
        for (BpiInfo bpi : AppGlobals.bpiInfos) {
            if (dir_ownerId.equals(bpi.getMacAddr())) {
                return bpi.getMacAddr();
            } else if (dir_ownerId.equals(bpi.getUid())) {
                return bpi.getUid();
            }
        }
        for (NVR nvr : AppGlobals.nvrs) {
            if (dir_ownerId.equals(nvr.getMacAddr())) {
                return nvr.getMacAddr();
            } else if (dir_ownerId.equals(nvr.getUid())) {
                return nvr.getUid();
            }
        }
        if (dir_ownerId.equals("hotspot")) {
            return "hotspot";
        }

        return "";
    }

    /**
     * 隐藏预览下面分享删除功能按钮
     */
    private void hideRollFileFunc() {
        // Animates only when the bar is on screen, but the share and delete buttons are disabled
        // whether or not the bar was showing.
        if (rl_roll_file_func != null) {
            if (rl_roll_file_func.isShown()) {
                final Animation animation = AnimationUtils.loadAnimation(RollActivity.this, R.anim.translatey_hide);
                rl_roll_file_func.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The bar is removed from layout only once the slide-out has finished, so
                        // the animation stays visible.
                        rl_roll_file_func.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            setRollFuncBtnEnable(false);
        }
    }

    /**
     * Registered in create() and unregistered in destroy(); reacts to the two actions added in
     * registerBoradcastReceiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null) {
                String action = intent.getAction();
                // Missing extras default to false, so an intent of this action without extras
                // disables both buttons; the select toggle in onClick sends exactly such an
                // intent.
                if (action.equals("com.zendevo.zendevo.action_roll_share_del_enable_received")) {
                    boolean shareEnable = intent.getBooleanExtra("ROLL_SHARE_ENABLE", false);
                    setRollShareBtnEnable(shareEnable);
                    boolean delEnable = intent.getBooleanExtra("ROLL_DELETE_ENABLE", false);
                    setRollDelBtnEnable(delEnable);
                } else if (action.equals("com.zendevo.zendevo.action_roll_del_succ_received")) {

                    // Rescan first so the maps hold the current files, then push them into the
                    // existing fragments.
                    refreshRollFileData();
                    reLoadFragmentData();
                }
            }
        }
    };

    /**
     * Binding has to happen before any view is touched, and the file scan has to run before
     * initViewPager, which reads readyDirFile, picFileCollection and photo_total.
     */
    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.Roll_File_List);

        // The regular right button is hidden and the select/finish text button is shown in its
        // place.
        btn_navigate_right.setVisibility(View.GONE);

        ly_navigate_rightselect.setVisibility(View.VISIBLE);

        refreshRollFileData();

        initViewPager();
    }

    /**
     * 处理设备信息，为每个设备添加对应的文件标签页
     */
    private void initViewPager() {
        // Sorted with RollFile's own ordering before the All fragment receives the list.
        Collections.sort(arrAllFile);

        // All标签页，包含全部文件
        RollFragment rf_all = new RollFragment();
        rf_all.setRollTiltle(ALL_ROLL_FILE);
        fragments.add(rf_all);
        rf_all.setFragmentData(arrAllFile, photo_total);
        tabTitles.add(ALL_ROLL_FILE);
        readyDirFile.put(ALL_ROLL_FILE, arrAllFile);

        int size;
        // 通过对收藏栏的遍历，添加所收藏的BPI
        List<BpiInfo> sortBpiItem = new ArrayList<>();
        // Only BPI devices whose station MAC matches a base station in AppGlobals.baseStations are
        // kept. Each kept item takes the base station's priority and a createTime counting down
        // from the total BPI count, for example 3, 2, 1 for three matches, so earlier matches get
        // larger values before deviceSort is sorted.
        if (AppGlobals.baseStations.size() != NOT_VISIBLE_ALL_TAB_SIZE) {
            size = AppGlobals.bpiInfos.size();
            for (BaseStation favorite : AppGlobals.baseStations) {
                for (BpiInfo fileItem : AppGlobals.bpiInfos) {
                    if (!TextUtils.isEmpty(fileItem.getMacAddr()) && favorite.getMacAddr().equals(fileItem.getStation_mac())) {
                        fileItem.setPriority(favorite.getPriority());
                        fileItem.setCreateTime(size);
                        sortBpiItem.add(fileItem);
                        size--;
                    }
                }

            }
        }

        // Cameras, the kept BPI devices and NVRs are merged and sorted with Device's ordering;
        // this sorted list sets both the tab order and the index lookup used for the cached device
        // below.
        ArrayList<Device> deviceSort = new ArrayList<>();
        deviceSort.addAll(AppGlobals.alarmItems);
        deviceSort.addAll(sortBpiItem);
        deviceSort.addAll(AppGlobals.nvrs);
        Collections.sort(deviceSort);
        if (readyDirFile != null) {
            for (Device device : deviceSort) {
                if (device instanceof Camera) {
                    Camera sc = (Camera) device;
                    String dir_name = getTabCollectionKeyByCamera(sc);
                    // A device with no folder on disk still gets a tab, backed by an empty list
                    // and a photo count of 0.
                    ArrayList<RollFile> fileList = new ArrayList<>();
                    if (readyDirFile.get(dir_name) != null) {
                        fileList = readyDirFile.get(dir_name);
                    }
                    RollFragment rollFragment = new RollFragment();
                    // The fragment title is the storage key, not the display name;
                    // reLoadFragmentData later uses it to find this fragment's files, while the
                    // tab shows the device name.
                    rollFragment.setRollTiltle(dir_name);
                    int phNum = picFileCollection.get(dir_name) == null ? 0 : picFileCollection.get(dir_name).size();
                    rollFragment.setFragmentData(fileList, phNum);
                    fragments.add(rollFragment);
                    tabTitles.add(sc.getDeviceName());
                }
                if (device instanceof BpiInfo) {
                    BpiInfo bpi = (BpiInfo) device;
                    String dir_name = getTabCollectionKeyByBpi(bpi);
                    ArrayList<RollFile> fileList = new ArrayList<>();
                    if (readyDirFile.get(dir_name) != null) {
                        fileList = readyDirFile.get(dir_name);
                    }
                    RollFragment rollFragment = new RollFragment();
                    rollFragment.setRollTiltle(dir_name);
                    int phNum = picFileCollection.get(dir_name) == null ? 0 : picFileCollection.get(dir_name).size();
                    rollFragment.setFragmentData(fileList, phNum);
                    fragments.add(rollFragment);
                    tabTitles.add(bpi.getDeviceName());
                }
                if (device instanceof NVR) {
                    NVR nvr = (NVR) device;
                    String dir_name = getTabCollectionKeyByNVR(nvr);
                    ArrayList<RollFile> fileList = new ArrayList<>();
                    if (readyDirFile.get(dir_name) != null) {
                        fileList = readyDirFile.get(dir_name);
                    }
                    RollFragment rollFragment = new RollFragment();
                    rollFragment.setRollTiltle(dir_name);
                    int phNum = picFileCollection.get(dir_name) == null ? 0 : picFileCollection.get(dir_name).size();
                    rollFragment.setFragmentData(fileList, phNum);
                    fragments.add(rollFragment);
                    tabTitles.add(nvr.getDeviceName());
                }
            }
        }

        // 只有一个设备标签时只保留All标签
        if (tabTitles.size() == 2 && fragments.size() == 2) {
            tabTitles.remove(1);
            fragments.remove(1);
        }

        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments,
                viewpager_roll, tabTitles);
        viewpager_roll.setAdapter(pagerFragmentAdapter);
        tl_roll_option.setupWithViewPager(viewpager_roll);
        tl_roll_option.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The selection indicator and selected tab text use the app's variable colour, while
        // unselected text follows the day or night theme (themeStyle 0 is day).
        tl_roll_option.setSelectedTabIndicatorColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        int titleColorNor = (AppGlobals.appSetting.themeStyle == 0) ?
                getResources().getColor(R.color.tab_text_day) : getResources().getColor(R.color.tab_text_night);
        tl_roll_option.setTabTextColors(titleColorNor, Color.parseColor(AppGlobals.appSetting.variableColorNor));
        // Starts with share and delete disabled until files are checked in select mode.
        setRollFuncBtnEnable(false);


        // On each page change the selected flag moves to the new page and the title button and
        // bottom bar are made to match that page's own select state, with share/delete enabled
        // only when it has at least one checked file.
        pagerFragmentAdapter.setpagerFragmentExtendFunc(new PagerFragmentAdapter.OnFragmentSelectedListener() {
            @Override
            public void onFragmentSelected(Fragment fragment, int position) {
                selectFragment(position);

                if (tv_navigate_rightselect != null && fragment != null) {
                    rollFragment = (RollFragment) fragment;
                    if (rollFragment.getFileSelected()) {
                        tv_navigate_rightselect.setText(R.string.Roll_File_Select_Finish);
                        setRollFuncBtnEnable(rollFragment.getFileCheckSize() > 0);
                        displayRollFileFunc();
                    } else {
                        tv_navigate_rightselect.setText(R.string.Rule_Select);
                        hideRollFileFunc();
                    }
                }
            }
        });

        // A device cached under rollFileCameraKey chooses the opening page: its index in
        // deviceSort plus one for the All page. A hotspot device, no cached device or a device not
        // found in deviceSort leaves the pager on All, with no explicit selectFragment(0) in that
        // last case.
        Object object = ZendevoApplication.getInstance().getCache(Constant.rollFileCameraKey, true);
        Device deviceInfo = null;
        if (object != null) {
            deviceInfo = (Device) object;
            if (!deviceInfo.isHotSpotDevice()) {
                int currentIndex = CommonUtils.indexOfDevice(deviceSort, deviceInfo);
                if (currentIndex >= 0 && deviceSort.size() >= 0) {
                    int index = currentIndex + 1;
                    viewpager_roll.setCurrentItem(index);
                    selectFragment(index);
                }
            } else {
                viewpager_roll.setCurrentItem(0);
                selectFragment(0);
            }
        } else {
            viewpager_roll.setCurrentItem(0);
            selectFragment(0);
        }
    }

    /**
     * Refreshes every existing fragment from the current maps without changing the tab set;
     * devices added since initViewPager get no new tab here.
     */
    private void reLoadFragmentData() {
        if (AppGlobals.alarmItems.size() + AppGlobals.bpiInfos.size() + AppGlobals.nvrs.size() +
                1 != NOT_VISIBLE_ALL_TAB_SIZE) {
            readyDirFile.put(ALL_ROLL_FILE, arrAllFile);
        }
        // Re-sorted because refreshRollFileData rebuilds arrAllFile in scan order.
        Collections.sort(arrAllFile);
        for (Fragment fragment : fragments) {
            RollFragment rf = (RollFragment) fragment;
            // The All fragment is recognized by its catalogue title equalling ALL_ROLL_FILE and
            // receives photo_total; any other fragment looks up its lists by that title and gets
            // its own photo count.
            String dir_name = rf.getCatalogueTitle();
            if (ALL_ROLL_FILE.equals(dir_name)) {
                rf.setFragmentData(readyDirFile.get(dir_name), photo_total);
            } else {
                int phNum = picFileCollection.get(dir_name) == null ? 0 : picFileCollection.get(dir_name).size();
                rf.setFragmentData(readyDirFile.get(dir_name), phNum);
            }
            rf.reLoadRollData();
        }
    }

    /**
     * Rebuilds all file state from disk. Everything is cleared first because getRollFileList
     * appends to existing lists, so a second scan without clearing would list files twice.
     * tabTitles is cleared too, but only initViewPager refills it.
     */
    private void refreshRollFileData() {
        readyDirFile.clear();
        picFileCollection.clear();
        arrAllFile.clear();
        tabTitles.clear();
        photo_total = 0;
        // The global alarmItems list is rebuilt from cameras on every refresh, so other
        // readers of it see the replacement.
        AppGlobals.alarmItems.clear();
        AppGlobals.alarmItems.addAll(AppGlobals.cameras);
        String dirpath;
        File path_catalogue;

        // Three roots are scanned in this order: <appFolderPath>/Image/,
        // <appFolderPath>/Video/, then the app's pictures directory.
        dirpath = AppGlobals.appFolderPath + File.separator + "Image" + File.separator;
        path_catalogue = new File(dirpath);
        if (path_catalogue.exists()) {
            getRollFileList(path_catalogue, readyDirFile);
            // The Image root is scanned into both maps, so picFileCollection holds the image files
            // alone while readyDirFile goes on to collect videos and the pictures folder.
            getRollFileList(path_catalogue, picFileCollection);
        }
        // At this point readyDirFile holds only the Image scan, with the same keys as
        // picFileCollection, so each lookup is non-null and the sum is the image count, e.g. 4 and
        // 2 images under two devices give photo_total 6.
        for (String t : picFileCollection.keySet()) {
            photo_total += readyDirFile.get(t).size();
        }

        dirpath = AppGlobals.appFolderPath + File.separator + "Video" + File.separator;
        path_catalogue = new File(dirpath);
        if (path_catalogue.exists()) {
            getRollFileList(path_catalogue, readyDirFile);
        }

        dirpath = CommonUtils.getPicturesDirectory("/ZendevoApp/") + File.separator;
        path_catalogue = new File(dirpath);
        if (path_catalogue.exists()) {
            getRollFileList(path_catalogue, readyDirFile);
        }

        // LinkedHashMap keeps keys in first-scan order, so arrAllFile is filled device by device
        // until it is sorted later.
        for (String t : readyDirFile.keySet()) {
            arrAllFile.addAll(readyDirFile.get(t));
        }
    }

    @Override
    public void create() {
        // Theme and layout are set before ALL_ROLL_FILE is localized and before initControl, which
        // needs both the views and the All key.
        ActivityUtils.applyTheme(RollActivity.this, true, false);
        setContentView(R.layout.activity_roll);
        ALL_ROLL_FILE = getString(R.string.RollFileList_All);
        initControl();
        registerBoradcastReceiver();
    }

    @Override
    public void destroy() {
        // Pairs with the registration in create().
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Marks only the fragment at position as selected; a position beyond the list marks none.
     */
    private void selectFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            RollFragment fragment = (RollFragment) fragments.get(i);
            if (i == position) {
                fragment.setSelected(true);
            } else {
                fragment.setSelected(false);
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                onBackPressedCompat();
                break;
            // Toggles select mode on the current page. The label and bar are chosen from the state
            // before setFileSelected() is called. Leaving select mode broadcasts an extras-free
            // intent so the receiver disables share and delete, and every check on that page is
            // cleared either way.
            case R.id.tv_navigate_rightselect:
                if (pagerFragmentAdapter != null) {
                    RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    if (currentFragment.getFileSelected()) {
                        sendBroadcast(new Intent("com.zendevo.zendevo.action_roll_share_del_enable_received"));
                        tv_navigate_rightselect.setText(R.string.Rule_Select);
                        hideRollFileFunc();
                    } else {
                        tv_navigate_rightselect.setText(R.string.Roll_File_Select_Finish);
                        displayRollFileFunc();
                    }
                    currentFragment.setFileSelected();
                    currentFragment.setAllFileChecked(false);
                }

                break;
            // The label follows the check-all status read back after the change, so it reflects
            // what the fragment actually applied.
            case R.id.tv_roll_file_selectall:
                if (pagerFragmentAdapter != null) {
                    RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    currentFragment.setAllFileChecked(!currentFragment.getFileCheckAllStatus());
                    if (currentFragment.getFileCheckAllStatus()) {
                        tv_roll_file_selectall.setText(R.string.Roll_File_UnselectAll);
                    } else {
                        tv_roll_file_selectall.setText(R.string.Rule_Select_All);
                    }
                }
                break;
            case R.id.iv_roll_file_delete:
                showDeleteRollFileDialog();
                break;
            case R.id.iv_roll_file_share:
                if (pagerFragmentAdapter != null) {
                    RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    // The fragment supplies content URIs for its checked files, which are passed
                    // on to the system share flow.
                    ArrayList<Uri> rollFiles = currentFragment.shareSelectRollFile();
                    CommonUtils.shareMedia(RollActivity.this, rollFiles);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirms deletion in a custom dialog where the tv_text view acts as the confirm button and
     * tv_cancel only dismisses.
     */
    private void showDeleteRollFileDialog() {
        final Dialog dialog = new Dialog(RollActivity.this, R.style.Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvHint = (TextView) dialog.findViewById(R.id.tv_hint);
        TextView tvText = (TextView) dialog.findViewById(R.id.tv_text);

        tvText.setText(R.string.Roll_File_Delete);
        tvHint.setText(R.string.Roll_File_Delete_Tip);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (pagerFragmentAdapter != null) {
                    RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    // Above Q this handler only starts the deletion on the current page; the
                    // rescan in this class then comes from the deletion-success broadcast or a
                    // REQUEST_PERM_DELETE result. At Q and below it rescans, reloads and leaves
                    // select mode right here.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        currentFragment.deleteSelectRollFile();
                    } else {
                        currentFragment.deleteSelectRollFile();
                        refreshRollFileData();
                        reLoadFragmentData();
                        if (currentFragment.getFileSelected()) {
                            tv_navigate_rightselect.setText(R.string.Rule_Select);
                            hideRollFileFunc();
                        }
                        // Checks are cleared before select mode is toggled off; the same order is
                        // used in onActivityResult and updatePageUI.
                        currentFragment.setAllFileChecked(false);
                        currentFragment.setFileSelected();
                    }
                }
            }
        });

    }

    /**
     * Sets share and delete together; the two helpers below set them separately for the broadcast
     * receiver.
     */
    private void setRollFuncBtnEnable(boolean isEnable) {
        if (iv_roll_file_share != null) {
            iv_roll_file_share.setEnabled(isEnable);
        }
        if (iv_roll_file_delete != null) {
            iv_roll_file_delete.setEnabled(isEnable);
        }
    }

    private void setRollShareBtnEnable(boolean isEnable) {
        if (iv_roll_file_share != null) {
            iv_roll_file_share.setEnabled(isEnable);
        }
    }

    private void setRollDelBtnEnable(boolean isEnable) {
        if (iv_roll_file_delete != null) {
            iv_roll_file_delete.setEnabled(isEnable);
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Without a live MainActivity, going back opens MainActivity instead of the default back
        // behaviour.
        if (!AppGlobals.isMainActivityAlive) {
            // The boolean passed to startActivity is handled inside ActivityUtils.
            ActivityUtils.startActivity(RollActivity.this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * From Android 13 (TIRAMISU) the overload that takes an export flag is used; older versions
     * use the two-argument form.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.zendevo.zendevo.action_roll_share_del_enable_received");
        myIntentFilter.addAction("com.zendevo.zendevo.action_roll_del_succ_received");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change relaunches this activity, so pages, scan results and select
        // state are rebuilt from scratch rather than kept.
        ActivityUtils.startActivityAndFinish(RollActivity.this, this.getClass());
    }

    /**
     * Request codes checked in onActivityResult; 16 is only logged, while an OK result for 17
     * refreshes the gallery.
     */
    private int SENDER_REQUEST_CODE = 16;
    private int REQUEST_PERM_DELETE = 17;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SENDER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult 授权成功");
            } else {
                LogUtil.logDebug(TAG, "onActivityResult 授权失败");
            }
        } else if (requestCode == REQUEST_PERM_DELETE) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult 批量删除授权成功");
                // After approval the current page updates its checked state, the files are
                // rescanned and select mode is left, matching the at-or-below-Q path in the delete
                // dialog.
                if (pagerFragmentAdapter != null) {
                    RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    currentFragment.updateAdapterChecked();
                    refreshRollFileData();
                    reLoadFragmentData();
                    if (currentFragment.getFileSelected()) {
                        tv_navigate_rightselect.setText(R.string.Rule_Select);
                        hideRollFileFunc();
                    }
                    currentFragment.setAllFileChecked(false);
                    currentFragment.setFileSelected();
                }
            } else {
                LogUtil.logDebug(TAG, "onActivityResult 批量删除授权失败");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current fragment is resumed directly when attached; otherwise the adapter is asked
        // to switch to its current tab again.
        if (pagerFragmentAdapter != null) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }

        // The write-storage permission is requested on every resume for Android 10 (Q) and below;
        // a grant triggers a rescan so files hidden before access now show.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            final PermissionRequest permissionRequest = PermissionRequest.create();
            permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD)
                    .setRationale(new PermissionRationale(
                            getString(R.string.be_authorized_to_use_Sdcard),
                            "“" + getString(R.string.Sdcard_Permission) + "”" + getString(R.string.Explain_Sdcard_Permission_To_Keep_Log))).setShowRationale(true)
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                @Override
                public boolean onPermissionDenied(int requestCode, List permissions) {
                    // A denial shows a second explanation via showDeniedRationale, and returning
                    // true reports the denial as handled.
                    if (permissionRequest != null) {
                        permissionRequest.showDeniedRationale(new PermissionRationale(
                                getString(R.string.OpenPermission_Sdcard),
                                "“" + getString(R.string.Sdcard_Permission) + "”" + getString(R.string.Explain_Sdcard_Permission_Refresh_Camera_SdcardSetting)));
                    }
                    return true;
                }

                @Override
                public void onPermissionGranted(int i) {
                    super.onPermissionGranted(i);
                    refreshRollFileData();
                    reLoadFragmentData();
                }
            });
            permissionRequest.request();
        }
    }

    /**
     * Public entry point that rescans, reloads every page and takes the current page out of select
     * mode with all checks cleared.
     */
    public void updatePageUI() {
        refreshRollFileData();
        reLoadFragmentData();

        if (pagerFragmentAdapter != null) {
            RollFragment currentFragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();

            if (currentFragment.getFileSelected()) {
                tv_navigate_rightselect.setText(R.string.Rule_Select);
                hideRollFileFunc();
            }
            currentFragment.setAllFileChecked(false);
            currentFragment.setFileSelected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "rollActivity onDestroy------------------------------------>>>>>>>>>>>>>");
    }
}
