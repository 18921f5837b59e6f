package app.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.TextView;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPhoneResolutionMode;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public abstract class CommonUtils {
    private    static boolean backgroundFlag;
    public static NotificationManager notificationManager;
    private static Timer timer ;
    private    static DbHelper messageDb;
    private static long lastTimeMillis;

    public static boolean isDigitsOnly2(String paramString) {
      return paramString.matches("\\d+");
    }

    public static ECameraPlatform getPlatform(ProductAllInfo paramProductAllInfo, boolean paramBoolean) {
      ECameraPlatform eCameraPlatform;
      if (paramProductAllInfo == null)
        return ECameraPlatform.Unknow; 
      int i = paramProductAllInfo.model;
      // This branch must stay ahead of the Hisi test: 10001–10999 lies inside Hisi's 9000–19999
      // range and would otherwise map to Hisi. For example, 10500 gives SigMstar, 12000 gives Hisi
      // and 25000 gives Amba.
      if (i >= 10001 && i <= 10999) {
        eCameraPlatform = ECameraPlatform.SigMstar;
      } else if ((i >= 1 && i < 4000) || (i >= 6000 && i < 7000) || (i >= 9000 && i < 20000)) {
        eCameraPlatform = ECameraPlatform.Hisi;
      } else if (i >= 7000 && i < 8000) {
        eCameraPlatform = ECameraPlatform.Mstar;
      } else if (i >= 8001 && i < 9000) {
        eCameraPlatform = ECameraPlatform.Jzheng;
      } else if ((i >= 4000 && i < 6000) || (i >= 20000 && i < 30000)) {
        eCameraPlatform = ECameraPlatform.Amba;
      } else {
        eCameraPlatform = ECameraPlatform.Hisi;
      } 
      return eCameraPlatform;
    }
  
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. Names have one-second
     * resolution, so two calls within the same second produce the same name.
     */
    public static String createTimestampJpgName() {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
      return simpleDateFormat.format(new Date()) + ".jpg";
    }

    public static boolean hasTalkFlag(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false : ((1 == paramProductAllInfo.talkFlag));
    }

    /**
     * Only the first call schedules anything. Later calls do nothing while the timer field is set.
     * The task fires once, 180000 ms (3 minutes) later, on the Timer's own thread, not the main
     * thread. It stops discovery and then clears the login flag.
     */
    public static void startBackgroundTimer(Context context) {
      if(timer==null)
      {
        LogUtil.logDebug("CommonUtils", "进入后台CommonUtils.isFrontground(this)-->"+!ZendevoApplication.isAppFrontGround);
        timer = new Timer();
        timer.schedule(new TimerTask() {
              public void run() {
                LogUtil.logError("CommonUtils", "Background 3mins EllaRaJNI.StopDiscovery() = " + EllaRaJNI.StopDiscovery());
                CommonUtils.clearLoginFlag();
              }
            }, 180000L);
      }
    }

    public static boolean isScreenOff(Context context) {
      PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
      return (powerManager != null && !powerManager.isInteractive());
    }
    
    public static boolean isKeyguardLocked(Context context) {
      KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
      if (keyguardManager != null)
        return keyguardManager.isKeyguardLocked(); 
      return false;
    }

    /**
     * Releasing runs later on the shared executor, so this returns before any handle is freed. The
     * catch only covers submitting the task. Exceptions thrown inside run are not caught here. The
     * lists are cleared only after every item was released. fileItems is only cleared, never
     * released.
     */
    public static void releaseAllHandles(final boolean isReleaseAll) {
      try {
          AppGlobals.cachedExecutor.submit(new Runnable() {
              public void run() {
                  for (Camera camera : AppGlobals.deviceItems) {
                      // The online state is read from checkHandle before release runs, because
                      // release drops the handle the check depends on.
                      camera.setOnline(camera.checkHandle());
                      camera.release();
                  }
                  for (BaseStation baseStation : AppGlobals.favoriteItems) {
                      baseStation.release();
                  }
                  for (NVR nVR : AppGlobals.recordItems) {
                      nVR.release();
                  }
                  if (isReleaseAll) {
                      AppGlobals.deviceItems.clear();
                      AppGlobals.favoriteItems.clear();
                      AppGlobals.fileItems.clear();
                      AppGlobals.recordItems.clear();
                  }
              }
          });
      }catch (Exception ex)
      {
          ex.printStackTrace();
      }
    }

    /**
     * Files that do not exist are skipped silently. Otherwise the broadcast asks the media scanner
     * to index the file.
     */
    public static void notifyGalleryScan(File paramFile) {
      if (!paramFile.exists())
        return; 
      LogUtil.logError("", "UpdateGallery" + paramFile.getPath());
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(Uri.fromFile(paramFile));
      ZendevoApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The argument must already contain a query string, because the parameters are appended with
     * "&".
     */
    public static String getCloudAdUrl(String paramString) {
      String str = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&hideTit=1";
      LogUtil.logError("", "getCloudAdURL=" + paramString);
      return str;
    }

    /**
     * A COM zone picks the international base, and a null or any other zone picks the other one.
     * This base has no query yet, so the parameters start with "?".
     */
    public static String getCommonH5Url(String paramString) {
      String str;
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str = "https://www.cloud-intl.example/mobile/free_purchase";
      } else {
        str = "https://www.cloud-cn.example/mobile/free_purchase";
      } 
      String str1 = str + "?clientId=" 
      + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + 
      Account.getInstance().getAccessToken() + "&country=" + 
      Account.getInstance().getCountryCode() + "&os=" + 
      "android" + "&appName=" + 
      "camapp" + "&operationCode=" + paramString + "&packageName=" + 
      "com.zendevo.zendevo" + "&language=" + 
      getServerLanguageCode() + "&hideTit=1";
      LogUtil.logError("", "getCommonH5URL=" + str);
      return str1;
    }

    /**
     * With a null camera, the device name, MAC and OEM code are left out. The argument must
     * already carry a query string.
     */
    public static String getFreePurchaseUrl(String paramString, Camera paramCamera) {
      String str1;
      if (paramCamera != null) {
        str1 = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&ipcName=" + paramCamera
                .getDeviceName() + "&ipcMac=" + paramCamera.getMacAddr() + "&oemCode=" + paramCamera.getOemCode() + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + 
                getServerLanguageCode() + "&hideTit=1";
      } else {
        str1 = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + 
                getServerLanguageCode() + "&hideTit=1";
      } 
      String str = str1;
      LogUtil.logError("", "getFreePurchaseURL=" + paramString);
      return str;
    }

    /**
     * The camera must be non-null. Only the COM zone adds H5Version=V3, and comeFrom always goes
     * last.
     */
    public static String getSmartServiceUrlWithComeFrom(Camera paramCamera, String paramString) {
      String str1;
      String str2 = "";
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str1 = "https://www.cloud-intl.example/cloud_service/v3/index?goto=order_service";
        str2 = "&H5Version=V3";
      } else {
        str1 = "https://www.cloud-cn.example/cloud_service/v2/index?goto=mine";
      } 
      String str3 = str1 + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&oemCode=" + paramCamera
              .getOemCode() + "&ipcMac=" + paramCamera
              .getMacAddr() + "&ipcName=" + paramCamera
              .getDeviceName()
              + "&hideTit=1"+str2;
      String str4 = str3 + "&comeFrom=" + paramString;
      LogUtil.logError("", "getSmartServiceURL=" + str1 + "&comeFrom=" + paramString);
      return str4;
    }

    /**
     * Same URL as getSmartServiceUrlWithComeFrom, without comeFrom. The camera must be non-null.
     */
    public static String getSmartServiceUrl(Camera paramCamera) {
      String str2,str1="";
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str1 = "https://www.cloud-intl.example/cloud_service/v3/index?goto=order_service";
        str2="&H5Version=V3";
      } else {
        str1 = "https://www.cloud-cn.example/cloud_service/v2/index?goto=mine";
        str2="";
      }
      String str = str1 + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&oemCode=" + paramCamera
              .getOemCode() + "&ipcMac=" + paramCamera
              .getMacAddr() + "&ipcName=" + paramCamera
              .getDeviceName()
              + "&hideTit=1"+str2;
      LogUtil.logError("", "getSmartServiceURL=" + str1);
      return str;
    }

    /**
     * A null context gives an empty map. A new map is built on every call. The key is "UK", so
     * lookups must use that. Only CN gets the "cn" zone, and every other entry, OTH included, gets
     * "com".
     */
    public static HashMap getRegisterCountryMap(Context context) {
      HashMap<String, RegisterCountry> map = new HashMap<>();
      if (context != null) {
        map.put("US", new RegisterCountry("US", context.getString(2131952123), "com"));
        map.put("NL", new RegisterCountry("NL", context.getString(2131953648), "com"));
        map.put("DE", new RegisterCountry("DE", context.getString(2131953082), "com"));
        map.put("FR", new RegisterCountry("FR", context.getString(2131952803), "com"));
        map.put("UK", new RegisterCountry("UK", context.getString(2131954875), "com"));
        map.put("ES", new RegisterCountry("ES", context.getString(2131954777), "com"));
        map.put("IT", new RegisterCountry("IT", context.getString(2131953305), "com"));
        map.put("IR", new RegisterCountry("IR", context.getString(2131953302), "com"));
        map.put("JP", new RegisterCountry("JP", context.getString(2131953307), "com"));
        map.put("KR", new RegisterCountry("KR", context.getString(2131953313), "com"));
        map.put("BR", new RegisterCountry("BR", context.getString(2131952178), "com"));
        map.put("CA", new RegisterCountry("CA", context.getString(2131952231), "com"));
        map.put("AU", new RegisterCountry("AU", context.getString(2131952141), "com"));
        map.put("GR", new RegisterCountry("GR", context.getString(2131953130), "com"));
        map.put("AR", new RegisterCountry("AR", context.getString(2131952140), "com"));
        map.put("SG", new RegisterCountry("SG", context.getString(2131954743), "com"));
        map.put("CL", new RegisterCountry("CL", context.getString(2131952238), "com"));
        map.put("HK", new RegisterCountry("HK", context.getString(2131953177), "com"));
        map.put("MY", new RegisterCountry("MY", context.getString(2131953455), "com"));
        map.put("IL", new RegisterCountry("IL", context.getString(2131953304), "com"));
        map.put("MX", new RegisterCountry("MX", context.getString(2131953521), "com"));
        map.put("PL", new RegisterCountry("PL", context.getString(2131953796), "com"));
        map.put("VN", new RegisterCountry("VN", context.getString(2131954902), "com"));
        map.put("CO", new RegisterCountry("CO", context.getString(2131952286), "com"));
        map.put("HU", new RegisterCountry("HU", context.getString(2131953210), "com"));
        map.put("RO", new RegisterCountry("RO", context.getString(2131953917), "com"));
        map.put("BE", new RegisterCountry("BE", context.getString(2131952158), "com"));
        map.put("AE", new RegisterCountry("AE", context.getString(2131954874), "com"));
        map.put("PH", new RegisterCountry("PH", context.getString(2131953768), "com"));
        map.put("ID", new RegisterCountry("ID", context.getString(2131953228), "com"));
        map.put("TH", new RegisterCountry("TH", context.getString(2131954845), "com"));
        map.put("SI", new RegisterCountry("SI", context.getString(2131954758), "com"));
        map.put("BY", new RegisterCountry("BY", context.getString(2131953920), "com"));
        map.put("CN", new RegisterCountry("CN", context.getString(2131952239), "cn"));
        map.put("OTH", new RegisterCountry("OTH", context.getString(2131953742), "com"));
      }
      return map;
    }

    /**
     * Matching is by exact, fully qualified class name. On recent Android versions
     * getRunningServices reports only the caller's own services.
     */
    public static boolean isServiceRunning(Context paramContext, String paramString) {
      ActivityManager activityManager = (ActivityManager)paramContext.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(Integer.MAX_VALUE);
      if (list.size() <= 0)
        return false; 
      for (int b = 0; b < list.size(); b++) {
        if (((ActivityManager.RunningServiceInfo)list.get(b)).service
                .getClassName().equals(paramString))
          return true; 
      } 
      return false;
    }

    /**
     * The range 6200–6299 is inclusive at both ends. These models also fall in getPlatform's Hisi
     * range.
     */
    public static boolean isModel6200Series(ProductAllInfo paramProductAllInfo) {
      boolean bool = false;
      if (paramProductAllInfo == null)
        return false; 
      int i = paramProductAllInfo.model;
      if (i >= 6200 && i <= 6299)
        bool = true; 
      return bool;
    }

    /**
     * These capability checks return false when the camera or its product info is null.
     */
    public static boolean isTemperatureDetectEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && paramCamera.getProductAllInfo().isEnableTemperatureDetect == 1);
    }
    
    public static boolean isMirrorEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && paramCamera.getProductAllInfo().isEnableMirror == 1);
    }

    public static boolean isHumanoidScheduleEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableHumanoidSchedule : false;
    }
  
    public static boolean isTimingRebootEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableTimingReboot : false;
    }
  
    public static boolean isVehicleRecognitionEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableVehicleRecognition : false;
    }
  
    public static boolean isMotionDetectPlanEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectPlan : false;
    }
  
    public static boolean isMotionDetectAreaEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectArea : false;
    }
  
    public static boolean isMotionDetectIntervalsEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectIntervals : false;
    }

    /**
     * Returns false when the NVR, the channel info or its product info is missing.
     */
    public static boolean isAmbaNvrChannel(NVR paramNVR, int paramInt) {
      return (paramNVR != null && paramNVR.getNVRIPCInfo(paramInt) != null && paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo() != null) ? (
              (getPlatform(paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo(), true) == ECameraPlatform.Amba)) : false;
    }
  
    public static boolean isSleepPlanEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableSleepPlan : false;
    }

    public static boolean isRefocusEnabled(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false : ((1 == paramProductAllInfo.isRefocus));
    }

    public static boolean isAmbaPlatform(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false :
              ((getPlatform(paramProductAllInfo, true) == ECameraPlatform.Amba));
    }

    /**
     * The returned index is used as an ordinal, so EPhoneResolutionMode's first four constants
     * must follow the order 480, 720, 1080, 1440. Ties keep the lower value because the comparison
     * is strict. For example, 900 is 180 away from both 720 and 1080, so it gives index 1 (720).
     * Input 0 gives 480 and 5000 gives 1440.
     */
    public static EPhoneResolutionMode getClosestResolutionMode(int paramInt) {
      int[] arrayOfInt = { 480, 720, 1080, 1440 };
      int i = Math.abs(paramInt - arrayOfInt[0]), j = 0;
      for (byte b = 0; b < 4; b++) {
        int k = Math.abs(paramInt - arrayOfInt[b]);
        if (i > k) {
          i = k;
          j = b;
        } 
      } 
      return EPhoneResolutionMode.values()[j];
    }

    /**
     * Returns "" for a null camera or an empty directory. The directory is created before the name
     * is appended, so the directory string must already end with a separator.
     */
    public static String createCameraImagePath(Camera paramCamera) {
      if (paramCamera == null)
        return "";
      String str = getCameraImageDir(paramCamera);
      if (TextUtils.isEmpty(str))
        return "";
      FileUtil.makeDirs(str);
      return str + createTimestampJpgName();
    }

    public static String createBpiImagePath(BpiInfo paramBpiInfo) {
      if (paramBpiInfo == null)
        return ""; 
      String str = CommonUtils.getBpiImageDir(paramBpiInfo);
      if (TextUtils.isEmpty(str))
        return ""; 
      FileUtil.makeDirs(str);
      return str + createTimestampJpgName();
    }

    public static String createCameraMediaPath(Camera paramCamera) {
      if (paramCamera == null)
        return "";
      String str = getCameraMediaDir(paramCamera);
      if (TextUtils.isEmpty(str))
        return "";
      FileUtil.makeDirs(str);
      return str + createMediaFileName();
    }

    /**
     * Any "zh" language matches, whatever the region.
     */
    public static boolean isChineseLocale() {
        Context context = ZendevoApplication.getInstance();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String str = locale.getLanguage();
        boolean endsWith = str.endsWith("zh");
        return endsWith;
    }

    public static boolean isBooleanString(String paramString) {
      return ("true".equalsIgnoreCase(paramString) || "false".equalsIgnoreCase(paramString));
    }

    /**
     * This needs 18 alphanumerics, then "BA" in any case, then at least one more alphanumeric, so
     * at least 21 characters.
     */
    public static boolean isBaUid(Camera paramCamera) {
      return (paramCamera != null && !TextUtils.isEmpty(paramCamera.getIpcUid()) && paramCamera.getIpcUid().matches("^[0-9A-Za-z]{18}[Bb][Aa][0-9A-Za-z]+$"));
    }
  
    public static boolean isStreamModeEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().bStreamMode : false;
    }

    /**
     * The camera must be non-null, since there is no null check, unlike reloginNvr. A handle state
     * of 2 skips the login. True only means a login was queued on the executor, not that it
     * succeeded.
     */
    public static boolean reloginCamera(final Camera camera) {
        if (2 != camera.getcheckHandle()) {
            LogUtil.logDebug("CommonUtils", "CommonUtils reloginCamera");
            AppGlobals.cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    camera.login();
                }
            });
            return true;
        }
        return false;
    }


      /**
       * Null NVRs and handle state 2 return false. Login runs asynchronously, as in reloginCamera.
       */
      public static boolean reloginNvr(final NVR nvr) {
          if (nvr != null && 2 != nvr.getHandleState()) {
              LogUtil.logDebug("CommonUtils", "CommonUtils reLoginNVR");
              AppGlobals.cachedExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                      nvr.login();
                  }
              });
              return true;
          }
          return false;
      }

    // For each cell, counts the run of 1s that starts there and extends to the right.
    public static int[][] countConsecutiveOnes(int paramArrayOfint[][]) {
      // Every row is assumed to be as long as row 0. An empty outer array throws here. For
      // example, the row [1,1,0,1] becomes [2,1,0,1]. Each cell rescans to the right, so the cost
      // grows with the square of the row length.
      int[][] arrayOfInt = new int[paramArrayOfint.length][(paramArrayOfint[0]).length];
      for (int b = 0; b < paramArrayOfint.length; b++) {
        for (int b1 = 0; b1 < (paramArrayOfint[0]).length; b1++) {
          int b2 = 0;
          for (int i = b1; i < (paramArrayOfint[0]).length && 
                  1 == paramArrayOfint[b][i]; i++)
            b2++; 
          arrayOfInt[b][b1] = b2;
        } 
      } 
      return arrayOfInt;
    }

    /**
     * The range is 11501–11699 together with sensor type 34. Models in this range are also classed
     * as Hisi by getPlatform.
     */
    public static boolean isSensorType34Camera(Camera paramCamera) {
      boolean bool = false;
      if (paramCamera == null || paramCamera.getProductAllInfo() == null)
        return false; 
      ProductAllInfo productAllInfo = paramCamera.getProductAllInfo();
      int i = productAllInfo.model;
      if (i >= 11501 && i < 11700 && 34 == productAllInfo.sensorType)
        bool = true; 
      return bool;
    }
  
    public static boolean isMinorLanguageEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && 1 == paramCamera.getProductAllInfo().isEnableMinorLanguage);
    }
  
    /**
     * Index 20 is the 21st character, and the UID must be exactly 24 characters long.
     */
    public static boolean hasEightAtUidPosition(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString.length() == 24 && '8' == paramString
              .charAt(20));
    }

    /**
     * The regex alone already fixes the length at 24: 16 alphanumerics plus an 8-character suffix.
     * Every suffix letter accepts either case, and the digit must be 8.
     */
    public static boolean isValidCloudUid(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString
              .length() == 24 && paramString
              .matches("[a-zA-Z0-9]{16}[Bb][Aa][Aa][Jj][8][Cc][Gg][Zz]"));
    }

    // The code list is empty, so every UID is accepted.
    public static boolean isMatchingCode(String paramString) {
      String str = "";
      if (TextUtils.isEmpty(str))
        return true; 
      if (!TextUtils.isEmpty(paramString) && paramString.length() >= 20) {
        str = paramString.substring(16, 20);
        String str1 = paramString.substring(16, 18);
        String[] codes = "".split(",");
        if (codes.length > 0 && codes[0].equals(str))
          return true;
        if (codes.length > 1 && codes[1].equals(str1))
          return true;
      } 
      return false;
    }

    /**
     * mkdirs also returns false when the directory already exists, so this logs on every call
     * after the first. The File is returned either way.
     */
    public static File getPicturesDirectory(String paramString) {
      File file = new File(Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES), paramString);
      if (!file.mkdirs())
        LogUtil.logError("CommonUtils", "Directory not created"); 
      return file;
    }

    /**
     * This is index 20 again, with K matched in either case.
     */
    public static boolean isKSuffixUid(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString
              .length() == 24 && ('K' == paramString.charAt(20) || 'k' == paramString.charAt(20)));
    }

    /**
     * Every "XXXXX" is replaced, and null gives "".
     */
    public static String replacePlaceholderWithResource(String paramString) {
      if (paramString == null)
        return "";
      return paramString.replace("XXXXX", ZendevoApplication.getInstance().getString(2131952128));
    }

    public static String replacePlaceholder(String paramString, String paramString1) {
      if (paramString == null)
        return "";
      return paramString.replace("XXXXX", paramString1);
    }

    /**
     * The first rule needs at least 24 characters, with Z or z at index 20 and D or d at index 23.
     * Otherwise the regex requires 20 alphanumerics, one of the listed letters or digits at index
     * 20, and at least one more alphanumeric, so 22 characters minimum.
     */
    public static boolean isValidSerial(String paramString) {
      if (!TextUtils.isEmpty(paramString) && paramString
              .length() >= 24 && ("Z".equals(paramString.substring(20, 21)) || "z"
              .equals(paramString.substring(20, 21))) && ("d"
              .equals(paramString.substring(23, 24)) || "D".equals(paramString.substring(23, 24))))
        return true; 
      if (!TextUtils.isEmpty(paramString))
        return paramString
                .matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$"); 
      return false;
    }

    /**
     * Slashes are removed first, so the text must leave exactly 8 digits or substring and parseInt
     * throw. Mode 1 reads ddMMyyyy, mode 2 reads MMddyyyy, and mode 0, unset (-1) or any other
     * value reads yyyyMMdd.
     */
    public static CustomDateCalendar parseCalendarFromView(TextView paramView) {
      String str = paramView.getText().toString().trim().replace("/", "");
      CustomDateCalendar customDateCalendar = new CustomDateCalendar();
      int i = (new AppPrefs(ZendevoApplication.getInstance())).getDateFormatMode(Account.getInstance().getUserName());
      if (i == -1)
        i = 0; 
      switch (i) {
        default:
          i = 0;
          customDateCalendar.year = Integer.parseInt(str.substring(i, i + 4));
          customDateCalendar.month = Integer.parseInt(str.substring(i + 4, i + 6));
          customDateCalendar.day = Integer.parseInt(str.substring(i + 6));
          break;
        case 2:
          i = 4;
          customDateCalendar.year = Integer.parseInt(str.substring(i));
          customDateCalendar.month = Integer.parseInt(str.substring(0, 2));
          customDateCalendar.day = Integer.parseInt(str.substring(2, 4));
          break;
        case 1:
          customDateCalendar.year = Integer.parseInt(str.substring(4));
          customDateCalendar.month = Integer.parseInt(str.substring(2, 4));
          customDateCalendar.day = Integer.parseInt(str.substring(0, 2));
          break;
      } 
      return customDateCalendar;
    }
  
    public static String createImageFileName(String paramString) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
      return simpleDateFormat.format(new Date()) + "_" + paramString + ".jpg";
    }

    public static boolean isSpecialModelCode(int paramInt) {
      return (paramInt == 6 || paramInt == 99 || paramInt == 9999);
    }

    /**
     * Both the camera and its device info must be non-null. The product name must match exactly,
     * including case.
     */
    public static boolean isSpecialProduct(Camera paramCamera) {
      if (isValidUid2(paramCamera.getIpcUid()))
        return true;
      String[] sn={"MBS4010","ICS2030","ICS2031","ICS2032","IPS2020","IPS2021","IPS2040","IPS2022",
      "IBS4030","VD1"};
      for(int i=0;i<sn.length;i++){
        if(sn[i].equals(paramCamera.getDeviceInfo().productName))
        {
          return true;
        }
      }
      return false;
    }
}
