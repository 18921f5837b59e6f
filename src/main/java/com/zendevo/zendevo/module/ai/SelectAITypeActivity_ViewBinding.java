/*
 * Binds five views into a SelectAITypeActivity and sends clicks on the save area and the back view
 * to its onClick, which picks the action by view id. unbind nulls those fields and removes both
 * listeners. ly_navigate_save is stored both on the activity and in viewLyNavigateSave, while back
 * is held only in viewBack.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SelectAITypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, after which a further unbind throws.
   */
  private SelectAITypeActivity target;

  private View viewLyNavigateSave;

  private View viewBack;

  @UiThread
  public SelectAITypeActivity_ViewBinding(SelectAITypeActivity target, View source) {
    this.target = target;

    View view;
    target.mListview = ViewFinder.findRequiredViewAsType(source, R.id.lv_aitype, "field 'mListview'", ListView.class);
    // The same View object serves as the activity's ly_navigate_save field and as the handle for
    // its listener, so unbind must clear both.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewLyNavigateSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // In the activity, the save case resets both step flags and may send delete and add
        // requests.
        target.onClick(v);
      }
    });
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_navigate_save = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    target.select_aitype_tip = ViewFinder.findRequiredViewAsType(source, R.id.select_aitype_tip, "field 'select_aitype_tip'", TextView.class);
    // back is used only for its click, so it gets no field on the target.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAITypeActivity target = this.target;
    // Fails on a second call before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five view fields the constructor set on the activity.
    target.mListview = null;
    target.ly_navigate_save = null;
    target.navigate_title = null;
    target.tv_navigate_save = null;
    target.select_aitype_tip = null;

    // Detaches both forwarding listeners, so taps after unbind no longer reach the activity.
    viewLyNavigateSave.setOnClickListener(null);
    viewLyNavigateSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
