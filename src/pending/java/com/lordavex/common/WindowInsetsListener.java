/*
 * Forwards each window-insets callback's view and insets to UtilsKt.applyKeyboardInsetsLambda and
 * returns the insets it produces.
 */
package com.lordavex.common;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return UtilsKt.applyKeyboardInsetsLambda(view, windowInsets);
    }
}
