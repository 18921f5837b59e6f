package app.dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Queue built from linked QueueNode segments. _cur only moves forward through next(), always by
 * compareAndSet, so racing threads advance it the same way.
 */
public class LockFreeQueue {
    private static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new QueueNode(8, singleConsumer);
    }

    public final boolean addLast(Object element) {
        while (true) {
            QueueNode curNode = (QueueNode) updater.get(this);
            // 0 means stored, 1 moves to the next node and retries, and 2 returns false. Any other
            // value retries on the same node.
            int result = curNode.tryAddLast(element);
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
            QueueNode curNode = (QueueNode) updater.get(this);
            if (curNode.isClosed()) return;
            updater.compareAndSet(this, curNode, curNode.next());
        }
    }

    public final int size() {
        // Counts only the current node.
        return ((QueueNode) updater.get(this)).size();
    }

    public final Object removeFirst() {
        while (true) {
            QueueNode curNode = (QueueNode) updater.get(this);
            Object result = curNode.removeFirst();
            // EMPTY means this node gave nothing, so _cur moves to next() and the loop tries
            // again.
            if (result != QueueNode.EMPTY) {
                return result;
            }
            updater.compareAndSet(this, curNode, curNode.next());
        }
    }
}
