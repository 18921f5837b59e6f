/*
 * Array value type in the device model, holding the element type name and extension settings; both
 * constructors fix the kind to ARRAY.
 */
package com.zendevo.zendevo.entity.tsl;

/**
 * 数组型
 *
 */
public class ArrayType extends ValueType{
    private String type;// 元素的数据类型
    private Expand expands;

    public ArrayType() {
        this.valueType = ETSLValueType.ARRAY;
    }

    public ArrayType(String type, Expand expands) {
        this.type = type;
        this.expands = expands;
        this.valueType = ETSLValueType.ARRAY;
    }
}
