/*
 * Serializes a LogEvent by writing its window, logSourceMetrics, globalMetrics and appNamespace
 * fields into an ObjectEncoderContext, always in that order. The four static descriptors pair each
 * field name with a LogEventType entry holding tag numbers 1 to 4, and the shared INSTANCE
 * performs the encoding.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder2 implements ObjectEncoder {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        // Each descriptor's property map holds a single LogEventType entry with that field's tag
        // number; the four fields use numbers 1 to 4 in declaration order.
        windowDescriptor = new FieldDescriptor("window", HashCombiner.toUnmodifiableMap(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(1))));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", HashCombiner.toUnmodifiableMap(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(2))));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", HashCombiner.toUnmodifiableMap(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(3))));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", HashCombiner.toUnmodifiableMap(CoroutineExceptionUtils.mapOf(LogEventType.class, new IntegerTag(4))));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEvent logEvent = (LogEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(windowDescriptor, logEvent.window);
        objectEncoderContext.add(logSourceMetricsDescriptor, logEvent.logSourceMetrics);
        objectEncoderContext.add(globalMetricsDescriptor, logEvent.globalMetrics);
        objectEncoderContext.add(appNamespaceDescriptor, logEvent.appNamespace);
    }
}
