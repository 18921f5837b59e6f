/*
 * Shows the Google Assistant screen, with a toggle and a titled navigation bar, and closes when
 * the back button is pressed.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

public class GoogleAssistantActivity extends BaseActivity {
    @BindView(R.id.tb_google_assistant)
    VariableToggleButton tb_google_assistant;

    @BindView(R.id.navigate_title)
    TextView          navigate_title;

    private void initControl(){
        navigate_title.setText(R.string.activity_smart_control_activity_google_assistant);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_google_assistant);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout, and before initControl, which reads navigate_title.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @OnClick({ R.id.tb_google_assistant, R.id.btn_navigate_left })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left: {
                finish();
                break;
            }
            // Clicks on the toggle also arrive here and have no effect.
            default:

                break;
        }
    }

}
