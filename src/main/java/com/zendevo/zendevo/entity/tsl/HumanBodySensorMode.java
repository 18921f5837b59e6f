/*
 * Builds an ordered display map of a body sensor's standard data points from a device model and
 * its current values. parsingTSLMode first takes each listed key present in valueMap, links it to
 * its model property and localizes its name and enum texts through AppGlobals.tslMetadataNames. It
 * then adds a placeholder for each listed key the model defines as a function. Value entries are
 * changed in place, not copied.
 */
package com.zendevo.zendevo.entity.tsl;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HumanBodySensorMode {
    /**
     * 标准功能定义
     */
    public static final String[] STANDARD_DEFINE = new String[]{
            "dp_deviceName",         // 设备昵称
            "dp_parentId",           // 父设备ID
            "dp_deviceId",           // 设备ID
            "dp_sensor_setting"
    };

    /**
     * When false, localized names and enum texts from AppGlobals.tslMetadataNames are ignored.
     */
    private static boolean IsSupportIotTSLLanguageCollection = true;

    /**
     * Returns null if either argument is null. Otherwise the result holds valued properties and
     * then function placeholders, both in STANDARD_DEFINE order. If a key appears in both, the
     * placeholder replaces the earlier entry but keeps its position. Example: a value for
     * dp_deviceName and a function dp_sensor_setting give dp_deviceName, then dp_sensor_setting.
     */
    public static LinkedHashMap<String, PropertyValue> parsingTSLMode(IvyTSLMode mode, HashMap<String, PropertyValue> valueMap) {
        if (mode == null || valueMap == null) return null;
        LinkedHashMap<String, PropertyValue> standard = new LinkedHashMap<>();
        for (String key : STANDARD_DEFINE) {
            Propertie p = mode.getProperties().get(key);
            PropertyValue propertyValue = valueMap.get(key);
            // Keys without a current value are left out, even if the model defines them as
            // properties.
            if (propertyValue == null) continue;
            String standardName = (String) AppGlobals.tslMetadataNames.get(key);
            if (!IsSupportIotTSLLanguageCollection) {
                standardName = null;
            }
            // An empty lookup result keeps the name the value already has.
            if (!TextUtils.isEmpty(standardName)) {
                propertyValue.setPropertyName(standardName);
            }
            propertyValue.setTslProperty(p);
            if (ETSLValueType.ENUM == propertyValue.getType()) {
                // Requires the model property to exist and to be an enum. The texts set below
                // change the Element objects in the model itself.
                List<Element> element = ((EnumType) p.getValueType()).getElementList();
                for (Element e : element) {
                    // Looked up as identifier, ".", element value; for example
                    // "dp_sensor_setting.2" for an element whose value is 2.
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
            // Each function becomes an entry with empty value and formatted value, type FUNCTION
            // and the key as identifier and id; without a localized name it takes the function's
            // name.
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
}
