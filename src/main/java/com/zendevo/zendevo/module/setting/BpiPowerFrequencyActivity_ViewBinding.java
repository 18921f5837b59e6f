/*
 * Connects BpiPowerFrequencyActivity's view fields and click handling to a layout, and undoes this
 * in unbind. The constructor looks up each view by id in source. The back button and the three
 * rows are required lookups, and each gets a DebouncedClickListener that forwards to the
 * activity's onClick. The title and the three check images are optional lookups that may leave
 * their fields null. The clickable views are kept in fields of their own, so unbind can detach
 * their listeners after it clears the activity's fields.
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

public class BpiPowerFrequencyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which marks the binding as cleared.
   */
  private BpiPowerFrequencyActivity target;

  /**
   * This and the next three fields hold the views that received listeners, so unbind can reach
   * them after the target's fields are nulled.
   */
  private View view2131362069;

  private View view2131364632;

  private View view2131364631;

  private View view2131364630;

  @UiThread
  public BpiPowerFrequencyActivity_ViewBinding(BpiPowerFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup; the description string names the field and method that depend on this view.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castRequiredView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    view2131362069 = view;
    // Debounced forwarding to onClick, where the switch on the view id picks the action.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookup, so the field may be null. This is why the activity's selectItem checks the
    // images for null.
    target.mNavigateTitle = ViewFinder.findOptionalViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvPfOutdoor = ViewFinder.findOptionalViewAsType(source, R.id.iv_power_freq_outdoor, "field 'mIvPfOutdoor'", ImageView.class);
    // The same row view is both stored in mRlOutdoor and given a click listener.
    view = ViewFinder.findRequiredView(source, R.id.rl_power_freq_outdoor, "field 'mRlOutdoor' and method 'onClick'");
    target.mRlOutdoor = ViewFinder.castRequiredView(view, R.id.rl_power_freq_outdoor, "field 'mRlOutdoor'", RelativeLayout.class);
    view2131364632 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPfLow = ViewFinder.findOptionalViewAsType(source, R.id.iv_power_freq_low, "field 'mIvPfLow'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_power_freq_low, "field 'mRlPfLow' and method 'onClick'");
    target.mRlPfLow = ViewFinder.castRequiredView(view, R.id.rl_power_freq_low, "field 'mRlPfLow'", RelativeLayout.class);
    view2131364631 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPfHigh = ViewFinder.findOptionalViewAsType(source, R.id.iv_power_freq_high, "field 'mIvPfHigh'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_power_freq_high, "field 'mRlPfHigh' and method 'onClick'");
    target.mRlPfHigh = ViewFinder.castRequiredView(view, R.id.rl_power_freq_high, "field 'mRlPfHigh'", RelativeLayout.class);
    view2131364630 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpiPowerFrequencyActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvPfOutdoor = null;
    target.mRlOutdoor = null;
    target.mIvPfLow = null;
    target.mRlPfLow = null;
    target.mIvPfHigh = null;
    target.mRlPfHigh = null;

    // Listeners are removed because each anonymous listener captures target and would keep the
    // activity reachable from the view.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364632.setOnClickListener(null);
    view2131364632 = null;
    view2131364631.setOnClickListener(null);
    view2131364631 = null;
    view2131364630.setOnClickListener(null);
    view2131364630 = null;
  }
}
