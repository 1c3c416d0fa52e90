/*
 * Holds one DataSerializer, fixed at construction in a final field.
 */
package unnamed;

public final class SerializerHolder3 {
    public final DataSerializer serializer;

    public SerializerHolder3(DataSerializer serializer) {
        this.serializer = serializer;
    }
}
