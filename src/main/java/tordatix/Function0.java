package tordatix;

import functions.BaseFunction;

/**
 * Zero-argument callable; invoke computes and returns an untyped Object result.
 */
public abstract interface Function0 extends BaseFunction {
    public abstract Object invoke();
}
