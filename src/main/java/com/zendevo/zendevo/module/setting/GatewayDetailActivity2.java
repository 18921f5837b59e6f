/*
 * Shows one gateway's live status and sends it arm, disarm, home-arm and alarm commands. The
 * gateway entity is read from the application cache in initControl; the status query and the
 * polling check write into it, and refreshGwStatus and refreshDefenseStatus redraw the screen from
 * it. While the activity is resumed, a Handler runs checkIotStatus every three seconds. The full
 * status query runs again only when the reported lastTime differs from the stored one. Command
 * requests share one Volley tag, so destroy can cancel those still pending; query and poll
 * requests carry no tag.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.QueryGwDeviceStatusRequest;
import app.request.DeviceDefenseStateRequest;
import app.request.SetGwDeviceStatusRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayDetailActivity2 extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.view_navigate_title)
	TextView mNavigateTitle;
	@BindView(R.id.iv_gateway_wifi_status)
	ImageView ivGatewayWifiStatus;
	@BindView(R.id.iv_gateway_arming_status)
	ImageView ivGatewayArmingStatus;
	@BindView(R.id.tv_gateway_arming_status)
	TextView tvGatewayArmingStatus;
	@BindView(R.id.tv_gateway_arming_tip)
	TextView tvGatewayArmingTip;
	@BindView(R.id.iv_gateway_baterry_status)
	ImageView ivGatewayBaterryStatus;
	@BindView(R.id.tv_gateway_tempreture)
	TextView tvGatewayTempreture;
	@BindView(R.id.tv_gateway_humidity)
	TextView tvGatewayHumidity;
	@BindView(R.id.ivGatewayControlArming)
	TextView ivGatewayControlArming;
	@BindView(R.id.ivGatewayControlDisarming)
	TextView ivGatewayControlDisarming;
	@BindView(R.id.ivGatewayControlHome)
	TextView ivGatewayControlHome;
	@BindView(R.id.ivGatewayControlAlarm)
	TextView ivGatewayControlAlarm;
	@BindView(R.id.btn_navigate_right)
	FrameLayout btn_navigate_right;
	@BindView(R.id.ll_gw_arming_status)
	LinearLayout llGwArmingStatus;
	/**
	 * Shared state behind the screen: taken from the application cache, updated by every
	 * successful query or command, and read by both refresh methods. Every handler dereferences it
	 * without a null check.
	 */
	private Gateway mGateway;
	/**
	 * Tag attached to every SetGwDeviceStatusRequest, so destroy can cancel commands that are
	 * still in flight.
	 */
	private String SETGWDEVSTATUSTAG = "SetGwDeviceStatus";

	public static final int GW_DISALARM = 0;
	public static final int GW_ALARM = 1;
	/**
	 * Delay in milliseconds between polling runs of checkGwStatusTask.
	 */
	private static final int SLEEP_TIME = 3000;
	Handler mHandler = new Handler();
	/**
	 * ivid-to-sensor index, built lazily by getSubDeviceMap and kept for the life of the activity.
	 */
	private Map<String, GatewaySensor> mSensorMap;

	/**
	 * Reposts itself after each run, so polling continues until onPause removes it; mHandler is
	 * assigned once and never cleared, so the repost always happens.
	 */
	Runnable checkGwStatusTask = new Runnable() {
		public void run() {
			checkIotStatus();
			if (mHandler != null)
				mHandler.postDelayed(this, SLEEP_TIME);
		}
	};

	@Override
	public void create() {
		setContentView(R.layout.gateway_detail_activity);
		initControl();
	}

	@Override
	public void destroy() {
		// Only tagged command requests are cancelled here; a status query or poll still in flight
		// can call back afterwards.
		VolleyUtil.getInstance().cancelByTag(SETGWDEVSTATUSTAG);
	}

	@Override
	@OnClick({R.id.back_btn, R.id.imgbtn_gateway_setting, R.id.ll_accessories_manger, R.id.ivGatewayControlArming, R.id.ivGatewayControlDisarming, R.id.ivGatewayControlHome, R.id.ivGatewayControlAlarm})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.open_exit, R.anim.close_exit);
			break;
		case R.id.imgbtn_gateway_setting:
			// Hands the current gateway to the next screen through the application cache, under
			// the same key initControl reads from, rather than through Intent extras.
			Intent GwSettingIntent = new Intent(this, GatewaySettingActivity.class);
			ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
			startActivity(GwSettingIntent);
			break;
		case R.id.ll_accessories_manger:
			Intent accessoriesIntent = new Intent(this, GatewayAccessoriesSettingActivity.class);
			ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
			startActivity(accessoriesIntent);
			break;
		// The codes 1, 0 and 2 match the values refreshDefenseStatus tests for the arming,
		// disarming and home buttons.
		case R.id.ivGatewayControlArming:
			performDefenseSetting(1);
			break;
		case R.id.ivGatewayControlDisarming:
			performDefenseSetting(0);
			break;
		case R.id.ivGatewayControlHome:
			performDefenseSetting(2);
			break;
		case R.id.ivGatewayControlAlarm:
			performAlarm();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Looks a sensor up by ivid through the lazily built map; returns null when the gateway has no
	 * sensors or the ivid is unknown, including the empty string.
	 */
	private GatewaySensor getDeviceByIvid(String ivid) {
		Map<String, GatewaySensor> sensorMap = getSubDeviceMap(mGateway.getSensors());
		if (sensorMap != null) {
			return sensorMap.get(ivid);
		}
		return null;
	}

	/**
	 * Returns mSensorMap, which stays null if the first call sees an empty list. The map is filled
	 * only while it is empty, so sensors added to the list later are never indexed. If two sensors
	 * share an ivid, the later one replaces the earlier.
	 */
	private Map<String, GatewaySensor> getSubDeviceMap(ArrayList<GatewaySensor> sensorTabList) {
		if (sensorTabList.size() > 0) {
			if (mSensorMap == null) {
				mSensorMap = new HashMap<>();
			}
			if (mSensorMap.size() == 0) {
				for (GatewaySensor deviceTab : sensorTabList) {
					mSensorMap.put(deviceTab.getIvid(), deviceTab);
				}
			}
		}
		return mSensorMap;
	}

	private void initControl() {
		ButterKnife.bind(this);
		mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
		btn_navigate_right.setVisibility(View.VISIBLE);
		queryDeviceStatus();
		
	}

	/**
	 * Sends the alarm command with mode 1. Success does not set the alarming flag locally; that
	 * flag changes only when a later status query reports it.
	 */
	private void performAlarm() {
		showProgress();
		int mode = 1;
		SetGwDeviceStatusRequest alarmRequest = new SetGwDeviceStatusRequest(this.mGateway.getIvid(), "alarm", mode);
		VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

			@Override
			public void onResponseSucceed(Response2 request, Object result) {
				hideProgress("");
			}

			@Override
			public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
				hideProgress("");
				// popwindow and ly_include are inherited. The message appears only when both
				// exist, so otherwise a failure just hides the progress indicator.
				if (popwindow != null && ly_include != null) {
					ly_include.setVisibility(View.VISIBLE);
					popwindow.showMessage(ly_include, R.string.no_net);

				}
			}
		}, alarmRequest).build(), SETGWDEVSTATUSTAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops polling while the screen is not in the foreground; onResume restarts it.
		mHandler.removeCallbacks(checkGwStatusTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGateway != null) {
			mNavigateTitle.setText(mGateway.getDeviceName());
		}
		// Draws the cached state first, then posts the poll with no delay, so the first check runs
		// right away.
		refreshGwStatus();
		mHandler.post(checkGwStatusTask);
	}

	/**
	 * Success stores the requested status in the gateway and redraws the buttons at once, without
	 * waiting for the next poll.
	 */
	private void performDefenseSetting(int status) {
		showProgress();
		SetGwDeviceStatusRequest alarmRequest = new SetGwDeviceStatusRequest(this.mGateway.getIvid(), "defenseStatus", status);
		VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

			@Override
			public void onResponseSucceed(Response2 request, Object result) {
				hideProgress("");
				mGateway.setArmingStatus(status);
				refreshDefenseStatus();
			}

			@Override
			public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
				hideProgress("");
				if (popwindow != null && ly_include != null) {
					ly_include.setVisibility(View.VISIBLE);
					popwindow.showMessage(ly_include, R.string.no_net);

				}
			}
		}, alarmRequest).build(), SETGWDEVSTATUSTAG);
	}

	/**
	 * Fetches the full host status and the sub-device list. Fields that are absent or null fall
	 * back to defaults (0, false or null), and the new values overwrite the cached gateway.
	 * Failures are ignored.
	 */
	private void queryDeviceStatus() {
		QueryGwDeviceStatusRequest queryStatusrequest = new QueryGwDeviceStatusRequest(mGateway.getIvid());
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

			@Override
			public void onResponseSucceed(Response2 request, Object result) throws JSONException {
				if (result != null) {
					JSONObject responseObject = (JSONObject) result;
					if (!responseObject.isNull("hostStatus")) {
						JSONObject hoststatusObject = responseObject.getJSONObject("hostStatus");
						boolean powerOn = false;
						if (!(hoststatusObject.isNull("powerSupply")) && hoststatusObject.getInt("powerSupply") == 1) {
							powerOn = true;
						}
						int batteryType = 0;
						if (!(hoststatusObject.isNull("batteryLevel"))) {
							// Maps a battery level to a step from 0 to 4. For example, 100 gives
							// 99/20 = 4, 50 gives 49/20 = 2, and 1 gives 0. Integer division
							// truncates toward zero, so 0 also gives 0.
							batteryType = (hoststatusObject.getInt("batteryLevel") - 1) / 20;
						}
						boolean isAlarming = false;
						if (!(hoststatusObject.isNull("alarm")) && hoststatusObject.getInt("alarm") == 1) {
							isAlarming = true;
						}
						int isArming = 0;
						if (!(hoststatusObject.isNull("defenseStatus"))) {
							isArming = hoststatusObject.getInt("defenseStatus");
						}
						int wifiLevel = 0;
						if (!(hoststatusObject.isNull("wifiLevel"))) {
							wifiLevel = hoststatusObject.getInt("wifiLevel");
						}
						boolean online = false;
						if (!(hoststatusObject.isNull("online")) && hoststatusObject.getInt("online") == 1) {
							online = true;
						}
						String tempreture = null;
						if (!(hoststatusObject.isNull("temperature"))) {
							tempreture = hoststatusObject.getString("temperature") + "℃";
						}

						String humidity = null;
						if (!(hoststatusObject.isNull("humidity"))) {
							humidity = hoststatusObject.getString("humidity") + "%";
						}
						String softVer = null;
						if (!(hoststatusObject.isNull("softVersion"))) {
							softVer = hoststatusObject.getString("softVersion");
						}
						String hostLan = null;
						if (!(hoststatusObject.isNull("hostLan"))) {
							hostLan = hoststatusObject.getString("hostLan");
						}
						// External power overrides the level with step 5, which refreshGwStatus
						// draws with the spec battery icon.
						if (powerOn) {
							mGateway.setBatteryStatus(5);
						} else {
							mGateway.setBatteryStatus(batteryType);
						}
						// 警报状态
						mGateway.setAlarming(isAlarming);
						// 布防状态
						mGateway.setArmingStatus(isArming);
						mGateway.setWifiStatus(wifiLevel);
						mGateway.setTempereture(tempreture);
						mGateway.setHumidity(humidity);
						mGateway.setSoftwareVersion(softVer);
						mGateway.setHostLan(hostLan);
						mGateway.setIOTonline(online);
						refreshGwStatus();
					}
					// Only element 1 of subDevList is read, as the array of sensor objects; the
					// list must hold more than one element. Sensors updated here have only their
					// online flag changed, and nothing on this screen is redrawn for them.
					if (!responseObject.isNull("subDevList")) {
						JSONArray subDevListArray = responseObject.getJSONArray("subDevList");
						if (subDevListArray.length() > 1) {
							JSONArray sensorArray = subDevListArray.getJSONArray(1);
							for (int j = 0; j < sensorArray.length(); j++) {
								String ivid;
								JSONObject subJsonObject = sensorArray.getJSONObject(j);
								boolean isOnline = false;
								if (!(subJsonObject.isNull("online")) && subJsonObject.getInt("online") == 1) {
									isOnline = true;
								}
								if (!(subJsonObject.isNull("ivid"))) {
									ivid = subJsonObject.getString("ivid");
								} else {
									// A missing ivid becomes an empty string, which matches no
									// sensor, so that entry is skipped.
									ivid = "";
								}
								GatewaySensor deviceTab = getDeviceByIvid(ivid);
								if (deviceTab != null) {
									deviceTab.setOnline(isOnline);
								}
							}
						}
					}

				}

			}

			@Override
			public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
			}
		}, queryStatusrequest).build());
	}

	/**
	 * Each button is selected to match the arming status or alarm flag, and enabled only while the
	 * gateway reports online. An arming status outside 0 to 2 leaves the banner icon, background
	 * and texts as they were.
	 */
	private void refreshDefenseStatus() {

		ivGatewayControlArming.setSelected(mGateway.getArmingStatus() == 1);
		ivGatewayControlArming.setEnabled(mGateway.isIOTonline());
		ivGatewayControlDisarming.setSelected(mGateway.getArmingStatus() == 0);
		ivGatewayControlDisarming.setEnabled(mGateway.isIOTonline());
		ivGatewayControlHome.setSelected(mGateway.getArmingStatus() == 2);
		ivGatewayControlHome.setEnabled(mGateway.isIOTonline());
		ivGatewayControlAlarm.setSelected(mGateway.isAlarming());
		ivGatewayControlAlarm.setEnabled(mGateway.isIOTonline());
		switch (mGateway.getArmingStatus()) {
		case 0:
			ivGatewayArmingStatus.setBackgroundResource(R.drawable.ico_gw_disarm);
			llGwArmingStatus.setBackgroundResource(R.drawable.bg_arming_status_green);
			tvGatewayArmingStatus.setText(R.string.gateway_status_disarming);
			tvGatewayArmingTip.setText(R.string.gateway_status_disarming_tip);
			break;
		case 1:
			ivGatewayArmingStatus.setBackgroundResource(R.drawable.ico_gw_arm);
			llGwArmingStatus.setBackgroundResource(R.drawable.bg_arming_status_yellow);
			tvGatewayArmingStatus.setText(R.string.gateway_status_arming);
			tvGatewayArmingTip.setText(R.string.gateway_status_arming_tip);
			break;
		case 2:
			ivGatewayArmingStatus.setBackgroundResource(R.drawable.ico_gw_home);
			llGwArmingStatus.setBackgroundResource(R.drawable.bg_arming_status_red);
			tvGatewayArmingStatus.setText(R.string.gateway_status_home_arming);
			tvGatewayArmingTip.setText(R.string.gateway_status_home_arming_tip);
			break;

		}

	}

	private void refreshGwStatus() {
		// Wifi levels 0 to 3 choose an icon; any other value keeps the previous one. The same
		// holds for battery steps outside 0 to 5 below.
		switch (mGateway.getWifiStatus()) {
		case 0:
			ivGatewayWifiStatus.setBackgroundResource(R.drawable.ico_status_wifi_bad);
			break;
		case 1:
			ivGatewayWifiStatus.setBackgroundResource(R.drawable.ico_status_wifi_norm);
			break;
		case 2:
			ivGatewayWifiStatus.setBackgroundResource(R.drawable.ico_status_wifi_good);
			break;
		case 3:
			ivGatewayWifiStatus.setBackgroundResource(R.drawable.ico_status_wifi_spec);
			break;

		}

		// Steps run inversely to the icon numbers: step 0 shows bat_5 and step 4 shows bat_1.
		switch (mGateway.getBatteryStatus()) {
		case 0:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_5);
			break;
		case 1:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_4);
			break;
		case 2:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_3);
			break;
		case 3:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_2);
			break;
		case 4:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_1);
			break;
		case 5:
			ivGatewayBaterryStatus.setBackgroundResource(R.drawable.ico_status_bat_spec);
			break;

		}
		// Temperature and humidity are hidden when null or empty, which is their default when the
		// query leaves the field out.
		tvGatewayTempreture.setVisibility(TextUtils.isEmpty(mGateway.getTempereture()) ? View.GONE : View.VISIBLE);
		tvGatewayHumidity.setVisibility(TextUtils.isEmpty(mGateway.getHumidity()) ? View.GONE : View.VISIBLE);
		tvGatewayTempreture.setText(mGateway.getTempereture());
		tvGatewayHumidity.setText(mGateway.getHumidity());
		refreshDefenseStatus();
	}

	/**
	 * Light poll that reads only lastTime from the first element of the response array; any parse
	 * or cast error is caught and printed, so a bad response skips just one cycle.
	 */
	public void checkIotStatus() {
		DeviceDefenseStateRequest deviceDefenseStateRequest = new DeviceDefenseStateRequest(this.mGateway.getIvid());
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

			@Override
			public void onResponseSucceed(Response2 request, Object result) {

				if (result != null) {
					try {
						JSONObject responseJsonObject = ((JSONArray) result).getJSONObject(0);
						if (responseJsonObject != null && !responseJsonObject.isNull("ivid") && !responseJsonObject.isNull("ivid")) {
							responseJsonObject.getString("ivid");
							long lastTime = responseJsonObject.getLong("lastTime");
							// re-query the full status only when the gateway reports a new update time
							if (lastTime != mGateway.getLastTime()) {
								queryDeviceStatus();
								// lastTime is stored only after a change is seen, so the next poll
								// with the same time skips the full query.
								mGateway.setLastTime(lastTime);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onResponseFailed(Response2 request, int errorCode, String errorMsg) {
			}
		}, deviceDefenseStateRequest).build());
	}
}
