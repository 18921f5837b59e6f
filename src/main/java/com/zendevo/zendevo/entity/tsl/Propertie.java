/*
 * Serializable holder of a thing-model property's id, name, ValueType and Expand, kept only
 * through plain getters and setters.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * One property of a thing model (TSL): its id, name, value type and extensions.
 */
public class Propertie implements Serializable {
    private String id;
    private String name;
    /**
     * ValueType and Expand are kept as the references given, and serializing a Propertie needs
     * both of their classes to be serializable too.
     */
    private ValueType valueType;
    private Expand expand;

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

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    public Expand getExpand() {
        return expand;
    }

    public void setExpand(Expand expand) {
        this.expand = expand;
    }
}
