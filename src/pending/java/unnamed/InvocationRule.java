/*
 * Protocol-buffer message with four fields: an enum default answer (field 1), a repeated list of
 * ChildMessage items (field 2), an optional ChildMessage fallback (field 3) and an enum
 * cardinality (field 4). The parsing constructor reads tags until 0, records in bitField0 which
 * singular fields appeared, and keeps unrecognised fields and enum values as raw bytes in
 * unknownFields. getSerializedSize and writeTo walk the same fields in the same order and then
 * append those raw bytes, so unknown data survives a parse-and-write round trip. Size and
 * initialization results are cached in the memoized fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class InvocationRule extends BaseMessage {
    public static final MessageParser PARSER = new MessageParser((byte) 11);
    public static final InvocationRule DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for defaultAnswer, 2 for fallback, 4 for cardinality; only fields whose bit
     * is set are sized and written.
     */
    public int bitField0;
    public final ByteData unknownFields;
    /**
     * -1 means not yet checked, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; once cached, later field changes are not reflected.
     */
    public int memoizedSize = -1;
    public EffectKind defaultAnswer;
    public List items;
    public ChildMessage fallback;
    public QualityOfService cardinality;

    public InvocationRule(ProtoReader input, Extensions extensions) {
        try {
            // Defaults go in first so fields absent from the input keep the same values as
            // DEFAULT_INSTANCE.
            this.defaultAnswer = EffectKind.RETURNS_CONSTANT;
            this.items = Collections.EMPTY_LIST;
            this.fallback = ChildMessage.DEFAULT;
            this.cardinality = QualityOfService.AT_MOST_ONCE;
            // Bit 2 records that items has been replaced by a private mutable list.
            int mutableBits = 0;
            ByteDataOutput unknownFieldsOutput = new ByteDataOutput((byte) 0);
            ProtoWriter unknownFieldsWriter = ProtoWriter.create(unknownFieldsOutput, 1);
            int done = 0;
            try {
                while (done == 0) {
                    try {
                        // A tag packs field number and wire type as number*8+type, so 8 is field 1
                        // varint, 18 and 26 are fields 2 and 3 length-delimited, 32 is field 4
                        // varint; 0 marks end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = 1;
                        } else if (tag == 8) {
                            // Field 1: enum; unknown values are kept as unknown fields.
                            int value = input.readEnum();
                            EffectKind answer;
                            if (value == 0) {
                                answer = EffectKind.RETURNS_CONSTANT;
                            } else if (value != 1) {
                                answer = value != 2 ? null : EffectKind.RETURNS_NOT_NULL;
                            } else {
                                answer = EffectKind.CALLS;
                            }
                            // Example: value 7 matches no constant, so tag 8 and the varint 7 go
                            // to unknownFields and defaultAnswer keeps its default.
                            if (answer == null) {
                                unknownFieldsWriter.writeRawVarint32(tag);
                                unknownFieldsWriter.writeRawVarint32(value);
                            } else {
                                this.bitField0 |= 1;
                                this.defaultAnswer = answer;
                            }
                        } else if (tag == 18) {
                            // The first element swaps the shared empty list for an ArrayList;
                            // later elements append to it.
                            if ((mutableBits & 2) != 2) {
                                this.items = new ArrayList();
                                mutableBits = 2;
                            }
                            this.items.add(input.readMessage(ChildMessage.PARSER, extensions));
                        } else if (tag == 26) {
                            ChildMessageBuilder builder = null;
                            // When field 3 appears again, the new message is merged into the
                            // earlier one through a builder instead of replacing it.
                            if ((this.bitField0 & 2) == 2) {
                                ChildMessage current = this.fallback;
                                current.getClass();
                                builder = ChildMessageBuilder.create();
                                builder.mergeFrom(current);
                            }
                            ChildMessage parsed = (ChildMessage) input.readMessage(ChildMessage.PARSER, extensions);
                            this.fallback = parsed;
                            if (builder != null) {
                                builder.mergeFrom(parsed);
                                this.fallback = builder.build();
                            }
                            this.bitField0 |= 2;
                        } else if (tag == 32) {
                            int value = input.readEnum();
                            QualityOfService qualityOfService;
                            if (value == 0) {
                                qualityOfService = QualityOfService.AT_MOST_ONCE;
                            } else if (value == 1) {
                                qualityOfService = QualityOfService.EXACTLY_ONCE;
                            } else {
                                qualityOfService = value != 2 ? null : QualityOfService.AT_LEAST_ONCE;
                            }
                            if (qualityOfService == null) {
                                unknownFieldsWriter.writeRawVarint32(tag);
                                unknownFieldsWriter.writeRawVarint32(value);
                            } else {
                                this.bitField0 |= 4;
                                this.cardinality = qualityOfService;
                            }
                        } else if (!input.skipField(tag, unknownFieldsWriter)) {
                            // Unmatched tags go to skipField with the unknown-field writer; a
                            // false result ends parsing.
                            done = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.c = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O failures are rewrapped so callers see one exception type
                        // carrying the same message.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.c = this;
                        throw wrapped;
                    }
                }
            } finally {
                // Runs on failure too, so items is frozen and the final unknownFields field is
                // assigned before any exception leaves.
                if ((mutableBits & 2) == 2) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    unknownFieldsWriter.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteData();
                }
            }
        } catch (Throwable thrown) {
            // rethrow passes any caught Throwable on unchanged, letting checked exceptions leave a
            // constructor that declares none.
            throw rethrow(thrown);
        }
    }

    public InvocationRule() {
        this.unknownFields = ByteData.EMPTY;
    }

    public InvocationRule(InvocationRuleBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    /**
     * The generic cast lets a checked Throwable be thrown without a throws clause; the return type
     * only allows writing throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final int getSerializedSize() {
        int size;
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Sizing mirrors writeTo field by field; if the two drift apart, the cached size no longer
        // matches the written bytes.
        if ((this.bitField0 & 1) == 1) {
            size = ProtoWriter.computeEnumSize(1, this.defaultAnswer.number) + 0;
        } else {
            size = 0;
        }
        for (int index = 0; index < this.items.size(); index++) {
            size += ProtoWriter.computeMessageSize(2, (MessageBase) this.items.get(index));
        }
        if ((this.bitField0 & 2) == 2) {
            size += ProtoWriter.computeMessageSize(3, this.fallback);
        }
        if ((this.bitField0 & 4) == 4) {
            size += ProtoWriter.computeEnumSize(4, this.cardinality.number);
        }
        int totalSize = this.unknownFields.size() + size;
        this.memoizedSize = totalSize;
        return totalSize;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return InvocationRuleBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        InvocationRuleBuilder builder = InvocationRuleBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(ProtoWriter output) {
        // Ensures memoizedSize is set before any bytes are written.
        getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.defaultAnswer.number);
        }
        for (int index = 0; index < this.items.size(); index++) {
            output.writeMessage(2, (MessageBase) this.items.get(index));
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(3, this.fallback);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeEnum(4, this.cardinality.number);
        }
        // Preserved unknown fields go last, after the known fields in field-number order.
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        for (int index = 0; index < this.items.size(); index++) {
            if (!((ChildMessage) this.items.get(index)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        // Fallback is checked only when present; an absent fallback does not block initialization.
        if ((this.bitField0 & 2) != 2 || this.fallback.isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        }
        this.memoizedIsInitialized = 0;
        return false;
    }

    static {
        // The no-argument constructor leaves the four fields null, so the default instance fills
        // them here.
        InvocationRule invocationRule = new InvocationRule();
        DEFAULT_INSTANCE = invocationRule;
        invocationRule.defaultAnswer = EffectKind.RETURNS_CONSTANT;
        invocationRule.items = Collections.EMPTY_LIST;
        invocationRule.fallback = ChildMessage.DEFAULT;
        invocationRule.cardinality = QualityOfService.AT_MOST_ONCE;
    }
}
