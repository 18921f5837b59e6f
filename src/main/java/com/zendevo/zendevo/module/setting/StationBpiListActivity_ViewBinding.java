/*
 * Binds the title and row container of the BPI list screen into the activity's fields and forwards
 * taps on the back view to its onClick through a DebouncedClickListener. unbind clears both fields
 * and the listener, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class StationBpiListActivity_ViewBinding implements Unbinder {
  private StationBpiListActivity boundActivity;

  /**
   * Kept only so that unbind can remove the back listener.
   */
  private View backButtonView;

  @UiThread
  public StationBpiListActivity_ViewBinding(final StationBpiListActivity target, View source) {
    boundActivity = target;

    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mLyBpiContainer = ViewFinder.findRequiredViewAsType(source, R.id.ly_bpi_container, "field 'mLyBpiContainer'", LinearLayout.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StationBpiListActivity target = boundActivity;
    // boundActivity is set to null here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.mNavigateTitle = null;
    target.mLyBpiContainer = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
