/*
 * Lets the user pick one of six fixed durations for the cached camera's white light. initControl
 * fills the list and attaches the adapter. It then reads the current settings with
 * cmd=getWhiteLightBrightness, which keeps enable and brightness and checks the row for the
 * current interval. Tapping a row converts it to seconds and sends cmd=setWhiteLightBrightness,
 * sending enable and brightness back unchanged. On success the screen finishes; on failure it
 * shows a message and re-checks the last read interval.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;

import adapter.CommentIndexAdapter;

import app.log.LogUtil;

public class MotionZonesLightTimeActivity extends BaseActivity {
    private Camera camera;


    @BindView(R.id.navigate_text)
    TextView navigateTitle;

    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();

    @BindView(R.id.listview)
    ListView listview;

    /**
     * enable and brightness keep the camera's values so a write does not change them. They stay 0
     * until the read succeeds.
     */
    int enable;
    int brightness;
    /**
     * Holds minutes after a successful read, not seconds, because the read divides by 60.
     */
    int lightinterval;


    CommentIndexAdapter adapter;

    /**
     * 初始化控件
     */
    private void initControl() {
        // The names are also data: the click handler parses them and the read matches them by
        // name. A new duration must follow the "Nmin" form, or be handled like the first row.
        CommentInfo m1 = new CommentInfo();
        m1.setName("30s");
        list.add(m1);

        CommentInfo m3 = new CommentInfo();
        m3.setName("1min");
        list.add(m3);

        CommentInfo m4 = new CommentInfo();
        m4.setName("3min");
        list.add(m4);

        CommentInfo m5 = new CommentInfo();
        m5.setName("5min");
        list.add(m5);

        CommentInfo m6 = new CommentInfo();
        m6.setName("10min");
        list.add(m6);

        CommentInfo m7 = new CommentInfo();
        m7.setName("15min");
        list.add(m7);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int i, long id) {

                int time ;
                // Row 0, "30s", has no "min" suffix, so it is special-cased. Other rows parse the
                // number, so "3min" gives 180 seconds.
                if(i==0){
                    time = 30;
                }else {
                    time = 60*Integer.parseInt(list.get(i).getName().replace("min",""));
                }
                // If the read has not finished yet, enable and brightness are still 0 and are sent
                // as 0.
                setWhiteLightBrightness(time);



            }
        });

        adapter = new CommentIndexAdapter(this, list);
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.device_alarm_light_duration);
        // Called after the adapter is created, because the reply checks a row through it.
        getWhiteLightBrightness();
    }

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication
                .getInstance().getCache("global_current_camera", false);
        this._ellaRaMethod = new EllaRaMethodImpl();
        setContentView(R.layout.activity_motion_zones_light_time);
        ButterKnife.bind(this);
        initControl();

    }

    @Override
    public void destroy() {

    }

    /**
     * Typed as CameraCommands, so only that interface's sendCommand is used here.
     */
    private CameraCommands _ellaRaMethod;

    public void getWhiteLightBrightness() {
        if (this.camera == null) {
            return;
        }
        String cmd = "cmd=getWhiteLightBrightness";
        showProgress();
        _ellaRaMethod.sendCommand(this.camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                hideProgress("");
                String result = data.toString();
                LogUtil.logError("", "getWhiteLightBrightness" +result);
                try {
                    if (result.contains("<enable>") && result.contains("</enable>")) {
                        enable = Integer.parseInt(result.substring(result.indexOf("<enable>") + "<enable>".length(), result.indexOf("</enable>")));

                    }
                    if (result.contains("<brightness>") && result.contains("</brightness>")) {
                        brightness = Integer.parseInt(result.substring(result.indexOf("<brightness>") + "<brightness>".length(), result.indexOf("</brightness>")));

                    }
                    if (result.contains("<lightinterval>") && result.contains("</lightinterval>")) {
                        lightinterval = Integer.parseInt(result.substring(result.indexOf("<lightinterval>") + "<lightinterval>".length(), result.indexOf("</lightinterval>")));
                        // Seconds to minutes by integer division: 30 gives 0 and selects row 0,
                        // 600 gives 10 and selects "10min".
                        lightinterval = lightinterval/60;
                        if(lightinterval==0){
                            adapter.checkByIndex(0);
                        }else {
                            adapter.checkByName(lightinterval+"min");
                        }
                    }
                } catch (Exception localException) {
                }
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (MotionZonesLightTimeActivity.this.popwindow != null) {
                    MotionZonesLightTimeActivity.this.popwindow.showMessage(MotionZonesLightTimeActivity.this.ly_include, 2131952687);
                }
            }

            @Override
            public void onProgress(Object data, int percent) {
                hideProgress("");
                if (MotionZonesLightTimeActivity.this.popwindow != null) {
                    MotionZonesLightTimeActivity.this.popwindow.showMessage(MotionZonesLightTimeActivity.this.ly_include, 2131952687);
                }
            }
        });
    }

    public void setWhiteLightBrightness(final int progress){
        if (this.camera == null) {
            return;
        }
        showProgress();
        // For example, enable 1, brightness 50 and the "3min" row build
        // "cmd=setWhiteLightBrightness&enable=1&brightness=50&lightinterval=180".
        String cmd = "cmd=setWhiteLightBrightness&enable="+enable+"&brightness="+brightness+"&lightinterval=" + progress;
        _ellaRaMethod.sendCommand(this.camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object data) {
                String result = data.toString();
                hideProgress("");
                LogUtil.logError("", "setWhiteLightBrightness" +result);
                // Finishing returns to the previous screen. MotionZonesLightActivity re-reads the
                // interval in onResume.
                finish();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (MotionZonesLightTimeActivity.this.popwindow != null) {
                    MotionZonesLightTimeActivity.this.popwindow.showMessage(MotionZonesLightTimeActivity.this.ly_include, R.string.operation_failed);
                }
                // Re-checks the row for the last read interval, so the list reflects the camera's
                // value rather than the failed choice.
                if(lightinterval==0){
                    adapter.checkByIndex(0);
                }else {
                    adapter.checkByName(lightinterval+"min");
                }
            }

            @Override
            public void onProgress(Object data, int percent) {
                hideProgress("");
                if (MotionZonesLightTimeActivity.this.popwindow != null) {
                    MotionZonesLightTimeActivity.this.popwindow.showMessage(MotionZonesLightTimeActivity.this.ly_include, R.string.operation_failed);
                }
                if(lightinterval==0){
                    adapter.checkByIndex(0);
                }else {
                    adapter.checkByName(lightinterval+"min");
                }
            }
        });
    }


    @OnClick(R.id.iv_nav_back)
    public void onViewClicked() {
        finish();
        // Plays the reverse slide transition for the back navigation.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
