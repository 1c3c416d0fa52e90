/*
 * Computes a font size that lets a string fit inside a BoxWithConstraints. It measures the text
 * with a TextMeasurer against the box's max width and height, and writes the chosen size into a
 * MutableState for the caller to read.
 */
package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Shrinks the font size 1sp at a time until the text no longer overflows the box,
 * never going below [minFontSize].
 */
internal fun resizeText(
    fontSize: TextUnit,
    style: TextStyle,
    minFontSize: TextUnit,
    text: String,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    boxScope: BoxWithConstraintsScope,
    textMeasurer: TextMeasurer,
    maxLines: Int,
    resizedFontSize: MutableState<TextUnit>,
) {
    // An explicit fontSize wins over the style's size. If both are unspecified, nothing is
    // measured and resizedFontSize keeps its previous value.
    val startFontSize = if (fontSize == TextUnit.Unspecified) style.fontSize else fontSize
    if (startFontSize == TextUnit.Unspecified) {
        return
    }

    var newFontSize = startFontSize.value
    // Example with a start of 20sp and a minimum of 12sp: sizes 20, 19, 18 and so on are measured,
    // and the loop stops at the first size that fits.
    while (newFontSize >= minFontSize.value) {
        val textToMeasure = AnnotatedString(text)
        val mergedStyle = style.merge(
            TextStyle(
                fontSize = newFontSize.sp,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight
            )
        )

        val measuredTextLayout = textMeasurer.measure(
            text = textToMeasure,
            style = mergedStyle,
            maxLines = maxLines,
            constraints = Constraints(
                maxWidth = boxScope.constraints.maxWidth,
                maxHeight = boxScope.constraints.maxHeight
            )
        )
        // hasVisualOverflow is true when the laid-out text does not fit the given constraints.
        // That case lowers the size for the next pass.
        if (measuredTextLayout.hasVisualOverflow) {
            newFontSize -= 1f
        } else {
            break
        }
    }
    // If every size overflows, the loop exits one step below the minimum, so maxOf is needed. For
    // example, a start of 14 and a minimum of 12 tries 14, 13 and 12, ends at 11, and is clamped
    // back to 12.
    resizedFontSize.value = maxOf(newFontSize, minFontSize.value).sp
}
