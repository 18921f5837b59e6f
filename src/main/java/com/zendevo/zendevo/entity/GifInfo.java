/*
 * Holds a message id, type, version, a count and a list of DataBean entries, each carrying five
 * string fields named length0 to length4. Count and data are set separately, and nothing keeps
 * count equal to the list size.
 */
package com.zendevo.zendevo.entity;

import java.util.List;

public class GifInfo {

    private String msgid;
    private String type;
    private String version;
    private int count;
    /**
     * Null until setData runs; getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so instances can be created without an enclosing GifInfo; all five values are
     * strings and stay null until set.
     */
    public static class DataBean {

        private String length0;
        private String length1;
        private String length2;
        private String length3;
        private String length4;

        public String getLength0() {
            return length0;
        }

        public String getLength1() {
            return length1;
        }

        public String getLength2() {
            return length2;
        }

        public String getLength3() {
            return length3;
        }

        public String getLength4() {
            return length4;
        }

        public void setLength0(String length0) {
            this.length0 = length0;
        }

        public void setLength1(String length1) {
            this.length1 = length1;
        }

        public void setLength2(String length2) {
            this.length2 = length2;
        }

        public void setLength3(String length3) {
            this.length3 = length3;
        }

        public void setLength4(String length4) {
            this.length4 = length4;
        }
    }
}
