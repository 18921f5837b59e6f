/*
 * Binds LiveRtmpDetailsActivity's eight view fields from the source view. It also attaches a
 * DebouncedClickListener that forwards to the activity's onClick on five views: the save area, the
 * audio toggle, the delete text, the left navigation button and a view given by a literal id. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind also
 * clears the activity's fields and the target reference.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LiveRtmpDetailsActivity_ViewBinding implements Unbinder {
    private LiveRtmpDetailsActivity target;

    /**
     * One field per clickable view, used only by unbind to remove its listener.
     */
    private View view2131363970;
    private View view2131364878;
    private View view2131365276;
    private View view2131362069;
    private View view2131364025;

    @UiThread
    public LiveRtmpDetailsActivity_ViewBinding(final LiveRtmpDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The save area is both a bound field and a click target, so one lookup serves both.
        view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view;
        view2131363970 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_rtmp_name = ViewFinder.findRequiredViewAsType(source, R.id.et_rtmp_name, "field 'et_rtmp_name'", EditText.class);
        target.et_rtmp_url = ViewFinder.findRequiredViewAsType(source, R.id.et_rtmp_url, "field 'et_rtmp_url'", EditText.class);
        target.et_rtmp_code = ViewFinder.findRequiredViewAsType(source, R.id.et_rtmp_code, "field 'et_rtmp_code'", EditText.class);
        target.tv_resolution = ViewFinder.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tv_resolution'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tb_audio, "field 'tb_audio' and method 'onClick'");
        // castView types the view already found as a ToggleButton for the field, while the untyped
        // reference receives the listener.
        target.tb_audio = ViewFinder.castView(view, R.id.tb_audio, "field 'tb_audio'", ToggleButton.class);
        view2131364878 = view;
        // Clicks reach onClick, which has no case for the toggle and falls to default; its checked
        // state is read only when saving.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        // Same pattern as the toggle: typed for the field, untyped for the listener.
        target.tv_delete = ViewFinder.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view2131365276 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // This lookup uses a literal id instead of an R.id constant; onClick matches the same
        // literal to open the resolution picker.
        view = ViewFinder.findRequiredView(source, 2131364025, "method 'onClick'");
        view2131364025 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRtmpDetailsActivity target = this.target;
        // Calling unbind a second time throws, since the first call nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so any later use of them
        // throws a NullPointerException.
        target.navigate_title = null;
        target.ly_navigate_save = null;
        target.et_rtmp_name = null;
        target.et_rtmp_url = null;
        target.et_rtmp_code = null;
        target.tv_resolution = null;
        target.tb_audio = null;
        target.tv_delete = null;

        // Each stored view loses its listener, so no click can reach the activity after unbinding.
        view2131363970.setOnClickListener(null);
        view2131363970 = null;
        view2131364878.setOnClickListener(null);
        view2131364878 = null;
        view2131365276.setOnClickListener(null);
        view2131365276 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131364025.setOnClickListener(null);
        view2131364025 = null;
    }
}
