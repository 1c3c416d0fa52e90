/*
 * Implements many single-method callbacks in one class, with the kind byte fixed at construction
 * selecting the behaviour inside each one. The roles covered are transition callbacks, transport
 * factory lookup, extractor creation, an AppMetrica config mapping and window-inset padding.
 * Static helpers only build a message and throw, so a call site can raise an exception in a single
 * call. The methods share no state beyond kind. Each switch sends unmatched kinds to its default
 * branch, so every method still returns a result for any kind.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.google.firebase.datatransport.TransportRegistrar;
import com.mbridge.msdk.playercommon.exoplayer2.ParserException;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;

import java.io.FileNotFoundException;
import java.util.WeakHashMap;

public final class MultiModeDispatcher implements TransitionNotifier, WrapperFactory, FailureCallback,
        ResponseConverter, ExtractorSource, ComponentCreator, WindowInsetsHandler, io.appmetrica.analytics.impl.ge {

    /**
     * Fixed at construction and read independently by each interface method: 0 to 3 select a
     * transition callback, 6 and 7 a transport factory, 9 an extractor set, 11 to 13 inset
     * handling, and 28 an AppMetrica mapping.
     */
    public final byte kind;

    public MultiModeDispatcher(byte a) {
        this.kind = a;
    }

    /**
     * The int is cast to char so the message shows the character; for example, value 65 at index 2
     * gives "Failed writing A at index 2".
     */
    public static void throwWriteIndexError(int value, int index) {
        throw new ArrayIndexOutOfBoundsException(
                "Failed writing " + ((char) value) + " at index " + index);
    }

    /**
     * The index is appended directly after msg with no separator; for example, "bad offset " and 7
     * give "bad offset 7".
     */
    public static void throwParserExceptionWithIndex(int index, String msg) throws ParserException {
        String message = new StringBuilder(msg).append(
                index).toString();
        throw new ParserException(message);
    }

    /**
     * The message order is msg, arg0, arg1, arg2 with no separators, which differs from the
     * parameter order.
     */
    public static void throwIllegalArgument(Object arg0, Object arg1, String msg, Object arg2) {
        throw new IllegalArgumentException(new StringBuilder(msg).append(arg0).append(
                arg1).append(arg2).toString());
    }

    public static void throwUnsupported(Object element, String msg) {
        throw new UnsupportedOperationException(new StringBuilder(msg).append(element).toString());
    }

    public static void throwParserException(String errorMessage) throws ParserException {
        throw new ParserException(errorMessage);
    }

    public static void throwIllegalArgumentWithCause(String msg, Throwable cause) {
        throw new IllegalArgumentException(msg, cause);
    }

    /**
     * String.format here uses the default locale.
     */
    public static void throwFormattedIndexError(String format, Object[] args) {
        String formatted = String.format(format, args);
        throw new ArrayIndexOutOfBoundsException(formatted);
    }

    /**
     * Appends both arguments to the caller's builder, changing it before the exception is thrown.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object arg0, Object arg1) {
        sb.append(arg0);
        sb.append(arg1);
        String combined = sb.toString();
        throw new IllegalArgumentException(combined);
    }

    /**
     * The file object's toString is appended directly after the message.
     */
    public static void throwFileNotFound(Object file, String message) throws FileNotFoundException {
        String message_before = message;
        String message_after = new StringBuilder(message_before).append(file).toString();
        throw new FileNotFoundException(message_after);
    }

    public static void throwIllegalState(Object stateObj, String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(stateObj).toString());
    }

    /**
     * Kind 28 selects the b mapping of the config, and every other kind selects the a mapping.
     */
    @Override
    public final Al a(J0 appMetricaConfig) {
        switch (this.kind) {
            case 28:
                return Wd.b(appMetricaConfig);
            default:
                return Wd.a(appMetricaConfig);
        }
    }

    @Override
    public final Object apply(Object input) {
        // Only casts: a byte[] comes back unchanged and any other non-null input throws
        // ClassCastException.
        return (byte[]) input;
    }

    @Override
    public final ExtractorWrapper wrapSource(DataSourceSpec dataSourceSpec) {
        return new ExtractorWrapper(dataSourceSpec, WrapperDefaults.VALUE);
    }

    @Override
    public final MediaExtractor[] createExtractors() {
        // Kind 9 returns one stream extractor built with a zero time offset, a kind-6 reader
        // factory and the shared default context. Every other kind returns one plain extractor.
        switch (kind) {
            case 9: {
                TimeOffset systemClock = new TimeOffset(0L);
                Object nameFunction = ReaderFactory.INSTANCE;
                ValueList titleFunction = ValueLists.DEFAULT;
                ReaderFactory encoderFunction = new ReaderFactory(StringList.DEFAULT, (byte) 6);
                gp1 executorService = SharedContexts.DEFAULT;
                return new MediaExtractor[]{new StreamExtractor(1, executorService, systemClock, encoderFunction)};
            }
            default:
                return new MediaExtractor[]{new PlainExtractor()};
        }
    }

    /**
     * Reported errors are dropped here, with no logging and no rethrow.
     */
    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void dispatchTransition(
            TransitionListener listener, TransitionValue newParent, boolean willBeRemoved) {
        // Kinds 0, 1 and 2 call end, cancel and pause; any other kind calls resume.
        switch (kind) {
            case 0: {
                listener.onTransitionEnd(newParent);
                return;
            }
            case 1: {
                listener.onTransitionCancel(newParent);
                return;
            }
            case 2: {
                listener.onTransitionPause(newParent);
                return;
            }
            default: {
                listener.onTransitionResume(newParent);
                return;
            }
        }
    }

    @Override
    public final Object resolveTransportFactory(AccountHolder accountRef) {
        // Kinds 6 and 7 use the registrar's c and b lookups, and every other kind uses a.
        switch (kind) {
            case 6:
                return TransportRegistrar.c(accountRef);
            case 7:
                return TransportRegistrar.b(accountRef);
            default:
                return TransportRegistrar.a(accountRef);
        }
    }

    @Override
    public final Config applyWindowInsets(View view, Config insets) {
        // Inset type 1 supplies the top value and type 2 the bottom value. Kind 11 sets only the
        // top padding and zeroes the rest, kind 12 replaces only the top padding, and the default
        // branch replaces only the bottom padding.
        switch (this.kind) {
            case 11: {
                view.getClass();
                InsetsValue height = insets.impl.getInsets(1);
                height.getClass();
                // Left, right and bottom padding are set to 0, discarding whatever padding the
                // view had.
                view.setPadding(0, height.top, 0, 0);
                return insets;
            }
            case 12: {
                view.getClass();
                InsetsValue extra = insets.impl.getInsets(1);
                extra.getClass();
                int i = extra.top;
                int bottom = view.getPaddingBottom();
                int end = view.getPaddingEnd();
                int start = view.getPaddingStart();
                // Relative padding keeps the start and end sides mapped for right-to-left layouts
                // while only the top changes.
                view.setPaddingRelative(start, i, end, bottom);
                return insets;
            }
            case 13: {
                view.getClass();
                WeakHashMap viewCompatRegistry = ViewCompatRegistry.viewMap;
                // Insets already stored for the view take priority, and the incoming insets are
                // used only when none are found.
                Config existingInsets = ViewInsetsHolder.find(view);
                Config config = existingInsets;
                if (config == null) {
                    config = insets;
                }
                // The view is padded on all four sides by the combined 647 inset types.
                InsetsValue padding = config.impl.getInsets(647);
                padding.getClass();
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                InsetsBuilder builder;
                // The API levels are checked from newest down, so each device gets the newest
                // builder its platform supports.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 36) {
                    builder = new InsetsBuilderApi36(insets);
                } else if (sdkInt >= 35) {
                    builder = new CoreHandler(insets);
                } else if (sdkInt >= 34) {
                    builder = new InsetsBuilderApi34(insets);
                } else if (sdkInt >= 31) {
                    builder = new InsetsBuilderApi31(insets);
                } else if (sdkInt >= 30) {
                    builder = new InsetsBuilderApi30(insets);
                } else if (sdkInt >= 29) {
                    builder = new InsetsBuilderApi29(insets);
                } else {
                    builder = new InsetsBuilderBase(insets);
                }
                // Builds the returned insets from the incoming ones with the 647 types set to
                // NONE, after the padding has already used them.
                builder.setInsets(647, InsetsValue.NONE);
                return builder.build();
            }
            default: {
                view.getClass();
                InsetsValue afterInsets = insets.impl.getInsets(2);
                afterInsets.getClass();
                int i = afterInsets.bottom;
                int paddingTop = view.getPaddingTop();
                int paddingEnd = view.getPaddingEnd();
                int paddingStart = view.getPaddingStart();
                // Start, end and top padding are kept, and only the bottom takes the type 2 inset.
                view.setPaddingRelative(paddingStart, paddingTop, paddingEnd, i);
                return insets;
            }
        }
    }
}
