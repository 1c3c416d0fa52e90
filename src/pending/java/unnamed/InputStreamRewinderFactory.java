/*
 * Names InputStream as its data class, and on rewind wraps each stream in a new
 * InputStreamRewinder that shares this factory's byte array pool.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamRewinderFactory implements RewinderFactoryBase {
    public final ByteArrayPool byteArrayPool;

    public InputStreamRewinderFactory(ByteArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Rewinder rewind(Object data) {
        InputStream inputStream = (InputStream) data;
        return new InputStreamRewinder(inputStream, this.byteArrayPool);
    }
}
