/*
 * Connects NVRNightVisionSettingActivity to its layout. bind returns a ViewBindings object whose
 * constructor looks up each view by resource id and stores the views the activity keeps as fields.
 * It also attaches a debouncing click listener to each clickable view, and that listener forwards
 * to the activity's onClick. Views the activity needs only for clicks are kept in private fields
 * of ViewBindings, so that unbind can later detach their listeners. unbind must follow bind and
 * run once: it nulls the activity's view fields, removes every listener it attached and drops the
 * target, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * Typed on T so the same binder serves NVRNightVisionSettingActivity and any subclass;
 * ViewBindings needs T to reach the activity's package-private view fields and its onClick.
 */
public class NVRNightVisionSettingActivity$$ViewBinder<T extends NVRNightVisionSettingActivity> implements ViewBinder<T> {

    /**
     * All lookups run eagerly inside the ViewBindings constructor, so a layout missing any
     * required id fails here rather than at first use. The returned Unbinder is the only handle
     * for undoing these bindings.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBindings<>(target, finder, source);
    }

    /**
     * Holds the target and one reference per view that received a click listener. These references
     * let unbind clear listeners on views the activity never stores itself, such as ly_channel and
     * btn_navigate_left.
     */
    protected static class ViewBindings<T extends NVRNightVisionSettingActivity> implements Unbinder {
        /**
         * Set in the constructor and cleared at the end of unbind; unbind treats a null here as a
         * repeated call.
         */
        protected T target;

        /**
         * Each of these 27 fields matches exactly one setOnClickListener call in the constructor.
         * Adding a clickable view means adding a field here, a listener in the constructor and a
         * matching clear in unbind.
         */
        private View viewLyIrLedSchedule;
        private View viewLyWhiteWightSettings;
        private View viewRbNightSwitchAuto;
        private View viewRbNightSwitchFullColor;
        private View viewRbNightVisionOffAll;
        private View viewRbNightVisionOnFullColor;
        private View viewLyNavigateSave;
        private View viewLyChannel;
        private View viewBtnNavigateLeft;
        private View viewTvNightSwitchAuto;
        private View viewTvNightSwitchFullColor;
        private View viewTvNightVisionOnFullColor;
        private View viewTvNightVisionOffAll;
        private View viewRlNightSwitchAuto;
        private View viewRlNightSwitchFullColor;
        private View viewRlNightVisionOnFullColor;
        private View viewRlNightVisionOffAll;
        private View viewRbNightVisionAuto;
        private View viewRbNightVisionOff;
        private View viewRbNightVisionOn;
        private View viewRbNightVisionSchedule;
        private View viewNightVisionStart1;
        private View viewNightVisionEnd1;
        private View viewNightVisionStart2;
        private View viewNightVisionEnd2;
        private View viewNightVisionStart3;
        private View viewNightVisionEnd3;

        /**
         * target is final because each anonymous listener captures it. The listeners call onClick
         * on that captured reference, which is independent of this.target, so clearing the
         * listeners in unbind is what cuts the views' link to the activity.
         */
        protected ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused scratch variable: each block assigns the found view here, then copies it to
            // the activity field, the private field or both before wiring its listener.
            View view;
            // findRequiredViewAsType looks the id up in source and casts the view to the given
            // class. The quoted text names the binding in the error raised when the id is absent
            // or the view has another type.
            target.tv_channel = finder.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
            // Plain View fields need no cast, so findRequiredView is enough. The activity only
            // toggles these four sections between visible and gone.
            target.ll_night_fullColor_setting = finder.findRequiredView(source, R.id.ll_night_fullColor_setting, "field 'll_night_fullColor_setting'");
            target.ll_night_red_setting = finder.findRequiredView(source, R.id.ll_night_red_setting, "field 'll_night_red_setting'");
            target.ll_night_red_white_setting = finder.findRequiredView(source, R.id.ll_night_red_white_setting, "field 'll_night_red_white_setting'");
            target.ll_no_device = finder.findRequiredView(source, R.id.ll_no_device, "field 'll_no_device'");
            // A view that is both an activity field and a click source is stored twice. unbind
            // nulls the target field first and then clears the listener through this local copy.
            view = finder.findRequiredView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
            target.ly_ir_led_schedule = view;
            viewLyIrLedSchedule = view;
            // Every listener here passes the clicked view unchanged to the activity's single
            // onClick, which dispatches on the view id. ButterKnife's DebouncingOnClickListener
            // drops a click that follows too closely on a previous one.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // Clicking this view opens the white-light schedule screen through the matching case
            // in the activity's onClick.
            view = finder.findRequiredView(source, R.id.ly_white_wight_settings, "field 'ly_white_wight_settings' and method 'onClick'");
            target.ly_white_wight_settings = view;
            viewLyWhiteWightSettings = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // The RadioGroup is bound only as a field and gets no listener, so its buttons report
            // clicks through their own listeners below.
            target.rg_night_vision_status_fullColor = finder.findRequiredViewAsType(source, R.id.rg_night_vision_status_fullColor, "field 'rg_night_vision_status_fullColor'", RadioGroup.class);
            // Each of the four full-color modes has three listeners, on the RadioButton, on its
            // tv_ label and on its rl_ row, and onClick maps all three ids to the same mode.
            view = finder.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
            // The value returned by castView is discarded; the RadioButton field is assigned
            // through the plain cast on the next line.
            finder.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'");
            target.rb_night_switch_auto = (RadioButton) view;
            viewRbNightSwitchAuto = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
            finder.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'");
            target.rb_night_switch_fullColor = (RadioButton) view;
            viewRbNightSwitchFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
            finder.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'");
            target.rb_night_vision_off_all = (RadioButton) view;
            viewRbNightVisionOffAll = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_vision_on_fullColor, "field 'rb_night_vision_on_fullColor' and method 'onClick'");
            finder.castView(view, R.id.rb_night_vision_on_fullColor, "field 'rb_night_vision_on_fullColor'");
            target.rb_night_vision_on_fullColor = (RadioButton) view;
            viewRbNightVisionOnFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // The six time TextViews show the slot times as "HH:mm", and the activity parses their
            // text back when it validates a save. They are bound without listeners; the separate
            // night_vision_start_N and night_vision_end_N views below receive the taps.
            target.night_vision_start_time_1 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
            target.night_vision_start_time_2 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
            target.night_vision_start_time_3 = finder.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
            target.night_vision_end_time_1 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
            target.night_vision_end_time_2 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
            target.night_vision_end_time_3 = finder.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
            // The schedule container is shown only while schedule is the checked LED option.
            target.ll_night_vision_schedule = finder.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
            // The save button is both toggled by the activity and clickable; a click validates the
            // schedule and uploads it.
            view = finder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
            target.ly_navigate_save = view;
            viewLyNavigateSave = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // The activity sets this label to either the floodlight or the spotlight string.
            target.tv_white_light_settings = finder.findRequiredViewAsType(source, R.id.tv_white_light_settings, "field 'tv_white_light_settings'", TextView.class);
            // From here on, each view gets only a click listener: its description reads "method
            // 'onClick'" and nothing is assigned to the target.
            view = finder.findRequiredView(source, R.id.ly_channel, "method 'onClick'");
            viewLyChannel = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // Back button; onClick finishes the activity with a slide transition.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewBtnNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // The tv_ labels repeat their radio buttons, so tapping the text selects the same
            // mode.
            view = finder.findRequiredView(source, R.id.tv_night_switch_auto, "method 'onClick'");
            viewTvNightSwitchAuto = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_night_switch_fullColor, "method 'onClick'");
            viewTvNightSwitchFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_night_vision_on_fullColor, "method 'onClick'");
            viewTvNightVisionOnFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_night_vision_off_all, "method 'onClick'");
            viewTvNightVisionOffAll = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // The rl_ rows enlarge the tap area for the same four full-color modes.
            view = finder.findRequiredView(source, R.id.rl_night_switch_auto, "method 'onClick'");
            viewRlNightSwitchAuto = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_night_switch_fullColor, "method 'onClick'");
            viewRlNightSwitchFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_night_vision_on_fullColor, "method 'onClick'");
            viewRlNightVisionOnFullColor = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_night_vision_off_all, "method 'onClick'");
            viewRlNightVisionOffAll = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // These four views are the infrared LED mode choices. Unlike the full-color buttons,
            // they are not stored on the target, and the activity finds them by id when it checks
            // one.
            view = finder.findRequiredView(source, R.id.rb_night_vision_auto, "method 'onClick'");
            viewRbNightVisionAuto = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_vision_off, "method 'onClick'");
            viewRbNightVisionOff = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_vision_on, "method 'onClick'");
            viewRbNightVisionOn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_night_vision_schedule, "method 'onClick'");
            viewRbNightVisionSchedule = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            // Each start and end view opens the time picker for one of six slots, numbered 0 to 5
            // in the order start1, end1, start2, end2, start3, end3.
            view = finder.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
            viewNightVisionStart1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
            viewNightVisionEnd1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
            viewNightVisionStart2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
            viewNightVisionEnd2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
            viewNightVisionStart3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
            viewNightVisionEnd3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        /**
         * Undoes the constructor in three steps: target fields first, then listeners, then the
         * target itself.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind is rejected here, before any of the listener fields below, which
            // were nulled by the first call, are dereferenced.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the bound fields lets the views be collected with the layout; after this the
            // activity's view fields are null and must not be used.
            target.tv_channel = null;
            target.ll_night_fullColor_setting = null;
            target.ll_night_red_setting = null;
            target.ll_night_red_white_setting = null;
            target.ll_no_device = null;
            target.ly_ir_led_schedule = null;
            target.ly_white_wight_settings = null;
            target.rg_night_vision_status_fullColor = null;
            target.rb_night_switch_auto = null;
            target.rb_night_switch_fullColor = null;
            target.rb_night_vision_off_all = null;
            target.rb_night_vision_on_fullColor = null;
            target.night_vision_start_time_1 = null;
            target.night_vision_start_time_2 = null;
            target.night_vision_start_time_3 = null;
            target.night_vision_end_time_1 = null;
            target.night_vision_end_time_2 = null;
            target.night_vision_end_time_3 = null;
            target.ll_night_vision_schedule = null;
            target.ly_navigate_save = null;
            target.tv_white_light_settings = null;

            // Removing the listener matters because it holds the final target captured in the
            // constructor; nulling only the field would keep the activity reachable from the view.
            viewLyIrLedSchedule.setOnClickListener(null);
            viewLyIrLedSchedule = null;
            viewLyWhiteWightSettings.setOnClickListener(null);
            viewLyWhiteWightSettings = null;
            viewRbNightSwitchAuto.setOnClickListener(null);
            viewRbNightSwitchAuto = null;
            viewRbNightSwitchFullColor.setOnClickListener(null);
            viewRbNightSwitchFullColor = null;
            viewRbNightVisionOffAll.setOnClickListener(null);
            viewRbNightVisionOffAll = null;
            viewRbNightVisionOnFullColor.setOnClickListener(null);
            viewRbNightVisionOnFullColor = null;
            viewLyNavigateSave.setOnClickListener(null);
            viewLyNavigateSave = null;
            // ly_channel and the views after it were never stored on the target, so only the
            // listener and the local reference are cleared.
            viewLyChannel.setOnClickListener(null);
            viewLyChannel = null;
            viewBtnNavigateLeft.setOnClickListener(null);
            viewBtnNavigateLeft = null;
            viewTvNightSwitchAuto.setOnClickListener(null);
            viewTvNightSwitchAuto = null;
            viewTvNightSwitchFullColor.setOnClickListener(null);
            viewTvNightSwitchFullColor = null;
            viewTvNightVisionOnFullColor.setOnClickListener(null);
            viewTvNightVisionOnFullColor = null;
            viewTvNightVisionOffAll.setOnClickListener(null);
            viewTvNightVisionOffAll = null;
            viewRlNightSwitchAuto.setOnClickListener(null);
            viewRlNightSwitchAuto = null;
            viewRlNightSwitchFullColor.setOnClickListener(null);
            viewRlNightSwitchFullColor = null;
            viewRlNightVisionOnFullColor.setOnClickListener(null);
            viewRlNightVisionOnFullColor = null;
            viewRlNightVisionOffAll.setOnClickListener(null);
            viewRlNightVisionOffAll = null;
            viewRbNightVisionAuto.setOnClickListener(null);
            viewRbNightVisionAuto = null;
            viewRbNightVisionOff.setOnClickListener(null);
            viewRbNightVisionOff = null;
            viewRbNightVisionOn.setOnClickListener(null);
            viewRbNightVisionOn = null;
            viewRbNightVisionSchedule.setOnClickListener(null);
            viewRbNightVisionSchedule = null;
            viewNightVisionStart1.setOnClickListener(null);
            viewNightVisionStart1 = null;
            viewNightVisionEnd1.setOnClickListener(null);
            viewNightVisionEnd1 = null;
            viewNightVisionStart2.setOnClickListener(null);
            viewNightVisionStart2 = null;
            viewNightVisionEnd2.setOnClickListener(null);
            viewNightVisionEnd2 = null;
            viewNightVisionStart3.setOnClickListener(null);
            viewNightVisionStart3 = null;
            viewNightVisionEnd3.setOnClickListener(null);
            viewNightVisionEnd3 = null;

            // Cleared last, so the check at the top of unbind fails on any later call.
            this.target = null;
        }
    }
}
