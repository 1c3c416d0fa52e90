/*
 * Holds the captured arguments for one of two composable content blocks and runs the matching
 * block when called with a composer and a changed-flags integer. The first constructor sets
 * stateIndex to 0, and invoke then forwards page, modifier, content callback, argument bundle,
 * string and reason to CoroutineUtils2.pageContent. The second sets stateIndex to 1, and invoke
 * then builds a cached spec, retry policy, selection element, modifier and key mapper and passes
 * them to Flows.anchoredContent. Both modes share the generic argument fields with different
 * types, so the constructor used decides how invoke must cast them.
 */
package unnamed;

public final class ComposeContentLambda extends LambdaBase implements Function2 {
    /**
     * 0 selects the page-content branch of invoke; any other value selects the anchored-content
     * branch.
     */
    public final byte stateIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final AuthCallback contentFunction;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * The trailing int i is not stored anywhere.
     */
    public ComposeContentLambda(
            PageState page,
            UiModifier swipeable,
            AuthCallback content,
            ArgumentBundle intArgs,
            String fn,
            AuthCallback reason,
            int i
    ) {
        super(2);
        this.stateIndex = 0;
        this.firstArg = page;
        this.secondArg = swipeable;
        this.contentFunction = content;
        this.thirdArg = intArgs;
        this.fourthArg = fn;
        this.fifthArg = reason;
    }

    /**
     * The field order differs from the first constructor: frameHandle goes to fifthArg,
     * observerList to thirdArg and function to fourthArg, which matches the casts in the default
     * branch.
     */
    public ComposeContentLambda(
            AnimatableStateHolder animatableState,
            Object anchor,
            AuthCallback notifier,
            FrameHandle frameHandle,
            ObserverList observerList,
            ComposableLambda function
    ) {
        super(2);
        this.stateIndex = 1;
        this.firstArg = animatableState;
        this.secondArg = anchor;
        this.contentFunction = notifier;
        this.fifthArg = frameHandle;
        this.thirdArg = observerList;
        this.fourthArg = function;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte state = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        Object fourthArg = this.fourthArg;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object fifthArg = this.fifthArg;
        switch (state) {
            case 0: {
                ComposerState composer = (ComposerState) first;
                ((Number) second).intValue();
                PageState page = (PageState) firstArg;
                UiModifier swipeable = (UiModifier) secondArg;
                ArgumentBundle handles = (ArgumentBundle) thirdArg;
                String fnProvider = (String) fourthArg;
                AuthCallback reason = (AuthCallback) fifthArg;
                // The incoming mask is unboxed but unused; the flags passed on come from a fixed
                // constant run through ViewHelper.updateChangedFlags.
                int flag = ViewHelper.updateChangedFlags(1794049);
                CoroutineUtils2.pageContent(page, swipeable, this.contentFunction, handles, fnProvider, reason, composer, flag);
                return unit;
            }
            default: {
                ComposerState composer = (ComposerState) first;
                int mask = ((Number) second).intValue();
                FrameHandle frameHandle = (FrameHandle) fifthArg;
                AnimatableStateHolder animatableState = (AnimatableStateHolder) firstArg;
                // For example, mask 2 gives flag 0 and condition false, while mask 3 gives flag 1
                // and condition true; if shouldExecute returns false the group is skipped.
                int flag = mask & 1;
                int flags = mask & 3;
                boolean condition = flags != 2;
                if (composer.shouldExecute(flag, condition)) {
                    Object remembered = composer.rememberedValue();
                    AuthCallback contentFunction = this.contentFunction;
                    AppConfigHelper empty = ComposerConstants.EMPTY;
                    // EMPTY marks a remembered slot that has never been filled, so the default
                    // spec is built from the frame handle once and then reused.
                    if (remembered == empty) {
                        remembered = (SpecHolder) contentFunction.invoke(frameHandle);
                        composer.updateRememberedValue(remembered);
                    }
                    SpecHolder defaultSpec = (SpecHolder) remembered;
                    StateEntry current = animatableState.currentEntry();
                    ObservableValue targetFractions = animatableState.targetValue;
                    // The policy is recomputed on the first pass or when the "current key equals
                    // anchor" result changes: RetryPolicy.DEFAULT if the anchor is current,
                    // otherwise the policy of a freshly built spec.
                    boolean keyChanged = composer.changedBoolean(Checks.areEqual(current.key(), secondArg));
                    Object value = composer.rememberedValue();
                    if (keyChanged || value == empty) {
                        if (Checks.areEqual(animatableState.currentEntry().key(), secondArg)) {
                            value = RetryPolicy.DEFAULT;
                        } else {
                            value = ((SpecHolder) contentFunction.invoke(frameHandle)).policy;
                        }
                        composer.updateRememberedValue(value);
                    }

                    RetryPolicy policy = (RetryPolicy) value;
                    value = composer.rememberedValue();
                    if (value == empty) {
                        // The selection element is created only once; its selected state is
                        // refreshed further down on every pass.
                        value = new SelectionElement(Checks.areEqual(secondArg, targetFractions.getValue()));
                        composer.updateRememberedValue(value);
                    }

                    SelectionElement selection = (SelectionElement) value;
                    ProbeSettings animationSpec = defaultSpec.settings;
                    boolean specChanged = composer.changedInstance(defaultSpec);
                    value = composer.rememberedValue();
                    // The modifier factory is rebuilt only when the default spec instance changes.
                    if (specChanged || value == empty) {
                        value = new SpecModifierFactory(defaultSpec);
                        composer.updateRememberedValue(value);
                    }

                    ModifierBlock modifierBlock = (ModifierBlock) value;
                    // The factory's block is applied over the empty root modifier, and the
                    // selection element is then chained after it.
                    UiModifier baseModifier = ThrowableUtils.composed(ModifierRoot.EMPTY, modifierBlock);
                    boolean selected = Checks.areEqual(secondArg, targetFractions.getValue());
                    selection.selectedState.setValue(selected);
                    UiModifier modifier = baseModifier.then(selection);
                    boolean anchorChanged = composer.changedInstance(secondArg);
                    value = composer.rememberedValue();
                    // The key mapper is rebuilt when the anchor instance changes, and the policy
                    // lambda when the policy changes.
                    if (anchorChanged || value == empty) {
                        value = new ItemKeyMapper(secondArg, (byte) 11);
                        composer.updateRememberedValue(value);
                    }

                    AuthCallback keyMapper = (AuthCallback) value;
                    boolean policyChanged = composer.changed(policy);
                    value = composer.rememberedValue();
                    if (policyChanged || value == empty) {
                        value = new PolicyLambda(policy, (byte) 3);
                        composer.updateRememberedValue(value);
                    }

                    // The content block wraps the observer list, anchor, frame handle and captured
                    // composable in an AnchorContentLambda registered under a fixed key.
                    Flows.anchoredContent(
                            animatableState,
                            keyMapper,
                            modifier,
                            animationSpec,
                            policy,
                            (Function2) value,
                            ComposableLambdaHolder.composableLambda(-143346359, new AnchorContentLambda((ObserverList) thirdArg,
                                    secondArg,
                                    frameHandle,
                                    (ComposableLambda) fourthArg),
                                    composer),
                            composer,
                            12582912);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
