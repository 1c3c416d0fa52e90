/*
 * Offer rule contract: two cc1 states, a priority, and resolving an enabled flag into an
 * OfferState.
 */
package unnamed;

public interface OfferPolicy {
    cc1 primaryState();

    cc1 secondaryState();

    int getPriority();

    OfferState resolve(boolean enabled);
}
