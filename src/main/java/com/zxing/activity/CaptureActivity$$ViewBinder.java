/*
 * Binds CaptureActivity's annotated view fields to views looked up in the layout source and routes
 * clicks from five views to the activity's clickListener, then undoes both on unbind. bind returns
 * an InnerUnbinder whose constructor does all the lookups and listener wiring. The unbinder keeps
 * its own references to every clicked view so that unbind can detach listeners, including on views
 * that have no field on the target. A second unbind call throws because the target reference is
 * cleared at the end of the first.
 */
package com.zxing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditInputVisible;
import com.zxing.view.ViewfinderView;

/**
 * Nothing is bound until the InnerUnbinder constructor runs, and the returned object is the only
 * handle that can release the bindings later.
 */
public class CaptureActivity$$ViewBinder<T extends CaptureActivity> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    return new CaptureActivity$$ViewBinder.InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target and each clicked view between bind and unbind; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CaptureActivity> implements Unbinder {
    protected T target;

    /**
     * These five references are kept apart from the target's fields because btn_navigate_left,
     * btn_openalbum and btn_nocode have no field on the activity, and unbind still has to reach
     * every one of them to clear its listener.
     */
    private View viewBtnManualEnter;

    private View viewCbOpenlamp;

    private View viewBtnNavigateLeft;

    private View viewBtnOpenalbum;

    private View viewBtnNocode;

    /**
     * Each description string names the field and/or method tied to the id, so Butterknife's error
     * for a missing or wrongly typed view points at that member.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.et_input_coupon = finder.findRequiredViewAsType(source, R.id.et_input_coupon, "field 'et_input_coupon'", CommonEditInputVisible.class);
      view = finder.findRequiredView(source, R.id.btn_manual_enter, "field 'btn_manual_enter' and method 'clickListener'");
      target.btn_manual_enter = (Button) finder.castView(view, R.id.btn_manual_enter, "field 'btn_manual_enter'");
      viewBtnManualEnter = view;
      // DebouncingOnClickListener filters rapid repeat clicks; all five listeners forward to the
      // same clickListener, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickListener(v);
        }
      });
      target.tv_coupon_error_tip = finder.findRequiredViewAsType(source, R.id.tv_coupon_code_error_tip, "field 'tv_coupon_error_tip'", TextView.class);
      // ly_manual_enter_layout and btn_navigate_right are declared as plain View on the target, so
      // they are looked up without a type cast.
      target.ly_manual_enter_layout = finder.findRequiredView(source, R.id.ly_manual_enter_layout, "field 'ly_manual_enter_layout'");
      target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
      target.image_device = finder.findRequiredViewAsType(source, R.id.image_device, "field 'image_device'", ImageView.class);
      target.ly_tip = finder.findRequiredViewAsType(source, R.id.ly_tip, "field 'ly_tip'", LinearLayout.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      view = finder.findRequiredView(source, R.id.cb_openlamp, "field 'cb_openlamp' and method 'clickListener'");
      target.cb_openlamp = (CheckBox) finder.castView(view, R.id.cb_openlamp, "field 'cb_openlamp'");
      viewCbOpenlamp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickListener(v);
        }
      });
      // btn_navigate_left only gets a listener; there is no target field to fill.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'clickListener'");
      viewBtnNavigateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickListener(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_openalbum, "method 'clickListener'");
      viewBtnOpenalbum = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickListener(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_nocode, "method 'clickListener'");
      viewBtnNocode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickListener(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The null check makes unbind usable once per bind; a repeat call fails with
      // IllegalStateException instead of dereferencing the cleared views.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_input_coupon = null;
      target.btn_manual_enter = null;
      target.tv_coupon_error_tip = null;
      target.ly_manual_enter_layout = null;
      target.viewfinderView = null;
      target.image_device = null;
      target.ly_tip = null;
      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.cb_openlamp = null;

      // Listeners are detached through the unbinder's own references, since the target fields have
      // just been set to null.
      viewBtnManualEnter.setOnClickListener(null);
      viewBtnManualEnter = null;
      viewCbOpenlamp.setOnClickListener(null);
      viewCbOpenlamp = null;
      viewBtnNavigateLeft.setOnClickListener(null);
      viewBtnNavigateLeft = null;
      viewBtnOpenalbum.setOnClickListener(null);
      viewBtnOpenalbum = null;
      viewBtnNocode.setOnClickListener(null);
      viewBtnNocode = null;

      this.target = null;
    }
  }
}
