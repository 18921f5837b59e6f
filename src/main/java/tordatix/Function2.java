package tordatix;

import functions.BaseFunction;

/**
 * Two-argument callable; invoke combines both Objects into one Object result.
 */
public  interface Function2 extends BaseFunction {
    public  Object invoke(Object obj1, Object obj2);
}
