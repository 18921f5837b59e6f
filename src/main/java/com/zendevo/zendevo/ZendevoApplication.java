/*
 * Starts the app process. In the :pushcore process onCreate stops right after the process-name
 * check. In every other process it stores the singleton, creates the key cache, picks the storage
 * folder and starts logging. It then reloads account and device lists from preferences and the
 * local database, reads theme settings from a bundled asset, and initialises the native SDKs and
 * the image loader. A foreground/background listener keeps isAppFrontGround current and, on each
 * move to background, asks offline IOT cameras to reboot once. Other code reads the results
 * through AppGlobals, ApiUrls and getCache.
 */
package com.zendevo.zendevo;

import api.ApiUrls;

import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.AppFrontBackHelper;
import app.util.CommonUtils;
import app.util.FileUtil;

import permission.PermissionManager;
import permission.PermissionRequest;

import imageloader.DisplayOptions;
import imageloader.ImageLoaderConfig;
import imageloader.ImageLoaderManager;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.daltavia.crypt.FosCryptJNI;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppSetting;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.ellara.sdk.ipc.EllaRaJNI;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZendevoApplication extends MultiDexApplication {
    private static ZendevoApplication instance;

    /**
     * Created in onCreate after the :pushcore check, so it exists only outside that process.
     * getCache removes entries by default.
     */
    private Map<String, Object> cache;
    public static boolean isHasSmartService;
    public static boolean jPushLoginSucc;
    public static boolean fcmLoginSucc;
    /**
     * Written by the foreground/background listener registered in onCreate.
     */
    public static boolean isAppFrontGround;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so secondary dex classes are available to everything onCreate
        // touches.
        MultiDex.install(this);
    }

    private final String TAG = "ZendevoApplication";


    @Override
    public void onCreate() {
        super.onCreate();

        // 获取当前进程名
        String processName = getProcessName(this);
        // 判断目标进程名是否与当前进程名一致
        if (!TextUtils.isEmpty(processName) && (getPackageName() + ":pushcore").equals(processName)) {
            // Nothing below runs in the :pushcore process, including loadData and the native init.
            return;
        }

        File codeCacheDir = getCodeCacheDir();
        if (codeCacheDir != null) {
            codeCacheDir.setReadOnly();
        }
        CommonUtils.isLedOnOffEnabled(null);
        // Assigned before init, which builds AppPrefs from getInstance().
        instance = this;
        this.cache = new HashMap<String, Object>();
        PermissionManager.getInstance().init(this);

        // Up to API 29 files go under the shared external storage root. Above that they go under
        // the app-specific directory, and if it is unavailable appFolderPath keeps its
        // previous value.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            AppGlobals.appFolderPath = Environment.getExternalStorageDirectory() + "/ZendevoApp/";
        } else {
            if (getExternalFilesDir(null) != null) {
                AppGlobals.appFolderPath = getExternalFilesDir(null).getPath() + "/ZendevoApp/";
            }
        }

        // On Q and lower, logging starts only with WRITE_EXTERNAL_STORAGE, matching the
        // shared-storage folder chosen above. Later versions always start it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            LogUtil.init(this);
        } else {
            if (PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.init(this);
            }
        }


        LogUtil.logDebug(TAG, "onCreate-----loadData------>");
        // loadData must come before init: readSharePreference fills the Account whose login state
        // init checks.
        loadData();

        init();
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.FrontBackListener() {
            @Override
            public void onBack() {
                //在这里关心应用后台了
                isAppFrontGround = false;
                LogUtil.logError("AppFrontBackHelper", "onBack");
                IOTDEVICERebootOnBack();
            }

            @Override
            public void onFront() {
                //在这里关心应用前台了
                LogUtil.logError("AppFrontBackHelper", "onFront");
                isAppFrontGround = true;
            }
        });

        initImageLoader();
    }

    /**
     * Runs on every move to background. Once rebootCamera returns a result the camera's reboot
     * state becomes 1 and is stored, so the state-0 check keeps it from being queried again.
     */
    private void IOTDEVICERebootOnBack() {
        Account nowAccount = Account.getInstance();
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        if (nowAccount != null && nowAccount.getIsLogin()) {
            if (AppGlobals.cameras.size() > 0) {
                for (Camera camera : AppGlobals.cameras) {
                    // Offline IOT devices on the new platform that have not been rebooted yet
                    if (camera.isNewIOTPlatform() && !camera.isIOTonline() && camera.getIOTDEVICERebootState() == 0
                            && camera.checkHandle(true) &&
                            (CommonUtils.isCloudUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())
                                    || CommonUtils.isKSuffixUid(camera.getIpcUid()))) {
                        // Each matching camera gets its own call. A reboot that returns no result
                        // leaves state 0, so it is tried again on the next move to background.
                        ellaRaMethod.rebootCamera(camera, new CommandCallback() {
                            @Override
                            public void onProgress(Object data, int total) {

                            }

                            @Override
                            public void onResult(Object result) {
                                // Both the in-memory camera and its database row are updated.
                                camera.setIOTDEVICERebootState(1);
                                DatabaseQueries.updateCameraRebootState(camera);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns the object stored by onCreate.
     */
    public static ZendevoApplication getInstance() {
        if (instance == null) {
            instance = new ZendevoApplication();
        }

        return instance;
    }

    /**
     * Overwrites any value already stored under the key.
     */
    public void putCache(String key, Object o) {
        this.cache.put(key, o);
    }

    /**
     * One-shot read: the entry is removed, so a second getCache with the same key returns null.
     */
    public Object getCache(String key) {
        return getCache(key, true);
    }

    /**
     * Returns null both for a missing key and for a key stored with null, because it checks
     * containsKey and then returns the stored value.
     */
    public Object getCache(String key, boolean removeAfterGet) {
        if (cache.containsKey(key)) {
            if (removeAfterGet) {
                return cache.remove(key);
            } else {
                return cache.get(key);
            }
        } else {
            return null;
        }
    }


    /**
     * Empties the four global device lists first so a reload starts fresh. Cameras, base stations
     * and nvrs are then replaced only when logged in, and bpiInfos stays empty.
     */
    private void loadData() {
        AppGlobals.cameras.clear();
        AppGlobals.baseStations.clear();
        AppGlobals.bpiInfos.clear();
        AppGlobals.nvrs.clear();

        loadPreferenceFileData();
        loadSettings();
    }

    private void loadPreferenceFileData() {
        LogUtil.logDebug(TAG, "loadPreferenceFileData----------->");
        AppPrefs appPrefs = new AppPrefs(this);
        // Wi-Fi-only mode is reset to off at every start.
        AppGlobals.isWifiOnly = false;
        AppGlobals.deleteHistoryFiles = appPrefs.isDelHisFile();
        AppGlobals.hasLoggedInApp = appPrefs.isLoginApp();

        Account nowAccount = Account.getInstance();
        nowAccount.readSharePreference(appPrefs);

        // With no zone the base URL keeps its default. CN picks cnApiBaseUrl and any other zone
        // picks apiUrl.
        if (nowAccount.getZone() != null) {
            ApiUrls.baseUrl = nowAccount.getZone() == EFosCloudZone.CN ? ApiUrls.cnApiBaseUrl : ApiUrls.apiUrl;
        }

        if (nowAccount.getIsLogin()) {
            ApiUrls.pushBaseUrl = nowAccount.getUrl();
        }

        AppGlobals.deviceUnique = appPrefs.getDeviceUnique();
        // A default or empty id is replaced with a fresh UUID and saved, so later starts reuse the
        // same id.
        if (AppGlobals.deviceUnique.equals(Constant.defaultMacAddress)
                || AppGlobals.deviceUnique.equals("")) {
            AppGlobals.deviceUnique = CommonUtils.generateUuid();
            appPrefs.setDeviceUnique(AppGlobals.deviceUnique);
        }

        if (nowAccount.getIsLogin()) {
            //云摄像头读取
            AppGlobals.cameras = DatabaseQueries.queryCamerasByUser(nowAccount.getUserName());

            LogUtil.logError("", "当前查询到本地数据库列表数据：" + AppGlobals.cameras.size());
            AppGlobals.baseStations = DatabaseQueries.queryBaseStationsByUser(nowAccount.getUserName());
            AppGlobals.nvrs = DatabaseQueries.queryNvrsByUser(nowAccount.getUserName());
        }
    }


    /**
     * Reads the bundled setting.security asset as JSON. Any failure, such as a missing asset, bad
     * JSON or non-object entries, is printed and ends the method. The theme mode is read only
     * after parsing, so such a failure also leaves appThemeMode unchanged.
     */
    private void loadSettings() {
        try {
            InputStream inputStream = getAssets().open("setting.security");
            String content = FileUtil.readStreamToString(inputStream);
            JSONObject settingsJson = new JSONObject(content);
            if (!settingsJson.isNull("addDeviceType")) {
                AppGlobals.appSetting.addDeviceType = settingsJson.getInt("addDeviceType");
            }
            AppGlobals.appSetting.appThemeMode = new AppPrefs(this).getThemeMode();
            AppGlobals.appSetting.essentialColorMode = new AppPrefs(this).getDefaultInt();
            // Mode 0 is promoted to 1 on Android P and lower, so there mode 0 never reaches the
            // system-following branch below.
            if (AppGlobals.appSetting.appThemeMode == 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                AppGlobals.appSetting.appThemeMode = 1;
            }
            if (!settingsJson.isNull("themeStyle")) {
                JSONObject themeStyleJson = settingsJson.getJSONObject("themeStyle");
                AppSetting appSetting = AppGlobals.appSetting;
                int themeMode = appSetting.appThemeMode;
                // Mode 1 gives themeStyle 0 and mode 2 gives 1. Any other mode follows uiMode &
                // 0x30, where 16 gives 0, 32 gives 1 and other values leave themeStyle unchanged.
                // Example: mode 0 on API 30 with a masked value of 32 sets themeStyle 1.
                if (themeMode != 1) {
                    if (themeMode != 2) {
                        // Follow the system night mode
                        int nightMode = getResources().getConfiguration().uiMode & 0x30;
                        if (nightMode != 16) {
                            if (nightMode == 32) {
                                AppGlobals.appSetting.themeStyle = 1;
                            }
                        } else {
                            AppGlobals.appSetting.themeStyle = 0;
                        }
                    } else {
                        appSetting.themeStyle = 1;
                    }
                } else {
                    appSetting.themeStyle = 0;
                }
                // Without variableColor the method returns here, so blocks and resetVariableColor
                // are skipped.
                if (themeStyleJson.isNull("variableColor")) {
                    return;
                }
                JSONArray colorArray = themeStyleJson.getJSONArray("variableColor");
                // An empty array leaves blocks untouched and skips resetVariableColor.
                if (colorArray.length() != 0) {
                    AppGlobals.appSetting.blocks = new ArrayList<String[]>();
                    for (int i = 0; i < colorArray.length(); i++) {
                        JSONObject colorItem = (JSONObject) colorArray.get(i);
                        // Items without block are skipped, so blocks can be shorter than the
                        // array.
                        if (!colorItem.isNull("block")) {
                            JSONArray blockArray = colorItem.getJSONArray("block");
                            // Each block entry takes three slots, normal, pressed and disabled, at
                            // 3j, 3j+1 and 3j+2, and a missing key leaves its slot null. Example:
                            // two entries give length 6, with the second entry's pressed color at
                            // index 4.
                            String[] colors = new String[blockArray.length() * 3];
                            for (int j = 0; j < blockArray.length(); j++) {
                                JSONObject blockItem = (JSONObject) blockArray.get(j);
                                if (!blockItem.isNull("variableColorNor")) {
                                    colors[j * 3] = blockItem.getString("variableColorNor");
                                }
                                if (!blockItem.isNull("variableColorPress")) {
                                    colors[(j * 3) + 1] = blockItem.getString("variableColorPress");
                                }
                                if (!blockItem.isNull("variableColorDisable")) {
                                    colors[(j * 3) + 2] = blockItem.getString("variableColorDisable");
                                }
                            }
                            AppGlobals.appSetting.blocks.add(colors);
                        }
                    }
                    AppGlobals.appSetting.resetVariableColor();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the native init result in AppGlobals.selectedPosition and logs it.
     */
    public void initFosCryptInit() {
        AppGlobals.selectedPosition = FosCryptJNI.FosCryptInit(this);
        LogUtil.logError("GlobalApp", "FosCryptInit result=" + AppGlobals.selectedPosition);
    }

    /**
     * EllaRaJNI.Init is skipped only when the locale is Chinese, the privacy dialog has not been
     * shown and no user is logged in. If any one of these fails, it runs.
     */
    private void init() {
        initFosCryptInit();
        String sdkVersion = EllaRaJNI.GetSdkVersion();
        LogUtil.logError("GlobalApp", "EllaRa Version=" + sdkVersion);
        Account nowAccount1 = Account.getInstance();
        boolean needShowHint = CommonUtils.isChineseLocale() && !new AppPrefs(ZendevoApplication.getInstance()).isPrivacyAgreementDialogShown();
        if (!needShowHint || nowAccount1.getIsLogin()) {
            EllaRaJNI.Init();
        }
    }


    /**
     * The disk cache is capped at 100 files and 5 * 1024 * 1024 = 5,242,880 bytes. Images decode
     * as RGB_565, are cached in memory and on disk by default, and are loaded by 20 threads.
     */
    public void initImageLoader() {
        //1. 配置图片加载显示控制器
        DisplayOptions displayOptions = new DisplayOptions.DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        //2. 配置imageloader
        ImageLoaderConfig configuration = new ImageLoaderConfig.ImageLoaderConfigBuilder(this).threadPoolSize(20).diskCacheFileCount(100).diskCacheSize(5 * 1024 * 1024).defaultDisplayOptions(displayOptions).build();
        //3. 初始化ImageLoader
        ImageLoaderManager.getInstance().init(configuration);
    }


    /**
     * Finds this process's entry by pid. It returns null when the list is null, no entry matches
     * or the name is null, and onCreate then goes on with full start-up.
     */
    private String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == android.os.Process.myPid()) {
                if (info.processName != null) {
                    return info.processName;
                }
            }
        }
        return null;
    }

}
