/*
 * Keeps an AndroidComposeView as a ComposeOwner, and has a session state field that the
 * constructor leaves null.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewHolder implements ComposeOwner {
    public final AndroidComposeView composeView;
    public ComposeState sessionState;

    public ComposeViewHolder(AndroidComposeView view) {
        this.composeView = view;
        ProxyFactory.LOG.getClass();
    }
}
