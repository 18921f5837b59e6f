package com.valradex;

/**
 * 当SSL初始化失败时（例如，证书文件读取异常或密钥错误等），引发此异常。
 */
public class SSLInitializationException extends IllegalStateException {

    /**
     * This is unchecked because it extends IllegalStateException, so callers need not declare it.
     */
    private static final long serialVersionUID = -8243587425648536702L;

    /**
     * SSL初始化失败异常
     * @param message 描述文字
     * @param e 原始异常
     */
    public SSLInitializationException(final String message, final Throwable e) {
        // The original exception is kept as the cause for stack traces.
        super(message, e);
    }
}
