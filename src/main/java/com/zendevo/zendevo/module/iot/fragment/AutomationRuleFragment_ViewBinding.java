/*
 * Connects AutomationRuleFragment's view fields to the views in its inflated layout, and clears
 * them again on unbind. The constructor looks up each id in source and assigns the matching field.
 * unbind then sets the same four fields to null and may be called only once.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AutomationRuleFragment_ViewBinding implements Unbinder
{
    private AutomationRuleFragment target;

    @UiThread
    public AutomationRuleFragment_ViewBinding(AutomationRuleFragment target, View source)
    {
        this.target = target;

        target.lv_automation_rule = ViewFinder.findViewAsType(source, R.id.lv_automation_rule, "field 'lv_automation_rule'", ListView.class);
        target.iv_no_rule = ViewFinder.findViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
        target.tv_no_rule = ViewFinder.findViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
        // rl_no_rule is declared as a plain View, so it is looked up without a type check.
        target.rl_no_rule = ViewFinder.findView(source, R.id.rl_no_rule, "field 'rl_no_rule'");
    }

    @Override
    public void unbind()
    {
        AutomationRuleFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_automation_rule = null;
        target.iv_no_rule = null;
        target.tv_no_rule = null;
        target.rl_no_rule = null;
    }
}
