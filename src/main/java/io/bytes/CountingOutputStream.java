/*
 * Output stream wrapper that passes every write to the wrapped stream and keeps a running total of
 * bytes written; the total grows only after the wrapped write returns without throwing.
 */
package io.bytes;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
	private long byteCount = 0L;

	public CountingOutputStream(OutputStream out) {
		super(out);
	}

	protected void updateCount(long L) {
		if (L != -1L) {
			this.byteCount += L;
		}
	}

	@Override
	public void write(int oneByte) throws IOException {
		this.out.write(oneByte);
		updateCount(1L);
	}

	@Override
	public void write(byte[] buffer) throws IOException {
		write(buffer, 0, buffer.length);
	}

	@Override
	public void write(byte[] buffer, int offset, int length) throws IOException {
		this.out.write(buffer, offset, length);
		updateCount(length);
	}
}
