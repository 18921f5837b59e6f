/*
 * Drives the NVR settings screen. It connects to an NVR and asks a cloud service over Volley
 * whether newer firmware exists, both for the NVR itself (classic or IoT platform) and for one of
 * its IPC cameras. It also reads and writes the NVR motion-detection switch, and reboots or
 * releases the device. Device calls go through the asynchronous NvrAccountModifier sdk. Login
 * through loadDevInfo leads to the firmware checks via NVRSettingLoginCallback and
 * DevInfoLoginCallback, which read the package-private view and sdk fields. Results go to the
 * attached NvrUpgradeView, and each view call first checks that it is not null.
 */
package app.presenter2;

import app.request.FirmwareLatestRequest;
import app.request.GetIotUpgradeInfoEntity;
import app.request.NvrFirmwareRequest;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.log.LogUtil;
import app.station.view.NvrUpgradeView;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ellara.sdk.nvr.ProductAllInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRSettingPresenter {

    private String tag = "NVRSettingPresenter";
    /**
     * Set by setView and cleared by detachView; it may become null while a request is in flight,
     * hence the null checks in every callback.
     */
    NvrUpgradeView view;
    /**
     * Each presenter gets its own FosNvrMethodImpl; the login callbacks in this package use it
     * through this field.
     */
    NvrAccountModifier sdk = new FosNvrMethodImpl();


    public void setView(NvrUpgradeView view) {
        this.view = view;
    }

    public void detachView(){
        this.view = null;
    }

    /**
     * The log lines only report whether nvr is null and do not stop; the following lines
     * dereference nvr, so callers must pass a non-null NVR.
     */
    public void loadDevInfo(NVR nvr) {
        LogUtil.logDebug("", "getDevInfo" + "null != mNVR-->" + (null != nvr));
        LogUtil.logDebug("", "getDevInfo" + "null == mNVR.getDevInfo()-->" + (null == nvr.getDevInfo()));
        LogUtil.logDebug("", "getDevInfo" + "mNVR.getSDKHandler()-->" + nvr.getSDKHandler());
        // Firmware checks and the wireless toggle continue in NVRSettingLoginCallback.onSuccess
        // after the connection succeeds.
        sdk.connectDevice(nvr, new NVRSettingLoginCallback(this, nvr));
    }

   /**
    * Returns without a request for a null or FosNVR device, an NVR with no IPCs, or one for which
    * isLTNVR or isHHNVR is true; otherwise it queries one camera's DevInfo and then the cloud.
    */
   public void checkIpcFirmware(final NVR nvr) {
        if (nvr == null || nvr.isFosNVR()) {
            return;
        }

        if (nvr.getNvripcInfos().size() == 0) {
            return;
        }

        if (nvr.isLTNVR() || nvr.isHHNVR()) {
            return;
        }

        // The list is copied into a new ArrayList so that the sort below reorders only this copy
        // and not the NVR's own IPC list.
        List<NVRIPCInfo> ipcInfos = new ArrayList<>();
        ipcInfos.addAll(nvr.getNvripcInfos());

        //sort, then pick the first online IPC (or the first one if none is online)
        Collections.sort(ipcInfos);

        // Order follows NVRIPCInfo's natural ordering, and only isOnline equal to 1 counts as
        // online. Example: sorted A (0), B (1), C (1) picks B; all offline picks A.
        NVRIPCInfo byOnlineCamera = null;
        for (NVRIPCInfo nvripcInfo : ipcInfos) {
            if (1 == nvripcInfo.isOnline) {
                byOnlineCamera = nvripcInfo;
                break;
            }
        }

        if (null == byOnlineCamera) {
            // The list cannot be empty here, because the size check above returned on zero.
            byOnlineCamera = ipcInfos.get(0);
        }
        // The DevInfo of the chosen camera's channel feeds the cloud request; the empty failure
        // callbacks mean the view gets no IPC result when this call fails.
        sdk.getChannelDevInfo(nvr, byOnlineCamera.channel, new NvrCallback2() {
            @Override
            public void onSuccess(final Object result2) {
                LogUtil.logDebug(NVRSettingPresenter.this.tag, "loadFirmwareVersion getDevInfo succ:");

                DevInfo devInfo = (DevInfo) result2;
                if (null == devInfo) {
                    return;
                }

                // The callback runs later, so the IPC list is checked again and nothing is
                // requested if it has emptied meanwhile.
                if (null != nvr && nvr.getNvripcInfos().size() == 0) {
                    return;
                }

                // The cloud request is built from the camera's DevInfo, not the NVR's.
                final FirmwareLatestRequest entity = new FirmwareLatestRequest(devInfo);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                       if(view!=null){
                           JSONObject obj = (JSONObject) result;
                           LogUtil.logDebug(NVRSettingPresenter.this.tag, obj.toString());
                           // JSONObject.isNull is true both for a missing key and for JSON null,
                           // so either case reports the latest version.
                           if (obj.isNull("firmwareList")) {
                               LogUtil.logInfo(NVRSettingPresenter.this.tag, "当前是最新的固件版本。");
                               view.getLatestIpcFirwareVersion(EFirmwareVersion.LATESTVERSION);
                           } else {
                               try {
                                   JSONArray firmwareList = obj.getJSONArray("firmwareList");
                                   LogUtil.logInfo(NVRSettingPresenter.this.tag, "data length =" + firmwareList.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                                   // An empty firmwareList sends nothing to the view, so it keeps
                                   // whatever state it showed before.
                                   if (firmwareList.length() > 0) {
                                       view.getLatestIpcFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                                   LogUtil.logError(NVRSettingPresenter.this.tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                   // A malformed firmwareList is treated the same as having no
                                   // update.
                                   view.getLatestIpcFirwareVersion(EFirmwareVersion.LATESTVERSION);
                               }
                           }
                       }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorNo, String message) {
                        // 没有获取到最新固件
                        if(view!=null){
                            // Any network or server failure is shown as the latest version rather
                            // than as an error.
                            view.getLatestIpcFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }, entity).getRequest());
            }

            @Override
            public void onFailure(Object result2, int errorNo) {
            }

            @Override
            public void onError(Object result2, int errorNo) {
            }
        });
    }

    /**
     * Needs DevInfo to be present, which both login callbacks ensure before calling; FosNVR
     * devices are skipped. The version sent is hardware and firmware joined by an underscore, e.g.
     * "H2" and "1.4.0" give "H2_1.4.0".
     */
    final void checkNvrFirmware(final NVR nvr) {
        if (nvr.isFosNVR()) {
            return;
        }

        String currVersion = nvr.getDevInfo().hardwareVersion + "_" + nvr.getDevInfo().firmwareVersion;
        LogUtil.logDebug(tag, "NVRFirmwareUpgradeEntity> currVersion:" + currVersion);
        final NvrFirmwareRequest entity = new NvrFirmwareRequest(nvr.getDevInfo().productName, currVersion);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                JSONObject obj = (JSONObject) result;
                LogUtil.logDebug(NVRSettingPresenter.this.tag, "NVRFirmwareUpgradeEntity> " + obj.toString());
                // A missing or null "firmware" key means the cloud has no newer build for this
                // version.
                if (obj.isNull("firmware")) {
                    LogUtil.logInfo(NVRSettingPresenter.this.tag, "当前是最新的固件版本。");
                    if(view!=null) {
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                } else {
                    try {
                        JSONObject firmwareObj = obj.getJSONObject("firmware");
                        LogUtil.logInfo(NVRSettingPresenter.this.tag, "datalength =" + firmwareObj.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                        // Only a non-empty firmware object counts as a new version; an empty one
                        // is logged and reported as latest.
                        if (firmwareObj.length() > 0) {
                            if(view!=null) {
                                view.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                            }
                        } else { //读取升级路径有误
                            LogUtil.logDebug(NVRSettingPresenter.this.tag, "升级路径有误。");
                            if(view!=null) {
                                view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.logError(NVRSettingPresenter.this.tag, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                        if(view!=null) {
                            view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response,int errorNo,String message) {
                LogUtil.logDebug(NVRSettingPresenter.this.tag, "firmwareUpgrade---errorCode-->" + errorNo + ",error-->" + message);
                // 没有获取到最新固件
                if(view==null){
                    return;
                }
                // Codes 10120, 10121 and 10122 report LATESTVERSION; 10123 and every other code
                // report UNKNOW.
                switch (errorNo) {
                    case 10120:
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        break;
                    case 10121:
                    case 10122:
                        view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        break;
                    case 10123:
                        view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);

                        break;
                    default:
                        view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                }
            }
        }, entity).getRequest());

    }

    /**
     * Skips a null NVR and NVRs shared with this user; without an IvyTSLMode no request is made
     * and the view receives nothing.
     */
    final void checkIotFirmware(final NVR nvr) {
        if (nvr == null) {
            return;
        }

        if (ESharedType.SHARED == nvr.getShareType()) {
            return;
        }

        IvyTSLMode ivyTSLMode = nvr.getIvyTSLMode();
        if (ivyTSLMode != null) {
            // The IoT upgrade query is keyed by the TSL device id, not by DevInfo.
            GetIotUpgradeInfoEntity iotRequest = new GetIotUpgradeInfoEntity(ivyTSLMode.getDeviceId());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    // A null result means no upgrade info and is shown as the latest version.
                    IOTFirmwareUpgradeInfo upgradeInfo = (IOTFirmwareUpgradeInfo) result;
                    if (upgradeInfo != null) {
                        if (view != null) {
                            LogUtil.logDebug(tag, "getNewIOTLastFirmware upgradeInfo=" + new Gson().toJson(upgradeInfo));
                            // The link object only serves to derive remind here; just an
                            // EFirmwareVersion value reaches the view.
                            FirmwareUpgradeLink firmwareUpgradeLink = new FirmwareUpgradeLink();
                            firmwareUpgradeLink.backupUri = "";
                            firmwareUpgradeLink.description = upgradeInfo.getFirmwareDescription();
                            firmwareUpgradeLink.version = upgradeInfo.getVersion();
                            // Mode "appRemind" sets remind to 1 and "appForced" sets it to 2; any
                            // other mode leaves remind at FirmwareUpgradeLink's initial value.
                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                firmwareUpgradeLink.remind = 1;
                            }

                            if ("appRemind".equals(upgradeInfo.getMode())) {
                                firmwareUpgradeLink.remind = 1;
                            }

                            if ("appForced".equals(upgradeInfo.getMode())) {
                                firmwareUpgradeLink.remind = 2;
                            }

                            // When the firmware supports auto-upgrade, the user's auto switch is
                            // on and the mode is not forced, remind is cleared and the view gets
                            // UNKNOW. Example: appRemind with both flags on gives remind 1, then
                            // 0, so only UNKNOW is sent; appForced keeps 2.
                            if (upgradeInfo.isFirmwareSupportAutoUpgrade() && upgradeInfo.isUserAutoUpgradeSwitch()
                                && !"appForced".equals(upgradeInfo.getMode())) {
                                firmwareUpgradeLink.remind = 0;
                                view.getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                            }

                            // Reached after the auto-upgrade step, so a cleared remind sends
                            // nothing more; any remaining nonzero value reports HASNEWVERSION.
                            if (0 != firmwareUpgradeLink.remind) {
                                view.getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                            }
                        }
                    } else {
                        if (view != null) {
                            view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        }
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorNo, String error) {
                    if(view!=null) {
                       // Request failures are shown as the latest version.
                       view.getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }, iotRequest).getRequest());
        }
    }

    /**
     * Does nothing until the NVR has ProductAllInfo. It uses the config already held by the NVR
     * when there is one and otherwise fetches it; enable equal to 1 shows the switch on, and any
     * other value shows it off.
     */
    public void loadMotionDetectConfig(final NVR nvr){
        if(nvr==null){
            return;
        }
        if(nvr.getProductAllInfo()==null){
            return;
        }
        MotionDetectConfig cfg = nvr.getMotionDetectConfig();
        if(cfg==null){
           // This method does not assign the fetched config to the NVR, and
           // setMotionDetectionEnable works only with the one returned by
           // nvr.getMotionDetectConfig().
           sdk.getNVRMotionDetectConfig(nvr, new NvrCallback2() {
               @Override
               public void onSuccess(Object result) {
                   MotionDetectConfig motionDetectConfig = (MotionDetectConfig) result;
                   if (motionDetectConfig != null && view != null) {
                       // 根据摄像机设置状态 设置当前开关的状态
                       if (1 == motionDetectConfig.enable) {
                           view.getMotionDetectionEnable(true);
                       } else {
                           view.getMotionDetectionEnable(false);
                       }
                   }
               }

               // Fetch failures are silent; the switch keeps its previous state on screen.
               @Override
               public void onFailure(Object result, int errorNo) {
               }

               @Override
               public void onError(Object result, int errorNo) {
               }
           });
        }else {
            if (view != null) {
                if (1 == cfg.enable) {
                    view.getMotionDetectionEnable(true);
                } else {
                    view.getMotionDetectionEnable(false);
                }
            }
        }
    }

    /**
     * Shows the motion-detection section only when isEnableZendevoCloudPush is 1. If the NVR has no
     * ProductAllInfo, it is fetched first.
     */
    public void loadMotionDetectionView(final NVR nvr){
      if(nvr==null){
          return;
      }
      if(nvr.getProductAllInfo()==null){
          sdk.getNvrProductAllInfo(nvr, new NvrCallback2() {
              @Override
              public void onSuccess(Object result2) {
                  // Reads ProductAllInfo from the NVR rather than from result2, so the NVR must
                  // hold it by the time this success callback runs.
                  ProductAllInfo productInfo = nvr.getProductAllInfo();
                  if (view != null) {
                      view.showMotionDetectionView(1 == productInfo.isEnableZendevoCloudPush);
                  }
              }

              @Override
              public void onFailure(Object result, int errorNo) {

              }

              @Override
              public void onError(Object result, int errorNo) {

              }
          });
      }else{
          if(view!=null){
              view.showMotionDetectionView(1 == nvr.getProductAllInfo().isEnableZendevoCloudPush);
          }
      }
    }

    public void loginNvr(NVR nvr){
        // Connects with no callback, so the outcome is never reported to the view.
        sdk.connectDevice(nvr,null);
    }

    /**
     * Returns without a call unless the NVR has both ProductAllInfo and a motion-detect config.
     * Success confirms the requested state; failure shows the opposite one, i.e. the state before
     * the toggle.
     */
    public void setMotionDetectionEnable(final NVR nvr, final boolean enable){
        if(nvr==null){
            return;
        }
        if(nvr.getProductAllInfo()==null){
            return;
        }
        MotionDetectConfig cfg = nvr.getMotionDetectConfig();
        if(cfg==null){
            return;
        }
        // The changes are made on the object returned by getMotionDetectConfig(), which is not
        // itself passed to the SDK call below; enable becomes 1 or 0 and channel is set to 255.
        cfg.enable = enable ? 1 : 0;
        cfg.channel = 255;
        sdk.setNVRMotionDetectConfig(nvr, 255, new NvrCallback2() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.getMotionDetectionEnable(enable);
                    if(enable){
                        // The success toast is shown only when turning detection on, and only
                        // while a view is attached.
                        ToastHelper.showToast(R.string.cs_syt_msg_auto_day_push_success);
                    }
                }
            }

            @Override
            public void onFailure(Object result, int errorNo) {
                if (view != null) {
                    // The switch is reverted on screen, but cfg keeps the values written above.
                    view.getMotionDetectionEnable(!enable);
                }
            }

            @Override
            public void onError(Object result, int errorNo) {
               if (view != null) {
                    view.getMotionDetectionEnable(!enable);
                }
            }
        });
    }

    /**
     * Reboot needs a fresh connection: the reboot call runs only inside the connect success and
     * uses the NVR's SDK handler. A failure in either step reports onRebootNVRFail, and a null NVR
     * does nothing.
     */
    public void rebootNvr(final NVR mNVR){

        if(mNVR!=null) {
            sdk.connectDevice(mNVR , new NvrCallback2() {
                @Override
                public void onSuccess(Object result) {
                    sdk.reboot(mNVR.getSDKHandler(), 0, new NvrCallback2() {
                        @Override
                        public void onSuccess(Object result) {
                            if(view!=null) {
                                view.onRebootNVRSucc();
                            }
                        }

                        @Override
                        public void onFailure(Object result, int errorNo) {
                            if(view!=null) {
                                view.onRebootNVRFail();
                            }
                        }

                        @Override
                        public void onError(Object result, int errorNo) {
                            if(view!=null) {
                                view.onRebootNVRFail();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Object result, int errorNo) {
                    if(view!=null) {
                        view.onRebootNVRFail();
                    }
                }

                @Override
                public void onError(Object result, int errorNo) {
                    if(view!=null) {
                        view.onRebootNVRFail();
                    }
                }
            });

        }
    }

    public void releaseNvr(NVR nvr){
        if (nvr == null){
            return;
        }
        // Releases the device connection with no callback; a null NVR is ignored.
        sdk.releaseDevice(nvr,null);
    }
}
