/*
 * Lists the actions of a rule-engine device and returns the one the user taps to the caller with
 * result code 3, under the extra "iot_device_action". initControl reads the device detail and the
 * event mode from the launching Intent, fills the ListView through ActionItemAdapter and installs
 * an item click handler. If the tapped action's message names a TSL function whose first input is
 * an enum, an options picker lists its elements. The chosen value is written into the action's
 * first input before the action returns. performPresetNameChose and performSecOption start
 * sub-screens, and onActivityResult passes their results on as "iot_device_functions".
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import app.iot.ui.ActionItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.Input;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Function;
import com.zendevo.zendevo.entity.tsl.FunctionInput;
import com.zendevo.zendevo.entity.tsl.ValueType;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.HashMap;
import java.util.List;

public class DeviceActionListActivity extends BaseFragmentActivity {
    @BindView(R.id.lv_function_list)
    ListView lv_function_list;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * These two codes tag the sub-screens so onActivityResult can tell their replies apart.
     */
    private static final int REQUEST_OPTION_CODE = 1;
    private static final int REQUEST_PRESETNAME_CODE = 3;
    /**
     * The value 3 is both the code this screen returns and the code it expects from its
     * sub-screens. The public RESULT_CODE has the same value.
     */
    private static final int RESULT_CODE_AUTOMATION = 3;
    public static final int RESULT_CODE = 3;

    /**
     * Holds the actions in adapter order, so a click position indexes this list directly.
     */
    private List<Action> iotDeviceFunctions;
    private RuleEngineDeviceDetail deviceFuncDetail;
    /**
     * Holds the last tapped action. The picker callback and onActivityResult run after the click
     * handler returns, so they read the action from here.
     */
    private Action mFunction;

    private EIOTEventMode mEiotEventMode;


    private void initControl() {
        ButterKnife.bind(this);

        navigate_title.setText(R.string.IOTAction);

        // Without extras both fields stay null, the list stays empty and taps do nothing.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            deviceFuncDetail = (RuleEngineDeviceDetail) mBundle.getSerializable("iot_device_func_detail");
            mEiotEventMode = (EIOTEventMode) mBundle.getSerializable("iot_device_rule_mode");
        }
        // 数据模型不为空时，才能操作
        if (deviceFuncDetail != null && (iotDeviceFunctions = deviceFuncDetail.getDeviceFunctions()) != null) {
            ActionItemAdapter iotFunctionItemAdapter = new ActionItemAdapter(this, iotDeviceFunctions, mEiotEventMode);
            lv_function_list.setAdapter(iotFunctionItemAdapter);
        }

        /*点击活动动作后，
        （1）若当前动作无额外配置，则直接返回成功。
        （2）若当前动作有额外配置，记录该动作，弹出额外配置值选择窗口，选择成功后返回配置后动作。
         */
        lv_function_list.setOnItemClickListener((parent, view, position, id) -> {
            if (iotDeviceFunctions != null) {
                mFunction = iotDeviceFunctions.get(position);

                /**TSL模型数据参数 **/
                if (deviceFuncDetail != null) {
                    // Maps TSL function ids to their definitions, used to look up the function the
                    // action's message calls.
                    HashMap<String, Function> functions = deviceFuncDetail.getIvyTSLMode().getFunctions();
                    // An action with no configuration or no message neither opens the picker nor
                    // finishes the screen.
                    if (mFunction.getConfiguration()!=null&&mFunction.getConfiguration().getMessage()!=null) {
                        Function function = functions.get(this.mFunction.getConfiguration().getMessage().getFunctionId());
                        if (function != null) {
                            List<FunctionInput> inputs = function.getInputs();
                            // Only the first function input is checked for an enum. Any other
                            // input leaves the action unchanged.
                            if (inputs!=null&&inputs.size()>0){
                                ValueType valueType = inputs.get(0).getValueType();
                                if(valueType!=null&&ETSLValueType.ENUM == valueType.getValueType()){
                                    // The cast to EnumType relies on getValueType() having
                                    // reported ENUM.
                                    List<Element> elements = ((EnumType) valueType).getElementList();
                                    OptionsPickerView<Element> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int index1, int index2, int index3, View clickedView) {
                                            // index1 is the row picked in the single column built
                                            // from elements. For example, index1 = 2 takes the
                                            // third element's value.
                                            String value = elements.get(index1).getValue();
                                            // Qualified with the outer class because this code
                                            // runs inside the anonymous listener.
                                            Configuration configuration = DeviceActionListActivity.this.mFunction.getConfiguration();
                                            if (configuration!=null){
                                                // Writes into the action object held in the list, so
                                                // the Intent below carries the chosen value. Input 0
                                                // of the message pairs with the function's first
                                                // input read above.
                                                Input input = configuration.getMessage().getInputs().get(0);
                                                input.setValue(value);
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("iot_device_action", mFunction);
                                            setResult(RESULT_CODE_AUTOMATION, intent);
                                            finish();
                                            // Plays the slide-back animation for the screen that
                                            // is closing.
                                            overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                                        }
                                    }).setOptionsSelectChangeListener((first, second, third) -> {
                                    }).setSubmitText(getString(R.string.IOT_CONDITION)).setCancelText(getString(R.string.action))
                                            .setContentTextSize(18)
                                            .setTitleSize(20)
                                            .setTitleColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color_black2 : R.color.app_color_gray3))
                                            .setSubmitColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color2 : R.color.app_color_gray))
                                            .setCancelColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color_black5 : R.color.app_color_gray6))
                                            .setTitleBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color_black : 2131099823))
                                            .setBgColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color_black6 : R.color.app_color_gray7))
                                            .setTextColorCenter(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color2 : R.color.app_color_gray))
                                            .setTextColorOut(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.app_color4 : R.color.app_color_gray5))
                                            .setCyclic(false, false, false)
                                            .setSelectOptions(0, 0, 0).isCenterLabel(true)
                                            .isDialog(false)
                                            .setItemVisibleCount(4)
                                            .build();
                                    // Only one column is filled. Passing null for the second and
                                    // third leaves them unused.
                                    picker.setPicker(elements,null,null);
                                    picker.show();
                                }else{
                                    // A null or non-enum first input needs no choice, so the
                                    // action returns unchanged.
                                    Intent intent = new Intent();
                                    intent.putExtra("iot_device_action", mFunction);
                                    setResult(RESULT_CODE_AUTOMATION, intent);
                                    finish();
                                    overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                                }
                            }else{
                                // A function with no inputs returns the action as it is.
                                Intent intent = new Intent();
                                intent.putExtra("iot_device_action", mFunction);
                                setResult(RESULT_CODE_AUTOMATION, intent);
                                finish();
                                overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                            }
                        } else{
                            // A function id missing from the TSL map returns the action without
                            // configuration.
                            Intent intent = new Intent();
                            intent.putExtra("iot_device_action", mFunction);
                            setResult(RESULT_CODE_AUTOMATION, intent);
                            finish();
                            overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void create() {
        ActivityUtils.applyTheme(this, true, false);
        // Loads the layout first, because initControl binds views that exist only after
        // setContentView.
        this.setContentView(R.layout.activity_add_action);
        // 初始化控件
        initControl();
    }

    /**
     * Nothing to release, because this screen never adds itself to AppGlobals.flowActivities.
     */
    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.navigate_btn_back})
    public void onClick(View v) {
        // Back is the only bound view, so every other id falls through to default.
        switch (v.getId()) {
            case R.id.navigate_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the preset name screen with the given detail. Its reply arrives tagged
     * REQUEST_PRESETNAME_CODE.
     */
    private void performPresetNameChose(IOTDeviceFuncDetail deviceFuncDetail) {
        // 预置位参数数据
        Intent intent = new Intent(this, IOTPresetNameChoseActivity.class);
        intent.putExtra("iot_device_func_detail", deviceFuncDetail);
        startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    /**
     * Opens the second-level option screen for the function. Its reply arrives tagged
     * REQUEST_OPTION_CODE.
     */
    private void performSecOption(IOTDeviceFunction function) {
        Intent intent = new Intent(this, IOTFunctionOptionSecActivity.class);
        intent.putExtra("iot_device_func_option", function);
        startActivityForResult(intent, REQUEST_OPTION_CODE);
        overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_PRESETNAME_CODE == requestCode && RESULT_CODE_AUTOMATION == resultCode) {
            String preset_name = data.getStringExtra("iot_preset_name");
            Intent intent = new Intent();
            // The reply carries mFunction under "iot_device_functions", a different key from the
            // "iot_device_action" used when a list item is tapped.
            intent.putExtra("iot_device_functions", mFunction);
            setResult(RESULT_CODE_AUTOMATION, intent);
            finish();
            overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
        } else if (REQUEST_OPTION_CODE == requestCode && RESULT_CODE_AUTOMATION == resultCode) {

            // A value of -1 means no option came back. In that case this screen stays open and
            // sets no result.
            int second_option = data.getIntExtra("extra_iot_rule_second_option", -1);
            if (second_option != -1) {
                Intent intent = new Intent();
                intent.putExtra("iot_device_functions", mFunction);
                setResult(RESULT_CODE_AUTOMATION, intent);
                finish();
                overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
            }
        }
    }
}
