/*
 * Composable lambda taking a box scope, a composer and change flags, with two variants chosen by
 * index. Variant 0 draws a clipped box whose vertical offset follows a float State, and inside it
 * shows one of two images or a spinner depending on showLoading and showError. Variant 1 either
 * lays out a divider, a clickable text and a button bound to a ConnectionStatus2 (when
 * showLoading), or a single dividerSpace sized from the box bounds. Each layout node emitted here
 * is opened with startReusableNode and closed with end(true), and each branch sits in its own
 * replace group closed with end(false).
 */
package unnamed;

public final class ComposeLambdaBlock implements Function3 {
    /**
     * Fixed by the constructor: 0 for the State variant, 1 for the ConnectionStatus2 variant.
     */
    public final byte index;
    /**
     * Holds a State in variant 0 and a ConnectionStatus2 in variant 1; invoke casts it to the
     * matching type, so the two must not be mixed.
     */
    public final Object captured;
    public final boolean showLoading;
    public final boolean showError;

    public ComposeLambdaBlock(State mutableState, boolean showLoading, boolean showError) {
        this.index = 0;
        this.captured = mutableState;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BoxScope boxScope = (BoxScope)p1;
        Composer composer = (Composer)p2;
        int intValue = (Integer)p3;
        switch (index) {
            case 0:
                // When bits 1-2 are clear the caller gave no change state for boxScope, so it is
                // computed here: 4 if changed, 2 if not. Example: incoming 16 with an unchanged
                // scope becomes 18.
                if ((intValue & 6) == 0) {
                    intValue = (composer.changed(boxScope) ? 4 : 2) | intValue;
                }
                // Continuing the example, 18 & 19 is 18, so the second argument is false; any
                // other pattern yields true. When R returns false the group is skipped via
                // skipToGroupEnd.
                if (composer.R(intValue & 1, (intValue & 19) != 18)) {
                    float height = boxScope.getMinHeight();
                    // Offset travel is the gap between max and min height. Example: min 100, max
                    // 300 and a state value of 0.5 give a y offset of 0.5 * 200 = 100.
                    float f = boxScope.getMaxHeight() - height;
                    Modifier modifierClip = Checks.clip(PaddingUtils.size(OffsetModifiers.offset(ModifierHolder.INSTANCE, 0.0f, ((Number)((State)captured).getValue()).floatValue() * f), height), Shapes.DEFAULT);
                    Modifier modifierCircledPortion = Backgrounds.background(modifierClip, ThemeColors.TRANSPARENT, ViewFinder.DEFAULT_SHAPE);
                    BoxMeasurePolicy boxMeasurePolicyF = BoxMeasure.boxMeasurePolicy(Alignments.CENTER, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    TextInputRecord textInputRecordCurrentCompositionLocals = composer.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialize = NodeUtils.materialize(composer, modifierCircledPortion);
                    EmptyMarker2 remotecomposeCoreAddRemoteNode = SharedDefaults2.HQ_DEFAULT;
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(remotecomposeCoreAddRemoteNode);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals, key hash, flag and materialized
                    // modifier are written to the node in this fixed order, after the node is
                    // created or reused.
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, boxMeasurePolicyF);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, textInputRecordCurrentCompositionLocals);
                    DatabaseChecks.setInt(composer, hashCode, SharedDefaults2.QUATERNARY_DEFAULT);
                    DatabaseChecks.setFlag(composer, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, modifierMaterialize);
                    if (showLoading) {
                        // Each branch uses a distinct group key, so switching between the three
                        // contents replaces the group instead of reusing the other branch's slots.
                        composer.startReplaceGroup(502795763);
                        ThrowableResolver.image(PainterKt.painterResource(2131231404, 0, composer), null, null, null, null, 0.0f, composer, 56, 124);
                        composer.end(false);
                    } else if (showError) {
                        composer.startReplaceGroup(502799199);
                        UtilityHelpers.renderProgressSpinner(0, composer);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(502800758);
                        ThrowableResolver.image(PainterKt.painterResource(2131231405, 0, composer), null, null, null, null, 0.0f, composer, 56, 124);
                        composer.end(false);
                    }
                    // Closes the reusable node opened above; it must pair with startReusableNode.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return ComposabilityHelper.INSTANCE;
            default:
                if ((intValue & 6) == 0) {
                    intValue = (composer.changed(boxScope) ? 4 : 2) | intValue;
                }
                if (composer.R(intValue & 1, (intValue & 19) != 18)) {
                    if (showLoading) {
                        composer.startReplaceGroup(-257469942);
                        Modifier modifier2 = ModifierHolder.INSTANCE;
                        // The divider size is the width fraction of 116 capped at 30% of the box
                        // max height. Example: max height 300 gives a cap of 90, so a fraction of
                        // 120 becomes 90.
                        float fWidthDpFraction = ComposeUtils.widthDpFraction(116.0f, composer);
                        Dp dp = new Dp(fWidthDpFraction);
                        float maxSize = boxScope.getMaxHeight() * 0.3f;
                        Dp maxDp = new Dp(maxSize);
                        if (dp.compareTo(maxDp) > 0) {
                            dp = maxDp;
                        }
                        // Content is centred in the box and fills it before the row measure policy
                        // spaces children by a height fraction.
                        Modifier modifierAlign = boxScope.align(modifier2, Alignments.CENTER);
                        Modifier loading1 = BoxModifiers.fillMaxSize(modifierAlign, BoxModifiers.rememberBoxMeasurePolicy(composer), true);
                        HorizontalAlignment alignmentH2 = Alignments.CENTER_HORIZONTALLY;
                        float fHeightDpFraction = ComposeUtils.heightDpFraction(16.0f, 892, composer);
                        SpacedAlignedArrangement spacedArrangement = new SpacedAlignedArrangement(fHeightDpFraction, new ArrangementHolder((byte) 13));
                        RowMeasurePolicy rowPolicyRememberRowMeasure = RowKt.rememberRowMeasure(spacedArrangement, alignmentH2, composer, 48);
                        int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                        TextInputRecord textInputRecordCurrentCompositionLocals2 = composer.getCurrentCompositionLocalMap();
                        Modifier modifierMaterialize2 = NodeUtils.materialize(composer, loading1);
                        EmptyMarker2 remotecomposeCoreAddRemoteNode2 = SharedDefaults2.HQ_DEFAULT;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(remotecomposeCoreAddRemoteNode2);
                        } else {
                            composer.useNode();
                        }
                        DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, rowPolicyRememberRowMeasure);
                        DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, textInputRecordCurrentCompositionLocals2);
                        DatabaseChecks.setInt(composer, hashCode2, SharedDefaults2.QUATERNARY_DEFAULT);
                        DatabaseChecks.setFlag(composer, SharedDefaults2.QUINARY_DEFAULT);
                        DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, modifierMaterialize2);
                        Divider.divider(PaddingUtils.size(modifier2, dp.value), false, null, composer, 0, 6);
                        String stringResource = StringResources.stringResource(2132018605, composer);
                        long themeColors2 = ThemeColors.TRANSPARENT;
                        long jAdaptiveSizeOf = ComposeUtils.adaptiveSizeOf(TextUnitKt.sp(18), composer, 6);
                        long jAdaptiveSizeOf2 = ComposeUtils.adaptiveSizeOf(TextUnitKt.sp(25), composer, 6);
                        // On the first composition the slot holds EMPTY, so the callback object is
                        // built once and stored; later recompositions reuse the same instance for
                        // the clickable modifier.
                        Object objRememberedValue = composer.rememberedValue();
                        if (objRememberedValue == ComposerConstants.EMPTY) {
                            StateFactoryHelper settingsItem = new StateFactoryHelper((byte) 20);
                            objRememberedValue = settingsItem;
                            composer.updateRememberedValue(settingsItem);
                        }
                        Text.text(stringResource, Clickable.clickable(modifier2, false, (Callback2) objRememberedValue), themeColors2, jAdaptiveSizeOf, null, 0L, null, new SpacingConfig(3), jAdaptiveSizeOf2, 0, false, 0, 0, null, composer, 384, 0, 129520);
                        ButtonColors colors2 = ButtonDefaults.DEFAULT;
                        // The button is built from captured, which only the index-1 constructor
                        // sets to a ConnectionStatus2.
                        StateFactory.create((ConnectionStatus2) captured, null, false, null, ButtonDefaults.colors(Divider.DEFAULT_STYLE, ResourceUtils.colorOf(4279323716L), 0L, 0L, composer, 12), null, null, null, UtilityHelpers.firstFactory, composer, 805306368, 494);
                        // end(true) closes the layout node and end(false) closes replace group
                        // -257469942, in that order.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-256280534);
                        Modifier modifierAlign3 = boxScope.align(ModifierHolder.INSTANCE, new OffsetSize(0.0f, -0.29f));
                        float fWidthDpFraction3 = ComposeUtils.widthDpFraction(228.0f, composer);
                        Dp dp2 = new Dp(fWidthDpFraction3);
                        // The size is the smallest of three values: the width fraction of 228, the
                        // box min height, and 32% of the max height. Example: min 200 and max 500
                        // give a cap of min(200, 160) = 160, so a fraction of 228 becomes 160.
                        float minHeight = boxScope.getMinHeight();
                        Dp dp3 = new Dp(minHeight);
                        float maxHeight = boxScope.getMaxHeight() * 0.32f;
                        Dp compare = new Dp(maxHeight);
                        if (dp3.compareTo(compare) > 0) {
                            dp3 = compare;
                        }
                        if (dp2.compareTo(dp3) > 0) {
                            dp2 = dp3;
                        }
                        // The two modifiers are aligned at vertical biases -0.29 and 0.23 within
                        // the box, and showError is passed through unchanged.
                        Divider.dividerSpace(showError, PaddingUtils.size(modifierAlign3, dp2.value), boxScope.align(ModifierHolder.INSTANCE, new OffsetSize(0.0f, 0.23f)), composer, 0);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return ComposabilityHelper.INSTANCE;
        }
    }

    /**
     * Builds variant 1, so invoke takes the default branch and reads captured as a
     * ConnectionStatus2.
     */
    public ComposeLambdaBlock(boolean showLoading, boolean showError, ConnectionStatus2 captured) {
        this.index = 1;
        this.showLoading = showLoading;
        this.showError = showError;
        this.captured = captured;
    }

}
