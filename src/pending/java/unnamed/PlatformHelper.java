/*
 * Behavior for the shared interfaces is chosen by the kind byte. release closes a
 * ParcelFileDescriptor for kind 9 and shuts down a scheduled executor otherwise; createInstance
 * builds a timer executor for kind 12 or a SHA-256 digest holder otherwise; toString names
 * SharingStarted.Lazily for kind 26. Static helpers look up a CipherEntry by name and parse an
 * address with an optional prefix length. Instance helpers fill display bounds, wrap registrar
 * components and map call parameters. Many interface methods are empty or return null.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.firebase.components.ComponentRegistrar;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class PlatformHelper implements ArgumentResolver, ValueProvider, Releasable, Encoder, ErrorHandler, ResourceKey, Transformer, Decoder, Holder, EventObserver, Closeable2, ValueSupplier, Validator {

    /**
     * Fixed at construction. The SSLSession constructor always sets 14; the other constructors
     * take kind as given.
     */
    public final byte kind;
    public static PlatformHelper instance;

    /**
     * Reads the session's cipher suite and its first local and peer certificates. An unverified
     * peer is logged at FINE with the peer host and does not fail construction.
     */
    public PlatformHelper(SSLSession sslSession) {
        this.kind = (byte) 14;
        String cipher = sslSession.getCipherSuite();
        Certificate[] localCerts = sslSession.getLocalCertificates();
        if (localCerts != null) {
            Certificate cert = localCerts[0];
        }
        try {
            Certificate[] peerCerts = sslSession.getPeerCertificates();
            if (peerCerts != null) {
                Certificate cert = peerCerts[0];
            }
        } catch (SSLPeerUnverifiedException e) {
            Logs.LOGGER.log(Level.FINE, "Peer cert not available for peerHost=" + sslSession.getPeerHost(), (Throwable) e);
        }
    }

    /**
     * Scans CipherEntry.VALUES in order, comparing names with CommonUtils.areEqual. The first
     * match wins, and null is returned when none matches.
     */
    public static CipherEntry findEntry(String str) {
        Iterator iterator = CipherEntry.VALUES.iterator();

        Object match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            Object element = iterator.next();
            CipherEntry it = (CipherEntry) element;
            if (CommonUtils.areEqual(it.name, str)) {
                match = element;
                break;
            }
        } while (true);
        return (CipherEntry) match;
    }

    public static NetworkAddress parseAddress(String str) throws IllegalAccessException, InvocationTargetException {
        str.getClass();
        List parts = StringUtils2.splitLimited(str, new char[]{'/'}, 2);
        String address = (String) parts.get(0);
        Method parserMethod = NumericAddressParser.method;
        InetAddress ip = Os.inet_pton(OsConstants.AF_INET, address);
        // IPv6 is tried only when IPv4 parsing yields null. If both yield null, ip stays null and
        // the method returns null.
        if (ip == null) {
            ip = Os.inet_pton(OsConstants.AF_INET6, address);
            if (ip != null) {
                // Before API 29 IPv6 text is parsed again through the reflective parser
                if (Build.VERSION.SDK_INT < 29) {
                    Object parsed = ((Method) NumericAddressParser.lazyParseMethod.getValue()).invoke(null, address);
                    parsed.getClass();
                    ip = (InetAddress) parsed;
                }
            } else {
                ip = null;
            }
        }

        if (ip != null) {
            if (parts.size() != 2) {
                // Without a prefix, the full address width in bits is used: 4 bytes give 32 and 16
                // bytes give 128.
                return new NetworkAddress(ip, ip.getAddress().length << 3);
            }
            try {
                int prefix = Integer.parseInt((String) parts.get(1));
                // A prefix outside 0 to the address width, such as 33 for IPv4, or text that is
                // not a number, leads to the final null.
                if (prefix >= 0 && prefix <= ip.getAddress().length << 3) {
                    return new NetworkAddress(ip, prefix);
                }
            } catch (NumberFormatException e) {
            }
        }

        return null;
    }

    /**
     * Fills outBounds with the whole display size from the view's resources, anchored at 0,0. The
     * view's own position and size are not used.
     */
    public void getDisplayBounds(Rect outBounds, View view) {
        Resources resources = view.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        outBounds.set(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Copies the registrar's components into a new list in their order. Each named component is
     * rebuilt with a ViewLayoutListener carrying its name and all its other fields, with isEager
     * passed as 1 or 0. Unnamed components are added unchanged.
     */
    public final List wrapComponents(ComponentRegistrar registrar) {
        List result = new ArrayList();
        Iterator iterator = registrar.getComponents().iterator();

        while (iterator.hasNext()) {
            ComponentEntry component = (ComponentEntry) iterator.next();
            String scopeId = component.name;
            if (scopeId != null) {
                ViewLayoutListener listener = new ViewLayoutListener(scopeId, component, (byte) 1);
                component = new ComponentEntry(scopeId, component.type, component.dependencies, component.scope, component.isEager ? 1 : 0, listener, component.interceptors);
            }

            result.add(component);
        }

        return result;
    }

    /**
     * If the first parameter is resolved, every parameter is converted to a value, argTypes are
     * appended, and the combined list becomes the map inside a ParamMap. Otherwise, including for
     * an empty parameter list where firstOrNull gives null, parameters and argTypes are copied
     * into arrays for an ArgsMatcher.
     */
    public final CallTarget mapParameters(FunctionSignature fn, List argTypes) {
        fn.getClass();
        argTypes.getClass();
        List parameters = fn.getParameters();
        parameters.getClass();
        ResolverOutput first = (ResolverOutput) ListHelpers.firstOrNull(parameters);
        if (first != null && first.isResolved()) {
            List allParameters = fn.getParameters();
            allParameters.getClass();
            Iterable iterable = allParameters;
            Collection values = new ArrayList(CollectionSizes.mapList(iterable, 10));
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                ResolverOutput it = (ResolverOutput) iterator.next();
                values.add(it.toValue());
            }

            return new ParamMap(MapHelpers.toMap(ListHelpers.plusAll((List) values, argTypes)), (byte) 1);
        }

        return new ArgsMatcher((ResolverOutput[]) parameters.toArray(new ResolverOutput[0]), (ArgumentType[]) argTypes.toArray(new ArgumentType[0]), false);
    }

    public void onLayout(BackDispatcherOwner displayFeature, int left, int top) {
    }

    @Override
    public final void onEvent(long level, String errorCode) {
    }

    @Override
    public final void release(Object record) {
        // A failure from close or shutdown goes through sneakyRethrow unchanged, so a checked
        // IOException escapes without being wrapped or declared.
        try {
            switch (this.kind) {
                case 9:
                    ((ParcelFileDescriptor) record).close();
                    break;
                default:
                    ((ScheduledExecutorService) record).shutdown();
            }
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    @Override
    public final void onBitmap(ObjectProvider ctx, Bitmap key) {
    }

    @Override
    public final Object createInstance() {
        byte kind = this.kind;
        Object result = null;
        switch (kind) {
            case 12:
                // A single-thread scheduled pool whose threads are named from the grpc-timer-%d
                // pattern.
                ScheduledExecutorService service = Executors.newScheduledThreadPool(1, ThreadFactories.named("grpc-timer-%d"));
                try {
                    // Looked up reflectively and set to true so cancelled tasks leave the queue.
                    // RuntimeExceptions propagate as they are.
                    service.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(service, true);
                } catch (NoSuchMethodException e) {
                    // Executor without this setter keeps its default policy
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    ExceptionHelper.handle(e);
                    return result;
                }

                // The wrapper hides the pool's configuration methods from callers.
                result = Executors.unconfigurableScheduledExecutorService(service);
                break;
            default:
                try {
                    // Every kind other than 12 gets a new SHA-256 digest holder. If the algorithm
                    // is unavailable, the error is handled and null is returned.
                    result = new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    ExceptionHelper.handle(e);
                }
        }

        return result;
    }

    @Override
    public final Class elementType() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final Flow3 toFlow(BufferSource buffer) {
        return new ActionFlow(buffer, (byte) 20);
    }

    @Override
    public final void update(byte[] key, Object salt, MessageDigest digest) {
    }

    @Override
    public final CharSequence summaryOf(Preference listPreference) {
        // Reads a fixed string resource through the preference's context. The preference must be
        // an EditTextPreference or the cast throws.
        return ((EditTextPreference) listPreference).getContext().getString(2132018326);
    }

    @Override
    public final String label() {
        return null;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final byte[] encodedValue() {
        return null;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final Object openFile(File file) throws FileNotFoundException {
        // Opens the file with the fixed mode flags given here; a missing file raises
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public final Object fieldOf(Payload value) {
        return value.content;
    }

    @Override
    public final void accept(Object param) {
        Throwable error = (Throwable) param;
        // The error is wrapped in OnErrorNotImplementedException before being reported, so the
        // report marks it as an error that reached no handler.
        DispatcherProvider.report((Throwable) (new OnErrorNotImplementedException(error)));
    }

    @Override
    public final String toString() {
        // Only kind 26 has a custom name; every other kind falls back to the inherited toString.
        switch (this.kind) {
            case 26:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    public PlatformHelper(Object first, Object second, byte kind) {
        // first and second are not stored; only kind is kept.
        this.kind = kind;
    }

    public PlatformHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as it is.
     * The RuntimeException return type only lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
