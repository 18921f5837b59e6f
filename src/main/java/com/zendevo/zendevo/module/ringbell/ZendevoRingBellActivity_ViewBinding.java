/*
 * Connects ZendevoRingBellActivity to its layout. The constructor fills ten view fields on the
 * activity and attaches click listeners to eleven views, and every listener passes the clicked
 * view to target.onViewClicked. Two of those views, the prompt light and night light toggles, are
 * stored as ToggleButton fields and are also clickable. Each clickable view is kept in a field of
 * this class so unbind can later detach its listener. unbind may run once: it nulls the activity's
 * view fields, removes every listener and drops the held views.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ZendevoRingBellActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings were
   * already cleared.
   */
  private ZendevoRingBellActivity target;

  private View viewPromptLight;

  private View viewNightLight;

  /**
   * This and the other numbered fields hold views looked up by a raw numeric id rather than an
   * R.id constant. Each one is named after its id and is used only to detach its listener in
   * unbind.
   */
  private View view2131364028;

  private View view2131364029;

  private View view2131363884;

  private View view2131364022;

  private View viewBack;

  private View view2131364011;

  private View view2131363856;

  private View view2131364032;

  private View view2131363971;

  @UiThread
  public ZendevoRingBellActivity_ViewBinding(ZendevoRingBellActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, with its value saved to a field before the next lookup
    // overwrites it.
    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvRingtoneDuration = ViewFinder.findRequiredViewAsType(source, R.id.tvRingtoneDuration, "field 'tvRingtoneDuration'", TextView.class);
    target.tvNightLight = ViewFinder.findRequiredViewAsType(source, R.id.tv_nightlight, "field 'tvNightLight'", TextView.class);
    // The description names both a field and the handler because this one view serves both.
    view = ViewFinder.findRequiredView(source, R.id.tb_prompt_light, "field 'tb_prompt_light' and method 'onViewClicked'");
    // The field gets the view just found, cast to ToggleButton, while the untyped reference is
    // kept for the listener and for unbind.
    target.tb_prompt_light = ViewFinder.castView(view, R.id.tb_prompt_light, "field 'tb_prompt_light'", ToggleButton.class);
    viewPromptLight = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tb_night_light, "field 'tb_night_light' and method 'onViewClicked'");
    target.tb_night_light = ViewFinder.castView(view, R.id.tb_night_light, "field 'tb_night_light'", ToggleButton.class);
    viewNightLight = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyPromptLight = ViewFinder.findRequiredViewAsType(source, R.id.ly_promptlight, "field 'lyPromptLight'", LinearLayout.class);
    target.sb_volume = ViewFinder.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    // The seekbar value label is a SeekbarTextView, so the lookup asks for that class rather than
    // a plain TextView.
    target.tvlayout_seekbar_value = ViewFinder.findRequiredViewAsType(source, R.id.layout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    target.img_wifi_state = ViewFinder.findRequiredViewAsType(source, R.id.img_wifi_state, "field 'img_wifi_state'", ImageView.class);
    target.img_firmware_upgrade = ViewFinder.findRequiredViewAsType(source, R.id.img_firmware_upgrade, "field 'img_firmware_upgrade'", ImageView.class);
    // From here most click targets are found by numeric id, and the description names only the
    // handler because no activity field is set for them.
    view = ViewFinder.findRequiredView(source, 2131364028, "method 'onViewClicked'");
    view2131364028 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364029, "method 'onViewClicked'");
    view2131364029 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363884, "method 'onViewClicked'");
    view2131363884 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364022, "method 'onViewClicked'");
    view2131364022 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view goes to the same onViewClicked as the others and also receives the view that
    // was clicked.
    view = ViewFinder.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364011, "method 'onViewClicked'");
    view2131364011 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363856, "method 'onViewClicked'");
    view2131363856 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364032, "method 'onViewClicked'");
    view2131364032 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363971, "method 'onViewClicked'");
    view2131363971 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of unbind still reach the
    // activity, while a repeat call throws.
    ZendevoRingBellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding the views of a layout that is no longer bound.
    target.navigateTitle = null;
    target.tvRingtoneDuration = null;
    target.tvNightLight = null;
    target.tb_prompt_light = null;
    target.tb_night_light = null;
    target.lyPromptLight = null;
    target.sb_volume = null;
    target.tvlayout_seekbar_value = null;
    target.img_wifi_state = null;
    target.img_firmware_upgrade = null;

    // Each anonymous listener captured the activity from the constructor, so removing it breaks
    // the link from that view back to the activity.
    viewPromptLight.setOnClickListener(null);
    viewPromptLight = null;
    viewNightLight.setOnClickListener(null);
    viewNightLight = null;
    view2131364028.setOnClickListener(null);
    view2131364028 = null;
    view2131364029.setOnClickListener(null);
    view2131364029 = null;
    view2131363884.setOnClickListener(null);
    view2131363884 = null;
    view2131364022.setOnClickListener(null);
    view2131364022 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    view2131364011.setOnClickListener(null);
    view2131364011 = null;
    view2131363856.setOnClickListener(null);
    view2131363856 = null;
    view2131364032.setOnClickListener(null);
    view2131364032 = null;
    // This is the last of the eleven listener removals, after which every field set in the
    // constructor has been cleared.
    view2131363971.setOnClickListener(null);
    view2131363971 = null;
  }
}
