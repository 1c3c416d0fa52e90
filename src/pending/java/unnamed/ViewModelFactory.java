/*
 * invoke() casts receiver to the type its kind expects, runs that case and returns the result
 * boxed, with Unit.INSTANCE for cases that only perform an action. Kinds 0 to 28 have their own
 * cases; any other byte falls to the default bundle case. A receiver of the wrong type fails with
 * ClassCastException. Every Throwable raised inside, checked ones included, leaves invoke
 * unchanged through sneakyThrow, so callers can receive exceptions that invoke does not declare.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.solrivia.mobile.OneShotAnswer;
import com.solrivia.mobile.ads.MraidWebViewClient;
import com.solrivia.mobile.ads.mraid.MraidEnv;
import com.solrivia.mobile.rewardedads.RewardedAd;
import com.github.shadowsocks.database.PublicDatabase_Impl;
import com.lordavex.fast.simplevpnpro.MyApplication;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.british.PaywallBritishFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;
import com.lordavex.retrofit_fabric.database.RetrofitDatabase_Impl;

import java.io.StringBufferInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.tls.HandshakeCertificates;

// Runs one of several small factory bodies, selected by kind, against the captured receiver.
public final class ViewModelFactory implements DurationProvider {
    public final Object receiver;
    public final byte kind;

    public ViewModelFactory(final Object receiver, final byte kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // The try spans every case, so the single catch below handles them all.
        try {
            switch (this.kind) {
                default: {
                    // A null callback yields null. Otherwise the callback fills a fresh empty
                    // Bundle. state.isEmpty() ^ true equals !isEmpty(), so a bundle the callback
                    // left empty also becomes null.
                    final BundleHolder bundleHolder = (BundleHolder)this.receiver;
                    final BundleCallback callback = bundleHolder.bundleCallback;
                    if (callback != null) {
                        final Bundle state = ViewHelper.createBundle(new Pair2[0]);
                        callback.fill(state);
                        Bundle bundle;
                        if (state.isEmpty() ^ true) {
                            bundle = state;
                        }
                        else {
                            bundle = null;
                        }
                        return bundle;
                    }
                    return null;
                }
                case 0: {
                    // True when the entry's text has at least one character; "" gives false.
                    return ((RawEntry)this.receiver).text.length() > 0;
                }
                case 1: {
                    // Cases 1, 13, 14, 15 and 16 return an injected field when it is set.
                    // Otherwise they call Checks.throwUninitialized with "viewModelFactory",
                    // whatever the field's name. The following throw null raises
                    // NullPointerException only if that call returns.
                    final ConnectionStore messageRepository = ((MessagesFragment)this.receiver).messageRepository;
                    if (messageRepository != null) {
                        return messageRepository;
                    }
                    Checks.throwUninitialized("viewModelFactory");
                    throw null;
                }
                case 2: {
                    // The callback is optional: a null one is skipped and Unit.INSTANCE is still
                    // returned.
                    final DurationProvider callback = ((ListenerHolder)this.receiver).callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    // Each call creates a separate state object holding the product entry.
                    return StateFactory.createState(((ProductEntry)this.receiver));
                }
                case 4: {
                    ((ActionHolder)this.receiver).action.invoke();
                    return Unit.INSTANCE;
                }
                case 5: {
                    return MraidWebViewClient.b((MraidEnv)this.receiver);
                }
                case 6: {
                    return MraidWebViewClient.c((MraidWebViewClient)this.receiver);
                }
                case 7: {
                    // Builds an AppComponent from the application context, a PortHolder around a
                    // new binding, the AppModule from secondaryLazy and freshly made helpers. The
                    // 28 arguments are positional, so their order must match AppComponent's
                    // constructor.
                    final MyApplication myApplication = (MyApplication)this.receiver;
                    final int defaultFlag = MyApplication.defaultFlag;
                    final Context applicationContext = myApplication.getApplicationContext();
                    // requireNonNull makes a null application context fail here with
                    // NullPointerException.
                    final ContextHolder contextHolder = new ContextHolder(Objects.requireNonNull(applicationContext), (byte)0);
                    final IncludedLayoutBinding binding = new IncludedLayoutBinding((byte)4);
                    final PortHolder portHolder = new PortHolder(binding);
                    // appModule.getClass() serves only as a null check, throwing
                    // NullPointerException if getValue() returned null.
                    final AppModule appModule = (AppModule) myApplication.secondaryLazy.getValue();
                    appModule.getClass();
                    // Every invoke creates new helper instances, so two calls produce two separate
                    // component graphs.
                    final PlatformHelper platformHelper = new PlatformHelper((byte)19);
                    final ByeDpiConfigAdapter byeDpiConfigAdapter = new ByeDpiConfigAdapter((byte)24);
                    final ProgressListener progressListener = new ProgressListener((byte)0);
                    final CoroutineContext coroutineContext = new CoroutineContext((byte)3);
                    final CoroutineContext coroutineContext2 = new CoroutineContext((byte)2);
                    final AppConfigHelper appConfigHelper = new AppConfigHelper((byte)25);
                    final CoroutineContext coroutineContext3 = new CoroutineContext((byte)24);
                    final ConfigHolder configHolder = new ConfigHolder((byte)24);
                    final AppConfigHelper appConfigHelper2 = new AppConfigHelper((byte)16);
                    final OfferSelector offerSelector = new OfferSelector((byte)16);
                    final CoroutineContext coroutineContext4 = new CoroutineContext((byte)16);
                    final CrashlyticsFallback crashlyticsFallback = new CrashlyticsFallback(0);
                    final Alignments alignments = new Alignments((byte)26);
                    final ProtoBundleCodec protoBundleCodec = new ProtoBundleCodec((byte)24);
                    final CoroutineContext coroutineContext5 = new CoroutineContext((byte)1);
                    final ValueHolder valueHolder = new ValueHolder((byte)5);
                    final UtilityHelper utilityHelper = new UtilityHelper((byte)24);
                    final EciesPublicPrimitive eciesPublicPrimitive = new EciesPublicPrimitive((byte)24);
                    final AuthRequestFactory authRequestFactory = new AuthRequestFactory();
                    final OfferSelector offerSelector2 = new OfferSelector((byte)27);
                    final EciesPublicPrimitive eciesPublicPrimitive2 = new EciesPublicPrimitive((byte)14);
                    final AuthRequestFactory authRequestFactory2 = new AuthRequestFactory();
                    final CoroutineContext coroutineContext6 = new CoroutineContext((byte)0);
                    final UtilityHelper utilityHelper2 = new UtilityHelper((byte)0);
                    final WebViewBridge webViewBridge = new WebViewBridge((byte)26);
                    return new AppComponent(contextHolder, portHolder, appModule, platformHelper, byeDpiConfigAdapter, progressListener, coroutineContext, coroutineContext2, appConfigHelper, coroutineContext3, configHolder, appConfigHelper2, offerSelector, coroutineContext4, crashlyticsFallback, alignments, protoBundleCodec, coroutineContext5, valueHolder, utilityHelper, eciesPublicPrimitive, authRequestFactory, offerSelector2, eciesPublicPrimitive2, authRequestFactory2, coroutineContext6, utilityHelper2, webViewBridge);
                }
                case 8: {
                    // Trims the label text, applies StringReplacer.replace with " " and "",
                    // lowercases with Locale.ROOT so the result does not vary with the device
                    // locale, and prefixes an underscore. For example, "PRO" becomes "_pro".
                    final String lowerCase = StringReplacer.replace(StringUtils2.trim(((StringSource)this.receiver).label.text()).toString(), " ", "").toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    return "_".concat(lowerCase);
                }
                case 9: {
                    // The receiver is cast to ValueSource and then to ValueSupplier, so it must
                    // implement both.
                    return ((ValueSupplier)((ValueSource)this.receiver)).supply();
                }
                case 10: {
                    return new ItemWrapper((ItemHolder)this.receiver);
                }
                case 11: {
                    return OneShotAnswer.a((OneShotAnswer)this.receiver);
                }
                case 12: {
                    final OpenRequest openRequest = (OpenRequest)this.receiver;
                    // Exceptions from open pass out of invoke unchanged through the catch below.
                    return openRequest.opener.open(openRequest.target);
                }
                case 13: {
                    final ConnectionStore viewModelFactory = ((PaywallBritishFragment)this.receiver).viewModelFactory;
                    if (viewModelFactory != null) {
                        return viewModelFactory;
                    }
                    Checks.throwUninitialized("viewModelFactory");
                    throw null;
                }
                case 14: {
                    final ConnectionStore purchaseHelper = ((PaywallBroFragment)this.receiver).purchaseHelper;
                    if (purchaseHelper != null) {
                        return purchaseHelper;
                    }
                    Checks.throwUninitialized("viewModelFactory");
                    throw null;
                }
                case 15: {
                    final ConnectionStore navigationHelper = ((PaywallOneTimeFragment)this.receiver).navigationHelper;
                    if (navigationHelper != null) {
                        return navigationHelper;
                    }
                    Checks.throwUninitialized("viewModelFactory");
                    throw null;
                }
                case 16: {
                    final ConnectionStore giftOffer = ((PaywallQuickOfferAllPlansDialog)this.receiver).giftOffer;
                    if (giftOffer != null) {
                        return giftOffer;
                    }
                    Checks.throwUninitialized("viewModelFactory");
                    throw null;
                }
                case 17: {
                    return ((PaywallRouter)this.receiver).create();
                }
                case 18: {
                    final SerialClassHolder serialClassHolder = (SerialClassHolder)this.receiver;
                    // Builds a descriptor named "kotlinx.serialization.Polymorphic" with the
                    // polymorphic kind, no element descriptors and MultiCaseInvoker as last
                    // argument. It then pairs the descriptor with the holder's class reference,
                    // which is null-checked by getClass().
                    final MultiCaseInvoker multiCaseInvoker = new MultiCaseInvoker(serialClassHolder, (byte)14);
                    final SerialDescriptorHolder descriptor = NodeUtils.buildDescriptor("kotlinx.serialization.Polymorphic", SerialKinds.polymorphicKind, new SerialDescriptor[0], multiCaseInvoker);
                    final KClassRef kClassRef = serialClassHolder.kClass;
                    kClassRef.getClass();
                    return new PolymorphicSerializer(descriptor, kClassRef);
                }
                case 19: {
                    ((UuidSource)this.receiver).getClass();
                    // The receiver is only null-checked. The result is a fresh random UUID in its
                    // standard 36-character hyphenated form.
                    final UUID randomUUID = UUID.randomUUID();
                    randomUUID.getClass();
                    return randomUUID.toString();
                }
                case 20: {
                    final PublicDatabase_Impl database = (PublicDatabase_Impl)this.receiver;
                    final int staticFlag = PublicDatabase_Impl.c;
                    return new DatabaseOpener(database, (byte)1);
                }
                case 21: {
                    final ListEntry[] array = (ListEntry[])this.receiver;
                    // Because the array is copied, later changes to the receiver array do not
                    // reach the returned ListHolder. The entries themselves are shared.
                    final ListEntry[] copy = Arrays.copyOf(array, array.length);
                    final Object[] copy2 = Arrays.copyOf(copy, copy.length);
                    final ObserverList observerList = new ObserverList();
                    observerList.addAll((Collection)ArrayUtils.asList(copy2));
                    return new ListHolder<>(observerList);
                }
                case 22: {
                    return new DaoProvider((RetrofitDatabase_Impl)this.receiver);
                }
                case 23: {
                    // Blank strings are dropped first. Every element is cast to String, so a
                    // non-string element throws ClassCastException.
                    final Iterable certs = (Iterable)((CertHolder)this.receiver).certs;
                    final ArrayList list = new ArrayList();
                    for (final Object next : certs) {
                        if (!StringUtils2.isBlank((String)next)) {
                            list.add(next);
                        }
                    }
                    final ArrayList list2 = new ArrayList();
                    for (final String s : (ArrayList<String>)list) {
                        X509Certificate x509Certificate = null;
                        try {
                            // Each remaining string is passed through PemDecoder.toPem and parsed
                            // as X.509. StringBufferInputStream keeps only the low eight bits of
                            // each char, which is enough for ASCII PEM text.
                            final CertificateFactory instance = CertificateFactory.getInstance("X.509");
                            final String pem = PemDecoder.toPem(s);
                            final Certificate certificate = instance.generateCertificate(new StringBufferInputStream(pem));
                            certificate.getClass();
                            x509Certificate = (X509Certificate)certificate;
                        }
                        catch (Throwable t) {
                            // entries that cannot be parsed are skipped
                        }
                        if (x509Certificate != null) {
                            list2.add(x509Certificate);
                        }
                    }
                    // With no parsable certificate the result is null and no builder is created.
                    if (list2.isEmpty()) {
                        return null;
                    }
                    // Parsed certificates are added to the builder in input order.
                    final HandshakeCertificates.Builder builder = new HandshakeCertificates.Builder();
                    for (final X509Certificate x509Certificate2 : (ArrayList<X509Certificate>)list2) {
                        x509Certificate2.getClass();
                        builder.c.add(x509Certificate2);
                    }
                    return builder.a();
                }
                case 24: {
                    return RewardedAd.n((RewardedAd)this.receiver);
                }
                // Runs the receiver and reports completion as Unit.INSTANCE.
                case 25: {
                    ((Runnable)this.receiver).run();
                    return Unit.INSTANCE;
                }
                case 26: {
                    // Checked exceptions from call are rethrown as they are, not wrapped, through
                    // the catch below.
                    return ((Callable)this.receiver).call();
                }
                case 27: {
                    final ClassLoader loader = ((WindowHolder)this.receiver).loader;
                    // Both classes load through the holder's loader. A missing class or method
                    // throws and propagates instead of yielding false.
                    final Class<?> loadClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    loadClass.getClass();
                    final Method declaredMethod2 = loadClass.getDeclaredMethod("getWindowExtensions", new Class[0]);
                    final Class<?> loadClass2 = loader.loadClass("androidx.window.extensions.WindowExtensions");
                    loadClass2.getClass();
                    declaredMethod2.getClass();
                    boolean b2 = false;
                    Label_7953: {
                        // True only when getWindowExtensions is public and its declared return
                        // type is exactly WindowExtensions. A subtype or a non-public method gives
                        // false.
                        if (declaredMethod2.getReturnType().equals(loadClass2)) {
                            final int modifiers = declaredMethod2.getModifiers();
                            if (Modifier.isPublic(modifiers)) {
                                b2 = true;
                                break Label_7953;
                            }
                        }
                        b2 = false;
                    }
                    return b2;
                }
                case 28: {
                    final ResolvedHolder resolvedHolder = (ResolvedHolder)this.receiver;
                    final Resolver resolver = resolvedHolder.resolver;
                    final Object value = resolvedHolder.value;
                    Object result;
                    // A null value goes to VersionedDispatcher.throwMessage, and null is returned
                    // only if that call comes back. Otherwise resolver receives the holder and its
                    // value.
                    if (value != null) {
                        result = resolver.resolve(resolvedHolder, value);
                    }
                    else {
                        VersionedDispatcher.throwMessage("Value should be initialized");
                        result = null;
                    }
                    return result;
                }
            }
        }
        catch (Throwable t) {
            // sneakyThrow never returns normally, so this throw is not executed. It gives every
            // path of invoke an ending the compiler accepts.
            throw ViewModelFactory.<RuntimeException>sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time, so the caught Throwable itself
        // is thrown.
        throw (T) thrown;
    }
}
