/*
 * Walks the integers from first to last inclusive in steps of step, yielding primitive ints
 * through Kotlin's IntIterator.
 */
package app.range2;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    public IntRangeIterator(int first, int last, int step) {
        super();
        this.step = step;
        this.end = last;

        // remaining starts true only when step points from first toward last, or when the two are
        // equal.
        boolean flag = false;
        if (step > 0) {
            if (first <= last)
                flag = true;
        } else if (first >= last)
            flag = true;
        remaining = flag;
        // 赋值next
        next = !remaining ? last : first;
    }

    @Override
    public boolean hasNext() {
        return remaining;
    }

    @Override
    public int nextInt() {
        int ret = next;
        // Iteration stops only when next equals end exactly. First 1, last 7, step 2 yields 1, 3,
        // 5, 7, after which hasNext is false. A further call lands on end again and throws.
        if (ret == end) { // 下一个和结束的值相等
            if (remaining) {
                remaining = false;
            } else
                throw new NoSuchElementException();
        } else {
            next += step;
        }
        return ret;
    }

    private final int end;
    private final int step;
    private boolean remaining;
    private int next;
}
