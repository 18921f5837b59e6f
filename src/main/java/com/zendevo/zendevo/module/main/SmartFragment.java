/*
 * Shows IoT rules in a tabbed pager and reloads them from the server each time the screen resumes.
 * onCreateView inflates the layout and binds the views. onActivityCreated then builds the pager
 * and sizes the status-bar spacer, so the bound fields exist before the pager is set up. Each
 * onResume sends a rule query, and the success callback splits the returned rules by rule type and
 * hands each list to its fragment. The add button is wired to onClick by SmartFragment_ViewBinding
 * and opens the rule management screen.
 */
package com.zendevo.zendevo.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.request.IotRuleQueryEntity;
import app.util.ActivityUtils;
import app.util.StatusBarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.module.iot.IOTRuleManageActivity;
import com.zendevo.zendevo.module.iot.fragment.AutomationRuleFragment;
import com.zendevo.zendevo.module.iot.fragment.TapToRunRuleFragment;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能页面
 */
public class SmartFragment extends MainBaseFragment {

    static final String TAG = "AlertsFragment";
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.tl_iot_rule)
    TabLayout tl_iot_rule;
    @BindView(R.id.viewpager_iot_rule)
    ViewPager viewpager_iot_rule;

    /**
     * Created in initViewPager and given the type-1 rules on each successful query. It is not
     * added to fragments, so the pager does not show it as a page.
     */
    private TapToRunRuleFragment tapToRunRuleFragment;//1:点击运行
    /**
     * The only page added to the pager; it receives the type-2 rules.
     */
    private AutomationRuleFragment automationRuleFragment;//2:自动化
    private PagerFragmentAdapter pagerFragmentAdapter;
    /**
     * Page titles kept parallel to fragments, so title i labels fragment i.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    public List<Fragment> fragments = new ArrayList<>();

    private void initControl() {
        initViewPager();
    }

    /**
     * Uses viewpager_iot_rule and tl_iot_rule, so it must run after the views are bound. The
     * adapter gets the activity's fragment manager, the page list and the titles.
     */
    private void initViewPager() {
        tapToRunRuleFragment = new TapToRunRuleFragment();

        automationRuleFragment = new AutomationRuleFragment();
        fragments.add(automationRuleFragment);
        tabTitles.add(getString(R.string.automation));

        pagerFragmentAdapter = new PagerFragmentAdapter(getActivity().getSupportFragmentManager(), fragments, viewpager_iot_rule, tabTitles);
        viewpager_iot_rule.setAdapter(pagerFragmentAdapter);
        // setupWithViewPager builds its tabs from the adapter's pages, so it has to come after
        // setAdapter.
        tl_iot_rule.setupWithViewPager(viewpager_iot_rule);
        tl_iot_rule.setTabMode(TabLayout.MODE_SCROLLABLE);

        //设置tablayout的底部滑块颜色
        tl_iot_rule.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        //设置tablayout的字体选中颜色和未选中颜色
        tl_iot_rule.setTabTextColors(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.zhineng_tab_uns_con : R.color.zhineng_tab_uns_con_l),
                getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.zhineng_tab_sel_con : R.color.zhineng_tab_sel_con_l));

        pagerFragmentAdapter.setpagerFragmentExtendFunc((pagerFragment, position) -> {
        });

        // Opens on page 0, the automation page.
        viewpager_iot_rule.setCurrentItem(0);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the bound views are already assigned when the pager is
        // built.
        initControl();

        // The cast needs status_bar_view to sit in a LinearLayout. Its height is set to the device
        // status bar height so the content below starts under the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getContext());
        status_bar_view.setLayoutParams(layoutParams);
    }

    /**
     * SmartFragment_ViewBinding attaches this to iv_iot_rule_add through a debounced listener; any
     * other id falls through and does nothing.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_iot_rule_add:
                //跳转到IOTRuleManageActivity页面
                ActivityUtils.startActivity(getActivity(), IOTRuleManageActivity.class, false);
                break;
            default:
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_fragment, container, false);
        // Keeps the unbinder so onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        // Relies on onCreateView having set unbinder; unbinding clears the bound view fields and
        // the click listener.
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 这里查询后台规则列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // A new query is sent on every resume, so both rule lists refresh whenever the screen
        // comes back to the foreground.
        IotRuleQueryEntity queryEntity = new IotRuleQueryEntity();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String error) {

            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // Unchecked cast: data is taken to be a list of IOTRule.
                List<IOTRule> iotRules = (List<IOTRule>) data;
                //点击运行IOTRule
                List<IOTRule> tapToRunRules = new ArrayList<>();
                //自动化iotRule
                List<IOTRule> automationRules = new ArrayList<>();
                // A null list still passes empty lists to both fragments.
                if (iotRules != null) {
                    for (IOTRule iotRule : iotRules) {
                        // Type 1 goes to the tap-to-run list and type 2 to the automation list;
                        // any other type is dropped. Example: rule types [1, 2, 3] put one rule in
                        // each list and discard the third.
                        if (1 == iotRule.getRuleType()) {
                            tapToRunRules.add(iotRule);
                        }
                        if (2 == iotRule.getRuleType()) {
                            automationRules.add(iotRule);
                        }
                    }
                }
                if (tapToRunRuleFragment != null) {
                    tapToRunRuleFragment.setFragmentData(tapToRunRules);
                }
                if (automationRuleFragment != null) {
                    automationRuleFragment.setFragmentData(automationRules);
                }

            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(requestCallback, queryEntity).build());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
