/*
 * A single PairFunction whose invoke switches on a byte opcode to run one of eighteen actions,
 * using three untyped fields filled at construction. Most branches treat the first argument as a
 * ComposerState and the second as an Integer change value, cast the fields to the types that
 * branch needs and forward them to a rendering helper. Branch 5 instead takes an AuthState and a
 * Boolean, and branch 14 takes two Floats for a scroll step. The constructors map their parameters
 * onto firstArg, secondArg and thirdArg in different orders, so a field's role depends on the
 * opcode.
 */
package unnamed;

import androidx.compose.ui.tooling.PreviewActivity;

import com.lordavex.authenticator.FirebaseSignInActivity;

import java.util.Arrays;
import java.util.List;

public final class DispatchLambda5 implements PairFunction {
    /**
     * Fixed at construction. Values 0 to 16 pick a numbered case in invoke; any other value runs
     * the default branch, which expects a ListLayoutState in secondArg and an Object array in
     * firstArg.
     */
    public final byte opcode;
    /**
     * The runtime types of the untyped slots must match the casts in the branch the opcode
     * selects, or invoke throws ClassCastException.
     */
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;

    /**
     * Always sets opcode 15, the branch that hands these three values to SharedUtils.statusPanel.
     * The trailing int is not stored.
     */
    public DispatchLambda5(ObservedState defaultsMode, ObservedState content, AuthCallback firstSignInFailureHandler, int i) {
        this.opcode = (byte) 15;
        this.firstArg = defaultsMode;
        this.secondArg = content;
        this.thirdArg = firstSignInFailureHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read only by case 4, where it starts false and becomes true when the low two bits of the
        // change value are not 2.
        boolean z = false;
        switch (this.opcode) {
            case 0:
                int changed = (Integer) obj2;
                ComposerState $composer = (ComposerState) obj;
                ObservedState allowEmailChange$delegate = (ObservedState) this.firstArg;
                ComposableBlock content = (ComposableBlock) this.thirdArg;
                UiModifier modifier = (UiModifier) this.secondArg;
                // The body runs only when skipping returns true, otherwise the group is skipped to
                // its end. skipping receives bit 0 of changed and whether its low two bits differ
                // from 2, so changed = 2 gives (0, false) and changed = 3 gives (1, true).
                if ($composer.skipping(changed & 1, (changed & 3) != 2)) {
                    Object result = $composer.rememberedValue();
                    // A StateReader is built only when the composer holds ComposerConstants.EMPTY
                    // here. The new reader is stored back, so later passes skip this block and
                    // reuse it.
                    if (result == ComposerConstants.EMPTY) {
                        result = new StateReader(allowEmailChange$delegate, (byte) 0);
                        $composer.updateRememberedValue(result);
                    }
                    // The remembered reader is chained onto the caller's modifier, and the result
                    // is what the node is later given.
                    UiModifier modifier2 = SlotRanges.chainModifier(modifier, (AuthCallback) result);
                    BoxPolicy boxAlign = AlignmentFactory.alignmentOf(Alignments.CENTER, true);
                    // Long.hashCode folds the 64-bit contextHash into an int by XORing its two
                    // halves. It is set on the node below as an Integer.
                    int collectSlots = Long.hashCode($composer.contextHash);
                    TextInputRecord snapshots = $composer.captureState();
                    UiModifier helper = NodeUtils.layoutModifier($composer, modifier2);
                    UiNodeDefaults.INSTANCE.getClass();
                    EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
                    $composer.startNode();
                    // A node is created from the factory only while the composer is inserting;
                    // otherwise the existing node is reused.
                    if ($composer.inserting) {
                        $composer.createNode(factory);
                    } else {
                        $composer.useNode();
                    }
                    // Node properties are applied in this order: alignment, captured state, hash,
                    // one applied default, then the modifier. All are set before the content is
                    // rendered into the node.
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, $composer, boxAlign);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, $composer, snapshots);
                    Integer num = collectSlots;
                    DatabaseChecks.set(SharedDefaults2.QUATERNARY_DEFAULT, $composer, num);
                    DatabaseChecks.apply($composer, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, $composer, helper);
                    CoroutineExceptionUtils.render(0, content, $composer, true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                Integer x0 = (Integer) obj2;
                ComposerState act = (ComposerState) obj;
                Event e = (Event) this.secondArg;
                String message = (String) this.firstArg;
                DurationProvider colors = (DurationProvider) this.thirdArg;
                // This only checks the cast: a null or non-Integer second argument fails here, and
                // the value itself is not forwarded.
                x0.getClass();
                // The key passed down comes from a fixed constant through ViewHelper.keyOf, not
                // from the incoming value. Cases 2, 3, 7 to 11, 13, 15, 16 and default do the same
                // with their own constants.
                SlotRanges.bindEvent(e, message, colors, act, ViewHelper.keyOf(9));
                return UnitValue.INSTANCE;
            case 2:
                Integer iterator = (Integer) obj2;
                ComposerState binding = (ComposerState) obj;
                UiModifier statusLabels = (UiModifier) this.secondArg;
                IconPainter reference = (IconPainter) this.firstArg;
                ComposableBlock details = (ComposableBlock) this.thirdArg;
                iterator.getClass();
                int statusLabels2 = ViewHelper.keyOf(3073);
                ViewFinder.bind(statusLabels, reference, details, binding, statusLabels2);
                return UnitValue.INSTANCE;
            case 3:
                Integer border = (Integer) obj2;
                ComposerState colors2 = (ComposerState) obj;
                UiModifier btnBg = (UiModifier) this.secondArg;
                FieldState timerState = (FieldState) this.firstArg;
                ComposableBlock callback = (ComposableBlock) this.thirdArg;
                border.getClass();
                int requestId = ViewHelper.keyOf(385);
                ViewFinder.bindLayout(btnBg, timerState, callback, colors2, requestId);
                return UnitValue.INSTANCE;
            case 4:
                int changed2 = (Integer) obj2;
                ComposerState actionDetails = (ComposerState) obj;
                LazyState nameOf = (LazyState) this.secondArg;
                ResourceProvider action = (ResourceProvider) this.firstArg;
                AuthHelper colors3 = (AuthHelper) this.thirdArg;
                int changed3 = changed2 & 1;
                // With changed = 6 the low two bits are 2, so z stays false. With changed = 7 they
                // are 3 and z becomes true.
                if ((changed2 & 3) != 2) {
                    z = true;
                }
                if (actionDetails.skipping(changed3, z)) {
                    DurationProvider durationProvider = null;
                    action.getClass();
                    // Passes nameOf and a composable lambda wrapping ScopeLambda with colors3 to
                    // createState, together with fixed flag constants. The call happens only when
                    // skipping returns true.
                    StateFactory.createState(nameOf, null, true, null, null, null, null, durationProvider, ComposableLambdaHolder.composableLambda(2064645318, new ScopeLambda(colors3, (byte) 2), actionDetails), actionDetails, 805306368, 506);
                } else {
                    actionDetails.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 5:
                DurationProvider viewModel = (DurationProvider) this.secondArg;
                StateHolderBox isLoadingState = (StateHolderBox) this.firstArg;
                com.firebase.ui.auth.b finish = (com.firebase.ui.auth.b) this.thirdArg;
                // Unlike the other branches, this one receives an AuthState and a Boolean; both
                // are only null-checked.
                AuthState fb = (AuthState) obj;
                Boolean value = (Boolean) obj2;
                value.getClass();
                fb.getClass();
                // The DurationProvider runs before the holder's state is cleared, so it still sees
                // the earlier value.
                viewModel.invoke();
                ParcelableMutableState nested = isLoadingState.state;
                UserState previous = (UserState) nested.getValue();
                // The state is set to null before finish.b.l is called, so that call already
                // observes the cleared state.
                nested.setValue(null);
                finish.b.l(null, fb);
                return UnitValue.INSTANCE;
            case 6:
                int colors4 = (Integer) obj2;
                ComposerState password = (ComposerState) obj;
                Theme dropdownItems = (Theme) this.secondArg;
                Context2 crc32 = (Context2) this.firstArg;
                FirebaseSignInActivity accountTypes = (FirebaseSignInActivity) this.thirdArg;
                int colors5 = FirebaseSignInActivity.stabilityFlags;
                if (password.skipping(colors4 & 1, (colors4 & 3) != 2)) {
                    // The content lambda captures crc32 and accountTypes and is built only on the
                    // non-skipped path. It is then wrapped by ThemedSurface with the stored theme.
                    ComposableBlock composableLambda = ComposableLambdaHolder.composableLambda(2079435107, new ActionLambda(crc32, accountTypes, (byte) 1), password);
                    Theme message2 = Theme.DEFAULT;
                    ThemeProvider.ThemedSurface(dropdownItems, composableLambda, password, 56, 0);
                } else {
                    password.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 7:
                Integer colors6 = (Integer) obj2;
                ComposerState allowEmailChange = (ComposerState) obj;
                DurationProvider timerColor = (DurationProvider) this.firstArg;
                DurationProvider tintColor = (DurationProvider) this.thirdArg;
                UiModifier passwordLoginLabel = (UiModifier) this.secondArg;
                colors6.getClass();
                SupportMenus.TermsAndPrivacyText(timerColor, tintColor, passwordLoginLabel, allowEmailChange, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
            case 8:
                Integer backgroundBlur = (Integer) obj2;
                ComposerState backgroundColor = (ComposerState) obj;
                ViewState errorColor = (ViewState) this.firstArg;
                AuthCallback passwordRuleColor = (AuthCallback) this.thirdArg;
                UiModifier errorState = (UiModifier) this.secondArg;
                backgroundBlur.getClass();
                UtilityHelpers.renderStatusLabel(errorColor, passwordRuleColor, errorState, backgroundColor, ViewHelper.keyOf(9));
                return UnitValue.INSTANCE;
            case 9:
                Integer disabledState = (Integer) obj2;
                ComposerState modifier3 = (ComposerState) obj;
                ProtocolList lockState = (ProtocolList) this.firstArg;
                AuthCallback errorNotPresentText = (AuthCallback) this.thirdArg;
                UiModifier protocolListView = (UiModifier) this.secondArg;
                disabledState.getClass();
                UtilityHelpers.renderProtocolList(lockState, errorNotPresentText, protocolListView, modifier3, ViewHelper.keyOf(393));
                return UnitValue.INSTANCE;
            case 10:
                Integer theme = (Integer) obj2;
                ComposerState colors7 = (ComposerState) obj;
                LocationData logoState = (LocationData) this.firstArg;
                DurationProvider durationProvider2 = (DurationProvider) this.thirdArg;
                UiModifier modifier4 = (UiModifier) this.secondArg;
                theme.getClass();
                UtilityHelpers.renderLocationHeader(logoState, durationProvider2, modifier4, colors7, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
            case 11:
                Integer i = (Integer) obj2;
                ComposerState iconAlpha = (ComposerState) obj;
                ViewState backgroundColor2 = (ViewState) this.secondArg;
                AuthCallback errorIconColor = (AuthCallback) this.firstArg;
                ComposableBlock passwordTransformation = (ComposableBlock) this.thirdArg;
                i.getClass();
                SharedUtils.setupScreen(backgroundColor2, errorIconColor, passwordTransformation, iconAlpha, ViewHelper.keyOf(3465));
                return UnitValue.INSTANCE;
            case 12:
                int colors8 = (Integer) obj2;
                ComposerState composableLambda2 = (ComposerState) obj;
                String value2 = (String) this.secondArg;
                String message3 = (String) this.firstArg;
                Object[] args = (Object[]) this.thirdArg;
                int colors9 = PreviewActivity.e;
                if (composableLambda2.skipping(colors8 & 1, (colors8 & 3) != 2)) {
                    // Arrays.copyOf gives joinParts a new array of the same length, so writes to
                    // its varargs array do not reach the captured args.
                    StateFlowFactory.joinParts(value2, message3, composableLambda2, Arrays.copyOf(args, args.length));
                } else {
                    composableLambda2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 13:
                Integer labelColor = (Integer) obj2;
                ComposerState buttonColor = (ComposerState) obj;
                ListRenderer spinnerItems = (ListRenderer) this.secondArg;
                List options = (List) this.firstArg;
                ListItemStyle spinnerState = (ListItemStyle) this.thirdArg;
                labelColor.getClass();
                spinnerItems.render(options, spinnerState, buttonColor, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
            case 14:
                Accumulator keyboardOptions = (Accumulator) this.secondArg;
                ScrollLogic filterVisible = (ScrollLogic) this.firstArg;
                ScrollHolder filteredPasswordRuleState = (ScrollHolder) this.thirdArg;
                // The first Float is unboxed directly, so null throws NullPointerException; the
                // second is only null-checked.
                float f = (Float) obj;
                Float f2 = (Float) obj2;
                f2.getClass();
                // The requested change is f minus the accumulated offset. With offset 10 and f =
                // 25, a delta of 15 is reversed if needed, turned into an offset and dispatched.
                long t = filterVisible.toOffset(filterVisible.reverseIfNeeded(f - keyboardOptions.offset));
                ScrollLogic stepIntoColumn = filteredPasswordRuleState.logic;
                float reverseIfNeeded = filterVisible.reverseIfNeeded(filterVisible.mainAxisValue(stepIntoColumn.dispatchScroll(stepIntoColumn.scrollConsumer, t, 1)));
                // The value returned by dispatchScroll is projected to the main axis and reversed
                // back, then added to offset. With offset 10 and a returned 12, offset becomes 22,
                // and a later call with f = 25 requests only 3.
                keyboardOptions.offset = keyboardOptions.offset + reverseIfNeeded;
                return UnitValue.INSTANCE;
            case 15:
                Integer colors10 = (Integer) obj2;
                ComposerState resolved = (ComposerState) obj;
                ObservedState passwordState = (ObservedState) this.firstArg;
                ObservedState keyboardOptions2 = (ObservedState) this.secondArg;
                AuthCallback errorIndicatorState = (AuthCallback) this.thirdArg;
                colors10.getClass();
                SharedUtils.statusPanel(passwordState, keyboardOptions2, errorIndicatorState, resolved, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
            case 16:
                Integer changed4 = (Integer) obj2;
                ComposerState password2 = (ComposerState) obj;
                UiModifier email = (UiModifier) this.secondArg;
                String passwordFilter = (String) this.firstArg;
                String setEmailWithValidation = (String) this.thirdArg;
                changed4.getClass();
                Flows.labeledValue(email, passwordFilter, setEmailWithValidation, password2, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
            default:
                Integer phase = (Integer) obj2;
                ComposerState cellsState = (ComposerState) obj;
                ListLayoutState rowsState = (ListLayoutState) this.secondArg;
                Object[] cells = (Object[]) this.firstArg;
                phase.getClass();
                // Any opcode outside 0 to 16 arrives here. thirdArg is cast to AuthCallback only
                // at the call site.
                rowsState.Group(cells, (AuthCallback) this.thirdArg, cellsState, ViewHelper.keyOf(1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Maps obj2 to firstArg, obj to thirdArg and modifier to secondArg. The int is not stored.
     */
    public DispatchLambda5(byte b, int i, TripleCallback obj, UiModifier modifier, Object obj2) {
        this.opcode = b;
        this.firstArg = obj2;
        this.thirdArg = obj;
        this.secondArg = modifier;
    }

    /**
     * Parameters fill secondArg, firstArg and thirdArg in that order, which is the order most
     * branches read them in.
     */
    public DispatchLambda5(Object obj, Object obj2, Object obj3, byte b) {
        this.opcode = b;
        this.secondArg = obj;
        this.firstArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Same mapping as the four-argument form; changed is not stored.
     */
    public DispatchLambda5(Object obj, Object obj2, Object obj3, int changed, byte b) {
        this.opcode = b;
        this.secondArg = obj;
        this.firstArg = obj2;
        this.thirdArg = obj3;
    }
}
