/*
 * Acts as a two-argument callback that forwards a String name and a Bundle to one of six static
 * handleEvent methods on WebserviceRetrier, chosen by a fixed selector. It implements l and holds
 * the retrier that each handler receives.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class WebserviceRetrierInvoker implements l {
    public final int selector;
    public final WebserviceRetrier retrier;

    public WebserviceRetrierInvoker(WebserviceRetrier webserviceRetrier, int selector) {
        this.selector = selector;
        this.retrier = webserviceRetrier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int selector = this.selector;
        // Both casts run before the switch, so arguments of the wrong type throw a
        // ClassCastException whatever the selector is. Null values pass the casts and reach the
        // handler.
        String name = (String) first;
        Bundle bundle = (Bundle) second;
        // Selectors 0 to 4 map to handleEvent0 through handleEvent4. Every other value, including
        // 5 and any negative number, calls handleEvent5.
        switch (selector) {
            case 0:
                return WebserviceRetrier.handleEvent0(this.retrier, name, bundle);
            case 1:
                return WebserviceRetrier.handleEvent1(this.retrier, name, bundle);
            case 2:
                return WebserviceRetrier.handleEvent2(this.retrier, name, bundle);
            case 3:
                return WebserviceRetrier.handleEvent3(this.retrier, name, bundle);
            case 4:
                return WebserviceRetrier.handleEvent4(this.retrier, name, bundle);
            default:
                return WebserviceRetrier.handleEvent5(this.retrier, name, bundle);
        }
    }
}
