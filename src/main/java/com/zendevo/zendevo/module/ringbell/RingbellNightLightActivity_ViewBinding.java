/*
 * Binds RingbellNightLightActivity's radio group and its three radio buttons from a source view.
 * It also sends debounced clicks on btn_back to onClick, keeping that view so unbind can detach
 * the listener.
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

public class RingbellNightLightActivity_ViewBinding implements Unbinder {
    private RingbellNightLightActivity target;
    private View view2131362069;

    /**
     * Each lookup is required and cast to RadioGroup or RadioButton. Only the back view gets a
     * click listener.
     */
    @UiThread
    public RingbellNightLightActivity_ViewBinding(final RingbellNightLightActivity target2, View source) {
        this.target = target2;
        target2.rg_vision_status = ViewFinder.findRequiredViewAsType(source, R.id.rg_vision_status, "field 'rg_vision_status'", RadioGroup.class);
        target2.rb_vision_auto = ViewFinder.findRequiredViewAsType(source, R.id.rb_vision_auto, "field 'rb_vision_auto'", RadioButton.class);
        target2.rb_vision_on = ViewFinder.findRequiredViewAsType(source, R.id.rb_vision_on, "field 'rb_vision_on'", RadioButton.class);
        target2.rb_vision_off = ViewFinder.findRequiredViewAsType(source, R.id.rb_vision_off, "field 'rb_vision_off'", RadioButton.class);
        View view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException. It then nulls the four
     * fields and removes the back view's listener.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        RingbellNightLightActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.rg_vision_status = null;
            target2.rb_vision_auto = null;
            target2.rb_vision_on = null;
            target2.rb_vision_off = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
