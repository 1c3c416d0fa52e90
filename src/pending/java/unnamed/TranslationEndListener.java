/*
 * An animator listener that, when an animation ends, resets the host view's horizontal translation
 * to zero and then tells the host to update its translation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationEndListener extends AnimatorListenerAdapter {
    public final ViewAnimationHost host;
    public final boolean state;
    public final int state2;

    public TranslationEndListener(ViewAnimationHost viewAnimationHost, boolean state, int state2) {
        this.host = viewAnimationHost;
        this.state = state;
        this.state2 = state2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.view.setTranslationX(0.0f);
        // Runs after the view reset, passing 0 as the translation along with the int and the flag
        // fixed at construction.
        this.host.updateTranslation(this.state2, 0.0f, this.state);
    }
}
