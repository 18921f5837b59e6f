/*
 * Drives a settings screen for one camera channel of an NVR. It reads and writes the LED and
 * smart-tracking switches, reboots and resets the channel, loads channel product info, and checks
 * the cloud for IoT firmware updates. Each method fires one asynchronous request through the NVR
 * SDK or Volley and forwards the outcome to the NvrSettingView in its callback. The view is held
 * only through a WeakReference, so every callback reads it again and does nothing once it has been
 * collected.
 */
package app.presenter2;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.request.GetIotUpgradeInfoEntity;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.station.view.NvrSettingView;

public class NVRIPCSettingPresenter
{
    private NvrAccountModifier api = new FosNvrMethodImpl();

	/**
	 * This is a raw WeakReference, so each use casts get() to NvrSettingView. It is set once in
	 * the constructor and never reassigned.
	 */
	private WeakReference viewRef;
    
    public NVRIPCSettingPresenter(NvrSettingView view) {
        viewRef = new WeakReference(view);
    }

    public void getLedEnable(int handler, int channel)
    {
        // The failure and error callbacks are empty, so a failed read leaves the view unchanged.
        this.api.getLedEnable(handler, channel, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
                if (result != null) {
                    JSONObject jsonObject = (JSONObject)result;

					try {
						// Only 1 counts as enabled, and any other value shows the LED as disabled.
						// A missing "isEnable" key throws, and the exception is only printed.
						int isEnable = jsonObject.getInt("isEnable");
						if(viewRef != null && viewRef.get() != null) {
				    		((NvrSettingView)viewRef.get()).setLedEnable(isEnable==1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }
            }

            public void onFailure(Object result, int state) {
            }

			@Override
			public void onError(Object arg0, int arg1) {
			}
        });
    }

    public void loadChannelProductInfo(final NVR nvr, final int channel)
    {
        if (nvr == null) {
            return;
        }

        // A channel with no camera entry ends the call without a view callback.
        Camera camera = nvr.getNVRIPCInfo(channel);
        if (camera != null) {
            // Cached product info is reported at once. Otherwise it is fetched first, the view is
            // told only on success, and failures are ignored.
            if (camera.getProductAllInfo() == null) {
                this.api.getNvrChannelProductAllInfo(nvr, channel, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object result) {
                        if (viewRef.get() != null) {
                            ((NvrSettingView)viewRef.get()).getNVRChannelProductAllInfoSuccess(nvr, channel);
                        }
                    }

                    @Override
                    public void onFailure(Object result, int error) {
                    }

					@Override
					public void onError(Object arg0, int arg1) {
					}
                });
            } else {
                ((NvrSettingView)viewRef.get()).getNVRChannelProductAllInfoSuccess(nvr, channel);
            }
        }
    }
    
    public void getSmartTrackingConfig(int handler, int channel)
    {
        this.api.getSmartTrackingConfig(handler, channel, new NvrCallback2() {

          
            
			@Override
            public void onSuccess(Object result) {
                if (viewRef.get() != null) {
                    JSONObject jsonObject = (JSONObject)result;
					// A reply without "enable" produces no callback at all, neither success nor
					// failure.
					if (!jsonObject.isNull("enable")) {
						try {
							int isEnable = jsonObject.getInt("enable");
							((NvrSettingView)viewRef.get()).onGetSmartTrackingConfigSuccess(isEnable);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
                }
            }

            @Override
            public void onFailure(Object result, int error) {
                // A failure and an error both report onGetSmartTrackingConfigFail.
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onGetSmartTrackingConfigFail();
                }
            }

			@Override
			public void onError(Object arg0, int arg1) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onGetSmartTrackingConfigFail();
                }				
			}
        });
    }

    /**
     * 查询设备的最新 IOT 固件，并更新升级提示点
     *
     * @param devId 设备id
     */
    public void checkIotFirmwareUpgrade(String devId) {
        // A null or empty id returns before any request is made.
        if (TextUtils.isEmpty(devId)) {
            return;
        }

        GetIotUpgradeInfoEntity infoEntity = new GetIotUpgradeInfoEntity(devId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                // The response object arrives already mapped to IOTFirmwareUpgradeInfo. A null
                // object shows the LATESTVERSION dot.
                IOTFirmwareUpgradeInfo upgradeInfo = (IOTFirmwareUpgradeInfo) object;
                if (upgradeInfo != null) {
                    if (viewRef.get() != null) {
                        LogUtil.logDebug("NVRIPCSettingPresenter", "getNewIOTLastFirmware upgradeInfo=" + new Gson().toJson(upgradeInfo));
                        FirmwareUpgradeLink verionInfo = new FirmwareUpgradeLink();
                        verionInfo.backupUri = "";
                        verionInfo.description = upgradeInfo.getFirmwareDescription();
                        verionInfo.version = upgradeInfo.getVersion();

                        // remind becomes 1 for "appRemind" and 2 for "appForced". For any other
                        // mode it keeps the value FirmwareUpgradeLink starts with.
                        if ("appRemind".equals(upgradeInfo.getMode())) {
                            verionInfo.remind = 1;
                        }

                        if ("appRemind".equals(upgradeInfo.getMode())) {
                            verionInfo.remind = 1;
                        }

                        if ("appForced".equals(upgradeInfo.getMode())) {
                            verionInfo.remind = 2;
                        }

                        // When auto-upgrade is both supported by the firmware and switched on by
                        // the user, it overrides a reminder, so "appRemind" ends with remind 0 and
                        // the UNKNOW dot. "appForced" is excluded from this branch, so a forced
                        // update keeps remind 2.
                        if (upgradeInfo.isFirmwareSupportAutoUpgrade() && upgradeInfo.isUserAutoUpgradeSwitch() && !"appForced".equals(upgradeInfo.getMode())) {
                            verionInfo.remind = 0;
                            ((NvrSettingView)viewRef.get()).showUpgradeDot(EFirmwareVersion.UNKNOW);
                        }

                        // Here remind alone decides the dot: 1 or 2 shows HASNEWVERSION.
                        if (verionInfo.remind != 0) {
                            ((NvrSettingView)viewRef.get()).showUpgradeDot(EFirmwareVersion.HASNEWVERSION);
                        }
                    }
                } else {
                    if (viewRef.get() != null) {
                        ((NvrSettingView)viewRef.get()).showUpgradeDot(EFirmwareVersion.LATESTVERSION);
                    }
                }
            }

            // A failed request changes no dot.
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String error) {

            }
        }, infoEntity).getRequest());
    }

    public void reboot(int handler, int channel)
    {
        // The success or failure of the SDK getChannelInfo call is what the view sees as reboot
        // success or failure.
        this.api.getChannelInfo(handler, channel, new NvrCallback2() {


			@Override
            public void onSuccess(Object result) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onRebootSuccess();
                }
            }

            @Override
            public void onFailure(Object result, int error) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onRebootFail();
                }
            }

            @Override
            public void onError(Object arg0, int arg1) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onRebootFail();
                }
            }
        });
    }

    public void resetDevice(int handler, int channel) {
        // onResetFail covers both the failure callback and the error callback.
        this.api.resetDevice(handler, channel, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onResetSuccess();
                }
            }

            @Override
            public void onFailure(Object result, int error) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onResetFail();
                }
            }

			@Override
			public void onError(Object arg0, int arg1) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onResetFail();
                }
			}
        });
    }

    public void setLedEnable(int handler, int channel, final int enable)
    {
        this.api.setLedEnable(handler, channel, enable, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
                // Success echoes the requested value rather than reading it back, so the view
                // shows enable == 1.
                if (viewRef != null && viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).setLedEnable(enable == 1);
                }
            }

            @Override
            public void onFailure(Object result, int error) {
                // Both failure paths call setFailUI and leave the LED state to the view.
                if (viewRef != null && viewRef.get() != null) {
                    ((NvrSettingView) viewRef.get()).setFailUI();
                }
            }

			@Override
            public void onError(Object arg0, int arg1) {
                if (viewRef != null && viewRef.get() != null) {
                    ((NvrSettingView) viewRef.get()).setFailUI();
                }
            }
        });
    }
    
    public void setSmartTrackingConfig(int handler, int channel,final int enable)
    {
        this.api.setSmartTrackingConfig(handler, channel, enable, new NvrCallback2() {

			@Override
            public void onSuccess(Object result) {
                // Success reuses the read callback with the value just sent, so the view updates
                // as if it had read that value.
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onGetSmartTrackingConfigSuccess(enable);
                }
            }

            @Override
            public void onFailure(Object result, int error) {
                // Write failures use onSetSmartTrackingConfigFail, which is separate from the
                // read-failure callback.
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onSetSmartTrackingConfigFail();
                }
            }
            
			@Override
            public void onError(Object arg0, int arg1) {
                if (viewRef.get() != null) {
                    ((NvrSettingView)viewRef.get()).onSetSmartTrackingConfigFail();
                }
            }
        });
    }
}
