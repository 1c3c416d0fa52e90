/*
 * Builds the sign-in UI for one composition pass. invoke registers a navigation entry for each
 * auth route and passes them, with the back stack, to navDisplay. It then launches effects keyed
 * on the provider id, UI state, result, current route and helper status. The constructor only
 * stores its arguments. invoke reuses callbacks through the composer's remembered values and feeds
 * them into content objects for the email, challenge, provider, phone, method picker and account
 * flows. Remembered values and groups are matched by call order, so the steps in invoke must run
 * in the same order on every pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Runs as a two-argument body called with a composer and an Integer flags value. It holds no
 * mutable state of its own, because every field is final.
 */
public final class AuthUiContent implements Function2 {
  /**
   * The constructor assigns each field once, and only invoke reads them, copying each into a local
   * before use.
   */
  public final DecoratorSource authState;
  public final ResourceProvider repository;
  public final BackStack navigator;
  public final AuthCallback onSignInClick;
  public final EventDispatcher dispatcher;
  public final com.firebase.ui.auth.b authUi;
  public final String providerId;
  public final AuthProviderParams config;
  public final Context context;
  public final AuthProvider callbacks;
  public final DerivedState uiState;
  public final AuthFlowHelper helper;
  public final AuthCallback onBack;
  public final CoroutineScope3 authProvider;
  public final DurationProvider onSuccess;
  public final DerivedState errorState;
  public final AuthOptions options;
  public final DurationProvider onFailure;
  public final DerivedState result;
  public final Activity activity;
  public final String tosUrl;
  public final Function2 subFlow;
  public final String privacyUrl;
  public final AuthCallback onEvent;
  public final String appName;
  public final String logoName;
  public final Function2 emailLink;
  public final ErrorReporter theme;
  public final AuthState state;
  public final AuthHelper appContext;
  public final AuthCallback onRetry;
  public final boolean isEmailMode;
  public final String initialEmail;
  public final AuthCallback onSignOut;
  public final FlowParams flowParams;
  public final ScopeHolder scope;
  public final DerivedState lifecycle;
  public final EventDispatcher handler;
  public final ComposableLambda content;
  public final DurationProvider onCancel;
  public final AuthCallback onLoad;
  public final DerivedState flowState;
  public final AuthSettings settings;
  public final DerivedState pendingState;
  public final DerivedState loadingState;
  public final DerivedState errorMessage;
  public final DerivedState passwordState;
  public final DerivedState emailState;

  /**
   * Copies each argument into the field of the same name. No argument is checked here; null checks
   * come later in invoke through getClass calls.
   */
  public AuthUiContent(
                DecoratorSource authState,
                ResourceProvider repository,
                BackStack navigator,
                AuthCallback onSignInClick,
                EventDispatcher dispatcher,
                com.firebase.ui.auth.b authUi,
                String providerId,
                AuthProviderParams config,
                AuthStatus status,
                Context context,
                AuthProvider callbacks,
                DerivedState uiState,
                AuthFlowHelper helper,
                AuthCallback onBack,
                CoroutineScope3 authProvider,
                DurationProvider onSuccess,
                DerivedState errorState,
                AuthOptions options,
                DurationProvider onFailure,
                DerivedState result,
                Activity activity,
                String tosUrl,
                Function2 subFlow,
                String privacyUrl,
                AuthCallback onEvent,
                String appName,
                String logoName,
                Function2 emailLink,
                MethodPickerRoute startRoute,
                ErrorReporter theme,
                AuthState state,
                AuthHelper appContext,
                AuthCallback onRetry,
                boolean isEmailMode,
                String initialEmail,
                AuthCallback onSignOut,
                FlowParams flowParams,
                ScopeHolder scope,
                DerivedState lifecycle,
                EventDispatcher handler,
                ComposableLambda content,
                DurationProvider onCancel,
                AuthCallback onLoad,
                DerivedState flowState,
                AuthSettings settings,
                DerivedState pendingState,
                DerivedState loadingState,
                DerivedState errorMessage,
                DerivedState passwordState,
                DerivedState emailState) {
    this.authState = authState;
    this.repository = repository;
    this.navigator = navigator;
    this.onSignInClick = onSignInClick;
    this.dispatcher = dispatcher;
    this.authUi = authUi;
    this.providerId = providerId;
    this.config = config;
    this.context = context;
    this.callbacks = callbacks;
    this.uiState = uiState;
    this.helper = helper;
    this.onBack = onBack;
    this.authProvider = authProvider;
    this.onSuccess = onSuccess;
    this.errorState = errorState;
    this.options = options;
    this.onFailure = onFailure;
    this.result = result;
    this.activity = activity;
    this.tosUrl = tosUrl;
    this.subFlow = subFlow;
    this.privacyUrl = privacyUrl;
    this.onEvent = onEvent;
    this.appName = appName;
    this.logoName = logoName;
    this.emailLink = emailLink;
    this.theme = theme;
    this.state = state;
    this.appContext = appContext;
    this.onRetry = onRetry;
    this.isEmailMode = isEmailMode;
    this.initialEmail = initialEmail;
    this.onSignOut = onSignOut;
    this.flowParams = flowParams;
    this.scope = scope;
    this.lifecycle = lifecycle;
    this.handler = handler;
    this.content = content;
    this.onCancel = onCancel;
    this.onLoad = onLoad;
    this.flowState = flowState;
    this.settings = settings;
    this.pendingState = pendingState;
    this.loadingState = loadingState;
    this.errorMessage = errorMessage;
    this.passwordState = passwordState;
    this.emailState = emailState;
  }

  @Override
  public final Object invoke(Object composerArg, Object flags) {
    // Read once and passed twice to navDisplay, next to the predictive transition read below.
    ToastRequest transition = FocusHelper.transition;
    ComposerState composer = (ComposerState) composerArg;
    // The flags must be an Integer; any other type fails with ClassCastException on this unboxing
    // cast.
    int mask = (Integer) flags;
    // shouldRender gets bit 0 of the flags and whether the low two bits differ from 2. For
    // example, flags 2 gives (0, false), flags 3 gives (1, true) and flags 0 gives (0, true). When
    // it returns false, the else branch calls skipToGroupEnd and nothing below runs.
    if (composer.shouldRender(mask & 1, (mask & 3) != 2)) {
      // A one-element list holding authState, passed to navDisplay as its items argument.
      List items = ListFactory.listOf(this.authState);
      ResourceProvider repository = this.repository;
      // getClass throws NullPointerException on null, so a missing repository fails here, before
      // any group is opened.
      repository.getClass();
      PredictiveTransition predictiveTransition = FocusHelper.predictiveTransition;
      // Opens the group that endGroup(false) closes after the entry provider is built. Every route
      // registration and remembered callback for the routes sits inside it.
      composer.startGroup(-23767878);
      // Collects the route entries. Each dsl.entry call below pairs a route class with a
      // TokenErrorCode, a key function and the content lambda for that route.
      RateUsFragmentBinding dsl = new RateUsFragmentBinding((byte)6);
      LinkedHashMap homeKeys = SharedUtils.linkedMapOf(HomeRoute.INSTANCE);
      ComposableLambda content = this.content;
      AuthCallback onLoad = this.onLoad;
      DerivedState flowState = this.flowState;
      AuthSettings settings = this.settings;
      DerivedState errorState = this.errorState;
      // The home lambda is cached through the composer. The email, challenge, phone and picker
      // lambdas are built with new ComposableLambda on every pass instead.
      ComposableLambda homeContent = ComposableLambdaHolder.rememberComposableLambda(-1640528781, new EntryContent(content, repository, onLoad, flowState, settings, errorState), composer);
      TokenErrorCode homeCode = TokenErrorCode.HOME;
      ClassReflector reflector = ReflectionFactory.INSTANCE;
      dsl.entry(reflector.classOf(HomeRoute.class), homeCode, new MapKeyFunction(homeKeys, (byte)0), homeContent);
      boolean isEmailMode = this.isEmailMode;
      // This check and the other changed and changedInstance checks are joined with the
      // non-short-circuit |, so every check runs on each pass. With ||, a true result would skip
      // the later checks and leave their recorded values out of step.
      boolean emailModeChanged = composer.changed(isEmailMode);
      BackStack navigator = this.navigator;
      boolean backActionChanged = emailModeChanged | composer.changedInstance(navigator);
      Object backActionCached = composer.rememberedValue();
      DerivedState pendingState = this.pendingState;
      AppConfigHelper empty = ComposerConstants.EMPTY;
      // EMPTY marks a slot that has never been written. The BackAction is therefore built on the
      // first pass, and again only when isEmailMode or the navigator instance changes.
      if (backActionChanged || backActionCached == empty) {
        backActionCached = new BackAction(pendingState, navigator, isEmailMode, (byte)0);
        composer.updateRememberedValue(backActionCached);
      }
      // The remembered value is cast back to the type that was stored. Reordering these remember
      // blocks would make a cast meet an object written by a different block.
      DurationProvider backAction = (DurationProvider) backActionCached;
      String initialEmail = this.initialEmail;
      boolean emailChanged = composer.changed(initialEmail);
      Object emailCached = composer.rememberedValue();
      // Rebuilt when initialEmail changes by value, as compared by changed rather than by
      // instance.
      if (emailChanged || emailCached == empty) {
        emailCached = new StringSupplier(initialEmail, (byte)2);
        composer.updateRememberedValue(emailCached);
      }
      DurationProvider emailSupplier = (DurationProvider) emailCached;
      Object pendingCached = composer.rememberedValue();
      // No key is checked here, so this supplier is built only while its slot is empty and keeps
      // the pendingState it was first given.
      if (pendingCached == empty) {
        pendingCached = new StateSupplier(pendingState, (byte)9);
        composer.updateRememberedValue(pendingCached);
      }
      DurationProvider pendingSupplier = (DurationProvider) pendingCached;
      Object loadingCached = composer.rememberedValue();
      DerivedState loadingState = this.loadingState;
      // Built only once, like the pending supplier above, so it keeps the first loadingState.
      if (loadingCached == empty) {
        loadingCached = new StateSupplier(loadingState, (byte)10);
        composer.updateRememberedValue(loadingCached);
      }
      DurationProvider loadingSupplier = (DurationProvider) loadingCached;
      boolean errorChanged = composer.changed(errorState);
      Object errorCached = composer.rememberedValue();
      // Rebuilt whenever errorState changes, so the setter writes to the current error state
      // object.
      if (errorChanged || errorCached == empty) {
        errorCached = new StateSetter(errorState, (byte)9);
        composer.updateRememberedValue(errorCached);
      }
      AuthCallback errorSetter = (AuthCallback) errorCached;
      Object pendingSetterCached = composer.rememberedValue();
      // Built only once, with no key, so it keeps the first pendingState.
      if (pendingSetterCached == empty) {
        pendingSetterCached = new StateSetter(pendingState, (byte)10);
        composer.updateRememberedValue(pendingSetterCached);
      }
      AuthCallback pendingSetter = (AuthCallback) pendingSetterCached;
      AuthCallback onSignOut = this.onSignOut;
      boolean signOutChanged = composer.changed(onSignOut);
      Object signOutCached = composer.rememberedValue();
      // This adapter wraps onSignOut for the email flow. A second adapter, built with a different
      // byte, wraps it for the challenge flow.
      if (signOutChanged || signOutCached == empty) {
        signOutCached = new CallbackAdapter(onSignOut, (byte)4);
        composer.updateRememberedValue(signOutCached);
      }
      AuthCallback signOutAdapter = (AuthCallback) signOutCached;
      // Each getClass call throws NullPointerException on a null value, so a missing callback
      // fails before EmailFlowContent captures it.
      backAction.getClass();
      emailSupplier.getClass();
      pendingSupplier.getClass();
      loadingSupplier.getClass();
      errorSetter.getClass();
      pendingSetter.getClass();
      signOutAdapter.getClass();
      Context context = this.context;
      com.firebase.ui.auth.b authUi = this.authUi;
      // The email flow captures the navigator, context, repository and auth UI object, plus the
      // seven remembered callbacks.
      EmailFlowContent emailFlow = new EmailFlowContent(navigator, context, repository, authUi, backAction, emailSupplier, pendingSupplier, loadingSupplier, errorSetter, pendingSetter, signOutAdapter);
      // One email lambda backs the sign-in, sign-up, reset and link routes. Each route wraps it in
      // its own EntryContentAdapter, and the adapters differ only by their byte argument.
      ComposableLambda emailContent = new ComposableLambda(727814497, emailFlow, true);
      // Email routes use a RouteKeyFunction as their key function. Single-instance routes use a
      // MapKeyFunction over a map holding the route instance.
      RouteKeyFunction signInKey = new RouteKeyFunction((byte)7);
      EntryContentAdapter signInAdapter = new EntryContentAdapter(emailContent, (byte)0);
      ComposableLambda signInContent = new ComposableLambda(273162336, signInAdapter, true);
      TokenErrorCode signInCode = TokenErrorCode.EMAIL_SIGN_IN;
      dsl.entry(reflector.classOf(EmailSignInRoute.class), signInCode, signInKey, signInContent);
      RouteKeyFunction signUpKey = new RouteKeyFunction((byte)0);
      EntryContentAdapter signUpAdapter = new EntryContentAdapter(emailContent, (byte)1);
      ComposableLambda signUpContent = new ComposableLambda(858929613, signUpAdapter, true);
      TokenErrorCode signUpCode = TokenErrorCode.EMAIL_SIGN_UP;
      dsl.entry(reflector.classOf(EmailSignUpRoute.class), signUpCode, signUpKey, signUpContent);
      RouteKeyFunction resetKey = new RouteKeyFunction((byte)1);
      EntryContentAdapter resetAdapter = new EntryContentAdapter(emailContent, (byte)2);
      ComposableLambda resetContent = new ComposableLambda(381001866, resetAdapter, true);
      TokenErrorCode resetCode = TokenErrorCode.EMAIL_RESET;
      dsl.entry(reflector.classOf(EmailResetRoute.class), resetCode, resetKey, resetContent);
      RouteKeyFunction linkKey = new RouteKeyFunction((byte)2);
      EntryContentAdapter linkAdapter = new EntryContentAdapter(emailContent, (byte)3);
      ComposableLambda linkContent = new ComposableLambda(331278361, linkAdapter, true);
      TokenErrorCode linkCode = TokenErrorCode.EMAIL_LINK;
      dsl.entry(reflector.classOf(EmailLinkRoute.class), linkCode, linkKey, linkContent);
      // Uses the same keys as the back action above but its own remembered slot, so the challenge
      // flow gets a separate BackStackAction.
      boolean backStackChanged = composer.changed(isEmailMode) | composer.changedInstance(navigator);
      Object backStackCached = composer.rememberedValue();
      if (backStackChanged || backStackCached == empty) {
        backStackCached = new BackStackAction(isEmailMode, navigator, (byte)2);
        composer.updateRememberedValue(backStackCached);
      }
      DurationProvider backStackAction = (DurationProvider) backStackCached;
      boolean signOutChanged2 = composer.changed(onSignOut);
      Object signOutCached2 = composer.rememberedValue();
      if (signOutChanged2 || signOutCached2 == empty) {
        signOutCached2 = new CallbackAdapter(onSignOut, (byte)5);
        composer.updateRememberedValue(signOutCached2);
      }
      AuthCallback signOutAdapter2 = (AuthCallback) signOutCached2;
      EventDispatcher dispatcher = this.dispatcher;
      dispatcher.getClass();
      backStackAction.getClass();
      signOutAdapter2.getClass();
      // The challenge flow receives the second sign-out adapter and the dispatcher. Its lambda
      // backs both the challenge and the challenge-result routes.
      ChallengeFlowContent challengeFlow = new ChallengeFlowContent(context, repository, authUi, signOutAdapter2, backStackAction, navigator, dispatcher);
      ComposableLambda challengeContent = new ComposableLambda(1878024248, challengeFlow, true);
      LinkedHashMap challengeKeys = SharedUtils.linkedMapOf(ChallengeRoute.INSTANCE);
      EntryContentAdapter challengeAdapter = new EntryContentAdapter(challengeContent, (byte)8);
      ComposableLambda challengeEntry = new ComposableLambda(-123722148, challengeAdapter, true);
      TokenErrorCode challengeCode = TokenErrorCode.CHALLENGE;
      dsl.entry(reflector.classOf(ChallengeRoute.class), challengeCode, new MapKeyFunction(challengeKeys, (byte)7), challengeEntry);
      LinkedHashMap challengeResultKeys = SharedUtils.linkedMapOf(ChallengeResultRoute.INSTANCE);
      EntryContentAdapter challengeResultAdapter = new EntryContentAdapter(challengeContent, (byte)9);
      ComposableLambda challengeResultEntry = new ComposableLambda(-1845143686, challengeResultAdapter, true);
      TokenErrorCode challengeResultCode = TokenErrorCode.CHALLENGE_RESULT;
      dsl.entry(reflector.classOf(ChallengeResultRoute.class), challengeResultCode, new MapKeyFunction(challengeResultKeys, (byte)8), challengeResultEntry);
      LinkedHashMap providerKeys = SharedUtils.linkedMapOf(ProviderRoute.INSTANCE);
      AuthState state = this.state;
      AuthHelper appContext = this.appContext;
      CoroutineScope3 authProvider = this.authProvider;
      DerivedState errorMessage = this.errorMessage;
      FlowParams flowParams = this.flowParams;
      ScopeHolder scope = this.scope;
      // Unlike the email and challenge flows, the provider flow receives onSignOut directly rather
      // than through an adapter. It also receives pendingState and errorMessage.
      ComposableLambda providerContent = ComposableLambdaHolder.rememberComposableLambda(1730217032, new ProviderFlowContent(state, appContext, repository, authUi, authProvider, context, onSignOut, pendingState, errorMessage, null, navigator, flowParams, scope), composer);
      TokenErrorCode providerCode = TokenErrorCode.PROVIDER;
      dsl.entry(reflector.classOf(ProviderRoute.class), providerCode, new MapKeyFunction(providerKeys, (byte)1), providerContent);
      // Two back-stack callbacks keyed only on the navigator instance. They differ by their byte
      // argument and reach the phone flow as separate parameters.
      boolean navigatorChanged = composer.changedInstance(navigator);
      Object firstCallbackCached = composer.rememberedValue();
      if (navigatorChanged || firstCallbackCached == empty) {
        firstCallbackCached = new BackStackCallback(navigator, (byte)0);
        composer.updateRememberedValue(firstCallbackCached);
      }
      DurationProvider firstCallback = (DurationProvider) firstCallbackCached;
      boolean navigatorChanged2 = composer.changedInstance(navigator);
      Object secondCallbackCached = composer.rememberedValue();
      if (navigatorChanged2 || secondCallbackCached == empty) {
        secondCallbackCached = new BackStackCallback(navigator, (byte)1);
        composer.updateRememberedValue(secondCallbackCached);
      }
      DurationProvider secondCallback = (DurationProvider) secondCallbackCached;
      // Rebuilt when onSignOut changes by value or appContext changes by identity.
      boolean errorCallbackChanged = composer.changed(onSignOut) | composer.changedInstance(appContext);
      Object errorCallbackCached = composer.rememberedValue();
      if (errorCallbackChanged || errorCallbackCached == empty) {
        errorCallbackCached = new ErrorCallback(onSignOut, appContext, (byte)0);
        composer.updateRememberedValue(errorCallbackCached);
      }
      AuthCallback errorCallback = (AuthCallback) errorCallbackCached;
      scope.getClass();
      firstCallback.getClass();
      secondCallback.getClass();
      errorCallback.getClass();
      // The phone lambda is shared by the number, code, resend and result routes through four
      // adapters with different byte arguments.
      PhoneFlowContent phoneFlow = new PhoneFlowContent(authUi, flowParams, repository, firstCallback, secondCallback, errorCallback, navigator, scope);
      ComposableLambda phoneContent = new ComposableLambda(-697271139, phoneFlow, true);
      LinkedHashMap phoneNumberKeys = SharedUtils.linkedMapOf(PhoneNumberRoute.INSTANCE);
      EntryContentAdapter phoneNumberAdapter = new EntryContentAdapter(phoneContent, (byte)5);
      ComposableLambda phoneNumberEntry = new ComposableLambda(-1950431355, phoneNumberAdapter, true);
      TokenErrorCode phoneNumberCode = TokenErrorCode.PHONE_NUMBER;
      dsl.entry(reflector.classOf(PhoneNumberRoute.class), phoneNumberCode, new MapKeyFunction(phoneNumberKeys, (byte)3), phoneNumberEntry);
      LinkedHashMap phoneCodeKeys = SharedUtils.linkedMapOf(PhoneCodeRoute.INSTANCE);
      EntryContentAdapter phoneCodeAdapter = new EntryContentAdapter(phoneContent, (byte)6);
      ComposableLambda phoneCodeEntry = new ComposableLambda(-93144220, phoneCodeAdapter, true);
      TokenErrorCode phoneCodeCode = TokenErrorCode.PHONE_CODE;
      dsl.entry(reflector.classOf(PhoneCodeRoute.class), phoneCodeCode, new MapKeyFunction(phoneCodeKeys, (byte)4), phoneCodeEntry);
      LinkedHashMap phoneResendKeys = SharedUtils.linkedMapOf(PhoneResendRoute.INSTANCE);
      EntryContentAdapter phoneResendAdapter = new EntryContentAdapter(phoneContent, (byte)7);
      ComposableLambda phoneResendEntry = new ComposableLambda(1067365817, phoneResendAdapter, true);
      TokenErrorCode phoneResendCode = TokenErrorCode.PHONE_RESEND;
      dsl.entry(reflector.classOf(PhoneResendRoute.class), phoneResendCode, new MapKeyFunction(phoneResendKeys, (byte)5), phoneResendEntry);
      LinkedHashMap phoneResultKeys = SharedUtils.linkedMapOf(PhoneResultRoute.INSTANCE);
      EntryContentAdapter phoneResultAdapter = new EntryContentAdapter(phoneContent, (byte)4);
      ComposableLambda phoneResultEntry = new ComposableLambda(1684511291, phoneResultAdapter, true);
      TokenErrorCode phoneResultCode = TokenErrorCode.PHONE_RESULT;
      dsl.entry(reflector.classOf(PhoneResultRoute.class), phoneResultCode, new MapKeyFunction(phoneResultKeys, (byte)6), phoneResultEntry);
      EventDispatcher handler = this.handler;
      // These three are null-checked here because the method picker captures them directly,
      // without remembering them.
      handler.getClass();
      DurationProvider onCancel = this.onCancel;
      onCancel.getClass();
      AuthCallback onSignInClick = this.onSignInClick;
      onSignInClick.getClass();
      // The method picker is the only route whose key function is a DataMapper.
      DataMapper pickerKey = new DataMapper((byte)11);
      DerivedState lifecycle = this.lifecycle;
      AuthFlowHelper helper = this.helper;
      Activity activity = this.activity;
      // The picker also receives lifecycle, helper and activity, which no other flow built above
      // captures.
      MethodPickerContent picker = new MethodPickerContent(lifecycle, helper, authUi, context, activity, navigator, appContext, onCancel, content, onSignInClick, handler);
      ComposableLambda pickerContent = new ComposableLambda(-1917267744, picker, true);
      TokenErrorCode pickerCode = TokenErrorCode.METHOD_PICKER;
      dsl.entry(reflector.classOf(MethodPickerRoute.class), pickerCode, pickerKey, pickerContent);
      LinkedHashMap accountKeys = SharedUtils.linkedMapOf(AccountRoute.INSTANCE);
      AuthProvider callbacks = this.callbacks;
      // The account route reuses EntryContent, the same class as home, but passes the auth UI,
      // callbacks, navigator, onSignOut, appContext and errorMessage.
      ComposableLambda accountContent = ComposableLambdaHolder.rememberComposableLambda(-202790025, new EntryContent(authUi, callbacks, navigator, onSignOut, appContext, errorMessage), composer);
      TokenErrorCode accountCode = TokenErrorCode.ACCOUNT;
      dsl.entry(reflector.classOf(AccountRoute.class), accountCode, new MapKeyFunction(accountKeys, (byte)2), accountContent);
      // The entry provider wraps the collected dsl entries together with an empty map, and is
      // passed to navDisplay below.
      LinkedHashMap extraEntries = new LinkedHashMap<>();
      EntryProviderLambda entryProvider = new EntryProviderLambda(dsl, extraEntries, (byte)25);
      // Closes the group opened before the entries were registered, so all their remembered slots
      // stay grouped together.
      composer.endGroup(false);
      // The back handler is rebuilt when the navigator, dispatcher or auth UI instance changes, or
      // when the onSignInClick value changes.
      boolean backHandlerChanged = composer.changedInstance(navigator) | composer.changed(onSignInClick) | composer.changedInstance(dispatcher) | composer.changedInstance(authUi);
      Object backHandlerCached = composer.rememberedValue();
      if (backHandlerChanged || backHandlerCached == empty) {
        backHandlerCached = new BackHandler(navigator, onSignInClick, dispatcher, authUi, (byte)1);
        composer.updateRememberedValue(backHandlerCached);
      }
      // Shows the back stack from navigator with the items list, the remembered back handler, the
      // transitions and the entry provider. The remaining arguments are null.
      StreamSource.navDisplay(navigator, null, null, (DurationProvider) backHandlerCached, null, items, null, transition, transition, predictiveTransition, entryProvider, composer, 0);
      String providerId = this.providerId;
      boolean providerIdChanged = composer.changed(providerId);
      AuthProviderParams config = this.config;
      // The provider effect is rebuilt when providerId, config, context or callbacks change, and
      // launchedEffect receives providerId as its key.
      boolean providerEffectChanged = providerIdChanged | composer.changedInstance(config) | composer.changedInstance(null) | composer.changedInstance(context) | composer.changedInstance(callbacks);
      Object providerEffect = composer.rememberedValue();
      if (providerEffectChanged || providerEffect == empty) {
        providerEffect = new ProviderEffect(providerId, config, null, context, callbacks, null);
        composer.updateRememberedValue(providerEffect);
      }
      EffectUtils.launchedEffect((Function2) providerEffect, composer, providerId);
      DerivedState uiState = this.uiState;
      // The current UI state is read on every pass and passed to launchedEffect as the key of the
      // state effect.
      AuthState uiValue = (AuthState) uiState.getValue();
      // The state effect is rebuilt when uiState, navigator, helper, onBack, authProvider,
      // context, onSuccess, errorState, options, onFailure, authUi, result or activity changes.
      // passwordState, emailState, errorMessage, pendingState and flowState are captured but are
      // not among its keys.
      boolean stateEffectChanged = composer.changed(uiState) | composer.changedInstance(navigator) | composer.changedInstance(helper);
      AuthCallback onBack = this.onBack;
      stateEffectChanged = stateEffectChanged | composer.changed(onBack) | composer.changedInstance(authProvider) | composer.changedInstance(context);
      DurationProvider onSuccess = this.onSuccess;
      stateEffectChanged = stateEffectChanged | composer.changed(onSuccess) | composer.changed(errorState);
      AuthOptions options = this.options;
      stateEffectChanged = stateEffectChanged | composer.changedInstance(options);
      DurationProvider onFailure = this.onFailure;
      stateEffectChanged = stateEffectChanged | composer.changed(onFailure) | composer.changedInstance(authUi);
      DerivedState result = this.result;
      stateEffectChanged = stateEffectChanged | composer.changed(result) | composer.changedInstance(activity);
      Object stateEffect = composer.rememberedValue();
      if (stateEffectChanged || stateEffect == empty) {
        // These two states are read from the fields only when the effect is rebuilt.
        DerivedState passwordState = this.passwordState;
        DerivedState emailState = this.emailState;
        stateEffect = new StateEffect(passwordState, navigator, helper, errorMessage, pendingState, onSuccess, emailState, errorState, options, onFailure, authUi, activity, uiState, onBack, authProvider, flowState, context, result, null);
        composer.updateRememberedValue(stateEffect);
      }
      EffectUtils.launchedEffect((Function2) stateEffect, composer, uiValue);
      AuthResult resultValue = (AuthResult) result.getValue();
      // The current route is read from the navigator on each pass. Together with the result value,
      // it forms the two keys of the route effect.
      MethodPickerRoute currentRoute = BackStackUtils.currentRoute(navigator);
      boolean routeEffectChanged = composer.changedInstance(navigator) | composer.changed(result) | composer.changedInstance(helper) | composer.changed(onSuccess) | composer.changedInstance(authUi);
      String tosUrl = this.tosUrl;
      routeEffectChanged = routeEffectChanged | composer.changed(tosUrl);
      Object routeEffectCached = composer.rememberedValue();
      if (routeEffectChanged || routeEffectCached == empty) {
        routeEffectCached = new RouteEffect(navigator, helper, onSuccess, authUi, tosUrl, result, null);
        composer.updateRememberedValue(routeEffectCached);
      }
      Function2 routeEffect = (Function2) routeEffectCached;
      MethodPickerRouteCompanion routeCompanion = MethodPickerRoute.Companion;
      EffectUtils.launchedEffectWithKeys(resultValue, currentRoute, routeEffect, composer);
      AuthResult resultValue2 = (AuthResult) result.getValue();
      // The result effect is keyed on the result value alone, while its cached instance is rebuilt
      // when any of the checked inputs changes.
      boolean resultEffectChanged = composer.changed(result) | composer.changedInstance(helper) | composer.changedInstance(repository);
      Function2 subFlow = this.subFlow;
      resultEffectChanged = resultEffectChanged | composer.changed(subFlow);
      String privacyUrl = this.privacyUrl;
      resultEffectChanged = resultEffectChanged | composer.changed(privacyUrl) | composer.changed(tosUrl) | composer.changedInstance(navigator);
      AuthCallback onEvent = this.onEvent;
      resultEffectChanged = resultEffectChanged | composer.changed(onEvent);
      Object resultEffectCached = composer.rememberedValue();
      if (resultEffectChanged || resultEffectCached == empty) {
        ResultEffect resultEffect = new ResultEffect(helper, repository, subFlow, privacyUrl, tosUrl, navigator, onEvent, result, null);
        composer.updateRememberedValue(resultEffect);
        resultEffectCached = resultEffect;
      }
      EffectUtils.launchedEffect((Function2) resultEffectCached, composer, resultValue2);
      // Status is queried from the helper on every pass and used as the helper effect's key.
      AuthStatus status = helper.currentStatus();
      boolean helperEffectChanged = composer.changedInstance(helper) | composer.changedInstance(navigator);
      String appName = this.appName;
      helperEffectChanged = helperEffectChanged | composer.changed(appName);
      String logoName = this.logoName;
      helperEffectChanged = helperEffectChanged | composer.changed(logoName);
      Function2 emailLink = this.emailLink;
      helperEffectChanged = helperEffectChanged | composer.changed(emailLink);
      Object helperEffect = composer.rememberedValue();
      if (helperEffectChanged || helperEffect == empty) {
        helperEffect = new HelperEffect(helper, navigator, logoName, emailLink, appName, null);
        composer.updateRememberedValue(helperEffect);
      }
      EffectUtils.launchedEffect((Function2) helperEffect, composer, status);
      // An empty group keeps the composer's group structure the same shape on every pass.
      composer.startGroup(-713043491);
      composer.endGroup(false);
      ViewHelper.verify(repository);
      String message = null;
      EmailSignInRoute signInRoute = new EmailSignInRoute(null);
      ActionRequiredState actionState;
      // Only an ActionRequiredState yields a non-null actionState. Any other state, including
      // null, takes the empty-group branch.
      if (state instanceof ActionRequiredState) {
        actionState = (ActionRequiredState) state;
      } else {
        actionState = null;
      }
      ErrorReporter theme = this.theme;
      if (actionState != null) {
        // Each branch opens a group with its own key, so the empty branch does not reuse the
        // remembered effect slot inside the action branch.
        composer.startGroup(-712249395);
        boolean actionEffectChanged = composer.changedInstance(actionState) | composer.changedInstance(appContext) | composer.changedInstance(theme) | composer.changedInstance(repository) | composer.changedInstance(navigator) | composer.changed(errorState) | composer.changedInstance(signInRoute);
        AuthCallback onRetry = this.onRetry;
        actionEffectChanged = actionEffectChanged | composer.changed(onRetry) | composer.changedInstance(authUi);
        Object actionEffect = composer.rememberedValue();
        if (actionEffectChanged || actionEffect == empty) {
          // The pending effect also captures pendingState and loadingState, but only the keys
          // checked above decide when it is rebuilt.
          actionEffect = new PendingStateEffect(actionState, appContext, theme, repository, authUi, navigator, errorState, pendingState, loadingState, signInRoute, onRetry, null);
          composer.updateRememberedValue(actionEffect);
        }
        // Keyed on the action state object itself.
        EffectUtils.launchedEffect((Function2) actionEffect, composer, actionState);
        composer.endGroup(false);
      } else {
        composer.startGroup(-709066563);
        composer.endGroup(false);
      }
      // The theme renders on every pass, whatever the state, after the action effect and before
      // any error message.
      theme.render(8, composer);
      boolean isError = state instanceof ErrorState;
      if (isError) {
        // The message comes from the error state and may be null.
        message = ((ErrorState) state).message;
      }
      if (!isError) {
        composer.startGroup(-708498147);
        composer.endGroup(false);
      } else {
        composer.startGroup(-708595208);
        // A null message falls back to a string resource read through appContext, and getClass
        // then rejects a null result.
        if (message == null) {
          message = appContext.context.getString(2132017791);
          message.getClass();
        }
        ErrorMessageView.show(message, composer, 0);
        composer.endGroup(false);
      }
    } else {
      // Skips the rest of the group, so none of the entries, effects or messages are recomposed on
      // this pass.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
