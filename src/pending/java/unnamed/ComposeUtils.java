/*
 * Jetpack Compose pieces for a few screens, plus helpers that scale sizes to the current screen
 * configuration, check the locale, set up window insets and show a settings dialog. Each
 * composable opens a restart group and uses its change bitmask and getSkipping() to decide whether
 * it may skip. Otherwise it emits layout nodes in a fixed order: start a reusable node, create or
 * reuse it, set the measure policy, local map, compound hash and materialized modifier, emit
 * children, then close with end(true). HeaderBar nests ContentSection, and adaptiveTextSize goes
 * through adaptiveSize, availableHeight and widthDpFraction.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import java.util.Locale;
import java.util.WeakHashMap;

public abstract class ComposeUtils {
    /**
     * Draws a rectangle sized to fraction f2 of the available space, passing f to backgroundWith
     * together with a ColorFill and RectangleShape, inside a centred box policy. When z is true, a
     * second box at 0.7 of that fraction is placed inside it.
     */
    public static final void CardBackground(boolean z, ModifierChain modifierChain, long j, long j2, float f, float f2, ComposerState composerState, int i) {
        ModifierChain modifierChain2;
        composerState.startRestartGroup(202688);
        // Each parameter has a two-bit slot: a changed value sets the higher bit (4, 16384,
        // 131072) and an unchanged one sets the lower bit (2, 8192, 65536). The constant 3504
        // fills the slots of the modifier and both colours, so after masking with 74899 the result
        // equals 74898 only when z, f and f2 read as unchanged and the lowest bit of i is clear.
        // Only then, and only if getSkipping() is true, is the body skipped.
        if (((i | (composerState.changed(z) ? 4 : 2) | 3504 | (composerState.changed(f) ? 16384 : 8192)
                | (composerState.changed(f2) ? 131072 : 65536)) & 74899) == 74898 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
            // On a skip, the restart block keeps the modifier as the caller passed it.
            modifierChain2 = modifierChain;
        } else {
            // The passed modifier and colours are replaced by the defaults here.
            j2 = ColorValues.UNSPECIFIED;
            ModifierFactory companion = ModifierFactory.Companion;
            ModifierChain sizedModifier = SizeModifiers.fillMaxSizeFraction(companion, f2);
            ShapeSpec shape = BasicShapes.RectangleShape;
            ModifierChain backgroundModifier = AuthCoroutines.backgroundWith(sizedModifier, f, new ColorFill(j2), shape);
            LayoutMeasurePolicy measurePolicy = BoxUtils.boxMeasurePolicy(Alignments.Center, false);
            // The compound key hash is read before the node starts. It is written to the node
            // below only while inserting or when the remembered value differs, so it is not
            // rewritten on every recomposition.
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, backgroundModifier);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            // The order matters: startReusableNode, then createNode when inserting a new node or
            // useNode to take over the existing one, then the setters, then children, then
            // end(true). Dropping end(true) or reordering these steps would leave the composer's
            // start and end calls unpaired.
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            // The setters run in this order: measure policy (TERTIARY_DEFAULT), local map
            // (SECONDARY_DEFAULT), hash (QUATERNARY_DEFAULT, only when the check passes), then the
            // materialized modifier (PRIMARY_DEFAULT). Every composable below repeats this
            // sequence.
            DatabaseChecks.update(SharedDefaults2.TERTIARY_DEFAULT, composerState, measurePolicy);
            DatabaseChecks.update(SharedDefaults2.SECONDARY_DEFAULT, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            DatabaseChecks.update(SharedDefaults2.PRIMARY_DEFAULT, composerState, materialized);
            // Each branch opens a replace group with its own key and closes it, so the composer
            // can tell the z-true and z-false structures apart and swap them. The empty else group
            // keeps that pairing. For example, with f2 = 1.0 the inner box fills 0.7 of the space.
            if (z) {
                composerState.startReplaceGroup(1351375362);
                BoxUtils.box(BackgroundModifiers.background(SizeModifiers.fillMaxSizeFraction(companion, 0.7f * f2), j2, shape), composerState, 0);
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(1351554108);
                composerState.end(false);
            }
            composerState.end(true);
            // The restart block receives ModifierFactory.Companion and UNSPECIFIED for both
            // colours, which are the values actually used here rather than the caller's.
            modifierChain2 = companion;
            j = j2;
        }
        // A non-null result lets the group be restarted on its own; the update block stored there
        // captures the arguments for that restart.
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new CardBackgroundUpdate(z, modifierChain2, j, j2, f, f2, i);
        }
    }
    /**
     * Centred box whose height is headerSpec.fraction of the maximum, or the full size when there
     * is no spec. It contains a ContentSection at half width.
     */
    public static final void HeaderBar(HeaderSpec headerSpec, ComposerState composerState, int i, int i2) {
        composerState.startRestartGroup(-1922080599);
        // The lowest bit of i2 marks headerSpec as omitted. In that case the slot is taken as
        // already known (i | 6) without calling changed(), and the spec is set to null below.
        int useDefault = i2 & 1;
        if (((useDefault != 0 ? i | 6 : (composerState.changed(headerSpec) ? 4 : 2) | i) & 3) == 2 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            if (useDefault != 0) {
                headerSpec = null;
            }
            AlignmentSpec alignment = Alignments.Center;
            ModifierFactory companion = ModifierFactory.Companion;
            ModifierChain boxModifier;
            if (headerSpec != null) {
                boxModifier = SizeModifiers.fillMaxHeightFraction(companion, headerSpec.fraction);
            } else {
                boxModifier = SizeModifiers.fillMaxSize(companion);
            }
            LayoutMeasurePolicy measurePolicy = BoxUtils.boxMeasurePolicy(alignment, false);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, boxModifier);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(SharedDefaults2.TERTIARY_DEFAULT, composerState, measurePolicy);
            DatabaseChecks.update(SharedDefaults2.SECONDARY_DEFAULT, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            DatabaseChecks.update(SharedDefaults2.PRIMARY_DEFAULT, composerState, materialized);
            // Passing 6 as the flags makes ContentSection keep the caller's slot instead of
            // calling changed() on its modifier. Since 6 & 3 == 2, it may skip whenever the
            // composer allows.
            ComposeUtils.ContentSection(SizeModifiers.fillMaxWidth(companion, 0.5f), composerState, 6);
            composerState.end(true);
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            // headerSpec here may already be null, while i and i2 are the original flags, so a
            // restart with the default bit set clears the spec again.
            endRestartGroup.block = new HeaderBarUpdate(headerSpec, i, i2, (byte) 3);
        }
    }
    /**
     * Full-width clickable surface whose content and measure policy share holders and states that
     * are created on the first composition.
     */
    public static final void ContentSection(ModifierChain modifierChain, ComposerState composerState, int i) {
        int i2;
        // getClass() makes a null modifier fail with NullPointerException before any group is
        // opened.
        modifierChain.getClass();
        composerState.startRestartGroup(-1797049666);
        // When the caller left the modifier slot at 0, the composer is asked. Any non-zero (i & 6)
        // is kept as the caller's own result.
        if ((i & 6) == 0) {
            i2 = (composerState.changed(modifierChain) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i2 & 3) == 2 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            ModifierChain fullWidth = SizeModifiers.fillMaxWidth(modifierChain, 1.0f);
            // The outer replace group stays open until the end(false) after surface; the inner one
            // is opened and closed empty right away.
            composerState.startReplaceGroup(-1003410150);
            composerState.startReplaceGroup(212064437);
            composerState.end(false);
            DensityScale density = (DensityScale) composerState.consume(CompositionLocals.LocalDensity);
            // Each rememberedValue() call reads the next remembered slot, so these reads must keep
            // the same order on every composition. A slot equal to ComposerConstants.EMPTY means
            // nothing is stored yet, so the value is created and stored.
            Object value = composerState.rememberedValue();
            AppConfigHelper empty = ComposerConstants.EMPTY;
            if (value == empty) {
                // The density is captured only when the holder is first created. Later density
                // values do not replace it, because the slot is no longer EMPTY.
                value = new DensityHolder(density);
                composerState.updateRememberedValue(value);
            }
            DensityHolder densityHolder = (DensityHolder) value;
            Object value2 = composerState.rememberedValue();
            if (value2 == empty) {
                value2 = new StateHolder();
                composerState.updateRememberedValue(value2);
            }
            StateHolder stateHolder = (StateHolder) value2;
            Object value3 = composerState.rememberedValue();
            if (value3 == empty) {
                // Starts as Boolean.FALSE; the same state object is handed to both EffectCallback
                // and LabelCallback.
                value3 = StateFactory.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(value3);
            }
            MutableValueState derivedState = (MutableValueState) value3;
            Object value4 = composerState.rememberedValue();
            if (value4 == empty) {
                value4 = new ClickHandler(stateHolder);
                composerState.updateRememberedValue(value4);
            }
            ClickHandler clickHandler = (ClickHandler) value4;
            Object value5 = composerState.rememberedValue();
            if (value5 == empty) {
                SnapshotPolicies neverEqual = SnapshotPolicies.NEVER_EQUAL;
                // Holds UnitValue under NEVER_EQUAL and carries no data of its own. The same
                // instance goes to EffectCallback and ContentLambda.
                ObservableMutableState observableState = new ObservableMutableState(UnitValue.INSTANCE, neverEqual);
                composerState.updateRememberedValue(observableState);
                value5 = observableState;
            }
            MutableValueState derivedState2 = (MutableValueState) value5;
            // Unlike the holders above, this object is rebuilt whenever
            // changedInstance(densityHolder) or changed(257) reports a change, and reused
            // otherwise.
            boolean z = composerState.changedInstance(densityHolder) | composerState.changed(257);
            Object rememberedValue = composerState.rememberedValue();
            if (z || rememberedValue == empty) {
                rememberedValue = new EffectCallback(derivedState2, densityHolder, clickHandler, derivedState, (byte) 2);
                composerState.updateRememberedValue(rememberedValue);
            }
            // The remembered EffectCallback serves as the surface's LayoutMeasurePolicy.
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) rememberedValue;
            Object value6 = composerState.rememberedValue();
            if (value6 == empty) {
                value6 = new LabelCallback(derivedState, clickHandler, (byte) 2);
                composerState.updateRememberedValue(value6);
            }
            DurationProvider labelCallback = (DurationProvider) value6;
            boolean changedInstance = composerState.changedInstance(densityHolder);
            Object value7 = composerState.rememberedValue();
            // The click callback depends only on the density holder and is rebuilt only when that
            // instance changes.
            if (changedInstance || value7 == empty) {
                value7 = new ClickCallback(densityHolder, (byte) 2);
                composerState.updateRememberedValue(value7);
            }
            // The surface receives three things: the full-width modifier made clickable, a content
            // lambda keyed 1200550679 that captures the unit state, state holder and label
            // callback, and the remembered measure policy.
            DatabaseChecks.surface(ClickableUtils.clickable(fullWidth, false, (AuthCallback) value7), ComposableLambdaHolder.composableLambda(1200550679, new ContentLambda(derivedState2, stateHolder, labelCallback), composerState), measurePolicy, composerState, 48);
            composerState.end(false);
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block carries the original flags i, not the i2 computed above.
            endRestartGroup.block = new ContentSectionUpdate(modifierChain, i);
        }
    }
    /**
     * Full-width centred box showing text loaded from string resource i.
     */
    public static final void LoadingIndicator(int i, int i2, ComposerState composerState, ModifierChain modifierChain) {
        ModifierChain modifier;
        composerState.startRestartGroup(2041149255);
        // 22 sets the lower bits of two slots, and 19 masks them together with the lowest bit, so
        // the test reduces to (i2 & 1) == 0. For example, i2 = 0 gives 22 & 19 = 18 and the body
        // may skip, while i2 = 1 gives 23 & 19 = 19 and it runs.
        if (((i2 | 22) & 19) == 18 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
            modifier = modifierChain;
        } else {
            composerState.startDefaults();
            // The passed modifier and resource id are kept only when the lowest bit of i2 is set
            // and isDefaultsInvalid() is false. In every other case they are replaced by
            // ModifierFactory.Companion and a fixed resource id.
            if ((i2 & 1) != 0 && !composerState.isDefaultsInvalid()) {
                composerState.skipToGroupEnd();
                modifier = modifierChain;
            } else {
                modifier = ModifierFactory.Companion;
                i = 2132017258;
            }
            composerState.endDefaults();
            ModifierChain fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f);
            LayoutMeasurePolicy measurePolicy = BoxUtils.boxMeasurePolicy(Alignments.Center, false);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, fullWidth);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(SharedDefaults2.TERTIARY_DEFAULT, composerState, measurePolicy);
            DatabaseChecks.update(SharedDefaults2.SECONDARY_DEFAULT, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            DatabaseChecks.update(SharedDefaults2.PRIMARY_DEFAULT, composerState, materialized);
            TextComposables.text(AnimationHost.stringResource(i, composerState), null, ColorValues.UNSPECIFIED, 0L, null, 0L, null, new TextLayoutCallback(3), 0L, 2, false, 0, 0, null, composerState, 384, 48, 128506);
            composerState.end(true);
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            // Receives the modifier and id in effect after the defaults step.
            endRestartGroup.block = new LoadingIndicatorUpdate(modifier, i, i2);
        }
    }
    /**
     * Full-width centred box showing the loading string. Unlike the other composables, it always
     * asks the composer whether the modifier changed, whatever i holds.
     */
    public static final void ProgressButton(ModifierChain modifierChain, ComposerState composerState, int i) {
        composerState.startRestartGroup(-165443503);
        int i2 = i | (composerState.changed(modifierChain) ? 4 : 2);
        // This is the usual skip test inverted: the body runs unless the modifier slot reads as
        // unchanged (2) and getSkipping() allows a skip.
        if ((i2 & 3) != 2 || !composerState.getSkipping()) {
            ModifierChain fullWidth = SizeModifiers.fillMaxWidth(modifierChain, 1.0f);
            LayoutMeasurePolicy measurePolicy = BoxUtils.boxMeasurePolicy(Alignments.Center, false);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, fullWidth);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(SharedDefaults2.TERTIARY_DEFAULT, composerState, measurePolicy);
            DatabaseChecks.update(SharedDefaults2.SECONDARY_DEFAULT, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            DatabaseChecks.update(SharedDefaults2.PRIMARY_DEFAULT, composerState, materialized);
            TextComposables.text(AnimationHost.stringResource(R.string.loading, composerState), null, ColorValues.UNSPECIFIED, 0L, null, 0L, null, new TextLayoutCallback(3), 0L, 2, false, 3, 0, null, composerState, 384, 3120, 120314);
            composerState.end(true);
        } else {
            composerState.skipToGroupEnd();
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProgressButtonUpdate(modifierChain, i, (byte) 2);
        }
    }
    /**
     * Column whose first child is a clickable row with the show_all label and an arrow icon. Its
     * second child, emitted only while the saved expanded flag is true, is the text of string
     * resource i. Clicks go to a MultiTaskRunner that holds the arrow direction, coroutine scope
     * and expanded state.
     */
    public static final void RotatingArrowRow(ModifierChain modifierChain, ArrowDirection arrowDirection, long j, int i, ComposerState composerState, int i2) {
        composerState.startRestartGroup(-8752223);
        // 384 fills the third slot with both bits, so masking with 9363 keeps only its lower bit.
        // The result equals 9362 only when the modifier, direction, j and i all read as unchanged
        // and the lowest bit of i2 is clear.
        int i3 = i2 | (composerState.changed(modifierChain) ? 4 : 2) | (composerState.changed(arrowDirection) ? 32 : 16) | 384
                | (composerState.changed(j) ? 2048 : 1024) | (composerState.changed(i) ? 16384 : 8192);
        if ((i3 & 9363) == 9362 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            composerState.startDefaults();
            if ((i2 & 1) != 0 && !composerState.isDefaultsInvalid()) {
                composerState.skipToGroupEnd();
            }
            composerState.endDefaults();
            Object[] inputs = new Object[0];
            Object value = composerState.rememberedValue();
            AppConfigHelper empty = ComposerConstants.EMPTY;
            if (value == empty) {
                value = new ArrowStateInit((byte) 5);
                composerState.updateRememberedValue(value);
            }
            // The expanded flag comes from rememberSaveable, with the remembered ArrowStateInit as
            // its initializer; it is read as a Boolean below.
            ValueState expandedState = (MutableValueState) SaveableStateUtils.rememberSaveable(inputs, null, (DurationProvider) value, composerState, 0, 6);
            String stringResource = AnimationHost.stringResource(i, composerState);
            Object value2 = composerState.rememberedValue();
            if (value2 == empty) {
                // The coroutine scope is obtained once and kept in androidx.compose.runtime.b;
                // later compositions read it back from field c.
                CoroutineScope3 createdScope = EffectUtils.rememberCoroutineScope(composerState);
                androidx.compose.runtime.b scopeHolder = new androidx.compose.runtime.b(createdScope);
                composerState.updateRememberedValue(scopeHolder);
                value2 = scopeHolder;
            }
            CoroutineScope3 coroutineScope = ((androidx.compose.runtime.b) value2).c;
            // The target is -180 while expanded and 0 otherwise; the animated value drives the
            // icon's rotation.
            ValueState rotation = FloatAnimations.animateFloat(((Boolean) expandedState.getValue()).booleanValue() ? -180.0f : 0.0f, null, "ArrowRotation", composerState, 3072, 22);
            // The caller's modifier is wrapped to its content size before the column fills the
            // full height.
            ModifierChain fullHeight = SizeModifiers.fillMaxHeight(UserUtils.wrapContent(modifierChain), 1.0f);
            HorizontalAlignment start = Alignments.Start;
            ColumnPolicy columnPolicy = BoxLayout.measurePolicy(StateFactory.Top, start, composerState, 48);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, fullHeight);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            // The setter blocks and nodeFactory are kept in locals because the inner row emits its
            // node with the same sequence.
            ComposerBlock setMeasurePolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.update(setMeasurePolicy, composerState, columnPolicy);
            ComposerBlock setDensity = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.update(setDensity, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            ComposerBlock setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.update(setModifier, composerState, materialized);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            ModifierChain padded = ArrayHelper.padding(ModifierFactory.Companion, 0.0f, 4.0f, 0.0f, 0.0f, 13);
            // (i3 & 112) == 32 tests that the direction slot carries its changed bit. When it
            // does, or when expandedState or the scope instance changes, the click handler is
            // rebuilt so it refers to the current values.
            boolean z = composerState.changed(expandedState) | ((i3 & 112) == 32) | composerState.changedInstance(coroutineScope);
            Object rememberedValue = composerState.rememberedValue();
            if (z || rememberedValue == empty) {
                rememberedValue = new MultiTaskRunner(arrowDirection, coroutineScope, expandedState, (byte) 23);
                composerState.updateRememberedValue(rememberedValue);
            }
            ModifierChain clickable = ClickModifiers.clickable(7, (DurationProvider) rememberedValue, padded, false);
            // The row nests inside the column. Its node opens here and is closed by the end(true)
            // after the icon, before the expanded text.
            RowPolicy rowPolicy = RowLayout.rowPolicy(StateFactory.Start, centerVertically, composerState, 48);
            int rowHashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap rowLocalMap = composerState.currentLocalMap();
            ModifierChain rowMaterialized = ModifierMaterializer.materialize(composerState, clickable);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(setMeasurePolicy, composerState, rowPolicy);
            DatabaseChecks.update(setDensity, composerState, rowLocalMap);
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), rowHashCode)) {
                CoroutineExceptionUtils.updateHash(rowHashCode, composerState, rowHashCode, setHash);
            }
            DatabaseChecks.update(setModifier, composerState, rowMaterialized);
            String stringResource2 = AnimationHost.stringResource(R.string.show_all, composerState);
            FontWeights normal = FontWeights.Normal;
            long color = ColorValues.UNSPECIFIED;
            // j sits in the second position of TextStyleData, the same position defaultTextStyle
            // fills with sp(12), so it sets the label's text size.
            TextStyleData textStyleData = new TextStyleData(color, j, normal, 0L, 0, 0L, 16777208);
            TextComposables.text(stringResource2, null, 0L, 0L, null, 0L, null, new TextLayoutCallback(3), 0L, 0, false, 0, 0, textStyleData, composerState, 0, 0, 65022);
            // The painter is ic_history_arrow, rotated by the current animated angle, with an
            // empty content description.
            IconComposables.icon(ThrowableUtils.painterResource(R.drawable.ic_history_arrow, 0, composerState), "", LifecycleScopes.rotationOf(((Number) rotation.getValue()).floatValue()), null, TintDefaults.DEFAULT, 0.0f, composerState, 24624, 104);
            composerState.end(true);
            // Both branches open replace groups with distinct keys, so expanding and collapsing
            // swap group structures.
            if (((Boolean) expandedState.getValue()).booleanValue()) {
                composerState.startReplaceGroup(-1955750386);
                // Inside this branch the flag is already true, so maxLines is always
                // Integer.MAX_VALUE here.
                int maxLines = ((Boolean) expandedState.getValue()).booleanValue() ? Integer.MAX_VALUE : 0;
                long dimmedColor = ColorValues.withAlpha(color, 0.65f);
                TextComposables.text(stringResource, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, maxLines, 0, new TextStyleData(dimmedColor, j, normal, 0L, 0, 0L, 16777208), composerState, 0, 48, 55294);
                composerState.end(false);
            } else {
                composerState.startReplaceGroup(-1955362793);
                composerState.end(false);
            }
            // Closes the column node opened before the row.
            composerState.end(true);
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block gets the original i2, not i3.
            endRestartGroup.block = new RotatingArrowRowUpdate(modifierChain, arrowDirection, j, i, i2);
        }
    }
    /**
     * Row of two equal-width boxes, each holding an outlined clickable text. The user_amount text
     * calls url; the app_amount text, aligned top-end, calls url2.
     */
    public static final void ComparisonRow(ModifierChain modifierChain, TextStyleData textStyleData, DurationProvider url, DurationProvider url2, ComposerState composerState, int i) {
        int i2;
        // Both actions are dereferenced first, so a null one fails with NullPointerException
        // before any group opens.
        url.getClass();
        url2.getClass();
        composerState.startRestartGroup(-1724232467);
        // Each of the four slots is filled from the composer only when the caller left it at 0;
        // otherwise the caller's bits are kept.
        if ((i & 6) == 0) {
            i2 = (composerState.changed(modifierChain) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerState.changed(textStyleData) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerState.changedInstance(url) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerState.changedInstance(url2) ? 2048 : 1024;
        }
        // 1171 keeps the lower bit of each slot plus the lowest bit, so 1170 means all four slots
        // read as unchanged and the lowest bit is clear.
        if ((i2 & 1171) == 1170 && composerState.getSkipping()) {
            composerState.skipToGroupEnd();
        } else {
            int lineCount;
            // Russian locale gets 2 lines and any other locale 1; the count goes to both
            // line-count positions of each text.
            if (isRussianLocale(composerState)) {
                lineCount = 2;
            } else {
                lineCount = 1;
            }
            long color = ColorValues.UNSPECIFIED;
            // One border, built with 6.0f and the UNSPECIFIED colour at 0.25 alpha, is shared by
            // both texts.
            BorderSpec border = BorderUtils.border(ColorValues.withAlpha(color, 0.25f), 6.0f, false);
            ModifierChain fillMaxHeightAndSize = SizeModifiers.fillMaxHeightAndSize(SizeModifiers.fillMaxHeight(modifierChain, 1.0f));
            RowPolicy rowPolicy = RowLayout.rowPolicy(StateFactory.Center, Alignments.Top, composerState, 54);
            int hashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap localMap = composerState.currentLocalMap();
            ModifierChain materialized = ModifierMaterializer.materialize(composerState, fillMaxHeightAndSize);
            ComposeInternals.Default.getClass();
            EmptyMarker2 nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            ComposerBlock setMeasurePolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.update(setMeasurePolicy, composerState, rowPolicy);
            ComposerBlock setDensity = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.update(setDensity, composerState, localMap);
            ComposerBlock setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), hashCode)) {
                CoroutineExceptionUtils.updateHash(hashCode, composerState, hashCode, setHash);
            }
            ComposerBlock setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.update(setModifier, composerState, materialized);
            ModifierFactory modifierFactory = ModifierFactory.Companion;
            // A weight of 1.0 on each box gives the two boxes equal shares of the row.
            ModifierChain weight = LayoutWeight.weight(SizeModifiers.fillMaxHeight(modifierFactory, 1.0f), 1.0f);
            AlignmentSpec topStart = Alignments.TopStart;
            LayoutMeasurePolicy boxMeasurePolicy = BoxUtils.boxMeasurePolicy(topStart, false);
            int firstHashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap firstLocalMap = composerState.currentLocalMap();
            ModifierChain firstMaterialized = ModifierMaterializer.materialize(composerState, weight);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(setMeasurePolicy, composerState, boxMeasurePolicy);
            DatabaseChecks.update(setDensity, composerState, firstLocalMap);
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), firstHashCode)) {
                CoroutineExceptionUtils.updateHash(firstHashCode, composerState, firstHashCode, setHash);
            }
            DatabaseChecks.update(setModifier, composerState, firstMaterialized);
            AlignScope alignScope = AlignScope.INSTANCE;
            String stringResource = AnimationHost.stringResource(R.string.user_amount, composerState);
            Object value = composerState.rememberedValue();
            AppConfigHelper empty = ComposerConstants.EMPTY;
            // An EMPTY slot yields a fresh source from InteractionSources.create; any other slot
            // value is reused as it is.
            RepositoryHolder source = (RepositoryHolder) (value == empty ? InteractionSources.create(composerState) : value);
            // (i2 & 896) == 256 means the url slot carries its changed bit; the click lambda is
            // then rebuilt, and otherwise reused.
            int i6 = (i2 & 896) == 256 ? 1 : 0;
            Object value1 = composerState.rememberedValue();
            if (i6 != 0 || value1 == empty) {
                value1 = new ActionLambda(url, (byte) 17);
                composerState.updateRememberedValue(value1);
            }
            ModifierChain outlinedTextField = ClickModifiers.outlinedTextField(modifierFactory, source, border, false, null, (DurationProvider) value1, 28);
            TextLayoutCallback textLayout = new TextLayoutCallback(3);
            // Shifts the text-style slot of i2 up 15 bits into the flag position text() reads,
            // then adds 48. For example, a changed style sets 32 in i2, and 32 << 15 = 1048576, so
            // i7 = 1048624.
            int i7 = (i2 << 15) & 3670016 | 48;
            FontFamilyHolder fontFamily = FontFamilyHolder.Default;
            TextComposables.text(stringResource, outlinedTextField, color, 0L, null, 0L, fontFamily, textLayout, 0L, 2, false, lineCount, lineCount, textStyleData, composerState, 100663680, i7, 38136);
            // Closes the first box; the second box below repeats the same node sequence.
            composerState.end(true);
            ModifierChain weight2 = LayoutWeight.weight(SizeModifiers.fillMaxHeight(modifierFactory, 1.0f), 1.0f);
            LayoutMeasurePolicy boxMeasurePolicy2 = BoxUtils.boxMeasurePolicy(topStart, false);
            int secondHashCode = Long.hashCode(composerState.compoundKeyHash);
            LocalValueMap secondLocalMap = composerState.currentLocalMap();
            ModifierChain secondMaterialized = ModifierMaterializer.materialize(composerState, weight2);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(nodeFactory);
            } else {
                composerState.useNode();
            }
            DatabaseChecks.update(setMeasurePolicy, composerState, boxMeasurePolicy2);
            DatabaseChecks.update(setDensity, composerState, secondLocalMap);
            if (composerState.inserting || !ValueChecks.areEqual(composerState.rememberedValue(), secondHashCode)) {
                CoroutineExceptionUtils.updateHash(secondHashCode, composerState, secondHashCode, setHash);
            }
            DatabaseChecks.update(setModifier, composerState, secondMaterialized);
            String stringResource2 = AnimationHost.stringResource(R.string.app_amount, composerState);
            // Aligns the second text top-end through the box's align scope.
            ModifierChain paddedWith = alignScope.paddedWith(modifierFactory, Alignments.TopEnd);
            Object value2 = composerState.rememberedValue();
            RepositoryHolder source2 = (RepositoryHolder) (value2 == empty ? InteractionSources.create(composerState) : value2);
            // (i2 & 7168) == 2048 tests the url2 slot in the same way.
            int i9 = (i2 & 7168) == 2048 ? 1 : 0;
            Object value3 = composerState.rememberedValue();
            if (i9 != 0 || value3 == empty) {
                value3 = new ActionLambda(url2, (byte) 16);
                composerState.updateRememberedValue(value3);
            }
            TextComposables.text(stringResource2, ClickModifiers.outlinedTextField(paddedWith, source2, border, false, null, (DurationProvider) value3, 28), color, 0L, null, 0L, fontFamily, new TextLayoutCallback(3), 0L, 2, false, lineCount, lineCount, textStyleData, composerState, 100663680, i7, 38136);
            composerState.end(true);
            // Closes the row.
            composerState.end(true);
        }
        GroupBlock endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block carries the original i.
            endRestartGroup.block = new ComparisonRowUpdate(modifierChain, textStyleData, url, url2, i);
        }
    }
    /**
     * Scales f by the current screen width relative to 412. For example, f = 20 on an 824-dp-wide
     * screen gives 20 / 412 * 824 = 40.
     */
    public static final float widthDpFraction(float f, ComposerState composerState) {
        return f / 412.0f * ((Configuration) composerState.consume(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
    }
    /**
     * Takes the share f / i of the screen height. For example, f = 100 and i = 800 on a
     * 640-dp-tall screen give 80. The division is in float, so i = 0 yields an infinite or NaN
     * result rather than an exception.
     */
    public static final float heightDpFraction(float f, int i, ComposerState composerState) {
        return ((Configuration) composerState.consume(AndroidCompositionLocals_androidKt.a)).screenHeightDp * (f / i);
    }
    /**
     * Screen height in dp minus the theme typography's top and bottom paddings after density.toPx.
     * The two theme reads sit inside their own replace group.
     */
    public static final float availableHeight(ComposerState composerState) {
        float f = ((Configuration) composerState.consume(AndroidCompositionLocals_androidKt.a)).screenHeightDp;
        composerState.startReplaceGroup(168117325);
        DensityScale density = (DensityScale) composerState.consume(CompositionLocals.LocalDensity);
        WeakHashMap cache = ThemeUtils.cache;
        float toPx = density.toPx(Ed25519Utils.theme(composerState).typography.paddings().top);
        float toPx2 = density.toPx(Ed25519Utils.theme(composerState).typography.paddings().bottom) + toPx;
        composerState.end(false);
        return f - toPx2;
    }
    public static final boolean isRussianLocale(ComposerState composerState) {
        // Only the first locale in the configuration's list is checked against the prefix ru; a
        // null entry passes null to startsWith.
        Locale locale = LocaleUtils.toLocaleList(((Configuration) composerState.consume(AndroidCompositionLocals_androidKt.a)).getLocales()).wrapper.list.get(0);
        return IntegerUtils.startsWith(locale != null ? locale.getLanguage() : null, "ru", true);
    }
    /**
     * Returns the smaller of two scalings of j's value: value / i times availableHeight, and
     * widthDpFraction(value). The result is packed with the tag 4294967296L. For example, value
     * 16, i = 892, availableHeight 1784 and screen width 412 give min(32, 16) = 16.
     */
    public static final long adaptiveSize(int i, int i2, long j, ComposerState composerState) {
        return TextUnits.pack(4294967296L, Math.min(TextUnitValues.getValue(j) / i * availableHeight(composerState), widthDpFraction(TextUnitValues.getValue(j), composerState)));
    }
    public static final long adaptiveTextSize(long j, ComposerState composerState, int i) {
        // Fixes the height divisor at 892.
        return adaptiveSize(892, i & 14 | 432, j, composerState);
    }
    /**
     * Installs the insets listener. If the view is already attached, any current insets are
     * applied at once and a new insets pass is requested; otherwise an attach-state listener takes
     * over until the view is attached.
     */
    public static final void enableEdgeToEdge(ComposeView view) {
        MultiModeDispatcher listener = new MultiModeDispatcher((byte) 13);
        WeakHashMap weakHashMap = ViewCompatRegistry.VIEW_TAGS;
        ViewCompatUtils.setOnApplyInsets(view, listener);
        if (view.isAttachedToWindow()) {
            Config insets = ViewInsetsHolder.getInsets(view);
            if (insets != null) {
                ViewCompatRegistry.applyInsets(view, insets);
            }
            view.requestApplyInsets();
            return;
        }
        view.addOnAttachStateChangeListener(new AttachStateListener(view, (byte) 1));
    }
    public static final void showDialog(Fragment fragment, DurationProvider url) {
        try {
            // requireContext() throws IllegalStateException when the fragment has no context. That
            // failure, like any other while building or showing the dialog, is caught below, and
            // no dialog appears.
            DialogBuilder builder = new DialogBuilder(fragment.requireContext());
            AlertParams params = (AlertParams) builder.params;
            builder.setTheme(R.style.AlertDialog_App);
            params.message = params.context.getText(R.string.location_deny_message);
            // The positive button forwards to url through DialogListener; no other button is set.
            DialogListener listener = new DialogListener(url, (byte) 0);
            params.positiveButtonText = params.context.getText(R.string.go_to_settings);
            params.positiveButtonListener = listener;
            DialogUtils.show(builder.create());
        } catch (Throwable ignored) {
        }
    }
    public static void showDefaultDialog(Fragment fragment) {
        // Uses an ActionDispatcher bound to the fragment as the positive-button action.
        ComposeUtils.showDialog(fragment, new ActionDispatcher(fragment, (byte) 28));
    }

    /**
     * 12 sp with medium weight; the colour and the other numeric fields are passed as zero.
     */
    public static final TextStyleData defaultTextStyle;
    static {
        TextStyleData textStyle = new TextStyleData(0L, TextUnits.sp(12), FontWeights.Medium, 0L, 0, 0L, 16777209);
        defaultTextStyle = textStyle;
    }
    public static final long labelSize;
    static {
        // 14 sp.
        labelSize = TextUnits.sp(14);
    }

}
