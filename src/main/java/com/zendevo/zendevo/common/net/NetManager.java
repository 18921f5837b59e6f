/*
 * Provides stateless static helpers for Android Wi-Fi: joining a network, checking the current
 * connection, scanning, and pinging the local subnet to find an address that does not answer.
 * Joining works either through WifiManager's stored configurations (connectWifi) or through a
 * WifiNetworkSpecifier request to ConnectivityManager (requestOpenWifi, requestWpa2Wifi). SSID
 * checks in connectWifi and isConnectedTo ignore case and tolerate the double quotes the platform
 * puts around names. waitForWifi moves its scan loop onto AppGlobals.cachedExecutor and reports
 * through the listener from that worker thread.
 */
package com.zendevo.zendevo.common.net;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.PatternMatcher;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.module.add.AddGatewayWifiConfig;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.log.LogUtil;

import permission.PermissionRequest;

import wifi.WifiSpecifierFactory;

public abstract class NetManager {

  /**
   * Returns true at once if already on the SSID, unless ignoreCurrent is set. With forceNew, every
   * stored configuration matching the SSID is removed and a fresh one is added. Otherwise the
   * first match is reused. The result is what enableNetwork returned, which is not proof that the
   * link is up.
   */
  public static boolean connectWifi(Context context, String ssid, String pass, int authType, boolean forceNew, boolean ignoreCurrent) {
    // For ssid "Home.Net" this builds "\"?\Qhome.net\E\"?". It matches both home.net and
    // "home.net", and the dot is taken literally.
    String ssidPattern = "\"?" + Pattern.quote(ssid.toLowerCase(Locale.US)) + "\"?" ;

    // 检查当前连接的 SSID
    if (!ignoreCurrent && getWifiInfo(context).getSSID().toLowerCase(Locale.US).matches(ssidPattern))
      return true;

    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    if (wifiManager == null) return false;

    // 检测要连接的 SSID 是否已经配置过
    List<WifiConfiguration> wifiConfigList = wifiManager.getConfiguredNetworks();
    // getConfiguredNetworks can return null; an empty list lets both loops below run without a
    // separate check.
    if (wifiConfigList == null) wifiConfigList = Collections.emptyList();
    WifiConfiguration mWifiConfig = null;
    // This branch leaves mWifiConfig null, so a new configuration is always created below.
    if (forceNew) {
      boolean removed = false;

      // The loop keeps going after a match, so duplicate entries for the same SSID are all
      // removed.
      for (WifiConfiguration c : wifiConfigList) {
        // 找到配置过的 SSID，则删除
        if (c.SSID.toLowerCase(Locale.US).matches(ssidPattern)) {
          wifiManager.removeNetwork(c.networkId);
          removed = true;
        }
      }

      // 如果删除过从系统中删掉的配置，则提交到系统
      if (removed) wifiManager.saveConfiguration();

    } else {
      for (WifiConfiguration c : wifiConfigList) {
        // 找到配置过的 SSID 并退出循环
        if (c.SSID.toLowerCase(Locale.US).matches(ssidPattern)) {
          mWifiConfig = c;
          break;
        }
      }
    }

    // 在配置过的以存储SSID中没有找到，则新配置
    if (mWifiConfig == null) {
      mWifiConfig = new WifiConfiguration();
      // Stored SSIDs carry literal quotes, so MyNet is stored as "MyNet".
      mWifiConfig.SSID = "\"" + ssid + "\"";
      // authType 1 or 2 stores a pre-shared key, 3 stores a key in WEP slot 0, and any other value
      // builds a configuration with no password.
      if (authType == 1 || authType == 2) { // WPA/WPA2
        mWifiConfig.preSharedKey = "\"" + pass + "\"";
      } else if (authType == 3) { // WEP
        mWifiConfig.wepKeys[0] = "\"" + pass + "\"";
        mWifiConfig.wepTxKeyIndex = 0;
        mWifiConfig.allowedKeyManagement.set(0);
        mWifiConfig.allowedGroupCiphers.set(0);
      } else { // 无密码
        mWifiConfig.allowedKeyManagement.set(0);
      }

      // 添加新的连接配置
      mWifiConfig.networkId = wifiManager.addNetwork(mWifiConfig);
    }

    // 启用连接配置
    return wifiManager.enableNetwork(mWifiConfig.networkId, true);
  }

  /**
   * Asks for a Wi-Fi network whose SSID starts with ssid, so "Cam" also matches "Camera1". The
   * request drops the internet capability so that an access point with no uplink still satisfies
   * it. ConnectivityManager reports the outcome to callback and keeps the request until that
   * callback is unregistered.
   */
  public static void requestOpenWifi(Context context, String ssid, ConnectivityManager.NetworkCallback callback) {
    WifiNetworkSpecifier.Builder builder = WifiSpecifierFactory.newBuilder().setSsidPattern(
            new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX));

    NetworkRequest request = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(builder.build())
            .build();

    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    connectivityManager.requestNetwork(request, callback);
  }

  /**
   * Same request as requestOpenWifi, but the specifier also carries a WPA2 passphrase that the
   * matched network must accept.
   */
  public static void requestWpa2Wifi(Context context, String ssid, String pass, ConnectivityManager.NetworkCallback callback) {
    WifiNetworkSpecifier.Builder builder = WifiSpecifierFactory.newBuilder().setSsidPattern(
            new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX)).setWpa2Passphrase(pass);

    NetworkRequest request = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(builder.build())
            .build();

    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    connectivityManager.requestNetwork(request, callback);
  }

  /**
   * Runs a single ping and blocks until the process exits; exit code 0 counts as reachable. An
   * interruption or a failed exec is logged and reported as unreachable.
   */
  private static boolean pingHost(String ipAddr) {
    System.out.println("executeCommand");
    Runtime mRuntime = Runtime.getRuntime() ;
    try {
      Process mProcess = mRuntime.exec("/system/bin/ping -c 1 "+ipAddr) ;
      int mExitValue = mProcess.waitFor() ;
      System.out.println(" mExitValue "+mExitValue);
      return mExitValue == 0;
    } catch (InterruptedException ignore) {
      LogUtil.logError("NetManager_executeCommand", " Exception:"+ignore) ;
    } catch (IOException e) {
      LogUtil.logError("NetManager_executeCommand", " Exception:"+e) ;
    }
    return false;
  }

  public static String findFreeIp(Context context) {
    String defGateway = getWifiIpAddress(context);
    if (TextUtils.isEmpty(defGateway) || "0.0.0.0".equals(defGateway)) defGateway = "192.168.1.100";

    // 获得前缀
    int i = defGateway.lastIndexOf(".");
    // The prefix keeps its trailing dot, e.g. "192.168.1.".
    String prefix = defGateway.substring(0, i + 1);

    // 起始IP
    int start = Integer.parseInt(defGateway.substring(i + 1));

    // 从起始IP之后逐个ping，直到不可达
    boolean reachable = true;
    int k = start;
    while (reachable && k < 253) {
      ++k;
      reachable = pingHost(prefix + k);
    }

    // 拼接新的IP
    return prefix + k;
  }

  /**
   * Returns null when there is no WifiManager; callers that call getSSID on the result without a
   * check will throw in that case.
   */
  public static WifiInfo getWifiInfo(Context context) {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifiManager == null ? null : wifiManager.getConnectionInfo();
  }

  private static String getWifiIpAddress(Context context) {
    // 获取wifi连接信息
    WifiInfo wifiInfo = getWifiInfo(context);

    // 获取32位整型IP地址
    int ipAddress = wifiInfo != null ? wifiInfo.getIpAddress() : 0;

    return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." +
            ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
  }

  /**
   * Uses the legacy per-type NetworkInfo for Wi-Fi, and counts only the CONNECTED state;
   * connecting or suspended states return false.
   */
  public static boolean isWifiConnected(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo.State wifi = wifiNetworkInfo.getState();
      if (wifi == NetworkInfo.State.CONNECTED) return true;
    }

    return false;
  }

  /**
   * Works only when PermissionRequest reports coarse location as granted; otherwise, or when there
   * is no WifiManager, it returns null. startScan only starts a scan, so the returned ScanResult
   * list can still be from an earlier scan.
   */
  public static List scanWifi(Context context) {
    if (PermissionRequest.getInstance().hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (wifiManager != null) {
        boolean b = wifiManager.startScan();
        LogUtil.logDebug("", "wifiManager.startScan:" + b);

        List scanResults = wifiManager.getScanResults();
        LogUtil.logDebug("", "wifiManager.getScanResults:" + scanResults);

        return scanResults;
      }
    }

    return null;
  }

  public static int ipToInt(String address) {
    if (address == null)
      return 0;

    String[] add = address.split("\\.");
    return Integer.parseInt(add[0]) | (Integer.parseInt(add[1])<<8) |
            (Integer.parseInt(add[2])<<16) | (Integer.parseInt(add[3])<<24);
  }

  /**
   * Returns at once and scans on a pooled thread every two seconds until the SSID appears or about
   * ten seconds have passed. The clock starts at the call, so time spent queued on the executor
   * counts. The SSID must match exactly, including case. The listener gets true or false on the
   * worker thread.
   */
  public static void waitForWifi(Context context, String ssid, AddGatewayWifiConfig.ConnectResultListener listener) {
    long startTime = System.currentTimeMillis();

    AppGlobals.cachedExecutor.submit(new Runnable() {
      @Override
      public void run() {
        boolean result = false;

        while (true) {
          // The deadline is checked before each scan, so a scan that starts just under ten seconds
          // still runs before the loop ends.
          if (System.currentTimeMillis() - startTime > 10 * 1000) break;

          // A match jumps out of this block with break list and reaches the outer break, which
          // ends the loop. Without a match the block sleeps and continues, so the outer break is
          // reached only after a match.
          list:
          {
            List list = scanWifi(context);
            if (list != null) {
              for (Object scanResult : list) {
                if (((ScanResult)scanResult).SSID.equals(ssid)) {
                  LogUtil.logDebug("", ssid + " is found!!");
                  result = true;
                  break list;
                }
              }
            }

            SystemClock.sleep(2000);
            continue;
          }

          break;
        }

        if (!result) LogUtil.logDebug("", ssid + " not found!!");
        if (listener != null) {
          listener.onResult(result);
        }
      }
    });
  }

  /**
   * Needs a case-insensitive, quote-tolerant SSID match, and also a supplicant state of COMPLETED,
   * so an association that is still authenticating does not count.
   */
  public static boolean isConnectedTo(Context context, String ssid) {
    WifiInfo wifiInfo = getWifiInfo(context);
    return wifiInfo != null && wifiInfo.getSSID() != null &&
            wifiInfo.getSSID().toLowerCase(Locale.US).matches("\"?" + Pattern.quote(ssid.toLowerCase(Locale.US)) + "\"?") &&
            wifiInfo.getSupplicantState() == SupplicantState.COMPLETED;
  }

  public static boolean isWifiEnabled(Context context) {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifiManager != null ? wifiManager.isWifiEnabled() : false;
  }

  // 网络状态
  public static enum NetState {
    NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN;

    /**
     * Each constant returns its own name, the same text name() would give.
     */
    public String toString() {
      switch (this) {
        case NET_NO:
          return "NET_NO";
        case NET_2G:
          return "NET_2G";
        case NET_3G:
          return "NET_3G";
        case NET_4G:
          return "NET_4G";
        case NET_WIFI:
          return "NET_WIFI";
        default:
          return "NET_UNKNOWN";
      }
    }
  }
}
