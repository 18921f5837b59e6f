/*
 * Lets the user pick main or sub definition as the default for the current camera and stores the
 * choice in AppPrefs, keyed by the camera's MAC address. create inflates the layout, binds the
 * views, registers the activity in AppGlobals.flowActivities and runs initControl. initControl
 * preselects a radio button from the stored flag and then listens for changes. destroy removes the
 * registration.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

public class DefaultDefinitionSettingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "DefaultDefinitionSettingActivity";
    @BindView(R.id.rg_default_definition)
    RadioGroup rg_default_definition;
    @BindView(R.id.rb_default_definition_main)
    RadioButton rb_default_definition_main;
    @BindView(R.id.rb_default_definition_sub)
    RadioButton rb_default_definition_sub;
    /**
     * Camera read from the application cache during setup. If it is null, the screen shows no
     * selection and has no listener, so no choice is saved.
     */
    private Camera currCam;

    @Override
    public void create() {
        setContentView(R.layout.activity_default_definition);
        ButterKnife.bind(this);
        // The contains check keeps the activity from being listed twice if create runs again.
        if (!AppGlobals.flowActivities.contains(this))
            AppGlobals.flowActivities.add(this);
        initControl();

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
    

    private void initControl() {
        TextView navigate_title = (TextView) findViewById(R.id.navigate_title);
        navigate_title.setText(getResources().getString(R.string.default_definition));
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // The button is checked before the change listener is attached, so this initial selection
        // does not write the preference back.
        if (currCam != null) {
            AppPrefs sp = new AppPrefs(ZendevoApplication.getInstance());
            boolean isLowPower = sp.isIvyLowPowerDefinitionRecord(currCam.getMacAddr());
            // A true low-power flag selects the sub button, otherwise main. For example, a camera
            // whose stored flag is true opens with sub checked.
            if (isLowPower) {
                rb_default_definition_sub.setChecked(true);
            } else {
                rb_default_definition_main.setChecked(true);
            }
            // Remember the chosen stream for this camera
            rg_default_definition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_default_definition_main:
                            // Main stores false and sub stores true. The key is currCam's MAC,
                            // read at the moment the selection changes.
                            new AppPrefs(ZendevoApplication.getInstance()).setIvyLowPowerDefinitionRecord(currCam.getMacAddr(), false);
                            break;
                        case R.id.rb_default_definition_sub:
                            new AppPrefs(ZendevoApplication.getInstance()).setIvyLowPowerDefinitionRecord(currCam.getMacAddr(), true);
                            break;
                    }
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // finish is followed by overridePendingTransition so that leaving the screen uses
                // the slide animations.
                finish();
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
