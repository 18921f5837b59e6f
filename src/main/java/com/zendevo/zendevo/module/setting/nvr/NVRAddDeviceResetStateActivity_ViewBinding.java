/*
 * Binds the reset-state screen's title, list and help views into its activity and sends taps on
 * the back and next-step buttons to the activity's onViewClicked. The constructor runs once with
 * the inflated layout, and unbind reverses every step and may run only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class NVRAddDeviceResetStateActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceResetStateActivity target;

    /**
     * Kept only so unbind can detach the back button's listener; the next field does the same for
     * the next-step view.
     */
    private View view2131362069;

    private View view2131362072;

    @UiThread
    public NVRAddDeviceResetStateActivity_ViewBinding( final NVRAddDeviceResetStateActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the layout lacks
        // the id or holds a view of another class there, so a bad layout fails at bind time.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class
        );
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class
        );
        target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        view2131362069 = view;
        // Both listeners suppress rapid repeat taps and call the same onViewClicked, which must
        // tell the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
        view2131362072 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAddDeviceResetStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.listview = null;
        target.ly_help = null;

        // Removing the listeners drops the anonymous classes that captured target, so the views
        // stop referencing the activity.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131362072.setOnClickListener(null);
        view2131362072 = null;
    }
}
