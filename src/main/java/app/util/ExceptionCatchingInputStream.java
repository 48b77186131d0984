/*
 * Delegating stream that turns an IOException from read or skip into -1 or zero, keeping the
 * exception for getException so the caller can check it afterwards. Instances are recycled through
 * a static queue: obtain takes one or creates one and binds the source stream, and release clears
 * both fields and puts the wrapper back. After release it holds no stream, so it must not be used
 * until obtain hands it out again.
 */
package app.util;

import com.bumptech.glide.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared by every caller; each access is made inside synchronized (pool).
     */
    private static final Queue pool = Util.createQueue(0);
    /**
     * Keeps the last caught exception; a later successful read does not clear it, only release
     * does.
     */
    private IOException exception;
    private InputStream inputStream;

    ExceptionCatchingInputStream() {
    }

    public static ExceptionCatchingInputStream obtain(InputStream other) {
        ExceptionCatchingInputStream result;
        synchronized (pool) {
            result = (ExceptionCatchingInputStream) pool.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        result.setInputStream(other);
        return result;
    }

    public IOException getException() {
        return this.exception;
    }

    public int available() throws IOException {
        return this.inputStream.available();
    }

    /**
     * Unlike read and skip, close passes its IOException on, as do available, mark and reset.
     */
    public void close() throws IOException {
        this.inputStream.close();
    }

    /**
     * Clearing before offering means a recycled instance starts with no old exception; the wrapped
     * stream is dropped here, not closed.
     */
    public void release() {
        this.exception = null;
        this.inputStream = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    void setInputStream(InputStream other) {
        this.inputStream = other;
    }

    public void mark(int readLimit) {
        this.inputStream.mark(readLimit);
    }

    public boolean markSupported() {
        return this.inputStream.markSupported();
    }

    /**
     * A caught IOException is stored and reported as -1, so a caller must check getException to
     * tell a failure from a normal end.
     */
    public int read(byte[] buffer) {
        try {
            return this.inputStream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    public synchronized void reset() throws IOException {
        this.inputStream.reset();
    }

    public long skip(long byteCount) {
        try {
            return this.inputStream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip is stored and reported as zero bytes skipped.
            return 0;
        }
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return this.inputStream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    public int read() {
        try {
            return this.inputStream.read();
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }
}
