/*
 * Serializable price fields.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class AmountInfo implements Serializable {
    public String amount;
    public String originAmount;
    /**
     * Defaults to the USD enum's string form.
     */
    public String currency = ECurrencyType.USD.toString();
    public String recurringPrice;
}
