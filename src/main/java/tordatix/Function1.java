package tordatix;

import functions.BaseFunction;

/**
 * One-argument callable; invoke maps a single Object to an Object.
 */
public abstract interface Function1 extends BaseFunction {
    public abstract Object invoke(Object obj);
}
