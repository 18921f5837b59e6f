/*
 * Connects RingbellPromptLightActivity's radio group and two radio buttons to their layout views,
 * and sends clicks on the back button through a debounced listener to the activity's onClick. The
 * constructor looks each view up in the given source view, failing if one is missing. unbind()
 * nulls those fields and detaches the listener. A second unbind() throws, because the target
 * reference is cleared on the first call.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingbellPromptLightActivity_ViewBinding implements Unbinder {
    private RingbellPromptLightActivity target;

    /**
     * Kept so that unbind() can remove the click listener from this view.
     */
    private View viewNavigateBack;

    @UiThread
    public RingbellPromptLightActivity_ViewBinding(final RingbellPromptLightActivity target, View source) {
        this.target = target;

        target.rg_vision_status = ViewFinder.findRequiredViewAsType(source, R.id.rg_vision_status, "field 'rg_vision_status'", RadioGroup.class);
        target.rb_vision_on = ViewFinder.findRequiredViewAsType(source, R.id.rb_vision_on, "field 'rb_vision_on'", RadioButton.class);
        target.rb_vision_off = ViewFinder.findRequiredViewAsType(source, R.id.rb_vision_off, "field 'rb_vision_off'", RadioButton.class);
        // The back button gets no field on the activity; it is only wired to onClick.
        viewNavigateBack = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
        viewNavigateBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RingbellPromptLightActivity target = this.target;
        // The target reference is cleared on the first unbind, which makes a second call fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_vision_status = null;
        target.rb_vision_on = null;
        target.rb_vision_off = null;

        viewNavigateBack.setOnClickListener(null);
        viewNavigateBack = null;
    }
}
