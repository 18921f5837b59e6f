package com.zendevo.zendevo.entity;

/**
 * The delivery address of an order (OrderInfo).
 */
public class AddressInfo {
}
