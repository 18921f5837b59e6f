/*
 * Object value type in the device model whose child properties sit in a map keyed by identifier.
 * PhotoDoorBellMode.parsingObjectTSLMode walks that map to split a JSON object value into one
 * PropertyValue per child. Both constructors set the kind to OBJECT.
 */
package com.zendevo.zendevo.entity.tsl;

import java.util.HashMap;

/**
 * 对象型,使用Json对象表示
 *
 */
public class ObjectType extends ValueType {
    private String type;
    private HashMap<String, Propertie> properties;

    public ObjectType() {
        valueType = ETSLValueType.OBJECT;
    }

    public HashMap<String, Propertie> getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }

    public void setProperties(HashMap<String, Propertie> properties) {
        this.properties = properties;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ObjectType(String type, HashMap<String, Propertie> properties) {
        this.type = type;
        this.properties = properties;
        valueType = ETSLValueType.OBJECT;
    }
}
