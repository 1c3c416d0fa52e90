/*
 * Composable content lambda for a multi-factor enrollment screen. invoke takes a PackageKey used
 * as padding, the composer and a change mask, and either skips or emits a scrolling, centered
 * column node. The column holds a title, an optional subtitle, a headed list of factors, one
 * button per enrollment option or else a fallback message, and an optional skip button. Callbacks
 * and texts are fixed at construction. Click handlers are cached in the composer's remembered
 * slots and are rebuilt only when their inputs change.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MfaEnrollmentScreen implements SuspendFunction3 {
    /**
     * One button is made per entry; only ordinals 0 and 1 are handled, and any other reaches
     * Unreachable.throwNoBranch.
     */
    public final ArrayList enrollOptions;
    public final List factors;
    public final AuthCallback onEnrollClick;
    public final AuthCallback onFactorClick;
    /**
     * When null, no skip button is emitted.
     */
    public final DurationProvider onSkip;
    /**
     * When null, no subtitle text is emitted, but an empty replace group is still opened and
     * ended.
     */
    public final String subtitle;
    public final AuthHelper uiConfig;
    /**
     * Inverted and passed as the enabled flag of every factor item and button.
     */
    public final boolean disabled;

    public MfaEnrollmentScreen(AuthHelper authHelper, String str, List list, ArrayList arrayList, DurationProvider durationProvider, AuthCallback authCallback, boolean z, AuthCallback authCallback2) {
        this.uiConfig = authHelper;
        this.subtitle = str;
        this.factors = list;
        this.enrollOptions = arrayList;
        this.onSkip = durationProvider;
        this.onFactorClick = authCallback;
        this.disabled = z;
        this.onEnrollClick = authCallback2;
    }

    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PackageKey packageKey = (PackageKey) obj;
        ComposerState composerState = (ComposerState) obj2;
        int intValue = ((Number) obj3).intValue();
        // getClass throws a NullPointerException on a null key before any composer work starts.
        packageKey.getClass();
        // When bits 2 and 4 of the mask are both clear, the caller gave no change information for
        // the key, so the composer is asked: 4 is set when it changed, 2 when it did not.
        if ((intValue & 6) == 0) {
            intValue |= composerState.changed(packageKey) ? 4 : 2;
        }
        // shouldExecute gets bit 1 of the mask and whether the bits in 19 differ from 18, the
        // pattern where bit 1 is clear and bits 2 and 16 are set.
        if (composerState.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            BaseModifier modifier = BaseModifier.INSTANCE;
            // Fills the available size, applies the key as padding plus 16 on every side, and
            // scrolls vertically with a scroll state remembered by the composer.
            ModifierChain scrollModifier = ScrollModifiers.verticalScroll(ArrayHelper.withAllPadding(ArrayHelper.withPadding(SizeModifiers.fillSize(modifier, 1.0f), packageKey), 16.0f), ScrollModifiers.rememberScrollState(composerState), true);
            HorizontalAlignment alignment = Alignments.centerHorizontally;
            // Children are spaced 16 apart and centered horizontally.
            ColumnPolicy columnPolicy = ColumnPolicies.create(new SpacedArrangement(16.0f, new SwitchLambda((byte) 13)), alignment, composerState, 54);
            int keyHash = Long.hashCode(composerState.compositeKeyHash);
            TextInputRecord localMap = composerState.currentLocalMap();
            ModifierChain materialized = NodeUtils.materialize(composerState, scrollModifier);
            UiNode.companion.getClass();
            EmptyMarker2 nodeConstructor = NodeOps.constructor;
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused. Its measure policy, locals, key hash and modifier are then
            // written through Updater.
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeConstructor);
            } else {
                composerState.useNode();
            }
            Updater.set(NodeOps.setMeasurePolicy, composerState, columnPolicy);
            Updater.set(NodeOps.setLocalMap, composerState, localMap);
            Integer valueOf = Integer.valueOf(keyHash);
            Updater.set(NodeOps.setKeyHash, composerState, valueOf);
            Updater.apply(composerState, NodeOps.applyKeyHash);
            Updater.set(NodeOps.setModifier, composerState, materialized);
            Context context = this.uiConfig.context;
            // The title uses the typography title style and the primary text color, both read from
            // composition locals.
            String string = context.getString(R.string.fui_mfa_enrollment_factors);
            ProvidableKey typographyKey = TypographyLocals.local;
            TextStyleSpec titleStyle = ((TypeScale) composerState.consume(typographyKey)).title;
            ProvidableKey colorKey = ColorLocals.local;
            TextViews.text(string, null, ((ColorSet) composerState.consume(colorKey)).primaryText, 0L, null, 0L, null, new TextAlignSpec(3), 0L, 0, false, 0, 0, titleStyle, composerState, 0, 0, 130042);
            String str = this.subtitle;
            if (str == null) {
                // Each branch opens and ends its own replace group, even when it emits nothing, so
                // the group structure matches whichever path ran before.
                composerState.startReplaceGroup(-2126444797);
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(-2126444796);
                TextViews.text(str, SizeModifiers.fillWidth(modifier, 1.0f), ((ColorSet) composerState.consume(colorKey)).secondaryText, 0L, null, 0L, null, new TextAlignSpec(3), 0L, 0, false, 0, 0, ((TypeScale) composerState.consume(typographyKey)).body, composerState, 48, 0, 130040);
                composerState.end(false);
            }
            List list = this.factors;
            // The headline and the factor items appear only when factors has entries, and a spacer
            // of height 12 follows them.
            if (!((Collection) list).isEmpty()) {
                composerState.startReplaceGroup(-2126069293);
                TextViews.text(context.getString(R.string.fui_mfa_enrollment_factors_list_title), SizeModifiers.fillWidth(modifier, 1.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composerState.consume(typographyKey)).headline, composerState, 48, 0, 131068);
                composerState.startReplaceGroup(-622764191);
                Iterator it = ((Iterable) list).iterator();
                while (it.hasNext()) {
                    MfaFactor factor = (MfaFactor) it.next();
                    AuthCallback authCallback = this.onFactorClick;
                    // The bitwise or is not short-circuit, so both change checks always run.
                    boolean changed = composerState.changed(authCallback) | composerState.changedInstance(factor);
                    // The cached handler is reused unless the callback or this factor changed, or
                    // the slot is still empty; in those cases a new DispatchingLambda3 is stored
                    // in its place.
                    Object onClick = composerState.rememberedValue();
                    if (changed || onClick == ComposerConstants.EMPTY) {
                        onClick = new DispatchingLambda3(authCallback, factor, (byte) 9);
                        composerState.updateRememberedValue(onClick);
                    }
                    Bytes.factorItem(factor, (DurationProvider) onClick, !this.disabled, this.uiConfig, composerState, 0);
                }
                composerState.end(false);
                Spacers.spacer(composerState, SizeModifiers.height(modifier, 12.0f));
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(-2125437916);
                composerState.end(false);
            }
            ArrayList<MfaFactorType> arrayList = this.enrollOptions;
            if (!arrayList.isEmpty()) {
                composerState.startReplaceGroup(-2125347706);
                TextViews.text(context.getString(2132017752), SizeModifiers.fillWidth(modifier, 1.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composerState.consume(TypographyLocals.local)).headline, composerState, 48, 0, 131068);
                for (MfaFactorType factorType : arrayList) {
                    boolean z = !this.disabled;
                    int i = factorType.ordinal();
                    ModifierChain buttonModifier;
                    // Ordinal 0 gets the sms test tag and ordinal 1 the totp tag; any other
                    // ordinal calls Unreachable.throwNoBranch and returns null.
                    if (i != 0) {
                        if (i != 1) {
                            Unreachable.throwNoBranch();
                            return null;
                        }
                        buttonModifier = NodeUtils.withTestTag(SizeModifiers.fillWidth(modifier, 1.0f), "fui_mfa_enrollment_enroll_totp_button");
                    } else {
                        buttonModifier = NodeUtils.withTestTag(SizeModifiers.fillWidth(modifier, 1.0f), "fui_mfa_enrollment_enroll_sms_button");
                    }
                    AuthCallback authCallback2 = this.onEnrollClick;
                    // Options are compared by ordinal, so the handler is rebuilt when the callback
                    // changes or the option at this position has a different type.
                    boolean changed2 = composerState.changed(authCallback2) | composerState.changedInt(factorType.ordinal());
                    Object onClick2 = composerState.rememberedValue();
                    if (changed2 || onClick2 == ComposerConstants.EMPTY) {
                        onClick2 = new DispatchingLambda3(authCallback2, factorType, (byte) 10);
                        composerState.updateRememberedValue(onClick2);
                    }
                    // The button label is a composable lambda built from the option type and
                    // uiConfig.
                    StateFactory.button((DurationProvider) onClick2, buttonModifier, z, null, null, null, null, null, ComposableLambdaHolder.composableLambda(716053852, new ComposeLambdaWrapper(factorType, this.uiConfig, (byte) 4), composerState), composerState, 805306368, 504);
                }
                composerState.end(false);
            } else if (!((Collection) list).isEmpty()) {
                composerState.startReplaceGroup(-2123959030);
                TextViews.text(context.getString(2132017753), ArrayHelper.withPaddingDefaults(modifier, 0.0f, 8.0f, 1), ((ColorSet) composerState.consume(colorKey)).primaryText, 0L, null, 0L, null, new TextAlignSpec(3), 0L, 0, false, 0, 0, ((TypeScale) composerState.consume(typographyKey)).body, composerState, 48, 0, 130040);
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(-2123612636);
                composerState.end(false);
            }
            DurationProvider onSkipClick = this.onSkip;
            if (onSkipClick == null) {
                composerState.startReplaceGroup(-2123576274);
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(-2123576273);
                StateFactory.textButton(onSkipClick, NodeUtils.withTestTag(modifier, "fui_mfa_enrollment_skip_button"), !this.disabled, null, null, null, ComposableLambdaHolder.composableLambda(-875154217, new LabelLambda(this.uiConfig, (byte) 10), composerState), composerState, 805306416, 504);
                composerState.end(false);
            }
            // end(true) closes the node opened by startReusableNode.
            composerState.end(true);
        } else {
            // Nothing changed, so the composer skips over the content this group emitted before.
            composerState.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
