/*
 * Wires AddIotDeviceGuide2Activity to its layout: four views go into the activity's fields, and
 * three views forward clicks to onViewClicked, which tells them apart by id. The constructor does
 * every lookup, failing with an exception that names the field if a view is missing or of the
 * wrong class. unbind() clears the fields and detaches the three listeners, and throws if called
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AddIotDeviceGuide2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private AddIotDeviceGuide2Activity target;

  // Views that got a click listener; the listeners are removed in unbind()
  private View viewGuideNext;

  private View viewScanNextAgree;

  /**
   * The back button gets only a listener and no activity field, so this is the sole reference
   * unbind() can use to detach it.
   */
  private View viewNavigateLeft;

  @UiThread
  public AddIotDeviceGuide2Activity_ViewBinding(final AddIotDeviceGuide2Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // Found once as a View; castView checks it is a Button for the field, while the same view
    // takes the listener.
    view = Utils.findRequiredView(source, R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps on the check reach onViewClicked, which toggles its checked state itself.
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewScanNextAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field nulled first, so a second call fails at the
    // check below.
    AddIotDeviceGuide2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanNextAgree.setOnClickListener(null);
    viewScanNextAgree = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
