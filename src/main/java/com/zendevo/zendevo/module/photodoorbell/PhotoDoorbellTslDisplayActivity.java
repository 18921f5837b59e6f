/*
 * Lists the child properties of one object-typed TSL property of a photo doorbell, lets the user
 * edit them, and saves them back. initView reads the PropertyValue passed under "iot_tsl_data" and
 * the cached PhotoDoorbell, splits the value with PhotoDoorBellMode into per-child values, and
 * hands them to FunctionListAdapter. A row tap opens a nested display, an enum picker, a time
 * picker or IOTTslBasicTypeActivity, and each edit is written into the PropertyValue objects that
 * the adapter draws. The save button merges those objects into the parent's JSON and sends either
 * a device rename or a property-set request. On success the new JSON is returned with result code
 * 2 and the screen closes.
 */
package com.zendevo.zendevo.module.photodoorbell;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.request.UpdateDeviceNameEntity;
import com.zendevo.zendevo.request.SetPropertyRequest;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.PhotoDoorBellMode;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.module.iot.IOTTslBasicTypeActivity;
import com.zendevo.zendevo.module.iot.IOTTslDisplayActivity;
import com.zendevo.zendevo.module.iot.adapter.FunctionListAdapter;
import com.google.gson.Gson;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter callbacks arrive through PropertyAdapterListener: onPropertyChanged shows the loading
 * state, and onPropertyUpdated ends it and redraws the rows.
 */
public class PhotoDoorbellTslDisplayActivity extends BaseActivity implements FunctionListAdapter.PropertyAdapterListener {

  @BindView(R.id.lv_iot_function_list)
  ListView lv_iot_function_list;


  private FunctionListAdapter adapter;
  /**
   * Child values in the order the adapter shows them; the entries are the same objects held in
   * valueMap, so an edit made through either reference appears in the list.
   */
  private List<PropertyValue> propertyValues;
  /**
   * The parent object property from the intent. Its value is a JSON object string that serves as
   * the base of the save request, and the object is sent back to the caller after a successful
   * save.
   */
  private PropertyValue tslValue;
  /**
   * The row tapped last. The pickers and onActivityResult write the chosen value into it, so it
   * must still point at that row when their callbacks fire.
   */
  private PropertyValue selectedValue;
  @BindView(R.id.navigate_title)
  TextView navigateTitle;
  @BindView(R.id.ly_reboot_camera)
  View ly_reboot_camera;
  @BindView(R.id.ly_delete_camera)
  View ly_delete_camera;
  @BindView(R.id.ly_navigate_save)
  View ly_navigate_save;
  PhotoDoorbell photoDoorbell;
  /**
   * Child values keyed by the names that PhotoDoorBellMode returns; onActivityResult looks entries
   * up here by the getProperty of the returned value.
   */
  HashMap<String, PropertyValue> valueMap;
  /**
   * Becomes true once any child has expand info that is not read-only, and decides whether the
   * save button is shown.
   */
  private boolean hasEditableProperty = false;

  @Override
  public void destroy() {

  }

  @Override
  public void create() {
    setContentView(R.layout.iot_common_list_view);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    lv_iot_function_list.setDividerHeight(0);
    // Without this extra nothing is listed, propertyValues stays null and the save button stays
    // hidden.
    tslValue = (PropertyValue) getIntent().getSerializableExtra("iot_tsl_data");
    photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance()
        .getCache("extra_photodoorbell_entity", false);

    if (tslValue != null) {
      navigateTitle.setText(tslValue.getPropertyName());
      // A selected, focusable title can scroll when its layout uses marquee ellipsizing.
      navigateTitle.setSelected(true);
      navigateTitle.setFocusable(true);
      navigateTitle.setFocusableInTouchMode(true);
      valueMap = PhotoDoorBellMode.parsingObjectTSLMode(tslValue);
      propertyValues = new ArrayList<>();

      // Rows come out in HashMap iteration order, not in any declared order.
      for (String attrName : valueMap.keySet()) {
        PropertyValue value = valueMap.get(attrName);
        if (value != null) {
          propertyValues.add(value);
          if (value.getTslProperty() != null && value.getTslProperty().getExpand() != null && !value
              .getTslProperty().getExpand().isReadOnly()) {
            hasEditableProperty =true;
          }
        }
      }
    }

    // The shared layout's reboot and delete rows are not used on this screen.
    ly_reboot_camera.setVisibility(View.GONE);
    ly_delete_camera.setVisibility(View.GONE);
    // An existing adapter is given the new list instead of being created again.
    if (adapter == null) {
      adapter = new FunctionListAdapter(this, propertyValues, true);
    } else {
      adapter.setData(propertyValues);
    }
    adapter.setListener(this);
    lv_iot_function_list.setAdapter(adapter);

    lv_iot_function_list.setOnItemClickListener((parent, view, position, id) -> {
      onListItemClick(parent, view, position, id);
    });

    ly_navigate_save.setVisibility(hasEditableProperty ? View.VISIBLE : View.GONE);
  }

  /**
   * Dispatches on the tapped child's type. OBJECT opens another display screen for that child,
   * ENUM and DATE open pickers here, and every other type goes to IOTTslBasicTypeActivity with
   * request code 1.
   */
  private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (propertyValues != null) {
      // position indexes propertyValues directly, which lines up because the same list was given
      // to the adapter.
      selectedValue = propertyValues.get(position);
      if (selectedValue != null) {
        if (ETSLValueType.OBJECT == selectedValue.getType()) {
          Map<String, Serializable> param = new HashMap();
          param.put("iot_tsl_data", selectedValue);
          ActivityNavigator
              .startActivity(this, IOTTslDisplayActivity.class, false,
                  param);
        } else if (ETSLValueType.ENUM == selectedValue.getType()) {
          TextView valueView = view.findViewById(R.id.tv_common_property_value);
          if (selectedValue.getTslProperty() != null) {
            // The cast requires an ENUM property's value type to be an EnumType, whose elements
            // become the picker entries.
            final List<Element> elements = ((EnumType) selectedValue.getTslProperty()
                .getValueType()).getElementList();
            //条件选择器
            OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                  @Override
                  public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // 返回的分别是三个级别的选中位置
                    String value = elements.get(options1).getValue();
                    // The element's value becomes the property value, while its text is shown and
                    // kept as the formatted value. For example, an element with value 1 and text
                    // On makes the row show On and the save send 1.
                    String values = elements.get(options1).getText();
                    valueView.setText(values);
                    if (selectedValue != null){
                      selectedValue.setValue(value);
                      selectedValue.setFormatValue(values);
                    }
                  }
                });
            pvOptions.setOptionsSelectChangeListener((options1, option2, options3) -> {
              //返回的分别是三个级别的选中位置
              String tx = "options1: " + options1
                  + "\noptions2: " + option2
                  + "\noptions3: " + options3;
            });

            //设置标题内容等
            pvOptions.setSubmitText(getString(R.string.s_confirm));
            pvOptions.setCancelText(getString(R.string.s_cancel));
            pvOptions.setTitleText(selectedValue.getPropertyName());

            pvOptions.setContentTextSize(14);
            pvOptions.setTitleSize(16);

            // A themeStyle of 0 selects the light colour set and any other value selects the dark
            // set; the same rule repeats for each colour below and in showDatePicker.
            pvOptions.setTitleColor(
                getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_3
                        : R.color.dark_text_style_3));
            pvOptions.setSubmitColor(
                getResources().getColor(AppGlobals.appSetting.themeStyle == 0
                    ? R.color.light_app_theme_main_color_1
                    : R.color.dark_app_theme_main_color_1));
            pvOptions.setCancelColor(
                getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6
                        : R.color.dark_text_style_6));
            pvOptions.setTitleBgColor(
                getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg
                        : R.color.dark_navigate_bar_bg));
            pvOptions.setBgColor(
                getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.light_main_bg
                        : R.color.dark_main_bg));
            pvOptions.setTextColorCenter(getResources().getColor(
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1
                        : R.color.dark_app_theme_main_color_1));
            pvOptions.setTextColorOut(getResources().getColor(
                AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90
                    : R.color.dark_reverse_90));
            pvOptions.setCyclic(false, false, false);

            // This starting index of 0 is replaced after show by the index found in the search
            // below.
            pvOptions.setSelectOptions(0,0,0);
            pvOptions.isCenterLabel(true);

            pvOptions.isDialog(false);

            pvOptions.setItemVisibleCount(4);

            com.bigkoo.pickerview.view.OptionsPickerView pvOptionAll = pvOptions.build();
            pvOptionAll.setPicker(elements, null, null);
            //弹出选择器
            pvOptionAll.show();
            //初始选中状态
            int selectedIndex = 0;
            // Finds the element whose value equals the current one. With values a, b, c and a
            // current value of b, the wheel starts at index 1; no match or a null current value
            // leaves it at 0.
            for (int i = 0; i < elements.size(); i++) {
              Element item = elements.get(i);
              if (selectedValue.getValue() != null && selectedValue.getValue().equals(item.getValue())) {
                selectedIndex = i;
                break;
              }

            }
            pvOptionAll.setSelectOptions(selectedIndex);

          }

        } else if (ETSLValueType.DATE == selectedValue.getType()) {
          // The time picker writes into this row's value view and into selectedValue.
          TextView valueView = view.findViewById(R.id.tv_common_property_value);
          showDatePicker(valueView);
        } else {
          Logger.debug("PhotoDoorbellUpdateDeviceActivity",
              "item onClick string=" + new Gson()
                  .toJson(selectedValue));
          // The result comes back in onActivityResult under request code 1.
          Intent intent = new Intent(
              PhotoDoorbellTslDisplayActivity.this,
              IOTTslBasicTypeActivity.class);
          intent.putExtra("iot_tsl_data", selectedValue);
          intent.putExtra("is_iot_object", true);
          startActivityForResult(intent, 1);
          overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

      }
    }
  }

  @Override
  public void onPropertyUpdated(PropertyValue value) {
    // Ends the loading started in onPropertyChanged and redraws rows with the updated value.
    hideProgress("");
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request 1 with result code 2 carries an edited value; any other result, such as a
    // cancelled child screen, changes nothing.
    if (1 == requestCode && 2 == resultCode) {
      PropertyValue value = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
      if (value != null && selectedValue != null) {
        // The value is copied into the tapped row's object rather than replacing the object, so
        // propertyValues and the adapter keep their references.
        selectedValue.setValue(value.getValue());
        switch (selectedValue.getType()) {
          case STRING:
          case NUMBER:
            // STRING and NUMBER results also update the valueMap entry named by the returned
            // property, which can be the same object already changed above.
            PropertyValue valueTemp = valueMap.get(value.getProperty());
            if (valueTemp != null) {
              valueTemp.setValue(value.getValue());
            }
            break;
        }
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  public void onPropertyChanged(PropertyValue value) {
    showProgress();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save})
  public void onViewClicked(View view) {
    // The back button closes without saving, and the save button merges and sends the edits.
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.ly_navigate_save:
        // Nothing can be merged without the parent or its child list.
        if (tslValue == null || propertyValues == null) {
          return;
        }
        JSONObject jsonObject = null;
        try {
          // The parent's current JSON is the base, so keys without a child row survive and each
          // child overwrites only its own key.
          jsonObject = new JSONObject(tslValue.getValue());
          Logger.debug("PhotoDoorbellUpdateDeviceActivity",
              "property_value old=" + new Gson().toJson(propertyValues));
          for (PropertyValue value : propertyValues) {
            // BOOLEAN and NUMBER children are stored as a JSON boolean or long when their text
            // parses, so a NUMBER of 42 becomes 42 rather than "42"; anything else is stored as
            // text.
            if (value.getType() == ETSLValueType.BOOLEAN && AppUtils
                .isBoolean(value.getValue())) {
              jsonObject.put(value.getProperty(),
                  Boolean.parseBoolean(value.getValue()));
            } else if (value.getType() == ETSLValueType.NUMBER && AppUtils
                .isInteger(value.getValue())) {
              try {
                jsonObject.put(value.getProperty(),
                    Long.parseLong(value.getValue()));
              } catch (NumberFormatException nfe) {
                jsonObject.put(value.getProperty(), value.getValue());
              }
            } else {
              jsonObject.put(value.getProperty(), value.getValue());
            }
          }
        } catch (JSONException e) {
          // A JSON failure, for example a parent value that is not a JSON object, ends the save
          // before the loading indicator or any request starts.
          e.printStackTrace();
          return;
        }
        String json = jsonObject.toString();
        Logger.debug("PhotoDoorbellUpdateDeviceActivity", "property_value=" + json);
        showProgress();
        // A parent whose TSL id is deviceInfo is saved by renaming the device with the deviceName
        // field, provided a cached PhotoDoorbell exists. Every other parent goes through a
        // property-set request that carries the whole merged JSON.
        if ("deviceInfo".equals(tslValue.getTslProperty().getId()) && photoDoorbell != null){
          String deviceName = null;
          try {
            // A missing deviceName leaves the name null, and the rename request is still sent.
            deviceName = jsonObject.getString("deviceName");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          UpdateDeviceNameEntity updateDeviceNameEntity = new UpdateDeviceNameEntity(photoDoorbell.getId(),deviceName,null);
          RequestManager.getInstance().enqueue(
              RequestManager.createRequest(new RequestCallback() {
                @Override
                public void onSuccess(ApiResponse apiResponse, Object o) {
                  Logger.debug("PhotoDoorbellUpdateDeviceActivity",
                      "UpdateDeviceNameEntity result=" + o.toString());
                  hideProgress("");
                  Intent intent = new Intent();
                  // Stores the merged JSON on the parent and returns it with result code 2, the
                  // same code this screen accepts from its own child screens.
                  tslValue.setValue(json);
                  intent.putExtra("iot_tsl_data", tslValue);
                  setResult(2, intent);
                  finish();
                  overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }

                @Override
                public void onFailure(ApiResponse apiResponse, int i, String s) {

                }

              }, updateDeviceNameEntity)
                  .build());
        }else {
          SetPropertyRequest setPropertyReq = new SetPropertyRequest(
              tslValue.getDeviceId(), tslValue.getProperty(), json);
          RequestManager.getInstance().enqueue(
              RequestManager.createServerRequest(2,
                  new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse, Object o) {
                      hideProgress("");
                      Intent intent = new Intent();
                      tslValue.setValue(json);
                      intent.putExtra("iot_tsl_data", tslValue);
                      setResult(2, intent);
                      finish();
                      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResponse, int errCode, String errMsg) {
                      hideProgress("");
                      Logger.debug("PhotoDoorbellUpdateDeviceActivity",
                          "errorCode=" + errCode + " error=" + errMsg);
                      // Error code 110002 shows the device_is_offline message, and any other code
                      // shows set_fail.
                      if (errCode != 110002){
                        ToastUtils.show(R.string.set_fail);
                      }else {
                        ToastUtils.show(R.string.device_is_offline);
                      }
                    }

                  }, setPropertyReq).build());
        }
        break;
    }
  }


  /**
   * 日期选择器
   */
  Calendar startDate = Calendar.getInstance();
  /**
   * Both bounds are reused across calls, and showDatePicker resets them each time before it builds
   * the picker.
   */
  Calendar endDate = Calendar.getInstance();
  private void showDatePicker(TextView dateView) {
    //时间选择器
    startDate.set(2000, 0, 1);
    // Calendar months are zero-based, so 0 and 11 are the first and last months of the year.
    endDate.set(2021, 11, 31);
    com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this,
        new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            // Only the hour and minute are kept, formatted as HH:mm, so nine-oh-five in the
            // evening becomes 21:05 for both the value and its display.
            dateView.setText(DateUtils.format(date, "HH:mm"));
            if (selectedValue != null){
              selectedValue.setValue(DateUtils.format(date, "HH:mm"));
              selectedValue.setFormatValue(DateUtils.format(date, "HH:mm"));
            }
          }
        });

    pvTime.setTitleText("选择时间");
    // The flags cover year, month, day, hour, minute and second, so only the hour and minute
    // wheels are shown.
    pvTime.setType(new boolean[]{false, false, false, true, true, false});

    pvTime.setTitleColor(
        getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ?
            R.color.light_text_style_3 : R.color.dark_text_style_3));
    pvTime.setSubmitColor(
        getResources().getColor(
            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1
                : R.color.dark_app_theme_main_color_1));
    pvTime.setCancelColor(
        getResources().getColor(
            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_text_style_6
                : R.color.dark_text_style_6));
    pvTime.setTitleBgColor(
        getResources().getColor(
            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_navigate_bar_bg
                : R.color.dark_navigate_bar_bg));
    pvTime.setBgColor(
        getResources().getColor(
            AppGlobals.appSetting.themeStyle == 0 ? R.color.light_main_bg
                : R.color.dark_main_bg));
    pvTime.setTextColorCenter(getResources().getColor(
        AppGlobals.appSetting.themeStyle == 0 ? R.color.light_app_theme_main_color_1
            : R.color.dark_app_theme_main_color_1));
    pvTime.setTextColorOut(getResources().getColor(
        AppGlobals.appSetting.themeStyle == 0 ? R.color.light_reverse_90
            : R.color.dark_reverse_90));
    pvTime.setItemVisibleCount(3);
    pvTime
        .setRangDate(startDate, endDate);
    pvTime.isCenterLabel(true);
    pvTime.build().show();
  }
}
