/*
 * Shows tap-to-run rules in a grid. Running a rule from the adapter sends an execute request, and
 * on success a green dialog shows the rule's name. onCreateView binds the views, onActivityCreated
 * builds the adapter with its edit and run listener, and setFragmentData replaces the rules and
 * switches between the grid and the empty image and text. A rule with no execute actions is not
 * sent; the completion tip is shown instead.
 */
package com.zendevo.zendevo.module.iot.fragment;

import app.iot.ui.IOTRuleAdapter;
import app.ui.dialog.ConfigurableDialog;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.ExecuteTapToRunRequest;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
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

public class TapToRunRuleFragment extends MainBaseFragment
{
    private static final String TAG = "TapToRunRuleFragment";

    private boolean isSelected = false;

    /**
     * Starting list given to the adapter; setRules replaces the shown rules later.
     */
    private List<IOTRule> iotRules = new ArrayList<IOTRule>();

    private IOTRuleAdapter ruleListAdapter;

    @BindView(R.id.gv_tap_to_run_rule)
    GridView gv_tap_to_run_rule;

    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;

    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tap_to_run_rules, container, false);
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

    private void showCompleteTip()
    {
        // Same centred completion tip as the other rule fragments, 320 dp wide and closed by
        // tapping its content text.
        ConfigurableDialog tipDialog = new ConfigurableDialog.Builder(getContext()).setLayout(R.layout.common_dialog_body_center).setText(R.id.common_dialog_body_center_text_title, getString(R.string.complete_dev_ruletip)).setText(R.id.common_dialog_body_center_text_content, getString(R.string.completion_smart_rules_tip)).setSize((int) (320 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT).create();
        tipDialog.setOnClickListener(R.id.common_dialog_body_center_text_content, v -> tipDialog.cancel());
        tipDialog.show();
    }

    /**
     * Green dialog, 320 dp wide, showing the rule's name; its green button closes it. rule must
     * not be null, which executeRunToRun checks before any request.
     */
    private void showExeSuccTip(IOTRule rule)
    {
        ConfigurableDialog tipDialog = new ConfigurableDialog.Builder(getContext()).setLayout(R.layout.common_dialog_body_center_green).setText(R.id.common_dialog_body_center_green_text, rule.getRuleName()).setSize((int) (320 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT).create();
        tipDialog.setOnClickListener(R.id.common_dialog_body_center_green_btn, v -> tipDialog.cancel());
        tipDialog.show();
    }

    /**
     * Sends one execute request by rule id. On failure it only hides the progress indicator and
     * shows no message here; on success it also shows showExeSuccTip for the same rule.
     */
    private void executeRunToRun(final IOTRule rule)
    {
        if (rule == null)
        {
            return;
        }

        showProgress();
        ExecuteTapToRunRequest executeTapToRunRequest = new ExecuteTapToRunRequest(rule.getRuleId());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback()
        {
            @Override
            public void onResponseFailed(Response2 source, int errorType, String subject_message)
            {
                hideProgress();
            }

            @Override
            public void onResponseSucceed(Response2 source, Object result)
            {
                hideProgress();
                showExeSuccTip(rule);
            }
        }, executeTapToRunRequest).build());
    }

    /**
     * The listener is set before the adapter is attached to the grid; this method must run after
     * the views are bound, as onActivityCreated does.
     */
    public void initControl()
    {
        ruleListAdapter = new IOTRuleAdapter(getActivity(), iotRules);
        ruleListAdapter.setListener(new IOTRuleAdapter.IOTRuleListener()
        {
            @Override
            public void onRuleEdit(IOTRule rule)
            {
                // Passes the rule under "iot_rule_info", the same key AutomationRuleFragment uses
                // for IOTRuleManageActivity.
                Map<String, Object> extras = new HashMap<>();
                extras.put("iot_rule_info", rule);
                ActivityUtils.startActivityWithExtras(getActivity(), IOTRuleManageActivity.class, false, extras);
            }

            @Override
            public void onRuleDelete(IOTRule rule)
            {
                // The adapter's onRuleDelete callback runs the rule rather than removing it. rule
                // itself must not be null, because its executes are read directly; a null or empty
                // execute list shows the tip instead.
                if (rule.getIotRuleExecutes() == null || rule.getIotRuleExecutes().size() <= 0)
                {
                    // 执行动作为空
                    showCompleteTip();
                    return;
                }

                executeRunToRun(rule);
            }
        });

        gv_tap_to_run_rule.setAdapter(ruleListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * rules must not be null, and nothing happens before onActivityCreated creates the adapter.
     * Zero rules shows both iv_no_rule and tv_no_rule and hides the grid; there is no wrapping
     * placeholder view here, so the image and the text are switched one by one.
     */
    public void setFragmentData(List<IOTRule> rules)
    {
        if (ruleListAdapter != null)
        {
            if (rules.size() == 0)
            {
                iv_no_rule.setVisibility(View.VISIBLE);
                tv_no_rule.setVisibility(View.VISIBLE);
                gv_tap_to_run_rule.setVisibility(View.GONE);
            }
            else
            {
                iv_no_rule.setVisibility(View.GONE);
                tv_no_rule.setVisibility(View.GONE);
                gv_tap_to_run_rule.setVisibility(View.VISIBLE);
            }
            ruleListAdapter.setRules(rules);
        }
    }
}
