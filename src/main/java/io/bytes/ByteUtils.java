/*
 * Static helpers that pack and unpack up to eight bytes of a long in little-endian order within a
 * byte array.
 */
package io.bytes;

public abstract class ByteUtils
{
  private static final void checkByteCount(int byteCount)
  {
    if (byteCount > 8) {
      throw new IllegalArgumentException(
        "can't read more than eight bytes into a long value");
    }
  }
  
  // Little-endian read of byteCount bytes
  public static long readLong(byte[] buffer, int offset, int byteCount)
  {
    checkByteCount(byteCount);
    long result = 0L;
    for (int i = 0; i < byteCount; i++) {
      // Masking with 0xFFL stops sign extension; bytes {0x01, 0x02} give 0x0201, which is 513.
      result = (0xFFL & buffer[(offset + i)]) << i * 8 | result;
    }
    return result;
  }
  
  // Little-endian write of the low byteCount bytes of value
  public static void writeLong(byte[] buffer, long value, int offset, int byteCount)
  {
    for (int i = 0; i < byteCount; i++)
    {
      buffer[(offset + i)] = ((byte)(int)(0xFF & value));
      value >>= 8;
    }
  }
}
