/*
 * Activates a camera's pending cloud-record or rich-media grants on the server once a command sent
 * to the camera comes back. Each public method first sends a query through the CameraCommands
 * object held in cloudGrantApi. Only in that command's onResult does it post one
 * ActivePermissionRequest for each grant whose status equals Constant.typeOneValue. The two
 * private checks decide whether any such grant exists, so a camera with nothing pending is
 * reported as a success without any server request. Results reach the caller through
 * ResultCallback, which is checked for null each time it is used.
 */
package api;

import app.log.LogUtil;
import app.request.ActivePermissionRequest;
import app.request.UpdateUserTagEntity;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;

public class CloudGrantFlow {
    /**
     * One command object per flow; both activation methods send their camera queries through it.
     */
    private CameraCommands cloudGrantApi = new EllaRaMethodImpl();

    /**
     * Returns true as soon as one cloud-record entry has the status Constant.typeOneValue; an
     * empty list gives false. The caller must make sure getActiveGrant() is not null.
     */
    private boolean hasCloudRecordGrant(final Camera camera) {
        for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
            if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasCloudRecordGrant, but over the rich-media list, whose entries are also
     * CloudRecordService objects.
     */
    private boolean hasRichMediaGrant(final Camera camera) {
        for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
            if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports failure for a null camera, a null active grant or an empty cloud-record list, so
     * onResult below can read the list without checking for null again.
     */
    public void activateCloudGrant(final Camera camera, final ResultCallback callback) {
        if (camera == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            // The queryQos result object is never read; its arrival is only the signal to start
            // the server requests.
            cloudGrantApi.queryQos(camera, new CommandCallback() {
                @Override
                public void onProgress(Object result, int progress) {
                    // A progress or completion event, rather than onResult, is reported to the
                    // caller as a failure.
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onComplete() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onResult(Object result) {
                    // With nothing pending there is nothing to activate, so the caller gets
                    // success straight away.
                    if (!hasCloudRecordGrant(camera)) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    }
                    // isSucceed marks that the first request has been sent, not that anything
                    // succeeded. Only that first request carries a callback, so only its outcome
                    // reaches the caller. Example: three pending grants give three requests, and
                    // the callback hears only the first one's response.
                    boolean isSucceed = false;
                    for (final CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                        LogUtil.logDebug("CloudGrantActivateFlow", "cloud_-------------service.get_grantStatus() --> " + service.get_grantStatus());
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            final ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr());
                            if (!isSucceed) {
                                isSucceed = true;
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                    @Override
                                    public void onResponseSucceed(Response2 response2, Object object) {
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    }
                                }, request).build());
                            } else {
                                // Later grants are sent with a null RequestCallback, so their
                                // outcome never reaches the caller.
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                            }
                        }
                    }
                }
            });
        } else if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Unlike activateCloudGrant, a null camera returns without calling the callback. When
     * CommonUtils.isMotionDetectAreaEnabled is false, nothing is sent and the callback is never
     * called.
     */
    public void activateRichMediaGrant(final Camera camera, final ResultCallback callback) {
        if (camera == null) {
            return;
        }
        if (CommonUtils.isMotionDetectAreaEnabled(camera)) {
            // The queryLogo path is taken only when getSupportRichMedia() is 1 and rich-media
            // grants exist. Every other case, including a null active grant, goes to queryDdns,
            // which posts no activation requests.
            if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
                cloudGrantApi.queryLogo(camera, new CommandCallback() {
                    @Override
                    public void onProgress(Object result, int progress) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        // The user-tag update is sent with no callback before the grant check. It
                        // therefore goes out even when no grant is pending, and its outcome does
                        // not affect the callback.
                        UpdateUserTagEntity entity = new UpdateUserTagEntity(camera, 2);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                        if (!hasRichMediaGrant(camera)) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            return;
                        }
                        // Same first-request-only reporting as in activateCloudGrant, applied to
                        // the rich-media list.
                        boolean isSucceed = false;
                        for (final CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                            if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                final ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr());
                                if (!isSucceed) {
                                    isSucceed = true;
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response2, Object object) {
                                            if (callback != null) {
                                                callback.onSuccess();
                                            }
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                                            if (callback != null) {
                                                callback.onFailure();
                                            }
                                        }
                                    }, request).build());
                                } else {
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                                }
                            }
                        }
                    }
                });
            } else {
                cloudGrantApi.queryDdns(camera, new CommandCallback() {
                    @Override
                    public void onProgress(Object result, int progress) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        // This path only sends the user-tag update and reports success once the
                        // camera's result arrives, without waiting for that request.
                        UpdateUserTagEntity entity = new UpdateUserTagEntity(camera, 2);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, entity).build());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        }
    }
}
