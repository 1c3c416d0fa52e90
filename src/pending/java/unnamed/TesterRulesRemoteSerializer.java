/*
 * Converts TesterRulesRemote to and from kotlinx.serialization formats as a structure of four list
 * elements: ip, tr, url and st. Each element's serializer is held lazily in
 * TesterRulesRemote.serializers at the matching index. Decoding reads element indices until the
 * decoder signals the end, then passes a bitmask of the elements it saw to the TesterRulesRemote
 * constructor. Encoding writes each list unless it equals the empty list and the format skips
 * defaults.
 */
package unnamed;

import java.util.List;

public final class TesterRulesRemoteSerializer implements GeneratedSerializer {

    public static final TesterRulesRemoteSerializer INSTANCE;

    /**
     * Built once in the static block. The order of addElement calls fixes indices 0 to 3, which
     * deserialize, serialize and childSerializers all rely on.
     */
    private static final SerialDescriptor descriptor;

    static {
        TesterRulesRemoteSerializer testerRulesRemoteSerializer = new TesterRulesRemoteSerializer();
        INSTANCE = testerRulesRemoteSerializer;
        // The last argument is the element count and must match the four addElement calls.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lordavex.connection_checker.impl.ConnectionRuleFactoryImpl.TesterRulesRemote", testerRulesRemoteSerializer, 4);
        // true marks each element optional, so input may omit any of them.
        generatedDescriptor.addElement("ip", true);
        generatedDescriptor.addElement("tr", true);
        generatedDescriptor.addElement("url", true);
        generatedDescriptor.addElement("st", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array order must match the descriptor's element indices.
        Lazy[] lazyArr = TesterRulesRemote.serializers;
        return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), (KSerializer) lazyArr[1].getValue(), (KSerializer) lazyArr[2].getValue(), (KSerializer) lazyArr[3].getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = TesterRulesRemote.serializers;
        List ip = null;
        List tr = null;
        List url = null;
        List st = null;
        boolean running = true;
        // Bit set of the elements that were present in the input
        int mask = 0;
        // Elements may arrive in any order and some may be absent; an element that is never seen
        // leaves its local at null.
        while (running) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                // The previous value is passed back in, so a repeated key is decoded with the
                // earlier list as its old value.
                ip = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), ip);
                // Example: input with only ip and url leaves mask as 1 | 4 = 5, and tr and st
                // reach the constructor as null.
                mask |= 1;
            } else if (index == 1) {
                tr = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), tr);
                mask |= 2;
            } else if (index == 2) {
                url = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), url);
                mask |= 4;
            } else {
                // Any index outside 0 to 3 goes to Unreachable.throwUnknownField.
                if (index != 3) {
                    Unreachable.throwUnknownField(index);
                    return null;
                }
                st = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (KSerializer) lazyArr[3].getValue(), st);
                mask |= 8;
            }
        }
        // endStructure runs only after the loop ends on the end marker.
        compositeDecoder.endStructure(serialDescriptor);
        return new TesterRulesRemote(mask, ip, tr, url, st);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        TesterRulesRemote rules = (TesterRulesRemote) value;
        List st = rules.st;
        List url = rules.url;
        List tr = rules.tr;
        List ip = rules.ip;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = TesterRulesRemote.serializers;
        // Each later check queries encodesDefaults again instead of reusing this value.
        boolean encodeDefaults = compositeEncoder.encodesDefaults(serialDescriptor);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Elements equal to their empty default are skipped unless defaults are encoded
        if (encodeDefaults || !Intrinsics.areEqual(ip, emptyList)) {
            // Example: with defaults off, rules with an empty ip and a one-entry tr write only tr,
            // at index 1.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), ip);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || !Intrinsics.areEqual(tr, emptyList)) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), tr);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || !Intrinsics.areEqual(url, emptyList)) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 2, (KSerializer) lazyArr[2].getValue(), url);
        }
        if (compositeEncoder.encodesDefaults(serialDescriptor) || !Intrinsics.areEqual(st, emptyList)) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 3, (KSerializer) lazyArr[3].getValue(), st);
        }
        // Closes the structure whether zero or all four elements were written.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
