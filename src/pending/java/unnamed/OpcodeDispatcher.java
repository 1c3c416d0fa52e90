/*
 * Single callback whose invoke behavior is fixed by an opcode byte: it casts its argument to the
 * type that opcode expects and returns a result. The branches cover text-cursor ranges,
 * saved-state decoding, span expansion, database clears and reads, URL parts, type-projection
 * rendering and small conversions. Any throwable from a branch, checked or not, leaves invoke
 * unchanged through rethrow.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;

import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public final class OpcodeDispatcher implements AuthCallback {
    /**
     * Chosen once at construction; values 0 to 28 have their own case, and any other value,
     * including negative bytes, takes the default Float branch.
     */
    public final byte opcode;

    public OpcodeDispatcher(ServerEntry server) {
        // This constructor always selects opcode 19, the type-projection renderer; the server
        // argument is not stored.
        this.opcode = (byte) 19;
    }

    public OpcodeDispatcher(byte opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (opcode) {
                default:
                    // Wraps the Float input; a non-Float argument throws ClassCastException, which
                    // the catch below rethrows.
                    float it = ((Float) o).floatValue();
                    return new FloatWrapper(it);
                case 0:
                    TextCursor prevCharCursor = (TextCursor) o;
                    String precedingText = prevCharCursor.value.text;
                    int prevCharEqualityCode = Equality.code;
                    // The low 32 bits of the packed selection long are the caret offset; e.g. (3L
                    // << 32) | 7 gives 7.
                    int caret = (int) (prevCharCursor.selection & 4294967295L);
                    int precedingBreak;
                    // At offset 0 there is nothing before the caret, so -1 is kept and a null
                    // range is returned.
                    if (caret > 0) {
                        BreakFinder breakFinder = ViewRootHelper.breakFinder();
                        if (breakFinder == null) {
                            // Without a break finder, the code steps back one code point so a
                            // surrogate pair counts as one character; e.g. an emoji ending at
                            // caret 3 in "a" plus that emoji gives 1.
                            precedingBreak = Character.offsetByCodePoints(precedingText, caret, -1);
                        } else {
                            // The search starts from caret - 1, and a negative result means no
                            // break was found.
                            precedingBreak = breakFinder.precedingBreak(precedingText, caret - 1);
                            if (precedingBreak < 0) {
                                // Fall back to the previous code point.
                                precedingBreak = Character.offsetByCodePoints(precedingText, caret, -1);
                            }
                        }
                    } else {
                        precedingBreak = -1;
                    }
                    TextRange prevCharRange = null;
                    if (precedingBreak != -1) {
                        // Covers caret - precedingBreak units before the caret and none after;
                        // caret 5 with break 3 gives TextRange(2, 0).
                        prevCharRange = new TextRange(caret - precedingBreak, 0);
                    }
                    return prevCharRange;
                case 1:
                    TextCursor nextCharCursor = (TextCursor) o;
                    String text = nextCharCursor.value.text;
                    int equalityCode = Equality.code;
                    int cursorOffset = (int) (nextCharCursor.selection & 4294967295L);
                    // ViewRootHelper.followingBreak returns -1 when there is no later break, which
                    // yields null.
                    int start = ViewRootHelper.followingBreak(cursorOffset, text);
                    TextRange integerRange = null;
                    if (start != -1) {
                        // Cursor 4 with next break 6 gives TextRange(0, 2): nothing before, two
                        // units after.
                        integerRange = new TextRange(0, start - cursorOffset);
                    }
                    return integerRange;
                case 2:
                    TextCursor prevWordCursor = (TextCursor) o;
                    // A null offset means there is no previous word, so null is returned;
                    // otherwise the range spans from the word start to the caret, e.g. caret 10
                    // and offset 6 give TextRange(4, 0).
                    Number prevWordOffset = prevWordCursor.previousWordOffset();
                    TextRange integerRange2 = null;
                    if (prevWordOffset != null) {
                        int prevWord = prevWordOffset.intValue();
                        int equalityCode2 = Equality.code;
                        integerRange2 = new TextRange((int) (prevWordCursor.selection & 4294967295L) - prevWord, 0);
                    }
                    return integerRange2;
                case 3:
                    TextCursor nextWordCursor = (TextCursor) o;
                    // Mirror of case 2 after the caret: offset 12 with caret 10 gives TextRange(0,
                    // 2).
                    Number nextWordOffset = nextWordCursor.nextWordOffset();
                    TextRange integerRange3 = null;
                    if (nextWordOffset != null) {
                        int nextWord = nextWordOffset.intValue();
                        int equalityCode3 = Equality.code;
                        integerRange3 = new TextRange(0, nextWord - ((int) (nextWordCursor.selection & 4294967295L)));
                    }
                    return integerRange3;
                case 4:
                    TextCursor lineStartCursor = (TextCursor) o;
                    // Same shape as the word cases, measured back to the line start.
                    Number lineStartOffset = lineStartCursor.lineStartOffset();
                    TextRange integerRange4 = null;
                    if (lineStartOffset != null) {
                        int lineStart = lineStartOffset.intValue();
                        int equalityCode4 = Equality.code;
                        integerRange4 = new TextRange((int) (lineStartCursor.selection & 4294967295L) - lineStart, 0);
                    }
                    return integerRange4;
                case 5:
                    TextCursor lineEndCursor = (TextCursor) o;
                    // Measured from the caret to the line end; a null offset returns null.
                    Number lineEndOffset = lineEndCursor.lineEndOffset();
                    TextRange integerRange5 = null;
                    if (lineEndOffset != null) {
                        int lineEnd = lineEndOffset.intValue();
                        int equalityCode5 = Equality.code;
                        integerRange5 = new TextRange(0, lineEnd - ((int) (lineEndCursor.selection & 4294967295L)));
                    }
                    return integerRange5;
                case 6:
                    List values = (List) o;
                    Object saver = OrientationState.saver;
                    // The list holds [Float amount, Boolean vertical]; true at index 1 selects
                    // Vertical, otherwise Horizontal, and index 0 becomes the offset.
                    Object vertical = values.get(1);
                    LayoutAxis axis = ((Boolean) vertical).booleanValue() ? LayoutAxis.Vertical : LayoutAxis.Horizontal;
                    Object amount = values.get(0);
                    float offset = (Float) amount;
                    return new OrientationState(axis, offset);
                case 7:
                    // Cases 7, 8 and 9 only cast the argument and return Unit, so a wrong type
                    // still throws.
                    ValueState valueState = (ValueState) o;
                    return Unit.INSTANCE;
                case 8:
                case 9:
                    ViewHolderState viewHolderState = (ViewHolderState) o;
                    return Unit.INSTANCE;
                case 10:
                    SpanItem spanItem = (SpanItem) o;
                    Object item = spanItem.item;
                    // Items whose metadata has any of its four fields set expand into two spans:
                    // the original and a copy over the same start and end carrying the first
                    // record, or a default record when first is null; anything else returns a
                    // one-element list.
                    if (item instanceof HasMetadata) {
                        Metadata metadata = ((HasMetadata) item).metadata();
                        if (metadata != null && (metadata.first != null || metadata.second != null || metadata.third != null || metadata.fourth != null)) {
                            Object sameItem = spanItem.item;
                            // Calling getClass on a null reference throws NullPointerException
                            // here, before metadata is read.
                            sameItem.getClass();
                            Metadata currentMetadata = ((HasMetadata) sameItem).metadata();
                            MetadataRecord metadataRecord;
                            if (currentMetadata == null || (metadataRecord = currentMetadata.first) == null) {
                                metadataRecord = new MetadataRecord(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                            }
                            return ListFactory.of(new SpanItem[]{spanItem, new SpanItem(spanItem.start, spanItem.end, metadataRecord)});
                        }
                    }
                    return ListFactory.of(new SpanItem[]{spanItem});
                case 11:
                    ((StatementWriter) o).put(FlagKey.PRESENCE, Unit.INSTANCE);
                    return Unit.INSTANCE;
                case 12:
                    Database offersDb = (Database) o;
                    offersDb.getClass();
                    Statement deleteOffers = offersDb.prepare("DELETE FROM time_package_offers");
                    // The finally closes the statement even when step throws.
                    try {
                        deleteOffers.step();
                    } finally {
                        deleteOffers.close();
                    }
                    return Unit.INSTANCE;
                case 13:
                    Database gradesDb = (Database) o;
                    gradesDb.getClass();
                    // Same delete-then-close pattern as case 12, applied to time_grades.
                    Statement deleteGrades = gradesDb.prepare("DELETE FROM time_grades");
                    try {
                        deleteGrades.step();
                    } finally {
                        deleteGrades.close();
                    }
                    return Unit.INSTANCE;
                case 14:
                    return TimeoutConfigurations.a((JSONObject) o);
                case 15:
                    Statement stepStatement = (Statement) o;
                    stepStatement.getClass();
                    // Boxes step()'s result so it fits the Object return type.
                    return Boolean.valueOf(stepStatement.step());
                case 16:
                    AnimatedValueViewModel model = (AnimatedValueViewModel) o;
                    // Duration is read before observe and again after it, so a change made while
                    // observing is detected; an unchanged duration leaves the timer alone.
                    long previousDuration = model.duration;
                    ScopeObserver scopeObserver = model.observer;
                    if (scopeObserver != null) {
                        scopeObserver.observe(model, LifecycleScopes.ON_CHANGE, model.readBlock);
                    }
                    long durationMs = model.duration;
                    if (previousDuration != durationMs) {
                        TimerState timerState = model.timer;
                        if (timerState != null) {
                            // If the timer has already run past the new duration it is cancelled;
                            // otherwise it adopts the new duration.
                            if (timerState.elapsed > durationMs) {
                                model.cancelTimer();
                            } else {
                                timerState.duration = durationMs;
                                Object target = timerState.target;
                                if (target == null) {
                                    double whole = 1.0;
                                    DefaultSpringAxisState defaultSpringAxisState = timerState.progress;
                                    // Without a target, remaining is recomputed from progress:
                                    // valueAt(0) of 0.25 with duration 4000 gives round(0.75 *
                                    // 4000) = 3000.
                                    double percent = whole - defaultSpringAxisState.valueAt(0);
                                    timerState.remaining = MathUtil.roundToLong(percent * model.duration);
                                }
                            }
                        } else if (durationMs != 0) {
                            // With no timer yet, a nonzero new duration starts one, and a duration
                            // of 0 starts nothing.
                            model.startTimer();
                        }
                    }
                    return Unit.INSTANCE;
                case 17:
                    Statement idStatement = (Statement) o;
                    idStatement.getClass();
                    IntList intList = new IntList();
                    // Collects column 0 of every row, narrowing each long to int, then hands the
                    // list to AppUtils.nonEmptyOrDefault.
                    while (idStatement.step()) {
                        intList.add((int) idStatement.getLong(0));
                    }
                    return AppUtils.nonEmptyOrDefault(intList);
                case 18:
                    LoadState loadState = (LoadState) o;
                    loadState.getClass();
                    // Marks the load as running and not finished.
                    loadState.active = true;
                    loadState.finished = false;
                    return Unit.INSTANCE;
                case 19:
                    TypeProjection projection = (TypeProjection) o;
                    projection.getClass();
                    Variance variance = projection.variance;
                    // A null variance renders as the star projection "*".
                    if (variance == null) {
                        return "*";
                    }
                    ServerList type = projection.type;
                    // ServerEntry types render through describe(true); any other type goes through
                    // String.valueOf, so a null type becomes "null".
                    ServerEntry serverEntry = type instanceof ServerEntry ? (ServerEntry) type : null;
                    String typeName;
                    if (serverEntry != null) {
                        typeName = serverEntry.describe(true);
                    } else {
                        typeName = String.valueOf(type);
                    }
                    // Ordinal 0 returns the bare name and 2 prefixes "out "; ordinals past 2 go to
                    // Unreachable.fail.
                    switch (variance.ordinal()) {
                        case 0:
                            return typeName;
                        case 1:
                            return "".concat(typeName);
                        case 2:
                            return "out ".concat(typeName);
                        default:
                            Unreachable.fail();
                            return null;
                    }
                case 20:
                    // Cases 20 to 23 each return one part of the URL; getPort yields -1 when the
                    // URL has no explicit port.
                    URL hostUrl = (URL) o;
                    hostUrl.getClass();
                    return hostUrl.getHost();
                case 21:
                    URL portUrl = (URL) o;
                    portUrl.getClass();
                    return Integer.valueOf(portUrl.getPort());
                case 22:
                    URL fileUrl = (URL) o;
                    fileUrl.getClass();
                    return fileUrl.getFile();
                case 23:
                    URL protocolUrl = (URL) o;
                    protocolUrl.getClass();
                    return protocolUrl.getProtocol();
                case 24:
                    Pair2 pair = (Pair2) o;
                    pair.getClass();
                    String key = (String) pair.first;
                    Object value = pair.second;
                    // Renders key=value, e.g. ("a", 1) as "a=1", or the bare key when the value is
                    // null.
                    if (value != null) {
                        return key + "=" + value;
                    }
                    return key;
                case 25:
                    CorruptionException ex = (CorruptionException) o;
                    // Boxes the boolean that the data-store provider's b returns for this
                    // exception.
                    return Boolean.valueOf(UniversalRequestDataStoreProvider.b(ex));
                case 26:
                    Database database = (Database) o;
                    database.getClass();
                    // Reads at most one UnlockConfig row, the one with id 1: placeholder index 1
                    // is the first ?, column indices are resolved by name before stepping, and no
                    // row yields null.
                    Statement statement = database.prepare("SELECT * FROM UnlockConfig WHERE id = ?");
                    try {
                        UnlockConfig row = null;
                        statement.bindLong(1, 1L);
                        int idIndex = AuthCoroutines.columnIndex(statement, "");
                        int lockAfterLaunchThresholdIndex = AuthCoroutines.columnIndex(statement, "lock_after_launch_threshold");
                        int appUnlockDurationHoursIndex = AuthCoroutines.columnIndex(statement, "app_unlock_duration_hours");
                        int offerTagIndex = AuthCoroutines.columnIndex(statement, "offer_tag");
                        if (statement.step()) {
                            // Integer columns arrive as longs and are narrowed to int.
                            row = new UnlockConfig((int) statement.getLong(idIndex), (int) statement.getLong(lockAfterLaunchThresholdIndex), (int) statement.getLong(appUnlockDurationHoursIndex), statement.getText(offerTagIndex));
                        }
                        return row;
                    } finally {
                        // Closes the statement on every exit, including the return inside try.
                        statement.close();
                    }
                case 27:
                    String serviceArg = (String) o;
                    int state = VPNCommonService.connectionState;
                    serviceArg.getClass();
                    return Unit.INSTANCE;
                case 28:
                    Pair2 protocolPair = (Pair2) o;
                    // Returns the pair's first element cast to ProtocolType.
                    return (ProtocolType) protocolPair.first;
            }
        } catch (Throwable thrown) {
            // Every throwable from a branch is passed on unchanged, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
