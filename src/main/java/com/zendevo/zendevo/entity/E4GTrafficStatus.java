/*
 * Maps integer traffic status codes to enum values.
 */
package com.zendevo.zendevo.entity;

public enum E4GTrafficStatus {
    init(0),
    traffic_remain(1),//流量可用，但是剩余流量不足
    traffic_valid(2),// 流量正常可用
    ;
    private int _value;

    E4GTrafficStatus(int status) {
        _value = status;
    }

    /**
     * Codes 1 and 2 map to their constants; any other code, including 0 and negatives, falls back
     * to init.
     */
    public static E4GTrafficStatus getTypeOf(int status) {
        switch (status) {
            case 1:
                return traffic_remain;
            case 2:
                return traffic_valid;
        }
        return init;
    }
}
