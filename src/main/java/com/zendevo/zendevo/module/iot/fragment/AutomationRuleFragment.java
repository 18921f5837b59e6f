/*
 * Shows a list of automation rules and lets the user switch each rule on or off or open it for
 * editing. onCreateView inflates the layout and binds the views. onActivityCreated then builds the
 * adapter over iotRules and registers its listener, and setFragmentData later replaces the items
 * and switches between the list and the empty placeholder. Toggling a rule that has no executes or
 * no conditions is undone locally and a tip dialog is shown; a complete rule is sent to the
 * server, and only a failed reply undoes its status. setFragmentData does nothing until
 * onActivityCreated has created the adapter.
 */
package com.zendevo.zendevo.module.iot.fragment;

import app.iot.ui.RuleListAdapter;
import app.ui.dialog.ConfigurableDialog;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.UpdateIotRuleStatusRequest;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.module.iot.IOTRuleManageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutomationRuleFragment extends MainBaseFragment
{
    private static final String TAG = "AutomationRuleFragment";

    private boolean isSelected = false;

    /**
     * Starting list handed to the adapter when it is built; later data reaches the adapter through
     * replaceItems, not through this field.
     */
    private List<IOTRule> iotRules = new ArrayList<IOTRule>();

    private RuleListAdapter ruleListAdapter;

    @BindView(R.id.rl_no_rule)
    View rl_no_rule;

    @BindView(R.id.lv_automation_rule)
    ListView lv_automation_rule;

    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;

    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_automation_rules, container, false);
        // The Unbinder kept here is released in onDestroy, which sets the bound view fields back
        // to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    /**
     * Builds a centred dialog that asks the user to complete the rule; its width is 320 dp
     * converted to pixels, so 640 px on a screen of density 2.0. Tapping the content text closes
     * it.
     */
    private void showCompleteTip()
    {
        ConfigurableDialog tipDialog = new ConfigurableDialog.Builder(getContext()).setLayout(R.layout.common_dialog_body_center).setText(R.id.common_dialog_body_center_text_title, getString(R.string.complete_dev_ruletip)).setText(R.id.common_dialog_body_center_text_content, getString(R.string.completion_smart_rules_tip)).setSize((int) (320 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT).create();
        tipDialog.setOnClickListener(R.id.common_dialog_body_center_text_content, v -> tipDialog.cancel());
        tipDialog.show();
    }

    /**
     * Sends the requested enabled flag as 1 or 0 for the rule's id. On success it only hides the
     * progress indicator, so the rule keeps the status it already had. On failure the status is
     * set to the opposite of enabled and the list is redrawn.
     */
    private void updateAutomationStatus(final IOTRule rule, final boolean enabled)
    {
        if (rule == null)
        {
            return;
        }

        showProgress();
        UpdateIotRuleStatusRequest updateIotRuleStatusRequest = new UpdateIotRuleStatusRequest(rule.getRuleId(), enabled ? 1 : 0);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback()
        {
            @Override
            public void onResponseFailed(Response2 source, int errorType, String subject_message)
            {
                hideProgress();
                // Example: a failed attempt to enable (enabled true) stores 0, so the switch shows
                // the rule as off again.
                rule.setStatus(!enabled ? 1 : 0);

                if (ruleListAdapter != null)
                {
                    ruleListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseSucceed(Response2 source, Object result)
            {
                hideProgress();
            }
        }, updateIotRuleStatusRequest).build());
    }

    /**
     * Must run after the views are bound, because it attaches the adapter to lv_automation_rule;
     * onActivityCreated calls it.
     */
    public void initControl()
    {
        ruleListAdapter = new RuleListAdapter(getActivity(), iotRules);
        lv_automation_rule.setAdapter(ruleListAdapter);

        ruleListAdapter.setListener(new RuleListAdapter.RuleListener()
        {
            @Override
            public void onEnabledChanged(IOTRule rule, boolean value)
            {
                if (rule == null)
                {
                    return;
                }

                // No request is sent for an incomplete rule: the status is set to the opposite of
                // the requested value, the list is redrawn and the completion tip is shown.
                if (rule.getIotRuleExecutes().size() == 0 || rule.getIotRuleConditions().size() == 0)
                {
                    // 触发器或条件不完整
                    rule.setStatus(!value ? 1 : 0);
                    ruleListAdapter.notifyDataSetChanged();
                    showCompleteTip();
                    return;
                }

                updateAutomationStatus(rule, value);
            }

            @Override
            public void onRuleClicked(IOTRule rule)
            {
                if (rule == null)
                {
                    return;
                }

                // The whole rule object is passed under "iot_rule_info" for IOTRuleManageActivity
                // to open.
                Map<String, Object> extras = new HashMap<>();
                extras.put("iot_rule_info", rule);
                ActivityUtils.startActivityWithExtras(getActivity(), IOTRuleManageActivity.class, false, extras);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * rules must not be null, because its size is read directly. Zero rules shows rl_no_rule and
     * hides the list; otherwise the list is shown and the placeholder hidden. In both cases the
     * rules are handed to the adapter.
     */
    public void setFragmentData(List<IOTRule> rules)
    {
        if (ruleListAdapter != null)
        {
            if (rules.size() == 0)
            {
                rl_no_rule.setVisibility(View.VISIBLE);
                lv_automation_rule.setVisibility(View.GONE);
            }
            else
            {
                rl_no_rule.setVisibility(View.GONE);
                lv_automation_rule.setVisibility(View.VISIBLE);
            }
            ruleListAdapter.replaceItems(rules);
        }
    }
}
