package com.zendevo.zendevo.sdk;

/**
 * Thrown by an SDK request that must be made on the main (UI) thread when it is made elsewhere.
 */
public class NotInUIException extends Exception {
    public NotInUIException(String message) {
        super(message);
    }
}
