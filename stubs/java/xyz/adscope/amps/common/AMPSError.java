// Stand-in for the AdScope AMPS error (xyz.adscope.amps, not served).
package xyz.adscope.amps.common;

/** Why an ad did not load. */
public class AMPSError {
    private final int code;
    private final String message;

    public AMPSError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AMPSError{code=" + code + ", message=" + message + "}";
    }
}
