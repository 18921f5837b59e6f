/*
 * Checks and applies firmware updates for the IP cameras behind the one NVR fixed at construction.
 * loadFirmwareVersion first asks the NVR for one channel's device info and passes it to the view.
 * It then sends that info to the cloud with FirmwareLatestRequest, and parseUpgradeLink reads only
 * the first entry of the reply's "firmwareList". upgradeFirmware packs the selected channels into
 * a bitmask and has the NVR push the download link to them. All results go to the view set by
 * setView, and every callback skips the view once clearView has run.
 */
package app.presenter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.FirmwareLatestRequest;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.station.view.IpcFirmwareUpgradeView;

public class NVRIPCFirmwareUpgradePresenter
{
    private final String TAG = "NVRIPCFirmwareUpgradePresenter";

    private NVR nvr;
    private Context context;
    private IpcFirmwareUpgradeView view;

    private NvrAccountModifier api = new FosNvrMethodImpl();

    public NVRIPCFirmwareUpgradePresenter(NVR nvr, Context context) {
        this.nvr = nvr;
        this.context = context;
    }

    /**
     * Only the first element of the array is read, and an empty array yields a link with no fields
     * set. The context argument, not the field, supplies the locale.
     */
    private FirmwareUpgradeLink parseUpgradeLink(JSONArray jsonArray, Context context) {
        FirmwareUpgradeLink upgradeLink = new FirmwareUpgradeLink();
        if(jsonArray.length() <= 0) {
            return upgradeLink;
        }

        JSONObject jsonObject = (JSONObject) jsonArray.opt(0);

        String language;
        try {
            // type is read first because the version format below depends on it.
            if(!jsonObject.isNull("type")) {
                upgradeLink.type = jsonObject.getInt("type");
            }

            if(!jsonObject.isNull("downloadUri")) {
                upgradeLink.downloadUri = Base64.encodeToString(jsonObject.getString("downloadUri").getBytes(), 2);
            }

            // Absent parts become empty strings instead of causing a failure, so a record with no
            // version fields gives "...".
            String version1 = jsonObject.isNull("version1")?"":jsonObject.getString("version1");
            String version2 = jsonObject.isNull("version2")?"":jsonObject.getString("version2");
            String version3 = jsonObject.isNull("version3")?"":jsonObject.getString("version3");
            String version4 = jsonObject.isNull("version4")?"":jsonObject.getString("version4");
            String patchVersion = jsonObject.isNull("patchVersion")?"":jsonObject.getString("patchVersion");
            if(upgradeLink.type == 3 && !TextUtils.isEmpty(patchVersion)) {
                upgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchVersion;
            } else {
                upgradeLink.version = version1 + "." + version2 + "." + version3 + "." + version4;
            }

            if(!jsonObject.isNull("name")) {
                upgradeLink.verName = jsonObject.getString("name");
            }

            if(!jsonObject.isNull("desc")) {
                String updesc = jsonObject.getString("desc");

                // "desc" is itself JSON text and is parsed again. For country "CN", "zh" is
                // preferred with "en" as fallback, and all other countries read only "en".
                JSONObject updescjb = new JSONObject(updesc);
                language = context.getResources().getConfiguration().locale.getCountry();
                if(language.equals("CN")) {
                    if(!updescjb.isNull("zh")) {
                        upgradeLink.description = updescjb.getString("zh");
                    } else if(!updescjb.isNull("en")) {
                        upgradeLink.description = updescjb.getString("en");
                    }
                } else if(!updescjb.isNull("en")) {
                    upgradeLink.description = updescjb.getString("en");
                }
            }
        } catch (JSONException e) {
            // A parse error is only logged, and fields filled before it stay in the returned link.
            LogUtil.logInfo(TAG, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }

        return upgradeLink;
    }

    public void setView(IpcFirmwareUpgradeView view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    /**
     * A null or empty channel list returns with no view callback. The nvr parameter, not the
     * field, names the device addressed.
     */
    public void upgradeFirmware(NVR nvr, List<Integer> channelList, String link)
    {
        if((channelList == null) || (channelList.size() == 0)) {
            return;
        }

        int channels = 0;
        // Each channel sets the bit whose index is the channel number, so channels 0 and 2, each
        // listed once, give 1 + 4 = 5.
        for(Integer channel :channelList) {
            channels += 1 << channel;
        }

        api.setPushUrl(nvr,channels, link, new NvrCallback2() {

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
    
    /**
     * Returns silently, with no view callback, when the NVR is null or has no IPC entries. Only
     * nvripcInfo.channel is used from the argument.
     */
    public void loadFirmwareVersion(NVRIPCInfo nvripcInfo)
    {
        if (nvr == null) {
            return;
        }

        if(nvr.getNvripcInfos().size()==0)
        {
        	return;
        }
        
        api.getChannelDevInfo(nvr,nvripcInfo.channel, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
                LogUtil.logDebug(TAG, "loadFirmwareVersion getDevInfo succ:");
                // The result is cast to DevInfo. A null result ends the flow without any view
                // callback or cloud request.
                final DevInfo devInfo = (DevInfo)result;
                if(devInfo==null)
                {
                	return;
                }
                
                // The view receives the device info before the cloud lookup starts, whatever that
                // lookup later returns.
                if (view != null) {
                    view.getIpcDeviceInfoSucc(devInfo);
                }
                
                FirmwareLatestRequest firmwareLatestRequest = new FirmwareLatestRequest(devInfo);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        // Nothing in the reply is parsed when no view is attached.
                        if(view != null)
                        {
                        	 FirmwareUpgradeLink upgradeLink = null;
                             JSONObject jsonObject = (JSONObject)result;
                             LogUtil.logDebug(TAG, jsonObject.toString());
                             if (jsonObject.isNull("firmwareList")) {
                                 LogUtil.logInfo(TAG, "当前是最新的固件版本。");
                                 view.isLatestVersion();
                             }else
                             {
                            	 try
                                 {
                                     JSONArray firmwareJb = jsonObject.getJSONArray("firmwareList");
                                     LogUtil.logInfo(TAG, "data length =" + firmwareJb.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                                     // An empty list counts as up to date here, and only a
                                     // non-empty list is offered as an update.
                                     if(firmwareJb.length()>0)
                                     {
                                    	 upgradeLink = parseUpgradeLink(firmwareJb, context);
                                         view.onNewFirmwareUpgradeVersion(upgradeLink);
                                     }else
                                     {
                                    	 LogUtil.logDebug(TAG, "升级路径有误。");
                                         view.isLatestVersion();
                                     }
                                 }
                                 catch (JSONException e)
                                 {
                                     e.printStackTrace();
                                     LogUtil.logError(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                     // A "firmwareList" that is not an array is reported as the
                                     // latest version, not as a failure.
                                     view.isLatestVersion();
                                 }
                             }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String error) {
                    	
                    	if (view != null) {
                    		 // 10120, 10121 and 10123 all map to isLatestVersion, and every other
                    		 // code, 10122 included, maps to onGetNVRFirmwareFail. This differs
                    		 // from NVRFirmwareUpgradePresenter, which sends 10121 and 10122 to
                    		 // notSupportUpgrade.
                    		 switch (errorCode)
                             {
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
                                	 view.onGetNVRFirmwareFail();
                             }
						}
                    }
                }, firmwareLatestRequest).getRequest());
            }

			@Override
            public void onFailure(Object result, int error) {
                // A failure and an error from the channel device-info request are treated alike.
                LogUtil.logDebug(TAG, "loadFirmwareVersion getDevInfo fail 2:");
                if(view!=null)
                {
                	view.onGetNVRFirmwareFail();
                }
            }

            @Override
            public void onError(Object result, int state) {
                LogUtil.logDebug(TAG, "loadFirmwareVersion getDevInfo fail 1:");
                if(view!=null)
                {
                	view.onGetNVRFirmwareFail();
                }
            }
        });
        
    	
    }
}
