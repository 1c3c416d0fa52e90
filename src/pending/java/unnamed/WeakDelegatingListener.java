/*
 * Forwards table-change notifications to a weakly held delegate and watches the delegate's own
 * table names. Once the delegate has been collected, the next notification removes this listener
 * from the tracker instead.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class WeakDelegatingListener extends InvalidationObserver {
    public final ChangeTracker tracker;
    public final WeakReference delegateRef;

    public WeakDelegatingListener(ChangeTracker invalidationTracker, ObserverDelegate observerDelegate) {
        super(observerDelegate.tableNames);
        this.tracker = invalidationTracker;
        this.delegateRef = new WeakReference(observerDelegate);
    }

    @Override public final void notifyObservers(Set tables) {
        // A null set throws NullPointerException before the delegate is looked up.
        tables.getClass();
        InvalidationObserver delegate = (InvalidationObserver) this.delegateRef.get();
        if (delegate == null) { tracker.removeObserver(this); }
        else { delegate.notifyObservers(tables); }
    }
}
