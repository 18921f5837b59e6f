/*
 * Maps detection label codes to string resources and builds one comma-separated display text from
 * a list of codes. getDisplayNames resolves each code through getTypeOf, which trims the code and
 * compares it case-insensitively. It then drops codes that match nothing and codes whose label
 * resource has already been added.
 */
package com.zendevo.zendevo.entity;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.R;

import java.util.ArrayList;
import java.util.List;

public enum EFixedLabelType {

    HUMAN("human", R.string.people_label),
    ANIMAL("animal", R.string.animal_label),
    CAR("car", R.string.vehicle_label),

    DELIVERY("delivery", R.string.alarm_type_delivey_title),
    GUN("gun", R.string.alarm_type_gun_title),
    FACE("face", R.string.alarm_record_type_face),
    FIGHTING("fighting", R.string.alarm_type_fighting_title),
    FIRE("fire", R.string.alarm_type_firescene_title),
    /**
     * FIRE and SCENE_OF_FIRE share one resource, so getDisplayNames shows that label only once
     * when both are present.
     */
    SCENE_OF_FIRE("scene of fire", R.string.alarm_type_firescene_title);

    private String _code;
    private int _nameResId;

    private EFixedLabelType(String code, int nameResId) {
        this._code = code;
        this._nameResId = nameResId;
    }

    public String getCode() {
        return _code;
    }

    public int getNameResId() {
        return _nameResId;
    }

    @Override
    public String toString() {
        return _code;
    }

    /**
     * Returns an empty string for a null context, null or empty labels, or when no code matches;
     * for example {"Human", "fire", "scene of fire", "x"} gives the people label and then the
     * fire-scene label, joined by ", ".
     */
    public static String getDisplayNames(Context context, String[] labels) {
        if (context == null || labels == null || labels.length == 0) {
            return "";
        }

        List<Integer> displayNames = new ArrayList<Integer>();
        EFixedLabelType fixedLabelType;
        StringBuilder sb = new StringBuilder();
        for (String label : labels) {
            fixedLabelType = getTypeOf(label);
            if (fixedLabelType == null) {
                continue;
            }
            // Removes duplicates by resource id, not by type, and keeps the order in which labels
            // are first seen.
            if (!displayNames.contains(fixedLabelType.getNameResId())) {
                displayNames.add(fixedLabelType.getNameResId());
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(context.getString(fixedLabelType.getNameResId()));
            }
        }
        return sb.toString();

    }

    /**
     * Null or empty names give null; otherwise this returns the first type whose code equals the
     * trimmed name, ignoring case, so " CAR " gives CAR and a name of only spaces gives null.
     */
    public static EFixedLabelType getTypeOf(String name) {
        if (TextUtils.isEmpty(name))
            return null;

        for (EFixedLabelType type : EFixedLabelType.values()) {
            if (type.getCode().equalsIgnoreCase(name.trim())) {
                return type;
            }
        }
        return null;
    }
}
