/*
 * Shows a reset-instructions step in the NVR add flow; the back button and the confirm button both
 * just close it. When the caller sets the boolean extra add_is_b8k_device, the title, step image
 * and description switch to their B8K versions. The activity joins AppGlobals.flowActivities in
 * create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class AddNVRReset extends BaseActivity_Add implements android.view.View.OnClickListener {
	private boolean isBaseStationB8KDevice = false;

	/**
	 * Views are found with findViewById, so this must run after setContentView in create.
	 */
	private void initControl() {

		((TextView) findViewById(R.id.navigate_title)).setText(R.string.camera_reset_button_title);
		findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
		findViewById(R.id.btn_navigate_back).setOnClickListener(this);
		findViewById(R.id.btn_add_after_reset_ok).setOnClickListener(this);

		// A missing extra reads as false, which keeps the default title, image and text set above.
		isBaseStationB8KDevice = getIntent().getBooleanExtra("add_is_b8k_device", false);
		if (isBaseStationB8KDevice) {
			((TextView) findViewById(R.id.navigate_title)).setText(R.string.add_b8k_device);
			findViewById(R.id.image_step_2).setBackgroundResource(R.drawable.btn_add_b8k_bg);
			((TextView) findViewById(R.id.tv_des_add_camera)).setText(R.string.b8k_power_on_hint);
		}
	}

	/**
	 * @see BaseActivity_Add#create()
	 */
	@Override
	public void create() {
		setContentView(R.layout.ac_add_nvr_reset);
		AppGlobals.flowActivities.add(this);
		initControl();
	}

	/**
	 * @see BaseActivity_Add#destroy()
	 */
	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}

	/**
	 * 界面上的按键处理方法
	 * 
	 * @param v 视图
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Fall-through: the confirm button and the back arrow behave identically.
		case R.id.btn_add_after_reset_ok:
		case R.id.btn_navigate_back: {
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
