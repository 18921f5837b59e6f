/*
 * Connects LightModeSwitchSettingsActivity's fields and click handling to the views under a source
 * view, and undoes that on unbind. The constructor looks up each required view by id and casts the
 * ones the activity keeps as fields. It gives every clickable view a DebouncedClickListener that
 * forwards to target.onClick. Each clickable view is also kept in a private field so unbind can
 * remove its listener. Unbind clears the target first, then the activity's view fields, then every
 * listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LightModeSwitchSettingsActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * cleared.
     */
    private LightModeSwitchSettingsActivity target;

    /**
     * Each View field below holds one clickable view found in the constructor, kept only so unbind
     * can detach its listener.
     */
    private View view2131362069;

    private View view2131364385;

    private View view2131364386;

    private View view2131364389;

    private View view2131364390;

    private View view2131364622;

    private View view2131364620;

    private View view2131364621;

    private View view2131364623;

    private View view2131365553;

    private View view2131365554;

    private View view2131365556;

    private View view2131365557;

    /**
     * Every view found here except the radio group gets a click listener. All of them call the
     * same onClick, which tells them apart by view id.
     */
    @UiThread
    public LightModeSwitchSettingsActivity_ViewBinding(final LightModeSwitchSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The radio group is only bound to its field; it gets no click listener and so needs no
        // View field to clear.
        target.rg_night_vision_status = ViewFinder.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
        // The string passed with the id names the field and method being bound. The found view is
        // cast to RadioButton for the activity's field and also kept for unbind.
        view = ViewFinder.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
        target.rb_night_switch_auto = ViewFinder.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'", RadioButton.class);
        view2131364385 = view;
        // Clicks pass through DebouncedClickListener, and only onDebouncedClick forwards them to
        // the activity.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
        target.rb_night_switch_fullColor = ViewFinder.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'", RadioButton.class);
        view2131364386 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
        target.rb_night_vision_off_all = ViewFinder.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'", RadioButton.class);
        view2131364389 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_on, "field 'rb_night_vision_on' and method 'onClick'");
        target.rb_night_vision_on = ViewFinder.castView(view, R.id.rb_night_vision_on, "field 'rb_night_vision_on'", RadioButton.class);
        view2131364390 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The off-all row is bound both as a field, so initControl can show or hide it, and as a
        // click target that sends mode 0.
        view = ViewFinder.findRequiredView(source, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all' and method 'onClick'");
        target.rl_night_vision_off_all = ViewFinder.castView(view, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all'", RelativeLayout.class);
        view2131364622 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click targets only, with no field in the activity: the back
        // button, the four labels, then the three mode rows.
        view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.autoSwitch_text, "method 'onClick'");
        view2131365553 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.fullColorSwitch_text, "method 'onClick'");
        view2131365554 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nightVisionOn_text, "method 'onClick'");
        view2131365557 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.offAllSwitch_text, "method 'onClick'");
        view2131365556 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.autoSwitch_lin, "method 'onClick'");
        view2131364620 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.fullColorSwitch_lin, "method 'onClick'");
        view2131364621 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nightVisionOn_lin, "method 'onClick'");
        view2131364623 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null by then.
     */
    @Override
    public void unbind() {
        LightModeSwitchSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulls the activity's bound fields so the activity keeps no view references after
        // unbinding.
        target.rg_night_vision_status = null;
        target.rb_night_switch_auto = null;
        target.rb_night_switch_fullColor = null;
        target.rb_night_vision_off_all = null;
        target.rb_night_vision_on = null;
        target.rl_night_vision_off_all = null;

        // Each clickable view loses its listener and the binding drops its reference, in the same
        // order the constructor bound them.
        view2131364385.setOnClickListener(null);
        view2131364385 = null;
        view2131364386.setOnClickListener(null);
        view2131364386 = null;
        view2131364389.setOnClickListener(null);
        view2131364389 = null;
        view2131364390.setOnClickListener(null);
        view2131364390 = null;
        view2131364622.setOnClickListener(null);
        view2131364622 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131365553.setOnClickListener(null);
        view2131365553 = null;
        view2131365554.setOnClickListener(null);
        view2131365554 = null;
        view2131365557.setOnClickListener(null);
        view2131365557 = null;
        view2131365556.setOnClickListener(null);
        view2131365556 = null;
        view2131364620.setOnClickListener(null);
        view2131364620 = null;
        view2131364621.setOnClickListener(null);
        view2131364621 = null;
        view2131364623.setOnClickListener(null);
        view2131364623 = null;
    }

}
