/*
 * Screen for creating or editing an automation rule made of trigger conditions and actions, each
 * shown in its own list through an adapter. The rule arrives as a serialized extra; when it is
 * present the screen is in edit mode, otherwise a new empty rule is started. New triggers and
 * actions are picked in RuleEngineDeviceListActivity and come back through onActivityResult, which
 * adds them to the rule and refreshes the matching list. Saving in edit mode sends the rule at
 * once; in add mode a name dialog comes first, then a save request and a start request run before
 * the screen closes. Delete goes through a confirmation dialog, and leaving with unsaved items
 * asks first.
 */
package com.zendevo.zendevo.module.iot;

import app.iot.ui.ActionListAdapter;
import app.iot.ui.TriggerAdapter;
import app.request.DeleteRuleEngineRequest;
import app.request.QueryUserIotDeviceDetailRequest;
import app.request.SaveRuleEngineRequest;
import app.request.StartRuleEngineRequest;
import app.ui.dialog.ConfigurableDialog;
import app.util.ActivityUtils;
import app.util.ConvertUtils;
import app.util.StringUtils;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppressions cover raw adapter types and unchecked casts such as the response object cast to
 * a device detail list in queryDeviceFunDetail.
 */
@SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
public class RuleEngineManageActivity extends BaseFragmentActivity{
	/**
	 * 增加条件标识码
	 */
	private static final int ADD_TRIGGER_CODE=1;
	/**
	 * 添加条件返回码
	 */
    public static final int RESULT_CODE_ADD_TRIGGER=3;
	
    /**
	 * 点击跳转标识码
	 */
    private static final  int RESULT_CODE_TAP_TO_RUN=2;
	
    /**
	 * 设置生效时间标识码
	 */
	private static final  int RESULT_EFFECTIVE_PERIOD =4;
	
	/**
	 * 任务标识码
	 */
	private static final  int ADD_ACTION_CODE=6;
	
	/**
	 * 增加执行标识码
	 */
	public static final int RESULT_CODE_ADD_EXECUTE=5;
	
    /**
     * 编辑条件
     */
    private static final int EDIT_CONDITION_CODE = 8;
    
    /**
     * 编辑执行
     */
    private static final int EDIT_EXECUTE_CODE = 7;
    
	@BindView(R.id.btn_navigate_right) View btn_navigate_right;
	// Save entry in the title bar, made visible in initControl; its clicks reach the
	// ly_navigate_save case of onClick, which checks the rule before saving.
	@BindView(R.id.ly_navigate_save) View ly_navigate_save;
	// The title text is set in initControl: one string when a rule was passed in, another (with
	// 20dp/30dp side margins) for a new rule.
	@BindView(R.id.navigate_title) TextView navigate_title;
	/**
	 * 规则名字背景
	 */
	@BindView(R.id.ll_rule_name) View ll_rule_name;
	/**
	 * 规则名字
	 */
	@BindView(R.id.tv_rule_name) TextView tv_rule_name;
	/**
	 * 当满足这些条件时
	 */
	@BindView(R.id.lv_rule_condition_list) ListView lv_rule_condition_list;
	/**
	 * 加载人本地分享的设备的部分
	 */
	@BindView(R.id.sl_tap_to_run) SwipeListLayout sl_tap_to_run;
	/**
	 * 增加条件
	 */
	@BindView(R.id.tv_add_rule_condition) TextView tv_add_rule_condition;
	
	/**
	 * 就执行这些动作
	 */
	@BindView(R.id.lv_rule_execute_list) ListView lv_rule_execute_list;
	/**
	 * 删除本规则的部分
	 */
	@BindView(R.id.ll_delete_rule) LinearLayout ll_delete_rule;
	/**
	 * 增加执行
	 */
	@BindView(R.id.tv_add_rule_execute) TextView  tv_add_rule_execute;
	/**
	 * 当前IOT规则
	 */
	private RuleEngine iotRule;

	// Created lazily by the first loadAutomationView call; while it is null the condition list has
	// no adapter, and the refresh steps in onActivityResult are skipped.
	private TriggerAdapter triggerListAdapter;
	
	private ActionListAdapter actionListAdapter;
	
	// Starts empty and is replaced by the list returned from iotRule.getTriggers() when the
	// adapter is first built; its size drives the five-item limit on the add button and the
	// unsaved-changes prompt.
	private List<Trigger> triggers=new ArrayList<>();
	
	// Same role as triggers but for actions, replaced by iotRule.getActions() in loadExecuteView.
	private List<Action> actions=new ArrayList<>();
	
	// Read at the end of initControl; showEditDialog uses it to make the dialog 320dp wide, so it
	// must be set before that dialog opens.
	private float mDensity;
	/**
     * 编辑弹出框
     */
    private ConfigurableDialog mEditDialog;
    
	/**
	 * 判断是编辑还是添加的页面
	 */
	private boolean isEdit=false;
	/**
	 * 判断编辑的是哪一个选项
	 */
	private Trigger mEditedTrigger;
	/**
	 * 判断编辑的是哪一个执行
	 */
	private Action mEditedAction;
	
	/**
     * 设备功能列表
     */
    ArrayList<IOTDeviceFuncDetail> deviceFuncDetails = new ArrayList<>();
	@Override
	public void create(){
		// Theme first, then layout, then initControl: ButterKnife.bind inside initControl needs
		// the inflated layout to find the bound views.
		ActivityUtils.applyTheme(this, true, false);
		setContentView(R.layout.activity_rule_detail);
		initControl();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}

	// Each branch matches one request code with the result code the picked screen returns; other
	// pairs, including a cancelled pick, change nothing.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(ADD_TRIGGER_CODE==requestCode&&RESULT_CODE_ADD_TRIGGER ==resultCode){
			// The device list screen returns the new trigger under "iot_device_trigger"; a null
			// extra leaves the rule unchanged.
			Trigger iotDeviceTrigger = (Trigger) data.getSerializableExtra("iot_device_trigger");
			if(null!=iotDeviceTrigger){
				// The trigger goes into the rule first, then loadAutomationView builds the adapter
				// from the rule's triggers on the first call or only notifies it on later calls.
				iotRule.addTrigger(iotDeviceTrigger);
				loadAutomationView();
				if(null!=triggerListAdapter){
					triggerListAdapter.setTriggers(triggers);
					// The list gets an explicit height equal to its content, recomputed after
					// every change of item count.
					setListViewHeightBasedOnChildren(lv_rule_condition_list);
				}
			}
		}else if(ADD_ACTION_CODE==requestCode&&RESULT_CODE_ADD_EXECUTE ==resultCode){
			Action iotDeviceAction = (Action) data.getSerializableExtra("iot_device_action");
			if(null!=iotDeviceAction){
				// Mirrors the trigger branch: the rule gets the action, then the action list is
				// rebuilt or notified and re-measured.
				iotRule.addAction(iotDeviceAction);
				loadExecuteView();
				if(null!=actionListAdapter){
					actionListAdapter.replaceItems(actions);
					setListViewHeightBasedOnChildren(lv_rule_execute_list);
				}
			}
		}else if(EDIT_EXECUTE_CODE==requestCode&&RESULT_CODE_TAP_TO_RUN==resultCode) {
			// The action chosen earlier through the adapter's onEdit callback is removed before
			// the returned function is read, even when the extra turns out to be null.
			actions.remove(mEditedAction);
			IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
			String iot_product_type=data.getStringExtra("iot_product_type");
			if(null!=iotDeviceFunction){
				IOTRuleExecute iotRuleExecute=new IOTRuleExecute(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode()
				   ,iotDeviceFunction.getDeviceName(),iotDeviceFunction.getPresetName(),iot_product_type);
				loadExecuteView();
				if(null!=actionListAdapter){
					actionListAdapter.replaceItems(actions);
					setListViewHeightBasedOnChildren(lv_rule_execute_list);
				}
			}
		}else if(EDIT_CONDITION_CODE==requestCode&&RESULT_CODE_TAP_TO_RUN==resultCode){
			// The trigger recorded by onTriggerEdit is removed from the list first, whatever the
			// returned extra holds.
			triggers.remove(mEditedTrigger);
			IOTDeviceFunction iotDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
			String iot_product_type=data.getStringExtra("iot_product_type");
			if(null!=iotDeviceFunction){
				IOTRuleCondition iotRuleCondition=new IOTRuleCondition(iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode()
				,iotDeviceFunction.getRelationId(),iotDeviceFunction.getLogicId(),iotDeviceFunction.getDeviceName(),iot_product_type);
				loadAutomationView();
				if(null!=triggerListAdapter){
					triggerListAdapter.setTriggers(triggers);
					setListViewHeightBasedOnChildren(lv_rule_condition_list);
				}
			}
		}
	}
	
	private void initControl() {
		// Binding must come before any access to the annotated view fields below.
		ButterKnife.bind(this);
		
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
        	// The rule comes from the "iot_rule_info" extra; isEdit is true only when extras exist
        	// and hold a rule, so a missing bundle means add mode.
        	iotRule = (RuleEngine)bundle.getSerializable("iot_rule_info");
        	isEdit=null!=iotRule;
        }
        
        // Deleting and renaming only make sense for an existing rule, so both rows are hidden in
        // add mode.
        ll_delete_rule.setVisibility(isEdit?View.VISIBLE:View.GONE);
        ll_rule_name.setVisibility(isEdit?View.VISIBLE:View.GONE);
        ly_navigate_save.setVisibility(View.VISIBLE);
        
        if(null!=iotRule){
            navigate_title.setText(R.string.rule_engine_add_rule_title);
            tv_rule_name.setText(iotRule.getName());
        	loadAutomationView();
        	loadExecuteView();
        }else{
        	// A new empty rule is created so later calls on iotRule in onActivityResult and
        	// onClick find an object to fill.
        	iotRule=new RuleEngine();
		    LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams
	                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    layoutParams.leftMargin=(int)ConvertUtils.dpToPixels(20, this);
		    layoutParams.rightMargin=(int)ConvertUtils.dpToPixels(30, this);
		    navigate_title.setLayoutParams(layoutParams);
		    navigate_title.setText(R.string.rule_engine_add_rule_title_0);
        }
		mDensity = getResources().getDisplayMetrics().density;
		// Started last and asynchronous; its result lands in deviceFuncDetails some time after the
		// screen is shown.
		queryDeviceFunDetail();
	}
	
	/**
	 * 当满足这些条件时:条件
	 */
	private void loadAutomationView() {
		lv_rule_condition_list.setVisibility(View.VISIBLE);
		// First call builds the adapter and its listener; later calls only tell the existing
		// adapter its data changed.
		if(null==triggerListAdapter){
			triggers=iotRule.getTriggers();
			triggerListAdapter = new TriggerAdapter(RuleEngineManageActivity.this,triggers);
			lv_rule_condition_list.setAdapter(triggerListAdapter);
			triggerListAdapter.setListener(new TriggerAdapter.TriggerListener() {
				@Override
				public void onTriggerDelete(Trigger trigger) {
					// Deleting updates the list, its measured height and the add button at once,
					// without going back through loadAutomationView.
					triggers.remove(trigger);
					triggerListAdapter.setTriggers(triggers);
					setListViewHeightBasedOnChildren(lv_rule_condition_list);
					// Add stays visible below five items: removing one of five triggers leaves
					// four and shows the button again.
					tv_add_rule_condition.setVisibility((triggers.size() < 5) ? View.VISIBLE : View.GONE);
				}

				@Override
				public void onTriggerEdit(Trigger trigger) {
					// Only records the trigger; the edit branch of onActivityResult uses it to
					// know which item to remove.
					mEditedTrigger=trigger;
				}
			});
		}else{
			triggerListAdapter.notifyDataSetChanged();
		}
		setListViewHeightBasedOnChildren(lv_rule_condition_list);
		tv_add_rule_condition.setVisibility((triggers.size() < 5) ? View.VISIBLE : View.GONE);
		// Whenever the condition list is shown, the swipe item for tap-to-run is hidden.
		sl_tap_to_run.setVisibility(View.GONE);
	}
	
	/**
	 * 就执行这些动作
	 */
	private void loadExecuteView() {
		// Unlike loadAutomationView, this measures the list height only when the adapter is first
		// built; callers in onActivityResult re-measure after later changes.
		if(null==actionListAdapter){
			actions=iotRule.getActions();
			actionListAdapter = new ActionListAdapter(RuleEngineManageActivity.this,actions);
			lv_rule_execute_list.setAdapter(actionListAdapter);
			setListViewHeightBasedOnChildren(lv_rule_execute_list);
			actionListAdapter.setListener(new ActionListAdapter.ActionListener() {
				@Override
				public void onEdit(Action action) {
					// Only records the action for the EDIT_EXECUTE_CODE branch of
					// onActivityResult.
					mEditedAction=action;
				}
				@Override
				public void onDelete(Action action) {
					// Same steps as trigger deletion: list, height, then the five-item limit on
					// the add button.
					actions.remove(action);
					actionListAdapter.replaceItems(actions);
					setListViewHeightBasedOnChildren(lv_rule_execute_list);
					tv_add_rule_execute.setVisibility((actions.size() < 5) ? View.VISIBLE : View.GONE);
				}
			});
		}else{
			actionListAdapter.notifyDataSetChanged();
		}
		tv_add_rule_execute.setVisibility((actions.size() < 5) ? View.VISIBLE : View.GONE);
	}
	
	@OnClick
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.ll_rule_name://规则的名字背景
		  //添加或编辑设备规则
          showEditDialog(tv_rule_name.getText().toString());
		  break;
		// The swipe item is closed with the animate flag set, then the condition list is
		// refreshed.
		case R.id.tv_tap_to_run_delete://关闭滑动项并刷新条件列表
		  sl_tap_to_run.setStatus(SwipeListLayout.Status.Close, true);
		  loadAutomationView();
		  break;
		case R.id.tv_add_rule_condition://增加条件
		case R.id.tv_tap_to_run_add:
		    // Both condition buttons open the device list with "upload" true; the action button
		    // passes false plus the add-execute result code, and the request code decides which
		    // onActivityResult branch handles the answer.
		    Intent intentList = new Intent(this, RuleEngineDeviceListActivity.class);
		    intentList.putExtra("upload", true);
		    startActivityForResult(intentList, ADD_TRIGGER_CODE);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    break;
		case R.id.ll_delete_rule://删除本规则的部分
			if(iotRule!=null){
				showDeleteTip();
			}
		  break;
		case R.id.tv_add_rule_execute://增加执行
		    Intent intent = new Intent(this, RuleEngineDeviceListActivity.class);
		    intent.putExtra("upload", false);
		    intent.putExtra("add_rule_execute", RESULT_CODE_ADD_EXECUTE);
		    startActivityForResult(intent, ADD_ACTION_CODE);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    break;
		case R.id.btn_navigate_back:
			// Any trigger or action on screen counts as unsaved work, so the user is asked before
			// leaving; an empty rule closes at once.
			if(0!=actions.size()||0!=triggers.size()){
				showSaveTip();
			}else{
				finish();
			}
			break;
		case R.id.ly_navigate_save:
			if(null!=iotRule){
				// Checks run in order: no triggers gives the add-condition message (false), then
				// no actions gives the add-execute message (true); only a rule with both reaches
				// saving.
				if(null==iotRule.getTriggers()||0==iotRule.getTriggers().size()){
                    //没有条件
		            showAddTaskTip(false);
				}else if(null==iotRule.getActions()||0==iotRule.getActions().size()){
					showAddTaskTip(true);
				}else{
					// In edit mode the rule is sent immediately; in add mode the name dialog opens
					// with an empty field and saving continues from its OK button.
					if(isEdit){
						updateIOTRule(iotRule);
					}else{
					    showEditDialog("");
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 控制listView的高度
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
	    // 获取ListView对应的Adapter
	    Adapter listAdapter = listView.getAdapter();
	    // Without an adapter there is nothing to measure, so the height is left as it is.
	    if (listAdapter == null) {
	        // pre-condition
	        return;
	    }

	    int totalHeight = 0;
	    int totalWidth = listView.getWidth();
	    // Width is passed with UNSPECIFIED mode, so items are measured free of the list's current
	    // width limit.
	    int widthSpec = View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.UNSPECIFIED);
	    View listItem = null;
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        // listAdapter.getCount()返回数据项的数目
	        listItem = listAdapter.getView(i, listItem, listView);
	        // Layout params are set only on the first view; because the same view is reused, later
	        // positions keep them.
	        if (i == 0) {
	            listItem.setLayoutParams(new ViewGroup.LayoutParams(widthSpec,
	                    ViewGroup.LayoutParams.WRAP_CONTENT));
	        }
	        // 计算子项View 的宽高
	        listItem.measure(widthSpec, 0);
	        // 统计所有子项的总高度
	        totalHeight += listItem.getMeasuredHeight();
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();

	    // Dividers sit only between items: three 60px rows with a 2px divider give 180 + 2*2 =
	    // 184px; with no items max(0, -1) keeps the height at 0.
	    int height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

	    params.height = height;
	    // listView.getDividerHeight()获取子项间分隔符占用的高度
	    // params.height最后得到整个ListView完整显示需要的高度
	    listView.setLayoutParams(params);
	}
	
	/**
	 * 提示添加条件或者执行
	 * @param isTrigger
	 */
	private void showAddTaskTip(boolean isTrigger) {
		// Dialog width is 320dp in pixels: at density 2.0 that is 640px; height wraps the content.
		final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).
	                setLayout(R.layout.common_dialog_title).
	                setText(R.id.common_dialog_message_txt, getString(isTrigger ? R.string.iot_please_add_execute : R.string.iot_please_add_condition)).
	                setText(R.id.tv_dialog_confirm, getString(R.string.iot_dialog_OK)).
	                setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).
	                create();

	        // The only button just closes the tip; nothing else changes.
	        dialog.setOnClickListener(R.id.tv_dialog_confirm,
	                v -> dialog.cancel());

	        dialog.show();
		
	}
	
	/**
	 * 提示删除规则
	 */
	private void showDeleteTip() {
		final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).
	                setLayout(R.layout.common_dialog_title2).
	                setText(R.id.common_dialog_content_txt, getString(R.string.delete_rule_content)).
	                setText(R.id.common_dialog_bottom_btn1, getString(R.string.systemhome_remove_cancel)).
	                setText(R.id.common_dialog_bottom_btn2, getString(R.string.user_ctrl_delete)).
	                setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).
	                create();

	        dialog.setOnClickListener(R.id.common_dialog_bottom_btn1,
	                v -> dialog.cancel());

	        // Dismisses before deleting; deleteIOTRule shows progress and closes the screen once
	        // the server confirms.
	        dialog.setOnClickListener(R.id.common_dialog_bottom_btn2, v -> {
	            dialog.dismiss();
	            deleteIOTRule(iotRule.getId());
	        });
	        dialog.show();
	}
	
	/**
	 * 提示未保存时退出
	 */
	private void showSaveTip() {
		final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).
	                setLayout(R.layout.common_dialog_title2).
	                setText(R.id.common_dialog_content_txt, getString(R.string.common_dialog_not_save_message)).
	                setText(R.id.common_dialog_bottom_btn1, getString(R.string.common_dialog_cancel)).
	                setText(R.id.common_dialog_bottom_btn2, getString(R.string.download_exit)).
	                setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).
	                create();

	        dialog.setOnClickListener(R.id.common_dialog_bottom_btn1,
	                v -> dialog.cancel());

	        // Leaving this way discards every trigger and action added since the screen opened.
	        dialog.setOnClickListener(R.id.common_dialog_bottom_btn2, v -> {
	            dialog.dismiss();
	            finish();
	        });
	        dialog.show();
	}
	
	
	/**
	 * 当保存成功以后,再去请求它自身的接口
	 */
	private void updateAutomationStatus(RuleEngine automationBean) {
		if(null==automationBean){
			return;
		}
		// Called only after a successful add; success and failure both hide the progress that
		// addIOTRule showed and close the screen.
		StartRuleEngineRequest request = new StartRuleEngineRequest(automationBean.getId());
		VolleyUtil.getInstance().addRequest
		 (VolleyUtil.createJsonRequest(new RequestCallback() {
			@Override
			public void onResponseFailed(Response2 response, int error, String message) {
				hideProgress("");
				finish();
			}
			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				hideProgress("");
				finish();
			}
		}, request).build());
	}
	
	/**
	 * 编辑自动化规则
	 */
	private void updateIOTRule(RuleEngine automationBean) {
		if(null==automationBean){
			return;
		}
		showProgress();
		// The whole rule, including triggers, actions, name and id, is sent as Gson JSON.
		SaveRuleEngineRequest request = new SaveRuleEngineRequest(new Gson().toJson(automationBean));
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(7, new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                hideProgress("");
                ToastHelper.showToast(R.string.operation_failed);
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                hideProgress("");
                finish();
            }
        }, request).build());
	}
	
	/**
	 * 添加自动化规则
	 */
	private void addIOTRule(RuleEngine automationBean) {
		showProgress();
		if(null==automationBean){
			return;
		}
		// A new rule gets its id here: the current time in milliseconds as text is hashed, and a
		// result longer than 24 characters is cut to its first 24.
		String currentTime = System.currentTimeMillis()+"";
		String md5Id = StringUtils.md5(currentTime);
		if (md5Id.length() > 24) {
			md5Id = md5Id.substring(0, 24);
		}
		automationBean.setId(md5Id);
		SaveRuleEngineRequest request = new SaveRuleEngineRequest(new Gson().toJson(automationBean));
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(7, new RequestCallback() {

			@Override
			public void onResponseFailed(Response2 response, int error, String message) {
				hideProgress("");
				ToastHelper.showToast(R.string.operation_failed);
			}

			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				//添加成功以后,再去请求它自身的接口
				updateAutomationStatus(automationBean);
			}
		}, request).build());
	}
	
	
	/**
	 * 删除选中的自动化规则
	 * @param automationBeanId 规则id
	 */
	private void deleteIOTRule(String automationBeanId) {
		// A null id returns before any progress indicator is shown.
		if(null==automationBeanId){
			return;
		}
		showProgress();
		DeleteRuleEngineRequest deleteRequest = new DeleteRuleEngineRequest(automationBeanId);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(3, new RequestCallback() {
			@Override
			public void onResponseFailed(Response2 response, int error, String message) {
				hideProgress("");
				ToastHelper.showToast(R.string.operation_failed);
			}

			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				hideProgress("");
				finish();
			}
        }, deleteRequest).build());
    }
	
	/**
	 * 查询设备的功能列表
	 */
	private void queryDeviceFunDetail() {
        QueryUserIotDeviceDetailRequest queryRequest = new QueryUserIotDeviceDetailRequest(true, false);
        // Failures are ignored, so deviceFuncDetails keeps its previous value, initially an empty
        // list.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int error, String message) {
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                deviceFuncDetails = (ArrayList<IOTDeviceFuncDetail>) object;
            }
        }, queryRequest).build());
    }
	
	/**
	 * 按smartCtrl筛选功能列表:
	 *               isAlert为true时保留smartCtrl是1或2的功能,
	 *               否则保留smartCtrl是1或3的功能
	 * @param iotDeviceFuncDetail  功能列表
	 * @param isAlert 是否是alertas
	 * @return 筛选后的功能列表
	 */
	private IOTDeviceFuncDetail divideFuncDetail(IOTDeviceFuncDetail iotDeviceFuncDetail,boolean isAlert){
		// A new detail object copies the device identity fields and collects only the matching
		// functions, leaving the input unchanged.
		IOTDeviceFuncDetail iotDeviceFuncDetail2=new IOTDeviceFuncDetail();
		iotDeviceFuncDetail2.setDeviceName(iotDeviceFuncDetail.getDeviceName());
		iotDeviceFuncDetail2.setIvid(iotDeviceFuncDetail.getIvid());
		iotDeviceFuncDetail2.setPrdTypeId(iotDeviceFuncDetail.getPrdTypeId());
		iotDeviceFuncDetail2.setProductName(iotDeviceFuncDetail.getProductName());
		iotDeviceFuncDetail2.setUid(iotDeviceFuncDetail.getUid());
		iotDeviceFuncDetail2.setProductType(iotDeviceFuncDetail.getProductType());
		// With functions whose smartCtrl values are 1, 2 and 3, alert mode keeps the first two and
		// the other mode keeps the first and third.
		if(isAlert){
			for (IOTDeviceFunction	iotDeviceFunction :iotDeviceFuncDetail.getIotDeviceFunctions()) {
				if ((iotDeviceFunction.getSmartCtrl()==1)||(iotDeviceFunction.getSmartCtrl()==2)) {
					iotDeviceFuncDetail2.addIotDeviceFunction(iotDeviceFunction);
				}
			}
		}else{
			for (IOTDeviceFunction	iotDeviceFunction :iotDeviceFuncDetail.getIotDeviceFunctions()) {
				if ((iotDeviceFunction.getSmartCtrl()==1)||(iotDeviceFunction.getSmartCtrl()==3)) {
					iotDeviceFuncDetail2.addIotDeviceFunction(iotDeviceFunction);
				}
			}
		}
		return iotDeviceFuncDetail2;
	}


	@Override
	public void destroy(){
	}
	
	 // Used both for renaming an existing rule (name row) and for naming a new rule before its
	 // first save.
	 public void showEditDialog(String name) {
	        mEditDialog = new ConfigurableDialog.Builder(RuleEngineManageActivity.this).
	                setLayout(R.layout.common_dialog_title_rule).
	                setCancelable(false).
	                setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT).
	                create();

	        TextView dialogTitle = (TextView) mEditDialog.findViewById(R.id.tv_dialog_title);
	        EditText editNameText = (EditText) mEditDialog.findViewById(R.id.et_dialog_name);
	            dialogTitle.setText(isEdit?R.string.rule_name_edit_title:R.string.rule_name_add_title);
	            editNameText.setText(name);

	        // Input that is exactly a newline is replaced with nothing, so Enter adds no line
	        // break; returning null keeps any other input unchanged.
	        editNameText.setFilters(new InputFilter[]{new InputFilter() {
	            @Override
	            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
	                if (source.toString().contentEquals("\n"))
	                    return "";
	                return null;
	            }
	        }});
	        mEditDialog.setOnClickListener(R.id.common_dialog_cancel_btn, new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                mEditDialog.dismiss();
	            }
	        });

	        mEditDialog.setOnClickListener(R.id.common_dialog_ok_btn, new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                String afterEditTxt = editNameText.getText().toString();
			        // A name must be non-blank after trimming and at most 200 characters of
			        // digits, Latin letters, whitespace, CJK ideographs and + _ - @ $ * ( );
			        // "Night mode" passes, "a#b" fails with a toast and the dialog stays open.
			        if (!TextUtils.isEmpty(afterEditTxt.trim()) && afterEditTxt.matches("^[0-9a-zA-Z+_\\-\\s\\u4e00-\\u9fa5\\-@$*()]{0,200}")) {
			            // In edit mode only the label and the rule change here; the new name
			            // reaches the server when the save button is pressed.
			            if(isEdit){
			            	tv_rule_name.setText(afterEditTxt);
			            }
	                	if(null!=iotRule){
			            	iotRule.setName(afterEditTxt);
			            }
			            mEditDialog.dismiss();
			            // In add mode confirming the name is what starts the save request.
			            if(!isEdit){
			                addIOTRule(iotRule);
				        }
	                } else {
	                    ToastHelper.showLongToast(R.string.common_name_length_invalid);
	                }
	            }
	        });
	        mEditDialog.show();
	    }
	
	 /**
		 * 按返回键时判断是否退出
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Matches the title bar back button: prompt if items exist, otherwise close; returning
			// true consumes the key so the default back handling does not run.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(0!=actions.size()||0!=triggers.size()){
					showSaveTip();
				}else{
					finish();
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	
}
