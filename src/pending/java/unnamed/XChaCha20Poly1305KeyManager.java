/*
 * Manages XChaCha20-Poly1305 keys in the Tink protobuf format. It parses key formats from bytes,
 * and it creates new keys with version 0 and 32 freshly generated random bytes as the key value.
 */
package unnamed;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class XChaCha20Poly1305KeyManager extends Channel2 {
    public XChaCha20Poly1305KeyManager(Object obj) {
        super(obj);
    }

    @Override // unnamed.Channel2
    public final Object createKey(KeyFormatLite keyFormatLite) {
        XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat = (XChaCha20Poly1305KeyFormat) keyFormatLite;
        XChaCha20Poly1305Key.Builder newBuilder = XChaCha20Poly1305Key.newBuilder().setVersion(0);
        // The key length is fixed at 32 bytes, the XChaCha20 key size, whatever the key format
        // passed in contains.
        byte[] keyBytes = RandomBytes.generate(32);
        ByteString3 keyValue = ByteString3.copyFrom(keyBytes, 0, keyBytes.length);
        return (XChaCha20Poly1305Key) newBuilder.setKeyValue(keyValue).build();
    }

    @Override // unnamed.Channel2
    public final KeyFormatLite parseKeyFormat(ByteString3 byteString3) throws InvalidProtocolBufferException {
        return XChaCha20Poly1305KeyFormat.parseFrom(byteString3, bg3.a());
    }

    @Override // unnamed.Channel2
    public final void validateKeyFormat(KeyFormatLite keyFormatLite) {
        // The cast throws ClassCastException when the format passed in is of any other type.
        XChaCha20Poly1305KeyFormat xChaCha20Poly1305KeyFormat = (XChaCha20Poly1305KeyFormat) keyFormatLite;
    }
}
