/*
 * Presenter for the settings screen of one BPI (camera channel) on a base station. Each load or
 * set call goes to the station SDK (NvrMethodImpl) or to the cloud firmware endpoint. Replies are
 * parsed into the station's BpiInfo array or passed straight to the DeviceSettingView. The view is
 * held through a WeakReference, so every callback first checks that it is still reachable.
 * Deleting a BPI first awaits the SDK's queryAlarmState reply, then cleans up the global device
 * list, stored media and the database in the background. checkFirmwareLatest caches its result on
 * the BpiInfo, so the cloud is queried again only while the state is UNKNOW.
 */
package app.presenter2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EStreamType;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.config.MotionConfigParser;
import app.database.DatabaseQueries;
import app.request.FirmwareLatestRequest3;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;
import app.station.view.DeviceSettingView;
import app.util.FileUtil;

public class BpiSettingPresenter {
    private final StationSdk api;
    /**
     * Raw WeakReference; get() returns null once the view has been collected, which is why every
     * use checks it and casts to DeviceSettingView.
     */
    private WeakReference viewRef;

    public BpiSettingPresenter(DeviceSettingView view){
        viewRef = new WeakReference(view);
        api = new NvrMethodImpl();

    }

    /**
     * Runs on AppGlobals.cachedExecutor and removes every local trace of the BPI at bpiIndex. It
     * marks the BPI offline, drops matching entries from AppGlobals.bpiInfos and deletes its
     * database row. It then reports success through AppGlobals.mainHandler.
     */
    private void removeBpiLocally(final BaseStation station,final int bpiIndex){
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The array slot itself is kept; the BPI is only marked with online = -1 below.
                BpiInfo bpiInfo = station.getBpiInfos()[bpiIndex];
                // Media files are deleted only while AppGlobals.deleteHistoryFiles is true.
                if(AppGlobals.deleteHistoryFiles){
                    FileUtil.deleteBpiMedia(bpiInfo);
                }
                station.getBpiInfos()[bpiIndex].setOnline(-1);
                // Walks backward through the global list and removes every device whose MAC
                // address equals this BPI's, skipping null entries.
                for (int i = AppGlobals.bpiInfos.size() - 1; i >= 0; i--) {
                    Device info  = AppGlobals.bpiInfos.get(i);
                    if (info != null && bpiInfo.getMacAddr().equals(info.getMacAddr())) {
                        AppGlobals.bpiInfos.remove(info);
                    }
                }
                // The row is deleted under the current account's user name.
                DatabaseQueries.deleteBpi(bpiInfo, Account.getInstance().getUserName());
                // The view callback is posted to the handler instead of running on the executor
                // thread.
                AppGlobals.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(viewRef!=null && viewRef.get()!=null){
                            ((DeviceSettingView)viewRef.get()).setDeleteBpiSuccess();
                        }
                    }
                });

            }
        });
    }

    /**
     * Local removal starts only after a successful queryAlarmState reply for this station handle
     * and index. An error leaves everything in place and tells the view the delete failed.
     */
    public void deleteBpi(final BaseStation station, final int bpiIndex){
        api.queryAlarmState(station.getSDKHandler(), bpiIndex, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                removeBpiLocally(station,bpiIndex);
            }

            @Override
            public void onError(Object data, int error) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setDeleteBpiFail();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });
    }

    /**
     * Reads "volume" from the resetChannel reply and passes it to the view. A null payload, a
     * missing key, a parse error and SDK errors all leave the view untouched.
     */
    public void loadVolume(int callId,int channel){
        api.resetChannel(callId, channel, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data!=null) {
                    JSONObject jsonObject = (JSONObject) data;
                    try {
                        if (!jsonObject.isNull("volume")) {
                            int volume = jsonObject.getInt("volume");
                            if (viewRef != null && viewRef.get() != null) {
                                ((DeviceSettingView) viewRef.get()).setVolume(volume);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object data, int error) {

            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });

    }



    /**
     * Fetches the BPI's channel parameters and maps streamMode to an EStreamType stored on the
     * BPI. The view is then told to refresh.
     */
    public void loadStreamType(final BaseStation station, final int bpiIndex){
        api.getChannelParams(station.getSDKHandler(), bpiIndex, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data==null){
                    return;
                }
                JSONObject json = (JSONObject) data;
                try {
                    // Default used for any streamMode other than 0, 1 or 2; for example, 5 ends up
                    // as 720P.
                    EStreamType streamType = EStreamType.VIDEO_PARAM_720P;
                    // Read with no isNull check, so a missing key throws. The stream type then
                    // stays unchanged, and the view is still notified below.
                    int streamMode = json.getInt("streamMode");
                    switch (streamMode) {
                        case 0:
                            streamType = EStreamType.VIDEO_PARAM_1080P;
                            break;
                        case 1:
                            streamType = EStreamType.VIDEO_PARAM_720P;
                            break;
                        case 2:
                            streamType = EStreamType.VIDEO_PARAM_VGA;
                            break;
                    }
                    station.getBpiInfos()[bpiIndex].setStreamType(streamType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a successful parse and a caught JSONException; only a null
                // payload skips it.
                if (viewRef != null && viewRef.get() != null) {
                    ((DeviceSettingView)viewRef.get()).onGetStreamType();
                }
            }

            @Override
            public void onError(Object data, int error) {

            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });
    }



    /**
     * Reads "isEnable" from the getMotionState reply; the value 1 means enabled and any other
     * number means disabled.
     */
    public void loadLedState(int callId,int channel){
        api.getMotionState(callId, channel, new NvrCallback(){

            @Override
            public void onSuccess(Object data) {
                if(data!=null){
                    JSONObject jsonObject = (JSONObject) data;
                    try{
                        // A missing isEnable key throws here, so the view receives no LED state
                        // for that reply.
                        int isEnable = jsonObject.getInt("isEnable");
                        if(viewRef!=null && viewRef.get()!=null){
                            ((DeviceSettingView) viewRef.get()).setLedEnable(isEnable == 1);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Object data, int error) {

            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });
    }

    /**
     * Fetches the channel info, parses its text form into a MotionDetectConfig1, stores it on the
     * BPI and then notifies the view.
     */
    public void loadMotionConfig(final BaseStation station, final int bpiIndex){
        api.getChannelInfo(station.getSDKHandler(), bpiIndex, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data!=null){
                    // The payload is parsed from data.toString(), so any object whose string form
                    // the parser accepts works here.
                    MotionDetectConfig1 config = MotionConfigParser.parseConfig(data.toString());
                    station.getBpiInfos()[bpiIndex].setDetecConfig(config);
                    if(viewRef!=null && viewRef.get()!=null){
                        ((DeviceSettingView) viewRef.get()).onGetMotionConfigSucc();
                    }
                }
            }

            @Override
            public void onError(Object data, int error) {

            }

            @Override
            public void onFailure(Object data, int progress) {

            }
        });
    }


    /**
     * Reads "isEnable" from the getChannelState reply; 1 means the prompt voice is on. Unlike
     * loadLedState, a missing key is skipped without raising an exception.
     */
    public void loadPromptVoiceState(int callId,int channel){
        api.getChannelState(callId, channel, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data!=null) {
                    JSONObject jsonObject = (JSONObject) data;
                    try{
                        if(!jsonObject.isNull("isEnable")) {
                            int isEnable = jsonObject.getInt("isEnable");
                            if (viewRef != null && viewRef.get() != null) {
                                ((DeviceSettingView) viewRef.get()).setPromptVoiceEnable(isEnable == 1);
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object data, int error) {

            }

            @Override
            public void onFailure(Object data, int progress) {


            }
        });
    }



    /**
     * Resolves the BPI's firmware state and then asks the view to show or hide the upgrade dot.
     */
    public void checkFirmwareLatest(final BaseStation station, final int bpiIndex){
        final BpiInfo bpiInfo = station.getBpiInfos()[bpiIndex];
        // Only the UNKNOW state triggers a network request; a cached LATESTVERSION or
        // HASNEWVERSION is shown immediately through the else branch.
        if(bpiInfo.getFirmwareState()== EFirmwareVersion.UNKNOW) {
            FirmwareLatestRequest3 request = new FirmwareLatestRequest3(bpiInfo);
            RequestCallback listener = new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int code, String msg) {
                    switch (code) {
                        case 10120:
                            bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            break;
                        case 10121:
                            bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            break;
                        case 10123:
                            bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            break;
                        default:
                            // Any other failure code keeps the state UNKNOW, so the next call
                            // queries the cloud again.
                            bpiInfo.setFirmwareState(EFirmwareVersion.UNKNOW);
                            break;
                    }

                    // The dot is refreshed after every response, whether it succeeded or failed.
                    if(viewRef!=null && viewRef.get()!=null){
                        ((DeviceSettingView) viewRef.get()).showUpgradeDot();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    JSONObject jobj = (JSONObject) object;
                    if (!jobj.isNull("firmwareList")) {
                        try {
                            JSONArray data = jobj.getJSONArray("firmwareList");
                            if (data.length() > 0) {
                                bpiInfo.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
                            } else {
                                bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        bpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
                    }
                    if(viewRef!=null && viewRef.get()!=null){
                        ((DeviceSettingView) viewRef.get()).showUpgradeDot();
                    }
                }
            };
            // The request is queued under the "FirmwareLatest" tag, and the same tag is passed to
            // the view below.
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(listener, request).build(), "FirmwareLatest");
            ((BpiSettingActivity)viewRef.get()).registRequest("FirmwareLatest");
        }else{
            if(viewRef!=null && viewRef.get()!=null){
                ((DeviceSettingView) viewRef.get()).showUpgradeDot();
            }
        }
    }


    /**
     * Calls the SDK's login with this station and a null callback, so no result reaches this
     * presenter.
     */
    public void deleteBpiRecord(BaseStation station){
        api.login(station, null);
    }


    /**
     * Sends setVolume with the given method and value. Success is silent; both error and failure
     * call setFailUI so the view can revert the control.
     */
    public void setDeviceOption(int callId, int method, final int value){
        api.setVolume(callId, method, value, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Object data, int error) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }
        });
    }


    /**
     * Same pattern as setDeviceOption, but through setFeatureEnabled, with isEnable as the value.
     */
    public void setDeviceOptionAlt(int callId, int method, final int isEnable){
        api.setFeatureEnabled(callId, method, isEnable, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Object data, int error) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }
        });
    }

    /**
     * Same pattern as setDeviceOption, but through setAlarmEnabled.
     */
    public void setDeviceOptionExtra(int callId, int method, final int value){
        api.setAlarmEnabled(callId, method, value, new NvrCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Object data, int error) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }

            @Override
            public void onFailure(Object data, int progress) {
                if(viewRef!=null && viewRef.get()!=null){
                    ((DeviceSettingView)viewRef.get()).setFailUI();
                }
            }
        });
    }

}
