/*
 * Parses and prints recognition assessment statuses by their exact lowercase wire string, with
 * UNKNOW for anything unrecognized.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

/**
 * 识别评估状态.
 */
public enum ERecognitionAssessmentStatus {
    RECOGNIZABLE_NO_OPTIMIZATION("recognizable_no_optimization"),  //可识别, 无需排版处理
    RECOGNIZABLE_NEEDS_OPTIMIZATION("recognizable_needs_optimization"),  //可识别, 需要处理
    NOT_RECOGNIZABLE("not_recognizable"),  //不可识别
    UNKNOW("");

    private String _status;

    ERecognitionAssessmentStatus(String status) {
        _status = status;
    }

    /**
     * Null or empty input returns UNKNOW before the loop runs. Otherwise the method scans values()
     * with a case-sensitive equals, so "Not_Recognizable" also yields UNKNOW rather than null.
     */
    public static ERecognitionAssessmentStatus getStatusOf(String statusName) {
        if (TextUtils.isEmpty(statusName)) {
            return UNKNOW;
        }
        for (ERecognitionAssessmentStatus eTitle : ERecognitionAssessmentStatus.values()) {
            if (eTitle._status.equals(statusName)) {
                return eTitle;
            }
        }
        return UNKNOW;
    }

    public String getStatus() {
        return _status;
    }

    @Override
    public String toString() {
        // Returns the wire string, not the constant name.
        return String.valueOf(this._status);
    }
}
