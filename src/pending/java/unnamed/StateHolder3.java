/*
 * Holds one observable loading flag that starts as false.
 */
package unnamed;

public final class StateHolder3 implements StateProvider {
    public final ParcelableMutableState loading = StateFactory.mutableStateOf(Boolean.FALSE);
}
