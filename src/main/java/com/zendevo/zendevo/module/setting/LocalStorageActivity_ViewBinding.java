/*
 * Binds LocalStorageActivity's fields to its layout and sends back-row clicks to the activity's
 * onClick(). The constructor looks each view up by id in source and casts it to the field's type.
 * Only the back row, which also fills mBtnNavigateLeft, gets a DebouncedClickListener. unbind()
 * clears every field and that listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LocalStorageActivity_ViewBinding implements Unbinder {
  private LocalStorageActivity target;

  /**
   * Kept so that unbind() can remove the back row's listener.
   */
  private View backButtonView;

  @UiThread
  public LocalStorageActivity_ViewBinding(final LocalStorageActivity target, View source) {
    this.target = target;

    View view;
    // The back row is found once as a View, cast to RelativeLayout for the field, and reused as
    // the click source.
    view = ViewFinder.findRequiredView(source, R.id.rl_navigation_return, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.rl_navigation_return, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mNavigateTitle'", TextView.class);
    target.mTvStorageTotal = ViewFinder.findRequiredViewAsType(source, R.id.tv_storage_total, "field 'mTvStorageTotal'", TextView.class);
    target.mTvStorageUsed = ViewFinder.findRequiredViewAsType(source, R.id.tv_storage_used, "field 'mTvStorageUsed'", TextView.class);
    target.mTvStorageAvaiable = ViewFinder.findRequiredViewAsType(source, R.id.tv_storage_avaiable, "field 'mTvStorageAvaiable'", TextView.class);
    target.mTbEnableOverwrite = ViewFinder.findRequiredViewAsType(source, R.id.tb_enable_overwrite, "field 'mTbEnableOverwrite'", ToggleButton.class);
    target.mBtnFormat = ViewFinder.findRequiredViewAsType(source, R.id.btn_format, "field 'mBtnFormat'", Button.class);
  }

  @Override
  public void unbind() {
    LocalStorageActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view hierarchy.
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mTvStorageTotal = null;
    target.mTvStorageUsed = null;
    target.mTvStorageAvaiable = null;
    target.mTbEnableOverwrite = null;
    target.mBtnFormat = null;

    // Detaching the listener stops later clicks from reaching the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
