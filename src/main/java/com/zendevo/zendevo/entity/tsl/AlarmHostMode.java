/*
 * Builds an ordered display map of an alarm host's standard data points from a device model and a
 * map of current values. parsingTSLMode walks the fixed key list twice. The first pass takes each
 * key present in valueMap, links it to its model property and applies localized names and enum
 * texts from AppGlobals.tslMetadataNames. The second pass adds a placeholder entry for each key
 * the model lists as a function. Entries from valueMap are changed in place and put into the
 * result as the same objects.
 */
package com.zendevo.zendevo.entity.tsl;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AlarmHostMode {
    /**
     * 标准功能定义
     */
    public static final String[] STANDARD_DEFINE = new String[]{
            "dp_deviceName",
            "dp_deviceId",
            "dp_mac",
            "dp_firmware",
            "dp_language",
            "dp_timing_arming",
            "dp_exit_delay",
            "dp_entry_delay",
            "dp_delay_ticking",
            "dp_siren_duration",
            "dp_call_number",
            "dp_sms_number",
            "dp_backlight",
    };

    /**
     * When false, both passes ignore the lookup table and keep the names already on the value or
     * the function. It is private and nothing in this class assigns it, so here it stays true.
     */
    private static boolean IsSupportIotTSLLanguageCollection = true;

    /**
     * Returns null when either argument is null. Otherwise keys follow STANDARD_DEFINE order, with
     * valued properties first and function placeholders after. Example: values for dp_mac and
     * dp_language plus a function dp_call_number give dp_mac, dp_language, dp_call_number. A key
     * that is both a value and a function keeps its first position but ends up holding the
     * placeholder, because put on an existing key replaces the value without moving it.
     */
    public static LinkedHashMap<String, PropertyValue> parsingTSLMode(IvyTSLMode mode, HashMap<String, PropertyValue> valueMap) {
        if (mode == null || valueMap == null) return null;
        LinkedHashMap<String, PropertyValue> standard = new LinkedHashMap<>();
        for (String key : STANDARD_DEFINE) {
            Propertie p = mode.getProperties().get(key);
            PropertyValue propertyValue = valueMap.get(key);
            // A standard key with no current value is skipped, so a model property that has not
            // been reported never appears.
            if (propertyValue == null) continue;
            String standardName = (String) AppGlobals.tslMetadataNames.get(key);
            if (!IsSupportIotTSLLanguageCollection) {
                standardName = null;
            }
            // An empty or missing localized name leaves whatever name the value already carries.
            if (!TextUtils.isEmpty(standardName)) {
                propertyValue.setPropertyName(standardName);
            }
            propertyValue.setTslProperty(p);
            // The cast requires the model property for this key to exist and to be declared as an
            // enum. setText edits the Element objects held by that EnumType, so the localized text
            // stays in the shared model.
            if (ETSLValueType.ENUM == propertyValue.getType()) {
                List<Element> element = ((EnumType) p.getValueType()).getElementList();
                for (Element e : element) {
                    // Enum texts are looked up under the identifier, ".", and the element value;
                    // for example a key "dp_language" with element value 1 is looked up as
                    // "dp_language.1".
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
            // Functions have no reported value, so each gets a fresh entry with empty value and
            // formatted value, type FUNCTION, and the key as both identifier and id. Its name
            // falls back to the function's own name.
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
