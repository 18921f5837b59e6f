/*
 * Order states, each bound to an int code from 1 to 12 in declaration order. getStatus returns
 * that code, which is always one more than ordinal(); for example, NO_PAY has ordinal 0 but status
 * 1.
 */
package com.zendevo.zendevo.entity;

/**
 * 订单状态
 *
 */
public enum EOrderStatus {
    /**
     * 未支付.
     */
    NO_PAY(1),
    /**
     * 支付完成.
     */
    PAY_DONE(2),
    /**
     * 支付成功.
     */
    PAY_SUCCESS(3),
    /**
     * 支付失败.
     */
    PAY_FAIL(4),
    /**
     * 已授权.
     */
    GRANTED(5),
    /**
     * 授权失败.
     */
    GRANT_FAIL(6),
    /**
     * 退款中..
     */
    REFUNDING(7),
    /**
     * 退款成功.
     */
    REFUND_SUCCESS(8),
    /**
     * 已取消.
     */
    CANCELED(9),
    /**
     * 已关闭.
     */
    CLOSED(10),
    /**
     * 退款失败.
     */
    REFUND_FAIL(11),
    /**
     * 异常 .
     */
    EXCEPTION(12);

    private int _status;

    EOrderStatus(int status) {
        _status = status;
    }

    public int getStatus() {
        return _status;
    }
}
