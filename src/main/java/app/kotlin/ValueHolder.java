/*
 * Contract for any type that exposes one value as a plain Object.
 */
package app.kotlin;

public interface ValueHolder {
    Object getValue();
}
