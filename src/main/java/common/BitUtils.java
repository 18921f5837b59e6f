package common;

/**
 * Bit helpers for the packed flag words of the device replies. Bit 0 is the lowest bit.
 */
public class BitUtils {

    /** The bit at index (0 = lowest) of value, as 0 or 1. */
    public static int getBit(long value, int index) {
        return (int) ((value >> index) & 1L);
    }

    /** The lowest count bits of value, lowest first, one 0 or 1 a byte. */
    public static byte[] toBitArray(int value, int count) {
        byte[] bits = new byte[count];
        for (int i = 0; i < count; i++) {
            bits[i] = (byte) getBit(value, i);
        }
        return bits;
    }

    /** Packs flags, lowest bit first, into one int: the reverse of toBitArray. */
    public static int fromBitArray(byte[] bits) {
        int value = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i] != 0) {
                value |= 1 << i;
            }
        }
        return value;
    }
}
