/*
 * A LockFreeQueue built with false as its only constructor argument and nothing added.
 */
package coroutines;

import app.dispatch.LockFreeQueue;

public final class IoDispatcher extends LockFreeQueue {
    public IoDispatcher(){
        super(false);
    }
}
