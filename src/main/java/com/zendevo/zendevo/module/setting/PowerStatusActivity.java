/*
 * Shows the power state of the camera cached under "global_current_camera". On creation it sends
 * two text commands through EllaRaMethodImpl, one for battery charging and one for the external
 * power type. Each reply is scanned for a tag whose integer body selects a label for one of the
 * bound status views. Both requests go out back to back, each calling showProgress, and every
 * callback path calls hideProgress. The activity adds itself to AppGlobals.flowActivities in
 * create and removes itself in destroy.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

import app.log.AppLog;

public class PowerStatusActivity extends BaseActivity {


    /**
     * These three views are assigned by PowerStatusActivity_ViewBinding and set to null again by
     * its unbind, so they are usable only between bind and unbind.
     */
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.battery_status)
    TextView batteryStatus;
    @BindView(R.id.external_power_status)
    TextView externalPowerStatus;


    /**
     * Read once in create. When it is null, both queries return before sending anything, and the
     * status views keep their layout text.
     */
    private Camera currCam;

    EllaRaMethodImpl _ellaRaMethod;

    /**
     * Must run after ButterKnife.bind, because it writes navigateTitle at once and the query
     * callbacks later write the two status views.
     */
    private void initControl() {
        navigateTitle.setText(R.string.power_supply);
        getBatteryPowerState();
        getDoorBellPowerType();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_power_status);
        ButterKnife.bind(this);
        // Paired with the remove in destroy, so the shared list holds this activity only while it
        // is alive.
        AppGlobals.flowActivities.add(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();

        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    public void getBatteryPowerState() {
        if(currCam == null)
            return;
        // Each of the two queries shows progress on its own, and its callbacks hide it again.
        showProgress();
        _ellaRaMethod.sendCommand(currCam, "cmd=getBatteryPowerState", new CommandCallback() {
            @Override
            public void onComplete() {
                hideProgress("");

            }
            @Override
            public void onProgress(Object data, int errorCode) {
                hideProgress("");
            }
            @Override
            public void onResult(Object data) {
                hideProgress("");
                String strResult = data.toString();
                AppLog.logError("", "getBatteryPowerState"+strResult);
                // -1 marks "not found". It stays when either tag is missing or the body is not an
                // integer, and then no label is set.
                int batteryState = -1;
                try {
                    // Only the first occurrence of each tag is used. Example: a reply containing
                    // "<BatteryState>1</BatteryState>" gives the substring "1", which parses to 1
                    // and selects the charging label.
                    if(strResult.contains("<BatteryState>") && strResult.contains("</BatteryState>"))
                    {
                        int index1 = strResult.indexOf("<BatteryState>");
                        int index2 = strResult.indexOf("</BatteryState>");
                        // 14 is the length of "<BatteryState>"
                        String batteryStateString = strResult.substring(index1+14, index2);
                        batteryState = Integer.parseInt(batteryStateString);
                    }
                } catch (Exception e) {
                    // A body such as " 1" with a space makes parseInt throw. The exception is
                    // caught here, and batteryState stays -1.
                    e.printStackTrace();
                }
                // 0 means not charging and 1 means charging. Any other value leaves the current
                // text unchanged.
                if(batteryState == 0){
                    batteryStatus.setText(R.string.not_charging_batteries);
                }else if(batteryState == 1){
                    batteryStatus.setText(R.string.charging_batteries);
                }
            }
        });
    }

    public void getDoorBellPowerType() {
        if(currCam == null)
            return;
        showProgress();
        _ellaRaMethod.sendCommand(currCam, "cmd=getDoorBellPowerType", new CommandCallback() {
            @Override
            public void onComplete() {
                hideProgress("");

            }
            @Override
            public void onProgress(Object data, int errorCode) {
                hideProgress("");
            }
            @Override
            public void onResult(Object data) {
                hideProgress("");
                String strResult = data.toString();
                AppLog.logError("", "PowerType"+strResult);
                int powerType = -1;
                try {
                    // Example: "<PowerType>2</PowerType>" yields "2", which parses to 2 and
                    // selects the super-weak label.
                    if(strResult.contains("<PowerType>") && strResult.contains("</PowerType>"))
                    {
                        int index1 = strResult.indexOf("<PowerType>");
                        int index2 = strResult.indexOf("</PowerType>");
                        // 11 is the length of "<PowerType>"
                        String powerTypeString = strResult.substring(index1+11, index2);
                        powerType = Integer.parseInt(powerTypeString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Values 0 to 3 map to normal, weak, super weak and no battery. Anything else,
                // including -1, leaves the text as it is.
                if(powerType == 0){
                    externalPowerStatus.setText(R.string.power_normal);
                }else if(powerType == 1){
                    externalPowerStatus.setText(R.string.power_weak);
                }else if(powerType == 2){
                    externalPowerStatus.setText(R.string.power_super_weak);
                }else if(powerType == 3){
                    externalPowerStatus.setText(R.string.power_nonbattery);
                }
            }
        });
    }

    /**
     * Also attached by the view binding through a debounced listener, so rapid repeated taps reach
     * finish through that path.
     */
    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
    }
}
