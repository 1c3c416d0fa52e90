/*
 * Forwards load-balancer calls to a delegate created by the current policy provider, starting from
 * the factory's default provider. State updates and connection requests pass straight through, and
 * shutdown stops the delegate and clears the reference. Resolved-address updates carry a policy
 * selection in their config, which may swap the delegate before the update is forwarded.
 */
package unnamed;

public final class LoadBalancerWrapper extends FocusHelper {
    public final BalancerFactory factory;
    public final Extras helper;
    public BalancerProvider currentPolicy;
    public FocusHelper delegate;

    public LoadBalancerWrapper(BalancerFactory factory, Extras helper) {
        this.factory = factory;
        this.helper = helper;
        this.delegate = (this.currentPolicy = (BalancerProvider) factory.defaultProvider).newLoadBalancer(helper);
    }

    // FocusHelper methods
    @Override
    public void updateState(StatusFactory connectivityState) {
        this.delegate.updateState(connectivityState);
    }

    @Override
    public void requestConnection() {
        this.delegate.requestConnection();
    }

    @Override
    public void shutdown() {
        this.delegate.shutdown();
        this.delegate = null;
    }

    // FocusHelper methods
    @Override
    public StatusFactory acceptResolvedAddresses(AddressUpdate s) {
        PolicySelection selection = (PolicySelection) s.config;
        // A missing selection falls back to the default provider with no config.
        if (selection == null) {
            selection = new PolicySelection((BalancerProvider) this.factory.defaultProvider, null);
        }
        Object obj = selection.config;
        BalancerProvider provider = selection.provider;
        // Policies are compared by name, so a different provider object with the same name keeps
        // the existing delegate.
        if (!provider.getPolicyName().equals(this.currentPolicy.getPolicyName())) {
            StatusSnapshot snapshot = new StatusSnapshot(PickOutcome.EMPTY);
            // Before switching, the helper is told the state is CONNECTING with an empty pick
            // result, and only then is the old delegate shut down.
            this.helper.updateBalancingState(ConnectionState.CONNECTING, snapshot);
            this.delegate.shutdown();
            this.currentPolicy = provider;
            // The old delegate is kept only so the log line can name both classes.
            FocusHelper previous = this.delegate;
            this.delegate = provider.newLoadBalancer(this.helper);
            Extras logger = this.helper.getLogger();
            logger.log(new Object[]{previous.getClass().getSimpleName(), this.delegate.getClass().getSimpleName()}, 2, "Load balancer changed from {0} to {1}");
        }
        if (obj != null) {
            this.helper.getLogger().log(new Object[]{obj}, 1, "Load-balancing config: {0}");
        }
        // The delegate gets the same addresses and attributes, but with the unwrapped config in
        // place of the selection.
        return this.delegate.acceptResolvedAddresses(new AddressUpdate(s.addresses, s.attributes, obj));
    }
}
