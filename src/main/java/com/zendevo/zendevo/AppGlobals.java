/*
 * Keeps application-wide state in public static fields: lists of each device type, lists of
 * Activity objects, screen and notch sizes, feature, login and ad switches, paging values, two
 * executors and a Handler. The static block gives every collection field an empty instance and
 * sets the non-default starting values. It runs once, the first time AppGlobals is used, and its
 * statements run in the order written. The resolution labels are filled last, after the Handler
 * and executors exist.
 */
package com.zendevo.zendevo;

import app.disk.StringTriple;

import android.app.Activity;
import android.os.Handler;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.AppSetting;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.EClinetCertStatus;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide mutable state held in static fields. It is declared abstract, so it cannot be
 * instantiated itself. Fields not set in the static block keep Java defaults of false, 0 or null,
 * so notchHeight, displayHeight and displayWidth start at 0.
 */
public abstract class AppGlobals {
   /**
    * Starts as an empty list, as do all collection fields here, so reading one gives a list and
    * not null unless some code later assigns null.
    */
   public static ArrayList<Camera> cameras;
   public static ArrayList<Camera> alarmItems;
   public static ArrayList<BaseStation> baseStations;
   public static ArrayList<NVR> nvrs;
   public static ArrayList<BpiInfo> bpiInfos;
   public static ArrayList<Gateway> gateways;
   public static ArrayList<Ringbell> ringbells;
   public static ArrayList<SmokeSensor> smokeSensors;
   public static ArrayList<PhotoDoorbell> photoDoorbells;
   public static ArrayList<Activity> flowActivities;
   public static ArrayList<Activity> loginActivities;
   public static ArrayList<Activity> openActivities;
   public static int displayWidth;
   public static int screenWidth;
   /**
    * Like every field here, a plain static with no volatile or lock, so a value written on an
    * executor thread is only guaranteed visible to another thread through some other
    * happens-before link, such as the executor's own task handoff.
    */
   public static boolean isReady;
   public static boolean isBusy;
   public static Device pushDevice;
   public static String appFolderPath;
   public static float scaleFactor;
   public static String deviceUnique;
   public static boolean isWifiOnly;
   public static boolean hasLoggedInApp;
   public static boolean usePushService;
   public static boolean pendingAlarmLaunch;
   public static boolean pendingJpushLaunch;
   public static boolean pushHandled;
   public static boolean deleteHistoryFiles;
   public static boolean isConnecting;
   /**
    * Built with Executors.newCachedThreadPool, which reuses an idle thread or starts a new one for
    * each task, so submitted tasks run concurrently with no fixed thread limit.
    */
   public static ExecutorService cachedExecutor;
   public static AppVersionInfo latestVersionInfo;
   public static BaseStation currentBaseStation;
   public static List<MessageSystem> systemMessages;
   public static List<ActivityContent> activityContents;
   /**
    * Raw type, so elements are unchecked and each reader must cast them; the same holds for
    * tslMetadataNames and the raw lists of alarm hosts, sensors, alarms and remote controls.
    */
   public static List searchResults;
   public static boolean isInitialized;
   public static long lastBehaviorBlockId;
   public static int displayHeight;
   /**
    * Made by the no-argument Handler constructor, which binds it to the Looper of whichever thread
    * first initializes AppGlobals; on a thread without a Looper that constructor throws and
    * initialization fails.
    */
   public static Handler mainHandler;
   public static HashMap<String, UsingCloudService> usingCloudServices;
   public static EClinetCertStatus certStatus;
   public static int notchHeight;
   public static int notchTop;
   public static boolean isDebugMode;
   public static boolean alexaSwitch;
   public static boolean googleSwitch;
   public static boolean supportLLM;
   public static boolean isShowingDialog;
   public static boolean isPaused;
   public static int pageSize;
   public static StringTriple stringTriple;
   public static int currentPage;
   /**
    * A single-thread executor, so its tasks run one at a time in submission order, unlike
    * cachedExecutor.
    */
   public static ExecutorService singleExecutor;
   public static boolean qqLoginSwitch;
   public static boolean twitterLoginSwitch;
   public static boolean weiboLoginSwitch;
   public static boolean weChatLoginSwitch;
   public static boolean facebookLoginSwitch;
   public static int screenHeight;
   public static int selectedPosition;
   public static AppSetting appSetting;
   public static boolean isMainActivityAlive;
   public static long lastSyncTime;
   public static long lastUpdateTime;
   public static String doorbellCallMac;
   public static boolean isNetworkAvailable;
   public static boolean cloudSDCardMerge;
   public static boolean isOfflineSyncDone;
   /** Live-view flags the binocular screen reads: the custom-AI prompt, back closing every screen, ads switched off. */
   public static boolean isCustomAIPopEnabled, closeAllOnBack, adsDisabled;
   public static boolean isAlertTabShown;
   public static boolean isGuideShown;
   public static int analyticsEntrySource;
   public static HashMap tslMetadataNames;
   public static boolean isPlaybackScreenOpen;
   public static HashMap<String, RepeatUidInfo> repeatUidInfos;
   public static ArrayList alarmHosts;
   public static ArrayList humanBodySensors;
   public static ArrayList doorSensors;
   public static ArrayList audibleAlarms;
   public static ArrayList remoteControls;
   public static boolean hasUnreadFreshchat;
   public static boolean showHomeFooterBanner;
   public static boolean showHomeHeaderBanner;
   /**
    * final fixes only the array reference; any code can still overwrite its four elements.
    */
   public static final String[] resolutionLabels;
   public static boolean banThirdPartyAdSwitch;
   public static boolean banSplashAdSwitch;
   public static boolean banInformationFlowAdSwitch;
   public static boolean banInterstitialAdSwitch;
   public static boolean hasHuntvisionCloudService;
   public static boolean hasFreeRichMedia;
   public static boolean hasUnreadSupportChat;
   public static boolean hasCustomAiLabel;
   public static boolean hasCloudServiceV4;

   static {
      // If any step here throws, such as the Handler creation or the resource lookups at the end,
      // initialization fails with ExceptionInInitializerError and every later use of AppGlobals
      // throws NoClassDefFoundError.
      cameras = new ArrayList<>();
      alarmItems = new ArrayList<>();
      baseStations = new ArrayList<>();
      nvrs = new ArrayList<>();
      bpiInfos = new ArrayList<>();
      gateways = new ArrayList<>();
      ringbells = new ArrayList<>();
      smokeSensors = new ArrayList<>();
      photoDoorbells = new ArrayList<>();
      flowActivities = new ArrayList<>();
      loginActivities = new ArrayList<>();
      openActivities = new ArrayList<>();
      pushDevice = null;
      // appFolderPath and deviceUnique start as empty strings rather than null.
      appFolderPath = "";
      scaleFactor = 0.0f;
      deviceUnique = "";
      cachedExecutor = Executors.newCachedThreadPool();
      // latestVersionInfo, appSetting and stringTriple start as freshly constructed objects, so
      // reading them before any assignment gives a default object, not null.
      latestVersionInfo = new AppVersionInfo();
      systemMessages = new ArrayList<>();
      activityContents = new ArrayList<>();
      searchResults = new ArrayList<>();
      mainHandler = new Handler();
      usingCloudServices = new HashMap<>();
      // certStatus starts at the UNKNOW constant rather than null.
      certStatus = EClinetCertStatus.UNKNOW;
      // The Alexa and Google switches and all five login switches start true, while the four
      // ban*Ad switches keep the default false.
      alexaSwitch = true;
      googleSwitch = true;
      // pageSize starts at 16 while currentPage keeps the default 0.
      pageSize = 16;
      stringTriple = new StringTriple();
      singleExecutor = Executors.newSingleThreadExecutor();
      qqLoginSwitch = true;
      twitterLoginSwitch = true;
      weiboLoginSwitch = true;
      weChatLoginSwitch = true;
      facebookLoginSwitch = true;
      // selectedPosition starts at -1, the only int field given a negative start.
      selectedPosition = -1;
      appSetting = new AppSetting();
      doorbellCallMac = "";
      tslMetadataNames = new HashMap<>();
      // Like the switches set above, this flag and both home banner flags start true; every
      // boolean not assigned in this block starts false.
      isPlaybackScreenOpen = true;
      repeatUidInfos = new HashMap<>();
      alarmHosts = new ArrayList<>();
      humanBodySensors = new ArrayList<>();
      doorSensors = new ArrayList<>();
      audibleAlarms = new ArrayList<>();
      remoteControls = new ArrayList<>();
      showHomeFooterBanner = true;
      showHomeHeaderBanner = true;
      // The four labels are looked up once, at class initialization, with the application's
      // resources at that moment, so a later locale change leaves them in the old language. This
      // needs ZendevoApplication.getInstance() to return the application before anything first
      // touches AppGlobals.
      resolutionLabels = new String[]{ZendevoApplication.getInstance().getString(2131953397),
              ZendevoApplication.getInstance().getString(2131953396),
              ZendevoApplication.getInstance().getString(2131953394),
              ZendevoApplication.getInstance().getString(2131953395)};
   }
}
