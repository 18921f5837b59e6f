/*
 * Wires an AddBluetoothSearchActivity to its inflated layout. The constructor looks up six views
 * by id and stores them in the activity's fields, then hooks four more views so that their clicks
 * reach the activity's single onClick method. unbind() reverses both steps: it nulls the
 * activity's fields and detaches each click listener. The binding is one-shot, because after
 * unbind() the target is null and a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.WaveView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddBluetoothSearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here as its already-cleared
     * marker.
     */
    private AddBluetoothSearchActivity target;
    /**
     * The clickable views are kept only so unbind() can remove their listeners. Each field name
     * repeats its view's id.
     */
    private View view2131362069;
    private View view2131364237;
    private View view2131365563;
    private View view2131365895;

    /**
     * Must run on the UI thread. Every id is looked up under source, and target is captured as
     * final so the listeners below can call into it.
     */
    @UiThread
    public AddBluetoothSearchActivity_ViewBinding(final AddBluetoothSearchActivity target, View source) {
        this.target = target;
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
        target.mWaveView = ViewFinder.findRequiredViewAsType(source, 2131365896, "field 'mWaveView'", WaveView.class);
        target.ly_serch = ViewFinder.findRequiredView(source, 2131364041, "field 'ly_serch'");
        target.ly_search_bluetooth_no_device = ViewFinder.findRequiredView(source, 2131364765, "field 'ly_search_bluetooth_no_device'");
        target.ly_list = ViewFinder.findRequiredView(source, 2131363926, "field 'ly_list'");
        target.lv_search = ViewFinder.findRequiredViewAsType(source, 2131363717, "field 'lv_search'", ListView.class);
        // All four click views forward to the same target.onClick, so the activity tells them
        // apart by v.getId().
        this.view2131365895 = ViewFinder.findRequiredView(source, 2131365895, "method 'onClick'");
        this.view2131365895.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131362069 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131364237 = ViewFinder.findRequiredView(source, 2131364237, "method 'onClick'");
        this.view2131364237.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131365563 = ViewFinder.findRequiredView(source, 2131365563, "method 'onClick'");
        this.view2131365563.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBluetoothSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind() fails on the check above instead of
        // touching the views again.
        this.target = null;
        target.navigateTitle = null;
        target.mWaveView = null;
        target.ly_serch = null;
        target.ly_search_bluetooth_no_device = null;
        target.ly_list = null;
        target.lv_search = null;
        // Detaching the listener drops the anonymous listener's reference to the activity before
        // the view field is released.
        this.view2131365895.setOnClickListener(null);
        this.view2131365895 = null;
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131364237.setOnClickListener(null);
        this.view2131364237 = null;
        this.view2131365563.setOnClickListener(null);
        this.view2131365563 = null;
    }
}
