/*
 * Computes powers of two as int by repeated doubling, without using Math.pow.
 */
package app.disk;

public abstract class MathUtil {
    public static int powerOfTwo(int n){
        int result = 1;
        if (n == 0){
            return 1;
        }
        // Negative n skips the loop and gives 1. An n of 31 wraps to Integer.MIN_VALUE, and 32 or
        // more gives 0.
        for (int i = 0;i < n;i ++){
            result *= 2;
        }
        return result;
    }
}
