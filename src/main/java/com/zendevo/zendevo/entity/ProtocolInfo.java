/*
 * Holds a protocol URL and its type string, both fixed at construction; it is Serializable and has
 * a readable toString.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class ProtocolInfo implements Serializable {
    private String _url;
    private String protocolType;
    /**
     * A fixed id lets Java deserialize instances that were written before compatible class
     * changes.
     */
    private static final long serialVersionUID = 0x01L;

    public ProtocolInfo(String _url, String type) {
        this._url = _url;
        this.protocolType = type;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String get_url() {
        return _url;
    }

    @Override
    public String toString() {
        return "ProtocolInfo{" +
                "_url='" + _url + '\'' +
                ", protocolType='" + protocolType + '\'' +
                '}';
    }
}
