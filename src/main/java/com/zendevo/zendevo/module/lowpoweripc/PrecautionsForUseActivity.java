/*
 * Shows a precautions screen with a title. Tapping either the close icon or the acknowledgement
 * text takes the same path: the activities tracked by the common helper are finished, then the
 * main activity is started from this one.
 */
package com.zendevo.zendevo.module.lowpoweripc;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

public class PrecautionsForUseActivity extends BaseActivity {
   @BindView(R.id.navigate_title) TextView navigate_title;


    @Override
    public void create() {
        setContentView(2131558588);


        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout; the title field is null until then.
        ButterKnife.bind(this);
        this.navigate_title.setText(2131951757);
    }

    @OnClick({R.id.img_close, R.id.tv_i_have_know})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.img_close:
            case R.id.tv_i_have_know:
                // Other activities are finished before the main screen is opened, so the new
                // screen is not left on top of the old flow.
                CommonUtils.finishAllActivities2();
                ActivityNavigator.startActivity(PrecautionsForUseActivity.this, MainActivity.class, true);
                break;

        }

    }


    @Override
    public void destroy() {

    }
}
