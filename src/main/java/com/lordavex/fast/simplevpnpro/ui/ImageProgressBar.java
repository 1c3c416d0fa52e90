/*
 * Image view that draws an animated loading bar from a layered drawable whose second layer is
 * clipped by level. setProgress turns a percent into a target clip level (percent times 100, so 0
 * to 10000). incrementLoadingProgress then eases toward that target by posting ProgressBarRunnable
 * steps to a Handler every 30 ms, each step covering a thirtieth of the remaining gap.
 * hidePagePreloader cancels pending steps and empties the bar.
 */
package com.lordavex.fast.simplevpnpro.ui;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lordavex.fast.simplevpnpro.R;

public class ImageProgressBar extends AppCompatImageView {
    private ClipDrawable barValue;
    private int toProgress = 0;
    private Handler progressBarPageLoadingHandler;

    public ImageProgressBar(Context context) {
        super(context);
        // Handler() binds to the looper of the constructing thread, so the view must be created on
        // a thread with a looper, normally the main thread.
        progressBarPageLoadingHandler = new Handler();
        init(context);
    }

    public ImageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBarPageLoadingHandler = new Handler();
        init(context);
    }

    public ImageProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressBarPageLoadingHandler = new Handler();
        init(context);
    }

    // Entry points used by ProgressBarRunnable to reach the private steps.
    public static void incrementLoadingProgressOf(ImageProgressBar bar) {
        bar.incrementLoadingProgress();
    }

    public static void hidePagePreloaderOf(ImageProgressBar bar) {
        bar.hidePagePreloader();
    }

    public void init(Context context) {
        LayerDrawable d = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.loading_text_bar);
        if (d == null) {
            return;
        }
        setBackground(d);
        // Layer index 1 of the loading_text_bar resource must be a ClipDrawable. Its level, not
        // the view's size, sets how much of the bar shows.
        barValue = (ClipDrawable) d.getDrawable(1);
        setProgress(toProgress);
    }

    private void completePagePreloader() {
        progressBarPageLoadingHandler.removeCallbacksAndMessages(null);
        setValue(10000);
        toProgress = 0;
        ProgressBarRunnable progressBarRunnable = new ProgressBarRunnable(this, 1);
        progressBarPageLoadingHandler.postDelayed(progressBarRunnable, 300);
    }

    private int getValue() {
        return barValue.getLevel();
    }

    private void hidePagePreloader() {
        progressBarPageLoadingHandler.removeCallbacksAndMessages(null);
        setValue(0);
    }

    private void incrementLoadingProgress() {
        // Example: a target of 5000 from level 0 gives a step of 166, then (5000 - 166) / 30 =
        // 161, and the steps keep shrinking as the gap closes.
        int step = (toProgress - getValue()) / 30;
        setValue(getValue() + step);
        // Stop once the target is reached or the remaining gap is too small to move the bar.
        if (step == 0 || getValue() + step >= toProgress) {
            progressBarPageLoadingHandler.removeCallbacksAndMessages(null);
            return;
        }
        ProgressBarRunnable progressBarRunnable = new ProgressBarRunnable(this, 0);
        progressBarPageLoadingHandler.postDelayed(progressBarRunnable, 30);
    }

    private synchronized void setValue(int value) {
        barValue.setLevel(value);
        drawableStateChanged();
    }

    public void setProgress(int percent) {
        // Only moving backwards resets the bar. At level 7000, setProgress(50) compares 70 > 50
        // and restarts from 0 before animating to 5000.
        if (getValue() / 100 > percent) {
            setValue(0);
        }
        showPagePreloader(percent * 100);
    }

    public void showPagePreloaderV2() {
        setValue(100);
    }

    private void showPagePreloader(int level) {
        toProgress = level;
        incrementLoadingProgress();
    }
}
