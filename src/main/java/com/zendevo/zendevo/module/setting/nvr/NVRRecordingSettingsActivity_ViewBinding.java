/*
 * Connects the recording-settings layout to the activity's fields and sends clicks from seven
 * views to its single onClick. The constructor finds each required view by id in source and casts
 * the ones assigned to typed fields. Each clickable view gets a DebouncedClickListener that calls
 * target.onClick and is stored in its own field. Four text views are bound as fields only. unbind
 * nulls the activity's fields and detaches every stored listener, and it throws when called a
 * second time.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.TimeTableView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRRecordingSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private NVRRecordingSettingsActivity target;

    /**
     * One field per clickable view, so unbind can detach each listener even for views the activity
     * has no field for.
     */
    private View viewRecordingSound;

    private View viewTimetable;

    private View viewNavigateBack;

    private View viewSynchronize;

    private View viewChannel;

    private View viewPreRecording;

    private View viewDelayRecording;

    @UiThread
    public NVRRecordingSettingsActivity_ViewBinding(final NVRRecordingSettingsActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup, so each view is saved before the next lookup
        // replaces it.
        View view;
        // The toggle is both the tb_recording_sound field and a click source, which is how onClick
        // learns about a change to the audio switch.
        view = ViewFinder.findRequiredView(source, R.id.tb_recording_sound, "field 'tb_recording_sound' and method 'onClick'");
        target.tb_recording_sound = ViewFinder.castView(view, R.id.tb_recording_sound, "field 'tb_recording_sound'", ToggleButton.class);
        this.viewRecordingSound = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text views get no listeners; taps are taken by the surrounding ly_pre_recording,
        // ly_delay_recording and lyChannel layouts bound below.
        target.tv_pre_recording = ViewFinder.findRequiredViewAsType(source, R.id.tv_pre_recording, "field 'tv_pre_recording'", TextView.class);
        target.tv_delay_recording = ViewFinder.findRequiredViewAsType(source, R.id.tv_delay_recording, "field 'tv_delay_recording'", TextView.class);
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.tv_channel = ViewFinder.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        // Unlike the schedule screen's binding, the grid gets a click listener here, which is the
        // path from the read-only preview to the editor.
        view = ViewFinder.findRequiredView(source, R.id.timetableview, "field 'timetableview' and method 'onClick'");
        target.timetableview = ViewFinder.castView(view, R.id.timetableview, "field 'timetableview'", TimeTableView.class);
        this.viewTimetable = view;
        // Every debounced click reaches target.onClick, where a switch on the view id picks the
        // action.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only bindings: btn_synchronize, navigate_back and the three layouts have no field
        // in the activity.
        view = ViewFinder.findRequiredView(source, R.id.btn_synchronize, "method 'onClick'");
        this.viewSynchronize = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
        this.viewNavigateBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.lyChannel, "method 'onClick'");
        this.viewChannel = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_pre_recording, "method 'onClick'");
        this.viewPreRecording = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_delay_recording, "method 'onClick'");
        this.viewDelayRecording = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NVRRecordingSettingsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity, including the four fields
        // that have no listener.
        target.tb_recording_sound = null;
        target.tv_pre_recording = null;
        target.tv_delay_recording = null;
        target.navigateTitle = null;
        target.tv_channel = null;
        target.timetableview = null;
        // Each listener is detached before its view reference is dropped, so the views stop
        // holding anonymous listeners that refer to the activity.
        this.viewRecordingSound.setOnClickListener(null);
        this.viewRecordingSound = null;
        this.viewTimetable.setOnClickListener(null);
        this.viewTimetable = null;
        this.viewSynchronize.setOnClickListener(null);
        this.viewSynchronize = null;
        this.viewNavigateBack.setOnClickListener(null);
        this.viewNavigateBack = null;
        this.viewChannel.setOnClickListener(null);
        this.viewChannel = null;
        this.viewPreRecording.setOnClickListener(null);
        this.viewPreRecording = null;
        this.viewDelayRecording.setOnClickListener(null);
        this.viewDelayRecording = null;
    }
}
