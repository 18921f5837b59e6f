/*
 * Enumerates MQTT certificate check outcomes, each carrying a fixed numeric code from 0 to 15;
 * only OK passes, and toString shows the constant name with its code.
 */
package com.valradex;

/**
 * MQTT证书校验结果
 */
public enum EMqttCertVerifyResult {
    /**
     * * 校验通过
     */
    OK(0),

    /**
     * PEM解析失败
     */
    PEM_PARSE_FAILED(1),

    /**
     * CHAIN_SIZE_INVALID(2),
     */
    CHAIN_SIZE_INVALID(2),

    /**
     * LEAF_IS_CA(3),
     */
    LEAF_IS_CA(3),

    /**
     * ISSUER_NOT_CA,
     */
    ISSUER_NOT_CA(4),

    /**
     * LEAF_NOT_SIGNED_BY_ISSUER,
     */
    LEAF_NOT_SIGNED_BY_ISSUER(5),

    /**
     * ROOT_CA_MISSING,
     */
    ROOT_CA_MISSING(6),

    /**
     * CHAIN_NOT_TRUSTED,
     */
    CHAIN_NOT_TRUSTED(7),

    /**
     * CN_MISMATCH,
     */
    CN_MISMATCH(8),

    /**
     * LOCAL_KEY_MISSING,
     */
    LOCAL_KEY_MISSING(9),

    /**
     * PUBLIC_KEY_MISMATCH,
     */
    PUBLIC_KEY_MISMATCH(10),

    /**
     * CLIENT_AUTH_NOT_ALLOWED,
     */
    CLIENT_AUTH_NOT_ALLOWED(11),

    /**
     * NOT_IN_VALIDITY,
     */
    NOT_IN_VALIDITY(12),

    /**
     * FINGERPRINT_MISMATCH,
     */
    FINGERPRINT_MISMATCH(13),

    /**
     * SERIAL_MISMATCH,
     */
    SERIAL_MISMATCH(14),

    /**
     * VALIDITY_METADATA_MISMATCH
     */
    VALIDITY_METADATA_MISMATCH(15);

    /**
     * The constructor sets this once to the constant's number, so the -1 initializer is
     * overwritten for every constant.
     */
    private int _code = -1;

    private EMqttCertVerifyResult(int nCode){
        _code = nCode;
    }

    public int getCode() {
        return _code;
    }

    /**
     * Identity comparison is enough because enum constants are singletons; every value other than
     * OK counts as a failure.
     */
    public boolean isPass(){
        return OK == this;
    }

    @Override
    public String toString() {
        // For example, CN_MISMATCH prints as CN_MISMATCH(8).
        return name()+"("+_code+")";
    }
}
