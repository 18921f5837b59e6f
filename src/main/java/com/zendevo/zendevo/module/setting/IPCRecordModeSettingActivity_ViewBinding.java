/*
 * Looks up each view IPCRecordModeSettingActivity needs by id, casts it to its field type and
 * stores it on the activity. Clicks on the two mode toggles and the back button are routed to the
 * activity's onClick through DebouncedClickListener. The three clicked views are kept so that
 * unbind can detach their listeners. unbind also nulls every field it set and can succeed only
 * once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IPCRecordModeSettingActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private IPCRecordModeSettingActivity target;

    /**
     * These hold the clicked views only for unbind; the activity's own fields are cleared
     * separately.
     */
    private View viewManageSubsMode1;
    private View viewManageSubsMode2;
    private View viewBack;

    @UiThread
    public IPCRecordModeSettingActivity_ViewBinding(final IPCRecordModeSettingActivity target,
            View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigater_title, "field 'mNavigateTitle'", TextView
                .class);
        // Each toggle is both a field and a click target. It is found once, cast to ToggleButton
        // for the field, and the same view gets the listener.
        view = ViewFinder.findRequiredView(source, R.id.manage_subs_mode1, "field 'mTbManageSubsMode1' and " +
                "method 'onClick'");
        target.mTbManageSubsMode1 = ViewFinder.castView(view, R.id.manage_subs_mode1,
                "field 'mTbManageSubsMode1'", ToggleButton.class);
        viewManageSubsMode1 = view;
        // CompoundButton flips its checked state before click listeners run, so onClick reads the
        // state after the change.
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.manage_subs_mode2, "field 'mTbManageSubsMode2' and " +
                "method 'onClick'");
        target.mTbManageSubsMode2 = ViewFinder.castView(view, R.id.manage_subs_mode2,
                "field 'mTbManageSubsMode2'", ToggleButton.class);
        viewManageSubsMode2 = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The seek bar, its label and the container get no listeners here; the activity sets the
        // seek bar listener itself.
        target.mRecordDurationProgress = ViewFinder.findRequiredViewAsType(source, R.id.sb_rec_duration, "field 'mRecordDurationProgress'", SeekBar.class
                );
        target.mTvRecordDurationProgress = ViewFinder.findRequiredViewAsType(source, R.id.tv_rec_duration, "field 'mTvRecordDurationProgress'", SeekbarTextView.class
                );
        target.mProgressContainer = ViewFinder.findRequiredViewAsType(source, R.id.ly_record_duration, "field 'mProgressContainer'", LinearLayout.class
                );
        // The back button is not a field on the activity; it is looked up only to attach the click
        // listener.
        view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        IPCRecordModeSettingActivity target = this.target;
        // The first call nulls target, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigateTitle = null;
        target.mTbManageSubsMode1 = null;
        target.mTbManageSubsMode2 = null;
        target.mRecordDurationProgress = null;
        target.mTvRecordDurationProgress = null;
        target.mProgressContainer = null;

        // Detaching these listeners stops later clicks from reaching an activity whose fields are
        // now null.
        viewManageSubsMode1.setOnClickListener(null);
        viewManageSubsMode1 = null;
        viewManageSubsMode2.setOnClickListener(null);
        viewManageSubsMode2 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
