/*
 * Shows a three-page onboarding flow: a horizontal pager of slides, a row of page-indicator dots
 * and a Continue button, sized from a 412 by 840 design frame. OnboardingV4Screen creates the
 * pager state and shares it with BodyPager and with its own close icon. BodyPager draws each entry
 * of the slides list through SlideContent, and each Continue tap moves one page forward. On the
 * last page the tap calls onFinish instead. Slide bodies are composable lambdas built from
 * BodyTexts or BodyTable, and every size passes through the adaptive helpers with the design
 * dimensions.
 */
package com.lordavex.fast.simplevpnpro.ui.onboarding.v4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.theme.ColorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow
import com.lordavex.fast.simplevpnpro.ui.theme.Yellow_opacity_25
import kotlinx.coroutines.launch

/**
 * Reference frame height in dp that adaptive heights and text sizes are scaled against; the first
 * two previews also use it as their frame height.
 */
@Suppress("PrivatePropertyName")
private const val designHeight : Int = 840

/**
 * Reference frame width in dp that adaptive widths and text sizes are scaled against.
 */
@Suppress("PrivatePropertyName")
private const val designWidth : Int = 412

/**
 * Passes an sp value and both design dimensions to adapt; the getter is composable, so it can only
 * be read during composition.
 */
private val TextUnit.adaptive : TextUnit
   @Composable get() = adapt(this, designHeight, designWidth)

/**
 * Vertical sizes scale against designHeight only, while widthDpAdaptive scales against
 * designWidth, so mixing the two up would distort spacing on screens whose aspect ratio differs
 * from the design.
 */
@Composable
private fun heightDpAdaptive(value : Int) = getAdaptiveHeightDp(value, designHeight)

@Composable
private fun widthDpAdaptive(value : Int) = getAdaptiveWidthDp(value, designWidth)

/**
 * Draws one page: a full-width illustration with its height following the image aspect ratio
 * (FillWidth), a 24 design-dp gap, then the slide body inset 25 design-dp on each side.
 */
@Composable
private fun SlideContent(
   slide: OnboardingSlide,
) {
   Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
   ) {

      Image(
         painter = painterResource(id = slide.imageRes),
         contentDescription = null,
         contentScale = ContentScale.FillWidth,
         modifier = Modifier
            .fillMaxWidth(),
      )
      Spacer(modifier = Modifier.height(heightDpAdaptive(24)))
      Box(
         modifier = Modifier.padding(horizontal = widthDpAdaptive(25)),
         contentAlignment = Alignment.Center,
      ) {
         // Runs the composable lambda stored in the slide, either BodyTexts or BodyTable.
         slide.content()
      }
   }
}

@Composable
private fun BodyPager(
   state: PagerState,
   modifier: Modifier = Modifier,
   onFinish: () -> Unit,
) {
   // Recomputed on each recomposition from the current page; with three slides it is true only at
   // index 2, and the Continue lambda reads this value.
   val isLastPage = state.currentPage == slides.size - 1
   // The scope is tied to this composable, so a running page animation is cancelled if BodyPager
   // leaves the composition.
   val coroutineScope = rememberCoroutineScope()
   Column(
      modifier = modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
   ) {
      HorizontalPager(
         state = state,
         verticalAlignment = Alignment.Top,
      ) { index ->
         SlideContent(slide = slides[index])
      }

      // Takes all leftover height in the full-size column, pushing the dots and the button to the
      // bottom whatever the slide height.
      Spacer(modifier = Modifier.weight(1f))
      Row(
         modifier = Modifier
            .height(heightDpAdaptive(8)),
         horizontalArrangement = Arrangement.spacedBy(widthDpAdaptive(16)),
         verticalAlignment = Alignment.CenterVertically,
      ) {
         // One 32 by 8 design-dp pill per slide; only the pill matching currentPage is full
         // Yellow, the rest use the 25 percent opacity variant.
         repeat(slides.size) { iteration ->
            val color =
               if (state.currentPage == iteration) Yellow else Yellow_opacity_25
            Box(
               modifier = Modifier
                  .fillMaxHeight()
                  .width(widthDpAdaptive(32))
                  .clip(RoundedCornerShape(16.dp))
                  .background(color),
            )
         }
      }

      ContinueBtn(
         modifier = Modifier.padding(
            top = heightDpAdaptive(24),
            bottom = heightDpAdaptive(24),
         ),
         onClick = {
            if (isLastPage) {
               // On the last page Continue ends onboarding through the same callback the close
               // icon uses.
               onFinish()
            } else {
               // animateScrollToPage suspends, so it needs a coroutine. Because the last page
               // takes the other branch, currentPage + 1 never goes past the last index, for
               // example from page 1 to page 2 at most.
               coroutineScope.launch {
                  state.animateScrollToPage(state.currentPage + 1)
               }
            }
         },
      )
   }
}

@Composable
private fun ContinueBtn(
   modifier: Modifier = Modifier,
   onClick: () -> Unit,
) {
   // Padding comes before clip, background and clickable, so the 27 design-dp side margins and the
   // caller's vertical padding stay outside the tappable yellow area. Clipping before background
   // gives the pill its rounded ends.
   Box(
      modifier = modifier
         .padding(
            horizontal = widthDpAdaptive(27),
         )
         .fillMaxWidth()
         .height(heightDpAdaptive(64))
         .clip(RoundedCornerShape(32.dp))
         .background(Yellow)
         .clickable { onClick() },
      contentAlignment = Alignment.Center,
   ) {
      Text(
         text = stringResource(id = R.string.continue_t),
         textAlign = TextAlign.Center,
         overflow = TextOverflow.Ellipsis,
         maxLines = 1,
         style = TextStyle(
            fontSize = 18.sp.adaptive,
            lineHeight = 24.sp.adaptive,
            fontWeight = FontWeight.SemiBold,
            color = ColorPrimary,
         ),
      )
   }

}

/**
 * A fixed 36 design-dp row with an icon and up to two lines of white bold text; longer text is
 * ellipsized rather than growing the row.
 */
@Composable
private fun BodyTableRow(
   @DrawableRes iconRes: Int,
   @StringRes textRes: Int,
   modifier: Modifier = Modifier,
) {
   Row(
      modifier = modifier.height(heightDpAdaptive(36)),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
   ) {
      // An empty contentDescription is passed here, unlike the null used for the slide image in
      // SlideContent.
      Image(
         painter = painterResource(id = iconRes),
         contentDescription = "",
         alignment = Alignment.CenterEnd,
         contentScale = ContentScale.Fit
      )
      Text(
         text = stringResource(id = textRes),
         modifier = Modifier.padding(start = widthDpAdaptive(16)),
         textAlign = TextAlign.Start,
         overflow = TextOverflow.Ellipsis,
         maxLines = 2,
         style = TextStyle(
            fontSize = 20.sp.adaptive,
            letterSpacing = (-0.24).sp.adaptive,
            fontWeight = FontWeight.Bold,
            color = Color.White
         ),
      )
   }
}

@Composable
private fun BodyTable() {
   // Five icon-and-text rows, stacked top to bottom and aligned to the start edge.
   Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
   ) {
      // Shared 4 design-dp bottom gap for the first four rows; the last row omits it, so there is
      // no trailing space under the table.
      val modifier = Modifier.padding(bottom = heightDpAdaptive(4))
      BodyTableRow(
         modifier = modifier,
         iconRes = R.drawable.onboarding_v4_wallet,
         textRes = R.string.star_popup_t1
      )
      BodyTableRow(
         modifier = modifier,
         iconRes = R.drawable.onboarding_v4_tick,
         textRes = R.string.star_popup_t2
      )
      BodyTableRow(
         modifier = modifier,
         iconRes = R.drawable.onboarding_v4_calendar,
         textRes = R.string.star_popup_t3
      )
      BodyTableRow(
         modifier = modifier,
         iconRes = R.drawable.onboarding_v4_lock,
         textRes = R.string.star_popup_t4
      )
      BodyTableRow(
         iconRes = R.drawable.onboarding_v4_call,
         textRes = R.string.star_popup_t5
      )
   }

}

@Suppress("MagicNumber")
@Composable
private fun BodyTexts(@StringRes vararg texts: Int) {
   Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
   ) {
      texts.forEach { textResId ->
         Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = textResId),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
               fontSize = 28.sp.adaptive,
               fontWeight = FontWeight.Bold,
               color = Color.White
            ),
         )
      }
   }
}

/**
 * Order here is page order; the pager count, indicator dots and last-page check all come from this
 * list's size of three.
 */
private val slides = listOf(
   // Slide 1
   OnboardingSlide(
      imageRes = R.drawable.pic_onboarding_v4_1,
      content = { BodyTexts(*IntArray(3) { R.string.mirror_t }) }
   ),

   // Slide 2
   OnboardingSlide(
      imageRes = R.drawable.pic_onboarding_v4_2,
      content = { BodyTable() }
   ),

   // Slide 3
   OnboardingSlide(
      imageRes = R.drawable.pic_onboarding_v4_3,
      content = { BodyTexts(R.string.cross_on_title, R.string.cross_on_title_2) }
   )
)

@Composable
fun OnboardingV4Screen(
   onShowLastPage: () -> Unit,
   onFinishClick: () -> Unit,
) {
   Box(
      modifier = Modifier
         .fillMaxSize()
         .background(color = ColorPrimary),
      contentAlignment = Alignment.TopStart,
   ) {
      // pageCount reads slides.size, so adding or removing a slide here changes the page count,
      // the dots and the last-page index together.
      val state = rememberPagerState(pageCount = { slides.size })
      if (state.currentPage == slides.lastIndex) {
         // Called from the composition body, so it runs again on every recomposition of this block
         // while the last page is current, not once per visit.
         onShowLastPage()
         // Declared before BodyPager in the Box, so without zIndex(1f) the pager would draw over
         // the icon and take its taps. The icon appears only on the last page.
         Image(
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = "",
            modifier = Modifier
               .padding(
                  top = heightDpAdaptive(16),
                  start = widthDpAdaptive(16),
               )
               .size(widthDpAdaptive(32))
               .clickable { onFinishClick() }
               .zIndex(1f),
            contentScale = ContentScale.Inside,
         )
      }

      // Pager content starts 24 design-dp below the top, leaving room for the close icon's 16
      // design-dp top inset.
      BodyPager(
         state = state,
         modifier = Modifier.padding(
            top = heightDpAdaptive(24),
         ),
         onFinish = onFinishClick,
      )
   }
}

/**
 * English preview at the exact design frame, where adaptive sizes should match the design values.
 */
@Preview(locale = "en", widthDp = designWidth, heightDp = designHeight, showBackground = true)
@Composable
private fun ScreenPreviewEn2() {

   @Suppress("MagicNumber")
   Box(modifier = Modifier.fillMaxWidth().height(840.dp), Alignment.BottomCenter) {
      OnboardingV4Screen(
         onShowLastPage = {},
         onFinishClick = {},
      )
   }
}

/**
 * Russian preview at the design frame, for checking longer translated strings against the ellipsis
 * and maxLines limits.
 */
@Preview(locale = "ru", widthDp = designWidth, heightDp = designHeight, showBackground = true)
@Composable
private fun ScreenPreviewRu2() {

   @Suppress("MagicNumber")
   Box(modifier = Modifier.fillMaxWidth().height(840.dp), Alignment.BottomCenter) {
      OnboardingV4Screen(
         onShowLastPage = {},
         onFinishClick = {},
      )
   }
}

/**
 * English preview 640 dp tall, for checking the layout on a screen shorter than the 840 design
 * height.
 */
@Preview(locale = "en", widthDp = designWidth, heightDp = 640, showBackground = true)
@Composable
private fun ScreenPreviewEn() {

   @Suppress("MagicNumber")
   Box(modifier = Modifier.fillMaxWidth().height(840.dp), Alignment.BottomCenter) {
      OnboardingV4Screen(
         onShowLastPage = {},
         onFinishClick = {},
      )
   }
}

/**
 * Russian preview 640 dp tall, combining the shorter screen with the Russian strings.
 */
@Preview(locale = "ru", widthDp = designWidth, heightDp = 640, showBackground = true)
@Composable
private fun ScreenPreviewRu() {

   @Suppress("MagicNumber")
   Box(modifier = Modifier.fillMaxWidth().height(840.dp), Alignment.BottomCenter) {
      OnboardingV4Screen(
         onShowLastPage = {},
         onFinishClick = {},
      )
   }
}
