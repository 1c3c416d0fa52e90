/*
 * Wraps a NetworkBoundResource and a kind number as a one-argument function. invoke passes the
 * resource and its argument to one of four static NetworkBoundResource methods and returns that
 * method's result.
 */
package com.lordavex.common.boundresource;

import kotlin.jvm.functions.Function1;

// Runs one of NetworkBoundResource's lambdas, chosen by kind.
public final class NetworkBoundResourceFunction implements Function1 {
    public final int kind;
    public final NetworkBoundResource resource;

    public NetworkBoundResourceFunction(NetworkBoundResource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 2 pick the first three methods. Any other value, such as 3 or -1, falls
        // to setSuccessFromInitLambda.
        switch (this.kind) {
            case 0:
                return NetworkBoundResource.setSuccessFromFetchLambda(this.resource, obj);
            case 1:
                return NetworkBoundResource.setSuccessAfterErrorLambda(this.resource, obj);
            case 2:
                return NetworkBoundResource.setLoadingLambda(this.resource, obj);
            default:
                return NetworkBoundResource.setSuccessFromInitLambda(this.resource, obj);
        }
    }
}
