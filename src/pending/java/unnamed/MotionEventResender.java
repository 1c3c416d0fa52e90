/*
 * Runnable that replays an AndroidComposeView's last motion event as a simulated move, stamped
 * with the view's relayoutTime.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class MotionEventResender implements Runnable {
    public final AndroidComposeView view;

    public MotionEventResender(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AndroidComposeView androidComposeView = this.view;
        // Removing itself first drops any other pending posting of this same runnable.
        androidComposeView.removeCallbacks(this);
        MotionEvent motionEvent = androidComposeView.previousMotionEvent;
        if (motionEvent != null) {
            int actionMasked = motionEvent.getActionMasked();
            // Nothing is resent after ACTION_UP or ACTION_HOVER_EXIT. Hover moves and enters
            // become ACTION_HOVER_MOVE, and anything else, such as ACTION_DOWN, becomes
            // ACTION_MOVE.
            if (actionMasked != 10 && actionMasked != 1) {
                androidComposeView.sendSimulatedEvent(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, androidComposeView.relayoutTime, false);
            }
        }
    }
}
