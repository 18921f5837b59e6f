/*
 * Serializable base for model value types; subclasses set the valueType tag.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public class ValueType implements Serializable {

    ETSLValueType valueType;


    public ETSLValueType getValueType() {
        return valueType;
    }
}
