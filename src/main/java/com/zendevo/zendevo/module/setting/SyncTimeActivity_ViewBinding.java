/*
 * Connects SyncTimeActivity to its inflated layout. The constructor finds each view by id, stores
 * it in the activity's fields, and gives seven clickable views a DebouncedClickListener that
 * passes the click to the activity's onClick. Views that received a listener are also kept here so
 * unbind can detach them. unbind clears the activity fields and the listeners once; a second call
 * throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class SyncTimeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SyncTimeActivity target;

    /**
     * Each of these seven fields holds a view that was given a click listener, kept so unbind can
     * remove it. btn_syc_time and btn_back are held only here, because the activity has no field
     * for them.
     */
    private View viewAutoSync;

    private View viewDstTime;

    private View viewNtpTime;

    private View viewTimeFormat;

    private View viewDateFormat;

    private View viewSyncTime;

    private View viewBack;

    @UiThread
    public SyncTimeActivity_ViewBinding(final SyncTimeActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a click listener.
        View view;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field \'navigate_title\'", TextView.class);
        target.tv_mobile_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_mobile_time, "field \'tv_mobile_time\'", TextView.class);
        target.tv_time_zone = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_zone, "field \'tv_time_zone\'", TextView.class);
        // tb_auto_sync is both a field and a click source. It is found as a plain View, cast to
        // ToggleButton for the field, and that same view gets the listener.
        view = ViewFinder.findRequiredView(source, R.id.tb_auto_sync, "field \'mTbAutoSync\' and method \'onClick\'");
        target.mTbAutoSync = ViewFinder.castView(view, R.id.tb_auto_sync, "field \'mTbAutoSync\'", ToggleButton.class);
        viewAutoSync = view;
        // Every listener forwards the view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_time_format = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_format, "field \'tv_time_format\'", TextView.class);
        target.tv_date_format = ViewFinder.findRequiredViewAsType(source, R.id.tv_date_format, "field \'tv_date_format\'", TextView.class);
        target.ly_ntp = ViewFinder.findRequiredView(source, R.id.ly_ntp, "field \'ly_ntp\'");
        view = ViewFinder.findRequiredView(source, R.id.ly_dst_time, "field \'ly_dst_time\' and method \'onClick\'");
        target.ly_dst_time = view;
        viewDstTime = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_ntp_time, "field \'ly_ntp_time\' and method \'onClick\'");
        target.ly_ntp_time = view;
        viewNtpTime = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_dst_time_format, "field \'ll_dst_time_format\' and method \'onClick\'");
        target.ll_dst_time_format = view;
        viewTimeFormat = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ll_dst_date_format, "field \'ll_dst_date_format\' and method \'onClick\'");
        target.ll_dst_date_format = view;
        viewDateFormat = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sync and back buttons get listeners but no activity field.
        view = ViewFinder.findRequiredView(source, R.id.btn_syc_time, "method \'onClick\'");
        viewSyncTime = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_back, "method \'onClick\'");
        viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SyncTimeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;


        // After this, the activity's view fields are null, and its callbacks check for that before
        // writing.
        target.navigate_title = null;
        target.tv_mobile_time = null;
        target.tv_time_zone = null;
        target.mTbAutoSync = null;
        target.tv_time_format = null;
        target.tv_date_format = null;
        target.ly_ntp = null;
        target.ly_dst_time = null;
        target.ly_ntp_time = null;
        target.ll_dst_time_format = null;
        target.ll_dst_date_format = null;

        // Listeners are removed from the held views, so those views no longer reference the
        // activity through them.
        viewAutoSync.setOnClickListener(null);
        viewAutoSync = null;
        viewDstTime.setOnClickListener(null);
        viewDstTime = null;
        viewNtpTime.setOnClickListener(null);
        viewNtpTime = null;
        viewTimeFormat.setOnClickListener(null);
        viewTimeFormat = null;
        viewDateFormat.setOnClickListener(null);
        viewDateFormat = null;
        viewSyncTime.setOnClickListener(null);
        viewSyncTime = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
