/*
 * Wraps another resolver, forwards each name request to it unchanged and returns its result. That
 * result's status then drives retry scheduling on the owner's shared resolver state. An ok status
 * queues a task on the state's scheduler. A failed one schedules a delayed re-resolution using a
 * backoff policy that is created on first need and kept in the state. A new retry is scheduled
 * only when no earlier one is still outstanding.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class BackoffNameResolver extends Flows {
    public final Flows delegate;
    public final DelegatingWrapper owner;

    public BackoffNameResolver(DelegatingWrapper delegatingWrapper, Flows flows) {
        this.owner = delegatingWrapper;
        this.delegate = flows;
    }

    @Override
    public final StatusFactory resolveName(NameRequest request) {
        StatusFactory resolveName = this.delegate.resolveName(request);
        boolean isOk = resolveName.isOk();
        DelegatingWrapper owner = this.owner;
        ResolverState resolverState = owner.resolverState;
        if (isOk) {
            SessionData sessionData = resolverState.scheduler;
            sessionData.verifyActive();
            sessionData.execute(new TypedRunnable(resolverState, (byte) 14));
            return resolveName;
        }
        ResolveRunnable resolveRunnable = new ResolveRunnable(owner, (byte) 2);
        resolverState.scheduler.verifyActive();
        BackoffPolicy backoffPolicy = resolverState.backoff;
        if (backoffPolicy == null) {
            // The new policy is stored so later failures reuse the same policy instance and its
            // state.
            backoffPolicy = OfferSelector.createDefaultConfig();
            resolverState.backoff = backoffPolicy;
        }
        PendingSchedule pending = resolverState.pending;
        // A retry that is still scheduled and neither cancelled nor run is left alone
        if (!(pending == null || ((ScheduledWork) pending.result).cancelled || ((ScheduledWork) pending.result).completed)) {
            return resolveName;
        }
        // The delay is drawn from the policy only when a retry is actually being scheduled.
        long nextBackoffNanos = backoffPolicy.nextBackoffNanos();
        // Keeping the handle lets the next failure see that a retry is already waiting.
        resolverState.pending = resolverState.scheduler.schedule(resolveRunnable, nextBackoffNanos, TimeUnit.NANOSECONDS, resolverState.options);
        ResolverState.LOGGER.log(Level.FINE, "Scheduling DNS resolution backoff for {0}ns", Long.valueOf(nextBackoffNanos));
        return resolveName;
    }
}
