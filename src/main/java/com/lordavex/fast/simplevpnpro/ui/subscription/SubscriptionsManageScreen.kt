/*
 * Renders a subscription management screen from two resources that load on their own: one holds
 * subscription details and time packages, the other holds flags saying which action buttons to
 * show. Each resource is checked for loading, then error, then success, so the info card and the
 * button column can each show a spinner or error text without affecting the other. The screen
 * keeps no state of its own and reports taps only through onAction as UserAction values. All sizes
 * go through private helpers that scale against a 412 by 840 design frame, and two previews supply
 * mock data.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.common.getAsClockText
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_25
import kotlin.time.Duration.Companion.seconds

/**
 * Reads both State values during composition, so a change in either one recomposes the screen.
 * asSuccess is called only in the final else branch, after the loading and error checks have been
 * ruled out.
 */
@Composable
fun SubscriptionsManageScreen(
    infoPackResource: State<Resourcer<InfoPack>>,
    buttonPresenceResource: State<Resourcer<ButtonPresence>>,
    onAction: (UserAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize().background(color = colorPrimary), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(top = getAdaptiveH(16.dp)).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The outer horizontal padding comes before fillMaxWidth, which keeps the card inset
            // from the screen edges. The inner padding comes after clip and background, so the
            // content sits inside the tinted rounded area.
            Column(
                modifier = Modifier
                    .padding(horizontal = getAdaptiveW(18.dp))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(getAdaptiveH(8.dp)))
                    .background(color = white_opacity_25)
                    .padding(getAdaptiveH(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (infoPackResource.value.isLoading()) {
                    LoadingScreen(modifier = Modifier.height(getAdaptiveH(90.dp)))
                } else if (infoPackResource.value.isError()) {
                    // This error text is a hard-coded Russian literal, not a string resource, and
                    // is cut to two lines with an ellipsis.
                    Text(
                        text = "Произошла ошибка получения данных. Попробуйте позже",
                        style = TextStyle(
                            color = white,
                            fontSize = getAdaptive(20.sp),
                            fontWeight = FontWeight.Normal,
                            letterSpacing = getAdaptive(-0.38.sp)
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                } else {
                    // The same success data feeds both sections: status, end date and next payment
                    // first, then one pair of rows per time package.
                    val success = infoPackResource.value.asSuccess().data
                    // Subscription section
                    SubscriptionInfo(pack = success)

                    // Time packages section
                    TimePackagesInfo(success.timePackageInfos)
                }
            }
            // This column fills the height left under the card. Its contents depend on
            // buttonPresenceResource, apart from the invoices button at the end.
            Column(
                modifier = Modifier.padding(horizontal = getAdaptiveW(27.dp)).padding(top = getAdaptiveH(17.dp)).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (buttonPresenceResource.value.isLoading()) {
                    LoadingScreen(modifier = Modifier.height(getAdaptiveH(64.dp)))
                } else if (buttonPresenceResource.value.isError()) {
                    Text(
                        text = "Произошла ошибка при отображении элементов управления. Повторите позже.",
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                } else {
                    val success = buttonPresenceResource.value.asSuccess().data
                    // Each flag decides one button on its own. Only the first button has no top
                    // padding, so if buyHours is false, the cancel button still starts 16 dp
                    // (scaled) below the card's column.
                    if (success.buyHours) {
                        Btn(
                            modifier = Modifier,
                            textId = R.string.buy_minutes,
                            onClick = { onAction(UserAction.BuyHours) }
                        )
                    }
                    if (success.cancelRecurrent) {
                        Btn(
                            modifier = Modifier.padding(top = getAdaptiveH(16.dp)),
                            textId = R.string.auto_renewal_cancel,
                            onClick = { onAction(UserAction.CancelRenewal) }
                        )
                    }
                    if (success.restoreRecurrent) {
                        // restoreRecurrent decides whether the button appears, and
                        // restoreRecurrentAvailable picks both its label and its enabled state.
                        // When it is unavailable, the button still shows, but disabled and with
                        // the "not available" label.
                        val txt = if (success.restoreRecurrentAvailable) {
                            R.string.auto_renewal_enable
                        } else {
                            R.string.auto_renewal_not_available
                        }
                        Btn(
                            modifier = Modifier.padding(top = getAdaptiveH(16.dp)),
                            textId = txt,
                            onClick = { onAction(UserAction.RestoreRenewal) },
                            enabled = success.restoreRecurrentAvailable
                        )
                    }
                }
                // This button sits outside the if/else chain, so it shows in every state of
                // buttonPresenceResource, including loading and error.
                Btn(
                    modifier = Modifier.padding(top = getAdaptiveH(16.dp)),
                    textId = R.string.subscription_invoices,
                    onClick = { onAction(UserAction.Invoices) }
                )
            }
        }
    }
}

/**
 * Draws a full-width action button whose height scales from 64 dp. The corner radius stays a fixed
 * 16 dp, unlike the other scaled sizes. The label is the string resource in uppercase, kept to one
 * line with an ellipsis.
 */
@Composable
private fun Btn(
    modifier: Modifier = Modifier,
    textId: Int,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    Button(
        modifier = modifier.fillMaxWidth().height(getAdaptiveH(64.dp)),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors().copy(containerColor = colorAccent)
    ) {
        Text(
            text = stringResource(id = textId).uppercase(),
            style = TextStyle(
                color = Color.White,
                fontSize = getAdaptive(18.sp),
                fontWeight = FontWeight.SemiBold,
                lineHeight = getAdaptive(24.sp)
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun SubscriptionInfo(pack: InfoPack) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The first argument is top padding in unscaled dp. The first row uses 0 so it sits right
        // at the card's inner padding, and the next rows are spaced 8 dp (scaled) apart.
        RowItem(0, "Статус", pack.subscriptionStatus)
        RowItem(8, "Дата окончания", pack.subscriptionEndDate)
        RowItem(8, "Следующий платеж", pack.subscriptionNextPayDate)
    }
}

/**
 * height is a top padding in design dp, scaled by getAdaptiveH before it is applied. The text is
 * built as "title: value" in one annotated string, so both parts share a single line that is cut
 * with an ellipsis when too long.
 */
@Composable
private fun RowItem(height: Int = 0, title: String, value: String) {
    val baseStyle = SpanStyle(
        color = Color.White,
        fontSize = getAdaptive(16.sp),
        fontWeight = FontWeight.Normal,
        letterSpacing = getAdaptive(-0.38.sp)
    )
    Text(
        modifier = Modifier.padding(top = getAdaptiveH(height.dp)).fillMaxWidth(),
        text = buildAnnotatedString {
            withStyle(style = baseStyle) {
                append(title)
                append(": ")
            }
            // copy keeps the colour, size and letter spacing of baseStyle and changes only the
            // weight, so the value looks like the title but heavier.
            withStyle(style = baseStyle.copy(fontWeight = FontWeight.SemiBold)) {
                append(value)
            }
        },
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Emits one lazy item per TimePackageInfo, each made of two rows: whole purchased hours, then the
 * remaining Duration formatted by getAsClockText. With key = null, items are identified by
 * position, and contentType returns null for every item.
 */
@Composable
private fun TimePackagesInfo(timePackageInfos: List<TimePackageInfo>) {

    LazyColumn(
        content = {
            items(
                count = timePackageInfos.size,
                contentType = { null },
                key = null,
                itemContent = { index ->
                    val data = timePackageInfos[index]
                    RowItem(height = 8, "Приобретено часов", data.purchasedHours.toString())
                    RowItem(height = 8, "Остаток", data.remainingDurations.getAsClockText())
                }
            )
        }
    )
}

/**
 * The preview height of 840 and widthDp = designWidth match the design frame, so the scale helpers
 * should show sizes close to their design values here.
 */
@Composable
@Preview(locale = "ru", showBackground = true, heightDp = 840, widthDp = designWidth)
private fun PreviewRu() {
    Box(
        modifier = Modifier.fillMaxWidth().height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SubscriptionsManageScreen(
            infoPackResource = rememberAutoUpdatingFlow(createMockInfoPack(), 3_000L),
            buttonPresenceResource = rememberAutoUpdatingFlow(createButtonPresence(), 3_000L),
            onAction = {}
        )
    }
}

/**
 * Four positional Boolean flags, mapped to ButtonPresence's fields in its constructor order.
 */
private fun createButtonPresence() = ButtonPresence(true, true, false, true)

/**
 * Mock data with placeholder Russian text and two packages: 121 hours with 1651 seconds left, and
 * 13 hours with 600 seconds left. These show two item pairs in the time package list.
 */
private fun createMockInfoPack() = InfoPack(
    subscriptionStatus = "Подписка неактивна",
    subscriptionEndDate = "Нет",
    subscriptionNextPayDate = "Нет",
    timePackageInfos = listOf(
        TimePackageInfo(121, 1651.seconds),
        TimePackageInfo(13, 600.seconds)
    )
)

/**
 * Same content as PreviewRu, but on a 640 dp high preview canvas, to see how the layout behaves on
 * a shorter screen.
 */
@Composable
@Preview(locale = "ru", showBackground = true, heightDp = 640, widthDp = designWidth)
private fun PreviewM200Ru() {
    Box(
        modifier = Modifier.fillMaxWidth().height(840.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        SubscriptionsManageScreen(
            infoPackResource = rememberAutoUpdatingFlow(createMockInfoPack(), 3_000L),
            buttonPresenceResource = rememberAutoUpdatingFlow(createButtonPresence(), 3_000L),
            onAction = {}
        )
    }
}

/**
 * Design frame height in dp, the reference for every vertical size and, together with designWidth,
 * for text sizes.
 */
private const val designHeight = 840
/**
 * Design frame width in dp, used by getAdaptiveW, by getAdaptive and as the preview width.
 */
private const val designWidth = 412

/**
 * Scales a horizontal design size against designWidth. In this file it is used only for side
 * paddings.
 */
@Composable
private fun getAdaptiveW(dp: Dp) = getAdaptiveWidthDp(size = dp, designWidth = designWidth)

/**
 * Scales a vertical design size against designHeight. It is used for top paddings, button and
 * spinner heights, and the card's corner radius.
 */
@Composable
private fun getAdaptiveH(dp: Dp) = getAdaptiveHeightByAllScreenDp(size = dp, designHeight = designHeight)

/**
 * Scales a text size using both design dimensions. It is used for font sizes, line height and the
 * negative letter spacing.
 */
@Composable
private fun getAdaptive(textUnit: TextUnit) = textUnit.adapt(height = designHeight, width = designWidth)
