/*
 * Static integer range helpers matching Kotlin's until, downTo and coerce functions.
 */
package app.range2;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

abstract class RangesKt {

    public static IntRange until(int $this$until, int to) {
        // For Integer.MIN_VALUE, to - 1 would overflow, so that case returns the empty range.
        // Otherwise until(2, 5) covers 2, 3, 4.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        } else {
            return new IntRange($this$until, to - 1);
        }
    }

    public static IntProgression downTo(int $this$downTo, int to) {
        // The range is inclusive and descending with step -1: downTo(5, 2) gives 5, 4, 3, 2.
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    /**
     * 获取最合适的要求的数，智能
     * @param $this$coerceIn
     * @param minimumValue
     * @param maximumValue
     * @return
     */
    public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        // Clamps into the closed range: coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10)
        // returns 0. A minimum above the maximum throws.
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        } else if (minimumValue > $this$coerceIn) {
            return minimumValue;
        } else {
            return $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
        }
    }

    /**
     * 获取上限
     * @param $this$coerceAtMost
     * @param maximumValue
     * @return
     */
    public static int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
        // coerceAtMost(12, 10) returns 10; values at or below the limit pass through.
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    /**
     * 获取最小值
     * @param $this$coerceAtLeast
     * @param minimumValue
     * @return
     */
    public static int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
        // coerceAtLeast(-2, 0) returns 0; values at or above the limit pass through.
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    /**
     * Long variant of coerceAtMost.
     */
    public static long coerceAtMostLong(long $this$coerceAtMost, long maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }
}
