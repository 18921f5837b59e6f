/*
 * Certificate status values, each carrying an int code from 0 to 3 that getStatus returns.
 */
package com.zendevo.zendevo.entity;

public enum EClinetCertStatus {
    UNKNOW(0), NEEDCHECK(1), CHECKING(2), LATEST(3);

    private int _status;

    private EClinetCertStatus(int status) {
        this._status = status;
    }

    public int getStatus() {
        return _status;
    }
}
