/*
 * Builds the list of devices that can take part in rule-engine rules and hands the user's choice
 * back to the caller. On start, initControl walks the global camera and ringbell lists, and
 * handleIvyMode turns each device's TSL model into a RuleEngineDeviceDetail that holds Action and
 * Trigger templates. These details are collected in deviceFuncDetails and shown by the adapter.
 * Tapping a row opens either the trigger list or the action list, depending on the upload flag
 * from the launching intent, and onActivityResult passes the chosen Trigger or Action up to the
 * caller and finishes.
 */
package com.zendevo.zendevo.module.iot;

import app.iot.ui.DeviceDetailAdapter;
import app.log.LogUtil;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.ActionMessage;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.Filter;
import com.zendevo.zendevo.entity.rule.Input;
import com.zendevo.zendevo.entity.rule.ShakeLimit;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.rule.TriggerDevice;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Event;
import com.zendevo.zendevo.entity.tsl.Expand;
import com.zendevo.zendevo.entity.tsl.Function;
import com.zendevo.zendevo.entity.tsl.FunctionInput;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RuleEngineDeviceListActivity extends BaseFragmentActivity {
	
	/**
	 * Request code for both child screens; onActivityResult only reacts to results that carry it.
	 */
	public static final int REQUEST_CODE = 1;
	/**
	 * The trigger child reports code 2, and this screen passes a trigger upward with code 3; an
	 * action from the child arrives with code 3.
	 */
	private static final int RESULT_TRIGGER_CODE = 2;
	private static final int RESULT_ACTION_CODE = 3;
	
	@BindView
    TextView navigate_title;
	@BindView
	ListView lv_iot_device_list;
	@BindView
	ImageView iv_no_device;
    @BindView
    TextView tv_no_device;
	
	/**
	 * Filled by handleIvyMode with one entry per device that has a non-null TSL model, cameras
	 * first and then ringbells; list positions match the adapter positions used by the click
	 * listener.
	 */
	List<RuleEngineDeviceDetail> deviceFuncDetails = new ArrayList<RuleEngineDeviceDetail>();
	private RuleEngineDeviceDetail mDeviceFuncDetail;
	
	/**
	 * True selects trigger mode; false, the default when the extra is absent, selects action mode.
	 */
	private boolean mUpload;
	private int RESULT_EXECUTE = 2;
	private static final String EXECUTOR = "device-message-sender";

	/**
	 * Builds one detail for a device model. The caller passes the camera as dev for cameras and
	 * null for ringbells, so the preset and white-light checks below apply to cameras only. A null
	 * model adds nothing, while a model with null functions still adds a detail with no actions or
	 * events.
	 */
	private void handleIvyMode(IvyTSLMode ivyMode, Camera dev) {
		if (ivyMode == null) {
			return;
		}
		RuleEngineDeviceDetail ruleEngineDeviceDetail = new RuleEngineDeviceDetail();
		ruleEngineDeviceDetail.setProductId(ivyMode.getProductId());
		ruleEngineDeviceDetail.setDeviceId(ivyMode.getDeviceId());
		//设备名称暂用产品ID
		ruleEngineDeviceDetail.setDeviceName(ivyMode.getProductId());
		ruleEngineDeviceDetail.setIvyTSLMode(ivyMode);

		if (ivyMode.getFunctions() != null) {
			HashMap<String, Function> funcs = ivyMode.getFunctions();
			String key;
			String funcString;
			for (Iterator<String> it = funcs.keySet().iterator(); it.hasNext();) {
				key = it.next();
				Function func = funcs.get(key);
				// Only functions whose expand marks them rule-executable become actions; a null
				// function or a null expand is skipped.
				if (func != null && func.getExpand() != null && func.getExpand().isRuleExec()) {
					//不支持预置位的设备不提供LinkPreset动作
					funcString = func.getId();
					if(dev!=null && "LinkPreset".equals(funcString)
							&& !CommonUtils.isPresetSupported(dev.getProductAllInfo())){
						continue;
					}
					//不支持白光灯的设备不提供LinkWhitelight动作
					if(dev!=null && "LinkWhitelight".equals(funcString)
							&& !CommonUtils.isWhiteLightEnabled(dev)){
						continue;
					}
				} else {
					continue;
				}

				Action deviceFunction = new Action();
				deviceFunction.setExecutor(EXECUTOR);
				//优先使用映射表中的名称
				String actionName = (String) AppGlobals.tslMetadataNames.get(ivyMode.getProductId() + key);
				if (TextUtils.isEmpty(actionName)) {
					actionName = func.getName();
				}
				deviceFunction.setName(actionName);
				Configuration configuration = new Configuration();
				configuration.setProductId(ivyMode.getProductId());
				configuration.setDeviceId(ivyMode.getDeviceId());
				deviceFunction.setConfiguration(configuration);
				ActionMessage message = new ActionMessage();
				message.setFunctionId(func.getId());
				List<FunctionInput> functionInputs = func.getInputs();
				List<Input> inputs = new ArrayList<Input>();
				Input input;
				for (FunctionInput functionInput : functionInputs) {
					String inputName = (String) AppGlobals.tslMetadataNames.get(ivyMode.getProductId() + key + "." + functionInput.getId());
					if (TextUtils.isEmpty(inputName)) {
						inputName = functionInput.getName();
					}
					// This renames the model's own FunctionInput, and that model is stored in the
					// detail, so the display name travels with it.
					functionInput.setName(inputName);
					//区分显示名称及键值
					if(ETSLValueType.ENUM == functionInput.getValueType().getValueType()){
						EnumType enumType = (EnumType)functionInput.getValueType();
						List<Element> elements = enumType.getElementList();
						for(Element element:elements){
							// Enum labels use the deeper key product + function + "." + input +
							// "." + value; an element keeps its existing text when no mapping
							// exists.
							inputName = (String) AppGlobals.tslMetadataNames.get(ivyMode.getProductId() + key + "." + functionInput.getId() + "." + element.getValue());
							if(!TextUtils.isEmpty(inputName)){
								element.setText(inputName);
							}
						}
					}
					// The message input is keyed by the input id, not the display name, and every
					// input starts with an empty value.
					input = new Input();
					input.setName(functionInput.getId());
					input.setValue("");
					inputs.add(input);
				}
				message.setInputs(inputs);
				message.setMessageType("INVOKE_FUNCTION");
				configuration.setMessage(message);
				ruleEngineDeviceDetail.addDeviceFunction(deviceFunction);
		    }
			
			Event event;
			HashMap<String, Event> events = ivyMode.getEvents();
			// Events are only read when the model has functions, because this loop sits inside
			// that check; only events flagged as rule conditions become triggers.
			for (Iterator<String> it = events.keySet().iterator(); it.hasNext();) {
				Trigger deviceEvent = new Trigger();
				key = it.next();
				event = events.get(key);
				if (event == null) {
					continue;
				}
				if (event.getExpand() == null || !event.getExpand().isRuleCondition()) {
					continue;
				}
				deviceEvent.setTrigger("device");
				//优先使用映射表中的名称
				String eventName = (String) AppGlobals.tslMetadataNames.get(ivyMode.getProductId() + key);
				if (TextUtils.isEmpty(eventName)) {
					eventName = event.getName();
				}
				deviceEvent.setName(eventName);
				// The trigger targets this device by product and device id, with the event id as
				// the model id, a default ShakeLimit and an empty filter list.
				TriggerDevice device = new TriggerDevice();
				device.setType("event");
				ShakeLimit shakeLimit = new ShakeLimit();
				device.setShakeLimit(shakeLimit);
				device.setDeviceId(ivyMode.getDeviceId());
				device.setProductId(ivyMode.getProductId());
				List<Filter> filters = new ArrayList<Filter>();
				device.setFilters(filters);
				device.setModelId(event.getId());
				deviceEvent.setDevice(device);
				ruleEngineDeviceDetail.addDeviceEvent(deviceEvent);
			}
		}
		deviceFuncDetails.add(ruleEngineDeviceDetail);
	}

	private void initControl() {
        // Binding must come first, because the code below uses the bound views.
        ButterKnife.bind(this);
        // 获取启动该Activity的参数

        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	// Bundle.getInt returns 0 when the extra is missing, so the default of 2 is
        	// overwritten whenever any extras exist.
        	RESULT_EXECUTE = bundle.getInt("add_rule_execute");
        	mUpload = bundle.getBoolean("upload");
        }
        
		if(mUpload)
			navigate_title.setText(2131951894);
		else
			navigate_title.setText(2131951949);
		
        // Processing cameras before ringbells fixes the order of the list shown.
        for (Camera dev : AppGlobals.cameras) {
			handleIvyMode(dev.getIvyTSLMode(), dev);
		}
        
        for (Ringbell rb : AppGlobals.ringbells) {
			handleIvyMode(rb.getIvyTSLMode(), null);
		}
        
        if (deviceFuncDetails != null) {
        	DeviceDetailAdapter mylist = new DeviceDetailAdapter(this, deviceFuncDetails);
        	lv_iot_device_list.setAdapter(mylist);
        	// An empty list hides the list view and shows the no-device image and text instead.
        	if (deviceFuncDetails.size() == 0) {
        		iv_no_device.setVisibility(View.VISIBLE);
        		tv_no_device.setVisibility(View.VISIBLE);
            	lv_iot_device_list.setVisibility(View.GONE);
            }
            else {
            	iv_no_device.setVisibility(View.GONE);
            	tv_no_device.setVisibility(View.GONE);
            	lv_iot_device_list.setVisibility(View.VISIBLE);
            }
        }
        
		// The clicked position indexes deviceFuncDetails directly, and the chosen detail is also
		// kept in mDeviceFuncDetail.
		lv_iot_device_list.setOnItemClickListener((parent, view, position, id) -> {
            if (deviceFuncDetails != null) {
				if(mUpload){
					Intent intent = new Intent(RuleEngineDeviceListActivity.this, DeviceTriggerListActivity.class);
					mDeviceFuncDetail = deviceFuncDetails.get(position);
					intent.putExtra("iot_device_func_detail", mDeviceFuncDetail);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
				}
				else{
					Intent intent = new Intent(RuleEngineDeviceListActivity.this, DeviceActionListActivity.class);
					mDeviceFuncDetail = deviceFuncDetails.get(position);
					intent.putExtra("iot_device_func_detail", mDeviceFuncDetail);
					startActivityForResult(intent, REQUEST_CODE);
					overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
				}
            }
        });
	}
	
	@Override
	public void create() {
		ActivityUtils.applyTheme(this, true, false);
		// The contains check keeps the activity from being added twice to the shared flow list;
		// destroy removes it.
		if(!AppGlobals.flowActivities.contains(this))
        	AppGlobals.flowActivities.add(this);
		setContentView(2131559029);
		initControl();
	}
	
	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other pair of request and result codes is ignored, and the screen stays open.
		if (REQUEST_CODE == requestCode && RESULT_TRIGGER_CODE == resultCode) {
			Trigger trigger = (Trigger)data.getSerializableExtra("iot_device_trigger");
			Intent intent = new Intent();
            intent.putExtra("iot_device_trigger", trigger);
            this.setResult(RESULT_ACTION_CODE, intent);
			this.finish();
		}
		else if (REQUEST_CODE == requestCode && RESULT_ACTION_CODE == resultCode) {
			Action action = (Action)data.getSerializableExtra("iot_device_action");
			LogUtil.logDebug("","onActivityResult2 action:"+new Gson().toJson(action));
			Intent intent = new Intent();
            intent.putExtra("iot_device_action", action);
            this.setResult(5, intent);
			this.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@OnClick
	public void onClick(View v) {
		// Only the left navigation button closes the screen; any other view routed here does
		// nothing.
		if (v.getId() == R.id.btn_navigate_left)
			this.finish();
	}
}
