/*
 * Prepares full-screen windows and loading indicators. One method sets a window's cutout layout
 * mode and immersive system UI flags; the other builds a circular ProgressBar.
 */
package com.dalmeria.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import unnamed.Exceptions;

public abstract class WindowUtils
{
    public static void setImmersiveMode(Window window)
    {
        // The cutout mode exists from API 28, so older releases only get the flags below. The
        // params are written back with setAttributes to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            Exceptions.setLayoutInDisplayCutoutMode(layoutParams, 3);
            window.setAttributes(layoutParams);
        }

        // Lays content out behind the status and navigation bars and hides both; sticky immersive
        // lets a swipe reveal them briefly.
        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    public static ProgressBar createProgressBar(Context context, boolean isSmall, boolean isWhite)
    {
        ProgressBar progressBar = new ProgressBar(
            context,
            null,
            isSmall ? android.R.attr.progressBarStyleSmall : android.R.attr.progressBarStyle
        );

        if (isWhite)
        {
            // Tints the spinner's indeterminate drawable white; its size comes from the style
            // attribute chosen above.
            progressBar.getIndeterminateDrawable().setTint(Color.WHITE);
        }
        return progressBar;
    }
}
