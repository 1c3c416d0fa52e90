/*
 * Interface whose Default constant exposes the shared SurfaceStyleImpl instance.
 */
package unnamed;

public interface SurfaceStyle extends ValueHolder, DeferredResult {
    SurfaceStyleImpl Default = SurfaceStyleImpl.instance;
}
