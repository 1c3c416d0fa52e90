/*
 * Raw-typed protobuf lite builder that wraps a supplied message instance and adds nothing beyond
 * the base builder.
 */
package app.telemetry.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EventLiteBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {
    public EventLiteBuilder(GeneratedMessageLite instance) {
        super(instance);
    }
}
