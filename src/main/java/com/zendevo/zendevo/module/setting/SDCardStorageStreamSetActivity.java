/*
 * Lets the user choose whether the cached camera records its main stream (type 0) or its sub
 * stream (type 1) to the SD card. On creation it reads the current type from the device by the
 * camera's handler number and marks the matching row. A click moves the checkmark at once and
 * sends the new type. A success stores that type in curr_stream_type, and a failure redraws the
 * checkmarks from it. Clicks reach onClick through the generated binding's debounced listeners.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

public class SDCardStorageStreamSetActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "SDCardStorageStreamSetActivity";
    @BindView(R.id.rl_storage_stream_main)
    View rl_storage_stream_main;
    @BindView(R.id.iv_storage_stream_main_check)
    ImageView iv_storage_stream_main_check;
    @BindView(R.id.rl_storage_stream_sub)
    View rl_storage_stream_sub;
    @BindView(R.id.iv_storage_stream_sub_check)
    ImageView iv_storage_stream_sub_check;
    private Camera currCam;
    private CameraCommands sdkMethod;
    /**
     * Holds the last type read from or saved to the device, and failures restore the checkmarks from it. It
     * defaults to 0, so a failed save before any successful read shows main.
     */
    private int curr_stream_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // If no camera is cached, both device calls return early and the checkmarks keep their
        // layout state.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Created before initControl, which starts the read that uses it.
        sdkMethod = new EllaRaMethodImpl();

        setContentView(R.layout.activity_sdcard_storage_stream_set);
        ButterKnife.bind(this);

        initControl();

    }

    @Override
    public void destroy() {
    }

    private void initControl() {

        TextView view_title = findViewById(R.id.tv_title);
        view_title.setText(R.string.record_stream_option);

        getRecordStreamType();
    }

    private void getRecordStreamType() {
        if (currCam == null) {
            return;
        }

        showProgress();
        // The command is addressed by the camera's handler number rather than the camera object.
        sdkMethod.getRecordStreamType(currCam.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress(0);
                // Assumes an Integer result; any other type fails on the cast.
                int curr_stream_type = (int) result;
                SDCardStorageStreamSetActivity.this.curr_stream_type = curr_stream_type;
                // For example, a result of 1 hides the main checkmark and shows the sub one.
                showStreamView(curr_stream_type);
            }

            @Override
            public void onProgress(Object result, int progress) {
                // Either non-result callback counts as a failed read: progress is hidden, an error
                // is shown, and the checkmarks stay as they were.
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.err_ptz_operate);
            }

            @Override
            public void onComplete() {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.err_ptz_operate);
            }
        });
    }

    /**
     * Only 0 and 1 are handled; any other value leaves both checkmarks unchanged.
     */
    private void showStreamView(int curr_stream_type) {
        if (curr_stream_type == 0) {
            iv_storage_stream_main_check.setVisibility(View.VISIBLE);
            iv_storage_stream_sub_check.setVisibility(View.INVISIBLE);
        } else if (curr_stream_type == 1) {
            iv_storage_stream_main_check.setVisibility(View.INVISIBLE);
            iv_storage_stream_sub_check.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_storage_stream_main, R.id.rl_storage_stream_sub})
    @Override
    public void onClick(View v) {
        // The checkmarks change before the device answers; setRecordStreamType puts them back if
        // the write fails.
        switch (v.getId()) {
            case R.id.rl_storage_stream_main:
                iv_storage_stream_main_check.setVisibility(View.VISIBLE);
                iv_storage_stream_sub_check.setVisibility(View.INVISIBLE);
                setRecordStreamType(0);
                break;

            case R.id.rl_storage_stream_sub:
                iv_storage_stream_main_check.setVisibility(View.INVISIBLE);
                iv_storage_stream_sub_check.setVisibility(View.VISIBLE);
                setRecordStreamType(1);
                break;

            case R.id.iv_back:
                // The slide transition is applied right after finish so the screen leaves with
                // that animation.
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
        }
    }

    /**
     * The new type is recorded in curr_stream_type only after success. For example, with 0 saved,
     * tapping sub shows sub immediately, and a failure redraws main from the saved 0.
     */
    private void setRecordStreamType(final int type) {
        if (currCam == null) {
            return;
        }

        showProgress();
        sdkMethod.setRecordStreamType(currCam.getHandlerNO(), type, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress(0);
                curr_stream_type = type;
                showStreamView(type);
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress(0);
                // Both failure callbacks show set_err and restore the checkmarks from the last
                // confirmed type.
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_err);
                showStreamView(curr_stream_type);
            }

            @Override
            public void onComplete() {
                hideProgress(0);
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.set_err);
                showStreamView(curr_stream_type);
            }
        });
    }

}
