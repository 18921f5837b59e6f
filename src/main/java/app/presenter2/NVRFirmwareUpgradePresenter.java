/*
 * Looks up and applies firmware updates for an NVR itself. loadFirmwareVersion either calls
 * queryFirmwareVersion directly or, when the NVR has no device info yet, first runs connectDevice
 * and getDeviceInfo through NVRLoginCallback and NVRDevInfoCallback, which call back into this
 * presenter. queryFirmwareVersion sends the product name and the hardware and firmware versions to
 * the cloud via Volley, and turns the JSON reply into a FirmwareUpgradeLink or a status call on
 * the view. upgradeFirmware pushes a chosen download link to the device. Results go only to the
 * view set by setView, and callbacks that arrive after clearView are dropped.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.NvrFirmwareRequest;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.station.view.IpcFirmwareUpgradeView;

public class NVRFirmwareUpgradePresenter
{
    private final String TAG = "NVRFirmwareUpgradePresenter";
    private Context context;
    /**
     * Package-private so the login and device-info callbacks in this package can report failures.
     * Null means no view is attached and results are discarded.
     */
    IpcFirmwareUpgradeView view;
    /**
     * Also package-private, because NVRLoginCallback uses this same instance to request device
     * info after connecting.
     */
    NvrAccountModifier api =new FosNvrMethodImpl();
    
    public NVRFirmwareUpgradePresenter(Context context)
    {

        this.context = context;
    }

    /**
     * Builds a link from one "firmware" object, and an empty object gives a link with no fields
     * set. Fields are filled in order, so a JSONException, for example from a "desc" that is not
     * valid JSON, is only logged and leaves the earlier fields in place.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONObject jsonObject)
    {
        FirmwareUpgradeLink upgradeLink = new FirmwareUpgradeLink();
        if (jsonObject.length() <= 0)
        {
            return upgradeLink;
        }

        String language;
        try
        {
            if (!jsonObject.isNull("downloadUri"))
            {
                // Flag 2 is Base64.NO_WRAP, so the stored URI is one encoded line with no trailing
                // newline. backupUri is encoded the same way.
                upgradeLink.downloadUri = Base64.encodeToString(jsonObject.getString("downloadUri").getBytes(), 2);
            }

            if (!jsonObject.isNull("backupUri"))
            {
                upgradeLink.backupUri = Base64.encodeToString(jsonObject.getString("backupUri").getBytes(), 2);
            }

            if (!jsonObject.isNull("name"))
            {
                upgradeLink.verName = jsonObject.getString("name");
            }

            if (!jsonObject.isNull("version"))
            {
                upgradeLink.version = jsonObject.getString("version");
            }

            if (!jsonObject.isNull("desc"))
            {
                String updesc = jsonObject.getString("desc");

                // "desc" holds JSON text rather than an object, so it is parsed a second time. The
                // device locale's country code then picks which language key is read.
                JSONObject updescjb = new JSONObject(updesc);
                language = this.context.getResources().getConfiguration().locale.getCountry();

                // Country "CN" prefers "zh" and falls back to "en". Any other country reads only
                // "en", so a desc with just "zh" leaves description unset.
                if (language.equals("CN"))
                {
                    if (!updescjb.isNull("zh"))
                    {
                        upgradeLink.description = updescjb.getString("zh");
                    }
                    else if (!updescjb.isNull("en"))
                    {
                        upgradeLink.description = updescjb.getString("en");
                    }
                }
                else
                {
                    if (!updescjb.isNull("en"))
                    {
                        upgradeLink.description = updescjb.getString("en");
                    }
                }
            }
        }
        catch (JSONException e)
        {
            LogUtil.logInfo("NVRFirmwareUpgradePresenter", "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return upgradeLink;
    }

    /**
     * Needs nvr.getDevInfo() to be non-null, since all three fields are read from it without a
     * check.
     */
    final void queryFirmwareVersion(NVR nvr) {
        String devicetype = nvr.getDevInfo().productName;
        String devVer = nvr.getDevInfo().hardwareVersion;
        String firmwareVer = nvr.getDevInfo().firmwareVersion;
        // The hardware and firmware versions are joined with an underscore, so "H1" and "2.0" give
        // "H1_2.0".
        String currVersion = devVer + "_" + firmwareVer;
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "NVRFirmwareUpgradeEntity> currVersion:" + currVersion);
        NvrFirmwareRequest nvrFirmwareRequest = new NvrFirmwareRequest(devicetype, currVersion);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                FirmwareUpgradeLink upgradeLink = null;
                JSONObject jsonObject = (JSONObject)result;
                LogUtil.logDebug("NVRFirmwareUpgradePresenter", "NVRFirmwareUpgradeEntity> " + jsonObject.toString());
                // A missing or null "firmware" key is read as "no newer firmware".
                if (jsonObject.isNull("firmware")) {
                    LogUtil.logInfo("NVRFirmwareUpgradePresenter", "当前是最新的固件版本。");
                    if (view != null) {
                        view.isLatestVersion();
                    }
                } else {
                    try {
                        JSONObject firmwareJb = jsonObject.getJSONObject("firmware");
                        LogUtil.logInfo("NVRFirmwareUpgradePresenter", "datalength =" + firmwareJb.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        // Even an empty "firmware" object reaches onNewFirmwareUpgradeVersion,
                        // carrying a link with no fields set.
                        upgradeLink = parseUpgradeLink(firmwareJb);
                        if (view != null) {
                            view.onNewFirmwareUpgradeVersion(upgradeLink);
                        }
                    } catch (JSONException e) {
                        // A "firmware" value that is not an object lands here and is shown as the
                        // latest version, not as an error.
                        e.printStackTrace();
                        LogUtil.logError("NVRFirmwareUpgradePresenter", "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        if (view != null) {
                            view.isLatestVersion();
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String error) {
                LogUtil.logDebug("NVRFirmwareUpgradePresenter", "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + error);
                if (view == null) {
                    return;
                }

                // 10120 and 10123 map to isLatestVersion, and 10121 and 10122 map to
                // notSupportUpgrade. Every other code maps to onGetNVRFirmwareFail.
                switch (errorCode)
                {
                    case 10120:
                    case 10123:
                        view.isLatestVersion();
                        break;
                    case 10121:
                    case 10122:
                        view.notSupportUpgrade();
                        break;
                    default:
                        view.onGetNVRFirmwareFail();
                }

            }
        },nvrFirmwareRequest).getRequest());
    }

    public void setView(IpcFirmwareUpgradeView view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    /**
     * A null NVR or an empty link returns at once with no view callback. The link is sent with 0
     * in the argument where NVRIPCFirmwareUpgradePresenter passes its channel bitmask, and the
     * callback only reports success or failure to the view.
     */
    public void upgradeFirmware(NVR nvr, String link) {
        if (nvr == null||TextUtils.isEmpty(link)) {
            return;
        }

        api.setPushUrl(nvr, 0, link, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
            	if(view != null) {
                	view.onFirmwareUpgradeSucc();
            	}
            }

            @Override
            public void onFailure(Object result, int error) {
            	if(view != null) {
                	view.onFirmwareUpgradeFail();
            	}
            }

            @Override
            public void onError(Object result, int state) {
            	if(view != null) {
                	view.onFirmwareUpgradeFail();
            	}
            }
        });

    }

    public void loadFirmwareVersion(NVR nvr) {
        // Missing device info triggers a connect first. The chain from NVRLoginCallback to
        // NVRDevInfoCallback ends in queryFirmwareVersion, and any failure along the way ends in
        // onGetNVRFirmwareFail.
        if (nvr.getDevInfo() == null) {
            LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR 1:");
            api.connectDevice(nvr, new NVRLoginCallback(this, nvr));
        } else {
            queryFirmwareVersion(nvr);
        }
    }
}
