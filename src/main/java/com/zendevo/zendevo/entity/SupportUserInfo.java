/*
 * Holds support contact data: String fields start as "", and custom, typed Object, starts null.
 */
package com.zendevo.zendevo.entity;

public class SupportUserInfo {
    public Object custom        ;
    public String ID            = "";
    public String email         = "";
    public String phone         = "";
    public String firstName     = "";
    public String lastName      = "";
}
