/*
 * Async transform whose behaviour is selected by the kind byte, with first and second holding the
 * objects that branch needs. Kind 0 inspects a status code from the input and may start error
 * recovery. Any other kind submits a connection job to a task runner and returns that runner's
 * pending result.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzom;

public final class ConfigFilterFunction implements AsyncTransform {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ConfigFilterFunction(Object first, Object second, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.AsyncTransform
    public final PendingResult apply(Object obj) {
        byte b = this.kind;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // Each branch casts first and second to its own types, so building an instance with the
        // wrong pair for its kind fails with ClassCastException on apply.
        switch (b) {
            case 0:
                ErrorRecoveryHandler handler = (ErrorRecoveryHandler) obj3;
                RecoveryConfig config = (RecoveryConfig) obj2;
                // The input object is only read here, so the default branch ignores it entirely.
                int code = ((zzom) obj).c;
                // Only these status codes trigger recovery, and only while it is enabled
                if ((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540 || code == 29541
                        || code == 29542 || code == 29543 || code == 29544 || code == 29547)
                        && ((RecoverySettings) config.settings).enabled) {
                    handler.recover();
                }
                // Returns the completed result whether or not recovery ran.
                return PendingResults.COMPLETED;
            default:
                ConnectionTask task = (ConnectionTask) obj3;
                ConnectionRequest request = (ConnectionRequest) obj2;
                // The runner is fetched from the task's provider on each call rather than cached.
                return ((TaskRunner) task.runnerProvider.get()).submit(new ConnectionPair(task, request));
        }
    }
}
