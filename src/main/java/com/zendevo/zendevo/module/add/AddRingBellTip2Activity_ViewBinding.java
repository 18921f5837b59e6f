/*
 * Binds AddRingBellTip2Activity's title, animation image, Next button and checkbox. It routes
 * clicks on four views to onViewClicked, which switches on the view id. The button and checkbox
 * are both fields and click targets, while two further views only get listeners. unbind clears all
 * fields, then detaches each kept view's listener, and throws IllegalStateException if called
 * again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddRingBellTip2Activity_ViewBinding implements Unbinder {
  private AddRingBellTip2Activity target;

  /**
   * Same view as btnAddCameraGuideNext. It is stored separately so unbind can still reach it after
   * the activity's field is nulled.
   */
  private View view2131361997;

  private View view2131362220;

  private View view2131362069;

  private View view2131364219;

  @UiThread
  public AddRingBellTip2Activity_ViewBinding(AddRingBellTip2Activity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findViewAsType(source, 2131363096, "field 'iv_add_guide_anim'", ImageView.class);
    // Found once as a plain View, cast to Button for the field, and the same view is kept for
    // unbind.
    view = ViewFinder.findView(source, 2131361997, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, 2131361997, "field 'btnAddCameraGuideNext'", Button.class);
    view2131361997 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox's click must reach onViewClicked, because that handler is what flips its
    // checked state.
    view = ViewFinder.findView(source, 2131362220, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = ViewFinder.castView(view, 2131362220, "field 'chk_scannext_agree'", CheckedTextView.class);
    view2131362220 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have listeners only; onViewClicked tells them apart by id.
    view = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, 2131364219, "method 'onViewClicked'");
    view2131364219 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellTip2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target null, a second unbind stops at the check above.
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // Removing each listener drops the view's reference to the activity that the anonymous
    // listener captured.
    view2131361997.setOnClickListener(null);
    view2131361997 = null;
    view2131362220.setOnClickListener(null);
    view2131362220 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364219.setOnClickListener(null);
    view2131364219 = null;
  }
}
