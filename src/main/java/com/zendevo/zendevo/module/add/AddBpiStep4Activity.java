/*
 * Runs a step screen of the add flow. create sets the layout, binds the views, joins
 * AppGlobals.flowActivities and sets the title, and destroy leaves that list again. onClick picks
 * an action by the clicked view's id.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.R;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;

public class AddBpiStep4Activity extends BaseActivity implements View.OnClickListener {

    @BindView
    TextView mNavigateTitle;


    private void initControl() {
        mNavigateTitle.setText(2131954860);
    }


    @Override
    public void create() {
        setContentView(2131558439);
        // This must come after setContentView, because binding looks up views in the layout that
        // was just set.
        ButterKnife.bind(this);
        // Added to AppGlobals.flowActivities here and removed in destroy. The two must stay paired,
        // or the shared list keeps a reference to a finished screen.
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
        // The three handled ids are the three views that AddBpiStep4Activity_ViewBinding wires.
        // Any other id matches no case and does nothing.
        switch (v.getId()) {
            case 2131362069:
                ActivityUtils.finishActivity(this);
                // Called right after finishing, so this back animation replaces the default
                // transition.
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                break;
            case 2131361993:
                // This case and the last one both call finishAllActivities2 first. This one then
                // starts AddBpiStep1Activity, and the last one starts nothing.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, AddBpiStep1Activity.class,true);
                break;
            case 2131361990:
                CommonUtils.finishAllActivities2();
                break;

        }
    }

    /**
     * These lifecycle overrides only delegate to super; this screen's own work lives in create and
     * destroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
