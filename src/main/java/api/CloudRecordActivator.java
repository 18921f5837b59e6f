/*
 * Activates a base station's cloud-record and rich-media grants. Each method first configures the
 * station through the BaseStationApi held in api, then posts one ActivePermissionRequest for each
 * grant whose status equals Constant.typeOneValue. Progress is counted in cloudDoneCount and
 * richMediaDoneCount; these are instance fields shared by every call on the same object, and each
 * is reset when its station command succeeds. When a count reaches the size of its grant list,
 * that list is cleared and the caller gets success, so a later activateCloudRecord on the same
 * station finds an empty list and succeeds at once.
 */
package api;

import app.request.ActivePermissionRequest;
import app.request.UpdateUserTagRequest;
import app.sdk.BaseStationApi;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;
import app.util.ConvertUtils;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;

/**
 * 激活云录制/富媒体
 */
public class CloudRecordActivator {
    private BaseStationApi api = new NvrMethodImpl();
    /**
     * Counts grants finished in the current activateCloudRecord run: one for each non-pending
     * entry as the loop passes it, and one for each successful server response.
     */
    private int cloudDoneCount = 0;
    /**
     * Same count for activateRichMedia and the rich-media list.
     */
    private int richMediaDoneCount = 0;

    /**
     * getActiveGrant() is read without a null check, so it must be set on any non-null station. An
     * empty cloud-record list means nothing to activate and is reported as success without
     * contacting the station.
     */
    public void activateCloudRecord(final BaseStation station, final ResultCallback callback) {
        if (station == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (station.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            // Only the first service's channel count and user tag are used to register the stream,
            // even when the list holds several services.
            CloudRecordService cloudRecordService = station.getActiveGrant().getCloudRecordServiceList().get(0);
            int channelSvrNum = cloudRecordService.getChannelSvrNum();

            // Builds a string of channelSvrNum '1' characters for ConvertUtils.binaryToInt. For
            // example, 3 channels give "111" and 0 channels give an empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < channelSvrNum; i++) {
                sb.append(1);
            }

            api.registerCloudStream(station, channelSvrNum,
                    ConvertUtils.binaryToInt(sb.toString()), cloudRecordService.get_userTag(),
                    station.getActiveGrant().getStramId(), new SimpleCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Reset here so that a count left over from an earlier run cannot
                            // finish this one early.
                            cloudDoneCount = 0;
                            for (CloudRecordService service : station.getActiveGrant().getCloudRecordServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest request2 = new ActivePermissionRequest(service.get_grantID(), station.getMacAddr());
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response2, Object object) {
                                            cloudDoneCount++;
                                            // Responses arrive after the loop has already counted
                                            // the non-pending entries. Example: a list [pending,
                                            // other, other] reaches 1 and then 2 in the loop; the
                                            // response then makes 3, which equals the size, so the
                                            // run finishes.
                                            if (cloudDoneCount >= station.getActiveGrant().getCloudRecordServiceList().size()) {
                                                station.getActiveGrant().getCloudRecordServiceList().clear();
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                                            // A failed response does not increase cloudDoneCount,
                                            // so this run can no longer reach the list size, and
                                            // the list is left as it was.
                                            if (callback != null) {
                                                callback.onFailure();
                                            }
                                        }
                                    }, request2).build());
                                } else {
                                    // Entries that are not pending count as done right away.
                                    cloudDoneCount++;
                                    if (cloudDoneCount >= station.getActiveGrant().getCloudRecordServiceList().size()) {
                                        station.getActiveGrant().getCloudRecordServiceList().clear();
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                        // The loop stops here because the list it is iterating has
                                        // just been cleared. Example: two entries, neither
                                        // pending; the second one makes the count 2, and success
                                        // is reported from inside the loop.
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object result, int timeout) {
                            // A failed stream registration drops all cloud-record entries before
                            // reporting failure, so a later call sees an empty list and reports
                            // success.
                            station.getActiveGrant().getCloudRecordServiceList().clear();
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onError(Object result, int progress) {

                        }
                    });
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * terminate matters only when the rich-media list is empty. It then chooses between calling
     * setPushServer with 0 and sending the user tag, or reporting success with no command at all.
     */
    public void activateRichMedia(final BaseStation station, boolean terminate, final ResultCallback callback) {
        if (station == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (station.getActiveGrant().getRichMediaServiceList().size() > 0) {
            api.setPushServer(station.getSDKHandler(), 1, new SimpleCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The local push configuration is updated only after the station accepts the
                    // command, and only if the station already has one.
                    if (station.getPushConfigInfo() != null) {
                        station.getPushConfigInfo().isEnable = 1;
                        station.getPushConfigInfo().richMediaEnable = 1;
                    }
                    // The user-tag request runs on its own: its success sets hasusertag to 2, its
                    // failure is ignored, and it neither waits for nor affects the grant requests
                    // below.
                    UpdateUserTagRequest baseStationRequest = new UpdateUserTagRequest(station, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response2, Object object) {
                            station.setHasusertag(2);
                        }

                        @Override
                        public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                        }
                    }, baseStationRequest).build());
                    // From here the counting matches activateCloudRecord, using richMediaDoneCount
                    // and the rich-media list. Unlike that method, a failed station command leaves
                    // the list intact.
                    richMediaDoneCount = 0;
                    for (CloudRecordService service : station.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest request2 = new ActivePermissionRequest(service.get_grantID(), station.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseSucceed(Response2 response2, Object object) {
                                    richMediaDoneCount++;
                                    if (richMediaDoneCount >= station.getActiveGrant().getRichMediaServiceList().size()) {
                                        station.getActiveGrant().getRichMediaServiceList().clear();
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }
                                }

                                @Override
                                public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            }, request2).build());
                        } else {
                            richMediaDoneCount++;
                            if (richMediaDoneCount >= station.getActiveGrant().getRichMediaServiceList().size()) {
                                station.getActiveGrant().getRichMediaServiceList().clear();
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Object result, int timeout) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onError(Object result, int progress) {

                }
            });
        } else if (terminate) {
            // With terminate set and no rich-media grants, the caller's result comes from the
            // user-tag request rather than from any grant request.
            api.setPushServer(station.getSDKHandler(), 0, new SimpleCallback() {
                @Override
                public void onSuccess(Object result) {
                    // isEnable is raised from 0 to 1 only when a push configuration exists;
                    // richMediaEnable is left unchanged here.
                    if (station.getPushConfigInfo() != null && station.getPushConfigInfo().isEnable == 0) {
                        station.getPushConfigInfo().isEnable = 1;
                    }
                    final UpdateUserTagRequest baseStationRequest = new UpdateUserTagRequest(station, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response2, Object object) {
                            station.setHasusertag(2);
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
                    }, baseStationRequest).build());
                }

                @Override
                public void onFailure(Object result, int timeout) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onError(Object result, int progress) {

                }
            });
        } else {
            // No rich-media grants and terminate is false: there is nothing to do, and this is
            // reported as success.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
