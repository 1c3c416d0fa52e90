/*
 * Wraps a NetworkBoundResource and a kind number as a Runnable that calls one of two static
 * NetworkBoundResource methods with the resource.
 */
package com.lordavex.common.boundresource;

// Runs one of NetworkBoundResource's reload lambdas, chosen by kind.
public final class NetworkBoundResourceRunnable implements Runnable {
    public final int kind;
    public final NetworkBoundResource resource;

    public NetworkBoundResourceRunnable(NetworkBoundResource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs reloadFromDbLambda, and any other value runs reloadFromDbAfterErrorLambda.
        switch (this.kind) {
            case 0:
                NetworkBoundResource.reloadFromDbLambda(this.resource);
                return;
            default:
                NetworkBoundResource.reloadFromDbAfterErrorLambda(this.resource);
                return;
        }
    }
}
