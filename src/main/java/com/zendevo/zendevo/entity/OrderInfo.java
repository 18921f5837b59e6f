/*
 * Carries one order's data: trade and capital order numbers, product, price, currency, time,
 * status, device, coupon, payment options, address and redirect URL. Two constructors fill
 * different subsets, and only some fields have setters, so a field without a setter keeps whatever
 * the chosen constructor gave it. No value is parsed or checked, so prices and times stay as the
 * strings passed in.
 */
package com.zendevo.zendevo.entity;

public class OrderInfo {
    /**
     * Defaults to 0 when the two-argument constructor is used; set_orderStatus can change it
     * later.
     */
    private int _orderStatus;
    private String _tradeOrderNo;
    /**
     * Only the two-argument constructor sets this; the full constructor leaves it null.
     */
    private String _productId;
    private String _productName;
    private String _productPrice;

    private String _capitalOrderNo;
    private String _currency;

    private String _orderTime;

    private String _deviceName;
    private String _ipcMac;

    /**
     * These four have no constructor parameter and stay null until their setters run.
     */
    private String type;
    private String treatyProductNo;
    private String payChannel;
    private String recurring;

    private AddressInfo addressInfo;
    private String _redirectUrl ;

    private String _couponCode;
    private String valid ;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getCouponCode() {
        return _couponCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getRecurring() {
        return recurring;
    }

    public String getTreatyProductNo() {
        return treatyProductNo;
    }

    public String getType() {
        return type;
    }

    public String getValid() {
        return valid;
    }

    public String get_capitalOrderNo() {
        return _capitalOrderNo;
    }

    public String get_currency() {
        return _currency;
    }

    public String get_deviceName() {
        return _deviceName;
    }

    public String get_ipcMac() {
        return _ipcMac;
    }

    public int get_orderStatus() {
        return _orderStatus;
    }

    public String get_orderTime() {
        return _orderTime;
    }

    public String get_productId() {
        return _productId;
    }

    public String get_productName() {
        return _productName;
    }

    public String get_productPrice() {
        return _productPrice;
    }

    public String get_redirectUrl() {
        return _redirectUrl;
    }

    public String get_tradeOrderNo() {
        return _tradeOrderNo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Writes the same field that the full constructor fills from its couponCode argument.
     */
    public void setCouponCode(String _couponCode) {
        this._couponCode = _couponCode;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public void setTreatyProductNo(String treatyProductNo) {
        this.treatyProductNo = treatyProductNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void set_capitalOrderNo(String _capitalOrderNo) {
        this._capitalOrderNo = _capitalOrderNo;
    }

    public void set_orderStatus(int _orderStatus) {
        this._orderStatus = _orderStatus;
    }

    public void set_redirectUrl(String _redirectUrl) {
        this._redirectUrl = _redirectUrl;
    }

    /**
     * Parameter order differs from field order: time comes before status, and couponCode, the last
     * one, fills _couponCode. _productId and the payment, address and redirect fields stay null.
     */
    public OrderInfo( String _tradeOrderNo, String _productName, String _productPrice,
                     String _orderTime, int _orderStatus, String _capitalOrderNo,
                     String _currency, String _deviceName, String _ipcMac,String couponCode) {
        this._tradeOrderNo = _tradeOrderNo;
        this._productName = _productName;
        this._productPrice = _productPrice;

        this._orderTime = _orderTime;
        this._orderStatus = _orderStatus;
        this._capitalOrderNo = _capitalOrderNo;
        this._currency = _currency;
        this._deviceName = _deviceName;
        this._ipcMac = _ipcMac;
        this._couponCode = couponCode;
    }
    /**
     * Sets only the trade order number and product id; every other field keeps its Java default of
     * null or 0.
     */
    public OrderInfo(String tradeOrderNo, String productId) {
        this._tradeOrderNo = tradeOrderNo;
        this._productId = productId;
    }


}
