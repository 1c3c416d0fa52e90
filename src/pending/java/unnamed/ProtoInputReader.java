/*
 * Abstract reader for protocol-message wire data. It declares primitive, string, byte and limit
 * operations that concrete readers implement. The static factories choose a concrete reader for a
 * stream or a byte range, then set an initial limit before returning it. The two skip loops read
 * tags until they reach a zero tag or until skipFieldWithTag returns false. Both keep depth plus
 * recursionCount below 100.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzihu;
import com.google.android.gms.internal.firebase_auth_api.zzape;
import com.google.android.gms.internal.measurement.zzagl;

import java.io.IOException;
import java.io.InputStream;

public abstract class ProtoInputReader {
    /**
     * depth and recursionCount are added together and checked against the nesting cap of 100. The
     * skip loops raise recursionCount around each nested skip.
     */
    public int depth;
    public int recursionCount;
    public Object cachedMessage;

    public abstract double readDouble();
    public abstract int readInt32();
    public abstract float readFloat();
    public abstract int pushLimit(int byteLimit);
    public abstract int readFixed32();
    public abstract long readUInt64();
    public abstract int readUInt32();
    public abstract long readInt64();
    public abstract int readEnum();
    public abstract long readFixed64();
    public abstract int readSFixed32();
    public abstract int readSInt32();
    public abstract boolean readBool();
    public abstract int readRawVarint32();
    public abstract String readString() throws IOException;
    public abstract int readRawLittleEndian32();
    public abstract String readStringRequireUtf8() throws IOException;
    public abstract int getTotalBytesRead();
    public abstract ByteStringWrapper readByteString() throws IOException;
    public abstract BytesValue readBytes() throws IOException;
    public abstract int getBytesUntilLimit();
    public abstract long readSFixed64();
    public abstract byte[] readByteArray() throws IOException;
    public abstract int readInt32Value();
    public abstract long readSInt64();
    public abstract int readFixed32Value();
    public abstract void skipRawBytes(int size) throws IOException;
    public abstract int readUInt32Value();
    public abstract boolean isAtEnd();
    public abstract long readUInt64Value();
    public abstract int getPosition();
    public abstract int readEnumValue();
    public abstract int setLimit(int byteLimit);
    public abstract long readInt64Value();
    public abstract boolean readBoolValue();
    public abstract int readSFixed32Value();
    public abstract void checkLastTagWas(int tag);
    public abstract long readFixed64Value();
    public abstract boolean isLimitReached();
    public abstract long readSFixed64Value();
    public abstract int getCurrentLimit();
    public abstract int readSInt32Value();
    public abstract MessageWrapper readBytesWrapper();
    public abstract boolean readBoolean();
    public abstract int getLastTagValue();
    public abstract int getLastTag();
    public abstract long readSInt64Value();
    public abstract byte[] readRawBytes(int size) throws IOException;
    public abstract String readStringValue();
    public abstract int readRawBytesInto(byte[] bytes, int offset, int size) throws IOException;
    public abstract String readStringBuffer();
    public abstract void skipBytes(int size) throws IOException;
    public abstract void resetLimit();
    public abstract int pushLimitInt(int byteLimit);
    public abstract void restoreLimit(int oldLimit);
    public abstract double readDoubleValue();
    /**
     * A return of 0 ends both skip loops in this class.
     */
    public abstract int readTag();
    public abstract float readFloatValue();
    public abstract void popLimit(int oldLimit);
    public abstract int getTagOffset();
    /**
     * The skip loops below stop as soon as this returns false.
     */
    public abstract boolean skipFieldWithTag(int tag) throws IOException;

    public static ProtoInputReader newInstance(final InputStream stream) {
        if (stream == null) {
            // A null stream gets a reader over empty bytes with its limit pushed to zero, instead
            // of failing.
            final ByteArrayReader reader = new ByteArrayReader(EmptyBytes.EMPTY);
            try {
                // keeps the checked catch below reachable
                if (false) {
                    throw (zzagl) null;
                }
                reader.pushLimitInt(0);
                return reader;
            } catch (zzagl e) {
                // Wraps the checked exception, so the factory declares no checked exception.
                throw new IllegalArgumentException(e);
            }
        }
        return new StreamReader(stream);
    }

    public static ByteCodedReader parseFrom(final byte[] bytes, final int offset, final int length) {
        final ByteCodedReader reader = new ByteCodedReader(bytes, offset, length);
        try {
            // keeps the checked catch below reachable
            if (false) {
                throw (zzape) null;
            }
            // The initial limit is the full range length given to the constructor. Any checked
            // failure is wrapped as in newInstance.
            reader.pushLimit(length);
            return reader;
        } catch (zzape e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ByteBufferReader parseWithLimit(final byte[] bytes, final int offset, final int length) {
        final ByteBufferReader reader = new ByteBufferReader(bytes, offset, length);
        try {
            // keeps the checked catch below reachable
            if (false) {
                throw (zzihu) null;
            }
            // Same pattern as parseFrom, except the limit is set through setLimit.
            reader.setLimit(length);
            return reader;
        } catch (zzihu e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns while depth + recursionCount is below 100. For example, depth 60 plus recursionCount
     * 40 makes 100, which throws an invalid-protocol error.
     */
    public final void checkRecursionLimit() {
        if (this.depth + this.recursionCount < 100) {
            return;
        }
        ParseErrors.throwInvalidProtocol("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    /**
     * Same cap of 100 as checkRecursionLimit, but reports through ParseErrors.throwParseFailure
     * instead of throwInvalidProtocol.
     */
    public final void checkRecursionLimitStrict() {
        if (this.depth + this.recursionCount < 100) {
            return;
        }
        ParseErrors.throwParseFailure("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    public final void readMessage() throws IOException {
        boolean more;
        do {
            final int tag = readTag();
            if (tag == 0) {
                return;
            }
            // The check runs before the increment, so a skip that would reach 100 levels fails
            // before it starts.
            checkRecursionLimit();
            recursionCount++;
            more = skipFieldWithTag(tag);
            // Brings the count back down so the next sibling field starts at the same level.
            recursionCount--;
        } while (more);
    }

    /**
     * Same loop as readMessage, except that it uses the strict recursion check.
     */
    public final void readGroup() throws IOException {
        boolean more;
        do {
            final int tag = readTag();
            if (tag == 0) {
                return;
            }
            checkRecursionLimitStrict();
            recursionCount++;
            more = skipFieldWithTag(tag);
            recursionCount--;
        } while (more);
    }
}
