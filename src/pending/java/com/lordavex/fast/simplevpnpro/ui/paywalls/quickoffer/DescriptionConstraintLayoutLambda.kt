/*
 * Draws three stacked steps of a trial-offer description as the content of a constraint layout,
 * each step a row holding an icon column, a spacer and a text column. Every row and column is
 * emitted by hand on the composer: start a reusable node, set its measure policy, composition
 * locals, key hash and modifier, emit children, then end the node, so each start must stay paired
 * with its endNode in the order shown. The rows are tied to three refs joined in a packed vertical
 * chain and are positioned by remembered constraint objects. Step texts come from the optional
 * AdTexts and fall back to string resources for any null field. After the rows, a remembered
 * SideEffect is handed scope, start, end and channel.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.theme.Orange
import com.lordavex.fast.simplevpnpro.ui.theme.White
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel

/**
 * Two-argument composable body (composer, change flags) for the layout's content; contentTracker
 * and compositionSource are written on each full run, scope supplies refs and chains, start, end
 * and channel are only passed on to the side effect, and adTextsInlined may be null, in which case
 * every step falls back to string resources.
 */
class DescriptionConstraintLayoutLambda(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val adTextsInlined: AdTexts?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, defChanged: Int) {
        // The body is skipped only when the low two bits of defChanged equal 0b10 and the composer
        // allows skipping; for example defChanged = 2 gives 2 and 3 = 2, so a skipping composer
        // jumps to the group end, while defChanged = 0 always recomposes the content.
        if ((defChanged and 0b11) != 0b10 || !composer.skipping) {
            // Tracing brackets the content only while a trace is running; traceEventEnd near the
            // end closes it under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, defChanged, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // Writes the tracker on each full run of the content, so whatever reads contentTracker
            // can see that the content composed again.
            contentTracker.value = Unit
            // Only the first transition away from Unknown is recorded here; any other value
            // already stored is left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the refs and helpers left from the previous run so that createRefs and the
            // chain below start from the same state on every composition.
            scope.reset()
            // Replace group around all three rows; it is closed by the endReplaceGroup just before
            // the side effect.
            composer.startReplaceGroup(862502751)
            // Refs are bound in this order: refDot to the first row, refSquareLeft to the second,
            // refSquareRight to the third, so the names do not match their rows.
            val (refDot, refSquareLeft, refSquareRight) = scope.createRefs()
            // Packed chain keeps the three rows together top to bottom in the order dot, left,
            // right rather than spreading them over the free height.
            scope.createVerticalChain(refDot, refSquareLeft, refSquareRight, chainStyle = ChainStyle.Packed)
            // Header style shared by all three step titles: an adaptive 25.sp, semi-bold, with
            // slightly tightened adaptive letter spacing; colour comes from each Text call.
            val titleStyle = TextStyle(
                color = Color.Unspecified,
                fontSize = getAdaptive(25.sp, composer, 6),
                fontWeight = FontWeight.SemiBold,
                fontStyle = null,
                fontSynthesis = null,
                fontFamily = null,
                fontFeatureSettings = null,
                letterSpacing = getAdaptive((-0.25).sp, composer, 0),
                baselineShift = null,
                textGeometricTransform = null,
                localeList = null,
                background = Color.Unspecified,
                textDecoration = null,
                shadow = null,
                platformStyle = null,
                lineHeightStyle = null,
                lineBreak = LineBreak.Unspecified,
                hyphens = Hyphens.Unspecified,
                textMotion = null,
            )
            // Body style shared by the three descriptions: an adaptive 15.sp at normal weight with
            // the same negative letter spacing as the headers.
            val style = TextStyle(
                color = Color.Unspecified,
                fontSize = getAdaptive(15.sp, composer, 6),
                fontWeight = FontWeight.Normal,
                fontStyle = null,
                fontSynthesis = null,
                fontFamily = null,
                fontFeatureSettings = null,
                letterSpacing = getAdaptive((-0.25).sp, composer, 0),
                baselineShift = null,
                textGeometricTransform = null,
                localeList = null,
                background = Color.Unspecified,
                textDecoration = null,
                shadow = null,
                platformStyle = null,
                lineHeightStyle = null,
                lineBreak = LineBreak.Unspecified,
                hyphens = Hyphens.Unspecified,
                textMotion = null,
            )

            // First step: lock icon with today's text.
            composer.startReplaceGroup(-1357639455)
            // The first row's constraint is built from refSquareLeft, the ref of the row below it,
            // plus 0.333333f; it is rebuilt only when that ref changes or the slot is still empty,
            // otherwise the remembered instance is reused.
            val lookup1 = composer.changed(refSquareLeft)
            var rememberedValue1 = composer.rememberedValue()
            if (lookup1 || rememberedValue1 == Composer.Empty) {
                rememberedValue1 = DescriptionStartConstraint(refSquareLeft, 0.333333f)
                composer.updateRememberedValue(rememberedValue1)
            }
            // The remembered slot holds the constraint object, used here as the block passed to
            // constrainAs.
            val function = rememberedValue1 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the first row to refDot, so the chain and DescriptionStartConstraint decide
            // where it sits.
            val modifier = with(scope) { Modifier.constrainAs(refDot, function) }
            // Row children are laid out left to right from the start edge and aligned to the top,
            // so the icon column and the text column start at the same height.
            val policy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Constructor
            // Fails through invalidApplier when the composer's applier is not an Applier, before
            // any node is started.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // Creates a new layout node on first insertion and reuses the existing one on
            // recomposition; each such start must be matched by one endNode, or the node tree and
            // slot table fall out of step.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Updater applies each set only when inserting or when the value differs from the one
            // stored, so unchanged policies and modifiers are not pushed to the node again.
            val composer1 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer1, policy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer1, currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash1 = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is stored and pushed to the node only when inserting or when
            // it differs from the remembered hash.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                composer1.updateRememberedValue(currentCompositeKeyHash)
                composer1.apply(currentCompositeKeyHash, setKeyHash1)
            }
            Updater.set_impl_2(composer1, modifier1, ComposeUiNode.SetModifier)
            // One RowScope instance supplies weight for every row, so the three rows share the
            // same 64 : 48 : 193 split.
            val instance: RowScope = RowScopeInstance
            // Radius in dp for the rounded top corners of the first icon column.
            val f = 50f
            // Weights 64, 48 and 193 sum to 305, so the icon column takes 64/305 (about 21%) of
            // the row width, the spacer about 15.7% and the text about 63.3%; on a 305 dp row that
            // is 64, 48 and 193 dp.
            val modifier2 = with(instance) {
                Modifier.clip(RoundedCornerShape(topStart = Dp(f), topEnd = Dp(f))).weight(64.0f)
            }.fillMaxHeight().background(Yellow)
            // Icon column centres its image horizontally within the weighted width.
            val policy1 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
            val constructor1 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer2, policy1, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer2, currentCompositionLocalMap1, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash2 = ComposeUiNode.SetCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                composer2.updateRememberedValue(currentCompositeKeyHash1)
                composer2.apply(currentCompositeKeyHash1, setKeyHash2)
            }
            Updater.set_impl_2(composer2, modifier3, ComposeUiNode.SetModifier)
            // Lock image scales to the column width with FillWidth and keeps 3 dp of padding on
            // every side; the empty content description leaves it unlabelled.
            val painter = PainterResources_androidKt.painterResource(R.drawable.ic_onboarding_lock, composer, 6)
            // Padding in dp reused for all three step images.
            val f1 = 3f
            ImageKt.Image(
                painter,
                "",
                Modifier.fillMaxWidth().padding(Dp(f1)),
                null,
                ContentScale.FillWidth,
                0.0f,
                null,
                composer,
                25008,
                104,
            )
            // Closes the icon column; the row stays open for the spacer and the text column.
            composer.endNode()
            // Fixed-ratio gap between icon and text; it takes 48 of the 305 weight units.
            SpacerKt.Spacer(with(instance) { Modifier.weight(48.0f) }, composer, 0)
            val modifier5 = with(instance) { Modifier.weight(193.0f) }
            // Text column stacks the header over the description, aligned to the start edge.
            val policy2 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val modifier6 = ComposedModifierKt.materializeModifier(composer, modifier5)
            val constructor2 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val composer3 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer3, policy2, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer3, currentCompositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash3 = ComposeUiNode.SetCompositeKeyHash
            if (composer3.inserting || composer3.rememberedValue() != currentCompositeKeyHash2) {
                composer3.updateRememberedValue(currentCompositeKeyHash2)
                composer3.apply(currentCompositeKeyHash2, setKeyHash3)
            }
            Updater.set_impl_2(composer3, modifier6, ComposeUiNode.SetModifier)
            // First header from the today2 string in white, held to one line and ellipsized if it
            // is too long.
            TextKt.Text__4IGK_g(
                StringResources_androidKt.stringResource(R.string.today2, composer, 6),
                null,
                White,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                1,
                0,
                null,
                titleStyle,
                composer,
                384,
                3120,
                55290,
            )
            // Group around the optional AdTexts lookup so the slots stay in the same place whether
            // or not texts are present.
            composer.startReplaceGroup(1080848128)
            val texts = adTextsInlined
            // With texts present, firstStepDescription is invoked with
            // DescriptionFirstStepTextLambda and the composer and its result is cast to
            // AnnotatedString; with no texts the description is null and the fallback below is
            // used.
            val string = if (texts == null) null else texts.firstStepDescription.invoke(
                DescriptionFirstStepTextLambda,
                composer,
                0,
            ) as AnnotatedString
            composer.endReplaceGroup()
            // Outer group is entered on both branches, while the inner group and the resource
            // lookup run only when the description is null.
            composer.startReplaceGroup(1080848414)
            // Fallback string: one span of adaptive 15.sp normal text in 65% white wrapping the
            // start_your_full_access_to_all_features resource.
            val coalesced = string ?: AnnotatedString.Builder().run {
                composer.startReplaceGroup(1080851368)
                val pushStyle = pushStyle(
                    SpanStyle(
                        fontSize = getAdaptive(15.sp, composer, 6),
                        letterSpacing = getAdaptive((-0.25).sp, composer, 0),
                        fontWeight = FontWeight.Normal,
                        color = White.copy(alpha = 0.65f),
                    ),
                )
                // pop in finally removes the pushed span style even if the append throws, so the
                // builder never keeps an open style.
                try {
                    append(StringResources_androidKt.stringResource(R.string.start_your_full_access_to_all_features, composer, 6))
                } finally {
                    pop(pushStyle)
                }
                composer.endReplaceGroup()
                toAnnotatedString()
            }
            composer.endReplaceGroup()
            // Description is held to three lines with ellipsis, in 65% white; the span colours
            // inside the AnnotatedString can override that per range.
            TextKt.Text_IbK3jfQ(
                coalesced,
                null,
                White.copy(alpha = 0.65f),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                3,
                0,
                null,
                null,
                style,
                composer,
                384,
                3120,
                120826,
            )
            // Closes the text column, then the first row.
            composer.endNode()
            composer.endNode()

            // Second step: reminder before the trial ends.
            composer.startReplaceGroup(-1357563041)
            // Second row's constraint is built from refSquareRight, the next row's ref, and is
            // recreated only when that ref changes or the slot is empty.
            val lookup8 = composer.changed(refSquareRight)
            var rememberedValue5 = composer.rememberedValue()
            if (lookup8 || rememberedValue5 == Composer.Empty) {
                rememberedValue5 = DescriptionEndConstraint(refSquareRight, 0.333333f)
                composer.updateRememberedValue(rememberedValue5)
            }
            val function1 = rememberedValue5 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the second row to refSquareLeft.
            val modifier7 = with(scope) { Modifier.constrainAs(refSquareLeft, function1) }
            val policy3 = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
            val modifier8 = ComposedModifierKt.materializeModifier(composer, modifier7)
            val constructor3 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            val composer4 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer4, policy3, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer4, currentCompositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash4 = ComposeUiNode.SetCompositeKeyHash
            if (composer4.inserting || composer4.rememberedValue() != currentCompositeKeyHash3) {
                composer4.updateRememberedValue(currentCompositeKeyHash3)
                composer4.apply(currentCompositeKeyHash3, setKeyHash4)
            }
            Updater.set_impl_2(composer4, modifier8, ComposeUiNode.SetModifier)
            // Unlike the first row, this icon column is not clipped, so its yellow background has
            // square corners.
            val modifier9 = with(instance) { Modifier.weight(64.0f) }.fillMaxHeight().background(Yellow)
            val policy4 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
            val modifier10 = ComposedModifierKt.materializeModifier(composer, modifier9)
            val constructor4 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor4)
            } else {
                composer.useNode()
            }
            val composer5 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer5, policy4, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer5, currentCompositionLocalMap4, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash5 = ComposeUiNode.SetCompositeKeyHash
            if (composer5.inserting || composer5.rememberedValue() != currentCompositeKeyHash4) {
                composer5.updateRememberedValue(currentCompositeKeyHash4)
                composer5.apply(currentCompositeKeyHash4, setKeyHash5)
            }
            Updater.set_impl_2(composer5, modifier10, ComposeUiNode.SetModifier)
            // today1 image has 3 dp padding on the start and end only, with no top or bottom
            // inset.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(R.drawable.today1, composer, 6),
                "",
                Modifier.fillMaxWidth().padding(start = Dp(f1), end = Dp(f1)),
                null,
                ContentScale.FillWidth,
                0.0f,
                null,
                composer,
                25008,
                104,
            )
            // Closes the second icon column before the spacer.
            composer.endNode()
            SpacerKt.Spacer(with(instance) { Modifier.weight(48.0f) }, composer, 0)
            val modifier11 = with(instance) { Modifier.weight(193.0f) }
            val policy5 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap5 = composer.currentCompositionLocalMap
            val modifier12 = ComposedModifierKt.materializeModifier(composer, modifier11)
            val constructor5 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor5)
            } else {
                composer.useNode()
            }
            val composer6 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer6, policy5, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer6, currentCompositionLocalMap5, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash6 = ComposeUiNode.SetCompositeKeyHash
            if (composer6.inserting || composer6.rememberedValue() != currentCompositeKeyHash5) {
                composer6.updateRememberedValue(currentCompositeKeyHash5)
                composer6.apply(currentCompositeKeyHash5, setKeyHash6)
            }
            Updater.set_impl_2(composer6, modifier12, ComposeUiNode.SetModifier)
            // A null secondStepHeader, or a null AdTexts, falls back to the day_2 string.
            val secondStepHeader = adTextsInlined?.secondStepHeader
            // Group is entered on both branches so the slot layout matches whether or not the
            // resource is read.
            composer.startReplaceGroup(1080912119)
            val s1 = secondStepHeader ?: StringResources_androidKt.stringResource(R.string.day_2, composer, 6)
            composer.endReplaceGroup()
            TextKt.Text__4IGK_g(
                s1,
                null,
                White,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                1,
                0,
                null,
                titleStyle,
                composer,
                384,
                3120,
                55290,
            )
            // A null secondStepDescription falls back to the trial reminder string, shown in 65%
            // white up to three lines.
            val secondStepDescription = adTextsInlined?.secondStepDescription
            composer.startReplaceGroup(1080921636)
            val s2 = secondStepDescription
                ?: StringResources_androidKt.stringResource(R.string.get_a_reminder_about_when_your_trial_will_end, composer, 6)
            composer.endReplaceGroup()
            TextKt.Text__4IGK_g(
                s2,
                null,
                White.copy(alpha = 0.65f),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                3,
                0,
                null,
                style,
                composer,
                384,
                3120,
                55290,
            )
            // Closes the second text column and then the second row.
            composer.endNode()
            composer.endNode()

            // Third step: star icon with the charge notice.
            composer.startReplaceGroup(-1357505436)
            // Third row's constraint depends on no ref, so it has no key: it is built once when
            // the slot is empty and reused on every later recomposition.
            var rememberedValue7 = composer.rememberedValue()
            if (rememberedValue7 == Composer.Empty) {
                rememberedValue7 = DescriptionStepThreeConstraint(0.333333f)
                composer.updateRememberedValue(rememberedValue7)
            }
            val function2 = rememberedValue7 as Function1<ConstrainScope, Unit>
            composer.endReplaceGroup()
            // Binds the third row to refSquareRight.
            val modifier13 = with(scope) { Modifier.constrainAs(refSquareRight, function2) }
            val policy6 = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val currentCompositeKeyHash6 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap6 = composer.currentCompositionLocalMap
            val modifier14 = ComposedModifierKt.materializeModifier(composer, modifier13)
            val constructor6 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor6)
            } else {
                composer.useNode()
            }
            val composer7 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer7, policy6, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer7, currentCompositionLocalMap6, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash7 = ComposeUiNode.SetCompositeKeyHash
            if (composer7.inserting || composer7.rememberedValue() != currentCompositeKeyHash6) {
                composer7.updateRememberedValue(currentCompositeKeyHash6)
                composer7.apply(currentCompositeKeyHash6, setKeyHash7)
            }
            Updater.set_impl_2(composer7, modifier14, ComposeUiNode.SetModifier)
            // Third icon column is a Box rather than a Column, so its three children overlap
            // instead of stacking.
            val modifier15 = with(instance) { Modifier.weight(64.0f) }.fillMaxHeight()
            val modifier16 = modifier15.background(Color.Transparent)
            // Children are aligned to the top centre, and false leaves incoming minimum
            // constraints off the children.
            val policy7 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
            val currentCompositeKeyHash7 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap7 = composer.currentCompositionLocalMap
            val modifier17 = ComposedModifierKt.materializeModifier(composer, modifier16)
            val constructor7 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor7)
            } else {
                composer.useNode()
            }
            val composer8 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer8, policy7, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer8, currentCompositionLocalMap7, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash8 = ComposeUiNode.SetCompositeKeyHash
            if (composer8.inserting || composer8.rememberedValue() != currentCompositeKeyHash7) {
                composer8.updateRememberedValue(currentCompositeKeyHash7)
                composer8.apply(currentCompositeKeyHash7, setKeyHash8)
            }
            Updater.set_impl_2(composer8, modifier17, ComposeUiNode.SetModifier)
            composer.startReplaceGroup(1080952637)
            // Height state starts at 0 dp and is remembered, so it keeps its value across
            // recompositions of this row.
            var rememberedState = composer.rememberedValue()
            if (rememberedState == Composer.Empty) {
                rememberedState = mutableStateOf(Dp(0f))
                composer.updateRememberedValue(rememberedState)
            }
            // Measured height of the star image.
            val state = rememberedState as MutableState<Dp>
            composer.endReplaceGroup()
            // Density is read here so the positioning callback below is rebuilt when it changes.
            val density = composer.consume(LocalDensity)
            val modifier18 = Modifier.fillMaxWidth()
            // Reading state.value during composition makes this row recompose when the stored
            // height changes.
            val f2 = state.value.value
            // Divisor used to split the star height in half for the two backgrounds.
            val f3 = 2f
            // Behind the star: yellow for its upper half, then an orange fade below it.
            BoxKt.Box(modifier18.height(Dp(f2 / f3)).background(Yellow).zIndex(-1.0f), composer, 0)
            val painter1 = PainterResources_androidKt.painterResource(R.drawable.ic_onboarding_star, composer, 6)
            composer.startReplaceGroup(1080973183)
            // Callback is recreated only when density changes or the slot is empty; it receives
            // the density and the height state that the two boxes read.
            val changed2 = composer.changed(density)
            var rememberedValue9 = composer.rememberedValue()
            if (changed2 || rememberedValue9 == Composer.Empty) {
                rememberedValue9 = DescriptionStarPositioned(density, state)
                composer.updateRememberedValue(rememberedValue9)
            }
            val function3 = rememberedValue9 as (LayoutCoordinates) -> Unit
            composer.endReplaceGroup()
            // onGloballyPositioned sits before fillMaxWidth and padding in the chain, so the
            // callback is attached around the padded image.
            ImageKt.Image(
                painter1,
                "",
                Modifier.onGloballyPositioned(function3).fillMaxWidth().padding(start = Dp(f1), end = Dp(f1)),
                null,
                ContentScale.FillWidth,
                0.0f,
                null,
                composer,
                24624,
                104,
            )
            // Gradient box starts half the stored height down and fills the rest of the column;
            // with 80 dp stored it begins 40 dp from the top, fading from orange to transparent
            // under the star.
            BoxKt.Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dp(state.value.value / f3))
                    .fillMaxHeight()
                    .background(Brush.verticalGradient(listOf(Orange, Color.Transparent)))
                    .zIndex(-1.0f),
                composer,
                0,
            )
            // Closes the third icon box before the spacer.
            composer.endNode()
            SpacerKt.Spacer(with(instance) { Modifier.weight(48.0f) }, composer, 0)
            val modifier19 = with(instance) { Modifier.weight(193.0f) }
            val policy8 = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val currentCompositeKeyHash8 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap8 = composer.currentCompositionLocalMap
            val modifier20 = ComposedModifierKt.materializeModifier(composer, modifier19)
            val constructor8 = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor8)
            } else {
                composer.useNode()
            }
            val composer9 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer9, policy8, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl_2(composer9, currentCompositionLocalMap8, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash9 = ComposeUiNode.SetCompositeKeyHash
            if (composer9.inserting || composer9.rememberedValue() != currentCompositeKeyHash8) {
                composer9.updateRememberedValue(currentCompositeKeyHash8)
                composer9.apply(currentCompositeKeyHash8, setKeyHash9)
            }
            Updater.set_impl_2(composer9, modifier20, ComposeUiNode.SetModifier)
            val thirdStepHeader = adTextsInlined?.thirdStepHeader
            composer.startReplaceGroup(1081003254)
            // A null thirdStepHeader, or a null AdTexts, falls back to the day_3 string.
            val s3 = thirdStepHeader ?: StringResources_androidKt.stringResource(R.string.day_3, composer, 6)
            composer.endReplaceGroup()
            TextKt.Text__4IGK_g(
                s3,
                null,
                White,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                1,
                0,
                null,
                titleStyle,
                composer,
                384,
                3120,
                55290,
            )
            val thirdStepDescription = adTextsInlined?.thirdStepDescription
            composer.startReplaceGroup(1081012710)
            // A null thirdStepDescription falls back to the charge-notice string, shown in 65%
            // white up to three lines.
            val s4 = thirdStepDescription
                ?: StringResources_androidKt.stringResource(R.string.you_ll_be_charged_that_day_cancel_anytime_before, composer, 6)
            composer.endReplaceGroup()
            TextKt.Text__4IGK_g(
                s4,
                null,
                White.copy(alpha = 0.65f),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                3,
                0,
                null,
                style,
                composer,
                384,
                3120,
                55290,
            )
            // Closes the third text column, the third row, and then the replace group opened
            // before the refs were created.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()

            // Side-effect function is rebuilt only when the scope or channel instance changes;
            // start and end are taken from the fields whenever a new one is built.
            val changedInstance = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue8 = composer.rememberedValue()
            if (changedInstance || rememberedValue8 == Composer.Empty) {
                rememberedValue8 = SideEffectACL(scope, start, end, channel)
                composer.updateRememberedValue(rememberedValue8)
            }
            // SideEffect runs the remembered function after each composition of this content is
            // applied, not during composition.
            EffectsKt.SideEffect(rememberedValue8 as Function0<Unit>, composer, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Nothing here changed and the composer may skip, so the whole content group is left
            // as it was.
            composer.skipToGroupEnd()
        }
    }
}
