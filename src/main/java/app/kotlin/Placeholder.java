/*
 * Single shared instance reached through INSTANCE; the private constructor stops any other
 * instance being made.
 */
package app.kotlin;

public final class Placeholder extends Object {
    private Placeholder() {}
    public static final Placeholder INSTANCE = new Placeholder();
}
