/*
 * Listener whose onChange receives an AccountState and does nothing unless overridden.
 */
package unnamed;

public interface ChangeListener {

    public default void onChange(AccountState accountState) {
    }

}
