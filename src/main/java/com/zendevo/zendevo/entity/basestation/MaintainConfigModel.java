/*
 * Holds a command, result code and hour, minute, second, date fields.
 */
package com.zendevo.zendevo.entity.basestation;

public class MaintainConfigModel {

    public String cmd="";

    public int result;

    public int hour;

    public int minute;

    public int date;

    public int second;

}
