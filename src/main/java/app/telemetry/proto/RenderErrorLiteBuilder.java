/*
 * Raw-typed protobuf lite builder around a supplied message instance, with no behavior of its own
 * beyond the base class.
 */
package app.telemetry.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RenderErrorLiteBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {
    public RenderErrorLiteBuilder(GeneratedMessageLite instance) {
        super(instance);
    }
}
