/*
 * Java helper that builds a Kotlin Pair from two values, keeping their order.
 */
package app.kotlin;

import kotlin.Pair;

/** 便捷构造 Pair。 */
public abstract class PairUtils {

    public static <A, B> Pair<A, B> pairOf(A a, B b) {
        return new Pair<>(a, b);
    }
}
