/*
 * Represents the STRING value type of an IoT model, optionally holding a type string and an
 * Expand; both constructors set valueType to STRING.
 */
package com.zendevo.zendevo.entity.tsl;

/**
 * iot 物理模型中 定义 String 类型的数据表示
 */


public class StringType extends ValueType{

    private Expand expands;

    private String type;

    /**
     * 初始化StringType
     */
    public StringType() {
        this.valueType = ETSLValueType.STRING;
    }

    public Expand getExpands() {
        return expands;
    }

    public StringType( String type,Expand expands){

        this.type = type;
        this.expands = expands;
        this.valueType = ETSLValueType.STRING;
    }

}
