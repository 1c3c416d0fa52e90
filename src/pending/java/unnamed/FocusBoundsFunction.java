/*
 * Handles focus events for a host node that is backed by a view. In mode 0, if the view does not
 * hold focus, it asks the view to take focus in the event's direction. It passes the bounds of the
 * active focused node, moved into the view's coordinates, and marks the event cancelled if the
 * request fails. Any other mode only looks up the view and returns.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class FocusBoundsFunction extends LambdaBase implements AuthCallback {
    public final byte mode;
    public final FocusHost owner;

    public FocusBoundsFunction(FocusHost focusHost, byte b) {
        super(1);
        this.mode = b;
        this.owner = focusHost;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        FocusHost focusHost = this.owner;
        switch (b) {
            case 0: {
                FocusEvent focusEvent = (FocusEvent) obj;
                View view = ViewHelper.viewOf(focusHost);
                // Nothing is requested when the view or one of its descendants already has focus,
                // so a repeated event leaves focus as it is.
                if (!view.isFocused() && !view.hasFocus()) {
                    yu3 focusOwner = NodeUtils.requireOwner(focusHost).getFocusOwner();
                    View hostView = ViewRootHelper.hostView(focusHost);
                    Integer direction = FocusSearch.toViewDirection(focusEvent.direction);
                    int[] hostLocation = {0, 0};
                    hostView.getLocationOnScreen(hostLocation);
                    int[] viewLocation = {0, 0};
                    view.getLocationOnScreen(viewLocation);
                    FocusRect focused = FocusHelper.findActive(((av3) focusOwner).c);
                    RectF2 bounds = focused != null ? FocusHelper.boundsOf(focused) : null;
                    // Translate the focused bounds from the host's screen position into the view's coordinates
                    Rect rect = bounds != null ? new Rect((int) bounds.left + hostLocation[0] - viewLocation[0], (int) bounds.top + hostLocation[1] - viewLocation[1], (int) bounds.right + hostLocation[0] - viewLocation[0], (int) bounds.bottom + hostLocation[1] - viewLocation[1]) : null;
                    // Example: bounds left 100, host screen x 50 and view screen x 200 give rect
                    // left 100 + 50 - 200 = -50. With no active focused node the rect is null.
                    // Setting cancelled on failure tells the event's sender that focus did not
                    // move.
                    if (!FocusSearch.requestFocus(view, direction, rect)) {
                        focusEvent.cancelled = true;
                    }
                }
                return uva.a;
            }
            default: {
                FocusEvent focusEvent2 = (FocusEvent) obj;
                ViewHelper.viewOf(focusHost);
                return uva.a;
            }
        }
    }
}
