/*
 * Lets the user choose the camera to which a smoke sensor will be added, then opens the adding
 * screen. On create, loadCameras copies from the app's global camera list those that are not
 * shared and whose isGatewayGamera returns true, and shows either the list or an empty-state
 * layout. Tapping an online camera sends a CameraConnectRequest, and a successful reply's text
 * becomes the "key" extra, passed with the camera's ivid, to AddSensorActivity. The refresh button
 * rechecks each listed camera's online state on a background executor, then redraws the list on
 * the UI thread.
 */
package com.zendevo.zendevo.module.smokesensor;

import com.zendevo.zendevo.AppGlobals;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.api.CameraConnectRequest;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.module.add.NewAddDeviceChoiceActivity;
import com.zendevo.zendevo.module.about.adapter.CameraListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AddSensorTipActivity extends BaseActivity {
    CameraListAdapter cameraAdapter;
    /**
     * Filled once by loadCameras and also used as the adapter's data, so list positions index it
     * directly.
     */
    ArrayList<Camera> cameras = new ArrayList<>();
    @BindView
    View btn_navigate_refresh;
    @BindView
    ListView lv_cameras_list;
    @BindView
    LinearLayout ly_no_devices;
    @BindView
    LinearLayout ly_devices;
    @BindView
    TextView navigateTitle;

    private void loadCameras() {
        int i = 0;
        while (true) {
            if (i >= AppGlobals.cameras.size()) {
                break;
            }
            Camera camera = AppGlobals.cameras.get(i);
            if (camera.getShareType() != ESharedType.SHARED && camera.isGatewayGamera()) {
                this.cameras.add(camera);
            }
            i++;
        }
        // With at least one camera it shows the list and the refresh button and hooks up tapping;
        // with none it shows only the empty-state layout.
        if (this.cameras.size() > 0) {
            this.btn_navigate_refresh.setVisibility(View.VISIBLE);
            this.ly_devices.setVisibility(View.VISIBLE);
            this.ly_no_devices.setVisibility(View.GONE);
            this.cameraAdapter = new CameraListAdapter(this, this.cameras);
            this.lv_cameras_list.setAdapter(this.cameraAdapter);
            this.lv_cameras_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Camera camera = AddSensorTipActivity.this.cameras.get(i);
                    // Offline cameras get a toast asking to keep the device online, and no request
                    // is sent.
                    if (camera == null || !camera.isOnline()) {
                        ToastUtils.show(AddSensorTipActivity.this.getString(R.string.s_keep_device_online));
                    } else {
                        AddSensorTipActivity.this.connectCamera(camera);
                    }
                }
            });
            return;
        }
        this.ly_devices.setVisibility(View.GONE);
        this.ly_no_devices.setVisibility(View.VISIBLE);
    }

    private void connectCamera(final Camera camera) {
        showProgress();
        RequestManager.getInstance().submit(RequestManager.createTask(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse baseResponseBean, Object obj) {
                hideProgress("");
                HashMap<String, Serializable> hashMap = new HashMap<>();
                hashMap.put("ivid", camera.getIvid());
                // The connect reply's text is passed on as the key that AddSensorActivity's
                // polling request needs alongside the ivid.
                hashMap.put("key", obj.toString());
                ActivityNavigator.startActivityWithExtras(AddSensorTipActivity.this, AddSensorActivity.class, false, hashMap);
            }

            @Override
            public void onFailure(ApiResponse baseResponseBean, int i, String str) {
                // The failure message appears only if the inherited popwindow exists, and the
                // progress indicator is hidden in both cases.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_device_connection_failed_try_again);
                }
                hideProgress("");
            }
        }, new CameraConnectRequest(camera.getIvid())).build());
    }

    private void initViews() {
        this.navigateTitle.setText(R.string.s_add_sensor);
        loadCameras();
    }

    private void refreshCameraOnline() {
        if (this.cameras != null) {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // checkHandle runs on the shared cachedExecutor thread, and its result is
                    // stored as each camera's online flag.
                    for (Camera camera : AddSensorTipActivity.this.cameras) {
                        camera.setOnline(camera.checkHandle(true));
                    }
                    if (AddSensorTipActivity.this.lv_cameras_list != null) {
                        // The adapter refresh is posted to the list view so it runs on the UI
                        // thread rather than the executor thread.
                        AddSensorTipActivity.this.lv_cameras_list.post(new Runnable() {
                            @Override
                            public void run() {
                                AddSensorTipActivity.this.cameraAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_sensor_tip);
        ButterKnife.bind(this);
        initViews();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Add-camera opens the device-adding choice screen without finishing this one, back closes
        // this screen, and refresh rechecks the cameras' online state.
        switch (view.getId()) {
            case R.id.add_camera:
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, false);
                return;
            case R.id.btn_navigate_left:
                finish();
                return;
            case R.id.btn_navigate_refresh:
                refreshCameraOnline();
                return;
            default:
                return;
        }
    }
}
