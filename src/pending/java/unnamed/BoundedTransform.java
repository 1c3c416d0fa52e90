/*
 * Holds an immutable start and end pair together with the Callback2 transform tied to that range.
 */
package unnamed;

public final class BoundedTransform {
    public final int end;
    public final int start;
    public final Callback2 transform;

    public BoundedTransform(int start, int end, Callback2 transform) {
        this.start = start;
        this.end = end;
        this.transform = transform;
    }
}
