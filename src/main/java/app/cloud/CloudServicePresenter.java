/*
 * Reads and changes a base station's per-channel cloud service bits for a CloudServiceView.
 * queryValidService first asks the server, by the station's MAC address, whether the station has a
 * cloud service record. Only if it does is loadChannelBits called, which queries the device
 * through BaseStationApi. modifyChannelBits writes new bits through the same API and, on success,
 * reports the values it was given. The view must be a BaseActivity so the server request tag can
 * be registered.
 */
package app.cloud;

import app.sdk.BaseStationApi;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;
import app.cloud.view.CloudServiceView;
import app.request.QueryValidSerialRequest;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;
import com.zendevo.zendevo.entity.basestation.Serialinfo;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

public class CloudServicePresenter {

    private CloudServiceView view;
    private BaseStationApi api;

    public CloudServicePresenter(CloudServiceView view) {
        this.view = view;
        // All device queries and writes go through this NvrMethodImpl instance.
        this.api = new NvrMethodImpl();
    }

    /**
     * Reached only from the success path of queryValidService.
     */
    private void loadChannelBits(final BaseStation bs) {
        api.queryChannelBits(bs, new SimpleCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object != null && view != null) {
                    JSONObject jsonObject = (JSONObject)object;
                    CloudServiceInfo info = new CloudServiceInfo();
                    try {
                        // Each key is read only if it is present and not null, so a missing key
                        // leaves that CloudServiceInfo field at its default. A JSONException is
                        // printed, and whatever was parsed before it is still shown.
                        if(!jsonObject.isNull("channelSvrEnableBits"))
                            info.channelSvrEnableBits = jsonObject.getInt("channelSvrEnableBits");
                        if(!jsonObject.isNull("channelSvrNum"))
                            info.channelSvrNum = jsonObject.getInt("channelSvrNum");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    view.refreshChannelBitsUI(info);
                }
            }

            @Override
            public void onFailure(Object result, int cmdId) {
                if(view != null) {
                    view.loadFailUI();
                }
            }

            @Override
            public void onError(Object error, int cmdId) {
                if(view != null) {
                    view.loadFailUI();
                }
            }
        });
    }

    /**
     * On success the view gets channelNum and channelBits exactly as passed, not values read back
     * from the device. Failure and error both report modifyChnnelSvrEnableBitsFail.
     */
    public void modifyChannelBits(final BaseStation bs, final int channelNum, final int channelBits) {
        view.loadingUI();
        api.setChannelBits(bs, channelBits, new SimpleCallback() {
            @Override
            public void onSuccess(Object object) {
                if(object != null && view != null) {
                    CloudServiceInfo info = new CloudServiceInfo();
                    info.channelSvrEnableBits = channelBits;
                    info.channelSvrNum = channelNum;
                    view.refreshChannelBitsUI(info);
                }
            }

            @Override
            public void onFailure(Object result, int cmdId) {
                if(view != null) {
                    view.modifyChnnelSvrEnableBitsFail();
                }
            }

            @Override
            public void onError(Object error, int cmdId) {
                if(view != null) {
                    view.modifyChnnelSvrEnableBitsFail();
                }
            }
        });
    }

    public void queryValidService(final BaseStation bs) {
        // A null station does nothing, not even the loading UI.
        if(bs != null) {
            view.loadingUI();

            final QueryValidSerialRequest request= new QueryValidSerialRequest(bs.getMacAddr());
            VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String reason) {
                    if(view != null) {
                        view.loadFailUI();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 response, Object object) {
                    if(object != null && view != null) {
                        Serialinfo serial = (Serialinfo)object;
                        // The station counts as having no service only when all three conditions
                        // hold: grant value "0", zero channels and no trade order number. Any
                        // other combination moves on to reading the channel bits from the device.
                        if("0".equals(serial.getGrantValue()) && serial.getChannelCount() == 0 && serial.getTradeOrderNo() == null) {
                            view.haveNoCloudServiceUI();
                        } else {
                            loadChannelBits(bs);
                        }
                    }
                }
            }, request).build(), "query_valid_service");
            ((BaseActivity)view).registRequest("query_valid_service");
        }
    }

}
