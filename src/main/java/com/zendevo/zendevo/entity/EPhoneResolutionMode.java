/*
 * Four phone resolution levels, each holding a client code string, from "101" to "104", that
 * getValue returns.
 */
package com.zendevo.zendevo.entity;

public enum EPhoneResolutionMode {
    CODE_480P("101"),  // 480P

    CODE_720P("102"), // 720p

    CODE_1080P("103"), //1080P

    CODE_1440P("104"); //1440P

    private String _clientCode = "";

    EPhoneResolutionMode(String clientCode) {
        this._clientCode = clientCode;
    }

    public String getValue() {
        return _clientCode;
    }
}
