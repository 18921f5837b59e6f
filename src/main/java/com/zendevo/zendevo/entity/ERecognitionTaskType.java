/*
 * Recognition task types keyed by a lowercase string; getTypeOf parses that string, and both
 * toString and getType return it.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

public enum ERecognitionTaskType {

    FIXED_LABEL("fixed_label"), //固定标签

    FACE_RECOGNITION("face_recognition"), //人脸识别

    CUSTOM_LABEL("custom_label"), //自定义标签

    UNKNOW("");
    private String _type;

    ERecognitionTaskType(String type) {
        _type = type;
    }

    /**
     * Null, empty or unmatched input gives UNKNOW instead of null or an exception, and the
     * comparison is case-sensitive, so "Face_Recognition" also gives UNKNOW.
     */
    public static ERecognitionTaskType getTypeOf(String type) {
        if (TextUtils.isEmpty(type)) {
            return UNKNOW;
        }
        for (ERecognitionTaskType eTitle : ERecognitionTaskType.values()) {
            if (eTitle._type.equals(type)) {
                return eTitle;
            }
        }
        return UNKNOW;
    }

    public String getType() {
        return _type;
    }

    @Override
    public String toString() {
        return String.valueOf(this._type);
    }
}
