/*
 * Static setup that, at class load, creates the primitive factory, the serializer and the key type
 * entry for the ChaCha key, and registers ProtoRegistration with ClassRegistry.
 */
package unnamed;

public abstract class ChaChaKeyTemplates {
    public static final PrimitiveFactory aeadKeyFormat;
    public static final KeySerializer keyManagerParams;
    public static final KeyTypeEntry keyTypeInfo;

    static {
        aeadKeyFormat = new PrimitiveFactory(ChaChaPrimitive.class, ChaChaKey.class, new PrimitiveCreator((byte) 5));
        keyManagerParams = new KeySerializer((byte) 11);
        int state = ProtoRegistration.state;
        Class registered = ProtoRegistration.class;
        ClassRegistry.register(registered);
        keyTypeInfo = new KeyTypeEntry(3, ChaChaKey.class, "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
    }
}
