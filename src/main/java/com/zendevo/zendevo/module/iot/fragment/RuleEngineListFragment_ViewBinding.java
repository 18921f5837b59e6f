/*
 * Connects RuleEngineListFragment's five bound fields to the views in source, and sets them back
 * to null on unbind. rule_list_head_view is not among them, because the fragment inflates that
 * header itself. unbind may be called only once; a second call throws.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class RuleEngineListFragment_ViewBinding implements Unbinder
{
    private RuleEngineListFragment target;

    @UiThread
    public RuleEngineListFragment_ViewBinding(RuleEngineListFragment target, View source)
    {
        this.target = target;

        target.lv_automation_rule = ViewFinder.findViewAsType(source, R.id.lv_automation_rule, "field 'lv_automation_rule'", ListView.class);
        target.iv_no_rule = ViewFinder.findViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
        target.tv_no_rule = ViewFinder.findViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
        // rl_no_rule is declared as a plain View, so it is found without a type check.
        target.rl_no_rule = ViewFinder.findView(source, R.id.rl_no_rule, "field 'rl_no_rule'");
        target.smart_guide_tip = ViewFinder.findViewAsType(source, R.id.smart_guide_tip, "field 'smart_guide_tip'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        RuleEngineListFragment target = this.target;
        // The first unbind sets target to null, so any later call stops here with an exception.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the fields in the same set the constructor assigned, including smart_guide_tip.
        target.lv_automation_rule = null;
        target.iv_no_rule = null;
        target.tv_no_rule = null;
        target.rl_no_rule = null;
        target.smart_guide_tip = null;
    }
}
