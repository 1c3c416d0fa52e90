/*
 * Immutable holder pairing a logging Level and a set of tags with an Event3 config value.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LoggingConfig {
    public final Event3 config;
    public final Level level;
    public final Set tags;

    public LoggingConfig(Level level, Set set, Event3 config) {
        this.level = level;
        this.tags = set;
        this.config = config;
    }
}
