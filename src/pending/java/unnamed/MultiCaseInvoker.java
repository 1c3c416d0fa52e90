/*
 * Implements AuthCallback as a dispatcher: the kind byte fixed at construction picks which branch
 * invoke runs, target supplies the object that branch acts on, and the invoke argument is its
 * input. The branches cover UI state updates, paywall actions and purchases, building serial
 * descriptors, parsing a base64 proxy URI into a new ProxyConfig, cancelling background jobs,
 * shutting down a recomposer, drag accounting and scroll dispatch. Most branches return
 * Unit.INSTANCE, and the others return a computed value or null. Kind and target must match,
 * because each branch casts target to its own type.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lordavex.fast.simplevpnpro.ui.paywalls.british.PaywallBritishFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import okhttp3.ResponseBody;

public final class MultiCaseInvoker implements AuthCallback {
    /**
     * Values 0 through 28 each have their own case, and any other value takes the default scroll
     * branch.
     */
    public final byte kind;
    public final Object target;

    /**
     * Fixes the kind at 19, so invoke treats the list as the iterable that case 19 searches.
     */
    public MultiCaseInvoker(List list, TransitionHost host) {
        this.kind = (byte) 19;
        this.target = list;
    }

    /**
     * A kind paired with a target of the wrong type only fails later, when invoke casts the target
     * and throws ClassCastException.
     */
    public MultiCaseInvoker(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a branch assigns it, so the legacy proxy path and the derived-state
        // mapping return null when they produce nothing.
        Object obj2 = null;
        Object obj3 = this.target;
        switch (kind) {
            case 0:
                ((StateHolder) obj3).state.setValue((StateValue) obj);
                return Unit.INSTANCE;
            case 1:
                // Compares references with ==, so an equal but distinct request gives false.
                return Boolean.valueOf(((ObjectPair) obj).second == ((Request3) obj3));
            case 2:
                NodeBuilder nodeBuilder = (NodeBuilder) obj;
                // Calling getClass on a null reference throws NullPointerException, so this call
                // and the similar ones below reject null inputs before they are used.
                nodeBuilder.getClass();
                List items = (List) ((EnumLookup) obj3).items;
                items.getClass();
                nodeBuilder.elements = items;
                return Unit.INSTANCE;
            case 3:
                ResponseBody responseBody = (ResponseBody) obj3;
                Throwable cause = (Throwable) obj;
                // Closes the response body when there is one, whatever the throwable holds.
                if (responseBody != null) {
                    responseBody.close();
                }
                return Unit.INSTANCE;
            case 4:
                ListSink.accept((ListSink) obj3, (List) obj);
                return Unit.INSTANCE;
            case 5:
                PaywallAction paywallAction = (PaywallAction) obj;
                paywallAction.getClass();
                PaywallBritishFragment paywallBritishFragment = (PaywallBritishFragment) obj3;
                PairwiseTransform viewModel = paywallBritishFragment.getViewModel();
                StateBinder binder = viewModel.binder;
                // Actions are matched in order: post-paywall opens the navigator with the
                // fragment's arguments, the two binder actions run only while getActivity is
                // non-null, and a Wrapper2 passes its payload to launch even when the activity is
                // null.
                if (paywallAction.equals(PostPaywallAction.INSTANCE)) {
                    viewModel.navigator.open(paywallBritishFragment, PaywallSource.POST_PAYWALL, paywallBritishFragment.getArguments());
                } else if (paywallAction.equals(FirstBinderAction.INSTANCE)) {
                    FragmentActivity activity = paywallBritishFragment.getActivity();
                    if (activity != null) {
                        binder.bindFirst(activity);
                    }
                } else if (paywallAction.equals(SecondBinderAction.INSTANCE)) {
                    FragmentActivity activity2 = paywallBritishFragment.getActivity();
                    if (activity2 != null) {
                        binder.bindSecond(activity2);
                    }
                } else if (paywallAction instanceof Wrapper2) {
                    viewModel.launch(paywallBritishFragment.getActivity(), ((Wrapper2) paywallAction).payload);
                } else {
                    // Any other action type ends in Unreachable.fail.
                    Unreachable.fail();
                    return null;
                }
                return Unit.INSTANCE;
            case 6:
                Offer offer = (Offer) obj;
                offer.getClass();
                PaywallBroFragment paywallBroFragment = (PaywallBroFragment) obj3;
                MutableStateFlow mutableStateFlow = paywallBroFragment.getViewModel().offerFlow;
                mutableStateFlow.getClass();
                // compareAndSet with an expected value of null stores the offer only while the
                // flow still holds null, so the first offer delivered sticks and later ones are
                // ignored.
                mutableStateFlow.compareAndSet(null, offer);
                return Unit.INSTANCE;
            case 7:
                Offer offer2 = (Offer) obj;
                offer2.getClass();
                PaywallCupFragment paywallCupFragment = (PaywallCupFragment) obj3;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the purchase never starts without an activity.
                paywallCupFragment.getViewModel().makePurchaseWithOffer(paywallCupFragment.requireActivity(), offer2);
                return Unit.INSTANCE;
            case 8:
                Offer offer3 = (Offer) obj;
                offer3.getClass();
                PaywallQuickOfferAllPlansDialog paywallQuickOfferAllPlansDialog = (PaywallQuickOfferAllPlansDialog) obj3;
                paywallQuickOfferAllPlansDialog.getViewModel().makePurchaseWithOffer(paywallQuickOfferAllPlansDialog.requireActivity(), offer3);
                return Unit.INSTANCE;
            case 9:
                ((Offer) obj).getClass();
                PaywallQuickOfferFragment paywallQuickOfferFragment = (PaywallQuickOfferFragment) obj3;
                PaywallViewModel viewModel2 = paywallQuickOfferFragment.getViewModel();
                FragmentActivity requireActivity = paywallQuickOfferFragment.requireActivity();
                requireActivity.getClass();
                viewModel2.makePurchase(requireActivity, new PurchaseCallback(viewModel2, null, (byte) 6));
                return Unit.INSTANCE;
            case 10:
                Offer offer4 = (Offer) obj;
                offer4.getClass();
                PaywallShieldFragment paywallShieldFragment = (PaywallShieldFragment) obj3;
                paywallShieldFragment.getViewModel().makePurchaseWithOffer(paywallShieldFragment.requireActivity(), offer4);
                return Unit.INSTANCE;
            case 11:
                Offer offer5 = (Offer) obj;
                offer5.getClass();
                PaywallV4Fragment paywallV4Fragment = (PaywallV4Fragment) obj3;
                PaywallV4ViewModel viewModel3 = paywallV4Fragment.getViewModel();
                // Starts the purchase work as a coroutine in the view model's scope, carrying the
                // offer inside a SuspendActionContinuation.
                CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(viewModel3), null, null, new SuspendActionContinuation(viewModel3, offer5, null, (byte) 1), 3);
                return Unit.INSTANCE;
            case 12:
                Offer offer6 = (Offer) obj;
                offer6.getClass();
                FragmentViewModel fragmentViewModel = (FragmentViewModel) obj3;
                fragmentViewModel.config.getClass();
                String str = offer6.title;
                String str2 = offer6.subtitle;
                String description = offer6.description();
                Float ratingOf = Offer.ratingOf(offer6);
                // The int cast truncates toward zero, so a rating of 4.7 becomes 4, and a missing
                // rating, like each missing count below, becomes 0.
                Integer valueOf = Integer.valueOf(ratingOf != null ? (int) ratingOf.floatValue() : 0);
                Integer num = offer6.count;
                Integer valueOf2 = Integer.valueOf(num != null ? num.intValue() : 0);
                Integer num2 = offer6.sizeA;
                Integer valueOf3 = Integer.valueOf(num2 != null ? num2.intValue() : 0);
                Integer num3 = offer6.sizeB;
                Integer valueOf4 = Integer.valueOf(num3 != null ? num3.intValue() : 0);
                Integer num4 = offer6.sizeC;
                // Joins the nine fields with | separators, so title Pro, subtitle Year,
                // description Best, rating 4.7 and no counts give Pro|Year|Best|4|0|0|0|0|
                // followed by the extra value.
                return CollectionUtils.join((Iterable) ListFactory.of(str, str2, description, valueOf, valueOf2, valueOf3, valueOf4, Integer.valueOf(num4 != null ? num4.intValue() : 0), offer6.extra), "|", null, null, null, 62);
            case 13:
                int intValue = ((Integer) obj).intValue();
                // For index 0 with element name id and serial name kotlin.Int, this returns id:
                // kotlin.Int.
                return ((SerialDescriptor) obj3).getElementName(intValue) + ": " + ((SerialDescriptor) obj3).getElementDescriptor(intValue).getSerialName();
            case 14:
                NodeBuilder nodeBuilder2 = (NodeBuilder) obj;
                nodeBuilder2.getClass();
                // Builds a two-element descriptor: type comes first, then value, whose serial name
                // embeds the class's simple name, so a class Shape gives
                // kotlinx.serialization.Polymorphic<Shape>.
                NodeBuilder.element(nodeBuilder2, "type", NullValueHolder.INSTANCE);
                PolymorphicSpec polymorphicSpec = (PolymorphicSpec) obj3;
                NodeBuilder.element(nodeBuilder2, "value", NodeUtils.createDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSpec.kClass.getSimpleName() + ">", PolymorphicKind.INSTANCE, new SerialDescriptor[0]));
                List list = polymorphicSpec.elements;
                list.getClass();
                nodeBuilder2.elements = list;
                return Unit.INSTANCE;
            case 15:
                RawUri rawUri = (RawUri) obj;
                rawUri.getClass();
                UriNode uriNode = (UriNode) rawUri;
                // Two link formats are accepted: with no user info the whole configuration is
                // base64 in the host, and otherwise only the method and password are base64 in the
                // user info while host and port come from the URI itself.
                Uri parse = Uri.parse(uriNode.toUriString());
                try {
                    if (parse.getUserInfo() == null) {
                        // Whole configuration is base64-encoded in the host part
                        Pattern2 pattern2 = ProxyConfig.legacyParser;
                        // Android Base64 flag 1 is NO_PADDING, so unpadded input decodes.
                        byte[] decode = Base64.decode(parse.getHost(), 1);
                        decode.getClass();
                        // Parts 1 to 4 of the parsed match supply method, password, host and port.
                        UriNode parse2 = pattern2.parse(new String(decode, CharsetUtil.UTF_8));
                        if (parse2 != null) {
                            ProxyConfig proxyConfig = new ProxyConfig();
                            ProxyConfig proxyConfig2 = (ProxyConfig) obj3;
                            // Field writes below go to a fresh ProxyConfig seeded by copyTo, so
                            // the target config is not assigned to.
                            proxyConfig2.copyTo(proxyConfig);
                            String lowerCase = ((String) parse2.getParts().get(1)).toLowerCase(Locale.ENGLISH);
                            lowerCase.getClass();
                            proxyConfig.method = lowerCase;
                            String str3 = (String) parse2.getParts().get(2);
                            str3.getClass();
                            proxyConfig.password = str3;
                            String str4 = (String) parse2.getParts().get(3);
                            str4.getClass();
                            proxyConfig.host = str4;
                            // NumberFormatException is a subclass of IllegalArgumentException, so
                            // a non-numeric port is caught below and logged as invalid base64
                            // rather than escaping.
                            proxyConfig.port = Integer.parseInt((String) parse2.getParts().get(4));
                            proxyConfig.plugin = parse.getQueryParameter("plugin");
                            // In this path the fragment can stay null, whereas the user-info path
                            // replaces a null fragment with an empty string.
                            proxyConfig.fragment = parse.getFragment();
                            obj2 = proxyConfig;
                        } else {
                            // Logs the link and leaves obj2 null, so the caller gets null.
                            ProxyLog.logger.warn("Unrecognized URI: ".concat(uriNode.toUriString()));
                        }
                    } else {
                        // Method and password are base64-encoded in the user-info part
                        Pattern2 pattern22 = ProxyConfig.userInfoParser;
                        // Flag 11 combines NO_PADDING, NO_WRAP and URL_SAFE, so the user info may
                        // use - and _ in place of + and /.
                        byte[] decode2 = Base64.decode(parse.getUserInfo(), 11);
                        decode2.getClass();
                        UriNode parse3 = pattern22.parse(new String(decode2, CharsetUtil.UTF_8));
                        if (parse3 != null) {
                            ProxyConfig proxyConfig3 = new ProxyConfig();
                            ProxyConfig proxyConfig4 = (ProxyConfig) obj3;
                            proxyConfig4.copyTo(proxyConfig3);
                            String str5 = (String) parse3.getParts().get(1);
                            str5.getClass();
                            proxyConfig3.method = str5;
                            String str6 = (String) parse3.getParts().get(2);
                            str6.getClass();
                            proxyConfig3.password = str6;
                            try {
                                // java.net.URI supplies host and port; getPort returns -1 when the
                                // link has no port.
                                URI uri = new URI(uriNode.toUriString());
                                String host = uri.getHost();
                                if (host == null) {
                                    host = "";
                                }
                                proxyConfig3.host = host;
                                // Strip the brackets around an IPv6 host
                                Character first = StringUtils2.firstCharOrNull(host);
                                // A bracketed IPv6 host such as [::1] is stored as ::1; a host
                                // with only one of the brackets is kept as written.
                                if (first != null && first.charValue() == '[') {
                                    Character last = StringUtils2.lastCharOrNull(proxyConfig3.host);
                                    if (last != null && last.charValue() == ']') {
                                        String str7 = proxyConfig3.host;
                                        proxyConfig3.host = str7.substring(1, str7.length() - 1);
                                    }
                                }
                                proxyConfig3.port = uri.getPort();
                                proxyConfig3.plugin = parse.getQueryParameter("plugin");
                                String fragment = parse.getFragment();
                                if (fragment == null) {
                                    fragment = "";
                                }
                                proxyConfig3.fragment = fragment;
                                return proxyConfig3;
                            } catch (URISyntaxException unused) {
                                ProxyLog.logger.warn("Invalid URI: ".concat(uriNode.toUriString()));
                                return null;
                            }
                        }
                        // Reached only when the user info fails to parse, because a successful
                        // parse always returns inside the try.
                        ProxyLog.logger.warn("Unknown user info: ".concat(uriNode.toUriString()));
                    }
                    return obj2;
                } catch (IllegalArgumentException unused2) {
                    ProxyLog.logger.warn("Invalid base64 detected: ".concat(uriNode.toUriString()));
                    return null;
                }
            case 16:
                ((ByeDpiVpnManager) obj3).scopeContext.cancel(null);
                return Unit.INSTANCE;
            case 17:
                ((WireGuardBackend) obj3).scopeContext.cancel(null);
                return Unit.INSTANCE;
            case 18:
                ((XrayProtocol) obj3).baseJob.cancel(null);
                return Unit.INSTANCE;
            case 19:
                StatePair statePair = (StatePair) obj;
                statePair.getClass();
                Iterable iterable = (Iterable) obj3;
                // Walks the list until an item's key equals the current state's key, stopping at
                // the first match; an empty collection skips the walk.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    do {
                        if (!it.hasNext()) {
                            break;
                        }
                    } while (!Intrinsics.areEqual(((KeyHolder) it.next()).key, ((ContentState) statePair.getState()).getKey()));
                }
                // The ProbeResult pairs retry settings with a retry policy, each built from its
                // own new Flows.timer call with the same arguments.
                return new ProbeResult(RetryPolicies.createSettings(Flows.timer(700, 6, null), 2), RetryPolicies.createPolicy(Flows.timer(700, 6, null), 2));
            case 20:
                String str8 = (String) obj;
                str8.getClass();
                Fragment recomendedAppsFragment = (RecomendedAppsFragment) obj3;
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so the coroutine is launched only while a view exists and in a scope tied
                // to that view rather than to the fragment.
                LifecycleOwner viewLifecycleOwner = recomendedAppsFragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                LifecycleScopes.lifecycleScopeOf(viewLifecycleOwner).launch(new CoroutineTask2(recomendedAppsFragment, str8, null, (byte) 20));
                return Unit.INSTANCE;
            case 21:
                ((StateSink) obj3).emit(obj);
                return Unit.INSTANCE;
            case 22:
                Throwable th = (Throwable) obj;
                // Every shutdown path uses the same cancellation, which wraps the throwable that
                // ended the effect job.
                CancellationException createCancellation = NodeUtils.createCancellation("Recomposer effect job completed", th);
                ViewHolderScope viewHolderScope = (ViewHolderScope) obj3;
                // Holding the lock makes the check of job and the state change below one step for
                // other code that uses the same lock.
                synchronized (viewHolderScope.lock) {
                    Job job = viewHolderScope.job;
                    // While a job exists, the scope is marked ShuttingDown, the job is cancelled,
                    // pendingJob is cleared, and a RecomposerCompletion carrying the throwable is
                    // registered for when the job ends; with no job the cause is recorded and the
                    // scope goes straight to ShutDown.
                    if (job != null) {
                        MutableStateFlow mutableStateFlow2 = viewHolderScope.stateFlow;
                        RecomposerState recomposerState = RecomposerState.ShuttingDown;
                        mutableStateFlow2.getClass();
                        // Both state writes use compareAndSet with an expected value of null, so
                        // they take effect only while the flow still holds null.
                        mutableStateFlow2.compareAndSet(null, recomposerState);
                        job.cancel(createCancellation);
                        viewHolderScope.pendingJob = null;
                        job.invokeOnCompletion(new RecomposerCompletion(viewHolderScope, th, (byte) 28));
                    } else {
                        viewHolderScope.shutdownCause = createCancellation;
                        MutableStateFlow mutableStateFlow3 = viewHolderScope.stateFlow;
                        RecomposerState recomposerState2 = RecomposerState.ShutDown;
                        mutableStateFlow3.getClass();
                        mutableStateFlow3.compareAndSet(null, recomposerState2);
                    }
                }
                return Unit.INSTANCE;
            case 23:
                ((ChangeListener) obj3).onChanged((ChangeSet) obj);
                return Unit.INSTANCE;
            case 24:
                DerivedState derivedState = (DerivedState) obj;
                Dispatchers dispatchers = (Dispatchers) obj3;
                // Accepts only a DerivedStateRecord: a non-null value goes through
                // dispatchers.mapper, a null value stays null, and the result is wrapped with the
                // record's own snapshot policy.
                if (derivedState instanceof DerivedStateRecord) {
                    DerivedStateRecord derivedStateRecord = (DerivedStateRecord) derivedState;
                    if (derivedStateRecord.getValue() != null) {
                        Object value = derivedStateRecord.getValue();
                        value.getClass();
                        obj2 = ((AuthCallback) dispatchers.mapper).invoke(value);
                    }
                    SnapshotPolicy policy = derivedStateRecord.getPolicy();
                    policy.getClass();
                    return new ParcelableMutableState(obj2, policy);
                }
                // Any other DerivedState type is rejected with Failed requirement.
                VersionedDispatcher.throwMessage("Failed requirement.");
                return null;
            case 25:
                Subscription subscription = (Subscription) obj;
                subscription.getClass();
                ((Subscriber) obj3).subscription = subscription;
                return Unit.INSTANCE;
            case 26:
                OpenHelperConfig openHelperConfig = (OpenHelperConfig) obj;
                openHelperConfig.getClass();
                // Delegates creation of the open helper to the target, passing the config through
                // unchanged.
                return ((FlowCollector) obj3).createOpenHelper(openHelperConfig);
            case 27:
                ((ListRegistry) obj3).remove(obj);
                return Unit.INSTANCE;
            case 28:
                DragState dragState = (DragState) obj3;
                // Adds the drag delta and the fraction carried from earlier calls to the timer,
                // clamps the total to between 0 and the limit timer's remaining value, applies
                // only the whole part, and keeps the rest in residual. With remaining 10, delta
                // 3.6, residual 0.2 and limit 20, the raw total 13.8 is not clamped, 3.8 rounds to
                // 4, the timer becomes 14, residual becomes -0.2 and the full 3.6 is returned.
                float floatValue = ((Float) obj).floatValue();
                CountdownTimer countdownTimer = dragState.timer;
                float floatValue2 = countdownTimer.getRemaining() + floatValue + dragState.residual;
                float clamped = CoroutineUtils2.clamp(floatValue2, 0.0f, dragState.limitTimer.getRemaining());
                boolean z2 = floatValue2 == clamped;
                float remaining = clamped - countdownTimer.getRemaining();
                int round = Math.round(remaining);
                countdownTimer.setRemaining(countdownTimer.getRemaining() + round);
                dragState.residual = remaining - round;
                // When clamping changes the total the consumed amount is returned instead: with
                // limit 12, remaining 10 and a raw total of 13.8, the timer moves to 12 and 2.0 is
                // returned.
                return !z2 ? Float.valueOf(remaining) : Float.valueOf(floatValue);
            default:
                // Every kind above 28 lands here and wraps the amount consumed by dispatchScroll,
                // using the target's consumer and phase, in a new ScrollDelta.
                ScrollDelta scrollDelta = (ScrollDelta) obj;
                ScrollLogic scrollLogic = (ScrollLogic) obj3;
                return new ScrollDelta(scrollLogic.dispatchScroll(scrollLogic.scrollConsumer, scrollDelta.amount, scrollLogic.scrollPhase));
        }
    }
}
