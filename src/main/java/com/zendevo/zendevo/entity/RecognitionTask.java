/*
 * Describes one recognition task: its type, fixed labels, a target and an attached assessment. As
 * in RecognitionAssessment, the type string and the ERecognitionTaskType enum are kept paired by
 * their setters.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class RecognitionTask implements Serializable{
    private String type;
    private String[] fixedLabels;
    private String target;
    private ERecognitionTaskType taskType=ERecognitionTaskType.UNKNOW;
    private RecognitionAssessment recognitionAssessment;

    public String[] getFixedLabels() {
        return fixedLabels;
    }

    public RecognitionAssessment getRecognitionAssessment() {
        return recognitionAssessment;
    }

    public String getTarget() {
        return target;
    }

    public ERecognitionTaskType getTaskType() {
        return taskType;
    }

    public String getType() {
        return type;
    }

    public void setFixedLabels(String[] fixedLabels) {
        this.fixedLabels = fixedLabels;
    }

    public void setRecognitionAssessment(RecognitionAssessment recognitionAssessment) {
        this.recognitionAssessment = recognitionAssessment;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaskType(ERecognitionTaskType taskType) {
        // Null becomes UNKNOW so that taskType.getType() below is never called on null.
        if (taskType == null){
            taskType=ERecognitionTaskType.UNKNOW;
        }
        this.taskType = taskType;
        this.type= taskType.getType();
    }

    /**
     * The enum comes from getTypeOf for the given string, so the pair changes together whichever
     * setter is used.
     */
    public void setType(String type) {
        this.type = type;
        taskType=ERecognitionTaskType.getTypeOf(type);
    }
}
