/*
 * Binds the category list and title into a SelectAIClassificationActivity and sends clicks on the
 * back view to its onClick, and unbind reverses both. The back view has no field on the activity,
 * so viewBack is the only handle unbind can use to remove its listener.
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

public class SelectAIClassificationActivity_ViewBinding implements Unbinder {
  private SelectAIClassificationActivity target;

  private View viewBack;

  @UiThread
  public SelectAIClassificationActivity_ViewBinding(SelectAIClassificationActivity target,
      View source) {
    // Kept so unbind can null the activity's fields. Once unbind sets it to null, any further
    // unbind throws.
    this.target = target;

    View view;
    target.mListview = ViewFinder.findRequiredViewAsType(source, R.id.lv_aitype, "field 'mListview'", ListView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Only the onClick method uses this view, so it is not stored on the target.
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
    SelectAIClassificationActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.navigate_title = null;

    // Detaches the forwarding listener so later clicks on back no longer reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
