/*
 * Holds the result of assessing a recognition request: a status, a reason, an image suggestion and
 * suggested descriptions. The status string and the ERecognitionAssessmentStatus enum are two
 * views of one value, and each setter updates the other so they stay paired.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class RecognitionAssessment implements Serializable{
    private String status;
    private String reason;
    private String imageSuggestion;
    private String[] suggestedDescriptions;
    /**
     * Starts as UNKNOW while status is still null, so the pair is not in step until a setter runs.
     */
    private ERecognitionAssessmentStatus assessmentStatus =ERecognitionAssessmentStatus.UNKNOW;

    public ERecognitionAssessmentStatus getAssessmentStatus() {
        return assessmentStatus;
    }

    public String getImageSuggestion() {
        return imageSuggestion;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String[] getSuggestedDescriptions() {
        return suggestedDescriptions;
    }

    public void setAssessmentStatus(ERecognitionAssessmentStatus assessmentStatus) {
        // A null enum is replaced by UNKNOW, so the status string is always taken from a real
        // constant.
        if (assessmentStatus== null){
            assessmentStatus=ERecognitionAssessmentStatus.UNKNOW;
        }
        this.assessmentStatus = assessmentStatus;
        this.status=assessmentStatus.getStatus();
    }

    public void setImageSuggestion(String imageSuggestion) {
        this.imageSuggestion = imageSuggestion;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
        this.assessmentStatus =ERecognitionAssessmentStatus.getStatusOf(status);
    }

    public void setSuggestedDescriptions(String[] suggestedDescriptions) {
        this.suggestedDescriptions = suggestedDescriptions;
    }
}
