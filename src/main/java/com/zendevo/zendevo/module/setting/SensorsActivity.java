/*
 * Shows the RF sensors of the camera cached under "global_current_camera" and deletes them on
 * request. create binds the views and runs initControl, which reads the camera, connects a
 * CameraSensorPresenter to this activity as its view and gives a SensorListAdapter this activity's
 * handler. The presenter is asked for the list with "cmd=getRfSensorDevList", and the result
 * arrives through getSensorDevList, which fills the adapter. A handler message with what 1874
 * carrying a SensorModel becomes a delete command sent through the same presenter. destroy
 * detaches the presenter from the view.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SensorModel;
import com.zendevo.zendevo.entity.SensorsModel;

import adapter.SensorListAdapter;

import app.presenter2.CameraSensorPresenter;

import app.station.view.SensorListView;

/**
 * 传感器
 */
public class SensorsActivity extends BaseActivity implements SensorListView, View.OnClickListener {

    @BindView
    ListView mListView;
    @BindView
    RelativeLayout ly_navigate_rightshare;
    Camera mCamera;
    SensorListAdapter sensorAdapter;
    CameraSensorPresenter sensorsPresenter;
    /**
     * The adapter receives this handler at construction, so it is the route from list rows back to
     * the activity; messages with any other what value are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //删除传感器
            if (msg.what == 1874) {

                SensorModel sensorModel = (SensorModel) msg.obj;

                // The sensor id is appended to the command text, e.g. a sensor id of 5 gives
                // "cmd=delRfSensorDev&sensorId=5".
                sensorsPresenter.checkRfSensorList(mCamera, "cmd=delRfSensorDev&sensorId=" + sensorModel.getSensorId());

            }

        }
    };

    @Override
    public void create() {
        setContentView(2131558607);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        ly_navigate_rightshare.setVisibility(View.VISIBLE);
        // When the cache yields null, the null check below skips the fetch and the list stays
        // empty.
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        sensorsPresenter = new CameraSensorPresenter();
        sensorsPresenter.setView(this);

        // The adapter must exist before any fetch, because getSensorDevList writes straight into
        // it.
        sensorAdapter = new SensorListAdapter(this, handler);
        mListView.setAdapter(sensorAdapter);

        if (null != mCamera) {
            sensorsPresenter.fetchSensorDevList(mCamera, "cmd=getRfSensorDevList");
        }
    }


    @Override
    public void destroy() {
        sensorsPresenter.detachView();
    }


    @Override
    public void getSensorDevList(SensorsModel sensorsModel) {
        // Replaces the adapter's rows with the list carried by the response.
        sensorAdapter.setItems(sensorsModel.sensorModelList);
    }
    @Override
    @OnClick(value = {R.id.btn_navigate_backup, R.id.ly_navigate_rightshare})
    public void onClick(View v) {
        // Clicks on ly_navigate_rightshare also reach this method but match no branch.
        if (v.getId() == R.id.btn_navigate_backup) {
            finish();
        }
    }
}
