/*
 * Lays out the quick-offer paywall as one packed vertical chain inside a ConstraintLayout: close
 * button, header, description, purchase box, subscription terms and terms links. The caller passes
 * State holders, and reading their value here makes the content recompose when the offer data,
 * purchase progress or close-button flag changes. The offer resource is read in two places: the
 * description gets ad texts only once it has succeeded, and the purchase box picks loading, error
 * or offer content from it. Click callbacks go unchanged to the child composables.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.termsTextStyle
import com.lordavex.fast.simplevpnpro.ui.theme.white

/**
 * Content of the quick offer paywall, placed inside a ConstraintLayout: close button, header,
 * description, purchase section, subscription terms and the terms/privacy links.
 */
@Composable
internal fun ConstraintLayoutScope.PaywallQuickOfferConstraintContent(
    hideCloseButton: State<Boolean>,
    onCloseClick: () -> Unit,
    dataState: State<Resourcer<PaywallQuickOfferData>>,
    scrollState: ScrollState,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    isOnProgress: State<Boolean>,
    onSubscribeClick: (PaywallQuickOfferData) -> Unit,
    onViewAllPlansClick: () -> Unit
) {
    // One reference per slot; the chain call below and each constrainAs use these same refs, so
    // the order of the six names is the top-to-bottom order.
    val (close, header, description, purchase, agreementWall, terms) = createRefs()
    // A packed chain keeps all six elements grouped together instead of spreading them across the
    // parent's height.
    createVerticalChain(close, header, description, purchase, agreementWall, terms, chainStyle = ChainStyle.Packed)

    // Close Button
    Image(
        painter = painterResource(R.drawable.ic_close_1),
        contentDescription = "",
        modifier = Modifier
            .constrainAs(close) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)

                // In a packed chain the head's bias places the whole group, so 0f pins it against
                // the top of the parent.
                verticalBias = 0f
            }
            .padding(
                start = getAdaptiveH(16.dp),
                top = getAdaptiveH(16.dp)
            )
            .alpha(if (hideCloseButton.value) 0f else 1f)
            .clickable(enabled = !hideCloseButton.value) {
                // Reachable only while hideCloseButton is false; hiding uses alpha 0 rather than
                // removing the image, so it keeps its slot in the chain and nothing below shifts.
                onCloseClick()
            }
    )

    // Header
    Text(
        text = stringResource(id = R.string.how_your_free_ntrial_works),
        modifier = Modifier
            .constrainAs(header) {
                top.linkTo(close.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(description.top)

                // fillToConstraints stretches the header from the parent's start to its end, so
                // centred text wraps within that width and is ellipsized after two lines.
                width = Dimension.fillToConstraints
            }
            .padding(
                top = getAdaptiveH(16.dp)
            ),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = white,
            fontSize = getAdaptive(30.sp),
            fontWeight = FontWeight.SemiBold,
            letterSpacing = getAdaptive((-0.38).sp)
        )
    )

    // Description
    val adTexts = dataState.value.takeIf { it.isSuccess() }?.asSuccess()?.data?.adTexts

    // adTexts is null while the resource is loading or failed; the takeIf check keeps asSuccess
    // from being called on a non-success value.
    Description(
        adTexts = adTexts,
        modifier = Modifier
            .constrainAs(description) {
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(purchase.top)

                width = Dimension.fillToConstraints
            }
            .padding(
                top = getAdaptiveH(42.dp),
            )
    )

    // Purchase
    createVerticalChain(purchase, agreementWall, chainStyle = ChainStyle.SpreadInside)
    // Because padding comes before height, the 42 dp top gap is added outside the 169 dp box, and
    // that fixed height keeps the box the same size across loading, error and offer states.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .padding(
                top = getAdaptiveH(42.dp)
            )
            .height(getAdaptiveH(169.dp))
            .constrainAs(purchase) {
                top.linkTo(description.bottom)
                bottom.linkTo(agreementWall.top)

                width = Dimension.fillToConstraints
            }
    ) {
        // Branch order matters: a running purchase shows the spinner even when an offer has
        // already loaded, and the error check comes before the success case.
        when {
            (dataState.value.isLoading() || isOnProgress.value) -> {
                LoadingScreen(
                    modifier = Modifier.fillMaxHeight(),
                )
            }
            dataState.value.isError() -> {
                NoOffer(
                    modifier = Modifier.fillMaxHeight(),
                )
            }
            else -> {
                // Reached only after isLoading and isError are both false, so asSuccess is called
                // on a resource assumed to be a success.
                PurchaseSection(
                    modifier = Modifier,
                    data = dataState.value.asSuccess().data,
                    onSubscribeClick = onSubscribeClick,
                    onViewAllPlansClick = onViewAllPlansClick
                )
            }
        }
    }

    // agreementWall is linked between purchase above and terms below; its 6 dp bottom padding
    // separates it from the links.
    SubscriptionTerms(
        scrollState = scrollState,
        modifier = Modifier
            .padding(
                bottom = getAdaptiveH(6.dp)
            )
            .constrainAs(agreementWall) {
                top.linkTo(purchase.bottom)
                bottom.linkTo(terms.top)
            },
        textSize = getAdaptive(12.sp),
    )

    // Terms ends the chain by linking to the parent's bottom, and it uses the same adaptive 12 sp
    // size as the subscription terms text.
    Terms(
        textStyle = termsTextStyle.copy(fontSize = getAdaptive(12.sp)),
        modifier = Modifier
            .padding(
                bottom = getAdaptiveH(12.dp),
            )
            .constrainAs(terms) {
                top.linkTo(agreementWall.bottom)
                bottom.linkTo(parent.bottom)
            },
        onTermsClick = onTermsClick,
        onPrivacyClick = onPrivacyClick
    )
}
