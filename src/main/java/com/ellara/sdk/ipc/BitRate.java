package com.ellara.sdk.ipc;

/**
 * One bit rate a Resolution offers.
 */
public class BitRate {
}
