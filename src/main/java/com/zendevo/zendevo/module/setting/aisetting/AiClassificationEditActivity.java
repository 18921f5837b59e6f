/*
 * Shows the AI labels held by AILabelManager in a grid for editing. setUpContent inflates the
 * layout, binds the views with ButterKnife and then runs initView, which fills the title and gives
 * the grid its adapter. This order matters because initView uses the bound fields. The back button
 * closes the screen with a left-to-right slide.
 */
package com.zendevo.zendevo.module.setting.aisetting;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.util.AILabelManager;
import com.zendevo.zendevo.module.setting.adapter.LabelsAdapter;

import java.util.ArrayList;
import java.util.List;

public class AiClassificationEditActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.gridView)
    GridView mGridView;
    /**
     * Filled in initView from the manager's labels, so adding or removing entries in this list
     * leaves the manager's own list unchanged.
     */
    List<AILabel.LabelsDTO> labels = new ArrayList<>();
    private LabelsAdapter adapter;

    private void initView() {
        navigate_title.setText(R.string.iot_rule_manage_edit_smart);
        labels.addAll(AILabelManager.getInstance().labels);
        adapter = new LabelsAdapter(this, labels);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void setUpContent() {
        setContentView(R.layout.activity_ai_classification_edit);
        // Must follow setContentView so the views exist, and must precede initView, which
        // dereferences navigate_title and mGridView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressed();
                // Placed right after onBackPressed so the closing screen uses the slide animation
                // instead of the default transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }
}
