/*
 * Lets the user set per-camera switches for one of two modes. The mode comes from the "SmartType"
 * extra: 0 means go-home and any other value means leave-home. create calls initControl, which
 * reads the mode before onResume runs, because the query, the adapter and the save request all
 * read SmartType. Each resume sends a query and then, on success or failure alike, rebuilds the
 * list from CommonUtils.getNonSharedCameras. Save serialises the current mode's switches for every
 * listed camera into a JSON array and submits it, closing the screen only on success.
 */
package com.zendevo.zendevo.module.smartmodel;

import app.adapter.CameraListAdapter;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.request.SmartSettingAddOrUpdateRequest;
import app.request.SmartSettingQueryRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class DevicesSmartModelSetingActivity extends BaseActivity {


    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.smart_model_seting_tip)
    TextView smart_model_seting_tip;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;


    /**
     * Selects the mode. It defaults to 0 (go-home) when the intent has no extras, and is passed to
     * both requests and to the adapter.
     */
    int SmartType = 0;
    /**
     * Cameras currently shown and later read by save. loadSmartSwitchStatus replaces the whole
     * reference, and the adapter is given the same list instance.
     */
    List<Camera> real_camera = new ArrayList<>();
    CameraListAdapter adapter;


    /**
     * Builds one JSON object per camera, in list order, mapping switch name to value. For example,
     * two cameras with switches a and b give [{"a":v1,"b":v2},{"a":v3,"b":v4}]. An empty camera
     * list sends "[]". Any exception thrown here means nothing is sent.
     */
    private void SmartSettingAddOrUpdate() {
        try {
            JsonArray jsonArray = new JsonArray();

            for (Camera camera : real_camera) {
                // The mode decides which of the camera's two switch lists is saved, so it has to
                // match the list the adapter showed.
                List<SmartSetting> smartSettings = SmartType == 0 ? camera.getSupportGoHomeSwitches() : camera.getSupportLeaveHomeSwitches();
                JsonObject jsonObject = new JsonObject();
                for (SmartSetting smartSetting : smartSettings) {
                    // addProperty overwrites, so if two settings share a name, the later value is
                    // the one sent.
                    jsonObject.addProperty(smartSetting.getSwitch_name(), smartSetting.getSwitch_value());
                }
                jsonArray.add(jsonObject);
            }
            String data = new Gson().toJson(jsonArray);
            // The progress indicator only appears once serialisation has succeeded, so an
            // exception above never leaves it showing.
            showProgress();

            SmartSettingAddOrUpdateRequest request = new SmartSettingAddOrUpdateRequest(data, SmartType);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, Object data) {
                    hideProgress("");
                    // The screen closes only after a successful save; on failure it stays open so
                    // the user can press save again.
                    finish();
                }

                @Override
                public void onResponseFailed(Response2 response2, int responseStatus, String methodExecuteMessage) {
                    hideProgress("");
                }
            }, request).build());


        } catch (Exception e) {

        }

    }

    /**
     * Both callbacks call loadSmartSwitchStatus, so the list is filled even when the query fails.
     */
    private void SmartSettingQuery() {
        showProgress();
        SmartSettingQueryRequest request = new SmartSettingQueryRequest(SmartType);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object data) {
                hideProgress("");
                loadSmartSwitchStatus();
            }

            @Override
            public void onResponseFailed(Response2 response2, int responseStatus, String methodExecuteMessage) {
                hideProgress("");
                loadSmartSwitchStatus();
            }
        }, request).build());
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        ly_navigate_save.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();


        // Replaces the title's layout params with 20dp left and 50dp right margins, converted to
        // pixels for this screen's density.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = (int) ConvertUtils.dpToPixels(20, this);
        linearParams.rightMargin = (int) ConvertUtils.dpToPixels(50, this);
        navigateTitle.setLayoutParams(linearParams);
        if (bundle != null) {
            SmartType = bundle.getInt("SmartType");
        }
        // The title and tip text follow the same mode test as the request and switch selection.
        if (SmartType == 0) {
            navigateTitle.setText(R.string.set_goHome_smart);
            smart_model_seting_tip.setText(R.string.smart_model_seting_tip);
        } else {
            navigateTitle.setText(R.string.smart_model_leaveHome);
            smart_model_seting_tip.setText(R.string.smart_model_seting_tip_leaveHome);
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_devices_smart_model_seting);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.back, R.id.ly_navigate_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_navigate_save:
                SmartSettingAddOrUpdate();
                break;
        }
    }

    /**
     * Re-queries every time the screen returns to the foreground, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmartSettingQuery();
    }

    /**
     * Sorts the cameras by Camera's natural ordering. The first call creates the adapter with the
     * current mode; later calls hand the new list to the existing adapter instead of replacing it.
     */
    private void loadSmartSwitchStatus() {

        real_camera = (List) CommonUtils.getNonSharedCameras();
        Collections.sort(real_camera);
        if (adapter != null) {
            adapter.setCameras(real_camera);
        } else {
            adapter = new CameraListAdapter(DevicesSmartModelSetingActivity.this, real_camera, listview, SmartType);
            listview.setAdapter(adapter);
        }

    }


}
