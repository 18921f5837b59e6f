/*
 * Three currency constants whose toString returns the stored code, which is the same text as each
 * constant's name.
 */
package com.zendevo.zendevo.entity;

public enum ECurrencyType {
    USD("USD"),
    EUR("EUR"),
    GBP("GBP");

    private String _currency;

    private ECurrencyType(String currency) {
        this._currency = currency;
    }

    @Override
    public String toString() {
        return _currency;
    }
}
