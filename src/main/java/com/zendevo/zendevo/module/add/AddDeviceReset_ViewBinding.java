/*
 * Connects AddDeviceReset's bound fields and click handler to the inflated views. The constructor
 * finds each view by id in source, casts it to the field's type and assigns it into target. The
 * three clickable views also get a DebouncedClickListener that forwards to onViewClicked, and
 * their plain View references are kept. unbind reverses this: it nulls each field on the activity,
 * detaches those three listeners, and can succeed only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableButton01;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

public class AddDeviceReset_ViewBinding implements Unbinder {
  private AddDeviceReset target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131362002;

  private View view2131363963;

  private View view2131362069;

  @UiThread
  public AddDeviceReset_ViewBinding(final AddDeviceReset target, View source) {
    this.target = target;

    View view;
    target.iv_add_doorbell_guide_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_doorbell_guide_anim, "field 'iv_add_doorbell_guide_anim'", ImageView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Found once as a plain View, so the same reference can both be cast into the field and
    // receive the listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_doorbell_guide_next, "field 'btn_add_doorbell_guide_next' and method 'onViewClicked'");
    target.btn_add_doorbell_guide_next = ViewFinder.castRequiredView(view, R.id.btn_add_doorbell_guide_next, "field 'btn_add_doorbell_guide_next'", VariableButton01.class);
    view2131362002 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // Every listener calls the same handler, which tells the views apart by getId().
        target.onViewClicked(p0);
      }
    });
    target.tv_device_reset_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_device_reset_tip, "field 'tv_device_reset_tip'", TextView.class);
    target.ly_2_tip1 = ViewFinder.findRequiredViewAsType(source, R.id.ly_2_tip1, "field 'ly_2_tip1'", TextView.class);
    target.ly_2_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.ly_2_tip2, "field 'ly_2_tip2'", TextView.class);
    target.device_type2 = ViewFinder.findRequiredViewAsType(source, R.id.device_type2, "field 'device_type2'", TextView.class);
    target.device_type1 = ViewFinder.findRequiredViewAsType(source, R.id.device_type1, "field 'device_type1'", TextView.class);
    target.ly_1 = ViewFinder.findRequiredView(source, R.id.ly_1, "field 'ly_1'");
    target.ly_2 = ViewFinder.findRequiredView(source, R.id.ly_2, "field 'ly_2'");
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
    target.ly_navigate_right_livechat = ViewFinder.castRequiredView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    view2131363963 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_navigate_left has no field on the activity; it is looked up only for its click.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_left, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceReset target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_doorbell_guide_anim = null;
    target.navigate_title = null;
    target.btn_add_doorbell_guide_next = null;
    target.tv_device_reset_tip = null;
    target.ly_2_tip1 = null;
    target.ly_2_tip2 = null;
    target.device_type2 = null;
    target.device_type1 = null;
    target.ly_1 = null;
    target.ly_2 = null;
    target.ly_navigate_right_livechat = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // callbacks.
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
    view2131363963.setOnClickListener(null);
    view2131363963 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
