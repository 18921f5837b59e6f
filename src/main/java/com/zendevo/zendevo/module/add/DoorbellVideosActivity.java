/*
 * Shows the doorbell video guide menu and opens the chosen guide. create sets the layout, binds
 * views with ButterKnife and sets the title. onClick builds a fresh extras map for each tap. For
 * the install, power kit and chime guides it picks a video from the server language code and
 * starts VideoGuidePlayActivity. For the view with id 2131364088 it starts AddDeviceVideoActivity
 * with the doorbell camera type. The back button finishes the activity.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频教程
 */
public class DoorbellVideosActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in create and null before that, so initControl must run after
     * binding.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        navigate_title.setText(R.string.Doorbell);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        // The layout must be set before binding, since binding looks the views up in it.
        setContentView(R.layout.doorbell_videos_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick
    public void onClick(View v) {
        // A new map on each click, so extras from an earlier tap never carry over.
        Map<String, Object> params = new HashMap<>();
        // The switch has no default, so clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.tv_ipc_guide:
                // getServerLanguageCode is called again for each comparison. "NLD", "FRA" and
                // "GER" select the _NL, _FR and _DE videos. Any other code, null included, falls
                // to the last branch, since "NLD".equals(null) is false.
                if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
                    // 荷兰
                    String videoURL = "";
                    // videoURL is set to the empty string just above, so TextUtils.isEmpty is true
                    // here and the _NL install video is assigned.
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_the_doorbell_to_the_door_NL.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
                    // 法国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_the_doorbell_to_the_door_FR.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
                    // 德国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_the_doorbell_to_the_door_DE.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else {
                    // 其他是美国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_the_doorbell_to_the_door.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                }
                // Starts the player with the single VideoGuidePlayURL extra chosen above.
                ActivityUtils.startActivityWithExtras(this, VideoGuidePlayActivity.class, false, params);
                break;
            case R.id.tv_power_kit_install_guide:
                // Same language selection as the install guide, but with the powerkit videos.
                if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
                    // 荷兰
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_powerkit_NL.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
                    // 法国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_powerkit_FR.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
                    // 德国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_powerkit_DE.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                } else {
                    // 其他是美国
                    String videoURL = "";
                    if (TextUtils.isEmpty(videoURL)) {
                        videoURL = "https://media.example/user-guide" +
                                "/how_to_install_powerkit.mp4";
                    }
                    params.put("VideoGuidePlayURL", videoURL);
                }
                ActivityUtils.startActivityWithExtras(this, VideoGuidePlayActivity.class, false, params);
                break;
            // This case matches a numeric id literal rather than an R.id constant. It sends the
            // TYPE_DOORBELL ordinal as an int, so changing the declaration order of EAddCameraType
            // changes the value the receiver gets.
            case 2131364088:
                params.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, params);
                break;
            case R.id.tv_chime_guide:
                // The chime guide puts each URL straight into the map, without the empty-string
                // step used in the other two guides.
                if ("NLD".equals(CommonUtils.getServerLanguageCode())) {
                    // 荷兰
                    params.put("VideoGuidePlayURL", "https://media.example" +
                            "/user-guide/chime_type_description_NL.mp4");
                } else if ("FRA".equals(CommonUtils.getServerLanguageCode())) {
                    // 法国
                    params.put("VideoGuidePlayURL", "https://media.example" +
                            "/user-guide/chime_type_description_FR.mp4");
                } else if ("GER".equals(CommonUtils.getServerLanguageCode())) {
                    // 德国
                    params.put("VideoGuidePlayURL", "https://media.example" +
                            "/user-guide/chime_type_description_DE.mp4");
                } else {
                    // 其他是美国
                    params.put("VideoGuidePlayURL", "https://media.example" +
                            "/user-guide/chime_type_description.mp4");
                }
                // All three guide cases pass the same extra key, so the player reads only
                // VideoGuidePlayURL from this screen.
                ActivityUtils.startActivityWithExtras(this, VideoGuidePlayActivity.class, false, params);
                break;
        }
    }


}
