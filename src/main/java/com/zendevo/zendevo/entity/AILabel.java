/*
 * A category record, with an id, a name and a list of labels. Each label has an id, a name and a
 * chk flag. Instances are filled through the setters. The labels list stays null until setLabels
 * is called.
 */
package com.zendevo.zendevo.entity;

import java.util.List;

public class AILabel {

    private int categoryId;
    private String categoryName;
    private List<LabelsDTO> labels;
    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<LabelsDTO> getLabels() {
        return labels;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLabels(List<LabelsDTO> labels) {
        this.labels = labels;
    }

    /**
     * One label entry inside a category. The chk flag starts false until setChk changes it.
     */
    public static class LabelsDTO {

        private int labelId;
        private String labelName;

        private boolean chk;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public boolean isChk() {
            return chk;
        }

        public void setChk(boolean chk) {
            this.chk = chk;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
