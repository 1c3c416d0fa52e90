/*
 * Collects static helpers used across the app: argument checks, hex and hash arithmetic, character
 * casing, Android thread, preference, bitmap and native-library utilities, Opus header math,
 * serialization lookups, and a set of Compose functions that draw a subscription paywall. The
 * Compose functions form one tree: PaywallContent lays out the screen and calls RenderItemCard,
 * ItemList (which calls SubscriptionItem once per item), RenderFooter and RenderHeaderButton. Each
 * of them computes change bits, then either emits nodes or skips, and then registers a restart
 * block. The lazily created main-thread Handler is shared state guarded by double-checked locking,
 * while the other static fields are built once in the static initializer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.github.shadowsocks.database.PrivateDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Declared abstract and holding only static members, so it is used purely through those members.
 */
public abstract class CommonUtils {
    /**
     * Written only by getMainHandler; volatile so that method's unlocked first read sees a fully
     * constructed Handler published by another thread.
     */
    public static volatile Handler mainHandler;
    /**
     * Lowercase hexadecimal digits indexed by nibble value 0 to 15.
     */
    public static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] CHAR_BUFFER = new char[64];
    /**
     * Holds the same sixteen characters as LOWER_HEX_DIGITS, also indexed by nibble value.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final ComposableLambda CONTENT_LAMBDA;
    public static final StaticComposable STATIC_COMPOSABLE;
    public static final StaticCallback STATIC_CALLBACK;
    public static final StaticContent STATIC_CONTENT;
    public static final StaticSlot STATIC_SLOT;
    public static final StaticBlock STATIC_BLOCK;
    /**
     * Shared zero-length array that toArrayOrEmpty returns for null or empty input, so those cases
     * allocate nothing.
     */
    public static final SerialDescriptor[] EMPTY_DESCRIPTORS;
    public static final Object LOCK;
    public static final SharedFunction SHARED_FUNCTION;
    public static final KmsParametersSerializer PARAMETERS_SERIALIZER;
    public static final KmsParametersParser PARAMETERS_PARSER;
    public static final KmsKeySerializer KEY_SERIALIZER;
    public static final KmsKeyParser KEY_PARSER;

    static {
        // Every singleton below is built once when the class loads. The KMS pair binds
        // KmsAeadParameters and KmsAeadKey to their serialize functions, and both parsers are
        // built with the same type URL string naming KmsAeadKey.
        ContentBody contentBody = new ContentBody((byte) 11);
        CONTENT_LAMBDA = new ComposableLambda(1462730349, contentBody, false);
        STATIC_COMPOSABLE = new StaticComposable((byte) 11);
        STATIC_CALLBACK = new StaticCallback((byte) 2);
        STATIC_CONTENT = new StaticContent((byte) 11);
        STATIC_SLOT = new StaticSlot((byte) 11);
        STATIC_BLOCK = new StaticBlock((byte) 11);
        EMPTY_DESCRIPTORS = new SerialDescriptor[0];
        LOCK = new Object();
        SHARED_FUNCTION = new SharedFunction((byte) 18);
        Class<KmsAeadParameters> parametersClass = KmsAeadParameters.class;
        ParametersSerializeFn parametersSerializeFn = new ParametersSerializeFn((byte) 6);
        PARAMETERS_SERIALIZER = new KmsParametersSerializer(parametersClass, parametersSerializeFn);
        ParametersParseFn parametersParseFn = new ParametersParseFn((byte) 7);
        PARAMETERS_PARSER = new KmsParametersParser("type.googleapis.com/google.crypto.tink.KmsAeadKey", parametersParseFn);
        Class<KmsAeadKey> keyClass = KmsAeadKey.class;
        KeySerializeFn keySerializeFn = new KeySerializeFn((byte) 7);
        KEY_SERIALIZER = new KmsKeySerializer(keyClass, keySerializeFn);
        KeyParseFn keyParseFn = new KeyParseFn((byte) 7);
        KEY_PARSER = new KmsKeyParser("type.googleapis.com/google.crypto.tink.KmsAeadKey", keyParseFn);
    }

    public static void checkRadix(int i) {
        // Accepts 2 through 36 inclusive, and 37 is the first rejected value on the high side; the
        // message quotes the allowed range through an IntRange of 2..36.
        if (2 > i || 37 <= i) {
            StringBuilder e = UriUtils.buildMessage(i, "radix ", " was not in valid range ");
            e.append(new IntRange(2, 36, 1));
            throw new IllegalArgumentException(e.toString());
        }
    }

    public static final long computeSpacing(long j, ComposerState composerState, int i) {
        // Keeps only bits 1 to 3 of the caller's flags (i & 14), ORs in 432, and hands that with a
        // fixed 840 and the composer to adaptiveSize; callers here pass 6 or 0.
        return ComposeUtils.adaptiveSize(840, (i & 14) | 432, j, composerState);
    }

    /**
     * Draws one row that fills the given modifier, spaces its children apart and centers them
     * vertically: a semibold white label built from str, then an icon. Bit 0 of i and the change
     * fields for modifier (4 changed, 2 not) and str (32 changed, 16 not) decide whether the body
     * runs.
     */
    public static final void RenderItemCard(
            int i, ComposerState composerState, Modifier modifier, String str) {
        composerState.startRestartGroup(1717667841);
        int dirty = i | (composerState.changed(modifier) ? 4 : 2) | (composerState.changed(str) ? 32 : 16);
        // (dirty & 19) equals 18 only when bit 0 is clear and both parameters report their
        // unchanged codes (2 + 16); that is the one case in which the body may be skipped.
        if (composerState.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            VerticalAlignment centerVertically = Alignments.centerVertically;
            Modifier rowModifier = Paddings.paddingSymmetric(
                    SizeModifiers.fillMaxSize(modifier, 1.0F),
                    ComposeUtils.widthDpFraction(68.0F, composerState),
                    0.0F,
                    2);
            RowMeasurePolicy measurePolicy = RowLayout.rowMeasurePolicy(StateFactory.spaceBetween, centerVertically, composerState, 54);
            // The key hash and current locals are read before startNode. Then the node is created
            // or reused, and its measure policy, locals, key hash, attach callback and modifier
            // are applied in that order.
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap =
                    composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier = NodeUtils.materialize(composerState, rowModifier);
            NodeConstructor constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            composerState.startNode();
            // inserting is true on the first composition of this group, so a new layout node is
            // constructed; otherwise the existing node is reused and only the setters below update
            // it.
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            ApplierUtils.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, composerState, measurePolicy);
            ApplierUtils.set(ComposeUiNodeSetters.SET_LOCALS, composerState, currentCompositionLocalMap);
            ApplierUtils.setCompositeKeyHash(composerState, hashCode, ComposeUiNodeSetters.SET_KEY_HASH);
            ApplierUtils.invokeCallback(composerState, ComposeUiNodeSetters.ON_ATTACH);
            ApplierUtils.set(ComposeUiNodeSetters.SET_MODIFIER, composerState, materializeModifier);
            long fontSize = computeSpacing(TextUnits.sp(16), composerState, 6);
            FontWeight fontWeight = FontWeight.SemiBold;
            long colorWhite = ColorPalette.colorWhite;
            long letterSpacing = computeSpacing(TextUnits.em(-0.24), composerState, 0);
            TextStyle textStyle = new TextStyle(colorWhite, fontSize, fontWeight, letterSpacing, 0, 0L, 16777080);
            // dirty >> 3 & 14 moves str's change field (16/32) down into the first-parameter slot
            // (2/4) that the text call expects for its text argument.
            TextHelper.text(str, null, 0L, 0L, null, 0L, null, new TextAlignConfig(5), 0L, 2, false, 1, 0, textStyle,
                    composerState, dirty >> 3 & 14, 3120, 54782);
            ThrowableUtils.icon(ExtrasHolder.painterResource(2131231354, 0, composerState), "", null,
                    Alignments.bottomCenter, IconColors.ACCENT, 0.0F, composerState, 27704, 100);
            // end(true) closes the row node opened by startNode above.
            composerState.end(true);
        } else {
            composerState.skipToGroupEnd();
        }
        // A null result means no restart scope was recorded, so nothing is stored; otherwise the
        // block reruns RenderItemCard with the same modifier, str and flags.
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new RowRecompose(modifier, str, i, (byte) 2);
    }

    /**
     * Returns true only when info is present, its type equals "premium" or "premium_trial", and
     * expiry is strictly later than now. A null expiry, or one equal to the current instant,
     * counts as inactive.
     */
    public static final boolean isPremiumActive(PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null) {
            return false;
        }
        return ((CoreHelpers.areEqual(purchaseInfo.type, "premium") || CoreHelpers.areEqual(purchaseInfo.type, "premium_trial")) &&
                purchaseInfo.expiry != null && purchaseInfo.expiry.after(new Date()));
    }

    /**
     * Standard 31-multiplier hash step with the seed on the left: seed 7 and hash 3 give 7 * 31 +
     * 3 = 220. Overflow wraps silently, as with any int arithmetic.
     */
    public static int combineHash(int hash, int seedHash) {
        return seedHash * 31 + hash;
    }

    /**
     * A null object contributes 0, so combineHashWith(7, null) returns 217.
     */
    public static int combineHashWith(int seedHash, Object obj) {
        return combineHash(obj == null ? 0 : obj.hashCode(), seedHash);
    }

    /**
     * The set must be enabled and the index must not be excluded. When the set is reversed, index
     * must also be at most limit; an unreversed set ignores limit entirely.
     */
    public static final boolean isIndexAvailable(IndexSet indexSet, int index, int limit) {
        return (index <= limit || !indexSet.reversed) && indexSet.enabled && !indexSet.excluded.contains(index);
    }

    /**
     * The packed topLeft value must equal each of the other three corners, and its upper and lower
     * 32-bit halves must match; these halves are the x and y radii in the order createBorderStyle
     * packs them.
     */
    public static final boolean isUniform(CornerRadii cornerRadii) {
        long topLeft = cornerRadii.topLeftRadius;
        // both halves of the packed radius hold the same value
        return topLeft >>> 32 == (0xffffffffL & topLeft) && topLeft == cornerRadii.topRightRadius
                && topLeft == cornerRadii.bottomRightRadius && topLeft == cornerRadii.bottomLeftRadius;
    }

    /**
     * Each value must be positive or exactly Integer.MIN_VALUE, so 0 and other negatives fail: (5,
     * MIN_VALUE) passes and (0, 5) does not.
     */
    public static boolean isValidDimensionPair(int i, int i2) {
        return (i > 0 || i == Integer.MIN_VALUE) && (i2 > 0 || i2 == Integer.MIN_VALUE);
    }

    /**
     * Combines two JDK tests. isWhitespace covers controls such as tab and newline, and
     * isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
     * isWhitespace excludes.
     */
    public static boolean isSpaceLike(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Resolves the classifier of the server list's config type. A KClass is returned as is, and a
     * type parameter produces an IllegalArgumentException that explains erasure. Any other
     * classifier is handed to Errors.throwUnsupported with a message prefix.
     */
    public static final KClass serializerClassOf(ServerList serverList) {
        KClassifier c = serverList.getConfig();
        if (c instanceof KClass) {
            return (KClass) c;
        }
        if (c instanceof KTypeParameter) {
            throw new IllegalArgumentException("Captured type parameter " + c
                    + " from generic non-reified function. Such functionality cannot be supported because " + c
                    + " is erased, either specify serializer explicitly or make calling function inline with reified "
                    + c + ".");
        }
        Errors.throwUnsupported(c, "Only KClass supported as classifier, got ");
        return null;
    }

    /**
     * Uses a fixed placeholder when getSimpleName returns null, as it does for anonymous classes.
     */
    public static final String serializerNotFoundMessage(KClass kClass) {
        String className = kClass.getSimpleName();
        return StringFormatter.format("Serializer for class '", className == null ? "<local class name not available>" : className, "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n");
    }

    public static final void encodeNumber(JsonWriter jsonWriter, String text, Number number) {
        jsonWriter.write(JsonMapper.encode(number), text);
    }

    /**
     * Builds a StreamDecoder from the decoder, element holder, text and the descriptor taken from
     * the same serializer, then lets that decoder run the serializer.
     */
    public static final Object decodeWithSerializer(Decoder decoder, String text, JsonElementHolder jsonElementHolder,
                                                    KSerializer kSerializer) {
        SerialDescriptor descriptor = kSerializer.getDescriptor();
        return (new StreamDecoder(decoder, jsonElementHolder, text, descriptor)).decode(kSerializer);
    }

    /**
     * Converts one character to a title-case string. Example: 'ß' upper-cases to "SS", so its
     * first character is kept and the rest lowered, which gives "Ss".
     */
    public static String titleCaseChar(char initialChar, Locale locale) {
        String s = String.valueOf(initialChar);
        String upperCase = s.toUpperCase(locale);
        if (upperCase.length() > 1) {
            if (initialChar != '\u0149') {
                char charAt = upperCase.charAt(0);
                String rest = upperCase.substring(1).toLowerCase(Locale.ROOT);
                return charAt + rest;
            }
        } else {
            // When the locale and root uppercase agree, Character.toTitleCase is used, which turns
            // digraphs such as 'ǆ' into the titlecase 'ǅ' rather than the uppercase 'Ǆ'. When they
            // disagree, as with 'i' giving 'İ' under a Turkish locale, the locale result is kept.
            String rootUpperCase = String.valueOf(initialChar).toUpperCase(Locale.ROOT);
            if (upperCase.equals(rootUpperCase)) {
                return String.valueOf(Character.toTitleCase(initialChar));
            }
        }
        return upperCase;
    }

    /**
     * Posts to the lazily created main-looper Handler, so the runnable runs later on the main
     * thread even when the caller is already on it.
     */
    public static void postToMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * Asks the database obtained from PrivateDatabase.instance.getValue() for its private DAO on
     * each call.
     */
    public static PrivateDao getPrivateDao() {
        return ((PrivateDatabase) PrivateDatabase.instance.getValue()).privateDao();
    }

    /**
     * Returns silently on a null context or a null or blank id. Otherwise it loads the
     * configurations, looks up the id, and either starts attestation with z or logs a warning
     * naming the id. Any Exception raised along the way is caught and passed to logError together
     * with the id.
     */
    public static void attestWithMechanism(Context context, String id, ServiceHolder z) {
        try {
            if (context == null || id == null || id.trim().isEmpty()) {
                return;
            }
            // CONFIGS is read only after load has run with this context.
            ConfigLoader2.load(context);
            Mechanism config = (Mechanism) ConfigLoader2.CONFIGS.get(id);
            String message;
            if (config == null || !config.isSupported()) {
                message = "Mechanism not supported on this device: ";
            } else {
                Attestation attestation = MechanismFactory.createAttestation(context, id);
                if (attestation != null) {
                    attestation.attest(z);
                    return;
                }
                message = "Failed to create mechanism: ";
            }
            // Both failure paths share this one warning; the message chosen above gets the id
            // appended.
            Log.w("CommonUtils", message.concat(id));
        } catch (Exception e) {
            ActiveCoroutineCheck.logError("Error during attestation with mechanism: " + id, e);
        }
    }

    /**
     * Computes an Opus packet's duration in microseconds from its TOC byte b and, for code-3
     * packets, the following byte b2. The low two bits give the frame count: code 0 means one
     * frame, codes 1 and 2 mean two, and code 3 takes the low six bits of b2. The top five bits
     * (toc >> 3) select the configuration, whose frame length multiplies that count.
     */
    public static long getOpusPacketDuration(byte b, byte b2) {
        int samplesPerFrame;
        int toc = b & 255;
        int frames = b & 3;
        if (frames == 0) {
            samplesPerFrame = 1;

        } else if (frames != 1 && frames != 2) {
            samplesPerFrame = b2 & 63;

        } else {
            samplesPerFrame = 2;

        }
        // Configurations 16 to 31 use 2500 << (config & 3), giving 2500, 5000, 10000 or 20000.
        // Example: b = 0xF8 is configuration 31 with code 0, which yields 1 * 20000 = 20000
        // microseconds.
        if ((toc >> 3) >= 16) {
            samplesPerFrame *= 2500 << ((toc >> 3) & 3);
        } else if ((toc >> 3) >= 12) {
            samplesPerFrame *= 10000 << ((toc >> 3) & 1);
        } else if (((toc >> 3) & 3) == 3) {
            samplesPerFrame *= 60000;
        } else {
            // The remaining configurations give 10000, 20000 or 40000. Example: b = 0x09 is
            // configuration 1 with code 1, which gives 2 * 20000 = 40000.
            samplesPerFrame *= 10000 << ((toc >> 3) & 3);

        }
        return samplesPerFrame;
    }

    /**
     * Appends value in a fixed priority order. A non-null transform wins, and its result is cast
     * to CharSequence. Otherwise null and CharSequence values go in directly (an Appendable writes
     * "null" for null), a Character is appended as a single char, and everything else goes through
     * toString.
     */
    public static void appendValue(Appendable appendable, Object value, AuthCallback transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(value));
            return;
        } else {
            if (value == null ? true : value instanceof CharSequence) {
                appendable.append((CharSequence) value);
                return;
            }

            if (value instanceof Character) {
                appendable.append(((Character) value).charValue());
            } else {
                appendable.append((CharSequence) value.toString());
            }

        }
    }

    /**
     * Copies the non-null elements into a new list in iteration order, presized to the full
     * collection size; an empty input yields an empty list.
     */
    public static ArrayList removeNulls(Collection collection) {
        ArrayList arrayList = new ArrayList(collection.size());
        for (Object e : collection) {
            if (e != null) {
                arrayList.add(e);
            }
        }
        return arrayList;
    }

    /**
     * Passes only when the calling thread's looper is the main looper. Every other thread reaches
     * throwMessage, including one with no looper, for which myLooper returns null.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        VersionedDispatcher.throwMessage("You must call this method on the main thread");
    }

    /**
     * Double-checked lazy initialization. The unsynchronized check avoids locking once the Handler
     * exists, and the second check inside the class lock stops two racing threads from each
     * creating one.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (CommonUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * Zero and negative values reach throwWith with the value appended to the message; 1 and above
     * pass.
     */
    public static final void checkParallelism(int i) {
        if (i < 1) {
            VersionedDispatcher.throwWith(HashCombiner.combineMessage(i, "Expected positive parallelism level, but got "));
        }
    }

    /**
     * Each range uses an exclusive upper bound: ':' follows '9', and 'g'/'G' follow 'f'/'F'.
     * Subtracting 48, 87 or 55 maps '7' to 7 and both 'c' and 'C' to 12. Other characters reach
     * throwUnexpected.
     */
    public static final int hexCharToInt(char c) {
        if ('0' <= c && ':' > c) {
            return c - 48;
        } else if ('a' <= c && 'g' > c) {
            return c - 87;
        } else if ('A' <= c && 'G' > c) {
            return c - 55;
        }
        HexChecks.throwUnexpected(c, "Unexpected hex digit: ");
        return 0;
    }

    /**
     * For a case-insensitive match it compares the uppercase forms first, then the lowercase of
     * those uppercase forms. This catches letters whose uppercase variants differ but share a
     * lowercase form.
     */
    public static final boolean charEquals(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCaseA = Character.toUpperCase(a);
        char upperCaseB = Character.toUpperCase(b);
        return upperCaseA == upperCaseB || Character.toLowerCase(upperCaseA) == Character.toLowerCase(upperCaseB);
    }

    /**
     * Null-safe equality: two nulls are equal, and otherwise a.equals(b) decides.
     */
    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static long computeReadBufferSize(int line, int column, int minContent, int maxContent) {
        int limit = 262142;
        int min = Math.min(minContent, 262142);
        int max;
        if (maxContent == Integer.MAX_VALUE) {
            max = Integer.MAX_VALUE;
        } else {
            max = Math.min(maxContent, 262142);
        }
        int size;
        if (max == Integer.MAX_VALUE) {
            size = min;
        } else {
            size = max;
        }
        // Sizes below 8191 keep the full 262142 limit. Sizes 8191 to 32766 get 65534, 32767 to
        // 65534 get 32766, and larger ones get 8190, so the limit shrinks as size grows.
        if (size >= 8191) {
            if (size < 32767) {
                limit = 65534;
            } else if (size < 65535) {
                limit = 32766;
            } else {
                // A size of 262143 or more goes to checkRange and reportOverflow, and the method
                // returns 0.
                if (size >= 262143) {
                    SpannedUtils.checkRange(size);
                    ComposeSessionUtils.reportOverflow();
                    return 0L;
                }
                limit = 8190;
            }
        }
        // An unbounded column stays MAX_VALUE instead of being clamped to the limit.
        int columnLimit = column != Integer.MAX_VALUE ? Math.min(limit, column) : Integer.MAX_VALUE;
        return SpannedUtils.computeBuffer(Math.min(limit, line), columnLimit, min, max);
    }

    public static long computeWriteBufferSize(int minContent, int maxContent, int line, int column) {
        int limit = 262142;
        int min = Math.min(minContent, 262142);
        int max;
        if (maxContent == Integer.MAX_VALUE) {
            max = Integer.MAX_VALUE;
        } else {
            max = Math.min(maxContent, 262142);
        }
        int size;
        if (max == Integer.MAX_VALUE) {
            size = min;
        } else {
            size = max;
        }
        if (size >= 8191) {
            if (size < 32767) {
                limit = 65534;
            } else if (size < 65535) {
                limit = 32766;
            } else {
                if (size >= 262143) {
                    SpannedUtils.checkRange(size);
                    ComposeSessionUtils.reportOverflow();
                    return 0L;
                }
                limit = 8190;
            }
        }
        int columnLimit = column != Integer.MAX_VALUE ? Math.min(limit, column) : Integer.MAX_VALUE;
        return SpannedUtils.computeBuffer(min, max, Math.min(limit, line), columnLimit);
    }

    /**
     * Decodes pairs of hex digits, high nibble first, and accepts either letter case through
     * Character.digit. Worked: "0aFF" gives {10, -1}, since 0xFF stored in a byte is -1. An odd
     * length or any non-hex digit reaches throwMessage.
     */
    public static byte[] hexToBytes(String s) {
        if (s.length() % 2 == 0) {
            int length = s.length() / 2;
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index << 1;
                int high = Character.digit(s.charAt(offset), 16);
                int low = Character.digit(s.charAt(offset + 1), 16);
                if (high == -1 || low == -1) {
                    VersionedDispatcher.throwMessage("input is not hexadecimal");
                    return null;
                }
                // low is always below 16, so (high << 4) + low has no overlapping bits and the +
                // acts as a bitwise OR.
                bytes[index] = (byte) ((high << 4) + low);
            }
            return bytes;
        }
        VersionedDispatcher.throwMessage("Expected a string of even length");
        return null;
    }

    /**
     * Unpacks cornerRadius into an x half (upper 32 bits) and a y half (lower 32 bits) as floats,
     * then repacks their raw bits in the same order. That single radius goes on all four corners,
     * and the four float arguments pass through unchanged. A result built here satisfies isUniform
     * when x and y have identical bits.
     */
    public static final CornerRadii createBorderStyle(
            float width,
            float top,
            float right,
            float depth,
            long cornerRadius) {
        float x = Float.intBitsToFloat((int) (cornerRadius >> 32));
        float y = Float.intBitsToFloat((int) (cornerRadius & 0xffffffffL));
        long radius = (long) Float.floatToRawIntBits(x) << 32
                | Float.floatToRawIntBits(y) & 0xffffffffL;
        return new CornerRadii(width, top, right, depth, radius, radius, radius, radius);
    }

    /**
     * Renders a footer item as one annotated text: the title, a newline, then the body. All three
     * sit under a single white, normal-weight span whose size is 14 sp scaled through
     * computeSpacing.
     */
    public static final void RenderFooter(
            Modifier modifier, FooterItem footerItem, ComposerState composerState, int i) {
        composerState.startRestartGroup(-434023119);
        int dirty = i | (composerState.changed(modifier) ? 4 : 2) | (composerState.changed(footerItem) ? 32 : 16);
        if (composerState.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            composerState.startMovableGroup(-484380952);
            AnnotatedStringBuilder annotatedStringBuilder = new AnnotatedStringBuilder();
            long colorWhite = ColorPalette.colorWhite;
            FontWeight fontWeight = FontWeight.Normal;
            long fontSize = computeSpacing(TextUnits.sp(14), composerState, 6);
            // pushStyle returns the index later handed to pop. The finally block pops back to it
            // even if an append throws, which keeps the builder's style stack balanced.
            int length = annotatedStringBuilder.pushStyle(
                    new SpanStyle(colorWhite, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65528));
            try {
                annotatedStringBuilder.append(footerItem.title);
                annotatedStringBuilder.append("\n");
                annotatedStringBuilder.append(footerItem.text);
            } finally {
                annotatedStringBuilder.pop(length);
            }
            DataSourceSpec hq = annotatedStringBuilder.toAnnotatedString();
            // Closes the movable group opened at the start of the body before the text node is
            // emitted, so the text sits outside that group.
            composerState.end(false);
            // (dirty << 3) & 112 shifts modifier's change field (2/4) into the second-parameter
            // slot (16/32) of annotatedText, which takes modifier as its second argument.
            TextHelper.annotatedText(hq, modifier, 0L, 0L, null, 0L, new TextAlignConfig(3), 0L, 2, false, 2, 0, null,
                    null, null, composerState, (dirty << 3) & 112, 3120, 251388);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new NodeKey2(modifier, footerItem, i, (byte) 29);
    }

    /**
     * Lays out the items of variantItems in a horizontally centered column with side padding. It
     * emits one SubscriptionItem per item and a spacer sized from heightDpFraction(16) between
     * consecutive items, never after the last one.
     */
    public static final void ItemList(
            VariantItems variantItems,
            AuthCallback onSelect,
            ComposerState composerState,
            int i) {
        composerState.startRestartGroup(1136828630);
        EmptyModifier companion = EmptyModifier.INSTANCE;
        int dirty;
        // A 2-bit field of i that is zero carries no change information, so the composer is asked;
        // a nonzero field is used as given. Bit 64 of i makes variantItems use changedInstance
        // instead of changed.
        if ((i & 6) == 0) {
            dirty = (composerState.changed(companion) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= ((i & 64) == 0 ? composerState.changed(variantItems) : composerState.changedInstance(variantItems)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerState.changedInstance(onSelect) ? 256 : 128;
        }
        // 147 covers bit 0 plus the low bits 2, 16 and 128 of the three fields. 146 means all
        // three are unchanged and bit 0 is clear, which is the case that allows skipping.
        if (composerState.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            HorizontalAlignment q = Alignments.centerHorizontally;
            Modifier pl1 = Paddings.paddingSymmetric(companion, ComposeUtils.widthDpFraction(27.0F, composerState), 0.0F, 2);
            ColumnMeasurePolicy measurePolicy = ColumnLayout.columnMeasurePolicy(StateFactory.topArrangement, q, composerState, 48);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier = NodeUtils.materialize(composerState, pl1);
            NodeConstructor constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            ApplierUtils.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, composerState, measurePolicy);
            ApplierUtils.set(ComposeUiNodeSetters.SET_LOCALS, composerState, currentCompositionLocalMap);
            ApplierUtils.setCompositeKeyHash(composerState, hashCode, ComposeUiNodeSetters.SET_KEY_HASH);
            ApplierUtils.invokeCallback(composerState, ComposeUiNodeSetters.ON_ATTACH);
            ApplierUtils.set(ComposeUiNodeSetters.SET_MODIFIER, composerState, materializeModifier);
            // lastIndex is -1 for an empty list; the loop body then never runs and no spacer is
            // drawn.
            int lastIndex = variantItems.items.size() - 1;
            composerState.startMovableGroup(-1707212662);
            Iterator iterator = variantItems.items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index can only go negative after int overflow past Integer.MAX_VALUE items, and
                // throwIndexOverflow reports that case.
                if (index < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                // dirty & 896 passes onSelect's field at 128/256 unchanged, which matches
                // SubscriptionItem's third-parameter slot. modifier is null here, and
                // SubscriptionItem composes with EmptyModifier.INSTANCE.
                SubscriptionItem(null, (VariantItem) item, onSelect, composerState, dirty & 896);
                // Each branch opens a movable group with its own key, so the composer can tell the
                // spacer case from the no-spacer case when an item moves into or out of the last
                // position.
                if (index != lastIndex) {
                    composerState.startMovableGroup(824782467);
                    DividerHelper.spacer(composerState, SizeModifiers.height(companion, ComposeUtils.heightDpFraction(16.0F, 840, composerState)));
                    composerState.end(false);
                } else {
                    composerState.startMovableGroup(824851659);
                    composerState.end(false);
                }
                index = nextIndex;
            }
            // The first end closes the loop's movable group, and the second closes the column
            // node.
            composerState.end(false);
            composerState.end(true);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new ItemListRecompose(variantItems, onSelect, i);
    }

    /**
     * Provides a ContentHolder wrapping LayoutHelper.DEFAULT_CONTENT under providerKey and
     * composes a lambda given modifier, a remembered state, content and that holder.
     * defaultContent is a fixed value, but its change bits are still tracked in the 384 slot.
     */
    public static final void ProvidedContent(
            Modifier modifier, ProviderKey providerKey, ComposableLambda content, ComposerState composerState, int i) {
        ComposableLambda defaultContent = LayoutHelper.DEFAULT_CONTENT;
        composerState.startRestartGroup(-714464401);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerState.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerState.changed(providerKey) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerState.changedInstance(defaultContent) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composerState.changedInstance(content) ? 2048 : 1024;
        }
        if (composerState.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            // The first composition stores a fresh MutableValue that starts at null with the
            // default policy. Later compositions get that same instance back, so its value
            // survives recomposition.
            Object rememberedValue = composerState.rememberedValue();
            if (rememberedValue == ComposerConstants.EMPTY) {
                StatePolicies policy = StatePolicies.DEFAULT;
                MutableValue state = new MutableValue(null, policy);
                composerState.updateRememberedValue(state);
                rememberedValue = state;
            }
            DerivedState derivedState = (DerivedState) rememberedValue;
            // dirty >> 6 & 14 moves defaultContent's field (128/256) to the first-parameter slot
            // (2/4) that rememberHolder reads.
            ContentHolder holder = rememberHolder(defaultContent, composerState, dirty >> 6 & 14);
            LayoutHelper.provideLocal(providerKey.provides(holder),
                    ComposableLambdaHolder.composableLambda(274270255,
                            new ProvidedContentLambda(modifier, derivedState, content, holder, (byte) 0), composerState),
                    composerState, 56);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new RecomposeCall(modifier, providerKey, content, i, (byte) 1);
    }

    /**
     * Remembers a ContentHolder for content and a disposer for that holder, then registers a
     * disposable effect keyed on the holder. A new holder is built on the first run, or when
     * content counts as changed.
     */
    public static final ContentHolder rememberHolder(ComposableLambda content, ComposerState composerState, int i) {
        // The first test asks the composer only when ((i & 14) ^ 6) > 4. Example: a field of 0
        // gives 6 > 4, so the composer is asked; 2 gives 4, so it is not. A field of exactly 4
        // counts as changed through the second test without asking.
        int changed = ((i & 14) ^ 6) > 4 && composerState.changed(content) || (i & 6) == 4 ? 1 : 0;
        Object rememberedValue = composerState.rememberedValue();
        EmptyMarker empty = ComposerConstants.EMPTY;
        if (changed != 0 || rememberedValue == empty) {
            rememberedValue = new ContentHolder(content);
            composerState.updateRememberedValue(rememberedValue);
        }
        ContentHolder holder = (ContentHolder) rememberedValue;
        // The disposer is rebuilt whenever the remembered holder instance changes, so the effect's
        // callback refers to the current holder.
        boolean holderChanged = composerState.changed(holder);
        Object rememberedDisposer = composerState.rememberedValue();
        if (holderChanged || rememberedDisposer == empty) {
            rememberedDisposer = new HolderDisposer(holder, (byte) 17);
            composerState.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposableEffect(holder, (AuthCallback) rememberedDisposer, composerState);
        return holder;
    }

    /**
     * Resolves default arguments for a paywall section, then forwards everything to
     * PaywallSectionLayout.render. i and i2 carry per-parameter change fields, and i3 is a default
     * mask: 4 for modifier, 8 for action (fn2), 0x20 for trailing (fn3), 0x100 for border and
     * 0x2000 for the TextSpec.
     */
    public static final void RenderPaywallSection(
            DurationProvider d,
            ComposableLambda fn,
            Modifier pl,
            ComposableLambda fn2,
            ComposableLambda fn3,
            ComposableLambda fn4,
            ShapeSpec re,
            long border,
            long heading,
            long subheading,
            long subtitle,
            TextSpec yt,
            ComposerState composerState,
            int i,
            int i2,
            int i3) {
        composerState.startRestartGroup(94478519);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerState.changedInstance(d) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composerState.changedInstance(fn) ? 32 : 16;
        }
        int defaultModifier = i3 & 4;
        Modifier modifier;
        if (defaultModifier != 0) {
            // A defaulted slot gets its field forced to 0x180 instead of asking the composer,
            // because its value is replaced in the defaults block below.
            dirty |= 0x180;
            modifier = pl;
        } else if ((i & 0x180) == 0) {
            modifier = pl;
            dirty |= composerState.changed(pl) ? 256 : 128;
        } else {
            modifier = pl;
        }
        int defaultAction = i3 & 8;
        if (defaultAction != 0) {
            dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            dirty |= composerState.changedInstance(fn2) ? 2048 : 1024;
        }
        int dirty1 = dirty | 0x6000;
        int defaultTrailing = i3 & 0x20;
        ComposableLambda trailing;
        if (defaultTrailing != 0) {
            dirty1 = 0x36000 | dirty;
            trailing = fn3;
        } else if ((0x30000 & i) == 0) {
            trailing = fn3;
            dirty1 |= composerState.changedInstance(fn3) ? 131072 : 65536;
        } else {
            trailing = fn3;
        }
        if ((0x180000 & i) == 0) {
            dirty1 |= composerState.changedInstance(fn4) ? 1048576 : 524288;
        }
        if ((i & 0xc00000) == 0) {
            dirty1 |= 0x400000;
        }
        if ((i & 0x6000000) == 0) {
            // border is compared with changedLong unless bit 0x100 of i3 marks it as defaulted, in
            // which case it always gets the 33554432 code.
            dirty1 |= (i3 & 0x100) == 0 && composerState.changedLong(border) ? 67108864 : 33554432;
        }
        if ((i & 0x30000000) == 0) {
            dirty1 |= 0x10000000;
        }
        int dirty2;
        if ((i2 & 6) == 0) {
            dirty2 = i2 | 2;
        } else {
            dirty2 = i2;
        }
        int dirty3 = (i2 & 0x30) == 0 ? dirty2 | 0x10 : dirty2;
        int dirty4 = dirty3 | 0x180;
        int defaultTextSpec = i3 & 0x2000;
        TextSpec yt1;
        if (defaultTextSpec != 0) {
            dirty4 = dirty3 | 0xd80;
            yt1 = yt;
        } else if ((i2 & 0xc00) == 0) {
            yt1 = yt;
            dirty4 |= composerState.changed(yt) ? 2048 : 1024;
        } else {
            yt1 = yt;
        }
        ComposableLambda action;
        ShapeSpec re1;
        // The body runs unless bit 0 of dirty1 is clear and every field in both words holds its
        // unchanged code. That check is 0x12492493 against 306783378 (0x12492492) for dirty1, and
        // 0x493 against 1170 for dirty4.
        if (composerState.shouldExecute(dirty1 & 1, (dirty1 & 0x12492493) != 306783378 || (dirty4 & 0x493) != 1170)) {
            composerState.startDefaults();
            int passedDirty;
            int passedDirty1;
            // When bit 0 of i is set and the defaults are still valid, the defaults group is
            // skipped and the passed values are kept, with the change bits of defaultable slots
            // masked off. Otherwise each defaulted parameter is filled in.
            if ((i & 1) != 0 && !composerState.getDefaultsInvalid()) {
                composerState.skipToGroupEnd();
                passedDirty = ((i3 & 0x100) != 0 ? dirty1 & 0xf03fffff : dirty1 & 0xfe3fffff) & 0x8fffffff;
                passedDirty1 = dirty4 & ~0x7e;
                action = fn2;
                re1 = re;
            } else {
                if (defaultModifier != 0) {
                    modifier = EmptyModifier.INSTANCE;
                }
                if (defaultAction != 0) {
                    action = null;
                } else {
                    action = fn2;
                }
                if (defaultTrailing != 0) {
                    trailing = null;
                }
                // On this path re, heading, subheading and subtitle are replaced regardless of
                // their i3 bits, while border is replaced only under 0x100, which also widens the
                // mask to 0xf03fffff.
                re1 = StateHelper.rememberSaved(ComposeStyles.STATE_PRIMARY, composerState);
                int masked = dirty1 & 0xfe3fffff;
                if ((i3 & 0x100) != 0) {
                    border = StateSaver.rememberSaveable(ComposeStyles.STATE_SECONDARY, composerState);
                    masked = dirty1 & 0xf03fffff;
                }
                heading = StateSaver.rememberSaveable(ComposeStyles.STATE_TERTIARY, composerState);
                passedDirty = masked & 0x8fffffff;
                subheading = StateSaver.rememberSaveable(ComposeStyles.STATE_QUATERNARY, composerState);
                subtitle = StateSaver.rememberSaveable(ComposeStyles.STATE_QUINARY, composerState);
                passedDirty1 = dirty4 & ~0x7e;
                if (defaultTextSpec != 0) {
                    yt1 = new TextSpec();
                }
            }
            composerState.endDefaults();
            // passedDirty & 0x7ffffffe clears bit 0 and the sign bit before the fields are handed
            // on, and passedDirty1 & 0x1ffe keeps only bits 1 to 12 of the second word.
            PaywallSectionLayout.render(d, fn, modifier, action, trailing, fn4, re1, border, heading, subheading,
                    subtitle, yt1, composerState, passedDirty & 0x7ffffffe, passedDirty1 & 0x1ffe);
        } else {
            composerState.skipToGroupEnd();
            action = fn2;
            re1 = re;
        }
        ScopeUpdate endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart block stores the resolved values (modifier, action, trailing, re1, border
        // and the rest) together with the original i, i2 and i3, so a restart reapplies the same
        // masks.
        endRestartGroup.updateBlock = new ConfigRecompose(d, fn, modifier, action, trailing, fn4, re1, border, heading,
                subheading, subtitle, yt1, i, i2, i3);
    }

    /**
     * Draws one selectable option as a full-width clickable box that runs a remembered handler
     * built from variantItem and onSelect. Inside it sits a rounded row tinted by selection state.
     * The row holds a weighted column with the title and optional footer, an optional subtitle,
     * and a selection indicator sized from heightDpFraction(26).
     */
    public static final void SubscriptionItem(Modifier modifier, VariantItem variantItem, AuthCallback onSelect,
                                              ComposerState composerState, int i) {
        composerState.startRestartGroup(-76750984);
        // i | 6 fixes the modifier field, so modifier is never compared; the composed path uses
        // EmptyModifier.INSTANCE instead of the argument.
        int dirty = i | 6;
        if ((i & 48) == 0) {
            dirty |= composerState.changedInstance(variantItem) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerState.changedInstance(onSelect) ? 256 : 128;
        }
        Modifier modifier1;
        if (composerState.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // A selected item gets colorGrayLight as its row background; every other item gets
            // colorGrayLighter.
            long colorGrayLight = variantItem.selected ? ColorPalette.colorGrayLight : ColorPalette.colorGrayLighter;
            float itemHeight = ComposeUtils.heightDpFraction(56.0F, 840, composerState);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier pl2 = SizeModifiers.fillMaxSize(SizeModifiers.height(companion, itemHeight), 1.0F);
            long colorGray = ColorSet.colorGray;
            ArrangementHolder j = ViewFinder.CENTER;
            Modifier background = Backgrounds.background(pl2, colorGray, j);
            // (dirty & 896) == 256 means onSelect reported a change. Either that or a changed
            // variantItem rebuilds the click handler; otherwise the remembered handler is reused.
            boolean changedInstance = composerState.changedInstance(variantItem) | (dirty & 896) == 256;
            Object rememberedValue = composerState.rememberedValue();
            if (changedInstance || rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new NetworkCallbackHandler(variantItem, onSelect, (byte) 8);
                composerState.updateRememberedValue(rememberedValue);
            }
            Modifier pl22 = ClickModifiers.clickable(background, false, null, null, (DurationProvider) rememberedValue, 15);
            MeasurePolicy measurePolicy = BoxHelper.rememberBox(Alignments.center, false);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier = NodeUtils.materialize(composerState, pl22);
            NodeConstructor constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCALS;
            ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            ApplierUtils.setCompositeKeyHash(composerState, keyHash, setKeyHash);
            NodeCallback onAttach = ComposeUiNodeSetters.ON_ATTACH;
            ApplierUtils.invokeCallback(composerState, onAttach);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            ApplierUtils.set(setModifier, composerState, materializeModifier);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            Modifier rowModifier = Paddings.paddingSymmetric(
                    Backgrounds.background(
                            CoreHelpers.clip(SizeModifiers.fillMaxSize(companion, 1.0F), ShapeHelper.roundedCorners(16.0F)),
                            colorGrayLight, j),
                    ComposeUtils.widthDpFraction(16.0F, composerState), 0.0F, 2);
            RowMeasurePolicy measurePolicy2 = RowLayout.rowMeasurePolicy(StateFactory.startArrangement, centerVertically, composerState, 54);
            int hashCode2 = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap2 = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = NodeUtils.materialize(composerState, rowModifier);
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy2);
            ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap2);
            ApplierHelpers.setKeyHashAndCallback(hashCode2, composerState, setKeyHash, composerState, onAttach);
            ApplierUtils.set(setModifier, composerState, materializeModifier2);
            ArrangementSpec centerArrangement = StateFactory.centerArrangement;
            WeightModifier weight = new WeightModifier(1.0F, true);
            ColumnMeasurePolicy measurePolicy3 = ColumnLayout.columnMeasurePolicy(centerArrangement, Alignments.start, composerState, 6);
            int hashCode3 = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap3 = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier3 = NodeUtils.materialize(composerState, weight);
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy3);
            ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap3);
            ApplierHelpers.setKeyHashAndCallback(hashCode3, composerState, setKeyHash, composerState, onAttach);
            ApplierUtils.set(setModifier, composerState, materializeModifier3);
            String str = variantItem.title;
            long long1 = computeSpacing(TextUnits.sp(16), composerState, 6);
            FontWeight fontWeight = FontWeight.Normal;
            long textColor = ColorSet.colorText;
            long a = computeSpacing(TextUnits.em(-0.24), composerState, 0);
            TextStyle titleStyle = new TextStyle(textColor, long1, fontWeight, a, 0, 0L, 16777080);
            TextHelper.text(str, null, 0L, 0L, null, 0L, null, new TextAlignConfig(5), 0L, 0, false, 0, 0, titleStyle,
                    composerState, 0, 0, 65022);
            String footer = variantItem.footer;
            // A null footer and a present footer open movable groups with adjacent distinct keys,
            // which keeps the slot layout consistent when the footer appears or disappears between
            // compositions.
            if (footer == null) {
                composerState.startMovableGroup(125593297);
                composerState.end(false);
            } else {
                composerState.startMovableGroup(125593298);
                long long12 = computeSpacing(TextUnits.sp(16), composerState, 6);
                long a2 = computeSpacing(TextUnits.em(-0.24), composerState, 0);
                TextStyle footerStyle = new TextStyle(textColor, long12, fontWeight, a2, 0, 0L, 16777080);
                TextHelper.text(footer, null, 0L, 0L, null, 0L, null, new TextAlignConfig(5), 0L, 0, false, 0, 0,
                        footerStyle, composerState, 0, 0, 65022);
                composerState.end(false);
            }
            // Closes the weighted column, so the subtitle and indicator below are its siblings
            // inside the row.
            composerState.end(true);
            String subtitle = variantItem.subtitle;
            if (subtitle == null) {
                composerState.startMovableGroup(1917224561);
                composerState.end(false);
            } else {
                composerState.startMovableGroup(1917224562);
                long long13 = computeSpacing(TextUnits.sp(16), composerState, 6);
                long a3 = computeSpacing(TextUnits.em(-0.24), composerState, 0);
                TextStyle subtitleStyle = new TextStyle(textColor, long13, fontWeight, a3, 0, 0L, 16777080);
                // The subtitle gets end padding from widthDpFraction(8) and an alpha modifier
                // applied on top.
                TextHelper.text(subtitle,
                        LayerModifiers.alpha(Paddings.padding(companion, 0.0F, 0.0F, ComposeUtils.widthDpFraction(8.0F, composerState), 0.0F, 11), 2.0F),
                        0L, 0L, null, 0L, null, new TextAlignConfig(6), 0L, 0, false, 0, 0, subtitleStyle,
                        composerState, 0, 0, 65020);
                composerState.end(false);
            }
            boolean selected = variantItem.selected;
            float heightDpFraction = ComposeUtils.heightDpFraction(26.0F, 840, composerState);
            ComposeUtils.selectionIndicator(selected, null, 0L, 0L, ComposeUtils.heightDpFraction(1.0F, 840, composerState),
                    heightDpFraction, composerState, 0);
            // These two ends close the row and then the outer box, matching the three startNode
            // calls above.
            composerState.end(true);
            composerState.end(true);
            // Recorded for the restart block: the composed path passes EmptyModifier.INSTANCE on,
            // and a skipped pass hands the original modifier along.
            modifier1 = companion;
        } else {
            composerState.skipToGroupEnd();
            modifier1 = modifier;
        }
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new RecomposeCall(modifier1, variantItem, onSelect, i, (byte) 16);
    }

    /**
     * Builds the whole screen inside a full-size cyan box. First come a clickable icon at the top
     * start that runs d3 and a second full-width icon. Then a column holds the title, four
     * RenderItemCard rows, the slot t, the plan area, a billing notice, an action button and legal
     * links. nr holds a Result and nr1 a Boolean, and together they choose between the loading,
     * error and success layouts.
     */
    public static final void PaywallContent(
            DerivedState nr,
            DerivedState nr1,
            DurationProvider d, AuthCallback f, DurationProvider d2, DurationProvider d3,
            Function2 t, boolean z,
            ComposerState composerState, int i) {
        composerState.startRestartGroup(-84023807);
        // The change codes sit in 2-bit fields at 2/4 (nr), 16/32 (nr1), 128/256 (d), 1024/2048
        // (f), 8192/16384 (d2), 65536/131072 (d3) and 4194304/8388608 (z); t has no field.
        int dirty = i | (composerState.changed(nr) ? 4 : 2) | (composerState.changed(nr1) ? 32 : 16)
                | (composerState.changedInstance(d) ? 256 : 128) | (composerState.changedInstance(f) ? 2048 : 1024)
                | (composerState.changedInstance(d2) ? 16384 : 8192) | (composerState.changedInstance(d3) ? 131072 : 65536)
                | (composerState.changedBoolean(z) ? 8388608 : 4194304);
        if (composerState.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            Spacing a = ComposeStyles.rememberSpacing(composerState);
            float heightDpFraction = ComposeUtils.heightDpFraction(43.0F, 840, composerState);
            EmptyModifier companion = EmptyModifier.INSTANCE;
            Modifier cardModifier = ComposeStyles.cardModifier(
                    Backgrounds.background(SizeModifiers.fillMaxSize(companion, 1.0F), ColorPalette.colorCyan, ViewFinder.CENTER),
                    a, true);
            MeasurePolicy measurePolicy = BoxHelper.rememberBox(Alignments.topStart, false);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier = NodeUtils.materialize(composerState, cardModifier);
            NodeConstructor constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCALS;
            ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            ApplierUtils.setCompositeKeyHash(composerState, keyHash, setKeyHash);
            NodeCallback onAttach = ComposeUiNodeSetters.ON_ATTACH;
            ApplierUtils.invokeCallback(composerState, onAttach);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            ApplierUtils.set(setModifier, composerState, materializeModifier);
            ScopeHelper f3 = ScopeHelper.INSTANCE;
            Painter kc = ExtrasHolder.painterResource(2131231258, 0, composerState);
            float heightDpFraction2 = ComposeUtils.heightDpFraction(16.0F, 840, composerState);
            Modifier pl2 = SizeModifiers.size(
                    Paddings.padding(companion, ComposeUtils.widthDpFraction(16.0F, composerState), heightDpFraction2, 0.0F, 0.0F, 12),
                    ComposeUtils.widthDpFraction(32.0F, composerState));
            // d3's field equals 131072 only when d3 changed, and then a new click callback is
            // built; otherwise the remembered one survives recomposition.
            int changed = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object rememberedValue = composerState.rememberedValue();
            if (changed != 0 || rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new ActionCallback(d3, (byte) 18);
                composerState.updateRememberedValue(rememberedValue);
            }
            ThrowableUtils.icon(kc, "",
                    LayerModifiers.alpha(ClickModifiers.clickable(pl2, false, null, null, (DurationProvider) rememberedValue, 15), 1.0F),
                    null, IconColors.PRIMARY, 0.0F, composerState, 24632, 104);
            ThrowableUtils.icon(ExtrasHolder.painterResource(2131231879, 0, composerState), "",
                    SizeModifiers.fillMaxWidth(
                            Paddings.padding(companion, 0.0F, ComposeUtils.heightDpFraction(64.0F, 840, composerState), 0.0F, 0.0F, 13),
                            1.0F),
                    null, IconColors.SECONDARY, 0.0F, composerState, 24632, 104);
            HorizontalAlignment q = Alignments.centerHorizontally;
            Modifier pl3 = SizeModifiers.fillMaxSize(
                    f3.align(Paddings.padding(companion, 0.0F, ComposeUtils.heightDpFraction(124.0F, 840, composerState), 0.0F, 0.0F, 13),
                            Alignments.topCenter),
                    1.0F);
            ColumnMeasurePolicy measurePolicy2 = ColumnLayout.columnMeasurePolicy(StateFactory.topArrangement, q, composerState, 48);
            int hashCode2 = Long.hashCode(composerState.compoundKeyHash);
            PersistentCompositionLocalMap currentCompositionLocalMap2 = composerState.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = NodeUtils.materialize(composerState, pl3);
            composerState.startNode();
            if (composerState.inserting) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy2);
            ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap2);
            ApplierHelpers.setKeyHashAndCallback(hashCode2, composerState, setKeyHash, composerState, onAttach);
            ApplierUtils.set(setModifier, composerState, materializeModifier2);
            String stringResource = LayoutHelper.stringResource(2132017239, composerState);
            Modifier pl4 = Paddings.padding(
                    Paddings.paddingSymmetric(SizeModifiers.fillMaxWidth(companion, 1.0F), ComposeUtils.widthDpFraction(16.0F, composerState), 0.0F, 2),
                    0.0F, 0.0F, 0.0F, ComposeUtils.heightDpFraction(16.0F, 840, composerState), 7);
            long long1 = computeSpacing(TextUnits.sp(36), composerState, 6);
            FontWeight fontWeight = FontWeight.Bold;
            long colorWhite = ColorPalette.colorWhite;
            TextStyle titleStyle = new TextStyle(colorWhite, long1, fontWeight, 0L, 0, 0L, 16777208);
            TextHelper.text(stringResource, pl4, 0L, 0L, null, 0L, null, new TextAlignConfig(3), 0L, 2, false, 2, 0,
                    titleStyle, composerState, 0, 3120, 54780);
            Modifier pl5 = SizeModifiers.height(
                    Paddings.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 0.0F, 0.0F, ComposeUtils.heightDpFraction(8.0F, 840, composerState), 7),
                    ComposeUtils.heightDpFraction(24.0F, 840, composerState));
            // The first three rows share pl5, which has bottom padding from heightDpFraction(8).
            // The fourth row builds its own modifier with bottom padding from heightDpFraction(64)
            // before the plan area.
            RenderItemCard(0, composerState, pl5, LayoutHelper.stringResource(2132017849, composerState));
            RenderItemCard(0, composerState, pl5, LayoutHelper.stringResource(2132018013, composerState));
            RenderItemCard(0, composerState, pl5, LayoutHelper.stringResource(2132018724, composerState));
            RenderItemCard(0, composerState,
                    SizeModifiers.height(
                            Paddings.padding(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 0.0F, 0.0F, ComposeUtils.heightDpFraction(64.0F, 840, composerState), 7),
                            ComposeUtils.heightDpFraction(24.0F, 840, composerState)),
                    LayoutHelper.stringResource(2132017891, composerState));
            t.invoke(composerState, 6);
            Result value = (Result) nr.getValue();
            // Loading, or a true nr1, shows the progress box. Otherwise an ErrorResult shows the
            // placeholder, and any other Result is cast to ResultSuccess, whose data must be
            // VariantItems.
            if (!(value instanceof ResultLoading) && !(Boolean) nr1.getValue()) {
                Result value1 = (Result) nr.getValue();
                if (value1 instanceof ErrorResult) {
                    composerState.startMovableGroup(1931546795);
                    ComposeUtils.errorPlaceholder(
                            SizeModifiers.height(Paddings.paddingSymmetric(companion, ComposeUtils.widthDpFraction(27.0F, composerState), 0.0F, 2),
                                    ComposeUtils.heightDpFraction(364.0F, 840, composerState)),
                            composerState, 0);
                    composerState.end(false);
                } else {
                    composerState.startMovableGroup(1931742064);
                    Result value2 = (Result) nr.getValue();
                    VariantItems variantItems = (VariantItems) ((ResultSuccess) value2).data;
                    // dirty >> 3 & 0x380 moves f's field (1024/2048) down to ItemList's onSelect
                    // slot (128/256), and | 6 fixes its modifier slot.
                    ItemList(variantItems, f, composerState, dirty >> 3 & 0x380 | 6);
                    DividerHelper.spacer(composerState, SizeModifiers.height(companion, ComposeUtils.heightDpFraction(8.0F, 840, composerState)));
                    // Without a title, a spacer of the same heightDpFraction(43) height as the
                    // badge takes its place, so the footer and button stay at the same offset.
                    if (variantItems.title == null) {
                        composerState.startMovableGroup(1932060496);
                        DividerHelper.spacer(composerState, SizeModifiers.height(companion, heightDpFraction));
                        composerState.end(false);
                    } else {
                        composerState.startMovableGroup(1932187038);
                        TitleBadge.draw(
                                SizeModifiers.height(Paddings.paddingSymmetric(companion, ComposeUtils.widthDpFraction(30.0F, composerState), 0.0F, 2), heightDpFraction),
                                ComposeUtils.widthDpFraction(1.0F, composerState),
                                TextStyleHelper.color(computeSpacing(TextUnits.sp(1), composerState, 6)),
                                variantItems.title, ColorPalette.colorTealAccent, colorWhite, 2131231339, composerState, 0);
                        composerState.end(false);
                    }
                    RenderFooter(Paddings.padding(companion, 0.0F, ComposeUtils.heightDpFraction(6.0F, 840, composerState), 0.0F, 0.0F, 13),
                            variantItems.footer, composerState, 0);
                    // dirty & 0x380 passes d's field unchanged into RenderHeaderButton's
                    // third-parameter slot.
                    RenderHeaderButton(Paddings.padding(companion, 0.0F, ComposeUtils.heightDpFraction(16.0F, 840, composerState), 0.0F, 0.0F, 13),
                            variantItems.buttonText, d, composerState, dirty & 0x380);
                    composerState.end(false);
                }
            } else {
                composerState.startMovableGroup(1931249133);
                BoxAlignment alignment = Alignments.bottomCenter;
                Modifier pl6 = SizeModifiers.height(
                        Paddings.paddingSymmetric(companion, ComposeUtils.widthDpFraction(27.0F, composerState), 0.0F, 2),
                        ComposeUtils.heightDpFraction(364.0F, 840, composerState));
                MeasurePolicy measurePolicy3 = BoxHelper.rememberBox(alignment, false);
                int hashCode3 = Long.hashCode(composerState.compoundKeyHash);
                PersistentCompositionLocalMap currentCompositionLocalMap3 = composerState.getCurrentCompositionLocalMap();
                Modifier materializeModifier3 = NodeUtils.materialize(composerState, pl6);
                composerState.startNode();
                if (composerState.inserting) {
                    composerState.createNode(constructor);
                } else {
                    composerState.useNode();
                }
                ApplierUtils.set(setMeasurePolicy, composerState, measurePolicy3);
                ApplierUtils.set(setLocals, composerState, currentCompositionLocalMap3);
                ApplierHelpers.setKeyHashAndCallback(hashCode3, composerState, setKeyHash, composerState, onAttach);
                ApplierUtils.set(setModifier, composerState, materializeModifier3);
                // The indicator fills half of the box's size and is placed by the box's
                // bottom-center alignment.
                ComposeUtils.progressIndicator(SizeModifiers.fillMaxSize(companion, 0.5F), composerState, 6);
                // end(true) closes the box node, and end(false) closes the loading movable group.
                composerState.end(true);
                composerState.end(false);
            }
            Modifier pl9 = Paddings.paddingSymmetric(
                    Paddings.paddingSymmetric(SizeModifiers.fillMaxWidth(companion, 1.0F), ComposeUtils.widthDpFraction(36.0F, composerState), 0.0F, 2),
                    0.0F, ComposeUtils.heightDpFraction(16.0F, 840, composerState), 1);
            long long12 = computeSpacing(TextUnits.sp(14), composerState, 6);
            FontWeight fontWeight2 = FontWeight.Normal;
            long colorWhiteShade65 = ColorPalette.colorWhiteShade65;
            TextStyle noticeStyle = new TextStyle(colorWhiteShade65, long12, fontWeight2, 0L, 0, 0L, 16777208);
            TextHelper.text("Recurring billing. Cancel anytime on Google Play Store.", pl9, 0L, 0L, null, 0L, null,
                    new TextAlignConfig(3), 0L, 2, false, 1, 0, noticeStyle, composerState, 6, 3120, 54780);
            // z chooses which of two string resources labels the action button.
            int i5 = z ? 2132018384 : 2132018649;
            ComposeUtils.actionButton(
                    Paddings.paddingSymmetric(new AlignModifier(q), ComposeUtils.widthDpFraction(16.0F, composerState), 0.0F, 2),
                    a, computeSpacing(ComposeUtils.labelSize, composerState, 0), i5, composerState, 0);
            float linksHeight;
            // The links area is 28 high under a Russian locale and 14 otherwise, before scaling by
            // heightDpFraction. Each branch opens its own movable group, which is closed once the
            // height is computed.
            if (ComposeUtils.isRussianLocale(composerState)) {
                composerState.startMovableGroup(2140599590);
                linksHeight = 28.0F;
            } else {
                composerState.startMovableGroup(2140600262);
                linksHeight = 14.0F;
            }
            float heightDpFraction3 = ComposeUtils.heightDpFraction(linksHeight, 840, composerState);
            composerState.end(false);
            // The bit expression passes d2's field twice: shifted by 6 into slot 128/256 and by 3
            // into slot 1024/2048, because d2 fills both callback parameters.
            ComposeUtils.legalLinks(
                    SizeModifiers.fillMaxWidth(
                            SizeModifiers.height(
                                    Paddings.padding(Paddings.paddingSymmetric(companion, ComposeUtils.widthDpFraction(16.0F, composerState), 0.0F, 2),
                                            0.0F, 0.0F, 0.0F, ComposeUtils.heightDpFraction(24.0F, 840, composerState), 7),
                                    heightDpFraction3),
                            1.0F),
                    new TextStyle(0L, computeSpacing(TextUnits.sp(12), composerState, 6), FontWeight.Medium, 0L, 0, 0L, 16777209),
                    d2, d2, composerState, dirty >> 6 & 0x380 | dirty >> 3 & 0x1c00);
            // Closes the column and then the outer box.
            composerState.end(true);
            composerState.end(true);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateBlock = new PaywallRecompose(nr, nr1, d, f, d2, d3, t, z, i);
    }

    /**
     * Draws a full-width button whose height comes from heightDpFraction(64) and side padding from
     * widthDpFraction(27). It has rounded corners of 16, a teal accent color and a composable
     * label showing str; clicking it runs d.
     */
    public static final void RenderHeaderButton(Modifier modifier, String str, DurationProvider d, ComposerState composerState, int i) {
        composerState.startRestartGroup(477639671);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerState.changed(modifier) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composerState.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composerState.changedInstance(d) ? 256 : 128;
        }
        if (composerState.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // Copies the default button colors with one color replaced by colorTealAccent.
            ButtonColors buttonColors = ButtonColors.copy(ButtonHelper.defaultColors(composerState), ColorPalette.colorTealAccent, 0L, 14);
            CornerShape rx = ShapeHelper.roundedCorners(16.0F);
            // dirty >> 6 & 14 moves d's field (128/256) into the first-parameter slot for the
            // onClick argument, and a fixed 0x30000000 is ORed in.
            StateFactory.button(d,
                    Paddings.paddingSymmetric(
                            SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), ComposeUtils.heightDpFraction(64.0F, 840, composerState)),
                            ComposeUtils.widthDpFraction(27.0F, composerState), 0.0F, 2),
                    false, rx, buttonColors, null, null, null,
                    ComposableLambdaHolder.composableLambda(-1250622969, new ButtonLabel(str, (byte) 1), composerState),
                    composerState, dirty >> 6 & 14 | 0x30000000, 484);
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdate gi = composerState.endRestartGroup();
        if (gi == null) {
            return;
        }
        gi.updateBlock = new RecomposeCall(modifier, str, d, i, (byte) 15);
    }

    /**
     * The message carries both name and value, for example "count cannot be negative but was: -1";
     * zero passes.
     */
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }

    /**
     * Maps the two known variants to output prefix kinds: TINK stays TINK and NO_PREFIX becomes
     * RAW. Any other variant throws a GeneralSecurityException naming it.
     */
    public static OutputPrefixKind serializeVariant(KmsAeadVariant variant) throws GeneralSecurityException {
        if (variant != KmsAeadVariant.TINK) {
            if (variant != KmsAeadVariant.NO_PREFIX) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.name));
            }
            return OutputPrefixKind.RAW;
        }
        return OutputPrefixKind.TINK;
    }

    /**
     * With a selection, every named entry from map is added to it and the selection is returned; a
     * null or empty array adds nothing. Without one, a single name returns that map value
     * directly, which is null for a missing key. Several names are gathered into a new Selection,
     * and a null or empty array yields null.
     */
    public static Selection mergeSelected(Selection selection, String[] strArr, Map<String, Selection> map) {
        Selection selection2;
        if (selection != null) {
            if (strArr == null) {
                return selection;
            }
            if (strArr.length == 1) {
                selection.add(map.get(strArr[0]));
            } else if (strArr.length > 1) {
                for (String str : strArr) {
                    selection2 = map.get(str);
                    selection.add(selection2);
                }
            }
            return selection;
        }
        if (strArr == null) {
            return null;
        }
        if (strArr.length == 1) {
            selection2 = map.get(strArr[0]);
            return selection2;
        }
        if (strArr.length <= 1) {
            return null;
        }
        Selection merged = new Selection();
        for (String str2 : strArr) {
            selection2 = map.get(str2);
            merged.add(selection2);
        }
        return merged;
    }

    /**
     * Reports a null key or a null value through logError instead of throwing; a fully non-null
     * entry returns at once.
     */
    public static void checkMapEntry(Object k, Object v) {
        if (k != null) {
            if (v != null) {
                return;
            }
            String key = k.toString();
            int length = key.length();
            // The capacity length + 26 fits the key plus the 21 characters of "null value in
            // entry: " and the 5 of "=null".
            ComposeSessionUtils.logError(
                    CoroutineExceptionUtils.appendEntry(
                            "null value in entry: ", key, new StringBuilder(length + 26), "=null"));
            return;
        }
        ComposeSessionUtils.logError("null key in entry: null=".concat(String.valueOf(v)));
    }

    /**
     * Asks Resources which package owns a known id from this app's R class. If the lookup throws
     * NotFoundException, the application's package name is used instead.
     */
    public static String getResourcePackage(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.id.timeRemaining);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * Parses "file/key" or a bare "key". A bare key uses a default file name made of the package
     * name plus "_preferences". Example: "settings/token" gives file "settings" and key "token".
     * The limit of -1 keeps trailing empty parts, so "prefs/" yields an empty key and returns
     * null. Three or more parts also give null.
     */
    public static PrefsLocation parseSharedPreferences(Context context, String str) {
        String str2;
        String str3;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] split = str.split("/", -1);
        if (split.length == 1) {
            str3 = String.valueOf(context.getPackageName()).concat("_preferences");
            str2 = split[0];
        } else {
            if (split.length != 2) {
                return null;
            }
            str3 = split[0];
            str2 = split[1];
        }
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str2)) {
            return null;
        }
        return new PrefsLocation(str3, str2, false);
    }

    /**
     * A null config counts as ARGB_8888. ALPHA_8 takes 1 byte, RGB_565 and ARGB_4444 take 2,
     * RGBA_F16 takes 8, and every other config, ARGB_8888 included, falls to 4.
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    /**
     * Prefers getAllocationByteCount. If that throws NullPointerException, height times row bytes
     * is used instead. A recycled bitmap throws IllegalStateException with its size and config in
     * the message.
     */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException e) {
                return bitmap.getHeight() * bitmap.getRowBytes();
            }
        }
        throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
    }

    /**
     * Copies the wg-go native library from the installed APKs into file. ABIs are tried in
     * Build.SUPPORTED_ABIS order, and for each ABI the base and split APKs are tried in HashSet
     * order. The first APK holding lib/<abi>/<mapped name> is copied and true is returned; if none
     * has it, false is returned. Any Throwable, checked ones included, is rethrown unchecked
     * through sneakyThrow.
     */
    public static boolean extractNativeLibrary(Context context, File file) {
        try {
            HashSet<String> hashSet = new HashSet<>();
            // The paths go into a set, so a path that appears more than once is opened only once
            // per ABI.
            if (context.getApplicationInfo().sourceDir != null) {
                hashSet.add(context.getApplicationInfo().sourceDir);
            }
            if (context.getApplicationInfo().splitSourceDirs != null) {
                hashSet.addAll(Arrays.asList(context.getApplicationInfo().splitSourceDirs));
            }
            for (String str2 : Build.SUPPORTED_ABIS) {
                for (String str3 : hashSet) {
                    // Mode 1 is ZipFile.OPEN_READ. try-with-resources closes each archive after a
                    // successful copy, after a missing entry, or when an exception is thrown.
                    try (ZipFile zipFile = new ZipFile(new File(str3), 1)) {
                        // System.mapLibraryName turns "wg-go" into the platform file name,
                        // "libwg-go.so" on Android, where File.separatorChar is the '/' used in
                        // zip entry names.
                        String entryName = "lib"
                                + File.separatorChar
                                + str2
                                + File.separatorChar
                                + System.mapLibraryName("wg-go");
                        ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry == null) {
                            continue;
                        }
                        Log.d("WireGuard/SharedLibraryLoader", "Extracting apk:/" + entryName + " to " + file.getAbsolutePath());
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                             InputStream inputStream = zipFile.getInputStream(entry)) {
                            // Copies in 32 KiB chunks until read returns -1. sync then flushes the
                            // descriptor to storage before the streams close and true is returned.
                            byte[] bArr = new byte[32768];
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(bArr, 0, read);
                            }
                            fileOutputStream.getFD().sync();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds three codec initialization buffers for Opus: the raw header, the pre-skip converted
     * to nanoseconds, and a fixed seek pre-roll of 80,000,000 ns (80 ms). The last two are 8-byte
     * longs in native byte order.
     */
    public static ArrayList createOpusHeaders(byte[] opusConfig) {
        // The pre-skip is the little-endian 16-bit value at bytes 10 and 11, counted at 48 kHz, so
        // the array must hold at least 12 bytes. 312 samples give 312 * 1,000,000,000 / 48,000 =
        // 6,500,000 ns; multiplying before dividing keeps whole nanoseconds.
        long opusPreSkipNs = ((opusConfig[11] & 0xff) << 8 | (opusConfig[10] & 0xff)) * 1000000000L / 48000L;
        ArrayList opusInitStuff = new ArrayList(3);
        opusInitStuff.add(opusConfig);
        byte[] preSkipStream = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(opusPreSkipNs).array();
        opusInitStuff.add(preSkipStream);
        byte[] seekPrerollStream = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array();
        opusInitStuff.add(seekPrerollStream);
        return opusInitStuff;
    }

    /**
     * A SetView descriptor supplies its own set. Otherwise the elements at indices 0 through
     * size-1 are collected into a HashSet, so equal elements collapse and order is lost.
     */
    public static final Set toSet(SerialDescriptor descriptor) {
        if (descriptor instanceof SetView) {
            return ((SetView) descriptor).asSet();
        }

        Set result = new HashSet(descriptor.size());
        int size = descriptor.size();
        for (int idx = 0; idx < size; idx++) {
            result.add(descriptor.getElementAt(idx));
        }
        return result;
    }

    /**
     * Returns the shared EMPTY_DESCRIPTORS for a null or empty list; otherwise the list's elements
     * are copied into a new SerialDescriptor array.
     */
    public static final SerialDescriptor[] toArrayOrEmpty(List list) {
        Collection collection = (Collection) list;
        if (collection == null || collection.isEmpty()) {
            list = null;
        }
        if (list != null) {
            // toArray with a zero-length typed array makes the collection allocate a correctly
            // sized SerialDescriptor array.
            SerialDescriptor[] descriptors = (SerialDescriptor[]) ((Collection) list).toArray(new SerialDescriptor[0]);
            if (descriptors != null) {
                return descriptors;
            }
        }
        return EMPTY_DESCRIPTORS;
    }

    /**
     * Finds a chain of table values leading from from to to by greedy jumps, advancing from to
     * each chosen key. Upward it takes the largest key at most to; downward it takes the smallest
     * key at least to. It returns an empty list when from equals to, the gathered values on
     * arrival, and null when a step has no map or no usable key. Example: entries {1: {2: a, 3:
     * b}, 3: {4: c}} from 1 to 4 give [b, c].
     */
    public static final List findPath(TransitionTable table, int from, int to) {
        LinkedHashMap entries = table.entries;
        if (from == to) {
            return EmptyLists.EMPTY;
        }
        boolean ascending = to > from;
        ArrayList list = new ArrayList<>();
        boolean found;
        do {
            MapWithKeys candidates;
            if (ascending) {
                // Reaching to returns the values gathered so far; since each accepted key lies
                // within (from, to], from never jumps past to.
                if (from >= to) {
                    return list;
                }
                TreeMap map = (TreeMap) entries.get(from);
                if (map != null) {
                    // Scanning descending keys on the way up makes the first acceptable key the
                    // longest jump. The downward branch scans ascending keys for the same effect.
                    NavigableSet keys = map.descendingKeySet();
                    candidates = new MapWithKeys(map, keys);
                } else {
                    candidates = null;
                }
            } else {
                if (from <= to) {
                    return list;
                }
                TreeMap map = (TreeMap) entries.get(from);
                if (map != null) {
                    Set keys = map.keySet();
                    candidates = new MapWithKeys(map, keys);
                } else {
                    candidates = null;
                }
            }
            // A position with no entry in the table ends the search with null.
            if (candidates == null) {
                return null;
            }
            Map map = (Map) candidates.map;
            Iterator iterator = ((Iterable) candidates.keys).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = false;
                    break;
                }
                int key = ((Number) iterator.next()).intValue();
                // Accepted keys lie in (from, to] when ascending and in [to, from) when
                // descending; every other key is skipped.
                if (ascending ? from + 1 > key || key > to : to > key || key >= from) {
                    continue;
                }
                Object value = map.get(key);
                // fails fast when the key has no mapped value
                value.getClass();
                list.add(value);
                found = true;
                from = key;
                break;
            }
        } while (found);
        return null;
    }

    /**
     * The cast to the type variable T is unchecked and erased at run time, so any Throwable,
     * checked or not, is rethrown as is while callers declare nothing. Writing throw
     * sneakyThrow(x) tells the compiler the call never completes normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
