/*
 * Function type taking one Object argument and returning an Object.
 */
package tordatix;

import kotlin.Function;

public abstract interface Function1 extends Function {
    public abstract Object invoke(Object obj);
}
