/*
 * Connects an AddCameraChooseWay to its layout. The constructor fills seven view fields and gives
 * the wired option, the Wi-Fi option and the back view a DebouncedClickListener that hands the
 * clicked view to target.onClick. unbind nulls the fields, detaches those listeners and nulls
 * target, and it works once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraChooseWay_ViewBinding implements Unbinder {
  private AddCameraChooseWay target;

  private View view2131363492;

  private View view2131363491;

  private View view2131362069;

  @UiThread
  public AddCameraChooseWay_ViewBinding(final AddCameraChooseWay target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    // This view is looked up as a plain View, with no cast.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
    // One lookup serves both the field and the click. The view is cast to LinearLayout for the
    // field and kept uncast for unbind.
    view = ViewFinder.findRequiredView(source, 2131363492, "field 'll_add_camera_wired' and method 'onClick'");
    target.ll_add_camera_wired = ViewFinder.castView(view, 2131363492, "field 'll_add_camera_wired'", LinearLayout.class);
    view2131363492 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The Wi-Fi option follows the same pattern as the wired one above.
    view = ViewFinder.findRequiredView(source, 2131363491, "field 'll_add_camera_wifi' and method 'onClick'");
    target.ll_add_camera_wifi = ViewFinder.castView(view, 2131363491, "field 'll_add_camera_wifi'", LinearLayout.class);
    view2131363491 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_add_camera_wifi_note = ViewFinder.findRequiredViewAsType(source, 2131365083, "field 'tv_add_camera_wifi_note'", TextView.class);
    target.img_wifi = ViewFinder.findRequiredViewAsType(source, 2131363004, "field 'img_wifi'", ImageView.class);
    target.img_wired = ViewFinder.findRequiredViewAsType(source, 2131363007, "field 'img_wired'", ImageView.class);
    // The activity's initControl later sets itself as this view's listener, which replaces the
    // listener set here.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraChooseWay target = this.target;
    // A repeat unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views once it is unbound.
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.ll_add_camera_wired = null;
    target.ll_add_camera_wifi = null;
    target.tv_add_camera_wifi_note = null;
    target.img_wifi = null;
    target.img_wired = null;

    // Each anonymous listener captures target, so detaching them stops the views from holding the
    // activity.
    view2131363492.setOnClickListener(null);
    view2131363492 = null;
    view2131363491.setOnClickListener(null);
    view2131363491 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
