/*
 * Runs one of nine lambda bodies, chosen by the kind byte, from a single invoke call. Each case
 * casts the captured first and second values to its own types. Most cases are composable bodies
 * that take a ComposerState and a flags integer, run only when the composer agrees, and otherwise
 * skip to the end of their group. They cache objects in the composer's remembered slots, detect a
 * first run by comparing against ComposerConstants.EMPTY, and rebuild a cached object when a key
 * it captured changes. Case 7 instead applies a typeface span over a character range of a
 * Spannable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.firebase.ui.auth.AuthException;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;

/**
 * Implements SuspendFunction3 so an instance can be passed wherever a three-argument function is
 * expected. What invoke returns depends on kind: Unit.INSTANCE for most cases, a UiModifier for
 * case 6 and the default case, and null for the unmatched branch of case 4.
 */
public final class ComposeLambdaWrapper implements SuspendFunction3 {

    // Selects which lambda body invoke runs.
    public final byte kind;
    /**
     * Each case reads first and second as different types, so whoever constructs an instance must
     * supply them in the order the target case casts them.
     */
    public final Object second;
    public final Object first;

    /**
     * Fixes kind to 6 and stores the callback in first and the provider in second, matching the
     * casts in case 6. The argument order here is reversed relative to the general constructor.
     */
    public ComposeLambdaWrapper(DurationProvider durationProvider, AuthCallback authCallback) {
        this.kind = (byte) 6;
        this.second = durationProvider;
        this.first = authCallback;
    }

    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The composer returns this sentinel from rememberedValue for a slot that was never
        // written, and every cache check below compares against it by identity.
        final AppConfigHelper empty = ComposerConstants.EMPTY;
        switch (this.kind) {
            case 0: {
                final AuthCallback authCallback = (AuthCallback) this.first;
                final ItemScope itemScope = (ItemScope) this.second;
                final ComposerState composerState = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                // The composer receives the low bit of flags and whether the 0x11 bits differ from
                // 16. For example, flags 16 passes false as the second argument and flags 17
                // passes true. When the composer declines, skipToGroupEnd keeps the previous
                // output.
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Object remembered = composerState.rememberedValue();
                    // The builder is created and stored only on the first run; later runs get the
                    // same instance back.
                    if (remembered == empty) {
                        remembered = new ItemListBuilder();
                        composerState.updateRememberedValue(remembered);
                    }
                    final ItemListBuilder builder = (ItemListBuilder) remembered;
                    // Because the builder is reused across runs, it is emptied before the callback
                    // refills it; otherwise items from the previous run would be rendered again.
                    builder.items.clear();
                    authCallback.invoke(builder);
                    builder.render(itemScope, composerState, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final SlotContent slotContent = (SlotContent) this.first;
                final SlotScope slotScope = (SlotScope) this.second;
                final ComposerState composerState2 = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                if (composerState2.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Forwards to the slot's own content lambda, passing the captured scope as
                    // receiver and zero as its flags.
                    slotContent.content.invoke(slotScope, composerState2, Integer.valueOf(0));
                } else {
                    composerState2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final AuthException authException = (AuthException) this.first;
                final AuthHelper authHelper = (AuthHelper) this.second;
                final ComposerState composerState3 = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                ((TextScope) obj).getClass();
                if (composerState3.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    authException.getClass();
                    authHelper.getClass();
                    final Context context = authHelper.context;
                    String message;
                    // Any exception the filter does not handle gets the unrecognized message
                    // before any type test. Handled exceptions are then matched by type, and
                    // several types share the default message.
                    if (!AuthErrorFilter.isHandled(authException)) {
                        message = authHelper.unrecognizedMessage();
                    } else if (authException instanceof AuthException.AuthCancelledException) {
                        message = authHelper.defaultMessage();
                    } else if (authException instanceof AuthException.EmailAlreadyInUseException) {
                        message = authHelper.accountExistsMessage();
                    } else if (authException instanceof AuthException.AccountLinkingRequiredException) {
                        message = authHelper.accountExistsMessage();
                    } else if (authException instanceof AuthException.DifferentSignInMethodRequiredException) {
                        // Picks a provider-specific string from the provider identifier held in
                        // field f. An identifier not listed here falls back to the default
                        // message.
                        switch (((AuthException.DifferentSignInMethodRequiredException) authException).f) {
                            case "apple.com":
                                message = context.getString(2132017644);
                                message.getClass();
                                break;
                            case "twitter.com":
                                message = context.getString(2132017651);
                                message.getClass();
                                break;
                            case "google.com":
                                message = context.getString(2132017648);
                                message.getClass();
                                break;
                            case "microsoft.com":
                                message = context.getString(2132017649);
                                message.getClass();
                                break;
                            case "yahoo.com":
                                message = context.getString(2132017652);
                                message.getClass();
                                break;
                            case "facebook.com":
                                message = context.getString(2132017646);
                                message.getClass();
                                break;
                            case "phone":
                                message = context.getString(2132017650);
                                message.getClass();
                                break;
                            case "github.com":
                                message = context.getString(2132017647);
                                message.getClass();
                                break;
                            case "emailLink":
                                message = context.getString(2132017808);
                                message.getClass();
                                break;
                            default:
                                message = authHelper.defaultMessage();
                                break;
                        }
                    } else if (authException instanceof AuthException.MfaRequiredException) {
                        message = authHelper.defaultMessage();
                    } else if (authException instanceof AuthException.EmailLinkPromptForEmailException) {
                        message = authHelper.defaultMessage();
                    } else if (authException instanceof AuthException.EmailLinkCrossDeviceLinkingException) {
                        message = authHelper.defaultMessage();
                    } else if (authException instanceof AuthException.EmailLinkWrongDeviceException) {
                        message = authHelper.defaultMessage();
                    } else if (authException instanceof AuthException.UserNotFoundException) {
                        message = context.getString(2132017824);
                        message.getClass();
                    } else if (!(authException instanceof AuthException.NetworkException)
                            && !(authException instanceof AuthException.InvalidCredentialsException)
                            && !(authException instanceof AuthException.WeakPasswordException)
                            && !(authException instanceof AuthException.PasswordPolicyViolationException)) {
                        if (authException instanceof AuthException.UnknownException) {
                            message = context.getString(2132017708);
                            message.getClass();
                        } else {
                            message = context.getString(2132017708);
                            message.getClass();
                        }
                    } else {
                        message = context.getString(2132017708);
                        message.getClass();
                    }
                    // Displays the chosen message in the body style consumed from TextStyleLocals,
                    // leaving the other text parameters at their defaults.
                    TextComposables.text(message, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TextStyles) composerState3.consume(TextStyleLocals.styles)).bodyStyle, composerState3, 0, 0, 131070);
                } else {
                    composerState3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final HomeFragment homeFragment = (HomeFragment) this.first;
                final State derivedState = (DerivedState) this.second;
                final ComposerState composerState4 = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                if (composerState4.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // The derived state is read during composition, so a change to the home screen
                    // state makes this body run again.
                    final HomeScreenState screenState = (HomeScreenState) derivedState.getValue();
                    final boolean changed = composerState4.changedInstance(homeFragment);
                    Object remembered = composerState4.rememberedValue();
                    // The onAction adapter is rebuilt whenever a different fragment instance
                    // arrives, so the callback never targets an old fragment. Otherwise the cached
                    // adapter is reused.
                    if (changed || remembered == empty) {
                        final SwitchFunctionAdapter onAction = new SwitchFunctionAdapter(1, homeFragment, HomeFragment.class, "onAction", "onAction(Lcom/lordavex/fast/simplevpnpro/ui/home/HomeAction;)V", 0, (byte) 6);
                        composerState4.updateRememberedValue(onAction);
                        remembered = onAction;
                    }
                    // Hands the screen state, the cached action callback and a composable lambda
                    // wrapping the fragment content to the shared screen setup.
                    SharedUtils.setupScreen(screenState, (AuthCallback) remembered, ComposableLambdaHolder.composableLambda(1521024932, new FragmentContentLambda(homeFragment, (byte) 0), composerState4), composerState4, 3464);
                } else {
                    composerState4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                final MessageKind messageKind = (MessageKind) this.first;
                final AuthHelper authHelper2 = (AuthHelper) this.second;
                final ComposerState composerState5 = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                ((TextScope) obj).getClass();
                if (composerState5.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // Each message kind opens its own replace group under a distinct key, so
                    // switching kinds replaces the emitted text instead of reusing it.
                    switch (messageKind.ordinal()) {
                        case 0: {
                            composerState5.startReplaceGroup(932987241);
                            final String text = authHelper2.context.getString(2132017769);
                            text.getClass();
                            TextComposables.text(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerState5, 0, 0, 262142);
                            composerState5.endGroup(false);
                            break;
                        }
                        case 1: {
                            composerState5.startReplaceGroup(932990186);
                            final String text = authHelper2.context.getString(2132017771);
                            text.getClass();
                            TextComposables.text(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerState5, 0, 0, 262142);
                            composerState5.endGroup(false);
                            break;
                        }
                        // Any other ordinal opens and closes an empty group and then calls
                        // noWhenBranchMatched. Null is returned only if that call returns.
                        default:
                            composerState5.startReplaceGroup(932985469);
                            composerState5.endGroup(false);
                            BranchErrors.noWhenBranchMatched();
                            return null;
                    }
                } else {
                    composerState5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                final String text = (String) this.first;
                final DurationProvider durationProvider = (DurationProvider) this.second;
                final DurationProvider action = (DurationProvider) obj;
                final ComposerState composerState6 = (ComposerState) obj2;
                int flags = (Integer) obj3;
                action.getClass();
                // When bits 2 and 4 are both clear, the caller has not said whether action
                // changed. The body then asks the composer and sets bit 4 for changed or bit 2 for
                // unchanged.
                if ((flags & 6) == 0) {
                    flags |= composerState6.changedInstance(action) ? 4 : 2;
                }
                // Skipping needs the masked value to equal 18 (bit 16 set, bit 2 set, bit 1 clear)
                // and the composer to be skipping. For example, flags 16 with an unchanged action
                // becomes 18 and can skip.
                if ((flags & 0x13) == 18 && composerState6.getSkipping()) {
                    composerState6.skipToGroupEnd();
                } else {
                    // The cached dispatcher is rebuilt if durationProvider changed or if action
                    // was marked changed, that is, the masked flags equal 4.
                    final boolean changed = composerState6.changed(durationProvider) | ((flags & 0xe) == 4);
                    Object remembered = composerState6.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new DispatchingLambda3(durationProvider, action, (byte) 20);
                        composerState6.updateRememberedValue(remembered);
                    }
                    // Renders a labeled action with the captured text and the cached dispatcher.
                    ViewHelper.labeledAction(text, (DurationProvider) remembered, composerState6, 0);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                final DurationProvider durationProvider2 = (DurationProvider) this.second;
                final AuthCallback authCallback2 = (AuthCallback) this.first;
                final ComposerState composerState7 = (ComposerState) obj2;
                ((Integer) obj3).getClass();
                // The four remembered reads below happen in a fixed order inside this replace
                // group. The composer hands out slots by position, so reordering the reads would
                // pair cached objects with the wrong slots on later runs.
                composerState7.startReplaceGroup(759876635);
                Object rememberedState = composerState7.rememberedValue();
                if (rememberedState == empty) {
                    // The derived state over durationProvider is created once and reused on every
                    // later run.
                    rememberedState = DerivedStates.derivedOf(durationProvider2);
                    composerState7.updateRememberedValue(rememberedState);
                }
                final State state = (State) rememberedState;
                Object rememberedAnimation = composerState7.rememberedValue();
                if (rememberedAnimation == empty) {
                    // The animated value is created once, starting from whatever the derived state
                    // holds on the first run, with a fixed PackedFloats threshold.
                    final PackedFloats initialValue = (PackedFloats) state.getValue();
                    final long packedValue = initialValue.packedValue;
                    final ValueConverter converter = Converters.packedFloats;
                    final PackedFloats threshold = new PackedFloats(4333543705419175690L);
                    rememberedAnimation = new AnimatedValue(initialValue, converter, threshold, 8);
                    composerState7.updateRememberedValue(rememberedAnimation);
                }
                final AnimatedValue animatedValue = (AnimatedValue) rememberedAnimation;
                final boolean animationChanged = composerState7.changedInstance(animatedValue);
                Object rememberedEffect = composerState7.rememberedValue();
                // The suspend lambda capturing the state and the animated value is rebuilt only
                // when the animated value instance changes. It is then launched as an effect keyed
                // on Unit.INSTANCE.
                if (animationChanged || rememberedEffect == empty) {
                    rememberedEffect = new RecommendedAppsSuspendLambda(state, animatedValue, null, (byte) 8);
                    composerState7.updateRememberedValue(rememberedEffect);
                }
                EffectUtils.launchedEffect((Function2) rememberedEffect, composerState7, Unit.INSTANCE);
                final AnimationValueState valueState = animatedValue.valueState;
                final boolean valueStateChanged = composerState7.changed(valueState);
                Object rememberedGetter = composerState7.rememberedValue();
                // The getter wraps the animation's valueState and is rebuilt when the composer
                // reports that valueState changed.
                if (valueStateChanged || rememberedGetter == empty) {
                    rememberedGetter = new StateValueGetter(valueState, (byte) 0);
                    composerState7.updateRememberedValue(rememberedGetter);
                }
                // The callback turns the getter into a modifier. invoke returns that modifier
                // after closing the group.
                final UiModifier modifier = (UiModifier) authCallback2.invoke((DurationProvider) rememberedGetter);
                composerState7.endGroup(false);
                return modifier;
            }
            case 7: {
                final Spannable spannable = (Spannable) this.first;
                final SpanStyleContext spanContext = (SpanStyleContext) this.second;
                final FontSpanStyle spanStyle = (FontSpanStyle) obj;
                final int start = (Integer) obj2;
                final int end = (Integer) obj3;
                // Missing style attributes are filled in before resolving: a null weight becomes
                // FontWeight.Normal, a null style becomes 0 and a null synthesis becomes 65535.
                final FontFamilyRef fontFamily = spanStyle.fontFamily;
                final FontWeight fontWeight = spanStyle.fontWeight;
                final FontWeight normal = (fontWeight != null) ? fontWeight : FontWeight.Normal;
                final FontStyleValue fontStyle = spanStyle.fontStyle;
                final int styleValue = fontStyle != null ? fontStyle.value : 0;
                final FontSynthesisValue fontSynthesis = spanStyle.fontSynthesis;
                final int synthesisValue = (fontSynthesis != null) ? fontSynthesis.value : 65535;
                final ParagraphTypefaceState typefaceState = (ParagraphTypefaceState) spanContext.intrinsics;
                final Object resolved = ((FontResolver) typefaceState.fontResolver).resolve(fontFamily, normal, styleValue, synthesisValue);
                Typeface typeface;
                // A result that is not a ResolvedFont is pushed as a new Event3 linked to the
                // previous head of resolvedTypefaces, and the typeface is read from that new head.
                // A ResolvedFont supplies its value directly.
                if (!(resolved instanceof ResolvedFont)) {
                    final Event3 previous = typefaceState.resolvedTypefaces;
                    final Object value = (typefaceState.resolvedTypefaces = new Event3(resolved, previous)).typeface;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                else {
                    final Object value = ((ResolvedFont) resolved).value;
                    value.getClass();
                    typeface = (Typeface) value;
                }

                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the start..end range does not take this typeface.
                spannable.setSpan(new TypefaceHoldingSpan(typeface, (byte) 1), start, end, 33);
                return Unit.INSTANCE;
            }
            case 8: {
                final UiState2 uiState = (UiState2) this.first;
                final RetryController retryTarget = (RetryController) this.second;
                final ComposerState composerState9 = (ComposerState) obj2;
                final int flags = (Integer) obj3;
                if (composerState9.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    // The retry panel is shown only while the status equals LoadStatus.RETRY.
                    final boolean showRetry = uiState.status == LoadStatus.RETRY;
                    final boolean changed = composerState9.changedInstance(retryTarget);
                    Object remembered = composerState9.rememberedValue();
                    // The reference to retry is rebuilt when a different controller arrives, so
                    // the panel always retries on the current one.
                    if (changed || remembered == empty) {
                        final MethodReference methodReference = new MethodReference(0, retryTarget, RetryController.class, "retry", "retry()V", 0, (byte) 14);
                        composerState9.updateRememberedValue(methodReference);
                        remembered = methodReference;
                    }
                    RetryViews.retryPanel(showRetry, (DurationProvider) remembered, composerState9, 0);
                } else {
                    composerState9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Handles every kind other than 0 through 8 and returns a pointer-input modifier.
            default: {
                final InputCallbacks inputCallbacks = (InputCallbacks) this.first;
                final RepositoryHolder repositoryHolder = (RepositoryHolder) this.second;
                final ComposerState composerState10 = (ComposerState) obj2;
                ((Integer) obj3).getClass();
                composerState10.startReplaceGroup(-102778667);
                Object rememberedScope = composerState10.rememberedValue();
                // The coroutine scope, and below it a mutable state starting at null, are created
                // once and kept for the life of this group.
                if (rememberedScope == empty) {
                    rememberedScope = EffectUtils.rememberScope(composerState10);
                    composerState10.updateRememberedValue(rememberedScope);
                }
                final CoroutineScope3 coroutineScope3 = (CoroutineScope3) rememberedScope;
                Object rememberedState = composerState10.rememberedValue();
                if (rememberedState == empty) {
                    rememberedState = StateFactory.mutableState(null);
                    composerState10.updateRememberedValue(rememberedState);
                }
                final DerivedState derivedState2 = (DerivedState) rememberedState;
                // Wraps the latest inputCallbacks in a state, and the handler captures that state
                // rather than the callbacks themselves.
                final DerivedState latestCallbacks = StateFactory.rememberUpdated(inputCallbacks, composerState10);
                final boolean holderChanged = composerState10.changed(repositoryHolder);
                Object rememberedDisposable = composerState10.rememberedValue();
                // The disposable action captures the shared state and the holder. It is rebuilt
                // when the holder changes, and the effect itself is keyed on the holder.
                if (holderChanged || rememberedDisposable == empty) {
                    rememberedDisposable = new DatabaseAction(derivedState2, repositoryHolder, (byte) 12);
                    composerState10.updateRememberedValue(rememberedDisposable);
                }
                EffectUtils.disposableEffect(repositoryHolder, (AuthCallback) rememberedDisposable, composerState10);
                // The non-short-circuit | makes all three changed checks run and record their
                // inputs with the composer, even when an earlier one already reports a change.
                final boolean inputsChanged = composerState10.changedInstance(coroutineScope3) | composerState10.changed(repositoryHolder) | composerState10.changed(latestCallbacks);
                Object rememberedHandler = composerState10.rememberedValue();
                if (inputsChanged || rememberedHandler == empty) {
                    rememberedHandler = new GestureInputHandler(coroutineScope3, derivedState2, repositoryHolder, latestCallbacks);
                    composerState10.updateRememberedValue(rememberedHandler);
                }
                final PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
                // Attaches the handler to the base companion modifier keyed on repositoryHolder.
                // invoke returns this modifier after the group closes.
                final UiModifier modifier = PointerInputModifiers.pointerInput(BaseModifier.companion, repositoryHolder, handler);
                composerState10.endGroup(false);
                return modifier;
            }
        }
    }

    /**
     * General constructor; kind must name a case whose casts match the types of first and second.
     */
    public ComposeLambdaWrapper(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
