/*
 * First step of a mode-setting guide: it shows a title and two controls, finishes on back, and
 * opens AddGatewayWifiConfig on next. While it exists it stays registered in
 * AppGlobals.flowActivities.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class AddGatwayConfigGuideFirActivity extends BaseActivity_Add implements View.OnClickListener {
	
	
	/**
	 * Both controls route their clicks to onClick on this activity.
	 */
	private void initControl(){
		((TextView)findViewById(R.id.navigation_title)).setText(R.string.mode_setting);
		findViewById(R.id.iv_navigation_back).setOnClickListener(this);
		findViewById(R.id.tv_add_gateway_guide_next).setOnClickListener(this);
		
	}

	@Override
	public void create() {

		setContentView(R.layout.activity_gateway_mode_guide_first); 
		initControl();
		// Added here and removed in destroy, so AppGlobals.flowActivities holds this screen only
		// while it exists.
		AppGlobals.flowActivities.add(this);
	}
	

	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 返回上一级
		 * */
		case R.id.iv_navigation_back:

			finish();
			break;
		case R.id.tv_add_gateway_guide_next:
			// The third argument is false here, unlike the true passed when the settings screen
			// opens this guide.
			ActivityUtils.startActivity(this, AddGatewayWifiConfig.class, false);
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
