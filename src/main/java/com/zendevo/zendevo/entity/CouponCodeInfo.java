package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields are public and used directly. type holds one of the TYPE_ constants above, and id stays
 * -1 until an order id is assigned.
 */
public class CouponCodeInfo implements Serializable {
    public static final int TYPE_COMBO  = 1;
    public static final int TYPE_DISCOUNT  = 2;
    public static final int TYPE_EXPERIENCE  = 3;
    public String couponCode;
    public String serialNo;
    public String serialName;
    public int type;
    //1.package(support trial and recurring only) 2.discount(support recurring only) 3.trial(support amount only).
    public String percent;
    public int errorCode;
    // 0=success
    public String defaultCurrency; // 默认的
    public int recurring;
    //1:需要区分currency,去查询不同的价格. 0：统一价格
    public String currencyDesc;
    //[{“currency”：“USD”，“price”:"9.90"}],其他货币：“AUD”，“EUR”，“NZD”，“GBP”
    public long id = -1; // 订单 id
    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<AmountInfo> amoutListMap = new ArrayList<>();
}
