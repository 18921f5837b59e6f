/*
 * Edits one scheduled arming entry: a run time from two wheels, repeat days and a host mode.
 * Repeat days and mode each come from a child screen started for a result; the result code tells
 * which screen answered. If the intent carries a GwArmingTimeInfo, restoreArmingInfo copies its
 * time, days and mode into the screen. The save button builds a SetDefenseSettingEntity from the
 * current state and sends it. Success closes the screen; failure shows a message and keeps the
 * screen open.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;

import java.util.ArrayList;

import app.request.SetDefenseSettingEntity;

import api.Response;
import api.RequestCallback;
import api.VolleyUtil;

public class GatewayDefenseAddActivity extends BaseActivity implements View.OnClickListener {

	public static final String TIME_FORMAT = "00";

	/**
	 * Both child screens are started with this one request code, so onActivityResult tells them
	 * apart by resultCode, not requestCode.
	 */
	public static final int REQUEST_CODE = 1000;

	private Gateway mGateway;

	@BindView(R.id.navigate_title)
	TextView mNavigateTitle;

	@BindView(R.id.tv_gw_arming_time_repeat)
	TextView tv_gw_arming_time_repeat;

	@BindView(R.id.tv_gw_arming_time_host_mode)
	TextView tv_gw_arming_time_host_mode;

	@BindView(R.id.wv_hour)
	WheelView mWvHour;

	@BindView(R.id.wv_minute)
	WheelView mWvMinute;

	@BindView(R.id.ly_navigate_rightsave)
	RelativeLayout ly_navigate_rightsave;

	/**
	 * Indices into mShortWeek. The list stays null until a restore or a repeat result fills it,
	 * and it is passed as-is to the repeat screen.
	 */
	private ArrayList mRepeats;

	private GwArmingTimeInfo mArmingTimeInfo;

	private String[] mModeArr;

	/**
	 * Index into mModeArr, defaulting to 1 for a new entry. A mode result without the extra sets
	 * it to -1.
	 */
	private int mMode = 1;

	private String[] mShortWeek;

	private String SET_DEFENSE_SETTING_TAG = "SetDefenseSettingTag";

	private void initControl() {
		ButterKnife.bind(this);
		ly_navigate_rightsave.setVisibility(View.VISIBLE);
		mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
		mNavigateTitle.setText(R.string.str_gw_arming_time);

		mShortWeek = getResources().getStringArray(R.array.short_week_default);

		if (getIntent() != null) {
			mArmingTimeInfo = (GwArmingTimeInfo) getIntent().getSerializableExtra("extra_arming_time_info");
		}

		// The order here defines the mode values: 0, 1 and 2 index this array in getModeStr and
		// restoreArmingInfo.
		mModeArr = new String[] { getString(R.string.str_normal_running_mode), getString(R.string.str_stay_mode),
				getString(R.string.str_away_mode) };

		// A range starting at 0 with step 1 makes the wheel's current item equal the hour itself.
		// performSetting and restoreArmingInfo both rely on that. The minute wheel works the same
		// way, from 0 to 59.
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(0, 23, 1, "%02d") {
			@Override
			public int getMaxLength() {
				return 2;
			}
		};
		mWvHour.setAdapter(hourAdapter);
		mWvHour.setLabel("");
		mWvHour.setCyclic(false);

		NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(0, 59, 1, "%02d") {
			@Override
			public int getMaxLength() {
				return 2;
			}
		};
		mWvMinute.setAdapter(minuteAdapter);
		mWvMinute.setLabel("");
		mWvMinute.setCyclic(false);

		// Restoring after the adapters are set lets setCurrentItem select a real item.
		if (mArmingTimeInfo != null) {
			restoreArmingInfo();
		}
	}

	@Override
	public void create() {
		setContentView(R.layout.activity_gateway_defense_add);
		initControl();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1001 carries the repeat list and 1002 the mode. Any other result code leaves both values
		// and their labels unchanged.
		if (resultCode == 1001) {
			mRepeats = (ArrayList) data.getSerializableExtra("extra_arming_repeat");
			tv_gw_arming_time_repeat.setText(getRepeatWeekStr(mRepeats));
		} else if (resultCode == 1002) {
			// If the extra is missing, -1 comes back: the label becomes empty and -1 is what a
			// later save sends.
			mMode = data.getIntExtra("extra_arming_mode", -1);
			tv_gw_arming_time_host_mode.setText(getModeStr(mMode));
		}

	}

	@Override
	public void destroy() {
	}

	@Override
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				overridePendingTransition(R.anim.hold, R.anim.slide_right_out);
				break;
			case R.id.detail_setting_layout_repeat:
				Intent repeatIntent = new Intent(this, GatewayDefenseRepeatActivity.class);
				repeatIntent.putExtra("extra_arming_repeat", mRepeats);
				ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
				startActivityForResult(repeatIntent, REQUEST_CODE);
				break;
			case R.id.detail_setting_layout_host_mode:
				Intent modeIntent = new Intent(this, GatewayDefenseModeActivity.class);
				modeIntent.putExtra("extra_arming_mode", mMode);
				ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
				startActivityForResult(modeIntent, REQUEST_CODE);
				break;
			case R.id.ly_navigate_rightsave:
				performSetting();
				break;
			default:
		}
	}

	/**
	 * 拼接重复日期的显示文本
	 */
	private String getRepeatWeekStr(ArrayList<Integer> repeats) {
		// An empty selection is shown as empty text instead of a list of days.
		if (repeats.size() == 0) {
			return "";
		}

		// Day names are joined with no separator; for example, [0, 2] gives mShortWeek[0] followed
		// by mShortWeek[2]. restoreArmingInfo instead puts a space after each name.
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < repeats.size(); i++) {
			result.append(mShortWeek[repeats.get(i)]);
		}

		return result.toString();
	}

	private String getModeStr(int mode) {
		// A negative mode gives empty text; 0 to 2 pick the names in mModeArr.
		if (mode >= 0) {
			return mModeArr[mode];
		} else {
			return "";
		}
	}

	private String getRunTime(int hour, int min) {
		// Pads both parts to two digits; for example, 7 and 5 give "07:05", the form
		// restoreArmingInfo splits on ':'.
		return String.format("%02d:%02d", hour, min);
	}

	/**
	 * Each element is followed by a comma, so [1, 3] gives "1,3,". A null list gives an empty
	 * string, and so does an empty list.
	 */
	private String getDumTime(ArrayList list) {
		if (list == null) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			buffer.append(list.get(i));
			buffer.append(",");
		}

		return buffer.toString();
	}

	/**
	 * 执行设置
	 */
	private void performSetting() {
		showProgress();
		// Holds the id of the entry being edited, or 0 when the screen opened without one.
		int id = 0;
		if (mArmingTimeInfo != null) {
			id = mArmingTimeInfo.getId();
		}

		SetDefenseSettingEntity setDefenseSettingEntity = new SetDefenseSettingEntity(mGateway.getIvid(),
				getRunTime(mWvHour.getCurrentItem(), mWvMinute.getCurrentItem()), getDumTime(mRepeats), id, mMode);

		RequestCallback mainCallBack = new RequestCallback() {

			@Override
			public void onResponseSucceed(Response response, Object dataObj) {
				hideProgress("");
				// Only success closes the screen. On failure the user's choices stay in place and
				// can be saved again.
				finish();
				overridePendingTransition(R.anim.hold, R.anim.slide_right_out);
			}

			@Override
			public void onResponseFailed(Response response, int totalPck, String errStr) {
				hideProgress("");
				popwindow.showMessage(ly_include, R.string.arm_state_modify_fail);
			}
		};

		VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(mainCallBack, setDefenseSettingEntity).build(),
				SET_DEFENSE_SETTING_TAG);
	}

	private void restoreArmingInfo() {
		if (!TextUtils.isEmpty(mArmingTimeInfo.getRunTime())) {
			// Expects "HH:MM"; for example, "07:30" selects hour item 7 and minute item 30.
			String[] time = mArmingTimeInfo.getRunTime().split(":");
			mWvHour.setCurrentItem(Integer.parseInt(time[0]));
			mWvMinute.setCurrentItem(Integer.parseInt(time[1]));
		}

		if (!TextUtils.isEmpty(mArmingTimeInfo.getDupTime())) {
			StringBuffer sb = new StringBuffer();
			// For example, "1,3" shows mShortWeek[1] and mShortWeek[3], each followed by a space.
			// split drops trailing empty parts, so the trailing comma from getDumTime parses
			// cleanly.
			String[] repeats = mArmingTimeInfo.getDupTime().split(",");

			for (int i = 0; i < repeats.length; i++) {
				sb.append(mShortWeek[Integer.parseInt(repeats[i])]);
				sb.append(" ");
			}
			tv_gw_arming_time_repeat.setText(sb.toString());
		}

		// The label is set only for a non-negative mode, but mMode takes the stored value in every
		// case.
		if (mArmingTimeInfo.getGwModel() >= 0) {
			tv_gw_arming_time_host_mode.setText(mModeArr[mArmingTimeInfo.getGwModel()]);
		}

		mMode = mArmingTimeInfo.getGwModel();
		// Rebuilding the list from the same string lets the repeat screen and a later save see the
		// restored days.
		mRepeats = getRepeatList(mArmingTimeInfo.getDupTime());

	}

	private ArrayList getRepeatList(String dupTime) {
		// Null or empty input yields an empty list, not null; for example, "1,3" gives [1, 3].
		ArrayList list = new ArrayList();

		if (!TextUtils.isEmpty(dupTime)) {
			String[] dupArr = dupTime.split(",");
			for (int i = 0; i < dupArr.length; i++) {
				list.add(Integer.parseInt(dupArr[i]));
			}
		}

		return list;
	}

}
