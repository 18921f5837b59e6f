/*
 * Connects the AddCameraOtherWay layout to the activity. The constructor finds each required view
 * by id, fills the target's fields, and wires ll_add_camera_manul, ll_add_camera_search_wlan and
 * close to debounced listeners that call target.onClick. unbind nulls those fields and detaches
 * the listeners, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraOtherWay_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private AddCameraOtherWay target;

  /**
   * Held so unbind can detach its listener once the target's field is gone.
   */
  private View viewLlAddCameraManul;

  private View viewLlAddCameraSearchWlan;

  private View viewClose;

  @UiThread
  public AddCameraOtherWay_ViewBinding(AddCameraOtherWay target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The manual row is both a field and a click source; when initControl hides it, the manual
    // option cannot be tapped.
    view = ViewFinder.findRequiredView(source, R.id.ll_add_camera_manul, "field 'mLlAddCameraManul' and method 'onClick'");
    target.mLlAddCameraManul = ViewFinder.castView(view, R.id.ll_add_camera_manul, "field 'mLlAddCameraManul'", LinearLayout.class);
    viewLlAddCameraManul = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lan_title = ViewFinder.findRequiredViewAsType(source, R.id.tv_lan_title, "field 'tv_lan_title'", TextView.class);
    target.tv_lan_detail = ViewFinder.findRequiredViewAsType(source, R.id.tv_lan_detail, "field 'tv_lan_detail'", TextView.class);
    target.tv_udi_detail = ViewFinder.findRequiredViewAsType(source, R.id.tv_udi_detail, "field 'tv_udi_detail'", TextView.class);
    target.tv_udi_tittle = ViewFinder.findRequiredViewAsType(source, R.id.tv_udi_tittle, "field 'tv_udi_tittle'", TextView.class);
    // The search row is bound only for clicks, so the activity has no field for it.
    view = ViewFinder.findRequiredView(source, R.id.ll_add_camera_search_wlan, "method 'onClick'");
    viewLlAddCameraSearchWlan = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraOtherWay target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.mLlAddCameraManul = null;
    target.tv_lan_title = null;
    target.tv_lan_detail = null;
    target.tv_udi_detail = null;
    target.tv_udi_tittle = null;

    // Detaching the listeners drops their hold on the activity they forward to.
    viewLlAddCameraManul.setOnClickListener(null);
    viewLlAddCameraManul = null;
    viewLlAddCameraSearchWlan.setOnClickListener(null);
    viewLlAddCameraSearchWlan = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
