/*
 * Creates and validates keys that join an AES-CTR key with an HMAC key, using Tink protobuf
 * messages. createKey draws fresh random bytes for each part at the size its format gives and
 * packs both parts into one outer key. validateKeyFormat checks the AES key size, the IV length,
 * and the HMAC key size and parameters before a format is used. parseKeyFormat reads a format from
 * its serialized bytes. Before touching either part of the format, createKey and validateKeyFormat
 * each build a primitive-factory map for that part's primitive, checking it for duplicate entries.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesCtrKeyFormat;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Collections;
import java.util.HashMap;

public final class AesCtrHmacAeadKeyTypeManager extends Channel2
{
    public AesCtrHmacAeadKeyTypeManager(final Object o) {
        super(o);
    }
    @Override
    public final Object createKey(final ne6 keyFormat) {
        final AesCtrHmacAeadKeyFormat format = (AesCtrHmacAeadKeyFormat)keyFormat;
        // Duplicate primitive factories are rejected, as on key manager construction.
        final KeyPrimitiveFactory[] entries = { new KeyPrimitiveFactory(AesCtrPrimitive.class, (byte)3) };
        // Map keyed by primitive class. A second entry for the same class calls Failures.raise and
        // makes createKey return null.
        final HashMap hashMap = new HashMap();
        for (final KeyPrimitiveFactory entry : entries) {
            final boolean containsKey = hashMap.containsKey(entry.primitiveClass);
            final Class primitiveClass = entry.primitiveClass;
            if (containsKey) {
                Failures.raise(ClassNames.appendAndBuild(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                return null;
            }
            hashMap.put(primitiveClass, entry);
        }
        if (entries.length > 0) {
            final Class firstPrimitiveClass = entries[0].primitiveClass;
        }
        Collections.unmodifiableMap(hashMap);
        final AesCtrKeyFormat aesCtrFormat = format.getAesCtrKeyFormat();
        final AesCtrKey.Builder aesCtrBuilder = AesCtrKey.newBuilder().setParams(aesCtrFormat.getParams());
        // The AES key material is exactly the format's key size, so a 32-byte format yields 32
        // random bytes.
        final byte[] aesCtrKeyBytes = RandomBytes.generate(aesCtrFormat.getKeySize());
        // Each sub-key and the outer key are built with version 0.
        final AesCtrKey aesCtrKey = (AesCtrKey)aesCtrBuilder.setKeyValue(p21.g(aesCtrKeyBytes, 0, aesCtrKeyBytes.length)).setVersion(0).build();
        final KeyPrimitiveFactory[] entries2 = { new KeyPrimitiveFactory(HmacPrimitive.class, (byte)17) };
        final HashMap hashMap2 = new HashMap();
        for (final KeyPrimitiveFactory entry2 : entries2) {
            final boolean containsKey = hashMap2.containsKey(entry2.primitiveClass);
            final Class primitiveClass = entry2.primitiveClass;
            if (containsKey) {
                Failures.raise(ClassNames.appendAndBuild(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                return null;
            }
            hashMap2.put(primitiveClass, entry2);
        }
        if (entries2.length > 0) {
            final Class firstPrimitiveClass = entries2[0].primitiveClass;
        }
        Collections.unmodifiableMap(hashMap2);
        final HmacKeyFormat hmacFormat = format.getHmacKeyFormat();
        final HmacKey.Builder hmacBuilder = HmacKey.newBuilder().setVersion(0).setParams(hmacFormat.getParams());
        // The HMAC key size comes from the HMAC format, independently of the AES size.
        final byte[] hmacKeyBytes = RandomBytes.generate(hmacFormat.getKeySize());
        final HmacKey hmacKey = (HmacKey)hmacBuilder.setKeyValue(p21.g(hmacKeyBytes, 0, hmacKeyBytes.length)).build();
        // The outer key carries the AES-CTR part and the HMAC part built just above.
        return (AesCtrHmacAeadKey)AesCtrHmacAeadKey.newBuilder().setAesCtrKey(aesCtrKey).setHmacKey(hmacKey).setVersion(0).build();
    }
    
    @Override
    public final ne6 parseKeyFormat(final p21 byteString) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException instead of returning a value.
        return AesCtrHmacAeadKeyFormat.parseFrom(byteString, bg3.a());
    }
    
    @Override
    public final void validateKeyFormat(final ne6 keyFormat) {
        final AesCtrHmacAeadKeyFormat format = (AesCtrHmacAeadKeyFormat)keyFormat;
        final KeyPrimitiveFactory[] entries = { new KeyPrimitiveFactory(AesCtrPrimitive.class, (byte)3) };
        final HashMap hashMap = new HashMap();
        for (final KeyPrimitiveFactory entry : entries) {
            final boolean containsKey = hashMap.containsKey(entry.primitiveClass);
            final Class primitiveClass = entry.primitiveClass;
            if (containsKey) {
                Failures.raise(ClassNames.appendAndBuild(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                return;
            }
            hashMap.put(primitiveClass, entry);
        }
        if (entries.length > 0) {
            final Class firstPrimitiveClass = entries[0].primitiveClass;
        }
        Collections.unmodifiableMap(hashMap);
        final AesCtrKeyFormat aesCtrFormat = format.getAesCtrKeyFormat();
        // The AES key size check is delegated to Validation.validateKeySize.
        Validation.validateKeySize(aesCtrFormat.getKeySize());
        final AesCtrParams aesCtrParams = aesCtrFormat.getParams();
        // The IV size must lie in 12..16 inclusive. For example, 16 passes, while 8 or 20 skips to
        // the "invalid IV size" failure.
        if (aesCtrParams.getIvSize() >= 12 && aesCtrParams.getIvSize() <= 16) {
            final KeyPrimitiveFactory[] entries2 = { new KeyPrimitiveFactory(HmacPrimitive.class, (byte)17) };
            final HashMap hashMap2 = new HashMap();
            for (final KeyPrimitiveFactory entry2 : entries2) {
                final boolean containsKey = hashMap2.containsKey(entry2.primitiveClass);
                final Class primitiveClass = entry2.primitiveClass;
                if (containsKey) {
                    Failures.raise(ClassNames.appendAndBuild(primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
                    return;
                }
                hashMap2.put(primitiveClass, entry2);
            }
            if (entries2.length > 0) {
                final Class firstPrimitiveClass = entries2[0].primitiveClass;
            }
            Collections.unmodifiableMap(hashMap2);
            final HmacKeyFormat hmacFormat = format.getHmacKeyFormat();
            // The HMAC key must be at least 16 bytes. A 15-byte key reaches "key too short" before
            // its parameters are checked.
            if (hmacFormat.getKeySize() >= 16) {
                // HMAC parameters are checked only after the IV and HMAC size tests pass.
                HmacParams.validate(hmacFormat.getParams());
                Validation.validateKeySize(format.getAesCtrKeyFormat().getKeySize());
                return;
            }
            Checks.fail("key too short");
            return;
        }
        Checks.fail("invalid IV size");
    }
}
