/*
 * Single shared instance whose toString returns the text kotlin.Unit.
 */
package app.kotlin;

public final class UnitObject {
    private UnitObject() {}
    public static final UnitObject INSTANCE = new UnitObject();
    @Override public String toString() { return "kotlin.Unit"; }
}
