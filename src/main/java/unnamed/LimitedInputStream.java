/*
 * Wraps a stream and limits how many bytes reads and skips may consume, keeping the remaining
 * budget in limit. Modes 0 and 1 run identical code: available, reads and skips are clamped to
 * limit, and each consumed byte lowers it, so the stream reports end once limit reaches zero. Mode
 * 2 starts unbounded; mark(n) sets the budget to n so reads and skips stop after n bytes, and
 * reset restores the unbounded state. In mode 2, allowedCount clamps each request before the
 * wrapped call and consumeCount charges the result after it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Modes 0 and 1 cap reading at a fixed number of bytes. Mode 2 tracks the read limit
 * given to {@link #mark(int)}, where {@link Integer#MIN_VALUE} means no limit.
 */
public final class LimitedInputStream extends FilterInputStream {
    public final byte mode;
    /**
     * Remaining byte budget; mode 2 treats Integer.MIN_VALUE as no cap, and consumeCount leaves
     * that value untouched.
     */
    public int limit;

    public LimitedInputStream(InputStream inputStream, int limit, byte mode) {
        super(inputStream);
        this.mode = mode;
        this.limit = limit;
    }

    @Override
    public final int available() throws IOException {
        switch (this.mode) {
            case 0:
                return Math.min(super.available(), this.limit);
            case 1:
                return Math.min(super.available(), this.limit);
            default:
                if (this.limit == Integer.MIN_VALUE) {
                    return super.available();
                }
                return Math.min(this.limit, super.available());
        }
    }

    /**
     * Returns the request cut to the remaining budget, or -1 when the budget is exactly 0 so
     * callers can report end of stream. Example: limit 6 and request 8 give 6; limit MIN_VALUE and
     * request 8 give 8.
     */
    public final long allowedCount(long requested) {
        int remaining = this.limit;
        if (remaining == 0) {
            return -1;
        }
        if (remaining == Integer.MIN_VALUE || requested <= remaining) {
            return requested;
        }
        return remaining;
    }

    /**
     * Lowers the budget by what was consumed, but leaves it alone when unbounded or when the
     * wrapped call returned -1 for end of stream.
     */
    public final void consumeCount(long count) {
        int remaining = this.limit;
        if (remaining == Integer.MIN_VALUE || count == -1) {
            return;
        }
        this.limit = (int) (remaining - count);
    }

    @Override
    public final void mark(int readLimit) {
        switch (this.mode) {
            case 2:
                // Locked so the mark position and the new budget change together; reset locks the
                // same way.
                synchronized (this) {
                    super.mark(readLimit);
                    this.limit = readLimit;
                }
                return;
            default:
                super.mark(readLimit);
                return;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0: {
                int remaining = this.limit;
                if (remaining <= 0) {
                    return -1;
                }
                // Example: limit 5 and length 8 ask the wrapped stream for at most 5 bytes; once 5
                // are read, limit is 0 and the next call returns -1 without touching the wrapped
                // stream.
                int read = super.read(buffer, offset, Math.min(length, remaining));
                // End of stream passes through without changing limit.
                if (read < 0) {
                    return read;
                }
                this.limit -= read;
                return read;
            }
            case 1: {
                int remaining = this.limit;
                if (remaining <= 0) {
                    return -1;
                }
                int read = super.read(buffer, offset, Math.min(length, remaining));
                if (read >= 0) {
                    this.limit -= read;
                }
                return read;
            }
            default: {
                // Example in mode 2: after mark(10), reading 4 leaves 6, a request for 8 is cut to
                // 6, and the call after that returns -1 until reset.
                int allowedCount = (int) allowedCount(length);
                if (allowedCount == -1) {
                    return -1;
                }
                int read = super.read(buffer, offset, allowedCount);
                consumeCount(read);
                return read;
            }
        }
    }

    @Override
    public final void reset() throws IOException {
        switch (this.mode) {
            case 2:
                synchronized (this) {
                    super.reset();
                    this.limit = Integer.MIN_VALUE;
                }
                return;
            default:
                super.reset();
                return;
        }
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        switch (this.mode) {
            case 0:
                long skip = super.skip(Math.min(byteCount, this.limit));
                if (skip >= 0) {
                    this.limit = (int) (this.limit - skip);
                }
                return skip;
            case 1:
                long skip2 = super.skip(Math.min(byteCount, this.limit));
                if (skip2 >= 0) {
                    this.limit = (int) (this.limit - skip2);
                }
                return skip2;
            default:
                long allowedCount = allowedCount(byteCount);
                // An exhausted budget makes skip report 0 bytes instead of -1, since skip returns
                // a count.
                if (allowedCount == -1) {
                    return 0L;
                }
                long skip3 = super.skip(allowedCount);
                consumeCount(skip3);
                return skip3;
        }
    }

    @Override
    public final int read() throws IOException {
        switch (this.mode) {
            case 0: {
                int remaining = this.limit;
                if (remaining <= 0) {
                    return -1;
                }
                int read = super.read();
                if (read >= 0) {
                    this.limit = remaining - 1;
                }
                return read;
            }
            case 1: {
                int remaining = this.limit;
                if (remaining <= 0) {
                    return -1;
                }
                int read = super.read();
                if (read >= 0) {
                    this.limit = remaining - 1;
                }
                return read;
            }
            default: {
                if (allowedCount(1L) == -1) {
                    return -1;
                }
                int read = super.read();
                consumeCount(1L);
                return read;
            }
        }
    }

    /**
     * Starts in mode 2 with no cap until mark is called.
     */
    public LimitedInputStream(InputStream source) {
        super(source);
        this.mode = (byte) 2;
        this.limit = Integer.MIN_VALUE;
    }
}
