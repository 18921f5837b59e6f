/*
 * Shows the system message list with pull-to-refresh, plus header entries that open web pages.
 * onCreateView inflates the layout and binds views. onActivityCreated then sets up the navigation
 * bar and header entries and hooks up pull-to-refresh. A fetch runs on every onResume, every pull,
 * and every tap on the failure panel. On success the result goes to
 * MessageSystem.compareToLocalData on a background executor, then fills the shared
 * AppGlobals.systemMessages list and the adapter on the UI thread. On failure the failure panel
 * becomes the list's empty view. onDestroy cancels the tagged request and then unbinds.
 */
package com.zendevo.zendevo.module.main;

import com.zendevo.zendevo.AppGlobals;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshBase;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageSystem;
import app.request.SystemMessageRequest;
import api.Request;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.DensityUtil;
import alarmmessage.SystemMessageAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onClick serves both as the View.OnClickListener method and as the handler the generated binder
 * calls for the four clickable views.
 */
public class SystemMessageFragment extends MainBaseFragment implements View.OnClickListener {
    private Unbinder unbinder;

    @BindView(R.id.lv_sys_msglist)
    PullToRefreshListView lv_sys_msglist;
    private SystemMessageAdapter messageAdapter;

    @BindView(R.id.ll_no_contact)
    RelativeLayout ll_no_contact;
    @BindView(R.id.rl_requst_faild)
    View rl_requst_faild;
    @BindView(R.id.ll_system_header_product)
    LinearLayout ll_system_header_product;
    @BindView(R.id.ll_system_header_function)
    LinearLayout ll_system_header_function;
    @BindView(R.id.ll_system_header_function_full)
    LinearLayout ll_system_header_function_full;
    @BindView(R.id.tv_no_contact_tip)
    TextView tv_no_contact_tip;


    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.img_navigate_right_select)
    ImageView img_navigate_right_select;
    @BindView(R.id.ly_navigate_message_bar)
    View ly_navigate_message_bar;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ll_navigate_title)
    LinearLayout ll_navigate_title;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.ll_titleanddown)
    RelativeLayout ll_titleanddown;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    /**
     * Every fetch is queued under this tag, which is the only handle onDestroy has for cancelling
     * in-flight fetches.
     */
    private String requestTag = "getSystemMessageResult";
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;

    /**
     * Relies on bound views, so it must run after onCreateView; onActivityCreated provides that
     * order.
     */
    private void initNavigateBar() {
        // The casts assume the layout puts the title inside a RelativeLayout and its container
        // inside a FrameLayout; any other parent raises ClassCastException.
        RelativeLayout.LayoutParams mTitleParams = (RelativeLayout.LayoutParams) ll_navigate_title.getLayoutParams();
        FrameLayout.LayoutParams mTitleAndSmall = (FrameLayout.LayoutParams) ll_titleanddown.getLayoutParams();
        // Removing the centering rule and adding a 15 dp left margin moves the title from the
        // centre to the left edge.
        mTitleParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleAndSmall.leftMargin = DensityUtil.dp2px(15.0f);
        ll_navigate_title.setLayoutParams(mTitleParams);
        ll_titleanddown.setLayoutParams(mTitleAndSmall);
        navigate_title.setTextSize(24.0f);
        navigate_title.setText(getResources().getString(R.string.system_msg_title));
        navigate_title.setTypeface(Typeface.DEFAULT_BOLD);
        iv_navigate_left.setVisibility(View.GONE);
        btn_navigate_right.setVisibility(View.GONE);
        // themeStyle 0 selects the lm drawable; any other value selects the dm drawable.
        iv_no_contacter.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ?
                R.drawable.lm_no_system_messages_pic : R.drawable.dm_no_system_messages_pic);

        // Header entries depend on the account's country
        String country_code = "";
        if (TextUtils.isEmpty(country_code)) {
            // With code "US" both the product and function entries show and the full-width entry
            // hides; any other code, null included, shows only the full-width entry.
            if ("US".equals(Account.getInstance().getCountryCode())){
                ll_system_header_product.setVisibility(View.VISIBLE);
                ll_system_header_function.setVisibility(View.VISIBLE);
                ll_system_header_function_full.setVisibility(View.GONE);
            }else{
                ll_system_header_product.setVisibility(View.GONE);
                ll_system_header_function.setVisibility(View.GONE);
                ll_system_header_function_full.setVisibility(View.VISIBLE);
            }
        }
        // Pull-to-refresh triggers a fetch only once this listener is set, that is, after
        // initNavigateBar has run.
        lv_sys_msglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                requestSystemMessages();
            }
        });
    }

    /**
     * Fetches system messages under requestTag, the tag onDestroy uses to cancel them. A
     * successful result is merged on AppGlobals.cachedExecutor, then placed in the shared
     * AppGlobals.systemMessages on the UI thread.
     */
    public void requestSystemMessages() {
        SystemMessageRequest mSystemMessageRequest = new SystemMessageRequest();
        RequestManager.getInstance().addRequest(RequestManager.newBuilder(new RequestCallback() {
            @Override
            public void onSuccess(Request request, Object result) {
                // Progress is hidden in both callbacks, balancing the showProgress call made by
                // the retry tap.
                hideProgress();
                // The result is cast unchecked; anything but a list of MessageSystem fails only
                // when it is first used.
                final List<MessageSystem> messageSystems = (List<MessageSystem>) result;
                // A null result ends the refresh indicator and returns here, without touching the list.
                if (messageSystems==null){if (lv_sys_msglist!=null){lv_sys_msglist.onRefreshComplete();}return;}
                // compareToLocalData runs off the main thread; the list is handed to the UI thread
                // only after it returns.
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        MessageSystem.compareToLocalData(messageSystems);
                        // A fragment detached during the background work has no activity, so the
                        // result is dropped and the shared list stays as it was.
                        final Activity activity = getActivity();
                        if (activity == null) {return;}
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each successful response replaces the contents of the shared list.
                                AppGlobals.systemMessages.clear();
                                AppGlobals.systemMessages.addAll(messageSystems);
                                // The first success builds the adapter over the shared list; later
                                // successes pass that same list through setMessages.
                                if (messageAdapter == null) {
                                    messageAdapter = new SystemMessageAdapter(activity, AppGlobals.systemMessages);
                                    if (lv_sys_msglist!=null){
                                        lv_sys_msglist.setAdapter(messageAdapter);
                                    }
                                messageAdapter.notifyDataSetChanged();
                            } else {
                                messageAdapter.setMessages(AppGlobals.systemMessages);
                            }
                            if (lv_sys_msglist!=null){
                                lv_sys_msglist.onRefreshComplete();
                                // Hides a failure panel that an earlier failed fetch may have left
                                // showing.
                                rl_requst_faild.setVisibility(View.GONE);
                                if (ll_no_contact!=null){
                                    // The no-contact panel becomes the empty view, so an empty
                                    // result shows the no-messages tip.
                                    lv_sys_msglist.setEmptyView(ll_no_contact);
                                    tv_no_contact_tip.setText(R.string.system_msg_empty);
                                }
                            }

                        }
                    });
                    }
                });
            }

            @Override
            public void onFailure(Request request, int errorCode, String failsMessage) {
                hideProgress();
                if (lv_sys_msglist!=null){
                    lv_sys_msglist.onRefreshComplete();
                    // The no-contact panel is hidden and the failure panel takes its place as the
                    // empty view.
                    ll_no_contact.setVisibility(View.GONE);
                    lv_sys_msglist.setEmptyView(rl_requst_faild);
                }
            }
        }, mSystemMessageRequest).build(), requestTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity mMainActivity = (MainActivity) getActivity();
        initNavigateBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.system_message_list_fragment, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fetch is cancelled before the views are unbound, because the callbacks write to the
        // bound fields.
        RequestManager.getInstance().cancelRequest(requestTag);
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("", "onResume.SystemMessageFragment");
        // Data is fetched again each time the fragment resumes, not only on the first display.
        requestSystemMessages();

    }


    @Override
    @OnClick({R.id.ll_system_header_product, R.id.ll_system_header_function, R.id.ll_system_header_function_full, R.id.rl_requst_faild})
    public void onClick(View v) {
        // The id picks the action; the ids match those wired in the binder.
        switch (v.getId()) {
            case R.id.ll_system_header_product:
                // ThirdWebActivity receives the page address in the map under the key
                // "redirectUrl".
                Map<String,Serializable> map = new HashMap<>();
                map.put("redirectUrl","https://www.vendor.example/mobile/app_intro/list?type=product");
                ActivityNavigator.startActivity(getActivity(),ThirdWebActivity.class,false,map);

                break;
            case R.id.ll_system_header_function:
            // Both the split function entry and the full-width one open the same page.
            case R.id.ll_system_header_function_full:
                Map<String,Serializable> map1 = new HashMap<>();
                map1.put("redirectUrl","https://www.vendor.example/mobile/app_intro/list?type=function");
                ActivityNavigator.startActivity(getActivity(),ThirdWebActivity.class,false,map1);
                break;
            case R.id.rl_requst_faild:
                // A retry shows progress, which either callback then hides.
                showProgress();
                requestSystemMessages();
                break;

        }
    }
}
