/*
 * Shows the devices that qualify for push messages in a ListView sized to its full content. A
 * device qualifies with a non-empty MAC address and hasusertag equal to 2. Each onResume sends a
 * PushSubscribeStatusRequest if any cameras, base stations or NVRs exist, then rebuilds the list
 * whether the request succeeds or fails; otherwise it rebuilds at once. The list is refilled in
 * place from AppGlobals and the adapter is notified. The activity also serves as the adapter's
 * SubscriptionListener, so subscription toggles drive the progress dialog.
 */
package com.zendevo.zendevo.module.about;

import subscription.SubscriptionListener;

import app.util.CommonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.adapter.MsgCameraAdapter;

import java.util.ArrayList;

import app.request.PushSubscribeStatusRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GeneralActivity extends BaseActivity implements SubscriptionListener {
    protected static final String TAG = "GeneralActivity";

    @BindView
    TextView navigate_title;
    @BindView
    View btn_navigate_right;
    @BindView
    ListView lv_msg_camera;
    @BindView
    LinearLayout ll_msg_camera_text_item;

    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled rather
     * than reassigned.
     */
    private ArrayList<Device> dataSource = new ArrayList<Device>();
    private MsgCameraAdapter adapter;

    private void initControl() {
        navigate_title.setText(R.string.set_push_msg);
        btn_navigate_right.setVisibility(View.GONE);

        // The adapter is created once; later refreshes reuse it through dataSource.
        if (null == adapter) {
            adapter = new MsgCameraAdapter(this, dataSource, this);
        }
        lv_msg_camera.setAdapter(adapter);
        // The list is sized again in showPushDeviceList once rows exist.
        setListViewHeightBasedOnChildren(lv_msg_camera);
    }

    /**
     * Rows are appended in a fixed order (cameras, base stations, NVR entries, gateways), and that
     * order is the on-screen order.
     */
    private void showPushDeviceList() {
        dataSource.clear();

        // 摄像机列表
        for (Camera camera : AppGlobals.cameras) {
            if (camera != null && !TextUtils.isEmpty(camera.getMacAddr()) && camera.getHasusertag() == 2) {
                dataSource.add(camera);
            }
        }
        // 基站列表
        for (BaseStation baseStation : AppGlobals.baseStations) {
            if (baseStation != null && !TextUtils.isEmpty(baseStation.getMacAddr()) && baseStation.getHasusertag() == 2) {
                dataSource.add(baseStation);
            }
        }
        // NVR列表
        for (NVR nvr : AppGlobals.nvrs) {
            // An NVR with a valid cloud UID adds its IPC channel entries, each filtered the same
            // way, and not itself. Any other NVR is checked and added as a single row.
            if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                if (nvr.getNvripcInfos() != null) {
                    for (NVRIPCInfo info : nvr.getNvripcInfos()) {
                        if (!TextUtils.isEmpty(info.getMacAddr()) && info.getHasusertag() == 2) {
                            dataSource.add(info);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(nvr.getMacAddr()) && nvr.getHasusertag() == 2) {
                    dataSource.add(nvr);
                }
            }
        }

        // 网关列表
        for (Gateway gateway : AppGlobals.gateways) {
            if (gateway != null && !TextUtils.isEmpty(gateway.getMacAddr()) && gateway.getHasusertag() == 2) {
                dataSource.add(gateway);
            }
        }

        // When nothing qualifies, the list is hidden and the text placeholder shown instead.
        if (dataSource.size() == 0) {
            lv_msg_camera.setVisibility(View.GONE);
            ll_msg_camera_text_item.setVisibility(View.VISIBLE);
        } else {
            lv_msg_camera.setVisibility(View.VISIBLE);
            ll_msg_camera_text_item.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lv_msg_camera);
        }
    }


    @Override
    public void create() {
        setContentView(R.layout.general_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onClick(View view) {
        ToastHelper.cancelToast();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Gateways are not part of this check, so a gateway-only account skips the request and
        // builds the list directly.
        if (AppGlobals.cameras.size() > 0 || AppGlobals.baseStations.size() > 0 || AppGlobals.nvrs.size() > 0) {
            showProgress();
            PushSubscribeStatusRequest request = new PushSubscribeStatusRequest();
            // The response body is not read. Both callbacks hide progress and rebuild from
            // AppGlobals, and failure also shows a toast.
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 request, Object response) {
                    hideProgress("");
                    showPushDeviceList();
                }

                @Override
                public void onResponseFailed(Response2 request, int errorCode, String response) {
                    hideProgress("");
                    ToastHelper.showToast(R.string.operation_failed);
                    showPushDeviceList();
                }
            }, request).build());
        } else {
            showPushDeviceList();
        }
    }

    @Override
    public void onStop() {
        hideProgress("");
        super.onStop();
    }

    @Override
    public void subscriptionOpen() {
        showProgress();
    }

    @Override
    public void subscriptionClose() {
        showProgress();
    }

    @Override
    public void subscriptionOperateFail() {

    }

    @Override
    public void hideSubscriptionProgress() {
        hideProgress("");
    }

    /**
     * Sets the ListView's height to fit every row. It measures each adapter row at its natural
     * height, sums them and adds one divider between each pair of rows. Example: three rows of 100
     * px with 2 px dividers give 300 + 2 × 2 = 304. Without an adapter the height is left
     * unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //noinspection DuplicatedCode
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed as convertView, so the adapter may reuse a single view
            // for every measurement.
            view =listAdapter.getView(i, view, listView);
            if (i == 0) {
                //noinspection DuplicatedCode
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(width, View.MeasureSpec.UNSPECIFIED);
            totalHeight = totalHeight + view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
