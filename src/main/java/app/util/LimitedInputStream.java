/*
 * Filter that, once mark is called, lets no more than the mark's read limit be read or skipped
 * until reset, reporting end of stream when that budget is spent. Without a mark, calls pass
 * straight through. The budget is kept in availableBytes, with Integer.MIN_VALUE meaning no mark.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    private static final int MARK_NOT_SET = Integer.MIN_VALUE;
    private int availableBytes;

    public LimitedInputStream(InputStream in) {
        super(in);
        this.availableBytes = MARK_NOT_SET;
    }

    /**
     * Gives -1 for a spent budget, byteCount when there is no mark or it fits, else the remaining
     * budget. With a budget of 10, a request for 50 becomes 10, and once those are read the budget
     * is 0 and the result -1.
     */
    private long getBytesToRead(long byteCount) {
        if (this.availableBytes == 0) {
            return -1;
        }
        return (this.availableBytes == MARK_NOT_SET || byteCount <= ((long) this.availableBytes)) ? byteCount : (long) this.availableBytes;
    }

    private void onBytesRead(long read) {
        // An end-of-stream result of -1 leaves the budget unchanged.
        if (this.availableBytes != MARK_NOT_SET && read != -1) {
            this.availableBytes = (int) (((long) this.availableBytes) - read);
        }
    }

    public int available() throws IOException {
        if (this.availableBytes == MARK_NOT_SET) {
            return super.available();
        }
        // With a mark set, the wrapped stream's count is capped at the budget.
        return Math.min(this.availableBytes, super.available());
    }

    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.availableBytes = readLimit;
    }

    public int read() throws IOException {
        if (getBytesToRead(1) == -1) {
            return -1;
        }
        int result = super.read();
        onBytesRead(1);
        return result;
    }

    /**
     * The budget is cleared, not restored, so reads after reset are unlimited until the next mark.
     */
    public synchronized void reset() throws IOException {
        super.reset();
        this.availableBytes = MARK_NOT_SET;
    }

    public long skip(long byteCount) throws IOException {
        byteCount = getBytesToRead(byteCount);
        // A spent budget reports zero skipped without touching the wrapped stream.
        if (byteCount == -1) {
            return 0;
        }
        long skipped = super.skip(byteCount);
        onBytesRead(skipped);
        return skipped;
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int maxBytes = (int) getBytesToRead((long) byteCount);
        if (maxBytes == -1) {
            return -1;
        }
        int numRead = super.read(buffer, byteOffset, maxBytes);
        onBytesRead((long) numRead);
        return numRead;
    }
}
