/*
 * Lists the BPI channels of the cached current base station as rows and opens BpiSettingActivity
 * for the tapped channel. create binds the views and reads the screen density, then builds one
 * fixed-height row for each usable channel from the station's BpiInfo array. A tap first checks
 * the station handle. If the handle is valid, the tap puts the station back in the cache and
 * starts the settings screen with the channel index as an extra.
 */
package com.zendevo.zendevo.module.setting;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;

import java.io.Serializable;
import java.util.HashMap;

public class StationBpiListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row height before scaling: it is multiplied by mDensity and truncated to int, so a density
     * of 2.0 gives 96.
     */
    public static final int CAMERA_SETTING_ITEM_HEIGHT = 48;
    @BindView
    TextView mNavigateTitle;
    @BindView
    LinearLayout mLyBpiContainer;
    private BaseStation currStation;
    /**
     * Set in initControl, which create runs before initBpiSettingView, so the rows get a real
     * height; if it stayed at 0 the rows would be 0 tall.
     */
    private float mDensity;

    private void initBpiSettingView() {
        currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (currStation == null) {
            return;
        }
        // Clearing the container first means a rebuild never duplicates rows.
        mLyBpiContainer.removeAllViews();
        // Indexes getBpiInfos with every i below getChannelCount, so the array needs at least that
        // many entries. Entries that are null, return -1 from isOnline or have an empty MAC
        // address get no row.
        for (int i = 0; i < currStation.getChannelCount(); i++) {
            BpiInfo info = currStation.getBpiInfos()[i];
            if (info == null || info.isOnline() == -1 || TextUtils.isEmpty(info.getMacAddr()))
                continue;

            View bpiSettingView = getLayoutInflater().inflate(R.layout.item_camera_setting_bpi_ly, null);
            TextView tvCameraName = (TextView) bpiSettingView.findViewById(R.id.tv_camera_setting_title);
            tvCameraName.setText(info.getDeviceName());

            bpiSettingView.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) (CAMERA_SETTING_ITEM_HEIGHT * mDensity)));
            mLyBpiContainer.addView(bpiSettingView);
            // The index is copied to a final local so each listener keeps its own value. Skipped
            // channels leave gaps: with rows for channels 0 and 2, the extras are 0 and 2, not 0
            // and 1.
            final int channelIndex = i;
            bpiSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the handle check fails, the tap does nothing.
                    if (reloginStation()) {
                        return;
                    }
                    HashMap<String, Serializable> extra = new HashMap<>();
                    extra.put("setting_bpi_channel", channelIndex);
                    ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                    ActivityUtils.startActivityWithExtrasAndAnim(StationBpiListActivity.this, BpiSettingActivity.class,
                            false, extra, true);
                }
            });
        }
    }


    /**
     * 站点句柄失效时返回 true
     */
    private boolean reloginStation() {
        if (!currStation.checkHandle()) {
            return true;
        }
        return false;
    }

    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.bpi_setting_title);
        mDensity = getDensity(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_station_bpi_setting);
        initControl();
        initBpiSettingView();
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.hold_on, R.anim.slide_out_right);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
