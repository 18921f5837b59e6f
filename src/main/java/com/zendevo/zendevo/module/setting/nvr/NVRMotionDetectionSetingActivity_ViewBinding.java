/*
 * Connects an activity's layout to its fields and click handler. The constructor looks up each
 * view by id in the given root and stores it on the activity. It also attaches a listener that
 * forwards clicks to the activity's single onClick method. Views that take clicks are kept in
 * private fields so unbind can detach their listeners later. unbind reverses this work once and
 * fails if called again. The constructor must run on the UI thread, after a layout holding every
 * listed id has been inflated into source.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class NVRMotionDetectionSetingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already released.
     */
    private NVRMotionDetectionSetingActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can clear that
     * listener even for views the activity holds no field for.
     */
    private View view2131363829;
    private View view2131364896;
    private View view2131362069;
    private View view2131363069;
    private View view2131364653;
    private View view2131364060;
    private View view2131364918;
    private View view2131364974;
    private View view2131364875;
    private View view2131364981;
    private View view2131364898;

    /**
     * Binds in one pass. findRequiredView throws an IllegalStateException naming the quoted field
     * or method when an id is absent from source. So a layout missing, for example, tb_detection
     * stops construction there, with the earlier fields already set on target.
     */
    @UiThread
    public NVRMotionDetectionSetingActivity_ViewBinding(final NVRMotionDetectionSetingActivity target, View source) {
        this.target = target;

        // One local is reused for each lookup that both fills a field and takes a listener; its
        // value is copied to a private field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ly_channel, "field 'ly_channel' and method 'onClick'");
        target.ly_channel = view;
        view2131363829 = view;
        // Every listener calls the same target.onClick with the clicked view, so the activity must
        // tell clicks apart by view id. DebouncingOnClickListener ignores a further click that
        // arrives before handling of the previous one is re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
        // castView checks the found view's type: if tb_detection is in the layout but is not a
        // ToggleButton, it throws rather than assigning a wrongly typed field.
        target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
        view2131364896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound from here without a listener go straight onto the activity and need no
        // private field, since unbind only has to null them on the target.
        target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
        target.tv_sensitivity = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
        target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
        target.tv_detect_area = Utils.findRequiredViewAsType(source, R.id.tv_detect_area, "field 'tv_detect_area'", TextView.class);
        // The radio group and its buttons are bound as plain fields; no checked-change listener is
        // attached in this constructor.
        target.rg_motion_detection = Utils.findRequiredViewAsType(source, R.id.rg_motion_detection, "field 'rg_motion_detection'", RadioGroup.class);
        target.rb_intelligent_human_detect = Utils.findRequiredViewAsType(source, R.id.rb_intelligent_human_detect, "field 'rb_intelligent_human_detect'", RadioButton.class);
        target.rb_device_end_object_detection = Utils.findRequiredViewAsType(source, R.id.rb_device_end_object_detection, "field 'rb_device_end_object_detection'", RadioButton.class);
        target.rb_intelligent_motion_detect = Utils.findRequiredViewAsType(source, R.id.rb_intelligent_motion_detect, "field 'rb_intelligent_motion_detect'", RadioButton.class);
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        // Each recognition or linkage row pairs a container view, bound without a listener, with a
        // ToggleButton whose click goes to onClick.
        target.ly_human_recognition = Utils.findRequiredView(source, R.id.ly_human_recognition, "field 'ly_human_recognition'");
        view = Utils.findRequiredView(source, R.id.tb_human_recognition, "field 'tb_human_recognition' and method 'onClick'");
        target.tb_human_recognition = Utils.castView(view, R.id.tb_human_recognition, "field 'tb_human_recognition'", ToggleButton.class);
        view2131364918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ly_vehicle_recognition = Utils.findRequiredView(source, R.id.ly_vehicle_recognition, "field 'ly_vehicle_recognition'");
        view = Utils.findRequiredView(source, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition' and method 'onClick'");
        target.tb_vehicle_recognition = Utils.castView(view, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition'", ToggleButton.class);
        view2131364974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ly_alarm_linkage = Utils.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
        view = Utils.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
        target.tb_alarm_linkage = Utils.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
        view2131364875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ly_white_light_linkage = Utils.findRequiredView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
        // Besides its container and toggle, the white light row also binds a TextView.
        target.tv_white_light_linkage = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage, "field 'tv_white_light_linkage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
        target.tb_white_light_linkage = Utils.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'", ToggleButton.class);
        view2131364981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ly_device_animal_recognition = Utils.findRequiredView(source, R.id.ly_device_animal_recognition, "field 'ly_device_animal_recognition'");
        view = Utils.findRequiredView(source, R.id.tb_device_animal_recognition, "field 'tb_device_animal_recognition' and method 'onClick'");
        target.tb_device_animal_recognition = Utils.castView(view, R.id.tb_device_animal_recognition, "field 'tb_device_animal_recognition'", ToggleButton.class);
        view2131364898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_navigate_left, item_sensitivity, rl_schedule and ly_specify_detect_area have no field on the
        // activity. They are kept only here for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sensitivity, schedule and detect-area rows take clicks themselves, while the text
        // views bound earlier for those values only receive fields.
        view = Utils.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
        view2131363069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
        view2131364653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_specify_detect_area, "method 'onClick'");
        view2131364060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Runs at most once per binding: the target is read and cleared first, so a repeat call finds
     * null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NVRMotionDetectionSetingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view references lets the view tree be released while the
        // activity object lives on; any later use of these fields in the activity sees null.
        target.ly_channel = null;
        target.tb_detection = null;
        target.ll_alert_setting = null;
        target.tv_sensitivity = null;
        target.tv_schedule_time = null;
        target.tv_detect_area = null;
        target.rg_motion_detection = null;
        target.rb_intelligent_human_detect = null;
        target.rb_device_end_object_detection = null;
        target.rb_intelligent_motion_detect = null;
        target.navigateTitle = null;
        target.tv_channel = null;
        target.ly_human_recognition = null;
        target.tb_human_recognition = null;
        target.ly_vehicle_recognition = null;
        target.tb_vehicle_recognition = null;
        target.ly_alarm_linkage = null;
        target.tb_alarm_linkage = null;
        target.ly_white_light_linkage = null;
        target.tv_white_light_linkage = null;
        target.tb_white_light_linkage = null;
        target.ly_device_animal_recognition = null;
        target.tb_device_animal_recognition = null;

        // Listeners are removed because each anonymous listener captures target; the stored views
        // are then dropped. This is why views with no activity field still needed a private one
        // here.
        view2131363829.setOnClickListener(null);
        view2131363829 = null;
        view2131364896.setOnClickListener(null);
        view2131364896 = null;
        view2131364918.setOnClickListener(null);
        view2131364918 = null;
        view2131364974.setOnClickListener(null);
        view2131364974 = null;
        view2131364875.setOnClickListener(null);
        view2131364875 = null;
        view2131364981.setOnClickListener(null);
        view2131364981 = null;
        view2131364898.setOnClickListener(null);
        view2131364898 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363069.setOnClickListener(null);
        view2131363069 = null;
        view2131364653.setOnClickListener(null);
        view2131364653 = null;
        view2131364060.setOnClickListener(null);
        view2131364060 = null;
    }
}
