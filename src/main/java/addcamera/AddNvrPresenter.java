/*
 * Adds one NVR: connect, read its device info, bind it to the cloud, then add it to the global NVR
 * list. setNvr must come first, since loginNvr dereferences the stored NVR and registers the
 * listener that setNvr builds. loginNvr starts event polling when the MAC is known and fills in a
 * generated password for matching UIDs with none set. It then connects, checks the SDK handle and
 * fetches device info, which fills in the uid, MAC and name before the cloud request. Success, or
 * a duplicate code for a MAC already in the list, reaches onAddedToCloud; every failure goes
 * through showAddFailed.
 */
package addcamera;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.NvrCallback2;
import app.util.CommonUtils;

import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.util.List;
import java.util.Locale;

import app.request.AddNvrToServerRequest;
import app.request.DeviceListQuery;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

import contract.AddNvrView;

import device.events.EventListenerAdapter;
import device.events.EventManager;

public class AddNvrPresenter {
    private String logTag = "AddFosNvrPresenter";
    private NvrApi model;
    private AddNvrView view;
    private NVR nvr;
    private EventListenerAdapter nvrListener;
    private boolean adding;
    /**
     * True only after loginNvr has registered the listener and started polling, so teardown
     * removes them only when they were added.
     */
    private boolean listening;
    private int progress = 0, startProgress = 35, finishProgress = 85;
    /**
     * Static, so the last generated password is kept across presenter instances.
     */
    private static String generatedPassword = "";

    public AddNvrPresenter(AddNvrView view) {
        this.view = view;
        this.model = new FosNvrMethodImpl();
    }

    /**
     * resId is either a string resource or a small code (0, 1 or 2) that the view receives as is.
     * Both flags are cleared so a later failure does not tear down the listener again.
     */
    private void showAddFailed(int resId) {
        if (listening) {
            EventManager.getInstance().removeListener(nvrListener);
            EventManager.getInstance().stopPolling(nvr);
        }
        // code 1 keeps the device connection
        if (resId != 1) {
            model.releaseConnection2(nvr);
        }
        view.showAddFailUI(resId);
        adding = false;
        listening = false;
    }

    /**
     * Releases the connection of an existing list entry and removes that entry from the global NVR
     * list.
     */
    private void discardNvr(NVR nvrTemp) {
        model.releaseConnection2(nvrTemp);
        AppGlobals.nvrs.remove(nvrTemp);
    }

    /**
     * Stores the cloud id and adds the NVR to the global list unless it is already there, so a
     * repeated success creates no duplicate entry. The view then shows 60 at once, 85 after 200
     * ms, 100 after 400 ms and success after 800 ms, while event listening stops right away.
     */
    private void onAddedToCloud(String id) {
        nvr.setNVRId(id);
        if (!CommonUtils.containsDevice(nvr)) {
            AppGlobals.nvrs.add(nvr);
        }

        // 更新设备列表
        DeviceListQuery query = new DeviceListQuery();
        // Refreshes the device list with a null callback, so the add flow does not wait for it.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, query).build());

        if (progress < 60) {
            view.setAddingUI(60, R.string.string_ovkit_add_device_ing);
        }
        progress = 60;

        //延迟了一下界面才完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAddingUI(85, R.string.string_ovkit_add_device_ing);
                progress = 85;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setAddingUI(100, R.string.string_ovkit_add_device_ing);
                        progress = 100;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.addToServerSuccess();
                            }
                        }, 400);
                    }
                }, 200);
            }
        }, 200);

        if (listening) {
            EventManager.getInstance().removeListener(nvrListener);
            EventManager.getInstance().stopPolling(nvr);
        }
    }

    /**
     * Device info that comes back without a MAC counts as a failure. Otherwise the uid, MAC and
     * name from the info are copied onto the NVR before binding, because the cloud request is
     * built from this NVR. onError leaves the flow without a UI update.
     */
    private void fetchDeviceInfo(NVR nvrTemp) {
        model.getDeviceInfo(nvrTemp, new NvrCallback2() {
            @Override
            public void onSuccess(Object nvr) {
                if(TextUtils.isEmpty(nvrTemp.getDevInfo().mac)){
                    showAddFailed(R.string.string_snowman_int_error_warning);
                    return ;
                }
                nvrTemp.setUid(nvrTemp.getDevInfo().uid);
                nvrTemp.setMacAddr(nvrTemp.getDevInfo().mac);
                nvrTemp.setDeviceName(nvrTemp.getDevInfo().devName);
                addNvrToCloud();
            }

            @Override
            public void onFailure(Object nvr, int result) {
                showAddFailed(R.string.string_snowman_int_error_warning);
            }

            @Override
            public void onError(Object nvr, int result) { }
        });
    }

    /**
     * The bar moves to 40 only when it is lower, but progress is set to 40 in every case.
     */
    private void addNvrToCloud() {
        if (progress < 40) {
            view.setAddingUI(40, R.string.string_ovkit_login_pwd);
        }
        progress = 40;

        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int result, String obj) {
                LogUtil.logDebug(logTag, "添加失败---------------------->>>>>>>>>errorCode=" + result);
                // 1244 and any unlisted code show the generic failure, 1401 and 20042 show the
                // reset warning, and 30041 passes code 2 to the view.
                switch (result)
                {
                    case 1244:
                        showAddFailed(R.string.string_add_device_failed);
                        break;
                    case 1401:
                    case 20042:
                        showAddFailed(R.string.str_snowman_reset_iot_device_warning);
                        break;
                    case 20040:
                    case 20045:
                        // 20040/20045 count as success when a device with the same MAC is already
                        // known. Its existing id is reused, then that entry's connection is
                        // released and it leaves nvrs, in that order.
                        NVR foundedNvr = findNvrByMac(nvr.getMacAddr());
                        if (foundedNvr != null) {
                            onAddedToCloud(foundedNvr.getNVRId());
                            discardNvr(foundedNvr);
                        } else {
                            showAddFailed(R.string.str_snowman_reset_iot_device_warning);
                        }
                        break;
                    case 30041:
                        showAddFailed(2);
                        break;
                    default:
                        showAddFailed(R.string.string_add_device_failed);
                        break;
                }
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object obj) {
                LogUtil.logDebug(logTag, "添加到云成功------------------------->>>>>>>>>>>");
                onAddedToCloud((String)obj);
            }
        };

        AddNvrToServerRequest request = new AddNvrToServerRequest(nvr);
        VolleyUtil.getInstance().addRequest( VolleyUtil.createJsonRequest(callback, request).build());
    }

    /**
     * Looks up the global NVR list by MAC through CommonUtils.
     */
    public NVR findNvrByMac(String mac) {
        return CommonUtils.findNvrByMac(mac);
    }

    /**
     * Stores the NVR and builds the event listener that loginNvr registers. IPC lists are accepted
     * only for this NVR's MAC.
     */
    public void setNvr(final NVR nvr) {
        this.nvr = nvr;

        nvrListener = new EventListenerAdapter() {
            @Override
            public void onIpcListReceived(List ipcInfos, String nvrMacAddr) {
                if (AddNvrPresenter.this.nvr != null) {
                    // The MAC comparison lowercases both sides with Locale.US, so "AA:BB" equals
                    // "aa:bb" whatever the default locale. A list that arrives for any other MAC,
                    // or while this NVR has no MAC, fails the add.
                    if (!TextUtils.isEmpty(AddNvrPresenter.this.nvr.getMacAddr()) &&
                            nvrMacAddr.toLowerCase(Locale.US).equals(AddNvrPresenter.this.nvr.getMacAddr().toLowerCase(Locale.US))) {
                        AddNvrPresenter.this.nvr.setNvripcInfos(ipcInfos);
                    } else {
                        showAddFailed(R.string.string_ovkit_login_http_fail);
                    }
                }
            }
        };
    }

    public void loginNvr() {
        // start event listener
        if (!TextUtils.isEmpty(nvr.getMacAddr())) {
            // Set before registering, so showAddFailed knows there is a listener and polling to
            // undo.
            listening = true;
            EventManager.getInstance().addListener(nvrListener);
            EventManager.getInstance().startPolling(nvr);
        }

        if(!TextUtils.isEmpty(nvr.getUid())){

            String uid=nvr.getUid();
            //只有UID22位的设备才走下面逻辑
            if(uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")||uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
                //如果有UID，生成密码
                if(TextUtils.isEmpty(nvr.getPassword())){
                    // The password is generated only when the NVR has none, so a password the user
                    // entered is kept.
                    generatedPassword = IvyCryptoJni.generatePassword(uid);
                    LogUtil.logDebug("", "有感设备，已生成密码");
                    nvr.setPassword(generatedPassword);
                }
            }
        }

        // call device access API to login
        view.setAddingUI(5, R.string.string_ovkit_login_pwd);
        // Each login attempt starts the bar again at 5, whatever progress an earlier attempt
        // reached.
        progress = 5;

        model.connectDevice(nvr, new NvrCallback2() {
            @Override
            public void onSuccess(Object nvr) {
                if (progress < 20) {
                    view.setAddingUI(20, R.string.string_ovkit_login_pwd);
                }

                progress = 20;//真的有登录成功送20%的

                // A handle check result of 11 ends the add with code 1, which keeps the connection
                // open; any other result goes on to read device info.
                if (IxteVexSdkJni.checkHandle(AddNvrPresenter.this.nvr.getSDKHandler()) == 11) {
                    showAddFailed(1);
                } else {
                    fetchDeviceInfo(AddNvrPresenter.this.nvr);
                }
            }

            @Override
            public void onFailure(Object nvr, int errorCode) {
                LogUtil.logInfo(logTag, "loginNVR -----------errorCode:" + errorCode);
                // A connection failure always shows the HTTP login failure, whatever the error
                // code.
                showAddFailed(R.string.string_ovkit_login_http_fail);
            }

            @Override
            public void onError(Object nvr, int result) {
                LogUtil.logInfo(logTag, "loginNVR -----------result:" + result);
                switch (result) {
                    // Code 3 on a UID that matches the second pattern shows the generic failure;
                    // other UIDs pass code 0 to the view. Code 15 passes code 1, so the connection
                    // stays open.
                    case 3:
                        if( null != AddNvrPresenter.this.nvr && !TextUtils.isEmpty(AddNvrPresenter.this.nvr.getUid()) &&
                                AddNvrPresenter.this.nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
                            showAddFailed(R.string.string_add_device_failed);
                        }else{
                            showAddFailed(0);
                        }
                        break;
                    case 7:
                        showAddFailed(R.string.string_device_user_error);
                        break;
                    case 8:
                        showAddFailed(R.string.string_base_time_not_sync);
                        break;
                    case 15:
                        showAddFailed(1);
                        break;
                    case 16:
                        showAddFailed(R.string.string_device_login_failed);
                        break;
                    default:
                        showAddFailed(R.string.string_add_device_failed);
                        break;
                }
            }
        });
    }
}
