/*
 * Wraps any object with a checked flag. The no-argument and one-argument constructors leave the
 * flag false, and the no-argument one also leaves data null.
 */
package com.zendevo.zendevo.entity;

public class CommenEntry {
    private Object data;
    private boolean isCheck;

    public CommenEntry() {
        
    }
    public CommenEntry(Object data) {
        this.data=data;
    }
    public CommenEntry(Object data, boolean isCheck) {
        this.data=data;
        this.isCheck=isCheck;
    }
    public Object getData() {
        return data;
    }
    public void setData(Object data) {
        this.data = data;
    }
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    
}
