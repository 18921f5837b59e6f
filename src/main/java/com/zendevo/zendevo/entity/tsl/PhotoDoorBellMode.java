/*
 * Builds the ordered display entries for a photo doorbell from a device model and its current
 * values, and splits an object-typed entry into child entries. parsingTSLMode handles the
 * top-level standard keys. parsingObjectTSLMode then takes one OBJECT result and expands it, using
 * the parent identifier as a prefix for lookups in AppGlobals.tslMetadataNames. Both methods
 * change the model in place: enum element texts are overwritten, and child properties receive the
 * parent's Expand.
 */
package com.zendevo.zendevo.entity.tsl;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照门铃
 */
public class PhotoDoorBellMode {

    /**
     * 标准功能定义
     */
    public static final String[] STANDARD_DEFINE = new String[]{
            "deviceInfo",            //设备信息
            "alarmSetting",              //报警设置
            "shareDevice",          //设备共享
            "InfraredNightVision",
            "firmwareUpgrade",           //固件更新
    };

    /**
     * Private and never assigned in this class, so it stays true. When false, every localization
     * lookup below is ignored.
     */
    private static boolean IsSupportIotTSLLanguageCollection = true;

    /**
     * Returns null if either argument is null. Otherwise keys follow STANDARD_DEFINE order, with
     * valued properties first and function placeholders after. A function replaces an earlier
     * entry of the same key without moving it.
     */
    public static LinkedHashMap<String, PropertyValue> parsingTSLMode(IvyTSLMode mode, HashMap<String, PropertyValue> valueMap) {
        if (mode == null || valueMap == null) return null;
        LinkedHashMap<String, PropertyValue> standard = new LinkedHashMap<>();
        for (String key : STANDARD_DEFINE) {
            Propertie p = mode.getProperties().get(key);
            PropertyValue propertyValue = valueMap.get(key);
            // A standard key with no current value is left out entirely.
            if (propertyValue == null) continue;
            String standardName = (String) AppGlobals.tslMetadataNames.get(key);
            if (!IsSupportIotTSLLanguageCollection) {
                standardName = null;
            }
            if (!TextUtils.isEmpty(standardName)) {
                propertyValue.setPropertyName(standardName);
            }
            propertyValue.setTslProperty(p);
            if (ETSLValueType.ENUM == propertyValue.getType()) {
                // Requires the model property to exist and be an enum; element texts are replaced
                // in the shared model.
                List<Element> element = ((EnumType) p.getValueType()).getElementList();
                for (Element e : element) {
                    String language = (String) AppGlobals.tslMetadataNames.get(propertyValue.getProperty() + "." + e.getValue());
                    if (!IsSupportIotTSLLanguageCollection) {
                        language = null;
                    }

                    if (!TextUtils.isEmpty(language)) {
                        e.setText(language);
                    }
                }
            }
            standard.put(key, propertyValue);
        }
        for (String key : STANDARD_DEFINE) {
            Function function = mode.getFunctions().get(key);
            if (function == null) continue;
            // Functions carry no value, so each becomes a placeholder with empty value and
            // formatted value, type FUNCTION, and the key as identifier and id.
            PropertyValue propertyValue = new PropertyValue();
            String standardName = (String) AppGlobals.tslMetadataNames.get(key);
            if (!IsSupportIotTSLLanguageCollection) {
                standardName = null;
            }
            if (!TextUtils.isEmpty(standardName)) {
                propertyValue.setPropertyName(standardName);
            } else {
                propertyValue.setPropertyName(function.getName());
            }
            propertyValue.setType(ETSLValueType.FUNCTION);
            propertyValue.setProperty(key);
            propertyValue.setValue("");
            propertyValue.setFormatValue("");
            propertyValue.setId(key);
            standard.put(key, propertyValue);
        }
        return standard;
    }

    /**
     * 一个对象中属性
     *
     * @param value 对象属性值对象
     * @return 属性内部值
     */
    public static LinkedHashMap<String, PropertyValue> parsingObjectTSLMode(PropertyValue value) {
        // Returns null for null input, and an empty map when the value or its model property is
        // not OBJECT.
        if (value == null) return null;
        LinkedHashMap<String, PropertyValue> result = new LinkedHashMap<>();
        if (ETSLValueType.OBJECT == value.getType()) {
            Propertie p = value.getTslProperty();
            // The value's own type and the model's type are checked separately, so the ObjectType
            // cast only runs when the model agrees.
            if (ETSLValueType.OBJECT != p.getValueType().valueType) return result;
            ObjectType valueType = (ObjectType) p.getValueType();
            if (valueType.getProperties() != null) {
                // Child order follows HashMap iteration over the model's properties.
                for (String k : valueType.getProperties().keySet()) {
                    PropertyValue PropertyValue = new PropertyValue();
                    Propertie property = valueType.getProperties().get(k);
                    PropertyValue.setDeviceId(value.getDeviceId());
                    PropertyValue.setId(property.getId());
                    //设置属性标识符
                    PropertyValue.setProperty(k);
                    // Looked up as parent identifier, ".", child identifier. For example, parent
                    // "alarmSetting" with child "mode" uses "alarmSetting.mode", and its enum
                    // texts use "alarmSetting.mode.1" for value 1. Otherwise the model's name is
                    // used.
                    String standardName = (String) AppGlobals.tslMetadataNames.get(value.getProperty() + "." + PropertyValue.getProperty());
                    if (!IsSupportIotTSLLanguageCollection) {
                        standardName = null;
                    }
                    if (!TextUtils.isEmpty(standardName)) {
                        PropertyValue.setPropertyName(standardName);
                    } else {
                        PropertyValue.setPropertyName(property.getName());
                    }
                    if (ETSLValueType.ENUM == property.getValueType().valueType) {
                        List<Element> element = ((EnumType) property.getValueType()).getElementList();
                        for (Element e : element) {
                            String language = (String) AppGlobals.tslMetadataNames.get(value.getProperty() + "." + PropertyValue.getProperty() + "." + e.getValue());
                            if (!IsSupportIotTSLLanguageCollection) {
                                language = null;
                            }
                            if (!TextUtils.isEmpty(language)) {
                                e.setText(language);
                            }
                        }
                    }
                    PropertyValue.setType(property.getValueType().valueType);
                    PropertyValue.setTslProperty(property);
                    // Overwrites the child model's extension settings with the parent's, so the
                    // object's read-only and rule flags apply to each child.
                    property.setExpand(p.getExpand());
                    try {
                        // The parent value is parsed again for each child. For a value {"mode":1},
                        // child "mode" gets "1" as both value and formatted value, because
                        // getString returns the number as text.
                        JSONObject json = new JSONObject(value.getValue());
                        // An absent or JSON-null key leaves the child's value and formatted value
                        // null.
                        if (!json.isNull(k)) {
                            PropertyValue.setValue(json.getString(k));
                            PropertyValue.setFormatValue(json.getString(k));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.put(k, PropertyValue);
                }
            }
        }
        return result;
    }

}
