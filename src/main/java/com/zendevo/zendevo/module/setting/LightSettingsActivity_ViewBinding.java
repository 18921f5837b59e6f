/*
 * Binds tvWhiteLightSettings for LightSettingsActivity and routes clicks on the back button and
 * the two schedule rows through DebouncedClickListener to onViewClicked. It keeps each clickable
 * view so unbind can remove its listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LightSettingsActivity_ViewBinding implements Unbinder {

    private LightSettingsActivity target;

    private View view2131362069;

    private View view2131363918;

    private View view2131364097;

    /**
     * Only the label becomes a field; the three clickable views are bound as click targets only.
     */
    @UiThread
    public LightSettingsActivity_ViewBinding(final LightSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvWhiteLightSettings = ViewFinder.findRequiredViewAsType(source, R.id.tv_white_light_settings, "field 'tvWhiteLightSettings'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.fl_red_night_vision_schedule_settings, "method 'onViewClicked'");
        view2131363918 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.fl_white_light_schedule_settings, "method 'onViewClicked'");
        view2131364097 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null; otherwise the
     * label field is cleared and every listener is removed.
     */
    @Override
    public void unbind() {
        LightSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvWhiteLightSettings = null;

        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363918.setOnClickListener(null);
        view2131363918 = null;
        view2131364097.setOnClickListener(null);
        view2131364097 = null;
    }

}
