/*
 * Shows the floodlight video guide menu. create sets the layout, binds views and sets the title.
 * onClick opens VideoGuidePlayActivity with a setup video chosen from the account's country code.
 * For the view with id 2131364088 it opens AddDeviceVideoActivity with the floodlight camera type,
 * and it finishes on back.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频教程
 */
public class FloodlightVideosActivity extends BaseActivity {
	
	
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	



	private void initControl() {
			navigate_title.setText(R.string.title_floodlight);
	}

	@Override
	public void destroy() {
	}



	@Override
	public void create() {
		setContentView(R.layout.floodlight_videos_activity);
		ButterKnife.bind(this);
		initControl();

	}
	@OnClick
	public void onClick(View v) {
		// A new map on each click, so no extra survives from an earlier tap.
		Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.tv_ipc_guide:
                String videoURL = "";
                // A code of "US" or "CA" from Account.getInstance().getCountryCode() selects the
                // _US video. Any other code, null included, selects the _EU video.
                if ("US".equals(Account.getInstance().getCountryCode()) ||
                        "CA".equals(Account.getInstance().getCountryCode())) {
                    // 美国
                    if (TextUtils.isEmpty(videoURL)) {
                        // videoURL is empty at this point, so the isEmpty check always assigns the
                        // _US video.
                        videoURL = "https://media.example" +
                                "/user-guide/Flootlight_setup_guide_US.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else {
                    // 其他地区
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example" +
                                "/user-guide/Flootlight_setup_guide_EU.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                }
                ActivityUtils.startActivityWithExtras(this, VideoGuidePlayActivity.class, false, params);
                break;
                // Matches a numeric id literal, which the binding class also uses when looking the
                // view up.
                case 2131364088:
                // Sends the TYPE_FLOODLIGHT ordinal as an int, so the receiver depends on
                // EAddCameraType's declaration order.
                params.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, params);
                break;


           
        }
    }


}
