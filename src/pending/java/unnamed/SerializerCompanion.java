/*
 * Gives access to the shared ModelSerializer instance as a DataSerializer.
 */
package unnamed;

public final class SerializerCompanion {

    public final DataSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
