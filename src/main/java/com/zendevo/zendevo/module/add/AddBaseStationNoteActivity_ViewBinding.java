/*
 * Connects the base-station note screen's eight view fields to the layout and sends clicks on the
 * next and back buttons to its onClick. Each of those two buttons is found once, then cast into
 * its typed field and given a debouncing listener from the same lookup. unbind nulls every field
 * and detaches both listeners, and throws if called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBaseStationNoteActivity_ViewBinding implements Unbinder {
  private AddBaseStationNoteActivity target;

  /**
   * Kept only so unbind can detach the listener; the typed field on the activity is cleared
   * separately.
   */
  private View addStationNextView;

  private View navigateLeftView;

  @UiThread
  public AddBaseStationNoteActivity_ViewBinding(final AddBaseStationNoteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_add_step_one = Utils.findRequiredViewAsType(source, R.id.tv_add_step_one, "field 'tv_add_step_one'", TextView.class);
    target.tv_add_step_two = Utils.findRequiredViewAsType(source, R.id.tv_add_step_two, "field 'tv_add_step_two'", TextView.class);
    target.tv_add_step_three = Utils.findRequiredViewAsType(source, R.id.tv_add_step_three, "field 'tv_add_step_three'", TextView.class);
    target.tv_add_step_four = Utils.findRequiredViewAsType(source, R.id.tv_add_step_four, "field 'tv_add_step_four'", TextView.class);
    // The description names both the field and the click method, so a missing btn_add_station_next
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_add_station_next, "field 'mBtnAddStationNext' and method 'onClick'");
    // Throws if the view found above is not a Button, before any listener is attached.
    target.mBtnAddStationNext = Utils.castView(view, R.id.btn_add_station_next, "field 'mBtnAddStationNext'", Button.class);
    addStationNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound in the constructor, so initControl can set its background right after ButterKnife.bind
    // returns.
    target.iv_device_note_power_pic = Utils.findRequiredViewAsType(source, R.id.iv_device_note_power_pic, "field 'iv_device_note_power_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddBaseStationNoteActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_add_step_one = null;
    target.tv_add_step_two = null;
    target.tv_add_step_three = null;
    target.tv_add_step_four = null;
    target.mBtnAddStationNext = null;
    target.mBtnNavigateLeft = null;
    target.iv_device_note_power_pic = null;

    addStationNextView.setOnClickListener(null);
    addStationNextView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
