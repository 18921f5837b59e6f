/*
 * Links the view fields of NVRSDCardInfoActivity to views found in a source hierarchy, and routes
 * clicks on refresh, format and back to the activity's onClick through DebouncedClickListener. The
 * constructor looks up every view as required, casting where a field has a specific type. unbind
 * nulls those fields and detaches the three listeners, and a second call throws because the
 * activity reference is already cleared.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Keeps the target and the three clickable views so that unbind can reach them later.
 */
public class NVRSDCardInfoActivity_ViewBinding implements Unbinder {
    private NVRSDCardInfoActivity activity;

    private View refreshView;
    private View formatView;
    private View backView;

    /**
     * Each lookup passes ViewFinder the id and a description naming the field and, for clickable
     * views, the onClick method. The layout must contain every id listed here, including
     * btn_navigate_back, which has no field.
     */
    @UiThread
    public NVRSDCardInfoActivity_ViewBinding(NVRSDCardInfoActivity target, View source) {
        activity = target;

        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");

        // The refresh view is stored both in the activity field and locally, so unbind can detach
        // its listener.
        View view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
        target.btn_navigate_refresh = view;
        refreshView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.ll_sdcard_setting = ViewFinder.findRequiredView(source, R.id.ll_sdcard_setting, "field 'll_sdcard_setting'");
        target.ll_sdcard_setting_no_sdcard = ViewFinder.findRequiredView(source, R.id.ll_sdcard_setting_no_sdcard, "field 'll_sdcard_setting_no_sdcard'");
        target.pb_sdcard_storage = ViewFinder.findRequiredViewAsType(source, R.id.pb_sdcard_storage, "field 'pb_sdcard_storage'", ProgressBar.class);
        target.tv_sdcard_storage_total = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_total, "field 'tv_sdcard_storage_total'", TextView.class);
        target.tv_sdcard_storage_available = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_available, "field 'tv_sdcard_storage_available'", TextView.class);

        // The format row is found as a plain View for the listener and cast separately for the
        // LinearLayout field.
        View formatSource = ViewFinder.findRequiredView(source, R.id.ll_sdcard_format, "field 'll_sdcard_format' and method 'onClick'");
        target.ll_sdcard_format = ViewFinder.castView(formatSource, R.id.ll_sdcard_format, "field 'll_sdcard_format'", LinearLayout.class);
        formatView = formatSource;
        formatSource.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_sd_card_status = ViewFinder.findRequiredViewAsType(source, R.id.tv_sd_card_status, "field 'tv_sd_card_status'", TextView.class);
        target.ll_sdcard_status = ViewFinder.findRequiredView(source, R.id.ll_sdcard_status, "field 'll_sdcard_status'");
        target.ll_sdcard_storage_info = ViewFinder.findRequiredView(source, R.id.ll_sdcard_storage_info, "field 'll_sdcard_storage_info'");
        target.tv_sdcard_storage_remaining = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_remaining, "field 'tv_sdcard_storage_remaining'", TextView.class);
        target.tv_sdcard_storage_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_tip, "field 'tv_sdcard_storage_tip'", TextView.class);

        // Back is bound only to onClick; the activity has no field for this view.
        backView = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clearing activity first makes a repeated call fail before it touches fields that are already
     * null.
     */
    @Override
    public void unbind() {
        NVRSDCardInfoActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.btn_navigate_refresh = null;
        target.ll_sdcard_setting = null;
        target.ll_sdcard_setting_no_sdcard = null;
        target.pb_sdcard_storage = null;
        target.tv_sdcard_storage_total = null;
        target.tv_sdcard_storage_available = null;
        target.ll_sdcard_format = null;
        target.tv_sd_card_status = null;
        target.ll_sdcard_status = null;
        target.ll_sdcard_storage_info = null;
        target.tv_sdcard_storage_remaining = null;
        target.tv_sdcard_storage_tip = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the views no
        // longer reference the activity.
        refreshView.setOnClickListener(null);
        refreshView = null;
        formatView.setOnClickListener(null);
        formatView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
