/*
 * Serializer for InitChatResponse with one optional string element named chat_id. The shared
 * instance and its descriptor are built once in the static block. Decoding reads element indices
 * until the end marker, records the elements that were present in a bit mask, and passes the mask
 * and string to the response constructor. Encoding writes chat_id when the encoder's e check
 * returns true or the id is not the empty string.
 */
package unnamed;

public final class InitChatResponseSerializer implements GeneratedSerializer {
    public static final InitChatResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        String str = null;
        int mask = 0;
        boolean running = true;
        while (running) {
            int index = input.decodeElementIndex(desc);
            // An index of -1 marks the end of the structure and stops the loop.
            if (index != -1) {
                if (index == 0) {
                    str = input.decodeStringElement(desc, 0);
                    // Bit 0 records that chat_id was read; if it is absent, the mask stays 0 and
                    // str stays null.
                    mask |= 1;
                } else {
                    // Any index other than 0 is handed to throwUnknownIndex.
                    Unreachable.throwUnknownIndex(index);
                    return null;
                }
            } else {
                running = false;
            }
        }
        input.endStructure(desc);
        return new InitChatResponse(mask, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        InitChatResponse initChatResponse = (InitChatResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        String str = initChatResponse.chatId;
        if (output.e(serialDescriptor) || !Intrinsics.areEqual(str, "")) {
            output.encodeStringElement(serialDescriptor, 0, str);
        }
        output.endStructure(serialDescriptor);
    }

    static {
        InitChatResponseSerializer serializer = new InitChatResponseSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.lordavex.support.impl.InitChatResponse", serializer, 1);
        // The true flag marks the element as optional in the descriptor.
        pluginGeneratedSerialDescriptor.addElement("chat_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
