/*
 * Previews Terms on a black background. Tapping terms shows a short "Terms" toast, and the privacy
 * click does nothing.
 */
package com.lordavex.fast.simplevpnpro.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun TermsPreviewContent(context: Context) {
    Box(modifier = Modifier
        .background(Color.Black)) {
        Terms(
            onTermsClick = { showTermsToast(context) },
            onPrivacyClick = ::noOp
        )
    }
}

private fun showTermsToast(context: Context) {
    Toast.makeText(context, "Terms", Toast.LENGTH_SHORT).show()
}

/**
 * Passed by reference as the privacy handler, so those clicks have no effect.
 */
private fun noOp() {}
