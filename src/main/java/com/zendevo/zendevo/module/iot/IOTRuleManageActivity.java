/*
 * Lets the user build an IoT rule from trigger conditions and actions, choosing between a
 * tap-to-run rule and an automation with an optional daily time window, and sends it to the cloud
 * as hand-built JSON. initControl reads an optional rule from the intent to pick edit or create
 * mode, loads the matching view, and prefetches the device function list that row taps need before
 * they can open the function editor. Picker screens report back through onActivityResult, which
 * builds new condition or action objects and refreshes the two list views, whose heights are
 * recomputed to fit every row. Saving checks both lists, then either updates the rule directly
 * (edit) or asks for a name and adds it (create). Successful add, update or delete calls close the
 * screen.
 */
package com.zendevo.zendevo.module.iot;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.ConvertUtils;

import app.iot.ui.ConditionListAdapter;
import app.iot.ui.RuleAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.entity.IOTRuleCondition;
import com.zendevo.zendevo.entity.IOTRuleExecute;

import java.util.ArrayList;
import java.util.List;

import app.request.QueryUserIotDeviceDetailRequest;
import app.request.UpdateIotRuleRequest;
import app.request.DeleteIotRuleRequest;
import app.request.AddIotRuleRequest;

import api.NetResponse;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * 添加或编辑任务
 */

public class IOTRuleManageActivity extends BaseFragmentActivity {

    /**
     * Request codes for reopening the function editor on an existing action row (7) or condition
     * row (8). onActivityResult only accepts them together with RESULT_CODE_TAP_TO_RUN as the
     * result code.
     */
    private static final int EDIT_EXECUTE_CODE = 7;
    private static final int EDIT_CONDITION_CODE = 8;

    /**
     * Rule type values kept on IOTRule and sent as "ruleType". initControl, the two load methods
     * and the save check in onClick compare against them.
     */
    private static final int TYPE_TAP_TO_RUN = 1;
    private static final int TYPE_AUTOMATION = 2;
    /**
     * Result codes returned by the picker screens. onActivityResult matches each one together with
     * a request code, except RESULT_EFFECTIVE_PERIOD, which it matches on its own.
     */
    private static final int RESULT_CODE_AUTOMATION = 3;
    private static final int RESULT_EFFECTIVE_PERIOD = 4;
    public static final int RESULT_CODE_ADD_EXECUTE = 5;
    /**
     * CHOICE_CONDITION_CODE launches both the condition picker and the effective period screen, so
     * only the result code tells their results apart.
     */
    private static final int CHOICE_CONDITION_CODE = 1;
    private static final int CHOICE_EXECUTE_CODE = 6;
    /**
     * As a result code, 2 has no link to TYPE_AUTOMATION, even though both constants equal 2.
     */
    private static final int RESULT_CODE_TAP_TO_RUN = 2;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.ll_rule_effective_period)
    View ll_rule_effective_period;

    @BindView(R.id.tv_effective_period)
    TextView tv_effective_period;

    @BindView(R.id.ll_rule_name)
    View ll_rule_name;

    @BindView(R.id.lv_rule_condition_list)
    ListView lv_rule_condition_list;

    @BindView(R.id.tv_rule_name)
    TextView tv_rule_name;

    @BindView(R.id.tv_add_rule_condition)
    TextView tv_add_rule_condition;

    @BindView(R.id.lv_rule_execute_list)
    ListView lv_rule_execute_list;

    @BindView(R.id.tv_add_rule_execute)
    TextView tv_add_rule_execute;

    @BindView(R.id.ll_delete_rule)
    LinearLayout ll_delete_rule;

    @BindView(R.id.sl_tap_to_run) SwipeListLayout sl_tap_to_run;

    /**
     * Screen density taken in initControl. showEditDialog multiplies it by 320 to get the dialog
     * width in pixels; the other dialogs read the density directly.
     */
    private float mDensity;

    /**
     * Stays null until loadExecuteView first runs; that null check decides whether the method
     * wires the row listener or only notifies.
     */
    private RuleAdapter executeListAdapter;

    private IOTRule iotRule;

    /**
     * Stays null until the first loadAutomationView or loadTapToRunView call, which builds it and
     * attaches the edit and delete listener.
     */
    private ConditionListAdapter conditionListAdapter;

    /**
     * Conditions shown in the list and sent by writeRuleDataForCloud. When the condition adapter
     * is first built, this field is replaced by whatever iotRule.getIotRuleConditions() returns.
     */
    private List<IOTRuleCondition> iotRuleConditions = new ArrayList<>();

    /**
     * Actions shown in the list and sent by writeRuleDataForCloud. When loadExecuteView first
     * builds its adapter, this field is replaced by whatever iotRule.getIotRuleExecutes() returns.
     */
    private List<IOTRuleExecute> iotRuleExecutes = new ArrayList<>();

    private ConfigurableDialog mEditDialog;
    /**
     * True only when the intent carried a rule. It chooses an update over an add, picks the name
     * dialog title, and shows the delete and name rows.
     */
    private boolean isEdit = false;

    /**
     * Row whose editor is open. onActivityResult removes it from the list before it appends the
     * rebuilt entry.
     */
    private IOTRuleCondition mEditedCondition;

    /**
     * Action row whose editor is open, replaced the same way when the editor returns.
     */
    private IOTRuleExecute mEditedExecute;

    /**
     * Device function details loaded by queryDeviceFunDetail and searched by ivid on row taps.
     * Null after a failed query; it starts as an empty list, so a tap before the first reply
     * matches nothing.
     */
    ArrayList<IOTDeviceFuncDetail> deviceFuncDetails = new ArrayList<>();

    /**
     * Pads to two digits by adding a leading zero when the decimal text is one character long: 7
     * gives "07", 12 stays "12".
     */
    private String AddZero(int minute) {
        String ret = String.valueOf(minute);
        if (ret.length() == 1) {
            ret = "0" + minute;
        }
        return ret;
    }

    /**
     * Posts a new rule. On success it hides the progress indicator and closes the screen. On
     * failure it hides the indicator and shows the timeout toast, leaving the user on the screen
     * to try again.
     */
    private void addIOTRule(String ruleData) {
        showProgress();
        if (TextUtils.isEmpty(ruleData)) {
            return;
        }
        AddIotRuleRequest addIotRuleRequest = new AddIotRuleRequest(ruleData);

        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(NetResponse response, Object object) {
                                // 添加任务成功
                                hideProgress("");
                                finish();
                            }

                            @Override
                            public void onResponseFailed(NetResponse response, int ret, String msg) {
                                hideProgress("");
                                ToastHelper.showToast(R.string.app_timeout_error);
                            }
                        },
                        addIotRuleRequest)
                .build());
    }

    /**
     * Deletes the rule with the given id. An empty id returns before the progress indicator is
     * shown. Success closes the screen; failure shows the timeout toast.
     */
    private void deleteIOTRule(String ruleId) {
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }
        showProgress();
        DeleteIotRuleRequest deleteIotRuleRequest = new DeleteIotRuleRequest(ruleId);

        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(NetResponse response, Object object) {
                                // 删除任务成功
                                hideProgress("");
                                finish();
                            }

                            @Override
                            public void onResponseFailed(NetResponse response, int ret, String msg) {
                                hideProgress("");
                                ToastHelper.showToast(R.string.app_timeout_error);
                            }
                        },
                        deleteIotRuleRequest)
                .build());
    }

    /**
     * Copies the device identity fields into a new detail and keeps only the functions allowed for
     * the chosen role. Functions whose smartCtrl is 1 go into both condition and action copies, 2
     * only into condition copies, 3 only into action copies, and any other value into neither. For
     * example, functions with smartCtrl 1, 2 and 3 yield [1, 2] for a condition and [1, 3] for an
     * action.
     */
    private IOTDeviceFuncDetail divideFuncDetail(IOTDeviceFuncDetail detail, boolean isCondition) {
        IOTDeviceFuncDetail newFunc = new IOTDeviceFuncDetail();
        newFunc.setDeviceName(detail.getDeviceName());
        newFunc.setIvid(detail.getIvid());
        newFunc.setPrdTypeId(detail.getPrdTypeId());
        newFunc.setProductName(detail.getProductName());
        newFunc.setUid(detail.getUid());
        newFunc.setProductType(detail.getProductType());
        
        for(IOTDeviceFunction func: detail.getIotDeviceFunctions()) {
            // && binds tighter than ||, so this reads as one branch for conditions and one for
            // actions; isCondition picks which branch can hold.
            if (isCondition && ((func.getSmartCtrl() == 1) || (func.getSmartCtrl() == 2))
                || !isCondition && ((func.getSmartCtrl() == 1) || (func.getSmartCtrl() == 3))) {
                newFunc.addIotDeviceFunction(func);
            }
        }
        return newFunc;
    }

    /**
     * Binding has to happen first, because every later step touches bound views. It also relies on
     * create having already set the content view.
     */
    private void initControl() {
        ButterKnife.bind(this);

        // An edited rule arrives as a serializable extra under "iot_rule_info". With no extras, or
        // no rule under that key, the screen stays in create mode.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            iotRule = (IOTRule) bundle.getSerializable("iot_rule_info");
            isEdit = (iotRule != null) ? true : false;
        }

        ll_delete_rule.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ll_rule_name.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ly_navigate_save.setVisibility(View.VISIBLE);

        if (null != iotRule) {
            navigate_title.setText(R.string.edit_scene);
            tv_rule_name.setText(iotRule.getRuleName());

            // A stored rule whose type is neither 1 nor 2 loads neither view. Both lists then keep
            // their initial empty state, and no adapter is built.
            if (TYPE_TAP_TO_RUN == iotRule.getRuleType()) {
                loadTapToRunView();
                loadExecuteView();
            } else if (TYPE_AUTOMATION == iotRule.getRuleType()) {
                loadAutomationView();
                loadExecuteView();
            }
        } else {
            // A new rule starts empty. Its type and lists are filled in later, through the
            // condition picker, the tap-to-run row and the add buttons.
            iotRule = new IOTRule();
            LinearLayout.LayoutParams llparam =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels for the layout params: 20dp on the
            // left and 30dp on the right.
            llparam.leftMargin = (int) ConvertUtils.dpToPixels(20, this);
            llparam.rightMargin = (int) ConvertUtils.dpToPixels(30, this);
            navigate_title.setLayoutParams(llparam);
            navigate_title.setText(R.string.new_scene);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensity = dm.density;

        // The device list is fetched up front so that tapping a condition or action row can find
        // its device without waiting.
        queryDeviceFunDetail();
    }

    /**
     * Switches the rule to automation and shows the condition list with its add button and time
     * window row. It is called again from onActivityResult and the tap-to-run row; the first call
     * builds the adapter and listener, and later calls only notify it.
     */
    private void loadAutomationView() {
        iotRule.setRuleType(TYPE_AUTOMATION);

        lv_rule_condition_list.setVisibility(View.VISIBLE);

        if (null == conditionListAdapter) {
            // From here on, removals through iotRuleConditions act on the list the rule returned,
            // and writeRuleDataForCloud reads this same field.
            iotRuleConditions = iotRule.getIotRuleConditions();

            conditionListAdapter = new ConditionListAdapter(this, iotRuleConditions);
            lv_rule_condition_list.setAdapter(conditionListAdapter);

            conditionListAdapter.setListener(new ConditionListAdapter.ConditionListener() {
                @Override
                public void onEdit(IOTRuleCondition condition) {
                    // The edited row is stored before the lookup so that onActivityResult knows
                    // which condition to replace.
                    mEditedCondition = condition;
                    // After a failed query, this tap only starts a new fetch and does nothing
                    // else; the user has to tap again once the data has arrived.
                    if (deviceFuncDetails == null) {
                        queryDeviceFunDetail();
                        return;
                    }
                    // Opens the editor for the first device whose ivid matches the condition. If
                    // no device matches, the tap has no effect.
                    for(IOTDeviceFuncDetail func :deviceFuncDetails) {
                        if (func.getIvid().equals(condition.getIvid())) {
                            Intent intent = new Intent(IOTRuleManageActivity.this,
                                IOTDFunctionOptionActivity.class);
                            intent.putExtra("iot_device_func_detail", divideFuncDetail(func, true));
                            intent.putExtra("iot_device_rule_mode", condition.getRuleMode());
                            startActivityForResult(intent, EDIT_CONDITION_CODE);
                            overridePendingTransition(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left);
                            return;
                        }
                    }
                }

                @Override
                public void onDelete(IOTRuleCondition condition) {
                    // Removing a row changes the number of children, so the list height is
                    // measured again. The add button comes back once the list drops below five.
                    iotRuleConditions.remove(condition);
                    conditionListAdapter.replaceItems(iotRuleConditions);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);

                    tv_add_rule_condition.setVisibility(
                            (iotRuleConditions.size() >= 5) ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            conditionListAdapter.notifyDataSetChanged();
        }

        // The height is recomputed on every call, because rows may have been added or removed
        // since the last load.
        setListViewHeightBasedOnChildren(lv_rule_condition_list);

        ll_rule_effective_period.setVisibility(View.VISIBLE);

        // New conditions are capped through the button: it is hidden once the list holds five or
        // more entries.
        tv_add_rule_condition.setVisibility(
                (iotRuleConditions.size() >= 5) ? View.GONE : View.VISIBLE);
        sl_tap_to_run.setVisibility(View.GONE);

        // The time range is shown only when both ends are set. The text shows the stored values as
        // they are; for example, "08:05:00 - 18:30:00" after the period screen returns.
        if (TextUtils.isEmpty(iotRule.getStime()) || TextUtils.isEmpty(iotRule.getEtime())) {
            tv_effective_period.setVisibility(View.GONE);
        } else {
            tv_effective_period.setVisibility(View.VISIBLE);
            tv_effective_period.setText(iotRule.getStime() + " - " + iotRule.getEtime());
        }
    }

    /**
     * Builds the action list adapter and listener on the first call and only notifies it on later
     * calls. Unlike the condition view, the height is measured here only when the adapter is
     * created; the callers in onActivityResult measure it again after setItems.
     */
    private void loadExecuteView() {
        if (null == executeListAdapter) {
            iotRuleExecutes = iotRule.getIotRuleExecutes();

            executeListAdapter = new RuleAdapter(this, iotRuleExecutes);
            lv_rule_execute_list.setAdapter(executeListAdapter);
            setListViewHeightBasedOnChildren(lv_rule_execute_list);

            executeListAdapter.setOnRuleClickListener(new RuleAdapter.OnRuleClickListener() {
                @Override
                public void onRuleClick(IOTRuleExecute execute) {
                    // The tapped action is stored so that the EDIT_EXECUTE_CODE result replaces
                    // this row.
                    mEditedExecute = execute;
                    if (deviceFuncDetails == null) {
                        queryDeviceFunDetail();
                        return;
                    }
                    for(IOTDeviceFuncDetail func :deviceFuncDetails) {
                        if (func.getIvid().equals(execute.getIvid())) {
                            Intent intent = new Intent(IOTRuleManageActivity.this,
                                IOTDFunctionOptionActivity.class);
                            // Passes only the functions usable as actions, meaning smartCtrl 1 or
                            // 3, along with the action's current mode.
                            intent.putExtra("iot_device_func_detail", divideFuncDetail(func, false));
                            intent.putExtra("iot_device_rule_mode", execute.getRuleMode());
                            startActivityForResult(intent, EDIT_EXECUTE_CODE);
                            overridePendingTransition(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left);
                            return;
                        }
                    }
                }

                @Override
                public void onRuleDelete(IOTRuleExecute execute) {
                    // After the removal the adapter is reset and the list height measured again.
                    // The add button comes back once fewer than five actions remain.
                    iotRuleExecutes.remove(execute);
                    executeListAdapter.setItems(iotRuleExecutes);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);

                    tv_add_rule_execute.setVisibility(
                            (iotRuleExecutes.size() >= 5) ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            executeListAdapter.notifyDataSetChanged();
        }

        tv_add_rule_execute.setVisibility(
                (iotRuleExecutes.size() >= 5) ? View.GONE : View.VISIBLE);
    }

    /**
     * Switches the rule to tap-to-run. The condition list, its add button and the time window row
     * are hidden, and the swipe row is shown instead.
     */
    private void loadTapToRunView() {
        iotRule.setRuleType(TYPE_TAP_TO_RUN);

        tv_add_rule_condition.setVisibility(View.GONE);
        ll_rule_effective_period.setVisibility(View.GONE);

        // Clears whatever conditions the field holds at this point, so a rule switched from
        // automation to tap-to-run sends an empty condition array. On the very first call the
        // field still holds its initial list and is then replaced by the rule's list below.
        iotRuleConditions.clear();

        if (null == conditionListAdapter) {
            iotRuleConditions = iotRule.getIotRuleConditions();

            conditionListAdapter = new ConditionListAdapter(this, iotRuleConditions);
            lv_rule_condition_list.setAdapter(conditionListAdapter);

            conditionListAdapter.setListener(new ConditionListAdapter.ConditionListener() {
                @Override
                public void onEdit(IOTRuleCondition condition) {
                    mEditedCondition = condition;
                    if (deviceFuncDetails == null) {
                        queryDeviceFunDetail();
                        return;
                    }
                    for(IOTDeviceFuncDetail func :deviceFuncDetails) {
                        if (func.getIvid().equals(condition.getIvid())) {
                            Intent intent = new Intent(IOTRuleManageActivity.this,
                                IOTDFunctionOptionActivity.class);
                            intent.putExtra("iot_device_func_detail", divideFuncDetail(func, true));
                            intent.putExtra("iot_device_rule_mode", condition.getRuleMode());
                            startActivityForResult(intent, EDIT_CONDITION_CODE);
                            overridePendingTransition(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left);
                            return;
                        }
                    }
                }

                @Override
                public void onDelete(IOTRuleCondition condition) {
                    iotRuleConditions.remove(condition);
                    conditionListAdapter.replaceItems(iotRuleConditions);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);

                    tv_add_rule_condition.setVisibility(
                            (iotRuleConditions.size() >= 5) ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            conditionListAdapter.notifyDataSetChanged();
        }

        setListViewHeightBasedOnChildren(lv_rule_condition_list);

        // The list is measured first and then hidden. Tapping the swipe row in onClick switches
        // back to automation.
        lv_rule_condition_list.setVisibility(View.GONE);

        sl_tap_to_run.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the user's devices with their functions, asynchronously. The reply arrives after
     * this method returns, and until then the field keeps its previous value.
     */
    private void queryDeviceFunDetail() {
        QueryUserIotDeviceDetailRequest queryUserIotDeviceDetailRequest =
            new QueryUserIotDeviceDetailRequest(true, false);

        VolleyUtil.getInstance()
            .addRequest(
                VolleyUtil.createJsonRequest(
                    new RequestCallback() {

                        @Override
                        public void onResponseSucceed(NetResponse response, Object object) {
                            // Replaces the list wholesale. A null result makes the next row tap
                            // query again, and so does a failure.
                            deviceFuncDetails = (ArrayList<IOTDeviceFuncDetail>) object;
                        }

                        @Override
                        public void onResponseFailed(NetResponse response, int ret, String msg) {
                            deviceFuncDetails = null;
                        }
                    },
                    queryUserIotDeviceDetailRequest
                ).build());
    }

    /**
     * Sets the list's layout height to the sum of all row heights plus dividers, so that every row
     * shows without the list scrolling on its own. It does nothing if no adapter is set yet, and
     * an empty adapter gives a height of 0.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        int listViewWidth = listView.getWidth();// 获取listview的宽度
        // The list's current width is wrapped as an UNSPECIFIED spec. This stays 0 if the list has
        // not been laid out yet.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.UNSPECIFIED);

        View listItem = null;
        for (int i = 0; i < adapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // The previous row is passed back as the convertView, so an adapter that recycles
            // views measures one view over and over.
            listItem = adapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(widthSpec,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
            // height.
            listItem.measure(widthSpec, 0);
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three rows of 60px with a 2px divider give
        // 180 + 2 × 2 = 184px; a single row adds no divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)); //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Single-button notice shown when saving is blocked: true asks for an action and false asks
     * for a condition. The button only closes the dialog.
     */
    private void showAddTaskTip(boolean flag) {
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.layout_dialog_green_title)
                .setText(R.id.tv_content, getString(
                        flag ? R.string.custom_execute_request : R.string.custom_condition_request))
                        .setText(R.id.btn_positive, getString(R.string.heard))
                        .setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();

        dialog.setOnClickListener(R.id.btn_positive, v -> dialog.cancel());

        dialog.show();
    }

    /**
     * The labels are crossed with the view ids: tv_cancel shows "delete" and runs the delete
     * request, while tv_confirm shows "cancel" and only closes the dialog.
     */
    private void showDeleteTip() {
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.app_dialog_layout_title)
                .setText(R.id.tv_title, getString(R.string.tip))
                .setText(R.id.tv_cancel, getString(R.string.delete))
                .setText(R.id.tv_confirm, getString(R.string.cancel))
                .setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.tv_confirm, v -> dialog.cancel());

        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
            deleteIOTRule(iotRule.getRuleId());
        });

        dialog.show();
    }

    /**
     * Shown on leaving with unsaved rows. tv_cancel is labelled discard and closes the screen
     * without sending anything. tv_confirm is labelled save but only closes the dialog, so saving
     * still goes through the save action in onClick.
     */
    private void showSaveTip() {
        ConfigurableDialog dialog = new ConfigurableDialog.Builder(this)
                .setLayout(R.layout.app_dialog_layout_title)
                .setText(R.id.tv_title, getString(R.string.save_tip))
                .setText(R.id.tv_cancel, getString(R.string.discard))
                .setText(R.id.tv_confirm, getString(R.string.save))
                .setSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.setOnClickListener(R.id.tv_confirm, v -> dialog.cancel());

        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    /**
     * Sends the edited rule under its existing id. Success closes the screen; failure shows the
     * timeout toast and keeps the edits on screen.
     */
    private void updateIOTRule(final String ruleId, String ruleData) {
        showProgress();
        if (TextUtils.isEmpty(ruleData)) {
            return;
        }
        UpdateIotRuleRequest updateIotRuleRequest = new UpdateIotRuleRequest(ruleId, ruleData);

        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(NetResponse response, Object object) {
                                // 更新任务成功
                                hideProgress("");
                                finish();
                            }

                            @Override
                            public void onResponseFailed(NetResponse response, int ret, String msg) {
                                hideProgress("");
                                ToastHelper.showToast(R.string.app_timeout_error);
                            }
                        },
                        updateIotRuleRequest)
                .build());
    }

    /**
     * Builds
     * {"name","status","order","ruleType","stime","etime","iotSmartCtrlCondition":[...],"iotSmartCtrlExe":[...]}
     * by string concatenation. The condition and action arrays are read from the fields, not from
     * iotRule. With a null rule it returns only "{".
     */
    private String writeRuleDataForCloud() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        if (null == iotRule) {
            return sb.toString();
        }

        // 场景名称
        sb.append("\"name\"");
        sb.append(":");
        sb.append("\"");
        sb.append(iotRule.getRuleName());
        sb.append("\",");

        // 场景状态
        sb.append("\"status\"");
        sb.append(":");
        sb.append("\"");
        // The boolean status is sent as the quoted string "1" or "0".
        sb.append((iotRule.getStatus()) ? 1 : 0);
        sb.append("\",");

        // 场景序号
        sb.append("\"order\"");
        sb.append(":");
        sb.append("\"");
        sb.append(iotRule.getOrder());
        sb.append("\",");

        // 场景类型
        sb.append("\"ruleType\"");
        sb.append(":");
        sb.append("\"");
        sb.append(iotRule.getRuleType());
        sb.append("\",");

        // 生效开始时间
        sb.append("\"stime\"");
        sb.append(":");
        sb.append("\"");
        // An empty start time is sent as "". Otherwise ":00" is appended to the hours and minutes
        // that getStime keeps of the stored text, so "08:30:00" goes out as "08:30:00".
        if (TextUtils.isEmpty(iotRule.getStime())) {
            sb.append("");
            sb.append("\",");
        } else {
            sb.append(iotRule.getStime());
            sb.append(":00");
            sb.append("\",");
        }

        // 生效结束时间
        sb.append("\"etime\"");
        sb.append(":");
        sb.append("\"");
        if (TextUtils.isEmpty(iotRule.getEtime())) {
            sb.append("");
            sb.append("\",");
        } else {
            sb.append(iotRule.getEtime());
            sb.append(":00");
            sb.append("\",");
        }

        // 场景触发条件
        sb.append("\"iotSmartCtrlCondition\"");
        sb.append(":");
        sb.append("[");

        // Each element after the first is preceded by a comma. For example, two conditions give
        // "[{...},{...}]", and none gives "[]".
        for (int i = 0; i < iotRuleConditions.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }

            IOTRuleCondition condition = iotRuleConditions.get(i);

            sb.append("{");

            // 条件设备id
            sb.append("\"ivid\"");
            sb.append(":");
            sb.append("\"");
            sb.append(condition.getIvid());
            sb.append("\",");

            // 条件设备触发功能key
            sb.append("\"funcKey\"");
            sb.append(":");
            sb.append("\"");
            // funcKey and inputValue both come from the condition's rule mode: its event id and
            // its event value.
            sb.append(condition.getRuleMode().getEventID());
            sb.append("\",");

            // 条件设备触发功能关联功能key
            sb.append("\"relationId\"");
            sb.append(":");
            sb.append("\"");
            sb.append(condition.getRelationId());
            sb.append("\",");

            // 条件设备触发功能关联阈值
            sb.append("\"inputValue\"");
            sb.append(":");
            sb.append("\"");
            sb.append(condition.getRuleMode().getEventValue());
            sb.append("\",");

            // 条件设备触发逻辑
            sb.append("\"logicId\"");
            sb.append(":");
            sb.append("\"");
            sb.append(condition.getLogicId());
            sb.append("\"");

            sb.append("}");
        }

        sb.append("],");

        // 场景执行
        sb.append("\"iotSmartCtrlExe\"");
        sb.append(":");
        sb.append("[");

        // Each action becomes
        // {"ivid":...,"exeJson":{"funcKey":...,"preset_name":...,"inputValue":...}}, with the same
        // comma rule as the conditions.
        for (int i = 0; i < iotRuleExecutes.size(); i++) {
            IOTRuleExecute execute = iotRuleExecutes.get(i);

            if (i > 0) {
                sb.append(",");
            }

            sb.append("{");

            // 执行设备id
            sb.append("\"ivid\"");
            sb.append(":");
            sb.append("\"");
            sb.append(execute.getIvid());
            sb.append("\",");

            // 执行内容
            sb.append("\"exeJson\"");
            sb.append(":");
            sb.append("{");


            // 执行设备触发功能key
            sb.append("\"funcKey\"");
            sb.append(":");
            sb.append("\"");
            sb.append(execute.getRuleMode().getEventID());
            sb.append("\",");

            // 预制位名称
            sb.append("\"preset_name\"");
            sb.append(":");
            sb.append("\"");
            sb.append(execute.getPresetName());
            sb.append("\",");

            // 执行动作值
            sb.append("\"inputValue\"");
            sb.append(":");
            // Unlike every other field, inputValue is not wrapped in quotes, so the event value's
            // text goes into the JSON as a raw value.
            sb.append(execute.getRuleMode().getEventValue());

            // The first brace closes exeJson and the second closes the action element.
            sb.append("}");

            sb.append("}");
        }

        sb.append("]");

        sb.append("}");

        return sb.toString();
    }

    @Override
    public void create() {
        // The theme is applied and the layout set before initControl, whose ButterKnife bind needs
        // the inflated views.
        ActivityUtils.applyTheme(this, true, false);
        setContentView(R.layout.activity_add_iot_rule);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Dispatches on the request and result codes together. New conditions and actions are appended
     * to the rule, and the matching view is reloaded. Edits remove the stored row and then append
     * the rebuilt one, so an edited row moves to the end of its list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The condition picker asked for tap-to-run, so the screen switches modes and the
        // conditions are cleared.
        if (CHOICE_CONDITION_CODE == requestCode && RESULT_CODE_TAP_TO_RUN == resultCode) {
            loadTapToRunView();
        } else if (CHOICE_CONDITION_CODE == requestCode && RESULT_CODE_AUTOMATION == resultCode) {
            // The picker returns the chosen function under "iot_device_functions" and the product
            // type under "iot_product_type". Together they build the new condition.
            IOTDeviceFunction iotDeviceFunction =
                (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");

            if (null != iotDeviceFunction) {
                IOTRuleCondition condition =
                    new IOTRuleCondition(
                        iotDeviceFunction.getIvid(),
                        iotDeviceFunction.getFuncMode(),
                        iotDeviceFunction.getRelationId(),
                        iotDeviceFunction.getLogicId(),
                        iotDeviceFunction.getDeviceName(),
                            productType);
                iotRule.addIotRuleCondition(condition);
                // loadAutomationView creates the adapter on the first condition. replaceItems then
                // makes sure the list shows the current field contents, and the height is measured
                // again.
                loadAutomationView();

                if (null != conditionListAdapter) {
                    conditionListAdapter.replaceItems(iotRuleConditions);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);
                }
            }
        } else if (CHOICE_EXECUTE_CODE == requestCode
                && RESULT_CODE_ADD_EXECUTE == resultCode) {
            IOTDeviceFunction iotDeviceFunction =
                (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");

            if (null != iotDeviceFunction) {
                IOTRuleExecute execute =
                    new IOTRuleExecute(
                        iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(),
                            iotDeviceFunction.getDeviceName(),
                            iotDeviceFunction.getPresetName(), productType);
                iotRule.addIotRuleExecute(execute);
                // loadExecuteView creates the adapter if needed. setItems and the height pass run
                // here because that method's notify branch skips the height.
                loadExecuteView();

                if (null != executeListAdapter) {
                    executeListAdapter.setItems(iotRuleExecutes);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);
                }
            }
        } else if (EDIT_EXECUTE_CODE == requestCode
                && RESULT_CODE_TAP_TO_RUN == resultCode) {
            // Edited actions come back with RESULT_CODE_TAP_TO_RUN. The old row is taken out
            // before the rebuilt one is added.
            iotRuleExecutes.remove(mEditedExecute);
            IOTDeviceFunction iotDeviceFunction =
                (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");

            if (null != iotDeviceFunction) {
                IOTRuleExecute execute =
                    new IOTRuleExecute(
                        iotDeviceFunction.getIvid(), iotDeviceFunction.getFuncMode(),
                            iotDeviceFunction.getDeviceName(),
                            iotDeviceFunction.getPresetName(), productType);
                iotRule.addIotRuleExecute(execute);
                loadExecuteView();

                if (null != executeListAdapter) {
                    executeListAdapter.setItems(iotRuleExecutes);
                    setListViewHeightBasedOnChildren(lv_rule_execute_list);
                }
            }
        } else if (EDIT_CONDITION_CODE == requestCode
                && RESULT_CODE_TAP_TO_RUN == resultCode) {
            // Edited conditions come back the same way. Rebuilding one always reloads the
            // automation view.
            iotRuleConditions.remove(mEditedCondition);
            IOTDeviceFunction iotDeviceFunction =
                (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            String productType = data.getStringExtra("iot_product_type");

            if (null != iotDeviceFunction) {
                IOTRuleCondition condition =
                    new IOTRuleCondition(
                        iotDeviceFunction.getIvid(),
                        iotDeviceFunction.getFuncMode(),
                        iotDeviceFunction.getRelationId(),
                        iotDeviceFunction.getLogicId(),
                        iotDeviceFunction.getDeviceName(),
                        productType);
                iotRule.addIotRuleCondition(condition);
                loadAutomationView();

                if (null != conditionListAdapter) {
                    conditionListAdapter.replaceItems(iotRuleConditions);
                    setListViewHeightBasedOnChildren(lv_rule_condition_list);
                }
            }
        } else if (RESULT_EFFECTIVE_PERIOD == resultCode) {
            int startHour = data.getIntExtra("effectiveStartHour", 0);
            int startMinute = data.getIntExtra("effectiveStartMin", 0);
            int endHour = data.getIntExtra("effectiveEndHour", 0);
            int endMinute = data.getIntExtra("effectiveEndMin", 0);
            // For example, 8, 5, 18 and 30 give "08:05 - 18:30" for display, and the stored stime
            // "08:05:00" and etime "18:30:00".
            String showText =
                    AddZero(startHour)
                            + ":"
                            + AddZero(startMinute)
                            + " - "
                            + AddZero(endHour)
                            + ":"
                            + AddZero(endMinute);

            if (null != iotRule) {
                iotRule.setStime(AddZero(startHour) + ":" + AddZero(startMinute) + ":00");
                iotRule.setEtime(AddZero(endHour) + ":" + AddZero(endMinute) + ":00");
            }

            tv_effective_period.setText(showText);
            tv_effective_period.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.navigate_return, R.id.ll_rule_name, R.id.ll_rule_effective_period,
            R.id.ll_rule_if, R.id.tv_add_rule_condition, R.id.tv_add_rule_execute,
            R.id.sl_tap_to_run, R.id.btn_navigate_right, R.id.ly_navigate_save})
    public void onClick(View view) {
        // Clicks are routed by view id. Each picker launch uses the same slide-in animation pair.
        switch (view.getId()) {
            case R.id.navigate_return: {
                // With no conditions and no actions there is nothing to lose, so the screen closes
                // at once; otherwise the save prompt appears.
                if (0 == iotRuleExecutes.size() && 0 == iotRuleConditions.size()) {
                    finish();
                } else {
                    showSaveTip();
                }
            }
            break;

            // 任务名称
            case R.id.ll_rule_name:
                showEditDialog(tv_rule_name.getText().toString());
                break;

            // 有效时间
            case R.id.ll_rule_effective_period:
                if (null != iotRule) {
                    Intent rangeIntent = new Intent(this, IOTRuleEffectivePeriodActivity.class);
                    // The picker is prefilled only when both times exist. "08:05:00" splits into
                    // ["08","05","00"], which gives hour 8 and minute 5.
                    if (!TextUtils.isEmpty(iotRule.getStime())
                            && !TextUtils.isEmpty(iotRule.getEtime())) {
                        String[] startStrings = iotRule.getStime().split(":");
                        String[] endStrings = iotRule.getEtime().split(":");
                        rangeIntent.putExtra(
                                "effectiveStartHour", Integer.parseInt(startStrings[0]));
                        rangeIntent.putExtra(
                                "effectiveStartMin", Integer.parseInt(startStrings[1]));
                        rangeIntent.putExtra(
                                "effectiveEndHour", Integer.parseInt(endStrings[0]));
                        rangeIntent.putExtra(
                                "effectiveEndMin", Integer.parseInt(endStrings[1]));
                    }
                    // It shares CHOICE_CONDITION_CODE with the condition picker. onActivityResult
                    // tells the two apart by RESULT_EFFECTIVE_PERIOD.
                    startActivityForResult(rangeIntent, CHOICE_CONDITION_CODE);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
                break;

            case R.id.ll_rule_if: // 当设备
                Intent addConditionIntent = new Intent(IOTRuleManageActivity.this, AddConditionActivity.class);
                startActivityForResult(addConditionIntent, CHOICE_CONDITION_CODE);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;

            case R.id.tv_add_rule_condition: {
                Intent conditionInent = new Intent(IOTRuleManageActivity.this, AddConditionActivity.class);
                startActivityForResult(conditionInent, CHOICE_CONDITION_CODE);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            }

            case R.id.tv_add_rule_execute: {
                Intent conditionInent = new Intent(IOTRuleManageActivity.this, IOTDeviceOptionActivity.class);
                // "add_rule_execute" carries RESULT_CODE_ADD_EXECUTE, and onActivityResult expects
                // that code back with CHOICE_EXECUTE_CODE.
                conditionInent.putExtra("upload", false);
                conditionInent.putExtra("add_rule_execute", RESULT_CODE_ADD_EXECUTE);
                startActivityForResult(conditionInent, CHOICE_EXECUTE_CODE);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            }

            case R.id.sl_tap_to_run: {

                // The swipe row is closed before the switch, so it is not left open behind the
                // condition list.
                sl_tap_to_run.setStatus(SwipeListLayout.Status.Close, true);
                loadAutomationView();
                break;
            }

            case R.id.btn_navigate_right:
                // initControl always sets iotRule, so this guard only applies if it is cleared
                // somewhere else.
                if (iotRule == null) {
                    break;
                }
                showDeleteTip();
                break;

            case R.id.ly_navigate_save:
                if (null != iotRule) {
                    // Conditions are required unless the rule is tap-to-run, and actions are
                    // always required. These checks use iotRule's own lists, while the payload
                    // uses the fields.
                    if ((null == iotRule.getIotRuleConditions()
                            || 0 == iotRule.getIotRuleConditions().size())
                            && (iotRule.getRuleType() != TYPE_TAP_TO_RUN)) {
                        showAddTaskTip(false);
                    } else if (null == iotRule.getIotRuleExecutes()
                            || 0 == iotRule.getIotRuleExecutes().size()) {
                        showAddTaskTip(true);
                    } else {
                        // An edited rule already has a name and is sent straight away. A new rule
                        // first goes through the name dialog, whose OK button sends it.
                        if (isEdit) {
                            updateIOTRule(iotRule.getRuleId(), writeRuleDataForCloud());
                        } else {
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
     * The argument is the text the name field starts with. In edit mode OK only renames the rule
     * locally, and the name is sent on the next save. In create mode OK sends the new rule. The
     * dialog cannot be cancelled from outside, so only its two buttons close it.
     */
    public void showEditDialog(String deviceName) {
        mEditDialog =
                new ConfigurableDialog.Builder(this)
                        .setLayout(R.layout.layout_dialog_green_input)
                        .setCancelable(false)
                        .setSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();

        TextView tv_title = mEditDialog.findViewById(R.id.tv_edit_title);
        final EditText preset_name_edit = mEditDialog.findViewById(R.id.preset_name_edit);

        tv_title.setText(isEdit ? R.string.edit_scene_name : R.string.name_your_scene);
        preset_name_edit.setText(deviceName);

        // Rejects an insertion only when the inserted text is exactly one newline. Returning an
        // empty string drops it, and null keeps the input unchanged.
        preset_name_edit.setFilters(new InputFilter[] {
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end,
                            Spanned dest, int dstart, int dend) {
                        if (source.toString().contentEquals("\n"))
                            return "";
                        return null;
                    }
                }
        });

        mEditDialog.setOnClickListener(R.id.btn_cancel,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditDialog.dismiss();
                }
            });

        mEditDialog.setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ruleName = preset_name_edit.getText().toString();
                // The whole name must match: digits, Latin letters, + _ - @ $ * ( ), whitespace
                // and CJK characters from U+4E00 to U+9FA5, at most 200 characters. For example,
                // "Night mode" passes, while "a#b" and a name of only spaces fail.
                if (TextUtils.isEmpty(ruleName.trim())
                        || !ruleName.matches("^[0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5\\-@$*()]{0,200}")) {
                    ToastHelper.showLongToast(R.string.add_iot_name_error);
                    return;
                }
                if (isEdit) {
                    tv_rule_name.setText(ruleName);
                }
                if (iotRule != null) {
                    iotRule.setRuleName(ruleName);
                }
                mEditDialog.dismiss();
                // Only a new rule is posted here. The payload is built after setRuleName, so the
                // chosen name is included.
                if (!isEdit) {
                    String ruleData = writeRuleDataForCloud();
                    addIOTRule(ruleData); 
                }
            }
        });

        mEditDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the return button. In either branch the event is
        // consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean skip = true;
            if (0 == iotRuleExecutes.size() && 0 == iotRuleConditions.size()) {
                finish();
            } else {
                showSaveTip();
            }
            return skip;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
