// Stand-in for the ADP SDK error (com.adp.sdk, not served).
package com.adp.sdk.dto;

/** Why an ad did not load. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
