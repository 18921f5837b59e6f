/*
 * Function type taking no arguments and returning an Object when invoked.
 */
package tordatix;

import kotlin.Function;

public abstract interface Function0 extends Function {
    public abstract Object invoke();
}
