/*
 * Binds NVRChannelActivity's list and title views and sends back-button taps to its onClick.
 * unbind nulls them, detaches the listener and throws if the binding was already cleared.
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

public class NVRChannelActivity_ViewBinding implements Unbinder {
    private NVRChannelActivity target;

    /**
     * Only the back button is clickable here, and this reference lets unbind remove its listener.
     */
    private View view2131362069;

    @UiThread
    public NVRChannelActivity_ViewBinding( final NVRChannelActivity target,
                                           View source) {
        this.target = target;

        View view;
        // Binding throws IllegalStateException at once if the layout lacks listview or
        // navigate_title, or holds another view class under those ids.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class
        );
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class
        );
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick( View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NVRChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.navigateTitle = null;

        // Detaching the listener releases the anonymous class that captured target.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
    }
}
