/*
 * Array of object slots that grows on writes past its end; reads past the end give null instead of
 * failing.
 */
package app.dispatch;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class ResizableAtomicArray {
    private volatile AtomicReferenceArray<Object> array;


    public ResizableAtomicArray(int initialLength) {
        this.array = new AtomicReferenceArray<>(initialLength);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray array = this.array;
        return index < array.length() ? array.get(index) : null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray array = this.array;
        int size = array.length();
        if (index < size) {
            array.set(index, value);
        } else {
            // The new length is the larger of index + 1 and double the old length. For length 4,
            // index 5 gives 8 and index 9 gives 10; for length 0, index 0 gives 1.
            int n = RangesKt.coerceAtLeast(index + 1, size * 2);
            AtomicReferenceArray newArray = new AtomicReferenceArray(n);
            for (int i = 0; i < size; ++i) {
                newArray.set(i, array.get(i));
            }
            newArray.set(index, value);
            this.array = newArray;
        }
    }
}
