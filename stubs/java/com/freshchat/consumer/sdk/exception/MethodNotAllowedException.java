// Stand-in for Freshchat's MethodNotAllowedException (com.freshchat.consumer.sdk, not served).
package com.freshchat.consumer.sdk.exception;

/** A call that the SDK refuses in its current state. */
public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
