package com.zendevo.zendevo.entity;

/**
 * Pairs a key with any object. Neither is checked, and readers must cast object themselves.
 */
public class ObservableMessage {


    public String key;
    public Object object;

    public ObservableMessage(String key, Object object) {
        this.key = key;
        this.object = object;
    }


}
