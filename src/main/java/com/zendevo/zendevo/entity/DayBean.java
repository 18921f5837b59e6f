package com.zendevo.zendevo.entity;

/**
 * Flags for one calendar day. All start false and dayMillis starts at 0 until set.
 */
public class DayBean {
    public long dayMillis;//当天的毫秒数
    public boolean hasRecord;//有录像
    public boolean isToDay;//是今天
    public boolean isFuture;//未来的日期
    public boolean selected;//选中
}
