/*
 * Function type taking four Object arguments and returning an Object.
 */
package tordatix;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
