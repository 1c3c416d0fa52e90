/*
 * Process-wide logger that forwards log, getMetadata and getTracer to whatever BaseLogger its
 * AtomicReference holds. It starts with NoOpLogger.INSTANCE and keeps using it until other code
 * stores another logger in delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class LoggerDelegate extends BaseLogger {
    public static final LoggerDelegate INSTANCE;
    public final AtomicReference delegate;
    
    static {
        final NoOpLogger instance = NoOpLogger.INSTANCE;
        INSTANCE = new LoggerDelegate(instance);
    }
    
    public LoggerDelegate(final NoOpLogger noOpLogger) {
        this.delegate = new AtomicReference(noOpLogger);
    }
    
    /**
     * Each call reads the reference afresh, so a swapped logger takes effect on the next call
     * without locking.
     */
    @Override
    public final void log(final String s, final Level level, final boolean b) {
        ((BaseLogger)this.delegate.get()).log(s, level, b);
    }
    
    @Override
    public final ValueSet getMetadata() {
        return ((BaseLogger)this.delegate.get()).getMetadata();
    }
    
    @Override
    public final AuthCoroutines getTracer() {
        return ((BaseLogger)this.delegate.get()).getTracer();
    }
}
