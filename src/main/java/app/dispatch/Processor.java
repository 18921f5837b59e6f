/*
 * Abstract step with one process method; toString gives the class's simple name and hex address.
 */
package app.dispatch;

import kotlinx.coroutines.DebugStringsKt;

public abstract class Processor {
    public abstract Object process(Object object);

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + "@" + DebugStringsKt.getHexAddress(this);
    }
}
