/*
 * Lets the user pick one of a camera's PTZ preset point names and hands the chosen name back to
 * the calling screen. Setup reads an IOTDeviceFuncDetail from the intent extras, finds the camera
 * by its uid, shows progress and asks the SDK for the preset point list. The reply fills the list
 * view from the returned name array, and tapping a row returns that name and closes the screen.
 * The isRun flag is set during setup and cleared on destroy, so SDK replies that arrive after the
 * screen closes change nothing.
 */
package com.zendevo.zendevo.module.iot;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import app.iot.ui.StringArrayAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.ellara.sdk.ipc.ResetPointList;

import java.util.List;

public class IOTPresetNameChoseActivity extends BaseFragmentActivity {
    private static final int REQUEST_CODE = 1;
    private static final int RESULT_CODE = 2;
    private IOTDeviceFuncDetail deviceFuncDetail;
    private List<IOTDeviceFunction> iotDeviceFunctions;
    private String[] mPointNames;
    private boolean isRun;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.lv_preset_name_list)
    ListView lvPresetNameList;

    @Override
    public void create() {

        ActivityNavigator.applyTheme(this, true, false);
        this.setContentView(R.layout.activity_iot_preset_name_chose);

        // Must follow setContentView, because binding in initControl looks up views in the
        // inflated layout.
        this.initControl();
    }

    @Override
    public void destroy() {
        this.isRun = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        isRun = true;
        // Binding fills navigateTitle and lvPresetNameList and wires the back button, so it has to
        // happen before those fields are used below.
        ButterKnife.bind(this);
        this.navigateTitle.setText(R.string.more_preset_name);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.deviceFuncDetail = (IOTDeviceFuncDetail) bundle.getSerializable("iot_device_func_detail");
        }
        // With no extras or no matching camera, no request is sent and the list stays empty,
        // though the item click listener below is still installed.
        if (this.deviceFuncDetail != null) {
            iotDeviceFunctions = deviceFuncDetail.getIotDeviceFunctions();
            Camera camera = CommonUtils.findCameraByUid(deviceFuncDetail.getUid());
            if (camera != null) {
                showProgress();
                EllaRaMethodImpl sdkMethod = new EllaRaMethodImpl();
                // Progress shown just above stays visible until one of the three callbacks hides
                // it; the request is addressed by the camera's handler number.
                sdkMethod.getPTZPresetPointList(camera.getHandlerNO(), new CommandCallback() {
                    @Override
                    public void onResult(Object data) {
                        if (!isRun) {
                            return;
                        }
                        hideProgress("");
                        ResetPointList resetPointList = (ResetPointList) data;
                        mPointNames = resetPointList.pointName;
                        // A null or empty name array leaves the list without an adapter, so no row
                        // exists to be clicked.
                        if (mPointNames != null && mPointNames.length > 0) {
                            StringArrayAdapter adapter = new StringArrayAdapter(IOTPresetNameChoseActivity.this,
                                    mPointNames);
                            lvPresetNameList.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isRun) {
                            return;
                        }
                        hideProgress("");
                    }

                    @Override
                    public void onProgress(Object data, int index) {
                        // Progress updates only hide the spinner; their data and index are not
                        // read.
                        if (!isRun) {
                            return;
                        }
                        hideProgress("");
                    }
                });

            }
        }
        // position indexes mPointNames directly because the adapter was built from that same
        // array, so rows and names line up one to one.
        this.lvPresetNameList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("iot_preset_name", mPointNames[position]);
            // The caller receives result code 2 with the name under "iot_preset_name".
            setResult(RESULT_CODE, intent);
            finish();
            // Replaces the default closing transition with a fade, applied right after finish.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    private void performPresetNameChose() {
    }
}
