/*
 * Encodes log event data by writing its source and dropped values to the encoding context under
 * two named fields tagged 1 and 2. The shared INSTANCE and both field descriptors are built once
 * in the static initializer.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder implements r27
{
    public static final LogEventEncoder INSTANCE;
    public static final wi3 logSourceField;
    public static final wi3 logEventDroppedField;
    
    @Override
    public final void a(final Object value, final Object ctx) throws IOException {
        final LogEventData data = (LogEventData)value;
        final s27 context = (s27)ctx;
        // Fields are written in tag order: source first, then dropped.
        context.a(LogEventEncoder.logSourceField, data.source);
        context.a(LogEventEncoder.logEventDroppedField, data.dropped);
    }
    
    static {
        INSTANCE = new LogEventEncoder();
        logSourceField = new wi3("logSource", HashCombiner.toAnnotations(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(1))));
        logEventDroppedField = new wi3("logEventDropped", HashCombiner.toAnnotations(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(2))));
    }
}
