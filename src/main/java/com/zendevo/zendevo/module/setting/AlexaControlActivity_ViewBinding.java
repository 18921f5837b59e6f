/*
 * Links the activity's view fields to the views in its layout by id. Clicks on the back button,
 * both toggles and the name row are sent to the activity's onClick through DebouncedClickListener.
 * The binding keeps those four clickable views so that unbind can detach their listeners, and
 * unbind also nulls every field it set. The @UiThread annotation marks the constructor for the UI
 * thread, and unbind can succeed only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AlexaControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private AlexaControlActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131362069;

  private View view2131364970;

  private View view2131364971;

  private View view2131363520;

  @UiThread
  public AlexaControlActivity_ViewBinding(final AlexaControlActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.mBtnNavigateLeft, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.mBtnNavigateLeft, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    view2131362069 = view;
    // Each listener passes the clicked view to onClick, which tells the cases apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.mNavigateTitle, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tb_switch_alexa, "field 'tb_switch_alexa' and method 'onClick'");
    target.tb_switch_alexa = ViewFinder.castView(view, R.id.tb_switch_alexa, "field 'tb_switch_alexa'", ToggleButton.class);
    view2131364970 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id is spelled tb_switch_goole_home while the field is tb_switch_google_home. Each
    // name has to match the layout and the activity as written.
    view = ViewFinder.findRequiredView(source, R.id.tb_switch_goole_home, "field 'tb_switch_google_home' and method 'onClick'");
    target.tb_switch_google_home = ViewFinder.castView(view, R.id.tb_switch_goole_home, "field 'tb_switch_google_home'", ToggleButton.class);
    view2131364971 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_alexa_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_alexa_name, "field 'tv_alexa_name'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_change_alexa_name, "field 'll_change_alexa_name' and method 'onClick'");
    target.ll_change_alexa_name = ViewFinder.castView(view, R.id.ll_change_alexa_name, "field 'll_change_alexa_name'", LinearLayout.class);
    view2131363520 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The two row containers are bound as plain View, matching their field types, so no cast is
    // made.
    target.rl_alexa_switch = ViewFinder.findRequiredView(source, R.id.rl_alexa_switch, "field 'rl_alexa_switch'");
    target.rl_google_switch = ViewFinder.findRequiredView(source, R.id.rl_google_switch, "field 'rl_google_switch'");
    target.alexa_control_tip = ViewFinder.findRequiredViewAsType(source, R.id.alexa_control_tip, "field 'alexa_control_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    AlexaControlActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.tb_switch_alexa = null;
    target.tb_switch_google_home = null;
    target.tv_alexa_name = null;
    target.ll_change_alexa_name = null;
    target.rl_alexa_switch = null;
    target.rl_google_switch = null;
    target.alexa_control_tip = null;

    // Removing the listeners drops their hold on the activity, which each one captured through
    // target.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364970.setOnClickListener(null);
    view2131364970 = null;
    view2131364971.setOnClickListener(null);
    view2131364971 = null;
    view2131363520.setOnClickListener(null);
    view2131363520 = null;
  }
}
