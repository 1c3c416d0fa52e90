/*
 * Wraps a DSelector and a kind number as a no-argument function, and invoke forwards to one of two
 * static DSelector methods.
 */
package com.lordavex.api_url;

import kotlin.jvm.functions.Function0;

// Runs one of DSelector's lambdas, chosen by kind.
public final class DSelectorFunction implements Function0 {
    public final int kind;
    public final DSelector selector;

    public DSelectorFunction(DSelector selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects fetchUserIdLambda. Every other value, including negative ones, falls to
        // fetchFbInstallIdLambda.
        switch (this.kind) {
            case 0:
                return DSelector.fetchUserIdLambda(this.selector);
            default:
                return DSelector.fetchFbInstallIdLambda(this.selector);
        }
    }
}
