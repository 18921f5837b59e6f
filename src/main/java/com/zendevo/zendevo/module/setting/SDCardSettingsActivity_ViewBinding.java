/*
 * Connects SDCardSettingsActivity's fields and click handler to views in the given source view.
 * Three views are assigned to activity fields, and six views route clicks to onViewClicked through
 * DebouncedClickListener. Each clickable view is also kept in a field of this class, so unbind can
 * detach its listener. unbind clears the activity fields and listeners, and can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SDCardSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind call then throws.
     */
    private SDCardSettingsActivity target;

    /**
     * Holds the toggle view so unbind can remove its listener; the other view fields serve the
     * same purpose for their views.
     */
    private View view2131364949;

    private View view2131364036;

    private View view2131364977;

    private View view2131362069;

    private View view2131364035;

    private View view2131364017;

    /**
     * Each view is looked up as required and wired with a debounced listener that forwards the
     * clicked view, so onViewClicked can switch on its id.
     */
    @UiThread
    public SDCardSettingsActivity_ViewBinding(final SDCardSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.tb_record_full_strategy, "field 'tb_record_full_strategy' and method 'onViewClicked'");
        // The toggle field needs a VariableToggleButton, so the found view is cast to that type.
        target.tb_record_full_strategy = ViewFinder.castView(view, R.id.tb_record_full_strategy, "field 'tb_record_full_strategy'", VariableToggleButton.class);
        view2131364949 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_sd_card_storage_stream_set, "field 'ly_sd_card_storage_stream_set' and method 'onViewClicked'");
        // This field is a plain View, so no cast is needed.
        target.ly_sd_card_storage_stream_set = view;
        view2131364036 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tb_voice_recording_alarm, "field 'tb_voice_recording_alarm' and method 'onViewClicked'");
        target.tb_voice_recording_alarm = ViewFinder.castView(view, R.id.tb_voice_recording_alarm, "field 'tb_voice_recording_alarm'", VariableToggleButton.class);
        view2131364977 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, info and scheduled-video views are bound only for clicks and have no activity
        // field.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rl_sd_card_info, "method 'onViewClicked'");
        view2131364035 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rl_scheduled_video, "method 'onViewClicked'");
        view2131364017 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SDCardSettingsActivity target = this.target;
        // Guards against double unbinding, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb_record_full_strategy = null;
        target.ly_sd_card_storage_stream_set = null;
        target.tb_voice_recording_alarm = null;

        // Removing the listeners stops late clicks from reaching an unbound activity.
        view2131364949.setOnClickListener(null);
        view2131364949 = null;
        view2131364036.setOnClickListener(null);
        view2131364036 = null;
        view2131364977.setOnClickListener(null);
        view2131364977 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131364035.setOnClickListener(null);
        view2131364035 = null;
        view2131364017.setOnClickListener(null);
        view2131364017 = null;
    }
}
