/*
 * Shows the choice of device kinds to add and starts the matching setup screen. create() sets the
 * layout, binds the views, hides the gateway and alarm-host rows and registers the screen in
 * AppGlobals.flowActivities until destroy().
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AddDeviceChooseActivity extends BaseActivity {

    @BindView
    TextView navigateTitle;
    @BindView
    View rl_add_gatway;
    @BindView
    View rl_add_nvr;
    @BindView
    View rl_add_alarm_host;


    private void initControl() {
        navigateTitle.setText(2131954860);
        rl_add_gatway.setVisibility(View.GONE);
        rl_add_alarm_host.setVisibility(View.GONE);
    }

    @Override
    public void create() {
        setContentView(2131558442);
        // Must follow setContentView() and come before initControl(), which uses the bound fields.
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({2131362069, 2131364488, 2131364484, 2131364491, 2131364482})
    public void onViewClicked(View view) {
        // An id that matches no case falls through and does nothing.
        switch (view.getId()) {
            case 2131362069:
                finish();
                break;
            case 2131364482:
                ActivityUtils.startActivity(this, AddAlarmHostActivity.class, false);
                break;
            case 2131364488:
                ActivityUtils.startActivity(this, AddGatwayConfigGuideFirActivity.class, false);
                break;
            case 2131364491:
                // This case and the next both open NewAddDeviceChoiceActivity; only this one
                // passes isSupportAddCameraVideo as false, while the next passes no extras.
                Map<String, Object> extraWithFlag = new HashMap<>();
                extraWithFlag.put("isSupportAddCameraVideo", false);
                ActivityUtils.startActivityWithExtras(this, NewAddDeviceChoiceActivity.class, false, extraWithFlag);
                break;
            case 2131364484:
                ActivityUtils.startActivity(this, NewAddDeviceChoiceActivity.class, false);
                break;

        }
    }


}
