/*
 * Serializable description of a device-model event: its id, name and description, extension
 * settings, the properties it carries and a value type for its parameters. It is a plain holder
 * with paired getters and setters and no checks.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public  class Event implements Serializable{
    private String description;// 事件描述
    private Expand expand;
    private String id;// 事件唯一标识符id
    private String name;// 事件名称
    /**
     * The array is stored and returned by reference, so element changes made by a caller reach
     * this event.
     */
    private Propertie[] properties;
    private ValueType valueType;// 事件参数

    public String getDescription() {
        return description;
    }

    public Expand getExpand() {
        return expand;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Propertie[] getProperties() {
        return properties;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpand(Expand expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperties(Propertie[] properties) {
        this.properties = properties;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

}
