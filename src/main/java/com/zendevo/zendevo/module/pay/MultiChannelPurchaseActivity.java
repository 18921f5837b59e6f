/*
 * Activates the grants for a device after a purchase, through BaseGrantActivity's two hooks: one
 * for a base station and one for a camera. Each hook records the granted cloud-recording and
 * rich-media services as pending on the device's ActiveGrant. Then, if checkHandle passes and a
 * grant was recorded, it starts activation and calls finishActivation from each callback; in all
 * other cases it calls finishActivation right away. The two flags are instance state shared by
 * both hooks and are reset only in onCleanup.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseGrantActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import api.CloudRecordActivator;
import api.CloudGrantFlow;
import api.ResultCallback;
import com.zendevo.zendevo.constant.IntentKeys;

public class MultiChannelPurchaseActivity extends BaseGrantActivity {
   
    /**
     * Set when a grant is recorded. It stays true until onCleanup, so a later call made before
     * then still sees it.
     */
    private boolean hasCloudRecordGrant = false;
    private boolean hasRichMediaGrant = false;

    @Override
    protected void onCleanup() {
        super.onCleanup();
        hasCloudRecordGrant = false;
        hasRichMediaGrant = false;
    }


    @Override
    protected void activateStation(BaseStation station, String streamId, String grantID, String pushId, String grantIDForSmartVideo) {
        // Without a station there is nothing to activate, so the flow ends at once.
        if (station == null) {
            finishActivation();
            return;
        }

        // A cloud-recording grant is recorded only when grantID, streamId and pushId are all
        // non-empty. For example, grantID "g1" with an empty pushId is skipped.
        if (!TextUtils.isEmpty(grantID) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(pushId)) {
            hasCloudRecordGrant = true;
            // pushId becomes the service's second value, and the service starts in pending status.
            CloudRecordService service = new CloudRecordService(grantID, pushId);
            service.set_grantStatus(IntentKeys.grantStatusPending);
            // The active grant is read, changed and then set back on the station.
            ActiveGrant activeGrant = station.getActiveGrant();
            activeGrant.setCloudRecordServiceList(service);
            activeGrant.setStramId(streamId);
            station.setActiveGrant(activeGrant);
        }

        // The rich-media grant needs only its own id, and its service gets an empty second value.
        if (!TextUtils.isEmpty(grantIDForSmartVideo)) {
            hasRichMediaGrant = true;
            CloudRecordService service = new CloudRecordService(grantIDForSmartVideo, "");
            service.set_grantStatus(IntentKeys.grantStatusPending);
            ActiveGrant activeGrant = station.getActiveGrant();
            activeGrant.setRichMediaServiceList(service);
            station.setActiveGrant(activeGrant);
        }

        // Activation runs only with a usable device handle and at least one recorded grant.
        if (station.checkHandle() && (hasCloudRecordGrant || hasRichMediaGrant)) {
            showProgress();
            CloudRecordActivator cloudService = new CloudRecordActivator();

            // When both grants are present, both activations start, and each one's callbacks call
            // finishActivation on their own.
            if (hasCloudRecordGrant) {
                cloudService.activateCloudRecord(station, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishActivation();
                    }

                    @Override
                    public void onFailure() {
                        // A failure shows a toast but still ends the flow.
                        ToastUtils.showMessage(R.string.s_activing_fail);
                        finishActivation();
                    }
                });
            }

            if (hasRichMediaGrant) {
                cloudService.activateRichMedia(station, false, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishActivation();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showMessage(R.string.s_activing_fail);
                        finishActivation();
                    }
                });
            }

        } else {
            finishActivation();
        }
    }

    @Override
    protected void activateCamera(final Camera camera, String streamId, String grantID, String pushId, String grantIDForSmartVideo) {
        if (camera == null) {
            finishActivation();
            return;
        }
        camera.set_open_cloud(-1);

        if (!TextUtils.isEmpty(grantID) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(pushId)) {
            hasCloudRecordGrant = true;
            CloudRecordService service = new CloudRecordService(grantID, pushId);
            service.set_grantStatus(IntentKeys.grantStatusPending);
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setCloudRecordServiceList(service);
            activeGrant.setStramId(streamId);
            camera.setActiveGrant(activeGrant);
        }

        if (!TextUtils.isEmpty(grantIDForSmartVideo)) {
            hasRichMediaGrant = true;
            CloudRecordService service = new CloudRecordService(grantIDForSmartVideo, "");
            service.set_grantStatus(IntentKeys.grantStatusPending);
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setRichMediaServiceList(service);
            camera.setActiveGrant(activeGrant);
        }

        // Same rule as for stations, and the push configuration is cleared before any activation
        // starts.
        if (camera.checkHandle() && (hasCloudRecordGrant || hasRichMediaGrant)) {
            showProgress();
            camera.setPushConfigInfo(null);
            // Cameras use CloudGrantFlow, while stations use CloudRecordActivator.
            CloudGrantFlow cloudService = new CloudGrantFlow();
            if (hasCloudRecordGrant) {
                cloudService.activateCloudGrant(camera, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishActivation();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showMessage(R.string.s_activing_fail);
                        finishActivation();
                    }
                });
            }

            if (hasRichMediaGrant) {
                cloudService.activateRichMediaGrant(camera, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        finishActivation();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showMessage(R.string.s_activing_fail);
                        finishActivation();
                    }
                });
            }
        } else {
            finishActivation();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
