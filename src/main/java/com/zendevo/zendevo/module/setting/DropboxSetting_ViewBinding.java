/*
 * Connects a DropboxSetting screen to its layout. The constructor looks up each required view in
 * source by resource id and stores the typed ones in the target's fields. It also puts debounced
 * click listeners on four views, and each listener forwards to target.onClick. unbind undoes this
 * by nulling the target's fields and removing the listeners, so the four listener-carrying views
 * are kept in fields where unbind can reach them.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DropboxSetting_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  private DropboxSetting target;

  private View dropBoxSwitchView;

  private View dropboxConfigView;

  private View backView;

  private View saveView;

  @UiThread
  public DropboxSetting_ViewBinding(final DropboxSetting target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131364909, "field 'tb_drop_box_switch' and method 'onClick'");
    target.tb_drop_box_switch = ViewFinder.castView(view, 2131364909, "field 'tb_drop_box_switch'", ToggleButton.class);
    dropBoxSwitchView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // ll_dropbox_info is kept as a plain View, so it uses the untyped lookup with no cast.
    target.ll_dropbox_info = ViewFinder.findRequiredView(source, 2131363549, "field 'll_dropbox_info'");
    target.tv_dropbox_total_capacity = ViewFinder.findRequiredViewAsType(source, 2131365320, "field 'tv_dropbox_total_capacity'", TextView.class);
    target.tv_dropbox_remain_capacity = ViewFinder.findRequiredViewAsType(source, 2131365318, "field 'tv_dropbox_remain_capacity'", TextView.class);
    target.tv_dropbox_state_info = ViewFinder.findRequiredViewAsType(source, 2131365319, "field 'tv_dropbox_state_info'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131362039, "field 'btn_dropbox_config' and method 'onClick'");
    target.btn_dropbox_config = ViewFinder.castView(view, 2131362039, "field 'btn_dropbox_config'", Button.class);
    dropboxConfigView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next get only a click listener and no field on the target, so backView and
    // saveView are their only references here.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other lookups, this one passes the symbolic R.id constant instead of a literal
    // id.
    view = ViewFinder.findRequiredView(source, R.id.tv_dropbox_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DropboxSetting target = this.target;
    // A second unbind call throws here rather than working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_drop_box_switch = null;
    target.ll_dropbox_info = null;
    target.tv_dropbox_total_capacity = null;
    target.tv_dropbox_remain_capacity = null;
    target.tv_dropbox_state_info = null;
    target.btn_dropbox_config = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    dropBoxSwitchView.setOnClickListener(null);
    dropBoxSwitchView = null;
    dropboxConfigView.setOnClickListener(null);
    dropboxConfigView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
