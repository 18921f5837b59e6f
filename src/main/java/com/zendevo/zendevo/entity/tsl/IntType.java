/*
 * Numeric value type in the device model holding minimum, maximum, step, unit and the concrete
 * type name, all as unparsed strings. Both constructors set the kind to NUMBER.
 */
package com.zendevo.zendevo.entity.tsl;

/**
 * int类型,  属性最大值、 最小值、 步长、 单位
 *
 */

public class IntType extends ValueType {
    private String min;// 属性最小值
    private String max;// 属性最大值
    private String step;// 步长
    private String unit;// 单位
    private String type;// int double

    public IntType() {
        valueType = ETSLValueType.NUMBER;
    }

    public IntType(String min, String max, String step, String unit, String type) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit;
        this.type = type;
        valueType = ETSLValueType.NUMBER;
    }
}
