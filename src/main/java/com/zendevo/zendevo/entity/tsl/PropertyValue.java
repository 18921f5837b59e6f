/*
 * Serializable pairing of a model property with its current value for one device, tagged with mode
 * type 0 through IvyMode. The mode classes link it to its model definition with setTslProperty and
 * set a display name. For functions they fill it as a placeholder with empty value and formatted
 * value.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public class PropertyValue extends IvyMode implements Serializable {

    private String deviceId;
    private String formatValue;// 格式化后的值前端直接用于显示
    /**
     * Function placeholders use the standard key here; object children copy their model property's
     * id.
     */
    private String id;
    private String property;// 属性标识符
    private String propertyName;// 属性名称
    /**
     * Decides how the mode classes treat the entry: ENUM triggers localization of element texts,
     * and OBJECT allows splitting into children.
     */
    private ETSLValueType type;
    private Propertie tslProperty;
    /**
     * Raw value. For OBJECT entries it holds the JSON text that parsingObjectTSLMode parses.
     */
    private String value;

    public PropertyValue() {
        mode_type = 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFormatValue() {
        return formatValue;
    }

    public String getId() {
        return id;
    }

    public String getProperty() {
        return property;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Propertie getTslProperty() {
        return tslProperty;
    }

    public ETSLValueType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFormatValue(String formatValue) {
        this.formatValue = formatValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setPropertyName(String pName) {
        this.propertyName = pName;
    }

    public void setTslProperty(Propertie tslProperty) {
        this.tslProperty = tslProperty;
    }

    public void setType(ETSLValueType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
