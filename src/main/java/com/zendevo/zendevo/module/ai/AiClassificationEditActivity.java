/*
 * Shows the currently selected AI labels in a grid under an edit title. create inflates the
 * layout, binds the views and then fills the grid, so initControl runs only after mGridView and
 * navigate_title are set.
 */
package com.zendevo.zendevo.module.ai;

import app.alarm.ui.LabelListAdapter;
import app.util.AiLabelManager;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.AILabel;

import java.util.ArrayList;
import java.util.List;

public class AiClassificationEditActivity extends BaseActivity {
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Own list filled once in initControl from the manager's selected labels; the adapter reads
     * this list, so labels the manager adds later do not show here.
     */
    List<AILabel.LabelsDTO> switches = new ArrayList<>();
    private LabelListAdapter adapter;

    private void initControl() {
        navigate_title.setText(R.string.str_edit);
        switches.addAll(AiLabelManager.getInstance().selectedLabels);
        adapter = new LabelListAdapter(this,switches);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_ai_classification_selected);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Leaves with this screen sliding down while the screen below holds still.
                onBackPressedCompat();
                overridePendingTransition(R.anim.hold, R.anim.slide_down);
                break;
        }

    }


    @Override
    public void destroy() {

    }


}
