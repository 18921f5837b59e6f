/*
 * Models an automation rule with id, name, start and end time, status, type, order, and lists of
 * conditions and executions. The time getters shorten stored values to five characters, and the
 * status getter turns the stored int into a boolean.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IOTRule implements Serializable {
    private String ruleId;// 规则id
    private String ruleName;// 规则名称
    private String stime;// 开始时间
    private String etime;// 结束时间
    private int status;
    private int ruleType;
    private int order;
    /**
     * Both lists start empty and grow only through the add methods, which keep insertion order and
     * accept duplicates and null.
     */
    private List<IOTRuleCondition> iotRuleConditions = new ArrayList<>();
    private List<IOTRuleExecute> iotRuleExecutes = new ArrayList<>();

    public String getEtime() {
        // Null or empty is returned unchanged; otherwise the first five characters are kept, e.g.
        // "22:15:00" gives "22:15". A value of one to four characters throws
        // StringIndexOutOfBoundsException.
        return TextUtils.isEmpty(etime) ? etime : etime.substring(0, 5);
    }

    public List<IOTRuleCondition> getIotRuleConditions() {
        return iotRuleConditions;
    }

    public List<IOTRuleExecute> getIotRuleExecutes() {
        return iotRuleExecutes;
    }

    public int getOrder() {
        return order;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getRuleType() {
        return ruleType;
    }

    public boolean getStatus() {
        // True only when status is exactly 1, so 0, 2 or -1 all read as false, even though the
        // setter accepts any int.
        return 1 == status ? true : false;
    }

    public String getStime() {
        return TextUtils.isEmpty(stime) ? stime : stime.substring(0, 5);
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void addIotRuleCondition(IOTRuleCondition iotRuleCondition) {
        this.iotRuleConditions.add(iotRuleCondition);
    }

    public void addIotRuleExecute(IOTRuleExecute iotRuleExecute) {
        this.iotRuleExecutes.add(iotRuleExecute);
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }
}
