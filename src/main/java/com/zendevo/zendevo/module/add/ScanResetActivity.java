/*
 * Shows a device-reset tip and closes itself when either the back or the next control is clicked.
 * create() sets the layout, adds the activity to AppGlobals.flowActivities, then calls
 * initControl(), where ButterKnife.bind fills the annotated fields through
 * ScanResetActivity_ViewBinding. That binding also routes both clicks to onClick(). destroy()
 * removes the activity from the shared list.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class ScanResetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_scan_reset_next)
    Button btn_scan_reset_next;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_camera_reset_tip)
    TextView tv_camera_reset_tip;

    private void initControl() {
        // Binding must come after setContentView; until it runs, the @BindView fields are null and
        // the setText calls below would fail.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_device);
        // "10" is filled into the format placeholder of the scan_dialog_reset_describe string
        // resource.
        String tip = getString(R.string.scan_dialog_reset_describe, "10");
        tv_camera_reset_tip.setText(tip);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_scan_reset);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and next share one branch: both only finish this screen and return no result.
            case R.id.navigate_back:
            case R.id.btn_scan_reset_next:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
