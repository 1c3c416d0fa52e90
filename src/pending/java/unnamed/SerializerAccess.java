/*
 * Returns the GeneratedSerializer singleton as a KSerializer from one instance method.
 */
package unnamed;

public final class SerializerAccess {
    public KSerializer serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
