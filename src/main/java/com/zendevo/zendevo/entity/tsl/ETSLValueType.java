/*
 * Lists the value kinds of the device model and maps the model's type strings onto them. Each
 * constant keeps one canonical string, and toString returns it.
 */
package com.zendevo.zendevo.entity.tsl;

import java.util.Locale;

public enum ETSLValueType {
    //1. int、float 或 double 表示数字类型。
//2. boolean 表示布尔型。
//3. string 表示字符型， 即字符串。
//4. enum 枚举型。
//5. date 日期型。
//6. file 文件型。
//7. array  数组型。
//8. object  对象型。 使用Json对象表示。
//9. geoPoint  地理位置型。
//10. function 功能。
    NUMBER("int"), BOOLEAN("boolean"), STRING("string"), ENUM("enum"), DATE("date"), FILE("file"), ARRAY("array"), OBJECT("object"), GEO_POINT("geoPoint"), FUNCTION("function");
    private String _type;

    ETSLValueType(String type) {
        _type = type;
    }

    /**
     * Matching ignores case under Locale.US, so "GeoPoint" and "geopoint" both give GEO_POINT.
     * int, float and double all map to NUMBER, and any unrecognized string, "string" included,
     * falls to STRING. The argument must not be null, since toLowerCase is called on it.
     */
    public static ETSLValueType getTSLValueType(String type) {
        switch (type.toLowerCase(Locale.US)) {
            case "int":
            case "float":
            case "double":
                return ETSLValueType.NUMBER;
            case "boolean":
                return ETSLValueType.BOOLEAN;
            case "enum":
                return ETSLValueType.ENUM;
            case "date":
                return ETSLValueType.DATE;
            case "file":
                return ETSLValueType.FILE;
            case "object":
                return ETSLValueType.OBJECT;
            case "array":
                return ETSLValueType.ARRAY;
            case "geopoint":
                return ETSLValueType.GEO_POINT;
            case "function":
                return ETSLValueType.FUNCTION;
            default:
                return ETSLValueType.STRING;
        }
    }

    /**
     * Returns the canonical string, so NUMBER always prints "int" even when it was parsed from
     * "double".
     */
    @Override
    public String toString() {
        return String.valueOf(this._type);
    }

}
