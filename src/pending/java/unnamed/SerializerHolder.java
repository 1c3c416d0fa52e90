/*
 * Returns the shared ClassPairSerializer instance whenever a TypeSerializer is requested.
 */
package unnamed;

public final
class SerializerHolder {
    public final TypeSerializer serializer() {
        return ClassPairSerializer.INSTANCE;
    }
}
