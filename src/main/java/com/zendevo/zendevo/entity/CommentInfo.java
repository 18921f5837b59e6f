/*
 * Holds a name, an arbitrary object and a checked flag, all set through setters after
 * construction; the flag starts false, and the name and object start null.
 */
package com.zendevo.zendevo.entity;

public class CommentInfo {
    private String Name;
    private Object object;
    private boolean isCheck;

    public String getName() {
        return Name;
    }

    public Object getObject() {
        return object;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
