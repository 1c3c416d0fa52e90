/*
 * Contract for opening a stream for a request within a timeout in milliseconds, with a start hook
 * that does nothing by default.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {
    StreamHandle open(StreamRequest request, long timeoutMs) throws IOException;

    default void onStart() {
    }
}
