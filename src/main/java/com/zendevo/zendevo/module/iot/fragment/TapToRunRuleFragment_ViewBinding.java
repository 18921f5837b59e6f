/*
 * Connects TapToRunRuleFragment's grid, image and text fields to the views found in source, and
 * sets them back to null on unbind. unbind may be called only once.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class TapToRunRuleFragment_ViewBinding implements Unbinder
{
    private TapToRunRuleFragment target;

    @UiThread
    public TapToRunRuleFragment_ViewBinding(TapToRunRuleFragment target, View source)
    {
        this.target = target;

        target.gv_tap_to_run_rule = ViewFinder.findViewAsType(source, R.id.gv_tap_to_run_rule, "field 'gv_tap_to_run_rule'", GridView.class);
        target.iv_no_rule = ViewFinder.findViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
        target.tv_no_rule = ViewFinder.findViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
    }

    @Override
    public void unbind()
    {
        TapToRunRuleFragment target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing the
        // fields again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.gv_tap_to_run_rule = null;
        target.iv_no_rule = null;
        target.tv_no_rule = null;
    }
}
