/*
 * Presenter for a base-station camera's firmware upgrade screen; each result is reported through
 * the FirmwareUpgradeView, and every callback first checks that the view is not null.
 * checkFirmwareVersion sends a FirmwareLatestRequest3 through the shared Volley queue. A non-empty
 * firmwareList is reduced to its first entry by parseUpgradeLink and handed to the view as a
 * FirmwareUpgradeLink. Every other outcome is reported as either "latest version" or a network
 * error. loadBatteryInfo stores battery and Wi-Fi values on the BpiInfo before asking the view to
 * judge the upgrade, and startUpgrade passes a file path and a channel bitmask to the station SDK.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.FirmwareLatestRequest3;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;
import app.station.view.FirmwareUpgradeView;

public class BSFirmwareUpgradePresenter {

    private final String tag = "BSFirmwareUpgradePresenter";

    /**
     * Set once in the constructor and never cleared in this class, yet each callback still checks
     * it for null before use.
     */
    private FirmwareUpgradeView view;
    private StationSdk api;

    public BSFirmwareUpgradePresenter(FirmwareUpgradeView view) {
        this.view = view;
        api = new NvrMethodImpl();
    }


    /**
     * Builds a FirmwareUpgradeLink from the first element of the cloud's firmwareList. Any key
     * that is absent or JSON null leaves the matching field at its default. An empty array returns
     * a link with default fields only.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray data, Context context) {
        FirmwareUpgradeLink link = new FirmwareUpgradeLink();
        if (data.length() > 0) {
            // Only index 0 is read; any further firmware entries in the array are ignored.
            JSONObject obj = (JSONObject) data.opt(0);
            try {
                if (!obj.isNull("type")) {
                    link.type = obj.getInt("type");
                }
                if (!obj.isNull("downloadUri")) {
                    link.downloadUri = obj.getString("downloadUri");
                }
                // Missing version parts stay empty strings, so the dotted result keeps its
                // separators; if only version1 = "3" is present, the version is "3...".
                String version1 = "";
                String version2 = "";
                String version3 = "";
                String version4 = "";
                String patchVersion = "";
                if (!obj.isNull("version1")) {
                    version1 = obj.getString("version1");
                }
                if (!obj.isNull("version2")) {
                    version2 = obj.getString("version2");
                }
                if (!obj.isNull("version3")) {
                    version3 = obj.getString("version3");
                }
                if (!obj.isNull("version4")) {
                    version4 = obj.getString("version4");
                }
                if (!obj.isNull("patchVersion")) {
                    patchVersion = obj.getString("patchVersion");
                }
                if(link.type==3 && !TextUtils.isEmpty(patchVersion)){
                    link.version = version1 + "." + version2 +"." + version3
                            +"."+version4+ "_p" +patchVersion;
                }else{
                    link.version = version1 + "." + version2 +"." + version3
                            +"."+version4;
                }
                if (!obj.isNull("name")) {
                    link.verName = obj.getString("name");
                }
                if (!obj.isNull("desc")) {
                    // The desc value is itself a JSON string, so it is parsed a second time to
                    // reach the per-language texts.
                    String desc = obj.getString("desc");
                    JSONObject obj_desc = new JSONObject(desc);
                    // When the locale's country is CN, the "zh" text is preferred and "en" is the
                    // fallback; for every other country only "en" is used, and description stays
                    // unset without it.
                    String lan = context.getResources().getConfiguration().locale.getCountry();
                    if (lan.equals("CN")) {
                        if (!obj_desc.isNull("zh")) {
                            link.description = obj_desc.getString("zh");
                        }else if (!obj_desc.isNull("en")) {
                            link.description = obj_desc.getString("en");
                        }
                    }else {
                        if (!obj_desc.isNull("en")) {
                            link.description = obj_desc.getString("en");
                        }
                    }
                }
            } catch (JSONException e) {
                // Fields parsed before the failing key keep their values, so the caller still
                // receives a partly filled link.
                LogUtil.logInfo(tag,"analyseUpgradeLink: JSONException="+e.getMessage());
            }
        }

        return link;
    }

    /**
     * Converts a channel index to a single-bit mask; channel 0 gives 1 and channel 3 gives 8
     * (binary 1000).
     */
    private int channelMask(int channel){
        return (1<<channel);
    }

    /**
     * Hands the firmware file path to the SDK for the given channel. On success the view's
     * progress is reset to 0; on error the view is told the upgrade failed.
     */
    public void startUpgrade(int callId, int channel, String filePath) {
        api.setStreamUrlWithType(callId, filePath, channelMask(channel), new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(view!=null) {
                    view.downloadProgress(0);
                }
            }

            @Override
            public void onError(Object data, int error) {
                if(view!=null) {
                    view.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });

    }


    /**
     * Requests the station's state for the BPI's channel through getSwitch and copies level,
     * status and wifiLevel into bpiInfo. A null payload does nothing, and the view is not
     * notified.
     */
    public void loadBatteryInfo(final int callId, final BpiInfo bpiInfo) {

        api.getSwitch(callId, bpiInfo.getChannel(), new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data!=null){
                    BatteryInfo battery_info = new BatteryInfo();
                    JSONObject jsonObject = (JSONObject) data;
                    // Stays 0 when the payload has no wifiLevel or parsing stops early.
                    int wifiLevel = 0;
                    try{
                        if(!jsonObject.isNull("level")){
                            battery_info.setLevel(jsonObject.getInt("level"));
                        }
                        if(!jsonObject.isNull("status")){
                            battery_info.setStatus(jsonObject.getInt("status"));
                        }
                        if(!jsonObject.isNull("wifiLevel")){
                            wifiLevel = jsonObject.getInt("wifiLevel");
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // The BPI is updated before judgeUpgrade so that the view reads the new
                    // battery and Wi-Fi values.
                    bpiInfo.setBatteryInfo(battery_info);
                    bpiInfo.setWifi_level(wifiLevel);
                    if(view!=null){
                        view.judgeUpgrade();
                    }
                }
            }

            @Override
            public void onError(Object data, int error) {
                if(view!=null){
                    view.netWorkError();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });

    }


    /**
     * Asks the cloud for a newer firmware for bpiInfo. The context is needed only to pick the
     * description language in parseUpgradeLink. If the view is null when the response arrives, the
     * response is dropped.
     */
    public void checkFirmwareVersion(BpiInfo bpiInfo, final Context context) {
        FirmwareLatestRequest3 request = new FirmwareLatestRequest3(bpiInfo);
        RequestCallback listener = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int code, String msg) {
                /* code==10120、code==10121、code==10123表示当前是最新版本 */
                if(view!=null){
                    switch (code) {
                        case 10120:
                            view.isLatestVersion();
                            break;
                        case 10121:
                            view.isLatestVersion();
                            break;
                        case 10123:
                            view.isLatestVersion();
                            break;
                        default:
                            // Any other failure code, including transport errors reported through
                            // this callback, is shown as a network error.
                            view.netWorkError();
                    }
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
                if(view!=null){
                    JSONObject jobj = (JSONObject) obj;
                    LogUtil.logDebug(tag, jobj.toString());
                    // A missing or null firmwareList is treated as "already up to date".
                    if (jobj.isNull("firmwareList")) {
                        LogUtil.logInfo(tag, "当前是最新的固件版本。");
                        view.isLatestVersion();
                    } else {
                        try {
                            JSONArray data = jobj.getJSONArray("firmwareList");
                            LogUtil.logInfo(tag, "data length =" + data.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                            if (data.length() > 0) {
                                // Only a list with at least one entry leads to getNewerVersion; an
                                // empty list falls through to isLatestVersion.
                                FirmwareUpgradeLink link = parseUpgradeLink(data, context);
                                view.getNewerVersion(link);
                            } else {
                                LogUtil.logDebug(tag, "升级路径有误。");
                                view.isLatestVersion();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.logError(tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                            // A malformed firmwareList is reported as the latest version rather
                            // than as an error.
                            view.isLatestVersion();
                        }
                    }
                }
            }
        };
        // The request is queued without a tag, and both callbacks run when Volley delivers the
        // response.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(listener, request).build());
    }


}
