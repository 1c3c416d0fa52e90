/*
 * Encodes a DroppedEvent into an ObjectEncoderContext as two fields: the dropped count as a number
 * and the reason as an object.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventEncoder implements ObjectEncoder {
  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();
  public static final FieldDescriptor eventsDroppedCountDescriptor;
  public static final FieldDescriptor reasonDescriptor;

  @Override
  public final void encode(Object value, Object target) throws IOException {
    // Any other value or target type fails here with ClassCastException.
    DroppedEvent event = (DroppedEvent) value;
    ObjectEncoderContext context = (ObjectEncoderContext) target;
    context.addNumber(eventsDroppedCountDescriptor, event.eventsDropped);
    context.addObject(reasonDescriptor, event.reason);
  }

  static {
    // Each descriptor carries an unmodifiable one-entry property map from LogEventType.class to
    // its integer tag: 1 for the count, 3 for the reason.
    HashMap countProperties = CoroutineExceptionUtils.singletonMap(LogEventType.class, new IntegerTag(1));
    eventsDroppedCountDescriptor = new FieldDescriptor("eventsDroppedCount", HashCombiner.unmodifiable(countProperties));
    HashMap reasonProperties = CoroutineExceptionUtils.singletonMap(LogEventType.class, new IntegerTag(3));
    reasonDescriptor = new FieldDescriptor("reason", HashCombiner.unmodifiable(reasonProperties));
  }
}
