/*
 * Counts down the close delay once per second. On each tick it shows the remaining whole seconds
 * plus one with a short horizontal pulse. When time runs out it hides the number, shows the close
 * icon and clears the dialog's countdownTimer, so the dialog's onStop no longer cancels it.
 */
package com.velvovik.internal.content.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CountdownTickTimer extends CountDownTimer {

    public final TextView countdownText;
    public final ImageView closeIcon;
    public final FullscreenNativeAdDialog dialog;

    public CountdownTickTimer(
            TextView countdownText,
            ImageView closeIcon,
            FullscreenNativeAdDialog dialog,
            long milliseconds
    ) {
        // The second argument sets a 1000 ms tick interval.
        super(milliseconds, 1000);
        this.countdownText = countdownText;
        this.closeIcon = closeIcon;
        this.dialog = dialog;
    }


    @Override
    public final void onFinish() {
        countdownText.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        // Clearing the reference marks the timer as finished for the dialog.
        dialog.countdownTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        String countdownNumText =
                String.valueOf((int) (millisUntilFinished / 1000) + 1);
        countdownText.setText(countdownNumText);
        AnimatorSet countdownAnimation = new AnimatorSet();
        // The scaleX animation goes 1.0 to 1.5 and back to 1.0 over 300 ms, well inside the
        // one-second tick.
        countdownAnimation.play(ObjectAnimator.ofFloat(countdownText,
                "scaleX", 1.0f, 1.5f, 1.0f));

        countdownAnimation.setDuration(300);
        countdownAnimation.start();
    }
}
