/*
 * Collects unrelated static helpers that share only this class: time-span labels built from string
 * resources, theme checks run before styled attributes are read, a lazily parsed override table,
 * query parameter insertion for URLs carrying an adurl parameter, key and exponent checks, request
 * counters, cue dispatch over a timeline, type parameter substitution, base64 text and a
 * composable MFA section. formatDaysOrLonger falls back to formatHoursOrMinutes, and both return
 * an EndpointResult whose amount and unit formatCountWithUnit turns into text. addGoogleIdsToUrl
 * and addAppIdParams insert values through appendQueryParam. obtainCheckedStyledAttributes runs
 * checkMaterialTheme and checkTextAppearanceAttrs before it reads attributes. The only static
 * field that is ever reassigned is hermeticOverrides, which getHermeticFileOverrides fills once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AppUtils implements UtilityHost {
    /**
     * Cached result of getHermeticFileOverrides. It is volatile so that the unlocked first read in
     * the double-checked lock sees a fully built value once another thread has stored it. It stays
     * null until the first successful call, then holds either AbsentOverrides.EMPTY or a present
     * table.
     */
    public static volatile OverridesOptional hermeticOverrides;
    public static final int BASE_FLAGS = 0;
    public static final ComposableLambda primaryTable = new ComposableLambda(-522584645, new ByteCodec((byte) 8), false);
    public static final ComposableLambda secondaryTable = new ComposableLambda(-1680766286, new ByteCodec((byte) 9), false);
    public static final DataMapper tagFactory = new DataMapper((byte) 21);
    public static final ConnectivityStrategy emptyBufferHolder = new ConnectivityStrategy((byte) 4);
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    /**
     * checkMaterialTheme requires this set on every call; themeAttrsB is checked only when the
     * enforcement flag asks for the stricter theme.
     */
    public static final int[] themeAttrsA = {2130968913};
    public static final int[] themeAttrsB = {2130968920};
    public static final ArrayHolder handlerCache = new ArrayHolder((byte) 14);
    public static final SlotHolder settingsHolder = new SlotHolder((byte) 21);

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves here unchanged. The RuntimeException
        // return type only lets callers write throw rethrowUnchecked(...), and no value is ever
        // returned.
        throw (T) thrown;
    }

    /**
     * Converts a millisecond span to hours, or to minutes when the hour count is zero or less. It
     * pairs the count with a unit string chosen from the count's last two digits. Counts ending in
     * 11 to 14 take one resource, a last digit of 1 another, last digits 2 to 4 a third, and every
     * other count shares the 11 to 14 resource. z only matters for the hour case with a last digit
     * of 1.
     */
    public static final EndpointResult formatHoursOrMinutes(Resources resources, long j, boolean z) {
        Long zero = 0L;
        int i;
        try {
            long normalize = Coroutines.normalize(j, TimeUnit2.MILLISECONDS);
            long convert = Dispatchers4.convert(normalize, TimeUnit2.HOURS);
            if (convert <= 0) {
                long convert2 = Dispatchers4.convert(normalize, TimeUnit2.MINUTES);
                if (convert2 > 0) {
                    // Example: 21 minutes gives i2 = 21 and i3 = 1, so the last-digit-1 string is
                    // used. 12 minutes gives i2 = 12 and is caught by the 11 to 14 test before the
                    // last digit is looked at.
                    int i2 = (int) (convert2 % 100);
                    int i3 = (int) (convert2 % 10);
                    if (11 <= i2 && i2 < 15) {
                        i = 2132018148;
                    } else if (i3 == 1) {
                        i = 2132018147;
                    } else if (2 <= i3 && i3 < 5) {
                        i = 2132018149;
                    } else {
                        i = 2132018148;
                    }
                    return new EndpointResult(Long.valueOf(convert2), resources.getString(i));
                }
                // A minute count of zero or less gives amount 0, which formatCountWithUnit prints
                // as an empty string.
                return new EndpointResult(zero, "");
            }
            // Example: 3 hours gives i4 = 3 and i5 = 3, so 2132017867 is used. 1 hour picks
            // 2132017865 or 2132017864 depending on z.
            int i4 = (int) (convert % 100);
            int i5 = (int) (convert % 10);
            if (11 <= i4 && i4 < 15) {
                i = 2132017866;
            } else if (i5 == 1) {
                i = z ? 2132017865 : 2132017864;
            } else if (2 <= i5 && i5 < 5) {
                i = 2132017867;
            } else {
                i = 2132017866;
            }
            return new EndpointResult(Long.valueOf(convert), resources.getString(i));
        } catch (Exception unused) {
            return new EndpointResult(zero, "");
        }
    }

    /**
     * Runs both theme checks before reading, so a component built under a theme that lacks the
     * required attributes fails here rather than reading missing values later. The returned
     * TypedArray belongs to the caller, who must recycle it; the checks recycle their own arrays.
     */
    public static TypedArray obtainCheckedStyledAttributes(Context context, AttributeSet attrs, int[] styleAttrs, int defStyleAttr, int defStyleRes, int... textAppearanceAttrs) {
        checkMaterialTheme(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearanceAttrs(context, attrs, styleAttrs, defStyleAttr, defStyleRes, textAppearanceAttrs);
        return context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    }

    /**
     * Unpacks default bits from i. If bit 2 is clear, the number is shown even for a count of 1.
     * Bit 4 replaces str with a single space, and bit 8 forces lowercase. Example: i = 6 sets bit
     * 2, so a count of 1 shows only the unit; it also sets bit 4, so the separator is a space;
     * case follows the caller's z.
     */
    public static String formatCountWithDefaults(EndpointResult endpointResult, String str, boolean z, int i) {
        return formatCountWithUnit(endpointResult, (i & 2) == 0, (i & 4) != 0 ? " " : str, (i & 8) != 0 ? true : z);
    }

    /**
     * Double-checked locking: the unlocked read of the volatile field returns the cached value,
     * and the second read inside the lock stops two threads from both parsing the file. The result
     * is stored once and not recomputed, including the empty result, so a file created later in
     * the process is not picked up.
     */
    public static OverridesOptional getHermeticFileOverrides(Context context) {
        OverridesOptional overridesOptional = hermeticOverrides;
        if (overridesOptional == null) {
            synchronized (AppUtils.class) {
                overridesOptional = hermeticOverrides;
                if (overridesOptional == null) {
                    String str = Build.TYPE;
                    String str2 = Build.TAGS;
                    Boolean hermeticFlag = BuildFlags.HERMETIC_FILE_OVERRIDES;
                    // Overrides are only read on debuggable builds signed with development keys.
                    if (!str.equals("eng") && !str.equals("userdebug")
                            || !str2.contains("dev-keys") && !str2.contains("test-keys")) {
                        // Release builds, and builds without either key tag, get the shared empty
                        // value without touching the disk.
                        overridesOptional = AbsentOverrides.EMPTY;
                    } else {
                        Context context2;
                        // Reads from device protected storage so that the file can be found before
                        // the user unlocks the device. A context that already uses that storage is
                        // used as it is.
                        if (context.isDeviceProtectedStorage()) {
                            context2 = context;
                        } else {
                            context2 = context.createDeviceProtectedStorageContext();
                        }
                        // Disk reads and writes are allowed on this thread while the directory is
                        // created and the file is read. The finally block restores the policy
                        // saved here, even when parsing throws.
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            StrictMode.allowThreadDiskWrites();
                            File overridesFile;
                            try {
                                // getDir creates the directory when it is absent. A
                                // RuntimeException here is logged and treated the same as a
                                // missing file.
                                overridesFile = new File(context2.getDir("phenotype_hermetic", 0), "overrides.txt");
                            } catch (RuntimeException e) {
                                Log.e("HermeticFileOverrides", "no data dir", e);
                                overridesFile = null;
                            }
                            OverridesOptional present;
                            if (overridesFile != null && overridesFile.exists()) {
                                present = new PresentOverrides(overridesFile);
                            } else {
                                present = AbsentOverrides.EMPTY;
                            }
                            if (!present.isPresent()) {
                                overridesOptional = AbsentOverrides.EMPTY;
                            } else {
                                File file = (File) present.get();
                                // Each line holds three space-separated fields: a package key, a
                                // URI-encoded flag name and a URI-encoded value. Splitting with a
                                // limit of 3 keeps any further spaces inside the value. Example:
                                // the line "pkgA my%20flag on" stores "on" under the flag name "my
                                // flag" in the table for pkgA.
                                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                                    JsonObjectMerger jsonObjectMerger = new JsonObjectMerger(0);
                                    // Interns decoded values so repeated values share one string.
                                    HashMap decodedValues = new HashMap<>();
                                    while (true) {
                                        String readLine = bufferedReader.readLine();
                                        if (readLine == null) {
                                            break;
                                        }
                                        String[] split = readLine.split(" ", 3);
                                        // Lines with fewer than three fields are logged and
                                        // skipped, so one bad line does not discard the rest of
                                        // the file.
                                        if (split.length != 3) {
                                            Log.e("HermeticFileOverrides", new StringBuilder(readLine.length() + 9).append("Invalid: ").append(readLine).toString());
                                            continue;
                                        }
                                        String str4 = new String(split[0]);
                                        String decode = Uri.decode(new String(split[1]));
                                        // The cache is keyed by the still-encoded text, so
                                        // identical raw values are decoded only once.
                                        String str5 = (String) decodedValues.get(split[2]);
                                        if (str5 == null) {
                                            String rawValue = new String(split[2]);
                                            str5 = Uri.decode(rawValue);
                                            // A decoded value is cached when it is under 1024
                                            // characters, or when decode returned the very same
                                            // instance. Long decoded values are kept out of the
                                            // map.
                                            if (str5.length() < 1024 || str5 == rawValue) {
                                                decodedValues.put(rawValue, str5);
                                            }
                                        }
                                        // Groups flags by package key, creating the inner table on
                                        // the first line seen for that key.
                                        JsonObjectMerger jsonObjectMerger2 = (JsonObjectMerger) jsonObjectMerger.get(str4);
                                        if (jsonObjectMerger2 == null) {
                                            jsonObjectMerger2 = new JsonObjectMerger(0);
                                            jsonObjectMerger.put(str4, jsonObjectMerger2);
                                        }
                                        jsonObjectMerger2.put(decode, str5);
                                    }
                                    String fileName = file.toString();
                                    String packageName = context2.getPackageName();
                                    Log.w("HermeticFileOverrides", new StringBuilder(fileName.length() + 28 + String.valueOf(packageName).length()).append("Parsed ").append(fileName).append(" for Android package ").append(packageName).toString());
                                    // Wraps the nested table as a present value; this is what the
                                    // cache holds and what later callers receive.
                                    overridesOptional = new PresentOverrides(new OverrideTable(jsonObjectMerger));
                                } catch (IOException e) {
                                    // A read failure escapes as an unchecked exception before the
                                    // field is assigned. hermeticOverrides stays null, so the next
                                    // call tries again.
                                    throw new RuntimeException(e);
                                }
                            }
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                    }
                    hermeticOverrides = overridesOptional;
                }
            }
        }
        return overridesOptional;
    }

    /**
     * keysize is in bytes, and only 16 and 32 pass. The message reports bits by shifting left 3,
     * so 24 is reported as 192. The checked InvalidAlgorithmParameterException escapes undeclared
     * through rethrowUnchecked.
     */
    public static void checkAesKeySize(int keysize) {
        if (keysize != 16 && keysize != 32) {
            String s = String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(keysize << 3));
            throw rethrowUnchecked(new InvalidAlgorithmParameterException(s));
        }
    }

    /**
     * Looks for the adurl parameter as &adurl first, then as ?adurl. When it is found, key=value&
     * goes right after that ? or &, ahead of adurl and everything after it. Example:
     * path?a=1&adurl=t with key k and value v becomes path?a=1&k=v&adurl=t. Without adurl, the
     * pair is appended through Uri.Builder.appendQueryParameter, which encodes it.
     */
    public static Uri appendQueryParam(String url, String key, String value) {
        int valueOf = url.indexOf("&adurl");
        if (valueOf == -1) {
            valueOf = url.indexOf("?adurl");
        }
        if (valueOf != -1) {
            int i = valueOf + 1;
            // Insert the parameter before the ad URL so it stays outside the redirect target.
            StringBuilder sb = new StringBuilder(url.substring(0, i));
            TextConcat.appendAll(sb, key, "=", value, "&");
            return Uri.parse(sb.append(url.substring(i)).toString());
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build();
    }

    /**
     * Turns an EndpointResult into display text. Amount 0 gives an empty string, which is how the
     * formatters' failure results disappear. z2 lowercases the unit in the default locale;
     * otherwise JobHelper.capitalizeEnglish is applied. An amount of 1 with z false prints only
     * the unit. Otherwise the number, the separator str and the unit are joined, so 3 with " "
     * gives "3 " followed by the unit.
     */
    public static final String formatCountWithUnit(EndpointResult endpointResult, boolean z, String str, boolean z2) {
        String capitalizeEnglish;
        long longValue = ((Number) endpointResult.amount).longValue();
        String str2 = (String) endpointResult.unit;
        if (longValue == 0) {
            return "";
        }
        if (z2) {
            Locale locale = Locale.getDefault();
            capitalizeEnglish = str2.toLowerCase(locale);
        } else {
            capitalizeEnglish = JobHelper.capitalizeEnglish(str2);
        }
        if (longValue == 1 && !z) {
            return capitalizeEnglish;
        }
        return longValue + str + capitalizeEnglish;
    }

    /**
     * Returns flow3 itself when it is already a Flow4 holding these exact callback and function
     * instances, compared by identity, so repeated wrapping with the same pair does not stack
     * layers. Any other flow, or a Flow4 with different parts, is wrapped in a new Flow4.
     */
    public static final Flow4 wrapWithContext(Flow3 flow3, Callback2 callback2, SuspendFunction2 suspendFunction2) {
        if (flow3 instanceof Flow4) {
            Flow4 flow4 = (Flow4) flow3;
            if (flow4.callback == callback2 && flow4.function == suspendFunction2) {
                return flow4;
            }
        }
        return new Flow4(flow3, callback2, suspendFunction2);
    }

    /**
     * Wraps suspendFunction2 in a SnapshotUpdater and returns whatever appScope.collect returns
     * for the given continuation.
     */
    public static final Object collectWithContext(AppScope appScope, SuspendFunction2 suspendFunction2, ContinuationBase continuationBase) {
        return appScope.collect(new SnapshotUpdater(suspendFunction2, null, (byte) 1), continuationBase);
    }

    /**
     * Appends every key's list from multiMap2 onto the same key in multiMap through appendAll;
     * multiMap2 is only read.
     */
    public static final void putAllLists(MultiMap multiMap, MultiMap multiMap2) {
        Iterator it = ((Set<Map.Entry>) multiMap2.entries()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            multiMap.appendAll((String) entry.getKey(), (Iterable) (List) entry.getValue());
        }
    }

    /**
     * Fewer than six values give 0 instead of an index error. Coordinates past index 5 are never
     * read.
     */
    public static float polygonArea(float[] fArr) {
        if (fArr.length < 6) {
            return 0.0F;
        }
        float x0 = fArr[0];
        float y0 = fArr[1];
        float x1 = fArr[2];
        float y1 = fArr[3];
        float x2 = fArr[4];
        float y2 = fArr[5];
        // Shoelace formula over the first three points.
        float area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5F;
        // The sign depends on the winding order of the points, so it is dropped. Example: (0,0),
        // (4,0), (0,3) gives (12 + 0 + 0 - 0 - 0 - 0) * 0.5 = 6. The order (0,0), (0,3), (4,0)
        // gives -6 before this step and 6 after it.
        if (area < 0.0F) {
            return -area;
        }
        return area;
    }

    /**
     * A DistinctFlow is returned unchanged. Anything else is wrapped with the shared tagFactory
     * and emptyBufferHolder instances. Because wrapWithContext compares by identity, wrapping its
     * own result again returns that same Flow4.
     */
    public static final Flow3 wrapWithSharing(Flow3 flow3) {
        if (flow3 instanceof DistinctFlow) {
            return flow3;
        }
        return wrapWithContext(flow3, tagFactory, emptyBufferHolder);
    }

    /**
     * prepare() runs before count is read, so the count reflects the prepared content. A count of
     * zero or less returns the shared NonEmptyHolder.EMPTY instead of the argument.
     */
    public static NonEmptyHolder nonEmptyOrDefault(NonEmptyHolder nonEmptyHolder) {
        HolderContent content = nonEmptyHolder.content;
        content.prepare();
        if (content.count > 0) {
            return nonEmptyHolder;
        }
        return NonEmptyHolder.EMPTY;
    }

    /**
     * The slot index is top minus the base of the current frame, frames[frameIndex - 1], plus
     * offset, so at least one frame must be pushed. Example: top 10, base 4 and offset 2 write
     * values[8]. Only Java's own array check guards the index.
     */
    public static final void storeStackValue(ValueStack valueStack, int offset, Object value) {
        valueStack.values[valueStack.top - valueStack.frames[valueStack.frameIndex - 1].base + offset] = value;
    }

    /**
     * Uses the same index rule as storeStackValue, computed once for both writes. If offset equals
     * offset2, the second value overwrites the first.
     */
    public static final void storeTwoStackValues(ValueStack valueStack, int offset, Object value, int offset2, Object value2) {
        int i = valueStack.top - valueStack.frames[valueStack.frameIndex - 1].base;
        Object[] objArr = valueStack.values;
        objArr[offset + i] = value;
        objArr[i + offset2] = value2;
    }

    /**
     * Writes the three values at offsets 0, 1 and 2 from the relative index that storeStackValue
     * uses.
     */
    public static final void storeThreeStackValues(ValueStack valueStack, Object obj, Object obj2, Object obj3) {
        int i = valueStack.top - valueStack.frames[valueStack.frameIndex - 1].base;
        Object[] objArr = valueStack.values;
        objArr[i] = obj;
        objArr[i + 1] = obj2;
        objArr[i + 2] = obj3;
    }

    /**
     * Subtracts n produced items in a compare-and-set loop. Long.MAX_VALUE means unbounded and is
     * left unchanged. If more was produced than requested, the error is reported and the count
     * clamps to 0. Example: current 5 and n 7 give -2, which is reported, and then 0 is stored.
     */
    public static void decrementRequested(AtomicLong atomicLong, long n) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            next = current - n;
            if (next < 0L) {
                DispatcherProvider.reportError(new IllegalStateException(MessageFormatter.describe(next, "More produced than requested: ")));
                next = 0L;
            }
        } while (!atomicLong.compareAndSet(current, next));
    }

    /**
     * Adds n with saturation and returns the value from before the add. Example: 3 plus 4 stores 7
     * and returns 3. Once the counter is Long.MAX_VALUE it stays there, and that value is
     * returned.
     */
    public static long addRequested(AtomicLong atomicLong, long n) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, n)));
        return current;
    }

    /**
     * Emits cue events from the position to the end of the timeline and, when fromStart is set,
     * also the events before it. First the start index is found. Then any cue already active at
     * the position is sent as a partial event running up to the next event time. Finally each
     * later event goes through dispatchCueAt.
     */
    public static void dispatchCuesForPosition(CueTimeline cueTimeline, ConnectionState connectionState, CueConsumer cueConsumer) {
        long positionUs = connectionState.positionUs;
        int i = 0;
        int nextEventTimeIndex;
        // -9223372036854775807L marks an unset position.
        if (positionUs == -9223372036854775807L) {
            nextEventTimeIndex = 0;
        } else {
            nextEventTimeIndex = cueTimeline.getNextEventTimeIndex(positionUs);
            // A -1 from getNextEventTimeIndex is treated as the end of the timeline, so the
            // forward loop sends nothing.
            if (nextEventTimeIndex == -1) {
                nextEventTimeIndex = cueTimeline.getEventTimeCount();
            }
            // When the event just before the index falls exactly on the position, the index steps
            // back to include that event whole. Example: times 0, 1000 and 2000, position 1000 and
            // a returned index of 2 becomes index 1.
            if (nextEventTimeIndex > 0 && cueTimeline.getEventTime(nextEventTimeIndex - 1) == positionUs) {
                nextEventTimeIndex--;
            }
        }
        boolean dispatchedPartialCue = false;
        // A cue still showing at the position gets an event of length eventTime minus the
        // position. Example: position 1500 with the next event at 2000 gives start 1500 and length
        // 500. An unset position skips this step.
        if (positionUs != -9223372036854775807L && nextEventTimeIndex < cueTimeline.getEventTimeCount()) {
            List cues = cueTimeline.getCues(positionUs);
            long eventTime = cueTimeline.getEventTime(nextEventTimeIndex);
            if (!cues.isEmpty()) {
                long j = connectionState.positionUs;
                if (j < eventTime) {
                    cueConsumer.accept(new CueEvent(cues, j, eventTime - j));
                    dispatchedPartialCue = true;
                }
            }
        }
        // Forward pass: each remaining event, from the start index to the last, in timeline order.
        for (int index = nextEventTimeIndex; index < cueTimeline.getEventTimeCount(); index++) {
            dispatchCueAt(cueTimeline, index, cueConsumer);
        }
        // fromStart also replays everything before the position. When a partial event was sent,
        // the index moves back one so the loop stops before the event the position falls inside.
        // The part of that event before the position is sent last. Example: times 1000 and 2000,
        // position 1500 and a next index of 1 send the event at index 0 as start 1000 with length
        // 500.
        if (connectionState.fromStart) {
            if (dispatchedPartialCue) {
                nextEventTimeIndex--;
            }
            for (; i < nextEventTimeIndex; i++) {
                dispatchCueAt(cueTimeline, i, cueConsumer);
            }
            if (dispatchedPartialCue) {
                cueConsumer.accept(new CueEvent(cueTimeline.getCues(positionUs), cueTimeline.getEventTime(nextEventTimeIndex), positionUs - cueTimeline.getEventTime(nextEventTimeIndex)));
            }
        }
    }

    /**
     * Gives the byte length of an address for the family codes returned by addressFamily: 1 gives
     * 4 and 2 gives 16. Other codes go to StateChecks.throwMessage, and 0 is returned if that call
     * comes back.
     */
    public static int ipAddressLength(int af) {
        if (af == 1) {
            return 4;
        }
        if (af == 2) {
            return 16;
        }
        StateChecks.throwMessage("unknown address family");
        return 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Collections.singleton returns an immutable one-element set and accepts null as the element.
     */
    public static Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        return singleton;
    }

    /**
     * Checks that the three reference arguments are non-null, reporting codes 1 to 3 through
     * reportSubstitutorNull, and then delegates without a change flag. A null result from the
     * delegate, which happens when a bound cannot be substituted, is routed to
     * AssertionFailures.fail.
     */
    public static kotlin.reflect.jvm.internal.impl.types.a substituteTypeParameters(List typeParameters, SubstitutionBase originalSubstitution, OwnerDescriptor newContainingDeclaration, ArrayList result) {
        if (originalSubstitution == null) {
            reportSubstitutorNull(1);
            // reportSubstitutorNull always throws; this throw null only marks the path as ending.
            throw null;
        }
        if (newContainingDeclaration == null) {
            reportSubstitutorNull(2);
            throw null;
        }
        if (result == null) {
            reportSubstitutorNull(3);
            throw null;
        }
        kotlin.reflect.jvm.internal.impl.types.a substitutor = substituteTypeParametersWithChangeFlag(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
        if (substitutor != null) {
            return substitutor;
        }
        AssertionFailures.fail("Substitution failed");
        return null;
    }

    /**
     * Copies each type parameter onto newContainingDeclaration in two passes. The first pass makes
     * a new descriptor per parameter with its position, annotations, name, variance, reified flag
     * and source. It maps the old type constructor to the new default type and appends the copy to
     * result in input order. Bounds are substituted only after every mapping exists, so a bound
     * naming any parameter in the list, earlier or later, resolves to the new copies.
     */
    public static kotlin.reflect.jvm.internal.impl.types.a substituteTypeParametersWithChangeFlag(List typeParameters, SubstitutionBase originalSubstitution, OwnerDescriptor newContainingDeclaration, ArrayList result, boolean[] changed) {
        if (originalSubstitution == null) {
            // Codes 6 to 8 name the same parameters in reportSubstitutorNull as codes 1 to 3.
            reportSubstitutorNull(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            reportSubstitutorNull(7);
            throw null;
        }
        if (result == null) {
            reportSubstitutorNull(8);
            throw null;
        }
        HashMap constructorArguments = new HashMap<>();
        HashMap substitutedParameters = new HashMap<>();
        int i = 0;
        for (TypeParamDescriptor descriptor : (List<TypeParamDescriptor>) typeParameters) {
            AnnotationSet annotations = descriptor.getAnnotations();
            boolean reified = descriptor.isReified();
            VarianceKind variance = descriptor.getVariance();
            DescriptorName name = descriptor.getName();
            TypeParamDescriptorBase substituted = MutableTypeParamDescriptor.create(i, annotations, newContainingDeclaration, descriptor.getSource(), name, variance, reified);
            constructorArguments.put(descriptor.getTypeConstructor(), new TypeArgument(substituted.getDefaultType()));
            substitutedParameters.put(descriptor, substituted);
            result.add(substituted);
            i++;
        }
        // Two values share mappedSubstitution: one is built from originalSubstitution as it is,
        // the other from originalSubstitution wrapped in WrappedSubstitution. The bound loop picks
        // between them.
        MappedSubstitution mappedSubstitution = new MappedSubstitution(constructorArguments, (byte) 1);
        kotlin.reflect.jvm.internal.impl.types.a substitutor = kotlin.reflect.jvm.internal.impl.types.a.f(originalSubstitution, mappedSubstitution);
        kotlin.reflect.jvm.internal.impl.types.a wrappedSubstitutor = kotlin.reflect.jvm.internal.impl.types.a.f(new WrappedSubstitution(originalSubstitution, (byte) 1),
                mappedSubstitution);
        for (TypeParamDescriptor descriptor : (List<TypeParamDescriptor>) typeParameters) {
            MutableTypeParamDescriptor target = (MutableTypeParamDescriptor) substitutedParameters.get(descriptor);
            for (TypeRef bound : (List<TypeRef>) descriptor.getUpperBounds()) {
                ClassifierRef classifier = bound.getConstructor().getDeclarationDescriptor();
                // Bounds whose classifier is a self-referencing type parameter use substitutor;
                // all others use wrappedSubstitutor. Both are called with
                // VarianceKind.OUT_VARIANCE.
                TypeRef substitutedBound = (classifier instanceof TypeParamDescriptor && TypeParamChecks.isSelfReferencing((TypeParamDescriptor) classifier, null, 6) ? substitutor : wrappedSubstitutor).j(bound, VarianceKind.OUT_VARIANCE);
                // A bound that cannot be substituted makes the whole call return null. Copies
                // already appended to result stay there.
                if (substitutedBound == null) {
                    return null;
                }
                // changed[0] is set when any bound comes back as a different object, and it is
                // never cleared. A null array skips the flag.
                if (substitutedBound != bound && changed != null) {
                    changed[0] = true;
                }
                // Error-type bounds are dropped rather than added to the copy's upper bounds.
                if (!target.initialized) {
                    if (!TypeChecks.isErrorType(substitutedBound)) {
                        target.upperBounds.add(substitutedBound);
                    }
                    continue;
                }
                IllegalStates.fail("Type parameter descriptor is already initialized: ".concat(target.describe()));
                return null;
            }
            // The initialized flag is set only after all bounds are added. A target that is
            // already initialized goes to IllegalStates.fail.
            if (!target.initialized) {
                target.initialized = true;
                continue;
            }
            IllegalStates.fail("Type parameter descriptor is already initialized: ".concat(target.describe()));
            return null;
        }
        return substitutor;
    }

    /**
     * Sends one event for the cues at event i, lasting until event i + 1. An empty cue list sends
     * nothing. The last event has no following time, so it calls ErrorUtils.markEnd instead of
     * sending. A gap of zero or less to the next time also sends nothing. Example: times 1000 and
     * 1400 give an event at 1000 with length 400.
     */
    public static void dispatchCueAt(CueTimeline cueTimeline, int i, CueConsumer cueConsumer) {
        long eventTime = cueTimeline.getEventTime(i);
        List cues = cueTimeline.getCues(eventTime);
        if (cues.isEmpty()) {
            return;
        }
        if (i == cueTimeline.getEventTimeCount() - 1) {
            ErrorUtils.markEnd();
            return;
        }
        long eventTime2 = cueTimeline.getEventTime(i + 1) - cueTimeline.getEventTime(i);
        if (eventTime2 <= 0) {
            return;
        }
        cueConsumer.accept(new CueEvent(cues, eventTime, eventTime2));
    }

    /**
     * Each byte is masked with 255 so it reads as 0 to 255; the signed byte -64 prints as 192. At
     * least four bytes are needed, and bytes after index 3 are ignored.
     */
    public static String ipv4ToString(byte[] address) {
        return (address[0] & 255) + "." + (address[1] & 255) + "." + (address[2] & 255) + "." + (address[3] & 255);
    }

    /**
     * Standard padded base64, built from three input bytes at a time. Missing bytes in the last
     * group are marked -1, which decides how many output characters become padding. Example: the
     * single byte 77 gives sextets 19 and 16 followed by two padding indexes, so the output is
     * TQ==. Empty input gives an empty string.
     */
    public static String base64Encode(byte[] byteArray) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for (int i = 0; i < (byteArray.length + 2) / 3; i++) {
            short[] sArr = new short[3];
            short[] sArr2 = new short[4];
            for (int i2 = 0; i2 < 3; i2++) {
                int i3 = (i * 3) + i2;
                if (i3 < byteArray.length) {
                    sArr[i2] = (short) (byteArray[i3] & 255);
                } else {
                    sArr[i2] = -1;
                }
            }
            sArr2[0] = (short) (sArr[0] >> 2);
            if (sArr[1] == -1) {
                sArr2[1] = (short) ((sArr[0] & 3) << 4);
            } else {
                sArr2[1] = (short) (((sArr[0] & 3) << 4) + (sArr[1] >> 4));
            }
            // Index 64 is the '=' padding character.
            if (sArr[1] == -1) {
                sArr2[3] = 64;
                sArr2[2] = 64;
            } else {
                // The low four bits of the second byte move to the top of the third sextet. With
                // no third byte they stand alone, and only the fourth character is padding.
                int i4 = (sArr[1] & 15) << 2;
                if (sArr[2] == -1) {
                    sArr2[2] = (short) i4;
                    sArr2[3] = 64;
                } else {
                    sArr2[2] = (short) (i4 + (sArr[2] >> 6));
                    sArr2[3] = (short) (sArr[2] & 63);
                }
            }
            for (int i5 = 0; i5 < 4; i5++) {
                byteArrayOutputStream.write("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".charAt(sArr2[i5]));
            }
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Adds an event identifier and app identifiers to adUrl and logs an event, or returns adUrl
     * unchanged. It proceeds only when APPEND_IDS_DISABLED is off or addSsaid is true, zzt.zzD()
     * reports enabled for the context, and the URL is non-empty. A null event id also leaves the
     * URL unchanged.
     */
    public static String addGoogleIdsToUrl(String adUrl, Context context, boolean addSsaid, Map values) {
        AdFlag appendIdsDisabled = AdFlags.APPEND_IDS_DISABLED;
        if ((!(Boolean) zzba.zzc().a(appendIdsDisabled) || addSsaid) && zzt.zzD().isEnabled(context) && !TextUtils.isEmpty(adUrl)) {
            String eventId = zzt.zzD().getEventId(context);
            if (eventId != null) {
                AdFlag placeholderFlag = AdFlags.EVENT_ID_PLACEHOLDER;
                String placeholder = (String) zzba.zzc().a(placeholderFlag);
                AdFlag replacePlaceholder = AdFlags.REPLACE_PLACEHOLDER;
                // Placeholder mode: when REPLACE_PLACEHOLDER is on and the URL contains the
                // configured placeholder, the app id parameters are added and the placeholder is
                // then replaced by the event id. If the flag is on but the placeholder is absent,
                // control goes to the append branch below.
                if ((Boolean) zzba.zzc().a(replacePlaceholder) && adUrl.contains(placeholder)) {
                    // zzh and zzi select the event name, "_ac" or "_ai", and the matching map from
                    // values, which AdIdentityHelper.toBundle converts for the log. A URL matching
                    // neither is returned unchanged.
                    if (zzt.zzc().zzh(adUrl)) {
                        AdIdentityHelper helper = zzt.zzD();
                        Map map = (Map) values.get("_ac");
                        helper.logEvent(context, "_ac", eventId, AdIdentityHelper.toBundle(map));
                        return addAppIdParams(context, adUrl).replace(placeholder, eventId);
                    }
                    if (zzt.zzc().zzi(adUrl)) {
                        AdIdentityHelper helper = zzt.zzD();
                        Map map = (Map) values.get("_ai");
                        helper.logEvent(context, "_ai", eventId, AdIdentityHelper.toBundle(map));
                        return addAppIdParams(context, adUrl).replace(placeholder, eventId);
                    }
                } else if (!adUrl.contains("fbs_aeid")) {
                    AdFlag appendEventIdDisabled = AdFlags.APPEND_EVENT_ID_DISABLED;
                    if (!(Boolean) zzba.zzc().a(appendEventIdDisabled)) {
                        if (zzt.zzc().zzh(adUrl)) {
                            AdIdentityHelper helper = zzt.zzD();
                            Map map = (Map) values.get("_ac");
                            helper.logEvent(context, "_ac", eventId, AdIdentityHelper.toBundle(map));
                            return appendQueryParam(addAppIdParams(context, adUrl), "fbs_aeid", eventId).toString();
                        }
                        if (zzt.zzc().zzi(adUrl)) {
                            AdIdentityHelper helper = zzt.zzD();
                            Map map = (Map) values.get("_ai");
                            helper.logEvent(context, "_ai", eventId, AdIdentityHelper.toBundle(map));
                            // This branch assigns instead of returning, with the same result as
                            // the return in the branch above.
                            adUrl = appendQueryParam(addAppIdParams(context, adUrl), "fbs_aeid", eventId).toString();
                        }
                    }
                }
            }
        }
        return adUrl;
    }

    public static String addAppIdParams(Context context, String str) {
        String gmpAppId = zzt.zzD().getGmpAppId(context);
        String appInstanceId = zzt.zzD().getAppInstanceId(context);
        if (!str.contains("gmp_app_id") && !TextUtils.isEmpty(gmpAppId)) {
            str = appendQueryParam(str, "gmp_app_id", gmpAppId).toString();
        }
        if (!str.contains("fbs_aiid") && !TextUtils.isEmpty(appInstanceId)) {
            return appendQueryParam(str, "fbs_aiid", appInstanceId).toString();
        }
        return str;
    }

    /**
     * modulusSize is in bits, and anything below 2048 fails. In FIPS mode only exactly 2048 or
     * 3072 pass, so 4096 passes normally but fails there. The checked exception escapes undeclared
     * through rethrowUnchecked.
     */
    public static void checkRsaModulusSize(int modulusSize) {
        if (modulusSize < 2048) {
            throw rethrowUnchecked(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", Integer.valueOf(modulusSize))));
        }
        if (FipsMode.isEnabled() && modulusSize != 2048 && modulusSize != 3072) {
            throw rethrowUnchecked(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", Integer.valueOf(modulusSize))));
        }
    }

    /**
     * An odd exponent above 65536 returns silently. Any other value is logged and thrown.
     */
    public static void checkPublicExponent(BigInteger bigInteger) {
        // testBit(0) reads the lowest bit. Example: 65537 passes; 3 is odd but not above 65536;
        // 65538 is even and fails the first test.
        if (bigInteger.testBit(0)) {
            if (bigInteger.compareTo(BigInteger.valueOf(65536L)) > 0) {
                return;
            }
            Logger2.log("Public exponent must be greater than 65536.");
            throw rethrowUnchecked(new GeneralSecurityException("Public exponent must be greater than 65536."));
        }
        Logger2.log("Public exponent must be odd.");
        throw rethrowUnchecked(new GeneralSecurityException("Public exponent must be odd."));
    }

    /**
     * Accepts only the enum constants at ordinals 2, 3 and 4 of HashAlgorithm and rejects any
     * other with its name in the message. Reordering the enum changes which constants pass.
     */
    public static void validateHashAlgorithm(HashAlgorithm hashAlgorithm) {
        int ordinal = hashAlgorithm.ordinal();
        if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
            throw rethrowUnchecked(new GeneralSecurityException("Unsupported hash: ".concat(String.valueOf(hashAlgorithm.name()))));
        }
    }

    /**
     * Always throws. Code 4 uses the two-argument return-value message and IllegalStateException;
     * every other code fills three arguments and throws IllegalArgumentException. Codes 1 and 6, 2
     * and 7, and 3 and 8 name the same parameters, and any other code names typeParameters.
     * Example: code 7 yields the message for parameter 'newContainingDeclaration' of
     * DescriptorSubstitutor.substituteTypeParameters.
     */
    public static void reportSubstitutorNull(int i) {
        String s;
        int argCount;
        if (i != 4) {
            s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            argCount = 3;
        } else {
            s = "@NotNull method %s.%s must not return null";
            argCount = 2;
        }
        Object[] args = new Object[argCount];
        switch (i) {
            case 1:
            case 6:
                args[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                args[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                args[0] = "result";
                break;
            case 4:
                args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                args[0] = "typeParameters";
                break;
        }
        if (i != 4) {
            args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
            args[2] = "substituteTypeParameters";
        } else {
            args[1] = "substituteTypeParameters";
        }
        String message = String.format(s, args);
        throw i != 4 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Always throws IllegalArgumentException. Codes 1, 3, 5 and 7 name member, element, field and
     * javaClass, and codes 2, 4, 6 and 8 name descriptor. The pairs 1–2, 3–4, 5–6 and 7–8 pick
     * recordMethod, recordConstructor, recordField and recordClass. Any other code, including 0,
     * names fqName in getClassResolvedFromSource.
     */
    public static void reportResolverCacheNull(int i) {
        Object[] args = new Object[3];
        switch (i) {
            case 1:
                args[0] = "member";
                break;
            case 2:
            case 4:
            case 6:
            case 8:
                args[0] = "descriptor";
                break;
            case 3:
                args[0] = "element";
                break;
            case 5:
                args[0] = "field";
                break;
            case 7:
                args[0] = "javaClass";
                break;
            default:
                args[0] = "fqName";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache$1";
        switch (i) {
            case 1:
            case 2:
                args[2] = "recordMethod";
                break;
            case 3:
            case 4:
                args[2] = "recordConstructor";
                break;
            case 5:
            case 6:
                args[2] = "recordField";
                break;
            case 7:
            case 8:
                args[2] = "recordClass";
                break;
            default:
                args[2] = "getClassResolvedFromSource";
                break;
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Clamps to Long.MAX_VALUE when the sum is negative. Example: Long.MAX_VALUE + 1 wraps to
     * Long.MIN_VALUE, so Long.MAX_VALUE is returned. Any negative sum, including one from a
     * negative b, also returns Long.MAX_VALUE.
     */
    public static long saturatedAdd(long a, long b) {
        long sum = a + b;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    /**
     * Picks one of three forms for j, each with a z variant. The 11 to 19 test runs first, so 12
     * gets the same form as 5, not the last-digit-2 form. A last digit of 1 and last digits 2 to 4
     * have their own forms. Everything else, including 0 and any negative j, shares the 11 to 19
     * form. Example: 21 with z true returns 2132017487.
     */
    public static final int getPluralResId(long j, boolean z) {
        long lastTwoDigits = j % 100L;
        if (11L <= lastTwoDigits && lastTwoDigits < 20L) {
            if (z) {
                return 2132017491;
            }
            return 2132017490;
        }
        long lastDigit = j % 10L;
        if (lastDigit == 1L) {
            if (z) {
                return 2132017487;
            }
            return 2132017486;
        }
        if (2L <= lastDigit && lastDigit < 5L) {
            if (z) {
                return 2132017489;
            }
            return 2132017488;
        }
        if (z) {
            return 2132017491;
        }
        return 2132017490;
    }

    /**
     * Picks a unit for a millisecond span from its day count, testing in this order. 365 or 366
     * days give amount 1. 60 to 364 give days divided by 30. 28 to 31 give amount 1. Exactly 7
     * gives amount 1. 2 to 27 give the count with a getPluralResId form. 1 gives amount 1. Each
     * fixed amount has paired resources chosen by z2. Any other count, such as 0, 32 to 59 or 367
     * and up, goes to formatHoursOrMinutes.
     */
    public static EndpointResult formatDaysOrLonger(Resources resources, long j, boolean z, int flags) {
        boolean z3 = false;
        boolean z2;
        // Setting bit 4 turns z2 off. Setting bit 16 forces z3 to false; otherwise z3 copies z. z2
        // picks between paired resources and is passed to formatHoursOrMinutes, while z3 only
        // reaches getPluralResId.
        if ((flags & 4) != 0) {
            z2 = false;
        } else {
            z2 = true;
        }
        if ((flags & 16) == 0) {
            z3 = z;
        }
        long one = 1L;
        Long boxedOne = 1L;
        try {
            long normalize = Coroutines.normalize(j, TimeUnit2.MILLISECONDS);
            TimeUnit2 days = TimeUnit2.DAYS;
            long convert = Dispatchers4.convert(normalize, days);
            if (365L <= convert && convert < 367L) {
                int resId = z2 ? 2132018734 : 2132018733;
                return new EndpointResult(boxedOne, resources.getString(resId));
            }
            if (60L <= convert && convert < 365L) {
                // Example: 90 days gives 3 and 364 days gives 12. Because the range starts at 60,
                // the amount is at least 2.
                long months = convert / 30L;
                long amount = months >= 1L ? months : one;
                return new EndpointResult(amount, resources.getString(2132018208));
            }
            if (28L <= convert && convert < 32L) {
                int resId = z2 ? 2132018207 : 2132018206;
                return new EndpointResult(boxedOne, resources.getString(resId));
            }
            if (convert == 7L) {
                int resId = z2 ? 2132018720 : 2132018719;
                return new EndpointResult(boxedOne, resources.getString(resId));
            }
            if (2L <= convert && convert < 28L) {
                // The day count is converted again here with the same arguments, giving the same
                // value as convert.
                return new EndpointResult(convert, resources.getString(getPluralResId(Dispatchers4.convert(normalize, days), z3)));
            }
            if (convert == 1L) {
                int resId = z2 ? 2132017483 : 2132017480;
                return new EndpointResult(boxedOne, resources.getString(resId));
            }
            return formatHoursOrMinutes(resources, j, z2);
        } catch (Exception unused) {
            return new EndpointResult(0L, "");
        }
    }

    /**
     * Resolves attrs against the context theme. If any index has no value, the array is recycled
     * before the error is raised through StateChecks.throwMessage with theme named in the message.
     * The success path recycles the array as well.
     */
    public static void checkThemeAttrs(Context context, String theme, int[] attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs);
        for (int i = 0; i < attrs.length; i++) {
            if (!obtainStyledAttributes.hasValue(i)) {
                obtainStyledAttributes.recycle();
                StateChecks.throwMessage(TextConcat.concat("The style on this component requires your app theme to be ", theme, " (or a descendant)."));
                return;
            }
        }
        obtainStyledAttributes.recycle();
    }

    /**
     * Index 2 of Styleable.themeEnforcement is an on/off switch, and nothing else is checked when
     * it is off. If attribute indexes are given, each must resolve to a resource id in the
     * textAppearanceResId array, and the first -1 ends the scan as a failure. If none are given,
     * index 0 of the enforcement array must hold a resource id instead. Both arrays are recycled
     * before any error.
     */
    public static void checkTextAppearanceAttrs(Context context, AttributeSet attrs, int[] textAppearanceResId, int defStyleAttr, int defStyleRes, int... attributes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.themeEnforcement, defStyleAttr, defStyleRes);
        boolean z = false;
        if (!obtainStyledAttributes.getBoolean(2, false)) {
            obtainStyledAttributes.recycle();
            return;
        }
        if (attributes.length != 0) {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attrs, textAppearanceResId, defStyleAttr, defStyleRes);
            int length = attributes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = true;
                    break;
                } else if (obtainStyledAttributes2.getResourceId(attributes[i], -1) == -1) {
                    break;
                } else {
                    i++;
                }
            }
            obtainStyledAttributes2.recycle();
        } else {
            if (obtainStyledAttributes.getResourceId(0, -1) != -1) {
                z = true;
            }
        }
        obtainStyledAttributes.recycle();
        if (z) {
            return;
        }
        StateChecks.throwMessage("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    /**
     * Index 1 of the enforcement array asks for the stricter check. In that case, if attribute
     * 2130969342 is missing from the theme or resolves to a boolean false (TypedValue type 18,
     * data 0), themeAttrsB must be present. themeAttrsA is checked on every call, whatever the
     * flag says.
     */
    public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.themeEnforcement, i, i2);
        boolean z = obtainStyledAttributes.getBoolean(1, false);
        obtainStyledAttributes.recycle();
        if (z) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(2130969342, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
                checkThemeAttrs(context, "Theme.MaterialComponents", themeAttrsB);
            }
        }
        checkThemeAttrs(context, "Theme.AppCompat", themeAttrsA);
    }

    /**
     * Skips EmptyScopeItem.INSTANCE entries, and a CompositeScopeItem contributes its own items
     * one level deep. No items returns the empty instance, a single item is returned without a
     * wrapper, and two or more become a new CompositeScopeItem under name.
     */
    public static ScopeItem combine(String name, Iterable iterable) {
        ItemList itemList = new ItemList();
        Iterator iterator = iterable.iterator();
        EmptyScopeItem empty;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // empty is read on each pass, so it is set even when the iterable is empty and the
            // loop exits at once.
            empty = EmptyScopeItem.INSTANCE;
            if (!hasNext) {
                break;
            }
            ScopeItem item = (ScopeItem) iterator.next();
            if (item != empty) {
                // Nested composites are flattened into this one.
                if (item instanceof CompositeScopeItem) {
                    CollectionUtil.addAll(itemList, ((CompositeScopeItem) item).items);
                    continue;
                }
                itemList.add(item);
            }
        }
        int size = itemList.size;
        if (size != 0) {
            if (size != 1) {
                return new CompositeScopeItem(name, (ScopeItem[]) itemList.toArray(new ScopeItem[0]));
            }
            return (ScopeItem) itemList.get(0);
        }
        return empty;
    }

    /**
     * From API 28, HandlerFactory is used. On earlier versions, the three-argument Handler
     * constructor is reached by reflection with a null callback and true as its last argument.
     * Reflection failures log a warning and fall back to new Handler(looper), which lacks that
     * flag. An exception from the constructor itself is rethrown when it is a RuntimeException or
     * Error; any other cause goes to ErrorUtils.report, and null is returned.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.create(looper);
        }
        try {
            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            return (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            ErrorUtils.report(cause);
            return null;
        }
    }

    /**
     * Returns Defaults.instance unchanged unless it is present and its value starts with md5 or
     * sha-1.
     */
    public static HashConfig getHashConfig() {
        HashConfig hashConfig = Defaults.instance;
        boolean z;
        if (hashConfig.isPresent() && (TextSearch.startsWith((CharSequence) hashConfig.get(), "md5") || TextSearch.startsWith((CharSequence) hashConfig.get(), "sha-1"))) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return hashConfig;
        }
        StringBuilder builder = new StringBuilder();
        if (z) {
            if (TextSearch.startsWith((CharSequence) hashConfig.get(), "md5")) {
                builder.append("md5=");
            } else {
                builder.append("sha1=");
            }
            int encodingFlags = HashEncoding.flags;
            throw null;
        }
        String s = builder.toString();
        return new HashConfigImpl(s);
    }

    /**
     * Maps an address to the family code read by ipAddressLength: 1 for IPv4 and 2 for IPv6. Any
     * other subclass goes to StateChecks.throwMessage.
     */
    public static int addressFamily(InetAddress inetAddress) {
        if (inetAddress instanceof Inet4Address) {
            return 1;
        }
        if (inetAddress instanceof Inet6Address) {
            return 2;
        }
        StateChecks.throwMessage("unknown address family");
        return 0;
    }

    /**
     * Every line starts with a tab, and every line except the last ends in a newline, even when
     * the last line holds a full 64 characters. formatForDotNetJavascript appends " )" after the
     * last line. Example: 100 encoded characters give a tab, 64 characters and a newline, then a
     * tab and the remaining 36. Empty input gives an empty string with no " )".
     */
    public static String formatBase64Lines(byte[] byteArrayToByte, boolean formatForDotNetJavascript) {
        String base64Encode = base64Encode(byteArrayToByte);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Splits the encoded text into tab-indented lines of 64 characters.
        while (i < base64Encode.length()) {
            sb.append("\t");
            int i2 = i + 64;
            if (i2 >= base64Encode.length()) {
                sb.append(base64Encode.substring(i));
                if (formatForDotNetJavascript) {
                    sb.append(" )");
                }
            } else {
                sb.append(base64Encode, i, i2);
                sb.append("\n");
            }
            i = i2;
        }
        return sb.toString();
    }

    /**
     * Pool size is the processor count minus one, capped at 4 and never below 2: 8 processors give
     * 4, 4 give 3, and 2 give 2. ThreadFactoryImpl receives the daemon choice.
     */
    public static final ExecutorService newThreadPool(boolean daemon) {
        ThreadFactoryImpl threadFactory = new ThreadFactoryImpl(daemon);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2,
                Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), threadFactory);
        return newFixedThreadPool;
    }

    /**
     * Derives a factor type and a masked phone number from the first factor in state. It remembers
     * a boolean flag, an error string, the code text and a countdown waiter across passes, and
     * builds confirm, submit and resend handlers. Everything is passed as one PhoneMfaState to
     * MfaContent.render. Each composer.rememberedValue call reads the next slot, so the calls must
     * stay in the same order on every pass; adding or moving one shifts all later slots.
     */
    public static final void PhoneMfaSection(MfaState state, FirebaseAuth firebaseAuth, Callback2 onSuccess, ConnectionStatus2 onCancel, Callback2 onDismiss, UiComposer composer, int changedFlags, int defaultFlags) {
        composer.startRestartGroup(-1921131606);
        // Builds change bits for each parameter. For each pair, the higher value means
        // composer.changed reported a change and the lower means it did not. These bits decide
        // whether the body can be skipped, and later whether onSuccess or onDismiss changed.
        int flags = changedFlags | (composer.changed(state) ? 4 : 2) | (composer.changed(onSuccess) ? 256 : 128) | (composer.changed(onCancel) ? 2048 : 1024);
        int dismissDefault = defaultFlags & 0x10;
        int flags2;
        Callback2 dismissCb;
        // Bit 0x10 of defaultFlags means onDismiss was not supplied. Its bits are then set to
        // 0x6000, and a remembered default callback replaces it inside the body.
        if (dismissDefault != 0) {
            flags2 = flags | 0x6000;
            dismissCb = onDismiss;
        } else {
            dismissCb = onDismiss;
            flags2 = flags | (composer.changed(onDismiss) ? 16384 : 8192);
        }
        int flags3 = flags2 | ((defaultFlags & 0x20) != 0 ? 196608 : composer.changed(null) ? 131072 : 65536);
        // When the bits show nothing changed, the whole body is skipped, and
        // composer.skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(flags3 & 1, (0x12483 & flags3) != 74882)) {
            EmptyMarker companion = ComposerDefaults.EMPTY;
            if (dismissDefault != 0) {
                Object defaultDismiss = composer.rememberedValue();
                if (defaultDismiss == companion) {
                    defaultDismiss = new DatabaseLambda((byte) 8);
                    composer.updateRememberedValue(defaultDismiss);
                }
                dismissCb = (Callback2) defaultDismiss;
            }
            // The scope from EffectUtils.createScope is created on the first pass only and reused
            // on later passes.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == companion) {
                rememberedValue = EffectUtils.createScope(composer);
                composer.updateRememberedValue(rememberedValue);
            }
            UiScope coroutineScope = (UiScope) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion) {
                rememberedValue2 = StateFactory.create(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableStateRef mutableStateRef = (MutableStateRef) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == companion) {
                rememberedValue3 = StateFactory.create(null);
                composer.updateRememberedValue(rememberedValue3);
            }
            MutableStateRef mutableStateRef2 = (MutableStateRef) rememberedValue3;
            Object[] objArr = new Object[0];
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == companion) {
                rememberedValue4 = new LocalStateStore((byte) 10);
                composer.updateRememberedValue(rememberedValue4);
            }
            // The code state and the waiter below come from SaveableHelper.rememberSaveable with
            // remembered LocalStateStore factories, not from plain remembered values.
            MutableStateRef mutableStateRef3 = (MutableStateRef) SaveableHelper.rememberSaveable(objArr, (ConnectionStatus2) rememberedValue4, composer, 48);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == companion) {
                rememberedValue5 = StateFactory.create(null);
                composer.updateRememberedValue(rememberedValue5);
            }
            MutableStateRef mutableStateRef4 = (MutableStateRef) rememberedValue5;
            Object[] objArr2 = new Object[0];
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == companion) {
                rememberedValue6 = new LocalStateStore((byte) 11);
                composer.updateRememberedValue(rememberedValue6);
            }
            Waiter waiter = (Waiter) SaveableHelper.rememberSaveable(objArr2, (ConnectionStatus2) rememberedValue6, composer, 48);
            // The waiter's count is the key of the countdown effect. The ticker itself is rebuilt
            // only when the waiter instance changes.
            Integer countKey = waiter.getCount();
            boolean waiterChanged = composer.changedInstance(waiter);
            Object rememberedValue7 = composer.rememberedValue();
            if (waiterChanged || rememberedValue7 == companion) {
                rememberedValue7 = new CountdownTicker(waiter, null, (byte) 0);
                composer.updateRememberedValue(rememberedValue7);
            }
            EffectUtils.launchedEffect((SuspendFunction2) rememberedValue7, composer, countKey);
            // Only the first factor in state is used. With no factors it is null, and the type
            // falls back to Sms.
            MfaFactor factor = (MfaFactor) ListUtils.firstOrNull(state.getFactors());
            Object rememberedValue8 = composer.rememberedValue();
            FactorType sms = FactorType.Sms;
            if (rememberedValue8 == companion) {
                String factorId;
                if (factor != null) {
                    factorId = factor.getFactorId();
                } else {
                    factorId = null;
                }
                // The factor id is matched through hashCode and then equals. Only "totp" yields
                // Totp; every other id, including "phone" and null, yields Sms. The result is
                // stored once and not recomputed when state changes later.
                if (factorId != null) {
                    int hashCode = factorId.hashCode();
                    if (hashCode != 3566135) {
                        if (hashCode == 106642798) {
                            factorId.equals("phone");
                        }
                        rememberedValue8 = sms;
                    } else if (factorId.equals("totp")) {
                        rememberedValue8 = FactorType.Totp;
                    } else {
                        rememberedValue8 = sms;
                    }
                } else {
                    rememberedValue8 = sms;
                }
                composer.updateRememberedValue(rememberedValue8);
            }
            FactorType factorType = (FactorType) rememberedValue8;
            Object rememberedValue9 = composer.rememberedValue();
            if (rememberedValue9 == companion) {
                if (factor instanceof PhoneFactor) {
                    // Computed once, like the type. A number without a leading + or shorter than 8
                    // characters is shown as it is, and factors other than PhoneFactor give null.
                    String phoneNumber = ((PhoneFactor) factor).phoneNumber;
                    rememberedValue9 = phoneNumber;
                    // Masks the middle digits, keeping the country code and the last digits.
                    if (StringExt.startsWith(phoneNumber, "+", false) && phoneNumber.length() >= 8) {
                        String digits = phoneNumber.substring(1);
                        int prefixLength;
                        // The country code keeps one digit when the number after + has at most 10
                        // digits and starts with 1, otherwise two; the increment adds the +
                        // itself. The suffix keeps 4, 3 or 2 characters for total lengths of at
                        // least 14, at least 11, or less. Example: +4412345678 keeps +44 and 678
                        // with five bullets between them.
                        if (digits.length() > 10 || digits.charAt(0) != '1') {
                            prefixLength = 2;
                        } else {
                            prefixLength = 1;
                        }
                        prefixLength++;
                        String prefix = phoneNumber.substring(0, prefixLength);
                        int suffixLength;
                        if (phoneNumber.length() >= 14) {
                            suffixLength = 4;
                        } else if (phoneNumber.length() >= 11) {
                            suffixLength = 3;
                        } else {
                            suffixLength = 2;
                        }
                        int length = phoneNumber.length();
                        String suffix = phoneNumber.substring(length - (suffixLength > length ? length : suffixLength));
                        rememberedValue9 = TextConcat.concat(prefix, StringExt.repeat(phoneNumber.length() - prefix.length() - suffixLength, "\u2022"), suffix);
                    }
                } else {
                    rememberedValue9 = null;
                }
                composer.updateRememberedValue(rememberedValue9);
            }
            String maskedPhone = (String) rememberedValue9;
            // The verify effect is rebuilt when factor, scope, state, onSuccess, onDismiss or the
            // waiter instance changed. 256 and 16384 are the "changed" values of the onSuccess and
            // onDismiss bits set above.
            boolean keysChanged = composer.changed(factor) | composer.changed(coroutineScope) | composer.changed(state);
            int onSuccessBits = flags3 & 0x380;
            int onDismissBits = flags3 & 0xe000;
            boolean effectChanged = keysChanged | onSuccessBits == 256 | onDismissBits == 16384 | composer.changedInstance(waiter);
            Object rememberedValue10 = composer.rememberedValue();
            if (effectChanged || rememberedValue10 == companion) {
                rememberedValue10 = new VerifyFactorEffect(factor, mutableStateRef, state, mutableStateRef2, dismissCb, coroutineScope, onSuccess, mutableStateRef4, waiter, null);
                composer.updateRememberedValue(rememberedValue10);
            }
            // Keyed on the factor, just as the countdown effect is keyed on the count.
            EffectUtils.launchedEffect((SuspendFunction2) rememberedValue10, composer, factor);
            boolean booleanValue = (Boolean) mutableStateRef.getValue();
            String errorValue = (String) mutableStateRef2.getValue();
            String codeValue = (String) mutableStateRef3.getValue();
            int count = waiter.getCount();
            boolean codeChanged = composer.changedInstance(mutableStateRef3);
            Object rememberedValue11 = composer.rememberedValue();
            if (codeChanged || rememberedValue11 == companion) {
                rememberedValue11 = new ConfirmCallback(mutableStateRef3, mutableStateRef2, (byte) 1);
                composer.updateRememberedValue(rememberedValue11);
            }
            Callback2 confirmCallback = (Callback2) rememberedValue11;
            boolean submitChanged = composer.changed(coroutineScope) | composer.changedInstance(mutableStateRef3) | composer.changed(factor) | composer.changed(state) | onSuccessBits == 256 | onDismissBits == 16384;
            Object rememberedValue12 = composer.rememberedValue();
            if (submitChanged || rememberedValue12 == companion) {
                rememberedValue12 = new SubmitCodeHandler(coroutineScope, mutableStateRef, factorType, mutableStateRef4, mutableStateRef3, factor, state, onSuccess, mutableStateRef2, dismissCb);
                composer.updateRememberedValue(rememberedValue12);
            }
            ConnectionStatus2 submitHandler = (ConnectionStatus2) rememberedValue12;
            ConnectionStatus2 resendHandler;
            // A resend handler exists only for an SMS factor that is a PhoneFactor; otherwise
            // resendHandler stays null. Each branch opens its own replace group, so their
            // remembered slots are kept apart.
            if (factorType == sms && factor instanceof PhoneFactor) {
                composer.startReplaceGroup(-1986891202);
                boolean resendChanged = composer.changedInstance(waiter) | composer.changed(coroutineScope) | composer.changed(state) | onSuccessBits == 256 | onDismissBits == 16384 | composer.changed(factor);
                Object rememberedValue13 = composer.rememberedValue();
                if (resendChanged || rememberedValue13 == companion) {
                    ResendCodeHandler resendCodeHandler = new ResendCodeHandler(waiter, coroutineScope, mutableStateRef, (PhoneFactor) factor, state, mutableStateRef2, dismissCb, onSuccess, mutableStateRef4);
                    composer.updateRememberedValue(resendCodeHandler);
                    rememberedValue13 = resendCodeHandler;
                }
                resendHandler = (ConnectionStatus2) rememberedValue13;
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-1984215469);
                composer.endReplaceGroup(false);
                resendHandler = null;
            }
            PhoneMfaState phoneMfaState = new PhoneMfaState(factorType, maskedPhone, booleanValue, errorValue, codeValue, count, confirmCallback, submitHandler, resendHandler, onCancel);
            composer.startReplaceGroup(-1984107929);
            MfaContent.render(phoneMfaState, composer, 0);
            composer.endReplaceGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when this call can be recomposed on its own. The block
        // stored there captures the same arguments, using dismissCb, which is the remembered
        // default when onDismiss was not supplied, while defaultFlags still carries the 0x10 bit.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new MfaSectionBlock(state, firebaseAuth, onSuccess, onCancel, dismissCb, changedFlags, defaultFlags);
        }
    }
}
