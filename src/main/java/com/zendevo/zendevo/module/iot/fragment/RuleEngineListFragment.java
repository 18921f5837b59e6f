/*
 * Shows the user's rule engines in a list. A footer offers rule creation, and a header offers
 * guided smart setups whenever there are non-shared cameras. onCreateView binds the views,
 * onActivityCreated builds the footer and adapter and registers the listener, and each onResume
 * adds or removes the header. Toggling a complete engine sets its state value to "started" or
 * "stopped" at once and then sends a start or stop request; the reply either confirms the new
 * state or restores the previous one. While a request is pending, isRequestCloudRunning makes
 * setFragmentData skip replacing the engines, so the state set in advance is not overwritten.
 */
package com.zendevo.zendevo.module.iot.fragment;

import app.iot.ui.RuleEngineAdapter;
import app.ui.dialog.ConfigurableDialog;
import app.log.LogUtil;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.StartRuleEngineRequest;
import app.request.StopRuleEngineRequest;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.module.iot.RuleEngineManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.smartmodel.DevicesSmartModelSetingActivity;
import com.zendevo.zendevo.module.smartmodel.SmartSettingExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleEngineListFragment extends MainBaseFragment
{

    @BindView(R.id.rl_no_rule)
    View rl_no_rule;

    @BindView(R.id.lv_automation_rule)
    ListView lv_automation_rule;

    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;

    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;

    @BindView(R.id.smart_guide_tip)
    LinearLayout smart_guide_tip;
    /**
     * Not bound by ButterKnife: addHeadView creates it when it is needed and assigns it here.
     */
    View rule_list_head_view;

    private static final String TAG = "RuleEngineListFragment";

    private boolean isSelected = false;

    /**
     * 正在请求云端时为 true，此时 setFragmentData 不刷新列表
     */
    private boolean isRequestCloudRunning = false;

    /**
     * Starting list handed to the adapter; later data arrives through setEngines.
     */
    private List<RuleEngine> iotRules = new ArrayList<RuleEngine>();

    private RuleEngineAdapter ruleListAdapter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_automation_rules, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Clearing the reference means the next addHeadView, run from onResume, inflates a new
        // header for this new ListView instead of treating an earlier header as attached.
        rule_list_head_view = null;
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
     * Runs on every onResume. If there is at least one non-shared camera and no header yet, it
     * inflates the guide header, wires its four click targets and adds it to the list. If there
     * are no such cameras, it removes any existing header. The null checks make sure a header is
     * added at most once per created view, however often the fragment resumes.
     */
    private void addHeadView()
    {
        if (CommonUtils.getNonSharedCameras().size() > 0)
        {
            if (rule_list_head_view == null)
            {
                rule_list_head_view = LayoutInflater.from(getActivity()).inflate(R.layout.head_list_smart_guide, null);
                rule_list_head_view.findViewById(R.id.ll_add_home_devices).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opening the setup screen is refused with a toast while a guided setup is
                        // already running.
                        if (SmartSettingExecutor.getInstance().isRunning())
                        {
                            ToastHelper.showTextToast(ZendevoApplication.getInstance().getString(R.string.run_smart_guide_already));
                            return;
                        }
                        Map<String, Object> extras = new HashMap<>();
                        // SmartType 1 matches startExecution(1) on the first step button; the
                        // second pair below uses 0 for both.
                        extras.put("SmartType", 1);
                        ActivityUtils.startActivityWithExtras(getActivity(), DevicesSmartModelSetingActivity.class, false, extras);
                    }
                });

                rule_list_head_view.findViewById(R.id.iv_step_start_1).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Starts execution directly, without the isRunning check that the two
                        // layout handlers make.
                        SmartSettingExecutor.getInstance().startExecution(1);
                    }
                });
                rule_list_head_view.findViewById(R.id.ll_remove_ipc).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (SmartSettingExecutor.getInstance().isRunning())
                        {
                            ToastHelper.showTextToast(ZendevoApplication.getInstance().getString(R.string.run_smart_guide_already));
                            return;
                        }
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("SmartType", 0);
                        ActivityUtils.startActivityWithExtras(getActivity(), DevicesSmartModelSetingActivity.class, false, extras);
                    }
                });
                rule_list_head_view.findViewById(R.id.iv_step_start_2).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        SmartSettingExecutor.getInstance().startExecution(0);
                    }
                });
                lv_automation_rule.addHeaderView(rule_list_head_view);
            }
        }
        else
        {
            // Removes the header once no non-shared cameras remain, and clears the reference so
            // that a later resume can add it again.
            if (rule_list_head_view != null)
            {
                lv_automation_rule.removeHeaderView(rule_list_head_view);
                rule_list_head_view = null;
            }
        }
    }

    /**
     * Same centred completion tip as in the other rule fragments: 320 dp wide, closed by tapping
     * its content text.
     */
    private void showCompleteTip()
    {
        ConfigurableDialog tipDialog = new ConfigurableDialog.Builder(getContext()).setLayout(R.layout.common_dialog_body_center).setText(R.id.common_dialog_body_center_text_title, getString(R.string.complete_dev_ruletip)).setText(R.id.common_dialog_body_center_text_content, getString(R.string.completion_smart_rules_tip)).setSize((int) (320 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT).create();
        tipDialog.setOnClickListener(R.id.common_dialog_body_center_text_content, v -> tipDialog.cancel());
        tipDialog.show();
    }

    /**
     * Sets the engine's state value to newState before the request, so the switch already shows
     * the target state. Start and stop use separate requests but the same callback pattern.
     * Failure writes the opposite state and redraws the list; success writes newState on the
     * adapter's item at positon and redraws. Both callbacks hide the progress indicator and clear
     * isRequestCloudRunning.
     */
    private void updateAutomationStatus(final RuleEngine engine, final boolean enabled, final int positon)
    {
        if (engine == null)
        {
            return;
        }

        // Example: enabled true gives "started"; if that start fails, the failure callback writes
        // "stopped".
        final String newState = enabled ? "started" : "stopped";

        /**
         * 更新UI的值，然后请求，然后根据请求结果更新UI
         */
        engine.getState().setValue(newState);

        showProgress();
        // Set before the request is sent, so that setFragmentData calls arriving while it is
        // pending leave the list untouched.
        isRequestCloudRunning = true;
        if (enabled)
        {
            StartRuleEngineRequest startRuleEngineEntity = new StartRuleEngineRequest(engine.getId());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback()
            {
                @Override
                public void onResponseFailed(Response2 source, int errorType, String subject_message)
                {
                    hideProgress();
                    isRequestCloudRunning = false;
                    // On failure the engine goes back to its previous state, and the list is
                    // redrawn.
                    engine.getState().setValue(enabled ? "stopped" : "started");
                    LogUtil.logDebug(TAG, "updateAutomationStatus StartRuleEngineEntity fail:" + engine.getState().getValue());

                    if (ruleListAdapter != null)
                    {
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 source, Object result)
                {
                    hideProgress();
                    isRequestCloudRunning = false;
                    LogUtil.logDebug(TAG, "updateAutomationStatus StartRuleEngineEntity success:" + engine.getState().getValue());
                    LogUtil.logDebug(TAG, "updateAutomationStatus StartRuleEngineEntity success:" + ruleListAdapter.getItem(positon).getState().getValue());
                    if (ruleListAdapter != null && ruleListAdapter.getItem(positon) != null)
                    {
                        // Writes newState through the adapter's item at positon, not through the
                        // engine reference, and then redraws the list.
                        ruleListAdapter.getItem(positon).getState().setValue(newState);
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }
            }, startRuleEngineEntity).build());
        }
        else
        {
            StopRuleEngineRequest stopRuleEngineEntity = new StopRuleEngineRequest(engine.getId());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback()
            {
                @Override
                public void onResponseFailed(Response2 source, int errorType, String subject_message)
                {
                    hideProgress();
                    isRequestCloudRunning = false;
                    // Same rollback as on the start path: a failed stop (enabled false) writes
                    // "started".
                    engine.getState().setValue(enabled ? "stopped" : "started");
                    LogUtil.logDebug(TAG, "updateAutomationStatus StopRuleEngineEntity fail:" + engine.getState().getValue());

                    if (ruleListAdapter != null)
                    {
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponseSucceed(Response2 source, Object result)
                {
                    hideProgress();
                    isRequestCloudRunning = false;
                    LogUtil.logDebug(TAG, "updateAutomationStatus StopRuleEngineEntity success:" + engine.getState().getValue());
                    LogUtil.logDebug(TAG, "updateAutomationStatus StopRuleEngineEntity success:" + ruleListAdapter.getItem(positon).getState().getValue());
                    if (ruleListAdapter != null && ruleListAdapter.getItem(positon) != null)
                    {
                        ruleListAdapter.getItem(positon).getState().setValue(newState);
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }
            }, stopRuleEngineEntity).build());
        }
    }

    /**
     * Builds the footer and the adapter; onActivityCreated calls it after the views are bound. The
     * footer has a link to a web page, a create button that logs an analytics event and opens
     * RuleEngineManageActivity with no extras, and a label whose text is passed through
     * CommonUtils.replacePlaceholderWithResource.
     */
    public void initControl()
    {
        ruleListAdapter = new RuleEngineAdapter(getActivity(), iotRules);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.footer_list_suggestion, null);
        view.findViewById(R.id.ll_buy_link).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Map<String, Object> extras = new HashMap<>();
                // Opens ThirdWebActivity, passing a fixed address under "redirectUrl".
                extras.put("redirectUrl", "https://www.camera-vendor.example/mobile/app_intro/iot");
                ActivityUtils.startActivityWithExtras(getActivity(), ThirdWebActivity.class, false, extras);
            }
        });
        //添加底部View一定要在setAdapter之前，否则低版本手机可能不显示
        lv_automation_rule.addFooterView(view);
        // The footer label is shown only after passing through CommonUtils.replacePlaceholderWithResource.
        TextView camera_item_name = view.findViewById(R.id.camera_item_name);
        camera_item_name.setText(CommonUtils.replacePlaceholderWithResource(camera_item_name.getText().toString()));
        //轻点创建
        view.findViewById(R.id.ll_add_ipc).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnalyticsTracker.getInstance().logCameraEvent("smart_crea_middle", null, null);
                // Starts the manage screen without extras, unlike onEngineSelected, which passes
                // the engine.
                ActivityUtils.startActivity(getActivity(), RuleEngineManageActivity.class, false);
            }
        });
        // Makes tv_add_ipc and dvd_add visible whatever their default in the layout.
        view.findViewById(R.id.tv_add_ipc).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dvd_add).setVisibility(View.VISIBLE);

        // Comes after addFooterView, as the note above the footer requires.
        lv_automation_rule.setAdapter(ruleListAdapter);

        ruleListAdapter.setListener(new RuleEngineAdapter.OnRuleEngineActionListener()
        {
            @Override
            public void onEngineSelected(RuleEngine engine)
            {
                if (engine == null)
                {
                    return;
                }

                // The whole engine is passed under "iot_rule_info" so that
                // RuleEngineManageActivity opens it.
                Map<String, Object> extras = new HashMap<>();
                extras.put("iot_rule_info", engine);
                ActivityUtils.startActivityWithExtras(getActivity(), RuleEngineManageActivity.class, false, extras);
            }

            @Override
            public void onEngineToggled(RuleEngine engine, boolean value, int positon)
            {
                if (engine == null)
                {
                    return;
                }

                // An engine with no triggers or no actions gets the completion tip and no request is sent.
                if (engine.getActions().size() == 0 || engine.getTriggers().size() == 0)
                {
                    // 触发器或条件不完整
                    ruleListAdapter.notifyDataSetChanged();
                    // On this path the engine's state value is never changed, so the redraw just
                    // before the tip keeps the stored state.
                    showCompleteTip();
                    return;
                }

                // Only complete engines reach the server call; positon is passed on so the success
                // callback can update the adapter's item.
                updateAutomationStatus(engine, value, positon);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Checks the header again on every resume, so a change in non-shared cameras shows up when
        // the user returns.
        addHeadView();
    }

    /**
     * Does nothing until the adapter and the bound views exist. Unlike the other rule fragments,
     * it always shows the list and hides the placeholder, even for an empty list. While a start or
     * stop request is pending it skips setEngines, and the data passed in that time is not stored
     * for later.
     */
    public void setFragmentData(List<RuleEngine> rules)
    {
        if (ruleListAdapter != null && rl_no_rule != null && lv_automation_rule != null)
        {
            rl_no_rule.setVisibility(View.GONE);
            lv_automation_rule.setVisibility(View.VISIBLE);
            if (rules != null && rules.size() > 0)
            {
                // Logs only the first engine's state text, and only when the list is not empty.
                LogUtil.logDebug(TAG, "updateAutomationStatus setFragmentData:" + rules.get(0).getState().getText());
            }
            if (!isRequestCloudRunning)
            {
                ruleListAdapter.setEngines(rules);
            }
        }

    }
}
