/*
 * Drives activation of a base station's free cloud service through HTTP requests sent with
 * VolleyUtil. checkFreeService and queryValidService fetch the service status, show it on the view
 * and store it in serviceStatus; handleServiceStatus then picks the next step from that stored
 * value. Status 0 runs grant, then grant query, then activation, while status 2 starts at the
 * grant query; each step moves on only on success and reports failure as an activation failure.
 * Each request is tagged and its tag registered through the view cast to BaseActivity, so the view
 * must be a BaseActivity.
 */
package app.presenter2;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;

import api.CloudRecordActivator;
import api.RequestCallback;
import api.Response;
import api.ResultCallback;
import api.VolleyUtil;

import app.request.CheckFreeServiceRequest;
import app.request.GrantBpiFreeRequest;
import app.request.IpcValidGrantRequest;
import app.request.QueryValidSerialRequest;
import app.station.view.ServiceOrderView;

public class StationActivationPresenter {

    /**
     * Stays -1 until a status reply is stored; handleServiceStatus does nothing for it or for any
     * value other than 0 and 2.
     */
    private int serviceStatus = -1;
    ServiceOrderView view;

    public StationActivationPresenter(ServiceOrderView serviceOrderView) {
        this.view = serviceOrderView;
    }

    private void activateFree(BaseStation station) {
        CloudRecordActivator activator = new CloudRecordActivator();
        activator.activateCloudRecord(station, new ResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.onActivateFreeSucc();
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.onActivateFreeFail();
                }
            }
        });
        // Rich-media activation starts right after the cloud-record call, with no callback and
        // without waiting for that outcome; only the cloud-record result reaches the view.
        activator.activateRichMedia(station, false, null);
    }

    private void grantBpiFree(final BaseStation station) {
        if (station == null || view == null) {
            return;
        }

        // Loading UI is shown here. The chain continues to queryStationGrant and then activateFree
        // only on success, and failures are reported to the view as activation failures.
        view.showLoadingUI();

        GrantBpiFreeRequest request = new GrantBpiFreeRequest(station.getMacAddr());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {
                queryStationGrant(station);
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                if (view != null) {
                    view.onActivateFreeFail();
                }
            }
        }, request).buildRequest(), "grant_bpi_free");

        ((BaseActivity) view).registRequest("grant_bpi_free");
    }

    public void handleServiceStatus(BaseStation station) {
        // For example, checkFreeService storing 0 makes this run grantBpiFree, queryStationGrant
        // and activateFree in sequence, while a stored 2 skips the grant.
        if (serviceStatus == 0) {
            grantBpiFree(station);
        } else if (serviceStatus == 2) {
            queryStationGrant(station);
        }
    }

    public void checkFreeService(final BaseStation station) {
        if (station == null) {
            return;
        }

        view.showLoadingUI();

        CheckFreeServiceRequest request = new CheckFreeServiceRequest(station.getMacAddr());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {
                if (responseObject != null && view != null) {
                    Serialinfo serialinfo = (Serialinfo) responseObject;
                    // Any status value is stored here, whereas queryValidService stores only
                    // status 2.
                    serviceStatus = serialinfo.getServiceStatus();
                    view.showOrderNeedActivateUI(serialinfo);
                }
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                if (view != null) {
                    view.onQueryFreeFail();
                }
            }
        }, request).buildRequest(), "check_free_service");

        ((BaseActivity) view).registRequest("check_free_service");
    }

    public void queryStationGrant(final BaseStation station) {
        // A null station sends nothing, but the tag is still registered below.
        if (station != null) {
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response response, Object responseObject) {
                    activateFree(station);
                }

                @Override
                public void onResponseFailed(Response response, int code, String message) {
                    if (view != null) {
                        view.onActivateFreeFail();
                    }
                }
            }, new IpcValidGrantRequest(station)).buildRequest(), "querry_station_grant");
        }

        ((BaseActivity) view).registRequest("querry_station_grant");
    }

    public void queryValidService(final BaseStation station) {
        if (station == null) {
            return;
        }

        view.showLoadingUI();

        QueryValidSerialRequest request = new QueryValidSerialRequest(station.getMacAddr());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object responseObject) {
                if (responseObject != null && view != null) {
                    Serialinfo serialinfo = (Serialinfo) responseObject;
                    // Statuses 0 to 3 each pick a screen; any other value leaves the view
                    // unchanged.
                    switch (serialinfo.getServiceStatus()) {
                        case 0:
                            view.showNoOrderUI();
                            break;
                        case 1:
                            view.showActiveFailUI();
                            break;
                        case 2:
                            serviceStatus = serialinfo.getServiceStatus();
                            view.showOrderNeedActivateUI(serialinfo);
                            break;
                        case 3:
                            view.showOrderNormal(serialinfo);
                            // Status 3 also sets the station's open-cloud flag to 0.
                            station.set_open_cloud(0);
                            break;
                    }
                }
            }

            @Override
            public void onResponseFailed(Response response, int code, String message) {
                if (view != null) {
                    view.showLoadFailUI();
                }
            }
        }, request).buildRequest(), "query_valid_service");

        ((BaseActivity) view).registRequest("query_valid_service");
    }
}
