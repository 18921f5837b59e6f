/*
 * Builds and parses text for configuring a Wi-Fi module with AT commands. parseEncryption reduces
 * a bracketed capability string to one of six keywords, buildWifiCommand turns that keyword and a
 * key into an AT+WSKEY line, and buildWssidCommand produces the SSID line. parseModule checks an
 * "ip,mac[,id]" reply with isIpAddress and isMacAddress. buildTransmissionMessage frames a payload
 * with ids, timestamp and checksum.
 */
package wifi.setup;

import app.log.LogUtil;
import app.util.TimeUtils;

import com.zendevo.zendevo.module.add.iot.model.Module;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class WifiUtils
{
  // 1 for 5/13 character keys, 2 for 10/26 hex digit keys, -1 otherwise
  public static int getWepKeyType(String key)
  {
    if (key == null) {
      return -1;
    }
    String wk = key.trim();
    int length = wk.length();
    // Lengths 5 and 13 are accepted without checking the characters; only the hex lengths are
    // pattern-checked.
    if ((length == 5) || (length == 13)) {
      return 1;
    }
    if (((length == 10) && (wk.matches("[0-9A-Fa-f]{10}"))) || (
      (length == 26) && (wk.matches("[0-9A-Fa-f]{26}")))) {
      return 2;
    }
    return -1;
  }
  
  public static synchronized Module parseModule(String message)
  {
    if (message == null) {
      return null;
    }
    String[] parts = message.split(",");
    if ((parts.length < 2) || (parts.length > 3) || (!isIpAddress(parts[0])) || (!isMacAddress(parts[1]))) {
      return null;
    }
    Module rModule = new Module();
    rModule.setIp(parts[0]);
    rModule.setMac(parts[1]);
    if (parts.length == 3) {
      rModule.setModuleID(parts[2]);
    }
    return rModule;
  }
  
  public static String buildWskeyCommand(String encryption, String authMode)
  {
    String params = encryption + "," + authMode;
    // Every command ends in CRLF; for example ("OPEN", "NONE") yields "AT+WSKEY=OPEN,NONE\r\n".
    return String.format("AT+WSKEY=%s\r\n", new Object[] { params });
  }
  
  public static String buildWskeyFullCommand(String encryption, String authMode, String key)
  {
    String params = encryption + "," + authMode + "," + key;
    return String.format("AT+WSKEY=%s\r\n", new Object[] { params });
  }
  
  public static String buildWssidCommand(String ssid)
  {
    return String.format("AT+WSSSID=%s\r\n", new Object[] { ssid });
  }
  
  public static String buildWifiCommand(String encryption, String key)
  {
    String rCommand = null;
    String authMode = parseEncryption(encryption);
    // Every non-null keyword from parseEncryption has a branch, so null is returned only for a
    // null encryption.
    if ("open,none".equals(authMode)) {
      rCommand = buildWskeyCommand("OPEN", "NONE");
    } else if ("wep".equals(authMode)) {
      if (getWepKeyType(key) == 1) {
        rCommand = buildWskeyFullCommand("SHARED", "WEP-A", key);
      } else {
        // Any key that is not 5 or 13 characters after trimming, including an invalid one, is sent
        // as hex WEP.
        rCommand = buildWskeyFullCommand("SHARED", "WEP-H", key);
      }
    } else if ("wpa2psk,aes".equals(authMode)) {
      rCommand = buildWskeyFullCommand("WPA2PSK", "AES", key);
    } else if ("wpa2psk,tkip".equals(authMode)) {
      rCommand = buildWskeyFullCommand("WPA2PSK", "TKIP", key);
    } else if ("wpapsk,aes".equals(authMode)) {
      rCommand = buildWskeyFullCommand("WPAPSK", "AES", key);
    } else if ("wpapsk,tkip".equals(authMode)) {
      rCommand = buildWskeyFullCommand("WPAPSK", "TKIP", key);
    }
    return rCommand;
  }
  
  // Layout: "+ia2c", 4-digit total length, destination and current ids,
  // 12 zeros, timestamp, payload, 3-digit checksum
  public static byte[] buildTransmissionMessage(final String desSdid, final String curSdid, final byte[] source)
  {
    String curTime = TimeUtils.formatTime("yyMMddHHmmss");
    int SdidLen = desSdid.getBytes().length;
    int maxLen = 0;
    
    // The fixed 60 is 5 header + 4 length + 12 zeros + 12 timestamp + 3 checksum = 36 bytes plus
    // 24, so the two ids must total 24 bytes.
    maxLen = 60 + source.length;
    byte[] result = new byte[maxLen];
    int count = 0;
    System.arraycopy("+ia2c".getBytes(), 0, result, 0, "+ia2c".getBytes().length);
    count += "+ia2c".getBytes().length;
    
    String con = Integer.toString(maxLen);
    if (con.length() < 4)
    {
      for (int i = 0; i < 4 - con.length(); i++)
      {
        result[count] = 48;
        count++;
      }
    }
    for (int i = 0; i < con.length(); i++)
    {
      // Prefixing "3" and parsing as hex turns a decimal digit into its ASCII code: '7' becomes
      // 0x37, and a 72-byte message gets the length field "0072".
      result[count] = ((byte)Integer.parseInt("3" + con.charAt(i), 16));
      count++;
    }
    System.arraycopy(desSdid.getBytes(), 0, result, count, SdidLen);
    count += desSdid.getBytes().length;
    System.arraycopy(curSdid.getBytes(), 0, result, count, curSdid.getBytes().length);
    count += curSdid.getBytes().length;
    System.arraycopy("000000000000".getBytes(), 0, result, count, "000000000000".getBytes().length);
    count += "000000000000".getBytes().length;
    System.arraycopy(curTime.getBytes(), 0, result, count, curTime.length());
    count += curTime.length();
    System.arraycopy(source, 0, result, count, source.length);
    count += source.length;
    
    int sum = 0;
    // 57 + source.length covers every byte before the 3-byte checksum; bytes are summed as signed
    // values and the low 8 bits are written as three decimal digits, so 7 becomes "007".
    for (int i = 0; i < 57 + source.length; i++) {
      sum += result[i];
    }
    String check = Integer.toString(sum & 0xFF);
    if (check.length() < 3)
    {
      for (int i = 0; i < 3 - check.length(); i++)
      {
        result[count] = 48;
        count++;
      }
    }
    for (int i = 0; i < check.length(); i++)
    {
      result[count] = ((byte)Integer.parseInt("3" + check.charAt(i), 16));
      count++;
    }
    LogUtil.logDebug("", "getTansmissionMsg:" + new String(result));
    return result;
  }
  
  public static boolean isIpAddress(String ip)
  {
    Pattern pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
    
    Matcher matcher = pattern.matcher(ip);
    return matcher.matches();
  }
  
  public static boolean isMacAddress(String mac)
  {
    // Requires exactly 12 hex digits after trimming, so separated forms such as
    // "AA:BB:CC:DD:EE:FF" are rejected.
    String mc = mac.trim();
    int length = mc.length();
    if (length != 12) {
      return false;
    }
    char[] chars = new char[12];
    mc.getChars(0, length, chars, 0);
    for (int i = 0; i < length; i++) {
      if (((chars[i] < '0') || (chars[i] > '9')) && ((chars[i] < 'A') || (chars[i] > 'F')) && ((chars[i] < 'a') || 
        (chars[i] > 'f'))) {
        return false;
      }
    }
    return true;
  }
  
  public static synchronized String parseEncryption(String message)
  {
    if (message == null) {
      return null;
    }
    // Turns "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]" into "WPA-PSK-TKIP;WPA2-PSK-CCMP;ESS" so each
    // capability becomes one segment.
    String temp = message.replace("][", ";").replace("[", "").replace("]", "");
    // Any WEP mention wins over every other capability.
    if (temp.contains("WEP")) {
      return "wep";
    }
    String[] parts = temp.split(";");
    int wpa2PskIndex = -1;
    int wpaPskIndex = -1;
    for (int i = 0; i < parts.length; i++) {
      // Testing WPA2 first keeps a WPA2 segment from being taken as plain WPA; if several segments
      // match, the last one is kept.
      if ((parts[i].contains("WPA2")) && (parts[i].contains("PSK")))
      {
        wpa2PskIndex = i;
      }
      else if ((parts[i].contains("WPA")) && (parts[i].contains("PSK")))
      {
        wpaPskIndex = i;
      }
    }
    // WPA2 is preferred over WPA; a PSK segment naming neither CCMP nor TKIP falls through, ending
    // in open,none.
    if (wpa2PskIndex != -1) {
      if (parts[wpa2PskIndex].contains("CCMP")) {
        return "wpa2psk,aes";
      }
      if (parts[wpa2PskIndex].contains("TKIP")) {
        return "wpa2psk,tkip";
      }
    }
    if (wpaPskIndex != -1) {
      if (parts[wpaPskIndex].contains("CCMP")) {
        return "wpapsk,aes";
      }
      if (parts[wpaPskIndex].contains("TKIP")) {
        return "wpapsk,tkip";
      }
    }
    return "open,none";
  }
}
