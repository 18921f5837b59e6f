/*
 * Shows the rule-engine list in a pager. onCreateView inflates and binds the layout, and
 * onActivityCreated builds a ViewPager with one RuleEngineListFragment page and sizes a spacer to
 * the status bar height. Each onResume refreshes the current child page and sends a high-priority
 * request for all rule engines, tagged "getAllRuleEngineByUser". The result list, or an empty list
 * on failure, goes to the child fragment. onPause cancels any request with that tag, so a paused
 * fragment gets no late response.
 */
package com.zendevo.zendevo.module.main;

import app.util.StatusBarHelper;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.module.iot.RuleEngineManageActivity;
import com.zendevo.zendevo.module.iot.fragment.RuleEngineListFragment;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.smartmodel.SmartExecuteLogActivity;

import java.util.ArrayList;
import java.util.List;

import app.request.GetAllRuleEnginesRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class NewSmartFragment extends MainBaseFragment {
    @BindView
    ViewPager viewpager_iot_rule;
    @BindView
    ImageView iv_navigate_rule_logs;
    @BindView
    View status_bar_view;
    static final String TAG = "NewSmartFragment";
    private PagerFragmentAdapter pagerFragmentAdapter;
    private Unbinder unbinder;
    /**
     * These lists go to the adapter in initViewPager, which adds one fragment and one title to
     * them on each call.
     */
    public List<Fragment> fragments = new ArrayList();
    ArrayList<String> tabTitles = new ArrayList<>();
    private final String GET_CLOUD_ALL_RULE_ENGINE = "getAllRuleEngineByUser";
    private RuleEngineListFragment ruleEngineFragment;

    private void initControl() {
        this.iv_navigate_rule_logs.setVisibility(View.VISIBLE);
        // A themeStyle of 0 picks one icon, and any other value picks the other.
        this.iv_navigate_rule_logs.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233676 : 2131232282);
        initViewPager();
    }

    private void initViewPager() {
        // The reference is kept so that the request callbacks in onResume can pass data to this
        // page.
        this.ruleEngineFragment = new RuleEngineListFragment();
        this.fragments.add(this.ruleEngineFragment);
        this.tabTitles.add(getString(2131953280));
        this.pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(), this.fragments, this.viewpager_iot_rule, this.tabTitles);
        this.viewpager_iot_rule.setAdapter(this.pagerFragmentAdapter);
        // nothing extra to do when a page is switched
        this.pagerFragmentAdapter.setpagerFragmentExtendFunc((fragment, i) -> {
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
        // The cast requires the spacer's parent to be a LinearLayout. Its height is set to the
        // status bar height reported by StatusBarHelper.
        LinearLayout.LayoutParams statusBarLp = (LinearLayout.LayoutParams) this.status_bar_view.getLayoutParams();
        statusBarLp.height = StatusBarHelper.getStatusBarHeight(getContext());
        this.status_bar_view.setLayoutParams(statusBarLp);
    }

    @OnClick
    public void onClick(View view) {
        // The ids match the views wired in NewSmartFragment_ViewBinding. The rule-log icon opens
        // SmartExecuteLogActivity, and the other view logs an event and opens
        // RuleEngineManageActivity.
        switch (view.getId()) {
            case 2131363269:
                ActivityUtils.startActivity(getActivity(), SmartExecuteLogActivity.class, false);
                return;
            case 2131363268:
                AnalyticsTracker.getInstance().logCameraEvent("smart_crea_right", null, null);
                ActivityUtils.startActivity(getActivity(), RuleEngineManageActivity.class, false);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558893, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views and removes their click listeners.
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same tag as the request added in onResume, so only that request is cancelled.
        VolleyUtil.getInstance().cancelByTag("getAllRuleEngineByUser");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null until onActivityCreated has built the pager, so a resume before
        // then skips the page refresh but still sends the request.
        PagerFragmentAdapter pagerFragmentAdapter2 = this.pagerFragmentAdapter;
        if (pagerFragmentAdapter2 != null) {
            Fragment fragment = pagerFragmentAdapter2.getCurrentFragment();
            // If the current page is missing or not attached, the adapter shows the current tab
            // again. Otherwise the page's own onResume is called directly.
            if (fragment == null || !fragment.isAdded()) {
                PagerFragmentAdapter pagerFragmentAdapter3 = this.pagerFragmentAdapter;
                pagerFragmentAdapter3.switchFragmentControl(pagerFragmentAdapter3.getcurrentTab());
            } else {
                fragment.onResume();
            }
        }
        // Sent on every resume, so the list is fetched again each time the fragment comes back.
        GetAllRuleEnginesRequest getAllRuleEnginesRequest = new GetAllRuleEnginesRequest();
        VolleyUtil.JsonRequestBuilder builder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 rsp, Object result) {
                List<RuleEngine> dataList = (List) result;
                // A null list leaves the page unchanged, unlike a failure, which sets an empty
                // list.
                if (dataList != null && NewSmartFragment.this.ruleEngineFragment != null) {
                    NewSmartFragment.this.ruleEngineFragment.setFragmentData(dataList);
                }
            }

            @Override
            public void onResponseFailed(Response2 rsp, int result, String jsonRsp) {
                ArrayList<RuleEngine> ruleEngines = new ArrayList<>();
                if (NewSmartFragment.this.ruleEngineFragment != null) {
                    NewSmartFragment.this.ruleEngineFragment.setFragmentData(ruleEngines);
                }
            }
        }, getAllRuleEnginesRequest);
        builder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequestWithTag(builder.buildRequest(), "getAllRuleEngineByUser");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
