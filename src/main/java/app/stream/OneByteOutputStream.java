/*
 * Routes single-byte writes through the three-argument write, reusing a one-byte buffer that keeps
 * the low eight bits.
 */
package app.stream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class OneByteOutputStream extends OutputStream
{
    private final byte[] singleByte = new byte[1];
    private long position = 0L;

    @Override
    public void write(int oneByte) throws IOException {
        singleByte[0] = (byte)(oneByte & 255);
        write(singleByte, 0, 1);
    }
}
