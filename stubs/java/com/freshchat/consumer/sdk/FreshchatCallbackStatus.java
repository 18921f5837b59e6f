// Stand-in for Freshchat's FreshchatCallbackStatus (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS,
    STATUS_ERROR
}
