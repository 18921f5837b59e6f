/*
 * Connects BpiRecordAudioSwitchActivity's view fields and click handling to a layout, and undoes
 * this in unbind. The back button is a required lookup that is stored and made clickable. The
 * title and both check images are optional lookups that may stay null. The enable and disable rows
 * are required lookups used only for clicks, with no field in the activity. Each clickable view is
 * kept here so unbind can detach its DebouncedClickListener after it clears the activity's fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiRecordAudioSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private BpiRecordAudioSwitchActivity target;

  private View view2131362069;

  /**
   * This and the next field hold the row views, which the activity has no fields for, so unbind
   * can still reach them.
   */
  private View view2131364513;

  private View view2131364512;

  @UiThread
  public BpiRecordAudioSwitchActivity_ViewBinding(BpiRecordAudioSwitchActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castRequiredView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findOptionalViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    // Both images are optional, which is why refreshUI returns early when either is null.
    target.iv_bpi_audio_enable = ViewFinder.findOptionalViewAsType(source, R.id.iv_audio_enable, "field 'iv_bpi_audio_enable'", ImageView.class);
    target.iv_bpi_audio_disable = ViewFinder.findOptionalViewAsType(source, R.id.iv_audio_disable, "field 'iv_bpi_audio_disable'", ImageView.class);
    // The description names only the method, because this row is not assigned to any activity
    // field.
    view = ViewFinder.findRequiredView(source, R.id.rl_audio_enable, "method 'onClick'");
    view2131364513 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_audio_disable, "method 'onClick'");
    view2131364512 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpiRecordAudioSwitchActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.iv_bpi_audio_enable = null;
    target.iv_bpi_audio_disable = null;

    // Removing the listeners drops each view's reference to the activity captured in the listener.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364513.setOnClickListener(null);
    view2131364513 = null;
    view2131364512.setOnClickListener(null);
    view2131364512 = null;
  }
}
