/*
 * Displays the FAQ screen: create inflates the layout, binds the title view and sets its text from
 * the FAQ string resource. The back control is the only handled click and closes the activity.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;

/**
 * 帮助页面
 */
public class LivevideoFaqActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;


    @Override
    public void create() {
        setContentView(R.layout.activity_livevideo_faq);
        // Binding must come before initControl, which writes to navigate_title.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class; the screen setup happens in create.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    private void initControl() {

        navigate_title.setText(getResources().getString(R.string.setting_about_faq));

    }


    @Override
    @OnClick({R.id.cb_back})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cb_back:
                finish();
                break;
        }
    }
}
