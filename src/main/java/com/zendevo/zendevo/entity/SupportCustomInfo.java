/*
 * Holds support data for one customer and device in public fields. Most Strings start as "" and
 * device_amount starts at 0, but the four fields from storage through googlehome start null.
 */
package com.zendevo.zendevo.entity;

public class SupportCustomInfo {
    public String appclient     = "";
    public String customer_id   = "";
    public String device_version= "";
    public String mac           = "";
    public String productname   = "";
    public String register_time = "";
    public String uid           = "";
    public String register_country  = "";
    public String username          = "";
    public int device_amount     ;
    public String storage           ;
    public String online            ;
    public String alexa             ;
    public String googlehome        ;
    public String battery_level = "";
}
