/*
 * Shows a camera's reboot settings: an immediate reboot behind a confirmation dialog, and a timed
 * auto-reboot toggle with a repeat interval. create() takes the current camera from the app cache
 * and builds the SDK helper. onResume() refetches the timed-reboot state each time the screen
 * returns, when the camera supports it. The fetched isEnable and intervalDay are kept in fields,
 * so the toggle handler can send them back and the repeat screen can receive them as extras. Each
 * SDK call shows progress first and hides it in its callbacks.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RebootDeviceActivity extends BaseActivity {
    
    @BindView(2131364186)
    TextView navigateTitle;

    @BindView(2131364880)
    VariableToggleButton tbAutoReboot;

    @BindView(2131364010)
    View ly_reboot;


    @BindView(2131364015)
    View ly_reboot_tb;
    @BindView(2131365642)
    TextView tvRepeat;
    
    private EllaRaMethodImpl _ellaRaMethod;

    private Camera camera;

    /**
     * -1 means not yet fetched. Each value is overwritten only when the response carries its key,
     * and both are passed unchanged to the repeat-time screen.
     */
    int intervalDay = -1;
    int isEnable = -1;

    private void getTimingReboot() {
        showProgress();
        _ellaRaMethod.getTimingReboot(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // unbind() in the binding class nulls ly_reboot, so a null here means the views
                // are gone and the result is dropped before any UI is touched.
                if (ly_reboot == null) {
                    return;
                }
                hideProgress("");
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    // A key is read only if it is present and non-null, so a missing isEnable
                    // leaves the toggle and the section as they were.
                    if (!jsonObject.isNull("isEnable")) {
                        isEnable = jsonObject.getInt("isEnable");
                        if (isEnable == 1) {
                            tbAutoReboot.setChecked(true);
                            ly_reboot.setVisibility(View.VISIBLE);
                        } else {
                            tbAutoReboot.setChecked(false);
                            ly_reboot.setVisibility(View.GONE);
                        }
                    }
                    if (!jsonObject.isNull("intervalDay")) {
                        intervalDay = jsonObject.getInt("intervalDay");

                        // Only 7 and 30 change the label. Any other interval, such as 0, leaves
                        // tvRepeat showing its previous text.
                        if (intervalDay == 7) {
                            tvRepeat.setText(2131951696);
                        } else if (intervalDay == 30) {
                            tvRepeat.setText(2131951695);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                // Both onComplete and onProgress are treated here as a failed fetch: progress is
                // hidden and the error message is shown.
                failed_get_device_info();
            }

            @Override
            public void onProgress(Object result, int progress) {
                failed_get_device_info();
            }
        });
    }

    private void initControl(){
        navigateTitle.setText(2131952198);
    }

    /**
     * On success the fields and the section's visibility follow enable. On failure the toggle is
     * put back to !enable.
     */
    private void setTimingReboot(final boolean enable) {
        showProgress();
        //当日志回到一次性是授其默认为每周模式
        if (intervalDay == 0 && enable) {
            intervalDay = 7;
        }
        _ellaRaMethod.setTimingReboot(camera, intervalDay, enable ? 1 : 0, new CommandCallback() {


            @Override
            public void onResult(Object result) {
                hideProgress("");
                // isEnable changes only after the device confirms, so the repeat screen receives
                // the confirmed state.
                isEnable = enable ? 1 : 0;
                if (enable) {
                    if (intervalDay == 7) {
                        tvRepeat.setText(2131951696);
                    } else if (intervalDay == 30) {
                        tvRepeat.setText(2131951695);
                    }
                    ly_reboot.setVisibility(View.VISIBLE);
                } else {
                    ly_reboot.setVisibility(View.GONE);
                }

            }


            @Override
            public void onComplete() {
                // Restores the toggle to the state it had before this request, because the device
                // did not accept the change.
                tbAutoReboot.setChecked(!enable);
                set_fail();
            }

            @Override
            public void onProgress(Object result, int progress) {
                tbAutoReboot.setChecked(!enable);
                set_fail();
            }
        });
    }
    @Override
    public void create() {
        // The cache may hold no camera. The reboot-now click and restartCamera both return early
        // on null.
        camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        _ellaRaMethod = new EllaRaMethodImpl();

        setContentView(2131558592);
        ButterKnife.bind(this);
        initControl();
        // The auto-reboot row is shown only for cameras that support timed reboot, and onResume
        // uses the same check before fetching.
        if (CommonUtils.isTimingRebootEnabled(camera)) {
            ly_reboot_tb.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared failure path for the fetch. It hides progress and, when popwindow exists, shows a
     * message anchored at ly_include.
     */
    public void failed_get_device_info() {
        hideProgress("");
        if (popwindow != null)
            popwindow.showMessage(ly_include, 2131952687);
    }

    @Override
    public void onBackPressedCompat() {
        super.onBackPressedCompat();
    }

    /**
     * 重启摄像机失败
     */
    public void onRestartCameraFail() {
        // These close the progress opened by the dialog's confirm button and report the outcome in
        // a toast.
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(2131954644));
    }

    /**
     * 重启摄像机成功
     */
    public void onRestartCameraSucc() {
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(2131954645));
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so values changed on the repeat screen are reloaded when the
        // user returns.
        if (CommonUtils.isTimingRebootEnabled(camera)) {
            getTimingReboot();
        }

    }

    @OnClick({2131362069, 2131364013, 2131364021, 2131364880})
    public void onViewClicked(View view) {
        // One handler serves four views, chosen by view id: back, the repeat row, the reboot-now
        // row and the auto-reboot toggle.
        switch (view.getId()) {
            case 2131362069:
                onBackPressedCompat();
                break;
            case 2131364021:
                // Passes the current field values, which are still -1 if the fetch has not filled
                // them.
                HashMap<String, Object> map = new HashMap<>();
                map.put("intervalDay", intervalDay);
                map.put("isEnable", isEnable);
                ActivityUtils.startActivityWithExtrasAndAnim(RebootDeviceActivity.this,
                        DoorbellRepeatTimeActivity.class, false, map, true);
                break;
            case 2131364013:
                // Without a camera nothing happens, not even the analytics event.
                if (camera == null) return;
                AnalyticsTracker.getInstance().logCameraEvent("reboot_now", null, camera);
                //弹出确认重启摄像机的对话框
				showRestartCameraDialog();
                break;
            case 2131364880:
                AnalyticsTracker.getInstance().logCameraEvent("reboot_auto", null, camera);
                // The toggle's current checked state is sent as the wanted setting, and the
                // callbacks reconcile the UI with the device's answer.
                setTimingReboot(tbAutoReboot.isChecked());
                break;
        }
    }

    /**
     * 直接重启摄像机
     */
    public void restartCamera(Camera camera){
    	if(camera == null) return;
	    // onResult counts as success and onComplete as failure. onProgress does nothing, so
	    // progress hides only through those two.
	    _ellaRaMethod.rebootCamera(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                onRestartCameraSucc();
            }

            @Override
            public void onComplete() {
                onRestartCameraFail();
            }

            @Override
            public void onProgress(Object result, int progress) {

            }
        });
	}
    
    /**
     * 弹出确认重启摄像机的对话框
     */
    private void showRestartCameraDialog(){
    	//重启摄像机对话框
		final Dialog dialog = new Dialog(this, 2132018558);

		// The content view must be set before findViewById can return the dialog's views.
		dialog.setContentView(2131558747);
		dialog.show();

		TextView tvConfirm = (TextView)dialog.findViewById(2131362299);
		TextView tvCancel = (TextView)dialog.findViewById(2131362297);
		TextView tvMsg = (TextView)dialog.findViewById(2131365284);
		
		tvConfirm.setText(2131954289);
		tvCancel.setText(2131954039);
		tvMsg.setText(2131954643);
		
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the request. Progress stays up until the reboot
				// callback calls onRestartCameraSucc or onRestartCameraFail.
				dialog.dismiss();
                showProgress();
                restartCamera(camera);
			}
		});
		
		
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
    }

     /**
      * Failure path for setTimingReboot. It mirrors failed_get_device_info but shows a different
      * message.
      */
     public void set_fail() {
        hideProgress("");
        if (popwindow != null)
            popwindow.showMessage(ly_include, 2131954613);
    }
}
