package tordatix;

import functions.BaseFunction;

/**
 * Four-argument callable; invoke takes p1 to p4, returning one Object.
 */
public interface Function4 extends BaseFunction {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
