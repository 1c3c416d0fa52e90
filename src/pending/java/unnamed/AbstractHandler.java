/*
 * Base handler whose defaults do nothing and report no keys and priority 0, with a shared
 * EMPTY_INSTANCE marker.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class AbstractHandler {
    public static final EmptyHandlerMarker EMPTY_INSTANCE = new EmptyHandlerMarker();

    public void handle(Event3 event, EventContext context) {
    }

    public Set getKeys() {
        return Collections.EMPTY_SET;
    }

    public int getPriority() {
        return 0;
    }
}
