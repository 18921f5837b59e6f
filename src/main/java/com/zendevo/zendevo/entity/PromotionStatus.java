/*
 * Lists three promotion states that have no fields or behaviour of their own.
 */
package com.zendevo.zendevo.entity;

public enum  PromotionStatus {
    NONE,
    NOT_SHOW,
    ALREADY_SHOW;
}
