/*
 * Binds NewSmartFragment to its inflated view. The constructor assigns the pager, the rule-log
 * icon and the status bar spacer, then attaches debounced click listeners on the icon and on one
 * more view, both passing clicks to the fragment's onClick. unbind() nulls those fields, removes
 * both listeners and throws if called a second time.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NewSmartFragment_ViewBinding implements Unbinder {
    private NewSmartFragment target;

    /**
     * Held only so that unbind() can remove their listeners.
     */
    private View ruleLogsView;
    private View createRuleView;

    @UiThread
    public NewSmartFragment_ViewBinding(NewSmartFragment target, View source) {
        this.target = target;

        View view;
        target.viewpager_iot_rule = ViewFinder.findRequiredViewAsType(source, 2131365884, "field 'viewpager_iot_rule'", ViewPager.class);
        // This view is looked up once and serves as both a bound field and a click source, so
        // castView checks its ImageView type separately.
        view = ViewFinder.findRequiredView(source, 2131363269, "field 'iv_navigate_rule_logs' and method 'onClick'");
        target.iv_navigate_rule_logs = ViewFinder.castView(view, 2131363269, "field 'iv_navigate_rule_logs'", ImageView.class);
        ruleLogsView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Bound as a plain View, with no type check.
        target.status_bar_view = ViewFinder.findRequiredView(source, 2131364842, "field 'status_bar_view'");
        view = ViewFinder.findRequiredView(source, 2131363268, "method 'onClick'");
        createRuleView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewSmartFragment bound = this.target;
        if (bound != null) {
            this.target = null;

            bound.viewpager_iot_rule = null;
            bound.iv_navigate_rule_logs = null;
            bound.status_bar_view = null;

            ruleLogsView.setOnClickListener(null);
            this.ruleLogsView = null;
            createRuleView.setOnClickListener(null);
            this.createRuleView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
