/*
 * Activates pending cloud-recording and rich-media grants for one camera channel of an NVR and
 * reports the outcome through a ResultCallback. Each method first asks the device, through the NVR
 * SDK, to start a cloud stream or set the push config. Only when that succeeds does it send one
 * permission-activation request for each service whose grant status equals Constant.typeOneValue;
 * other services count as done at once. When the count reaches the list size, the grant's service
 * list is cleared and onSuccess fires. A device failure or a failed activation calls onFailure. An
 * empty list succeeds at once; a missing NVR or channel fails at once.
 */
package api;

import app.request.ActivePermissionRequest;
import app.request.UpdateUserTagEntity;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.NvrCallback2;

import java.util.ArrayList;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

/**
 * 处理NVR中授权的管理类
 *
 */

public class NvrGrantManager{
    /**
     * One SDK object serves both device calls; the target NVR is named by its SDK handler.
     */
    private NvrApi nvrService = new FosNvrMethodImpl();
    /**
     * Counters are fields of the manager, not of the call. They are reset at each device success
     * and shared by any grants of the same kind running at once on this instance.
     */
    private int cloudPendingCount = 0;
    private int richMediaPendingCount = 0;



    public void grantCloudRecord(final NVR nvr, final int ipcIndex, final ResultCallback callback) {
        // A null nvr or a channel with no info fails at once, without any device call.
        if (nvr == null || nvr.getNVRIPCInfo(ipcIndex) == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        final NVRIPCInfo ipcInfo = nvr.getNVRIPCInfo(ipcIndex);

        // With nothing pending there is nothing to activate, so the else branch reports success
        // without starting a stream.
        if (!ipcInfo.getActiveGrant().getCloudRecordServiceList().isEmpty()) {

            // 使用第一个云录制服务的参数开启云录制流
            CloudRecordService service = ipcInfo.getActiveGrant().getCloudRecordServiceList().get(0);
            // The first service's channel server count is passed to startCloudStream as-is.
            int msrvid = service.getChannelSvrNum();
            for (int i = 0; i < msrvid; i++) {
            }
            // Activation requests go out only from this callback's onSuccess, so the device must
            // accept the stream first.
            nvrService.startCloudStream(nvr.getSDKHandler(), ipcInfo.getMacAddr(), msrvid, service.get_userTag(),
                    ipcInfo.getActiveGrant().getStramId(), new NvrCallback2() {
                        @Override
                        public void onSuccess(Object o) {
                            cloudPendingCount = 0;
                            // The loop runs over a copy because the synchronous else branch may
                            // clear the live list mid-loop. On the original list that would throw
                            // ConcurrentModificationException.
                            for (CloudRecordService service : new ArrayList<CloudRecordService>(ipcInfo.getActiveGrant().getCloudRecordServiceList())) {
                                // Only services with status Constant.typeOneValue need a server
                                // call. Example: with three services, two needing activation, the
                                // loop counts one now, and onSuccess fires when both requests
                                // succeed and the count reaches 3.
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest grantRequest = new ActivePermissionRequest(service.get_grantID(), ipcInfo.getMacAddr());
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response, Object result) {

                                            cloudPendingCount++;
                                            // The count is compared with the live list's size,
                                            // which keeps every service until the last count
                                            // clears it.
                                            if (cloudPendingCount >= ipcInfo.getActiveGrant().getCloudRecordServiceList().size()) {
                                                ipcInfo.getActiveGrant().getCloudRecordServiceList().clear();
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response, int code, String msg) {

                                            // Each failed request calls onFailure. The count then
                                            // cannot reach the size, so the list is kept and
                                            // onSuccess is not called.
                                            if (callback != null) {
                                                callback.onFailure();
                                            }
                                        }
                                    }, grantRequest).build());
                                } else {
                                    cloudPendingCount++;
                                    if (cloudPendingCount >= ipcInfo.getActiveGrant().getCloudRecordServiceList().size()) {
                                        ipcInfo.getActiveGrant().getCloudRecordServiceList().clear();
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object o, int code) {

                            // Stream failure reports failure and leaves the service list intact.
                            if (callback != null) {
                                // Stream failure and error both map to onFailure; the code is not
                                // passed on.
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onError(Object o, int code) {

                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });

        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public void grantRichMedia(final NVR nvr, final int ipcIndex, final ResultCallback callback) {
        if (nvr == null || nvr.getNVRIPCInfo(ipcIndex) == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        final NVRIPCInfo ipcInfo = nvr.getNVRIPCInfo(ipcIndex);
        if (!ipcInfo.getActiveGrant().getRichMediaServiceList().isEmpty()) {
            // The push config call names the channel by ipcIndex, not by its MAC address.
            nvrService.setFosPushConfig(nvr.getSDKHandler(), ipcIndex, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    /**
                     * 打开推送成功后，更新本地推送配置并上报usertag
                     */
                    if (ipcInfo.getPushConfigInfo() != null) {
                        // Only an already cached push config is updated locally; none is created
                        // when it is null.
                        ipcInfo.getPushConfigInfo().isEnable = 1;
                        ipcInfo.getPushConfigInfo().richMediaEnable = 1;
                    }
                    // The user-tag report runs beside activation. Its failure is ignored and the
                    // ResultCallback does not wait for it; on success the channel's tag state
                    // becomes 2.
                    UpdateUserTagEntity updateUserTagEntity = new UpdateUserTagEntity(ipcInfo, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object result) {
                            ipcInfo.setHasusertag(2);
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int code, String msg) {
                        }
                    }, updateUserTagEntity).build());

                    // Same counting as the cloud-record path, using the rich-media list and its
                    // own counter.
                    richMediaPendingCount = 0;
                    for (CloudRecordService service : new ArrayList<CloudRecordService>(ipcInfo.getActiveGrant().getRichMediaServiceList())) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest grantRequest = new ActivePermissionRequest(service.get_grantID(), ipcInfo.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response2 response, Object result) {
                                    richMediaPendingCount++;
                                    if (richMediaPendingCount >= ipcInfo.getActiveGrant().getRichMediaServiceList().size()) {
                                        ipcInfo.getActiveGrant().getRichMediaServiceList().clear();
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }
                                }

                                @Override
                                public void onResponseFailed(Response2 response, int code, String msg) {
                                    // A failed activation leaves the rich-media list intact, since
                                    // the count falls short of its size.
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            }, grantRequest).build());
                        } else {
                            richMediaPendingCount++;
                            if (richMediaPendingCount >= ipcInfo.getActiveGrant().getRichMediaServiceList().size()) {
                                ipcInfo.getActiveGrant().getRichMediaServiceList().clear();
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Object o, int code) {

                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onError(Object o, int code) {

                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }


}
