/*
 * Draws a scrollable full-screen trial-offer paywall in Jetpack Compose. A close icon, a title, a
 * three-step timeline of the trial, an offer block, subscription terms and terms/privacy links are
 * stacked top to bottom in one ConstraintLayout chain. The caller owns all state: the offer
 * arrives as a Resourcer in dataState, while isOnProgress and hideCloseButton are read on every
 * recomposition, and every click goes back through a callback. Sizes are written in design units
 * for a 412 by 816 dp frame and then scaled by the adaptive helpers or turned into parent ratios.
 * The offer block shows a loading view, a no-offer view or the real offer, depending on the
 * resource state, and preview functions render the screen and its parts with mock data.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.createMockOffer
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.termsTextStyle
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.orange
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.yellow

/**
 * Design frame size in dp. It is passed to the adaptive scaling helpers and used as the preview
 * size, so previews render at the same frame the layout numbers were taken from.
 */
private const val designWidth = 412
private const val designHeight = 816

/**
 * Root size that the ratio helpers divide by. It equals the design frame, so a design width maps
 * to the same fraction whichever pair is used.
 */
private const val rootContainerWidth = 412
private const val rootContainerHeight = 816

/**
 * Turns a design dp value into a fraction of the root size for percent-based sizing. Example:
 * wRatioToRoot(306) = 306 / 412 ≈ 0.743 and hRatioToRoot(169) = 169 / 816 ≈ 0.207. Inputs larger
 * than the root size give fractions above 1.
 */
private fun wRatioToRoot(value: Int) = value.toFloat() / rootContainerWidth
private fun hRatioToRoot(value: Int) = value.toFloat() / rootContainerHeight

/**
 * Scales a text size from the design frame to the current screen through the shared adapt
 * extension, passing height first and then width. Every font size and letter spacing in this file
 * goes through it, so text keeps its proportion to the layout.
 */
@Composable
fun getAdaptive(size: TextUnit): TextUnit {
    return size.adapt(designHeight, designWidth)
}

/**
 * Scales a dp length by the whole screen height against the 816 dp design height. It is used for
 * the paddings and fixed heights in the screen's vertical chain.
 */
@Composable
private fun getAdaptiveH(dp: Dp): Dp {
    return getAdaptiveHeightByAllScreenDp(dp, designHeight = designHeight)
}

/**
 * Width counterpart of getAdaptiveH, scaled against the 412 dp design width.
 */
@Composable
private fun getAdaptiveW(dp: Dp): Dp {
    return getAdaptiveWidthDp(dp, designWidth)
}

/**
 * Takes a bare design number instead of a Dp and scales it through getAdaptiveHeightDp.
 * PurchaseSection uses it for its text-block and button heights.
 */
@Composable
private fun heightDpAdaptive(value: Int): Dp {
    return getAdaptiveHeightDp(value, designHeight)
}

/**
 * Description block size in design dp; the width becomes a parent percentage through the ratio
 * helper above and the height is scaled to the screen height.
 */
private const val descriptionWidth = 306
private const val descriptionHeight = 332

/**
 * Top-level paywall. It takes State holders rather than plain values, so each .value read below
 * subscribes this composable to that state and recomposes it on change. The whole ConstraintLayout
 * scrolls vertically, so content taller than the screen can be reached by scrolling.
 */
@Composable
fun PaywallQuickOfferScreen(
    dataState: State<Resourcer<PaywallQuickOfferData>>,
    isOnProgress: State<Boolean>,
    hideCloseButton: State<Boolean>,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSubscribeClick: (PaywallQuickOfferData?) -> Unit,
    onViewAllPlansClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Hoisted above the layout because the same scroll state is both applied to the layout and
    // handed to SubscriptionTerms.
    val scrollState = rememberScrollState()
    ConstraintLayout(
        modifier = Modifier
            .background(colorPrimary)
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        val (closeButton, mainTitle, description, purchaseSection, subscriptionTerms, termsAndPrivacy) = createRefs()

        // Packs the six blocks together with no chain gaps between them, so the spacing between
        // blocks comes only from the paddings each block sets.
        createVerticalChain(
            closeButton,
            mainTitle,
            description,
            purchaseSection,
            subscriptionTerms,
            termsAndPrivacy,
            chainStyle = ChainStyle.Packed
        )

        // Hidden through alpha 0 and a disabled click instead of being removed from composition.
        // It therefore keeps its place at the head of the chain, and the title does not move when
        // the button is shown or hidden.
        Image(
            modifier = Modifier
                .constrainAs(closeButton) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(
                    top = getAdaptiveH(16.dp),
                    start = getAdaptiveH(16.dp),
                )
                .alpha(if (hideCloseButton.value) 0f else 1f)
                .clickable(
                    enabled = !hideCloseButton.value,
                    onClick = { onCloseClick() }
                ),
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = "",
        )

        // Limited to two lines with an ellipsis, so a long translation cannot make the chain
        // taller than two title lines.
        Text(
            modifier = Modifier
                .constrainAs(mainTitle) {
                    top.linkTo(closeButton.bottom)
                    bottom.linkTo(description.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(
                    top = getAdaptiveH(16.dp)
                ),
            text = stringResource(id = R.string.how_your_free_ntrial_works),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = white,
                fontSize = getAdaptive(30.sp),
                fontWeight = FontWeight.SemiBold,
                letterSpacing = getAdaptive(-(0.38).sp),
            ),
        )

        // Computed outside constrainAs because the constraint block is not composable and cannot
        // call the adaptive helper.
        val descriptionHeightDp = getAdaptiveH(descriptionHeight.dp)
        // Receives the ad texts only when the resource is a success. While loading or on error it
        // gets null and shows its string-resource fallbacks, so the timeline is filled in every
        // state.
        Description(
            modifier = Modifier
                .constrainAs(description) {
                    top.linkTo(mainTitle.bottom)
                    bottom.linkTo(purchaseSection.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The width percent is relative to this ConstraintLayout and the height is
                    // scaled from the design screen height, so the block keeps the design
                    // proportions: about 74% of the width and 41% of the screen height.
                    width = Dimension.percent(wRatioToRoot(descriptionWidth))
                    height = Dimension.value(descriptionHeightDp)
                }
                .padding(
                    top = getAdaptiveH(42.dp)
                ),
            texts = dataState.value.takeIf { it.isSuccess }?.asSuccess()?.data?.adTexts,
        )

        // SpreadInside over the offer block and the terms pins the first and last to their outer
        // links and leaves any spare space between them.
        createVerticalChain(
            purchaseSection,
            subscriptionTerms,
            chainStyle = ChainStyle.SpreadInside,
        )

        // Fixed at a scaled 169 dp design height, so the loading, no-offer and offer views all
        // take the same space and the blocks below keep their positions when the state changes.
        Box(
            modifier = Modifier
                .padding(
                    top = getAdaptiveH(42.dp)
                )
                .height(getAdaptiveH(169.dp))
                .constrainAs(purchaseSection) {
                    top.linkTo(description.bottom)
                    bottom.linkTo(subscriptionTerms.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.Center
        ) {
            // Loading takes priority. While the offer loads, or while isOnProgress is true,
            // LoadingScreen replaces the offer, so no subscribe button is composed during that
            // time.
            if (dataState.value.isLoading || isOnProgress.value) {
                LoadingScreen(modifier = Modifier.fillMaxHeight())
            } else {
                if (dataState.value.isError) {
                    NoOffer(modifier = Modifier.fillMaxHeight())
                } else {
                    // This branch relies on every resource that is neither loading nor error being
                    // a success, because asSuccess() is dereferenced with !!.
                    PurchaseSection(
                        modifier = Modifier,
                        data = dataState.value.asSuccess()!!.data,
                        onSubscribeClick = onSubscribeClick,
                        onViewAllPlansClick = onViewAllPlansClick,
                    )
                }
            }
        }

        // Gets the screen's scroll state and the same scaled 12 sp font size as the Terms links
        // below.
        SubscriptionTerms(
            modifier = Modifier
                .padding(
                    bottom = getAdaptiveH(6.dp)
                )
                .constrainAs(subscriptionTerms) {
                    top.linkTo(purchaseSection.bottom)
                    bottom.linkTo(termsAndPrivacy.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            scrollState = scrollState,
            fontSize = getAdaptive(12.sp)
        )
        // Last block of the chain, tied to the parent bottom. Its style copies the shared terms
        // style and replaces only the font size with the scaled 12 sp.
        Terms(
            modifier = Modifier
                .padding(
                    bottom = getAdaptiveH(12.dp)
                )
                .constrainAs(termsAndPrivacy) {
                    top.linkTo(subscriptionTerms.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            style = termsTextStyle.copy(
                fontSize = getAdaptive(12.sp)
            ),
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
    }
}

/**
 * Three-row timeline of the trial. Each row has a 64-weight icon column, a 48-weight gap and a
 * 193-weight text column, so of 305 weight units the icon gets about 21%, the gap 16% and the text
 * 63% of the row width. The icon columns form one vertical bar: rounded yellow at the top, plain
 * yellow in the middle, then yellow fading through orange to transparent. Any text missing from
 * texts, or texts being null, falls back to a string resource.
 */
@Composable
private fun Description(
    modifier: Modifier = Modifier,
    texts: AdTexts? = null,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        val (row1, row2, row3) = createRefs()
        // Each of the three steps takes a third of the height
        val rowHeightPercent = 0.333333f
        // Header style for the step titles. Colour is set on each Text, so this style carries only
        // size, weight and spacing.
        val mainBaseStyle = TextStyle(
            fontSize = getAdaptive(25.sp),
            fontWeight = FontWeight.SemiBold,
            letterSpacing = getAdaptive((-0.25).sp),
        )
        // Body style for the step descriptions. Each Text sets white at 65% alpha on top of it.
        val textBaseStyle = TextStyle(
            fontSize = getAdaptive(15.sp),
            fontWeight = FontWeight.Normal,
            letterSpacing = getAdaptive(-(0.25).sp),
        )

        // Stacks the three one-third rows with no gaps. Together they fill almost all of the
        // block, since 3 × 0.333333 is just under 1.
        createVerticalChain(
            row1,
            row2,
            row3,
            chainStyle = ChainStyle.Packed,
        )

        // The width fills the space between the parent's start and end, so the row matches the
        // block width and the weights split exactly that width.
        Row(
            modifier = Modifier
                .constrainAs(row1) {
                    top.linkTo(parent.top)
                    bottom.linkTo(row2.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.percent(rowHeightPercent)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only this first icon column is clipped, with 50 dp top corners, which gives the bar
            // its rounded top. The columns below are square, so they join it without a visible
            // edge.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 50.dp, topEnd = 50.dp))
                    .weight(64f)
                    .fillMaxHeight()
                    .background(yellow),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // FillWidth scales the icon to the column width minus 3 dp on each side and lets
                // its height follow the aspect ratio.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp),
                    painter = painterResource(id = R.drawable.ic_onboarding_lock),
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(modifier = Modifier.weight(48f))
            Column(
                modifier = Modifier
                    .weight(193f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.today2),
                    color = white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = mainBaseStyle,
                )
                // A supplied first-step description is a function. It is called with a lambda that
                // turns a number into sp, and its result is shown. Without it, the text is the
                // resource string styled in 65% white at a scaled 15 sp.
                Text(
                    text = texts?.firstStepDescription?.invoke { it.sp }
                        ?: buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = white.copy(alpha = 0.65f),
                                    fontSize = getAdaptive(15.sp),
                                    fontWeight = FontWeight.Normal,
                                    letterSpacing = getAdaptive(-(0.25).sp),
                                )
                            ) {
                                append(stringResource(id = R.string.start_your_full_access_to_all_features))
                            }
                        },
                    color = white.copy(alpha = 0.65f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = textBaseStyle,
                )
            }
        }
        // Has no top link of its own; the packed chain places it between row one and row three.
        Row(
            modifier = Modifier
                .constrainAs(row2) {
                    bottom.linkTo(row3.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.percent(rowHeightPercent)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Not clipped, unlike row one, so it draws a plain yellow rectangle that continues the
            // bar.
            Column(
                modifier = Modifier
                    .weight(64f)
                    .fillMaxHeight()
                    .background(yellow),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 3.dp, end = 3.dp),
                    painter = painterResource(id = R.drawable.today1),
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(modifier = Modifier.weight(48f))
            Column(
                modifier = Modifier
                    .weight(193f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Header and description come from texts when present and from resources
                // otherwise. Unlike step one, they are shown as plain strings.
                Text(
                    text = texts?.secondStepHeader ?: stringResource(id = R.string.day_2),
                    color = white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = mainBaseStyle,
                )
                Text(
                    text = texts?.secondStepDescription ?: stringResource(id = R.string.get_a_reminder_about_when_your_trial_will_end),
                    color = white.copy(alpha = 0.65f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = textBaseStyle,
                )
            }

        }
        Row(
            modifier = Modifier
                .constrainAs(row3) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.percent(rowHeightPercent)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Transparent box with three overlapping children: a yellow block, the star image and
            // a gradient block. Both blocks get zIndex -1, so they are drawn behind the star even
            // though the gradient block is declared after it.
            Box(
                modifier = Modifier
                    .weight(64f)
                    .fillMaxHeight()
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Star height measured by onGloballyPositioned; the yellow and gradient boxes meet at its middle
                var starHeight by remember { mutableStateOf(0.dp) }
                // Needed to convert the measured pixel height into dp.
                val density = LocalDensity.current

                // Yellow behind the upper half of the star, so the bar from the rows above reaches
                // down to the star's middle. Example: a star measured at 60 px on a 2.0-density
                // screen gives 30 dp, so this block is 15 dp tall. On the first frame starHeight
                // is 0 and the block has no height until the measurement recomposes it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((starHeight.value / 2).dp)
                        .background(yellow)
                        .zIndex(-1f)
                )
                // The callback runs after layout and writes the state, so both blocks resize on
                // the next recomposition. It sits before the padding, and the padding is only
                // horizontal, so the reported height is the star's full drawn height.
                Image(
                    modifier = Modifier
                        .onGloballyPositioned {
                            starHeight = with(density) { it.size.height.toDp() }
                        }
                        .fillMaxWidth()
                        .padding(start = 3.dp, end = 3.dp),
                    painter = painterResource(id = R.drawable.ic_onboarding_star),
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                )

                // Orange-to-transparent gradient from the star's middle to the bottom of the row,
                // so the bar fades out below the last step. Its top padding is half the star
                // height, taken from the same state as the yellow block, so the two blocks meet at
                // one line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = (starHeight.value / 2).dp)
                        .fillMaxHeight()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    orange,
                                    Color.Transparent,
                                )
                            )
                        )
                        .zIndex(-1f)
                )
            }

            Spacer(modifier = Modifier.weight(48f))
            Column(
                modifier = Modifier
                    .weight(193f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Third step uses the same text-or-resource fallback as the second.
                Text(
                    text = texts?.thirdStepHeader ?: stringResource(id = R.string.day_3),
                    color = white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = mainBaseStyle,
                )
                Text(
                    text = texts?.thirdStepDescription ?: stringResource(id = R.string.you_ll_be_charged_that_day_cancel_anytime_before),
                    color = white.copy(alpha = 0.65f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = textBaseStyle,
                )
            }
        }
    }
}

@Composable
@Preview(
    widthDp = designWidth,
    heightDp = designHeight,
    showBackground = true
)
/**
 * Preview at the design frame with isOnProgress set to true, so the offer block shows
 * LoadingScreen instead of the mock offer.
 */
private fun FullScreenPreview() {
    ToPreview(modifier = Modifier
        .height(designHeight.dp)
        .background(colorPrimary)) { modifier ->
        PaywallQuickOfferScreen(
            dataState = remember { mutableStateOf(Resourcer.Success(createMockData())) },
            isOnProgress = remember { mutableStateOf(true) },
            hideCloseButton = remember { mutableStateOf(false) },
            onTermsClick = {  },
            onPrivacyClick = { },
            onSubscribeClick = { },
            onViewAllPlansClick = { },
            onCloseClick = { },
        )
    }
}


@Composable
@Preview(
    widthDp = designWidth,
    heightDp = designHeight,
    showBackground = true,
    locale = "ru",
)
/**
 * Russian-locale preview with isOnProgress set to false, so the mock offer reaches PurchaseSection
 * and the string resources resolve for that locale.
 */
private fun FullScreenPreviewRu() {
    ToPreview(
        modifier = Modifier
            .height(designHeight.dp)
            .background(colorPrimary)
    ) { modifier ->
        PaywallQuickOfferScreen(
            dataState = remember { mutableStateOf(Resourcer.Success(createMockData())) },
            isOnProgress = remember { mutableStateOf(false) },
            hideCloseButton = remember { mutableStateOf(false) },
            onTermsClick = { },
            onPrivacyClick = { },
            onSubscribeClick = { },
            onViewAllPlansClick = { },
            onCloseClick = { },
        )
    }
}

@Composable
@Preview(
    widthDp = designWidth,
    heightDp = designHeight,
    showBackground = true
)
/**
 * Timeline alone with texts set to null, so every row shows its string-resource fallback.
 */
private fun DescriptionPreviewEn() {
    ToPreview(modifier = Modifier
        .height(designHeight.dp)
        .background(colorPrimary)) { modifier ->
        Description(
            modifier = Modifier.wrapContentWidth(),
            texts = null
        )
    }
}

@Composable
@Preview(
    widthDp = designWidth,
    heightDp = designHeight,
    showBackground = true,
    locale = "ru",
)
/**
 * The same timeline under the Russian locale, so the resource fallbacks resolve to their Russian
 * strings.
 */
private fun DescriptionPreviewRu() {
    ToPreview(modifier = Modifier
        .height(designHeight.dp)
        .background(colorPrimary)) { modifier ->
        Description(
            modifier = Modifier.wrapContentWidth(),
            texts = null
        )
    }
}

@Composable
@Preview(
    widthDp = designWidth,
    heightDp = designHeight,
    showBackground = true,
)
/**
 * Offer block alone with mock data. Because its layout fills the available height, here it becomes
 * as tall as the 816 dp preview box.
 */
private fun PurchaseSectionPreview() {
    ToPreview(modifier = Modifier
        .height(designHeight.dp)
        .background(colorPrimary)) { modifier ->
        PurchaseSection(
            modifier = Modifier.wrapContentWidth(),
            data = createMockData(),
            onSubscribeClick = { },
            onViewAllPlansClick = { }
        )
    }
}

/**
 * Wraps preview content in the app theme inside a centred Box that takes the given modifier. The
 * content lambda receives a plain Modifier, so the outer size and background stay on the Box.
 */
@Composable
private fun ToPreview(
    modifier: Modifier = Modifier,
    content: @Composable (modifier: Modifier) -> Unit,
) {
    AppTheme {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            content(Modifier)
        }
    }
}

/**
 * Offer block made of a description with price, the subscribe button, a spacer and the
 * view-all-plans link. It takes 358 / 412 ≈ 87% of the parent width and fills the parent height,
 * which the screen fixes at a scaled 169 dp. The button passes the whole offer data back through
 * onSubscribeClick.
 */
@Composable
private fun PurchaseSection(
    modifier: Modifier = Modifier,
    data: PaywallQuickOfferData,
    onSubscribeClick: (PaywallQuickOfferData?) -> Unit,
    onViewAllPlansClick: () -> Unit,
) {
    // Design height of this block, used only for the spacer ratio below.
    val sectionHeight = 169
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth(fraction = wRatioToRoot(358))
            .fillMaxHeight()
    ) {
        val (descriptionSection, purchaseButton, spacer, viewAllPlans) = createRefs()
        // Button, spacer and link are packed together, so the gap between the button and the link
        // comes only from the spacer's height.
        createVerticalChain(
            purchaseButton,
            spacer,
            viewAllPlans,
            chainStyle = ChainStyle.Packed
        )
        // SpreadInside between the text block and the button pins the text block to the top and
        // the button to its next link, leaving any spare height between them.
        createVerticalChain(
            descriptionSection,
            purchaseButton,
            chainStyle = ChainStyle.SpreadInside,
        )

        // Computed outside the constraint block, which cannot call composable helpers; 60 is the
        // design height in dp.
        val descriptionSectionHeight = heightDpAdaptive(60)
        // Bottom-aligned, so a one-line text sits right above the button; longer text runs to
        // three lines and then ends in an ellipsis.
        Box(
            modifier = Modifier
                .constrainAs(descriptionSection) {
                    top.linkTo(parent.top)
                    bottom.linkTo(purchaseButton.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(descriptionSectionHeight)
                },
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Offer text at 20 sp and the price at 25 sp semibold form one paragraph joined by a
            // single space. Both are trimmed, so " text " and " $3.99/week" become "text
            // $3.99/week" with no doubled gap.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = white,
                            fontSize = getAdaptive(20.sp),
                            fontWeight = FontWeight.Normal,
                        )
                    ) {
                        append(data.offerDescriptionText.trim())
                    }

                    append(" ")

                    withStyle(
                        style = SpanStyle(
                            color = white,
                            fontSize = getAdaptive(25.sp),
                            fontWeight = FontWeight.SemiBold,
                        )
                    ) {
                        append(data.priceText.trim())
                    }
                },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 1,
            )
        }

        // Button height from the 48 dp design value, computed outside the constraint block for the
        // same reason as above.
        val buttonHeight = heightDpAdaptive(48)
        // Yellow container with the screen's primary colour for the label, the reverse of the
        // screen's own colours. The label is the trimmed buyButtonText.
        Button(
            modifier = Modifier
                .constrainAs(purchaseButton) {
                    top.linkTo(descriptionSection.bottom)
                    bottom.linkTo(spacer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(buttonHeight)
                },
            onClick = {
                onSubscribeClick(data)
            },
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = yellow,
                contentColor = colorPrimary,
            )
        ) {
            Text(
                text = data.buyButtonText.trim()
            )
        }

        // Its height is a percent of this layout's height, 169 / 816 ≈ 0.207. In a 169 dp block
        // the gap is about 35 dp, while in PurchaseSectionPreview, where the layout fills 816 dp,
        // it is about 169 dp.
        Spacer(
            modifier = Modifier
                .constrainAs(spacer) {
                    top.linkTo(purchaseButton.bottom)
                    bottom.linkTo(viewAllPlans.top)
                    height = Dimension.percent(hRatioToRoot(sectionHeight))
                }
        )

        // Uses an unbounded ripple of radius 6 dp in 25% white with its own remembered interaction
        // source, so the link's touch feedback is not clipped to the text's bounds.
        Text(
            modifier = Modifier
                .constrainAs(viewAllPlans) {
                    top.linkTo(spacer.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                        radius = 6.dp,
                        color = Color.White.copy(alpha = 0.25f)
                    ),
                    onClick = { onViewAllPlansClick() }
                ),
            text = stringResource(id = R.string.view_all_plans),
            style = TextStyle(
                color = yellow,
                fontSize = getAdaptive(18.sp),
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}

/**
 * Mock offer used only by the previews in this file. Its texts pass through the same trimming in
 * PurchaseSection as real data does.
 */
private fun createMockData(): PaywallQuickOfferData {
    return PaywallQuickOfferData(
        trialPeriodText = "3-day",
        offerDescriptionText = "Первая неделя - 10 RUB, затем",
        buyButtonText = "Попробовать 3 дня бесплатно",
        priceText = "$3.99/week",
        subscriptionOffer = createMockOffer(),
    )
}
