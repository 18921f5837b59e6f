/*
 * Sends the user to this app's store page. openAppMarket finds the installed activities that
 * handle a market details link for this package and keeps only those from a fixed list of market
 * package names. It then shows a chooser over them. With no match, or if the chooser cannot be
 * started, it falls back to openWebStore, which opens a store web page in the browser based on the
 * locale's country. getGooglePlayVersion separately reports the installed Google Play services
 * version name.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;

import app.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for app market related functions.
 * 
 */
public abstract class MarketUtils {

    /**
     * Returns the version name of Google Play services, or an empty string if it is not installed.
     */
    public static String getGooglePlayVersion() {
        // Uses the application instance, not a caller's context.
        PackageManager mPackageManager = ZendevoApplication.getInstance().getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            // Throws NameNotFoundException when the package is absent. That case is logged and
            // mPackageInfo stays null, so "" is returned.
            mPackageInfo = mPackageManager.getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logDebug("AppInfoUtils", "getGooleServiceVersion NameNotFoundException");
        }
        String versionName = "";
        if (mPackageInfo != null) {
            versionName = mPackageInfo.versionName;
        }
        return versionName;
    }

    /**
     * Opens the app's page in an installed app market. Falls back to openWebStore() when no known
     * market is available or the market activity cannot be started.
     * 
     * @param context
     *            - the context to get the app package name and get the available
     *            app market.
     */
    public static void openAppMarket(Context context) {
        try {
            Intent localintent = new Intent();
            localintent.setAction("android.intent.action.VIEW");
            // The link is built from the application's own package name, so it always targets this
            // app's page.
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            localintent.setData(uri);

            final PackageManager packageManager = context.getPackageManager();
            // Lists every activity that can handle the link. An empty list leads straight to the
            // web fallback below.
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(localintent, 0);
            List<Intent> otherTargetIntentList = new ArrayList<>();
            Intent targetIntent = null;
            String packageName;
            for (ResolveInfo resolveInfo : resolveInfoList) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // Each match gets its own explicit intent pinned to that package and activity, so
                // choosing it opens that exact market without another resolve.
                targetIntent = new Intent("android.intent.action.VIEW");
                targetIntent.setData(uri);
                targetIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                packageName = activityInfo.packageName;
                // Packages not on this list are dropped. The order kept is the order in which the
                // package manager returned them.
                if (packageName.equals("com.baidu.appsearch")) {
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.tencent.android.qqdownloader")) {
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.qihoo.appstore")) {
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.hiapk.marketpho")) {
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.dragon.android.pandaspace")) {
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.android.vending")) { // Google play
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.huawei.appmarket")) { // 华为应用市场
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.oppo.market")) { // OPPO应用市场
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.meizu.mstore")) { // 魅族应用市场
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.bbk.appstore")) { // VIVO应用市场
                    otherTargetIntentList.add(targetIntent);
                } else if (packageName.equals("com.xiaomi.market")) { // 小米应用市场
                    otherTargetIntentList.add(targetIntent);
                }
            }

            // The first kept intent becomes the chooser's main target and is removed from the list
            // so it is not shown twice. The rest are added as initial intents. Example: with two
            // matched markets, one is the target and one is the extra.
            if (otherTargetIntentList.size() > 0) {
                Intent chooserIntent = Intent.createChooser(otherTargetIntentList.remove(0),
                        context.getString(R.string.MobileView_text_SelectMarket));
                if (chooserIntent == null) {
                    return;
                }

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherTargetIntentList.toArray(new Parcelable[] {}));
                context.startActivity(chooserIntent);
            } else {
                openWebStore(context);
            }
        } catch (ActivityNotFoundException e) {

            openWebStore(context);
        }
    }

    /**
     * Go to the browser app to show the app relate page
     * 
     * @param context
     */
    public static void openWebStore(Context context) {
        String url = "";
        // Holds the country code of the current configuration locale, not a language. "CN" selects
        // one store page, and every other value, including an empty one, gets the Google Play
        // page.
        String language = context.getResources().getConfiguration().locale.getCountry();
        if ("CN".equals(language)) {
            url = "http://android.myapp.com/myapp/detail.htm?apkName=com.zendevo.zendevo";
        } else {
            url = "https://play.google.com/store/apps/details?id=com.zendevo.zendevo&hl=en";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
