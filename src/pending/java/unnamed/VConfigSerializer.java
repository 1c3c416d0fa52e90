/*
 * Serializer for a configuration record of ten numeric and boolean settings plus a nullable map,
 * decoded into and encoded from ApiResponse objects. The static descriptor names the eleven
 * elements in order, and childSerializers, deserialize and serialize all use the same index for
 * each element: 0-3 ints, 4-5 booleans, 6-7 ints, 8 boolean, 9 int, 10 the map. deserialize fills
 * locals as indices arrive and builds the response with a mask of the indices seen; serialize
 * writes only non-default values unless the format asks for defaults. In all three, the map
 * serializer comes from ApiResponse.serializers[10].
 */
package unnamed;

import java.util.Map;

public final class VConfigSerializer implements PluginSerializer {
    public static final VConfigSerializer INSTANCE;
    private static final TypeDescriptor descriptor;

    static {
        VConfigSerializer vConfigSerializer = new VConfigSerializer();
        INSTANCE = vConfigSerializer;
        // The descriptor is given an element count of 11; a new field needs an addElement here, a
        // slot in childSerializers and branches in both deserialize and serialize at the same
        // index.
        Cache cache = new Cache("com.lordavex.vpnconfig.VConfig", vConfigSerializer, 11);
        // Each element is added with true, and deserialize supplies zero, false or null for any
        // element that never arrives.
        cache.addElement("defaultConnectionDurationMinutes", true);
        cache.addElement("ipCheckTimeoutSec", true);
        cache.addElement("ipFirstCheckTimeoutSec", true);
        cache.addElement("hsTimeoutSec", true);
        cache.addElement("useIpCheckBefore", true);
        cache.addElement("useIpCheckAfter", true);
        cache.addElement("wgMonitorTrafficTimeoutSec", true);
        cache.addElement("configPreloadSize", true);
        cache.addElement("whitelistAutoReconnectEnabled", true);
        cache.addElement("abnormalDisconnectThresholdSec", true);
        cache.addElement("protocolMonitor", true);
        descriptor = cache;
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        // Wrapped as nullable because the map element may be null; the array order must match the
        // descriptor indices.
        ValueSerializer protocolMonitorSerializer = ThrowableUtils.nullable((ValueSerializer) ApiResponse.serializers[10].getValue());
        IntCodec intCodec = IntCodec.INSTANCE;
        BooleanCodec booleanCodec = BooleanCodec.INSTANCE;
        return new ValueSerializer[]{intCodec, intCodec, intCodec, intCodec, booleanCodec, booleanCodec, intCodec, intCodec, booleanCodec, intCodec, protocolMonitorSerializer};
    }

    @Override
    public final Object deserialize(Decoder3 decoder) {
        TypeDescriptor serialDescriptor = descriptor;
        StructureDecoder composite = decoder.beginStructure(serialDescriptor);
        LazyValue[] serializers = ApiResponse.serializers;
        boolean reading = true;
        // Locals start at the values an absent element gets: 0, false or null.
        Map protocolMonitor = null;
        int seenMask = 0;
        int defaultConnectionDurationMinutes = 0;
        int ipCheckTimeoutSec = 0;
        int ipFirstCheckTimeoutSec = 0;
        int hsTimeoutSec = 0;
        boolean useIpCheckBefore = false;
        boolean useIpCheckAfter = false;
        int wgMonitorTrafficTimeoutSec = 0;
        int configPreloadSize = 0;
        boolean whitelistAutoReconnectEnabled = false;
        int abnormalDisconnectThresholdSec = 0;
        // Reads element indices in whatever order the decoder yields them until -1 ends the
        // structure.
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    defaultConnectionDurationMinutes = composite.decodeInt(serialDescriptor, 0);
                    // Each decoded element sets bit 1 << index. Example: input holding only
                    // hsTimeoutSec and protocolMonitor gives seenMask 8 | 1024 = 1032.
                    seenMask |= 1;
                    break;
                case 1:
                    ipCheckTimeoutSec = composite.decodeInt(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    ipFirstCheckTimeoutSec = composite.decodeInt(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    hsTimeoutSec = composite.decodeInt(serialDescriptor, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    useIpCheckBefore = composite.decodeBoolean(serialDescriptor, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    useIpCheckAfter = composite.decodeBoolean(serialDescriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    wgMonitorTrafficTimeoutSec = composite.decodeInt(serialDescriptor, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    configPreloadSize = composite.decodeInt(serialDescriptor, 7);
                    seenMask |= 128;
                    break;
                case 8:
                    whitelistAutoReconnectEnabled = composite.decodeBoolean(serialDescriptor, 8);
                    seenMask |= 256;
                    break;
                case 9:
                    abnormalDisconnectThresholdSec = composite.decodeInt(serialDescriptor, 9);
                    seenMask |= 512;
                    break;
                case 10:
                    // Passes the map decoded so far as the previous value.
                    protocolMonitor = (Map) composite.decodeNullable(serialDescriptor, 10, (ValueSerializer) serializers[10].getValue(), protocolMonitor);
                    seenMask |= 1024;
                    break;
                default:
                    // An index outside 0-10 is handed to throwUnknownIndex.
                    Unreachable.throwUnknownIndex(index);
                    return null;
            }
        }
        // Reached only after the loop ends on -1.
        composite.endStructure(serialDescriptor);
        // Argument order must match ApiResponse's constructor: the mask first, then the elements
        // by index.
        return new ApiResponse(seenMask, defaultConnectionDurationMinutes, ipCheckTimeoutSec, ipFirstCheckTimeoutSec, hsTimeoutSec, useIpCheckBefore, useIpCheckAfter, wgMonitorTrafficTimeoutSec, configPreloadSize, whitelistAutoReconnectEnabled, abnormalDisconnectThresholdSec, protocolMonitor);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        // Throws on a null object before any field is read.
        apiResponse.getClass();
        Map protocolMonitor = apiResponse.protocolMonitor;
        int abnormalDisconnectThresholdSec = apiResponse.abnormalDisconnectThresholdSec;
        boolean whitelistAutoReconnectEnabled = apiResponse.whitelistAutoReconnectEnabled;
        int configPreloadSize = apiResponse.configPreloadSize;
        int wgMonitorTrafficTimeoutSec = apiResponse.wgMonitorTrafficTimeoutSec;
        boolean useIpCheckAfter = apiResponse.useIpCheckAfter;
        boolean useIpCheckBefore = apiResponse.useIpCheckBefore;
        int hsTimeoutSec = apiResponse.hsTimeoutSec;
        int ipFirstCheckTimeoutSec = apiResponse.ipFirstCheckTimeoutSec;
        int ipCheckTimeoutSec = apiResponse.ipCheckTimeoutSec;
        int defaultConnectionDurationMinutes = apiResponse.defaultConnectionDurationMinutes;
        TypeDescriptor serialDescriptor = descriptor;
        StructureEncoder composite = encoder.beginStructure(serialDescriptor);
        LazyValue[] serializers = ApiResponse.serializers;
        // Default values are skipped unless the format asks to encode defaults.
        if (composite.shouldEncodeDefaults(serialDescriptor) || defaultConnectionDurationMinutes != 0) {
            // encodeInt takes index, value, descriptor while encodeBoolean takes descriptor,
            // index, value; keep each call's argument order when editing.
            composite.encodeInt(0, defaultConnectionDurationMinutes, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || ipCheckTimeoutSec != 0) {
            composite.encodeInt(1, ipCheckTimeoutSec, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || ipFirstCheckTimeoutSec != 0) {
            composite.encodeInt(2, ipFirstCheckTimeoutSec, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || hsTimeoutSec != 0) {
            composite.encodeInt(3, hsTimeoutSec, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || useIpCheckBefore) {
            composite.encodeBoolean(serialDescriptor, 4, useIpCheckBefore);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || useIpCheckAfter) {
            composite.encodeBoolean(serialDescriptor, 5, useIpCheckAfter);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || wgMonitorTrafficTimeoutSec != 0) {
            composite.encodeInt(6, wgMonitorTrafficTimeoutSec, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || configPreloadSize != 0) {
            composite.encodeInt(7, configPreloadSize, serialDescriptor);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || whitelistAutoReconnectEnabled) {
            composite.encodeBoolean(serialDescriptor, 8, whitelistAutoReconnectEnabled);
        }
        if (composite.shouldEncodeDefaults(serialDescriptor) || abnormalDisconnectThresholdSec != 0) {
            composite.encodeInt(9, abnormalDisconnectThresholdSec, serialDescriptor);
        }
        // A null map is skipped unless defaults are encoded, in which case it still goes through
        // encodeNullable as null.
        if (composite.shouldEncodeDefaults(serialDescriptor) || protocolMonitor != null) {
            composite.encodeNullable(serialDescriptor, 10, (ValueSerializer) serializers[10].getValue(), protocolMonitor);
        }
        // Example: all zero, false and null with defaults off writes an empty structure, which
        // deserialize reads back with seenMask 0 and the same values.
        composite.endStructure(serialDescriptor);
    }
}
