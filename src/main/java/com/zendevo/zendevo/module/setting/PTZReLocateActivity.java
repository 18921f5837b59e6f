/*
 * Runs a camera settings screen for the camera cached under global_current_camera. A click on the
 * relocate row sends setPtzDoSelf and shows a toast when a result arrives. When
 * CommonUtils.isSelfTestTimeSettable allows it, the current self-test enable flag and hour:minute
 * are fetched into a toggle and a time text. Each change to the toggle or the time is then written
 * back through setSelfTestTime, which rereads both from those same views.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.TimePickerPopup;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONObject;

public class PTZReLocateActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_re_locate)
    View ly_re_locate;

    @BindView(R.id.ll_automatic_calibration)
    View ll_automatic_calibration;

    @BindView(R.id.tb_automatic_calibration)
    ToggleButton tb_automatic_calibration;

    @BindView(R.id.rl_set_time)
    View rl_set_time;

    @BindView(R.id.tv_set_time)
    TextView tv_set_time;

    /**
     * Read from the application cache in create. setSelfTestTime returns early when it is null.
     */
    private Camera camera;
    private EllaRaMethodImpl _ellaRaMethod;

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _ellaRaMethod = new EllaRaMethodImpl();
        // The layout has to be set before ButterKnife.bind looks the bound views up in it. Binding
        // in turn has to happen before initControl, which uses those views.
        setContentView(2131558589);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        navigateTitle.setText(2131954330);
        // The calibration block is made visible, and the current schedule fetched, only when this
        // check passes.
        if (CommonUtils.isSelfTestTimeSettable(camera)) {
            getSelfTestTime();
            ll_automatic_calibration.setVisibility(View.VISIBLE);
        }
    }

    public void getSelfTestTime() {
        _ellaRaMethod.getSelfTestTime(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onProgress(Object object, int progress) {

            }

            @Override
            public void onResult(Object result) {
                JSONObject object = (JSONObject) result;
                try {
                    // Missing or JSON-null keys fall back to 0, so an empty reply shows the toggle
                    // off and the time as 00:00.
                    int enable = 0;
                    int min = 0;
                    int hour = 0;

                    if (!object.isNull("enable")) {
                        enable = object.getInt("enable");
                    }

                    if (!object.isNull("min")) {
                        min = object.getInt("min");
                    }
                    if (!object.isNull("hour")) {
                        hour = object.getInt("hour");
                    }

                    tb_automatic_calibration.setChecked(enable == 1);
                    // Visibility is read back from the toggle after setChecked, so the time row
                    // shows only when enable is exactly 1.
                    rl_set_time.setVisibility(tb_automatic_calibration.isChecked() ? View.VISIBLE : View.GONE);
                    // Both parts are zero-padded; for example, hour 7 and min 5 become 07:05.
                    // setSelfTestTime later parses this same text back.
                    tv_set_time.setText(String.format("%02d", hour) + ":" + String
                            .format("%02d", min));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setSelfTestTime() {
        // The schedule comes from the displayed text, not from stored fields. It is split at ':';
        // for example, 07:05 gives hour 7 and min 5, and enable comes from the toggle's current
        // state.
        final String runTime = tv_set_time.getText().toString();
        if (TextUtils.isEmpty(runTime) || camera == null) {
            return;
        }


        final int hour = Integer.parseInt(runTime.split(":")[0]);
        final int min = Integer.parseInt(runTime.split(":")[1]);
        final int enable = tb_automatic_calibration.isChecked() ? 1 : 0;

        // The reply is ignored, because the screen already shows the values being sent.
        _ellaRaMethod.setSelfTestTime(camera.getHandlerNO(), enable, hour, min, new CommandCallback() {
            @Override
            public void onProgress(Object object, int progress) {

            }

            @Override
            public void onResult(Object object) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void destroy() {

    }

    @OnClick({R.id.ly_re_locate, R.id.img_back2, R.id.tb_automatic_calibration, R.id.rl_set_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_re_locate:
                // The reply's content is not inspected; any result shows the same toast.
                _ellaRaMethod.setPtzDoSelf(camera.getHandlerNO(), new CommandCallback() {
                    @Override
                    public void onProgress(Object object, int progress) {

                    }

                    @Override
                    public void onResult(Object object) {
                        ToastHelper.showToast(2131954403);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.img_back2:
                onBackPressedCompat();
                break;
            case R.id.tb_automatic_calibration:
                // Visibility follows the new checked state first, and then the whole schedule is
                // sent. Switching off therefore still sends the shown time, with enable 0.
                rl_set_time.setVisibility(tb_automatic_calibration.isChecked() ? View.VISIBLE : View.GONE);
                setSelfTestTime();
                break;
            case R.id.rl_set_time:
                final TimePickerPopup timePickerPopup = new TimePickerPopup(this);
                timePickerPopup.showAtLocation(rl_set_time, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // A time picked in the popup replaces the shown text and is sent to the camera
                // straight away.
                timePickerPopup.setTimeSelectedListener(new TimePickerPopup.TimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        PTZReLocateActivity.this.tv_set_time.setText(time);
                        setSelfTestTime();
                    }
                });
                break;
        }
    }
}
