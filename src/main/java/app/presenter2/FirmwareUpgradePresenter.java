/*
 * Checks a cloud service for newer base-station firmware and has the station fetch it, reporting
 * each outcome to a FirmwareUpgradeView. checkFirmwareUpgrade queues a request built from the
 * station's device info and MAC address. A successful reply with a nonempty firmwareList goes
 * through parseUpgradeLink, which turns its first entry into a FirmwareUpgradeLink for the view.
 * downloadFirmware hands a chosen URL to the station through StationSdk.setStreamUrl. The view is
 * fixed in the constructor, and each callback checks it for null before using it.
 */
package app.presenter2;

import app.log.LogUtil;
import app.request.FirmwareLatestRequest2;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;
import app.station.view.FirmwareUpgradeView;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpgradePresenter {
    private final String tag = "BSFirmwareUpgradePresenter";

    private StationSdk downloader;
    private FirmwareUpgradeView view;

    public FirmwareUpgradePresenter(FirmwareUpgradeView view) {
        this.view = view;
        this.downloader = new NvrMethodImpl();
    }

    /**
     * Reads only the first array entry; an empty array gives a link with default fields. A
     * JSONException is logged, and the link comes back with whatever fields were filled before it.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray array, Context context) {
        FirmwareUpgradeLink firmwareUpgradeLink = new FirmwareUpgradeLink();
        if (array.length() <= 0) {
            return firmwareUpgradeLink;
        }

        JSONObject json = (JSONObject) array.opt(0);
        try {
            if (!json.isNull("type")) {
                firmwareUpgradeLink.type = json.getInt("type");
            }
            if (!json.isNull("downloadUri")) {
                firmwareUpgradeLink.downloadUri = json.getString("downloadUri");
            }
            // Missing version parts stay empty but the dots remain, so parts 1, 2, absent and 4
            // give "1.2..4".
            String version1 = "";
            if (!json.isNull("version1")) {
                version1 = json.getString("version1");
            }
            String version2 = "";
            if (!json.isNull("version2")) {
                version2 = json.getString("version2");
            }
            String version3 = "";
            if (!json.isNull("version3")) {
                version3 = json.getString("version3");
            }
            String version4 = "";
            if (!json.isNull("version4")) {
                version4 = json.getString("version4");
            }
            String patchVersion = "";
            if (!json.isNull("patchVersion")) {
                patchVersion = json.getString("patchVersion");
            }

            if (firmwareUpgradeLink.type == 3 && !TextUtils.isEmpty(patchVersion)) {
                firmwareUpgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                firmwareUpgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }
            if (!json.isNull("name")) {
                firmwareUpgradeLink.verName = json.getString("name");
            }
            if (!json.isNull("desc")) {
                // desc holds a JSON object inside a string, so it is parsed a second time. A
                // locale whose country is CN prefers zh and falls back to en; every other country
                // reads en only, leaving description unset when en is absent.
                String description = json.getString("desc");
                JSONObject descJson = new JSONObject(description);
                if (context.getResources().getConfiguration().locale.getCountry().equals("CN")) {
                    if (!descJson.isNull("zh")) {
                        firmwareUpgradeLink.description = descJson.getString("zh");
                    } else if (!descJson.isNull("en")) {
                        firmwareUpgradeLink.description = descJson.getString("en");
                    }
                } else {
                    if (!descJson.isNull("en")) {
                        firmwareUpgradeLink.description = descJson.getString("en");
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.logInfo(tag, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return firmwareUpgradeLink;
    }

    /**
     * Passes the URL to the station identified by its SDK handler; success reports a progress of
     * 0, and both failure and error report the upgrade as failed.
     */
    public void downloadFirmware(BaseStation bs, String url){
        downloader.setStreamUrl(bs.getSDKHandler(), url, new NvrCallback() {
            @Override
            public void onSuccess(Object result) {
                if (null != view) {
                    view.downloadProgress(0);
                }
            }

            @Override
            public void onFailure(Object msgObj, int what) {
                if (null != view) {
                    view.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onError(Object msgObj, int what) {
                if (null != view) {
                    view.onFirmwareUpgradeFailed();
                }
            }
        });
    }

    /**
     * Builds the request from the station's device info model and MAC address and adds it to the
     * shared Volley request queue.
     */
    public void checkFirmwareUpgrade(BaseStation bs,final Context context){
        FirmwareLatestRequest2 request = new FirmwareLatestRequest2(bs.getDevInfoModel(), bs.getMacAddr());
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response2, Object obj) {
                        // With no view attached, the reply is dropped, including its log line.
                        if (null != view) {
                            JSONObject json = (JSONObject) obj;
                            LogUtil.logDebug(tag, json.toString());
                            // A null or missing firmwareList, an empty list or a JSON error all
                            // end in isLatestVersion; only a nonempty list leads to
                            // getNewerVersion.
                            if (json.isNull("firmwareList")) {
                                LogUtil.logInfo(tag, "当前是最新的固件版本。");
                                view.isLatestVersion();
                            } else {
                                try {
                                    JSONArray data = json.getJSONArray("firmwareList");
                                    LogUtil.logInfo(tag, "data length ="+data.length()+"（如果小于等于0 ，则不会进入准备升级固件）。");
                                    if (data.length() > 0) {
                                        FirmwareUpgradeLink firmwareUpgradeLink = parseUpgradeLink(data,context);
                                        view.getNewerVersion(firmwareUpgradeLink);
                                    } else {
                                        LogUtil.logDebug(tag, "升级路径有误。");
                                        view.isLatestVersion();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    LogUtil.logError(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                    view.isLatestVersion();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response2, int errorid, String error) {
                        LogUtil.logDebug(tag, "firmwareUpgrade---errorCode-->" + errorid + ",error-->" + error);
                        if (null != view) {
                            // Error ids 10120, 10121 and 10123 are reported as already up to date;
                            // every other id is reported as a network error.
                            switch (errorid) {
                                case 10120:
                                case 10121:
                                case 10123:
                                    view.isLatestVersion();
                                    break;
                                default:
                                    view.netWorkError();
                                    break;
                            }
                        }
                    }
                }, request).build()
        );
    }
}
