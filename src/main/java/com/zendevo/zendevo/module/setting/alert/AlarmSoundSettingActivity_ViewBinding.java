/*
 * Wires the activity's title view and five clickable views from the inflated layout. Every click
 * is routed through a debouncing listener into the activity's single onClick switch. The
 * constructor stores each clickable view so that unbind can detach its listener and drop all
 * references.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AlarmSoundSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private AlarmSoundSettingActivity target;
    private View setMessageView;
    private View deleteMessageView;
    private View backView;
    private View recordView;
    private View deleteVideoView;

    @UiThread
    public AlarmSoundSettingActivity_ViewBinding(final AlarmSoundSettingActivity target, View source) {
        this.target = target;
        // Written straight into the activity's package-visible field, which is why navigate_title
        // has no private modifier.
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view = ViewFinder.findRequiredView(source, R.id.set_message, "method 'onClick'");
        this.setMessageView = view;
        // Each listener forwards the clicked view to onClick, which picks the action by view id.
        // The five listeners therefore differ only in the view they are attached to.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view2) {
                target.onClick(view2);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, R.id.delete_message, "method 'onClick'");
        this.deleteMessageView = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view3) {
                target.onClick(view3);
            }
        });
        View view3 = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
        this.backView = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view4) {
                target.onClick(view4);
            }
        });
        View view4 = ViewFinder.findRequiredView(source, R.id.btn_record, "method 'onClick'");
        this.recordView = view4;
        view4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view5) {
                target.onClick(view5);
            }
        });
        View view5 = ViewFinder.findRequiredView(source, R.id.tv_delete_video, "method 'onClick'");
        this.deleteVideoView = view5;
        view5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view6) {
                target.onClick(view6);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AlarmSoundSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigate_title = null;
        this.setMessageView.setOnClickListener(null);
        this.setMessageView = null;
        this.deleteMessageView.setOnClickListener(null);
        this.deleteMessageView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.recordView.setOnClickListener(null);
        this.recordView = null;
        this.deleteVideoView.setOnClickListener(null);
        this.deleteVideoView = null;
    }
}
