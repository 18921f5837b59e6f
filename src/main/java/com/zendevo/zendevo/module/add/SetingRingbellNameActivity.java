/*
 * A naming screen: tapping a suggestion in the FlowLayout copies that suggestion's text into the
 * name field, OK opens InstallRingbellVideoActivity, and back finishes. create() sets the layout,
 * binds views through ButterKnife, then attaches the FlowLayout listener. Binding has to come
 * before initControl(), because flDoorbellName and etCameraName are null until then.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class SetingRingbellNameActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_camera_name)
    EditText etCameraName;
    @BindView(R.id.fl_doorbell_name)
    FlowLayout flDoorbellName;


    private void initControl() {
        // The listener gets the checked child as groupView. The cast on the next line needs every
        // child of the FlowLayout to be a CheckBox; any other child throws ClassCastException.
        flDoorbellName.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View groupView, int checkViewID) {
                // Each check replaces the whole text, so anything the user typed is lost.
                etCameraName.setText(((CheckBox) groupView).getText());
            }
        });

    }


    /**
     * This screen never adds itself to flowActivities, so there is nothing to remove.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_seting_ringbell_name);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * Click wiring for navigate_back and btn_ok is in the binding class.
     */
    @OnClick()
    public void onViewClicked(View view) {
        // Click ids other than these two fall through and do nothing.
        switch (view.getId()) {
            case R.id.navigate_back:
                finish();
                break;
            case R.id.btn_ok:
                ActivityUtils.startActivity(this, InstallRingbellVideoActivity.class, false);
                break;
        }
    }
}
