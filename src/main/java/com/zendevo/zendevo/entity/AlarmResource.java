/*
 * A plain holder for an alarm type, a name and an optional serial number.
 */
package com.zendevo.zendevo.entity;

/**
 * 功能：报警信息
 **/
public class AlarmResource
{
    public int AlarmType;

    public String AlarmName;

    public int SerialNumber;

    /**
     * Leaves SerialNumber at 0.
     */
    public AlarmResource(int type,String name)
    {

        AlarmName=name;
        AlarmType=type;
    }
    public AlarmResource(int type,int serialNumber,String name){
        AlarmName=name;
        AlarmType=type;
        SerialNumber = serialNumber;
    }
}
