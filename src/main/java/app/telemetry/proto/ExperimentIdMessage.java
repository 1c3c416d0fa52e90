package app.telemetry.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExperimentIdMessage extends GeneratedMessageLite<ExperimentIdMessage, ExperimentIdBuilder>
        implements MessageLiteOrBuilder {
    private String experimentId_ = "";
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExperimentIdMessage();
            }
            case NEW_BUILDER: {
                return new ExperimentIdBuilder(DEFAULT_INSTANCE);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "experimentId_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_PARSER: {
                Parser<ExperimentIdMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentIdMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ExperimentIdMessage>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ExperimentIdMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ExperimentIdMessage();
        GeneratedMessageLite.registerDefaultInstance(
                ExperimentIdMessage.class, DEFAULT_INSTANCE);
    }

    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    private static volatile Parser<ExperimentIdMessage> PARSER;

    public static ExperimentIdMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
