/*
 * Enum value type in the device model, keeping its elements in a map keyed by string.
 * getElementList flattens that map for callers that only need to walk the elements.
 */
package com.zendevo.zendevo.entity.tsl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 枚举型,使用“键值对”的方式表示枚举型
 *
 *
 */
public class EnumType extends ValueType {
    private String type;
    private HashMap<String, Element> elements;
    private Expand expands;

    public EnumType() {
        this.valueType = ETSLValueType.ENUM;
    }

    /**
     * Builds a new list on each call, and the list is empty when no map is set. Order follows
     * HashMap iteration, not declaration. The list holds the map's own Element objects, so editing
     * them edits the model.
     */
    public List<Element> getElementList() {
        List<Element> list = new ArrayList<>();
        if (this.elements != null) {
            for (String k : this.elements.keySet()) {
                list.add(this.elements.get(k));
            }
        }
        return list;
    }

    public HashMap<String, Element> getElements() {
        return elements;
    }

    public void setElements(HashMap<String, Element> elements) {
        this.elements = elements;
    }

    public EnumType(String type, HashMap<String, Element> elements, Expand expands) {
        this.type = type;
        this.elements = elements;
        this.expands = expands;
        this.valueType = ETSLValueType.ENUM;
    }
}
