/*
 * Shows a troubleshooting screen whose body text depends on a boolean isLowPower intent extra, and
 * closes on the back button. Layout and binding happen in create, not onCreate, and initControl
 * fills the text once the bound fields exist.
 */
package com.zendevo.zendevo.module.live;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class TroubleShootingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the back button is handled; it finishes the activity, and any other id does nothing.
     */
    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tv_trouble_shooting)
    TextView tv_trouble_shooting;

    /**
     * Requires create to have bound the fields first. Without the extra, the default false picks
     * the second string; any exception leaves the body text unset and is only printed.
     */
    private void initControl() {
        navigate_title.setText(getResources().getString(2131952328));
        try {
            if (getIntent().getBooleanExtra("isLowPower", false)) {
                tv_trouble_shooting.setText(CommonUtils.replacePlaceholder(getString(2131953012),
                        getString(2131954813)));
            } else {
                tv_trouble_shooting.setText(CommonUtils.replacePlaceholder(getString(2131953010),
                        getString(2131954813)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        // Binding must follow setContentView so the views exist, and initControl must follow
        // binding.
        setContentView(2131559320);
        ButterKnife.bind(this);
        initControl();
    }
}
