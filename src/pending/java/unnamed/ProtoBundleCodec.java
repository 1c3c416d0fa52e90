/*
 * Groups several small, unrelated implementations behind one class, and the wireType byte chosen
 * by each static instance only changes behaviour in convert. Static helpers convert between Bundle
 * and JSON text and between descriptor strings and TypeDescriptor objects. Another static helper
 * reads one unknown protobuf field into an UnknownFieldSet, recursing for groups. Instance methods
 * percent-encode and percent-decode byte arrays, pick a metadata decoder by MIME type, and wrap an
 * executor, a Handler or the clock. The class holds no mutable state, so its shared static
 * instances can be used from any caller.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProtoBundleCodec implements Converter, ResponseConverter, ArgumentResolver, BufferCleaner, ElementEncoder, ExecutorProvider, BufferDecoder, ValueInterceptor, ValueFactory2 {
    public static final ProtoBundleCodec TAG_1 = new ProtoBundleCodec((byte) 1);
    public static final ProtoBundleCodec TAG_2 = new ProtoBundleCodec((byte) 2);
    public static final TagSpec SPEC_1 = new TagSpec(1);
    public static final TagSpec SPEC_2 = new TagSpec(2);
    public static final ProtoBundleCodec TAG_4 = new ProtoBundleCodec((byte) 4);
    public static final ProtoBundleCodec TAG_5 = new ProtoBundleCodec((byte) 5);
    public static final ProtoBundleCodec TAG_6 = new ProtoBundleCodec((byte) 6);
    public static final ProtoBundleCodec TAG_8 = new ProtoBundleCodec((byte) 8);
    public static final ProtoBundleCodec TAG_9 = new ProtoBundleCodec((byte) 9);
    public static final ProtoBundleCodec TAG_10 = new ProtoBundleCodec((byte) 10);
    public static final ProtoBundleCodec TAG_11 = new ProtoBundleCodec((byte) 11);
    public static final ProtoBundleCodec TAG_12 = new ProtoBundleCodec((byte) 12);
    public static final ByteTag BYTE_TAG_14 = new ByteTag((byte) 14);
    public static final ByteTag BYTE_TAG_15 = new ByteTag((byte) 15);
    public static final ByteTag BYTE_TAG_16 = new ByteTag((byte) 16);
    public static final ByteTag BYTE_TAG_17 = new ByteTag((byte) 17);
    public static final byte[] HEX_DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
    public static final ProtoBundleCodec TAG_15 = new ProtoBundleCodec((byte) 15);
    public static final ProtoBundleCodec TAG_17 = new ProtoBundleCodec((byte) 17);
    public static final ProtoBundleCodec TAG_18 = new ProtoBundleCodec((byte) 18);
    public static final ProtoBundleCodec TAG_19 = new ProtoBundleCodec((byte) 19);
    public static final ProtoBundleCodec TAG_20 = new ProtoBundleCodec((byte) 20);
    public static final ProtoBundleCodec TAG_21 = new ProtoBundleCodec((byte) 21);
    public static final ProtoBundleCodec TAG_22 = new ProtoBundleCodec((byte) 22);
    /**
     * Variant selector set once per instance; convert returns the body as is for 2 and parses it
     * as a Double for every other value.
     */
    public final byte wireType;

    public ProtoBundleCodec(byte wireType) {
        this.wireType = wireType;
    }

    /**
     * Builds a TypeDescriptor from the first character: a primitive kind whose descriptor starts
     * with it, V for void, [ for an array of the rest (parsed recursively, so "[[I" nests two
     * arrays), otherwise a NamedString; an empty string throws from charAt.
     */
    public static TypeDescriptor parseDescriptor(String descriptor) {
        char first = descriptor.charAt(0);
        PrimitiveKind[] kinds = PrimitiveKind.values();
        int length = kinds.length;
        int index = 0;
        PrimitiveKind kind;
        // Linear scan over all kinds; kind stays null when no descriptor starts with the
        // character.
        while (true) {
            if (index >= length) {
                kind = null;
                break;
            }
            kind = kinds[index];
            if (kind.descriptor.charAt(0) == first) {
                break;
            }
            index++;
        }
        if (kind != null) return new PrimitiveDescriptor(kind);
        if (first == 'V') return new PrimitiveDescriptor(null);
        if (first == '[') return new ArrayDescriptor(parseDescriptor(descriptor.substring(1)));
        if (first == 'L') {
            CharSearch.indexOf(descriptor, ';');
        }
        return new NamedString(StringSlicing.slice(1, 1, descriptor));
    }

    /**
     * Returns null for a null bundle; nested bundles are stored as JSON strings rather than
     * objects, which jsonToBundle turns back into bundles.
     */
    public static String bundleToJson(Bundle bundle) {
        if (bundle == null) return null;
        Set<String> keys = bundle.keySet();
        keys.getClass();
        Iterable<String> iterable = keys;
        // Map capacity is sized from the key count but never below 16.
        int capacity = CollectionSizing.mapCapacity(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        Map<String, Object> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (String key : iterable) {
            Object value = bundle.get(key);
            // Recursion handles any nesting depth; non-Bundle values go to JSONObject unchanged.
            map.put(key, value instanceof Bundle ? bundleToJson((Bundle) value) : value);
        }
        String json = new JSONObject(map).toString();
        json.getClass();
        return json;
    }

    public static File aclFile(String alias) {
        Context app = AppContext.getBaseApplication();
        alias.getClass();
        app.getClass();
        return new File(app.getNoBackupFilesDir(),
                alias.concat(".acl"));
    }

    /**
     * Returns null for null or empty input; malformed JSON escapes as an unchecked-looking
     * JSONException through sneakyThrow.
     */
    public static Bundle jsonToBundle(String json) {
        try {
            if (json != null && json.length() != 0) {
                JSONObject object = new JSONObject(json);
                Bundle bundle = new Bundle();
                Iterator<String> keys = object.keys();
                keys.getClass();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.get(key);
                    // Type checks run in order, so a value is stored with the first matching
                    // Bundle type and anything unmatched falls to its string form.
                    if (value instanceof Double) {
                        bundle.putDouble(key, ((Number) value).doubleValue());
                        continue;
                    }
                    if (value instanceof Integer) {
                        bundle.putInt(key, ((Number) value).intValue());
                        continue;
                    }
                    if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        bundle.putLong(key, ((Number) value).longValue());
                        continue;
                    }
                    if (value instanceof String) {
                        String text = (String) value;
                        // Strings that look like JSON objects are stored as nested bundles when they parse
                        if (StringSearch.startsWith(text, "{", false) && text.endsWith("}")) {
                            try {
                                bundle.putBundle(key, jsonToBundle(new JSONObject(text).toString()));
                                continue;
                            } catch (Exception e) {
                                bundle.putString(key, text);
                                continue;
                            }
                        }
                        bundle.putString(key, text);
                        continue;
                    }
                    if (value instanceof JSONObject) {
                        bundle.putBundle(key, jsonToBundle(((JSONObject) value).toString()));
                        continue;
                    }
                    // Arrays have no Bundle counterpart here and are kept as their JSON text.
                    if (value instanceof JSONArray) {
                        bundle.putString(key, ((JSONArray) value).toString());
                        continue;
                    }
                    bundle.putString(key, value.toString());
                }
                return bundle;
            }
            return null;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Inverse of parseDescriptor: arrays prepend [ recursively, named types become L…; and a null
     * primitive kind becomes V.
     */
    public static String toDescriptor(TypeDescriptor descriptor) {
        descriptor.getClass();
        if (descriptor instanceof ArrayDescriptor) {
            return "[".concat(toDescriptor(((ArrayDescriptor) descriptor).elementType));
        } else if (!(descriptor instanceof PrimitiveDescriptor)) {
            if (descriptor instanceof NamedString) {
                return StringBuilderUtils.appendAndBuild(new StringBuilder("L"), ((NamedString) descriptor).value, ';');
            }
            // Only the three descriptor subclasses above are expected; anything else goes to
            // Unreachable.raise.
            Unreachable.raise();
            return null;
        } else {
            PrimitiveKind primitive = ((PrimitiveDescriptor) descriptor).kind;
            if (primitive != null) return primitive.descriptor;
            return "V";
        }
    }

    /**
     * Reads the field at reader.tag and stores it under the same field number and wire type;
     * returns false to stop the caller's loop when an end-group tag is reached inside a group.
     */
    public static boolean parseUnknownField(int depth, RsaSsaPssVerifier reader, Object unknownSet) throws IOException {
        ProtoInputReader inner = (ProtoInputReader) reader.input;
        int tag = reader.tag;
        // Example: tag 26 gives field 3 (26 >>> 3) and wire type 2 (26 & 7), so it is read as
        // bytes and stored under tag 26 again.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        long value;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType == 5) {
                                reader.setWireType(5);
                                int i = inner.readInt32();
                                ((UnknownFieldSet) unknownSet).storeField(fieldNumber << 3 | 5, i);
                                return true;
                            }
                            WireTypeChecks.invalidWireType();
                            return false;
                        }
                        // An end-group tag is only valid inside a group (depth above 0), where
                        // false ends the enclosing loop; at top level it is reported as an error.
                        if (depth != 0) {
                            return false;
                        }
                        ParseErrors.invalidProtocolBuffer("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    UnknownFieldSet set = UnknownFieldSet.newInstance();
                    int tagWithType = fieldNumber << 3;
                    int depth2 = depth + 1;
                    // Group nesting is capped at 100 levels to bound recursion.
                    if (depth2 < 100) {
                        int tag2;
                        do {
                            tag2 = reader.readTag();
                            // Integer.MAX_VALUE from readTag ends the loop, and the check below
                            // then rejects it as a missing end-group tag.
                            if (tag2 == Integer.MAX_VALUE) break;
                        } while (parseUnknownField(depth2, reader, set));
                        // The closing tag must be this field's number with wire type 4, for
                        // example 28 for field 3.
                        if ((tagWithType | 4) != reader.tag) {
                            ParseErrors.invalidProtocolBuffer("Protocol message end-group tag did not match expected tag.");
                            return false;
                        }
                        // The nested set is frozen before being stored in the parent.
                        if (set.mutable) {
                            set.mutable = false;
                        }
                        ((UnknownFieldSet) unknownSet).storeField(tagWithType | 3, set);
                        return true;
                    }
                    ParseErrors.invalidProtocolBuffer("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                } else {
                    ByteString2 bytes = reader.readBytes();
                    ((UnknownFieldSet) unknownSet).storeField(fieldNumber << 3 | 2, bytes);
                    return true;
                }
            } else {
                reader.setWireType(1);
                value = inner.readUInt64();
                ((UnknownFieldSet) unknownSet).storeField(fieldNumber << 3 | 1, value);
                return true;
            }
        } else {
            reader.setWireType(0);
            value = inner.readInt64();
            ((UnknownFieldSet) unknownSet).storeField(fieldNumber << 3, value);
            return true;
        }
    }

    /**
     * Callers get a set they can write to without touching the default instance other messages
     * share.
     */
    public static final UnknownFieldSet getMutableUnknownFields(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFieldSet unknownFields = liteMessage.unknownFields;
        // The shared default instance is replaced by a fresh set before it is written to
        if (unknownFields == UnknownFieldSet.DEFAULT_INSTANCE) {
            unknownFields = UnknownFieldSet.newInstance();
            liteMessage.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    @Override
    public final void dispatchEvent(EventBus db, SuspendLambda2 periodicSupplier) {
        SuspendFunction3 extractor = (SuspendFunction3) periodicSupplier;
        EventKey key = EventKey.PRIMARY;
        // Registers under EventKey.PRIMARY, so the extractor is reachable through the event bus
        // registry.
        db.registry.register(key, new EventDispatch(extractor, null, (byte) 1));
    }

    @Override
    public final void reset(Clearable stateStoreLike) {
        stateStoreLike.clear();
    }

    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        // The third argument is a length, so the exclusive end index is offset + length.
        return Arrays.copyOfRange(source, offset, length + offset);
    }

    @Override
    public final boolean matches(Object request, Object key) {
        return false;
    }

    @Override
    public final Object convert(Object parser) {
        try {
            byte b = wireType;
            // Only wireType decides the result; reading the body can throw IOException, which is
            // rethrown unchecked.
            switch (b) {
                case 2:
                    return (ResponseBody) parser;
                default:
                    return Double.valueOf(((ResponseBody) parser).string());
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final byte[] percentEncode(Object input) {
        // Returns the UTF-8 bytes unchanged when every byte is in range; otherwise only the unsafe
        // bytes are escaped.
        byte[] utf8Bytes = ((String) input).getBytes(StandardCharsets.UTF_8);
        int i = 0;
        while (i < utf8Bytes.length) {
            byte b = utf8Bytes[i];
            // Bytes from 32 up to 125 pass through except 37; bytes of 128 and above are negative
            // as Java bytes and so are escaped.
            if (b >= 32 && b < 126 && b != 37) {
                i++;
            } else {
                // Worst case sizes the buffer as three bytes for every remaining byte, and the
                // copy below trims it to the bytes written.
                byte[] result = new byte[((utf8Bytes.length - i) * 3) + i];
                if (i != 0) System.arraycopy(utf8Bytes, 0, result, 0, i);
                int index = i;
                for (; i < utf8Bytes.length; i++) {
                    byte b2 = utf8Bytes[i];
                    if (b2 >= 32 && b2 < 126 && b2 != 37) {
                        result[index++] = b2;
                    } else {
                        result[index++] = 37;
                        // The high and low nibbles are masked to 0–15 and used to index
                        // HEX_DIGITS, so negative bytes encode as two digits too.
                        result[index++] = HEX_DIGITS[b2 >> 4 & 0xF];
                        result[index++] = HEX_DIGITS[b2 & 0xF];
                    }
                }
                return Arrays.copyOf(result, index);
            }
        }
        return utf8Bytes;
    }

    @Override
    public final ResolverOutput resolve(ResolverInput context) {
        context.getClass();
        return null;
    }

    public final EcParams createDecoder(Format format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EventStreamDecoder((byte) 1);
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new EventStreamDecoder((byte) 0);
            }
        }
        // Reached for a null or unlisted MIME type; the list must stay in step with supportsMime.
        VersionedDispatcher.throwMessage(StringFormatter.concat(
                "Attempted to create decoder for unsupported MIME type: ",
                mimeType));
        return null;
    }

    @Override
    public final Object provideExecutor(AccountHolder mgr) {
        // Looks up the executor registered under the ExecutorService2/Executor key pair and fails
        // if none is returned.
        Object exec = mgr.get(new ClassPairKey(ExecutorService2.class, Executor.class));
        exec.getClass();
        return ExecutorWrapper.wrap((Executor) exec);
    }

    /**
     * Lists the same five MIME types that createDecoder handles.
     */
    public final boolean supportsMime(Format format) {
        String mimeType = format.mimeType;
        return "application/id3".equals(mimeType)
                || "application/x-emsg".equals(mimeType)
                || "application/x-scte35".equals(mimeType)
                || "application/x-icy".equals(mimeType)
                || "application/vnd.dvb.ait".equals(mimeType);
    }

    @Override
    public final Object percentDecode(byte[] encoded) {
        int i = 0;
        while (i < encoded.length) {
            byte b = encoded[i];
            // The first byte outside the plain range, or a 37 with at least two bytes after it,
            // switches to the decoding path.
            if (b < 32 || b >= 126 || (b == 37 && i + 2 < encoded.length)) {
                ByteBuffer buffer = ByteBuffer.allocate(encoded.length);
                int j = 0;
                while (j < encoded.length) {
                    // A 37 followed by two hex characters becomes one byte, so "%41" is stored as
                    // byte 0x41; if the two bytes do not parse, the 37 is copied unchanged.
                    if (encoded[j] == 37 && j + 2 < encoded.length) {
                        try {
                            buffer.put((byte) Integer.parseInt(
                                    new String(encoded, j + 1, 2, StandardCharsets.US_ASCII), 16));
                            j += 3;
                            continue;
                        } catch (NumberFormatException ignored) {
                            // fall through: raw byte
                        }
                    }
                    buffer.put(encoded[j]);
                    j++;
                }
                // Only the bytes written, up to position, are decoded as UTF-8.
                return new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8);
            }
            i++;
        }
        // No escape was found, so each byte maps to one char with a zero high byte.
        return new String(encoded, 0);
    }

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure lets a checked exception leave a method that does not declare it;
        // callers write throw sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
