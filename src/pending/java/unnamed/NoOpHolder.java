/*
 * Marker subclass with one shared instance, reached through INSTANCE.
 */
package unnamed;

public final class NoOpHolder extends Marker {

    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
