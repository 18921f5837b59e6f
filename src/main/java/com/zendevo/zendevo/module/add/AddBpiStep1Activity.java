/*
 * Shows a fixed title and routes clicks by view id. One button starts AddBpiStep2Activity, the
 * back button finishes this screen with a reverse slide animation, and any other id is ignored.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

/**
 * First step of adding a BPI. It shows the title and either opens step two or goes back. It stays
 * in AppGlobals.flowActivities from create() until destroy().
 */
public class AddBpiStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView
    TextView mNavigateTitle;

    private void initControl() {
        this.mNavigateTitle.setText(2131954860);
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initControl, which writes to the bound title view.
        setContentView(2131558436);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // 2131361994 is also one of the two ids hooked in the view binding, so a click on that
        // view falls through to the start of step two.
        if (id != 2131361994) {
            if (id == R.id.ivBack) {
                ActivityUtils.finishActivity(this);
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            }
            return;
        }
        ActivityUtils.startActivityWithAnim(this, AddBpiStep2Activity.class, false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
