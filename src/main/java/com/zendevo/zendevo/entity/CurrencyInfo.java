/*
 * Carries one currency code with three price strings: current, original and recurring. Prices are
 * kept as strings and are not parsed or checked here, and any field not set stays null.
 */
package com.zendevo.zendevo.entity;

public class CurrencyInfo {
    private String currency;
    private String price;
    private String originPrice;
    private String recurringPrice;

    public String getCurrency() {
        return currency;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getRecurringPrice() {
        return recurringPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecurringPrice(String recurringPrice) {
        this.recurringPrice = recurringPrice;
    }
}
