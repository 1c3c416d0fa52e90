/*
 * Hands out the shared InitChatResponseSerializer instance on each call.
 */
package unnamed;

public final class SerializerProvider2 {
    public final KSerializer serializer() {
        return InitChatResponseSerializer.INSTANCE;
    }
}
