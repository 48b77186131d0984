/*
 * Wraps a stream with an expected byte length and counts the bytes read, so reaching end of stream
 * early raises an IOException naming both numbers instead of a silent short read. Instances come
 * only from obtain, as the constructor is private.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
    private final long contentLength;
    private int readSoFar;

    /**
     * A non-negative count is added to the total; -1 passes through unless fewer than
     * contentLength bytes were counted. With length 100 and 60 read, end of stream throws
     * "expected: 100, but read: 60".
     */
    private int dataReadOrThrow(int i) throws IOException {
        if (i >= 0) {
            this.readSoFar += i;
        } else if (this.contentLength - ((long) this.readSoFar) > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.contentLength + ", but read: " + this.readSoFar);
        }
        return i;
    }

    public static InputStream obtain(InputStream in, long contentLength) {
        return new ContentLengthInputStream(in, contentLength);
    }

    private ContentLengthInputStream(InputStream in, long length) {
        super(in);
        this.contentLength = length;
    }

    /**
     * The larger of the bytes still expected and what the wrapped stream reports, cast from long
     * to int.
     */
    public synchronized int available() throws IOException {
        return (int) Math.max(this.contentLength - ((long) this.readSoFar), (long) this.in.available());
    }

    public synchronized int read() throws IOException {
        int b;
        b = super.read();
        // A single byte counts as 1; end of stream is forwarded as -1 for the length check.
        dataReadOrThrow(b >= 0 ? 1 : -1);
        return b;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return dataReadOrThrow(super.read(buffer, byteOffset, byteCount));
    }
}
