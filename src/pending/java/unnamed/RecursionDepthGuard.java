/*
 * Tracks a nesting depth that callers raise before each nested step; close lowers it by one and
 * fails if it is already zero.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionDepthGuard implements Closeable {
    public static final EmptyMarker DEFAULT_GUARD = new EmptyMarker((byte) 14);
    public int depth;

    @Override
    public final void close() {
        int i = depth;
        if (i > 0) {
            depth = i - 1;
        } else {
            StateChecks.fail("Mismatched calls to RecursionDepth (possible error in core library)");
        }
    }
}
