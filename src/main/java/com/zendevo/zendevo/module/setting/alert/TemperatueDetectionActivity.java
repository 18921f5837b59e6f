/*
 * Shows and toggles a camera's temperature alarm. The camera comes from the application cache in
 * create, and each onResume fetches its temperature config; the callback then refreshes the
 * toggle, the comfort range text, the schedule text and the schedule warning. Tapping the toggle
 * writes enable and a linkage bit into the cached config and sends it, and any callback other than
 * a result puts the toggle back. Two rows put the camera back in the cache and open the comfort
 * range and schedule screens, and the next onResume picks up what those screens changed.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.TempAlarmConfig;

public class TemperatueDetectionActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "TemperatueDetectionActivity";
	@BindView(R.id.tb_detection) ToggleButton tb_detection;
	@BindView(R.id.tv_comfortable_temperatue) TextView tv_comfortable_temperatue;
	@BindView(R.id.tv_schedule_time) TextView tv_schedule_time;
	private Camera currCam;
	@BindView(R.id.ll_alert_setting) View ll_alert_setting;
	@BindView(R.id.ly_motion_alarm_warning_temper) View ly_motion_alarm_warning_temper;
	@Override
	public void create() {
		// The layout must be set before ButterKnife.bind, which looks the annotated views up in
		// it. The activity stays in flowActivities until destroy removes it.
		setContentView(2131559314);
		ButterKnife.bind(this);
		AppGlobals.flowActivities.add(this);
		initControl();
	}


	private void initControl() {
		// Camera shared through the application cache under global_current_camera; when it is
		// null, setTemperatueConfig does nothing.
		currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		TextView head_title = findViewById(2131364186);
		head_title.setText(getResources().getString(2131953355));
	}

	private void hideProgress() {
		hideProgress("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}

	@Override
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131363069: {
				// The camera is put back in the cache before each of these screens starts, so the
				// next screen can read it from there.
				ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
				Intent intent = new Intent(TemperatueDetectionActivity.this, AlarmComfortSetActivity.class);
				intent.putExtra("alertType", AlertCodes.alertCode2);
				startActivity(intent);
				break;
			}
			case R.id.tb_detection: {
				// A ToggleButton flips its checked state before the click listener runs, so
				// isChecked is already the new state that gets sent.
				setTemperatueConfig(tb_detection.isChecked());
				break;
			}
			case 2131364653: {
				ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

				Intent alertCycleIntent = new Intent(this, AlertCycleActivity2.class);
				alertCycleIntent.putExtra("alertType", AlertCodes.alertCode2);
				startActivity(alertCycleIntent);
				this.overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
				break;
			}
			case R.id.backBtn: {
				this.finish();
				this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
				break;
			}
		}
	}

	/**get Current Setting **/
	private void getTemperatueConfig() {
		showProgress();
		new EllaRaMethodImpl().getTempAlarmConfig(currCam, new CommandCallback() {

			@Override
			public void onResult(Object result) {
				hideProgress();
				// The UI is rebuilt from currCam's temperature config, not from result.
				setDetectUIStatus(currCam.getDetectConfig().getTempDetectConfig());
				final String durationDescription = CommonUtils.getDurationDescription(TemperatueDetectionActivity.this,
						currCam.getDetectConfig().getTempDetectConfig().schedule);

				scheduleUnavailable(durationDescription);

				// Compared with the same resource string that scheduleUnavailable checks, so the
				// warning row and the switch-off happen together.
				if (durationDescription.equals(getResources().getString(2131954536))) {
					setTemperatueConfig(false);// 如果排程失效，关闭检测
				}
			}

			@Override
			public void onProgress(Object progress, int what) {
				// onProgress and onComplete both end the wait and show the same message on
				// ly_include when popwindow exists; neither one refreshes the toggle.
				hideProgress();
				if (popwindow != null) {
					popwindow.showMessage(ly_include, 2131952687);
				}
			}

			@Override
			public void onComplete() {
				hideProgress();
				if (popwindow != null) {
					popwindow.showMessage(ly_include, 2131952687);
				}
			}
		});
	}

	private void scheduleUnavailable(final String durationDescription) {
		// The warning row is shown only when the description equals that resource string; any
		// other text hides it.
		if (durationDescription.equals(getResources().getString(2131954536))) { // 如果排程失效
			ly_motion_alarm_warning_temper.setVisibility(View.VISIBLE);// 显示不可用
		} else {
			ly_motion_alarm_warning_temper.setVisibility(View.GONE);
		}
	}

	/** 按温度报警配置刷新界面 */
	private void setDetectUIStatus(final TempAlarmConfig temperatue) {
		// Only enable == 1 counts as on. Any other value hides the settings block and leaves the
		// range and schedule texts as they were.
		if (temperatue.enable == 1) {
			tb_detection.setChecked(true);
			ll_alert_setting.setVisibility(View.VISIBLE);

			tv_schedule_time.setText(CommonUtils.getDurationDescription(TemperatueDetectionActivity.this, temperatue.schedule));
			// Bit 10 of linkage picks the unit: 0 gives °C and anything else gives °F. Example:
			// lowerLimit 18 and topLimit 26 in °C show as 18~26 °C.
			int EnableUnit = CommonUtils.getBit(temperatue.linkage, 10);// 摄氏度和华氏度的单位
			String UnitString = "";
			if (EnableUnit == 0) {
				UnitString = "\u00b0C";
			} else {
				UnitString = "\u00b0F";
			}
			tv_comfortable_temperatue.setText(temperatue.lowerLimit + "~" + temperatue.topLimit + " " + UnitString);

		} else {
			tb_detection.setChecked(false);
			ll_alert_setting.setVisibility(View.GONE);
		}
	}

	/**set Current Setting **/
	private void setTemperatueConfig(final boolean tb_tempeature_detection) {
		// Without a camera nothing is sent and the progress indicator is never shown.
		if (currCam == null) {
			return;
		}
		showProgress();

		if (currCam.getDetectConfig().getTempDetectConfig() != null) {
			// The cached config is changed before the request, so the request carries the new
			// enable and linkage values.
			currCam.getDetectConfig().getTempDetectConfig().enable = tb_tempeature_detection ? 1
					: 0;
			int temperatueLinkage = currCam.getDetectConfig().getTempDetectConfig().linkage;
			// Bit 7 is set when it is clear, whatever the higher bits hold: 5 becomes 133 and
			// 1024 (°F) becomes 1152. A linkage with bit 7 set is written back unchanged.
			if ((temperatueLinkage & 128) == 0) {// 相当于第7位为0 ,加成1
				int isWearMask = CommonUtils.getBit(temperatueLinkage, 7);
				if (isWearMask == 0) {
					temperatueLinkage = temperatueLinkage + 128;
				}
			}
			currCam.getDetectConfig().getTempDetectConfig().linkage = temperatueLinkage;
		}
		new EllaRaMethodImpl().setTempAlarmConfig(currCam, new CommandCallback() {
			@Override
			public void onResult(Object result) {

				hideProgress();

				setDetectUIStatus(currCam.getDetectConfig().getTempDetectConfig());
				final String durationDescription = CommonUtils.getDurationDescription(TemperatueDetectionActivity.this,
						currCam.getDetectConfig().getTempDetectConfig().schedule);
				scheduleUnavailable(durationDescription);

			}

			@Override
			public void onProgress(Object progress, int what) {
				hideProgress();
				// A non-result callback sets the toggle back to its state before the tap and makes
				// the settings block match it.
				tb_detection.setChecked(!tb_tempeature_detection);
				ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onComplete() {
				hideProgress();
				tb_detection.setChecked(!tb_tempeature_detection);
				ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again on every resume picks up changes made on the comfort range and schedule
		// screens.
		getTemperatueConfig();
	}

}
