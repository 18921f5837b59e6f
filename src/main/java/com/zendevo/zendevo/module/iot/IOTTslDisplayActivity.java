/*
 * Shows the child properties of one object-typed device property as a list, lets the user change
 * them, and writes them back as a single JSON value. initControl expands the parent PropertyValue
 * into a map of children with RingBellMode.parsingObjectTSLMode and lists them through
 * PropertyListAdapter. Save is shown only when some child's expand is not read-only. Tapping a row
 * opens a nested display for objects, an enum picker, a time picker, or IOTTslBasicTypeActivity
 * for other types. Pickers edit currentPropertyValue in place, while the basic editor's value
 * comes back through onActivityResult. Save merges every child into the parent's JSON, sends it in
 * one SetIotDevicePropertyRequest, and returns the updated parent on success.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.TimeUtils;

import app.iot.ui.PropertyListAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.RingBellMode;
import com.google.gson.Gson;

import app.picker.PickerBuilder;
import app.picker.DateRangePickerBuilder;
import pickerdialog.PickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pickerlistener.OnItemSelectedListener;
import pickerlistener.OnTimeSelectedListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.SetIotDevicePropertyRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * 当前用于对IOT设备的详细属性的功能配置显示/状态显示的配置界面===
 */
public class IOTTslDisplayActivity extends BaseActivity implements PropertyListAdapter.OnIotSettingListener
{
    private static final String TAG = "IOTTslDisplayActivity";
    /**
     * Request code for opening the basic editor. onActivityResult acts only when both this and the
     * result code match.
     */
    private static final int SET_IOT_PROPERTY_REQUEST = 1; //用于比较进来的，区分==
    /**
     * Must equal the code IOTTslBasicTypeActivity sets, and this screen also sets it when its own
     * save succeeds, so a parent display can read the result the same way.
     */
    private static final int SET_IOT_PROPERTY_RESULT = 2; //用于比较出去的，区分==

    @BindView ( R.id.tv_navigate_title )
    TextView navigateTitle;

    @BindView ( R.id.lv_iot_function_list )
    ListView lv_iot_function_list;

    @BindView ( R.id.ly_reboot_camera )
    View ly_reboot_camera;

    @BindView ( R.id.ly_delete_camera )
    View ly_delete_camera;

    @BindView ( R.id.ly_navigate_save )
    View ly_navigate_save;

    /**
     * Object property whose JSON value this screen edits. Its current value is the base JSON that
     * save merges the children into.
     */
    private PropertyValue parentPropertyValue;
    private PropertyListAdapter iotCommonTSLAdapter;
    /**
     * Passed to parsing and on to nested display screens, so object children can be expanded with
     * the same model.
     */
    private IvyTSLMode ivyTSLMode;
    /**
     * Children keyed by property id, as built by parsingObjectTSLMode. onActivityResult looks
     * entries up here by the returned property's key.
     */
    HashMap<String,PropertyValue> propertyValues;

    /**
     * Holds the same child objects as propertyValues, so a value set through either one is seen by
     * both. The adapter and the row click handler index into this list by position.
     */
    private List<PropertyValue> properties;

    /**
     * Stays false unless some child has an expand that is not read-only. Children with no
     * tslProperty or expand never set it.
     */
    private boolean isNeedSaveBtn = false;
    
    /**
     * Range bounds reused by the time picker; showTimePickerView sets them again on each call.
     */
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    /**
     * 参数设置值的界面初始化
     * */
    private void initControl()
    {
        // Zero divider height; row separation is left to the item layout.
        lv_iot_function_list.setDividerHeight(0);
        parentPropertyValue = ( PropertyValue ) getIntent ()
                .getSerializableExtra ("iot_tsl_data");

        ivyTSLMode = (IvyTSLMode)getIntent ().getSerializableExtra ("ivyTSLMode");

        // With no parent property, properties stays null, the adapter gets null items and the save
        // button stays hidden.
        if (parentPropertyValue != null)
        {
            // 属性名称作为标题===
            navigateTitle.setText (parentPropertyValue.getPropertyName ());
            // 进行滚动展示==
            navigateTitle.setSelected(true);
            navigateTitle.setFocusable(true);
            navigateTitle.setFocusableInTouchMode(true);

            // 根据不同的设备属性，在显示不同的控制信息===
            propertyValues = RingBellMode.parsingObjectTSLMode(ivyTSLMode, parentPropertyValue);

            //    添加设备的属性列表==
            properties = new ArrayList<>();

            // HashMap iteration order is unspecified, so rows need not appear in the model's
            // declaration order.
            Iterator<String> propertyModeIterator = propertyValues.keySet().iterator();
            while (propertyModeIterator.hasNext())
            {
                String propertyName = propertyModeIterator.next();
                PropertyValue propValue = propertyValues.get(propertyName);
                // 属性名对应的属性值==
                if (propValue != null)
                {
                    // Null map entries are skipped, so the list can be shorter than the map.
                    properties.add(propValue);

                    // 扩展中，判断是否只读，标记==
                    if (propValue.getTslProperty() != null && propValue.getTslProperty().getExpand() != null)
                    {
                        if (!propValue.getTslProperty ().getExpand ().isReadOnly ())
                        {
                            isNeedSaveBtn = true;
                        }
                    }
                }
            }
        }

        // 隐藏重启入口===
        ly_reboot_camera.setVisibility(View.GONE);
        // 隐藏删除入口==
        ly_delete_camera.setVisibility(View.GONE);
        // initControl runs from create, so the adapter is created here. The setItems branch
        // applies only if initControl is called again on the same screen.
        if (iotCommonTSLAdapter == null)
        {
            iotCommonTSLAdapter = new PropertyListAdapter(
                    IOTTslDisplayActivity.this,
                    properties,
                    true);
        }
        else
        {
            // 更新列表数据===
            iotCommonTSLAdapter.setItems(properties);
        }
        // 设置监听事件==
        iotCommonTSLAdapter.setListener(this);
        lv_iot_function_list.setAdapter (iotCommonTSLAdapter);

        // 属性列表Item点击事件===
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id) ->
        {
            if (properties != null)
            {
                // 选中的属性==
                currentPropertyValue = properties.get(position);
                if (currentPropertyValue != null)
                {
                    if (ETSLValueType.OBJECT == currentPropertyValue.getType())
                        {
                            // Object children open another instance of this screen with the same
                            // TSL model, so nested objects are edited level by level.
                            Map<String,Object> mapTmp = new HashMap<>();
                            mapTmp.put("iot_tsl_data", currentPropertyValue);
                            mapTmp.put("ivyTSLMode", ivyTSLMode);
                            ActivityUtils.startActivityWithExtras(IOTTslDisplayActivity.this,IOTTslDisplayActivity.class,false,mapTmp);
                    }
                        else if(ETSLValueType.ENUM == currentPropertyValue.getType ())
                        {
                            // The row's title view is kept so the picker callback can show the
                            // chosen text without refreshing the adapter.
                            final TextView txt_item = view.findViewById ( R.id.tv_item_title );

                            // 对应的属性 ====
                            if (currentPropertyValue.getTslProperty () != null)
                            {
                                // The cast depends on an ENUM property always carrying an EnumType
                                // value type.
                                final List<Element> elements = ((EnumType)currentPropertyValue.getTslProperty().getValueType()).getElementList();
                                PickerDialog pickerViewBuilder = new PickerBuilder(this, new OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(int options1, int options2, int options3,
                                                               View view)
                                    {
                                        // options1 is the picked index into elements. The
                                        // element's value is stored for sending and its text for
                                        // display, for example picking index 1 stores
                                        // elements.get(1).getValue() and shows
                                        // elements.get(1).getText().
                                        String value = elements.get(options1).getValue();
                                        String text = elements.get(options1).getText();
                                        txt_item.setText((text));

                                        if (currentPropertyValue != null)
                                        {
                                            currentPropertyValue.setValue(value);
                                            currentPropertyValue.setFormatValue(text);
                                        }
                                    }
                                })
                                .setAdapter ((options1, options2, options3) -> {

                                })
                                .setSubtitle(getString(R.string.common_save))
                                .setTitle(getString(R.string.common_setting))
                                .setLabel(currentPropertyValue.getPropertyName ())
                                .setSpacing(14)
                                .setSpan(16)

                                .setRowCount(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_blue_color):
                                        getResources ().getColor(R.color.common_transth_color_138))

                                .setPadding(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_text_while_color):
                                        getResources ().getColor(R.color.common_text_while_night_color))

                                .setMinCount(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_text_color):
                                        getResources ().getColor(R.color.common_text_descpt_color_night))

                                .setCountdown(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_black_color):
                                        getResources ().getColor(R.color.common_black_color_night))

                                .setMaxCount(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_text_color_night):
                                        getResources ().getColor(R.color.common_white_color))

                                .setStyleRes(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.common_text_while_color):
                                        getResources ().getColor(R.color.common_text_while_night_color))

                                .setMargin(AppGlobals.appSetting.themeStyle == 0 ?
                                        getResources ().getColor(R.color.setting_margin_bottom_line_color):
                                        getResources ().getColor(R.color.setting_margin_bottom_line_night_color))

                                .setDisplayFlags(false, false, false)
                                .setColors(0, 0, 0)
                                .setGroupEnabled(true)
                                .setCancelable(false)
                                .setTextColor(4)
                                .build();

                                // Options are set before show, and the preselection is applied
                                // after show once the matching index is found.
                                pickerViewBuilder.setOptionItems(elements, null, null);
                                pickerViewBuilder.show();

                                // Preselects the element whose value equals the current value.
                                // With no match the picker starts on index 0.
                                int index = 0;
                                for (int i = 0; i < elements.size(); i++)
                                {
                                    Element element = elements.get(i);
                                    if (currentPropertyValue.getValue().equals(element.getValue()))
                                    {
                                        index = i;
                                        break;
                                    }
                                }

                                pickerViewBuilder.setSelectedOption(index);
                            }
                        }
                        else if(ETSLValueType.DATE == currentPropertyValue.getType())
                        {
                            final TextView valueTextView = view.findViewById ( R.id.tv_item_title );
                            showTimePickerView(valueTextView);
                        }
                        else
                        {
                            LogUtil.logDebug(TAG, "item onClick string=" + new Gson ().toJson (currentPropertyValue));
                            // 字符串类型，字符串组合类型，数值类型，都进入到同一个界面显示===
                            Intent intent = new Intent(this, IOTTslBasicTypeActivity.class);
                            intent.putExtra ("iot_tsl_data", currentPropertyValue);
                            // Marks the editor as an object child, so it returns the value here
                            // instead of sending a request itself.
                            intent.putExtra ("is_iot_object",true);
                            // Opened for a result, so the edited value comes back through
                            // onActivityResult with the request code above.
                            startActivityForResult(intent, SET_IOT_PROPERTY_REQUEST);
                            overridePendingTransition(
                                    R.anim.push_right_in,
                                    R.anim.anim_out_back_from_left);
                        }
                    }
                }
        });

        // 有可编辑属性时才显示保存按钮===
        ly_navigate_save.setVisibility(isNeedSaveBtn ? View.VISIBLE: View.GONE);
    }

    // 当前选中的属性==
    private PropertyValue currentPropertyValue;


    /**
     * 显示时间选择器
     * */
    private void showTimePickerView(final TextView valueTextView)
    {
        /**
         * 默认时间段
         */
        startDate.set(2000, 0, 1);
        endDate.set(2021, 11, 31);

        new DateRangePickerBuilder(IOTTslDisplayActivity.this, new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(Date date, View v)
            {
                // Only hours and minutes are kept. For example, a pick of 8:05 in the evening
                // gives "20:05", and the same string is stored as both the value and the display
                // text.
                valueTextView.setText (TimeUtils.formatDate(date, "HH:mm"));
                // 保存当前传输的值==
                if (currentPropertyValue != null)
                {
                    currentPropertyValue.setValue(TimeUtils.formatDate(date, "HH:mm"));
                    currentPropertyValue.setFormatValue (TimeUtils.formatDate(date, "HH:mm"));
                }

            }
        })
        .setTag("选择时间")
        .setSelectedFlags(new boolean[]{false, false, false, true, true, false})
        .setHeight(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_blue_color):
                getResources ().getColor(R.color.common_transth_color_138))
        .setStartPosition(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_text_while_color):
                getResources ().getColor(R.color.common_text_while_night_color))

        .setMonth(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_text_color):
                getResources ().getColor(R.color.common_text_descpt_color_night))

        .setWidth(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_black_color):
                getResources ().getColor(R.color.common_black_color_night))

        .setYear(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_text_color_night):
                getResources ().getColor(R.color.common_white_color))

        .setStyle(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.common_text_while_color):
                getResources ().getColor(R.color.common_text_while_night_color))

        .setDay(AppGlobals.appSetting.themeStyle == 0 ?
                getResources ().getColor(R.color.setting_margin_bottom_line_color):
                getResources ().getColor(R.color.setting_margin_bottom_line_night_color))
        .setHour(3)

            .setRange(startDate, endDate)//起始终止年月日设定
            .setLunar(true)
            .build()
            .show();
    }

    @Override
    public void create()
    {
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initControl, because initControl writes to the bound views.
        setContentView (R.layout.ly_iot_tsl_setting);
        //进行view绑定===
        ButterKnife.bind (this);
        // 界面控制初始化===
        initControl ();
    }

    // 开始属性设置==
    @Override
    public void startIOTSetting(PropertyValue ivyProperty)
    {
        // Called through the listener registered on the adapter. The progress stays up until
        // endIOTSetting hides it.
        showProgress();
    }

    // 结束属性设置==
    @Override
    public void endIOTSetting(PropertyValue ivyProperty)
    {
        hideProgress("");

        if (iotCommonTSLAdapter != null)
        {
            // Redraws the rows so they show the value that was just set.
            iotCommonTSLAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult (requestCode, resultCode, data);
        // Both codes must match, so a cancelled editor or any other result leaves the list as it
        // was.
        if (SET_IOT_PROPERTY_REQUEST == requestCode && SET_IOT_PROPERTY_RESULT == resultCode)
        {
            PropertyValue propertyValue = (PropertyValue) data.getSerializableExtra ("iot_tsl_data");

            if (propertyValue != null && currentPropertyValue != null)
            {
                // 设置当前值==
                currentPropertyValue.setValue (propertyValue.getValue ());

                // Only STRING and NUMBER have extra work; the other cases just leave the switch.
                switch (currentPropertyValue.getType())
                {
                    case OBJECT:
                        break;
                    case STRING:
                    case NUMBER:
                    {
                        // For STRING and NUMBER, also writes the value into the map entry whose
                        // key matches the returned property.
                        PropertyValue propertyValueTmp = propertyValues.get (propertyValue.getProperty ());
                        if (propertyValueTmp != null)
                            propertyValueTmp.setValue(propertyValue.getValue ());
                    }
                        break;
                    case ENUM:
                        break;
                    case BOOLEAN:
                        break;
                    case DATE:
                        break;
                }

                // 更新一下设备属性==
                if (iotCommonTSLAdapter != null)
                {
                    iotCommonTSLAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume ();


    }

    @Override
    public void destroy()
    {

    }


    @OnClick( {R.id.navigate_back,R.id.ly_navigate_save} )
    public void onViewClicked(View view) {
        int viewId = view.getId ();
        switch (viewId)
        {
            // 返回==
            case R.id.navigate_back :
                finish();
                break;
                // 保存参数属性设置==
            case R.id.ly_navigate_save :

                // Save needs the parent property and the child list built in initControl.
                if (parentPropertyValue == null || properties == null)
                {
                    return;
                }

                JSONObject iotSettings = null;
                try {
                    // Starts from the parent's current JSON, so keys that are not children are
                    // kept and each child overwrites only its own key.
                    iotSettings = new JSONObject(parentPropertyValue.getValue ());
                    for (PropertyValue _ivyProperty :
                            properties) {

                        // BOOLEAN and NUMBER children are stored as JSON booleans and integers
                        // only when CommonUtils accepts the text, OBJECT children as JSON objects.
                        // Otherwise the raw string is stored.
                        if (ETSLValueType.BOOLEAN == _ivyProperty.getType()
                                && CommonUtils.isBooleanString(_ivyProperty.getValue()))
                        {
                            // For example, a BOOLEAN child with value "true" is written as the
                            // JSON boolean true, not the string "true".
                            iotSettings.put(_ivyProperty.getProperty (), Boolean.parseBoolean(_ivyProperty.getValue()));
                        }
                        else if(ETSLValueType.NUMBER == _ivyProperty.getType()
                                && CommonUtils.isDigitsOnly(_ivyProperty.getValue()))
                        {
                            try {
                                // For example, a NUMBER child with value "42" is written as the
                                // number 42. A digit string too long for a long makes parseLong
                                // throw, and the text is stored instead.
                                iotSettings.put(_ivyProperty.getProperty (), Long.parseLong(_ivyProperty.getValue()));
                            } catch (NumberFormatException nfe) {
                                iotSettings.put(_ivyProperty.getProperty (), _ivyProperty.getValue ());
                            }
                        }
                        else if(ETSLValueType.OBJECT == _ivyProperty.getType())
                        {
                            // OBJECT children hold JSON text. Invalid text throws JSONException,
                            // which stops the whole save before any request is sent.
                            iotSettings.put(_ivyProperty.getProperty (), new JSONObject(_ivyProperty.getValue()));
                        }
                        else
                        {
                            iotSettings.put(_ivyProperty.getProperty (), _ivyProperty.getValue ());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON error ends the save with no request, no progress and no message to
                    // the user.
                    return;
                }

                // Kept as a final so the success callback stores exactly the text that was sent.
                final String iotSettingsFolded = iotSettings.toString ();
                // 进度条==
                showProgress();

                // 参数信息设置==
                final SetIotDevicePropertyRequest setIotDevicePropertyRequest = new SetIotDevicePropertyRequest(
                        parentPropertyValue.getDeviceId (), parentPropertyValue.getProperty (), iotSettingsFolded);

                // One request replaces the parent property's whole value with the merged JSON.
                VolleyUtil.getInstance ().addRequest (
                        VolleyUtil.createRequestWithMethod(
                                2,
                                new RequestCallback()
                                {
                                    @Override
                                    public void onResponseSucceed(Response2 response, Object t)
                                    {
                                        hideProgress("");

                                        // 完成==
                                        // 设置返回结果==
                                        Intent intent = new Intent();
                                        // The parent is updated only after success, so a failed
                                        // send leaves its value unchanged.
                                        parentPropertyValue.setValue (iotSettingsFolded);
                                        intent.putExtra ("iot_tsl_data", parentPropertyValue);
                                        setResult(SET_IOT_PROPERTY_RESULT, intent);

                                        finish();
                                        overridePendingTransition(
                                                R.anim.push_left_in,
                                                R.anim.anim_out_back_from_right);
                                    }


                                    @Override
                                    public void onResponseFailed(Response2 response, int returnCode, String errorMsg)
                                    {
                                        // On failure only the progress is hidden, and the edited
                                        // children stay in the list for another try.
                                        hideProgress("");
                                    }
                                }, setIotDevicePropertyRequest).build());

                break;
        }
    }
}
