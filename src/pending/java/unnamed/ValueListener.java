/*
 * Observer that is handed each value event through onValue.
 */
package unnamed;

public interface ValueListener extends BaseObserver {
    void onValue(ValueEvent valueEvent);
}
