/*
 * Lists the AI label categories from AiLabelManager and opens SelectAITypeActivity for the one
 * tapped, passing its name as the "categoryName" extra. create sets the layout, binds the
 * annotated views with ButterKnife, then fills the list. The back view closes the screen with a
 * slide animation.
 */
package com.zendevo.zendevo.module.ai;

import app.util.ActivityUtils;
import app.util.AiLabelManager;

import app.alarm.ui.LabelCategoryAdapter;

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

import java.util.HashMap;
import java.util.Map;

public class SelectAIClassificationActivity extends BaseActivity {

  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.lv_aitype)
  ListView mListview;
  LabelCategoryAdapter adapter;


  @Override
  public void create() {
    setContentView(R.layout.activity_aiclasstype_aiclasslist);
    // Binding must follow setContentView, because the views are looked up in the layout it
    // inflates; initControl then uses the bound fields.
    ButterKnife.bind(this);
    initControl();
  }

  private void initControl() {
    navigate_title.setText(R.string.TXT_KEY_SELECT_AI_TYPE);
    adapter = new LabelCategoryAdapter(this, AiLabelManager.getInstance().getLabelGroups());
    mListview.setAdapter(adapter);
    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map map = new HashMap();
        // The tapped position indexes getLabelGroups() again, so it matches the adapter's rows
        // only while the manager returns the groups in the same order as when the adapter was
        // built.
        map.put("categoryName", AiLabelManager.getInstance().getLabelGroups().get(position).getCategoryName());
        ActivityUtils.startActivityWithExtras(SelectAIClassificationActivity.this, SelectAITypeActivity.class, false, map);
      }
    });
  }

  @OnClick({ R.id.back,})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        onBackPressedCompat();
        // Applied right after leaving, so the exit uses trans_in_left and trans_out_right.
        overridePendingTransition(R.anim.trans_in_left, R.anim.trans_out_right);
        break;
    }
  }


  @Override
  public void destroy() {

  }

}
