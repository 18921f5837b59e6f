/*
 * Lists the AI categories from AILabelManager and lets the user pick one. setUpContent sets the
 * layout, binds the views and then calls initView, so the bound fields are ready before initView
 * uses them. initView sets the title, fills the list through an AiCategoryAdapter and installs an
 * item click handler. The handler opens SelectAITypeActivity, passing the chosen category's name
 * under the key "categoryName". The back button leaves with a left-to-right slide.
 */
package com.zendevo.zendevo.module.setting.aisetting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AILabelManager;
import com.zendevo.zendevo.module.setting.adapter.AiCategoryAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SelectAIClassificationActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.listview)
    ListView mListview;
    AiCategoryAdapter adapter;

    private void initView() {
        navigate_title.setText(R.string.s_select_ai_classification);
        adapter = new AiCategoryAdapter(this, AILabelManager.getInstance().getCategories());
        mListview.setAdapter(adapter);
        // The handler fetches the category again by position from getCategories instead of going
        // through the adapter, so each row position stands for that list's index.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Serializable> params = new HashMap<>();
                // Only the category name is sent on; the receiving screen gets it under
                // "categoryName".
                params.put("categoryName", ((AILabel) AILabelManager.getInstance().getCategories().get(position)).getCategoryName());
                ActivityNavigator.startActivity(SelectAIClassificationActivity.this, SelectAITypeActivity.class, false, params);
            }
        });

    }

    @Override
    public void setUpContent() {
        setContentView(R.layout.activity_select_ai_classification);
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
                // Follows onBackPressed so the exit plays the slide animation instead of the
                // default one.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }
}
