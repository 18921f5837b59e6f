/*
 * Function type taking two Object arguments and returning an Object.
 */
package tordatix;

import kotlin.Function;

public  interface Function2 extends Function {
    public  Object invoke(Object obj1, Object obj2);
}
