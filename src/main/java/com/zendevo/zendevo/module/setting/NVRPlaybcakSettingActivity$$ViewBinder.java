/*
 * Connects the playback-setting activity to its layout. bind hands off to a binder whose
 * constructor looks up each required view, stores it in the activity's fields, and sends clicks
 * from the two toggles and two buttons to the activity's single onClick. The binder keeps its own
 * references to those four clickable views. This lets unbind remove their listeners even after it
 * has cleared the activity's fields. unbind works once; a second call throws because target is
 * already null.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class NVRPlaybcakSettingActivity$$ViewBinder<T extends NVRPlaybcakSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // bind does no lookup itself. All work happens in the binder constructor, so a view id missing
    // from the layout fails as soon as binding starts.
    return new PlaybackSettingBinder<>(target, finder, source);
  }

  /**
   * Holds the click views separately from the activity fields, because unbind clears those fields
   * first and still needs the views to detach listeners.
   */
  protected static class PlaybackSettingBinder<T extends NVRPlaybcakSettingActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind and used as the marker that bindings are gone.
     */
    protected T target;

    /**
     * Also stored in target.tb_overwrite_switch, which unbind nulls before it uses this copy.
     */
    private View overwriteSwitchView;

    private View recordSwitchView;

    private View navigateLeftView;

    private View formatButtonView;

    protected PlaybackSettingBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string only feeds the error message that findRequiredView raises when the
      // id is absent.
      view = finder.findRequiredView(source, R.id.tb_overwrite_switch, "field 'tb_overwrite_switch' and method 'onClick'");
      finder.castView(view, R.id.tb_overwrite_switch, "field 'tb_overwrite_switch'");
      target.tb_overwrite_switch = (ToggleButton) view;
      overwriteSwitchView = view;
      // ButterKnife's debouncing listener drops a repeated click that arrives before the next
      // frame, so a double tap does not send two presenter requests.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tb_record_switch, "field 'tb_record_switch' and method 'onClick'");
      finder.castView(view, R.id.tb_record_switch, "field 'tb_record_switch'");
      target.tb_record_switch = (ToggleButton) view;
      recordSwitchView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // findRequiredViewAsType does the lookup and the cast in one call, for views that need a
      // field but no click handler.
      target.pb_nvr_firmware_sapce = finder.findRequiredViewAsType(source, R.id.pb_nvr_firmware_sapce, "field 'pb_nvr_firmware_sapce'", ProgressBar.class);
      target.tv_nvr_total = finder.findRequiredViewAsType(source, R.id.tv_nvr_total, "field 'tv_nvr_total'", TextView.class);
      target.tv_nvr_available = finder.findRequiredViewAsType(source, R.id.tv_nvr_available, "field 'tv_nvr_available'", TextView.class);
      target.nvr_hardware_number = finder.findRequiredViewAsType(source, R.id.nvr_hardware_number, "field 'nvr_hardware_number'", TextView.class);
      target.tv_nvr_hardware_state = finder.findRequiredViewAsType(source, R.id.tv_nvr_hardware_state, "field 'tv_nvr_hardware_state'", TextView.class);
      target.tv_nvr_hardware_type = finder.findRequiredViewAsType(source, R.id.tv_nvr_hardware_type, "field 'tv_nvr_hardware_type'", TextView.class);
      // The back arrow gets only a click handler and no field on the activity.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_nvr_format, "method 'onClick'");
      formatButtonView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise fail on the already nulled views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tb_overwrite_switch = null;
      target.tb_record_switch = null;
      target.pb_nvr_firmware_sapce = null;
      target.tv_nvr_total = null;
      target.tv_nvr_available = null;
      target.nvr_hardware_number = null;
      target.tv_nvr_hardware_state = null;
      target.tv_nvr_hardware_type = null;

      // Listeners are removed so the views no longer point back through the anonymous listeners to
      // the activity.
      overwriteSwitchView.setOnClickListener(null);
      overwriteSwitchView = null;
      recordSwitchView.setOnClickListener(null);
      recordSwitchView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      formatButtonView.setOnClickListener(null);
      formatButtonView = null;

      this.target = null;
    }
  }
}
