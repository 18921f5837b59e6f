/*
 * Serializable holder of one function input's id, name, description and ValueType, filled and read
 * through plain accessors.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * One input of a thing-model function.
 */
public class FunctionInput implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * Stored by reference as given to the setter; Java serialization of a FunctionInput also needs
     * ValueType to be serializable.
     */
    private ValueType valueType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }
}
