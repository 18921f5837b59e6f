// Stand-in for Freshchat's UnreadCountCallback (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
