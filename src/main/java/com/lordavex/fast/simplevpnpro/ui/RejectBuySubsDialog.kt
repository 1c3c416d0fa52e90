/*
 * Shows a full-screen dialog that asks the user to give up the paid offer, and switches the app to
 * its default flow if they agree. The fragment gets its services injected from the host activity,
 * logs an analytics event on creation and on each choice, and makes its window a transparent,
 * full-size surface. The Compose screen only reports the two clicks through callbacks; the
 * fragment decides what each one does. On accept, the flow switch, the stop of premium enforcement
 * and the dismissal run in that order inside one coroutine.
 */
package com.lordavex.fast.simplevpnpro.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lordavex.common.getClassNameTag
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.logger.api.LogService
import javax.inject.Inject
import kotlinx.coroutines.launch

import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.theme.AppTheme
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.white

/**
 * Asks whether to leave the paid offer for the free version with ads. Agreeing switches the user
 * flow back to the default one and stops the premium enforcement countdown; closing only dismisses.
 */
class RejectBuySubsDialog : DialogFragment() {

    /**
     * These fields are filled in onAttach, which runs before onCreate, so logService is ready by
     * the time onCreate first uses it.
     */
    @Inject
    lateinit var logService: LogService

    @Inject
    lateinit var flowSaver: UserFlowSaver

    @Inject
    lateinit var premiumEnforcement: PremiumEnforcement

    private val tag: String = getClassNameTag()

    override fun onAttach(context: Context) {
        // The host must be MainActivity, because the cast throws ClassCastException for any other
        // activity before injection can happen.
        super.onAttach(context)
        (activity as MainActivity).activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated, for example after a configuration
        // change, so this event can be logged more than once for one visible dialog.
        logService.analyticLog(tag, "show_reject_buy_subs")
    }

    override fun onStart() {
        super.onStart()
        // The screen draws its own card on a transparent full-size box.
        dialog?.window?.apply {
            // This is done in onStart because the dialog window has to exist before its layout and
            // background can be set.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    /**
     * The whole UI is a ComposeView, so no XML layout is inflated and the inflater and container
     * go unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                RejectBuySubsScreen(
                    onCloseClick = { onBackClicked() },
                    onRejectBuyClick = { launchSwitchToDefaultFlow() }
                )
            }
        }
    }

    private fun onBackClicked() {
        logService.analyticLog(tag, "reject_buy_subs_closed")
        // Dismissing while allowing state loss avoids the exception that a normal dismiss throws
        // after the host has saved its state.
        dismissAllowingStateLoss()
    }

    private fun launchSwitchToDefaultFlow() {
        logService.analyticLog(tag, "reject_buy_subs_accepted")
        // The steps run in order in lifecycleScope, so the dialog stays open until both service
        // calls finish. If the fragment is destroyed first, the coroutine is cancelled at its next
        // suspension point and the later steps are skipped.
        lifecycleScope.launch {
            flowSaver.switchFlowToDefault()
            premiumEnforcement.stopFeature()
            dismissAllowingStateLoss()
        }
    }
}

/**
 * These are the design screen's size in dp, 412 wide by 816 tall. The scaling helpers and both
 * previews use them.
 */
private const val designHeight = 816
private const val designWidth = 412

// Scales a font size laid out for the design screen to the current screen
@Composable
private fun getAdaptive(size: TextUnit) = adapt(size, designHeight, designWidth)

// Scales a vertical size laid out for the design screen to the current screen height
@Composable
private fun getAdaptiveH(dp: Dp) = getAdaptiveHeightByAllScreenDp(dp, designHeight)

// Scales a horizontal size laid out for the design screen to the current screen width
@Composable
private fun getAdaptiveW(dp: Dp) = getAdaptiveWidthDp(dp, designWidth)

/**
 * The card's children are stacked in one TopCenter Box and placed by their own top padding, not by
 * a Column, so each offset is absolute. For example, the button's 381 dp offset plus its 63 dp
 * height ends at 444 dp, inside the 462 dp card.
 */
@Composable
fun RejectBuySubsScreen(
    onCloseClick: () -> Unit,
    onRejectBuyClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The card is 364 by 462 design dp. Width and height are scaled separately, so its shape
        // follows the screen's proportions.
        Box(
            modifier = Modifier
                .width(getAdaptiveW(364.dp))
                .height(getAdaptiveH(462.dp))
                .clip(RoundedCornerShape(getAdaptiveH(24.dp)))
                .background(colorPrimary),
            contentAlignment = Alignment.TopCenter
        ) {
            // Padding comes before size and clickable, so only the 32 dp icon itself takes taps,
            // not its padding. zIndex draws it above the siblings declared after it.
            Image(
                painter = painterResource(id = R.drawable.ic_close_1),
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        top = getAdaptiveH(16.dp),
                        start = getAdaptiveW(16.dp)
                    )
                    .size(getAdaptiveW(32.dp))
                    .align(Alignment.TopStart)
                    .clickable(onClick = onCloseClick)
                    .zIndex(1f),
                contentScale = ContentScale.Inside
            )
            // This image has no align modifier, so it sits at the Box's TopCenter alignment, 16
            // design dp down from the top.
            Image(
                painter = painterResource(id = R.drawable.pic_reject_buy_subs),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = getAdaptiveH(16.dp))
                    .size(
                        width = getAdaptiveW(200.dp),
                        height = getAdaptiveH(207.dp)
                    ),
                contentScale = ContentScale.Inside
            )
            // Because minLines and maxLines are both 2, the title always takes two lines of
            // height, and longer text is cut with an ellipsis.
            Text(
                text = "Перейти на бесплатную версию с рекламой?",
                modifier = Modifier
                    .padding(horizontal = getAdaptiveW(16.dp))
                    .fillMaxWidth()
                    .padding(top = getAdaptiveH(215.dp)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = TextStyle(
                    color = white,
                    fontSize = getAdaptive(24.sp),
                    fontWeight = FontWeight.SemiBold
                )
            )
            // The body text starts 285 design dp down and takes three to four lines, so short text
            // still reserves three lines of space.
            Text(
                text = "Согласен на использование бесплатных серверов за просмотр рекламы. Премиум-сервера без рекламы доступны по подписке.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = getAdaptiveH(285.dp))
                    .padding(horizontal = getAdaptiveW(16.dp)),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                minLines = 3,
                style = TextStyle(
                    color = white,
                    fontSize = getAdaptive(18.sp),
                    fontWeight = FontWeight.Normal
                )
            )
            // The corner radius stays a fixed 16 dp while the other sizes are scaled. At the
            // design size, the button leaves 18 dp between its bottom edge and the card's bottom.
            Button(
                onClick = onRejectBuyClick,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors().copy(containerColor = colorAccent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getAdaptiveW(17.dp))
                    .padding(top = getAdaptiveH(381.dp))
                    .height(getAdaptiveH(63.dp)),
            ) {
                // The explicit newline breaks the label into two lines, which is exactly maxLines,
                // so it is cut only if either part wraps.
                Text(
                    text = "ОТКАЗАТЬСЯ ОТ\nПРЕМИУМА",
                    modifier = Modifier,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        fontSize = getAdaptive(16.sp),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * The red background shows the transparent area around the card at the exact design size.
 */
@Preview(
    showBackground = true,
    widthDp = designWidth,
    heightDp = designHeight,
    locale = "ru"
)
@Composable
private fun ScreenPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Red),
        contentAlignment = Alignment.Center
    ) {
        AppTheme() {
            RejectBuySubsScreen(
                onCloseClick = {},
                onRejectBuyClick = {}
            )
        }
    }
}

/**
 * This preview is 200 dp shorter than the design height, 616 dp, to check how the height-scaled
 * sizes shrink on a shorter screen.
 */
@Preview(
    showBackground = true,
    widthDp = designWidth,
    heightDp = designHeight - 200,
    locale = "ru"
)
@Composable
private fun ScreenPreviewSmall() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Red),
        contentAlignment = Alignment.Center
    ) {
        AppTheme() {
            RejectBuySubsScreen(
                onCloseClick = {},
                onRejectBuyClick = {}
            )
        }
    }
}
