/*
 * Typed protobuf lite builder for ExperimentIdMessage; the constructor passes the starting message
 * to the base builder, which does all the building.
 */
package app.telemetry.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ExperimentIdBuilder extends GeneratedMessageLite.Builder<ExperimentIdMessage, ExperimentIdBuilder>
        implements MessageLiteOrBuilder {
    // Creates a new builder.
    public ExperimentIdBuilder(ExperimentIdMessage instance) {
        super(instance);
    }
}
