package app.dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

/**
 * Queue built from linked LockFreeTaskQueueCore segments. _cur only moves forward through next(), always by
 * compareAndSet, so racing threads advance it the same way.
 */
public class LockFreeQueue {
    private static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new LockFreeTaskQueueCore(8, singleConsumer);
    }

    public final boolean addLast(Object element) {
        while (true) {
            LockFreeTaskQueueCore curNode = (LockFreeTaskQueueCore) updater.get(this);
            // 0 means stored, 1 moves to the next node and retries, and 2 returns false. Any other
            // value retries on the same node.
            int result = curNode.addLast(element);
            if (result == 0) return true;
            if (result == 1) {
                // A failed compareAndSet means another thread already moved _cur, so the loop just
                // rereads it.
                updater.compareAndSet(this, curNode, curNode.next());
            } else if (result == 2) return false;
        }
    }

    public final void close() {
        while (true) {
            LockFreeTaskQueueCore curNode = (LockFreeTaskQueueCore) updater.get(this);
            if (curNode.close()) return;
            updater.compareAndSet(this, curNode, curNode.next());
        }
    }

    public final int size() {
        // Counts only the current node.
        return ((LockFreeTaskQueueCore) updater.get(this)).getSize();
    }

    public final Object removeFirst() {
        while (true) {
            LockFreeTaskQueueCore curNode = (LockFreeTaskQueueCore) updater.get(this);
            Object result = curNode.removeFirstOrNull();
            // REMOVE_FROZEN means this node gave nothing, so _cur moves to next() and the loop tries
            // again.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result;
            }
            updater.compareAndSet(this, curNode, curNode.next());
        }
    }
}
