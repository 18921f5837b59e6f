/*
 * Binds the protocol-selection screen's title, list and help views into
 * NVRAddDeviceSelectProtocolActivity and sends back and next-step taps to its onViewClicked.
 * unbind nulls those fields, detaches both listeners and throws if it is called a second time.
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

public class NVRAddDeviceSelectProtocolActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceSelectProtocolActivity target;

    /**
     * Holds the back button, and the next field holds the next-step view, solely so unbind can
     * clear their listeners.
     */
    private View view2131362069;

    private View view2131362072;

    @UiThread
    public NVRAddDeviceSelectProtocolActivity_ViewBinding( final NVRAddDeviceSelectProtocolActivity target,
                                                           View source) {
        this.target = target;

        View view;
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class
        );
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class
        );
        // ly_help is bound as a plain View, so the activity can only use View methods such as
        // setVisibility on it.
        target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        view2131362069 = view;
        // The debouncing wrapper ignores a repeat tap that arrives before the previous one has
        // been handled, which lowers the chance of a double tap starting the next screen twice.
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
        NVRAddDeviceSelectProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.listview = null;
        target.ly_help = null;

        // Listeners are cleared before the references are dropped, because after nulling there is
        // no handle left to reach the views.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131362072.setOnClickListener(null);
        view2131362072 = null;
    }
}
