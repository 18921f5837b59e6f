package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copying for the disk caches: a copy that reports its progress and can be stopped by the
 * listener, and closing that ignores errors.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Told after each chunk; returning false stops the copy. */
    public interface CopyListener {
        boolean onBytesCopied(int current, int total);
    }

    /**
     * Copies the whole stream. Returns false when the listener stopped it before the end; the
     * total is the stream's available() count at the start, so it may be 0 when unknown.
     */
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        int total = is.available();
        int current = 0;
        byte[] buffer = new byte[bufferSize];
        int count;
        while ((count = is.read(buffer, 0, bufferSize)) != -1) {
            os.write(buffer, 0, count);
            current += count;
            if (listener != null && !listener.onBytesCopied(current, total)) {
                return false;
            }
        }
        os.flush();
        return true;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
