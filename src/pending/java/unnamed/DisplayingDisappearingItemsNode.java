/*
 * Node that ties lifecycle callbacks to a ConsentController: detaching cleans up its animations
 * and clears its attached node, and performAction completes the scope only when the controller has
 * no sessions. Equality and hashing go by the controller.
 */
package unnamed;

import java.util.ArrayList;

public final class DisplayingDisappearingItemsNode
        extends ConfigState
        implements NodeListener {
    public ConsentController animator;

    @Override
    public void onAttach() {
        // Only a null check: attaching fails fast when no controller has been set.
        animator.getClass();
    }

    @Override
    public void onDetach() {
        final ConsentController animator = this.animator;
        animator.cleanUpAnimations();
        animator.attachedNode = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisplayingDisappearingItemsNode))
            return false;
        final DisplayingDisappearingItemsNode other = (DisplayingDisappearingItemsNode) o;
        if (!Checks.areEqual(this.animator, other.animator)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return animator.hashCode();
    }

    @Override
    public void performAction(LayoutScope scope) {
        ArrayList sessions = (ArrayList) animator.sessions;
        // While any session is pending, scope.complete() is never reached.
        if (sessions.size() > 0) {
            AsyncUtils.asException(sessions.get(0));
            throw null;
        }
        scope.complete();
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + animator + ")";
    }
}
