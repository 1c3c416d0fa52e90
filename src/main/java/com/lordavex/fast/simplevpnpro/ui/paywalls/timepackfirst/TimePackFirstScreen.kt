/*
 * Draws a scrollable Compose paywall for buying packs of hours, with a list of fixed offers, one
 * flexible offer whose hour count the user sets, and a buy button. TimePackFirstScreen reads a
 * State of Resourcer<PackagesData> and a purchase flag, and picks a loading, error or offer layout
 * from them. The composables here keep no selection of their own: which card is selected and which
 * is marked profitable come from PackagesData, and every tap goes up as a UserAction through one
 * onAction callback. Only QuantitySelector holds local state, the text being typed, which it
 * clamps to the offer's range when editing ends. All sizes are given for a 412 by 840 design and
 * scaled through the adaptive extension properties.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.ui.CustomRadioButton
import com.lordavex.fast.simplevpnpro.ui.LoadingScreen
import com.lordavex.fast.simplevpnpro.ui.NoOffer
import com.lordavex.fast.simplevpnpro.ui.SubscriptionTerms
import com.lordavex.fast.simplevpnpro.ui.Terms
import com.lordavex.fast.simplevpnpro.ui.adapt
import com.lordavex.fast.simplevpnpro.ui.createMockPlan
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveHeightByAllScreenDp
import com.lordavex.fast.simplevpnpro.ui.getAdaptiveWidthDp
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow
import com.lordavex.fast.simplevpnpro.ui.subsTextSize
import com.lordavex.fast.simplevpnpro.ui.theme.colorAccent
import com.lordavex.fast.simplevpnpro.ui.theme.colorPrimary
import com.lordavex.fast.simplevpnpro.ui.theme.green_opacity_50
import com.lordavex.fast.simplevpnpro.ui.theme.white
import com.lordavex.fast.simplevpnpro.ui.theme.white_opacity_25

/**
 * Width in dp of the design screen; adaptiveW and TextUnit.adaptive scale against it, and the
 * previews use it as their width.
 */
private const val designWidth = 412

/**
 * Height in dp of the design screen, used by adaptiveH, TextUnit.adaptive and the first preview.
 */
private const val designHeight = 840

// Sizes below are given for the design screen and scaled to the real one.
private val Dp.adaptiveH: Dp
    @Composable get() = value.getAdaptiveHeightByAllScreenDp(designHeight)

private val Dp.adaptiveW: Dp
    @Composable get() = value.getAdaptiveWidthDp(designWidth)

/**
 * Scales text with both design dimensions, unlike the Dp helpers, which use only one each.
 */
internal val TextUnit.adaptive: TextUnit
    @Composable get() = adapt(designHeight, designWidth)


/**
 * Picks the body from the data state: a spinner while loading or purchasing, NoOffer on error, and
 * otherwise the offers and buy button; the title, prompt and terms show in every case.
 */
@Composable
internal fun TimePackFirstScreen(packagesDataState: State<Resourcer<PackagesData>>, isOnPurchase: State<Boolean>, onAction: (UserAction) -> Unit) {
    // The same scroll state is handed to SubscriptionTerms further down.
    val scrollState = rememberScrollState()

    // Box stacks its children, so the close icon, header image and content column are drawn over
    // one another rather than one below the other.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorPrimary)
            .verticalScroll(scrollState),
        contentAlignment = Alignment.TopStart,
    ) {
        // zIndex 1 lifts the close icon above the header image and column, which come later in the
        // Box and would otherwise cover it; systemBarsPadding keeps it out from under the status
        // bar.
        Image(
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .systemBarsPadding()
                .padding(start = 16.dp.adaptiveW)
                .size(32.dp.adaptiveW)
                .clickable { onAction.invoke(UserAction.Close) }
                .zIndex(1F),
        )

        // FillWidth makes the image span the width, with its height following the picture's aspect
        // ratio.
        Image(
            painter = painterResource(id = R.drawable.pic_time_pack), contentDescription = "",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
        )

        // Being a Box sibling, the column lies over the header image instead of starting below it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(horizontal = 27.dp.adaptiveW)
                .align(Alignment.BottomCenter)
                .fillMaxSize(),
        ) {

            Text(
                text = stringResource(id = R.string.app_name),
                style = TextStyle(
                    color = white,
                    fontSize = 36.sp.adaptive,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp.adaptiveH),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            Text(
                text = "Выберите тариф или введите количество часов вручную:",
                style = TextStyle(
                    color = white,
                    fontSize = 18.sp.adaptive,
                    fontWeight = FontWeight.Normal,
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Loading and error placeholders get this fixed height, so the terms below keep
            // roughly the same position while offers are missing.
            val offersHeight = 416.dp.adaptiveH
            val dataFlowVal = packagesDataState.value

            // Loading is tested first, so a purchase in progress hides offers that are already
            // loaded and nothing can be picked until isOnPurchase turns false.
            if (dataFlowVal.isLoading || isOnPurchase.value) {
                Box(
                    modifier = Modifier.height(offersHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingScreen(modifier = Modifier.fillMaxSize(0.5f))
                }
            }

            else if (dataFlowVal.isError) {
                // The error placeholder takes the same height as the loading one.
                NoOffer(modifier = Modifier.height(offersHeight))
            } else {
                // Reached only when neither isLoading nor isError holds, so the resource is taken
                // to be a success here.
                val data = dataFlowVal.asSuccess().data
                // A tap on a fixed card is passed up as OfferSelect with that card's plan; the
                // highlight moves only when the caller updates selectedOffer.
                FixedOffers(
                    data = data,
                    modifier = Modifier.padding(bottom = 24.dp.adaptiveH),
                    onFixedOfferSelected = {
                        onAction.invoke(UserAction.OfferSelect(it.plan))
                    }
                )

                // The flexible card counts as selected when selectedOffer equals its plan.
                FlexibleOfferBtn(
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp.adaptiveH,
                        ),
                    flexible = data.flexible,
                    selected = data.selectedOffer == data.flexible.plan,
                    onAction = onAction,
                )

                // The lambda captures the data of this composition, so Buy carries the
                // selectedOffer that was current when the screen last recomposed.
                ContinueBtn(
                    onClick = { onAction.invoke(UserAction.Buy(data.selectedOffer)) },
                )
            }

            // Gets the screen's scroll state and the time-package terms text.
            SubscriptionTerms(
                Modifier
                    .padding(top = 46.dp.adaptiveH)
                    .align(Alignment.CenterHorizontally),
                scrollState,
                fontSize = subsTextSize.adaptive,
                textRes = R.string.time_package_terms,
            )

            // The two trailing lambdas are positional, with terms first and privacy second, so
            // swapping them would swap the links.
            Terms(
                Modifier
                    .padding(bottom = 20.dp.adaptiveH)
                    .fillMaxWidth(),
                TextStyle(
                    fontSize = 10.sp.adaptive,
                    fontWeight = FontWeight.Medium,
                ),
                { onAction.invoke(UserAction.Terms) },
                { onAction.invoke(UserAction.Privacy) },
            )
        }
    }
}

/**
 * Lays out one FixedOfferBtn per entry of data.fixeds in list order, marking each as selected or
 * profitable by comparing its plan with the two plans held in data.
 */
@Composable
private fun FixedOffers(
    modifier: Modifier = Modifier,
    data: PackagesData,
    onFixedOfferSelected: (OfferData.Fixed) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One modifier shared by all items puts a 4dp design gap above each card.
        val itemModifier = Modifier.padding(top = 4.dp.adaptiveH)

        data.fixeds.forEach { fixed ->
            FixedOfferBtn(
                modifier = itemModifier,
                fixed = fixed,
                selected = data.selectedOffer == fixed.plan,
                profitable = data.profitableOffer == fixed.plan,
                onClick = { onFixedOfferSelected(fixed) }
            )
        }
    }
}

/**
 * Card 66 tall: the row starts 12 below the top and is 54 tall, so a 23-tall badge hangs 11 over
 * the row's top edge.
 */
@Composable
private fun FixedOfferBtn(
    modifier: Modifier = Modifier,
    fixed: OfferData.Fixed,
    selected: Boolean,
    profitable: Boolean,
    onClick: () -> Unit,
) {
    // Green when selected and a faint white otherwise, the same scheme as the flexible card.
    val backgroundColor = if (selected) green_opacity_50 else white_opacity_25

    Box(
        modifier = modifier
            .height(66.dp.adaptiveH)
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable {
                // A tap on a card that is already selected sends nothing, so OfferSelect is never
                // repeated for the same plan.
                if (!selected) {
                    onClick.invoke()
                }
            },
        contentAlignment = Alignment.TopCenter,
    ) {
        if (profitable) {
            // The badge comes before the row in the Box, so zIndex 1 is what draws it on top of
            // the row's background.
            Box(
                modifier = Modifier
                    .height(23.dp.adaptiveH)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(horizontal = 8.dp.adaptiveW)
                    .zIndex(1F),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "ВЫГОДНО",
                    style = TextStyle(
                        color = colorPrimary,
                        fontSize = 12.sp.adaptive,
                        fontWeight = FontWeight.Bold,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Top padding is applied before the height and clip, which leaves room for the badge above
        // the rounded background.
        Row(
            modifier = Modifier
                .padding(top = 12.dp.adaptiveH)
                .height(54.dp.adaptiveH)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .padding(horizontal = 16.dp.adaptiveW),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One style for all three texts on the card.
            val textStyle = TextStyle(
                color = white,
                fontSize = 14.sp.adaptive,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.24).sp.adaptive,
            )

            // Weight 1 lets the header and price column take the leftover width, pushing the sum
            // and radio button to the end.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = fixed.amountsHeader,
                    style = textStyle,
                    textAlign = TextAlign.Start,
                )

                Text(
                    text = fixed.priceText,
                    style = textStyle,
                    textAlign = TextAlign.Start,
                )
            }

            Text(
                text = fixed.sumText,
                style = textStyle,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .padding(end = 8.dp.adaptiveW),
            )

            // Both the radio size and its stroke scale with height, not width.
            CustomRadioButton(
                isSelected = selected,
                size = 32.dp.adaptiveH,
                strokeWidth = 1.dp.adaptiveH,
            )
        }
    }
}

/**
 * Card 86 tall with no badge; a tap on the card selects the flexible plan, and the hour stepper
 * sits at its right.
 */
@Composable
private fun FlexibleOfferBtn(
    modifier: Modifier = Modifier,
    flexible: OfferData.Flexible,
    selected: Boolean,
    onAction: (UserAction) -> Unit,
) {
    // Same colours as the fixed cards.
    val backgroundColor = if (selected) green_opacity_50 else white_opacity_25

    Box(
        modifier = modifier
            .height(86.dp.adaptiveH)
            .fillMaxSize()
            .background(Color.Transparent)
            .clickable {
                // As with fixed cards, tapping an already selected flexible card does nothing.
                if (!selected) {
                    onAction.invoke(UserAction.OfferSelect(flexible.plan))
                }
            },
        contentAlignment = Alignment.TopEnd,
    ) {
        // The row fills the whole card, since no badge space is needed.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .padding(horizontal = 16.dp.adaptiveW),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textStyle = TextStyle(
                color = white,
                fontSize = 14.sp.adaptive,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.24).sp.adaptive,
            )

            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Fixed label above the price per hour.
                Text(
                    text = "Кол-во часов",
                    style = textStyle,
                    textAlign = TextAlign.Start,
                )

                Text(
                    text = flexible.priceText,
                    style = textStyle,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(top = 10.dp.adaptiveH),
                )
            }

            // Right column holds the stepper with the total sum under it.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                // Gets the whole offer so it can check the min and max and send actions for this
                // plan.
                QuantitySelector(
                    flexible = flexible,
                    onAction = onAction,
                )

                // zIndex 2 draws the sum above its siblings in this column.
                Text(
                    text = flexible.sumText,
                    style = textStyle,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .padding(top = 8.dp.adaptiveH)
                        .padding(end = 8.dp.adaptiveW)
                        .zIndex(2F),
                )
            }
        }
    }
}


/**
 * A minus button, a numeric text field and a plus button that change the flexible offer's hour
 * count by sending RemoveHour, AddHour or SetHours for its plan.
 */
@Composable
private fun QuantitySelector(
    modifier: Modifier = Modifier,
    flexible: OfferData.Flexible,
    onAction: (UserAction) -> Unit,
) {
    // Used to drop focus both when the keyboard hides and on Done.
    val focusManager = LocalFocusManager.current
    // The keyboard counts as visible when the IME inset at the bottom is above zero pixels.
    val isKeyboardVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Keyed on addedHours, so each new value from the caller replaces whatever text was typed:
    // with addedHours 12 the field shows "12", and after an AddHour is applied upstream it shows
    // "13".
    val hours = remember (flexible.addedHours) { mutableStateOf(flexible.addedHours.toString()) }

    // Remembers whether the field was focused before, so clamping runs only when focus goes from
    // on to off and not on the first focus callback, which reports an unfocused field.
    val hasFocused = remember { mutableStateOf(false) }

    // Drop the focus from the text field once the keyboard is hidden.
    LaunchedEffect(isKeyboardVisible) {
        // Losing focus here runs the clamp in onFocusChanged, so dismissing the keyboard by back
        // commits the typed value the same way Done does.
        if (!isKeyboardVisible) {
            focusManager.clearFocus()
        }
    }

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(white)
            .padding(vertical = 2.dp.adaptiveH),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // RemoveHour is sent only while addedHours is above minHours; at the minimum the tap does
        // nothing.
        IconButton(
            onClick = {
                if (flexible.addedHours > flexible.minHours) {
                    onAction.invoke(UserAction.RemoveHour(flexible.plan))
                }
            },
            modifier = Modifier
                .padding(horizontal = 8.dp.adaptiveW)
                .size(20.dp.adaptiveH)
                .clickable { flexible.addedHours > flexible.minHours },
        ) {
            // Minus icon tinted with the screen's primary colour.
            Icon(
                painter = painterResource(R.drawable.ic_minus),
                contentDescription = "Minus",
                tint = colorPrimary
            )
        }

        // Text is kept in local state while typing and is sent up only when it parses into the
        // allowed range.
        BasicTextField(
            value = hours.value,
            onValueChange = { newText ->
                // Only digits are accepted; the hours are sent only while in the allowed range.
                if (newText.isNotEmpty() && !newText.all { it.isDigit() }) {
                    // Returning without updating the state keeps a non-digit character out of the
                    // field: "12a" is refused and the field stays at "12".
                    return@BasicTextField
                }
                hours.value = newText
                newText.toIntOrNull()
                    ?.let { typedHours ->
                        if (typedHours in flexible.minHours..flexible.maxHours)
                            onAction.invoke(UserAction.SetHours(typedHours, flexible.plan))
                    }
            },
            modifier = Modifier
                .padding(horizontal = 2.dp.adaptiveW)
                .defaultMinSize(minWidth = 29.dp.adaptiveW)
                .width(IntrinsicSize.Min)
                .align(Alignment.CenterVertically)
                .onFocusChanged { focusState ->
                    if (hasFocused.value && !focusState.isFocused) {
                        // Clamps the typed text into range: "0" becomes minHours, "5000" becomes
                        // 999 with the preview limits, and an empty or unparsable text falls back
                        // to minHours.
                        val clampedHours = hours.value.toIntOrNull()?.coerceIn(flexible.minHours, flexible.maxHours) ?: flexible.minHours
                        // Writes the clamped value back so the field shows what was sent.
                        hours.value = clampedHours.toString()
                        // Sent even when the value equals the current addedHours.
                        onAction.invoke(UserAction.SetHours(clampedHours, flexible.plan))
                    }

                    // Recorded after the check, so the next callback compares against this one.
                    hasFocused.value = focusState.isFocused
                },
            textStyle = TextStyle(
                color = colorPrimary,
                fontSize = 16.sp.adaptive,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    val clampedHours = hours.value.toIntOrNull()?.coerceIn(flexible.minHours, flexible.maxHours) ?: flexible.minHours
                    hours.value = clampedHours.toString()
                    onAction.invoke(UserAction.SetHours(clampedHours, flexible.plan))
                    focusManager.clearFocus()
                },
            ),
            singleLine = true,
        )

        // AddHour is sent only while addedHours is below maxHours.
        IconButton(
            onClick = {
                if (flexible.addedHours < flexible.maxHours) {
                    onAction.invoke(UserAction.AddHour(flexible.plan))
                }
            },
            modifier = Modifier
                .padding(horizontal = 8.dp.adaptiveW)
                .size(20.dp.adaptiveH)
                .clickable { flexible.addedHours < flexible.maxHours },
        ) {
            // Plus icon tinted like the minus icon.
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = "Plus",
                tint = colorPrimary
            )
        }
    }
}


/**
 * Full-width accent button 64 design units tall; the caller decides what a click does.
 */
@Composable
private fun ContinueBtn(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // copy keeps the default button colours and changes only the container colour.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp.adaptiveH),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = colorAccent,
        ),
    ) {
        // One line with an ellipsis keeps a long label from making the button taller.
        Text(
            text = "Купить",
            modifier = Modifier,
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp.adaptive,
                fontWeight = FontWeight.SemiBold
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}


//###################################
//###################################
//############   PREVIEW   ##########
//###################################
//###################################


@Composable
private fun createMockPack(): PackagesData {

    // Preview offers with fixed texts; the plans come from createMockPlan.
    val fixed1 = OfferData.Fixed(
        plan = createMockPlan(),
        amountsHeader = "10 часов",
        priceText = "1 час - 4 RUB",
        sumText = "40 RUB",
    )

    val fixed2 = OfferData.Fixed(
        plan = createMockPlan(),
        amountsHeader = "50 часов",
        priceText = "1 час - 3,8 RUB",
        sumText = "190 RUB",
    )

    val fixed3 = OfferData.Fixed(
        plan = createMockPlan(),
        amountsHeader = "100 часов",
        priceText = "1 час - 3,7 RUB",
        sumText = "370 RUB",
    )

    val fixed4 = OfferData.Fixed(
        plan = createMockPlan(),
        amountsHeader = "200 часов",
        priceText = "1 час - 3,7 RUB",
        sumText = "640 RUB",
    )

    // Builds the preview data with three fixed offers and the flexible one.
    return PackagesData(
        fixeds = listOf(fixed1, fixed2, fixed3),
        flexible = createMockFlexiblePack(),
        selectedOffer = createMockPlan(),
        profitableOffer = createMockPlan(),
    )
}

/**
 * Preview flexible offer starting at 12 hours with a range of 1 to 999.
 */
private fun createMockFlexiblePack(): OfferData.Flexible {
    return OfferData.Flexible(
        plan = createMockPlan(),
        priceText = "1 час - 5 RUB",
        sumText = "190 RUB",
        addedHours = 12,
        minHours = 1,
        maxHours = 999,
    )
}

/**
 * Preview at the exact design size, in the Russian locale.
 */
@Preview(showBackground = true, widthDp = designWidth, heightDp = designHeight, locale = "ru")
@Composable
private fun PreviewRu() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Feeds the screen through rememberAutoUpdatingFlow with the mock data and a 3000 ms
        // value.
        val dataFlow: State<Resourcer<PackagesData>> = rememberAutoUpdatingFlow(createMockPack(), 3000L)
        // Purchase flag kept false, so the preview shows the offers and not the spinner.
        val isOnPurchase = remember { mutableStateOf(false) }

        TimePackFirstScreen(
            packagesDataState = dataFlow,
            isOnPurchase = isOnPurchase,
            onAction = {}
        )
    }
}

/**
 * Same screen on a shorter preview, 640 tall, to check how the height scaling fits.
 */
@Preview(showBackground = true, widthDp = designWidth, heightDp = 640, locale = "ru")
@Composable
private fun PreviewM200Ru() {
    // The wrapper Box is still 840 tall, as in the first preview.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(840.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        val dataFlow: State<Resourcer<PackagesData>> = rememberAutoUpdatingFlow(createMockPack(), 3000L)
        val isOnPurchase = remember { mutableStateOf(false) }

        TimePackFirstScreen(
            packagesDataState = dataFlow,
            isOnPurchase = isOnPurchase,
            onAction = {}
        )
    }
}
