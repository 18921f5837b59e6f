/*
 * Storage settings screen. create() inflates the layout, binds its views and sets the title, and
 * onClick() closes the screen with a custom transition when the back row is tapped.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class LocalStorageActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    RelativeLayout mBtnNavigateLeft;

    @BindView
    TextView mNavigateTitle;

    @BindView
    TextView mTvStorageTotal;

    @BindView
    TextView mTvStorageUsed;

    @BindView
    TextView mTvStorageAvaiable;

    @BindView
    ToggleButton mTbEnableOverwrite;

    @BindView
    Button mBtnFormat;

    @Override
    public void create() {

        setContentView(R.layout.activity_local_storage);
        ButterKnife.bind(this);
        initControl();

    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.general_local_storage_title));

    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_navigation_return:
                this.finish();
                // Overriding right after finish() replaces the default close animation with the
                // zoom-in and convert-out animations.
                this.overridePendingTransition(R.anim.zomm_in, R.anim.convert_out);
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
