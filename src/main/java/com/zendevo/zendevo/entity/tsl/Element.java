/*
 * Serializable holder of one enum choice's id, value and display text, also usable as a picker
 * entry.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

import app.picker2.PickerViewItem;

/**
 * One value of a thing-model enum type and its text.
 */
public class Element implements Serializable, PickerViewItem {
    private String id;
    private String value;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Picker rows show the text field, the same string getText returns, while id and value stay
     * out of view.
     */
    @Override
    public String getPickerViewText() {
        return text;
    }
}
