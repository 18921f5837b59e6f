/*
 * Connects PlaybackManageActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view in source by resource id, stores it in the activity's field, and
 * attaches listeners that forward both navigation buttons to target.onClick. unbind() undoes this
 * once, clearing the fields and listeners; a second call throws.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class PlaybackManageActivity_ViewBinding implements Unbinder {
  private PlaybackManageActivity target;

  /**
   * Kept so unbind can detach the listener, because the matching activity field is cleared first.
   */
  private View viewNavigateRight;

  /**
   * The back button has no field in the activity, so this reference is the only one kept to it.
   */
  private View viewNavigateBack;

  @UiThread
  public PlaybackManageActivity_ViewBinding(final PlaybackManageActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    viewNavigateRight = view;
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_playback_manage = ViewFinder.findRequiredViewAsType(source, 2131365894, "field 'vp_playback_manage'", NoScrollViewPager.class);
    target.rg_title_multi_option = ViewFinder.findRequiredViewAsType(source, 2131364459, "field 'rg_title_multi_option'", RadioGroup.class);
    target.rb_title_left = ViewFinder.findRequiredViewAsType(source, 2131364418, "field 'rb_title_left'", RadioButton.class);
    target.rb_title_right = ViewFinder.findRequiredViewAsType(source, 2131364419, "field 'rb_title_right'", RadioButton.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.ly_navigate_playback = ViewFinder.findRequiredView(source, 2131363960, "field 'ly_navigate_playback'");
    target.im_navigate_right = ViewFinder.findRequiredViewAsType(source, 2131362933, "field 'im_navigate_right'", ImageView.class);
    target.mview = ViewFinder.findRequiredView(source, 2131364176, "field 'mview'");
    // The back button is looked up only to attach its click listener.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    viewNavigateBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaybackManageActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_navigate_right = null;
    target.vp_playback_manage = null;
    target.rg_title_multi_option = null;
    target.rb_title_left = null;
    target.rb_title_right = null;
    target.navigate_title = null;
    target.ly_navigate_playback = null;
    target.im_navigate_right = null;
    target.mview = null;

    // The listeners are removed so the views no longer call into the activity after unbinding.
    viewNavigateRight.setOnClickListener(null);
    viewNavigateRight = null;
    viewNavigateBack.setOnClickListener(null);
    viewNavigateBack = null;
  }
}
