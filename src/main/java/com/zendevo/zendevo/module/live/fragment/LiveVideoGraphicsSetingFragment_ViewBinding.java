/*
 * Connects the views of the graphics-settings layout to the fields of a
 * LiveVideoGraphicsSetingFragment. It wires the list, the custom-colour panel, five seek bars and
 * their five value labels, and routes clicks on the close view to the fragment's onClick through a
 * debounced listener. unbind nulls every field and detaches that listener, and it may only run
 * once, after the constructor.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LiveVideoGraphicsSetingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a repeat call can be detected.
   */
  private LiveVideoGraphicsSetingFragment target;

  /**
   * The close view, kept only so unbind can remove its click listener; the fragment has no field
   * for it.
   */
  private View clickView;

  @UiThread
  public LiveVideoGraphicsSetingFragment_ViewBinding(final LiveVideoGraphicsSetingFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    // The id, field name and description string must agree with the fragment's @BindView
    // declarations, since the description names the field being filled.
    fragment.listview = ViewFinder.findRequiredViewAsType(source, 2131363427, "field 'listview'", ListView.class);
    fragment.ly_customize = ViewFinder.findRequiredView(source, 2131363847, "field 'ly_customize'");
    fragment.sb_hue = ViewFinder.findRequiredViewAsType(source, 2131364710, "field 'sb_hue'", SeekBar.class);
    fragment.tvlayout_hue_value = ViewFinder.findRequiredViewAsType(source, 2131365838, "field 'tvlayout_hue_value'", SeekbarTextView.class);
    fragment.sb_brightness = ViewFinder.findRequiredViewAsType(source, 2131364707, "field 'sb_brightness'", SeekBar.class);
    fragment.tvlayout_brightness_value = ViewFinder.findRequiredViewAsType(source, 2131365836, "field 'tvlayout_brightness_value'", SeekbarTextView.class);
    fragment.sb_contrast = ViewFinder.findRequiredViewAsType(source, 2131364709, "field 'sb_contrast'", SeekBar.class);
    fragment.tvlayout_contrast_value = ViewFinder.findRequiredViewAsType(source, 2131365837, "field 'tvlayout_contrast_value'", SeekbarTextView.class);
    fragment.sb_saturation = ViewFinder.findRequiredViewAsType(source, 2131364713, "field 'sb_saturation'", SeekBar.class);
    fragment.tvlayout_saturation_value = ViewFinder.findRequiredViewAsType(source, 2131365839, "field 'tvlayout_saturation_value'", SeekbarTextView.class);
    fragment.sb_sharpness = ViewFinder.findRequiredViewAsType(source, 2131364715, "field 'sb_sharpness'", SeekBar.class);
    fragment.tvlayout_sharpness_value = ViewFinder.findRequiredViewAsType(source, 2131365842, "field 'tvlayout_sharpness_value'", SeekbarTextView.class);
    // The description names only the method, because this view is bound for clicks and not stored
    // on the fragment.
    view = ViewFinder.findRequiredView(source, 2131363301, "method 'onClick'");
    this.clickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoGraphicsSetingFragment fragment = this.target;
    // A repeat unbind throws instead of doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip view updates from camera callbacks
    // that arrive later.
    fragment.listview = null;
    fragment.ly_customize = null;
    fragment.sb_hue = null;
    fragment.tvlayout_hue_value = null;
    fragment.sb_brightness = null;
    fragment.tvlayout_brightness_value = null;
    fragment.sb_contrast = null;
    fragment.tvlayout_contrast_value = null;
    fragment.sb_saturation = null;
    fragment.tvlayout_saturation_value = null;
    fragment.sb_sharpness = null;
    fragment.tvlayout_sharpness_value = null;

    // The listener captures the fragment, so clearing it stops the view from keeping the fragment
    // reachable.
    this.clickView.setOnClickListener(null);
    this.clickView = null;
  }
}
