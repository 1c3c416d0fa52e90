/*
 * Builds, once at class load, a static registry that binds seven AEAD key types to their
 * factories. Each key type gets six bindings: a key manager, a key format mapped to a primitive, a
 * key format manager, a key factory, and two factories looked up by the Tink type URL, one for the
 * key and one for its format. The builder's result is stored in registry, the only state the class
 * exposes.
 */
package unnamed;

public abstract class KeyManagerRegistry {
    /**
     * Assigned only in the static block, so it is ready as soon as the class is first used.
     */
    public static final ExtractorsFactory registry;

    static {

        ItemBinding builder = new ItemBinding();

        // One general primitive binding is made before any key-specific ones.
        builder.bindPrimitive(Primitive.class, Primitive.class, new PrimitiveFactory((byte) 15));

        // The byte passed to each factory constructor differs by class even for one key type. For
        // example, AesGcm gets 5 for KeyManagerFactory but 1 for KeyFactory, so copying one key
        // type's block means checking every value on its own.
        builder.bindKeyManager(AesCtrHmacAeadKey.class, new KeyManagerFactory((byte) 1));
        builder.bindKeyFormat(AesCtrHmacAeadKeyFormat.class, Primitive.class, new KeyFormatPrimitiveFactory((byte) 17));
        builder.bindKeyFormatManager(AesCtrHmacAeadKeyFormat.class, new KeyFormatManagerFactory((byte) 4));
        builder.bindKeyFactory(AesCtrHmacAeadKey.class, new KeyFactory((byte) 5));
        // The key and format type-URL bindings use the same URL string, so both lookups for one
        // key type go through one identical key; a typo in either string breaks only that lookup.
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", new TypeUrlKeyFactory((byte) 5));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", new TypeUrlFormatFactory((byte) 4));
        builder.bindKeyManager(AesGcmKey.class, new KeyManagerFactory((byte) 5));
        // AesGcm, ChaCha20Poly1305 and XChaCha20Poly1305 share ProtoFormatFactory with the bytes
        // 26, 17 and 21, while the SIV, EAX and X-AES blocks each use their own format factory
        // class.
        builder.bindKeyFormat(AesGcmKeyFormat.class, Primitive.class, new ProtoFormatFactory((byte) 26));
        builder.bindKeyFormatManager(AesGcmKeyFormat.class, new KeyFormatManagerFactory((byte) 5));
        builder.bindKeyFactory(AesGcmKey.class, new KeyFactory((byte) 1));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.AesGcmKey", new TypeUrlKeyFactory((byte) 3));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.AesGcmKey", new TypeUrlFormatFactory((byte) 5));
        builder.bindKeyManager(AesGcmSivKey.class, new KeyManagerFactory((byte) 6));
        builder.bindKeyFormat(AesGcmSivKeyFormat.class, Primitive.class, new ProtoFormatFactoryB((byte) 26));
        builder.bindKeyFormatManager(AesGcmSivKeyFormat.class, new KeyFormatManagerFactory((byte) 6));
        builder.bindKeyFactory(AesGcmSivKey.class, new KeyFactory((byte) 6));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.AesGcmSivKey", new TypeUrlKeyFactory((byte) 6));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.AesGcmSivKey", new TypeUrlFormatFactory((byte) 6));
        // EAX uses 0 for every factory except the format factory, which gets 16.
        builder.bindKeyManager(AesEaxKey.class, new KeyManagerFactory((byte) 0));
        builder.bindKeyFormat(AesEaxKeyFormat.class, Primitive.class, new ProtoFormatFactoryC((byte) 16));
        builder.bindKeyFormatManager(AesEaxKeyFormat.class, new KeyFormatManagerFactory((byte) 0));
        builder.bindKeyFactory(AesEaxKey.class, new KeyFactory((byte) 0));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.AesEaxKey", new TypeUrlKeyFactory((byte) 0));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.AesEaxKey", new TypeUrlFormatFactory((byte) 0));
        builder.bindKeyManager(ChaCha20Poly1305Key.class, new KeyManagerFactory((byte) 2));
        builder.bindKeyFormat(ChaCha20Poly1305KeyFormat.class, Primitive.class, new ProtoFormatFactory((byte) 17));
        builder.bindKeyFormatManager(ChaCha20Poly1305KeyFormat.class, new KeyFormatManagerFactory((byte) 1));
        builder.bindKeyFactory(ChaCha20Poly1305Key.class, new KeyFactory((byte) 2));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", new TypeUrlKeyFactory((byte) 1));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", new TypeUrlFormatFactory((byte) 1));
        builder.bindKeyManager(XChaCha20Poly1305Key.class, new KeyManagerFactory((byte) 3));
        builder.bindKeyFormat(XChaCha20Poly1305KeyFormat.class, Primitive.class, new ProtoFormatFactory((byte) 21));
        builder.bindKeyFormatManager(XChaCha20Poly1305KeyFormat.class, new KeyFormatManagerFactory((byte) 2));
        builder.bindKeyFactory(XChaCha20Poly1305Key.class, new KeyFactory((byte) 3));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", new TypeUrlKeyFactory((byte) 2));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", new TypeUrlFormatFactory((byte) 2));

        builder.bindKeyManager(XAesGcmKey.class, new KeyManagerFactory((byte) 4));
        builder.bindKeyFormat(XAesGcmKeyFormat.class, Primitive.class, new ProtoFormatFactoryD((byte) 24));
        builder.bindKeyFormatManager(XAesGcmKeyFormat.class, new KeyFormatManagerFactory((byte) 3));
        builder.bindKeyFactory(XAesGcmKey.class, new KeyFactory((byte) 4));
        builder.bindTypeUrlKeyFactory("type.googleapis.com/google.crypto.tink.XAesGcmKey", new TypeUrlKeyFactory((byte) 4));
        builder.bindTypeUrlFormatFactory("type.googleapis.com/google.crypto.tink.XAesGcmKey", new TypeUrlFormatFactory((byte) 3));

        // Build runs after every binding has been added; since the builder is local, no binding
        // can be added to it afterwards.
        registry = builder.build();
    }
}
