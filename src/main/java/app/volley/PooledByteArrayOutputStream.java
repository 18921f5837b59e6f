/*
 * A ByteArrayOutputStream whose backing arrays are taken from and returned to a Volley
 * ByteArrayPool, starting at a request of at least 256 bytes. Both write methods grow the buffer
 * through ensureCapacity before the superclass writes. close returns the buffer and sets it to
 * null, so the stream must not be written after close.
 */
package app.volley;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Subclass of {@link ByteArrayOutputStream} that uses reusable buffers from a {@link ByteArrayPool}.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    private final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int capacity) {
        this.pool = pool;
        this.buf = pool.getBuf(Math.max(capacity, 256));
    }

    private void ensureCapacity(int delta) {
        if (count + delta <= buf.length) {
            return;
        }

        // Requests twice the needed size. For example, count 200 plus a 100-byte write asks for
        // 600. Only the count valid bytes are copied before the old array goes back to the pool.
        byte[] newBuffer = pool.getBuf((count + delta) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);

        pool.returnBuf(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
