/*
 * Shows the system message list in a pull-to-refresh list, plus header entries that open in-app
 * web pages. create sets the layout, binds the views and calls initControl, which sets the title,
 * empty-state image, refresh listener and header layout. querySysMessage runs on every resume,
 * every pull and every tap on the failure view. Its request is tagged so destroy can cancel it. On
 * success the messages go through compareToLocalData on a background executor, then the shared
 * AppGlobals.systemMessages list and the adapter are refilled on the UI thread. On failure the
 * failure view becomes the list's empty view.
 */
package com.zendevo.zendevo.module.message;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshBase;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alarmmessage.SystemMessageAdapter;

import app.request.SystemMessageRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same tag is given to addRequest and to cancelAll in destroy; both must match for
     * cancellation to find the request.
     */
    private String GET_SYSTEM_MESSAGE_RESULT = "getSystemMessageResult";

    /**
     * Filled by ButterKnife.bind in create through SystemMessageActivity_ViewBinding, so these are
     * null before create runs.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;


    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;


    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;

    @BindView(R.id.ll_navigate_title)
    LinearLayout ll_navigate_title;
    @BindView(R.id.ly_navigate_message_bar)
    View ly_navigate_message_bar;
    /**
     * Built on the first successful response and reused afterwards.
     */
    private SystemMessageAdapter sysMsgAdapter;


    @BindView(R.id.img_navigate_right_select)
    ImageView img_navigate_right_select;

    @BindView(R.id.lv_sys_msglist)
    PullToRefreshListView lv_sys_msglist;


    @BindView(R.id.ll_no_contact)
    RelativeLayout ll_no_contact;

    @BindView(R.id.rl_requst_faild)
    View rl_requst_faild;
    @BindView(R.id.iv_no_contacter)
    ImageView iv_no_contacter;
    @BindView(R.id.tv_no_contact_tip)
    TextView tv_no_contact_tip;

    @BindView(R.id.ll_system_header_product)
     View ll_system_header_product;

    @BindView(R.id.ll_system_header_function)
    View ll_system_header_function;
    @BindView(R.id.ll_system_header_function_full)
    View ll_system_header_function_full;
    @BindView(R.id.img_system_function_reddot)
     ImageView img_system_function_reddot;
    @BindView(R.id.img_system_function_reddot_full)
    ImageView img_system_function_reddot_full;
    private void initControl() {
        navigate_title.setText(getResources().getString(R.string.sys_message));
        // themeStyle 0 picks the round launcher icon; any other value picks the no-message image.
        iv_no_contacter.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.mipmap.ic_launcher_round:R.mipmap.msg_nomessage);
        // A pull runs the same query as onResume; the callbacks end the refresh animation.
        lv_sys_msglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                querySysMessage();
            }
        });
        // TextUtils.isEmpty("") is true, so this block always runs.
        if(TextUtils.isEmpty("")){
            // Country code "US" shows the separate product and function headers; any other code,
            // null included, shows only the full-width function header.
            if("US".equals(Account.getInstance().getCountryCode())) {
                ll_system_header_product.setVisibility(View.VISIBLE);
                ll_system_header_function.setVisibility(View.VISIBLE);
                ll_system_header_function_full.setVisibility(View.GONE);
                // The red dot stays visible until the stored flag is set true by tapping a
                // function header.
                if(!new AppPrefs(ZendevoApplication.getInstance()).isSystemFunctionReddot()){
                    img_system_function_reddot.setVisibility(View.VISIBLE);
                }else{
                    img_system_function_reddot.setVisibility(View.GONE);
                }
            }
            else{
                ll_system_header_product.setVisibility(View.GONE);
                ll_system_header_function.setVisibility(View.GONE);
                ll_system_header_function_full.setVisibility(View.VISIBLE);
                if(!new AppPrefs(ZendevoApplication.getInstance()).isSystemFunctionReddot()){
                    img_system_function_reddot_full.setVisibility(View.VISIBLE);
                }else{
                    img_system_function_reddot_full.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void create() {
        // Layout must exist before bind, and bind before initControl, which touches bound views.
        setContentView(R.layout.fragment_systemmessage_list);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Cancels any request still queued under the tag used by querySysMessage.
        VolleyUtil.getInstance().cancelAll(GET_SYSTEM_MESSAGE_RESULT);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_requst_faild,R.id.ll_system_header_product,R.id.ll_system_header_function,R.id.ll_system_header_function_full})
    public void onClick(View v) {
        // Reached through the debounced listeners set by the binding class for the five ids in
        // @OnClick.
        switch (v.getId()) {
            case R.id.btn_navigate_left://退出
                finish();
                break;


            // Retry shows progress; both response callbacks call hideProgress.
            case R.id.rl_requst_faild:
                showProgress();
                querySysMessage();
                break;
            case R.id.ll_system_header_product:
                Map<String, Object> extra2 = new HashMap<>();
                extra2.put("redirectUrl","https://www.cameraapp.example/mobile/app_intro/list?type=product");
                ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extra2);
                break;
            // Both function headers share one path: the seen flag is stored, both red dots are
            // hidden whichever was showing, an event is logged and the function page opens.
            case R.id.ll_system_header_function:
            case R.id.ll_system_header_function_full:
                new AppPrefs(ZendevoApplication.getInstance()).setSystemFunctionReddot(true);
                img_system_function_reddot.setVisibility(View.GONE);
                img_system_function_reddot_full.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("A_set_fet",null,null);
                Map<String, Object> extra = new HashMap<>();
                extra.put("redirectUrl","https://www.cameraapp.example/mobile/app_intro/list?type=function");
                ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extra);
                break;
        }
    }


    @Override
    public void onResume() {
        // Runs on the first display after create as well, so the list loads without a pull.
        super.onResume();
        LogUtil.logError("", "onResume.SystemMessageFragment");
        querySysMessage();
    }

    public void querySysMessage() {
        SystemMessageRequest request = new SystemMessageRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                hideProgress("");
                if (lv_sys_msglist != null) {
                    lv_sys_msglist.onRefreshComplete();
                    ll_no_contact.setVisibility(View.GONE);
                    lv_sys_msglist.setEmptyView(rl_requst_faild);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object requestObject) {
                hideProgress("");
                // The callback's request object is taken as the raw message list.
                final List messages = (List) requestObject;
                // A null result ends the refresh indicator and returns without changing the list
                // or the empty view.
                if (messages == null) {
                    if (lv_sys_msglist != null) {
                        lv_sys_msglist.onRefreshComplete();
                    }
                    return;
                }
                // compareToLocalData runs off the UI thread; views are touched only inside the
                // runOnUiThread block.
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        MessageSystem.compareToLocalData(messages);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // AppGlobals.systemMessages is cleared and refilled in place, and
                                // the adapter is built on that same list object.
                                AppGlobals.systemMessages.clear();
                                AppGlobals.systemMessages.addAll(messages);
                                // The first success attaches a new adapter; later successes hand
                                // it the same shared list through setMessages.
                                if (sysMsgAdapter == null) {
                                    sysMsgAdapter = new SystemMessageAdapter(SystemMessageActivity.this,
                                           AppGlobals.systemMessages);
                                    if (lv_sys_msglist != null) {
                                        lv_sys_msglist.setAdapter(sysMsgAdapter);
                                    }
                                    sysMsgAdapter.notifyDataSetChanged();
                                } else {
                                    sysMsgAdapter.setMessages(           AppGlobals.systemMessages);
                                }

                                // On success the failure view is hidden and the no-message view
                                // becomes the empty view, with its text set to the no-message
                                // string.
                                if (lv_sys_msglist != null) {
                                    lv_sys_msglist.onRefreshComplete();
                                    rl_requst_faild.setVisibility(View.GONE);
                                    if (ll_no_contact != null) {
                                        lv_sys_msglist.setEmptyView(ll_no_contact);
                                        tv_no_contact_tip.setText(R.string.no_message);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }, request).build(), GET_SYSTEM_MESSAGE_RESULT);
    }


}
