/*
 * Turns a TSL model's properties and functions into insertion-ordered PropertyValue maps keyed by
 * STANDARD_DEFINE names, and swaps in localized display names and enum element texts from
 * AppGlobals.tslMetadataNames when an entry is present. parsingTSLMode walks STANDARD_DEFINE
 * twice. The first pass decorates caller-supplied PropertyValues with their model Propertie, and
 * the second adds blank FUNCTION entries for model functions. parsingObjectTSLMode expands one
 * OBJECT-typed PropertyValue into child entries by parsing the parent's value as JSON. Both
 * methods mutate shared model objects, such as enum Element texts and a child Propertie's expand,
 * rather than working on copies.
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
 * Turns TSL model properties and functions into PropertyValue maps ordered by STANDARD_DEFINE.
 * Display names come from AppGlobals.tslMetadataNames when a non-empty entry exists.
 */
public class RingBellMode {

    /**
     * 标准属性字段
     */
    public static final String[] STANDARD_DEFINE = {
            "deviceName", "securityConfig", "nightLight","indicatorLight", "ringDuration",
            "wifiStrength",  "firmwareVersion","soundDetect", "apSetting", "wap24GSetting",
            "wap5GSetting", "deviceIP", "autoUpgrade",  "nlSchedule", "deviceReset", "volume"};

    /**
     * When false, every tslMetadataNames lookup is discarded and model names are used. Nothing in this
     * class changes it.
     */
    private static boolean IsSupportIotTSLLanguageCollection = true;

    /**
     * 将 object 类型属性的子属性展开为 PropertyValue 集合
     * @param tslMode
     * @param propertyFather
     * @return
     */
    public static LinkedHashMap<String, PropertyValue> parsingObjectTSLMode(IvyTSLMode tslMode, PropertyValue propertyFather){
        // Null input yields null, while a non-object parent yields an empty map, so callers must
        // handle both results.
        if(tslMode == null || propertyFather == null){
            return null;
        }
        LinkedHashMap<String, PropertyValue> resultMap = new LinkedHashMap<>();
        // Both the PropertyValue's own type and its model property's value type must be OBJECT
        // before the ObjectType cast below.
        if(ETSLValueType.OBJECT != propertyFather.getType() ||
                ETSLValueType.OBJECT != propertyFather.getTslProperty().getValueType().valueType){
            return resultMap;
        }
        Propertie property = propertyFather.getTslProperty();
        ObjectType objectType = (ObjectType)property.getValueType();

        if(objectType.getProperties() != null){
            // The order of the child property map decides the order of resultMap.
            for(String key: objectType.getProperties().keySet()){
                PropertyValue value = new PropertyValue();
                Propertie propertie = objectType.getProperties().get(key);
                value.setDeviceId(propertyFather.getDeviceId());
                value.setId(propertie.getId());
                value.setProperty(key);
                String keyValue = null;
                // The lookup key joins product id and parent property with no separator, then adds
                // the child after a dot: product "P1", parent "nlSchedule" and child "start" give
                // "P1nlSchedule.start".
                keyValue = (String) AppGlobals.tslMetadataNames.get(tslMode.getProductId() + propertyFather.getProperty() + "." + value.getProperty());
                if (!IsSupportIotTSLLanguageCollection)
                    keyValue = null;
                // A missing or empty localized name falls back to the model's own child name.
                if(!TextUtils.isEmpty(keyValue)){
                    value.setPropertyName(keyValue);
                }else{
                    value.setPropertyName(propertie.getName());
                }

                ETSLValueType type = propertie.getValueType().valueType;
                if(ETSLValueType.ENUM == type){
                    EnumType enumType = (EnumType)propertie.getValueType();
                    List<Element> elementList = enumType.getElementList();
                    for(Element element: elementList){
                        String eValue = null;
                        // Enum element keys add one more dot segment, for example
                        // "P1nlSchedule.mode.1". Matching elements get their text rewritten on the
                        // model's shared Element, so every later reader of this model sees the
                        // localized text.
                        eValue = (String) AppGlobals.tslMetadataNames.get(tslMode.getProductId() + propertyFather.getProperty() + "." + value.getProperty() + "." + element.getValue());
                        if (!IsSupportIotTSLLanguageCollection)
                            eValue = null;
                        if(!TextUtils.isEmpty(eValue)){
                            element.setText(eValue);
                        }
                    }
                }
                value.setType(propertie.getValueType().valueType);
                value.setTslProperty(propertie);
                // The child inherits the parent's expand, which overwrites whatever the child
                // Propertie held before.
                propertie.setExpand(property.getExpand());
                try {
                    // The parent's JSON value is parsed again for every child. A parse failure
                    // only prints the stack trace, and the child is still added with no value.
                    JSONObject jsonObject = new JSONObject(propertyFather.getValue());
                    // A missing or JSON-null field leaves the child's value and formatValue unset.
                    if (!jsonObject.isNull(key)) {
                        value.setValue(jsonObject.getString(key));
                        value.setFormatValue(jsonObject.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultMap.put(key, value);
            }
        }
        return resultMap;
    }
    /**
     * 通过tsl物模型对象属性集合转换成算法逻辑要的数据结构
     * @param tslMode
     * @param propertis
     * @return
     */
    public static LinkedHashMap<String, PropertyValue> parsingTSLMode(IvyTSLMode tslMode, HashMap<String, PropertyValue> propertis){
        // A null model or null input map yields null rather than an empty map.
        if(tslMode == null || propertis == null)
            return null;
        LinkedHashMap<String, PropertyValue> propertyMap = new LinkedHashMap<>();
        // The first pass adds only keys that are both in STANDARD_DEFINE and in propertis. Other
        // input entries are dropped, and the map follows STANDARD_DEFINE order.
        for (String key : STANDARD_DEFINE){
            Propertie propertie = tslMode.getProperties().get(key);
            // The caller's PropertyValue object is reused and modified in place, not copied.
            PropertyValue value = propertis.get(key);
            if(value != null){
                String keyValue = null;
                // Top-level keys are product id plus key, for example "P1volume". With no
                // localized entry, the name already on the value is kept.
                keyValue = (String) AppGlobals.tslMetadataNames.get(tslMode.getProductId() + key);
                if (!IsSupportIotTSLLanguageCollection)
                    keyValue = null;
                if (!TextUtils.isEmpty(keyValue))
                    value.setPropertyName(keyValue);
                value.setTslProperty(propertie);
                // The enum check uses the type already stored on the incoming value, not the
                // model's value type.
                if(ETSLValueType.ENUM == value.getType()){
                    EnumType enumType = (EnumType)propertie.getValueType();
                    List<Element> elementList = enumType.getElementList();
                    for(Element element: elementList){
                        String eValue = null;
                        eValue = (String) AppGlobals.tslMetadataNames.get(tslMode.getProductId() + value.getProperty()+ "." + element.getValue());
                        if (!IsSupportIotTSLLanguageCollection) {
                            eValue = null;
                        }
                        if (!TextUtils.isEmpty(eValue)) {
                            element.setText(eValue);
                        }
                    }
                }
                propertyMap.put(key, value);
            }
        }

        // In the second pass, a function with the same key as a property replaces that entry, but
        // the LinkedHashMap keeps the key at its first position.
        for(String key: STANDARD_DEFINE){
            Function function = tslMode.getFunctions().get(key);
            if(function != null){
                PropertyValue value = new PropertyValue();
                String keyValue = null;
                keyValue = (String) AppGlobals.tslMetadataNames.get(tslMode.getProductId() + key);
                if (!IsSupportIotTSLLanguageCollection)
                    keyValue = null;
                if (!TextUtils.isEmpty(keyValue)) {
                    value.setPropertyName(keyValue);
                }else{
                    value.setPropertyName(function.getName());
                }
                // Functions carry no state, so value, formatValue and id are filled with an empty
                // string, an empty string and the key.
                value.setType(ETSLValueType.FUNCTION);
                value.setProperty(key);
                value.setValue("");
                value.setFormatValue("");
                value.setId(key);
                propertyMap.put(key, value);
            }
        }
        return propertyMap;
    }
}
